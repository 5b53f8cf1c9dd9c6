/*
 * TeeChart Surface series for one named data set, with its own palette legend and a title
 * annotation placed just above that legend. The constructor builds the legend first, because the
 * annotation's position is taken from the legend's bounds. create fills the series from
 * Coordinate3D points on an irregular grid and can move the legend and annotation to a given top
 * position. setVisible shows or hides the series, legend and annotation together.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import com.sylevik.dependencies.common.visual.coordinates.Coordinate3D;
import com.steema.teechart.Rectangle;
import com.steema.teechart.TextShapeStyle;
import com.steema.teechart.drawing.Color;
import com.steema.teechart.legend.Legend;
import com.steema.teechart.legend.LegendStyle;
import com.steema.teechart.styles.Surface;
import com.steema.teechart.tools.Annotation;
import com.steema.teechart.tools.ExtraLegend;

import java.util.Iterator;
import java.util.List;

public class ThreedimensionalSurface extends Surface {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The legend and annotation are tools on the owning chart, made once in the constructor and
     * changed later through the getters.
     */
    private Legend          legend;
    private SurfaceChart    surfaceChart;
    private Annotation      annotation;
    
    /**
     * The smooth palette is on by default, so a surface without a color manager still gets a
     * palette legend. createLegend must run before createAnnotation.
     */
    public ThreedimensionalSurface(String title, SurfaceChart surfaceChart) {
        this.surfaceChart = surfaceChart;
        setTitle(title);
        setUseColorRange(false);
        setUsePalette(true);
        setSmoothPalette(true);
        getPen().setVisible(false);
        createLegend();
        createAnnotation();
    }
    
    /**
     * Create the annotation of the surface. It takes the 'title' into consideration for display
     */
    private void createAnnotation() {
        annotation = new Annotation(surfaceChart.getChart());
        annotation.setText(getTitle());
        // The annotation starts 30 pixels left of the legend (at 660 against 630), but the
        // setBounds call that follows gives its shape the legend's x position.
        annotation.setLeft(660);
        annotation.getShape().setShapeStyle(TextShapeStyle.RECTANGLE);
        annotation.getShape().getFont().setBold(true);
        Rectangle shapeBounds = legend.getShapeBounds();
        // The annotation's shape is set 22 pixels above the legend, with the same width and
        // height.
        annotation.getShape().getShapeBounds()
                .setBounds(shapeBounds.x, shapeBounds.y - 22, shapeBounds.width, shapeBounds.height);
    }
    
    /**
     * Add a list of points to the Surface
     * 
     * @param points
     */
    public void addPoints(List<Coordinate3D> points) {
        // Points are added in list order. A point is drawn transparent only when its last Color
        // attribute equals Color.transparent, because each Color found overwrites the earlier
        // result.
        Iterator<Coordinate3D> iterator = points.iterator();
        while (iterator.hasNext()) {
            Coordinate3D coordinate3d = iterator.next();
            List<Object> attrs = coordinate3d.getAttributes();
            boolean isTransparent = false;
            
            if (!attrs.isEmpty()) { // then iterate
                for (Object object : attrs) {
                    if (object instanceof Color) {
                        Color color = (Color) object;
                        isTransparent = color.equals(Color.transparent);
                    }
                }
            }
            
            Double z = coordinate3d.getZ();
            
            if (isTransparent) {
                // The coordinates are reordered when added: the point's Z becomes the surface's
                // vertical value and the point's Y becomes its depth. For example, (x=5, y=2,
                // z=30) is plotted at height 30 and depth 2.
                add(coordinate3d.getX().doubleValue(), z.doubleValue(), coordinate3d.getY().doubleValue(),
                        Color.transparent);
            } else {
                add(coordinate3d.getX().doubleValue(), z.doubleValue(), coordinate3d.getY().doubleValue());
            }
        }
    }
    
    /**
     * The legend starts hidden and appears only when setVisible(true) is called. Its top at 30 is
     * the default that create's topLegend replaces.
     */
    private void createLegend() {
        ExtraLegend extraLegend = new ExtraLegend(surfaceChart.getChart());
        extraLegend.setSeries(this);
        legend = extraLegend.getLegend();
        legend.setLegendStyle(LegendStyle.PALETTE);
        legend.getShadow().setTransparency(70);
        legend.setCustomPosition(true);
        legend.setVisible(false);
        legend.setMaxNumRows(5);
        legend.setLeft(630);
        legend.setTop(30);
    }
    
    public static ThreedimensionalSurface create(String title, SurfaceChart surfaceChart,
            List<Coordinate3D> points, Integer topLegend) {
        ThreedimensionalSurface surface = new ThreedimensionalSurface(title, surfaceChart);
        surface.addPoints(points);
        // An irregular grid lets the x and depth values be any doubles, not only whole-number grid
        // positions.
        surface.setIrregularGrid(true);
        
        // After the legend moves, the annotation's bounds are worked out again from the new legend
        // bounds, so it stays 22 pixels above the legend.
        if (topLegend != null) {
            surface.getLegend().setTop(topLegend);
            Rectangle shapeBounds = surface.getLegend().getShapeBounds();
            surface.getAnnotation().getShape()
                    .getShapeBounds()
                    .setBounds(shapeBounds.x, shapeBounds.y - 22, shapeBounds.width,
                            shapeBounds.height);
        }
        
        return surface;
    }
    
    public static ThreedimensionalSurface create(String title, SurfaceChart surfaceChart,
            List<Coordinate3D> points) {
        return create(title, surfaceChart, points, null);
    }
    
    /**
     * The annotation's text is cleared while the surface is hidden and set back to the current
     * title when it is shown, so a title change takes effect on the next show.
     */
    @Override
    public void setVisible(boolean show) {
        super.setVisible(show);
        legend.setVisible(show);
        annotation.getShape().setVisible(show);
        if (show) {
            annotation.setText(getTitle());
        } else {
            annotation.setText("");
        }
    }
    
    public Annotation getAnnotation() {
        return annotation;
    }
    
    public Legend getLegend() {
        return legend;
    }
    
}
