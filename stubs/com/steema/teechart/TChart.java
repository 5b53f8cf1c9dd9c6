/*
 * Stand-in for TeeChart for Java (SWT edition), a commercial chart renderer that no registry
 * serves, written from this project's calls. It keeps what it is told and draws the plainest
 * picture of the data: each visible series' points as dots, projected through the aspect's
 * rotation, elevation and zoom, then the legends and annotations. No axes, walls or grids.
 */
package com.steema.teechart;

import com.steema.teechart.styles.Surface;
import com.steema.teechart.tools.Annotation;
import com.steema.teechart.tools.ExtraLegend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class TChart extends Canvas {

    public class Aspect {
        private boolean view3D;
        /**
         * The stub keeps view3D, orthogonal and chart3DPercent, but draw reads only zoom, rotation
         * and elevation. TeeChart instead draws a flat chart when view3D is false and ignores
         * rotation and elevation while orthogonal is true.
         */
        private boolean orthogonal = true;
        private int     chart3DPercent;
        private int     zoom       = 100;
        private int     rotation;
        private int     elevation;

        public void setView3D(boolean view3D) {
            this.view3D = view3D;
            changed();
        }

        public void setOrthogonal(boolean orthogonal) {
            this.orthogonal = orthogonal;
            changed();
        }

        public void setChart3DPercent(int chart3DPercent) {
            this.chart3DPercent = chart3DPercent;
            changed();
        }

        public int getZoom() {
            return zoom;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
            changed();
        }

        public int getRotation() {
            return rotation;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
            changed();
        }

        public int getElevation() {
            return elevation;
        }

        public void setElevation(int elevation) {
            this.elevation = elevation;
            changed();
        }
    }

    public static class Axis extends Part {
        private final Part axisPen          = new Part();
        private final Part grid             = new Part();
        private double     zPosition;
        private boolean    inverted;
        private double     relativePosition;
        private boolean    automaticMinimum = true;
        private double     minimum;

        public Part getAxisPen() {
            return axisPen;
        }

        public Part getGrid() {
            return grid;
        }

        public void setZPosition(double zPosition) {
            this.zPosition = zPosition;
        }

        public void setInverted(boolean inverted) {
            this.inverted = inverted;
        }

        public void setRelativePosition(double relativePosition) {
            this.relativePosition = relativePosition;
        }

        public void setAutomaticMinimum(boolean automaticMinimum) {
            this.automaticMinimum = automaticMinimum;
        }

        public void setMinimum(double minimum) {
            this.minimum = minimum;
        }
    }

    public static class Axes {
        private final Axis left   = new Axis();
        private final Axis right  = new Axis();
        private final Axis top    = new Axis();
        private final Axis bottom = new Axis();
        private final Axis depth  = new Axis();

        public Axis getLeft() {
            return left;
        }

        public Axis getRight() {
            return right;
        }

        public Axis getTop() {
            return top;
        }

        public Axis getBottom() {
            return bottom;
        }

        public Axis getDepth() {
            return depth;
        }
    }

    public static class Walls {
        private final Wall back   = new Wall();
        private final Wall bottom = new Wall();
        private final Wall left   = new Wall();
        private final Wall right  = new Wall();

        public Wall getBack() {
            return back;
        }

        public Wall getBottom() {
            return bottom;
        }

        public Wall getLeft() {
            return left;
        }

        public Wall getRight() {
            return right;
        }
    }

    public static class Zoom {
        /**
         * The stub stores this flag but never reads it and offers no mouse zooming, whereas
         * TeeChart lets the user zoom by dragging unless allow is false.
         */
        private boolean allow = true;

        public void setAllow(boolean allow) {
            this.allow = allow;
        }
    }

    public class Export {
        private final ImageExport image = new ImageExport();
        private final DataExport  data  = new DataExport();

        public ImageExport getImage() {
            return image;
        }

        public DataExport getData() {
            return data;
        }
    }

    public class ImageExport {
        private final ImageFormat png  = new ImageFormat(SWT.IMAGE_PNG);
        private final ImageFormat jpeg = new ImageFormat(SWT.IMAGE_JPEG);
        private final ImageFormat bmp  = new ImageFormat(SWT.IMAGE_BMP);

        public ImageFormat getPNG() {
            return png;
        }

        public ImageFormat getJPEG() {
            return jpeg;
        }

        public ImageFormat getBMP() {
            return bmp;
        }
    }

    /** Draws the chart off-screen, at its size, and saves it with SWT's ImageLoader. */
    public class ImageFormat {
        private final int format;

        private ImageFormat(int format) {
            this.format = format;
        }

        public void save(String filename) throws IOException {
            Image image = new Image(getDisplay(), Math.max(1, getSize().x), Math.max(1, getSize().y));
            GC gc = new GC(image);
            try {
                draw(gc);
                ImageLoader loader = new ImageLoader();
                loader.data = new ImageData[] {image.getImageData()};
                loader.save(filename, format);
            } catch (SWTException e) {
                throw new IOException(e);
            } finally {
                gc.dispose();
                image.dispose();
            }
        }
    }

    public class DataExport {
        private final DataFormat excel = new DataFormat("", "X\tY\tZ\n", "", "%s\n", "", "%s\t%s\t%s\n", "");
        private final DataFormat xml   = new DataFormat("<chart>\n", "<?xml version=\"1.0\"?>\n<chart>\n",
                "<series>\n", "<series title=\"%s\">\n", "</series>\n",
                "<point X=\"%s\" Y=\"%s\" Z=\"%s\"/>\n", "</chart>\n");
        private final DataFormat html  = new DataFormat("<table>\n",
                "<table>\n<tr><th>X</th><th>Y</th><th>Z</th></tr>\n", "",
                "<tr><th colspan=\"3\">%s</th></tr>\n", "",
                "<tr><td>%s</td><td>%s</td><td>%s</td></tr>\n", "</table>\n");

        public DataFormat getExcel() {
            return excel;
        }

        public DataFormat getXML() {
            return xml;
        }

        public DataFormat getHTML() {
            return html;
        }
    }

    /**
     * Writes every series' points as text. The parts are: the start without and with the header,
     * a series' start without and with its title, a series' end, a point (X, Y, Z), the end.
     */
    public class DataFormat {
        private final String[] parts;
        private boolean        includeHeader;
        private boolean        includeSeriesTitle;

        private DataFormat(String... parts) {
            this.parts = parts;
        }

        public void setIncludeHeader(boolean includeHeader) {
            this.includeHeader = includeHeader;
        }

        public void setIncludeSeriesTitle(boolean includeSeriesTitle) {
            this.includeSeriesTitle = includeSeriesTitle;
        }

        public void save(String filename) throws IOException {
            StringBuilder text = new StringBuilder(parts[includeHeader ? 1 : 0]);
            for (Surface surface : series) {
                text.append(String.format(parts[includeSeriesTitle ? 3 : 2], surface.getTitle()));
                for (Surface.Point point : surface.getPoints()) {
                    text.append(String.format(parts[5], point.x(), point.y(), point.z()));
                }
                text.append(parts[4]);
            }
            Files.writeString(Path.of(filename), text.append(parts[6]));
        }
    }

    private final Aspect        aspect      = new Aspect();
    private final Part          header      = new Part();
    private final Part          footer      = new Part();
    private final Axes          axes        = new Axes();
    private final Walls         walls       = new Walls();
    private final Zoom          zoom        = new Zoom();
    private final Export        export      = new Export();
    private final List<Surface> series      = new ArrayList<Surface>();
    private final List<Object>  tools       = new ArrayList<Object>();
    private boolean             autoRepaint = true;

    public TChart(Composite parent, int style) {
        super(parent, style);
        addPaintListener(e -> draw(e.gc));
    }

    public Part getHeader() {
        return header;
    }

    public Part getFooter() {
        return footer;
    }

    public Aspect getAspect() {
        return aspect;
    }

    public Axes getAxes() {
        return axes;
    }

    public Zoom getZoom() {
        return zoom;
    }

    public Walls getWalls() {
        return walls;
    }

    public void setAutoRepaint(boolean autoRepaint) {
        this.autoRepaint = autoRepaint;
    }

    public void addSeries(Surface surface) {
        series.add(surface);
        changed();
    }

    /** The chart that tools join. */
    public TChart getChart() {
        return this;
    }

    /** The legends and annotations that joined the chart, drawn over the series. */
    public List<Object> getTools() {
        return tools;
    }

    public Export getExport() {
        return export;
    }

    private void changed() {
        if (autoRepaint && !isDisposed()) {
            redraw();
        }
    }

    private void draw(GC gc) {
        int width = getSize().x;
        int height = getSize().y;
        gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
        gc.fillRectangle(0, 0, width, height);
        // Each of x, y and z is scaled, like an axis, so that its range spans the chart at zoom 100.
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        List<Surface> shown = series.stream().filter(Surface::isVisible).toList();
        for (Surface surface : shown) {
            for (Surface.Point point : surface.getPoints()) {
                double[] xyz = {point.x(), point.y(), point.z()};
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], xyz[i]);
                    max[i] = Math.max(max[i], xyz[i]);
                }
            }
        }
        double scale = Math.min(width, height) * aspect.zoom / 100.0 / 1.2;
        double rotation = Math.toRadians(aspect.rotation);
        double elevation = Math.toRadians(aspect.elevation);
        for (Surface surface : shown) {
            List<org.eclipse.swt.graphics.Color> colors = surface.getPointColors().stream()
                    .map(color -> color.swt()).toList();
            for (int i = 0; i < colors.size(); i++) {
                Surface.Point point = surface.getPoints().get(i);
                double x = toUnit(point.x(), min[0], max[0]);
                double y = toUnit(point.y(), min[1], max[1]);
                double z = toUnit(point.z(), min[2], max[2]);
                double across = x * Math.cos(rotation) + z * Math.sin(rotation);
                double depth = z * Math.cos(rotation) - x * Math.sin(rotation);
                double up = y * Math.cos(elevation) + depth * Math.sin(elevation);
                gc.setBackground(colors.get(i));
                gc.setAlpha(colors.get(i).getAlpha());
                gc.fillRectangle((int) (width / 2 + across * scale) - 2, (int) (height / 2 - up * scale) - 2, 5, 5);
            }
        }
        gc.setAlpha(255);
        for (Object tool : tools) {
            if (tool instanceof ExtraLegend) {
                ((ExtraLegend) tool).getLegend().draw(gc);
            } else {
                ((Annotation) tool).draw(gc);
            }
        }
    }

    /** The value's place in its range, from -0.5 to 0.5, and 0 where the range is empty. */
    private static double toUnit(double value, double min, double max) {
        return max > min ? (value - min) / (max - min) - 0.5 : 0;
    }
}
