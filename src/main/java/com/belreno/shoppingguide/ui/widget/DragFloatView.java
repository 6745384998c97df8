/*
 * Floating FrameLayout that follows the finger once a touch moves far enough, and reports a click
 * when a touch ends without such a move. It intercepts every touch, so its children never receive
 * them. It moves by deltas from the last raw screen position it recorded.
 */
package com.belreno.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 功能：可拖动的悬浮窗. A drag moves it; a touch without a drag is a click.
 */
public class DragFloatView extends FrameLayout {
    private float downX;
    private float downY;
    private boolean dragged;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Dragging starts once |dx|+|dy| is over 10 pixels; for example, 6 and 5 give 11.
                // After that, every move follows the finger without the threshold.
                if (dragged || Math.abs(dx) + Math.abs(dy) > 10) {
                    dragged = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    // Moving the anchor to the current point makes each move add only the change
                    // since the previous event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
