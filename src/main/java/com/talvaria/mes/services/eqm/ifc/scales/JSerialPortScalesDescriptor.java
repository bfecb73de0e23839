package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Range;
import com.talvaria.scales.SerialPortScalesDescriptor;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Serial or telnet descriptor. A COM port of 0 marks telnet, and only serial descriptors carry
 * port settings.
 */
public class JSerialPortScalesDescriptor extends SerialPortScalesDescriptor {	
	
	protected PortSettings portSettings;
	protected String remoteIP;
	protected int remotePort;

	/**
	 * @param identifier
	 * @param serialNumber
	 * @param ranges
	 * @param mvFormatter
	 * @param comPort
	 * @param scalesNo
	 * @param protocolQualifier
	 */
	public JSerialPortScalesDescriptor(String identifier, String serialNumber,
			Range[] ranges, MeasuredValueFormat mvFormatter, int comPort,
			int scalesNo, String protocolQualifier) {
		super(identifier, serialNumber, ranges, mvFormatter, comPort, scalesNo,
				protocolQualifier);
		
		// Serial descriptors always start with their own settings object.
		portSettings = new PortSettings();
	}

	/**
	 * @param identifier
	 * @param serialNumber
	 * @param ranges
	 * @param mvFormatter
	 * @param ip
	 * @param port 
	 * @param scalesNo
	 * @param protocolQualifier
	 */
	public JSerialPortScalesDescriptor(String identifier, String serialNumber,
			Range[] ranges, MeasuredValueFormat mvFormatter, String ip, int port,
			int scalesNo, String protocolQualifier) {
		// Passes COM port 0, which isTelnet relies on. The port settings stay null.
		super(identifier, serialNumber, ranges, mvFormatter, 0, scalesNo, protocolQualifier);
		
		remoteIP = ip;
		remotePort = port;
		
		portSettings = null;
	}

	/**
	 * @return the remoteIP
	 */
	public String getRemoteIP() {
		return remoteIP;
	}

	/**
	 * @param remoteIP the remoteIP to set
	 */
	public void setRemoteIP(String remoteIP) {
		this.remoteIP = remoteIP;
	}

	/**
	 * @return the remotePort
	 */
	public int getRemotePort() {
		return remotePort;
	}

	/**
	 * @param port the port to set
	 */
	public void setRemotePort(int port) {
		this.remotePort = port;
	}

	public boolean isTelnet() {
		// Any descriptor whose COM port is 0 is treated as telnet, whichever constructor built it.
		return getComPort() == 0;
	}

	/**
	 * Returns null when the class is missing, lacks a public constructor taking an
	 * AbstractScalesDescriptor, or fails to construct. All of these reflection failures are
	 * swallowed.
	 */
	public IScalesDriver tryToCreateScalesDriver(String fullClassName) {
		try {
			Class<?> clazz = Class.forName(fullClassName);
			Constructor<?> constructor;

			constructor = clazz.getConstructor(new Class[] { AbstractScalesDescriptor.class });
			return (IScalesDriver)constructor.newInstance(this);
		} catch (IllegalArgumentException e) {
		} catch (ClassNotFoundException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
		return null;
	}
	
	@Override
	public IScalesDriver createScalesDriver() {
		// override the base to handle serial port settings for 
		// automatically created drivers
		
		String basicQualifier = getProtocolQualifier();
		// Only the part before "/" selects the driver. For example, "IND/x" becomes "IND".
		int ix = basicQualifier.indexOf("/"); //$NON-NLS-1$
		if (ix >= 0) {
			basicQualifier = basicQualifier.substring(0,ix);
		}
		SerialPortScalesDescriptor dscr = this;
		
		// The qualifier is cut at "*", so "IND*" becomes "IND". The generic driver then gets a
		// plain descriptor copy that carries the cut qualifier.
		ix = basicQualifier.indexOf("*"); //$NON-NLS-1$
		boolean wildcarded = (ix >= 0);
		if (wildcarded) {
			basicQualifier = basicQualifier.substring(0,ix);
			dscr = new SerialPortScalesDescriptor(getIdentifier(), getSerialNumber(), 
					getRanges(), getMvFormatter(), getComPort(), getScalesNo(), basicQualifier);
		}

		/*  wildcarded scales always use the generic driver */
		if (!wildcarded) {	
			IScalesDriver driver;
			// The custom package is tried first, so a class there overrides a same-named class in
			// this package.
			driver = tryToCreateScalesDriver("com.talvaria.mes.services.eqm.ifc.scales.custom."+basicQualifier); //$NON-NLS-1$
			if (driver != null) {
				return driver;
			}	
			driver = tryToCreateScalesDriver("com.talvaria.mes.services.eqm.ifc.scales."+basicQualifier); //$NON-NLS-1$
			if (driver != null) {
				return driver;
			}	
		}

		// Fallback used when neither class could be created, and always used for wildcarded
		// qualifiers.
		return new ScalesDriver(dscr);
	}
	
	/**
	 * @return the serial port settings, null for telnet
	 */
	public PortSettings getPortSettings() {
		return portSettings;
	}

	/**
	 * @param portSettings the serial port settings to set
	 */
	public void setPortSettings(PortSettings portSettings) {
		this.portSettings = portSettings;
	}
}
