/*
 * Shared string keys and one step size for the piezometric surface view. The descriptor strings
 * name the kind of surface that SurfaceColorManager colors. The widget ids are the data strings
 * that SurfaceChartListener searches for to find its Scale controls. ROTATION_INCREMENT is the
 * amount one wheel notch or one drag release moves a zoom or rotation Scale.
 */
package com.sylevik.graph.cielopiezometrico;

public interface ICieloPiezometricoConstants {
    
    /** Descriptors */
    public static final String PRESSURE                 = "PRESSURE";
    public static final String SPEED                    = "SPEED";
    public static final String DISCHARGE                = "DISCHARGE";
    public static final String TERRAIN_ALTITUDE         = "TERRAIN_ALTITUDE";
    public static final String PIEZOMETRIC_ALTITUDE     = "PIEZOMETRIC_ALTITUDE";
    
    /** Miscellaneous */
    public static final int    ROTATION_INCREMENT       = 10;
    
    /** Widget ids */
    public static final String ZOOMING_SCALE            = "ZOOMING_SCALE";
    /**
     * SurfaceChartListener.getWidget matches a widget when its String data contains one of these
     * ids, so each id must not appear inside another bound widget's data.
     */
    public static final String HORIZONTAL_ROTATION_SCALE= "HORIZONTAL_ROTATION_SCALE";
    public static final String VERTICAL_ROTATION_SCALE  = "VERTICAL_ROTATION_SCALE";
}
