package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportLogWithIndentionAndPrefixHelper;

import java.io.File;
import java.net.URL;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.apache.xmlbeans.XmlError;

/**
 * Helper class for logging the messages contained in the Error Log.
 *
 */
public class EqmImportExportLogHelper {

    /** The logger name. */
    public static final String LOGGER_NAME = "com.talvaria.mes.services.s88eqmexportimport";

    /** The system property for the log path. */
    public static final String SYSTEM_PROPERTY_LOG_PATH = LOGGER_NAME + ".logpath";

    /** The log4j configuration file resource. */
    final static URL LOG4J_PROPERTIES = ClassLoader.getSystemResource("log4j_eqmexportimport.properties");

    /** Message pack id. */
    public static final String MSG_PACK = "srv_s88eqmexportimport";

    /** Message id: Message "Start Export: property types" */
    public static final String MSGID_START_EXPORT_OF_PROPERTY_TYPES = "startExportPropertyTypes_logMsg";

    /** Message id: Message "Start Export: classes" */
    public static final String MSGID_START_EXPORT_OF_CLASSES = "startExportClasses_logMsg";

    /** Message id: Message "Start Export: entity" */
    public static final String MSGID_START_EXPORT_OF_ENTITIES = "startExportEntities_logMsg";

    /** Message id: Message "Start Export: graph" */
    public static final String MSGID_START_EXPORT_OF_GRAPHS = "startExportStatusGraphs_logMsg";

    /** Message id: Message "Start Import". */
    public static final String MSGID_START_IMPORT = "startImport_logMsg";

    /** Message id: Message "Finished Import Successfull". */
    public static final String MSGID_RESULT_IMPORT_SUCCESSFULL = "finishedImportSuccessfull_logMsg";

    /** Message id: Message "Finished Import With Errors". */
    public static final String MSGID_RESULT_IMPORT_ERROR = "finishedImportWithErrors_logMsg";

    /** Message id: Message "Finished Import With Errors, but property types imported". */
    public static final String MSGID_RESULT_IMPORT_ERROR_PTIMPORTED = "finishedImportWithErrorsPTImported_logMsg";

    /**
     * Message id: Message "Finished Import With Errors, Status graphs and property types imported".
     */
    public static final String MSGID_RESULT_IMPORT_ERROR_PT_AND_STATUS_GRAPHS_IMPORTED =
        "finishedImportWithErrorsPTAndSGImported_logMsg";

    /**
     * Message id: Message "Finished Import With Errors, but entities, classes and property types
     * imported".
     */
    public static final String MSGID_RESULT_IMPORT_ERROR_PT_AND_ENTITIES_CLASSES_IMPORTED =
        "finishedImportWithErrorsPTAndEEplusECImported_logMsg";

    /** Message id: Message "Finished check content with errors". */
    public static final String MSGID_RESULT_CHECK_CONTENT_ERROR = "finishedCheckContentWithErrors_logMsg";

    /** Message id: Message "Finished view content with errors". */
    public static final String MSGID_RESULT_VIEW_CONTENT_ERROR = "finishedViewContentWithErrors_logMsg";

    /** Message id: Message "Processing". */
    public static final String MSGID_PROCESSING = "processing_logMsg";

    /** Message id: Message "New Entry". */
    public static final String MSGID_IMPORT_NEW_OBJ = "importNewObj_logMsg";

    /** Message id: Message "Overwrite Object". */
    public static final String MSGID_IMPORT_OVERWRITE_OBJ = "importOverwriteObj_logMsg";

    /** Message id: Message "Skipped Object". */
    public static final String MSGID_IMPORT_SKIP_OBJ = "importSkipObj_logMsg";

    /** Message id: Message "Unchanged Object". */
    public static final String MSGID_IMPORT_NOTCHANGED_OBJ = "importObjUnchanged_logMsg";

    /** Message id: Message "Property Types Imported". */
    public static final String MSGID_PROPERTY_TYPE_SAVE = "savedPropertyTypesSuccessfull_logMsg";

    /** Message id: Message "Status Graph Imported". */
    public static final String MSGID_STATUS_GRAPH_SAVE = "saveStatusGraphsSuccessful_logMsg";

    /** Message id: Message "No Property Types Imported.". */
    public static final String MSGID_ALL_PROPERTY_TYPES_SKIPPED = "allSkippedPropertyTypes_logMsg";

    /** Message id: Message "No Status Graphs Imported". */
    public static final String MSGID_ALL_STATUS_GRAPHS_SKIPPED = "allStatusGraphsSkipped_logMsg";

    /** Message id: Message "Entities Imported". */
    public static final String MSGID_SAVE = "savedSuccessfull_logMsg";

    /** Message id: Message "No equipment Entities imported." */
    public static final String MSGID_ALL_ENTITIES_SKIPPED = "allSkippedEntities_logMsg";

    /** Message id: Message "No template Entities imported." */
    public static final String MSGID_ALL_TEMPLATES_SKIPPED = "allSkippedTemplates_logMsg";

    /** Message id: Message "No Classes Imported." */
    public static final String MSGID_ALL_CLASSES_SKIPPED = "allSkippedClasses_logMsg";

    /** Message id: Message "Preparing Export". */
    public static final String MSGID_EXPORT_PROCESS_OBJ = "exportProcessObj_logMsg";

    /** Message id: Message "Equipment Property Type". */
    public static final String MSGID_EQUIPMENT_PROPERTY_TYPE = "identPropType";

    /** Message id: Message "Equipment Property Types". */
    public static final String MSGID_EQUIPMENT_PROPERTY_TYPES = "identPropTypes";

    /** Message id: Message "Equipment". */
    public static final String MSGID_EQUIPMENT_ENTITY = "identEntity";

    /** Message id: Message "Equipments". */
    public static final String MSGID_EQUIPMENT_ENTITIES = "identEntities";

    /** Message id: Message "Template". */
    public static final String MSGID_TEMPLATE_ENTITY = "identTemplate";

    /** Message id: Message "Templates". */
    public static final String MSGID_TEMPLATE_ENTITIES = "identTemplates";

    /** Message id: Message "Equipment Class". */
    public static final String MSGID_EQUIPMENT_CLASS = "identClass";

    /** Message id: Message "Equipment Classes". */
    public static final String MSGID_EQUIPMENT_CLASSES = "identClasses";

    /** Message id: Message "Status Graph". */
    public static final String MSGID_EQUIPMENT_STATUS_GRAPH = "identStatusGraph";

    /** Message id: Message "Status Graphs". */
    public static final String MSGID_EQUIPMENT_STATUS_GRAPHS = "identStatusGraphs";

    /** Message id: Message "Automation Tag Info". */
    public static final String MSGID_AUTOMATION_TAG_INFO = "identAutomationTagInfo";

    /** Message id: Message "Invalid Check Content: digital signatures are invalid". */
    public static final String MSGID_INVALID_SIGNATURE = "invalidSignature_logMsg";

    /** Message id: Message "Check Content: wrong schema version". */
    public static final String MSGID_WRONG_SCHEMA_VERSION = "wrongSchemaVersion_logMsg";

    /** Message id: Message "Number of files", {0} are different than 1. */
    public static final String MSGID_DIFFERENT_NR_FILES = "differentNrFiles_conflictMsg";

    /** Message id: Message '<filename>'is an additional file. */
    public static final String MSGID_ADDITIONAL_FILES = "additionalFiles_conflictMsg";

    /** Message id: Message '<filename>' is missing. */
    public static final String MSGID_MISSING_FILES = "missingFiles_conflictMsg";

    /** Message id: Message "Property Type already exists". */
    public static final String MSGID_PROPERTY_TYPE_EXISTS = "eqmPropertyTypeExists_conflictMsg";

    /**
     * Message id: Message "Object already exists and is ReadOnly and its definition is different".
     */
    public static final String MSGID_ENTITY_EXISTS_READ_ONLY_DIFFERENT =
        "eqmEntityExistsReadOnlyAndIsDifferent_conflictMsg";

    /**
     * Message id: Message "Template already exists and is ReadOnly and its definition is
     * different".
     */
    public static final String MSGID_TEMPLATE_EXISTS_READ_ONLY_DIFFERENT =
        "eqmTemplateExistsReadOnlyAndIsDifferent_conflictMsg";

    /** Message id: Message "Object already exists and is ReadOnly". */
    public static final String MSGID_ENTITY_EXISTS_READ_ONLY = "eqmEntityExistsReadOnly_conflictMsg";

    /** Message id: Message "Template already exists and is ReadOnly". */
    public static final String MSGID_TEMPLATE_EXISTS_READ_ONLY = "eqmTemplateExistsReadOnly_conflictMsg";

    /** Message id: Message "Class already exists and is ReadOnly". */
    public static final String MSGID_CLASS_EXISTS_READ_ONLY = "eqmClassExistsReadOnly_conflictMsg";

    /** Message id: Message "Status Graph already exists and is read only". */
    public static final String MSGID_STATUS_GRAPH_EXISTS_READ_ONLY = "eqmStatusGraphExistsReadOnly_conflictMsg";

    /**
     * Message id: Message "Status Graph already exists, is read only and its definition is
     * different".
     */
    public static final String MSGID_STATUS_GRAPH_EXISTS_READ_ONLY_DIFFERENT =
        "eqmStatusGraphExistsReadOnlyAndIsDifferent_conflictMsg";

    /**
     * Message id: Message " Work Center" of entity does NOT exist in the DataSweep database.
     */
    public static final String MSGID_NON_EXISTING_WORKCENTER = "workCenterDoesNotExist_conflictMsg";

    /** Message id: Message "Finished Export requested objects successfull." */
    public static final String MSGID_RESULT_EXPORT_SUCCESSFULL = "finishedExportSuccessfull_logMsg";

    /** Message id: Message "Export could not be initiated or has been cancelled.". */
    public static final String MSGID_RESULT_EXPORT_NOT_DONE = "finishedExportNotDone_logMsg";

    /** Message id: Message "Finished Export with errors". */
    public static final String MSGID_RESULT_EXPORT_ERROR = "finishedExportWithErrors_logMsg";

    /** Message id: Message "Finished Import failed, import was terminated.". */
    public static final String MSGID_RESULT_IMPORT_NOT_DONE = "finishedImportNotDone_logMsg";

    /** Message id: Message "Finished Import with conflicts. Resolve conflicts and try again". */
    public static final String MSGID_RESULT_IMPORT_CONFLICT = "conflictImport_logMsg";

    /** Message id: Message "Finished Import with warnings.". */
    public static final String MSGID_RESULT_IMPORT_WARNING = "warningImport_logMsg";

    /**
     * Message id: Message " Relation to class not imported because class does not exist.".
     */
    public static final String MSGID_RELATION_OUTER_CLASS_REMOVED = "relationToOuterClassRemoved_logMsg";

    /**
     * Message id: Message "Relation of entity template not imported because class does not exist".
     */
    public static final String MSGID_RELATION_TEMPLATE_OUTER_CLASS_REMOVED =
        "relationTemplateToOuterClassRemoved_logMsg";

    /**
     * Message id: Message "Relation to class not imported because class does not validate".
     */
    public static final String MSGID_RELATION_OUTER_CLASS_NOT_ADDED_NOT_VALID =
        "notAddedRelationToOuterClassNotValidate_logMsg";

    /**
     * Message id: Message "Relation of entity template not imported because class does not
     * validate".
     */
    public static final String MSGID_RELATION_TEMPLATE_OUTER_CLASS_NOT_ADDED_NOT_VALID =
        "notAddedTemplateRelationToOuterClassNotValidate_logMsg";

    /**
     * Message id: Message "Relation to class not imported because class does not exist".
     */
    public static final String MSGID_RELATION_OUTER_CLASS_NOT_ADDED_MISSING_CLASS =
        "notAddedRelationToOuterClassMissingClass_logMsg";

    /**
     * Message id: Message "Relation of entity template not imported because class does not exist".
     */
    public static final String MSGID_RELATION_TEMPLATE_OUTER_CLASS_NOT_ADDED_MISSING_CLASS =
        "notAddedTemplateRelationToOuterClassMissingClass_logMsg";

    /** Message id: Ignore style class. */
    public static final String MSGID_IGNORE_ENTITY_STYLE_CLASS = "ignoreEntityStyleClass_logMsg";

    /** Message id: Ignore template entity style class. */
    public static final String MSGID_IGNORE_TEMPLATE_STYLE_CLASS = "ignoreTemplateEntityStyleClass_logMsg";

    /** Message id: Different user acquired lock. */
    public static final String MSGID_ACQUIRE_LOCK_DIFF_USER_ERROR = "acquireLockFailedLockedByDiffUser_logMsg";

    /** Message id: Error while acquiring lock. */
    public static final String MSGID_ACQUIRE_LOCK_ERROR = "acquireLockFailed_logMsg";

    /** Message id: Duplicate barcode. */
    public static final String MSGID_DUPLICATE_BARCODE = "duplicateBarcode_logMsg";

    /** Message id: Unable to determine unit of measure. */
    public static final String MSGID_MISSING_UOM_ERROR = "missingUoMError_logMsg";

    /** Message id: Missing FSM. */
    public static final String MSGID_MISSING_FSM_ERROR = "missingFSMError_logMsg";

    /** Message id: Error parsing a time. */
    public static final String MSGID_TIME_PARSE_ERROR = "timeParseError_logMsg";

    /** Message id: Error parsing a duration. */
    public static final String MSGID_DURATION_PARSE_ERROR = "durationParseError_logMsg";

    /** Message id: Unknown attribute. */
    public static final String MSGID_UNKNOWN_ATTRIBUTE_ERROR = "unknownAttributeError_logMsg";

    /** Message id: Unsupported data type. */
    public static final String MSGID_UNSUPPORTED_DATATYPE_ERROR = "unsupportedDataTypeError_logMsg";

    /** Message id: Unknown entity level. */
    public static final String MSGID_UNKNOWN_LEVEL_ERROR = "unknownLevelError_logMsg";

    /** Message id: Unknown mode type. */
    public static final String MSGID_UNKNOWN_MODE_ERROR = "unknownModeError_logMsg";

    /** Message id: Unknown template mode type. */
    public static final String MSGID_TEMPLATE_UNKNOWN_MODE_ERROR = "unknownModeTemplateError_logMsg";

    /** Message id: Inconsistent flex attribute definition. */
    public static final String MSGID_INCONS_FLEX_ATTR_DEF_ERROR = "inconsistentFlexAttrDefError_logMsg";

    /** Message id: Unknown flex attribute data type. */
    public static final String MSGID_UNKNOWN_FLEX_ATTR_DATATYPE_ERROR = "unknownFlexAttrDataTypeError_logMsg";

    /** Message id: Illegal tag definition. */
    public static final String MSGID_ILLEGAL_TAG_DEF_ERROR = "illegalTagDefError_logMsg";

    /** Message id: Unknown value type. */
    public static final String MSGID_UNKNOWN_ATTR_VALUE_TYPE_ERROR = "unknownAttrValueTypeError_logMsg";

    /**
     * Message id: Status Graph has invalid expressions.
     */
    public static final String MSGID_STATUS_GRAPH_HAS_INVALID_EXPRESSIONS =
        "statusGraphHasInvalidExpressions_logMsg";

    /**
     * Message id: Status Graph has incomplete transitions.
     */
    public static final String MSGID_STATUS_GRAPH_HAS_INCOMPLETE_TRANSITIONS =
        "statusGraphHasIncompleteTransitions_logMsg";

    /**
     * Message id: Purpose of the classes status graph is not unique.
     */
    public static final String MSGID_STATUS_GRAPH_PURPOSE_OF_CLASSES_STATUS_GRAPH_NOT_UNIQUE =
        "statusGraphPurposeOfClassesStatusGraphNotUnique_logMsg";

    /**
     * Message id: Purpose of the entities status graph is not unique.
     */
    public static final String MSGID_STATUS_GRAPH_PURPOSE_OF_ENTITIES_STATUS_GRAPH_NOT_UNIQUE =
        "statusGraphPurposeOfEntitiesStatusGraphNotUnique_logMsg";

    /** Message id: Unknown work center identifier. */
    public static final String MSGID_UNKNOWN_WORKCENTER_IDENTIFIER = "workCenterIdentifierUnknown_logMsg";

    /**
     * Unknown report design identifier. Message id: Unknown report design identifier.
     */
    public static final String MSGID_UNKNOWN_REPORT_DESIGN_IDENTIFIER =
        "reportDesignIdentifierUnknown_logMsg";

    /** No CONFLICT Message, because NO Conflicts Found. */
    public static final String MSGID_NO_CONFLICTS_FOUND = "noImportConflicts_logMsg";

    /** Filename for check content log file. */
    public static final String MSGID_CHECK_CONTENT_LOGFILE_NAME = "checkContent_LogFileName";

    /** Filename for view content log file. */
    public static final String MSGID_VIEW_CONTENT_LOGFILE_NAME = "viewContent_LogFileName";

    /** Access message string constant for a link to the usual logfile. */
    public static final String LINK_TO_LOGFILE = getLocalizedMsg("linkToLog");

    /** Access message string constant for equipment property type. */
    public static final String EQUIPMENT_PROPERTY_TYPE = getLocalizedMsg(MSGID_EQUIPMENT_PROPERTY_TYPE);

    /** Access message string constant for equipment property types. */
    public static final String EQUIPMENT_PROPERTY_TYPES = getLocalizedMsg(MSGID_EQUIPMENT_PROPERTY_TYPES);

    /** Access message string constant for equipment entity. */
    public static final String EQUIPMENT_ENTITY = getLocalizedMsg(MSGID_EQUIPMENT_ENTITY);

    /** Access message string constant for equipment entities. */
    public static final String EQUIPMENT_ENTITIES = getLocalizedMsg(MSGID_EQUIPMENT_ENTITIES);

    /** Access message string constant for template entity. */
    public static final String TEMPLATE_ENTITY = getLocalizedMsg(MSGID_TEMPLATE_ENTITY);

    /** Access message string constant for template entities. */
    public static final String TEMPLATE_ENTITIES = getLocalizedMsg(MSGID_TEMPLATE_ENTITIES);

    /** Access message string constant for equipment class. */
    public static final String EQUIPMENT_CLASS = getLocalizedMsg(MSGID_EQUIPMENT_CLASS);

    /** Access message string constant for equipment classes. */
    public static final String EQUIPMENT_CLASSES = getLocalizedMsg(MSGID_EQUIPMENT_CLASSES);

    /** Access message string constant for equipment status graph. */
    public static final String EQUIPMENT_STATUS_GRAPH = getLocalizedMsg(MSGID_EQUIPMENT_STATUS_GRAPH);

    /** Access message string constant for equipment status graphs. */
    public static final String EQUIPMENT_STATUS_GRAPHS = getLocalizedMsg(MSGID_EQUIPMENT_STATUS_GRAPHS);

    /** Access message string constant for automation tag info. */
    public static final String AUTOMATION_TAG_INFO = getLocalizedMsg(MSGID_AUTOMATION_TAG_INFO);

    /** Message string for IO exceptions. */
    public static final String MSG_IO_EXCEPTION = "IO exception";

    /** Message string for XML exceptions. */
    public static final String MSG_XML_EXCEPTION = "XML exception";

    /** Message string for DataSweep exceptions. */
    public static final String MSG_DS_EXCEPTION = "DataSweep exception";

    /** Message string for internal errors. */
    public static final String MSG_INTERNAL_ERROR = "Internal error";

    /** Hidden Constructor of a static helper class. */
    private EqmImportExportLogHelper() {
    }

    /**
     * Configure logging including setting the path for the log file.
     *
     * @param theLogFile The File to store log messages.
     */
    public static void configureLogging(final File theLogFile) {
        // The path must be in place before configure runs, because log4j 1.x resolves ${...}
        // system property references while parsing the file. This is a JVM-wide property, so two
        // configurations running at once overwrite each other's path. A null file fails here with
        // a NullPointerException before log4j is touched.
        System.setProperty(SYSTEM_PROPERTY_LOG_PATH, theLogFile.getPath());
        // LOG4J_PROPERTIES is looked up once, through the system class loader, when this class is
        // initialised. The file is therefore only found if it is on the system classpath.
        PropertyConfigurator.configure(LOG4J_PROPERTIES);
    }

    /**
     * Clean up logger.
     */
    public static void closeLogging() {
        // Only the appenders attached to this named logger are removed. Appenders the
        // configuration placed on other loggers stay attached. No more output goes to the
        // import/export log until configureLogging runs again.
        LogManager.getLogger(LOGGER_NAME).removeAllAppenders();
    }

    /**
     * Get the message text for the specified message id.
     *
     * @param msgId the message id
     * @return String the localized message text
     */
    public static String getLocalizedMsg(final String msgId) {
        // The label constants such as EQUIPMENT_ENTITY call this during class initialisation. They
        // therefore keep the text for the locale active when the class was first loaded.
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgId);
    }

    /**
     * Get the formatted message text for the specified message id.
     *
     * @param msgId the message id
     * @param args the message arguments
     * @return String the formatted and localized message text
     */
    public static String getLocalizedMsg(final String msgId, final Object... args) {
        // The args fill the placeholders of the message, in order. For example, args {3} put "3"
        // at {0} of MSGID_DIFFERENT_NR_FILES.
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgId, args);
    }

    /**
     * Get the message text with prefix for the specified message id.
     *
     * @param msgId the message id
     * @param indentionLevel the indention level
     * @return String the localized message text
     */
    public static String getLocalizedMsg(final String msgId, final int indentionLevel) {
        // The delegate takes the message pack as its second argument, after msgId. Keep this order
        // when changing these overloads.
        return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MSG_PACK, indentionLevel);
    }

    /**
     * Get the formatted message text with prefix for the specified message id.
     *
     * @param msgId the message id
     * @param args the message arguments
     * @param indentionLevel the indention level
     * @return String the formatted and localized message text
     */
    public static String getLocalizedMsg(final String msgId, final Object[] args, final int indentionLevel) {
        // This has the same argument order as the overload above, with the pack second and args
        // after it.
        return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MSG_PACK, args,
            indentionLevel);
    }

    /**
     * Get the message text with prefix for the specified message id showing the log level.
     *
     * @param msgId the message id
     * @param indentionLevel the indention level
     * @param logLevel the log level
     * @return String the formatted and localized message text
     */
    public static String getLocalizedMsg(final String msgId, final int indentionLevel,
        Level logLevel) {
        // The log4j Level is passed through so the delegate can show it in the prefix together
        // with the indention.
        return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MSG_PACK, indentionLevel,
            logLevel);
    }

    /**
     * Format the message text with prefix for the specified message id showing the log level.
     *
     * @param msgId the message id
     * @param args the message arguments
     * @param indentionLevel the indention level
     * @param logLevel the log level
     * @return String the formatted and localized message text
     */
    public static String getLocalizedMsg(final String msgId, final Object[] args,
        final int indentionLevel, Level logLevel) {
        // This is the most complete variant. The pack comes second, followed by args, indention
        // level and log4j level.
        return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MSG_PACK, args,
            indentionLevel, logLevel);
    }

    /**
     * Log a list of XML errors.
     * 
     * @param logger The logger to log to.
     * @param errors The XML errors to log.
     */
    public static void logXmlErrors(Log logger, Collection<XmlError> errors) {
        // No extra text is passed and the final flag is true. How each error is formatted is
        // decided by XmlValidationHelper.
        XmlValidationHelper.logErrors(logger, null, errors, true);
    }
}
