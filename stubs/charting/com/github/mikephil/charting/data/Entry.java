package com.github.mikephil.charting.data;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * one value of a data set.
 */
public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
