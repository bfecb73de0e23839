/*
 * Operation-level building block template stored in an AT row through the generated superclass.
 * The generic template accessors map onto that row: the name is the operation library name,
 * validity is the recipe-structure-valid flag, the customized building block is the white-box
 * operation, and allowed usage types are stored as a Long bit set. The name, validity and
 * usage-type setters fire property change events, so listeners see those edits.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedOperationLib;

import java.util.Set;

public class MESOperationLib extends MESGeneratedOperationLib implements IMESOperationLib {

    public MESOperationLib(long key) {
        super(key);
    }

    /**
     * Used by copy(): after the superclass copies the source, the copy is marked non-internal and
     * runs LibraryEntityHelper.init again.
     */
    public MESOperationLib(MESOperationLib source) {
        super(source);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    public MESOperationLib(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Writes the new-template defaults: custom building block type, not weigh-and-dispense, not
     * internal and the default usage bit set. The bit set goes through
     * super.setAllowedUsageTypesSet, so the overriding setter below fires no "allowedUsageTypes"
     * event during construction.
     */
    public MESOperationLib() {
        setBbType(BB_TYPE_CUSTOM_VALUE);
        setIsWeighAndDispense(Boolean.FALSE);
        setInternal(false);
        super.setAllowedUsageTypesSet(BuildingBlockUsageType.getDefaultBitSet());
        LibraryEntityHelper.init(this);
    }

    @Override
    public IBuildingBlockTemplate copy() {
        return new MESOperationLib(this);
    }


    /**
     * Generic accessors for the name of the building block template, mapped to
     * the operation library name.
     */

    @Override
    public String getName() {
        return getOperationLibName();
    }

    @Override
    public void setName(String newName) {
        setOperationLibName(newName);
    }

    /**
     * Overridden setter for OperationLibName which fires
     * a property change event for the building block name.
     */
    @Override
    public void setOperationLibName(String newName) {
        // The old name is read before the superclass write so the event carries the previous
        // value.
        String oldName = getName();
        super.setOperationLibName(newName);
        pcs.firePropertyChange("name", oldName, newName);
    }


    @Override
    public HierarchyLevel getHierarchyLevel() {
        return HierarchyLevel.OPERATION;
    }


    public void setValid(boolean isStructureValid) {
        // The event fires only on a real change, judged by isValid. A stored null counts as false,
        // so setting false over null fires nothing.
        boolean isPrevValid = isValid();
        setIsRecipeStructureValid(isStructureValid);

        if (isStructureValid != isPrevValid) {
            pcs.firePropertyChange("valid", isPrevValid, isStructureValid);
        }
    }

    @Override
    public boolean isValid() {
        // Null-safe: both a null flag and FALSE yield false.
        return Boolean.TRUE.equals(getIsRecipeStructureValid());
    }


    @Override
    public IMESOperation getCustomizedBuildingBlock() {
        return getWhiteBoxBB();
    }

    @Override
    public void setCustomizedBuildingBlock(IRecipeEntity customizedBB) {
        // Null is accepted and clears the white-box operation. Any other non-operation entity
        // throws before anything is stored.
        if (customizedBB != null && !(customizedBB instanceof IMESOperation)) {
            throw new MESRuntimeException("Operation library expects an operation as customized building block!");
        }
        setWhiteBoxBB((IMESOperation) customizedBB);
    }

    @Override
    @SuppressWarnings("PMD.UselessOverridingMethod")
    public final Long getAllowedUsageTypesSet() {
        return super.getAllowedUsageTypesSet();
    }

    @Override
    public final void setAllowedUsageTypesSet(Long newAllowedUsageTypesSet) {
        // The old value is decoded before the write, so the event compares the old and new
        // usage-type sets rather than the raw Longs.
        Set<BuildingBlockUsageType> oldValue = getAllowedUsageTypes();
        super.setAllowedUsageTypesSet(newAllowedUsageTypesSet);
        firePropertyChange("allowedUsageTypes", oldValue, getAllowedUsageTypes());
    }

    @Override
    public final Set<BuildingBlockUsageType> getAllowedUsageTypes() {
        return BuildingBlockUsageType.getUsageTypesFromBitSet(getAllowedUsageTypesSet());
    }

    @Override
    public final void setAllowedUsageTypes(Set<BuildingBlockUsageType> newValue) {
        // Encodes the set into a bit set and goes through the event-firing setter above.
        setAllowedUsageTypesSet(BuildingBlockUsageType.getBitSetFromUsageTypes(newValue));
    }
}
