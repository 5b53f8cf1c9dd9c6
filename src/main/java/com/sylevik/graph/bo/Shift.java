/*
 * Holds one irrigation shift's status and its computed parameter values by name. The status starts
 * as OK and stays so until set otherwise. getParameterValue gives null for a name never set, and
 * setting a name again replaces its value.
 */
package com.sylevik.graph.bo;

import java.util.HashMap;
import java.util.Map;

/**
 * An irrigation shift: its status and the parameter values computed for it.
 */
public class Shift {
    
    public enum STATUS {
        OK, ERROR
    }
    
    private STATUS              status     = STATUS.OK;
    private Map<String, Object> parameters = new HashMap<String, Object>();
    
    public STATUS getStatus() {
        return status;
    }
    
    public void setStatus(STATUS status) {
        this.status = status;
    }
    
    public Object getParameterValue(String name) {
        return parameters.get(name);
    }
    
    public void setParameterValue(String name, Object value) {
        parameters.put(name, value);
    }
}
