package com.sylevik.measurement.system.service;

public class MSystemConverter implements IMSystemConverter {
    
    /** Standard gravity (m/s2) times the density of water (1000 kg/m3), in kPa a metre. */
    private static final double WATER_KPA_PER_METRE = 9.80665;
    
    @Override
    public double convertPressureToHead(Double pressure) {
        return pressure / WATER_KPA_PER_METRE;
    }
}
