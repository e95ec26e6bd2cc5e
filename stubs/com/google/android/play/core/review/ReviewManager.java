// Stand-in for Play Core's in-app review manager: requests complete at once; launched flows are kept.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewManager {
    public static final List<ReviewInfo> launchedFlows = Collections.synchronizedList(new ArrayList<ReviewInfo>());

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    /**
     * Nothing is ever shown; the flow is only recorded in launchedFlows.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows.add(reviewInfo);
        return Task.forResult(null);
    }
}
