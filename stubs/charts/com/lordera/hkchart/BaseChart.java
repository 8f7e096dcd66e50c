// Stand-in for the chart library's BaseChart: drawing bounds, the loading indicator and the draw-in animation
package com.lordera.hkchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lordera.hkchart.loading.LoadingIndicator;

public abstract class BaseChart extends View {
    private final RectF rectDrawBounds = new RectF();
    private LoadingIndicator loadingIndicator = new LoadingIndicator();
    private ValueAnimator chartAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
    private boolean loading = true;

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getRectDrawBounds() {
        return rectDrawBounds;
    }

    public LoadingIndicator getLoadingIndicator() {
        return loadingIndicator;
    }

    public void setLoadingIndicator(LoadingIndicator loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    public ValueAnimator getChartAnim() {
        return chartAnim;
    }

    public void setChartAnim(ValueAnimator chartAnim) {
        this.chartAnim = chartAnim;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    protected void startDraw() {
        loading = false;
        chartAnim.removeAllUpdateListeners();
        chartAnim.addUpdateListener(animation -> invalidate());
        chartAnim.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rectDrawBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loading) {
            loadingIndicator.draw(canvas, rectDrawBounds);
        } else {
            drawChart(canvas, (float) chartAnim.getAnimatedValue());
        }
    }

    protected abstract void drawChart(Canvas canvas, float progress);
}
