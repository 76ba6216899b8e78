package com.github.mikephil.charting.utils;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * the one colour the app takes from it.
 */
public class ColorTemplate {

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
