/*
 * Splits a JWT of the form header.payload.signature and Base64url-decodes the first two segments
 * into JSON. It keeps the parsed header, a map of Claim objects for the payload, and the signature
 * as the raw third segment. All decoding happens in the constructor, so a token with the wrong
 * number of parts or bad Base64 throws a RuntimeException before any instance exists. JSON errors
 * in the header or payload are caught instead, which leaves an empty or partial entity.
 */
package com.q1.sdk.common.user.jwt;

import android.util.Base64;

import com.q1.sdk.common.utils.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtDecoder {

    private static final String ENCODING_UTF_8 = "UTF-8";

    private final String token;
    private JwtEntity payload;
    private HeadEntity header;
    private String signature;

    public JwtDecoder(String token) {
        // decode runs before token is assigned, so a token that fails to decode leaves no instance
        // at all.
        decode(token);
        this.token = token;
    }

    private String base64Decode(String str) {
        try {
            // URL_SAFE accepts '-' and '_' in place of '+' and '/', and NO_PADDING matches JWT
            // segments, which leave out the trailing '='.
            byte[] bytes = Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String decoded = new String(bytes, ENCODING_UTF_8);
            return decoded;
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Device doesn't support UTF-8 charset encoding.", e);
        }
    }

    private void decode(String tk) {
        String[] parts = splitToken(tk);
        parseHeaderJson(base64Decode(parts[0]));//header
        parsePayloadJson(base64Decode(parts[1]));//payload
        signature = parts[2];//signature
    }

    private HeadEntity parseHeader(String header) {
        HeadEntity headerEntity = new HeadEntity();
        JSONObject jsonObject;
        try {
            // getString throws when alg or typ is absent. The exception is printed and the entity
            // is returned with whatever was set before the failure, so a header without typ still
            // carries alg.
            jsonObject = new JSONObject(header);
            String alg = jsonObject.getString("alg");
            String typ = jsonObject.getString("typ");
            headerEntity.setAlg(alg);
            headerEntity.setTyp(typ);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerEntity;
    }

    private void parseHeaderJson(String headerStr) {
        // Empty decoded JSON is rejected before parsing, so an empty header segment fails the
        // whole decode.
        if (headerStr == null || "".equals(headerStr)) {
            throw new RuntimeException("header json string is null");
        }
        header = parseHeader(headerStr);

    }

    private void parsePayloadJson(String payloadStr) {
        if (payloadStr == null || "".equals(payloadStr)) {
            throw new RuntimeException("payload json string is null");
        }
        payload = parserPayload(payloadStr);
    }

    private JwtEntity parserPayload(String payloadJson) {
        // The map is handed to the entity before it is filled, so claims parsed before a
        // JSONException stay visible.
        HashMap<String, Claim> claims = new HashMap<String, Claim>();
        JwtEntity entity = new JwtEntity(claims);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(payloadJson);
            for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                if (jsonObject.has(key)) {
                    // Stores the raw org.json value, such as a String, Integer, Long, Double,
                    // Boolean, JSONObject or JSONObject.NULL. JSONObject.NULL is not Java null, so
                    // its Claim returns the text "null" from asString.
                    Object value = jsonObject.get(key);
                    claims.put(key, new Claim(value));
                }
            }
        } catch (JSONException e) {
            LogUtils.d("parserPayload failed");
        }

        return entity;
    }

    private String[] splitToken(String token) {
        String[] parts = token.split("\\.");
        // String.split drops trailing empty strings, so "h.p." yields only two parts; this
        // restores the empty third part. "h.p" without the final dot still fails the length check
        // below.
        if (parts.length == 2 && token.endsWith(".")) {
            //A token ending with '.' has an empty signature.
            parts = new String[]{parts[0], parts[1], ""};
        }
        if (parts.length != 3) {
            throw new RuntimeException(String.format("The token was expected to have 3 parts, but got %s.", parts.length));
        }
        return parts;
    }

    public HeadEntity getHeader() {
        return header;
    }

    public Claim getPayload(String name) {
        return payload.getForName(name);
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

}
