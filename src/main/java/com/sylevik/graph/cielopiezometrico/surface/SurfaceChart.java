/*
 * TeeChart chart for the SWT UI that draws named 3D surfaces. The constructor sets a fixed
 * perspective view: walls and grid lines are hidden, the depth axis is inverted, the left axis
 * starts at zero and built-in mouse zoom is off. Zoom and rotation therefore come only from
 * outside, through the aspect settings that SurfaceChartListener changes. addSurface builds a
 * ThreedimensionalSurface from a point list, lets a SurfaceColorManager paint it, adds it as a
 * series and records it by title so getSurface can find it later.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import com.sylevik.dependencies.common.visual.coordinates.Coordinate3D;
import com.steema.teechart.TChart;
import com.steema.teechart.Wall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;

public class SurfaceChart extends TChart {
    
    /**
     * Keyed by surface title. Adding a second surface with the same title replaces the map entry,
     * but the earlier series stays in the chart.
     */
    Map<String, ThreedimensionalSurface> surfaces = new HashMap<String, ThreedimensionalSurface>();
    
    public SurfaceChart(Composite parent, int style) {
        super(parent, style);
        getFooter().setVisible(false);
        getHeader().setVisible(false);
        
        /** Aspect configurations */
        getAspect().setView3D(true);
        // A perspective (non-orthogonal) view at full 3D depth is what lets the horizontal and
        // vertical rotation values change the drawing. The starting zoom of 70 matches the value a
        // zoom Scale would normally start from.
        getAxes().getLeft().getAxisPen().setWidth(1);
        getAxes().getBottom().getAxisPen().setWidth(1);
        getAxes().getDepth().getAxisPen().setWidth(1);
        getAxes().getDepth().setVisible(true);
        getAspect().setOrthogonal(false);
        getAspect().setChart3DPercent(100);
        getAspect().setZoom(70);
        
        /** Zoom configurations */
        getZoom().setAllow(false);
        
        /** 3D effect */
        Wall wall = getWalls().getBack();
        // Each wall gets 80 transparency and is then hidden, so the transparency only shows if a
        // wall is made visible again.
        wall.setTransparency(80);
        wall.setVisible(false);
        wall = getWalls().getBottom();
        wall.setTransparency(80);
        wall.setVisible(false);
        wall = getWalls().getLeft();
        wall.setTransparency(80);
        wall.setVisible(false);
        wall = getWalls().getRight();
        wall.setTransparency(80);
        wall.setVisible(false);
        
        /** Grid lines */
        getAxes().getTop().getGrid().setVisible(false);
        getAxes().getBottom().getGrid().setVisible(false);
        getAxes().getLeft().getGrid().setVisible(false);
        getAxes().getRight().getGrid().setVisible(false);
        getAxes().getDepth().getGrid().setVisible(false);
        
        // Both axes are placed at the far end of the depth range (100), and the inverted depth
        // axis below is positioned to match.
        getAxes().getLeft().setZPosition(100);
        getAxes().getBottom().setZPosition(100);
        
        /** Setup depth axis */
        getAxes().getDepth().setInverted(true);
        getAxes().getDepth().setRelativePosition(100);
        
        /** Setup left axis */
        getAxes().getLeft().setAutomaticMinimum(false);
        // With the automatic minimum off, the vertical axis always starts at 0, whatever the
        // lowest plotted value is.
        getAxes().getLeft().setMinimum(0);
        
        setAutoRepaint(true);
    }
    
    /**
     * Colors are applied before the series is added to the chart. With a null colorManager the
     * surface keeps the default smooth palette set by its constructor. A non-null topLegend moves
     * the surface's legend and title annotation down to that pixel row.
     */
    public void addSurface(String title, List<Coordinate3D> points, SurfaceColorManager colorManager, Integer topLegend) {
        ThreedimensionalSurface surface = ThreedimensionalSurface.create(title, this, points, topLegend);
        if(colorManager != null) {
            colorManager.setColors(surface);
        }
        addSeries(surface);
        surfaces.put(title, surface);
    }
    
    public void addSurface(String title, List<Coordinate3D> points, SurfaceColorManager colorManager) {
        addSurface(title, points, colorManager, null);
    }
    
    /**
     * Returns null when no surface was added under this title.
     */
    public ThreedimensionalSurface getSurface(String title) {
        return surfaces.get(title);
    }
}
