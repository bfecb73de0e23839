/*
 * Builds the recipe structure check suite from a fixed configuration key and an ordered list of
 * check names, and hands both to CheckSuiteUtility. The name list is made once, when the class
 * initializes, by calling getSimpleName on each imported check class, so every entry is a plain
 * class name without its package. getRecipeStructureChecks is the only method that uses the two
 * constants. It passes them, with a description text and the IRecipeStructureCheck interface, to
 * CheckSuiteUtility.getCheckSuite and returns that result unchanged. No instance is ever created,
 * and nothing else is stored.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentPropertyRequirementIdentifierCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentPropertyRequirementsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentRequirementParameterCountsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentRequirementParameterUniqueBOEPositionCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentRequirementUniqueClassCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.EquipmentRuleExpressionCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.GroupRootElementParametersCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.GroupValidityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.InputExpressionsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.MasterRecipeUsageTypeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.MaterialParameterCountsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.NestedGroupsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.NoLoopInProcedureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.NullStepsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.PersistentMessagesCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.PhaseLibUsableInStructureTypeCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.PrivilegeParametersCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.ProcessParameterReferenceCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.SFCGraphCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.TransitionConditionsExpressionsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.TransitionConditionsOfTransitionsBelowXorCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WaitForEventOESPhaseAbortEnsuredCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WeighAndDispenseFlagCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WorkCenterStationAssignmentCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WorkflowAppendableDuringProcessingPossibleCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WorkflowCockpitNameCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.WorkflowTypeCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.AtMostOneAutostartableOperationUnderSimultaneousForkCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.CapabilityCombinationCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.CapabilityEscalationDurationsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.CapabilityRisksMatchedByPrivilegeUsagesCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.CapabilityTriggerableHasChildCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.ChildrenCapabilititesCombinationCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.DispenseFlagCapabilityParameterCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.ServerRunCapabilityPhaseCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.ServerRunCapabilityStationCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.TriggerPhaseIsReferencedCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.TriggerPhaseReferenceCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.TriggerPhaseReferenceIdentifierCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.TriggerPhaseReferenceUniqueCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability.WorkflowCapabilityParameterCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.BOMPositionNotEmptyCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.BOMPositionsPathSpecificUsageCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCConfluenceOpenEndCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCFinalOutputsGenericCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCFinalOutputsMasterRecipeSpecificCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCMergeToFinalOutputNotInDispenseUPCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCPlannedQuantityEqualForCorrespondingTransfersCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCSwitchOpenEndCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCTransferNotIntoDispenseUPCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MFCUoMOfMaterialConvertionsDispenseCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MasterRecipeMinMaxQuantityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MasterRecipePackagingInventoryLevelCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MasterRecipePackagingLevelsConsistencyCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MasterRecipeQuantityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterDispenseCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterFixedQuantityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterNumericMFCPositionCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPackagingInventoryLevelCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPackagingLevelsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPackagingLevelsConsistencyCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPlannedPotencyUomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPlannedQuantityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPlannedQuantityModeAsProducedCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPlannedQuantityModeForDispenseCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPlannedQuantityModeNoneCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterQuantityUomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterTargetWeightQuantityAndTolerancesCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterTargetWeightQuantityUomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterTargetWeightToleranceCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterTargetWeightToleranceUomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterToleranceCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterToleranceUomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterWeighingSequenceCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterWeighingSequenceUsageTypeCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParametersWithSameMFCPositionConsistencyCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.NoMFCOutputInInputOnlyMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomAllPositionsUsedInActualBomCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomContainsAllActualBomPositionsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomItemConsistentMaterialParameterAttributesCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomPackagingLevelsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomQuantityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomUniqueMFCPositionCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterActivePlannedPotencyForInlineCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterAllowedWeighingMaterialTypeForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterAllowedWeighingMethodsForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterAsDefinedPlannedQuantityAndTolerancesForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterAsProducedRequiresTolerancesForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterEmptyMFCPositionForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterPlannedQuantityModeOfTransferInForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing.MaterialParameterWeighingMaterialTypeForInlineWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.outputweighing.MaterialParameterAsDefinedPlannedQuantityAndTolerancesForOutputWeighingCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.parameter.ServerRunPhaseParameterCheck;
import com.talvaria.mes.commons.base.ifc.utility.CheckSuiteUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.List;

/**
 * Utility class to define the recipe structure checks.
 */
class RecipeStructureChecksConfiguration {
  /**
   * Configuration key passed as the first argument to CheckSuiteUtility.getCheckSuite. The field
   * has no access modifier, so only classes in this package can read it directly. Changing the
   * text changes which key the suite is requested under. The name list and the rest of the call
   * stay the same.
   */
  static final String CHECK_SUITE_CONFIG_KEY = "LibraryHolder/apps-recipeeditor-impl.jar/RecipeStructureChecks";

  /**
   * Check names in the order of the numbered step groups below, so graph checks come first and
   * capability and integration checks come last. Each entry comes from getSimpleName on a class
   * literal. For example, NullStepsCheck.class.getSimpleName() gives "NullStepsCheck", and the
   * package path is left out. Using a class literal does not initialize the check class, so
   * building this list runs no code in any check. Renaming a check class changes its string here
   * with no compile error, but removing or moving a class breaks the import above. To add a check,
   * import it and place its getSimpleName call in the fitting step group.
   */
  static final List<String> CHECK_SUITE_BEAN_NAMES = CollectionUtility.createUnmodifiableListWithElements(
      // Step 1: Graph Checks
      NullStepsCheck.class.getSimpleName(),
      SFCGraphCheck.class.getSimpleName(),

      // Step 2: Phase Reference Checks
      TransitionConditionsOfTransitionsBelowXorCheck.class.getSimpleName(),
      NoLoopInProcedureGraphCheck.class.getSimpleName(),
      PhaseLibUsableInStructureTypeCheck.class.getSimpleName(),

      // Step 3: MasterRecipe Checks
      MasterRecipeUsageTypeStructureCheck.class.getSimpleName(),
      MasterRecipeQuantityCheck.class.getSimpleName(),
      MasterRecipeMinMaxQuantityCheck.class.getSimpleName(),
      WeighAndDispenseFlagCheck.class.getSimpleName(),
      MasterRecipePackagingInventoryLevelCheck.class.getSimpleName(),
      MasterRecipePackagingLevelsConsistencyCheck.class.getSimpleName(),

      // Step 4: Workflow Checks
      WorkflowTypeCheck.class.getSimpleName(),
      WorkflowAppendableDuringProcessingPossibleCheck.class.getSimpleName(),
      WorkflowCockpitNameCheck.class.getSimpleName(),

      // Step 5: General checks for expressions and parameter references
      InputExpressionsCheck.class.getSimpleName(),
      TransitionConditionsExpressionsCheck.class.getSimpleName(),
      ProcessParameterReferenceCheck.class.getSimpleName(),

      // Step 6: Groups
      NestedGroupsCheck.class.getSimpleName(),
      GroupValidityCheck.class.getSimpleName(),
      GroupRootElementParametersCheck.class.getSimpleName(),

      // Step 7: Bill Of Materials (ERP/Actual)
      ERPBomAllPositionsUsedInActualBomCheck.class.getSimpleName(),
      ERPBomContainsAllActualBomPositionsCheck.class.getSimpleName(),
      ERPBomItemConsistentMaterialParameterAttributesCheck.class.getSimpleName(),
      ERPBomUniqueMFCPositionCheck.class.getSimpleName(),
      ERPBomQuantityCheck.class.getSimpleName(),
      ERPBomPackagingLevelsCheck.class.getSimpleName(),

      // Step 8: Bill of Materials (Master)
      MFCConfluenceOpenEndCheck.class.getSimpleName(),
      MFCTransferNotIntoDispenseUPCheck.class.getSimpleName(),
      MFCPlannedQuantityEqualForCorrespondingTransfersCheck.class.getSimpleName(),
      MFCUoMOfMaterialConvertionsDispenseCheck.class.getSimpleName(),
      MFCFinalOutputsGenericCheck.class.getSimpleName(),
      MFCFinalOutputsMasterRecipeSpecificCheck.class.getSimpleName(),
      NoMFCOutputInInputOnlyMFCStructureCheck.class.getSimpleName(),
      MFCMergeToFinalOutputNotInDispenseUPCheck.class.getSimpleName(),

      // Step 9: Material Parameters
      MaterialParameterCountsCheck.class.getSimpleName(),
      MaterialParameterDispenseCheck.class.getSimpleName(),
      BOMPositionNotEmptyCheck.class.getSimpleName(),
      MaterialParameterFixedQuantityCheck.class.getSimpleName(),
      MaterialParameterNumericMFCPositionCheck.class.getSimpleName(),
      MaterialParameterPlannedPotencyUomCheck.class.getSimpleName(),
      MaterialParameterPlannedQuantityCheck.class.getSimpleName(),
      MaterialParameterPlannedQuantityModeAsProducedCheck.class.getSimpleName(),
      MaterialParameterPlannedQuantityModeForDispenseCheck.class.getSimpleName(),
      MaterialParameterPlannedQuantityModeNoneCheck.class.getSimpleName(),
      MaterialParameterQuantityUomCheck.class.getSimpleName(),
      MaterialParameterToleranceUomCheck.class.getSimpleName(),
      MaterialParameterToleranceCheck.class.getSimpleName(),

      // Step 10: Equipment Parameters and station assignment
      EquipmentRequirementParameterCountsCheck.class.getSimpleName(),
      EquipmentRequirementParameterUniqueBOEPositionCheck.class.getSimpleName(),

      PrivilegeParametersCheck.class.getSimpleName(),

      WorkCenterStationAssignmentCheck.class.getSimpleName(),

      // Step 11: Material Parameter w/ MMWEO
      MaterialParameterTargetWeightQuantityAndTolerancesCheck.class.getSimpleName(),
      MaterialParameterTargetWeightQuantityUomCheck.class.getSimpleName(),
      MaterialParameterTargetWeightToleranceCheck.class.getSimpleName(),
      MaterialParameterTargetWeightToleranceUomCheck.class.getSimpleName(),
      MaterialParameterPackagingInventoryLevelCheck.class.getSimpleName(),
      MaterialParameterPackagingLevelsCheck.class.getSimpleName(),
      MaterialParameterPackagingLevelsConsistencyCheck.class.getSimpleName(),

      // Step 12: Merged and Switched Materials
      MaterialParametersWithSameMFCPositionConsistencyCheck.class.getSimpleName(),

      MFCSwitchOpenEndCheck.class.getSimpleName(),

      // Step 13: Path Specific Usage
      BOMPositionsPathSpecificUsageCheck.class.getSimpleName(),

      // Step 14: Weighing
      MaterialParameterWeighingSequenceUsageTypeCheck.class.getSimpleName(),

      // Step 15: Inline Weighing
      MaterialParameterAllowedWeighingMaterialTypeForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterWeighingMaterialTypeForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterActivePlannedPotencyForInlineCheck.class.getSimpleName(),
      MaterialParameterAsDefinedPlannedQuantityAndTolerancesForOutputWeighingCheck.class.getSimpleName(),
      MaterialParameterEmptyMFCPositionForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterAsProducedRequiresTolerancesForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterAllowedWeighingMethodsForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterAsDefinedPlannedQuantityAndTolerancesForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterPlannedQuantityModeOfTransferInForInlineWeighingCheck.class.getSimpleName(),
      MaterialParameterWeighingSequenceCheck.class.getSimpleName(),

      // Step 16: Equipment Class Requirement - Properties
      EquipmentPropertyRequirementsCheck.class.getSimpleName(),
      EquipmentPropertyRequirementIdentifierCheck.class.getSimpleName(),

      EquipmentRequirementUniqueClassCheck.class.getSimpleName(),
      EquipmentRuleExpressionCheck.class.getSimpleName(),

      // Step 17: Concurrency and Capability
      AtMostOneAutostartableOperationUnderSimultaneousForkCheck.class.getSimpleName(),

      CapabilityRisksMatchedByPrivilegeUsagesCheck.class.getSimpleName(),
      CapabilityCombinationCheck.class.getSimpleName(),
      CapabilityEscalationDurationsCheck.class.getSimpleName(),
      CapabilityTriggerableHasChildCheck.class.getSimpleName(),

      DispenseFlagCapabilityParameterCheck.class.getSimpleName(),
      ChildrenCapabilititesCombinationCheck.class.getSimpleName(),

      // Step 18: Integration - Capability Parameters
      ServerRunCapabilityStationCheck.class.getSimpleName(),
      ServerRunCapabilityPhaseCheck.class.getSimpleName(),
      ServerRunPhaseParameterCheck.class.getSimpleName(),

      TriggerPhaseReferenceIdentifierCheck.class.getSimpleName(),
      TriggerPhaseIsReferencedCheck.class.getSimpleName(),
      TriggerPhaseReferenceCheck.class.getSimpleName(),
      TriggerPhaseReferenceUniqueCheck.class.getSimpleName(),
      WorkflowCapabilityParameterCheck.class.getSimpleName(),

      WaitForEventOESPhaseAbortEnsuredCheck.class.getSimpleName(),
      PersistentMessagesCheck.class.getSimpleName()
  );

  /**
   * All recipe structure checks
   *
   * @return list of all recipe structure checks as configured
   */
  public static List<IRecipeStructureCheck> getRecipeStructureChecks() {
    // The type argument IRecipeStructureCheck.class sets the element type of the returned list.
    // The description text is passed along as a plain string argument. No result is cached here,
    // so each call to this method calls CheckSuiteUtility.getCheckSuite again with the same four
    // arguments. Callers get whatever list that call produces, with no filtering or reordering in
    // this class.
    return CheckSuiteUtility.getCheckSuite(CHECK_SUITE_CONFIG_KEY, CHECK_SUITE_BEAN_NAMES,
        "Check suite that is applied when validating EBR recipes within the recipe designer.", IRecipeStructureCheck.class);
  }

  /**
   * This is the only constructor, and it is private, so the class cannot be created or subclassed
   * from outside itself. All access goes through the static fields and the static method. The
   * class itself is package-private, so in practice only code in this package can reach
   * getRecipeStructureChecks, even though the method is declared public.
   */
  private RecipeStructureChecksConfiguration() {
    // avoid instantiation
  }
}
