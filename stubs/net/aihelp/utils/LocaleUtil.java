// Stand-in for AIHelp's LocaleUtil: "zh_CN_#Hans" → "zh-CN", "en" → "en".
package net.aihelp.utils;

public class LocaleUtil {
    public static String getFormatLanguage(String locale) {
        String[] parts = locale.split("_");
        if (parts.length > 1 && parts[1].length() > 0 && !parts[1].startsWith("#")) {
            return parts[0] + "-" + parts[1];
        }
        return parts[0];
    }
}
