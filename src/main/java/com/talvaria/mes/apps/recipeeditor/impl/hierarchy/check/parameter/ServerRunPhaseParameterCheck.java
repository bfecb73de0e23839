/*
 * Flags server run phases that carry privilege parameters with certain usages: three
 * exception-with-mandatory-comment risk levels, phase completion and sequential phase completion.
 * Only privilege parameters and changes to their usage type trigger a check. For a qualifying
 * phase, each of the five usages is looked up in turn by scanning the phase's privilege
 * parameters. Every usage with at least one match produces its own error message listing all of
 * the matching parameters.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.ServerRunCapabilityPhaseCheck;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks server run phases if they contain phase completion privilege parameters.
 */
public class ServerRunPhaseParameterCheck extends AbstractRecipeStructureParameterCheck {

    static final String SERVER_RUN_PHASE_WITH_PHASE_COMPLETION_PRIVILEGE_PARAMETERS =
                         "serverRunPhaseWithPhaseCompletionPrivilegeParameters_ErrorMsg";

    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        return parameterType == ParameterType.PRIVILEGE;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        return ObjectUtilsEx.areEqual(event.getPropertyName(), "usageType");
    }

    @Override
    protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
        // Elements that are not server run phases are skipped before any parameter is read.
        if (!isServerRunPhase(recipeElement)) {
            return;
        }
        checkPrivilegeUsagesOfPrivilegeParameters(recipeElement);
    }


    protected void checkPrivilegeUsagesOfPrivilegeParameters(IRecipeElement recipeElement) {
        List<PrivilegeUsage> privilegeUsagesToCheck = Arrays.asList(
        		  (PrivilegeUsage.HIGH_RISK_EXCEPTION_WITH_MANDATORY_COMMENT)
        		, (PrivilegeUsage.MEDIUM_RISK_EXCEPTION_WITH_MANDATORY_COMMENT)
        		, (PrivilegeUsage.LOW_RISK_EXCEPTION_WITH_MANDATORY_COMMENT)
        		, (PrivilegeUsage.PHASE_COMPLETION)
        		, (PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION)
        );

        // For example, a phase with two PHASE_COMPLETION parameters and one LOW_RISK parameter
        // gets two messages: one lists both phase completion parameters and one lists the single
        // low risk parameter. Usages with no match add nothing.
        for (PrivilegeUsage privilegeUsage : privilegeUsagesToCheck) {
            List<IPrivilegeParameter> phaseCompletionPrivilegeParameters =
                    getPhaseCompletionPrivilegeParameters(recipeElement, privilegeUsage);

            if (!phaseCompletionPrivilegeParameters.isEmpty()) {
                reportServerRunPhaseWithPhaseCompletionPrivilegeParameters(recipeElement, privilegeUsage,
                        phaseCompletionPrivilegeParameters);
            }
        }
    }

    protected static boolean isServerRunPhase(IRecipeElement recipeElement) {
        // The level test comes first, so the server run capability check is consulted only for
        // phases.
        return (recipeElement.getLevel() == HierarchyLevel.PHASE) &&
               ServerRunCapabilityPhaseCheck.isServerRunPhase(recipeElement);
    }

    protected List<IPrivilegeParameter> getPhaseCompletionPrivilegeParameters(IRecipeElement recipeElement,
                                                                              PrivilegeUsage privilegeUsage)
    {
        List<IPrivilegeParameter> phaseCompletionPrivilegeParameters = new ArrayList<>();

        // The list is cast through a raw List to IPrivilegeParameter without checking each
        // element, relying on the PRIVILEGE filter to return only such parameters.
        List<IPrivilegeParameter> privilegeParameters =
            (List<IPrivilegeParameter>) (List) recipeElement.getParameters(ParameterType.PRIVILEGE);
        // The whole list is scanned once per usage, so the caller's loop walks a phase's
        // parameters five times.
        for( IPrivilegeParameter privilegeParameter : privilegeParameters ) {
            Long usageType = privilegeParameter.getUsageType();
            // Calling equals on the usage's choice value means a parameter with a null usage type
            // matches no usage.
            if (privilegeUsage.getChoiceValue().equals(usageType)) {
            	phaseCompletionPrivilegeParameters.add(privilegeParameter);
            }
        }
        return phaseCompletionPrivilegeParameters;
    }

    protected void reportServerRunPhaseWithPhaseCompletionPrivilegeParameters(
            									IRecipeElement recipeElement,
            									PrivilegeUsage privilegeUsage,
												List<IPrivilegeParameter> phaseCompletionParameters ) {
        String recipeElementLevelText =
            HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElement.getLevel(),
                                                                  HierarchyLevelHelper.LetterCase.LOWER_CASE);
        
        String privilegeName = privilegeUsage.getLocalizedItem();
        
        // The message arguments are, in this order, the element name, the lower-case localized
        // level name and the localized privilege name.
        String errorMessage =
            getLocalizedMessage(SERVER_RUN_PHASE_WITH_PHASE_COMPLETION_PRIVILEGE_PARAMETERS,
                                recipeElement.getName(),
                                recipeElementLevelText,
                                privilegeName);

        // The message is reported as an ERROR under code 0007RS and tied to the phase, the
        // privilege parameter type, the matching parameters and the usageType property, with this
        // check passed as the source.
        getCheckMessagesModel().addParameterRelatedMessage(
        		  errorMessage
        		, "0007RS"
        		, CheckMessageLevel.ERROR
                , recipeElement
				, ParameterType.PRIVILEGE
				, phaseCompletionParameters
				, "usageType"
				, this
		);        
    }
}
