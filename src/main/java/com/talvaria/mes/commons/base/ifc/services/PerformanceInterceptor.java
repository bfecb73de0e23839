package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Interceptor to measure the time spend in the intercepted methods.
 * This interceptor logs the data to the debug log and to a file.
 * By default, a temporary file is created to collect the data.
 *
 * The output file can be set with the following JVM parameter
 * {@value #PROPERTY_NAME_OUTPUT}:<pre>
 * 	-Dcom.rockwell.performance.output=...logfile...
 * </pre>
 */
public class PerformanceInterceptor extends InterceptorContainer {

	/**Log to display messages*/
	private static final Log LOGGER = LogFactory.getLog(PerformanceInterceptor.class);

	/**JVM parameter to define the general performance output*/
	public static final String PROPERTY_NAME_OUTPUT = "com.talvaria.performance.output";

	/**start time */
	private long startTime = 0;

	/**To store the last error, marked as ERROR in the output */
	private Throwable lastThrowable = null;

	/**output field*/
	private static OutputStreamWriter output = null;

	/**
	 * Nesting depth for each thread, starting at 0. before() increments it and afterFinally()
	 * decrements it.
	 */
	private static ThreadLocal<Level>level = new ThreadLocal<Level>()
	{
		@Override
		protected Level initialValue()
		{
			return new Level();
		}
	};
	
	private long startNanos;

	private static final long MILLION = 1000000l;

	/**
	 * Simple level object
	 */
	static class Level
	{
		private int level = 0;
		void increase()
		{
			level++;
		}
		void decrease()
		{
			level--;
		}
		int getLevel()
		{
			return level;
		}
	}


	
	@Override
	public void afterFinally(ServerImpl serverImpl, Method aMethod, Object[] args, Object returnValue) {
		// The child's afterFinally runs before the end time is taken, so its time is included in
		// the duration.
		super.afterFinally(serverImpl, aMethod, args, returnValue);
		
		long endNanos = System.nanoTime();
		// The nanosecond difference is truncated to whole milliseconds: 2,999,999 ns gives 2.
		long durationMillis = (endNanos - startNanos) / MILLION;
		// Decrementing before formatting makes the outermost call log level 0 and a call nested
		// once log level 1.
		level.get().decrease();
		
		String message = new Date(startTime).toString() + "\t" + aMethod.getDeclaringClass().getName() +
			"\t" + aMethod.getName() + "\t" + level.get().getLevel() + "\t" + durationMillis + "\t" + (lastThrowable == null ? "" : "ERROR") + 
			StringConstants.LINE_BREAK;
		
		try {
			// The file is opened once, under the class lock, so concurrent first calls create a
			// single writer. A missing or empty property falls back to a new temporary file.
			synchronized (PerformanceInterceptor.class) {
				if (output == null) {
					String fileName = System.getProperty(PROPERTY_NAME_OUTPUT);
					File outputFile = null;
					if (fileName == null || fileName.length() <= 0) {
						outputFile = File.createTempFile("performance", ".log");	
					}
					else
					{
						outputFile = new File(fileName);
					}
					LOGGER.warn("Log performance data to " + outputFile.getAbsolutePath());
					// Opened in append mode, so records from earlier runs stay and a header line
					// is added at each first open.
					FileOutputStream fos = new FileOutputStream(outputFile, true);
					output = new OutputStreamWriter(fos, "UTF-8");
					output.write("Start time\tService Interface\tMethod\tLevel\tDuration\tResult" + StringConstants.LINE_BREAK);
				}
			}
			output.write(message);
			// Flushed per record so each line reaches the file without waiting for a close.
			output.flush();
		} catch (IOException e) {
			LOGGER.error("Error on performance logging", e);
		}
		finally
		{
			// Logged to debug even when writing the file failed.
			LOGGER.debug(message);
		}
	}

	@Override
	public void afterThrowing(ServerImpl serverImpl, Method aMethod, Object[] args, Throwable throwable) {
		super.afterThrowing(serverImpl, aMethod, args, throwable);
		//to mark the call as error later
		lastThrowable = throwable;
	}


	@Override
	public void before(ServerImpl serverImpl, Method aMethod, Object[] args) {
		//save current start time to store later duration
		startTime = System.currentTimeMillis();
		// nanoTime measures the duration. currentTimeMillis is used only for the start time shown
		// in the log.
		startNanos = System.nanoTime();
		//no error until now
		lastThrowable = null;
		
		level.get().increase();
		
		// Timing starts before the child interceptors run, so their before hooks count into the
		// duration.
		super.before(serverImpl, aMethod, args);
	}

	
}
