/*
 * Keeps equipment requirement parameters grouped by non-blank BOE position in a multimap and
 * reports one error for each position that more than one parameter uses. The map is built from the
 * phases when the model is set. After that, graph changes (removed and added elements with their
 * descendants), parameter list changes and BOEPosition property changes update it step by step.
 * Any update that reports a change reruns check(), which rebuilds every message of this check from
 * the whole map. Incremental updates take added elements at any level, so after edits the map can
 * hold parameters of elements other than phases.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The BOE Position of equipment requirements must be unique within a recipe structure. If the same BOE Position is
 * filled on multiple equipment requirement parameters, an error is reported for them. Initially, only the equipment
 * requirement parameters of phases are collected.
 */
public class EquipmentRequirementParameterUniqueBOEPositionCheck extends AbstractRecipeStructureCheck
{
    /**
     * Package-visible message key for a position that is not unique; its arguments are the
     * position and the structure type's lower-case name.
     */
    static final String ERROR_MSG_POSITION_NOT_UNIQUE = "eqReqParameterBOEPositionNotUnique_ErrorMsg";

    /**
     * Maps each non-blank BOE position to the parameters that use it; blank or null positions are
     * never stored. Shared by every callback and by check().
     */
    private final MultiMap<String, IEquipmentRequirementParameter> mapBOEPositionToParameters = new MultiMap<String, IEquipmentRequirementParameter>();

    @Override
    public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
    {
        super.setRecipeStructureModel(recipeStructureModel);
        // Must follow super.setRecipeStructureModel, because initMap reads the model through
        // getRecipeStructureModel.
        initMap();
    }

    private void initMap()
    {
        // Clearing first drops entries that came from a previously set model.
        mapBOEPositionToParameters.clear();

        @SuppressWarnings("unchecked")
        final Collection<IRecipeElement> phases =
                (Collection<IRecipeElement>)(Collection<?>)getRecipeStructureModel().getAllElements(HierarchyLevel.PHASE);

        for (IRecipeElement phase : phases)
        {
            @SuppressWarnings({ "cast", "unchecked" })
            final List<IEquipmentRequirementParameter> equipmentParameters =
                    (List<IEquipmentRequirementParameter>)(List<? extends IParameter>)phase.getParameters(ParameterType.EQUIPMENT_REQUIREMENT);
            for (IEquipmentRequirementParameter equipmentParameter : equipmentParameters)
            {
                final String boePosition = equipmentParameter.getBOEPosition();
                if (StringUtils.isNotBlank(boePosition))
                {
                    mapBOEPositionToParameters.add(boePosition, equipmentParameter);
                }
            }
        }
    }

    @Override
    public void checkRecipeStructureModelCompletely()
    {
        check();
    }

    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
    {
        boolean changed = false;

        @SuppressWarnings("unchecked")
        final Collection<IRecipeElement> allRemovedElements =
                (Collection<IRecipeElement>)(Collection<?>)event.getRemovedElementsIncludingTheirDescendants();
        // Removals are applied before additions. Each call stands to the left of ||, so it runs
        // even when changed is already true.
        for (IRecipeElement removedElement : allRemovedElements)
        {
            @SuppressWarnings({ "cast", "unchecked" })
            final List<IEquipmentRequirementParameter> equipmentParameters =
            (List<IEquipmentRequirementParameter>)(List<? extends IParameter>)removedElement.getParameters(ParameterType.EQUIPMENT_REQUIREMENT);
            for (IEquipmentRequirementParameter equipmentParameter : equipmentParameters)
            {
                final String boePosition = equipmentParameter.getBOEPosition();
                if (StringUtils.isNotBlank(boePosition))
                {
                    changed = mapBOEPositionToParameters.remove(boePosition, equipmentParameter) || changed;
                }
            }
        }

        @SuppressWarnings("unchecked")
        final Collection<IRecipeElement> allAddedElements =
                (Collection<IRecipeElement>)(Collection<?>)event.getAddedElementsIncludingTheirDescendants();
        for (IRecipeElement addedElement : allAddedElements)
        {
            @SuppressWarnings({ "cast", "unchecked" })
            final List<IEquipmentRequirementParameter> equipmentParameters =
            (List<IEquipmentRequirementParameter>)(List<? extends IParameter>)addedElement.getParameters(ParameterType.EQUIPMENT_REQUIREMENT);
            for (IEquipmentRequirementParameter equipmentParameter : equipmentParameters)
            {
                final String boePosition = equipmentParameter.getBOEPosition();
                if (StringUtils.isNotBlank(boePosition))
                {
                    changed = mapBOEPositionToParameters.add(boePosition, equipmentParameter) || changed;
                }
            }
        }

        // Without a reported change, the existing messages stay as they are.
        if (changed)
        {
            check();
        }
    }

    @Override
    public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange)
    {
        boolean changed = false;
        // Parameter list changes of any other type leave the map and the messages untouched.
        if (parameterListChange.getParameterType().equals(ParameterType.EQUIPMENT_REQUIREMENT))
        {
            @SuppressWarnings("unchecked")
            final Collection<IEquipmentRequirementParameter> removedParameters =
                    (Collection<IEquipmentRequirementParameter>)(Collection<?>)parameterListChange.getRemovedParameters();
            for (IEquipmentRequirementParameter removedParameter : removedParameters)
            {
                final String boePosition = removedParameter.getBOEPosition();
                if (StringUtils.isNotBlank(boePosition))
                {
                    changed = mapBOEPositionToParameters.remove(boePosition, removedParameter) || changed;
                }
            }

            @SuppressWarnings("unchecked")
            final Collection<IEquipmentRequirementParameter> addedParameters =
                    (Collection<IEquipmentRequirementParameter>)(Collection<?>)parameterListChange.getAddedParameters();
            for (IEquipmentRequirementParameter addedParameter : addedParameters)
            {
                final String boePosition = addedParameter.getBOEPosition();
                if (StringUtils.isNotBlank(boePosition))
                {
                    changed = mapBOEPositionToParameters.add(boePosition, addedParameter) || changed;
                }
            }
        }

        if (changed)
        {
            check();
        }
    }

    @Override
    public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event)
    {
        final Object parameter = event.getSource();
        if (!(parameter instanceof IEquipmentRequirementParameter))
        {
            return;
        }

        final IEquipmentRequirementParameter equipmentParameter = (IEquipmentRequirementParameter)parameter;

        boolean changed = false;
        // Moves the parameter from the old key to the new key. Example: "A" to "B" removes it
        // under A, adds it under B and rechecks. Blank to blank changes nothing. Unlike the other
        // callbacks, changed is set here whether or not the map reports a change.
        if (event.getPropertyName().equals("BOEPosition"))
        {
            // The casts require old and new values to be String or null.
            final String oldBoePosition = (String)event.getOldValue();
            if (StringUtils.isNotBlank(oldBoePosition))
            {
                mapBOEPositionToParameters.remove(oldBoePosition, equipmentParameter);
                changed = true;
            }

            final String newBoePosition = (String)event.getNewValue();
            if (StringUtils.isNotBlank(newBoePosition))
            {
                mapBOEPositionToParameters.add(newBoePosition, equipmentParameter);
                changed = true;
            }
        }

        if (changed)
        {
            check();
        }
    }

    protected void check()
    {
        // Removes all of this check's messages before re-reporting, so a position that has become
        // unique loses its error.
        getCheckMessagesModel().removeAll(this);

        final Set<String> boePositions = mapBOEPositionToParameters.keySet();
        for (String boePosition : boePositions)
        {
            final Collection<IEquipmentRequirementParameter> equipmentParametersWithBOEPosition =
                    mapBOEPositionToParameters.get(boePosition);
            if (equipmentParametersWithBOEPosition.size() > 1)
            {
                // The parameters are copied into a new list, and that list is what gets handed to
                // the message model.
                final Collection<IEquipmentRequirementParameter> nonUniqueParameters =
                        new ArrayList<IEquipmentRequirementParameter>();
                for (IEquipmentRequirementParameter equipmentParameter : equipmentParametersWithBOEPosition)
                {
                    nonUniqueParameters.add(equipmentParameter);
                }
                if (nonUniqueParameters.size() > 1)
                {
                    reportNonUniqueBOEPosition(boePosition, nonUniqueParameters);
                }
            }
        }
    }

    protected void reportNonUniqueBOEPosition(String boePosition,
            Collection<IEquipmentRequirementParameter> equipmentParametersWithBOEPosition)
    {
        // The single message is attached to the lowest common ancestor of all parameters that
        // share the position.
        IRecipeElement lowestCommonAncestor =
                AbstractRecipeStructureParameterCheck.getLowestCommonAncestor(equipmentParametersWithBOEPosition);
        @SuppressWarnings("hiding")
        String localizedName =
                HierarchyLevelAndStructureTypeTraits.getLocalizedName(getRecipeStructureModel().getStructureType(),
                        HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
        String errorMessage = getLocalizedMessage(ERROR_MSG_POSITION_NOT_UNIQUE, new Object[] { boePosition,
                localizedName });
        final CheckMessageLevel checkMessageLevel = CheckMessageLevel.ERROR;
        final String checkMessageType = "0088RS";
        // Lists every parameter sharing the position and names the BOEPosition property, with
        // level ERROR and type 0088RS.
        getCheckMessagesModel().addParameterRelatedMessage(errorMessage, checkMessageType, checkMessageLevel,
                lowestCommonAncestor, ParameterType.EQUIPMENT_REQUIREMENT, equipmentParametersWithBOEPosition,
                "BOEPosition", this);
    }

    /**
     * Returns the map field itself; changes made through it do not trigger check().
     */
    protected MultiMap<String, IEquipmentRequirementParameter> getMapBOEPositionToParameters()
    {
        return mapBOEPositionToParameters;
    }

}
