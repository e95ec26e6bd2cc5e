/*
 * A test-tool dialog that lists three report switches, each read from ReportSpUtils. A restart
 * button kills the app process so that changed switches take effect on the next launch.
 */
package com.q1.sdk.window.widgets.dialog;

import android.text.TextUtils;
import android.view.View;

import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.R;

public class ConfigTipDialog extends TitleBaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_config_tip;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);

        title("测试工具");

        StringBuilder sb = new StringBuilder();
        // An empty checkID counts as closed; otherwise the id itself is shown after the opened
        // label.
        sb.append(TextUtils.isEmpty(ReportSpUtils.checkID()) ? "1、checkid已关闭" : "1、checkid已开启：" + ReportSpUtils.checkID());
        sb.append(ReportSpUtils.debug() ? "\n2、内测工具已开启" : "\n2、内测工具已关闭");
        sb.append(ReportSpUtils.thinkingDebug() ? "\n3、数数debug模式已开启" : "\n3、数数debug模式已关闭");
        setText(R.id.tv_hint, sb.toString());

        setOnClickListener(R.id.btn_restart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This ends the process at once; dismiss and saveData do not run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void saveData() {

    }
}
