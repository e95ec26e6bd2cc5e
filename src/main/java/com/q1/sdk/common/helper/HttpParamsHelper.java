/*
 * Builds and signs the parameter maps for SDK HTTP requests. putSignParams signs a lowercased,
 * sorted copy of the query fields, plus the body as JSON, with HMAC-SHA256 under the app key. It
 * then writes the sign into the caller's map and URL-encodes that map in place. wrapperUrl joins
 * that encoded map onto the route URL, so it has to run after signing.
 */
package com.q1.sdk.common.helper;

import com.google.gson.Gson;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.StringUtil;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpParamsHelper {

    /**
     * 公共请求参数
     */
    public static Map<String, Object> getPublicParams() {
        // Fixed client type and encryption flag values placed in every public parameter map.
        int clientType = 2;
        int ver = 4;
        // The comparator gives natural String order, the same as a plain TreeMap, so every key
        // must be a non-null String.
        TreeMap publicParams = new TreeMap(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // The timestamp is read once per call, so each request needs a freshly built map to carry
        // a current value.
        String timeStamp = TimeUtils.getNowTimeStamp();
        publicParams.put(RequestKeys.PID, MetaUtils.pid());
        publicParams.put(RequestKeys.APP_ID, MetaUtils.appId());
        publicParams.put(RequestKeys.UUID, AppParameter.uuid());
        publicParams.put(RequestKeys.CLIENTTYPE, clientType);
        publicParams.put(RequestKeys.TIMESTAMP, timeStamp);
        publicParams.put(RequestKeys.ENCRYPTFLAG, ver);
        publicParams.put(RequestKeys.VERSION, "v3");
        return publicParams;
    }

    /**
     * 请求体参数
     */
    public static Map<String, Object> getBodyParams() {
        TreeMap bodyParams = new TreeMap();
        String radid = MetaUtils.radid();
        String rsid = MetaUtils.rsid();
        bodyParams.put(RequestKeys.formAdID, radid);
        bodyParams.put(RequestKeys.fromRSID, rsid);
        return bodyParams;
    }

    /**
     * 填充签名
     */
    public static String putSignParams(Map<String, Object> signParams, Map<String, Object> bodyParams) {
        return putSignParams(signParams, bodyParams, true);
    }

    /**
     * empty picks the body serializer: true uses Gson, false uses org.json JSONObject. The two can
     * produce different strings for the same map, and that string is part of what gets signed.
     */
    public static String putSignParams(Map<String, Object> signParams, Map<String, Object> bodyParams, boolean empty) {
        TreeMap<String, Object> parms = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // The caller's map keeps its key case, while the signed string uses lowercase keys. Two
        // keys that differ only by case collapse into one entry in the copy.
        Map localSignParams = HttpParamsHelper.lowercaseParams(signParams);
        parms.putAll(localSignParams);
        // A null or empty body adds no body entry to the signed string.
        if (bodyParams != null && bodyParams.size() > 0) {
            String body = "";
            if (empty) {
                body = new Gson().toJson(bodyParams);
            } else {
                body = new JSONObject(bodyParams).toString();
            }
            parms.put(RequestKeys.BODY, body);
        }
        // The keys are sorted here, so the signed string does not depend on the insertion order of
        // the caller's map.
        String signUrl = StringUtil.convertMap2String(parms);
        String sign = HMACSHA256Helper.sha256_HMAC(signUrl, MetaUtils.appKey());
        LogUtils.d("sign: " + sign);
        // The sign goes into the caller's map before encoding, so it is URL-encoded along with
        // every other value.
        signParams.put(RequestKeys.SIGN, sign);
        HttpParamsHelper.urlEncodeParams(signParams);
        return sign;
    }

    /**
     * 请求路由参数
     */

    public static void setRequestParams(Map<String, Object> cmdStringObjectMap,
                                        String queryurl,
                                        String body,
                                        String method,
                                        String route

    ) {
        cmdStringObjectMap.put("queryurl", queryurl);
        cmdStringObjectMap.put("body", body);
        cmdStringObjectMap.put("method", method);
        cmdStringObjectMap.put("route", route);
    }

    /**
     * Returns a new TreeMap keyed by StringUtil.toLowerCaseEN of each key and leaves the input map
     * unchanged.
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> params) {
        TreeMap result = new TreeMap();
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            result.put(StringUtil.toLowerCaseEN(key), entry.getValue());
        }
        return result;
    }

    /**
     * Replaces each value with its UTF-8 URL-encoded string in place and leaves keys unchanged. A
     * null value throws inside the try, and the catch then leaves the remaining entries unencoded.
     */
    private static void urlEncodeParams(Map<String, Object> params) {
        try {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                params.put(key, URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends '?' and the joined parameters to the route URL. With null parameters the result ends
     * in a bare '?'.
     */
    public static String wrapperUrl(Router.Cmd cmd, Map<String, Object> signParams) {
        String originalUrl = Router.makeUrl(cmd);
        StringBuilder sb = new StringBuilder();
        sb.append(originalUrl + "?");
        if (signParams != null) {
            sb.append(StringUtil.convertMap2String(signParams));
        }
        return sb.toString();
    }

}
