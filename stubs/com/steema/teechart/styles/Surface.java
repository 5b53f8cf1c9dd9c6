/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a surface
 * series that keeps its points and palette stops and gives the colour each point is drawn in.
 */
package com.steema.teechart.styles;

import com.steema.teechart.Part;
import com.steema.teechart.drawing.Color;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;

public class Surface {

    /** A point: x, y (the height), z (the depth), and its own colour or null. */
    public record Point(double x, double y, double z, Color color) {
    }

    /** A palette stop: values from this one up to the next stop take its colour. */
    public record Stop(double value, Color color) {
    }

    private String            title;
    private boolean           useColorRange;
    private boolean           usePalette;
    private boolean           smoothPalette;
    private boolean           irregularGrid;
    private boolean           visible       = true;
    private final Part        pen           = new Part();
    private final Part        sideBrush     = new Part();
    private Color             startColor    = Color.BLACK;
    private Color             endColor      = Color.BLACK;
    private Color             color         = Color.BLACK;
    private final List<Point> points        = new ArrayList<Point>();
    private final List<Stop>  palette       = new ArrayList<Stop>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseColorRange(boolean useColorRange) {
        this.useColorRange = useColorRange;
    }

    public void setUsePalette(boolean usePalette) {
        this.usePalette = usePalette;
    }

    public void setSmoothPalette(boolean smoothPalette) {
        this.smoothPalette = smoothPalette;
    }

    public void setIrregularGrid(boolean irregularGrid) {
        this.irregularGrid = irregularGrid;
    }

    public Part getPen() {
        return pen;
    }

    public Part getSideBrush() {
        return sideBrush;
    }

    public void add(double x, double y, double z) {
        add(x, y, z, null);
    }

    public void add(double x, double y, double z, Color color) {
        points.add(new Point(x, y, z, color));
    }

    public List<Point> getPoints() {
        return points;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addPalette(double value, Color color) {
        palette.add(new Stop(value, color));
    }

    public List<Stop> getPalette() {
        return palette;
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * The colour of each point, in order: its own where it has one; else, with the colour range,
     * between start and end colour by its height; else, with the palette, the colour of the last
     * stop at or below its height (the first stop's below them all); else the series colour.
     */
    public List<Color> getPointColors() {
        DoubleSummaryStatistics heights = points.stream().mapToDouble(Point::y).summaryStatistics();
        return points.stream().map(point -> colorOf(point, heights)).toList();
    }

    private Color colorOf(Point point, DoubleSummaryStatistics heights) {
        if (point.color() != null) {
            return point.color();
        }
        if (useColorRange) {
            double span = heights.getMax() - heights.getMin();
            return startColor.blend(endColor, span > 0 ? (point.y() - heights.getMin()) / span : 0);
        }
        if (!usePalette || palette.isEmpty()) {
            return color;
        }
        Color stopColor = palette.get(0).color();
        for (Stop stop : palette) {
            if (stop.value() <= point.y()) {
                stopColor = stop.color();
            }
        }
        return stopColor;
    }
}
