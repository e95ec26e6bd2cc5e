/*
 * Stand-in for the SDK's backend (sign-in, billing and report service that can't be had here):
 * what the stand-in knows about one game, as the backend's operators would configure it.
 */
package sdkbackend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One game (app id) known to the stand-in backend: its keys, its settings and its texts.
 * Requests that name another app id fail their signature check.
 */
public class App {
    public final String id;
    /** Key of the HMAC request signature and of the order MD5. */
    public final String appKey;
    /** Key of the MD5 of the payment confirmations and Google points. */
    public final String payKey;

    /** App settings answered by appsetting/configv2 (name, isAllowLogin, protocalUrl, ...). */
    public final Map<String, Object> settings = new LinkedHashMap<>();
    /** Answered inside the app settings as extKeys {"extConfig":[{"Key","Value"}]}. */
    public final Map<String, String> extConfig = new LinkedHashMap<>();

    private final Map<String, Map<String, String>> texts = new LinkedHashMap<>();
    private long textVersion;

    App(String id, String appKey, String payKey) {
        this.id = id;
        this.appKey = appKey;
        this.payKey = payKey;
    }

    /**
     * Sets the text of a code in a language (e.g. "en", "zh_hans") and raises the text version,
     * so clients holding an older version get the new list.
     */
    public synchronized void putText(String language, String code, String message) {
        Map<String, String> lang = texts.get(language);
        if (lang == null) {
            lang = new LinkedHashMap<>();
            texts.put(language, lang);
        }
        lang.put(code, message);
        textVersion++;
    }

    synchronized long textVersion() {
        return textVersion;
    }

    synchronized Map<String, String> texts(String language) {
        Map<String, String> lang = texts.get(language);
        return lang == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(lang);
    }
}
