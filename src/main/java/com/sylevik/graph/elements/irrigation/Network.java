/*
 * Keeps the discharge and head lists it is given without copying them, and returns those same
 * lists, so later changes to either list show through the getters.
 */
package com.sylevik.graph.elements.irrigation;

import java.util.List;

public class Network implements INetwork {
    
    private List<Double> nodeDischarges;
    private List<Double> nodeHeads;
    
    public Network(List<Double> nodeDischarges, List<Double> nodeHeads) {
        this.nodeDischarges = nodeDischarges;
        this.nodeHeads = nodeHeads;
    }
    
    @Override
    public List<Double> getNodeDischarges() {
        return nodeDischarges;
    }
    
    @Override
    public List<Double> getNodeHeads() {
        return nodeHeads;
    }
}
