/*
 * Wraps the generated unit procedure library row like the other library templates, keeping the
 * customized unit procedure in the white box BB field. It also holds the allowed usage types as a
 * Long bit set, exposed both raw and as a set of BuildingBlockUsageType. Every change goes through
 * setAllowedUsageTypesSet, which fires one allowedUsageTypes event with the old and new sets.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedUnitProcedureLib;

import java.util.Set;

/**
 * Unit-procedure-level building block template. The generic name maps to the unit procedure
 * library name, and the customized building block must be a unit procedure.
 */
public class MESUnitProcedureLib extends MESGeneratedUnitProcedureLib implements IMESUnitProcedureLib {

    public MESUnitProcedureLib(long key) {
        super(key);
    }

    /**
     * A copy is never marked internal, whatever the source was, and is initialised again through
     * LibraryEntityHelper.
     */
    public MESUnitProcedureLib(MESUnitProcedureLib source) {
        super(source);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    public MESUnitProcedureLib(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESUnitProcedureLib() {
        // A new template defaults to a custom type that is not weigh-and-dispense, is not internal
        // and has the default usage types.
        setBbType(BB_TYPE_CUSTOM_VALUE);
        setIsWeighAndDispense(Boolean.FALSE);
        setInternal(false);
        // Calls the super setter directly, so setting the default bit set in the constructor fires
        // no allowedUsageTypes event.
        super.setAllowedUsageTypesSet(BuildingBlockUsageType.getDefaultBitSet());
        LibraryEntityHelper.init(this);
    }

    @Override
    public IBuildingBlockTemplate copy() {
        return new MESUnitProcedureLib(this);
    }

    @Override
    public String getName() {
        return getUnitProcedureLibName();
    }

    @Override
    public void setName(String newName) {
        setUnitProcedureLibName(newName);
    }

    /**
     * Overridden setter for UnitProcedureLibName which fires a property change event for the
     * building block name.
     */
    @Override
    public void setUnitProcedureLibName(String newName) {
        // The old name must be read before the super setter, because afterwards getName would
        // already return newName.
        String oldName = getName();
        super.setUnitProcedureLibName(newName);
        pcs.firePropertyChange("name", oldName, newName);
    }

    @Override
    public HierarchyLevel getHierarchyLevel() {
        return HierarchyLevel.UNIT_PROCEDURE;
    }

    public void setValid(boolean isStructureValid) {
        // Only a real change of validity fires the valid event, and a null stored flag counts as
        // invalid.
        boolean isPrevValid = isValid();
        setIsRecipeStructureValid(isStructureValid);

        if (isStructureValid != isPrevValid) {
            pcs.firePropertyChange("valid", isPrevValid, isStructureValid);
        }
    }

    @Override
    public boolean isValid() {
        return Boolean.TRUE.equals(getIsRecipeStructureValid());
    }

    @Override
    public IMESUnitProcedure getCustomizedBuildingBlock() {
        return getWhiteBoxBB();
    }

    @Override
    public void setCustomizedBuildingBlock(IRecipeEntity customizedBB) {
        // Null clears the white box BB; anything that is not a unit procedure throws first.
        if (customizedBB != null && !(customizedBB instanceof IMESUnitProcedure)) {
            throw new MESRuntimeException("Unit procedure library expects a unit procedure as customized building block!");
        }
        setWhiteBoxBB((IMESUnitProcedure) customizedBB);
    }

    @Override
    @SuppressWarnings("PMD.UselessOverridingMethod")
    public final Long getAllowedUsageTypesSet() {
        // Final, like the other usage type accessors, so subclasses cannot override how the bit
        // set is read.
        return super.getAllowedUsageTypesSet();
    }

    @Override
    public final void setAllowedUsageTypesSet(Long newAllowedUsageTypesSet) {
        // The old value is taken as a set before the write, so listeners receive sets and not raw
        // Longs on both sides of the change.
        Set<BuildingBlockUsageType> oldValue = getAllowedUsageTypes();
        super.setAllowedUsageTypesSet(newAllowedUsageTypesSet);
        firePropertyChange("allowedUsageTypes", oldValue, getAllowedUsageTypes());
    }

    @Override
    public final Set<BuildingBlockUsageType> getAllowedUsageTypes() {
        // Decoded from the stored Long on every call; nothing caches the set.
        return BuildingBlockUsageType.getUsageTypesFromBitSet(getAllowedUsageTypesSet());
    }

    @Override
    public final void setAllowedUsageTypes(Set<BuildingBlockUsageType> newValue) {
        // Encodes the set to a Long and routes it through setAllowedUsageTypesSet, so this path
        // fires the same event.
        setAllowedUsageTypesSet(BuildingBlockUsageType.getBitSetFromUsageTypes(newValue));
    }
}
