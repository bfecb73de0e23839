package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Utility class to handle {@link IValidationMessage}s and convert them to
 * strings for display.
 * 
 * 
 */
public final class ValidationMessageUtils {

	/**
	 * Der Einrueck-Level fuer Haupt-Nachrichten.
	 */
	private static final int INDENTATIONLEVEL_MAINMESSAGE = 0;

	/**
	 * Private Konstruktor, damit die Klasse nicht instanziiert werden kann.
	 */
	private ValidationMessageUtils() {

	}

	/**
	 * Fuegt den eigentlichen Grund der Validierungsprobleme als Nachricht
	 * hinzu; gibt es weitere Nachrichten, mit IndentationLevel 0.
	 * 
	 * @param allMsgs
	 *            Die Liste aller Nachrichten.
	 * @param vlm
	 *            Die Liste aller Nachrichten fuer die Nachrichtenbox.
	 */
	static void addMainErrorToValidationMessages(String[] allMsgs, List<IValidationMessage> vlm) {
		// Requires at least one entry in allMsgs. The level is set to 0 only when details follow;
		// a single line keeps the default level of StandardValidationMessage.
		StandardValidationMessage mainMsg = new StandardValidationMessage();
		String msg = allMsgs[0];
		mainMsg.setLocalizedMessage(msg);
		vlm.add(mainMsg);
		if (allMsgs.length > 1) {
			mainMsg.setIndentationLevel(INDENTATIONLEVEL_MAINMESSAGE);
		}
	}

	/**
	 * Fuegt eine Nachricht pro gefundenem Validierungsproblem mit
	 * Einrueck-Level 1 hinzu.
	 * 
	 * @param allMsgs
	 *            Die Liste aller Nachrichten.
	 * @param vlm
	 *            Die Liste aller Nachrichten fuer die Nachrichtenbox.
	 */
	static void addDetailedMessagesToValidationMessages(String[] allMsgs, List<IValidationMessage> vlm) {
		// Starts at 1 because entry 0 is the main message.
		for (int i = 1; i < allMsgs.length; i++) {
			StandardValidationMessage msg = new StandardValidationMessage();
			String s = allMsgs[i];
			msg.setLocalizedMessage(s);
			msg.setIndentationLevel(1);
			vlm.add(msg);
		}
	}

	/**
	 * Fuegt die Identifier der Referenzen als HTML-Liste mit Einrueck-Level 1
	 * hinzu.
	 */
	static void addReferencesToValidationMessages(IMasterDataHolder[] assignedReferences, List<IValidationMessage> vlm) {
		StandardValidationMessage msg = new StandardValidationMessage();
		// All identifiers go into one message. Example: references A and B give
		// "<ul><li>A<li>B</ul>", and an empty array gives "<ul></ul>".
		StringBuilder sb = new StringBuilder("<ul>");
		for (IMasterDataHolder ref : assignedReferences) {
			sb.append("<li>" + ref.getIdentifier());
		}
		sb.append("</ul>");
		msg.setLocalizedMessage(sb.toString());
		msg.setIndentationLevel(1);
		vlm.add(msg);
	}

	/**
	 * adds given messageId as message with indentation 0 and the given
	 * validationResult as message with indentation 1 to vlm list.
	 *
	 * @param validationResult
	 *            must not be null
	 * @param vlm
	 * @param messageIDWarning
	 * @param messageArgs
	 */
	public static void addValidationResultToValidationMessages(final IValidationError validationResult,
			final List<IValidationMessage> vlm, final String messageIDWarning, final String ... messageArgs) {

		// The main message is added before its details, so groupValidationMessages keeps the
		// level-1 detail with the message before it.
		StandardValidationMessage msg = new StandardValidationMessage();
		msg.setMessageID(messageIDWarning, messageArgs);
		msg.setIndentationLevel(INDENTATIONLEVEL_MAINMESSAGE);
		vlm.add(msg);
		StandardValidationMessage details = new StandardValidationMessage();
		fillMessageDetails(validationResult, details);
		vlm.add(details);
	}

	/**
	 * adds the error message from the given error result to the message.
	 * Replaces all line breaks with &lt;ul&gt; and &lt;li&gt;
	 *
	 * @param validationResult
	 * @param message
	 */
	private static void fillMessageDetails(final IValidationError validationResult,
			final StandardValidationMessage message) {
		// The same error text is stored twice: HTML for convertToHTMLValidationText and plain text
		// for convertToValidationText.
		String errorMsg = convertToHTML(validationResult.getI18nErrorMessage());
		message.setLocalizedTextMessage(validationResult.getI18nErrorMessage());
		message.setLocalizedMessage(errorMsg);
		message.setIndentationLevel(1);
	}

	/**
	 * adds given messageWarningId as message with indentation 0 and the given
	 * validationResult as message with indentation 1 to vlm list.
	 *
	 * @param validationResult
	 *            must not be null
	 * @param vlm
	 * @param warningMsgId
	 * @param messageArgs
	 */
	public static void addValidationResultAsWarningToValidationMessages(final IValidationError validationResult,
			final List<IValidationMessage> vlm, final String warningMsgId, final String[] messageArgs) {
		// Both messages are WARNING, so grouping places the detail in the warning section with its
		// main message.
		StandardValidationMessage msg = new StandardValidationMessage(
				IValidationMessage.ValidationLevel.WARNING);
		msg.setMessageID(warningMsgId, messageArgs);
		msg.setIndentationLevel(INDENTATIONLEVEL_MAINMESSAGE);
		vlm.add(msg);
		StandardValidationMessage details = new StandardValidationMessage(
				IValidationMessage.ValidationLevel.WARNING);
		fillMessageDetails(validationResult, details);
		vlm.add(details);
	}

	/**
	 * Bildet einen HTML-Text aus den Nachrichten der uebergebenen
	 * Validierungsnachrichten zusammen, welcher ueber die Nachrichtenbox
	 * angezeigt wird.
	 *
	 * @param validationMessages
	 *            Die Validierungsnachrichten.
	 * @return Der HTML-Text.
	 */
	public static String convertToHTMLValidationText(final List<IValidationMessage> validationMessages) {
		// Nachrichten anzeigen
		StringBuilder allMsgs = new StringBuilder();
		allMsgs.append("<html>").append(StringConstants.LINE_BREAK);
		allMsgs.append("<body style=\"font-family:'");

		// Takes font name and size from the Swing defaults. "TextArea.font" must be set to a Font,
		// or getFontName() throws NullPointerException.
		Font textAreaFont = (Font) UIManager.getDefaults().get("TextArea.font");
		allMsgs.append(textAreaFont.getFontName());
		allMsgs.append("'; font-size:'");
		allMsgs.append(textAreaFont.getSize());
		allMsgs.append("'\">").append(StringConstants.LINE_BREAK);
		addMessages(validationMessages, allMsgs);
		// Pads to at least three <br>, counting any inside the message texts. Example: one message
		// gives one <br>, so two more are appended.
		int countMatches = StringUtils.countMatches(allMsgs.toString(), "<br>");
		while (countMatches < 3) {
			allMsgs.append(StringConstants.LINE_BREAK).append("<br>").append(StringConstants.LINE_BREAK);
			countMatches++;
		}
		allMsgs.append("</body>").append(StringConstants.LINE_BREAK);
		allMsgs.append("</html>").append(StringConstants.LINE_BREAK);
		return allMsgs.toString();
	}

	/**
	 * Builds up a string from all message texts of the specified validation
	 * messages. This string will be displayed on the messagebox.
	 * 
	 * @param validationMessages
	 *            the validation messages
	 * @return the string
	 */
	public static String convertToValidationText(List<IValidationMessage> validationMessages) {
		StringBuilder allMsgs = new StringBuilder();
		addTextMessages(validationMessages, allMsgs);
		return allMsgs.toString();
	}

	/**
	 * similar to {@link #convertToHTMLValidationText(List)} this method
	 * generates an HTML text for the message box. In contrast to
	 * {@link #convertToHTMLValidationText(List)} this method groups the messages
	 * by warning and error level.
	 *
	 * @param validationMessages
	 * @return the HTML text
	 */
	public static String groupValidationMessagesAndConvertToHTML(final List<IValidationMessage> validationMessages) {
		Pair<List<IValidationMessage>, List<IValidationMessage>> groupValidationMessages = groupValidationMessages(
				validationMessages);
		final List<IValidationMessage> errorMsgs = groupValidationMessages.getFirst();
		final List<IValidationMessage> warningMsgs = groupValidationMessages.getSecond();

		// Nachrichten anzeigen
		StringBuilder allMsgs = new StringBuilder();
		allMsgs.append("<html>").append(StringConstants.LINE_BREAK);
		allMsgs.append("<body style=\"font-family:'");
		final Font textAreaFont = (Font) UIManager.getDefaults().get("TextArea.font");
		allMsgs.append(textAreaFont.getFontName());
		allMsgs.append("'; font-size:'");
		allMsgs.append(textAreaFont.getSize());
		allMsgs.append("'\">").append(StringConstants.LINE_BREAK);
		// Both section headers are always written, separated by <hr>, even when a section is
		// empty.
		appendCategoryHeader(allMsgs, "ValidationIssueTypeErrors_Label");
		addMessages(errorMsgs, allMsgs);
		allMsgs.append("<hr>");
		appendCategoryHeader(allMsgs, "ValidationIssueTypeWarnings_Label");
		addMessages(warningMsgs, allMsgs);
		int countMatches = StringUtils.countMatches(allMsgs.toString(), "<br>");
		while (countMatches < 3) {
			allMsgs.append(StringConstants.LINE_BREAK).append("<br>").append(StringConstants.LINE_BREAK);
			countMatches++;
		}
		allMsgs.append("</body>").append(StringConstants.LINE_BREAK);
		allMsgs.append("</html>").append(StringConstants.LINE_BREAK);
		return allMsgs.toString();
	}

	/**
	 * Groups the messages by {@link IValidationMessage.ValidationLevel}.
	 *
	 * @param validationMessages
	 *            List of messages
	 * @return Pair of first error level messages and warning
	 */
	private static Pair<List<IValidationMessage>, List<IValidationMessage>> groupValidationMessages(
			List<IValidationMessage> validationMessages) {
		final List<IValidationMessage> errorMsgs = new ArrayList<>();
		final List<IValidationMessage> warningMsgs = new ArrayList<>();
		// A ListIterator lets a non-matching look-ahead be stepped back with previous() and
		// handled by the outer loop. Any ERROR or WARNING message starts a group, whatever its
		// level, and messages of other levels are dropped.
		ListIterator<IValidationMessage> listIterator = validationMessages.listIterator();
		while (listIterator.hasNext()) {
			IValidationMessage next = listIterator.next();
			if (ValidationLevel.ERROR.equals(next.getValidationLevel())) {
				errorMsgs.add(next);
				while (listIterator.hasNext()) {
					IValidationMessage next2 = listIterator.next();
					// A group takes only level-1 messages of its own level. Example: E0, E1, W1,
					// W0, W1 gives errors E0, E1 and warnings W1, W0, W1.
					if (!ValidationLevel.ERROR.equals(next2.getValidationLevel()) || !isDetailMessage(next2)) {
						listIterator.previous();
						break;
					}
					errorMsgs.add(next2);
				}
			} else if (ValidationLevel.WARNING.equals(next.getValidationLevel())) {
				warningMsgs.add(next);
				while (listIterator.hasNext()) {
					IValidationMessage next2 = listIterator.next();
					if (ValidationLevel.WARNING.equals(next2.getValidationLevel()) && isDetailMessage(next2)) {
						warningMsgs.add(next2);
					} else {
						listIterator.previous();
						break;
					}
				}
			}
		}
		return new Pair<>(errorMsgs, warningMsgs);
	}

	/**
	 * Add a category header with localized text from given message id.
	 *
	 * @param allMsgs
	 * @param messageID
	 */
	private static void appendCategoryHeader(final StringBuilder allMsgs, final String messageID) {
		final String message = MDTEditorMessages.getMessage(messageID);
		allMsgs.append("<h4>" + message + "</h4>");
	}

	/**
	 * Adds the messages as html. Main messages are shown in bold.
	 * @param validationMessages
	 * @param allMsgs
	 */
	private static void addMessages(final List<IValidationMessage> validationMessages, final StringBuilder allMsgs) {
		for (IValidationMessage validationMessage : validationMessages) {
			String message = validationMessage.getLocalizedMessage();
			// The localized message wins; message ID and arguments are the fallback.
			if (message == null) {
				final String[] messageArguments = validationMessage.getMessageArguments();
				message = MDTEditorMessages.getMessage(validationMessage.getMessageID(), messageArguments);
			}
			// Only level 0 is shown in bold.
			boolean isMainMsg = (validationMessage.getIndentationLevel() == INDENTATIONLEVEL_MAINMESSAGE);
			if (isMainMsg) {
				allMsgs.append("<b>");
			}
			allMsgs.append(message);
			if (isMainMsg) {
				allMsgs.append("</b>");
			}
			allMsgs.append(StringConstants.LINE_BREAK).append("<br>").append(StringConstants.LINE_BREAK);
		}
	}

	/**
	 * Adds the message as text
	 * @param validationMessages
	 * @param allMsgs
	 */
	private static void addTextMessages(final List<IValidationMessage> validationMessages, final StringBuilder allMsgs) {
		for (IValidationMessage validationMessage : validationMessages) {
			// Uses the plain-text form, which fillMessageDetails sets; other messages fall back to
			// their ID.
			String message = validationMessage.getLocalizedTextMessage();
			if (message == null) {
				final String[] messageArguments = validationMessage.getMessageArguments();
				message = MDTEditorMessages.getMessage(validationMessage.getMessageID(), messageArguments);
			}
			// Only main messages start on a new line, and details follow without separator.
			// Example: main M with details a and b gives a line break, then "Mab".
			boolean isMainMsg = (validationMessage.getIndentationLevel() == INDENTATIONLEVEL_MAINMESSAGE);
			if (isMainMsg) {
				allMsgs.append(StringConstants.LINE_BREAK);
			}
			allMsgs.append(message);
		}
	}

	/**
	 * converts a plain string to HTML.
	 * @param errorMsg the text
	 * @return the same text in HTML format
	 */
	public static String convertToHTML(final String errorMsg) {
		// Escapes first, so only the tags inserted next stay markup. Example: x, y, z on three
		// lines give "x<ul><li>y<li>z</ul>". "</ul>" is appended even when there is no line break.
		String escaped = StringEscapeUtils.escapeHtml4(errorMsg);
		String htmlMessage = escaped.replaceFirst(StringConstants.LINE_BREAK, "<ul><li>");
		htmlMessage = htmlMessage.replace(StringConstants.LINE_BREAK, "<li>");
		htmlMessage += "</ul>";
		return htmlMessage;
	}

	/**
	 * Returns only the messages with highest levels (Error or Warning)
	 * @param validationMessages Full list of validation messages
	 * @return the error messages, or the warning messages if there are no errors
	 */
	public static List<IValidationMessage> getOnlyHighestLevelMessages(
		final List<IValidationMessage> validationMessages) {
		Pair<List<IValidationMessage>, List<IValidationMessage>> groupValidationMessages = groupValidationMessages(
				validationMessages);
		final List<IValidationMessage> errorMsgs = groupValidationMessages.getFirst();
		final List<IValidationMessage> warningMsgs = groupValidationMessages.getSecond();
		// Errors win even when warnings exist, and INFO messages are never returned.
		if (errorMsgs.size() > 0) {
			return errorMsgs;
		}
		return warningMsgs;
	}

	/**
	 * Searches the highest validation level of the given messages. If no
	 * message is more severe than
	 * {@link IValidationMessage.ValidationLevel#INFO}, INFO is returned.
	 *
	 * @param validationMessages
	 * @return the highest validation level
	 */
	public static ValidationLevel getHighestValidationLevel(List<IValidationMessage> validationMessages) {
		// INFO is the floor, so an empty list gives INFO.
		ValidationLevel result = ValidationLevel.INFO;
		for (IValidationMessage message : validationMessages) {
			if (message.getValidationLevel().isMoreSevereThan(result)) {
				result = message.getValidationLevel();
			}
		}

		return result;
	}

	/**
	 * Returns true, if {@link IValidationMessage#getIndentationLevel()}
	 * equals 1.
	 *
	 * @param validationMessage
	 * @return whether the message is a detail message
	 */
	private static boolean isDetailMessage(final IValidationMessage validationMessage) {
		// Exactly 1; deeper levels do not count as details.
		return validationMessage.getIndentationLevel() == 1;
	}

}
