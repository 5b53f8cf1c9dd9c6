/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: an RGB
 * colour with alpha, written from this project's calls.
 */
package com.steema.teechart.drawing;

public record Color(int r, int g, int b, int a) {

    public static final Color red         = new Color(255, 0, 0);
    public static final Color gold        = new Color(255, 215, 0);
    public static final Color green       = new Color(0, 128, 0);
    public static final Color cyan        = new Color(0, 255, 255);
    public static final Color BLACK       = new Color(0, 0, 0);
    public static final Color CYAN        = cyan;
    public static final Color MAGENTA     = new Color(255, 0, 255);
    public static final Color MAROON      = new Color(128, 0, 0);
    public static final Color ORANGE      = new Color(255, 165, 0);
    public static final Color BLUE        = new Color(0, 0, 255);
    public static final Color transparent = new Color(255, 255, 255, 0);

    public Color(int r, int g, int b) {
        this(r, g, b, 255);
    }

    /** The colour a fraction t of the way from this one to the other. */
    public Color blend(Color other, double t) {
        return new Color((int) Math.round(r + t * (other.r - r)), (int) Math.round(g + t * (other.g - g)),
                (int) Math.round(b + t * (other.b - b)));
    }

    /** The SWT colour to draw with. */
    public org.eclipse.swt.graphics.Color swt() {
        return new org.eclipse.swt.graphics.Color(r, g, b, a);
    }
}
