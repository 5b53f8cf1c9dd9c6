/*
 * Reports, through a static helper, whether the given reference is null.
 */
package com.sylevik.dependencies.common.utils;

public class Utils {
    
    public static boolean isNull(Object object) {
        return object == null;
    }
}
