// Stand-in for the chart library's PieChartLayout: a pie chart whose slices are drawn with Canvas arcs
package com.lordera.cview.chart.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lordera.hkchart.BaseChart;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PieChartLayout extends BaseChart {
    public enum TAG_MODUL {
        MODUL_CHART
    }

    private static final int[] COLORS = {0xFF4A90E2, 0xFFF5A623, 0xFF7ED321, 0xFFD0021B, 0xFF9013FE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> values = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private TAG_MODUL tagModul;

    public PieChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
    }

    public void setTagModul(TAG_MODUL tagModul) {
        this.tagModul = tagModul;
    }

    public void setChartData(Class<?> clazz, String valueField, String nameField, List<?> data, List<?> ringData) {
        values.clear();
        names.clear();
        try {
            Field value = clazz.getDeclaredField(valueField);
            Field name = clazz.getDeclaredField(nameField);
            value.setAccessible(true);
            name.setAccessible(true);
            for (Object item : data) {
                values.add(((Number) value.get(item)).floatValue());
                names.add(String.valueOf(name.get(item)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        startDraw();
    }

    @Override
    protected void drawChart(Canvas canvas, float progress) {
        float total = 0;
        for (float value : values) total += value;
        if (total <= 0) return;
        RectF bounds = getRectDrawBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2;
        RectF oval = new RectF(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        float start = -90;
        for (int i = 0; i < values.size(); i++) {
            float sweep = 360 * values.get(i) / total * progress;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            if (tagModul == TAG_MODUL.MODUL_CHART && sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(Color.WHITE);
                canvas.drawText(names.get(i), (float) (oval.centerX() + radius / 2 * Math.cos(middle)),
                        (float) (oval.centerY() + radius / 2 * Math.sin(middle)), paint);
            }
            start += sweep;
        }
    }
}
