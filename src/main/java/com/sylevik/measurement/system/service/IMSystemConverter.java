package com.sylevik.measurement.system.service;

/**
 * Converts between the measurement system's units.
 */
public interface IMSystemConverter {
    
    /**
     * @param pressure in kPa
     * @return the head of a water column in metres
     */
    public double convertPressureToHead(Double pressure);
}
