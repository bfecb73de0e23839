/*
 * Validates the privilege parameters of one recipe element with four rules, run in this order:
 * each usage type may appear only once; phase completion and sequential phase completion may not
 * be mixed; sequential phase completion may not use a double signature; and risk-flagged usages
 * may not appear on a building block without exceptions. Only parameters of type PRIVILEGE and
 * changes to their "usageType" property are declared relevant. Each finding becomes an ERROR
 * message tied to the offending parameters and the "usageType" property. The first rule throws
 * when a usage type outside PrivilegeUsage is found, which stops the remaining rules.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Checks privilege parameters.
 */
public class PrivilegeParametersCheck extends AbstractRecipeStructureParameterCheck {
    /**
     * Keys of the localized message texts, one per rule.
     */
    static final String PRIVILEGEPARAMETER_DUPLICATE_USAGETYPE_MSG_ID = "privilegeParameterDuplicateUsageType_ErrorMsg";
    static final String PRIVILEGEPARAMETER_SEQ_PHASE_COMPLETION_DOUBLE_SIG_MSG_ID = "privilegeParameterSeqPhaseCompletionDoubleSig_ErrorMsg";
    static final String PRIVILEGEPARAMETER_PHASE_COMPLETION_NOT_UNIQUE_MSG_ID = "privilegeParameterPhaseCompletionNotUnique_ErrorMsg";
    static final String PRIVILEGEPARAMETER_WITHRISK_MSG_ID = "privilegeParameterWithRiskForBBWithoutExceptions_ErrorMsg";

    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        return parameterType == ParameterType.PRIVILEGE;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        // A change to any property other than "usageType" is ignored by this check.
        return ObjectUtilsEx.areEqual(event.getPropertyName(), "usageType");
    }

    @Override
    protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
        // Order matters: checkIfUsageTypesAreUnique can throw on an unknown usage type, and then
        // the three later rules are not run for this element.
        checkIfUsageTypesAreUnique(recipeElement);
        checkIfPhaseCompletionIsUnique(recipeElement);
        checkIfSequentialPhaseCompletionHasSingleSignature(recipeElement);
        checkUsageTypesWithRisk(recipeElement);
    }

    private void checkIfUsageTypesAreUnique(IRecipeElement recipeElement) {
        // Groups the element's privilege parameters by their usage-type value.
        MultiMap<Long, IParameter> parametersForUsageTypes = collectAllUsageTypes(recipeElement);
        reportDuplicates(recipeElement, parametersForUsageTypes);

        // check if any unknown usage types were passed in
        if (!parametersForUsageTypes.isEmpty()) {
            // reportDuplicates removes every key that matches a PrivilegeUsage value, so any entry
            // left here has an unknown usage type. Example: usage types A, A and X, where X is not
            // a PrivilegeUsage: A is reported as a duplicate and removed, X remains, and this
            // throws.
            throw new MESRuntimeException("Invalid usage type assigned to privilege parameter " + parametersForUsageTypes);
        }
    }

    private MultiMap<Long, IParameter> collectAllUsageTypes(IRecipeElement recipeElement) {
        MultiMap<Long, IParameter> parametersForUsageTypes = new MultiMap<Long, IParameter>();
        // The raw cast relies on getParameters(PRIVILEGE) holding only IPrivilegeParameter
        // objects; any other element would fail with ClassCastException in the loop.
        Collection<IPrivilegeParameter> parameters = (List) recipeElement.getParameters(ParameterType.PRIVILEGE);
        for (IPrivilegeParameter pp : parameters) {
            // Parameters with the same usage type collect under one key, so a key with more than
            // one value marks a duplicate.
            parametersForUsageTypes.add(pp.getUsageType(), pp);
        }

        return parametersForUsageTypes;
    }

    /**
     * Mutates its argument: every key that matches a PrivilegeUsage value is removed, whether it
     * was a duplicate or not.
     */
    private void reportDuplicates(IRecipeElement recipeElement,
                                  MultiMap<Long, IParameter> parametersForUsageTypes) {
        for (PrivilegeUsage privilegeUsage : PrivilegeUsage.values()) {
            Long usageTypeL = privilegeUsage.getChoiceValue();
            if (!parametersForUsageTypes.containsKey(usageTypeL)) {
                continue;
            }

            Collection<IParameter> parametersForUsageType = parametersForUsageTypes.get(usageTypeL);
            // All parameters sharing the usage type are reported together in a single message.
            if (parametersForUsageType.size() > 1) {
                reportDuplicateUsageType(recipeElement, usageTypeL, parametersForUsageType);
            }

            // This removal is what leaves only unknown keys behind for the caller's emptiness
            // test.
            parametersForUsageTypes.remove(usageTypeL);
        }
    }

    private void reportDuplicateUsageType(IRecipeElement recipeElement, final Long usageType,
                                          final Collection<IParameter> parametersForUsageType) {
        final String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(
                recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);
        String usageTypeName = PrivilegeUsage.getLocalizedItem(usageType);
        String localizedMsg = getLocalizedMessage(PRIVILEGEPARAMETER_DUPLICATE_USAGETYPE_MSG_ID,
                new String[] {recipeElement.getName(), levelName, usageTypeName});
        getCheckMessagesModel().addParameterRelatedMessage(
                localizedMsg, "0008RS", CheckMessageLevel.ERROR,
                recipeElement, ParameterType.PRIVILEGE, parametersForUsageType, "usageType",
                this);
    }

    /**
     * Reports an element that uses both phase completion and sequential phase completion. Two
     * phase completion parameters and nothing else all match the first one, so no message comes
     * from here (the duplicate rule covers them). One of each mismatches on the second parameter,
     * so one message names both and the loop returns.
     */
    private void checkIfPhaseCompletionIsUnique(IRecipeElement recipeElement) {
        List<IPrivilegeParameter> phaseCompletionParameters = getPhaseCompletionPrivilegeParameters(recipeElement);

        if (phaseCompletionParameters.size() > 1) {
            // The first parameter's usage type is the reference that every other parameter is
            // compared with.
            Long usageType = phaseCompletionParameters.get(0).getUsageType();
            for (IPrivilegeParameter phaseCompletionParameter : phaseCompletionParameters) {
                if (!phaseCompletionParameter.getUsageType().equals(usageType)) {
                    reportPhaseWithNotUniquePhaseCompletionPrivilegeParameter(recipeElement, phaseCompletionParameters);
                    return;
                }
            }
        }
    }

    private List<IPrivilegeParameter> getPhaseCompletionPrivilegeParameters(IRecipeElement recipeElement) {
        // contains compares the Long values with equals, so the match is by value rather than by
        // identity.
        List<Long> usageTypes = Arrays.asList(PrivilegeUsage.PHASE_COMPLETION.getChoiceValue(),
                PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION.getChoiceValue());

        List<Long> foundUsageTypes = new ArrayList<Long>();
        List<IPrivilegeParameter> phaseCompletionParameters = new ArrayList<IPrivilegeParameter>();

        // Keeps every privilege parameter whose usage type is either of the two completion kinds,
        // in the element's parameter order.
        for (IPrivilegeParameter privilegeParameter : (Iterable<IPrivilegeParameter>) (Iterable) recipeElement.getParameters(ParameterType.PRIVILEGE)) {
            Long usageType = privilegeParameter.getUsageType();
            if (usageTypes.contains(usageType)) {
                phaseCompletionParameters.add(privilegeParameter);
                foundUsageTypes.add(usageType);
            }
        }

        return phaseCompletionParameters;
    }

    private void reportPhaseWithNotUniquePhaseCompletionPrivilegeParameter(IRecipeElement recipeElement,
                                                                           List<IPrivilegeParameter> phaseCompletionParameters) {
        final String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(
                recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);

        // The message names the element, its level and the localized names of both completion
        // usages.
        String localizedMsg = getLocalizedMessage(PRIVILEGEPARAMETER_PHASE_COMPLETION_NOT_UNIQUE_MSG_ID,
                recipeElement.getName(), levelName,
                PrivilegeUsage.PHASE_COMPLETION.getLocalizedItem(),
                PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION.getLocalizedItem());

        getCheckMessagesModel().addParameterRelatedMessage(localizedMsg,
                "0006RS", CheckMessageLevel.ERROR, recipeElement,
                ParameterType.PRIVILEGE, phaseCompletionParameters, "usageType", this);
    }

    private void checkIfSequentialPhaseCompletionHasSingleSignature(IRecipeElement recipeElement) {
        final Long sequentialPhaseCompletion = PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION.getChoiceValue();
        for (IPrivilegeParameter parameter : (Iterable<IPrivilegeParameter>) (Iterable) recipeElement.getParameters(ParameterType.PRIVILEGE)) {
            // equals is called on the constant, so a parameter whose usage type is null simply
            // does not match; each matching parameter with a double-signature access privilege
            // gets its own message.
            if (sequentialPhaseCompletion.equals(parameter.getUsageType())
                    && SignatureUtil.isDoubleSignature(parameter.getAccessPrivilege())) {
                reportSequentialPhaseCompletionWithDoubleSignature(recipeElement, parameter);
            }
        }
    }

    private void reportSequentialPhaseCompletionWithDoubleSignature(IRecipeElement recipeElement,
                                                                    IPrivilegeParameter phaseCompletionParameter) {
        final String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(
                recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);
        String localizedMsg = getLocalizedMessage(PRIVILEGEPARAMETER_SEQ_PHASE_COMPLETION_DOUBLE_SIG_MSG_ID,
                recipeElement.getName(), levelName, PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION.getLocalizedItem());
        // This overload ties the message to the single parameter rather than to the element,
        // parameter type and a collection.
        getCheckMessagesModel().addParameterRelatedMessage(localizedMsg,
                "0005RS",
                CheckMessageLevel.ERROR, phaseCompletionParameter, "usageType",
                this);
    }

    /**
     * Checks whether the parameters of the specified element with the 'usage' type have an 'risk' attribute set, and
     * whether a building block without exceptions is referenced.
     *
     * @param recipeElement the recipe element to check
     */
    private void checkUsageTypesWithRisk(IRecipeElement recipeElement) {
        // Check whether the recipe element is a building block without exceptions
        final ILibraryEntity ile = recipeElement.getAssignedLibraryEntity();
        // An element without an assigned library entity is skipped, as is one whose library entity
        // has exceptions.
        if (ile != null && !ile.hasExceptions()) {
            // If so, process all parameters
            List<IParameter> parametersWithRisk = new ArrayList<IParameter>();
            for (IPrivilegeParameter privilegeParameter : (Iterable<IPrivilegeParameter>) (Iterable) recipeElement.getParameters(ParameterType.PRIVILEGE)) {
                // Check parameters
                final PrivilegeUsage privilegeUsage = privilegeParameter.getPrivilegeUsage();
                // A parameter without a privilege usage cannot be flagged as risk and is skipped.
                if (privilegeUsage != null && privilegeUsage.isRisk()) {
                    // Only parameters of the specified usage flagged with 'risk' are relevant for this rule
                    parametersWithRisk.add(privilegeParameter);
                }
            }

            // Report all relevant parameters
            if (!parametersWithRisk.isEmpty()) {
                // All risk parameters of the element share a single message rather than one
                // message each.
                reportParametersWithRiskForBBWithoutExceptions(recipeElement, parametersWithRisk);
            }
        }
    }

    /**
     * Reports the specified parameters related to the specified element.
     *
     * @param recipeElement     the recipe element that is related
     * @param parametersWithRisk the list of parameters that are related (privilege parameters with 'risk' attribute set)
     */
    private void reportParametersWithRiskForBBWithoutExceptions(final IRecipeElement recipeElement,
                                                                final List<IParameter> parametersWithRisk) {
        // Report the message on the privilege parameters of the recipe element
        final ICheckMessagesModel checkMessagesModel = getCheckMessagesModel();
        final String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElement.getLevel(),
                HierarchyLevelHelper.LetterCase.LOWER_CASE);
        // The number of risk parameters is passed into the message as its third argument.
        String localizedMessage = getLocalizedMessage(PRIVILEGEPARAMETER_WITHRISK_MSG_ID,
                new String[] {recipeElement.getName(), levelName,
                Integer.toString(parametersWithRisk.size())});
        checkMessagesModel.addParameterRelatedMessage(localizedMessage, "0009RS",
                CheckMessageLevel.ERROR, recipeElement, ParameterType.PRIVILEGE, parametersWithRisk,
                "usageType", this);
    }

}
