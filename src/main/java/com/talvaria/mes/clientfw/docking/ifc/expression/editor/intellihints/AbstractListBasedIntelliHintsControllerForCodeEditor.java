package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.jidesoft.editor.AbstractListCodeEditorIntelliHints;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.popup.JidePopup;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class to implement IntelliHints for code editors.
 * Used in transition condition dialog. It's able to manage any kinds of keywords, language statements etc.
 * for IntelliHints.
 *
 */
public abstract class AbstractListBasedIntelliHintsControllerForCodeEditor extends AbstractListCodeEditorIntelliHints
	implements IIntelliHintsController, IDestructible {

	private static final Log LOGGER = LogFactory.getLog(AbstractListBasedIntelliHintsControllerForCodeEditor.class);

	private boolean caseSensitive = false;
	private List<IStaticIntelliHintDescriptor> staticIntelliHints = new ArrayList<>();
	private final boolean offerHintsAutomatically = true;

	public AbstractListBasedIntelliHintsControllerForCodeEditor(final CodeEditor codeEditor) {
		super(codeEditor);
		setAutoPopup(true);
	}

	@Override
	public final Component getInsertionTargetComponent() {
		return getCodeEditor();
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(final boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	protected void setStaticIntelliHints(final List<? extends IStaticIntelliHintDescriptor> staticIntelliHintDescriptors) {
		this.staticIntelliHints.clear();
		this.staticIntelliHints.addAll(staticIntelliHintDescriptors);
	}

	protected void clearStaticIntelliHints() {
		this.staticIntelliHints.clear();
	}

	protected void addStaticIntelliHint(final IStaticIntelliHintDescriptor staticIntelliHintDescriptor) {
		this.staticIntelliHints.add(staticIntelliHintDescriptor);
	}

	protected void addStaticIntelliHints(final List<? extends IStaticIntelliHintDescriptor> staticIntelliHintDescriptors) {
		this.staticIntelliHints.addAll(staticIntelliHintDescriptors);
	}

	@Override
	public JComponent createHintsComponent() {
		JComponent component = super.createHintsComponent();
		// allow finding the list by unit testing
		component.setName("transitionConditionIntelliHintsPanel");
		// Shows up to 16 entries before the list scrolls.
		getList().setVisibleRowCount(16);
		getList().setName("transitionConditionIntelliHintsList");
		return component;
	}

	protected JList<IIntelliHintDescriptor> createList() {
		return new IntelliHintsList(getMinimumPopupWidth());
	}

	@Override
	protected IIntelliHintsContext getContext() {
		return createContextObject(defaultGetContext());
	}

	/**
	 * Line text up to the caret, without a selection that ends at the caret, cut after the last
	 * occurrence of each delimiter.
	 */
	private String defaultGetContext() {
		CaretPosition modelPosition = getCodeEditor().getCaretModel().getModelPosition();
		String lineTextBeforeCaret = StringUtils.substring(getCodeEditor().getLineText(modelPosition.line), 0, modelPosition.column);
		if (StringUtils.isEmpty(lineTextBeforeCaret)) {
			return "";
		}

		// in case, text has been selected, we must only consider the remaining part
		// before the selection and NOT the selected text itself.
		int selectionStartColumn =
			getCodeEditor().getSelectionStart(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
		int selectionEndColumn = getCodeEditor().getSelectionEnd(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
		// A selection is dropped only when it ends exactly at the caret. For example, line
		// "abcdef" with the caret at column 6 and columns 3 to 6 selected gives "abc".
		if ((selectionStartColumn >= 0) && (selectionEndColumn >= 0) && (selectionEndColumn > selectionStartColumn) &&
			(selectionEndColumn == modelPosition.column)) {
			lineTextBeforeCaret = lineTextBeforeCaret.substring(0, selectionStartColumn);
		}

		// only keep the text behind the last occurrence of each delimiter
		String delimiters = getDelimiters();
		for (int i = 0; i < delimiters.length(); i++) {
			// Delimiters are applied one after another to what remains. A missing delimiter gives
			// -1 + 1 = 0 and keeps the whole text. For example, delimiters "( " on "f(a b" give "a
			// b", then "b".
			lineTextBeforeCaret = lineTextBeforeCaret.substring(lineTextBeforeCaret.lastIndexOf(delimiters.charAt(i)) + 1);
		}

		return lineTextBeforeCaret;
	}

	protected abstract IIntelliHintsContext createContextObject(String contextString);

	public boolean updateHints(final Object context, final boolean autoPopup) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Update hints:");
			LOGGER.debug("context = " + context + StringConstants.LINE_BREAK + (context != null ? context.getClass() : "n/a"));
		}

		IIntelliHintsContext hintsContext = (IIntelliHintsContext) context;
		// A null context, or a state that may not offer hints, leaves the list untouched and
		// reports false.
		if (hintsContext != null && canOfferHintsInCurrentState(hintsContext, autoPopup)) {
			// setup a new hints list and set it into the popup's JList
			Vector<IIntelliHintDescriptor> newIntelliHintList = new Vector<>();
			addDynamicHintsMatchingContext(newIntelliHintList, hintsContext);
			addStaticHintsMatchingContext(newIntelliHintList, hintsContext);

			// sort them once more.
			AbstractIntelliHintDescriptor.sortIntelliHintsByPriority(newIntelliHintList);

			setListData(newIntelliHintList);

			boolean hasHints = !newIntelliHintList.isEmpty();
			if (hasHints) {
				// automatically select the first item in the hints list
				getList().setSelectedIndex(0);
			}
			return hasHints;
		}
		// no hints were updated
		return false;
	}

	protected boolean canOfferHintsInCurrentState(final IIntelliHintsContext context, final boolean autoPopup) {
		// Empty input suppresses only the automatic popup. An explicit request still shows all
		// hints.
		if (context.isEmpty() && autoPopup) {
			return false;
		}
		return true;
	}

	protected void addDynamicHintsMatchingContext(final List<IIntelliHintDescriptor> newHintList,
		final IIntelliHintsContext context) {
		// default: none
	}

	protected void addStaticHintsMatchingContext(final List<IIntelliHintDescriptor> newHintList,
		final IIntelliHintsContext context) {
		addHintsMatchingContextToHintList(this.staticIntelliHints, context, newHintList);
	}

	protected void addHintsMatchingContextToHintList(final List<? extends IStaticIntelliHintDescriptor> staticHintsToCheck,
		final IIntelliHintsContext context, final List<IIntelliHintDescriptor> newHintList) {
		for (IStaticIntelliHintDescriptor staticIntelliHintDescriptor : staticHintsToCheck) {
			if (staticIntelliHintDescriptor.matches(context, isCaseSensitive())) {
				newHintList.add(staticIntelliHintDescriptor);
			}
		}
	}

	public void acceptHint(final Object selected) {
		IIntelliHintDescriptor intelliHint = (IIntelliHintDescriptor) selected;
		// The context is recomputed from the current caret when the hint is accepted.
		if (intelliHint.insertHint(this, getContext())) {
			// this hint demands our IntelliHints popup to show up again,
			// so we automatically trigger it again.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Deferred to the event dispatch thread so the popup reopens after the current
					// accept has finished.
					showHintsPopup(true);
				}
			});
		}
	}

	@Override
	public void replaceTextBeforeCaretByInsertText(final String textToReplace, final String textToInsert) {
		CodeEditor codeEditor = getCodeEditor();
		// select string which was used to trigger the code completion
		if (textToReplace.length() > 0) {
			CaretPosition modelPosition = codeEditor.getCaretModel().getModelPosition();
			String lineText = codeEditor.getLineText(modelPosition.line);
			// Searches backwards from the character before the caret, so text after the caret is
			// never matched.
			int start = lineText.lastIndexOf(textToReplace, modelPosition.column - 1);
			if (start >= 0 && modelPosition.column <= lineText.length()) {
				int startOffset = codeEditor.modelPositionToOffset(new CaretPosition(modelPosition.line, start));
				int endOffset = codeEditor.modelPositionToOffset(new CaretPosition(modelPosition.line, modelPosition.column));
				int selectionStartColumn =
					codeEditor.getSelectionStart(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
				int selectionEndColumn =
					codeEditor.getSelectionEnd(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
				if ((selectionStartColumn >= 0) && (selectionEndColumn >= 0) && (selectionEndColumn > selectionStartColumn)) {
					if (selectionStartColumn < start) {
						startOffset = codeEditor.modelPositionToOffset(new CaretPosition(modelPosition.line, selectionStartColumn));
					}
					if (selectionEndColumn > modelPosition.column) {
						endOffset = codeEditor.modelPositionToOffset(new CaretPosition(modelPosition.line, selectionEndColumn));
					}
				}
				// The range from the found text to the caret is selected, so the insert overwrites
				// what was typed.
				codeEditor.select(startOffset, endOffset);
			}
		}
		codeEditor.insertChar(textToInsert);
	}

	@Override
	public String getAllTextBeforeCaret() {
		int caretPosition = getCodeEditor().getCaretPosition();
		// The caret position is an offset into the raw text, not a line column.
		return getCodeEditor().getRawText().substring(0, caretPosition);
	}

	@Override
	public String getLineTextBeforeCaret() {
		CaretPosition modelPosition = getCodeEditor().getCaretModel().getModelPosition();
		String lineTextBeforeCaret = StringUtils.substring(getCodeEditor().getLineText(modelPosition.line), 0, modelPosition.column);
		// in case, text has been selected, we must only consider the remaining part
		// before the selection and NOT the selected text itself.
		int selectionStartColumn =
			getCodeEditor().getSelectionStart(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
		int selectionEndColumn = getCodeEditor().getSelectionEnd(modelPosition.line) - getCodeEditor().getLineStartOffset(modelPosition.line);
		if ((selectionStartColumn >= 0) && (selectionEndColumn >= 0) && (selectionEndColumn > selectionStartColumn) &&
			(selectionEndColumn == modelPosition.column)) {
			lineTextBeforeCaret = lineTextBeforeCaret.substring(0, selectionStartColumn);
		}
		return lineTextBeforeCaret;
	}

	@Override
	protected void hideHintsPopup() {
		// dismiss the popup later on the event dispatch thread
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Hiding is deferred, so it happens after any pending event handling on the
				// dispatch thread.
				AbstractListBasedIntelliHintsControllerForCodeEditor.super.hideHintsPopup();
			}
		});
	}

	@Override
	protected JidePopup createPopup() {
		JidePopup popup = super.createPopup();
		// allow finding the popup by unit testing
		popup.setName("transitionConditionIntelliHintsPopup");
		return popup;
	}

	public boolean wasDestructed() {
		// A null list marks the instance as destructed. Adding hints afterwards throws
		// NullPointerException. destruct() can be called repeatedly.
		return this.staticIntelliHints == null;
	}

	@Override
	public void destruct() {
		if (!wasDestructed()) {
			this.staticIntelliHints.clear();
			this.staticIntelliHints = null;
		}
	}

	// helper method to simplify means to avoid issues with string replacing in code editor
	public static void insertTextIntoCodeEditorWithWhitespace(final String text, final CodeEditor codeEditor) {
		// With no delimiters, only whitespace neighbours suppress padding. For example, inserting
		// "x" between "a" and "b" gives "a x b".
		insertTextIntoCodeEditorWithWhitespace(text, codeEditor, "");
	}

	// alias method to simplify means to avoid issues with string replacing in code editor
	public static void insertTextIntoCodeEditorWithWhitespace(final String text, final CodeEditor codeEditor,
		final String delimiters) {
		// The same delimiter set is used on both sides.
		insertTextIntoCodeEditorWithWhitespace(text, codeEditor, delimiters, delimiters);
	}

	/****
	 * Inserts the text at the current selection, padded with spaces where the neighbouring characters
	 * are neither whitespace nor one of the given delimiters.
	 */
	public static void insertTextIntoCodeEditorWithWhitespace(final String text, final CodeEditor codeEditor,
		final String beforeDelimiters, final String afterDelimiters) {
		// add space before text if currentCharBefore is not a whitespace or delimiter and secondly add space
		// behind text if currentCharAfter is not a whitespace or delimiter
		StringBuilder builder = new StringBuilder(text);
		int selectionStart = codeEditor.getSelectionStart();
		// At the start of the document there is no preceding character, so no leading space is
		// added.
		if (selectionStart > 0) {
			String textBefore = codeEditor.getText(selectionStart - 1, 1);
			if (!StringUtils.isEmpty(textBefore)) {
				char currentCharBefore = textBefore.charAt(0);
				if (!isWhiteSpaceOrDelimiter(currentCharBefore, beforeDelimiters)) {
					builder.insert(0, ' ');
				}
			}
		}
		String textAfter = codeEditor.getText(codeEditor.getSelectionEnd(), 1);
		// An empty result means there is no following character, so no trailing space is added.
		if (!StringUtils.isEmpty(textAfter)) {
			char currentCharAfter = textAfter.charAt(0);
			if (!isWhiteSpaceOrDelimiter(currentCharAfter, afterDelimiters)) {
				builder.append(' ');
			}
		}
		codeEditor.insertChar(builder.toString());
	}

	private static boolean isWhiteSpaceOrDelimiter(final char currentCharBefore, final String delimiters) {
		return Character.isWhitespace(currentCharBefore) || StringUtils.contains(delimiters, currentCharBefore);
	}
}
