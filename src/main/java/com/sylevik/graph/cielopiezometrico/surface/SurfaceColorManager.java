/*
 * Decides how a ThreedimensionalSurface is colored, based on the surface type string given at
 * construction. Pressure and discharge surfaces get an eight-entry palette of red, gold and green
 * bands around a reference value. That value comes from the current shift when one is given,
 * otherwise from session parameters or a network-wide average. Speed, terrain and piezometric
 * surfaces get a two-color gradient instead. setColors is the only public entry point; the private
 * band helpers feed it, and a shift in the ERROR state makes them return null.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import com.sylevik.core.analysis.PhysicalAnalizer;
import com.sylevik.dependencies.common.session.SessionFactory;
import com.sylevik.dependencies.common.utils.Utils;
import com.sylevik.graph.bo.Shift;
import com.sylevik.graph.cielopiezometrico.Activator;
import com.sylevik.graph.cielopiezometrico.ICieloPiezometricoConstants;
import com.sylevik.graph.elements.irrigation.INetwork;
import com.sylevik.measurement.system.service.IMSystemConverter;
import com.steema.teechart.drawing.Color;

public class SurfaceColorManager {
    
    /**
     * Compared case-insensitively with the descriptor constants. A string that matches none of
     * them leaves the surface's colors unchanged.
     */
    private String type = "";
    private Integer sectorIdx;
    private Shift shift;
    
    public SurfaceColorManager(String type, Integer sectorIdx, Shift shift) {
        this.type = type;
        this.sectorIdx = sectorIdx;
        this.shift = shift;
    }
    
    /**
     * Value bounds of the green (acceptable) and yellow (warning) bands. Values outside the yellow
     * band are painted red.
     */
    private static class Colors {
        private double greenUpperBound;
        private double greenLowerBound;
        private double yellowUpperBound;
        private double yellowLowerBound;
        
        public double getGreenUpperBound() {
            return greenUpperBound;
        }
        
        public void setGreenUpperBound(double greenUpperBound) {
            this.greenUpperBound = greenUpperBound;
        }
        
        public double getGreenLowerBound() {
            return greenLowerBound;
        }
        
        public void setGreenLowerBound(double greenLowerBound) {
            this.greenLowerBound = greenLowerBound;
        }
        
        public double getYellowUpperBound() {
            return yellowUpperBound;
        }
        
        public void setYellowUpperBound(double yellowUpperBound) {
            this.yellowUpperBound = yellowUpperBound;
        }
        
        public double getYellowLowerBound() {
            return yellowLowerBound;
        }
        
        public void setYellowLowerBound(double yellowLowerBound) {
            this.yellowLowerBound = yellowLowerBound;
        }
    }
    
    /**
     * Green is within 2.5% of the average discharge and yellow within 5%. For example, an average
     * of 100 gives green 97.5 to 102.5 and yellow 95 to 105.
     */
    private Colors getDischargeColors() {
        INetwork net = (INetwork) SessionFactory.getSessionInstance().getParameterCurrentValue(
                "network_model");
        
        double med = 0;
        if (shift != null) {
            boolean isError = shift.getStatus().compareTo(Shift.STATUS.ERROR) == 0;
            if (isError) { return null; }
            
            // The shift must store this parameter as a Double. Its value replaces the average
            // computed from the network model.
            med = (Double) shift.getParameterValue("QN_AVERAGE_PARAMETER");
        } else {
            med = PhysicalAnalizer.getAverageDischarge(net);
        }
        Colors colors = new Colors();
        colors.setGreenUpperBound(1.025 * med);
        colors.setGreenLowerBound(0.975 * med);
        colors.setYellowUpperBound(1.050 * med);
        colors.setYellowLowerBound(0.950 * med);
        return colors;
    }
    
    /**
     * Pressure uses wider bands than discharge, ±5% for green and ±10% for yellow. For example, an
     * average head of 40 gives green 38 to 42 and yellow 36 to 44.
     */
    private Colors getPressureColors() {
        INetwork net = (INetwork) SessionFactory.getSessionInstance().getParameterCurrentValue(
                "network_model");
        
        double med = 0;
        if (shift != null) {
            boolean isError = shift.getStatus().compareTo(Shift.STATUS.ERROR) == 0;
            if (isError) { return null; }
            
            med = (Double) shift.getParameterValue("HPN_AVERAGE_PARAMETER");
        } else {
            med = PhysicalAnalizer.getAverageHead(net);
        }
        Colors colors = new Colors();
        colors.setGreenUpperBound(1.050 * med);
        colors.setGreenLowerBound(0.950 * med);
        colors.setYellowUpperBound(1.100 * med);
        colors.setYellowLowerBound(0.900 * med);
        return colors;
    }
    
    /**
     * Only the first matching type branch runs. Pressure and discharge add palette entries, while
     * the other three types switch the surface to a start/end color range with the palette turned
     * off.
     */
    public void setColors(ThreedimensionalSurface surface) {
        Colors colors = null;
        
        boolean isPressure      = type.equalsIgnoreCase(ICieloPiezometricoConstants.PRESSURE);
        boolean isSpeed         = type.equalsIgnoreCase(ICieloPiezometricoConstants.SPEED);
        boolean isDischarge     = type.equalsIgnoreCase(ICieloPiezometricoConstants.DISCHARGE);
        boolean isTerrain       = type.equalsIgnoreCase(ICieloPiezometricoConstants.TERRAIN_ALTITUDE);
        boolean isPiezo         = type.equalsIgnoreCase(ICieloPiezometricoConstants.PIEZOMETRIC_ALTITUDE);
        
        IMSystemConverter mSystemConverter = Activator.getDefault().getmSystemConverter();
        
        if (isPressure) {
            Double pressMin = (Double) SessionFactory.getSessionInstance()
                    .getParameterCurrentValue("hmin", sectorIdx);
            Double pressMax = (Double) SessionFactory.getSessionInstance()
                    .getParameterCurrentValue("hmax", sectorIdx);
            Boolean isCompensated = (Boolean) SessionFactory.getSessionInstance()
                    .getParameterCurrentValue("COMPENSATED_DESIGN");
            // When a shift is given, its COMPENSATED_DESIGN flag overrides the session value, even
            // if the shift's value is null.
            if (shift != null) {
                isCompensated = (Boolean) shift.getParameterValue("COMPENSATED_DESIGN");
            }
            
            // A null or false flag falls through to the average-based bands.
            if (isCompensated != null && isCompensated) {
                // If either sector pressure limit is missing, no palette entries are added at all.
                if (!Utils.isNull(pressMin) && !Utils.isNull(pressMax)) {
                    
                    // The limits are converted from pressure to head. The green band is moved
                    // inward by 10% of the midpoint: hmin=20 and hmax=40 give havg=30, Hmin=23 and
                    // Hmax=37.
                    double hmin = mSystemConverter.convertPressureToHead(pressMin);
                    double hmax = mSystemConverter.convertPressureToHead(pressMax);
                    double havg = (hmax + hmin) / 2;
                    double Hmin = hmin + 0.1 * havg;
                    double Hmax = hmax - 0.1 * havg;
                    // Every color edge is written as two entries 0.1 apart, so the smooth palette
                    // changes color within 0.1 of the limit instead of blending across the whole
                    // band.
                    surface.addPalette(hmin - 0.1, Color.red);
                    surface.addPalette(hmin, Color.gold);
                    surface.addPalette(Hmin - 0.1, Color.gold);
                    surface.addPalette(Hmin, Color.green);
                    surface.addPalette(Hmax, Color.green);
                    surface.addPalette(Hmax + 0.1, Color.gold);
                    surface.addPalette(hmax, Color.gold);
                    surface.addPalette(hmax + 0.1, Color.red);
                }
            } else {
                colors = getPressureColors();
                if (colors == null) {
                    // An error shift still produces eight entries, all red at 0.0, so the palette
                    // has the same number of entries as in the normal case.
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                    surface.addPalette(0.0, Color.red);
                } else {
                    surface.addPalette(colors.getYellowLowerBound() - 0.1, Color.red);
                    surface.addPalette(colors.getYellowLowerBound(), Color.gold);
                    surface.addPalette(colors.getGreenLowerBound() - 0.1, Color.gold);
                    surface.addPalette(colors.getGreenLowerBound(), Color.green);
                    surface.addPalette(colors.getGreenUpperBound(), Color.green);
                    surface.addPalette(colors.getGreenUpperBound() + 0.1, Color.gold);
                    surface.addPalette(colors.getYellowUpperBound(), Color.gold);
                    surface.addPalette(colors.getYellowUpperBound() + 0.1, Color.red);
                }
            }
            // The title annotation text of pressure and discharge surfaces is drawn in black.
            surface.getAnnotation().getShape().getFont().setColor(Color.BLACK);
        } else if (isDischarge) {
            colors = getDischargeColors();
            if (colors == null) {
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
                surface.addPalette(0.0, Color.red);
            } else {
                surface.addPalette(colors.getYellowLowerBound() - 0.1, Color.red);
                surface.addPalette(colors.getYellowLowerBound(), Color.gold);
                surface.addPalette(colors.getGreenLowerBound() - 0.1, Color.gold);
                surface.addPalette(colors.getGreenLowerBound(), Color.green);
                surface.addPalette(colors.getGreenUpperBound(), Color.green);
                surface.addPalette(colors.getGreenUpperBound() + 0.1, Color.gold);
                surface.addPalette(colors.getYellowUpperBound(), Color.gold);
                surface.addPalette(colors.getYellowUpperBound() + 0.1, Color.red);
            }
            surface.getAnnotation().getShape().getFont().setColor(Color.BLACK);
        } else if (isSpeed) {
            // The gradient runs from the start color at low values to the end color at high
            // values, with the side brush hidden.
            surface.setUseColorRange(true);
            surface.setUsePalette(false);
            surface.getSideBrush().setVisible(false);
            surface.setStartColor(Color.CYAN);
            surface.setEndColor(Color.MAGENTA);
            surface.setColor(Color.CYAN);
            surface.getAnnotation().getShape().getFont().setColor(Color.MAROON);
        } else if (isTerrain) {
            surface.setUseColorRange(true);
            surface.setUsePalette(false);
            surface.getSideBrush().setVisible(false);
            surface.setStartColor(Color.MAROON);
            surface.setEndColor(Color.ORANGE);
            surface.setColor(Color.MAROON);
            surface.getAnnotation().getShape().getFont().setColor(Color.MAROON);
        } else if (isPiezo) {
            surface.setUseColorRange(true);
            surface.setUsePalette(false);
            surface.getSideBrush().setVisible(false);
            surface.setStartColor(Color.BLUE);
            surface.setEndColor(Color.cyan);
            surface.setColor(Color.BLUE);
            surface.getAnnotation().getShape().getFont().setColor(Color.BLUE);
        }
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
