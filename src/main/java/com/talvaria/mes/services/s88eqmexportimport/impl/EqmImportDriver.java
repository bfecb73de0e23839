/*
 * Imports a packed equipment export file: it opens the archive, reads its meta file, builds one
 * importer per file entry, checks all entries for conflicts, and then saves the objects in three
 * separate transactions. Each public entry point runs init first, and runs stop and closeLogging
 * in a finally block, so one instance can be used again for a later call. The mode flags, importer
 * lists, meta file and result are instance state that these steps share and that stop resets.
 * Objects are imported in a fixed order: property types, then status graphs, then entities,
 * templates and classes together.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.IEqmObjectImporter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;

/**
 * Holds the state of one import, conflict check or content view at a time, because every step
 * reads the same fields.
 */
public class EqmImportDriver {

  /**
   * Stays null until init has configured the log file, so catch blocks that can run before that
   * point test it before use.
   */
  private Log logger;

  /**
   * Created once from the action file on the first init and reused by later calls; extraction is
   * started in init and stopped in stop.
   */
  private PackedImportFile packedImportFile;

  /**
   * Importers grouped by object type by createImporter; the lists are cleared in stop so a second
   * run on this instance does not add duplicates.
   */
  private final List<IEqmObjectImporter> importerForPropertyTypes = new ArrayList<IEqmObjectImporter>();
  private final List<IEqmObjectImporter> importerForEntities = new ArrayList<IEqmObjectImporter>();
  private final List<IEqmObjectImporter> importerForTemplates = new ArrayList<IEqmObjectImporter>();
  private final List<IEqmObjectImporter> importerForClasses = new ArrayList<IEqmObjectImporter>();
  private final List<IEqmObjectImporter> importerForStatusGraphs = new ArrayList<IEqmObjectImporter>();

  /**
   * Created fresh per run from the meta file identifiers; importers and savers add their
   * conflicts, warnings and save messages to it.
   */
  private EquipmentImportResult importResult;

  private final IEquipmentImportConfigurationBuilder importConfiguration;
  private ImportMetaFile metaFile;
  /**
   * Each phase flag becomes true only after its save transaction returns, so logResultWithErrors
   * can tell which phases were already saved when a later one fails.
   */
  private boolean propertyTypesSuccessfullyImported = false;
  private boolean entitiesAndClassesSuccessfullyImported = false;
  private boolean statusGraphsSuccessfullyImported = false;
  /**
   * The two mode flags are set by the public methods before init, because getLogFile and the
   * start-of-import message depend on them; stop sets both back to false.
   */
  private boolean isViewContent = false;
  private boolean isCheckForConflicts = false;
  /**
   * Passed as true to clearAllObjectCachesAndReleaseLocks just before an import starts; init and
   * the import's cleanup pass false.
   */
  private static final boolean LOCK_OBJECTS = true;

  public EqmImportDriver(final IEquipmentImportConfigurationBuilder importConfigurationBuilder) {
    this.importConfiguration = importConfigurationBuilder;
  }

  /**
   * Runs before logging is configured, so a failure here is reported only through the thrown
   * exception and is not written to the log file.
   */
  private void checkFileNames() throws EquipmentImportException {
    if (!importConfiguration.getActionFile().exists()) {
      throw new EquipmentImportException(
          "The file name '" + importConfiguration.getActionFile().getAbsolutePath() + "' does not exist.");
    }
    if (!MESFileUtils.checkValidityOfFileName(getLogFile())) {
      throw new EquipmentImportException(
          "The file name " + getLogFile().getName() + " is incorrect.");
    }
  }

  /**
   * Sets up each run in a fixed order: validate the file names, point logging at the log file,
   * obtain the logger, reset the phase flags, open the archive, read its meta file and clear
   * cached objects.
   */
  private void init() throws IOException, XmlException, EquipmentImportException {
    checkFileNames();
    EqmImportExportLogHelper.configureLogging(getLogFile());
    logger = LogFactory.getLog(EqmImportDriver.class);
    // The start-of-import message is logged only in import mode, not when checking conflicts or
    // viewing content.
    if (isCheckForConflicts == false && isViewContent == false) {
      logger.info(EqmImportExportLogHelper.getLocalizedMsg("startImport_logMsg"));
    }
    XMLErrorUtil.init();

    // Resetting the flags here keeps results from an earlier run on this instance out of the error
    // summary.
    propertyTypesSuccessfullyImported = false;
    statusGraphsSuccessfullyImported = false;
    entitiesAndClassesSuccessfullyImported = false;

    // The archive object is built only on the first call, so every later call reads the same
    // action file.
    if (this.packedImportFile == null) {
      this.packedImportFile = new PackedImportFile(importConfiguration.getActionFile());
    }
    this.packedImportFile.startExtraction();
    metaFile = ImportMetaFile.getMetaFile(this.packedImportFile);
    ExportFileType.clearAllObjectCachesAndReleaseLocks(false);
  }

  /**
   * A log file set in the configuration takes precedence. Otherwise a default is derived from the
   * action file for the current mode, and conflict-check mode wins over view mode if both flags
   * are set.
   */
  private File getLogFile() {
    File logFile = importConfiguration.getLogFile();
    if (logFile == null) {
      if (isCheckForConflicts) {
        logFile = ExportFileHelper.defaultLogFileForImportAction(importConfiguration.getActionFile(), "checkContent_LogFileName");
      } else if (isViewContent) {
        logFile = ExportFileHelper.defaultLogFileForImportAction(importConfiguration.getActionFile(), "viewContent_LogFileName");
      } else {
        logFile = ExportFileHelper.defaultLogFile(importConfiguration.getActionFile(), false);
      }
    }
    return logFile;
  }

  /**
   * Also runs from every public method's finally block, so it must tolerate being called after a
   * failure partway through init.
   */
  private void stop() throws IOException {
    if (this.packedImportFile != null) {
      this.packedImportFile.stopExtraction();
    }
    this.importerForPropertyTypes.clear();
    this.importerForEntities.clear();
    this.importerForTemplates.clear();
    this.importerForClasses.clear();
    this.importerForStatusGraphs.clear();
    isViewContent = false;
    isCheckForConflicts = false;
  }

  /**
   * Returns identifiers from the meta file grouped by type, in this order: property types,
   * entities, templates, classes and status graphs. It runs in import mode, because no mode flag
   * is set before init.
   */
  public List<String> getEquipmentIdentifiersFromMetaFile() throws EquipmentImportException {
    try {
      init();
      List<String> equipmentPropertyTypeIdentifier = metaFile.getEquipmentPropertyTypeIdentifier();
      equipmentPropertyTypeIdentifier.addAll(metaFile.getEquipmentIdentifier());
      equipmentPropertyTypeIdentifier.addAll(metaFile.getTemplateEntityIdentifier());
      equipmentPropertyTypeIdentifier.addAll(metaFile.getEquipmentClassIdentifier());
      equipmentPropertyTypeIdentifier.addAll(metaFile.getEquipmentStatusGraphIdentifiers());
      stop();
      return equipmentPropertyTypeIdentifier;
    } catch (IOException e) {
      logResultWithErrors();
      logger.error("IO exception", e);
      throw new EquipmentImportException("IO exception", e);
    } catch (XmlException e) {
      logResultWithErrors();
      logger.error("XML exception", e);
      throw new EquipmentImportException("XML exception", e);
    } catch (Exception e) {
      if (logger != null) {
        logger.error("Internal error", e);
      }
      throw new EquipmentImportException("Internal error", e);
    } finally {
      try {
        stop();
      } catch (IOException e) {
        logger.warn("IO exception", e);
      }
      EqmImportExportLogHelper.closeLogging();
    }
  }

  /**
   * Builds a text listing of the package contents for display. The listing is written to the log
   * and also returned to the caller, and a type with no identifiers adds nothing.
   */
  public String getDescriptionContent() throws EquipmentImportException {
    try {
      // Set before init so that getLogFile picks the view-content log name.
      isViewContent = true;
      init();
      String description = getDescriptionFor(EqmImportExportLogHelper.EQUIPMENT_PROPERTY_TYPE, EqmImportExportLogHelper.EQUIPMENT_PROPERTY_TYPES,
          metaFile.getEquipmentPropertyTypeIdentifier());
      description += getDescriptionFor(EqmImportExportLogHelper.EQUIPMENT_ENTITY, EqmImportExportLogHelper.EQUIPMENT_ENTITIES,
          metaFile.getEquipmentIdentifier());
      description += getDescriptionFor(EqmImportExportLogHelper.TEMPLATE_ENTITY, EqmImportExportLogHelper.TEMPLATE_ENTITIES,
          metaFile.getTemplateEntityIdentifier());
      description += getDescriptionFor(EqmImportExportLogHelper.EQUIPMENT_CLASS, EqmImportExportLogHelper.EQUIPMENT_CLASSES,
          metaFile.getEquipmentClassIdentifier());
      description += getDescriptionFor(EqmImportExportLogHelper.EQUIPMENT_STATUS_GRAPH, EqmImportExportLogHelper.EQUIPMENT_STATUS_GRAPHS,
          metaFile.getEquipmentStatusGraphIdentifiers());
      logger.info(description);
      stop();
      return description;
    } catch (IOException e) {
      logResultWithErrors();
      logger.error("IO exception", e);
      throw new EquipmentImportException("IO exception", e);
    } catch (XmlException e) {
      logResultWithErrors();
      logger.error("XML exception", e);
      throw new EquipmentImportException("XML exception", e);
    } catch (Exception e) {
      if (logger != null) {
        logger.error("Internal error", e);
      }
      throw new EquipmentImportException("Internal error", e);
    } finally {
      try {
        stop();
      } catch (IOException e) {
        logger.warn("IO exception", e);
      }
      EqmImportExportLogHelper.closeLogging();
    }
  }

  /**
   * Returns one block per type: a dashed line, the header, a dashed line, then one identifier per
   * line and a blank line. For example, ["A"] uses header and ["A","B"] uses headerPlural; an
   * empty list returns "".
   */
  public String getDescriptionFor(final String header, final String headerPlural, final List<String> identifiers) {
    if (identifiers.isEmpty()) {
      return "";
    }
    String endMarker = "--------------------------------" + StringConstants.LINE_BREAK;
    String description = endMarker;
    description += identifiers.size() == 1 ? header : headerPlural;
    description += StringConstants.LINE_BREAK + endMarker;
    description += StringUtils.join(identifiers, StringConstants.LINE_BREAK);
    description += StringConstants.LINE_BREAK + StringConstants.LINE_BREAK;
    return description;
  }

  /**
   * Maps each file entry to its ExportFileType and lets that type build the importer, then files
   * the importer into the matching list. An entry of any other type throws an unchecked exception,
   * which the public methods report as an internal error.
   */
  private void createImporter() throws IOException {
    for (final String fileEntry : this.packedImportFile.getFileEntries()) {
      final ExportFileType exportFileType = ExportFileType.getExportFileType(fileEntry);
      final IEqmObjectImporter importer = exportFileType.createImporter(this.packedImportFile, this.metaFile, fileEntry, this.importConfiguration);
      if (exportFileType.equals(ExportFileType.EQUIPMENT_PROPERTY_TYPE)) {
        this.importerForPropertyTypes.add(importer);
      } else if (exportFileType.equals(ExportFileType.EQUIPMENT_ENTITY)) {
        this.importerForEntities.add(importer);
      } else if (exportFileType.equals(ExportFileType.TEMPLATE_ENTITY)) {
        this.importerForTemplates.add(importer);
      } else if (exportFileType.equals(ExportFileType.EQUIPMENT_CLASS)) {
        this.importerForClasses.add(importer);
      } else if (exportFileType.equals(ExportFileType.EQUIPMENT_STATUS_GRAPH)) {
        this.importerForStatusGraphs.add(importer);
      } else {
        throw new MESRuntimeException("unsupported type: " + exportFileType);
      }
    }
  }

  /**
   * Seeds the result with every identifier the meta file lists, for all five object types.
   */
  private void createImportResult() {
    this.importResult = new EquipmentImportResult();
    this.importResult.addEquipmentPropertyTypeIdentifiers(this.metaFile.getEquipmentPropertyTypeIdentifier());
    this.importResult.addEquipmentStatusGraphIdentifiers(this.metaFile.getEquipmentStatusGraphIdentifiers());
    this.importResult.addEquipmentIdentifiers(this.metaFile.getEquipmentIdentifier());
    this.importResult.addTemplateIdentifiers(this.metaFile.getTemplateEntityIdentifier());
    this.importResult.addEquipmentClassIdentifiers(this.metaFile.getEquipmentClassIdentifier());
  }

  /**
   * Runs the same setup and conflict checks as an import but saves nothing. Conflicts and warnings
   * are returned in the result instead of being thrown.
   */
  public IEquipmentImportResult checkForConflicts() throws EquipmentImportException {
    try {
      // Set before init so that getLogFile picks the check-content log name and the
      // start-of-import message is suppressed.
      isCheckForConflicts = true;
      init();
      createImporter();
      createImportResult();
      checkConflictsInternal();
      stop();
      return this.importResult;
    } catch (final IOException ex) {
      logResultWithErrors();
      logger.error("IO exception", ex);
      throw new EquipmentImportException("IO exception", ex);
    } catch (final XmlException ex) {
      logResultWithErrors();
      logger.error("XML exception", ex);
      throw new EquipmentImportException("XML exception", ex);
    } catch (final DatasweepException ex) {
      logResultWithErrors();
      final String message = MESRuntimeException.buildMessage("DataSweep exception", ex);
      logger.error(message, ex);
      throw new EquipmentImportException(message, ex);
    } catch (EquipmentImportException ex) {
      throw ex;
    } catch (final Exception ex) {
      logger.error("Internal error", ex);
      throw new EquipmentImportException("Internal error", ex);
    } finally {
      try {
        stop();
      } catch (final IOException ex) {
        logger.warn("IO exception", ex);
      }
      EqmImportExportLogHelper.closeLogging();
    }
  }

  /**
   * Collects conflicts into importResult, first at meta-file level across all file entries and
   * then from each importer, in the same type order that the import uses.
   */
  private void checkConflictsInternal() throws IOException, XmlException, DatasweepException, EquipmentImportException {
    this.importResult.addConflicts(metaFile.checkConflicts(this.packedImportFile.getFileEntries()));
    checkForConflictsOf(this.importerForPropertyTypes);
    checkForConflictsOf(this.importerForStatusGraphs);
    checkForConflictsOf(this.importerForEntities);
    checkForConflictsOf(this.importerForTemplates);
    checkForConflictsOf(this.importerForClasses);

    // Warnings are logged at error level just like conflicts, but only conflicts stop an import in
    // doImportPackedFile.
    if (!this.importResult.getConflicts().isEmpty()) {
      final String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("conflictImport_logMsg", new String[] { StringConstants.LINE_BREAK
      + StringUtils.join(this.importResult.getConflicts(), StringConstants.LINE_BREAK) });
      logger.error(localizedMsg);
    }

    if (!this.importResult.getWarnings().isEmpty()) {
      final String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("warningImport_logMsg", new String[] { StringConstants.LINE_BREAK
      + StringUtils.join(this.importResult.getWarnings(), StringConstants.LINE_BREAK) });
      logger.error(localizedMsg);
    }

    // The all-clear message is logged only when both lists are empty.
    if (this.importResult.getConflicts().isEmpty() && this.importResult.getWarnings().isEmpty()) {
      final String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("noImportConflicts_logMsg");
      logger.info(localizedMsg);
    }
  }

  private void checkForConflictsOf(final List<IEqmObjectImporter> importerList) throws IOException, XmlException, EquipmentImportException {
    for (final IEqmObjectImporter importer : importerList) {
      importer.checkForConflicts(this.importResult);
    }
  }

  /**
   * Runs the full import. Checked exceptions from the import are logged with a summary of the
   * phases that finished, then wrapped in an EquipmentImportException.
   */
  public IEquipmentImportResult importEquipment() throws EquipmentImportException {
    try {
      return doImportPackedFile();
    } catch (final IOException e) {
      logResultWithErrors();
      logger.error("IO exception", e);
      throw new EquipmentImportException("IO exception", e);
    } catch (final XmlException e) {
      logResultWithErrors();
      logger.error("XML exception", e);
      throw new EquipmentImportException("XML exception", e);
    } catch (final DatasweepException e) {
      logResultWithErrors();
      final String message = MESRuntimeException.buildMessage("DataSweep exception", e);
      logger.error(message, e);
      throw new EquipmentImportException(message, e);
    } catch (EquipmentImportException e) {
      throw e;
    } catch (final Exception e) {
      logger.error("Internal error", e);
      throw new EquipmentImportException("Internal error", e);
    } finally {
      try {
        stop();
      } catch (final IOException e) {
        logger.warn("IO exception", e);
      }
      EqmImportExportLogHelper.closeLogging();
    }
  }

  /**
   * Chooses the error summary from the three phase flags. For example, if property types and
   * status graphs were saved and the entity transaction then threw, the flags are true, true,
   * false and the first branch applies. Combinations not listed fall back to the generic message.
   */
  private void logResultWithErrors() {
    if (propertyTypesSuccessfullyImported == true && statusGraphsSuccessfullyImported == true
        && entitiesAndClassesSuccessfullyImported == false) {
      logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedImportWithErrorsPTAndSGImported_logMsg"));
    } else if (propertyTypesSuccessfullyImported == true && statusGraphsSuccessfullyImported == false
        && entitiesAndClassesSuccessfullyImported == false) {
      logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedImportWithErrorsPTImported_logMsg"));
    } else if (propertyTypesSuccessfullyImported == true && statusGraphsSuccessfullyImported == false
        && entitiesAndClassesSuccessfullyImported == true) {
      logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedImportWithErrorsPTAndEEplusECImported_logMsg"));
    } else {
      logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedImportWithErrors_logMsg", new Object[] { "" }));
    }
  }

  /**
   * Steps must stay in this order: the importers and result must exist before conflicts are
   * checked, and each save phase depends on the types saved before it.
   */
  private IEquipmentImportResult doImportPackedFile() throws IOException, XmlException, DatasweepException, EquipmentImportException {
    init();
    createImporter();
    createImportResult();
    try {
      // Clears the caches with LOCK_OBJECTS set before conflicts are checked; the finally block
      // below clears them again with false.
      ExportFileType.clearAllObjectCachesAndReleaseLocks(LOCK_OBJECTS);
      checkConflictsInternal();
      // If any conflict exists, the result is returned before any save runs. stop still runs in
      // importEquipment's finally block, but the success message is not logged.
      if (!this.importResult.getConflicts().isEmpty()) {
        return this.importResult;
      }
      // Writes each overwrite switch from the configuration to the log as a localized yes or no
      // value.
      logConfiguration();
      importPropertyTypes();
      importStatusGraphs();
      importEntitiesAndTemplatesAndClasses();
    } finally {
      // Runs even when a phase throws, so cleanup actions and releasing the locks happen whether
      // the import succeeds or fails.
      ExportFileType.executeAfterSaveTransactionCleanupActions();
      ExportFileType.clearAllObjectCachesAndReleaseLocks(false); // remove all locks
    }
    stop();
    logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedImportSuccessfull_logMsg", new Object[] { "" }));
    return this.importResult;
  }

  private void logConfiguration() {
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchAIServerName_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideAIServerName()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchLDAreaPath_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideLDAreaPath()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchPropertyTagPath_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportPropertyTagPath()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchHistorianAccessServerName_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideHistorianAccessServerName()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchHistorianServerName_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideHistorianServerName()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchHistorianPropertyTagPath_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideHistorianPropertyTagPath()) }));
    logger.info(I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "overwriteSwitchHistorianAIServerName_logMsg",
        new String[] { I18nMessageUtility.getI18NValue(importConfiguration.isImportOverrideHistorianAIServerName()) }));
  }

  /**
   * The importers fill the object cache for this type. The saver then writes the cache in its own
   * transaction, and the flag is set only if that transaction returned.
   */
  private void importPropertyTypes() throws IOException, XmlException, DatasweepException, EquipmentImportException {
    propertyTypesSuccessfullyImported = false;
    importObjects(this.importerForPropertyTypes);
    // Time and comment are passed as null; only the default access privilege is supplied.
    new PropertyTypeSaver(null, null, PCContext.getDefaultAccessPrivilege()).executeInTransaction();
    propertyTypesSuccessfullyImported = true;
    this.importResult.writeLogAllResults(ExportFileType.EQUIPMENT_PROPERTY_TYPE);
  }

  /**
   * Runs after property types are committed, and follows the same pattern of importing into the
   * cache and then saving in one transaction.
   */
  private void importStatusGraphs() throws IOException, XmlException, DatasweepException, EquipmentImportException {
    statusGraphsSuccessfullyImported = false;
    importObjects(this.importerForStatusGraphs);
    new StatusGraphSaver(null, null, PCContext.getDefaultAccessPrivilege()).executeInTransaction();
    statusGraphsSuccessfullyImported = true;
    this.importResult.writeLogAllResults(ExportFileType.EQUIPMENT_STATUS_GRAPH);
  }

  /**
   * Entities, templates and classes are cached in that order and then saved together in one
   * transaction, so one flag covers all three.
   */
  private void importEntitiesAndTemplatesAndClasses() throws IOException, XmlException, DatasweepException, EquipmentImportException {
    entitiesAndClassesSuccessfullyImported = false;
    importObjects(this.importerForEntities);
    importObjects(this.importerForTemplates);
    importObjects(this.importerForClasses);
    new EntityAndClassSaver(null, null, PCContext.getDefaultAccessPrivilege()).executeInTransaction();
    entitiesAndClassesSuccessfullyImported = true;
    this.importResult.writeLogAllResults(ExportFileType.EQUIPMENT_ENTITY);
    this.importResult.writeLogAllResults(ExportFileType.TEMPLATE_ENTITY);
    this.importResult.writeLogAllResults(ExportFileType.EQUIPMENT_CLASS);
  }

  /**
   * Calls each importer in list order, and the list order is the order of entries in the archive;
   * the first exception stops the loop.
   */
  private void importObjects(final List<IEqmObjectImporter> importerList) throws EquipmentImportException, IOException, XmlException,
      DatasweepException {
    for (final IEqmObjectImporter importer : importerList) {
      importer.importEntry(this.importResult);
    }
  }

  /**
   * Transaction body for the property type phase; as an inner class it reads the driver's result
   * and meta file.
   */
  private class PropertyTypeSaver extends AbstractDatabaseOperation {

    private PropertyTypeSaver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
      super(time, comment, accessPrivilege);
    }

    @Override
    public Void call() throws DatasweepException {
      final int savedObjects = ExportFileType.EQUIPMENT_PROPERTY_TYPE.saveCachedObjects(EqmImportDriver.this.importResult);
      // A save count above zero adds a success message. A count of zero adds the all-skipped
      // message only if the meta file lists property types, and adds nothing when none were
      // exported.
      if (savedObjects > 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_PROPERTY_TYPE, "savedPropertyTypesSuccessfull_logMsg");
      } else if (!EqmImportDriver.this.metaFile.getEquipmentPropertyTypeIdentifier().isEmpty()) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_PROPERTY_TYPE, "allSkippedPropertyTypes_logMsg");
      }
      return null;
    }
  }

  /**
   * Transaction body for the status graph phase, using the same count-based messages as
   * PropertyTypeSaver.
   */
  private class StatusGraphSaver extends AbstractDatabaseOperation {

    private StatusGraphSaver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
      super(time, comment, accessPrivilege);
    }

    @Override
    public Void call() throws DatasweepException {
      final int savedObjects = ExportFileType.EQUIPMENT_STATUS_GRAPH.saveCachedObjects(EqmImportDriver.this.importResult);
      if (savedObjects > 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_STATUS_GRAPH, "saveStatusGraphsSuccessful_logMsg");
      } else if (!EqmImportDriver.this.metaFile.getEquipmentStatusGraphIdentifiers().isEmpty()) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_STATUS_GRAPH, "allStatusGraphsSkipped_logMsg");
      }
      return null;
    }
  }

  /**
   * Saves entities, then templates, then classes within one transaction.
   */
  private class EntityAndClassSaver extends AbstractDatabaseOperation {

    private EntityAndClassSaver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
      super(time, comment, accessPrivilege);
    }

    @Override
    public Void call() throws DatasweepException {
      int savedObjects = 0;	// statistic
      int savedEntities = ExportFileType.EQUIPMENT_ENTITY.saveCachedObjects(EqmImportDriver.this.importResult);	// first save entities
      savedObjects += savedEntities;
      int savedTemplates = ExportFileType.TEMPLATE_ENTITY.saveCachedObjects(EqmImportDriver.this.importResult);	// then save templates.
      savedObjects += savedTemplates;
      int savedClasses = ExportFileType.EQUIPMENT_CLASS.saveCachedObjects(EqmImportDriver.this.importResult);		// last save classes.
      savedObjects += savedClasses;
      // Each type is checked on its own. For example, if 2 entities were saved but 0 of 1 listed
      // template, the templates get the all-skipped message and the overall success message is
      // still added.
      if (!EqmImportDriver.this.metaFile.getEquipmentIdentifier().isEmpty() && savedEntities == 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_ENTITY, "allSkippedEntities_logMsg");
      }
      if (!EqmImportDriver.this.metaFile.getTemplateEntityIdentifier().isEmpty() && savedTemplates == 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.TEMPLATE_ENTITY, "allSkippedTemplates_logMsg");
      }
      if (!EqmImportDriver.this.metaFile.getEquipmentClassIdentifier().isEmpty() && savedClasses == 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_CLASS, "allSkippedClasses_logMsg");
      }
      // A single success message is recorded under the class type whenever any of the three types
      // saved at least one object.
      if (savedObjects > 0) {
        EqmImportDriver.this.importResult.addSaveResult(ExportFileType.EQUIPMENT_CLASS, "savedSuccessfull_logMsg");
      }
      return null;
    }

  }

}
