/*
 * Collects the message ids used by automation tag export and import logging in one message pack,
 * and offers static lookups that turn an id into localized text. The plain overloads call
 * I18nMessageUtility directly with MESSAGE_PACK. The overloads that take an indention level or a
 * log level pass MESSAGE_PACK on to EqmImportExportLogWithIndentionAndPrefixHelper, which indents
 * each line and may add a warning or error prefix. The getMsg overloads format text that is
 * already resolved, with no lookup. The class holds no state and cannot be instantiated.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.log4j.Level;

/**
 * Log messages for S88EqmAutomationTagExportImportService
 */
public class EqmImportExportAutomationTagsLogHelper {

	/**
	 * Every lookup in this class goes to this pack. The warning and error prefixes come from the
	 * separate pack named in the indention helper.
	 */
	public static final String MESSAGE_PACK = "srv_s88eqmautomationtagexportimport";

	/**
	 * Each MSGID value is a key looked up in MESSAGE_PACK, so the string must match the pack entry
	 * exactly, including case.
	 */
	public static final String MSGID_START_IMPORT_AUTOMATION_TAGS = "startImportAutomationTags_logMsg";
	public static final String MSGID_START_EXPORT_AUTOMATION_TAGS_OF_CLASSES = "startExportAutomationTagsOfClasses_logMsg";
	public static final String MSGID_START_EXPORT_AUTOMATION_TAGS_OF_ENTITIES = "startExportAutomationTagsOfEntities_logMsg";
	public static final String MSGID_IMPORT_NOCHANGE_OBJ = "importObjNoChange_logMsg";

	/**
	 * Constants are grouped by subject. The value is the key; the constant name is only how
	 * callers refer to it.
	 */
	public static final String MSGID_EXPORT_AUTOMATION_TAGS_PROCESS_OBJ = "exportAutomationTagsProcessObj_logMsg";

	/**
	 * Keys for entity-level update outcomes, from a started update through partial or failed ones.
	 */
	public static final String MSGID_UPDATE_ENTITY = "updateEntity_logMsg";
	public static final String MSGID_ENTITY_UPDATED = "entityUpdated_logMsg";
	public static final String MSGID_ENTITY_NOT_UPDATED = "entityNotUpdated_logMsg";
	public static final String MSGID_ENTITY_NOT_COMPLETELY_UPDATED = "entityNotCompletelyUpdated_logMsg";
	public static final String MSGID_ENTITY_SOME_CHANGES_NOT_UPDATED = "entitySomeChangesNotUpdated_logMsg";
	public static final String MSGID_ENTITY_ALL_CHANGES_NOT_UPDATED = "entityAllChangesNotUpdated_logMsg";
	public static final String MSGID_ENTITY_NOT_UPDATED_VERIFY_FAILED = "entityNotUpdatedVerifyFailed_logMsg";
	public static final String MSGID_IMPORT_NOT_COMPLETELY_UPDATED = "entityImportNotCompletelyUpdated_logMsg";

	/**
	 * Keys for property-level update outcomes, parallel to the entity keys above.
	 */
	public static final String MSGID_UPDATE_PROPERTY = "updateProperty_logMsg";
	public static final String MSGID_PROPERTY_UPDATED = "propertyUpdated_logMsg";
	public static final String MSGID_PROPERTY_NOT_UPDATED = "propertyNotUpdated_logMsg";
	public static final String MSGID_PROPERTY_NOT_COMPLETELY_UPDATED = "propertyNotCompletelyUpdated_logMsg";
	public static final String MSGID_PROPERTY_NOT_UPDATED_VERIFY_FAILED = "propertyNotUpdatedVerifyFailed_logMsg";
	public static final String MSGID_PROPERTY_UPDATE_ERROR = "propertyUpdateError_logMsg";

	/**
	 * Keys for updating automation, verification and historian tags, each with a failure variant.
	 */
	public static final String MSGID_UPDATE_AUTOMATION_TAG = "updateAutomationTag_logMsg";
	public static final String MSGID_UPDATE_AUTOMATION_TAG_FAILED = "updateAutomationTagFailed_logMsg";
	public static final String MSGID_UPDATE_AUTOMATION_ATTRIBUTE = "updateAutomationAttribute_logMsg";
	public static final String MSGID_UPDATE_VERIFICATION_TAG = "updateVerificationTag_logMsg";
	public static final String MSGID_UPDATE_VERIFICATION_TAG_FAILED = "updateVerificationTagFailed_logMsg";
	public static final String MSGID_UPDATE_HISTORIAN_TAG = "updateHistorianTag_logMsg";
	public static final String MSGID_UPDATE_HISTORIAN_TAG_FAILED = "updateHistorianTagFailed_logMsg";

	public static final String MSGID_AUTOMATION_TAG_NOT_UPDATED = "automationTagNotUpdated_logMsg";
	public static final String MSGID_AUTOMATION_ATTRIBUTE_NOT_UPDATED = "automationAttributeNotUpdated_logMsg";
	public static final String MSGID_VERIFICATION_TAG_NOT_UPDATED = "verificationTagNotUpdated_logMsg";
	public static final String MSGID_HISTORIAN_TAG_NOT_UPDATED = "historianTagNotUpdated_logMsg";

	/**
	 * Keys for tag path verification at the overall, entity and property levels, and for name,
	 * data type and historian path checks.
	 */
	public static final String MSGID_VERIFY_AUTOMATION_TAG_PATHS = "verifyAutomationTagPaths_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_TAG_PATHS_SUCCESS = "verifyAutomationTagPathsSuccess_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_TAG_PATHS_FAILED = "verifyAutomationTagPathsFailed_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_TAG_PATHS_ERROR = "verifyAutomationTagPathsError_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_TAG_PATHS_CANCELED = "verifyAutomationTagPathsCanceled_logMsg";
	public static final String MSGID_VERIFY_ENTITY_AUTOMATION_TAG_PATHS = "verifyEntityAutomationTagPaths_logMsg";
	public static final String MSGID_VERIFY_ENTITY_AUTOMATION_TAG_PATHS_SUCCESS = "verifyEntityAutomationTagPathsSuccess_logMsg";
	public static final String MSGID_VERIFY_ENTITY_AUTOMATION_TAG_PATHS_FAILED = "verifyEntityAutomationTagPathsFailed_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_PROPERTY_TAG_PATHS = "verifyAutomationPropertyTagPaths_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_PROPERTY_TAG_PATHS_SUCCESS = "verifyAutomationPropertyTagPathsSuccess_logMsg";
	public static final String MSGID_VERIFY_AUTOMATION_PROPERTY_TAG_PATHS_FAILED = "verifyAutomationPropertyTagPathsFailed_logMsg";
	public static final String MSGID_VERIFY_TAG_PATHS_NAMES_FAILED = "verifyTagPathsNamesFailed_logMsg";
	public static final String MSGID_VERIFY_TAG_PATHS_DATATYPES_FAILED = "verifyTagPathsDataTypesFailed_logMsg";
	public static final String MSGID_VERIFY_TAG_PATHS_ERROR = "verifyTagPathsError_logMsg";
	public static final String MSGID_VERIFY_HISTORIAN_TAG_PATH_FAILED = "verifyHistorianTagPathFailed_logMsg";
	public static final String MSGID_VERIFY_HISTORIAN_TAG_PATH_ERROR = "verifyHistorianTagPathError_logMsg";

	/**
	 * These keys end in _Msg rather than _logMsg and start with a capital letter. Callers must use
	 * them exactly as written.
	 */
	public static final String MSGID_CHANGE_HISTORY_ENTRY_CAUSED_BY_AUTOMATION_TAG_IMPORT = "ChangeHistoryEntryCausedByAutomationTagImport_Msg";
	public static final String MSGID_LOGGBOOK_ENTRY_CAUSED_BY_AUTOMATION_TAG_IMPORT = "LogbookEntryCausedByAutomationTagImport_Msg";

	public static final String MSGID_ALREADY_IDENTIFIED_OR_BOUND = "AlreadyIdentifiedOrBound_Msg";
	public static final String MSGID_IDENTIFY_OR_BIND_FAILED = "IdentifyOrBindFailed_Msg";

	/**
	 * Key for an equipment entity that is read-only.
	 */
	public static final String MSGID_ENTITY_READ_ONLY = "eqmEntityReadOnly_logMsg";

	/**
	 * Keys for an entity or property that is missing during import.
	 */
	public static final String MSGID_MISSING_ENTITY_ERROR = "missingEntityError_logMsg";
	public static final String MSGID_MISSING_PROPERTY_ERROR = "missingPropertyError_logMsg";

	/**
	 * This key ends in _Label rather than _logMsg.
	 */
	public static final String MSGID_SUMMARY = "summary_Label";

	/** private constructor to block the creation of instances of this class */
	private EqmImportExportAutomationTagsLogHelper() {
		// nothing to do
	}

	/**
	 * Looks up the id in MESSAGE_PACK with no indention and no prefix.
	 */
	public static String getLocalizedMsg(final String msgId) {
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, msgId);
	}

	/**
	 * The args fill the message's placeholders. A call with only an id binds to the one-argument
	 * overload above, because Java picks a fixed-arity match before a varargs one.
	 */
	public static String getLocalizedMsg(final String msgId, final Object... args) {
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, msgId, args);
	}

	/**
	 * With no log level there is no prefix; for example, level 2 puts eight spaces before every
	 * line of the resolved text.
	 */
	public static String getLocalizedMsg(final String msgId, final int indentionLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MESSAGE_PACK, indentionLevel);
	}

	/**
	 * Here args is an array rather than varargs, so the int after it stays a separate parameter,
	 * and callers pass new Object[] {...}.
	 */
	public static String getLocalizedMsg(final String msgId, final Object[] args, final int indentionLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MESSAGE_PACK, args,
				indentionLevel);
	}

	/**
	 * With WARN, the first line gets the warning prefix. With ERROR or FATAL it gets the error
	 * prefix. Later lines get spaces of the same width.
	 */
	public static String getLocalizedMsg(final String msgId, final int indentionLevel, Level logLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MESSAGE_PACK, indentionLevel,
				logLevel);
	}

	/**
	 * Combines placeholder arguments, indention and the level prefix in one lookup.
	 */
	public static String getLocalizedMsg(final String msgId, final Object[] args, final int indentionLevel,
			Level logLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getLocalizedMsg(msgId, MESSAGE_PACK, args,
				indentionLevel, logLevel);
	}

	/**
	 * Takes the text as given, with no lookup, and uses indention 0 with only the level prefix.
	 */
	public static String getMsg(final String msg, Level logLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getMsg(msg, logLevel);
	}

	/**
	 * Same as above, but the caller chooses the indention.
	 */
	public static String getMsg(final String msg, final int indentionLevel, final Level logLevel) {
		return EqmImportExportLogWithIndentionAndPrefixHelper.getMsg(msg, indentionLevel, logLevel);
	}
}
