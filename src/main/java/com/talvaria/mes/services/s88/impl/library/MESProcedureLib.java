/*
 * Wraps the generated procedure library row: the generic name and validity map to generated fields
 * and report changes through pcs, and the customized procedure is stored in the white box BB
 * field. Copies go through the copy constructor, which clears the internal flag.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedProcedureLib;

/**
 * Procedure-level building block template. The generic name maps to the procedure library name,
 * and the customized building block must be a procedure. Only the entity usage type applies.
 */
public class MESProcedureLib extends MESGeneratedProcedureLib implements IMESProcedureLib {

    /**
     * The key and ATRow constructors load existing rows and apply no defaults or init.
     */
    public MESProcedureLib(long key) {
        super(key);
    }

    /**
     * A copy is never marked internal, whatever the source was, and is initialised again through
     * LibraryEntityHelper.
     */
    public MESProcedureLib(MESProcedureLib source) {
        super(source);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    public MESProcedureLib(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESProcedureLib() {
        // A new template defaults to a custom type that is not internal.
        setBbType(BB_TYPE_CUSTOM_VALUE);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    @Override
    public IBuildingBlockTemplate copy() {
        return new MESProcedureLib(this);
    }

    @Override
    public String getName() {
        return getProcedureLibName();
    }

    @Override
    public void setName(String newName) {
        setProcedureLibName(newName);
    }

    /**
     * Overridden setter for ProcedureLibName which fires a property change event for the building
     * block name.
     */
    @Override
    public void setProcedureLibName(String newName) {
        // Reading the old name before the super setter is what lets the name event carry the
        // previous value.
        String oldName = getName();
        super.setProcedureLibName(newName);
        pcs.firePropertyChange("name", oldName, newName);
    }

    @Override
    public HierarchyLevel getHierarchyLevel() {
        return HierarchyLevel.PROCEDURE;
    }

    public void setValid(boolean isStructureValid) {
        // The valid event fires only when the flag actually flips, e.g. true to false; a null
        // stored flag counts as false, so setting false on a fresh row fires nothing.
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
    public IMESProcedure getCustomizedBuildingBlock() {
        // Reads the white box BB field, whereas the phase library uses its custom BB field for the
        // same role.
        return getWhiteBoxBB();
    }

    @Override
    public void setCustomizedBuildingBlock(IRecipeEntity customizedBB) {
        // Null clears the field; any entity that is not a procedure throws before the field
        // changes.
        if (customizedBB != null && !(customizedBB instanceof IMESProcedure)) {
            throw new MESRuntimeException("Procedure library expects a procedure as customized building block!");
        }
        setWhiteBoxBB((IMESProcedure) customizedBB);
    }
}
