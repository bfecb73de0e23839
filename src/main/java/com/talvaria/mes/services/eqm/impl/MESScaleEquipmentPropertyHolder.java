/*
 * Fetches and caches the four properties a scale reads from its S88 equipment: configuration, test
 * and calibration, ranges and current load. Each getter looks its property up on first call, the
 * first three by technical property type and current load by purpose, and keeps the first match.
 * When none exists it throws a MESRuntimeException naming the type or purpose and the equipment
 * identifier. Once found, a property is reused for the holder's lifetime, so later changes to the
 * equipment's property list are not seen.
 */
package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.RangesEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScalesConfigurationEquipmentPropertyType;

import java.util.List;

/**
 * Caching properties.
 */
public class MESScaleEquipmentPropertyHolder {
    
    private final IMESS88Equipment eqm;
    
    /**
     * Null until the first successful lookup; a failed lookup leaves it null, so the next call
     * searches again.
     */
    private IMESScalesConfigurationProperty configurationProperty;
    
    private IMESScaleTestAndCalibrationProperty testAndCalibrationProperty;
    
    private IMESRangesProperty rangesProperty;
    
    private IMESEquipmentProperty<String> currentLoadProperty;
    
    
    MESScaleEquipmentPropertyHolder(final IMESS88Equipment eqm) {
        this.eqm = eqm;
    }
    
    IMESScalesConfigurationProperty getConfigurationProperty() {
        if (configurationProperty == null) {
            // If several properties of this type exist, only the first in the returned list is
            // used.
            List ss = eqm.getPropertiesOfTechnicalPropertyType(ScalesConfigurationEquipmentPropertyType.class);
            if (!ss.isEmpty()) {
                configurationProperty = (IMESScalesConfigurationProperty) ss.get(0);
            }
            this.assertProperty((IMESEquipmentProperty) configurationProperty,
                    ScalesConfigurationEquipmentPropertyType.class.getName());
        }
        return configurationProperty;
    }
    
    IMESScaleTestAndCalibrationProperty getTestAndCalibrationProperty() {
        if (testAndCalibrationProperty == null) {
            List ss = eqm.getPropertiesOfTechnicalPropertyType(ScaleTestAndCalibrationEquipmentPropertyType.class);
            if (!ss.isEmpty()) {
                testAndCalibrationProperty = (IMESScaleTestAndCalibrationProperty) ss.get(0);
            }
            this.assertProperty((IMESEquipmentProperty) testAndCalibrationProperty,
                    ScaleTestAndCalibrationEquipmentPropertyType.class.getName());
        }
        return testAndCalibrationProperty;
    }
    
    IMESRangesProperty getRangesProperty() {
        if (rangesProperty == null) {
            List ss = eqm.getPropertiesOfTechnicalPropertyType(RangesEquipmentPropertyType.class);
            if (!ss.isEmpty()) {
                rangesProperty = (IMESRangesProperty) ss.get(0);
            }
            this.assertProperty((IMESEquipmentProperty) rangesProperty, RangesEquipmentPropertyType.class.getName());
        }
        return rangesProperty;
    }
    
    IMESEquipmentProperty<String> getCurrentLoadProperty() {
        if (currentLoadProperty == null) {
            // Current load is located by property purpose rather than by technical type, and the
            // element found is cast to a String property without a type check.
            List cls = eqm.getPropertiesOfTechnicalPropertyTypeByPurpose(S88EquipmentPropertyTypePurpose.CURRENT_LOAD
                    .getChoiceElement());
            if (!cls.isEmpty()) {
                currentLoadProperty = (IMESEquipmentProperty) cls.get(0);
            }
            this.assertProperty(currentLoadProperty, S88EquipmentPropertyTypePurpose.CURRENT_LOAD.getChoiceElement()
                    .getMeaning());
        }
        return currentLoadProperty;
    }
    
    /**
     * Throws when prop is null, naming what was looked up and the equipment identifier; it runs
     * after every lookup, so the getters never return null.
     */
    private void assertProperty(final IMESEquipmentProperty prop, final String typeOfProperty) {
        if (prop == null) {
            throw new MESRuntimeException("Property of type/purpose " + typeOfProperty + " is missing on scale " + eqm.getIdentifier());
        }
    }
}
