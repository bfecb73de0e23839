package com.talvaria.mes.commons.base.ifc.utility;

import com.sun.security.auth.module.NTSystem;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.management.VMManagement;

public class SystemInfoHelper
{
	private static final Log LOGGER = LogFactory.getLog(SystemInfoHelper.class);


	public static String getProductVersion()
	{
		// only the first two parts of the full version (e.g. "10.2")
		final String fullVersion = getFullVersion();
		final int secondDotPos = fullVersion.indexOf('.', fullVersion.indexOf('.') + 1);
		return (secondDotPos > 0 ? fullVersion.substring(0, secondDotPos) : fullVersion);
	}

	public static String getFullVersion()
	{
		return "10.2.0.9";
	}
	
	public static String getProductName()
	{
		return "PharmaSuite";
	}
	
	public static String getComputerName()
	{
		String computerName;
		//try using Java's getLocalHost and ask for hostName
		try
		{
			final InetAddress addr = InetAddress.getLocalHost();
			computerName = addr.getHostName();
		}
		catch (final UnknownHostException ex)
		{
			//fall back to the environment variables of Windows and Unix systems
			computerName = System.getenv("COMPUTERNAME");
			if (StringUtils.isBlank(computerName)) {
				computerName = System.getenv("HOSTNAME");
			}
		}
		
		return computerName;
	}

    public static String getUserName()
	{
		//try to get the username from the JVM
		String userName = System.getProperty("user.name");
		
		//try to get the username from windows
		if(StringUtils.isBlank(userName))
		{
			userName = System.getenv("USERNAME");
		}
		
		//if everything else fails we try to get the username via an assistant class
		if(StringUtils.isBlank(userName))
		{
			try
			{
				userName = new NTSystem().getName();
			}
			catch(final Throwable th)
			{
				LOGGER.error("Failed to retrieve user name from OS", th);
			}
		}
		
		return userName;
	}

    public static int getPID()
	{
		// Reads the JVM's internal management object by reflection. When that yields nothing, the
		// runtime name is parsed instead.
		final VMManagement vmManagement = (VMManagement) ReflectionUtility.getFieldValue(ManagementFactory.getRuntimeMXBean(), "jvm");
		if(vmManagement != null)
		{
			final Integer result = (Integer) ReflectionUtility.callMethod(vmManagement, "getProcessId");
			if(result != null)
			{
				return result.intValue();
			}
		}
		
		//fallback method
		final String pidValue =  ManagementFactory.getRuntimeMXBean().getName();
		if(!StringUtils.isBlank(pidValue))
		{
			// The runtime name usually reads "pid@host", so "1234@host" gives 1234. -1 is returned
			// when no pid can be read.
			final String[] pidElements = pidValue.split("@");
			if(pidElements.length > 0)
			{
				String pid = pidElements[0];
				if(!StringUtils.isBlank(pid))
				{
					try
					{
						return Integer.parseInt(pid);
					}
					catch(final NumberFormatException nfe)
					{
						LOGGER.error("Failed to parse pid " + pid, nfe);
					}
				}
			}
		}
		
		return -1;
	}
}
