// Stand-in for com.datasweep.compatibility.pnuts.Environment (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnuts;

public class Environment {

    public String getStationName() {
        return station;
    }
    protected static int DEFAULT_POOL_SIZE;
    protected java.util.Hashtable properties = new java.util.Hashtable();
    protected java.util.Hashtable globalFunctions;
    protected boolean disableCaching;
    protected pnuts.lang.Package basePackage;
    protected pnuts.lang.Context baseContext;
    protected pnuts.lang.Package rootPackage;
    protected pnuts.lang.Context rootContext;
    protected java.io.PrintStream errorStream;
    protected java.io.PrintStream outputStream;
    private com.datasweep.compatibility.manager.ServerImpl server;
    private String station;
    /**
     * The context, properties, output and error stream arguments are ignored in this stub. Only
     * the server and caching flag are kept, and a fresh base/root package and context pair is
     * built.
     */
    public Environment(com.datasweep.compatibility.manager.ServerImpl server, Object context, boolean disableCaching, Object properties, Object outputStream, Object errorStream) {
        this.server = server;
        this.disableCaching = disableCaching;
        this.basePackage = new pnuts.lang.Package("basePackage", null);
        this.baseContext = new pnuts.lang.Context(basePackage);
        this.rootPackage = new pnuts.lang.Package("rootPackage", basePackage);
        this.rootContext = new pnuts.lang.Context(baseContext);
        this.rootContext.setCurrentPackage(rootPackage);
    }
    public static Environment getDefaultEnvironment() {
        return null;
    }
    public static ClassLoader getCustomClassLoader() {
        return null;
    }
    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server;
    }
    public pnuts.lang.Context getRootContext() {
        return rootContext;
    }
    public Object getProperty(String name) {
        return properties.get(name);
    }
    public void setProperty(String name, Object value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }
    public void setStation(String station) {
        this.station = station;
    }
    public java.util.Locale getCurrentLocale() {
        return java.util.Locale.getDefault();
    }
    /**
     * Always returns null in this stub, even after setStation. Only getStationName reflects the
     * stored name.
     */
    public com.datasweep.compatibility.client.Station getStation() {
        return null;
    }
}
