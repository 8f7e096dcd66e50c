/*
 * Reserves space below every row and paints it with a colour resource.
 */
package com.elmetec.live.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour resource and pixel height below each row.
 */
public class ColorDecoration extends RecyclerView.ItemDecoration {
    private final int colorRes;
    private final float size;
    private final Paint paint = new Paint();

    public ColorDecoration(int colorRes, float size) {
        this.colorRes = colorRes;
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounded up so that a fractional size still gets room; for example, 0.5 px reserves 1 px.
        outRect.set(0, 0, 0, (int) Math.ceil(size));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The colour resource is resolved on each draw through the RecyclerView's context.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the child's own left and right edges, from its bottom edge down by size. Every
            // visible child, the last included, gets a line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
