package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.jidesoft.hints.ListDataIntelliHints;
import com.jidesoft.popup.JidePopup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base implementation of the {@link IIntelliHintsController} interface which can be used to provide IntelliHints for different text components.
 * <p>
 * The implementation supports implementing IntelliHints for both simple dynamic contexts as well as static contexts. This class provides default implementations to determine the
 * IntelliHint's context for "simple" text component classes as well as a convenience implementation of {@link IIntelliHintsController#replaceTextBeforeCaretByInsertText(String, String)}.
 * <p>
 * This implementation is based on the <code>IntelliHints</code> implementation <code>ListDataIntelliHints</code>. So for each IntelliHints popup the contents are fully determined whenever
 * the IntelliHint popup window is about to be shown.
 * 
 */
public abstract class AbstractListBasedIntelliHintsControllerForTextComponent extends ListDataIntelliHints<IIntelliHintDescriptor> implements IIntelliHintsController {

	/** See {@link Log}. */
	private static final Log LOGGER = LogFactory.getLog(AbstractListBasedIntelliHintsControllerForTextComponent.class);

	/** The list containing all static IntelliHints. */
	private List<IStaticIntelliHintDescriptor> staticIntelliHints = new ArrayList<IStaticIntelliHintDescriptor>();

	/** See {@link #isTriggeredByAutoPopup()}. */
	private boolean triggeredByAutoPopup = false;

	/** Enables or disables whether hints are offered automatically while typing. */
	private final boolean offerHintsAutomatically = true;

	/**
	 * See {@link AbstractListBasedIntelliHintsControllerForTextComponent}.
	 * <p>
	 * Enables the auto popup property of <code>IntelliHints</code> and disables case sensitivity.
	 * 
	 * @param textComponent The component for which this IntelliHints instance is used.
	 */
	public AbstractListBasedIntelliHintsControllerForTextComponent(final JTextComponent textComponent) {
		// No hint list is given here. updateHints builds a new list and installs it through
		// setListData each time hints are requested.
		super(textComponent, (List<IIntelliHintDescriptor>) null);

		// With auto popup on, isAutoPopup() below marks popups as auto-triggered.
		// canOfferHintsInCurrentState uses that mark to suppress hints for an empty context.
		setAutoPopup(true);
		// This flag is passed to every static hint's matches() call, so static hints match
		// case-insensitively unless a subclass changes it.
		setCaseSensitive(false);

		// In a single line text component (JTextField) we need to explicitly trigger the popup with the Arrow Down key stroke
		if (!isMultilineTextComponent()) {
			addShowHintsKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
		}
	}

	@Override
	public final Component getInsertionTargetComponent() {
		// Final, so hints are always inserted into the wrapped text component.
		return getTextComponent();
	}

	/**
	 * Ctrl+Space opens the popup on request.
	 */
	protected KeyStroke getShowHintsKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK);
	}


	/**
	 * Sets the complete list of IntelliHints to be displayed as static hints.
	 * 
	 * @param staticIntelliHintDescriptors The list of IntelliHints to set. The specified entries are copied into the internal list of IntelliHints.
	 */
	protected void setStaticIntelliHints(final List<? extends IStaticIntelliHintDescriptor> staticIntelliHintDescriptors) {
		// Clears first, so this replaces the hints rather than extending them. Entries are copied,
		// so later changes to the caller's list have no effect here. A null list throws after the
		// clear, leaving no static hints.
		staticIntelliHints.clear();
		staticIntelliHints.addAll(staticIntelliHintDescriptors);
	}

	/**
	 * Clears the static list of static IntelliHints modelled by the hint component.
	 */
	protected void clearStaticIntelliHints() {
		staticIntelliHints.clear();
	}

	/**
	 * Adds the specified static IntelliHint to the list of all static IntelliHints.
	 * 
	 * @param staticIntelliHintDescriptor The static hint to add to the internal list of IntelliHints.
	 */
	protected void addStaticIntelliHint(final IStaticIntelliHintDescriptor staticIntelliHintDescriptor) {
		// There is no duplicate check: adding the same descriptor twice lists it twice whenever it
		// matches.
		staticIntelliHints.add(staticIntelliHintDescriptor);
	}

	@Override
	public JComponent createHintsComponent() {
		final JComponent hintsComponent = super.createHintsComponent();
		// Fixed component names identify the popup panel, the list and the popup window by name.
		hintsComponent.setName("recipeElementReferenceIntelliHintsPanel"); //$NON-NLS-1$
		// Up to 16 rows are visible before the list scrolls.
		getList().setVisibleRowCount(16);
		getList().setName("recipeElementReferenceIntelliHintsList"); //$NON-NLS-1$
		return hintsComponent;
	}

	private int getMinimumPopupWidth() {
		// Lower bound for the popup width, handed to IntelliHintsList in createList.
		return 100;
	}

	protected JList createList() {
		// handleListDataSet only controls de-selection when the list is an IntelliHintsList.
		return new IntelliHintsList(getMinimumPopupWidth());
	}

	@Override
	protected IIntelliHintsContext getContext() {
		// The subclass turns the raw text context into a context object. acceptHint calls this
		// again, so insertion uses the text as it is at that moment.
		return createContextObject(defaultGetContext().toString());
	}

	/**
	 * Tries to determine the context for the current state of the hint component.
	 * <p>
	 * Returns the defined default context object for the display of IntelliHints in this hint component. The default context object is calculated from the text from the last delimiter
	 * to the left of the current caret position. If there's a selected text fragment immediately to the left of the caret, the context will not include the selected text plus all text to
	 * the selection's right. Thereby it is possible to select text which is part of the current context and to then replace it by entering a new character, for example.
	 * 
	 * @return the default context object for the display of IntelliHints in this hint component.
	 */
	private Object defaultGetContext() {
		// Example for a multi-line component with text "a+b\nx.fo", caret at 8 and delimiters ".":
		// the line part is "x.fo" (offset 4), and cutting after the last '.' leaves "fo". With
		// "fo" selected (6 to 8), the selection is dropped first, leaving "x." and then "".
		final int caretPosition = getTextComponent().getCaretPosition();
		// Nothing before the caret means an empty context.
		if (caretPosition == 0) {
			return ""; //$NON-NLS-1$
		}

		final String text = getTextComponent().getText();

		String textBeforeContext;

		int offset = 0;
		if (isMultilineTextComponent()) {
			// Without a line break lastIndexOf yields -1, so the line starts at 0.
			final int lastLineBreakIndex = text.lastIndexOf('\n', caretPosition - 1);
			textBeforeContext = text.substring(lastLineBreakIndex + 1, caretPosition);
			// Selection offsets are absolute. Subtracting the line start makes them fit
			// textBeforeContext.
			offset = lastLineBreakIndex + 1;
		}
		else {
			textBeforeContext = text.substring(0, caretPosition);
		}

		final int selectionStart = getTextComponent().getSelectionStart();
		final int selectionEnd = getTextComponent().getSelectionEnd();

		// Only a non-empty selection that ends at the caret is dropped. A selection starting at
		// the caret leaves the context unchanged.
		if (selectionStart >= 0 && selectionEnd >= 0 && selectionEnd > selectionStart && selectionEnd == caretPosition) {
			// if the end of the selection equals the caret position it means we can shorten the text by all characters left to the selected characters
			textBeforeContext = textBeforeContext.substring(0, Math.max(0, selectionStart - offset));
		}
		// else the entire text before context is returned

		final String delimiters = getDelimiters();
		// Each pass keeps the text after the last occurrence of one delimiter, so the result is
		// the text after the last delimiter of any kind, whatever their order. With no delimiters
		// nothing is cut.
		for (int i = 0; i < delimiters.length(); i++) {
			textBeforeContext = textBeforeContext.substring(textBeforeContext.lastIndexOf(delimiters.charAt(i)) + 1);
		}

		return textBeforeContext;
	}



	/**
	 * @return Returns an empty string as this is currently the default.
	 */
	@Override
	public String getDelimiters() {
		// An empty delimiter set makes the context the whole line before the caret (multi-line),
		// or all text before it.
		return ""; //$NON-NLS-1$
	}


	/**
	 * Callback method to obtain the context object which will be passed to {@link #updateHints(Object)} and {@link #acceptHint(Object)}.
	 * 
	 * @param contextStr the string representation of the context object.
	 * @return Returns the context object for the text before caret.
	 */
	protected abstract IIntelliHintsContext createContextObject(String contextStr);


	@Override
	public boolean updateHints(final Object context) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Update hints:"); //$NON-NLS-1$
			LOGGER.debug("context = " + context + StringConstants.LINE_BREAK //$NON-NLS-1$
					+ (context != null ? context.getClass() : "n/a")); //$NON-NLS-1$
		}

		IIntelliHintsContext casedContext;

		// Assigns casedContext inside the condition. A context that is not an IIntelliHintsContext
		// throws ClassCastException. Returning false reports that no hints are available.
		if (context == null || !((casedContext = (IIntelliHintsContext) context) != null && canOfferHintsInCurrentState(casedContext))) {
			return false;
		}

		// Built fresh on every update: dynamic hints first, then static ones.
		final Vector<IIntelliHintDescriptor> newHintList = new Vector<IIntelliHintDescriptor>();

		addDynamicHintsMatchingContext(newHintList, casedContext);
		addStaticHintsMatchingContext(newHintList, casedContext);

		// Sorted before setListData so the popup shows the priority order.
		AbstractIntelliHintDescriptor.sortIntelliHintsByPriority(newHintList);

		setListData(newHintList);

		return handleListDataSet(newHintList, casedContext);
	}

	/**
	 * Handler which is called whenever the internal list data has been changed as a reaction to the context determined for the text before caret.
	 * <p>
	 * The default implementation selects the first element if the list is non-empty and {@link #autoSelectFirstItem(IIntelliHintsContext)} returns <code>true</code>.
	 * 
	 * @param hints the new list data.
	 * @param contextObject the context for which the hints have been determined.
	 * @return Returns <code>true</code> if the list is non-empty or <code>false</code> otherwise.
	 */
	private boolean handleListDataSet(final List<IIntelliHintDescriptor> hints, final IIntelliHintsContext contextObject) {
		final JList list = getList();

		// An empty list reports no hints, selects nothing and leaves de-selection allowed.
		final boolean allowHintsToBeShown = !hints.isEmpty();
		// pre-select the first hint if requested
		final boolean selectFirst = allowHintsToBeShown && autoSelectFirstItem(contextObject);
		if (selectFirst) {
			list.setSelectedIndex(0);
		}
		// A list of another type from an overridden createList skips the de-selection rule.
		if (list instanceof IntelliHintsList) {
			final IntelliHintsList intelliHintsList = (IntelliHintsList) list;
			// de-selection is only allowed if no item has been pre-selected
			intelliHintsList.setAllowDeselection(!selectFirst);
		}
		return allowHintsToBeShown;
	}

	/**
	 * Determines whether the first entry is selected automatically when the IntelliHints are opened.
	 * 
	 * @param contextObject the context for which the IntelliHints are determined.
	 * @return the default implementation returns always <code>true</code>.
	 */
	public boolean autoSelectFirstItem(final IIntelliHintsContext contextObject) {
		return true;
	}

	/**
	 * Checks whether IntelliHints can be offered in the current state depending on the current context and the caller context.
	 * 
	 * @param casedContext the current context.
	 * @return the default implementation returns <code>false</code> if the context is empty and the popup was triggered automatically, else <code>true</code>.
	 */
	protected boolean canOfferHintsInCurrentState(final IIntelliHintsContext casedContext) {
		// The popup is suppressed for an empty context only when it was opened automatically. An
		// explicit request still shows all matching hints, including every static hint.
		if (casedContext.isEmpty() && isTriggeredByAutoPopup()) {
			return false;
		}
		return true;
	}

	/**
	 * @return <code>true</code> if the IntelliHints popup has been triggered automatically - else <code>false</code>.
	 */
	protected boolean isTriggeredByAutoPopup() {
		return triggeredByAutoPopup;
	}

	/**
	 * Determines the dynamic hints matching the context and adds those to the specified list of new hints.
	 * <p>
	 * Note that static hints don't have to handled here - they are automatically added to the newHintList in {@link #updateHints(Object)} if they match the context.
	 * 
	 * @param newHintList the hint list to which all matching hints are added.
	 * @param context the context object for which hints are to be determined.
	 */
	protected void addDynamicHintsMatchingContext(final List<IIntelliHintDescriptor> newHintList, final IIntelliHintsContext context) {
		// overwriting implementations add dynamically matching IntelliHints to the specified newHintList
	}

	/**
	 * Adds all static hints which match the specified context to the given list of new hints.
	 * 
	 * @param newHintList the hint list to which all matching hints are added.
	 * @param context the context to be matched by the static hints.
	 */
	protected void addStaticHintsMatchingContext(final List<IIntelliHintDescriptor> newHintList, final IIntelliHintsContext context) {
		// Static hints keep their insertion order here. The case flag comes from the controller
		// and is false since the constructor.
		for (final IStaticIntelliHintDescriptor staticIntelliHintDescriptor : staticIntelliHints) {
			if (staticIntelliHintDescriptor.matches(context, isCaseSensitive())) {
				newHintList.add(staticIntelliHintDescriptor);
			}
		}
	}

	/**
	 * Accept hint for the given IntelliHint object.
	 * <p>
	 * If the IntelliHint requests it after insertion, the popup window is shown again.
	 * 
	 * @param selected the IntelliHint to be accepted.
	 */
	@Override
	public void acceptHint(final Object selected) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Accept hint:"); //$NON-NLS-1$
			LOGGER.debug("selected = " + selected + StringConstants.LINE_BREAK //$NON-NLS-1$
					+ (selected != null ? selected.getClass() : "n/a")); //$NON-NLS-1$
		}

		// Nothing is inserted and no action event is posted.
		if (selected == null) {
			return;
		}

		final IIntelliHintDescriptor intelliHintDescriptor = (IIntelliHintDescriptor) selected;
		// The context is recomputed from the current text, not reused from the last updateHints
		// call.
		final boolean showPopupAgain = intelliHintDescriptor.insertHint(this, getContext());

		// The reopen is queued on the event thread, so it runs after any hide already queued by
		// hideHintsPopup.
		if (showPopupAgain) {
			// show popup again after the entry point has been updated
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					showHintsPopup();
				}
			});
		}
		else if (!isMultilineTextComponent() && getTextComponent() instanceof JTextField) {
			// pressing return in a single line text component will send an action event
			((JTextField) getTextComponent()).postActionEvent();
		}

	}


	@Override
	public void replaceTextBeforeCaretByInsertText(final String textToReplace, final String textToInsert) {

		final JTextComponent textComponent = getTextComponent();

		// JTextPane and other JEditorPane subclasses take the multi-line path; JFormattedTextField
		// takes the single-line one. In the multi-line path textToReplace is ignored and the whole
		// line up to the caret is replaced.
		if (textComponent instanceof JTextArea || textComponent instanceof JEditorPane) {
			insertTextAtCaretInMultiLineTextComponent(textComponent, textToInsert);
		}
		else if (textComponent instanceof JTextField) {
			replaceTextBeforeCaretByInsertTextInSingleLineTextComponent(textToReplace, textToInsert);
		}
		else {
			// Any other JTextComponent subclass fails here.
			throw new MESRuntimeException("Unsupported text component type " + textComponent.getClass().getSimpleName() + " for IntelliHints.");
		}

	}

	/**
	 * Inserts the specified insert text into the specified textComponent in case of a multi-line text component.
	 * 
	 * @param textComponent the textComponent into which the text is inserted.
	 * @param textToInsert the text to insert in the textComponent.
	 */
	private void insertTextAtCaretInMultiLineTextComponent(final JTextComponent textComponent, final String textToInsert) {
		final int caretPosition = textComponent.getCaretPosition();
		final String text = textComponent.getText();

		// Example: text "ab\ncd" with caret at 5 and insert "xyz" gives "ab\nxyz". Text after the
		// caret on the line is kept; the line's text before it is replaced.
		final int lastLineBreakIndex = text.lastIndexOf('\n', caretPosition - 1);
		final String textAfterCaret = (caretPosition == -1 ? "" : text.substring(caretPosition)); //$NON-NLS-1$
		final String textBeforeCaret = text.substring(0, lastLineBreakIndex + 1) + textToInsert;
		textComponent.setText(textBeforeCaret + textAfterCaret);

		// now position the caret at the end of the line
		final String newText = textComponent.getText();
		// The search for the line end starts right after the inserted text. Without a
		// later line break the caret goes to the end of the text.
		final int nextLineBreakIndex = newText.indexOf('\n', textBeforeCaret.length());
		textComponent.setCaretPosition(nextLineBreakIndex == -1 ? newText.length() : nextLineBreakIndex);

	}

	/**
	 * Inserts the text specified by the given textToInsert string into a single line text component.
	 * <p>
	 * The text after the caret is removed. If a text selection ends at the caret position, the selected text is removed as well. This means that a user can make a selection using the
	 * keyboard and then continue to type - e.g. to replace a constant term.
	 * <p>
	 * Note that a single line text component in fact is a one-line <em>Document</em>, so here must be made the changes to the text component's text.
	 * 
	 * @param textToReplace the text to be replaced.
	 * @param textToInsert the text to replace the specified text by.
	 * @throws MESRuntimeException if there is a problem preparing the text.
	 */
	private void replaceTextBeforeCaretByInsertTextInSingleLineTextComponent(final String textToReplace, final String textToInsert) {

		// Steps run in order: drop the text after the caret, drop a selection ending at the caret,
		// drop the last occurrence of textToReplace before the caret, then insert. Example: "abc
		// fob" with caret 6, textToReplace "fo" and insert "foobar": "b" is removed, "fo" found at
		// 4 is removed, and inserting at 4 gives "abc foobar".
		final JTextComponent textComponent = getTextComponent();

		// remove the text from the current caret position to the end of the text
		int caretPosition = textComponent.getCaretPosition();
		// Captured before any removal. The later textToReplace search runs on this original text,
		// while the removals use document positions.
		final String text = textComponent.getText();
		try {
			textComponent.getDocument().remove(caretPosition, textComponent.getDocument().getLength() - caretPosition);
		}
		catch (final BadLocationException e) {
			throw new MESRuntimeException("Failed to remove string from single line text field.", e); //$NON-NLS-1$
		}

		// Read after the tail removal, which leaves a selection ending at the caret intact.
		final int selectionStart = getTextComponent().getSelectionStart();
		final int selectionEnd = getTextComponent().getSelectionEnd();

		if (selectionStart >= 0 && selectionEnd >= 0 && selectionEnd > selectionStart && selectionEnd == caretPosition) {
			final int selectionLength = selectionEnd - selectionStart;
			// if the end of the selection equals the caret position the selected characters are removed
			try {
				textComponent.getDocument().remove(selectionStart, selectionLength);
			}
			catch (final BadLocationException e) {
				throw new MESRuntimeException("Failed to remove string from single line text field.", e); //$NON-NLS-1$
			}
			// The caret index is then shifted left by the removed length, so the insert lands
			// where the selection began.
			getTextComponent().setSelectionStart(selectionStart);
			getTextComponent().setSelectionEnd(selectionStart);

			// we need to shift the caret position to the left
			caretPosition -= selectionLength;
		}

		// An empty textToReplace skips the search, so the text is inserted at the caret without
		// removing anything before it.
		if (textToReplace.length() > 0) {
			// search for last occurrence of some relevant text to remove before inserting the new text

			final int lastIndexOf = text.lastIndexOf(textToReplace, caretPosition - 1);
			if (lastIndexOf >= 0 && caretPosition <= text.length()) {
				try {
					textComponent.getDocument().remove(lastIndexOf, caretPosition - lastIndexOf);
					caretPosition = lastIndexOf;
				}
				catch (final BadLocationException e) {
					throw new MESRuntimeException("Failed to remove string from single line text field.", e); //$NON-NLS-1$
				}
			}
		}

		try {
			// No attributes are given for the inserted text.
			textComponent.getDocument().insertString(caretPosition, textToInsert, null);
		}
		catch (final BadLocationException e) {
			throw new MESRuntimeException("Failed to insert string into single line text field.", e); //$NON-NLS-1$
		}
	}

	@Override
	public String getAllTextBeforeCaret() {

		final int caretPosition = getTextComponent().getCaretPosition();
		final String text = getTextComponent().getText();

		// Unlike getLineTextBeforeCaret, a selection ending at the caret is included.
		final String textBeforeContext = text.substring(0, caretPosition);

		return textBeforeContext;
	}

	@Override
	public String getLineTextBeforeCaret() {
		final int caretPosition = getTextComponent().getCaretPosition();
		if (caretPosition == 0) {
			return ""; //$NON-NLS-1$
		}

		final String text = getTextComponent().getText();
		int endOffset = caretPosition;

		final int selectionStart = getTextComponent().getSelectionStart();
		final int selectionEnd = getTextComponent().getSelectionEnd();


		if (selectionStart >= 0 && selectionEnd >= 0 && selectionEnd > selectionStart && selectionEnd == caretPosition) {
			// if the end of the selection equals the caret position it means we can shorten the text by all characters left to the selected characters
			endOffset = selectionStart;
		}
		// else the entire text before context is returned

		int startOffset = 0;

		// A JTextField has one line, so the line starts at 0.
		if (getTextComponent() instanceof JTextField) {
			// do nothing, is already set to 0
		}
		else if (getTextComponent() instanceof JTextArea) {
			try {
				final JTextArea textComponent = (JTextArea) getTextComponent();
				final int line = textComponent.getLineOfOffset(caretPosition);
				startOffset = textComponent.getLineStartOffset(line);
			}
			catch (final BadLocationException e) {
				throw new MESRuntimeException("Failed to determine start offset for current caret position.", e); //$NON-NLS-1$
			}
		}
		else {
			// JEditorPane and other types land here. An error is logged on every call, and text
			// from offset 0 is returned, which can span earlier lines.
			LOGGER.error("Text component of type " + getTextComponent().getClass().getSimpleName() + " not explicitly handled!"); //$NON-NLS-1$ //$NON-NLS-2$
			// (simply use start offset as position 0)
		}

		return text.substring(startOffset, Math.max(startOffset, endOffset));
	}

	@Override
	public boolean isAutoPopup() {
		// This getter has a side effect: when auto popup is on, any query marks the coming popup
		// as auto-triggered. showHintsPopup(boolean) clears the mark afterwards.
		final boolean autoPopupFlagValue = super.isAutoPopup();
		if (autoPopupFlagValue) {
			triggeredByAutoPopup = true;
		}
		return autoPopupFlagValue;
	}

	public void showHints() {
		// offerHintsAutomatically is a constant true, so both convenience methods always pass
		// true.
		showHints(offerHintsAutomatically);
	}

	protected void showHintsPopup() {
		showHintsPopup(offerHintsAutomatically);
	}

	@Override
	protected void showHintsPopup(final boolean autoPopup) {
		try {
			super.showHintsPopup(autoPopup);
		}
		finally {
			// Cleared in finally, so a failing popup cannot leave the next, explicit request
			// marked as automatic.
			triggeredByAutoPopup = false;
		}
	}

	@Override
	protected void hideHintsPopup() {
		// Hiding is deferred to a later event, so it happens after the current event, such as
		// acceptHint, has finished.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				AbstractListBasedIntelliHintsControllerForTextComponent.super.hideHintsPopup();
			}
		});
	}
	
	@Override
	protected JidePopup createPopup() {
		final JidePopup popupToReturn = super.createPopup();
		popupToReturn.setName("recipeElementReferenceIntelliHintsPopup"); //$NON-NLS-1$
		return popupToReturn;
	}

}
