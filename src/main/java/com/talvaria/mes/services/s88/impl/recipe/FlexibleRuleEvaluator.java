/*
 * Checks one piece of equipment against an equipment property requirement by running the
 * requirement's Pnuts expression. It returns null when the rule passes and a validation result
 * otherwise. Callers must call initialize exactly once, may optionally supply a context, and then
 * call evaluate. Evaluate binds a new IExpressionEval as "e", carrying the equipment and the
 * runtime procedure, unit procedure and operation keys. It also binds each referenced phase output
 * as v1, v2 and so on, then dispatches on the requirement type. Conditional rules re-run the
 * expression for every member of the equipment's group and read a precondition variable "pc" after
 * each run.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentConditionalRulePreconditionNeverMetValidationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentGroupRuleValidationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentRuleEvaluationFailure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentRuleValidationResult;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;
import com.talvaria.mes.services.s88.ifc.recipe.IFlexibleRuleEvaluator;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88.impl.execution.ParameterInputExpressionEvaluation;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

public class FlexibleRuleEvaluator implements IFlexibleRuleEvaluator {

  private static final Log LOGGER = LogFactory.getLog(FlexibleRuleEvaluator.class);

  /**
   * These three fields are set only by initialize; once any of them is non-null, a second
   * initialize call throws.
   */
  private IMESEquipmentPropertyReq equipmentRequirement;
  private IMESRtPhase runtimePhase;
  private IMESS88Equipment currentEquipment;

  /**
   * When this is null, each evaluation starts from a new context from InputExpressionUtility;
   * otherwise the supplied context receives the variables.
   */
  private Context contextForEvaluation = null;

  @Override
  public final void initialize(IMESEquipmentPropertyReq req, IMESRtPhase rtPhase,
      IMESS88Equipment equipment) {

    if (equipmentRequirement != null || runtimePhase != null || currentEquipment != null) {
      throw new MESRuntimeException("Initialize must only be called once!");
    }

    this.equipmentRequirement = req;
    this.runtimePhase = rtPhase;
    this.currentEquipment = equipment;
  }

  public void setContextForEvaluation(Context context) {
    this.contextForEvaluation = context;
  }

  @Override
  public EquipmentPropertyValidationResult evaluate() {
    // Only the requirement is checked here; a null runtime phase is allowed and only produces a
    // warning later.
    if (equipmentRequirement == null) {
      throw new MESRuntimeException("Initialize has not been called!");
    }

    // create context with variables available to be used as input for expression
    Context context = preparePnutsContext(equipmentRequirement, runtimePhase);

    // evaluate pnuts expression
    return evaluateExpression(equipmentRequirement, context);
  }

  private Context preparePnutsContext(IMESEquipmentPropertyReq equipmentReq,
      IMESRtPhase referencingRtPhase) {

    Context pnutsContext;
    if (contextForEvaluation == null) {
      pnutsContext = InputExpressionUtility.getPnutsContext();
    } else {
      pnutsContext = contextForEvaluation;
    }

    // A new IExpressionEval is created on every evaluation and shared, through the name "e", with
    // the expression and with evaluateConditionalRule.
    IExpressionEval eval = ObjectFactory.getInstance().createObject(IExpressionEval.class);

    // The output values and runtime keys depend on the phase, so without a phase neither is bound.
    if (referencingRtPhase != null) {

      addPhaseOutputInfoToPnutsContext(pnutsContext, referencingRtPhase,
          equipmentReq.getEquipmentRuleExpression().getOutputReferenceDescriptions());
      addRtEntitiesKeysToPnutsContext(eval, referencingRtPhase);

    } else {

      LOGGER.warn("Rule evaluation without runtime phase. No phase outputs will be available.");

    }

    // The equipment is set whether or not a phase exists.
    addCurrentEquipmentToPnutsContext(eval);

    MesPNutsUtility.addObjectToContextPackage(pnutsContext, "e", eval);

    return pnutsContext;
  }

  private EquipmentPropertyValidationResult evaluateExpression(IMESEquipmentPropertyReq req,
      Context context) {

    IMESChoiceElement actualType = req.getActualType();

    // Only the flexible and conditional rule types are handled; any other type, including null,
    // throws.
    if (EnumEqmPropertyReqType.FLEXIBLE_RULE.equals(actualType)) {
      return evaluateFlexibleRule(req, context);
    } else if (EnumEqmPropertyReqType.CONDITIONAL_RULE.equals(actualType)) {
      return evaluateConditionalRule(req, context);
    } else {
      throw new MESRuntimeException("Unsupported flexible rule type " + actualType
          + " for flexible rule evaluator of equipment property requirement " + req);
    }

  }

  private EquipmentPropertyValidationResult evaluateFlexibleRule(IMESEquipmentPropertyReq req,
      Context context) {

    String pnutsExpression = req.getPnutsExpression();

    Object evaluationResult = Pnuts.eval(pnutsExpression, context);

    final Object result;
    // The result depends on the value type: true gives null (the rule passed), false gives an
    // EquipmentRuleValidationResult, and null, a String or a number gives an
    // EquipmentRuleEvaluationFailure.
    if (evaluationResult instanceof Boolean) { // expression is expected to return Boolean

      Boolean ruleResult = (Boolean) evaluationResult;
      if (!ruleResult) { // somehow the Rule didn't fit
        result = new EquipmentRuleValidationResult(req, currentEquipment, ruleResult);
      } else {// Rule evaluates to "true"
        result = null;
      }

    } else { // Evaluation failed, evaluation result is "null" or mislabeled as string or int
      result = new EquipmentRuleEvaluationFailure(req, currentEquipment);
    }

    return (EquipmentPropertyValidationResult) result;
  }

  private EquipmentPropertyValidationResult evaluateConditionalRule(IMESEquipmentPropertyReq req,
      Context context) {

    String pnutsExpression = req.getPnutsExpression();

    // This is the same eval object bound in preparePnutsContext, so changing its equipment changes
    // what each run of the expression sees.
    IExpressionEval eval =
        (IExpressionEval) MesPNutsUtility.retrieveObjectFromContextPackage(context, "e");

    EquipmentGroupRuleValidationResult result = null;
    // If the group is empty, neither loop adds anything and the method returns null.
    List<IMESS88Equipment> group = currentEquipment.getGroup();

    List<EquipmentRuleValidationResult> ruleValidationResults = new ArrayList<>();

    boolean atLeastOnePreconditionMet = false;

    try {

      for (IMESS88Equipment iterEquipment : group) {

        eval.setS88Equipment(iterEquipment);

        // The expression is expected to set "pc" in the context as well as return the rule result.
        Object evaluationResult = Pnuts.eval(pnutsExpression, context);

        // we assume that the precondition does not need any custom validation result; just
        // move on. it has to evaluate to a boolean.
        Object preconditionMet = MesPNutsUtility.retrieveObjectFromContextPackage(context, "pc");

        // A non-Boolean precondition is recorded as a failure; because it is not TRUE, the rule
        // result for that member is then ignored.
        if (!(preconditionMet instanceof Boolean)) {

          ruleValidationResults
              .add(new EquipmentRuleEvaluationFailure(req, iterEquipment));

        }

        // the rule is only applicable to equipment for which the precondition is true
        if (Boolean.TRUE.equals(preconditionMet)) {

          // Only members whose "pc" is exactly TRUE have their rule result examined.
          atLeastOnePreconditionMet = true;

          if (evaluationResult instanceof Boolean) { // expression is expected to return Boolean

            Boolean ruleResult = (Boolean) evaluationResult;
            if (!ruleResult) { // somehow the Rule didn't fit

              ruleValidationResults.add(
                  new EquipmentRuleValidationResult(req, iterEquipment, ruleResult));

            }

          } else { // Evaluation failed, evaluation result is "null" or mislabeled as string or int

            ruleValidationResults.add(new EquipmentRuleEvaluationFailure(req, iterEquipment));

          }

        } // else, precondition not met/needed

      } // loop group

      // For example, if a group of three all set "pc" to false, no results are recorded and the
      // flag stays false, so three never-met results are added. A single non-Boolean "pc" makes
      // the list non-empty and prevents this.
      if (ruleValidationResults.isEmpty() && !atLeastOnePreconditionMet) {

        for (IMESS88Equipment iterEquipment : group) {

          ruleValidationResults.add(
              new EquipmentConditionalRulePreconditionNeverMetValidationResult(req, iterEquipment));

        }

      }

      // All per-member results are gathered into one group result; if the list is empty, the
      // method returns null and the rule passes.
      if (!ruleValidationResults.isEmpty()) {

        EquipmentGroupRuleValidationResult newResult =
            new EquipmentGroupRuleValidationResult(req);

        for (EquipmentRuleValidationResult iterResult : ruleValidationResults) {
          newResult.addEquipmentRuleValidationResult(iterResult);
        }

        result = newResult;

      }

    } finally {
      // Runs even when Pnuts.eval throws, so the shared eval always ends pointing back at the
      // initialized equipment.
      eval.setS88Equipment(currentEquipment);
    }

    return result;
  }

  private void addRtEntitiesKeysToPnutsContext(IExpressionEval expressionEval,
      IMESRtPhase referencingRtPhase) {

    // The parent operation key comes directly from the phase, while the procedure and unit
    // procedure keys come from the runtime objects the phase returns.
    long rtProcedureKey = referencingRtPhase.getRtProcedure().getKey();
    long rtUnitProcedureKey = referencingRtPhase.getRtUnitProcedure().getKey();
    long rtOperationKey = referencingRtPhase.getParentRtOperationKey();

    expressionEval.setRtProcedureKey(rtProcedureKey);
    expressionEval.setRtUnitProcedureKey(rtUnitProcedureKey);
    expressionEval.setRtOperationKey(rtOperationKey);
  }


  private void addPhaseOutputInfoToPnutsContext(Context pnutsContext, IMESRtPhase rtPhase,
      List<InputExpressionUtility.OutputReferenceDescription> referencedOutputDescriptions) {

    int outputIndex = 0;

    // Outputs are bound in list order, so three descriptions become v1, v2 and v3; an empty list
    // binds no variables.
    for (InputExpressionUtility.OutputReferenceDescription referencedOutputDescription : referencedOutputDescriptions) {

      Object value;
      try {

        value = ParameterInputExpressionEvaluation.retrieveValueOfReferencedOutput(rtPhase,
            referencedOutputDescription);

      } catch (DatasweepException e) {

        // The checked exception is wrapped, so one unreadable output aborts the whole evaluation.
        throw new MESRuntimeException(
            "Error when reading referenced runtime entity", e);

      }

      // The names are one-based: index 0 is bound as v1.
      String contextObjectName = "v" + (outputIndex + 1);

      MesPNutsUtility.addObjectToContextPackage(pnutsContext, contextObjectName, value);

      outputIndex++;// increment for next iteration
    }

  }

  private void addCurrentEquipmentToPnutsContext(IExpressionEval expressionEval) {
    expressionEval.setS88Equipment(currentEquipment);
  }

}
