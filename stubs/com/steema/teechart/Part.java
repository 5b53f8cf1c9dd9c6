/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a pen,
 * brush, grid, title or shadow of the chart. It keeps what it is told.
 */
package com.steema.teechart;

public class Part {

    private boolean visible = true;
    private int     width   = 1;
    private int     transparency;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }
}
