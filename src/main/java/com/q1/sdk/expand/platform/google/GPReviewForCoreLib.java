/*
 * Requests and shows the Google Play in-app review flow for a given activity, logging each
 * outcome. startGooglePlayReview first records a tracking event, then asks a ReviewManager for a
 * ReviewInfo. Only when that request task succeeds does it launch the review flow with the same
 * manager and activity, attaching complete, success and failure listeners that only log. A failed
 * request is logged twice: once by the complete listener's else branch and once by the separate
 * failure listener. No result is passed back to the caller.
 */
package com.q1.sdk.expand.platform.google;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 拉起谷歌里评论界面
 */
public class GPReviewForCoreLib {
    private static final String TAG = "GooglePlayReviewUtils";
    public void startGooglePlayReview(Activity activity) {
        // The event is recorded before the manager is even created, so it counts every call,
        // including ones whose request later fails.
        SDKReporterUtils.track(FunctionConstants.EXPAND, PlatformConstants.GOOGLE,"google_review_request");;
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // requestReviewFlow returns an asynchronous Task, so nothing inside the listeners below
        // runs until that task finishes.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                // getResult is read only inside this branch, because an unsuccessful task has no
                // ReviewInfo to hand on to launchReviewFlow.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    // The ReviewInfo goes straight into launchReviewFlow together with the
                    // activity captured when startGooglePlayReview was called.
                    final Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            LogUtils.d(TAG,"flow.addOnCompleteListener is onComplete");
                        }
                    });

                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            LogUtils.d(TAG,"flow.addOnSuccessListener is onSuccess");
                        }
                    });

                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            LogUtils.d(TAG,"flow.addOnFailureListener is "+e.getMessage());
                        }
                    });

                } else {
                    LogUtils.d(TAG,"task.isSuccessful() is false");
                }
            }
        });

        // This is registered apart from the complete listener, so a failed request produces this
        // exception-message log as well as the else-branch log above.
        request.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtils.d(TAG,"request.addOnFailureListener is "+e.getMessage());
            }
        });
    }
}
