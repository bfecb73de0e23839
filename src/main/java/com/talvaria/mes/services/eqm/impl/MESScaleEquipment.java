/*
 * Wraps an S88 equipment record as a scale, reading and writing its configuration, ranges,
 * test-and-calibration data and current load through a property holder created once in the
 * constructor. Test and calibration status come from the equipment's status graphs rather than
 * from those properties. getScalesDescriptor combines driver, serial number, ranges, a
 * locale-based value format and either a COM port or a remote IP and port into a serial scales
 * descriptor. getFeatureDescriptor turns the nullable capability flags into plain booleans, and
 * valueInRanges checks a measured value against every configured range.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentTypeEnum;
import com.talvaria.mes.services.eqm.ifc.MESHelper;
import com.talvaria.mes.services.eqm.ifc.ScalesFeatureDescriptor;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.eqm.ifc.scales.JSerialPortScalesDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IRangeInfo;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Range;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Corresponds to a MESEquipment, simplifying access to properties
 */
public class MESScaleEquipment extends MESEquipment implements IMESScaleEquipment {
    
    /**
     * Value that getLocale always reports and setLocale always stores, whatever locale a caller
     * passes in.
     */
    private static final String EN_US_LOCALE = "en_US";
    
    /**
     * Shared by every property accessor; it looks each property up on first use and throws if the
     * equipment lacks it, so most getters and setters here can throw a runtime exception on a
     * misconfigured scale.
     */
    private final MESScaleEquipmentPropertyHolder propertyHolder;
    
    /**
     * The holder wraps the same S88 equipment given to the superclass; no property is looked up
     * until an accessor runs.
     */
    public MESScaleEquipment(final IMESS88Equipment s88Eqm) {
        super(s88Eqm);
        propertyHolder = new MESScaleEquipmentPropertyHolder(s88Eqm);
        
    }
    
    @Override
    public boolean isTested() {
        // Reads the current state of the scale-test status graph; the result is true only when
        // that state's identifier equals TESTED ignoring case, so "tested" also counts.
        String testId = getS88Equipment().getCurrentGraphState(S88StatusGraphPurpose.SCALE_TEST.getChoiceElement())
                .getIdentifier();
        return "TESTED".equalsIgnoreCase(testId);
    }
    
    @Override
    public boolean isCalibrated() {
        // Same pattern as isTested, applied to the calibration graph and matching CALIBRATED
        // ignoring case.
        IMESS88StatusGraphState state = getS88Equipment()
                .getCurrentGraphState(S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement());
        return "CALIBRATED".equalsIgnoreCase(state.getIdentifier());
        
    }
    
    /**
     * Returns true for manual scale (without RS232 port), otherwise false; false is the default
     */
    @Override
    public boolean isManualScale() {
        IMESScalesConfigurationProperty prop = propertyHolder.getConfigurationProperty();
        // A null isManual flag reads as false.
        return prop != null ? MESHelper.getBooleanDefault(prop.getIsManual(), false) : false;
    }
    
    /**
     * @param isManual true if manual scale without RS232 interface, false otherwise true for manual scale (without
     *        RS232 port), otherwise false; false is the default
     */
    public void setIsManualScale(final Boolean isManual) {
        // There is no null handling here; a missing configuration property surfaces as the
        // holder's exception.
        propertyHolder.getConfigurationProperty().setIsManual(isManual);
    }
    
    public int getMaxRanges() {
        // Fixed constant, not derived from the stored ranges.
        return 3;
    }
    
    public IMESS88StatusGraphState getCurrentTestingState() {
        // Returns the state object itself, for callers that need more than the boolean from
        // isTested.
        return getS88Equipment().getCurrentGraphState(S88StatusGraphPurpose.SCALE_TEST.getChoiceElement());
    }
    
    public IMESS88StatusGraphState getCurrentCalibrationState() {
        return getS88Equipment().getCurrentGraphState(S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement());
    }
    
    public MESEquipmentTypeEnum getMESType() {
        return MESEquipmentTypeEnum.Scales;
    }
    
    /**
     * Reads one range by index from the cached ranges property; no index check happens in this
     * class.
     */
    public Range getRange(final int idx) {
        return propertyHolder.getRangesProperty().getRange(idx);
    }
    
    public void setRange(final int idx, final Range range) {
        propertyHolder.getRangesProperty().setRange(idx, range);
    }
    
    @Override
    public Range[] getRanges() {
        return propertyHolder.getRangesProperty().getRangesArray();
    }
    
    public void setRanges(final Range[] ranges) {
        propertyHolder.getRangesProperty().setRangesArray(ranges);
    }
    
    public IRangeInfo getRangeInfo() {
        // Builds a new RangeInfo from a fresh getRanges call each time, so it reflects the ranges
        // stored at call time.
        return new RangeInfo(getRanges());
    }
    
    public MeasuredValue getRangeLow(final int idx) {
        return propertyHolder.getRangesProperty().getRangeLow(idx);
    }
    
    public void setRangeLow(final int idx, final IMeasuredValue rangeLow) {
        propertyHolder.getRangesProperty().setRangeLow(idx, rangeLow);
    }
    
    public MeasuredValue getRangeHigh(final int idx) {
        return propertyHolder.getRangesProperty().getRangeHigh(idx);
    }
    
    public void setRangeHigh(final int idx, final IMeasuredValue rangeHigh) {
        propertyHolder.getRangesProperty().setRangeHigh(idx, rangeHigh);
    }
    
    public MeasuredValue getRangeResolution(final int idx) {
        return propertyHolder.getRangesProperty().getRangeResolution(idx);
    }
    
    public void setRangeResolution(final int idx, final IMeasuredValue rangeResolution) {
        propertyHolder.getRangesProperty().setRangeResolution(idx, rangeResolution);
    }
    
    
    @Override
    public Long getComPort() {
        // Configuration getters return the stored nullable values as they are; getScalesDescriptor
        // is where null ports and terminals become 0.
        return propertyHolder.getConfigurationProperty().getComPort();
    }
    
    public void setComPort(final Long comPort) {
        propertyHolder.getConfigurationProperty().setComPort(comPort);
    }
    
    @Override
    public String getDriver() {
        return propertyHolder.getConfigurationProperty().getDriver();
    }
    
    public void setDriver(final String driver) {
        propertyHolder.getConfigurationProperty().setDriver(driver);
    }
    
    /**
     * @return EN_US string
     */
    @Override
    public String getLocale() {
        return EN_US_LOCALE;
    }
    
    /**
     * LOCALE IS ALWAYS EN_US
     * @param locale
     */
    public void setLocale(final String locale) {
        // The argument is ignored; the configuration always receives en_US, matching what
        // getLocale returns.
        propertyHolder.getConfigurationProperty().setLocale(EN_US_LOCALE);
    }
    
    
    /**
     * @return protocol
     */
    public String getProtocol() {
        return propertyHolder.getConfigurationProperty().getProtocol();
    }
    
    public void setProtocol(final String protocol) {
        propertyHolder.getConfigurationProperty().setProtocol(protocol);
    }
    
    @Override
    public String getRemoteIP() {
        return propertyHolder.getConfigurationProperty().getRemoteIP();
    }
    
    public void setRemoteIP(final String remoteIP) {
        propertyHolder.getConfigurationProperty().setRemoteIP(remoteIP);
    }
    
    @Override
    public Long getRemotePort() {
        return propertyHolder.getConfigurationProperty().getRemotePort();
    }
    
    public void setRemotePort(final Long remotePort) {
        propertyHolder.getConfigurationProperty().setRemotePort(remotePort);
    }
    
    public String getSerialNumber() {
        // The serial number is held on the underlying S88 equipment, not in the configuration
        // property.
        return getS88Equipment().getSerialNumber();
    }
    
    public void setSerialNumber(final String serialNumber) {
        getS88Equipment().setSerialNumber(serialNumber);
    }
    
    @Override
    public Long getTerminal() {
        return propertyHolder.getConfigurationProperty().getTerminal();
    }
    
    public void setTerminal(final Long terminal) {
        propertyHolder.getConfigurationProperty().setTerminal(terminal);
    }
    
    public AbstractScalesDescriptor getScalesDescriptor() {
        AbstractScalesDescriptor descriptor = null;
        // Only the exact, case-sensitive protocol "Serial" is supported; any other value,
        // including null, reaches the exception below.
        String protocol = getProtocol();
        if (Objects.equals(protocol, "Serial")) {
            //driver. serial number, ranges, locale, remote ip, remote port
            String driver = getDriver();
            String serialNumber = getSerialNumber();
            // Uses the locale from the scale equipment service, passing this scale as the
            // equipment, not the fixed en_US that the public getLocale returns.
            Locale locale = this.getLocale(this);
            MeasuredValueFormat format = new MeasuredValueFormat(locale, PCContext.getServerImpl());
            // Turns grouping off in the value format used by the descriptor.
            format.setGroupingUsed(false);
            // A null COM port or terminal becomes 0.
            int comPort = MESHelper.getIntDefault(getComPort(), 0);
            int terminal = MESHelper.getIntDefault(getTerminal(), 0);
            // A COM port of 0, including an unset one, selects the network form with remote IP and
            // remote port (also 0 when unset); any other value selects the direct COM-port form.
            // For example, comPort null gives 0 and the remote form, while comPort 3 opens port 3.
            if (comPort == 0) {
                descriptor = new JSerialPortScalesDescriptor(getName(), serialNumber, getRanges(), format,
                        getRemoteIP(), MESHelper.getIntDefault(getRemotePort(), 0), terminal, driver);
            } else {
                descriptor = new JSerialPortScalesDescriptor(getName(), serialNumber, getRanges(), format, comPort,
                        terminal, driver);
            }
            
        } else {
            throw new RuntimeException(
                    "Problem building scales descriptor for scale \"" + getName() + "\". Unsupported protocol \""
                            + protocol + "\".");
        }
        
        return descriptor;
    }
    
    /**
     * Fetches the scale equipment service and asks it for this equipment's locale, rewrapping the
     * checked ScaleValidationException as an unchecked MESRuntimeException so getScalesDescriptor
     * need not declare it.
     */
    private Locale getLocale(final IMESScaleEquipment eqm) {
        try {
            IMESScaleEquipmentService svc = ServiceFactory
                    .getService(IMESScaleEquipmentService.class);
            return svc.getLocale(eqm);
        } catch (ScaleValidationException e) {
            throw new MESRuntimeException(e);
        }
        
    }
    
    public ScalesFeatureDescriptor getFeatureDescriptor() {
        // Each nullable capability flag becomes false when unset, so a scale with no flags stored
        // yields an all-false descriptor.
        boolean canTare = MESHelper.getBooleanDefault(getCanTare(), false);
        boolean canManSetDefTare = MESHelper.getBooleanDefault(getCanManSetDefTare(), false);
        boolean canNominalValue = MESHelper.getBooleanDefault(getCanNominalValue(), false);
        boolean canZero = MESHelper.getBooleanDefault(getCanZero(), false);
        boolean canLockKeys = MESHelper.getBooleanDefault(getCanLockKeys(), false);
        return new ScalesFeatureDescriptor(canTare, canManSetDefTare, canNominalValue, canZero, canLockKeys);
    }
    
    public Boolean getLockKeys() {
        return propertyHolder.getConfigurationProperty().getLockKeys();
    }
    
    public void setLockKeys(final Boolean lockKeys) {
        propertyHolder.getConfigurationProperty().setLockKeys(lockKeys);
    }
    
    public Boolean getCanAdjust() {
        return propertyHolder.getConfigurationProperty().getCanAdjust();
    }
    
    public void setCanAdjust(final Boolean canAdjust) {
        propertyHolder.getConfigurationProperty().setCanAdjust(canAdjust);
    }
    
    public Boolean getCanCalibrate() {
        return propertyHolder.getConfigurationProperty().getCanCalibrate();
    }
    
    public void setCanCalibrate(final Boolean canCalibrate) {
        propertyHolder.getConfigurationProperty().setCanCalibrate(canCalibrate);
    }
    
    public Boolean getCanId() {
        return propertyHolder.getConfigurationProperty().getCanId();
    }
    
    public void setCanId(final Boolean canID) {
        propertyHolder.getConfigurationProperty().setCanId(canID);
    }
    
    public Boolean getCanLockKeys() {
        return propertyHolder.getConfigurationProperty().getCanLockKeys();
    }
    
    public void setCanLockKeys(final Boolean canLockKeys) {
        propertyHolder.getConfigurationProperty().setCanLockKeys(canLockKeys);
    }
    
    public Boolean getCanManSetDefTare() {
        return propertyHolder.getConfigurationProperty().getCanManSetDefTare();
    }
    
    public void setCanManSetDefTare(final Boolean canManSetDefTare) {
        propertyHolder.getConfigurationProperty().setCanManSetDefTare(canManSetDefTare);
    }
    
    public Boolean getCanNominalValue() {
        return propertyHolder.getConfigurationProperty().getCanNominalValue();
    }
    
    public void setCanNominalValue(final Boolean canNominalValue) {
        propertyHolder.getConfigurationProperty().setCanNominalValue(canNominalValue);
    }
    
    public Boolean getCanTare() {
        return propertyHolder.getConfigurationProperty().getCanTare();
    }
    
    public void setCanTare(final Boolean canTare) {
        propertyHolder.getConfigurationProperty().setCanTare(canTare);
    }
    
    public void setCanWeigh(final Boolean canWeigh) {
        propertyHolder.getConfigurationProperty().setCanWeigh(canWeigh);
    }
    
    public Boolean getCanWeigh() {
        return propertyHolder.getConfigurationProperty().getCanWeigh();
    }
    
    public Boolean getCanZero() {
        return propertyHolder.getConfigurationProperty().getCanZero();
    }
    
    public void setCanZero(final Boolean canZero) {
        propertyHolder.getConfigurationProperty().setCanZero(canZero);
    }
    
    public List<IMESScaleTestWeight> getTestWeights() {
        // Test weights and the testing and calibration comments all live on the single
        // test-and-calibration property.
        return propertyHolder.getTestAndCalibrationProperty().getTestWeights();
    }
    
    /**
     * Two overloads: plain BigDecimal values plus a unit, or MeasuredValue arguments with no
     * separate unit; both forward to the test-and-calibration property and return the weight it
     * creates.
     */
    public IMESScaleTestWeight addTestWeight(final String testWeightId, final BigDecimal weightValue,
            final BigDecimal lowerTolerance, final BigDecimal upperTolerance, final IUnitOfMeasure uom) {
        return propertyHolder.getTestAndCalibrationProperty()
                .addTestWeight(testWeightId, weightValue, lowerTolerance, upperTolerance, uom);
    }
    
    public IMESScaleTestWeight addTestWeight(final String testWeightId, final MeasuredValue weightValue,
            final MeasuredValue lowerTolerance, final MeasuredValue upperTolerance) {
        return propertyHolder.getTestAndCalibrationProperty()
                .addTestWeight(testWeightId, weightValue, lowerTolerance, upperTolerance);
    }
    
    public Long getResolutionFactor() {
        return this.propertyHolder.getConfigurationProperty().getResolutionFactor();
    }
    
    public void setResolutionFactor(final Long resolutionFactor) {
        this.propertyHolder.getConfigurationProperty().setResolutionFactor(resolutionFactor);
    }
    
    public String getClassUILabel() {
        return super.getClassUILabel("Scale");
    }
    
    public boolean isScalesLoaded() {
        // A scale counts as loaded when the current-load string is neither null nor empty.
        return StringUtils.isNotEmpty(this.getCurrentLoad());
    }
    
    @Override
    public String getCurrentLoad() {
        IMESEquipmentProperty<String> current = this.propertyHolder.getCurrentLoadProperty();
        return current.getStringValue();
    }
    
    @Override
    public void setCurrentLoad(final String batchIdentifier) {
        IMESEquipmentProperty<String> current = this.propertyHolder.getCurrentLoadProperty();
        // Stores the batch identifier as the current load; passing null or an empty string makes
        // isScalesLoaded return false.
        current.setStringValue(batchIdentifier);
    }
    
    public boolean valueInRanges(final IMeasuredValue value) {
        Range[] ranges = getRanges();
        // A null ranges array throws rather than returning false.
        if (ranges == null) {
            throw new MESRuntimeException("Scale ranges could not be determined");
        }
        
        // Ranges are tried in array order and the first one containing the value returns true; an
        // empty array yields false. Any exception from a range check, including a null element, is
        // wrapped and rethrown, ending the search.
        for (Range range : ranges) {
            try {
                if (range.isIn(value)) {
                    return true;
                }
            } catch (Exception e) {
                throw new MESRuntimeException(e);
            }
        }
        
        return false;
    }

    public void setTestingComment(String comment) {
        propertyHolder.getTestAndCalibrationProperty().setTestingComment(comment);
    }

    public String getTestingComment() {
        return propertyHolder.getTestAndCalibrationProperty().getTestingComment();
    }

    public void setCalibrationComment(String comment) {
        propertyHolder.getTestAndCalibrationProperty().setCalibrationComment(comment);
    }

    public String getCalibrationComment() {
        return propertyHolder.getTestAndCalibrationProperty().getCalibrationComment();
    }
}
