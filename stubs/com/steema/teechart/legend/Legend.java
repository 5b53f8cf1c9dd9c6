/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a legend
 * that shows its series' palette stops, one row each, as swatches with their values.
 */
package com.steema.teechart.legend;

import com.steema.teechart.Part;
import com.steema.teechart.Rectangle;
import com.steema.teechart.styles.Surface;

import org.eclipse.swt.graphics.GC;

public class Legend {

    private static final int ROW_HEIGHT = 16;
    private static final int WIDTH      = 80;

    private LegendStyle      legendStyle;
    private final Part       shadow     = new Part();
    private boolean          customPosition;
    private boolean          visible    = true;
    private int              maxNumRows = 10;
    private int              left;
    private int              top;
    private Surface          series;

    public void setLegendStyle(LegendStyle legendStyle) {
        this.legendStyle = legendStyle;
    }

    public Part getShadow() {
        return shadow;
    }

    public void setCustomPosition(boolean customPosition) {
        this.customPosition = customPosition;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMaxNumRows(int maxNumRows) {
        this.maxNumRows = maxNumRows;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setSeries(Surface series) {
        this.series = series;
    }

    /** The rectangle it covers: from its left and top, one row a stop, at most maxNumRows. */
    public Rectangle getShapeBounds() {
        int rows = series == null ? 0 : Math.min(maxNumRows, series.getPalette().size());
        return new Rectangle(left, top, WIDTH, rows * ROW_HEIGHT);
    }

    public void draw(GC gc) {
        if (!visible) {
            return;
        }
        int rows = getShapeBounds().height / ROW_HEIGHT;
        for (int row = 0; row < rows; row++) {
            Surface.Stop stop = series.getPalette().get(row);
            int y = top + row * ROW_HEIGHT;
            gc.setBackground(stop.color().swt());
            gc.fillRectangle(left, y + 2, 12, 12);
            gc.drawText(String.format("%.1f", stop.value()), left + 16, y, true);
        }
    }
}
