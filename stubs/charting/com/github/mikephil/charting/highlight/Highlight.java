package com.github.mikephil.charting.highlight;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * a highlighted slice, by its index.
 */
public class Highlight {

    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
