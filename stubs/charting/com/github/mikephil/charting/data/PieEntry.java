package com.github.mikephil.charting.data;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * one slice's value and label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
