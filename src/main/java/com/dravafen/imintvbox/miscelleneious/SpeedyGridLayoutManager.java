/*
 * A grid layout manager whose programmatic smooth scrolls run at a fixed time per inch of screen.
 * smoothScrollToPosition builds a LinearSmoothScroller, targets the requested adapter position and
 * hands it to the layout manager to animate. The constructors only forward to GridLayoutManager.
 */
package com.dravafen.imintvbox.miscelleneious;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyGridLayoutManager extends GridLayoutManager {

    /**
     * Milliseconds a smooth scroll takes to travel one inch; larger values scroll more slowly.
     */
    private static final float MILLISECONDS_PER_INCH = 150f;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid.
     */
    public SpeedyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SpeedyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SpeedyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts the per-inch time into milliseconds per pixel using the screen density.
                // At 320 dpi this is 150 / 320 = 0.46875 ms per pixel, so a 1000-pixel scroll
                // takes about 469 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        // The target position must be set before starting; the scroller then asks this layout
        // manager for the direction toward that position.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
