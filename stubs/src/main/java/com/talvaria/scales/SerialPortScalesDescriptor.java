// Stand-in for com.talvaria.scales.SerialPortScalesDescriptor (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.talvaria.scales.driver.IScalesDriver;

public class SerialPortScalesDescriptor extends AbstractScalesDescriptor {

    private final String identifier;
    private final String serialNumber;
    private final Range[] ranges;
    private final MeasuredValueFormat mvFormatter;
    private final int comPort;
    private final int scalesNo;
    private final String protocolQualifier;

    public SerialPortScalesDescriptor(String identifier, String serialNumber, Range[] ranges,
            MeasuredValueFormat mvFormatter, int comPort, int scalesNo, String protocolQualifier) {
        this.identifier = identifier;
        this.serialNumber = serialNumber;
        this.ranges = ranges;
        this.mvFormatter = mvFormatter;
        this.comPort = comPort;
        this.scalesNo = scalesNo;
        this.protocolQualifier = protocolQualifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public Range[] getRanges() {
        return ranges;
    }

    @Override
    public MeasuredValueFormat getMvFormatter() {
        return mvFormatter;
    }

    public int getComPort() {
        return comPort;
    }

    public int getScalesNo() {
        return scalesNo;
    }

    public String getProtocolQualifier() {
        return protocolQualifier;
    }

    public IScalesDriver createScalesDriver() {
        return null;
    }
}
