/*
 * Declares scale equipment with up to MAX_RANGES weighing ranges, each with low, high and
 * resolution values. It also holds connection settings (protocol, COM port, terminal, remote IP
 * and port, driver, locale) and a set of nullable capability flags. Test weights, the current
 * load, and separate testing and calibration status-graph states with their comments complete the
 * contract.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IRangeInfo;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Range;

import java.math.BigDecimal;
import java.util.List;

public interface IMESScaleEquipment extends IMESEquipment
{
    /**
     * Interface constant fixing three weighing ranges per scale, shared by every implementation.
     */
    int MAX_RANGES = 3;

    boolean isTested();

    boolean isCalibrated();

    /**
     * The getter returns a primitive boolean while the setter takes a nullable Boolean, so a null
     * set here needs a default when read, such as MESHelper.getBooleanDefault provides.
     */
    boolean isManualScale();

    void setIsManualScale(Boolean value);

    Range getRange(int rangeId);

    AbstractScalesDescriptor getScalesDescriptor();

    ScalesFeatureDescriptor getFeatureDescriptor();

    Range[] getRanges();

    IRangeInfo getRangeInfo();

    /**
     * Range values are exposed both as whole Range objects and as per-range low, high and
     * resolution values; the getters return MeasuredValue while the setters take the
     * IMeasuredValue interface.
     */
    MeasuredValue getRangeLow(int rangeNumber);

    void setRangeLow(int rangeNumber, IMeasuredValue convertedLow);

    MeasuredValue getRangeHigh(int rangeNumber);

    void setRangeHigh(int rangeNumber, IMeasuredValue convertedHigh);

    MeasuredValue getRangeResolution(int rangeNumber);

    void setRangeResolution(int rangeNumber, IMeasuredValue resolutionSize);

    void setRange(int rangeNumber, Range range);

    void setRanges(Range[] ranges);

    boolean valueInRanges(IMeasuredValue mv);

    /**
     * Holds protocol name constants; SERIAL is the only one declared and is a candidate value for
     * setProtocol.
     */
    class ScaleProtocol
    {
        public static final String SERIAL = "Serial";
    }


    String getProtocol();

    void setProtocol(String protocol);

    /**
     * These option and capability flags use the Boolean wrapper, so each may be null when unset;
     * MESHelper.getBooleanDefault turns such a value into a primitive with a chosen default.
     */
    Boolean getLockKeys();

    void setLockKeys(Boolean lockKeys);

    /**
     * Numeric settings such as COM port, terminal, resolution factor and remote port are Long and
     * may be null; MESHelper.getLongDefault and getIntDefault supply fallbacks.
     */
    Long getComPort();

    void setComPort(Long comPort);

    String getDriver();

    void setDriver(String driver);

    String getLocale();

    void setLocale(String locale);

    Long getTerminal();

    void setTerminal(Long terminal);

    String getSerialNumber();

    void setSerialNumber(String serialNumber);

    Boolean getCanManSetDefTare();

    void setCanManSetDefTare(Boolean canManSetDefTare);

    Boolean getCanNominalValue();

    void setCanNominalValue(Boolean canNominalValue);

    Boolean getCanWeigh();

    void setCanWeigh(Boolean canWeigh);

    Boolean getCanTare();

    void setCanTare(Boolean canTare);

    Boolean getCanZero();

    void setCanZero(Boolean canZero);

    Boolean getCanCalibrate();

    void setCanCalibrate(Boolean canCalibrate);

    Boolean getCanAdjust();

    void setCanAdjust(Boolean canAdjust);

    Boolean getCanId();

    void setCanId(Boolean canId);

    Boolean getCanLockKeys();

    void setCanLockKeys(Boolean canLockKeys);


    /**
     * Two overloads: this one takes plain BigDecimal nominal and tolerance values with one shared
     * unit, the other takes MeasuredValue arguments; both return the created test weight.
     */
    IMESScaleTestWeight addTestWeight(String name, BigDecimal nominalValue, BigDecimal lowTolerance, BigDecimal highTolerance, IUnitOfMeasure unit);

    IMESScaleTestWeight addTestWeight(String name,
                                      MeasuredValue nominalValue,
                                      MeasuredValue lowTolerance,
                                      MeasuredValue highTolerance);

    List<IMESScaleTestWeight> getTestWeights();



    Long getResolutionFactor();

    void setResolutionFactor(Long resolutionFactor);

    public String getRemoteIP();

    public void setRemoteIP(String remoteIP);

    public Long getRemotePort();

    public void setRemotePort(Long remotePort);


    /**
     * Testing and calibration each have their own status-graph state, in line with the separate
     * isTested and isCalibrated checks.
     */
    IMESS88StatusGraphState getCurrentTestingState();

    IMESS88StatusGraphState getCurrentCalibrationState();


    boolean isScalesLoaded();


    /**
     * The load is held as a String; the scale service also declares updateCurrentLoad, which takes
     * the load together with a runtime phase.
     */
    String getCurrentLoad();

    void setCurrentLoad(final String load);

    String getTestingComment();

    void setTestingComment(final String comment);

    String getCalibrationComment();

    void setCalibrationComment(final String comment);
}
