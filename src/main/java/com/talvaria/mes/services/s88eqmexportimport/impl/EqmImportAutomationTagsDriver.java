/*
 * Imports automation and historian tag settings from an XML document into S88 equipment entities
 * that already exist in the database. importAutomationTags sets up logging, checks the file names,
 * parses the file and validates it against its schema, then works entity by entity: a simulation
 * pass decides whether anything differs, and only then is the entity locked, identified and bound,
 * monitored for change history, updated and, if configured, checked against its tags. Changed
 * entities are collected and bulk-saved together at the end, after which each entity is simulated
 * again to detect changes that did not persist. A finally block stops change monitoring, releases
 * the bindings made here and releases the locks acquired here, in that order, while the shared
 * import result gathers warnings and per-entity outcomes for the summary log.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportAutomationTagsLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportLogWithIndentionAndPrefixHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentAutomationTagImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmImporter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentBindingUtility;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationAttributeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationAttributeTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationPropertyType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationSubTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationTagInformationDocument;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.EquipmentEntityType;
import com.rockwellsoftware.ftps.raEquipmentTags.TagPathType;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;


/**
 * An instance holds the state of one run: the collections below are filled during
 * importAutomationTags and nothing here empties them, so entries from one call are still present
 * in any later call on the same instance.
 */
public class EqmImportAutomationTagsDriver {

  // -----------------------------------------------------------------------------------------------------------------------

  private EqmImportExportLogWithIndentionAndPrefixHelper.LoggerWithIndentionAndPrefix logger;

  /**
   * The XML action file taken from the configuration; only its existence is checked, in
   * checkFileNames.
   */
  private final File importFile;
  /**
   * Either the configured log file or, when none is configured, a default derived from the import
   * file by ExportFileHelper.defaultLogFile.
   */
  private final File logFile;

  /**
   * Supplies the include flags for automation and historian attributes and properties, the
   * verification switch and the text replacements applied to every value read from the file.
   */
  private final IEquipmentAutomationTagImportConfigurationBuilder importConfiguration;
  /**
   * Created fresh at the start of doImportAutomationTagsFromFile, so it is null until then; every
   * import, skip, warning and save outcome of the run is recorded here.
   */
  private EquipmentImportResult importResult;

  // cache entities to save as soon as possible after all entities have been processed
  // this frees the processed entities from memory
  private final Collection<IMESS88Equipment> entitiesToSave = new ArrayList<IMESS88Equipment>();
  // entities to remove lock from after import
  private final Set<IMESObjectLock> entitiesToUnlock = new HashSet<IMESObjectLock>();
  // entitites to unbind from application or from one specific work center
  private final Set<IMESS88Equipment> entitiesToUnbind = new HashSet<>();
  // entitites to stop monitoring changes
  private final Set<IMESS88Equipment> entitiesToStopMonitoringChangeEvents = new HashSet<IMESS88Equipment>();

  /**
   * Indention levels passed to the logger so the log reads as a tree: run, then entity, then
   * property, then tag path.
   */
  private static final int INDENTION_LEVEL_BASE = 0;
  private static final int INDENTION_LEVEL_ENTITY = 1;
  private static final int INDENTION_LEVEL_PROPERTY = 2;
  private static final int INDENTION_LEVEL_TAGPATH = 3;

  /**
   * Verification messages sit one level deeper than the matching import messages;
   * verifyAllPropertiesThatHaveNotBeenVerifiedYetIfAutomationAttributeChanged passes an offset of
   * -1, so its property and tag lines land at levels 2 and 3 instead of 3 and 4.
   */
  private static final int INDENTION_LEVEL_PROPERTY_VERIFY = 3;
  private static final int INDENTION_LEVEL_TAGPATH_VERIFY = 4;
  /**
   * Entity attributes are logged at the same depth as properties because both are direct children
   * of the entity entry.
   */
  private static final int INDENTION_LEVEL_ATTRIBUTE = 2;

  // resource bundle for equipment and properties
  private static final String MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT = "DataDictionary_Default_MESS88Equipment";

  /**
   * Prefix of the exception text thrown when an attribute ID falls outside the values handled in
   * the switch statements below.
   */
  private static final String UNSUPPORTED_ATTRIBUTE_TYPE = "Unsupported attribute type: ";

  /**
   * Outcome of importing one property; NOT_UPDATED_VERIFY_FAILED is only produced in
   * PERFORM_IMPORT mode, when verification fails and the property change is rolled back.
   */
  private static enum ImportResult {
    UPDATED,
    NOT_UPDATED_VERIFY_FAILED,
    NOT_UPDATED_NO_CHANGE
  }



  /**
   * Every tag and attribute import method takes one of these modes: only PERFORM_IMPORT calls
   * setters and writes info lines, only SIMULATE_POST_CHECK turns a remaining difference into a
   * warning, and SIMULATE_ONLY merely reports whether a difference exists.
   */
  private static enum ImportMode {
    /** The change should not be performed on the object; the change should be reported */
    SIMULATE_ONLY,
    /**
     * The change should be performed again (but not saved) after it has been done already before; the applied
     * changes are checked for validity After one import mode failed, postconditions are checked in order to
     * generate appropriate log messages
     */
    SIMULATE_POST_CHECK,
    /** The change should be performed on the object as well as reported */
    PERFORM_IMPORT
  }



  /**
   * True for both simulation modes, which are the modes that must leave the entity untouched;
   * importAutomationTagsFromXML uses it to stop at the first difference found.
   */
  private static boolean isSimulationMode(final ImportMode importMode) {
    return importMode == ImportMode.SIMULATE_ONLY || importMode == ImportMode.SIMULATE_POST_CHECK;
  }



  /**
   * Only this mode writes values and logs per-value info lines.
   */
  private static boolean isImportMode(final ImportMode importMode) {
    return importMode == ImportMode.PERFORM_IMPORT;
  }



  /**
   * Only stores the configuration and derives the file locations; logging is not configured and
   * nothing is validated until importAutomationTags runs init.
   */
  public EqmImportAutomationTagsDriver(final IEquipmentAutomationTagImportConfigurationBuilder configuration) {
    this.importConfiguration = configuration;

    this.importFile = this.importConfiguration.getActionFile();

    if (this.importConfiguration.getLogFile() == null) {
      this.logFile = ExportFileHelper.defaultLogFile(this.importFile, false);
    }
    else {
      this.logFile = this.importConfiguration.getLogFile();
    }

  }



  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  private void checkFileNames() throws EquipmentImportException {
    // Checked before parsing so a missing file gives a readable import exception instead of an
    // IOException from the XML parser.
    if (!this.importFile.exists()) {
      throw new EquipmentImportException("The file '" + this.importFile.getAbsolutePath() + "' does not exist.");
    }

    // The log file need not exist yet; only its name is checked by MESFileUtils.
    if (!MESFileUtils.checkValidityOfFileName(this.logFile)) {
      throw new EquipmentImportException("The file name '" + this.logFile.getName() + "' is incorrect.");
    }
  }



  /**
   * Must run before anything else in the import, because the catch blocks of importAutomationTags
   * log through the logger created here.
   */
  private void init() throws EquipmentImportException {

    // configure logging
    EqmImportExportLogHelper.configureLogging(this.logFile);
    // The logger is created after configureLogging so it writes into the log file chosen for this
    // run.
    final Log log = LogFactory.getLog(EqmImportAutomationTagsDriver.class);
    // Wraps the commons-logging Log so each message can carry an indention level.
    this.logger = new EqmImportExportLogWithIndentionAndPrefixHelper.LoggerWithIndentionAndPrefix(log);

    // Runs after the logger exists, so the EquipmentImportException it may throw is still followed
    // by the finished-with-errors line in the caller.
    checkFileNames();

    // Log the start of the automation tag import
    this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("startImportAutomationTags_logMsg"), INDENTION_LEVEL_BASE);

    // Prepares the error collection that dataAggregator.validate fills and XMLErrorUtil.getErrors
    // returns in doImportAutomationTagsFromFile.
    XMLErrorUtil.init();
  }



  /**
   * Public entry point; any failure is logged as finished with errors and surfaces as an
   * EquipmentImportException, with parse and IO problems wrapped and the cause kept.
   */
  public IEquipmentImportResult importAutomationTags() throws EquipmentImportException {
    try {
      // Runtime exceptions thrown deeper in the import, such as the MESRuntimeException from the
      // entity state checks or an unsupported attribute type, reach the generic catch below and
      // are reported as an internal error.
      return doImportAutomationTagsFromFile();
    }
    catch (IOException e) {
      // Write a message saying "IO exception"
      this.logger.error("IO exception", e, INDENTION_LEVEL_BASE);
      logResultWithErrors();
      throw new EquipmentImportException("IO exception", e);
    }

    catch (XmlException e) {
      // Write a message saying "XML exception"
      this.logger.error("XML exception", e, INDENTION_LEVEL_BASE);
      logResultWithErrors();
      throw new EquipmentImportException("XML exception", e);
    }
    catch (EquipmentImportException e) {
      // Already an import exception, for example from the file check or schema validation, which
      // has logged its own detail, so it is rethrown unchanged after the summary line.
      logResultWithErrors();
      throw e;
    }
    catch (Exception e) {
      // Write a message saying "Internal error"
      this.logger.error("Internal error", e, INDENTION_LEVEL_BASE);
      logResultWithErrors();
      throw new EquipmentImportException("Internal error", e);
    }
    finally {
      // Runs on success and on every failure path, after the catch blocks have written their last
      // lines, so the log file is always closed.
      EqmImportExportLogHelper.closeLogging();
    }
  }



  private void logResultWithErrors() {
    // The message takes one argument, filled with an empty string here.
    this.logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedImportWithErrors_logMsg", ""), INDENTION_LEVEL_BASE);

  }



  private IEquipmentImportResult doImportAutomationTagsFromFile() throws IOException, XmlException,
                                                                 EquipmentImportException {
    // init configures logging and validates file names; any exception from it propagates to
    // importAutomationTags.
    init();

    // The result starts with one message entry for the UNCHANGED action, keyed to the
    // importObjNoChange_logMsg text together with a flag set to true.
    this.importResult = new EquipmentImportResult(
        Collections.singletonMap(IEquipmentImportResult.ImportResultAction.UNCHANGED,
                                 new Pair<String, Boolean>("importObjNoChange_logMsg", true)));

    // Parsing with the generated XML binding; a missing or malformed file raises IOException or
    // XmlException, which the caller logs and wraps.
    final AutomationTagInformationDocument automationTagInformationDoc = AutomationTagInformationDocument.Factory
        .parse(this.importFile);

    // Schema validation is separate from parsing: a well-formed file that breaks the schema parses
    // without error and only shows up in the error list here.
    final IDataAggregatorBase dataAggregator = new DataAggregatorBase();

    // Validates the XObject against the schema
    dataAggregator.validate(automationTagInformationDoc, XMLErrorUtil.getErrors());

    // Any schema error aborts the run before a single entity is loaded, locked or changed.
    if (!XMLErrorUtil.getErrors().isEmpty()) {
      // log validation errors before throwing the exception
      for (final XmlError e : XMLErrorUtil.getErrors()) {
        // Each validation error is formatted and logged on its own line so the user sees every
        // problem, not only the first.
        final String s = XmlValidationHelper.formatError(e);
        this.logger.error(s, INDENTION_LEVEL_BASE);
      }

      // The message names the document class, here the simple name of the parsed
      // AutomationTagInformationDocument implementation.
      final String errorMsg = EqmImportExportLogHelper.getLocalizedMsg("abortedImportXMLValidationError_logMsg",
                                                                       automationTagInformationDoc.getClass().getSimpleName());

      this.logger.error(errorMsg, INDENTION_LEVEL_BASE);
      throw new EquipmentImportException(errorMsg);
    }

    // import automation tags equipment entity by equipment entity
    importEquipmentEntityAutomationTagsFromXML(automationTagInformationDoc.getAutomationTagInformation().getEquipmentEntityList());

    // Returns the same object the per-entity steps filled with outcomes and warnings.
    return this.importResult;
  }



  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * All the import actions for all equipment entities are performed first. Then all the entities are saved using BulkStorage.
   */
  private void importEquipmentEntityAutomationTagsFromXML(final List<EquipmentEntityType> equipmentEntityList) {

    // Starts true and turns false as soon as one entity still differs from the file after saving;
    // it decides between the warning and the success line at the end.
    boolean allChangesOfAllProcessedEntitiesPerformed = true;

    // The finally block must run even when saving or an entity check throws, so locks, bindings
    // and change monitoring set up during the first loop are always released.
    try {
      // First pass: all changes are applied to the loaded objects in memory, and changed entities
      // are only collected in entitiesToSave.
      for (final EquipmentEntityType equipmentEntityType : equipmentEntityList) {

        // Import automation tags of the equipment entity
        importEquipmentEntityAutomationTagsFromXML(equipmentEntityType);
      }

      // Nothing is saved when no entity was changed; the save result then records that all
      // entities were skipped.
      if (!this.entitiesToSave.isEmpty()) {

        // Save all equipments entities (if possible) with bulkstorage.
        try {
          // All changed entities are stored in one bulk save with the given change comment and the
          // default access privilege.
          BulkSaveableMESATObject.saveOptimized(this.entitiesToSave, null, "Updated by automation tag import",
                                                PCContext.getDefaultAccessPrivilege());
        }
        catch (final DatasweepException e) {
          // Wrapped unchecked so it passes through the finally cleanup and reaches
          // importAutomationTags, which reports it as an internal error.
          throw new MESRuntimeException(e);
        }

        // Set equipments entities into results set.
        this.importResult.addSaveResult(ExportFileType.EQUIPMENT_ENTITY, "savedSuccessfull_logMsg");
      }

      else {
        this.importResult.addSaveResult(ExportFileType.EQUIPMENT_ENTITY, "allSkippedEntities_logMsg");
      }

      // Second pass after saving: each entity is loaded again by ID and simulated once more; a
      // difference that remains means a change from the file did not end up on the saved entity.
      for (final EquipmentEntityType equipmentEntityType : equipmentEntityList) {

        final String equipmentID = equipmentEntityType.getEquipmentID();
        final IMESS88Equipment equipmentEntity = EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentByIdentifier(equipmentID);

        // Entities missing from the database were already reported as skipped in the first pass
        // and are ignored here; because of the short-circuit AND, once the flag is false the check
        // is not called for the remaining entities.
        if (equipmentEntity != null) {
          // a remaining change after saving means that the entity was not completely updated
          allChangesOfAllProcessedEntitiesPerformed = ((allChangesOfAllProcessedEntitiesPerformed
                                                        && !checkImportEquipmentEntityAutomationInfoFromXML(equipmentEntity,
                                                                                                            equipmentEntityType)));
        }
      }
    }

    finally {
      // finish tracking for change history events, before unbinding any entities
      for (final IMESS88Equipment equipment : this.entitiesToStopMonitoringChangeEvents) {
        // Only entities whose monitoring was started by this import are in this set, so monitoring
        // started elsewhere is left running.
        equipment.finishMonitorChangeHistoryEvents();
        // The change history column text set before the import is reset for the same entities.
        equipment.resetChangeHistoryInformationColumnText();
      }

      // Only entities this import identified and bound itself are released; entities that were
      // already identified or bound were skipped, never added.
      for (final IMESS88Equipment entityToUnbind : this.entitiesToUnbind) {
        // unbindEntity catches and logs its own failures, so one failed release does not prevent
        // the remaining releases and the unlocks.
        unbindEntity(entityToUnbind);
      }

      // Holds only locks that were newly acquired by this import; a lock the user already held
      // stays in place.
      for (final IMESObjectLock entityToUnlock : this.entitiesToUnlock) {
        unlockEntity(entityToUnlock);
      }
    }

    // Save results are logged twice: once here under the entity lines and once more at base level
    // inside the summary.
    final int entityIndention = INDENTION_LEVEL_ENTITY;

    // Log the save results.
    this.importResult.writeLogSaveResults(ExportFileType.EQUIPMENT_ENTITY, entityIndention);

    String warningMessage;

    // A false flag means at least one saved entity still differed from the file in the second
    // pass.
    if (!allChangesOfAllProcessedEntitiesPerformed) {

      warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityImportNotCompletelyUpdated_logMsg");
      this.logger.warn(warningMessage, INDENTION_LEVEL_BASE);
      this.importResult.addWarning(warningMessage);
    }
    else {
      this.logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedImportSuccessfull_logMsg", ""), INDENTION_LEVEL_BASE);
    }

    // The summary label is logged without an indention level, followed by the warnings, import
    // results and save results at base level.
    this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("summary_Label"));

    // Write all warnings in logfile.
    this.importResult.writeLogWarnings(ExportFileType.EQUIPMENT_ENTITY, INDENTION_LEVEL_BASE);

    // Log the import results.
    this.importResult.writeLogImportResults(ExportFileType.EQUIPMENT_ENTITY, INDENTION_LEVEL_BASE);

    // Log the save results.
    this.importResult.writeLogSaveResults(ExportFileType.EQUIPMENT_ENTITY, INDENTION_LEVEL_BASE);

  }



  /**
   * Handles one entity in three steps: simulate to see whether anything differs, perform the
   * import, then simulate again to see whether anything still differs; returns true only when the
   * import changed the entity.
   */
  private boolean importEquipmentEntityAutomationTagsFromXML(final EquipmentEntityType equipmentEntityType) {

    // The ID from the file is the only key used to find the entity; there is no fallback lookup.
    final String entityID = equipmentEntityType.getEquipmentID();

    // create a detailed log message
    this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateEntity_logMsg", entityID), INDENTION_LEVEL_ENTITY);


    // load equipment entity.
    IMESS88Equipment equipmentEntity = EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentByIdentifier(entityID);

    // just log equipment identifier if entity could not be found in database.

    // Skipped Entities logging.
    if (equipmentEntity == null) {

      // A missing entity is recorded as skipped by its ID, since there is no entity object to
      // attach the result to.
      String warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("missingEntityError_logMsg", entityID);
      this.logger.warn(warningMessage, INDENTION_LEVEL_ENTITY);
      this.importResult.putImportResultActionSkip(entityID, ExportFileType.EQUIPMENT_ENTITY);
      this.importResult.addWarning(warningMessage);

      return false;
    }

    // first simulate import before anything is changed
    if (checkImportEquipmentEntityAutomationInfoFromXML(equipmentEntity, equipmentEntityType)) {

      // now really import
      if (importEquipmentEntityAutomationInfoFromXML(equipmentEntity, equipmentEntityType)) {

        // A third simulation after the import; true means some value still differs even though the
        // setters ran, so the entity is counted as updated but only partly.
        if (checkImportEquipmentEntityAutomationInfoFromXML(equipmentEntity, equipmentEntityType)) {
          // warn about partly updated entity, if that's the case
          assureEntityNotNew(equipmentEntity);
          final String message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityNotCompletelyUpdated_logMsg",
                                                                                        entityID);
          this.logger.info(message, INDENTION_LEVEL_ENTITY);
          this.importResult.addEquipmentIdentifier(entityID);
          this.importResult.putImportResultActionUpdate(equipmentEntity);
        }
        else {
          assureEntityNotNew(equipmentEntity);
          // After a full update the entity must carry pending changes, otherwise the bulk save
          // would have nothing to store for it.
          assureEntityChanged(equipmentEntity);
          this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityUpdated_logMsg", entityID),
                           INDENTION_LEVEL_ENTITY);
          this.importResult.addEquipmentIdentifier(entityID);
          this.importResult.putImportResultActionUpdate(equipmentEntity);
        }

        return true;
      }
      else {
        // The import was skipped or produced no change, so the entity must have no pending
        // modifications; any left over would be saved with other entities and is treated as an
        // error.
        assureEntityNotNew(equipmentEntity);
        assureEntityNotChanged(equipmentEntity);
        // A skip already recorded by the lock or binding checks is kept; only entities without any
        // recorded action are marked unchanged.
        if (this.importResult.getImportResultAction(equipmentEntity) == null) {
          this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityNotUpdated_logMsg", entityID), INDENTION_LEVEL_ENTITY);
          this.importResult.putImportResultActionUnchanged(equipmentEntity);
        }
      }
    }
    else {
      // nothing changed, set import result entry manually
      assureEntityNotNew(equipmentEntity);
      // The simulation found nothing to change, so no setter was called and the entity must still
      // be unmodified.
      assureEntityNotChanged(equipmentEntity);
      this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityNotUpdated_logMsg", entityID), INDENTION_LEVEL_ENTITY);

      this.importResult.putImportResultActionUnchanged(equipmentEntity);
    }

    return false;
  }



  /**
   * Throws MESRuntimeException, which ends the whole run as an internal error.
   */
  private void assureEntityNotNew(final IMESS88Equipment equipmentEntity) {
    if (equipmentEntity.isNew()) {
      throw new MESRuntimeException(String.format("Entity %s not expected to be new!", equipmentEntity));
    }
  }



  /**
   * Guards against pending modifications on an entity that is about to be reported as not updated.
   */
  private void assureEntityNotChanged(final IMESS88Equipment equipmentEntity) {
    if (equipmentEntity.isChanged()) {
      throw new MESRuntimeException(String.format("Entity %s not expected to be changed!", equipmentEntity));
    }
  }



  /**
   * Guards the updated branch: reporting an entity as updated requires that the setters actually
   * marked it changed.
   */
  private void assureEntityChanged(final IMESS88Equipment equipmentEntity) {
    if (!equipmentEntity.isChanged()) {
      throw new MESRuntimeException(String.format("Entity %s expected to be changed!", equipmentEntity));
    }
  }




  // Equipments Entity specific code
  // Checks whether importing the entity's automation attributes and properties from XML would change anything
  private boolean checkImportEquipmentEntityAutomationInfoFromXML(final IMESS88Equipment equipmentEntity,
                                                                  final EquipmentEntityType equipmentEntityType) {

    // Runs only SIMULATE_ONLY calls, so no setters are called; the result is true as soon as one
    // attribute or property would change, for example an AI server name override of null in the
    // database and "SRV1" in the file.
    boolean result = false;

    // Analysing XML File and Import Automation Attributes
    if (this.importConfiguration.isImportAutomationAttributes() || this.importConfiguration.isImportHistorianAttributes()) {

      // Loop Automation Attributes
      for (final AutomationAttributeType atAttributeType : equipmentEntityType.getAutomationAttributeList()) {

        // set distinct entity level import results
        result = importEquipmentEntityAutomationAttributeFromXML(equipmentEntity, atAttributeType, ImportMode.SIMULATE_ONLY);

        // shortcut to exit loop early for better performance, as we only need to know whether any change has been
        // detected at all
        if (result) {
          // The first difference is enough to decide that the entity needs an import, so the
          // remaining attributes are not examined.
          break;
        }
      }
    }

    // Analysing XML File and Import Automation Properties
    if (!result && (this.importConfiguration.isImportAutomationProperties() || this.importConfiguration.isImportHistorianProperties())) {
      // Loop Automation Properties
      for (final AutomationPropertyType atPropertyType : equipmentEntityType.getAutomationPropertyList()) {
        // Simulation never verifies tags, so the result is only UPDATED or NOT_UPDATED_NO_CHANGE;
        // a property missing on the entity logs a warning even in this mode.
        result = importEquipmentPropertyAutomationTagsFromXML(equipmentEntity, atPropertyType, ImportMode.SIMULATE_ONLY) == ImportResult.UPDATED;

        // shortcut to exit loop early for better performance, as we only need to know whether any change has been
        // detected at all
        if (result) {
          // Stops at the first property with a difference, for the same reason as the attribute
          // loop.
          break;
        }
      }

    }

    // An unsupported attribute ID or automation type throws from inside the loops even in
    // simulation, which aborts the whole run.
    return result;
  }



  // Import Equipment Entity Object Attributes from XML
  private boolean importEquipmentEntityAutomationInfoFromXML(final IMESS88Equipment equipmentEntity,
                                                             final EquipmentEntityType equipmentEntityType) {

    // lock entity
    final IMESObjectLockResult objLockResult = lockEntity(equipmentEntity);
    // The lock is taken before any binding or change so that no other session edits the entity
    // while this import modifies it.
    if (objLockResult.isSuccessful()) {
      // Only a newly created lock is released at the end; when the lock result reports an existing
      // lock, it is left for its owner.
      if (objLockResult.isLockNew()) {
        this.entitiesToUnlock.add(objLockResult.getCurrentLock());
      }
    }
    else {

      // A failed lock skips the entity with the lock service's localized reason as warning;
      // nothing is bound or changed.
      final String warningMessage = ObjectLockFailureHelper.getLocalizedFailureMessage(objLockResult);
      this.logger.warn(warningMessage, INDENTION_LEVEL_ENTITY);
      this.importResult.putImportResultActionSkip(equipmentEntity);
      this.importResult.addWarning(warningMessage);

      // nothing imported
      return false;
    }

    // A read-only entity is skipped even though it was locked; the lock is still released in the
    // final cleanup.
    if (equipmentEntity.isEditable()) {

      try {
        // A null context means this import has just identified and bound the entity; a non-null
        // context means it was already identified or bound, or identification failed, and the
        // entity is not imported.
        IMESS88EquBindingContext bindingContext = bindEntity(equipmentEntity);
        // Change history monitoring and the actual update only start after a successful binding.
        if (bindingContext == null) {
          // entity has been bound for the import
          // continue with import
          return doImportEquipmentEntityAutomationInfoFromXML(equipmentEntity, equipmentEntityType);
        }
        else {
          // binding failed
          String warningMessage = null;
          // The warning text depends on the state the entity is in: identified, bound, or neither.
          if (equipmentEntity.isIdentified()) {
            warningMessage = EquipmentBindingUtility.getBindingFailureMessageIdentifyFailed(equipmentEntity, bindingContext);
          }
          else if (equipmentEntity.isBound()) {
            warningMessage = EquipmentBindingUtility.getBindingFailureMessageBindFailed(equipmentEntity, bindingContext);
          }
          else {
            warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("AlreadyIdentifiedOrBound_Msg", //
                                                                                    equipmentEntity.getIdentifier(), //
                                                                                    bindingContext.toString());
          }

          this.logger.warn(warningMessage, INDENTION_LEVEL_ENTITY);
          this.importResult.putImportResultActionSkip(equipmentEntity);
          this.importResult.addWarning(warningMessage);

          // nothing imported
          return false;
        }

      }
      catch (final MESTransitionFailedException teExc) {

        // Identification or binding threw; the entity is skipped with a warning and the exception
        // detail goes to the log.
        final String warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("IdentifyOrBindFailed_Msg",
                                                                                             equipmentEntity.getIdentifier());
        this.logger.warn(warningMessage, teExc, INDENTION_LEVEL_ENTITY);

        this.importResult.putImportResultActionSkip(equipmentEntity);
        this.importResult.addWarning(warningMessage);

        // nothing imported
        return false;
      }
    }
    else {
      // Reached when the entity cannot be edited; recorded as a skip with a warning.
      final String warningMessage = //
          EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("eqmEntityReadOnly_logMsg", equipmentEntity.getIdentifier());
      this.logger.warn(warningMessage, INDENTION_LEVEL_ENTITY);

      this.importResult.putImportResultActionSkip(equipmentEntity);
      this.importResult.addWarning(warningMessage);

      // nothing imported
      return false;
    }
  }


  /**
   * Resets the members automationAttributeChanged, historianAttributeChanged and alreadyVerifiedProperties for the next
   * equipment entity.
   */
  private void resetAttributeVerificationTracking() {
    // The three tracking members describe only the entity being imported, so they are cleared
    // before and after each entity to keep one entity's state from affecting the next.
    this.automationAttributeChanged = false;
    this.historianAttributeChanged = false;
    this.alreadyVerifiedProperties.clear();
  }


  /**
   * Import provided EquipmentEntity Automation Object Attributes and Properties from XML file.
   */
  private boolean doImportEquipmentEntityAutomationInfoFromXML(final IMESS88Equipment equipmentEntity,
                                                               final EquipmentEntityType equipmentEntityType) {
    // prepare creation of change history entries
    equipmentEntity.setChangeHistoryInformationColumnText(
                                                          EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("ChangeHistoryEntryCausedByAutomationTagImport_Msg"));
    // Monitoring is only started if it is not already running, and only entities started here are
    // remembered, so the final cleanup does not end monitoring it did not begin.
    if (!equipmentEntity.isMonitoredForChangeHistoryEvents()) {
      equipmentEntity.startMonitorChangeHistoryEvents();
      this.entitiesToStopMonitoringChangeEvents.add(equipmentEntity);
    }

    // The column text set above applies to the change history entries produced by the setters
    // called from here on.
    return doPerformImportEquipmentEntityAutomationInfoFromXML(equipmentEntity, equipmentEntityType);
  }



  /**
   * Applies attributes first, then properties, then the delayed verification, and returns whether
   * the entity ended up with changes that should be saved.
   */
  private boolean doPerformImportEquipmentEntityAutomationInfoFromXML(final IMESS88Equipment equipmentEntity,
                                                                      final EquipmentEntityType equipmentEntityType) {

    boolean anyChange = false;

    // Clears the tracking state before any attribute is applied, since the attribute import sets
    // the changed flags that property verification reads.
    resetAttributeVerificationTracking();

    // Analysing XML File and Import Automation Attributes
    if (this.importConfiguration.isImportAutomationAttributes() || this.importConfiguration.isImportHistorianAttributes()) {
      // Attributes are applied before properties so that automationAttributeChanged and
      // historianAttributeChanged are already set when each property decides whether to be
      // verified; the call comes first in the OR so it runs even when anyChange is already true.
      anyChange = doImportEquipmentEntityAutomationAttributesFromXML(equipmentEntity, equipmentEntityType) || anyChange;
    }

    // Analysing XML File and Import Automation Properties.
    boolean skipRemainingImport = false;
    if (this.importConfiguration.isImportAutomationProperties() || this.importConfiguration.isImportHistorianProperties()) {

      // Every listed property is processed in PERFORM_IMPORT mode, unless the skip-complete-entity
      // option stops the loop.
      for (final AutomationPropertyType automationPropertyType : equipmentEntityType.getAutomationPropertyList()) {
        final ImportResult singleChangeResult = importEquipmentPropertyAutomationTagsFromXML(equipmentEntity,
                                                                                             automationPropertyType,
                                                                                             ImportMode.PERFORM_IMPORT);

        // Both flags only ever turn true within the loop; a rolled back property counts as not
        // updated but raises skipRemainingImport.
        anyChange = (anyChange || singleChangeResult == ImportResult.UPDATED);
        skipRemainingImport = (skipRemainingImport || singleChangeResult == ImportResult.NOT_UPDATED_VERIFY_FAILED);

        // With the initial false value of
        // skipCompleteEntityForAutomationPropertiesWithFailedTagVerification this branch is not
        // taken, and a failed verification only affects its own property.
        if (skipRemainingImport && this.skipCompleteEntityForAutomationPropertiesWithFailedTagVerification) {
          // skip complete import for the current equipment if property with failed tag verification
          // has been detected; changes already applied to the entity are discarded
          if (anyChange) {
            anyChange = false;
            // Reloads the entity state so attribute and property changes already applied in this
            // pass are not saved.
            equipmentEntity.refresh();
          }
          break;
        }
      }
    }

    // Analysing already imported Properties and Verify Tag Paths.
    if (this.importConfiguration.isVerifyAutomationTags()) {
      // Catches properties whose tags are affected by a changed entity attribute but which were
      // not verified during the property loop, because they were not in the file or unchanged.
      verifyAllPropertiesThatHaveNotBeenVerifiedYetIfAutomationAttributeChanged(equipmentEntity);
    }

    // Cleared again so the verification state of this entity does not remain set after it.
    resetAttributeVerificationTracking();

    // Reached when at least one property failed verification and was rolled back; the warning
    // tells whether other changes of the entity remain.
    if (skipRemainingImport) {
      String message = null;
      final String entityID = equipmentEntity.getIdentifier();
      if (anyChange) {
        message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entitySomeChangesNotUpdated_logMsg", entityID);
      }
      else {
        message = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("entityAllChangesNotUpdated_logMsg", entityID);
      }

      this.logger.warn(message, INDENTION_LEVEL_ENTITY);
      this.importResult.addWarning(message);
    }

    // Only changed entities are saved later in one bulk operation; the same object is re-checked
    // after that save.
    if (anyChange) {
      // remember entity to be saved later
      this.entitiesToSave.add(equipmentEntity);
    }

    return anyChange;
  }



  private boolean doImportEquipmentEntityAutomationAttributesFromXML(final IMESS88Equipment equipmentEntity,
                                                                     final EquipmentEntityType equipmentEntityType) {

    // The import call is placed first in the OR below so every attribute is applied; with the
    // operands swapped, attributes after the first change would be skipped.
    boolean result = false;

    // Loop Automation Attributes
    for (final AutomationAttributeType automationAttributeType : equipmentEntityType.getAutomationAttributeList()) {
      // now import
      result = importEquipmentEntityAutomationAttributeFromXML(equipmentEntity,
                                                               automationAttributeType,
                                                               ImportMode.PERFORM_IMPORT) || result;
    }
    // True if at least one attribute value was set on the entity.
    return result;
  }



  // Lock Provided Equipments entity
  private IMESObjectLockResult lockEntity(final IMESS88Equipment equipmentEntity) {

    // gets the current equipment object lock service.
    final IMESObjectLockService objLockService = ServiceFactory.getService(IMESObjectLockService.class);

    // lock current equipments
    return objLockService.acquireLock(equipmentEntity, true, true);
  }



  // Unlock Provided Equipments entity
  private final void unlockEntity(final IMESObjectLock equipmentLock) {
    // The lock service is looked up on each call; no service reference is kept in a field.
    final IMESObjectLockService objLockService = ServiceFactory.getService(IMESObjectLockService.class);
    // A failed release is logged instead of thrown, so the remaining locks in the cleanup loop are
    // still released.
    if (!objLockService.releaseLock(equipmentLock)) {
      this.logger.error("Unlocking the " + equipmentLock.getObjectName() + " entity failed.", INDENTION_LEVEL_ENTITY);
    }
  }



  /**
   * Returns null only when the entity was neither identified nor bound and this import identified
   * and then bound it; every other path returns a binding context, which the caller treats as a
   * reason to skip the entity.
   */
  private IMESS88EquBindingContext bindEntity(IMESS88Equipment equipmentEntity) throws MESTransitionFailedException {
    IMESS88EquBindingContext result = null;

    IS88EquipmentExecutionService executionService = ServiceFactory
        .getService(IS88EquipmentExecutionService.class);

    // An entity already identified by someone else is not touched; its context is returned so the
    // caller can build the failure message.
    if (equipmentEntity.isIdentified()) {
      result = executionService.getBindingContext(equipmentEntity);
    }
    else if (equipmentEntity.isBound()) {
      // An entity already bound is treated the same way: its existing context is returned and the
      // import skips it.
      result = executionService.getBindingContext(equipmentEntity);
    }
    else {
      // Identification and binding are requested without a runtime phase, with a logbook text
      // naming the automation tag import.
      final IMESRtPhase bindingContextData = null;
      // try to identify on application level if possible
      if (executionService.identifyOnlyExc(equipmentEntity,
                                           bindingContextData,
                                           EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("LogbookEntryCausedByAutomationTagImport_Msg"))//
          != null) {
        // Registered before bindExc is called, so the entity is released in the final cleanup even
        // if binding throws after identification succeeded.
        this.entitiesToUnbind.add(equipmentEntity);
        // identified
        executionService.bindExc(equipmentEntity,
                                 bindingContextData,
                                 EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("LogbookEntryCausedByAutomationTagImport_Msg"),
                                 null);
      }
      else {
        // identification failed, get the existing binding context
        result = executionService.getBindingContext(equipmentEntity);
      }
    }

    // Stays null only in the identify-and-bind path.
    return result;
  }



  /**
   * Releases an entity identified and bound by this import; any exception is logged so the cleanup
   * loop continues with the next entity.
   */
  private final void unbindEntity(final IMESS88Equipment equipmentEntity) {
    IS88EquipmentExecutionService executionService = ServiceFactory
        .getService(IS88EquipmentExecutionService.class);
    try {
      // Released without a runtime phase and with the same logbook text used when the entity was
      // identified and bound.
      executionService //
          .releaseExc(equipmentEntity,
                      null,
                      EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("LogbookEntryCausedByAutomationTagImport_Msg"));
    }
    catch (Exception e) {
      this.logger.error("Releasing (unidentifying/unbinding) the " + equipmentEntity.getIdentifier() + " entity failed.",
                        e,
                        INDENTION_LEVEL_ENTITY);
    }
  }


  /**
   * Returns the localized null alias if value is null; returns the value wrapped in quotation marks otherwise.
   */
  private static String getStringValueForLogMessage(final String newAttributeValue) {
    // Example: null gives the localized not-available label, while abc gives "abc" with the
    // quotes, so an empty but present value can be told apart from a missing one in the log.
    return newAttributeValue == null ? I18nMessageUtility.getNALabel() : "\"" + newAttributeValue + "\"";
  }



  /**
   *
   * @param equipmentEntity
   * @param atAttributeType
   * @param importMode
   *          - whether the change should be performed; in import mode, the change is performed; otherwise, the change is
   *          only reported
   * @return true if a change would be performed
   */
  private boolean importEquipmentEntityAutomationAttributeFromXML(final IMESS88Equipment equipmentEntity,
                                                                  final AutomationAttributeType atAttributeType,
                                                                  final ImportMode importMode) {
    // Reads the attribute's kind from the file; the file element decides whether it is an
    // automation or a historian attribute.
    final AutomationTypeType.Enum automationType = atAttributeType.getAutomationType();
    final boolean isAutomationTag = automationType.equals(AutomationTypeType.AUTOMATION);
    final boolean isHistTag = automationType.equals(AutomationTypeType.HISTORIAN);

    // import value only, if not included according to given configuration
    if (isAutomationTag && !this.importConfiguration.isImportAutomationAttributes()) {
      return false;
    }
    else if (isHistTag && !this.importConfiguration.isImportHistorianAttributes()) {
      return false;
    }

    // The raw text from the file goes through the configured text replacements before it is
    // compared.
    final String newAttributeValueOriginal = atAttributeType.getStringValue();
    String newAttributeValue;
    if (isAutomationTag) {
      // Automation values use the automation bit combined with the attribute-level bit inside
      // getNewAttributeValue, so replacements limited to other levels do not apply.
      newAttributeValue = getNewAttributeValue(newAttributeValueOriginal, ApplyAutomationTextReplacements.AUTOMATION_LEVEL_BIT);
    }
    else if (isHistTag) {
      newAttributeValue = getNewAttributeValue(newAttributeValueOriginal, ApplyAutomationTextReplacements.HISTORIAN_LEVEL_BIT);
    }
    else {
      // Thrown in every mode, so an unknown automation type aborts the whole run even during
      // simulation.
      throw new MESRuntimeException("Unsupported automation type: " + automationType);
    }

    // The attribute ID from the file selects which entity field is read and later written.
    final AutomationAttributeTypeType.Enum attributeTypeEnum = atAttributeType.getAttributeID();

    String currentVal;
    String messageKeyPrefix;

    if (isAutomationTag) {
      // For automation, ID value 1 maps to the AI server name override and 4 to the LD area path
      // override; 2 and 3 are rejected.
      switch (attributeTypeEnum.intValue()) {
        case 1:
          currentVal = equipmentEntity.getOverrideAIServerName();
          messageKeyPrefix = I18nMessageUtility.getLocalizedMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT,
                                                                    "overrideAIServerName_Label");
          break;
        case 2:
        case 3:
          throw new MESRuntimeException("Unsupported attribute type for automation: " + attributeTypeEnum);
        case 4:
          currentVal = equipmentEntity.getOverrideLDAreaPath();
          messageKeyPrefix = I18nMessageUtility.getLocalizedMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT,
                                                                    "overrideLDAreaPath_Label");
          break;
        default:
          throw new MESRuntimeException(UNSUPPORTED_ATTRIBUTE_TYPE + attributeTypeEnum);
      }
    }
    else {
      // For historian, ID values 1, 2 and 3 map to the three historian server overrides; 4 is
      // rejected.
      switch (attributeTypeEnum.intValue()) {
        case 1:
          currentVal = equipmentEntity.getOverrideHistorianAISrv();
          messageKeyPrefix = I18nMessageUtility.getLocalizedMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT,
                                                                    "overrideHistorianAISrv_Label");
          break;
        case 2:
          currentVal = equipmentEntity.getOverrideHistorianSrv();
          messageKeyPrefix = I18nMessageUtility.getLocalizedMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT,
                                                                    "overrideHistorianSrv_Label");
          break;
        case 3:
          currentVal = equipmentEntity.getOverrideHistorianASrv();
          messageKeyPrefix = I18nMessageUtility.getLocalizedMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT,
                                                                    "overrideHistorianASrv_Label");
          break;
        case 4:
          throw new MESRuntimeException("Unsupported attribute type for historian: " + attributeTypeEnum);
        default:
          throw new MESRuntimeException(UNSUPPORTED_ATTRIBUTE_TYPE + attributeTypeEnum);
      }
    }

    // trim empty Strings
    if (StringUtils.isBlank(newAttributeValue)) {
      // Blank means only whitespace or empty; both sides are set to null so that, for example, a
      // stored empty string and a file value of spaces compare equal and cause no change.
      newAttributeValue = null;
    }
    // The stored value is normalized the same way so blank and missing compare as equal.
    if (StringUtils.isBlank(currentVal)) {
      currentVal = null;
    }

    // Objects.equals treats two nulls as equal, so a value missing both in the file and on the
    // entity is not a change.
    if (!Objects.equals(currentVal, newAttributeValue)) {
      // Only PERFORM_IMPORT writes the value and logs the old and new value; SIMULATE_ONLY just
      // reports the difference through the return value.
      if (isImportMode(importMode)) {

        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateAutomationAttribute_logMsg", //
                                                                                messageKeyPrefix, //
                                                                                getStringValueForLogMessage(currentVal), //
                                                                                getStringValueForLogMessage(newAttributeValue)),
                         INDENTION_LEVEL_ATTRIBUTE);

        if (isAutomationTag) {
          // Marks that an automation attribute changed on this entity, which makes automation
          // properties eligible for verification afterwards.
          this.automationAttributeChanged = true;

          // Same ID mapping as in the read switch above, so the value that was compared is the one
          // written.
          switch (attributeTypeEnum.intValue()) {
            case 1:
              equipmentEntity.setOverrideAIServerName(newAttributeValue);
              break;
            case 2:
            case 3:
              throw new MESRuntimeException("Unsupported attribute type for automation: " + attributeTypeEnum);
            case 4:
              equipmentEntity.setOverrideLDAreaPath(newAttributeValue);
              break;
            default:
              throw new MESRuntimeException(UNSUPPORTED_ATTRIBUTE_TYPE + attributeTypeEnum);
          }
        }
        else { // historian tag
          // The historian counterpart of the flag above, read when historian properties decide
          // whether to verify.
          this.historianAttributeChanged = true;

          switch (attributeTypeEnum.intValue()) {
            case 1:
              equipmentEntity.setOverrideHistorianAISrv(newAttributeValue);
              break;
            case 2:
              equipmentEntity.setOverrideHistorianSrv(newAttributeValue);
              break;
            case 3:
              equipmentEntity.setOverrideHistorianASrv(newAttributeValue);
              break;
            case 4:
              throw new MESRuntimeException("Unsupported attribute type for historian: " + attributeTypeEnum);
            default:
              throw new MESRuntimeException(UNSUPPORTED_ATTRIBUTE_TYPE + attributeTypeEnum);
          }
        }
      }
      // Returned in every mode when values differ, so the caller learns about the difference even
      // when nothing was written.
      return true;

    }
    else {
      // report unchanged attributes, but only if not in simulation mode
      if (isImportMode(importMode)) {
        // Unchanged attributes are logged only during the real import to keep the simulation
        // passes silent.
        logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("automationAttributeNotUpdated_logMsg",//
                                                                           messageKeyPrefix, //
                                                                           getStringValueForLogMessage(currentVal)),
                    INDENTION_LEVEL_ATTRIBUTE);
      }
    }

    return false;
  }



  // Import Equipments entity Properties from the XML file.
  private ImportResult importEquipmentPropertyAutomationTagsFromXML(final IMESS88Equipment equipmentEntity,
                                                                    final AutomationPropertyType atPropertyTypeElement,
                                                                    final ImportMode importMode) {

    // first check whether property is to be imported at all
    final AutomationTypeType.Enum automationType = atPropertyTypeElement.getAutomationType();
    // Historian and automation properties are included or excluded independently by the
    // configuration.
    final boolean isAutomationTag = automationType.equals(AutomationTypeType.AUTOMATION);
    final boolean isHistTag = automationType.equals(AutomationTypeType.HISTORIAN);

    // import value only, if not included according to given configuration
    if (isAutomationTag && !this.importConfiguration.isImportAutomationProperties()) {
      // Excluded properties count as no change, so they never make an entity look different.
      return ImportResult.NOT_UPDATED_NO_CHANGE;
    }
    else if (isHistTag && !this.importConfiguration.isImportHistorianProperties()) {
      return ImportResult.NOT_UPDATED_NO_CHANGE;
    }

    // The property is looked up on the entity by the ID given in the file.
    final String propertyID = atPropertyTypeElement.getPropertyID();
    final String entityID = equipmentEntity.getIdentifier();

    final IMESEquipmentProperty<?> property = equipmentEntity.getProperty(propertyID);

    // A property named in the file but missing on the entity is reported as a warning and treated
    // as no change, in every mode.
    if (property == null) {
      final String warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("missingPropertyError_logMsg", propertyID,
                                                                                           entityID);

      this.logger.warn(warningMessage, INDENTION_LEVEL_PROPERTY);
      this.importResult.addWarning(warningMessage);

      // no property available, so nothing imported
      return ImportResult.NOT_UPDATED_NO_CHANGE;
    }

    return importEquipmentPropertyAutomationTagsFromXML(equipmentEntity, property, atPropertyTypeElement, importMode);
  }



  // Import Equipments entity Properties from the XML file.
  private ImportResult importEquipmentPropertyAutomationTagsFromXML(final IMESS88Equipment equipmentEntity,
                                                                    final IMESEquipmentProperty<?> equipmentProperty,
                                                                    final AutomationPropertyType atPropertyTypeElement,
                                                                    final ImportMode importMode) {

    // Identifiers are read once for the log and warning messages below.
    final String propertyName = equipmentProperty.getIdentifier();
    final String entityID = equipmentEntity.getIdentifier();

    // The per-property header line appears only in the real import so simulations write no info
    // lines.
    if (isImportMode(importMode)) {
      this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateProperty_logMsg", propertyName, entityID),
                       INDENTION_LEVEL_PROPERTY);
    }

    try {

      // Does the actual comparison, update and optional verification of this property's tags.
      final ImportResult importResult = doImportEquipmentPropertyAutomationTagsFromXML(equipmentEntity, equipmentProperty,
                                                                                       atPropertyTypeElement, importMode);

      if (isImportMode(importMode)) {

        switch (importResult) {
          case UPDATED:
            // check if actually all relevant import modifications are known to be complete
            final boolean changeHasBeenApplied = doImportEquipmentPropertyAutomationTagsFromXML(equipmentEntity, equipmentProperty,
                                                                                                atPropertyTypeElement,
                                                                                                ImportMode.SIMULATE_ONLY) == ImportResult.UPDATED;
            if (changeHasBeenApplied) {
              final String logMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg(//
                                                                                               "propertyNotCompletelyUpdated_logMsg",
                                                                                               propertyName, //
                                                                                               entityID);

              this.logger.info(logMessage, INDENTION_LEVEL_PROPERTY);
            }
            else {
              // No difference remains, so all values from the file are now on the property.
              this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("propertyUpdated_logMsg", //
                                                                                      propertyName, //
                                                                                      entityID),
                               INDENTION_LEVEL_PROPERTY);
            }
            break;
          case NOT_UPDATED_NO_CHANGE:
            this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("propertyNotUpdated_logMsg", //
                                                                                    propertyName, //
                                                                                    entityID),
                             INDENTION_LEVEL_PROPERTY);
            break;
          // Only produced when verification failed and the property was rolled back; the warning
          // is added to the import result.
          case NOT_UPDATED_VERIFY_FAILED:
            final String warningMessage = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg(//
                                                                                                 "propertyNotUpdatedVerifyFailed_logMsg",
                                                                                                 propertyName, //
                                                                                                 entityID);
            this.logger.warn(warningMessage, INDENTION_LEVEL_PROPERTY);
            this.importResult.addWarning(warningMessage);
            break;
          default:
            throw new MESRuntimeException("Unhandled import result type " + importResult);
        }
      }
      return importResult;
    }
    catch (final Exception e) {

      // In simulation the error is passed on without a log line, matching the silent behavior of
      // the simulation passes.
      if (isImportMode(importMode)) {
        this.logger.error(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("propertyUpdateError_logMsg", //
                                                                                 propertyName, //
                                                                                 entityID),
                          INDENTION_LEVEL_PROPERTY);
      }

      // Rethrowing a variable caught as Exception compiles without a throws clause because only
      // unchecked exceptions can leave the try block, so the original runtime exception propagates
      // unchanged.
      throw e;

    }
  }



  // Import Equipments entity Properties from the XML file.
  private ImportResult doImportEquipmentPropertyAutomationTagsFromXML(final IMESS88Equipment equipmentEntity,
                                                                      final IMESEquipmentProperty<?> equipmentProperty,
                                                                      final AutomationPropertyType atPropertyTypeElement,
                                                                      final ImportMode importMode) {

    // The automation type from the file selects how the tag list is handled: a list of automation
    // tags, or exactly one historian tag.
    final AutomationTypeType.Enum automationType = atPropertyTypeElement.getAutomationType();
    final List<TagPathType> tagInfoList = atPropertyTypeElement.getTagPathList();

    boolean propertyUpdated = false;

    final boolean isAutomationTag = automationType.equals(AutomationTypeType.AUTOMATION);
    final boolean isHistTag = automationType.equals(AutomationTypeType.HISTORIAN);

    // Dispatches to the automation or historian handling; any other type is rejected below in
    // every mode.
    if (isAutomationTag) {
      propertyUpdated = importAutomationTagsFromXML(equipmentProperty, tagInfoList, importMode);
    }
    else if (isHistTag) {
      propertyUpdated = importHistorianTagsFromXML(equipmentProperty, tagInfoList, importMode);
    }
    else {
      throw new MESRuntimeException("Unsupported automation type: " + automationType);
    }

    // Verification needs the configuration switch and runs only in PERFORM_IMPORT, since it checks
    // the values just written.
    if (this.importConfiguration.isVerifyAutomationTags() && isImportMode(importMode)) {
      if (propertyUpdated) {
        // if property updated, verify related tags for property if updated
        this.alreadyVerifiedProperties.add(equipmentProperty.getIdentifier());
        // The identifier is recorded first so the later pass over all properties of the entity
        // does not verify this property a second time.
        boolean propertyVerified = verifyEquipmentPropertyAutomationTagPaths(equipmentEntity, equipmentProperty);

        // rollback importing the current property if verification failed
        if (!propertyVerified && !this.importAutomationPropertiesWithFailedTagVerification) {
          // Restores the property to its stored state so the failed tag values are not saved; with
          // the initial true value of importAutomationPropertiesWithFailedTagVerification the
          // failure is only logged and the change stays.
          equipmentProperty.refresh();
          return ImportResult.NOT_UPDATED_VERIFY_FAILED;
        }
      }
      // verify automation or historian property, if according attributes have been updated before
      else if (isAutomationTag && this.automationAttributeChanged || isHistTag && this.historianAttributeChanged) {
        // An unchanged property is still verified when an entity attribute of its own kind
        // changed; && binds tighter than ||, so each flag is checked only for its own kind, and a
        // failure here does not roll anything back.
        this.alreadyVerifiedProperties.add(equipmentProperty.getIdentifier());
        verifyEquipmentPropertyAutomationTagPaths(equipmentEntity, equipmentProperty);
      }
    }

    // A property that was updated and verified, or updated with verification failures allowed,
    // counts as UPDATED.
    return propertyUpdated ? ImportResult.UPDATED : ImportResult.NOT_UPDATED_NO_CHANGE;
  }



  /**
   * In PERFORM_IMPORT every tag of the list is processed; in both simulation modes the loop stops
   * at the first tag that differs, since only the yes or no answer is needed.
   */
  private boolean importAutomationTagsFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                              final List<TagPathType> tagInfoList,
                                              final ImportMode importMode) {

    boolean propertyUpdated = false;

    for (final TagPathType tagPathType : tagInfoList) {

      // The import call is placed first in the OR so each tag is still handled after the first
      // change in PERFORM_IMPORT.
      propertyUpdated = importAutomationTagFromXML(equipmentProperty, tagPathType, importMode) || propertyUpdated;

      if (propertyUpdated && isSimulationMode(importMode)) {
        break;
      }
    }

    return propertyUpdated;
  }



  /**
   * Historian properties carry a single tag path; the list from the file must hold exactly one
   * entry.
   */
  private boolean importHistorianTagsFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                             final List<TagPathType> tagInfoList,
                                             final ImportMode importMode) {
    boolean propertyUpdated = false;

    // exactly one historian tag is supported
    if (tagInfoList.size() != 1) {
      // Zero or two entries throw in every mode, which aborts the whole run.
      throw new MESRuntimeException("Unsupported number of historian tag infos: " + tagInfoList.size());
    }

    propertyUpdated = importHistorianTagFromXML(equipmentProperty, tagInfoList.get(0), importMode);

    // check the updated tag again to report changes that were not applied
    if (isImportMode(importMode)) {
      if (propertyUpdated) {
        // The post-check compares again after the update; a value still different is logged as a
        // warning, without changing anything.
        importHistorianTagFromXML(equipmentProperty, tagInfoList.get(0), ImportMode.SIMULATE_POST_CHECK);
      }
    }

    return propertyUpdated;
  }



  // Import TagPath from provided Property using the equipmentPropertyType IDs
  private boolean importAutomationTagFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                             final TagPathType atTagPathTypeElement,
                                             final ImportMode importMode) {

    // The tag ID names the tag slot: for plain tags it is the key in the tag path map, for
    // verification tags it is parsed as a VerificationSchemeTypes constant.
    final String tagName = atTagPathTypeElement.getTagID();

    boolean retour = false;

    // Tags with a sub type are verification tags; tags without one are plain automation tags.
    if (atTagPathTypeElement.isSetAutomationSubType()) {

      final AutomationSubTypeType.Enum subType = atTagPathTypeElement.getAutomationSubType();

      if (subType.equals(AutomationSubTypeType.VERIFICATION)) {
        retour = importVerificationAutomationTagFromXML(equipmentProperty, atTagPathTypeElement, tagName, importMode);

        // perform import again on importMode...
        if (isImportMode(importMode)) {
          if (retour) {
            // Runs only when the first call changed something; the post-check warns if the value
            // still differs.
            importVerificationAutomationTagFromXML(equipmentProperty, atTagPathTypeElement, tagName, ImportMode.SIMULATE_POST_CHECK);
          }
        }
      }
      else {
        // Only the VERIFICATION sub type is handled; any other is rejected in every mode.
        throw new MESRuntimeException("Unsupported tag sub type: " + subType);
      }
    }
    else {
      retour = importPlainAutomationTagFromXML(equipmentProperty, atTagPathTypeElement, tagName, importMode);

      // perform import again on importMode...
      if (isImportMode(importMode)) {
        if (retour) {
          // Repeats the comparison in post-check mode so a value that did not take effect becomes
          // a warning.
          importPlainAutomationTagFromXML(equipmentProperty, atTagPathTypeElement, tagName, ImportMode.SIMULATE_POST_CHECK);
        }
      }
    }

    // True when the tag differed before the update, also in simulation where nothing was written.
    return retour;
  }



  /**
   * Tag paths use the property-level bit combined with the automation or historian bit, so a
   * replacement can be limited to tag paths of one kind.
   */
  private String getNewTagPath(final String tagPathInFile, final int tagType) {
    // The tag path flag is combined with the tag type.
    return ApplyAutomationTextReplacements
        .applyTextReplacements(tagPathInFile, ApplyAutomationTextReplacements.PROPERTY_LEVEL_BIT | tagType, importConfiguration
            .getTextReplacements());
  }



  /**
   * Entity attribute values use the attribute-level bit combined with the automation or historian
   * bit, separating them from tag-path replacements.
   */
  private String getNewAttributeValue(final String attributeValue, final int automationType) {
    // The attribute flag is combined with the type.
    return ApplyAutomationTextReplacements.applyTextReplacements(attributeValue,
                                                                 ApplyAutomationTextReplacements.ATTRIBUTE_LEVEL_BIT | automationType,
                                                                 this.importConfiguration
                                                                     .getTextReplacements());
  }


  /**
   * Updates an automation tag.
   *
   * @param equipmentProperty
   * @param atTagPathTypeElement
   * @param tagName
   * @param importMode
   *          - whether the change should be performed; in import mode, the change is performed; otherwise, the change is
   *          only reported
   * @return true if a change would be performed
   */
  private boolean importPlainAutomationTagFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                                  final TagPathType atTagPathTypeElement,
                                                  final String tagName,
                                                  final ImportMode importMode) {
    // The file value after text replacements is what gets compared and stored.
    final String newTagPath = getNewTagPath(atTagPathTypeElement.getStringValue(), ApplyAutomationTextReplacements.AUTOMATION_LEVEL_BIT);

    // Only affects how the tag name is localized in log messages; the compare and update logic is
    // the same either way.
    boolean isFlexibleTagDefinition = equipmentProperty.getEquipmentPropertyType().getTechnicalType().equals(
                                                                                                             EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());
    final Map<String, String> oldTagPathMap = equipmentProperty.getTagPaths();
    // The tag name is the key; a tag missing from the map yields null.
    final String oldTagPath = oldTagPathMap.get(tagName);

    // Empty strings become null, but unlike the attribute import, whitespace is kept, so a value
    // of a single space still differs from a missing one.
    final String newTagPathParam = StringUtils.defaultIfEmpty(newTagPath, null);
    final String oldTagPathParam = StringUtils.defaultIfEmpty(oldTagPath, null);

    // Example: stored path null and file path Line1.Valve.Open differ, so the tag counts as
    // changed in every mode.
    if (!Objects.equals(oldTagPathParam, newTagPathParam)) {
      // update Tag Path
      if (isImportMode(importMode)) {
        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateAutomationTag_logMsg",
                                                                                S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                             isFlexibleTagDefinition),
                                                                                getStringValueForLogMessage(oldTagPathParam),
                                                                                getStringValueForLogMessage(newTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);
        // The map read from the property is modified and handed back through setTagPaths, which is
        // what applies the change; empty values are stored as null.
        oldTagPathMap.put(tagName, newTagPathParam);
        equipmentProperty.setTagPaths(oldTagPathMap);
      }

      // In post-check mode the new value should already be present; a difference here means the
      // update did not take effect and is reported as a warning.
      if (importMode == ImportMode.SIMULATE_POST_CHECK) {
        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateAutomationTagFailed_logMsg",
                                                                                         S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                                      isFlexibleTagDefinition),
                                                                                         getStringValueForLogMessage(oldTagPathParam),
                                                                                         getStringValueForLogMessage(newTagPathParam));
        logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH);
        importResult.addWarning(warningMsg);
      }

      // Returned in every mode on a difference, including post-check where nothing is written.
      return true;
    }
    else {
      if (isImportMode(importMode)) {
        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("automationTagNotUpdated_logMsg",
                                                                                S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                             isFlexibleTagDefinition),

                                                                                getStringValueForLogMessage(oldTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);
      }

      // Unchanged tags return false; only PERFORM_IMPORT logs them.
      return false;
    }
  }


  /**
   * Updates an automation verification tag.
   *
   * @param equipmentProperty
   * @param atTagPathTypeElement
   * @param tagName
   * @param importMode
   *          - whether the change should be performed; in import mode, the change is performed; otherwise, the change is
   *          only reported
   * @return true if a change would be performed
   */
  private boolean importVerificationAutomationTagFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                                         final TagPathType atTagPathTypeElement,
                                                         final String tagName,
                                                         final ImportMode importMode) {
    final String newTagPath = getNewTagPath(atTagPathTypeElement.getStringValue(), ApplyAutomationTextReplacements.AUTOMATION_LEVEL_BIT);
    // Used only for localizing the tag name in the log lines.
    boolean isFlexibleTagDefinition = equipmentProperty.getEquipmentPropertyType().getTechnicalType().equals(
                                                                                                             EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());

    // verification Tag Path
    final Map<VerificationSchemeTypes, IMESEqmPropTagVerification> oldVerificationTagPathMap = equipmentProperty
        .getTagVerification();
    // valueOf throws IllegalArgumentException when the tag ID is not the exact name of a
    // VerificationSchemeTypes constant, in every mode, which ends the run as an internal error.
    final VerificationSchemeTypes vts = VerificationSchemeTypes.valueOf(tagName);
    // No verification entry yet for this scheme means the old path is treated as null.
    final IMESEqmPropTagVerification eqmPropVerif = oldVerificationTagPathMap.get(vts);
    final String oldVerificationTagPath = eqmPropVerif != null ? eqmPropVerif.getIndicatorTagPath() : null;

    // Empty strings count as no path on both sides, as for plain tags.
    final String newTagPathParam = StringUtils.defaultIfEmpty(newTagPath, null);
    final String oldTagPathParam = StringUtils.defaultIfEmpty(oldVerificationTagPath, null);

    if (!Objects.equals(oldTagPathParam, newTagPathParam)) {
      // update Tag Path
      if (isImportMode(importMode)) {

        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateVerificationTag_logMsg",//
                                                                                S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                             isFlexibleTagDefinition),
                                                                                getStringValueForLogMessage(oldTagPathParam),
                                                                                getStringValueForLogMessage(newTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);

        // The existing verification scheme ID is kept and only the indicator tag path changes;
        // with no existing entry the scheme ID passed is null.
        equipmentProperty.setTagVerification(vts, (eqmPropVerif != null ? eqmPropVerif.getVerificationSchemeID() : null),
                                             newTagPathParam);
      }

      // A difference remaining in post-check means the verification tag update did not take
      // effect.
      if (importMode == ImportMode.SIMULATE_POST_CHECK) {

        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateVerificationTagFailed_logMsg",//
                                                                                         S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                                      isFlexibleTagDefinition),
                                                                                         getStringValueForLogMessage(oldTagPathParam),
                                                                                         getStringValueForLogMessage(newTagPathParam));
        logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH);
        importResult.addWarning(warningMsg);
      }

      return true;
    }
    else {
      if (isImportMode(importMode)) {
        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verificationTagNotUpdated_logMsg",
                                                                                S88EquipmentAutomationVerificationHelper.getLocalizedTagName(tagName,
                                                                                                                                             isFlexibleTagDefinition),
                                                                                getStringValueForLogMessage(oldTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);
      }
      return false;
    }

  }


  /**
   * Updates the historian tag path of a historian property
   *
   * @param equipmentProperty
   * @param atTagPathTypeElement
   * @param importMode
   *          - whether the change should be performed; in import mode, the change is performed; otherwise, the change is
   *          only reported
   * @return true if a change would be performed
   */
  private boolean importHistorianTagFromXML(final IMESEquipmentProperty<?> equipmentProperty,
                                            final TagPathType atTagPathTypeElement,
                                            final ImportMode importMode) {
    // Historian's Tag Path
    final String newTagPath = getNewTagPath(atTagPathTypeElement.getStringValue(), ApplyAutomationTextReplacements.HISTORIAN_LEVEL_BIT);
    // retrieve old value from the property
    final String oldHistoricTagPath = equipmentProperty.getTagPath();

    // Example: the file gives an empty path and the property holds "" too; both become null and
    // compare equal, so no change.
    final String newTagPathParam = StringUtils.defaultIfEmpty(newTagPath, null);
    final String oldTagPathParam = StringUtils.defaultIfEmpty(oldHistoricTagPath, null);

    // Only a real difference after normalization leads to an update or a post-check warning.
    if (!Objects.equals(oldTagPathParam, newTagPathParam)) {
      if (isImportMode(importMode)) {
        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateHistorianTag_logMsg", //
                                                                                getStringValueForLogMessage(oldTagPathParam),
                                                                                getStringValueForLogMessage(newTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);


        // Clearing is stored as an empty string rather than null; since the comparison maps "" to
        // null, the post-check does not report it as a leftover difference.
        equipmentProperty.setTagPath(newTagPathParam != null ? newTagPathParam : "");
      }

      // Same post-check reporting as for automation tags, without the tag name since a historian
      // property has only one path.
      if (importMode == ImportMode.SIMULATE_POST_CHECK) {

        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("updateHistorianTagFailed_logMsg",//
                                                                                         getStringValueForLogMessage(oldTagPathParam),
                                                                                         getStringValueForLogMessage(newTagPathParam));
        logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH);
        importResult.addWarning(warningMsg);
      }

      return true;
    }
    else {
      if (isImportMode(importMode)) {
        this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("historianTagNotUpdated_logMsg",
                                                                                getStringValueForLogMessage(oldTagPathParam)),
                         INDENTION_LEVEL_TAGPATH);
      }

      // Unchanged historian paths return false; only PERFORM_IMPORT logs them.
      return false;
    }
  }
  // Equipments entity Specific Code Ends Here

  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // Verification specific code starts here.

  /**
   * Verify automation tags for specific property.
   * <p>
   * It uses the default resulting indention level.
   *
   * @param equipmentProperty
   *          - property to be verified
   *
   * @return true if support verification is defined and all defined tags can be found and have correct datatypes
   **/
  private boolean verifyEquipmentPropertyAutomationTagPaths(final IMESS88Equipment equipmentEntity,
                                                            final IMESEquipmentProperty<?> equipmentProperty) {
    // Offset 0 keeps the verification lines at their default depth below the property being
    // imported.
    return verifyEquipmentPropertyAutomationTagPaths(equipmentEntity, equipmentProperty, 0);
  }


  /**
   * Verify automation tags for specific property.
   * <p>
   * It uses the given resulting indention level.
   *
   * @param equipmentProperty
   *          - property to be verified
   * @param indentionLevelOffset
   *          - offset to default resulting indention level
   *
   * @return true if support verification is defined and all defined tags can be found and have correct datatypes
   **/
  private boolean verifyEquipmentPropertyAutomationTagPaths(final IMESS88Equipment equipmentEntity,
                                                            final IMESEquipmentProperty<?> equipmentProperty,
                                                            final int indentionLevelOffset) {
    // Starts false, so a property that is neither an automation nor a historian property is
    // reported as failed verification.
    boolean tagsOK = false;
    final String propertyName = equipmentProperty.getIdentifier();
    final String entityID = equipmentEntity.getIdentifier();

    // The header line is written before the checks so their warnings appear beneath it in the log.
    this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPaths_logMsg", propertyName, entityID),
                     INDENTION_LEVEL_PROPERTY_VERIFY + indentionLevelOffset);

    // Automation properties have their tag names and data types checked.
    if (equipmentProperty.isAutomationProperty()) {
      tagsOK = verifyEquipmentPropertyAutomationTag(equipmentProperty, indentionLevelOffset);
    }

    // When a property is both kinds, this check runs second and its outcome is the value returned.
    if (equipmentProperty.isHistorianProperty()) {
      tagsOK = verifyEquipmentPropertyHistorianTag(equipmentProperty, indentionLevelOffset);
    }

    // Success or failure is logged at info level; the detailed warnings come from the check
    // methods.
    if (tagsOK) {
      this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPathsSuccess_logMsg", //
                                                                              propertyName, //
                                                                              entityID),
                       INDENTION_LEVEL_PROPERTY_VERIFY + indentionLevelOffset);
    }
    else {
      this.logger.info(EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyAutomationPropertyTagPathsFailed_logMsg", //
                                                                              propertyName, //
                                                                              entityID),
                       INDENTION_LEVEL_PROPERTY_VERIFY + indentionLevelOffset);
    }

    return tagsOK;
  }


  /**
   * Verifies the automation and historian properties which have not been verified yet, if an automation or historian
   * attribute of the entity has changed.
   *
   * @param eqmEntity
   */
  private void verifyAllPropertiesThatHaveNotBeenVerifiedYetIfAutomationAttributeChanged(final IMESS88Equipment eqmEntity) {
    // Without a changed entity attribute, unchanged properties have no reason to be checked again.
    if (this.automationAttributeChanged || this.historianAttributeChanged) {
      // All properties of the entity are scanned, not only those listed in the file.
      for (final IMESEquipmentProperty<?> prop : eqmEntity.getProperties()) {

        // the properties are verified with the set automation and historian attributes
        if ((prop.isAutomationProperty() && this.automationAttributeChanged)
            || (prop.isHistorianProperty() && this.historianAttributeChanged)) {
          // only verify properties that have not been verified yet
          if (!this.alreadyVerifiedProperties.contains(prop.getIdentifier())) {
            // The offset -1 puts these lines one level higher, since they are not nested under a
            // property import line; the result is only logged and never causes a rollback.
            verifyEquipmentPropertyAutomationTagPaths(eqmEntity, prop, -1);
          }
        }

      }

    }
  }



  /**
   * Verifies the names and data types of the automation tags of an equipment property.
   *
   * @param equipmentProperty
   *          the property for which the tags should be verified
   * @return true if all tags could be found as described in the property definition
   */
  private boolean verifyEquipmentPropertyAutomationTag(final IMESEquipmentProperty<?> equipmentProperty, final int indentionLevelOffset) {

    // Overwritten in each branch below; stays true only when verification succeeded without an
    // exception.
    boolean result = true;
    // Controls only how the failing tag names are localized in the warnings.
    final boolean isFlexibleTagDefinition = equipmentProperty.getEquipmentPropertyType().getTechnicalType()
        .equals(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());

    // The helper does the actual lookup of tag names and data types and returns a result object
    // instead of throwing.
    final S88EquipmentAutomationVerificationHelper.TagVerificationResult tagVerify = S88EquipmentAutomationVerificationHelper
        .verifyTags(equipmentProperty);

    // An exception during verification is reported with its localized message and counts as
    // failure; the run continues.
    if (tagVerify.isExceptionOccured()) {
      result = false;
      final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsError_logMsg", //
                                                                                       tagVerify.getException()
                                                                                           .getLocalizedMessage());
      this.logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH_VERIFY + indentionLevelOffset);
      this.importResult.addWarning(warningMsg);
    }
    else if (tagVerify.isVerificationSuccessful()) {
      result = true;
    }
    else {
      result = false;

      // Name failures and data type failures are independent, so both warnings can be written for
      // the same property.
      if (tagVerify.isNameVerificationFailed()) {
        // Failing tag names are sorted, localized and joined into one comma-separated list for the
        // warning.
        final String nameVerifyFailed = StringUtilsEx.buildCommaSeparatedListForUI(S88EquipmentAutomationVerificationHelper
            .getSortedAndLocalizedTagNames(tagVerify.getTagNamesVerifyFailed(), isFlexibleTagDefinition));

        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsNamesFailed_logMsg", //
                                                                                         nameVerifyFailed);
        this.logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH_VERIFY + indentionLevelOffset);
        this.importResult.addWarning(warningMsg);
      }


      // Data type failures list the tags whose type did not match the property definition.
      if (tagVerify.isDataTypeVerificationFailed()) {
        final String dataTypeVerifyFailed = StringUtilsEx.buildCommaSeparatedListForUI(S88EquipmentAutomationVerificationHelper
            .getSortedAndLocalizedTagNames(tagVerify.getTagNamesDataTypeVerifyFailed(), isFlexibleTagDefinition));

        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyTagPathsDataTypesFailed_logMsg", //
                                                                                         dataTypeVerifyFailed);
        this.logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH_VERIFY + indentionLevelOffset);
        this.importResult.addWarning(warningMsg);
      }
    }

    // Each warning is also added to the import result so it appears in the summary.
    return result;
  }



  /**
   * Verifies the historian tag of an equipment property.
   *
   * @param equipmentProperty
   *          the property for which the tag should be verified
   * @return true if the historian tag could be verified without failure
   */
  private boolean verifyEquipmentPropertyHistorianTag(final IMESEquipmentProperty<?> equipmentProperty,
                                                      final int indentionLevelOffset) {
    // Stays true only when the helper returns a blank text.
    boolean result = true;

    try {
      // A blank return means the historian tag was verified; any other text describes the failure
      // and is added to the warning.
      final String warningMsgSuffix = S88EquipmentAutomationVerificationHelper.verifyHistorianTag(equipmentProperty);

      if (StringUtils.isBlank(warningMsgSuffix)) {
        result = true;
      }
      else {
        result = false;
        final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyHistorianTagPathFailed_logMsg", //
                                                                                         warningMsgSuffix);
        this.logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH_VERIFY + indentionLevelOffset);
        this.importResult.addWarning(warningMsg);
      }
    }
    catch (SQLException e) {
      result = false;
      final String warningMsg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("verifyHistorianTagPathError_logMsg", //
                                                                                       e.getLocalizedMessage());
      this.logger.warn(warningMsg, INDENTION_LEVEL_TAGPATH_VERIFY + indentionLevelOffset);
      this.importResult.addWarning(warningMsg);
    }

    // The caller decides from this value whether a property update is rolled back.
    return result;
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * If set to true, properties with failed tag verification are updated regardless of the failed tag verification,
   * otherwise they are not updated.
   */
  private boolean importAutomationPropertiesWithFailedTagVerification = true;

  /**
   * If set to true, the complete import is aborted for an Equipment if one property with failed tag verification has
   * been detected, otherwise, the import is performed for all properties. The second option has only an affect if
   * <code>importAutomationPropertiesWithFailedTagVerification</code> is set to false.
   */
  private boolean skipCompleteEntityForAutomationPropertiesWithFailedTagVerification = false;

  // indikator wether any automation attribute has changed for the current equipment entity
  private boolean automationAttributeChanged = false;

  // indikator wether any historian attribute has changed for the current equipment entity
  private boolean historianAttributeChanged = false;

  /**
   * buffers all equipment property identifiers that have already been verified during current import session for
   * current equipment entity
   */
  private final Set<String> alreadyVerifiedProperties = new HashSet<String>();


}
