/*
 * Optional bridge to the APM module: it checks by reflection whether the APM classes are on the
 * classpath and only then touches them, so the app still runs when that module is absent. initApm
 * sets base report data, routes APM report events into ReportApi as start events, logs block and
 * crash notices, and starts APM with the app version and uuid.
 */
package com.q1.sdk.business;

import android.app.Application;
import android.text.TextUtils;

import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.core.APMCallback;
import com.q1.sdk.apm.core.ExceptionListener;
import com.q1.sdk.apm.core.Q1ApmSDK;
import com.q1.sdk.apm.report.ReportCallbackV2;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApmInit {

    // -1: not checked yet, 1: available, 0: unavailable
    static int hasApmNetCheckUtil = -1;

    public static boolean hasApmNetCheckUtil() {
        // Looks the class up once and caches 1 or 0 in the static flag, which later calls read.
        // For example, -1 with the class found stores 1 and returns true, and every later call
        // returns true at once; a first miss stores 0, and later calls return false without
        // retrying.
        if (hasApmNetCheckUtil == -1) {
            try {
                Class.forName("com.q1.sdk.apm.network.check.NetWorkStateCheckUtil");
                ApmInit.hasApmNetCheckUtil = 1;
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                ApmInit.hasApmNetCheckUtil = 0;
            }
        } else if (hasApmNetCheckUtil == 1) {
            return true;
        }
        return false;
    }


    public static void checkNetWorkByUrl(String url){
        // Does nothing when the network-check class is missing, so no APM call is made.
        if (ApmInit.hasApmNetCheckUtil() ) {
            Q1ApmSDK.checkNetWorkByUrl(url);
        }
    }

    public static void initApm(Application context) {
        try {
            // If the APM class is missing this throws, and the catch at the end skips every APM
            // call below.
            Class.forName("com.q1.sdk.apm.core.Q1ApmSDK");

            // Tagged "1" when CommonConfig reports debug and "2" otherwise.
            ReportDataManager.getInstance().putBaseData("envirment", (CommonConfig.isDebug() ? "1" : "2"));
            Q1ApmSDK.registerReportCallbackV2(new ReportCallbackV2() {
                @Override
                public void apmReportEventV2(ReportBean bean) {
                    // Events with no name are logged and dropped.
                    if (TextUtils.isEmpty(bean.eventName)) {
                        LogUtils.e("registerReportCallback,  null == action");
                        return;
                    }
                    LogUtils.i("registerReportCallback,  apmReportEvent(),eventName: " + bean.eventName);
                    // If extInfo is not valid JSON the map stays empty and the event is still
                    // sent.
                    Map<String, Object> map = new HashMap<>();
                    try {
                        map = JsonUtils.jsonToMap(new JSONObject(bean.extInfo));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ReportApi.trackStartEvent(new EventParams.Builder().action(bean.eventName).extras(map).build());
                }
            });
            Q1ApmSDK.registerExceptionListener(new ExceptionListener() {
                @Override
                public void onBlock(BlockInfo blockInfo) {
                    LogUtils.d("registerExceptionListener,  blockInfo: " + blockInfo.toString());
                }

                @Override
                public void onCrash(CrashInfo crashInfo) {
                    LogUtils.d("registerExceptionListener,  crashInfo: " + crashInfo.toString());
                }
            });
            Q1ApmSDK.init(context, AppParameter.getVersion(), true, AppParameter.uuid(), "", new APMCallback() {
                @Override
                public void onInitFinish() {
                    //q1sdk apm.init  finish, 赋值唯一id
                    ReportDataManager.getInstance().putBaseData("RADID", MetaUtils.radid());
                    ReportDataManager.getInstance().putBaseData("RSID", MetaUtils.rsid());
                    LogUtils.i("q1sdk收到初始化APM完成的回调.");
                }
            });

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * try to load Q1ApmSDK  class by name "com.q1.sdk.apm.core.Q1ApmSDK"
     *
     * @return true if tool jar has been import ,false otherwise
     */
    public static boolean isUsingApm() {
        try {
            // Unlike the network-check flag, this result is not cached; each call repeats the
            // lookup.
            Class.forName("com.q1.sdk.apm.core.Q1ApmSDK");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
