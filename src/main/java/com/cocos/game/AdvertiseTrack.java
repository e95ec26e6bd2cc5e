/*
 * Sends marketing events to Facebook, Firebase and Adjust by building the matching BaseParams
 * object and passing it to SDKOpenAdApi.track. A static uuid, set by setUUID, is attached to the
 * events. advertiseEventTrack sends nothing without it, while advertisePayTrack still sends all
 * three events and only leaves the uuid out. fbRegister never attaches the uuid.
 */
package com.cocos.game;

import android.app.Application;
import android.util.Log;

import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.open.SDKOpenAdApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseTrack {
    private static final String TAG = "AdvertiseTrack";
    private static String uuid = "";

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void init(Application app,boolean debug) {
    }

    public static void fbRegister(String strType){
        try {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            // The registration type goes in as the fb_registration_method parameter of Facebook's
            // completed-registration event.
            requestParams.put("fb_registration_method",strType);

            BaseParams.FacebookParams mFacebookParams = new BaseParams.FacebookParams();
            mFacebookParams.eventName = "fb_mobile_complete_registration";
            mFacebookParams.params = requestParams;
            SDKOpenAdApi.track(mFacebookParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置UUID
     */
    public static void setUUID(String id){
        uuid=id;
        Log.d(TAG, "setUUID success");
    }

    /**
     * 自定义事件上传
     */
    public static void advertiseEventTrack(String EventToken){
        try {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            // Without a uuid, neither platform gets the event; only a debug line is logged.
            if(!uuid.equals("")){
                requestParams.put("uuid",uuid);
                //Facebook
                try {
                    // Each platform has its own try block, so a Facebook failure still lets the
                    // Firebase event go out.
                    BaseParams.FacebookParams mFacebookParams = new BaseParams.FacebookParams();
                    mFacebookParams.eventName = EventToken;
                    // Facebook and Firebase share one parameter map, which holds only the uuid.
                    mFacebookParams.params = requestParams;
                    SDKOpenAdApi.track(mFacebookParams);
                }catch (Exception e){
                    e.printStackTrace();
                }

                //FireBase
                try {
                    BaseParams.FirebaseParams mFirebaseParams = new BaseParams.FirebaseParams();
                    mFirebaseParams.eventName = EventToken;
                    mFirebaseParams.params = requestParams;
                    SDKOpenAdApi.track(mFirebaseParams);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                Log.d(TAG, "advertiseEventTrack uuid为空");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void advertisePayTrack(String jsonStr){
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString and getInt throw JSONException on a missing key; the final catch handles
            // it, so nothing at all is sent.
            String orderId = jsonObject.getString("orderId");
            String revenueCurrency = jsonObject.getString("payCurrency");
            int price = jsonObject.getInt("payRevenue");//以分为单位
            String EventToken = jsonObject.getString("eventToken");//事件代码
            // Two maps are kept: a String-valued one for the Adjust params and an Object-valued
            // one for Facebook and Firebase.
            Map<String, String> requestParams = new HashMap<String, String>();
            Map<String, Object> requestParams1 = new HashMap<String, Object>();
            BaseParams.FirebaseParams mFirebaseParams = new BaseParams.FirebaseParams();
            BaseParams.FacebookParams mFacebookParams = new BaseParams.FacebookParams();
            BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();

            // Multiplying by 0.01 turns the smallest currency unit into whole units before
            // Utils.keepSmallNum2 is applied with 2; for example, payRevenue 1999 gives 19.99.
            double total = Utils.keepSmallNum2(price * 0.01,2);//以元为单位
            Log.d(TAG, "advertisePayTrack payRevenue:"+total);
            adjustParams.eventToken = EventToken;
            adjustParams.orderId = orderId;
            adjustParams.payRevenue = total;
            adjustParams.payCurrency = revenueCurrency;

            // Callback id, callback and partner params are set only when uuid exists; otherwise
            // the Adjust params keep whatever BaseParams gives them by default.
            if(!uuid.equals("")){
                requestParams.put("uuid",uuid);
                requestParams1.put("uuid",uuid);
                adjustParams.callBackParams = requestParams;
                adjustParams.callBackId = "callBackId";
                adjustParams.partnerParams = requestParams;

                mFacebookParams.params = requestParams1;
                mFirebaseParams.params = requestParams1;
            }else{
                Log.d(TAG, "advertisePayTrack uuid为空");
            }

            //Adjust
            SDKOpenAdApi.track(adjustParams);

            //Facebook
            mFacebookParams.eventName = "fb_mobile_purchase";
            // Facebook and Firebase use fixed event names; the JSON eventToken reaches only
            // Adjust.
            mFacebookParams.payRevenue = total;
            mFacebookParams.payCurrency = revenueCurrency;
            SDKOpenAdApi.track(mFacebookParams);

            //FireBase
            mFirebaseParams.eventName = "paySuccess";
            mFirebaseParams.payRevenue = total;
            mFirebaseParams.payCurrency = revenueCurrency;
            SDKOpenAdApi.track(mFirebaseParams);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
