/*
 * Checks SurfaceChart and SurfaceChartListener on a real SWT display, each test on a new chart in
 * a new Shell after starting the Activator by hand. It covers how addSurface stores the points and
 * builds the palette, legend and annotation. It also covers how setVisible hides and restores
 * them, and how the listener turns wheel, drag and scale events into zoom, rotation and elevation
 * while moving the bound scales to match.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sylevik.dependencies.common.visual.coordinates.Coordinate3D;
import com.sylevik.graph.bo.Shift;
import com.sylevik.graph.cielopiezometrico.Activator;
import com.sylevik.graph.cielopiezometrico.ICieloPiezometricoConstants;
import com.steema.teechart.drawing.Color;
import com.steema.teechart.styles.Surface;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Test;

public class SurfaceChartTest {
    
    private SurfaceChart chart;
    
    @Before
    public void setUp() {
        new Activator().start(null);
        chart = new SurfaceChart(new Shell(Display.getDefault()), SWT.NONE);
    }
    
    @Test
    public void addSurfacePutsColouredPointsUnderTheTitle() {
        Coordinate3D transparentPoint = new Coordinate3D(2.0, 3.0, 4.0);
        transparentPoint.getAttributes().add(Color.red);
        transparentPoint.getAttributes().add(Color.transparent);
        Shift shift = new Shift();
        shift.setParameterValue("QN_AVERAGE_PARAMETER", 20.0);
        chart.addSurface("net", List.of(new Coordinate3D(1.0, 5.0, 9.0), transparentPoint),
                new SurfaceColorManager(ICieloPiezometricoConstants.DISCHARGE, 0, shift), 100);
        
        ThreedimensionalSurface surface = chart.getSurface("net");
        // The expected points swap y and z, so the CSV-style z becomes the chart's y. The first
        // point has no attributes and gets a null colour. The second keeps its last attribute,
        // transparent, and not the red before it.
        assertEquals(List.of(new Surface.Point(1, 9, 5, null), new Surface.Point(2, 4, 3, Color.transparent)),
                surface.getPoints());
        // Eight stops are expected for DISCHARGE, the same count SurfaceColorManagerTest checks.
        assertEquals(8, surface.getPalette().size());
        // The legend's top is the y passed as addSurface's last argument, and the annotation sits
        // 22 pixels above it (100 - 22 = 78).
        assertEquals(100, surface.getLegend().getShapeBounds().y);
        assertEquals(78, surface.getAnnotation().getShape().getShapeBounds().y);
        assertNull(chart.getSurface("other"));
    }
    
    @Test
    public void setVisibleHidesAndRestoresLegendAndAnnotation() {
        // This uses the overload with no legend position and no colour manager, so no palette is
        // asked for here.
        chart.addSurface("net", List.of(new Coordinate3D(1.0, 5.0, 9.0)), null);
        ThreedimensionalSurface surface = chart.getSurface("net");
        
        // Hiding is expected to reach the legend and the annotation as well and to blank the
        // annotation's text; showing again restores the title as the text.
        surface.setVisible(false);
        assertFalse(surface.isVisible() || surface.getLegend().isVisible()
                || surface.getAnnotation().getShape().isVisible());
        assertEquals("", surface.getAnnotation().getText());
        
        surface.setVisible(true);
        assertTrue(surface.getLegend().isVisible() && surface.getAnnotation().getShape().isVisible());
        assertEquals("net", surface.getAnnotation().getText());
    }
    
    @Test
    public void listenerZoomsAndRotatesFromWheelDragAndScales() {
        Scale zoom = scale(ICieloPiezometricoConstants.ZOOMING_SCALE, 70);
        Scale horizontal = scale(ICieloPiezometricoConstants.HORIZONTAL_ROTATION_SCALE, 40);
        Scale vertical = scale(ICieloPiezometricoConstants.VERTICAL_ROTATION_SCALE, 100);
        SurfaceChartListener listener = new SurfaceChartListener(chart);
        listener.bindWidget(zoom);
        listener.bindWidget(horizontal);
        listener.bindWidget(vertical);
        chart.addMouseWheelListener(listener);
        chart.addDragDetectListener(listener);
        chart.addMouseListener(listener);
        horizontal.addSelectionListener(listener);
        
        // A wheel event with count 3 is expected to lower both the zoom scale and the chart's zoom
        // from 70 to 60.
        send(SWT.MouseWheel, 0, 0, 3);
        assertEquals(60, zoom.getSelection());
        assertEquals(60, chart.getAspect().getZoom());
        
        // The drag goes from (50,50) to (80,20), that is 30 right and 30 up. The horizontal scale
        // goes from 40 to 30 and the vertical from 100 to 110. The chart then reads 360 - 30 = 330
        // for rotation and 110 - 80 = 30 for elevation, the same mapping ChartOperationUtilsTest
        // checks.
        send(SWT.DragDetect, 50, 50, 0);
        send(SWT.MouseUp, 80, 20, 0);
        assertEquals(30, horizontal.getSelection());
        assertEquals(330, chart.getAspect().getRotation());
        assertEquals(110, vertical.getSelection());
        assertEquals(30, chart.getAspect().getElevation());
        
        // setSelection sends no event, so the Selection is fired by hand. A value of 90 maps to a
        // rotation of 360 - 90 = 270.
        horizontal.setSelection(90);
        horizontal.notifyListeners(SWT.Selection, new Event());
        assertEquals(270, chart.getAspect().getRotation());
        
        // getWidget finds a bound scale by its id and gives null for an id that no scale was bound
        // under.
        assertSame(vertical, listener.getWidget("VERTICAL"));
        assertNull(listener.getWidget("NONE"));
    }
    
    private Scale scale(String id, int selection) {
        Scale scale = new Scale(chart.getParent(), SWT.HORIZONTAL);
        scale.setData(id);
        // With a maximum of 400 and SWT's default minimum of 0, every selection these tests set
        // (40 to 100) stays in range.
        scale.setMaximum(400);
        scale.setSelection(selection);
        return scale;
    }
    
    /**
     * Events reach the chart's listeners only through notifyListeners, with no real mouse, so the
     * listener sees just the x, y and count set here.
     */
    private void send(int type, int x, int y, int count) {
        Event event = new Event();
        event.x = x;
        event.y = y;
        event.count = count;
        chart.notifyListeners(type, event);
    }
}
