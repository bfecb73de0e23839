/*
 * Collects the values needed to start a Java program: the java executable under the running JVM's
 * home, a max-heap option, a log4j properties file, a log folder with the name of the property
 * that carries it, and a debug flag and port. The constructor takes the log folder from the server
 * log when an event manager exists and from the client log otherwise, and copies any -Xmx option
 * the current JVM was started with. setUpProcessConfig then overrides just the non-null values and
 * returns the same object.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.core.eventlog.PlantOpsClientLog;
import com.datasweep.core.eventlog.ShopOpsServerLog;
import com.talvaria.eventmanager.EventManager;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.List;

public class ProcessConfiguration {
    private static final String MAX_HEAP = "-Xmx";
    /**
     * Built from the java.home system property, e.g. home /opt/jdk gives /opt/jdk/bin/java; no
     * file extension is appended.
     */
    private String javaExePath = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";

    /**
     * Used only when the current JVM was started without an -Xmx option.
     */
    private String maxHeapSize = "-Xmx1024m";
    
    /**
     * The properties resource has to be on the system classpath, because getFile is called on the
     * lookup result when the object is created.
     */
    private String log4jPropertiesFile = ClassLoader.getSystemResource("log4jdsx-tool.properties").getFile();
    
    private String logPath;
	private String logPathProperty;

	private boolean isDebugMode=false;

	private String debugPort = "7777";
    
    public ProcessConfiguration() {

    	logPath = (EventManager.getEventManager() != null) ? ShopOpsServerLog.getLogFolder() : PlantOpsClientLog.getLogFolder();
        logPathProperty = "dsxtool.logpath";

		List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
		for(String currentArg : arguments) {
			// When -Xmx appears more than once, the last occurrence is kept.
			if( currentArg.startsWith(MAX_HEAP) ) {
				maxHeapSize = currentArg;
			}
		}
	}

	public String getJavaExePath() {
		return javaExePath;
	}

	public void setJavaExePath(String javaExePath) {
		this.javaExePath = javaExePath;
	}

	public String getMaxHeapSize() {
		return maxHeapSize;
	}

	public void setMaxHeapSize(String maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}

	public void setLog4jPropertiesFile(String log4jPropertiesFile) {
		this.log4jPropertiesFile = log4jPropertiesFile;
	}



    public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	public String getLogPathProperty() {
		return logPathProperty;
	}

	public void setLogPathProperty(String logPathProperty) {
		this.logPathProperty = logPathProperty;
	}

	public boolean isDebugMode() {
		return isDebugMode;
	}

	public void setDebugMode(boolean argIsDebugMode) {
		this.isDebugMode = argIsDebugMode;
	}

	public String getDebugPort() {
		return debugPort;
	}

	public void setDebugPort(String debugPort) {
		this.debugPort = debugPort;
	}

    public String getLog4jPropertiesFile() {
    	return log4jPropertiesFile;
    }
	/**
	 * Null arguments leave the current value, e.g. passing only a heap size keeps the
	 * constructor's log folder and property name.
	 */
	public ProcessConfiguration setUpProcessConfig(String argMaxHeapSize,String argLog4jPropertiesFile, 
    		String argLogPath, String argLogPathProperty) {
		
		if(argMaxHeapSize!=null)
			setMaxHeapSize(argMaxHeapSize);
		
		if(argLog4jPropertiesFile!=null)
			setLog4jPropertiesFile(argLog4jPropertiesFile);
		
		if(argLogPath!=null)
			setLogPath(argLogPath);
		
		if(argLogPathProperty!=null)
			setLogPathProperty(argLogPathProperty);
		
		return this;
	}
}
