/*
 * Checks the automation and historian tag paths of an equipment class's non-archived entities, or
 * of one entity, on a SwingWorker background thread, and streams indented log lines to the
 * verification dialog. doInBackground picks the entities, sorts them for a class and filters out
 * archived ones, then counts the properties to check so the progress bar has a total. It then
 * walks entity by entity and property by property, sending each property to the automation or the
 * historian check. Each level logs a start line and a success or failure line, and the boolean
 * results are ANDed upward. Cancellation is tested before and after each unit of work and unwinds
 * the whole call chain through a private exception, after which done() reports canceled, error,
 * success or warning to the dialog.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportExportBaseDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportAutomationTagsLogHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.swing.SwingWorker;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;

/**
 * Verifies the automation tag paths of an equipment (class) and its entities<br>
 * (Check whether each automation tag path exists and was configured for the expected data type).
 * <p>
 * The verification progress and result messages are written to the log of the given {@link EquipmentAutomationTagVerifyDialog}.
 */
@SuppressWarnings({ "squid:MaximumInheritanceDepth", "all" })
public class VerifyAutomationTagsTask extends SwingWorker<Boolean, String> {

  // Comparator for sorting equipments by identifier
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
                      justification = "serializablity not supported")
  private static final class EntityComparator implements Comparator<IS88EquipmentEntityBase> {

    /**
     * Sorts equipment entities by their identifiers so a class's entities are verified and logged
     * in a stable order.
     */
    @Override
    public int compare(final IS88EquipmentEntityBase eqm1, final IS88EquipmentEntityBase eqm2) {
      // Uses the natural compareTo order of the two identifiers.
      return eqm1.getIdentifier().compareTo(eqm2.getIdentifier());
    }
  }

  // Exception for stopping the verification task if it is canceled
  private static final class VerifyTaskCanceledException extends MESRuntimeException {

    /**
     * Thrown from any depth of the verification chain when the task is cancelled, and caught only
     * in doInBackground, which turns it into a null result.
     */
    private static final long serialVersionUID = 1L;
  }

  // The comparator holds no state, so one shared instance serves every sort.
  private static final EntityComparator ENTITY_COMPARATOR = new EntityComparator();

  // Indentation levels passed to the log message helper: 0 for overall task lines, 1 for entity
  // lines, 2 for property lines and 3 for tag detail warnings.
  private static final int INDENTION_LEVEL_OUTER = 0;

  private static final int INDENTION_LEVEL_ENTITY = 1;

  private static final int INDENTION_LEVEL_PROPERTY = 2;

  private static final int INDENTION_LEVEL_TAGPATH = 3;

  // The constructor leaves exactly one of these two fields non-null, which tells doInBackground
  // whether to verify every entity of a class or a single entity.
  private final IMESS88EquipmentClass equipmentClass;

  private final IMESS88Equipment equipmentEntity;

  // Receives the log lines in process(), the setup and completion UI updates, and the final result
  // message and icon.
  private final EquipmentAutomationTagVerifyDialog tagVerificationDialog;

  // number/count of equipment properties to be verified for progress bar percentage value
  private int numberOfEquipmentPropertiesToVerify = 0;

  // number/count of equipment properties, that were already verified for progress bar percentage value
  private int numberOfEquipmentPropertiesVerified = 0;

  // Accepts only an equipment class or an equipment entity; any other type ends in a
  // MESRuntimeException that names its simple class name.
  public VerifyAutomationTagsTask(final IEquipmentClassEntityCommons equipmentClassOrEntity,
                                  final EquipmentAutomationTagVerifyDialog automationTagVerificationDialog) {
    super();

    this.tagVerificationDialog = automationTagVerificationDialog;

    // A class is tested first, and the early return keeps each final field assigned exactly once.
    if(equipmentClassOrEntity instanceof IMESS88EquipmentClass) {
      this.equipmentClass = (IMESS88EquipmentClass) equipmentClassOrEntity;
      this.equipmentEntity = null;
      return;
    }
    if(equipmentClassOrEntity instanceof IMESS88Equipment) {
      this.equipmentClass = null;
      this.equipmentEntity = (IMESS88Equipment) equipmentClassOrEntity;
      return;
    }
    // A null argument fails both instanceof tests and then throws NullPointerException on
    // getClass() instead of this exception.
    throw new MESRuntimeException("Unhandled equipment type " + equipmentClassOrEntity.getClass().getSimpleName() //$NON-NLS-1$
                                  + ": " + equipmentClassOrEntity); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see javax.swing.SwingWorker#doInBackground()
   */
  @SuppressWarnings("unchecked")
  @Override
  protected Boolean doInBackground() throws Exception {
    List<IMESS88Equipment> equipments = null;

    if(equipmentClass != null) {
      // Sorting runs on this copy rather than on the collection returned by getEquipments.
      equipments = new ArrayList<>(equipmentClass.getEquipments());
      Collections.sort(equipments, ENTITY_COMPARATOR);
    } else if(equipmentEntity != null) {
      // The single entity needs no sorting, so an immutable one-element list is enough.
      equipments = Collections.singletonList(equipmentEntity);
    } else {
      equipments = Collections.emptyList();
    }

    // If equipment entity is in archive, then don't verify its automation tag paths

    // exception can be ignored, as this method contains an isCanceled() guard,
    // which throws the exception to interrupt the established hierarchy of
    // verification methods calling each other for their child objects
    try {

      // Archived entities are skipped by an exact, case-sensitive match on the status name, so
      // their tags are neither counted nor verified.
      final List<IMESS88Equipment> activeEquipmentEntities = equipments.stream()
                                                                       .filter(x -> !"Archived".equals(x.getStatus() //$NON-NLS-1$
                                                                                                        .getName()))
                                                                       .collect(Collectors.toList());

      // The boolean result is boxed; the only null result comes from the cancel catch below.
      return this.verifyAutomationTagPathsOfEntities(activeEquipmentEntities);
    }

    catch(final VerifyTaskCanceledException vtce) {
      // this shouldn't cause additional log messages in the done() method (process() resp. publish() don't work then anymore)
      return null;
    }
  }

  // Runs the task in two passes over the same list: count the properties first, then verify them.
  private boolean verifyAutomationTagPathsOfEntities(final List<IMESS88Equipment> equipments) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    // This start line carries no indentation level, unlike the entity and property lines.
    this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPaths_logMsg")); //$NON-NLS-1$

    // Counting must come before verification because every progress update divides by this total.
    this.initializeVerifyAutomationTagPathsOfEntities(equipments);
    // Called from the worker thread once the total is known, before any property is checked.
    this.tagVerificationDialog.updateUIControlsAfterInitialTaskSetup();

    // A cancel during this call leaves it by exception, so the check below covers only a cancel
    // after the last unit of work.
    boolean verificationSuccessful = this.doVerifyAutomationTagPathsOfEntities(equipments);

    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    return verificationSuccessful;
  }

  // Adds to the shared counter rather than resetting it.
  private void initializeVerifyAutomationTagPathsOfEntities(final List<IMESS88Equipment> equipments) {
    for(final IMESS88Equipment equipment : equipments) {
      this.initializeVerifyAutomationTagPathsOfEntity(equipment);
    }
  }

  // Counts with the same automation-or-historian test the verification loop uses, so the verified
  // count can reach the total; two entities with 3 and 1 matching properties give a total of 4.
  private void initializeVerifyAutomationTagPathsOfEntity(final IMESS88Equipment equipment) {
    for(final IMESEquipmentProperty<?> property : equipment.getProperties()) {
      if(property.isAutomationProperty() || property.isHistorianProperty()) {
        this.numberOfEquipmentPropertiesToVerify++;
      }
    }
  }

  // Starts at true, so an empty list counts as a successful verification.
  private boolean doVerifyAutomationTagPathsOfEntities(final List<IMESS88Equipment> equipments) {
    boolean verificationSuccessful = true;

    for(final IMESS88Equipment equipment : equipments) {
      if(isCancelled()) {
        throw new VerifyTaskCanceledException();
      }

      // The call sits before && so every entity is still verified and logged after an earlier
      // failure; swapping the operands would short-circuit and skip the rest.
      verificationSuccessful = this.verifyAutomationTagPathsOfEntity(equipment) && verificationSuccessful;

      if(isCancelled()) {
        throw new VerifyTaskCanceledException();
      }
    }

    return verificationSuccessful;
  }

  // Wraps one entity's check in entity-level start and result lines at indentation level 1.
  private boolean verifyAutomationTagPathsOfEntity(final IMESS88Equipment equipment) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    final String entityIdentifier = equipment.getIdentifier();

    this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyEntityAutomationTagPaths_logMsg", new String[] { entityIdentifier },//$NON-NLS-1$
                                                                               VerifyAutomationTagsTask.INDENTION_LEVEL_ENTITY));

    // The result line chosen below depends only on this value.
    final boolean verificationSuccessful = this.doVerifyAutomationTagPathsOfEntity(equipment);

    if(verificationSuccessful) {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyEntityAutomationTagPathsSuccess_logMsg", new String[] { entityIdentifier },//$NON-NLS-1$
                                                                                 VerifyAutomationTagsTask.INDENTION_LEVEL_ENTITY));
    } else {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyEntityAutomationTagPathsFailed_logMsg", new String[] { entityIdentifier },//$NON-NLS-1$
                                                                                 VerifyAutomationTagsTask.INDENTION_LEVEL_ENTITY));
    }

    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    return verificationSuccessful;
  }

  // Checks every automation or historian property of the entity; other properties are skipped and
  // not counted toward progress.
  private boolean doVerifyAutomationTagPathsOfEntity(final IMESS88Equipment equipment) {
    boolean verificationSuccessful = true;

    for(final IMESEquipmentProperty<?> property : equipment.getProperties()) {
      if(isCancelled()) {
        throw new VerifyTaskCanceledException();
      }

      if(property.isAutomationProperty() || property.isHistorianProperty()) {
        // The call comes first for the same reason as in the entity loop: a failed property must
        // not stop the remaining ones from being checked.
        verificationSuccessful = this.verifyAutomationTagPathsOfProperty(equipment, property) && verificationSuccessful;
        // Counted after the check, so progress shows completed properties; with 3 of 4 done,
        // 100.0f * 3 / 4 gives 75.
        this.numberOfEquipmentPropertiesVerified++;
        // Show current progress in the dialog's progress bar
        this.setProgress(this.numberOfEquipmentPropertiesToVerify == 0 ? 0
                                                                       : Math.min((int) (100.0f * this.numberOfEquipmentPropertiesVerified
                                                                                         / this.numberOfEquipmentPropertiesToVerify),
                                                                                  100));
      }

      if(isCancelled()) {
        throw new VerifyTaskCanceledException();
      }
    }

    return verificationSuccessful;
  }

  // Logs a property-level start line and a result line at indentation level 2 around the tag
  // check, naming both the property and its entity.
  private boolean verifyAutomationTagPathsOfProperty(final IMESS88Equipment equipment,
                                                     final IMESEquipmentProperty<?> equipmentProperty) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    final String entityIdentifier = equipment.getIdentifier();
    final String propertyIdentifier = equipmentProperty.getIdentifier();

    this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPaths_logMsg", new String[] { propertyIdentifier, //$NON-NLS-1$
                                                                                                                                        entityIdentifier },
                                                                               VerifyAutomationTagsTask.INDENTION_LEVEL_PROPERTY));

    // Calls the one-argument overload, which chooses the check that matches the property kind.
    final boolean verificationSuccessful = this.verifyAutomationTagPathsOfProperty(equipmentProperty);

    if(verificationSuccessful) {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPathsSuccess_logMsg", new String[] { propertyIdentifier, //$NON-NLS-1$
                                                                                                                                                 entityIdentifier },
                                                                                 VerifyAutomationTagsTask.INDENTION_LEVEL_PROPERTY));
    } else {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPathsFailed_logMsg", new String[] { propertyIdentifier, //$NON-NLS-1$
                                                                                                                                                 entityIdentifier },
                                                                                 VerifyAutomationTagsTask.INDENTION_LEVEL_PROPERTY));
    }

    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    return verificationSuccessful;
  }

  // When both flags are set, the automation check takes precedence and the historian check is not
  // run.
  private boolean verifyAutomationTagPathsOfProperty(final IMESEquipmentProperty<?> equipmentProperty) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    if(equipmentProperty.isAutomationProperty()) {
      return this.verifyAutomationTagPathsOfAutomationProperty(equipmentProperty);
    }
    if(equipmentProperty.isHistorianProperty()) {
      return this.verifyAutomationTagPathsOfHistorianProperty(equipmentProperty);
    }

    // A property with neither flag fails with an exception rather than counting as a pass.
    throw new MESRuntimeException("Invalid property " + equipmentProperty); //$NON-NLS-1$
  }

  // Returns false and logs warnings at indentation level 3 when the tag check throws or finds name
  // or data type mismatches.
  private boolean verifyAutomationTagPathsOfAutomationProperty(final IMESEquipmentProperty<?> equipmentProperty) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    // The helper returns a result object, so failures during the check come back as data rather
    // than being thrown here.
    final S88EquipmentAutomationVerificationHelper.TagVerificationResult tagVerificationResult = S88EquipmentAutomationVerificationHelper.verifyTags(equipmentProperty);

    // An exception inside the check is logged with its localized message and counts as a failed
    // property, without looking at name or data type results.
    if(tagVerificationResult.isExceptionOccured()) {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsError_logMsg", new String[] { tagVerificationResult.getException().getLocalizedMessage()//$NON-NLS-1$
      }, VerifyAutomationTagsTask.INDENTION_LEVEL_TAGPATH, Level.WARN));
      return false;
    }

    // Name and data type failures are reported as separate warning lines, and both can appear for
    // one property.
    if(!tagVerificationResult.isVerificationSuccessful()) {
      // In case of "flexibleTagDefinition", verify names and not classNames
      final boolean isFlexibleTagDefinition = equipmentProperty.getEquipmentPropertyType()
                                                               .getTechnicalType()
                                                               .equals(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());

      // For a flexible tag definition, the helper is asked to sort and localize names rather than
      // class names, as noted above.
      if(tagVerificationResult.isNameVerificationFailed()) {
        final String failedTagNames = StringUtilsEx.buildCommaSeparatedListForUI(S88EquipmentAutomationVerificationHelper.getSortedAndLocalizedTagNames(tagVerificationResult.getTagNamesVerifyFailed(),
                                                                                                                                                      isFlexibleTagDefinition));

        this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsNamesFailed_logMsg", new String[] { failedTagNames }, //$NON-NLS-1$
                                                                                   VerifyAutomationTagsTask.INDENTION_LEVEL_TAGPATH, Level.WARN));
      }
      if(tagVerificationResult.isDataTypeVerificationFailed()) {
        final String failedTagDataTypes = StringUtilsEx.buildCommaSeparatedListForUI(S88EquipmentAutomationVerificationHelper.getSortedAndLocalizedTagNames(tagVerificationResult.getTagNamesDataTypeVerifyFailed(),
                                                                                                                                                              isFlexibleTagDefinition));

        this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsDataTypesFailed_logMsg", new String[] { failedTagDataTypes }, //$NON-NLS-1$
                                                                                   VerifyAutomationTagsTask.INDENTION_LEVEL_TAGPATH, Level.WARN));
      }

      // Returns false even when neither detail flag is set, in which case no detail line is
      // logged.
      return false;
    }

    return true;
  }

  // A non-empty failure text or an SQLException fails the property, and each is logged as a
  // warning at indentation level 3; other exceptions propagate up to done() through get().
  private boolean verifyAutomationTagPathsOfHistorianProperty(final IMESEquipmentProperty<?> equipmentProperty) {
    // cancel button could be clicked before actual work resp. every time before some new work is about to be performed
    if(isCancelled()) {
      throw new VerifyTaskCanceledException();
    }

    try {
      final String failure = S88EquipmentAutomationVerificationHelper.verifyHistorianTag(equipmentProperty);
      // StringUtils.isEmpty treats both null and "" as no failure.
      if(!StringUtils.isEmpty(failure)) {
        this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyHistorianTagPathFailed_logMsg", new String[] { failure }, //$NON-NLS-1$
                                                                                   VerifyAutomationTagsTask.INDENTION_LEVEL_TAGPATH, Level.WARN));
        return false;
      }
    } catch(final SQLException sqle) {
      this.publishMessage(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyHistorianTagPathError_logMsg", new String[] { sqle.getLocalizedMessage() }, //$NON-NLS-1$
                                                                                 VerifyAutomationTagsTask.INDENTION_LEVEL_TAGPATH, Level.WARN));
      return false;
    }

    return true;
  }

  // Every log line from the verification chain goes through here, so once the task is cancelled no
  // more lines are sent.
  private void publishMessage(final String message) {
    // if cancel button is clicked, the message publish from within done() doesn't work anyway
    if(isCancelled()) {
      return;
    }

    this.publish(message);
  }

  // SwingWorker calls this on the event dispatch thread with published lines, possibly batched,
  // and they are appended in the order they were published.
  @Override
  protected void process(final List<String> messages) {
    for(final String message : messages) {
      this.tagVerificationDialog.addText(message);
    }
  }

  /* (non-Javadoc)
   * @see javax.swing.SwingWorker#done()
   */
  @Override
  protected void done() {
    // The dialog's controls are updated and destruct() is called before the outcome is evaluated,
    // on every path through this method.
    this.tagVerificationDialog.updateUIControlsOnTaskDone();
    this.tagVerificationDialog.destruct();

    // Cancellation must be checked before get(), which throws CancellationException for a
    // cancelled task.
    if(isCancelled()) {
      final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPathsCanceled_logMsg"); //$NON-NLS-1$
      // Calls publish directly instead of publishMessage, whose cancel guard would drop this line.
      this.publish(EqmImportExportAutomationTagsLogHelper.getMsg(message, 0, Level.WARN));
      this.tagVerificationDialog.setResultMessage(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_ERROR_ICON,
                                                  message);
      return;
    }

    final Boolean successfulAndNoWarnings;

    try {
      // done() runs after doInBackground has finished, so get() returns without waiting.
      successfulAndNoWarnings = this.get();
      // The empty string fills the message's detail argument because no exception text is
      // available here.
      if(successfulAndNoWarnings == null) {
        // on exception and cancel, the result is null, but that should be handled by the aboves
        final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPathsError_logMsg", new String[] { "" });//$NON-NLS-1$//$NON-NLS-2$
        this.publish(EqmImportExportAutomationTagsLogHelper.getMsg(message, 0, Level.ERROR));
        this.tagVerificationDialog.setResultMessage(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_ERROR_ICON,
                                                    message);
        return;
      }
      // TRUE shows the OK icon; FALSE means at least one property failed and shows the warning
      // icon, while the task itself still completed.
      if(Boolean.TRUE.equals(successfulAndNoWarnings)) {
        final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPathsSuccess_logMsg");//$NON-NLS-1$
        this.publish(message);
        this.tagVerificationDialog.setResultMessage(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_OK_ICON,
                                                    message);
      } else {
        final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPathsFailed_logMsg");//$NON-NLS-1$
        this.publish(EqmImportExportAutomationTagsLogHelper.getMsg(message, 0, Level.WARN));
        this.tagVerificationDialog.setResultMessage(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_WARNING_ICON,
                                                    message);
      }
    } catch(InterruptedException | ExecutionException e) {
      // the task execution failed, report the error as result
      final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationTagPathsError_logMsg", new String[] { e.getLocalizedMessage() });//$NON-NLS-1$
      // ExecutionException wraps any exception thrown out of doInBackground, for example the
      // MESRuntimeException for a property that is neither automation nor historian, so it is
      // reported with the error icon.
      this.publish(EqmImportExportAutomationTagsLogHelper.getMsg(message, 0, Level.ERROR));
      this.tagVerificationDialog.setResultMessage(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_ERROR_ICON,
                                                  message);
    }
  }
}
