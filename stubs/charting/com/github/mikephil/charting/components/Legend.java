package com.github.mikephil.charting.components;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * the legend's spacing, kept for the chart that draws it.
 */
public class Legend {

    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
