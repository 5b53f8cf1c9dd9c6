/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a text in
 * a box, drawn by the chart that it joins at the top left of its shape's bounds.
 */
package com.steema.teechart.tools;

import com.steema.teechart.Rectangle;
import com.steema.teechart.TChart;
import com.steema.teechart.TextShapeStyle;
import com.steema.teechart.drawing.Color;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

public class Annotation {

    /** The box of the text. */
    public static class Shape {
        private TextShapeStyle  shapeStyle;
        private final Font      font        = new Font();
        private final Rectangle shapeBounds = new Rectangle();
        private boolean         visible     = true;

        public void setShapeStyle(TextShapeStyle shapeStyle) {
            this.shapeStyle = shapeStyle;
        }

        public Font getFont() {
            return font;
        }

        public Rectangle getShapeBounds() {
            return shapeBounds;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static class Font {
        private boolean bold;
        private Color   color = Color.BLACK;

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color color) {
            this.color = color;
        }
    }

    private String      text  = "";
    private int         left;
    private final Shape shape = new Shape();

    public Annotation(TChart chart) {
        chart.getTools().add(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public Shape getShape() {
        return shape;
    }

    /**
     * The left from setLeft and the font's bold flag are never read here, so in this stub neither
     * moves the box nor makes the text bold, unlike TeeChart, where both take effect when it
     * draws.
     */
    public void draw(GC gc) {
        if (!shape.isVisible() || text.isEmpty()) {
            return;
        }
        Rectangle bounds = shape.getShapeBounds();
        Point extent = gc.textExtent(text);
        gc.setForeground(shape.getFont().getColor().swt());
        gc.drawRectangle(bounds.x, bounds.y, extent.x + 4, extent.y + 2);
        gc.drawText(text, bounds.x + 2, bounds.y + 1, true);
    }
}
