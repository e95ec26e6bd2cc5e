/*
 * Shows a dialog that lists pending Google points items and offers two buttons. Cancel reports a
 * "googleGoodsCancel" event for each item and then closes. Next passes the whole array to
 * GooglePointsManager.requestGooglePoints and then closes. The item text is built from the array
 * in init and rebuilt by refresh, which swaps in a new array and rewrites the same text view.
 */
package com.q1.sdk.pay.platform.google.points.dialog;

import android.text.TextUtils;
import android.view.View;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.pay.PayReport;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.points.GooglePointsManager;
import com.q1.sdk.pay.server.data.GooglePointsData;

public class GooglePointsDialog extends BaseDialog {

    private GooglePointsData[] googlePointsDatas;

    public GooglePointsDialog(GooglePointsData[] googlePointsDatas) {
        this.googlePointsDatas = googlePointsDatas;
    }

    /**
     * Joins one label per item with " , ". The label is the product detail name when a detail is
     * present, otherwise the order id. For example, an item named "A" followed by an item with no
     * detail and order "X" gives "A , X". An empty array gives "". An empty or null leading label
     * leaves the result empty, so the next label is added without a separator.
     */
    private String getProducts() {
        String strResult = "";
        for (GooglePointsData googlePointsData : googlePointsDatas) {
            String val = googlePointsData.getOrderId();
            if (googlePointsData.getProductDetail() != null) {
                val = googlePointsData.getProductDetail().getName();
            }
            if (TextUtils.isEmpty(strResult)) {
                strResult = val;
            } else {
                strResult = strResult + " , " + val;
            }
        }
        return strResult;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_google_points;
    }

    @Override
    protected void init() {

        setText(R.id.tv_products, getProducts());

        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item is tracked separately with its own data map before the dialog is
                // dismissed.
                for (GooglePointsData googlePointsData : googlePointsDatas) {
                    PayReport.track(googlePointsData.getDataMap(), "googleGoodsCancel");
                }
                GooglePointsDialog.this.dismiss();
            }
        });

        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GooglePointsManager.requestGooglePoints(googlePointsDatas);
                GooglePointsDialog.this.dismiss();
            }
        });
    }

    /**
     * Both click handlers read the field when clicked, so after this call they act on the new
     * array; the product text is recomputed to match.
     */
    public void refresh(GooglePointsData[] googlePointsDatas) {
        this.googlePointsDatas = googlePointsDatas;
        setText(R.id.tv_products, getProducts());
    }
}
