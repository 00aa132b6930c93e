// Stand-in for the futuremind FastScroller (com.futuremind.recyclerviewfastscroll), which can't be had here:
// written for this app from its callers.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical scroll handle along the right edge of this view, kept in step with the RecyclerView.
 * Dragging it scrolls the list to the matching position; while dragging, a bubble to its left
 * shows the section title when the adapter is a SectionTitleProvider.
 */
public class FastScroller extends View {
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    private RecyclerView recyclerView;
    private float handleFraction;
    private boolean dragging;
    private String sectionTitle;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                handleFraction = range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range;
                invalidate();
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        handlePaint.setColor(Color.GRAY);
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - handleWidth() * 2) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(event.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                sectionTitle = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        float track = getHeight() - handleHeight();
        handleFraction = track <= 0 ? 0f : Math.max(0f, Math.min(1f, (y - handleHeight() / 2f) / track));
        if (itemCount > 0) {
            int position = Math.min(itemCount - 1, (int) (handleFraction * itemCount));
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
            sectionTitle = adapter instanceof SectionTitleProvider
                    ? ((SectionTitleProvider) adapter).getSectionTitle(position) : null;
        }
        invalidate();
    }

    private float handleWidth() {
        return 6 * density;
    }

    private float handleHeight() {
        return 48 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null) {
            return;
        }
        float top = handleFraction * (getHeight() - handleHeight());
        rect.set(getWidth() - handleWidth(), top, getWidth(), top + handleHeight());
        canvas.drawRoundRect(rect, handleWidth() / 2f, handleWidth() / 2f, handlePaint);
        if (dragging && sectionTitle != null) {
            float radius = 28 * density;
            float cx = getWidth() - handleWidth() * 2 - radius;
            float cy = Math.max(radius, Math.min(getHeight() - radius, top + handleHeight() / 2f));
            if (cx - radius >= 0) {
                canvas.drawCircle(cx, cy, radius, bubblePaint);
                canvas.drawText(sectionTitle, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }
}
