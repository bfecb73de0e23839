/*
 * Reports an error when a phase's process parameter is marked as having an external reference, or
 * when its reference path resolves to no recipe element. Regular checks arrive through the
 * single-parameter base class's checkParameter hook. Changes to "refPath" are handled here
 * directly: this check's old "refPath" messages are removed before the parameter is checked again.
 * As an IReferencesCheck, it hands graph changes to ReferencesCheckHelper before the base class
 * sees them, and checkReferencesOfSourceAgain rechecks one source on request. Every message is
 * attached to the "refPath" property so it can be removed by that property.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ProcessParameter;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * Checks the reference paths of the process parameters of phases.
 */
public class ProcessParameterReferenceCheck extends AbstractRecipeStructureSingleParameterCheck
        implements ReferencesCheckHelper.IReferencesCheck {
    /**
     * Keys of the localized texts for an external reference and for a path that does not resolve.
     */
    final static String REFERENCE_TO_EXTERNAL_ELEMENT_ERROR_MSG = "referencePathToExternalElement_ErrorMsg";
    final static String REFERENCE_INVALID_ERROR_MSG = "referencePathInvalid_ErrorMsg";
    /**
     * The helper is given this check so it can call back getSourceKind and
     * checkReferencesOfSourceAgain.
     */
    private final ReferencesCheckHelper expressionsCheckHelper = new ReferencesCheckHelper(this);

    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        return parameterType == ParameterType.PROCESS;
    }

    @Override
    protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
        return recipeElement.getLevel() == HierarchyLevel.PHASE;
    }

    @Override
    public void parameterPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event) {
        // Any other property change goes to the base class handling; a "refPath" change is handled
        // only here and never reaches super.
        if (!event.getPropertyName().equals("refPath")) {
            super.parameterPropertyChanged(recipeElement, event);
            return;
        }

        final IParameter parameter = (IParameter) event.getSource();
        if (isRelevantRecipeElement(recipeElement) && isRelevantParameterType(parameter.getType())
                && isParameterWithReferencePath(parameter)) {
            // The old messages are removed even when the parameter no longer has a path, so
            // clearing a path also clears its error.
            getCheckMessagesModel().removeAll(ProcessParameterReferenceCheck.this, parameter, "refPath");
            IProcessParameter.IProcessParameterWithReference processParameterWithReference =
                    (IProcessParameter.IProcessParameterWithReference) parameter;
            // With no reference path nothing is checked on this route, including the
            // external-reference mark.
            if (processParameterWithReference.hasReferencePath()) {
                checkReferencePathOfParameterAttribute(processParameterWithReference);
            }
        }
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
        // Apart from "refPath", which is handled above, only changes to "shortDescription" or the
        // locked property are declared relevant to the base class.
        return propertyName.equals("shortDescription")
                || propertyName.equals(IProcessParameter.PROPERTY_LOCKED);
    }

    @Override
    protected void checkParameter(IParameter parameter) {
        // Parameters without reference support are skipped; this guard is what makes the casts in
        // the next method hold.
        if (isParameterWithReferencePath(parameter)) {
            checkReferencePathOfParameterAttribute(parameter);
        }
    }

    /**
     * Checks the reference path of the specified process parameter process attribute and reports a possible error.
     *
     * @param parameter the parameter to be checked
     */
    private void checkReferencePathOfParameterAttribute(IParameter parameter) {
        // The external-reference mark takes precedence, so a parameter gets at most one of the two
        // errors ("0146RS" or "0145RS").
        if (((IRecipeStructureReferenceSource) parameter).isMarkedAsHavingExternalReference()) {
            reportReferenceError(REFERENCE_TO_EXTERNAL_ELEMENT_ERROR_MSG,
                    "0146RS", (IProcessParameter) parameter);
        } else {
            IProcessParameter.IProcessParameterWithReference processParameterWithReference =
                    (IProcessParameter.IProcessParameterWithReference) parameter;
            // A path that is set but resolves to no recipe element counts as invalid.
            if (processParameterWithReference.hasReferencePath()
                    && processParameterWithReference.getReferencedRecipeElement() == null) {
                reportReferenceError(REFERENCE_INVALID_ERROR_MSG,
                        "0145RS", (IProcessParameter) parameter);
            }
        }
    }

    /**
     * Reports the specified error message for the specified process parameter.
     *
     * @param msgID     message ID of the error message
     * @param messageType type of the check message
     * @param parameter the process parameter related to the error
     */
    protected void reportReferenceError(String msgID, String messageType, IProcessParameter parameter) {
        final IRecipeElement recipeElement = parameter.getParent();
        // The message names the parameter's parent element, its lower-case level name and the
        // parameter's identifier.
        final String recipeElementTypeName = HierarchyLevelHelper.getLocalizedName(recipeElement.getLevel(),
                HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
        String localizedMsg = getLocalizedMessage(msgID, recipeElement.getName(), recipeElementTypeName,
                parameter.getIdentifier());
        // The level comes from the base class for each parameter instead of being fixed to ERROR.
        final CheckMessageLevel messageLevel = getDefaultMessageLevel(parameter);
        getCheckMessagesModel().addParameterRelatedMessage(localizedMsg, messageType, messageLevel, parameter,
                "refPath", this);
    }

    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
        // The helper sees the graph change before the base class runs its own handling of it.
        expressionsCheckHelper.handleElementGraphModelChanged(event);
        super.elementGraphModelChanged(event);
    }

    @Override
    public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
        // Identifies the kind of reference source this check deals with.
        return IRecipeStructureReferenceSource.SourceKind.PROCESS_PARAMETER_ATTRIBUTE_REF_PATH;
    }

    @Override
    public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource recipeStructureReferenceSource) {
        // The cast to the concrete ProcessParameterWithReference class means a source of any other
        // class fails with ClassCastException.
        ProcessParameter.ProcessParameterWithReference source =
                (ProcessParameter.ProcessParameterWithReference) recipeStructureReferenceSource;

        // remove the previous reference path messages of this check before checking again
        getCheckMessagesModel().removeAll(ProcessParameterReferenceCheck.this, source,
                "refPath");

        // Unlike the property-change route, there is no hasReferencePath guard here, so the
        // external-reference mark is checked even when no path is set.
        checkReferencePathOfParameterAttribute(source);
    }

    private boolean isParameterWithReferencePath(IParameter parameter) {
        // Both interfaces are required, because checkReferencePathOfParameterAttribute casts the
        // parameter to each of them.
        return parameter instanceof IProcessParameter.IProcessParameterWithReference
                && parameter instanceof IRecipeStructureReferenceSource;
    }
}
