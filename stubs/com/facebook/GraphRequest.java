// Stand-in for Facebook's GraphRequest: a /me request answers from the token alone (its user id);
// fields the stand-in does not know (name, email) are left out; nothing is sent.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    public Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // The callback runs on a new thread with an empty GraphResponse; the SDK returns a
        // GraphRequestAsyncTask and calls back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                try {
                    me.put("id", accessToken.getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCompleted(me, new GraphResponse());
            }
        }).start();
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
