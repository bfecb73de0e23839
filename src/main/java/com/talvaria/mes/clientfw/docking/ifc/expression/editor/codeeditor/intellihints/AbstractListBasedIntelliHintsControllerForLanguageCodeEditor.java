package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.jidesoft.editor.CodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractListBasedIntelliHintsControllerForCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base class for intellihints controllers working with {@link LanguageCodeEditor}s and based on a list of (static)
 * intellihint {@link IStaticIntelliHintDescriptor}s.
 *
 * @param <L> specific {@link IExpressionLanguage} used as basis for the provided options
 *
 */
public abstract class AbstractListBasedIntelliHintsControllerForLanguageCodeEditor<L extends IExpressionLanguage>
		extends AbstractListBasedIntelliHintsControllerForCodeEditor {

	/**
	 * Null until setExpressionLanguage is called. Building the hints reads it directly, so asking
	 * for hints before a language is set throws.
	 */
	private L expressionLanguage;

	// lazily created (see method below)
	private String delimiters = null;

	/**
	 * Constructor.
	 *
	 * @param codeEditor the {@link LanguageCodeEditor} this controller is associated with (never <code>null</code>)
	 */
	public AbstractListBasedIntelliHintsControllerForLanguageCodeEditor(LanguageCodeEditor<L> codeEditor) {
		super(codeEditor);
	}

	/**
	 * Sets the {@link IExpressionLanguage} this intellihints provider will be based on.
	 * 
	 * @param language the expression language to be used
	 */
	public void setExpressionLanguage(L language) {
		expressionLanguage = language;

		// The field must be assigned first because the hint list is built from it. Setting a
		// language replaces all static hints with a fresh list each time.
		setStaticIntelliHints(getStaticIntelliHintsForCurrentLanguage());
	}

	/**
	 * Returns the currently associated, specific expression language as set using method
	 * {@link #setExpressionLanguage(IExpressionLanguage)}.
	 * 
	 * @return the expression language of this intellihints provider
	 */
	protected L getExpressionLanguage() {
		return expressionLanguage;
	}

	/**
	 * Returns the intellihints based on the currently set {@link #getExpressionLanguage()}.
	 *
	 * @return the intellihints for the current expression language
	 */
	protected List<IStaticIntelliHintDescriptor> getStaticIntelliHintsForCurrentLanguage() {
		return getIntelliHintsForFunctionsOperatorsConstants();
	}

	private List<IStaticIntelliHintDescriptor> getIntelliHintsForFunctionsOperatorsConstants() {
		// Functions come first, sorted by name, then named operators and constants in the order
		// the language gives them. Section priority still decides how the sections are displayed.
		List<IStaticIntelliHintDescriptor> hintDescs = new ArrayList<>();

		// Sorts a copy, so the language's own collection is left untouched and may even be
		// unmodifiable.
		List<ILanguageFunctionDescriptor> funcDescs = new ArrayList<>(
				expressionLanguage.getFunctionDescriptors());
		sortFunctionDescriptorsByFunctionName(funcDescs);
		for (ILanguageFunctionDescriptor funcDesc : funcDescs) {
			hintDescs.add(new ExpressionLanguageFunctionIntelliHintDescriptor(funcDesc));
		}

		// Only add operators that have a name (consisting of word characters only).
		for (ILanguageOperatorDescriptor opDesc : expressionLanguage.getOperatorDescriptors()) {
			// The anchors \A and \z make the whole text match, so a word operator such as "AND" is
			// kept while "&&" or "<=" is dropped.
			if (opDesc.getText().matches("\\A\\w+\\z")) {
				hintDescs.add(new ExpressionLanguageOperatorIntelliHintDescriptor(opDesc));
			}
		}

		for (ILanguageConstantDescriptor constDesc : expressionLanguage.getConstantDescriptors()) {
			hintDescs.add(new ExpressionLanguageConstantIntelliHintDescriptor(constDesc));
		}

		return hintDescs;
	}

	private void sortFunctionDescriptorsByFunctionName(List<? extends ILanguageFunctionDescriptor> funcDescs) {
		Collections.sort(funcDescs, new Comparator<ILanguageFunctionDescriptor>() {

			@Override
			public int compare(ILanguageFunctionDescriptor o1, ILanguageFunctionDescriptor o2) {
				// Case sensitive, so upper-case names sort before lower-case ones. A null name
				// throws.
				return o1.getFunctionName().compareTo(o2.getFunctionName());
			}
		});
	}

	@Override
	public String getDelimiters() {
		if (delimiters == null) {
			// Cached on first call, so later changes to the inherited delimiters are not picked
			// up. Brackets are added so they end a word.
			delimiters = super.getDelimiters() + "(){}";
		}

		return delimiters;
	}

	/**
	 * Inserts the given {@link ILanguageFunctionDescriptor} at the cursor position of the given {@link CodeEditor}
	 * including brackets around arguments (if the function has arguments at all). The argument or the first argument
	 * will be selected and the cursor will be placed at the beginning of the arguments.
	 *
	 * @param function the function to be inserted
	 * @param codeEditor the code editor to insert the function into
	 */
	public static void insertFunctionCallIntoCodeEditor(ILanguageFunctionDescriptor function, CodeEditor codeEditor) {
		insertTextIntoCodeEditorWithWhitespace(function.getDisplayString(), codeEditor, "(", ",)[]");
		// Both helpers search left from the caret for "(", so they rely on the caret staying at or
		// after the inserted call on the same line.
		selectFunctionArgument(function, codeEditor);
		positionCursorAtFunctionOpeningBracket(function, codeEditor);
	}

	/**
	 * Positions the caret behind the first opening bracket of the function call (if any arguments are present,
	 * otherwise nothing will happen)
	 *
	 * @param function the function that has been inserted
	 * @param codeEditor the code editor the function has been inserted into
	 */
	private static void positionCursorAtFunctionOpeningBracket(final ILanguageFunctionDescriptor function,
			final CodeEditor codeEditor) {
		// Searches left from the caret, at most the length of the display string. For example,
		// with the caret at 20 and a display string of length 9, offsets 20 down to 10 are
		// checked. The caret ends up just after the "(".
		if (function.getMaxNumberOfArguments() > 0) {
			int position = codeEditor.getCaretPosition();
			int positionToRight = position;
			boolean positionFound = false;
			// search linear towards the beginning of the text field to find the first opening bracket
			while (!positionFound) {
				if (positionToRight < 0) {
					break;
				} else if (codeEditor.getText(positionToRight, 1).equals("(")) {
					position = positionToRight + 1;
					positionFound = true;
				} else if (position - positionToRight > function.getDisplayString().length()) {
					// abort search if located further away from the initially placed cursor than the length of the
					// function name
					break;
				}

				positionToRight--;
			}
			if (positionFound && position >= 0) {
				codeEditor.setCaretPosition(position);
			}
		}
	}

	private static void selectFunctionArgument(final ILanguageFunctionDescriptor function, final CodeEditor codeEditor) {
		if (function.getMaxNumberOfArguments() > 0) {
			// All three searches stay on the caret's line. "(" and ")" are searched leftwards from
			// the caret, and "," rightwards from the "(".
			int startPos = findCharacterFromCaretPos(codeEditor, "(", false, true);
			if (startPos >= 0) {
				int endPos = findCharacterFromCaretPos(codeEditor, ")", false, true);
				int commaPos = findCharacterFromCaretPos(codeEditor, ",", true, true, startPos);
				// For functions taking two or more arguments, the text up to the first comma is
				// selected; otherwise everything up to ")". For example, for "MAX(a, b)" with "("
				// at 3, offsets 4 to 5 select "a".
				if (function.getMaxNumberOfArguments() >= 2 && commaPos >= 0) {
					if (commaPos >= 0) {
						codeEditor.select(startPos + 1, commaPos);
					}

				} else {
					if (endPos >= 0) {
						codeEditor.select(startPos + 1, endPos);
					}
				}
			}
		}
	}

	/**
	 * returns position of given character searched starting at the caret position, or -1
	 */
	private static int findCharacterFromCaretPos(final CodeEditor editor, final String character,
			final boolean right, final boolean toLineEnd) {
		return findCharacterFromCaretPos(editor, character, right, toLineEnd, editor.getCaretPosition());
	}

	/**
	 * The search starts at caretPosition itself. With toLineEnd, it stays within that position's
	 * line, and both the line start and the line end offset are still inspected. Returns -1 when
	 * nothing is found.
	 */
	private static int findCharacterFromCaretPos(final CodeEditor editor, final String character,
			final boolean right, final boolean toLineEnd, final int caretPosition) {
		final int currentLine = editor.getLineNumber(caretPosition);
		final int currentLineStart = editor.getLineStartOffset(currentLine);
		final int currentLineEnd = editor.getLineEndOffset(currentLine);
		final int textLength = editor.getRawText().length();
		boolean matchFound = false;
		int position = caretPosition;
		while (!matchFound) {
			if (right) {
				if (position >= textLength || (toLineEnd && position > currentLineEnd)) {
					break;
				}
			} else {
				if (position < 0 || (toLineEnd && position < currentLineStart)) {
					break;
				}
			}
			if (editor.getText(position, 1).equals(character)) {
				matchFound = true;
			} else if (right) {
				position++;
			} else {
				position--;
			}
		}
		if (matchFound && position >= 0) {
			return position;
		} else {
			return -1;
		}
	}

}
