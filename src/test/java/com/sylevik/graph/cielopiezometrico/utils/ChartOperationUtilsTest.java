/*
 * Checks ChartOperationUtils on a 200 by 100 chart in a real SWT shell. It covers how scale values
 * map to rotation and elevation, the zoom limits, and export that picks the file type from the
 * name's extension.
 */
package com.sylevik.graph.cielopiezometrico.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylevik.dependencies.common.visual.coordinates.Coordinate3D;
import com.sylevik.graph.cielopiezometrico.Activator;
import com.sylevik.graph.cielopiezometrico.surface.SurfaceChart;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartOperationUtilsTest {
    
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SurfaceChart   chart;
    
    @Before
    public void setUp() {
        new Activator().start(null);
        chart = new SurfaceChart(new Shell(Display.getDefault()), SWT.NONE);
        chart.setSize(200, 100);
    }
    
    @Test
    public void rotationsMapScaleValuesAtTheirEdges() {
        // A horizontal value of 0 gives a rotation of 360, that is 360 minus the value. A vertical
        // value of 80 gives an elevation of 0, and 79 wraps to 359, that is the value minus 80
        // modulo 360.
        ChartOperationUtils.performHorizontalRotation(chart, 0);
        assertEquals(360, chart.getAspect().getRotation());
        ChartOperationUtils.performVerticalRotation(chart, 80);
        assertEquals(0, chart.getAspect().getElevation());
        ChartOperationUtils.performVerticalRotation(chart, 79);
        assertEquals(359, chart.getAspect().getElevation());
    }
    
    @Test
    public void zoomKeepsOnlyValuesFrom30To400() {
        // A value outside 30 to 400 leaves the zoom as it was, so 29 after 30 keeps 30, and 401
        // after 400 keeps 400.
        ChartOperationUtils.zoom(chart, 30);
        ChartOperationUtils.zoom(chart, 29);
        assertEquals(30, chart.getAspect().getZoom());
        ChartOperationUtils.zoom(chart, 400);
        ChartOperationUtils.zoom(chart, 401);
        assertEquals(400, chart.getAspect().getZoom());
    }
    
    @Test
    public void exportToFileWritesByTheTypeAfterTheLastDot() throws Exception {
        chart.addSurface("net", List.of(new Coordinate3D(1.0, 2.0, 3.0), new Coordinate3D(4.0, 5.0, 6.0)), null);
        File png = new File(folder.getRoot(), "surface.png");
        ChartOperationUtils.exportToFile(chart, png.getPath());
        // The PNG must be 200 pixels wide, the chart's width, and must hold at least one pixel
        // that differs from the top-left one, which the test takes as the background.
        ImageData image = new ImageLoader().load(png.getPath())[0];
        assertEquals(200, image.width);
        int dotPixels = 0;
        for (int i = 0; i < image.width * image.height; i++) {
            dotPixels += image.getPixel(i % image.width, i / image.width) == image.getPixel(0, 0) ? 0 : 1;
        }
        assertTrue(dotPixels > 0);
        
        // This name has a second dot and an upper-case extension. The type is taken from after the
        // last dot, and XML is matched whatever its case.
        File xml = new File(folder.getRoot(), "surface.2026.XML");
        ChartOperationUtils.exportToFile(chart, xml.getPath());
        String text = Files.readString(xml.toPath());
        // The point (4, 5, 6) is expected with Y 6 and Z 5, because the chart keeps the
        // coordinate's z as its y.
        assertTrue(text.contains("<series title=\"net\">") && text.contains("<point X=\"4.0\" Y=\"6.0\" Z=\"5.0\"/>"));
        
        // Neither a jpeg extension nor a name with no extension adds a file, so only the png and
        // the xml are expected in the folder.
        ChartOperationUtils.exportToFile(chart, new File(folder.getRoot(), "surface.jpeg").getPath());
        ChartOperationUtils.exportToFile(chart, new File(folder.getRoot(), "surface").getPath());
        assertEquals(2, folder.getRoot().list().length);
    }
}
