/*
 * Draws each entry's share of the total as a slice, starting at the rotation angle, and on a tap
 * reports to the listener the slice the tap's angle falls in.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * a view that draws each entry's share as a slice in its data set's colour, with its percentage
 * and label, and tells its listener which slice a tap falls in. The cosmetic settings the app
 * makes are kept and, apart from the hole, not drawn.
 */
public class PieChart extends View {

    private PieData data;
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private float holeRadius;
    private float rotationAngle;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 12f;
    private String description = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * These setters ignore their argument in this stub, whereas the library applies each setting
     * to the chart.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * Only redraws at once here, whereas the library animates the slices in over durationMillis.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /**
     * Only redraws; no slice is marked, unlike the library, which highlights the given slices.
     */
    public void highlightValues(Highlight[] highlights) {
        invalidate();
    }

    private float total() {
        float sum = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            sum += entry.getY();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || total() <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        RectF oval = new RectF(left, top, left + size, top + size);
        float total = total();
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            float x = oval.centerX() + (float) Math.cos(middle) * size / 3;
            float y = oval.centerY() + (float) Math.sin(middle) * size / 3;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
            float value = usePercentValues ? 100f * entries.get(i).getY() / total : entries.get(i).getY();
            canvas.drawText(data.getValueFormatter().getFormattedValue(value), x, y, paint);
            paint.setColor(entryLabelColor);
            paint.setTextSize(entryLabelTextSize * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(String.valueOf(entries.get(i).getLabel()), x, y + paint.getTextSize(), paint);
            start += sweep;
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * holeRadius / 100f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || data == null || total() <= 0) {
            return true;
        }
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        float at = (float) ((angle - rotationAngle + 720) % 360);
        List<PieEntry> entries = data.getDataSet().getEntries();
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += 360f * entries.get(i).getY() / total();
            if (at < start) {
                listener.onValueSelected(entries.get(i), new Highlight(i));
                return true;
            }
        }
        listener.onNothingSelected();
        return true;
    }
}
