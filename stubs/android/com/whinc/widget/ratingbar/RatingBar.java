// Stand-in for the whinc RatingBar (com.whinc.widget.ratingbar), which can't be had here:
// written for this app from its callers.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of maxCount star images, count of them filled, space px apart. With click rating a tap on
 * a star sets the count to it; with touch rating dragging across the row does the same.
 */
public class RatingBar extends LinearLayout {
    private int maxCount = 5;
    private int count = 0;
    private int space = 0;
    private int fillDrawableRes = 0;
    private int emptyDrawableRes = 0;
    private boolean touchRating = true;
    private boolean clickRating = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // Only LinearLayout reads attrs in this stub, so max count, count, star drawables, space
        // and the click and touch switches stay at the defaults above until a setter is called.
        // The whinc RatingBar, unlike this, takes these settings from its XML attributes.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        rebuild();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = Math.max(0, maxCount);
        this.count = Math.min(count, this.maxCount);
        rebuild();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, Math.min(count, maxCount));
        refresh();
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
        rebuild();
    }

    public void setFillDrawableRes(int res) {
        fillDrawableRes = res;
        refresh();
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawableRes = res;
        refresh();
    }

    public void setTouchRating(boolean touchRating) {
        this.touchRating = touchRating;
    }

    public void setClickRating(boolean clickRating) {
        this.clickRating = clickRating;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < maxCount; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) {
                params.setMarginStart(space);
            }
            final int value = i + 1;
            if (clickRating) {
                star.setOnClickListener(v -> setCount(value));
            }
            addView(star, params);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            int res = i < count ? fillDrawableRes : emptyDrawableRes;
            ImageView star = (ImageView) getChildAt(i);
            if (res != 0) {
                star.setImageResource(res);
            } else {
                star.setImageDrawable(null);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchRating && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchRating || getWidth() == 0 || maxCount == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            setCount((int) (x * maxCount / getWidth()) + 1);
        }
        return true;
    }
}
