package com.sylevik.dependencies.common.session;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's current parameter values, kept by name, or by name and sector index.
 */
public class Session {
    
    private Map<List<Object>, Object> values = new HashMap<List<Object>, Object>();
    
    /**
     * @return the value set under the name, or null
     */
    public Object getParameterCurrentValue(String name) {
        return getParameterCurrentValue(name, null);
    }
    
    /**
     * @return the value set under the name for the sector, or null
     */
    public Object getParameterCurrentValue(String name, Integer sectorIdx) {
        return values.get(Arrays.asList(name, sectorIdx));
    }
    
    public void setParameterCurrentValue(String name, Object value) {
        setParameterCurrentValue(name, null, value);
    }
    
    public void setParameterCurrentValue(String name, Integer sectorIdx, Object value) {
        values.put(Arrays.asList(name, sectorIdx), value);
    }
}
