/*
 * Runs diagnostics. initiliaze sets up the client environment and finds IOrderCheck and
 * ISystemCheck implementations through ServiceLoader, so it must run before anything iterates the
 * loaders. Each analyze call creates a new timestamped result folder, points log4j at a result.log
 * inside it, runs every check it found with that folder and adds up the issue counts they return.
 * Each analyze call replaces the folder path and the logger held by the instance.
 */
package com.talvaria.mes.apps.diagnostics.ifc;

import com.datasweep.compatibility.utility.TimeFormatter;
import com.talvaria.activity.ActivityList;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;

public class SystemAnalyzer {
	private String resultPath;
	private Log logger;

	static final URL LOG4J_PROPERTIES = ClassLoader.getSystemResource("log4j_diagnostics.properties");
	public static final String LOGPATH = "com.talvaria.mes.apps.diagnostics.logpath";
	
	private static ServiceLoader<ISystemCheck> systemChecksLoader;
	private static ServiceLoader<IOrderCheck> orderChecksLoader;
	/**
	 * Maps numeric activity state codes to their names. Callers receive this shared map itself,
	 * not a copy.
	 */
	private static final Map<Integer, String> ACTIVITY_STATES = new HashMap<>();
	static {
		ACTIVITY_STATES.put(9, "ABORTED");
		ACTIVITY_STATES.put(8, "ABORTING");
		ACTIVITY_STATES.put(2, "COMPLETE");
		ACTIVITY_STATES.put(10, "ERROR");
		ACTIVITY_STATES.put(4, "HELD");
		ACTIVITY_STATES.put(3, "HOLDING");
		ACTIVITY_STATES.put(0, "IDLE");
		ACTIVITY_STATES.put(5, "RESTARTING");
		ACTIVITY_STATES.put(1, "RUNNING");
		ACTIVITY_STATES.put(7, "STOPPED");
		ACTIVITY_STATES.put(6, "STOPPING");
	}

	public static Map<Integer, String> getActivityStatesMeanings() {
		return ACTIVITY_STATES;
	}
	
	public String getResultPath() {
		return resultPath;
	}
	
	public String getLogFileName() {
		return resultPath + "\\result.log";
	}

	/**
	 * Writes one "- description" line per check found, separated by newlines with no trailing
	 * newline. The result is empty when no check is registered.
	 */
	public static String getSystemDiagnosticsActions() {
		StringBuilder sb = new StringBuilder();
		for (ISystemCheck current : systemChecksLoader) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append("- ").append(current.getDescription());
		}
		return sb.toString();
	}

	public static String getOrderDiagnosticsActions() {
		StringBuilder sb = new StringBuilder();
		for (IOrderCheck current : orderChecksLoader) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append("- ").append(current.getDescription());
		}
		return sb.toString();
	}
	
	
	public static void initiliaze() {
		PCContext.setDummyEnvironment();

		ActivityList.setJarLocation(ActivityList.SOJAR);
		ActivityList.loadClientActivities(PCContext.getServerImpl());
		
		systemChecksLoader = ServiceLoader.load(ISystemCheck.class);
		orderChecksLoader = ServiceLoader.load(IOrderCheck.class);
	}

	/**
	 * Adds up each check's count. For example, checks returning 0, 2 and 1 log "3 issues
	 * detected." and return true, while false means every check reported zero.
	 */
	public boolean analyzeOrder(String orderid, String resultRoot) {
		initResultFolder(orderid, resultRoot);
		int exceptionsFound = 0;
		for (IOrderCheck current : orderChecksLoader) {
			exceptionsFound += current.run(getResultPath(), orderid);
		}
		String message = String.valueOf(exceptionsFound) + " issues detected.";
		logger.info(message);
		return exceptionsFound > 0;
	}
	
	public boolean analyzeSystem(String resultRoot) {
		initResultFolder("SystemStatus", resultRoot);
		int exceptionsFound = 0;
		for (ISystemCheck current : systemChecksLoader ) {
			exceptionsFound += current.run(getResultPath());
		}
		String message = String.valueOf(exceptionsFound) + " issues detected.";
		logger.info(message);
		return exceptionsFound > 0;
	}
	
	private void initResultFolder(String diagnosticsName, String resultRoot) {
		// The folder name is the diagnostics name plus the current server time. mkdirs also
		// returns false when the folder already exists, so a run that produces the same name
		// throws rather than mixing results.
		resultPath = resultRoot + File.separator + diagnosticsName + "_" + TimeFormatter.format(PCContext.getCurrentServerTime(), "DMY_HTS");
		if( !new File(resultPath).mkdirs() ) {
			throw new MESRuntimeException("Could not create a result folder " + resultPath);
		}
		// The log path property is set and result.log is prepared before log4j is configured from
		// the bundled properties, and only after that is the logger fetched.
		initLoggerConfig();
		PropertyConfigurator.configure(LOG4J_PROPERTIES);
		logger = LogFactory.getLog(SystemAnalyzer.class);
	}
	
	private void initLoggerConfig() {
		File resultFile = new File(getLogFileName());
		// Opening the stream without append creates or truncates result.log, leaving an empty file
		// for this run.
		try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getLogFileName()), "UTF-8"))) {
			if (resultFile.exists()) {
				out.write("");
				out.flush();
			} else if (!resultFile.createNewFile()) {
				logger.error("File did not exist, but creating '" + getLogFileName() + "' failed.");
			}
		}catch (IOException e) {
			throw new MESRuntimeException(e);
		}
		// Published under LOGPATH so that code reading that property finds this run's log file.
		System.setProperty(LOGPATH, getLogFileName());
	}


}
