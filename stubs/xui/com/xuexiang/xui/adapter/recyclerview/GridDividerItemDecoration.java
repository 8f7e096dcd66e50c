// Stand-in for XUI's GridDividerItemDecoration: coloured lines below and right of each grid cell.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cells get size pixels below them and, unless their position ends a spanCount row, to the right;
 * onDraw still paints both strips on every child.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    protected final int spanCount;
    protected final int size;
    protected final Paint paint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount, int size, int color) {
        this.spanCount = spanCount;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, spanCount > 0 && (position + 1) % spanCount == 0 ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
