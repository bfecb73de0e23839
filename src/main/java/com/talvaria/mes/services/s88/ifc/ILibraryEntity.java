package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.List;

/**
 * This interface defines the logic for managing {@link ILibraryEntity}
 */
public interface ILibraryEntity extends IBuildingBlockTemplate, IS88RootEntity, IMESLockable {

    /**
     * @return outputDescriptors (result of the getOutputDescriptor() query).
     */
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors();

    /**
     * @return <code>true</code> if the entities derived from this one have dynamic outputs.
     */
    public boolean haveDerivedEntitiesDynamicOutputs();

    /**
     * @return the found minimum of possible outputs for materialInputs (as configured at the descriptor of this building block)
     */
    public Long getMaterialInputMinimum();

    /**
     * @return the found maximum of possible outputs for materialInputs (as configured at the descriptor of this building block)
     */
    public Long getMaterialInputMaximum();

    /**
     * @return the found minimum of possible outputs for materialOutputs (as configured at the descriptor of this building block)
     */
    public Long getMaterialOutputMinimum();

    /**
     * @return the found maximum of possible outputs for materialOutputs (as configured at the descriptor of this building block)
     */
    public Long getMaterialOutputMaximum();

    /**
     * @return the found minimum of possible outputs for eqmRequirements (as configured at the descriptor of this building block)
     */
    public Long getEqmRequirementMinimum();

    /**
     * @return the found maximum of possible outputs for eqmRequirements (as configured at the descriptor of this building block)
     */
    public Long getEqmRequirementMaximum();

    /**
     * @return <code>true</code> if the entity has exceptions.
     */
    public boolean hasExceptions();
}
