/*
 * Resolves host names for OkHttp by trying the system resolver first and, only when it throws
 * UnknownHostException, asking the dns.google JSON endpoint for an A record. lookup drives the
 * flow: it reports a start event, asks getIpByGoogleDns for one address string and turns that
 * string into InetAddress objects. getIpByGoogleDns reports a failure event whenever it ends with
 * no address, with getCause picking the reason text. No state is kept between calls; each fallback
 * builds its own client and request.
 */
package com.q1.sdk.business.net;

import android.text.TextUtils;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.SDKReporterUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Falls back to Google's DNS-over-HTTPS resolver when system DNS lookup fails.
 */
public class OkHttpDns implements Dns {

    public static final String TAG = "OkHttpDns";
    public static final String GOOGLE_DNS_START = "start_google_dns_parse";
    public static final String GOOGLE_DNS_FAIL = "google_dns_parse_fail";

    /**
     * Property keys shared by the start and fail events; the fail event adds the reason under the
     * second key.
     */
    public static final String GOOGLE_DNS_HOST_NAME = "host_name";
    public static final String GOOGLE_DNS_FAIL_REASON = "fail_reason";

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        LogUtils.i(TAG, "lookup(), hostname:" + hostname);

        // Stays null only if the system lookup threw, which is the sole trigger for the fallback.
        List<InetAddress> inetAddresses = null;
        try {
            inetAddresses = SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if (inetAddresses == null) {
            reportGoogleDnsStart(hostname);

            String ip = getIpByGoogleDns(hostname);
            if (!TextUtils.isEmpty(ip)) {
                // An UnknownHostException from here is not caught and leaves lookup; when the
                // fallback yields nothing, an empty list is returned instead of throwing.
                InetAddress[] byNames = InetAddress.getAllByName(ip);
                inetAddresses = Arrays.asList(byNames);

                LogUtils.i(TAG, "inetAddresses:" + inetAddresses);

            } else {
                inetAddresses = new ArrayList<>();
            }
        }

        return inetAddresses;
    }

    private String getIpByGoogleDns(String hostName) {
        String dns = "";

        String url = "https://dns.google/resolve?name=" + hostName + "&type=A";
        LogUtils.i(TAG, "getIpByGoogleDns(), url: " + url);
        // A default client resolves dns.google through the system resolver, not through this
        // class, so the fallback cannot recurse into lookup.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = null;

        String failReason = "";
        try {
            response = client.newCall(request).execute();
            // A non-200 status leaves both dns and failReason empty, so the fail event is still
            // sent, with an empty reason.
            if (response.code() == 200) {
                String bodyString = response.body().string();

                LogUtils.d(TAG, "getIpByGoogleDns(), result: " + bodyString);

                JSONObject jsonObject = new JSONObject(bodyString);
                JSONArray answers = jsonObject.optJSONArray("Answer");
                if (answers != null && answers.length() > 0) {
                    // The last answer wins: for Answer [{"data":"a"},{"data":"b"}] the result is
                    // "b"; a missing data field yields "" and so a fail event with no reason.
                    dns = answers.getJSONObject(answers.length() - 1).optString("data");
                } else {
                    failReason = "response data Answer == null";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            failReason = getCause(e);
            LogUtils.w(TAG, "IOException: " + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();

            failReason = getCause(e);
            LogUtils.w(TAG, "JSONException: " + e.getMessage());
        } finally {
            if (response != null) {
                response.body().close();
            }
        }

        LogUtils.d(TAG, "getIpByGoogleDns ip: " + dns);

        if (TextUtils.isEmpty(dns)) {
            reportGoogleDnsFail(hostName, failReason);
        }

        return dns;
    }

    /**
     * Prefers the cause's message, so a wrapper whose cause says "timeout" reports "timeout";
     * either message may be null, and that null is reported as it is.
     */
    private String getCause(Exception e) {
        if (e == null) {
            return "";
        }

        if (e.getCause() != null) {
            return e.getCause().getMessage();
        }

        return e.getMessage();
    }

    private void reportGoogleDnsStart(String hostName) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(GOOGLE_DNS_HOST_NAME, hostName);

        SDKReporterUtils.track(FunctionConstants.SDK, PlatformConstants.Default, GOOGLE_DNS_START, properties);
    }

    private void reportGoogleDnsFail(String host, String reason) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(GOOGLE_DNS_HOST_NAME, host);
        properties.put(GOOGLE_DNS_FAIL_REASON, reason);

        SDKReporterUtils.track(FunctionConstants.SDK, PlatformConstants.Default, GOOGLE_DNS_FAIL, properties);
    }
}
