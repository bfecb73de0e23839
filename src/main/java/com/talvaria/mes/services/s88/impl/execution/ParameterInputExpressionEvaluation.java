package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.RuntimeEntityOutputRetrieval;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * This class provides utilities used for evaluation of {@link InputExpressionContainer} of {@link IMESProcessParameterInstance}.
 */
public class ParameterInputExpressionEvaluation
{

    private static final Log LOGGER = LogFactory.getLog(ParameterInputExpressionEvaluation.class);

    /**
     * Returns true if at least one attribute of the parameter has an input expression.
     * 
     * @param parameterInstance
     *            the parameter to check
     * @return true if at least one attribute of the parameter has an input expression, false otherwise
     */
    public static boolean hasDynamicData(final IMESProcessParameterInstance parameterInstance)
    {
        return !parameterInstance.getAllAttributesWithInputExpressions().isEmpty();
    }

    /**
     * Evaluates the input expressions to calculate the runtime values of the ProcessParameterInstance
     * 
     * @param recipeProcessParameter
     *            the buildtime process parameter for obtaining the inputExpressions and the values of AT attributes
     * @param runtimeProcessParameter
     *            the input parameter to receive the calculated values
     */
    public static void evaluateRuntimeData(final IMESProcessParameterInstance recipeProcessParameter, final IMESRtProcessParameter runtimeProcessParameter)
    {
        // Static values are copied first so that the expression results written afterwards win; in
        // the reverse order the buildtime values would overwrite the calculated ones.
        copyStaticAttributeValues(recipeProcessParameter, runtimeProcessParameter);
        evaluateAttributeValuesByExpressions(recipeProcessParameter, runtimeProcessParameter);
    }

    /**
     * Copies every AT value of the buildtime payload into the runtime payload. If the copy fails
     * with an IllegalArgumentException, it is reported as an ATDefinition mismatch that names both
     * definitions.
     */
    private static void copyStaticAttributeValues(final IMESProcessParameterInstance recipeProcessParameter, final IMESRtProcessParameter runtimeProcessParameter)
    {
        IMESProcessParameterData payload = recipeProcessParameter.getAssociatedProcessParameterData();
        IMESProcessParameterData rtPayload = runtimeProcessParameter.getAssociatedProcessParameterData();

        try
        {
            MESATObject.copyAllValues(payload.getATRow(), rtPayload.getATRow());
        }
        catch (IllegalArgumentException e) // copy of AT values failed
        {
            String recipeATName = payload.getATDefinition().getName();
            String runtimeATName = rtPayload.getATDefinition().getName();
            throw new MESRuntimeException("ATDefinitions do not match " + recipeATName + " / " + runtimeATName, e);
        }
    }

    /**
     * Calculates the runtime values for all attributes defined by a input expression and stores the values to the runtime parameter.
     * 
     * @param recipeParameter
     *            the buildtime process parameter instance
     * @param runtimeParameter
     *            the runtime parameter instance to store the calculated values
     */
    public static void evaluateAttributeValuesByExpressions(final IMESProcessParameterInstance recipeParameter, final IMESRtProcessParameter runtimeParameter)
    {
        // Each attribute with an input expression is evaluated on its own. The first
        // DatasweepException stops the loop. Attributes evaluated before it keep their results,
        // and later ones keep their copied static values.
        for (String attributeName: (Collection<String>) (Collection) recipeParameter.getAllAttributesWithInputExpressions())
        {
            try
            {
                evaluateAttributeValueByExpression(attributeName, recipeParameter, runtimeParameter);
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException("Error when evaluating expression of attribute: " + attributeName, e);
            }
        }
    }

    /**
     * The referenced runtime entity is cast to IMESRtPhase, so the runtime parameter must belong
     * to a runtime phase. Any other entity type fails with a ClassCastException.
     */
    private static void evaluateAttributeValueByExpression(final String attributeName, final IMESProcessParameterInstance buildTimeParameter, final IMESRtProcessParameter rtParameter)
            throws DatasweepException
    {
        final IMESRtPhase runtimePhase = (IMESRtPhase) rtParameter.getReferencedRuntimeEntity();
        final InputExpressionContainer inputExpressionContainer = buildTimeParameter.getInputExpression(attributeName);
        InputParameterLogger.logInputExpression(runtimePhase, inputExpressionContainer);

        Context context = InputExpressionUtility.getPnutsContext();
        List outputReferences = inputExpressionContainer.getOutputReferenceDescriptions();
        for (int i = 0; i < outputReferences.size(); ++i)
        {
            InputExpressionUtility.OutputReferenceDescription outputReference = (InputExpressionUtility.OutputReferenceDescription) outputReferences.get(i);
            Object outputValue = retrieveValueOfReferencedOutput(runtimePhase, outputReference);
            // Variables are bound by 1-based position in the reference list: the first reference
            // becomes v1, the third v3. Reordering the descriptions changes which value each
            // variable name in the expression receives.
            String variableName = "v" + (i + 1);
            MesPNutsUtility.addObjectToContextPackage(context, variableName, outputValue);
        }

        // The procedure, unit procedure and parent operation keys let the evaluation helper work
        // in the context of this runtime phase.
        long corrKey = runtimePhase.getRtProcedure().getKey();
        long corrKeyRt = runtimePhase.getRtUnitProcedure().getKey();
        long corrKeyRtOP = runtimePhase.getParentRtOperationKey();

        IExpressionEval expressionEval = ObjectFactory.getInstance().createObject(IExpressionEval.class);
        expressionEval.setRtProcedureKey(corrKey);
        expressionEval.setRtUnitProcedureKey(corrKeyRt);
        expressionEval.setRtOperationKey(corrKeyRtOP);

        // Expressions reach the helper through the fixed name "e", so renaming it breaks existing
        // expressions.
        MesPNutsUtility.addObjectToContextPackage(context, "e", expressionEval);
        Object result = Pnuts.eval(inputExpressionContainer.getPnutsExpression(), context);
        InputParameterLogger.logResult(result);

        // The result is set by reflection. The attribute name must match a property of the runtime
        // payload, and the result must fit that property's type.
        ReflectionUtility.setValueOfObject(rtParameter.getAssociatedProcessParameterData(), attributeName, result);
    }

    /**
     * Retrieves the current runtime value of the specified output.
     * 
     * @param referencingRtPhase
     *            the phase/operation that defines the process parameter the value belongs to
     * @param outputReference
     *            the description of the output we want to retrieve
     * @return the current value of the specified output
     */
    public static Object retrieveValueOfReferencedOutput(IMESRtPhase referencingRtPhase, InputExpressionUtility.OutputReferenceDescription outputReference)
            throws DatasweepException
    {
        // Only the PHASE and OPERATION levels are supported; any other level throws.
        switch (outputReference.getOutputLevel())
        {
            case PHASE:
                return retrieveValueOfReferencedPhaseOutput(referencingRtPhase, outputReference);
            case OPERATION:
                return retrieveValueOfReferencedOperationOutput(referencingRtPhase, outputReference);
            default:
                throw new MESRuntimeException("Unsupported output level");
        }
    }

    /**
     * Retrieves the current runtime value of the specified phase output.
     * 
     * @param referencingRtPhase
     *            the phase that defines the process parameter the value belongs to
     * @param outputReference
     *            the description of the output we want to retrieve
     * @return the current value of the specified output
     */
    private static Object retrieveValueOfReferencedPhaseOutput(IMESRtPhase referencingRtPhase, InputExpressionUtility.OutputReferenceDescription outputReference)
            throws DatasweepException
    {
        IMESRtPhase referencedRuntimePhase = getReferencedRuntimePhase(referencingRtPhase, outputReference);
        // A missing phase is only logged. The null is still passed to the retrieval, which then
        // decides the value.
        if (referencedRuntimePhase == null)
        {
            LOGGER.info("There is no runtime phase available for the output reference '" + outputReference + "'.");
        }
        Object value = RuntimeEntityOutputRetrieval.retrieveOutputValueOfPhase(referencedRuntimePhase, outputReference.getOutputName());
        InputParameterLogger.logReferencedPhaseOutput(referencedRuntimePhase, outputReference, value);
        return value;
    }

    /**
     * Retrieves the current runtime value of the specified operation output.
     * <p>
     * The referenced runtime operation (or template) is looked up in the runtime procedure context of the referencing phase.
     * 
     * @param referencingRtPhase
     *            the phase that defines the process parameter the value belongs to
     * @param outputReference
     *            the description of the output we want to retrieve
     * @return the current value of the specified output
     */
    private static Object retrieveValueOfReferencedOperationOutput(IMESRtPhase referencingRtPhase, InputExpressionUtility.OutputReferenceDescription outputReference)
    {
        // Phase -> operation -> unit procedure; the unit procedure's parent supplies the procedure
        // key.
        IMESRtUnitProcedure referrerRtUnitProcedure = referencingRtPhase.getParent().getParent();
        long procedureKey = referrerRtUnitProcedure.getParent().getKey();
        String unitProcedureName = outputReference.getUnitProcedureName();
        // A reference without a unit procedure name points into the referencing phase's own unit
        // procedure.
        if (unitProcedureName == null)
        {
            unitProcedureName = referrerRtUnitProcedure.getUnitProcedureName();
        }
        String operationName = outputReference.getOperationName();
        boolean isReferenceToTemplate = outputReference.isTemplateReference();
        IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
        IRuntimeEntity referencedRtOperationOrTemplate = executionService.getReferencedRtOperationOrTemplate(procedureKey, unitProcedureName, operationName, isReferenceToTemplate);
        // A missing operation or template is only logged, and the null is still passed to the
        // retrieval.
        if (referencedRtOperationOrTemplate == null)
        {
            LOGGER.info("There is no runtime operation (template) available for the output reference '" + outputReference + "'.");
        }
        Object value = RuntimeEntityOutputRetrieval.retrieveOutputValue(referencedRtOperationOrTemplate, outputReference.getOutputName());
        InputParameterLogger.logReferencedOperationOutput(outputReference, value);
        return value;
    }

    /**
     * Determines the runtime phase the given process parameter instance references.
     * 
     * @param referencingRtPhase
     *            the runtime phase or operation that defines the process parameter
     * @param outputReference
     *            the output description of the process parameter
     * @return the referenced runtime phase
     * @throws DatasweepException
     *             In case of an error during fetching from persistence
     */
    private static IMESRtPhase getReferencedRuntimePhase(final IMESRtPhase referencingRtPhase, final InputExpressionUtility.OutputReferenceDescription outputReference)
            throws DatasweepException
    {
        IMESRtPhase runtimePhase;
        // Local references are resolved by phase name within the same recipe operation. All other
        // references are resolved through the procedure by unit procedure, operation and phase
        // name.
        if (outputReference.isLocalReference())
        {
            IMESPhase recipePhase = referencingRtPhase.getPhase();
            IMESOperation localOperation = recipePhase.getParent();
            IMESPhase referencedPhase = getReferencedLocalPhase(localOperation, outputReference.getPhaseName());
            runtimePhase = getReferencedLocalRtPhase(referencingRtPhase, referencedPhase);
        }
        else
        {
            IMESRtUnitProcedure referrerRtUnitProcedure = referencingRtPhase.getParent().getParent();
            runtimePhase = getReferencedRemoteRtPhase(outputReference, referrerRtUnitProcedure);
        }
        return runtimePhase;
    }

    /**
     * This method determines which phase with the given name is directly contained in the specified operation.
     * 
     * @param localOperation
     *            the operation to search in
     * @param phaseName
     *            the name of the referenced phase
     * @return the phase with the given name; a {@link MESRuntimeException} is thrown if this phase was not found
     * @throws DatasweepException
     *             In case of an error during fetching from persistence
     */
    private static IMESPhase getReferencedLocalPhase(final IMESOperation localOperation, final String phaseName) throws DatasweepException
    {
        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        IMESPhase phase = s88RecipeService.getPhaseByName(phaseName, localOperation);
        // Unlike the runtime lookups, a missing recipe phase throws instead of yielding null.
        if (phase == null)
        {
            throw new MESRuntimeException("phase for local reference " + phaseName + " could not be determined" + " in operation with key " + localOperation.getKey());
        }
        return phase;
    }

    /**
     * This method determines the runtime phase that corresponds to the referenced recipe phase.
     * <p>
     * Only runtime phases belonging to the same operation as the referencing phase will be considered.
     * <p>
     * Only completed runtime phases are considered; the first one in the order of the instance count is returned.
     * 
     * @param referencingRtPhase
     *            the runtime phase that contains the local reference
     * @param referencedPhase
     *            the phase that is referenced by the local reference
     * @return the runtime phase corresponding to the referenced recipe phase
     * @throws DatasweepException
     *             In case of an error during fetching from persistence
     */
    private static IMESRtPhase getReferencedLocalRtPhase(final IMESRtPhase referencingRtPhase, final IMESPhase referencedPhase) throws DatasweepException
    {
        IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
        IMESRtPhaseFilter rtPhaseFilter = executionService.createRtPhaseFilter();
        rtPhaseFilter.forPhaseEqualTo(referencedPhase);
        // Only sibling runtime phases under the same runtime operation are considered.
        rtPhaseFilter.forParentEqualTo(referencingRtPhase.getParent());

        // In weigh and dispense operations, the search is also limited to the referencing phase's
        // station, so a phase run at another station is not picked.
        if (referencingRtPhase.getParent().isWeighAndDispense())
        {
            rtPhaseFilter.forStationEqualTo(referencingRtPhase.getStation());
        }

        // Excludes runtime phases that are not completed yet.
        rtPhaseFilter.forCompletedNotEqualTo(null);
        rtPhaseFilter.addOrderATColumnBy("X_instanceCount", (short) 2);
        List phases = rtPhaseFilter.getFilteredObjects();

        // If no completed instance exists yet, null is returned.
        if (phases.size() > 0)
        {
            return (IMESRtPhase) phases.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Determines the runtime phase the given phase reference references.
     * 
     * @param outputReference
     *            the description of the phase reference
     * @param referrerRtUnitProcedure
     *            the runtime unit procedure containing the phase that contains the phase reference
     * @return the referenced runtime phase
     */
    private static IMESRtPhase getReferencedRemoteRtPhase(final InputExpressionUtility.OutputReferenceDescription outputReference, final IMESRtUnitProcedure referrerRtUnitProcedure)
    {
        IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
        String unitProcedureName = outputReference.getUnitProcedureName();
        // Uses the same default as operation references: no name means the referrer's own unit
        // procedure.
        if (unitProcedureName == null)
        {
            unitProcedureName = referrerRtUnitProcedure.getUnitProcedureName();
        }
        long procedureKey = referrerRtUnitProcedure.getParent().getKey();
        IMESRtPhase referencedRemoteRtPhase = executionService.getReferencedRemoteRtPhase(procedureKey, unitProcedureName, outputReference.getOperationName(), outputReference
                .getPhaseName());
        if (referencedRemoteRtPhase == null)
        {
            // Logged at debug level only; the caller receives null.
            LOGGER.debug("no runtime phase found for phase " + outputReference.getPhaseName());
        }
        return referencedRemoteRtPhase;
    }

}
