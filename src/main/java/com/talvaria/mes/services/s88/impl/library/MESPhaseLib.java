/*
 * Wraps the generated phase library row so that the name, validity and customized building block
 * accessors read and write generated fields and report changes through pcs. The dynamic parameter
 * check asks the library service for class assignments, and the output queries pass the stored
 * output class name to MESRtPhaseOutput.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedPhaseLib;

import java.util.List;

/**
 * Phase-level building block template. The generic name maps to the phase library name, the
 * customized building block must be a phase, and the outputs come from the runtime phase output
 * class. A phase has no workflow, so a phase library is never a white box building block.
 */
public class MESPhaseLib extends MESGeneratedPhaseLib implements IMESPhaseLib {

    /**
     * The key and ATRow constructors load existing rows; unlike the no-argument constructor they
     * apply no defaults and skip LibraryEntityHelper.init.
     */
    public MESPhaseLib(long key) {
        super(key);
    }

    /**
     * A copy is never marked internal, whatever the source was, and is initialised again through
     * LibraryEntityHelper.
     */
    public MESPhaseLib(MESPhaseLib source) {
        super(source);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    public MESPhaseLib(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESPhaseLib() {
        // A new template defaults to a custom type that is not internal.
        setBbType(BB_TYPE_CUSTOM_VALUE);
        setInternal(false);
        LibraryEntityHelper.init(this);
    }

    @Override
    public IBuildingBlockTemplate copy() {
        return new MESPhaseLib(this);
    }

    @Override
    public String getName() {
        return getPhaseLibName();
    }

    @Override
    public void setName(String newName) {
        setPhaseLibName(newName);
    }

    /**
     * Overridden setter for PhaseLibName which fires a property change event for the building
     * block name.
     */
    @Override
    public void setPhaseLibName(String newName) {
        // The old name is read before the super setter runs; read afterwards, it would equal
        // newName and the event would carry no change.
        String oldName = getName();
        super.setPhaseLibName(newName);
        pcs.firePropertyChange("name", oldName, newName);
    }

    /**
     * A custom phase library keeps the name of the library it was derived from; a standard one is
     * its own origin.
     */
    @Override
    public String getPhaseLibNameDerivedFrom() {
        // Example: a custom library derived from a library named Dose returns Dose, while a
        // standard library named Dose returns its own name.
        return isCustomBuildingBlock() ? getDerivedFromName() : getPhaseLibName();
    }

    /**
     * Dynamic process parameters can only be added from the dynamic parameter classes assigned to
     * this phase library.
     */
    @Override
    public boolean supportsDynamicProcessParameters() {
        try {
            final IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
            // Returns true as soon as one assignment exists; an empty list means the phase accepts
            // no dynamic process parameters.
            return !libraryService.getDynamicParameterClassAssignmentsOfPhaseLibEntry(this).isEmpty();
        } catch (DatasweepException e) {
            // The checked exception becomes an unchecked one whose message names the phase
            // building block.
            throw new MESRuntimeException("retrieving the dynamic parameter classes of phase BB <" + getName() + "> failed");
        }
    }

    @Override
    public HierarchyLevel getHierarchyLevel() {
        return HierarchyLevel.PHASE;
    }

    public void setValid(boolean isStructureValid) {
        // Previous validity is read first so that the valid event fires only on a real change,
        // e.g. false to true, and not when the same value is set again.
        boolean isPrevValid = isValid();
        setIsRecipeStructureValid(isStructureValid);

        if (isStructureValid != isPrevValid) {
            pcs.firePropertyChange("valid", isPrevValid, isStructureValid);
        }
    }

    @Override
    public boolean isValid() {
        // A null stored flag counts as not valid.
        return Boolean.TRUE.equals(getIsRecipeStructureValid());
    }

    @Override
    public Boolean getIsWhiteBoxBB() {
        return Boolean.FALSE;
    }

    @Override
    public void setIsWhiteBoxBB(Boolean isWhiteBoxBB) {
        // a phase library is never a white box building block (see getIsWhiteBoxBB)
    }

    @Override
    public IMESPhase getCustomizedBuildingBlock() {
        // Unlike the procedure and unit procedure libraries, this one keeps the customized phase
        // in the custom BB field rather than in a white box field.
        return getCustomBB();
    }

    @Override
    public void setCustomizedBuildingBlock(IRecipeEntity customizedBB) {
        // Null passes the check and clears the field; any other entity that is not a phase is
        // rejected before anything is stored.
        if (customizedBB != null && !(customizedBB instanceof IMESPhase)) {
            throw new MESRuntimeException("Phase library expects a phase as customized building block!");
        }
        setCustomBB((IMESPhase) customizedBB);
    }

    @Override
    public boolean hasExceptions() {
        return Boolean.TRUE.equals(getHasExceptions());
    }

    @Override
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        // Descriptors are looked up on each call from the runtime phase output class name, so
        // changing that name changes the result.
        return MESRtPhaseOutput.getStaticOutputDescriptorsForClass(getRtPhaseOuputClassName());
    }

    @Override
    public boolean haveDerivedEntitiesDynamicOutputs() {
        // Answers for derived entities by asking the stored output class whether it has dynamic
        // output descriptors.
        return MESRtPhaseOutput.hasOutputClassDynamicOutputDescriptors(getRtPhaseOuputClassName());
    }
}
