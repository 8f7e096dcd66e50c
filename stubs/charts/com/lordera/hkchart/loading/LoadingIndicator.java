// Stand-in for the chart library's LoadingIndicator: a grey ring drawn while the chart loads
package com.lordera.hkchart.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LoadingIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingIndicator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.LTGRAY);
    }

    public void draw(Canvas canvas, RectF bounds) {
        float radius = Math.min(bounds.width(), bounds.height()) / 4;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }
}
