/*
 * Wraps one equipment property type object and exposes its identifier, its descriptions and its
 * implementing class name. Each value is read from the wrapped object on every call instead of
 * being stored. The holder reports EQM_PROPERTY_TYPE as its type, has no referenced or related
 * holders and allows removal. After a save it marks itself read-only.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentPropertyTypeDataHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is the data holder class for equipment property type objects. The data holder holds
 * 'IMESEquipmentPropertyType' objects.
 *
 */
public abstract class EquipmentPropertyTypeDataHolder extends AbstractEquipmentDataHolder<IMESEquipmentPropertyType>
                                                      implements IEquipmentPropertyTypeDataHolder {

    public EquipmentPropertyTypeDataHolder(IMESEquipmentPropertyType eqmPropertyType) {
        super(eqmPropertyType);
    }

    @Override
    public IEquipmentObjectType getObjectType() {
        return EquipmentObjectType.EQM_PROPERTY_TYPE;
    }

    @Override
    public String getIdentifier() {
        return getObject().getIdentifier();
    }

    @Override
    public String getDescription() {
        return getObject().getDescription();
    }

    @Override
    public String getShortDescription() {
        return getObject().getShortDescription();
    }

    /**
     * The value comes straight from the wrapped object; getShortTechnicalClassName treats a null
     * or empty value the same way.
     */
    public String getTechnicalClassName() {
        return getObject().getClassName();
    }

    public String getShortTechnicalClassName() {
        if (StringUtils.isEmpty(getTechnicalClassName())) {
            return "";
        }

        // The dot has to be escaped because split takes a regular expression. The last segment is
        // kept, so "com.example.Foo" gives "Foo", and a name without dots is returned whole.
        String[] classTerms = getTechnicalClassName().split("\\.");
        return classTerms[classTerms.length - 1];
    }

    @Override
    public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders() {
        return Collections.emptyList();
    }

    @Override
    public List<IMasterDataHolder> getRelatedObjects() {
        return Collections.emptyList();
    }

    @Override
    public boolean isRemoveEnabled() {
        return true;
    }

    @Override
    protected void afterSave() {
        // The superclass bookkeeping runs first, then the holder is locked, which matches
        // EQM_PROPERTY_TYPE reporting its instances as not editable.
        super.afterSave();
        // a saved property type is read-only
        setReadOnly(true);
    }

    @Override
    public String toString() {
        // getShortTechnicalClassName calls getTechnicalClassName again, so each call of this
        // method queries the wrapped object several times.
        return "[equipment property type holder: identifier= " + getIdentifier() + ", dbKey=" + getDBKey() + // NOSONAR
               ", object type=" + getObjectType() + // NOSONAR
               ", identifier=" + getIdentifier() + // NOSONAR
               ", short desc=" + getShortDescription() + // NOSONAR
               ", desc=" + getDescription() + // NOSONAR
               ", technical class name=" + getTechnicalClassName() + " (" + getShortTechnicalClassName() + ") ]"; // NOSONAR
    }

}
