/*
 * Draws a horizontal bar in the lower 40% of the view and the whole-number percent centred above
 * it. setProgress stores a clamped value and onDraw turns it into a filled width. While animating,
 * onDraw draws a translucent band and asks for another draw 16 ms later, so the sweep runs until
 * stopAnimation clears the flag.
 */
package com.fenravo.oa.view.elasticdownloadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download progress bar with its percentage. While the animation runs (from startAnimation to
 * stopAnimation) a light band sweeps along the filled part.
 */
public class ElasticDownloadView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private boolean animating;
    private long animationStart;

    public ElasticDownloadView(Context context) {
        this(context, null);
    }

    public ElasticDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void startAnimation() {
        animating = true;
        animationStart = System.currentTimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    /** Back to 0% with the animation stopped. */
    public void reset() {
        progress = 0;
        stopAnimation();
    }

    /** @param percent 0 to 100 */
    public void setProgress(float percent) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barTop = getHeight() * 0.6f;
        float filled = getWidth() * progress / 100f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, barTop, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#00AFF0"));
        canvas.drawRect(0, barTop, filled, getHeight(), paint);
        if (animating && filled > 0) {
            float band = filled / 5f;
            // Example: with filled 500 px and 250 ms since start, x is 0.25 * 500 = 125 and the
            // band, 100 px wide, runs to 225. Near the end of each one-second cycle the band is
            // cut at filled.
            float x = (System.currentTimeMillis() - animationStart) % 1000 / 1000f * filled;
            paint.setColor(Color.argb(96, 255, 255, 255));
            canvas.drawRect(x, barTop, Math.min(filled, x + band), getHeight(), paint);
            // Redraws are only posted while animating with something filled, so at 0% the loop
            // stops.
            postInvalidateDelayed(16);
        }
        paint.setColor(Color.DKGRAY);
        // The percent is truncated, so 99.9 shows as 99. The baseline sits 4 px plus the descent
        // above the bar.
        canvas.drawText((int) progress + "%", getWidth() / 2f, barTop - paint.descent() - 4, paint);
    }
}
