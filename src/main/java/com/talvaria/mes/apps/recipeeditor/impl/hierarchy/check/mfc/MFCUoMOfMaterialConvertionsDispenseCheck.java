/*
 * Validates units of measure of IN and OUT material parameters in dispense elements, driven by
 * recipe-editor change events. Each relevant parameter, element, list or rename event leads to a
 * full recheck, which walks every dispense element of the model and sends each IN or OUT material
 * parameter through one of two tests. The first test requires the material's UoM to be convertible
 * to kilograms. The second, used when a weighable UoM is not required and the parameter is
 * MFC-relevant, requires the UoM of the output side to be convertible to the UoM of the input
 * side. The partner on the other side is found by following links through the model's MFC
 * structure, and every failure is added as a parameter-related error on the parameter being
 * checked.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * The UoM of all IN- and OUT-MaterialParameters in dispense-Phases must be suitable for weighing or the directly related MaterialParameter must be
 * allowed to be quantity entry only and
 *
 * The UoMs of related IN- and OUT-MaterialParameters must be convertible. IN and OUT parameters are related via MFC structure.
 *
 * Error code: 0069RS
 */
public class MFCUoMOfMaterialConvertionsDispenseCheck extends AbstractMFCStructureCheck {

    /**
     * Message key for a failed kilogram test; it is filled with the parent element name, the
     * material part number and the UoM symbol.
     */
    static final String ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_WEIGHT = "materialParameterInDispenseMaterialUomNoWeight_ErrorMsg";
    /**
     * Message key used when the checked parameter is an IN; its arguments list the input's
     * element, material and UoM symbol first, then the output's.
     */
    static final String ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_CONVERSION_TO_OUTPUT = "materialParameterInDispenseMaterialUomNoConvToOutput_ErrorMsg";
    /**
     * Message key used when the checked parameter is an OUT; its argument order is reversed, with
     * the output side first and the input side second.
     */
    static final String ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_CONVERSION_TO_INPUT = "materialParameterInDispenseMaterialUomNoConvToInput_ErrorMsg";

    /**
     * Reference unit for being suitable for weighing: a material passes when its own UoM can be
     * converted to kg using that part's conversions.
     */
    private static final IUnitOfMeasure UOM_KG = MeasuredValueUtilities.createUoM("kg");
    /**
     * These are the parameter properties that can change the outcome: the allowed weighing methods
     * decide whether a weighable UoM is required, and the MFC flag decides whether partners are
     * looked up.
     */
    private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("allowedWeighingMethods",
            "MFCRelevant");


    @Override
    public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
        // The dispense check applies only when the base MFC check applies and the model also
        // permits dispensing.
        if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
            return false;
        }
        return MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel);
    }

    @Override
    public void parameterPropertyChanged(final IRecipeElement parentElement, final PropertyChangeEvent event) {
        IParameter source = (IParameter) event.getSource();
        // The type test comes before the cast, and && short-circuits, so a non-material source
        // never reaches the IMaterialParameter cast.
        boolean propertyChangeIsRelevant = source.getType() == ParameterType.MATERIAL && isRelevantPropertyChange(event)
                && correspondsToInOrOut((IMaterialParameter) source);
        if (propertyChangeIsRelevant) {
            checkMFCStructureCompletely();
        }
    }

    @Override
    public void elementPropertyChanged(final IRecipeElement recipeElement, final PropertyChangeEvent event) {
        super.elementPropertyChanged(recipeElement, event);
        // The super call runs first so the base class still handles the event; only the
        // weigh-and-dispense flag of an operation triggers a recheck here.
        boolean propertyChangeIsRelevant = recipeElement.getLevel() == HierarchyLevel.OPERATION
                && "isWeighAndDispense".equals(event.getPropertyName());
        if (propertyChangeIsRelevant) {
            checkMFCStructureCompletely();
        }
    }

    @Override
    public void parameterListChanged(final IRecipeElement recipeElement, final IParameterListChange parameterListChange) {
        // Any change to the material parameter list of a dispense element triggers a full recheck;
        // other parameter types and non-dispense elements are ignored.
        if (parameterListChange.getParameterType().equals(ParameterType.MATERIAL) && recipeElement.isDispense()) {
            checkMFCStructureCompletely();
        }
    }

    private boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
    }

    private boolean correspondsToInOrOut(final IMaterialParameter materialParameter) {
        // Only the IN and OUT subtypes are validated, matching the filter applied in
        // checkParametersOfRecipeElement.
        if ((materialParameter.getSubType() == ParameterType.ParameterSubType.IN) || (materialParameter.getSubType() == ParameterType.ParameterSubType.OUT)) {
            return true;
        }
        return false;
    }

    @Override
    protected void elementRenamed(final IRecipeElement recipeElement, final String oldName, final String newName) {
        /*
         * Phase that has been renamed is not related to problems that are related to parameters in most cases. In case an error message references the
         * element, remove the message. Check for proving - this removes all messages that are related to this element, but only after problems have been
         * fixed
         */
        if (recipeElement.getLevel() == HierarchyLevel.PHASE && recipeElement.isDispense()) {
            if (getCheckMessagesModel().removeAll(this, recipeElement)) {
                // Messages were removed. Make sure that this change is taken
                // into account
                checkMFCStructureCompletely();
            }
        }
    }

    protected void checkMFCStructure(final IMFCStructure mfcStructure) {
        // The double cast through the raw List only re-types the returned list and does not copy
        // it; every entry must be an IRecipeElement.
        List<IRecipeElement> elements = (List<IRecipeElement>) (List) getRecipeStructureModel().getAllElements();
        for (IRecipeElement iRecipeElement : elements) {
            // Non-dispense elements add no messages.
            if (iRecipeElement.isDispense()) {
                checkParametersOfRecipeElement(iRecipeElement);
            }
        }
    }

    private void checkParametersOfRecipeElement(final IRecipeElement dispenseElement) {
        // Here too the raw double cast only re-types the list, so each returned material parameter
        // must implement IMaterialParameter.
        List<IMaterialParameter> materialParameters = (List<IMaterialParameter>) (List) dispenseElement.getParameters(ParameterType.MATERIAL);
        for (IMaterialParameter iMaterialParameter : materialParameters) {
            if ((iMaterialParameter.getSubType() == ParameterType.ParameterSubType.IN) || (iMaterialParameter.getSubType() == ParameterType.ParameterSubType.OUT)) {
                checkUoMOfMaterialConversions(iMaterialParameter);
            }
        }
    }

    private void checkUoMOfMaterialConversions(final IMaterialParameter materialParameter) {
        // Each parameter gets exactly one of the two tests. For example, an IN parameter whose
        // only allowed method is quantity entry skips the kg test; it then gets the conversion
        // test only if it is MFC-relevant.
        if (isWeighableUomRequired(materialParameter)) {
            checkUoMOfMaterialConvertibleToKg(materialParameter);
        }
        else {
            // UoMs of dependent input and output must be convertible
            if (materialParameter.isMFCRelevant()) {
                checkOutputToInputConversion(materialParameter);
            }
        }
    }

    private void checkUoMOfMaterialConvertibleToKg(final IMaterialParameter materialParameter) {
        Part material = materialParameter.getMaterial();
        IUnitOfMeasure uom = MESNamedUDAPart.getUnitOfMeasure(material);
        // The material is passed so that part-specific conversions count; if the material has no
        // UoM, the message still renders, with an empty symbol.
        if (!PartRelatedMeasuredValueUtilities.canConvertToUoM(material, uom, UOM_KG)) {
            String recipeElementName = materialParameter.getParent().getName();
            String materialNumber = material.getPartNumber();
            String uomSymbol = (uom != null) ? uom.getSymbol() : "";

            String errorMsg = getLocalizedMessage(ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_WEIGHT, new Object[] { recipeElementName, materialNumber, uomSymbol });
            addParameterRelatedError(errorMsg, "0069RS", materialParameter, null);
        }
    }

    private void checkOutputToInputConversion(final IMaterialParameter materialParameter) {
        // All four values start as null, so a missing or non-MFC-relevant partner leaves one side
        // of the pair empty.
        Part inputMaterial = null;
        Part outputMaterial = null;
        IMaterialParameter outputParameter = null;
        IMaterialParameter inputParameter = null;

        // Whichever side triggered the check, the pair is normalised so that inputMaterial and
        // outputMaterial hold the two ends of the link.
        switch (materialParameter.getSubType()) {
        case IN:
            inputParameter = materialParameter;
            outputParameter = getRelatedOutputFromInputParameter(materialParameter);
            inputMaterial = materialParameter.getMaterial();
            outputMaterial = (outputParameter != null) ? outputParameter.getMaterial() : null;
            break;
        case OUT:
            inputParameter = getRelatedInputFromOutputParameter(materialParameter);
            outputParameter = materialParameter;
            inputMaterial = (inputParameter != null) ? inputParameter.getMaterial() : null;
            outputMaterial = materialParameter.getMaterial();
            break;
        default:
            // neither input nor output parameter => do nothing
            // no conversion check required
            break;
        }

        // Without both materials there is nothing to compare, so no message is raised.
        if ((inputMaterial != null) && (outputMaterial != null)) {
            IUnitOfMeasure uomOfInput = MESNamedUDAPart.getUnitOfMeasure(inputMaterial);
            IUnitOfMeasure uomOfOutput = MESNamedUDAPart.getUnitOfMeasure(outputMaterial);
            // The conversion is always tested from the output UoM to the input UoM, using the
            // output material's conversions, regardless of which side is being checked.
            if (!PartRelatedMeasuredValueUtilities.canConvertToUoM(outputMaterial, uomOfOutput, uomOfInput)) {

                String identityOfInput = inputParameter.getParent().getName();
                String nameOfMaterialOfInput = inputMaterial.getPartNumber();
                String symbolOfUoMOfInput = (uomOfInput != null) ? uomOfInput.getSymbol() : "";
                String identityOfOutput = outputParameter.getParent().getName();
                String nameOfMaterialOfOutput = outputMaterial.getPartNumber();
                String symbolOfUoMOfOutput = (uomOfOutput != null) ? uomOfOutput.getSymbol() : "";
                String errorMsg = null;
                // The message key follows the subtype of the checked parameter, so the side that
                // triggered the check is named first in the text.
                if (materialParameter.getSubType() == ParameterType.ParameterSubType.IN) {
                    errorMsg = getLocalizedMessage(ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_CONVERSION_TO_OUTPUT, new Object[] { identityOfInput,
                        nameOfMaterialOfInput, symbolOfUoMOfInput, identityOfOutput, nameOfMaterialOfOutput, symbolOfUoMOfOutput });
                }
                else {
                    errorMsg = getLocalizedMessage(ERROR_MSG_DISPENSE_MATERIAL_UOM_NO_CONVERSION_TO_INPUT, new Object[] { identityOfOutput,
                        nameOfMaterialOfOutput, symbolOfUoMOfOutput, identityOfInput, nameOfMaterialOfInput, symbolOfUoMOfInput });
                }
                // The error is attached to the parameter being checked, not to its partner.
                addParameterRelatedError(errorMsg, "0069RS", materialParameter, null);
            }
        }
    }

    private boolean isWeighableUomRequired(final IMaterialParameter materialParameter) {
        // A weighable UoM is required unless a quantity-entry-only rule is found.
        boolean weighableUomRequired = true;
        switch (materialParameter.getSubType()) {
        case IN:
            // UoM of input must be weighable, if input does not allow quantity entry only
            weighableUomRequired = !isQuantityEntryWeighingMethodsOnlyAllowed(materialParameter);
            break;
        case OUT:
            // UoM of output must be weighable, if directly related input does not allow
            // quantity entry only
            IMaterialParameter relatedInParameter = getRelatedInputFromOutputParameter(materialParameter);
            // An OUT parameter with no linked input must be weighable; this includes an OUT that
            // is not MFC-relevant, because the lookup then returns null.
            weighableUomRequired = (relatedInParameter != null) ? !isQuantityEntryWeighingMethodsOnlyAllowed(relatedInParameter) : true;
            break;
        default:
            // should not occur => weighableUomRequired
            weighableUomRequired = true;
            break;
        }
        return weighableUomRequired;
    }

    private boolean isQuantityEntryWeighingMethodsOnlyAllowed(final IMaterialParameter materialParameter) {
        Long allowedWeighingMethodsAsBitCoded = materialParameter.getAllowedWeighingMethods();
        // A null bit set counts as not quantity-entry-only, so a weighable UoM stays required.
        if (allowedWeighingMethodsAsBitCoded != null) {
            List elements = MESChoiceListHelper.bitSetToChoiceElements("WeighingMethod", allowedWeighingMethodsAsBitCoded);
            // The result is true only when exactly one method is allowed and it is quantity entry;
            // quantity entry plus any other method gives false, so the kg test applies.
            if ((elements.size() == 1) && (EnumWeighingMethods.QUANTITY_ENTRY.equals(elements.get(0)))) {
                return true;
            }
        }
        return false;
    }

    private IMaterialParameter getRelatedInputFromOutputParameter(final IMaterialParameter outputMaterialParameter) {
        if (!outputMaterialParameter.isMFCRelevant()) {
            return null;
        }
        IMaterialParameter sourceParameter = null;
        IMFCStructure mfcStructure = getRecipeStructureModel().getMFCStructure();
        // The input is found by going from the output to its confluence and taking the source of
        // the first incoming link; any further incoming links are ignored.
        List incomingLinks = mfcStructure.getIncomingLinks(mfcStructure.getConfluence(outputMaterialParameter));
        if ((incomingLinks != null) && !incomingLinks.isEmpty()) {
            sourceParameter = ((IMFCLink) incomingLinks.get(0)).getSourceParameter();
        }
        return sourceParameter;
    }

    private IMaterialParameter getRelatedOutputFromInputParameter(final IMaterialParameter inputMaterialParameter) {
        if (!inputMaterialParameter.isMFCRelevant()) {
            return null;
        }
        IMaterialParameter sourceParameter = null;
        IMFCStructure mfcStructure = getRecipeStructureModel().getMFCStructure();
        // The method returns the parameter reported as the source of the outgoing link of the
        // input's confluence, or null when that confluence has no outgoing link.
        IMFCLink outgoingLink = mfcStructure.getOutgoingLink(mfcStructure.getConfluence(inputMaterialParameter));
        sourceParameter = (outgoingLink != null) ? outgoingLink.getSourceParameter() : null;
        return sourceParameter;
    }
}
