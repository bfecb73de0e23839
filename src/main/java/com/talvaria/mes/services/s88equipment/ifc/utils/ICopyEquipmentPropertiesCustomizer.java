package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.Set;

/**
 * Interface to customize how equipment properties of a source object are copied to a copy of the source object.
 *
 */
public interface ICopyEquipmentPropertiesCustomizer {

    /**
     * Custom implementations call also {@link EquipmentPropertyHelper#modifyColumnsDoNotCopy(Set, IMESEquipmentProperty)}
     * (maybe with different parameters) and modify the results with their own column names.
     *
     * @param defaultColumnsDoNotCopy the columns which must not be copied
     * @param sourceProperty a source equipment property that comes from the configuration data set or from the runtime data set
     *
     * @return the set of columns that must not be copied
     */
    public Set<String> modifyColumnsDoNotCopy(final Set<String> defaultColumnsDoNotCopy, final IMESEquipmentProperty<?> sourceProperty);

}
