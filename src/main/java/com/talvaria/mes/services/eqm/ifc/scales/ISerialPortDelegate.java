/*
 * Declares serial port control with settings passed and read as strings. Opening, starting and
 * choosing the port can fail with the javax.comm exceptions for a missing, busy or unsupported
 * port, and each setting setter can throw UnsupportedCommOperationException. Reading and writing
 * work on raw bytes, with writeBinary reporting success as a boolean.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

public interface ISerialPortDelegate {
	void initalizeComm(String portValue);

	boolean openPort() throws NoSuchPortException,
			UnsupportedCommOperationException, PortInUseException;

	void closePort();

	byte[] readBinary();

	boolean writeBinary(byte[] binary);

	/**
	 * Declares the same three javax.comm exceptions as openPort.
	 */
	void start() throws UnsupportedCommOperationException, PortInUseException,
			NoSuchPortException;

	void stop();

	String getBaudRate();

	void setBaudRate(String baudrate) throws UnsupportedCommOperationException;

	String getDataBits();

	void setDataBits(String databits) throws UnsupportedCommOperationException;

	boolean getEnabled();

	void setEnabled(boolean enabled);

	String getFlowControl();

	void setFlowControl(String flowcontrol)
			throws UnsupportedCommOperationException;

	String getParity();

	void setParity(String parity) throws UnsupportedCommOperationException;

	String getPort();

	void setPort(String port) throws UnsupportedCommOperationException,
			NoSuchPortException, PortInUseException;

	String getStopBits();

	void setStopBits(String stopbits) throws UnsupportedCommOperationException;

	void enableSerialEventHandler(Boolean Enable);
}
