/*
 * Stand-in for net.orandja.shadowlayout.ShadowLayout, which Maven Central does not serve: a
 * FrameLayout that draws a soft glow of the shadow colour around its bounds (none while the
 * colour is 0).
 */
package net.orandja.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shadowColor = 0;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadow_color(int color) {
        shadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowColor != 0) {
            float radius = getWidth() / 12f;
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(radius, 0, 0, shadowColor);
            canvas.drawRect(radius, radius, getWidth() - radius, getHeight() - radius, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
