package com.talvaria.mes.apps.commons.ifc.exportimport;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * To be used in import and export dialogs. Implement a validate function to check the names of the files used for import/export and its log file.
 * Also nested class for the validation result.
 *
 */
public interface IExportImportFilesValidator {

    /**
     * Message IDs are resolved in the MESSEGE_PACK_NAME message pack when a ValidationMessage is
     * created.
     */
    static final String MSGID_INVALID_LOG_FILENAME = "ExportImportDialog_LogFileInvalid_ErrorMsg";
    static final String MSGID_OVERWRITE_LOG_FILE_CONFLICT = "ExportImportDialog_LogFileAlreadyExists_WarningMsg";
    static final String MESSEGE_PACK_NAME = "ui_ExportImport";

    /**
     * To be implemented by the class implementing this interface. Returns the Filename/Path for the export/import file.
     *
     * @return the export/import file
     */
    File getTheActionFile();

    /**
     * To be implemented by the class implementing this interface. Returns the Filename/Path for the log file.
     *
     * @return the log file
     */
    File getTheLogFile();

    /**
     * Implementation of this interface, this functions does the check of the 2 Filenames and returns the ValidationResult.
     *
     * @return the validation result
     */
    ValidationResult validateFiles();

    /**
     * Checks the syntax of a file name e.g. paths with invalid characters etc.
     *
     * @param theFile
     *            the file to check
     * @return {@code true} if the file is not null and its path is valid, otherwise {@code false}
     */
    public default boolean checkValidityOfFileName(final File theFile) {

        if (theFile == null) {
            return false;
        }

        // Only syntax is checked here: Paths.get throws InvalidPathException for strings the
        // default file system rejects. Existence is not checked.
        try {
            Paths.get(theFile.getPath());
        } catch (InvalidPathException ex) {
            return false;
        }
        return true;
    }

    /**
     * Possible severity levels of the file validation check.
     */
    enum ResultType {
        /**
         * Declaration order is the severity order used by isMoreSevereThan, so reordering the
         * constants changes severity. For example, ERROR (ordinal 2) is more severe than WARNING
         * (ordinal 1).
         */
        OK, WARNING, ERROR;
        /**
         * Compares {@code this} with the provided otherLevel.
         *
         * @param otherLevel
         *            occurred {@link ResultType}.
         * @return {@code true} if the ordinals index of {@code this} is higher than the index of the provided otherLevel, i.e. this {@link ResultType} constant is
         *         declared later than {@code otherLevel}. Otherwise {@code false}.
         */
        public boolean isMoreSevereThan(ResultType otherLevel) {
            return this.ordinal() > otherLevel.ordinal();
        }
    }

    /**
     * Class for storing the validation result. Actually it is just a set of lists of messages, one list for each possible severity level.
     * An object of this class is returned by the #validateFiles() function of an implementing class which runs the checks and adds validation messages
     * for each case found.
     */
    public static class ValidationResult {

	/**
	 * A key is present once addValidationMessage has been called for that type, even if no text
	 * was added.
	 */
	private Map<ResultType, List<ValidationMessage>> messagesMap;

	public ValidationResult() {
	    messagesMap = new EnumMap<>(ResultType.class);
	}

	/**
	 * Will return one of the possible values depending on what messages have been added. If there are only OK messages, then OK is returned.
	 * If there are WARNING messages, then WARNING is returned. If there are ERROR messages, then ERROR is returned no matter what and how many
	 * WARNING messages are present.
	 *
	 * @return Validation Result value
	 */
	public ResultType getValidationResult() {
	    // This depends on which keys are present, not on list sizes. A WARNING added with null
	    // text still yields WARNING but has no message to show.
	    if (messagesMap.containsKey(ResultType.ERROR)) {
		return ResultType.ERROR;
	    }else if(messagesMap.containsKey(ResultType.WARNING)){
		return ResultType.WARNING;
	    } else {
		return ResultType.OK;
	    }
	}

	/**
	 * Adds a message in the corresponding List depending on the result type that is provided.
	 *
	 * @param theResultType
	 *            the type for the message to be added.
	 * @param validationMessage
	 *            the message text to be added, not localized.
	 * @param theValidationMessageId
	 *            the message ID of the localized message text.
	 * @param messageArgs
	 *            the arguments of the localized message.
	 */
	public void addValidationMessage(final ResultType theResultType, final String validationMessage, final String theValidationMessageId,
			final String... messageArgs) {
	    // The list is created before the null check, so a type is recorded even when no message
	    // object is stored.
	    List<ValidationMessage> messages = messagesMap.computeIfAbsent(theResultType, k -> new ArrayList<>());
	    if (validationMessage != null) {
		messages.add(new ValidationMessage(validationMessage, theValidationMessageId, messageArgs));
	    }
	}

	/**
	 * Returns the messages of the specified type.
	 *
	 * @param resultType
	 *            the type of messages to be retrieved.
	 * @return List with all messages with the specified ResultType.
	 */
	public List<String> getValidationMessages(final ResultType resultType) {
	    return getValidationMessages(resultType, ValidationMessage::getValidationMessage);
	}

	/**
	 * Returns the localized messages of the specified type.
	 *
	 * @param resultType
	 *            the type of messages to be retrieved.
	 * @return List with all localized messages with the specified ResultType.
	 */
	public List<String> getValidationMessagesLocalized(final ResultType resultType) {
	    return getValidationMessages(resultType, ValidationMessage::getValidationMessageLocalized);
	}

	private List<String> getValidationMessages(final ResultType resultType, Function<? super ValidationMessage, ? extends String> mapper) {
	    // Null localized texts, from messages added without an ID, come through as null list
	    // entries.
	    List<ValidationMessage> messages = messagesMap.computeIfAbsent(resultType, k -> new ArrayList<>());
	    return messages.stream().map(mapper).collect(Collectors.toList());
	}
    }

    static class ValidationMessage {

	private String validationMessageNotLocalized;
	private String validationMessageLocalized;

	/**
	 * The localized text is resolved once, here. With a null ID it stays null, and only the plain
	 * text is available.
	 */
	public ValidationMessage(String validationMessage, String theValidationMessageId, String... messageArgs) {
	    validationMessageNotLocalized = validationMessage;
	    if (theValidationMessageId != null) {
		validationMessageLocalized = getMessage(theValidationMessageId, messageArgs);
	    } else {
		validationMessageLocalized = null;
	    }
	}

	private String getMessage(String theValidationMessageId, String... messageArgs) {
	    return I18nMessageUtility.getLocalizedMessage(MESSEGE_PACK_NAME, theValidationMessageId, messageArgs, true);
	}

	public String getValidationMessage() {
	    return validationMessageNotLocalized;
	}

	public String getValidationMessageLocalized() {
	    return validationMessageLocalized;
	}
    }

}
