package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.jidesoft.hints.IntelliHints;

import java.awt.Component;

/**
 * Interface defines those IntelliHints properties which may be changed by providing entries for hints.
 * <p>
 * This class extends the standard JIDE interface {@link IntelliHints} with some convenience methods to make it easier to provide IntelliHints for a specific context.
 * 
 */
public interface IIntelliHintsController extends IntelliHints {

	/**
	 * @return Returns the component into which the IntelliHint should be inserted when a particular IntelliHint is selected.
	 */
	public Component getInsertionTargetComponent();

	/**
	 * Inserts the given text into the text component wherever needed.
	 * <p>
	 * This is a convenience method to simplify the handling of different text component types. The text to be replaced at the current caret position in the text component is specified by
	 * textToReplace - the textToInsert is the replacement inserted in the text component.
	 * <p>
	 * This method supports at least <code>JTextField</code>, <code>JTextArea</code> and <code>JEditorPane</code>. It throws an exception if the textComponent is of an unsupported type.
	 * @param textToReplace the text to be replaced at the current caret position in the text component.
	 * @param textToInsert the text string which is inserted as a replacement into the text component at the current caret position.
	 */
	public void replaceTextBeforeCaretByInsertText(final String textToReplace, final String textToInsert);

	/**
	 * Returns all the text before the caret in the text component.
	 * @return The string representing all text being found before the caret in the text component.
	 */
	public String getAllTextBeforeCaret();

	/**
	 * Returns all the text of the current line before the caret in the text component.
	 * @return The string representing all text being found before the caret in the text component of the current line.
	 */
	public String getLineTextBeforeCaret();

	/**
	 * @return The delimiters for which the context should be determined.
	 */
	public String getDelimiters();
}
