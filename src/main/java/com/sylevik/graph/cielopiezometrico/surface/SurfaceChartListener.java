/*
 * Mouse and SWT Scale handler that turns the mouse wheel, drag gestures and Scale changes into
 * zoom and rotation of a TChart. Zoom, horizontal rotation and vertical rotation Scales are bound
 * with bindWidget and found again by their String data. Wheel and drag events first move the
 * matching Scale by ROTATION_INCREMENT and then apply the value to the chart. Scale selections are
 * applied straight to the chart through ChartOperationUtils. Scale and chart values stay in step
 * only if the Scales are bound before any event arrives.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import com.sylevik.graph.cielopiezometrico.ICieloPiezometricoConstants;
import com.sylevik.graph.cielopiezometrico.utils.ChartOperationUtils;
import com.steema.teechart.TChart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.DragDetectEvent;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Widget;

public class SurfaceChartListener extends MouseAdapter implements DragDetectListener,
        MouseWheelListener, SelectionListener {
    
    /**
     * dragDetected sets this flag and the start point, and the next mouseUp reads and clears them.
     * A release with no prior drag is ignored.
     */
    private boolean         isDragging = false;
    private Integer         dragStartX = 0;
    private Integer         dragStartY = 0;
    private TChart          chart;
    private List<Widget>    widgets    = new ArrayList<Widget>();
    
    /**
     * Constructor
     * 
     * @param chart
     */
    public SurfaceChartListener(TChart chart) {
        this.chart = chart;
    }
    
    /**
     * Add widget to listener
     * 
     * @param widget
     */
    public void bindWidget(Widget widget) {
        this.widgets.add(widget);
    }
    
    /**
     * Search the widget with the specified name.
     * 
     * @param name
     * @return the first bound widget whose data contains the name, or null
     */
    public Widget getWidget(String name) {
        
        // Uses a substring match on String data, not equality, and returns the first match in the
        // order widgets were bound.
        for (Widget widget : widgets) {
            Object data = widget.getData();
            if (data instanceof String) {
                String widgetName = (String) data;
                if (widgetName.contains(name)) { return widget; }
            }
        }
        return null;
    }
    
    /**
     * MouseWheelListener
     */
    @Override
    public void mouseScrolled(MouseEvent e) {
        
        // The bound widget found by ZOOMING_SCALE must be a Scale.
        Scale zoomingScale = (Scale) getWidget(ICieloPiezometricoConstants.ZOOMING_SCALE);
        
        int zoom = zoomingScale.getSelection();
        
        // A positive count (wheel rolled away from the user) lowers the Scale by 10. For example,
        // 70 becomes 60, and any other count raises it to 80.
        if (e.count > 0) {
            zoomingScale.setSelection(zoom - ICieloPiezometricoConstants.ROTATION_INCREMENT);
        } else {
            zoomingScale.setSelection(zoom + ICieloPiezometricoConstants.ROTATION_INCREMENT);
        }
        
        // The value is read back from the Scale instead of using the computed number, so the chart
        // always gets the value the Scale holds.
        chart.getAspect().setZoom(zoomingScale.getSelection());
    }
    
    /**
     * DragDetectListener
     */
    @Override
    public void dragDetected(DragDetectEvent e) {
        isDragging = true;
        dragStartX = e.x;
        dragStartY = e.y;
    }
    
    @Override
    public void mouseUp(MouseEvent e) {
        // A drag always moves each axis by exactly one increment, whatever its length. For
        // example, a drag from x=100 to x=250 turns a horizontal Scale at 30 into 20. A drag with
        // no change in y leaves the vertical rotation alone.
        if (isDragging) {
            
            Scale horizontalRotationScale = (Scale) getWidget(ICieloPiezometricoConstants.HORIZONTAL_ROTATION_SCALE);
            Scale verticalRotationScale = (Scale) getWidget(ICieloPiezometricoConstants.VERTICAL_ROTATION_SCALE);
            
            // Dragging right lowers the horizontal value and dragging left raises it. The chart is
            // rotated first and the Scale is updated after it, with the same value.
            if (e.x > dragStartX) { // Right horizontal rotation
                int previousHorizontalRotationValue = horizontalRotationScale.getSelection();
                int currentHorizontalRotationValue = previousHorizontalRotationValue
                        - ICieloPiezometricoConstants.ROTATION_INCREMENT;
                ChartOperationUtils.performHorizontalRotation(chart,
                        currentHorizontalRotationValue);
                horizontalRotationScale.setSelection(currentHorizontalRotationValue);
                dragStartX = e.x;
            } else if (e.x < dragStartX) { // Left horizontal rotation
                int previousHorizontalRotationValue = horizontalRotationScale.getSelection();
                int currentHorizontalRotationValue = previousHorizontalRotationValue
                        + ICieloPiezometricoConstants.ROTATION_INCREMENT;
                ChartOperationUtils.performHorizontalRotation(chart,
                        currentHorizontalRotationValue);
                horizontalRotationScale.setSelection(currentHorizontalRotationValue);
                dragStartX = e.x;
            }
            
            // Dragging down (a larger y) lowers the vertical value and dragging up raises it.
            if (e.y > dragStartY) { // Bottom vertical rotation
                int previousVerticalRotationValue = verticalRotationScale.getSelection();
                int currentVerticalRotationValue = previousVerticalRotationValue
                        - ICieloPiezometricoConstants.ROTATION_INCREMENT;
                ChartOperationUtils.performVerticalRotation(chart, currentVerticalRotationValue);
                verticalRotationScale.setSelection(currentVerticalRotationValue);
                dragStartY = e.y;
            } else if (e.y < dragStartY) { // Up vertical rotation
                int previousVerticalRotationValue = verticalRotationScale.getSelection();
                int currentVerticalRotationValue = previousVerticalRotationValue
                        + ICieloPiezometricoConstants.ROTATION_INCREMENT;
                ChartOperationUtils.performVerticalRotation(chart, currentVerticalRotationValue);
                verticalRotationScale.setSelection(currentVerticalRotationValue);
                dragStartY = e.y;
            }
            
            // Cleared even when the pointer ends where it started, so every drag gives at most one
            // rotation step per axis.
            isDragging = false;
        }
    }
    
    /**
     * SelectionListener
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        
        // Events from the zoom Scale match neither branch, so only the two rotation Scales act
        // here. The zoom changes only through the wheel.
        Scale horizontalRotationScale = (Scale) getWidget(ICieloPiezometricoConstants.HORIZONTAL_ROTATION_SCALE);
        Scale verticalRotationScale = (Scale) getWidget(ICieloPiezometricoConstants.VERTICAL_ROTATION_SCALE);
        
        if (e.widget.equals(horizontalRotationScale)) {
            int horizontalRotationValue = horizontalRotationScale.getSelection();
            ChartOperationUtils.performHorizontalRotation(chart, horizontalRotationValue);
        } else if (e.widget.equals(verticalRotationScale)) {
            int verticalRotationValue = verticalRotationScale.getSelection();
            ChartOperationUtils.performVerticalRotation(chart, verticalRotationValue);
        }
    }
    
    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
        // Default selection, such as pressing Enter on a Scale, acts the same as an ordinary
        // selection.
        widgetSelected(e);
    }
}
