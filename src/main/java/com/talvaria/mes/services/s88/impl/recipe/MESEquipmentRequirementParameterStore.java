/*
 * Holds the equipment requirement parameters of one recipe or library entity, on top of the shared
 * parameter store base class. Parameters are read from the database by matching their
 * X_buildingBlockKey and X_buildingBlockType columns against the owner. Before saving, each
 * parameter gets the owner's key and simple class name stamped into those same two fields, so
 * loading and saving depend on the same pair. Owners below or above phase level report the store
 * as always empty. A static batch loader reads the parameters of several entities in one call and
 * groups them by entity identifier.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class MESEquipmentRequirementParameterStore extends MESAbstractParameterStore<IMESEquipmentReqParameter>
{
    public MESEquipmentRequirementParameterStore(IParameterizableEntity owner, IPropertyChangeSupport propertyChangeSupport)
    {
        super(owner, propertyChangeSupport);
    }

    @Override
    protected String getParameterListCountPropertyName()
    {
        // The base store uses this as the property name for changes to the list's count, so
        // anything listening for it depends on this exact string.
        return "equipmentRequirementParametersDelta";
    }

    @Override
    protected boolean isAlwaysEmpty()
    {
        // Only phase-level owners carry equipment requirement parameters. Every other hierarchy
        // level returns true here.
        return getOwner().getHierarchyLevel() != HierarchyLevel.PHASE;
    }

    @Override
    protected Collection<IMESEquipmentReqParameter> getParametersFromDB()
    {
        return getEquipmentRequirementParametersFromDB(getOwner());
    }

    private static Collection<IMESEquipmentReqParameter> getEquipmentRequirementParametersFromDB(final IParameterizableEntity inParameterizableEntity)
    {
        // Runs the batch loader with a one-element list, then takes this entity's entry out of the
        // grouped result by its identifier.
        return getEquipmentRequirementParametersFromDB(Collections.singletonList(inParameterizableEntity))
                .get(RecipeParameterHelper.createEntityIdentifier(inParameterizableEntity));
    }

    static MultiMap<RecipeEntityIdentifier, IMESEquipmentReqParameter> getEquipmentRequirementParametersFromDB(
            final List<? extends IParameterizableEntity> inParameterizableEntities)
    {
        Map dependentObjectsBySoftlink;
        try
        {
            // Looks up MESEquipmentReqParameter rows whose X_buildingBlockKey and
            // X_buildingBlockType point at one of the given entities. These are the two fields
            // that prepareParameterForSaving fills.
            dependentObjectsBySoftlink = RecipeEntityHelper.getDependentObjectsBySoftlink(MESEquipmentReqParameter.class,
                    inParameterizableEntities, "X_buildingBlockKey", "X_buildingBlockType");
        }
        catch (DatasweepException e)
        {
            // The checked DatasweepException is wrapped, with the original as cause, in an
            // unchecked MESRuntimeException. Callers of both loaders therefore declare no checked
            // exception.
            throw new MESRuntimeException("Error when reading equipment requirement parameters of "
                    + "recipe- or library-entities", e);
        }
        // Regroups the raw lookup result into a MultiMap keyed by RecipeEntityIdentifier, so
        // several entities can be served by one query.
        return mapDatabaseData(dependentObjectsBySoftlink);
    }

    @Override
    protected void prepareParameterForSaving(final IMESEquipmentReqParameter parameter)
    {
        // The key and the type string together form the soft link the batch loader matches on.
        parameter.setBuildingBlockKey(getOwner().getKey());
        // The stored type is the simple name of the owner's runtime class, not of a declared
        // interface.
        parameter.setBuildingBlockType(getOwner().getClass().getSimpleName());
    }

    public IMESEquipmentReqParameter addParameter(final IMESS88EquipmentClass inS88EquipmentClass)
    {
        // A null equipment class is rejected before any parameter is created, so the store is left
        // unchanged.
        if (inS88EquipmentClass == null)
        {
            throw new IllegalArgumentException("equipment class for equipment requirement parameter is null.");
        }
        final IMESEquipmentReqParameter parameter = new MESEquipmentReqParameter();
        // The new parameter is linked to the owner before it is bound to the equipment class and
        // added to the store. The caller receives the same instance that the store now holds.
        prepareParameterForSaving(parameter);
        parameter.setS88EquipmentClass(inS88EquipmentClass);
        addParameter(parameter);
        return parameter;
    }
}
