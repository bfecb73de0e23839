/*
 * Enumerates why executing one bulk change target failed, and gives each reason a message id and a
 * help-link id taken from constructor arguments or, when those are null, from the camel-cased
 * constant name. Reasons count as errors unless a constant overrides isWarning; two always return
 * true, and the check failure returns true only for a master recipe whose target status is
 * editable in the initial state model for its processing type.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * An enumeration with the possible reasons the execution for a specific BulkChangeRequest target failed.
 */
public enum BulkChangeExecutionError {

  LOCK_ORIGINAL_USING_OBJECT_FAILED,
  ORIGINAL_USING_OBJECT_WRONG_STATUS,
  ORIGINAL_USING_OBJECT_WRONG_VERSION,

  SAVE_AS_FAILED("CreatingNewObjectRevisionFailed"),

  REPLACING_CBB_DOES_NOT_EXIST("ReplacingCBBNotFound"),

  SMART_REPLACE_FAILED,

  // Only a warning for master recipes whose target status is an editable state
  CHECK_RSM_FAILED("CheckFailed") {
    @Override
    public boolean isWarning(final IMESBulkChangeTarget target) {
      // The root level of the structure before the change decides the case; any non-recipe root
      // returns false without consulting the recipe service.
      final boolean isMasterRecipe = target.getOldHeaderOfOriginalStructure().getRootLevel() == HierarchyLevel.RECIPE;
      return isMasterRecipe && isTargetStatusForMasterRecipesSomeEditableState(target);
    }
  },

  /**
   * Both ids share one base name, so the message id becomes
   * BulkChangeExecution_EffectivityEndsBeforeEffectiveDate_ErrorMsg and the help-link id is the
   * bare base name.
   */
  ORIGINAL_RECIPE_EFFECTIVITY_ENDS_BEFORE_EFFECTIVE_DATE("EffectivityEndsBeforeEffectiveDate", "EffectivityEndsBeforeEffectiveDate") {
    @Override
    public boolean isWarning(final IMESBulkChangeTarget target) {
      return true;
    }

  },

  EFFECTIVE_DATE_IS_IN_THE_PAST {
    @Override
    public boolean isWarning(final IMESBulkChangeTarget target) {
      return true;
    }
  },

  INTERNAL_ERROR,

  NEW_BB_LOCKED;

  private final String messageId;
  private final String identifierForHelpLinkMessageId;


  private BulkChangeExecutionError() {
    this(null, null);
  }

  private BulkChangeExecutionError(final String msgIdBaseName) {
    this(msgIdBaseName, null);
  }

  /**
   * Each id falls back separately; for SAVE_AS_FAILED the message id uses the given base name,
   * giving BulkChangeExecution_CreatingNewObjectRevisionFailed_ErrorMsg, while the help-link id
   * comes from the camel-cased constant name.
   */
  private BulkChangeExecutionError(final String msgIdBaseName, final String helpLinkMsgId) {
    messageId = generateErrorMessageId(msgIdBaseName != null ? msgIdBaseName : nameCamelCase());
    identifierForHelpLinkMessageId = helpLinkMsgId != null ? helpLinkMsgId : this.nameCamelCase();
  }

  private static String generateErrorMessageId(final String identifierForMsgId) {
    return "BulkChangeExecution_" + identifierForMsgId + "_ErrorMsg";
  }

  public String getMessageId() {
    return messageId;
  }

  public String getNameForHelpLinkMessageId() {
    return identifierForHelpLinkMessageId;
  }

  public boolean isWarning(final IMESBulkChangeTarget target) {
    return false;
  }

  private static boolean isTargetStatusForMasterRecipesSomeEditableState(final IMESBulkChangeTarget target) {
    final IS88StructureHeader header = target.getOldHeaderOfOriginalStructure();
    final S88ProcessingType procType = header.getProcessingType();
    // The service is looked up on every call, which is reached only after the master recipe test
    // has passed.
    final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    final String targetStatusOfMasterRecipes = target.getBulkChangeRequest().getTargetStatusOfRecipes();
    return VersioningUtility.isStateEditable(recipeService.getInitialVersioningFlexibleStateModel(procType),
        targetStatusOfMasterRecipes);
  }

  public String nameCamelCase() {
    return StringUtilsEx.toCamelCase(this.name());
  }

}
