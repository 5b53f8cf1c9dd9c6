package com.sylevik.graph.elements.irrigation;

import java.util.List;

/**
 * The irrigation network model, as the analysis reads it.
 */
public interface INetwork {
    
    /** The discharge at each node. */
    public List<Double> getNodeDischarges();
    
    /** The head at each node. */
    public List<Double> getNodeHeads();
}
