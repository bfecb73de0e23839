/*
 * Keeps the capability parameters of one parameterizable entity, ordered by the position of each
 * parameter's capability in the recipe service's capability list. Parameters are read from the
 * database by softlink on the building block key and type columns and sorted on population. New
 * parameters are inserted at the sorted position found by binary search. Before a parameter is
 * added, it and each of its children are given the owner's key and class simple name. Owners above
 * unit procedure level always have an empty store.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class MESCapabilityParameterStore extends MESAbstractParameterStore<IMESCapabilityParameter>
{
    /**
     * Compares by capability order only, so two parameters of the same capability compare as
     * equal.
     */
    private static final Comparator<IMESCapabilityParameter> PARAMETER_COMPARATOR = new MESCapabilityParameterComparator();

    public MESCapabilityParameterStore(final IParameterizableEntity owner, final IPropertyChangeSupport changeEventTarget)
    {
        super(owner, changeEventTarget);
    }

    @Override
    protected String getParameterListCountPropertyName()
    {
        return "capabilityParametersDelta";
    }

    @Override
    protected boolean isAlwaysEmpty()
    {
        // Owners whose hierarchy level is above unit procedure report an always-empty store.
        return getOwner().getHierarchyLevel().isAbove(HierarchyLevel.UNIT_PROCEDURE);
    }

    @Override
    protected Collection<IMESCapabilityParameter> getParametersFromDB()
    {
        return getCapabilityParametersFromDB(getOwner());
    }

    private static Collection<IMESCapabilityParameter> getCapabilityParametersFromDB(final IParameterizableEntity owner)
    {
        // Runs the batch read for a one-owner list and picks that owner's entry from the multimap
        // by its entity identifier.
        return getCapabilityParametersFromDB(Collections.singletonList(owner)).get(
                RecipeParameterHelper.createEntityIdentifier(owner));
    }

    static MultiMap<RecipeEntityIdentifier, IMESCapabilityParameter> getCapabilityParametersFromDB(
            List<? extends IParameterizableEntity> entities)
    {
        Map capabilityParametersFromDB;
        try
        {
            // Batch read for many entities at once, matching parameters to owners through the
            // softlink columns X_buildingBlockKey and X_buildingBlockType; a read failure becomes
            // a runtime exception.
            capabilityParametersFromDB = RecipeEntityHelper.getDependentObjectsBySoftlink(MESCapabilityParameter.class,
                    entities, "X_buildingBlockKey", "X_buildingBlockType");
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when reading capability parameters of recipe- or library-entity", e);
        }
        return mapDatabaseData(capabilityParametersFromDB);
    }

    @Override
    protected void prepareForPopulation(final List<IMESCapabilityParameter> populatedParameters)
    {
        super.prepareForPopulation(populatedParameters);

        // Sorts after the base preparation so stored parameters are in capability order, which the
        // binary search in getIndexForAddition depends on.
        Collections.sort(populatedParameters, PARAMETER_COMPARATOR);
    }

    public IMESCapabilityParameter addParameter(IRecipeEntityCapability capability)
    {
        if (capability == null)
        {
            throw new IllegalArgumentException("capability for capability parameter is null."); // $NON-NLS-1$
        }
        IMESCapabilityParameter newParameter = new MESCapabilityParameter();
        // Setting the capability also builds the new parameter's attribute children, and
        // prepareParameterForSaving then stamps them with the owner's key.
        newParameter.setCapability(capability);
        this.prepareParameterForSaving(newParameter);
        addParameter(newParameter);
        return newParameter;
    }

    @Override
    protected int getIndexForAddition(final IMESCapabilityParameter parameterToAdd,
            final List<IMESCapabilityParameter> currentParameters)
    {
        // Binary search against the comparator, so currentParameters must already be in capability
        // order.
        return CollectionUtility.binaryLocateSuccessor(currentParameters, parameterToAdd, PARAMETER_COMPARATOR);
    }

    @Override
    protected void prepareParameterForSaving(final IMESCapabilityParameter newParameter)
    {
        // The owner key and the owner's class simple name are written before the capability check,
        // so a parameter without a capability is already stamped when the exception is thrown.
        newParameter.setBuildingBlockKey(getOwner().getKey());
        newParameter.setBuildingBlockType(getOwner().getClass().getSimpleName());
        if (StringUtils.isEmpty(newParameter.getCapabilityIdentifier()))
        {
            throw new IllegalStateException("capability not set");
        }
        prepareChildrenForSaving(newParameter);
    }

    private void prepareChildrenForSaving(final IMESCapabilityParameter parameter)
    {
        for (IMESCapabilityParameterChild child : parameter.getChildren())
        {
            prepareChildForSaving(child);
            // Each child is stamped with the owner's data and then pointed back at the parameter.
            child.setCapabilityParameter(parameter);
        }
    }

    private void prepareChildForSaving(IMESCapabilityParameterChild child)
    {
        child.setBuildingBlockKey(getOwner().getKey());
        child.setBuildingBlockType(getOwner().getClass().getSimpleName());
    }

    private static class MESCapabilityParameterComparator implements Comparator<IMESCapabilityParameter>
    {
        private static final Comparator<IRecipeEntityCapability> CAPABILITY_COMPARATOR = CollectionUtility
                .createElementByIndexComparator(ServiceFactory.getService(IS88RecipeService.class).getCapabilities());

        @Override
        public int compare(final IMESCapabilityParameter parameter1, final IMESCapabilityParameter parameter2)
        {
            return CAPABILITY_COMPARATOR.compare(parameter1.getCapability(), parameter2.getCapability());
        }
    };
}
