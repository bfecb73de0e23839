/*
 * Wraps one equipment property whose first tag holds a counter, and reads that counter live
 * through the automation service. Each getCounterValue call reads the tag, moves the previous
 * reading into lastCounterValue and stores the new one. A reading that drops below the previous
 * one is treated as a counter reset and raised as AutomationResetException. The latest reading
 * stays available through getLastGoodCounterValue without another read, while startup and shutdown
 * only log.
 */
package com.talvaria.mes.phase.counttrigger;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.LiveDataSource;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationResetException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Counter based trigger equipment counter
 *
 */
public class Counter0100 implements ICounter0100 {
    private static final Log LOGGER = LogFactory.getLog(Counter0100.class);

    private BigDecimal counterValue;
    private BigDecimal lastCounterValue;
    private final IMESS88Equipment equipmentEntity;
    private final IMESEquipmentPropertyType<?> equipmentPropertyType;
    private final IMESEquipmentProperty<?> equipmentProperty;
    /**
     * Key used to pick the counter out of the read results; it is always the first tag identifier
     * of the property.
     */
    private final String counterTagIdentifier;
    private List<String> tagIds = new ArrayList<>();
    private final LiveDataSource dataSource;

    public Counter0100(IMESEquipmentProperty<?> equipmentProperty) {
        this.equipmentProperty = equipmentProperty;
        if (this.equipmentProperty == null) {
            throw new IllegalArgumentException("Equipment property must not be null");
        }

	// defensive programming prevent concatenation and tracing
	if (LOGGER.isTraceEnabled()) {
	    LOGGER.trace(String.format("Counter0100 creation for property <%s> ...", equipmentProperty.getDisplayString()));
	}
	
        // The first tag is the counter, so a property with an empty tag list fails here, since
        // get(0) on an empty List throws IndexOutOfBoundsException.
        counterTagIdentifier = equipmentProperty.getTagIdentifiers().get(0);
        // All tags of the property are read together in readCounter, and only the counter tag's
        // value is used.
        tagIds = equipmentProperty.getTagIdentifiers();
        // Reads always target the OPC device data source.
        dataSource = LiveDataSource.OPCDevice;

        equipmentEntity = equipmentProperty.getParentEquipment();
        equipmentPropertyType = equipmentProperty.getEquipmentPropertyType();

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("Entity: <%s>, property: <%s>[%s], tag: <%s>[%s] ",
                    equipmentEntity.getIdentifier(), 
                    this.equipmentProperty.getIdentifier(),
                    this.equipmentProperty.getDisplayString(), 
                    tagIds, 
                    equipmentProperty.getTagPath()));
            
        }
    }

    @Override
    public void startup() throws AutomationException {
        LOGGER.trace("startup()");
    }

    @Override
    public void shutdown() {
        LOGGER.trace("shutdown()");
    }

    @Override
    public BigDecimal getCounterValue() throws AutomationException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String .format("getCounterValue(%s) entered ...", this));
        }

        // The read happens before the fields shift, so if readCounter throws, both stored values
        // keep their earlier state.
        final BigDecimal currentCounterValue = readCounter();
        lastCounterValue = counterValue;
        counterValue = currentCounterValue;

        // Example: last reading 120 and new reading 5 count as a reset. counterValue is already 5
        // when the exception is thrown, so the next call compares against 5 and
        // getLastGoodCounterValue returns 5.
        if (counterHasBeenReset()) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("Counter %s was reset", counterTagIdentifier));
            }
            throw new AutomationResetException(String.format("Last value: %s, current value: %s", lastCounterValue,
                    counterValue));
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("getCounterValue() read: %s ", counterValue));
        }

        return counterValue;
    }

    /**
     * True only when two readings exist and the newer one is smaller. The first call, with
     * lastCounterValue still null, never counts as a reset, and equal readings do not either.
     */
    private boolean counterHasBeenReset() {
        boolean retVal = false;
        if (lastCounterValue != null && counterValue != null) {
            retVal = counterValue.compareTo(lastCounterValue) < 0;
        }
        return retVal;
    }

    private BigDecimal readCounter() throws AutomationException {
        Object counterRawValue;
        BigDecimal retVal;
	
        // The service is looked up on every read rather than held in a field.
        IAutomationService automationService = ServiceFactory.getService(IAutomationService.class);
        counterRawValue = automationService.readValues(equipmentEntity, equipmentPropertyType, tagIds, dataSource)
                .getResultsAsValues().get(counterTagIdentifier);

        retVal = objectToBigDecimal(counterRawValue);
        return retVal;
    }

    private BigDecimal objectToBigDecimal(Object counterRawValue) throws AutomationException {
        BigDecimal retVal;

        // Integer and Long become BigDecimals with scale 0. A null raw value or any other type
        // fails every check and ends in the AutomationException, so this never returns null.
        if (counterRawValue instanceof Integer) {
            retVal = BigDecimal.valueOf(((Integer) counterRawValue).longValue());
        } else if (counterRawValue instanceof Long) {
            retVal = BigDecimal.valueOf(((Long) counterRawValue).longValue());
        } else if (counterRawValue instanceof Float) {
            // BigDecimal has no float overload, so the float widens to double and is converted
            // through Double.toString of that double, e.g. 0.1f becomes 0.10000000149011612.
            retVal = BigDecimal.valueOf(((Float) counterRawValue).floatValue());
        } else if (counterRawValue instanceof Double) {
            retVal = BigDecimal.valueOf(((Double) counterRawValue).doubleValue());
        } else {
            throw new AutomationException(String.format("Got unexpected data type for tag %s", counterTagIdentifier));
        }
        return retVal;
    }

    @Override
    public BigDecimal getLastGoodCounterValue() {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("getLastGoodCounterValue() - %s ", counterValue));
        }
        return counterValue;
    }

    @Override
    public String toString() {
        // null-safe, as it is used in log output
        final String equipment = equipmentEntity != null ? equipmentEntity.getIdentifier() : "null";
        final String epnIdentifier = equipmentProperty != null ? equipmentProperty.getIdentifier() : "null";
        final String epnDisplay = equipmentProperty != null ? equipmentProperty.getDisplayString() : "null";
        final String tagIds = equipmentProperty != null ? equipmentProperty.getTagIdentifiers().toString() : "null";
        final String tagPath = equipmentProperty != null ? equipmentProperty.getTagPath() : "null";
        // The prefix is the hex of Object's hashCode, which tells apart counters on the same
        // property in log output.
        return String.format("@%s:Entity: <%s>, property: <%s>[%s], tag: <%s>[%s]", Integer.toHexString(hashCode()), equipment,
                epnIdentifier, epnDisplay, tagIds, tagPath);
    }

}
