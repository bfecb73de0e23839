/*
 * Checks that the packaging inventory levels on the master recipe root agree with those on every
 * OUT material parameter whose material equals the recipe's produced material. A full check
 * gathers these relevant parameters from all elements and validates each against the root's
 * packing levels through IPackagingLevelService. If at least one relevant parameter exists, it
 * then validates the root levels with an empty first argument. The listener methods remove
 * messages owned by this check and either recheck only the affected parameters or fall back to
 * checkRecipeStructureModelCompletely. Relevance is always judged against the produced material
 * currently held by the shared recipe structure model, and every message uses code "0052RS".
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MasterRecipePackagingInventoryLevelCheck extends AbstractMasterRecipeStructureAttributesCheck {

    /**
     * Key for the root element message; it is formatted with one argument, the string of levels
     * that have an inventory level defined.
     */
    public static final String ERROR_MSG_INVENTORY_LEVELS_NOT_CONSISTENT = "masterRecipeInvLevelsInconsistent_ErrorMsg";
    /**
     * Key for the parameter message; it is formatted with two arguments, the parent element's name
     * and the parameter's levels string.
     */
    public static final String ERROR_MSG_INVENTORY_LEVELS_MATERIAL_PARAMETER_NOT_CONSISTENT = "masterRecipeInvLevelsMatParamInconsistent_ErrorMsg"; //$NON-NLS-1$

    @Override
    protected boolean isRelevantStructurePropertyChange(PropertyChangeEvent propertyChangeEvent) {
        // A new produced material changes which parameters count as relevant, so it always
        // triggers a recheck.
        if (propertyChangeEvent.getPropertyName().equals("producedMaterial")) {
            return true;
        }
        // Otherwise the material parameter check decides which property changes concern inventory
        // levels.
        return MaterialParameterPackagingInventoryLevelCheck.isPackagingInventoryLevelRelatedChange(propertyChangeEvent);
    }

    @Override
    protected void checkMasterRecipeAttributes() {
        checkInventoryLevelsOfMasterRecipeAndMaterialParameters();
    }

    private void checkInventoryLevelsOfMasterRecipeAndMaterialParameters() {
        IMasterRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
        Collection<IMaterialParameter> relevantMaterialParameters = getRelevantMaterialParameters(recipeStructureModel.getAllElements());
        // Parameters are checked before the root-only validation, so any root messages from
        // failing parameters are added first.
        checkRelevantMaterialParameters(relevantMaterialParameters);
        // When no OUT parameter produces the recipe's material, the root levels are not validated
        // at all.
        if (relevantMaterialParameters.isEmpty()) {
            return;
        }
        // Validates the root levels on their own, with an empty list in place of a parameter's
        // levels; this can add a second root message besides those from failing parameters.
        if ( !getPackagingLevelService().validateInventoryLevel( Collections.emptyList(), recipeStructureModel.getPackingLevels())) {
            addRootElementRelatedErrorLocalizedMessage(ERROR_MSG_INVENTORY_LEVELS_NOT_CONSISTENT, MaterialParameterPackagingInventoryLevelCheck.gePackagingLevelsWithDefinedInventoryLevel(recipeStructureModel
                    .getPackingLevels()));
        }
    }

    /**
     * Flattens the relevant MATERIAL parameters of the given elements into one list in element
     * order; empty input gives an empty list.
     */
    private Collection<IMaterialParameter> getRelevantMaterialParameters(Collection<IRecipeElement> recipeElements) {
        List<IMaterialParameter> filteredParameters = new ArrayList<>();
        for (IRecipeElement csElement : recipeElements) {
            // The raw double cast re-types the parameter collection without any runtime check, so
            // its elements must really be IMaterialParameter.
            Iterator<IMaterialParameter> relevantMaterialParameters = filterRelevantMaterialParameters((Collection<IMaterialParameter>) (Collection) csElement.getParameters(ParameterType.MATERIAL)).iterator();
            while (relevantMaterialParameters.hasNext()) {
                IMaterialParameter next = relevantMaterialParameters.next();
                filteredParameters.add(next);
            }

        }
        return filteredParameters;
    }

    private Iterable<IMaterialParameter> filterRelevantMaterialParameters(Collection<IMaterialParameter> parameters) {
        // The stream is lazy, so the filter reads the produced material only when the result is
        // iterated.
        return IterationUtility.getStreamAsIterable(parameters.stream().filter((parameter) -> isOutParameterWithSameMaterialAsProducedMaterial(parameter)));
    }

    private boolean isOutParameterWithSameMaterialAsProducedMaterial(IMaterialParameter materialParameter) {
        // Only OUT parameters can carry the produced material.
        if (materialParameter.getSubType() != ParameterType.ParameterSubType.OUT) {
            return false;
        }
        // Objects.equals treats two nulls as equal, so with no produced material an OUT parameter
        // without material also counts as relevant.
        return Objects.equals(getRecipeStructureModel().getProducedMaterial(), materialParameter.getMaterial());
    }

    private void checkRelevantMaterialParameters(Iterable<IMaterialParameter> relevantParameters) {
        for (IMaterialParameter relevantMaterialParameter : relevantParameters) {
            checkRelevantMaterialParameter(relevantMaterialParameter);
        }
    }

    private boolean checkRelevantMaterialParameter(IMaterialParameter materialParameter) {
        // The parameter's levels are validated against the root's levels, not against other
        // parameters.
        boolean isValid = getPackagingLevelService().validateInventoryLevel(materialParameter.getPackingLevels(), getRecipeStructureModel().getPackingLevels());
        if (!isValid) {
            String rootPackagingLevels = MaterialParameterPackagingInventoryLevelCheck.gePackagingLevelsWithDefinedInventoryLevel(getRecipeStructureModel().getPackingLevels());
            String parameterPackagingLevels = MaterialParameterPackagingInventoryLevelCheck.gePackagingLevelsWithDefinedInventoryLevel(materialParameter.getPackingLevels());

            // Messages are added only for non-empty level strings; an invalid result whose strings
            // are empty adds nothing but still returns false.
            if (StringUtilsEx.isNotEmpty(rootPackagingLevels)) {
                addRootElementRelatedErrorLocalizedMessage(ERROR_MSG_INVENTORY_LEVELS_NOT_CONSISTENT, rootPackagingLevels);
            }
            if (StringUtilsEx.isNotEmpty(parameterPackagingLevels)) {
                addParameterElementRelatedErrorMessage(ERROR_MSG_INVENTORY_LEVELS_MATERIAL_PARAMETER_NOT_CONSISTENT, materialParameter, parameterPackagingLevels );
            }
        }
        // The result lets parameterPropertyChanged tell whether the parameter is valid again.
        return isValid;
    }

    private void addRootElementRelatedErrorLocalizedMessage(String errMsgID, String packagingLevelsWithDefinedInventoryLevel) {
        String message = getLocalizedMessage(errMsgID, new Object[] { packagingLevelsWithDefinedInventoryLevel } );
        // The message is attached to the root element with no attribute id.
        getCheckMessagesModel().addElementRelatedMessage(message, "0052RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(), null, this);
    }

    private void addParameterElementRelatedErrorMessage(String messageId, IMaterialParameter materialParameter, String packagingLevelsWithDefinedInventoryLevel) {
        // The parent element's name identifies the parameter's location in the message text.
        String parentElementName = materialParameter.getParent().getName();
         String message = getLocalizedMessage(messageId, new Object[] {parentElementName, packagingLevelsWithDefinedInventoryLevel} );
        getCheckMessagesModel().addParameterRelatedMessage(message, "0052RS", CheckMessageLevel.ERROR, materialParameter, null, this);
    }

    @Override
    public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
        if (parameterListChange.getParameterType().equals(ParameterType.MATERIAL)) {
            // If a removed relevant parameter had messages from this check, root messages may stem
            // from it, so a full recheck runs and the added parameters are skipped.
            for (IMaterialParameter parameter : filterRelevantMaterialParameters((Collection<IMaterialParameter>) (Collection) parameterListChange.getRemovedParameters())) {
                if (getCheckMessagesModel().removeAll(this, parameter)) {
                    checkRecipeStructureModelCompletely();
                    return;
                }
            }
            // Otherwise only the newly added relevant parameters are checked; existing messages
            // stay.
            checkRelevantMaterialParameters(filterRelevantMaterialParameters((List) parameterListChange.getAddedParameters()));
        }
    }

    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
        // Other graph changes cannot change the set of relevant parameters.
        if (event.containsRecipeElementAdditionOrRemoval()) {
            Collection<IMaterialParameter> removedRelevantMaterialParameters = getRelevantMaterialParameters(event.getRemovedElementsIncludingTheirDescendants());
            if (!removedRelevantMaterialParameters.isEmpty()) {
                // All of this check's messages are cleared at once, because root messages cannot
                // be traced to a single parameter; a full recheck follows only if something was
                // actually removed.
                if (getCheckMessagesModel().removeAll(this)) {
                    checkRecipeStructureModelCompletely();
                    return;
                }
            }
            // Added elements, including descendants, are checked one parameter at a time, without
            // rerunning the root-only validation.
            Collection<IMaterialParameter> addedRelevantMaterialParameters = getRelevantMaterialParameters(event.getAddedElementsIncludingTheirDescendants());
            checkRelevantMaterialParameters(addedRelevantMaterialParameters);
        }
    }

    @Override
    public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent propertyChangeEvent) {
        Object source = propertyChangeEvent.getSource();
        // Only material parameter events matter here.
        if (!(source instanceof IMaterialParameter)) {
            return;
        }
        IMaterialParameter materialParameter = (IMaterialParameter) source;
        // For a relevant parameter with an inventory level change, its messages are dropped and it
        // is rechecked. Example: it had messages (removed true) and is now valid (true), so root
        // messages it caused are cleared by a full recheck; if it had no messages, only new ones
        // are added.
        if (isOutParameterWithSameMaterialAsProducedMaterial(materialParameter) &&
                MaterialParameterPackagingInventoryLevelCheck.isPackagingInventoryLevelRelatedChange(propertyChangeEvent)) {
            boolean removed = getCheckMessagesModel().removeAll(this, materialParameter);
            boolean parameterChecked = checkRelevantMaterialParameter(materialParameter);
            if (removed && parameterChecked) {
                checkRecipeStructureModelCompletely();
            }
            return;
        }
        // A parameter that was relevant before its material changed (OUT, old material equal to
        // the produced material) and that had messages triggers a full recheck, so its messages
        // and any root messages tied to it are rebuilt.
        if (propertyChangeEvent.getPropertyName().equals("material")
                && materialParameter.getSubType() == ParameterType.ParameterSubType.OUT
                && Objects.equals(propertyChangeEvent.getOldValue(), getRecipeStructureModel().getProducedMaterial())
                && getCheckMessagesModel().removeAll(this, materialParameter)) {
            checkRecipeStructureModelCompletely();
            return;
        }
    }

    @Override
    protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
        // The parent name is part of the parameter message text, so after a rename each relevant
        // parameter that had messages gets them rebuilt under the new name.
        for (IMaterialParameter materialParameter : getRelevantMaterialParameters(Collections.singleton(recipeElement))) {
            if (getCheckMessagesModel().removeAll(this, materialParameter)) {
                checkRelevantMaterialParameter(materialParameter);
            }
        }
    }

    /**
     * The service is looked up through ServiceFactory on each call rather than kept in a field.
     */
    private static IPackagingLevelService getPackagingLevelService() {
        return ServiceFactory.getService(IPackagingLevelService.class);
    }
}
