/*
 * Holds the five serial settings as a plain mutable bean that a scale descriptor can configure.
 * Each field starts at a SerialPort constant. The full constructor and the setters store whatever
 * string they get, null included, with no check against those constants.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

/**
 * Serial line settings of a scale descriptor, held as the strings that SerialPort accepts:
 * baud rate, data bits, parity, stop bits and flow control. A new instance starts with
 * 9600-8-NO-1-NONE.
 */
public class PortSettings {

    private String baudRate = SerialPort.BAUDRATE_9600;
    private String dataBits = SerialPort.DATABITS_8;
    private String parity = SerialPort.PARITY_NONE;
    private String stopBits = SerialPort.STOPBITS_1;
    private String flowControl = SerialPort.FLOWCONTROL_NONE;

    public PortSettings() {
    }

    /**
     * All five values are replaced at once, so any argument passed here overrides its default,
     * even when it is null.
     */
    public PortSettings(String baudRate, String dataBits, String parity, String stopBits, String flowControl) {
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
        this.flowControl = flowControl;
    }

    public String getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public String getDataBits() {
        return dataBits;
    }

    public void setDataBits(String dataBits) {
        this.dataBits = dataBits;
    }

    public String getParity() {
        return parity;
    }

    public void setParity(String parity) {
        this.parity = parity;
    }

    public String getStopBits() {
        return stopBits;
    }

    public void setStopBits(String stopBits) {
        this.stopBits = stopBits;
    }

    public String getFlowControl() {
        return flowControl;
    }

    public void setFlowControl(String flowControl) {
        this.flowControl = flowControl;
    }
}
