/*
 * Runs external commands and logs what they write to standard error. The command string goes to
 * Runtime.exec, and its standard output is discarded on a helper thread. Meanwhile the calling
 * thread reads the error stream to its end and logs any text it finds. A command prefix for the
 * Windows command interpreter is built once at class load from the SystemRoot environment
 * variable.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESProcessUtils
{
	private static final Log LOGGER = LogFactory.getLog(MESProcessUtils.class);
	
	public static final String SYSTEMROOT = System.getenv("SystemRoot");
	public static final String CMD_COMMAND = SYSTEMROOT + "/" + getSystemDirForCommandInterpreter() + "/cmd /C";
	
	
	
	private MESProcessUtils() { }
	
	
	
	public static void executeCommand(final String command)
	{
		try
		{
			final Process process = Runtime.getRuntime().exec(command);
			// Standard output is drained on its own thread, so a command that writes much to it
			// cannot fill the pipe and block before it closes its error stream.
			new Thread(() -> {
				try (InputStream inputStream = process.getInputStream())
				{
					inputStream.transferTo(OutputStream.nullOutputStream());
				}
				catch (IOException ioException)
				{
					// The output is discarded, so a failure to read it is not reported.
				}
			}).start();
			// Reading the error stream to its end makes this call wait until the process closes
			// that stream. The exit code is not read, so only error output decides whether
			// anything is logged.
			final String errorStream = readErrorStreamAsString(process);
			if(!StringUtils.isEmpty(errorStream))
			{
				LOGGER.error(String.format("Error executing command %1$s%n%2$s", command, errorStream));
			}
		}
		catch(IOException ioException)
		{
			LOGGER.error(String.format("Can't execute command %1$s%n%2$s", command, ioException), ioException);
		}
	}
	
	private static String getSystemDirForCommandInterpreter() 
	{
		// This variable is set when a 32-bit process runs on 64-bit Windows, and sysnative then
		// reaches the 64-bit system directory that a path through system32 would be redirected
		// away from.
		if (StringUtils.isNotEmpty(System.getenv("PROCESSOR_ARCHITEW6432"))) 
		{
			return "sysnative";
		}
		return "system32";
	}

	private static String readErrorStreamAsString(final Process process)
    {
		final StringBuilder errorBuffer = new StringBuilder();
		try 
		{
			try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), Charset.defaultCharset())))
			{
				String line = null;
				while ((line = bufferedReader.readLine()) != null)
				{
					// Lines are appended without separators, so error output spread over several
					// lines is logged as one joined line.
					errorBuffer.append(line);
				}
			} 
		} 
		catch (IOException ioException) 
		{
			return ioException.getMessage();
		}
		return (errorBuffer.length() > 0) 
			? errorBuffer.toString() 
			: "";
    }
}
