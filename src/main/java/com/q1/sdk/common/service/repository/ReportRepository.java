/*
 * Supplies per-session report values: a lazily fixed start time, an increasing sequence index and
 * a settable behavior id.
 */
package com.q1.sdk.common.service.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;

public class ReportRepository extends AbsRepository {

    private static final long DEFAULT_DIFFERENCE = 1672502400L;

    private long startTime;

    private int index = 1;

    private String behaviorId = "";

    public String getBehaviorId() {
        return behaviorId;
    }

    /**
     * Post-increments under the instance lock, so concurrent callers get distinct values 1, 2, 3
     * and so on.
     */
    public int getIndex() {
        synchronized (this) {
            return index++;
        }
    }

    /**
     * Seconds since the epoch minus DEFAULT_DIFFERENCE, fixed on the first call; a clock of
     * 1672502500000 ms gives 1672502500 - 1672502400 = 100.
     */
    public long getStartTime() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis() / 1000 - DEFAULT_DIFFERENCE;
        }
        return startTime;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }
}
