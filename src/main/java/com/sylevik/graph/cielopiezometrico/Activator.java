package com.sylevik.graph.cielopiezometrico;

import com.sylevik.measurement.system.service.IMSystemConverter;
import com.sylevik.measurement.system.service.MSystemConverter;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator. Outside an OSGi host, the program that uses the controls starts it
 * with new Activator().start(null).
 */
public class Activator implements BundleActivator {
    
    private static Activator  plugin;
    private IMSystemConverter mSystemConverter;
    
    @Override
    public void start(BundleContext context) {
        plugin = this;
        mSystemConverter = new MSystemConverter();
    }
    
    @Override
    public void stop(BundleContext context) {
        plugin = null;
    }
    
    /**
     * @return the shared instance, or null while the plug-in is not started
     */
    public static Activator getDefault() {
        return plugin;
    }
    
    public IMSystemConverter getmSystemConverter() {
        return mSystemConverter;
    }
}
