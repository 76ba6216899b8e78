package com.github.mikephil.charting.animation;

/**
 * Stand-in for the pie chart library (com.github.mikephil.charting, not served; a renderer):
 * the easing names the app passes to animateY.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
