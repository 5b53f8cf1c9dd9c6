package com.sylevik.core.analysis;

import com.sylevik.graph.elements.irrigation.INetwork;

import java.util.List;

public class PhysicalAnalizer {
    
    /** The arithmetic mean of the network's node discharges. */
    public static double getAverageDischarge(INetwork network) {
        return average(network.getNodeDischarges());
    }
    
    /** The arithmetic mean of the network's node heads. */
    public static double getAverageHead(INetwork network) {
        return average(network.getNodeHeads());
    }
    
    private static double average(List<Double> values) {
        double sum = 0;
        for (Double value : values) {
            sum += value;
        }
        return sum / values.size();
    }
}
