/*
 * Registers itself as a global layout listener in its constructor. On each layout pass it measures
 * the view's hit rectangle and the window's visible frame. Only when either height differs from
 * the last recorded pair does it store both and write the view height into the view's layout
 * params.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * <p>
 * 视图高度或窗口可见区域高度变化时，把视图的布局高度设为其当前高度。
 * <p>
 */
public class ViewHeightSyncer implements ViewTreeObserver.OnGlobalLayoutListener {
    private View view;
    /**
     * Both start at 0, so a first pass where both measured heights are 0 returns without touching
     * the layout params.
     */
    int lastViewHeight;
    int lastWindowHeight;

    public ViewHeightSyncer(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect;
        rect = new Rect();
        Rect emptyRect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        view.getHitRect(emptyRect);

        int viewHeight = (emptyRect.bottom - emptyRect.top);
        int windowHeight = (rect.bottom - rect.top);

        // Comparing both heights lets a change in the visible window frame alone trigger an
        // update, even when the view's own height is the same.
        if (viewHeight == lastViewHeight && lastWindowHeight == windowHeight) {
            return;
        }

        lastViewHeight = viewHeight;
        lastWindowHeight = windowHeight;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = lastViewHeight;
    }
}
