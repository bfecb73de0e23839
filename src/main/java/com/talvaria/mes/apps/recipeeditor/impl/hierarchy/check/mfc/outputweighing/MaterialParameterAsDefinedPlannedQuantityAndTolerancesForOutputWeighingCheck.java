/*
 * Reports problems on MFC-relevant material parameters of output weighing phases whose planned
 * quantity mode is AS_DEFINED: no tolerance at all, no allowed weighing method, or no planned
 * quantity. Phase relevance comes from the inherited output weighing test, and this class narrows
 * it to material parameters and to changes of the properties that feed the three checks.
 * checkParameter runs the three checks one after another, and each is gated on the mode by itself.
 * A single parameter can therefore raise up to three errors, each with its own message code.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.outputweighing;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * This checks examines all material parameters on output weighing phases.
 * For each material parameter which is MFC relevant and has a planned quantity mode of AS_DEFINED
 * the following  checks are done:
 * <ul>
 * <li>Check that plannedAmount is not null</li>
 * <li>At least one tolerance has to be defined</li>
 * <li>Check that allowed weighing methods are neither null nor 0</li>
 * </ul>
 */
public class MaterialParameterAsDefinedPlannedQuantityAndTolerancesForOutputWeighingCheck
        extends AbstractRecipeStructureSingleParameterOutputWeighingCheck
{
    static final String ERROR_MSG_AS_DEFINED_REQUIRES_TOLERANCES =
        "matParamAsDefinedRequiresTolerancesOutW_ErrorMsg";
    static final String ERROR_MSG_AS_DEFINED_REQUIRES_PLANNED_QUANTITY =
        "matParamAsDefinedRequiresPlannedQuantityOutW_ErrorMsg";
    static final String ERROR_MSG_AS_DEFINED_REQUIRES_WEIGHING_METHODS =
        "matParamAsDefinedRequiresWeighingMethodsOutW_ErrorMsg";

    /**
     * A change to any of these properties makes the check run again, and each one is read by a
     * check below, including the MFC flag and the mode that gate them.
     */
    private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
        Arrays.asList("upperToleranceAbsolute",
                      "lowerToleranceAbsolute",
                      "upperToleranceRelative",
                      "lowerToleranceRelative",
                      "plannedQuantity",
                      "plannedQuantityMode",
                      "MFCRelevant",
                      "allowedWeighingMethods");

    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        return parameterType == ParameterType.MATERIAL;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
    }

    @Override
    protected void checkParameter(IParameter parameter) {
        // The cast guard skips any parameter that is not an IMaterialParameter, even though only
        // material parameter types are declared relevant.
        if( parameter instanceof IMaterialParameter ) {
            IMaterialParameter materialParameter = (IMaterialParameter) parameter;
            // Parameters not flagged MFC relevant get no checks at all, whatever their mode or
            // values.
            if( materialParameter.isMFCRelevant() ) {
                checkTolerances(materialParameter);
                checkWeighingMethods(materialParameter);
                checkPlannedQuantity(materialParameter);
            }
        }
    }

    private void checkTolerances(IMaterialParameter materialParameter) {
        // Stays null because the error concerns four tolerance properties together, so the message
        // is not tied to a single property.
        String relatedPropertyName = null;

        if( PlannedQuantityMode.AS_DEFINED == materialParameter.getPlannedQuantityMode() ) {
            MeasuredValue lowerToleranceAbsolute = materialParameter.getLowerToleranceAbsolute();
            MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
            MeasuredValue upperToleranceAbsolute = materialParameter.getUpperToleranceAbsolute();
            MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();

            // One tolerance of any kind is enough: with only an upper relative tolerance set there
            // is no error, while all four null raises 0129RS.
            if( ( lowerToleranceAbsolute == null ) &&
                ( lowerToleranceRelative == null ) &&
                ( upperToleranceAbsolute == null ) &&
                ( upperToleranceRelative == null ) )
            {
                // The name shown in the message is taken from the parameter's parent.
                String materialParameterName = materialParameter.getParent().getName();

                String errorMessage = getLocalizedMessage(ERROR_MSG_AS_DEFINED_REQUIRES_TOLERANCES,
                                                          materialParameterName);

                addParameterRelatedError(errorMessage, "0129RS",
                                         materialParameter, relatedPropertyName);
            }
        }
    }

    private void checkPlannedQuantity(IMaterialParameter materialParameter) {
        // An AS_DEFINED parameter with any planned quantity passes, and parameters in other modes
        // are never checked here.
        if(    ( PlannedQuantityMode.AS_DEFINED == materialParameter.getPlannedQuantityMode() )
            && ( materialParameter.getPlannedQuantity() == null ) )
        {
            String materialParameterName = materialParameter.getParent().getName();

            String errorMessage = getLocalizedMessage(ERROR_MSG_AS_DEFINED_REQUIRES_PLANNED_QUANTITY,
                                                      materialParameterName);

            addParameterRelatedError(errorMessage, "0130RS",
                                     materialParameter, "plannedQuantity");
        }
    }

    private void checkWeighingMethods(IMaterialParameter materialParameter) {

        if( PlannedQuantityMode.AS_DEFINED == materialParameter.getPlannedQuantityMode() ) {

            Long allowedWeighingMethods = materialParameter.getAllowedWeighingMethods();
            // The null test must come first, because the comparison with 0 unboxes the Long, which
            // would throw on null. A value of 0L counts as no method allowed and raises 0131RS.
            if( (allowedWeighingMethods == null) || (allowedWeighingMethods == 0) ) {

                String materialParameterName = materialParameter.getParent().getName();

                String errorMessage = getLocalizedMessage(ERROR_MSG_AS_DEFINED_REQUIRES_WEIGHING_METHODS,
                                                          materialParameterName);

                addParameterRelatedError(errorMessage, "0131RS",
                                         materialParameter, "allowedWeighingMethods");
            }
        }
    }
}
