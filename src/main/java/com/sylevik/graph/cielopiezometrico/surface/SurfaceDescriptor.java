/*
 * Plain holder for three int values — type, sector index and surface number — with getters and
 * setters and no other logic.
 */
package com.sylevik.graph.cielopiezometrico.surface;

public class SurfaceDescriptor {
    
    private int type;
    private int sectorIndex;
    private int surfaceNo;
    
    public int getSectorIndex() {
        return sectorIndex;
    }
    
    public void setSectorIndex(int sectorIndex) {
        this.sectorIndex = sectorIndex;
    }
    
    public int getSurfaceNo() {
        return surfaceNo;
    }
    
    public void setSurfaceNo(int surfaceNo) {
        this.surfaceNo = surfaceNo;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public int getType() {
        return type;
    }
}
