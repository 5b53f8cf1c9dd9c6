/*
 * Reads x,y,z points from a CSV file and shows them as one coloured surface in an SWT window, with
 * scales for zoom, horizontal rotation and vertical rotation. It starts the Activator by hand and
 * then fills the shared Session with sector-0 pressure limits, the design flag and a network
 * model, all before addSurface colours the points. One SurfaceChartListener joins the chart's
 * mouse events to the two rotation scales, while the zoom scale has its own handler. With a third
 * argument the chart is exported to that file and the window never opens; otherwise the SWT event
 * loop runs until the shell is disposed.
 */
package com.sylevik.graph.cielopiezometrico.example;

import com.sylevik.dependencies.common.session.Session;
import com.sylevik.dependencies.common.session.SessionFactory;
import com.sylevik.dependencies.common.visual.coordinates.Coordinate3D;
import com.sylevik.graph.cielopiezometrico.Activator;
import com.sylevik.graph.cielopiezometrico.ICieloPiezometricoConstants;
import com.sylevik.graph.cielopiezometrico.surface.SurfaceChart;
import com.sylevik.graph.cielopiezometrico.surface.SurfaceChartListener;
import com.sylevik.graph.cielopiezometrico.surface.SurfaceColorManager;
import com.sylevik.graph.cielopiezometrico.utils.ChartOperationUtils;
import com.sylevik.graph.elements.irrigation.Network;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows one surface of the points in a CSV file (one x,y,z a line), coloured by a descriptor
 * type, doing the part of the program that hosts the controls.
 * 
 * Arguments: the CSV file, the descriptor type and, optional, a file to export the chart to.
 */
public class SurfaceChartExample {
    
    public static void main(String[] args) throws Exception {
        new Activator().start(null);
        
        List<Coordinate3D> points = new ArrayList<Coordinate3D>();
        List<Double> values = new ArrayList<Double>();
        // A line that does not split into exactly three comma-separated fields, such as a blank
        // line or "1,2", is skipped. A line of three fields that are not all numbers, such as a
        // header "x,y,z", makes Double.valueOf throw NumberFormatException and ends the program.
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] xyz = line.split(",");
            if (xyz.length == 3) {
                Coordinate3D point = new Coordinate3D(Double.valueOf(xyz[0].trim()), Double.valueOf(xyz[1].trim()),
                        Double.valueOf(xyz[2].trim()));
                points.add(point);
                // The same list of z values becomes both the discharge list and the head list of
                // the network below, with one entry a point.
                values.add(point.getZ());
            }
        }
        
        // Pressure limits of sector 0 in kPa, and a network whose node discharges and heads are the
        // file's values, so that they are coloured around their own average.
        Session session = SessionFactory.getSessionInstance();
        // Session keys are the pair (name, sector index), so these limits are found only by asking
        // with sector 0, never by the name alone.
        session.setParameterCurrentValue("hmin", 0, 200.0);
        session.setParameterCurrentValue("hmax", 0, 400.0);
        // These two values go under a null sector index, so they are read back only by the
        // name-only getter or with a null sector.
        session.setParameterCurrentValue("COMPENSATED_DESIGN", Boolean.TRUE);
        session.setParameterCurrentValue("network_model", new Network(values, values));
        
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setText("Cielo piezometrico");
        // Three equal columns: the chart spans all three columns of the first row, and the three
        // scales share the second row.
        shell.setLayout(new GridLayout(3, true));
        SurfaceChart chart = new SurfaceChart(shell, SWT.NONE);
        chart.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
        Scale zoomingScale = createScale(shell, ICieloPiezometricoConstants.ZOOMING_SCALE, 30, 400, 70);
        Scale horizontalRotationScale = createScale(shell,
                ICieloPiezometricoConstants.HORIZONTAL_ROTATION_SCALE, 0, 360, 20);
        Scale verticalRotationScale = createScale(shell, ICieloPiezometricoConstants.VERTICAL_ROTATION_SCALE,
                0, 170, 110);
        // SWT sends no Selection event for setSelection, so the scales' starting rotation and
        // elevation are pushed to the chart here once, by hand.
        ChartOperationUtils.performHorizontalRotation(chart, horizontalRotationScale.getSelection());
        ChartOperationUtils.performVerticalRotation(chart, verticalRotationScale.getSelection());
        
        // The listener gets the three scales before any event arrives, so it can move them to
        // match a wheel turn or a drag, as SurfaceChartTest expects.
        SurfaceChartListener listener = new SurfaceChartListener(chart);
        listener.bindWidget(zoomingScale);
        listener.bindWidget(horizontalRotationScale);
        listener.bindWidget(verticalRotationScale);
        chart.addMouseWheelListener(listener);
        chart.addDragDetectListener(listener);
        chart.addMouseListener(listener);
        horizontalRotationScale.addSelectionListener(listener);
        verticalRotationScale.addSelectionListener(listener);
        // The zoom scale's value goes straight to ChartOperationUtils.zoom, which, per its test,
        // ignores values outside 30 to 400.
        zoomingScale.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                e -> ChartOperationUtils.zoom(chart, zoomingScale.getSelection())));
        
        String title = Path.of(args[0]).getFileName().toString();
        // The file name is both the surface's title and the key getSurface finds it by. Sector 0
        // and a null shift make the colours come from the session values set above, as
        // SurfaceColorManagerTest shows for a null shift.
        chart.addSurface(title, points, new SurfaceColorManager(args[1], 0, null));
        chart.getSurface(title).setVisible(true);
        
        // The size is set and the layout done before any export, so the chart has a real size even
        // when the window is never opened.
        shell.setSize(900, 600);
        shell.layout();
        if (args.length > 2) {
            ChartOperationUtils.exportToFile(chart, args[2]);
        } else {
            shell.open();
            while (!shell.isDisposed()) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        }
        // This is reached both after an export and after the window closes, and it frees the
        // display's resources.
        display.dispose();
    }
    
    private static Scale createScale(Shell shell, String id, int minimum, int maximum, int selection) {
        Scale scale = new Scale(shell, SWT.HORIZONTAL);
        scale.setData(id);
        // The maximum is set first because SWT ignores a minimum that is not below the current
        // maximum (100 by default). Setting the selection last checks it against the final range.
        scale.setMaximum(maximum);
        scale.setMinimum(minimum);
        scale.setSelection(selection);
        scale.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        return scale;
    }
}
