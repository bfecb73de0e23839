/*
 * A mutable holder for one serial port's baud rate, data bits, flow control, parity, stop bits and
 * port name, passed between the code that programs a port and the code that uses it. The setters
 * store values without any checks.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

/* informal data structure used to pass around the com settings for programming and usage
 */
class ComSettings {
    /**
     * Neither constructor applies these defaults, so a new object starts with zeros and a null
     * port name.
     */
    protected static final int DEFAULT_BAUDRATE = 9600;
    protected static final int DEFAULT_DATA_BITS = 8;
    protected int mBaudRate;                         // BaudRate in BPS
    protected int mDataBits;                         // Number of data bits
    protected int mFlowControl;                      // FlowControl mode
    protected String mPortName;                   // Port Name, example: "COM1, COM2, ..."
    protected int mStopBits;                         // Stop bits setting
    protected int mParity;                           // Parity value

    // constructors
    public ComSettings() {
    }

    /**
     * Copies all six fields from original, which must not be null; the copy then changes
     * independently, and the port name String is shared.
     */
    public ComSettings(ComSettings original) {
        this.mBaudRate = original.getMBaudRate();
        this.mDataBits = original.getMDataBits();
        this.mFlowControl = original.getMFlowControl();
        this.mParity = original.getMParity();
        this.mPortName = original.getMPortName();
        this.mStopBits = original.getMStopBits();
    }

    // getter/setter
    public void setMBaudRate(int mBaudRate) {
        this.mBaudRate = mBaudRate;
    }

    public int getMBaudRate() {
        return mBaudRate;
    }

    public void setMDataBits(int mDataBits) {
        this.mDataBits = mDataBits;
    }

    public int getMDataBits() {
        return mDataBits;
    }

    public void setMFlowControl(int mFlowControl) {
        this.mFlowControl = mFlowControl;
    }

    public int getMFlowControl() {
        return mFlowControl;
    }

    public void setMPortName(String mPortName) {
        this.mPortName = mPortName;
    }

    public String getMPortName() {
        return mPortName;
    }

    public void setMStopBits(int mStopBits) {
        this.mStopBits = mStopBits;
    }

    public int getMStopBits() {
        return mStopBits;
    }

    public void setMParity(int mParity) {
        this.mParity = mParity;
    }

    public int getMParity() {
        return mParity;
    }

}
