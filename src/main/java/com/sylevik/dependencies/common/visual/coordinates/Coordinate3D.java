package com.sylevik.dependencies.common.visual.coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * A point in space. Its attributes are free objects, such as the Color it is drawn in.
 */
public class Coordinate3D {
    
    private Double       x;
    private Double       y;
    private Double       z;
    private List<Object> attributes = new ArrayList<Object>();
    
    public Coordinate3D(Double x, Double y, Double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public Double getX() {
        return x;
    }
    
    public Double getY() {
        return y;
    }
    
    public Double getZ() {
        return z;
    }
    
    public List<Object> getAttributes() {
        return attributes;
    }
}
