/*
 * Draws a ring of ten numbered, coloured boxes through a three-row window from a float position,
 * and animates that position with a linear ValueAnimator. spin moves it by a whole number of items
 * and tells the scroll listener. An animation that ends on its own, or a call to stopAt, snaps the
 * position to an item in 0-9 and tells the stop listener once if a spin was running. The animator
 * field marks the one live animation, so end callbacks from replaced animations are ignored.
 */
package com.talritia.ggg.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.s.OnWheelScrollListener;
import com.google.s.OnWheelStopListener;

/**
 * One slot wheel: ten placeholder items (a coloured box with its number), three visible, the
 * current item in the middle row. spin() scrolls it, stopAt() ends the spin on an item.
 */
public class WheelView extends View {

    private static final int ITEMS = 10;
    private static final int VISIBLE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = new int[ITEMS];
    /** Item position of the middle row, in items; grows or shrinks while spinning. */
    private float position;
    private boolean spinning;
    private ValueAnimator animator;
    private OnWheelScrollListener scrollListener;
    private OnWheelStopListener stopListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepare();
    }

    public void prepare() {
        for (int i = 0; i < ITEMS; i++) {
            // Hues 36 degrees apart give each item its own colour at a fixed saturation and
            // brightness.
            colors[i] = Color.HSVToColor(new float[]{i * 360f / ITEMS, 0.55f, 0.95f});
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows item 0, ending any spin without notifying. */
    public void start() {
        cancelAnimation();
        spinning = false;
        position = 0;
        invalidate();
    }

    /** Scrolls by distance items over durationMs; ends on its own item if stopAt never comes. */
    public void spin(int distance, int durationMs) {
        cancelAnimation();
        spinning = true;
        // Captured so updates add to where this spin began: from 7 by 25 ends at 32, which reads
        // as item 2.
        final float from = position;
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, distance);
        anim.setDuration(durationMs);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                position = from + (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // ValueAnimator.cancel also fires onAnimationEnd; cancelAnimation clears animator
                // first, so only a natural finish passes this check.
                if (animator == anim) {
                    animator = null;
                    // animator is cleared first so the cancel inside stopAt does nothing to this
                    // finished animation.
                    stopAt(getCurrentIndex());
                }
            }
        });
        animator = anim;
        anim.start();
        if (scrollListener != null) {
            scrollListener.onScrollStarted(this);
        }
    }

    /** Ends the spin on item index; the stop listener hears of it when a spin was running. */
    public void stopAt(int index) {
        cancelAnimation();
        // Wraps any index into 0-9, so -1 gives 9 and 23 gives 3, and leaves no fractional scroll.
        position = ((index % ITEMS) + ITEMS) % ITEMS;
        invalidate();
        // A wheel that is not spinning, or has already stopped, reports nothing.
        if (spinning) {
            spinning = false;
            if (stopListener != null) {
                stopListener.onStopped(this);
            }
        }
    }

    public int getCurrentIndex() {
        // Rounds to the nearest item, so 6.5 gives 7, and -3 also gives 7 after the double modulo.
        return (Math.round(position) % ITEMS + ITEMS) % ITEMS;
    }

    public void setScrollListener(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setStopListener(OnWheelStopListener listener) {
        this.stopListener = listener;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    private void cancelAnimation() {
        ValueAnimator anim = animator;
        animator = null;
        if (anim != null) {
            anim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float itemHeight = getHeight() / (float) VISIBLE;
        // There is nothing to draw until layout gives the view a size.
        if (w == 0 || itemHeight == 0) {
            return;
        }
        paint.setTextSize(itemHeight * 0.5f);
        // Draws five items starting one above the top row, covering the partial rows at both edges
        // while scrolling.
        int first = (int) Math.floor(position) - 1;
        for (int k = first; k <= first + VISIBLE + 1; k++) {
            // Puts item position in the middle row: at position 2.25, item 2's top is 0.75 rows
            // down, a quarter row above the middle row.
            float top = (k - position + 1) * itemHeight;
            int idx = (k % ITEMS + ITEMS) % ITEMS;
            paint.setColor(colors[idx]);
            canvas.drawRect(4, top + 2, w - 4, top + itemHeight - 2, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(idx), w / 2f, top + itemHeight * 0.68f, paint);
        }
    }
}
