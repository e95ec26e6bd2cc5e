/*
 * Draws a 270-degree arc whose start angle advances 10 degrees per frame; each onDraw requests the
 * next frame until stop clears the flag.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinner of the loading dialog: an arc that turns while it is started.
 */
public class RotateLoading extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mTopDegree = 0;
    private boolean mIsStart = false;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning before invalidate ends the frame loop, so a stopped spinner draws nothing and
        // asks for no further frames.
        if (!mIsStart) {
            return;
        }
        // The stroke is a tenth of the shorter side: a 100 by 80 view gets 8, and the arc's
        // rectangle spans 8 to 92 across and 8 to 72 down.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mArcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mArcRect, mTopDegree, 270, false, mPaint);
        // Wraps at 360: after 350 the next start angle is 0.
        mTopDegree = (mTopDegree + 10) % 360;
        invalidate();
    }

    public void start() {
        mIsStart = true;
        invalidate();
    }

    public void stop() {
        mIsStart = false;
        invalidate();
    }

    public boolean isStart() {
        return mIsStart;
    }
}
