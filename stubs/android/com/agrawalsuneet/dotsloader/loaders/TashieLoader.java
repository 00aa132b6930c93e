// Stand-in for TashieLoader (com.agrawalsuneet.dotsloader), which can't be had here:
// written for this app from its callers.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots that light up one after another while the view is shown. */
public class TashieLoader extends View {
    /**
     * The dot count stays five and the colour white whatever the layout sets, in this stub,
     * whereas the library's TashieLoader reads them from its XML attributes.
     */
    private static final int DOTS = 5;
    private static final long STEP_MS = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TashieLoader(Context context) {
        this(context, null);
    }

    public TashieLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TashieLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (8 * density);
        int width = (int) ((DOTS * 2 - 1) * 8 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) (DOTS * 2 - 1);
        float radius = Math.min(step, getHeight()) / 2f;
        int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha(i == lit ? 255 : 110);
            canvas.drawCircle(step * (2 * i) + step / 2f, getHeight() / 2f, radius, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}
