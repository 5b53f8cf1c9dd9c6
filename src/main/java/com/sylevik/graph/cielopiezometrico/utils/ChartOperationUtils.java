/*
 * Sets the 3D view of a TeeChart chart and saves the chart to disk. Two methods turn input values
 * into rotation and elevation angles, one applies a zoom only inside a fixed range, and one picks
 * an image or data exporter from the file name's extension. The methods share no state and each
 * acts only on the chart passed in.
 */
package com.sylevik.graph.cielopiezometrico.utils;

import com.steema.teechart.TChart;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class ChartOperationUtils {

    public static void performHorizontalRotation(TChart chart, int horizontalRotationValue) {
        // Reverses the direction of the input: 90 becomes 270, 0 becomes 360 and 360 becomes 0.
        int rotation = 360 - horizontalRotationValue;
        chart.getAspect().setRotation(rotation);
    }

    public static void performVerticalRotation(TChart chart, int verticalRotationValue) {
        // A value of 80 maps to an elevation of 0; lower values wrap around below 360
        int rotation = 0;
        // For example, 100 gives an elevation of 20 and 50 gives 330.
        if (verticalRotationValue >= 80) {
            rotation = verticalRotationValue - 80;
        } else {
            rotation = 360 - (80 - verticalRotationValue);
        }
        chart.getAspect().setElevation(rotation);
    }

    public static void zoom(TChart chart, int zoom) {
        // Accepts 30 to 400 inclusive; any other value is ignored and the chart keeps its current
        // zoom.
        if (zoom > 29 & zoom < 401) {
            chart.getAspect().setZoom(zoom);
        }
    }

    public static void exportToFile(TChart chart, String filename) {
        // The File is used only for getName, so a dot in a folder part such as "a.b/chart" is not
        // taken as an extension.
        File file = new File(filename);
        try {
            // Only the text after the last dot is tested, case-insensitively, so "chart.jpeg"
            // and a name with no dot match nothing and no file is written.
            int dot = file.getName().lastIndexOf('.');
            String extension = dot < 0 ? "" : file.getName().substring(dot + 1);
            if (extension.equalsIgnoreCase("png")) {
                chart.getExport().getImage().getPNG().save(filename);
            }
            if (extension.equalsIgnoreCase("jpg")) {
                chart.getExport().getImage().getJPEG().save(filename);
            }
            if (extension.equalsIgnoreCase("bmp")) {
                chart.getExport().getImage().getBMP().save(filename);
            }
            // The three data formats switch on headers and series titles before saving; the image
            // formats set no options.
            if (extension.equalsIgnoreCase("xls")) {
                chart.getExport().getData().getExcel().setIncludeHeader(true);
                chart.getExport().getData().getExcel().setIncludeSeriesTitle(true);
                chart.getExport().getData().getExcel().save(filename);
            }
            if (extension.equalsIgnoreCase("xml")) {
                chart.getExport().getData().getXML().setIncludeHeader(true);
                chart.getExport().getData().getXML().setIncludeSeriesTitle(true);
                chart.getExport().getData().getXML().save(filename);
            }
            if (extension.equalsIgnoreCase("htm")) {
                chart.getExport().getData().getHTML().setIncludeHeader(true);
                chart.getExport().getData().getHTML().setIncludeSeriesTitle(true);
                chart.getExport().getData().getHTML().save(filename);
            }
        } catch (IOException e1) {
            // A write failure reaches the caller.
            throw new UncheckedIOException(e1);
        }
    }
}
