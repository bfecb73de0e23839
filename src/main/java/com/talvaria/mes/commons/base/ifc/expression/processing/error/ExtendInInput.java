package com.talvaria.mes.commons.base.ifc.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

import org.antlr.runtime.Token;
import org.apache.commons.lang3.StringUtils;

/**
 * A ExtendInInput specified the range of the input String to mark.
 * All positions are <b>inclusive</b>.
 */
public class ExtendInInput {

	/**
	 * used for undefined positions
	 */
	private static final int UNKNOWN = -1;

	/** start position, first line of the input text has index 0. */
	private int startLine = UNKNOWN;
	/** start position, first column has index 0. */
	private int startColumn = UNKNOWN;

	/** end position (inclusive), first line of the input text has index 0. */
	private int endLine = UNKNOWN;

	/** end position (inclusive), first column has index 0 */
	private int endColumn = UNKNOWN;

	/**
	 * Constructor.
	 */
	public ExtendInInput() {
		super();
	}

	/**
	 * Marks the given subtree in this Extent of In Imput.
	 * @param subTree the subtree to mark
	 */
	public ExtendInInput(IAnnotatedSyntaxTree subTree) {
		super();

		startMarking();
		includeSubTreeInExtentToMark(subTree);
		stopMarking();
	}

	/**
	 * Returns <code>true</code> if this object is undefined or has invalid settings.
	 * @return <code>true</code> if this object is undefined or has invalid settings.
	 *
	 */
	public boolean isUndefined() {
		// Only the start line is checked. Once marking is finished it is either a real line or 0,
		// never UNKNOWN.
		return (this.startLine == UNKNOWN);
	}

	/**
	 * @return the startLine
	 */
	public int getStartLine() {
		return this.startLine;
	}

	/**
	 * @return the startColumn
	 */
	public int getStartColumn() {
		return this.startColumn;
	}

	/**
	 * @return the endLine
	 */
	public int getEndLine() {
		return this.endLine;
	}

	/**
	 * @return the endColumn
	 */
	public int getEndColumn() {
		return this.endColumn;
	}

	/**
	 * Marks the extend in the input as start of marking.
	 */
	final void startMarking() {
		/* temporary settings to indicate that marking is ongoing
		 */
		this.startLine = Integer.MAX_VALUE;
		this.startColumn = Integer.MAX_VALUE;
		// The minimum values make the first token's end win the greater-than comparisons when
		// tokens are included.
		this.endLine = Integer.MIN_VALUE;
		this.endColumn = Integer.MIN_VALUE;
	}

	/**
	 * Marks the extend in the input as end of marking.
	 */
	final void stopMarking() {
		/* if no sub tree or tree node could be found, we do not
		 * know the position of the invalid expression -> set the default values
		 */
		if (this.startLine == Integer.MAX_VALUE) {
			// If no positioned token was found, the range covers everything from line 0, column 0,
			// open-ended to the maximum int.
			this.startLine = 0;
			this.startColumn = 0;
			this.endLine = Integer.MAX_VALUE;
			this.endColumn = Integer.MAX_VALUE;
		}
	}

	/**
	 * Marks all terminal nodes of the sub-tree passed to this method as relevant.
	 * @param subTree the sub-tree whose terminal nodes are to be marked.
	 */
	public final void includeSubTreeInExtentToMark(IAnnotatedSyntaxTree subTree) {
		if (subTree == null) {
			return;
		}

		// The root's own token is included as well, not just the leaves. Without children the
		// range is 0 to -1, and nothing more is included.
		includeTokenInExtentToMark(subTree.getToken());
		/* we include the column and line range of the children.
		 */
		includeChildRangeOfSubTreeInExtentToMark(subTree, 0, subTree.getChildCount() - 1);
	}

	/**
	 * Marks all terminal nodes of the children defined by the index range to be in the range to be marked.
	 * This method makes sense for expressions that have particular invalid subtrees below the root.
	 * @param validSuperntree the tree containing a subtree that is a particular invalid subtree.
	 * @param idxFirstChild the index of the first sub-tree to be marked.
	 * @param idxLastChild the index of the last sub-tree to be marked.
	 */
	public final void includeChildRangeOfSubTreeInExtentToMark(IAnnotatedSyntaxTree validSuperntree, int idxFirstChild, int idxLastChild) {
		// An empty range, where the last index is below the first, includes nothing.
		for (int i = idxFirstChild; i <= idxLastChild; i++) {
			includeChildOfSubTreeInExtentToMark(validSuperntree, i);
		}
	}

	/**
	 * Marks all terminal nodes of the child of the given node to be in the range to be marked.
	 * This method makes sense for expressions that have particular invalid subtrees below the root.
	 * @param validSuperntree the tree containing a subtree that is a particular invalid subtree.
	 * @param idxChild the index of the child node to be marked.
	 */
	public final void includeChildOfSubTreeInExtentToMark(IAnnotatedSyntaxTree validSuperntree, int idxChild) {
		includeSubTreeInExtentToMark(validSuperntree.getChild(idxChild));
	}

	/**
	 * Marks the given token to be in range of the evaluated marked range.
	 *
	 * <p>Note: ANTLR lines are 1-based, whereas the marked lines are 0-based.</p>
	 *
	 * @param token the token to be marked.
	 */
	public final void includeTokenInExtentToMark(final Token token) {
		if (token == null) {
			return;
		}

		/* the line where the token starts. ANTLR tokens have one-based indexes
		 */
		final int line = token.getLine() - 1;

		// Tokens without an input position, such as imaginary tokens with line 0, end up negative
		// here and are skipped.
		if (line < 0) {
			/* this token has not been assigned a position in the input, so it is skipped
			 */
			return;
		}

		final int startColumnOfToken = getStartColumnOfToken(token);

		// The start is the smallest line, and within that line the smallest column. The end is
		// chosen the same way. Example: tokens at (0, 5) and (1, 2) give start (0, 5) and end line
		// 1.
		if (line < this.startLine) {
			/* this token is even earlier than the previously recognized marked tokens
			 */
			this.startLine = line;
			this.startColumn = startColumnOfToken;
		}
		else if ((line == this.startLine) && (startColumnOfToken < this.startColumn)) {
			this.startColumn = startColumnOfToken;
		}

		/* marking of the end of the range relevant to be marked
		 */
		final int endColumnOfToken = getEndColumnOfToken(token);

		if (line > this.endLine) {
			this.endLine = line;
			this.endColumn = endColumnOfToken;
		}
		else if ((line == this.endLine) && (endColumnOfToken > this.endColumn)) {
			this.endColumn = endColumnOfToken;
		}
	}

	/**
	 * Sets the extend to mark to the given position range.
	 * @param inputString the input text.
	 * @param startPos the start position in the input text.
	 * @param endPos the end position in the input text.
	 */
	public void setExtendToMark(String inputString, int startPos, int endPos) {
		// Example: in "ab\ncd", position 4 gives line 1, column 1.
		this.startLine = getLineNumber(inputString, startPos);
		this.startColumn = getLineColumn(inputString, startPos);
		this.endLine = getLineNumber(inputString, endPos);
		this.endColumn = getLineColumn(inputString, endPos);
	}

	/**
	 * Returns the string representation of this object.
	 *
	 * <p>This implementation returns the name of the concrete class.</p>
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append(getClass().getSimpleName());
		return builder.toString();
	}


	/**
	 * Returns the column of the <b>first</b> input character of the token.
	 * @param token the token whose start column in line is queried.
	 * @return the column of the <b>first</b> input character of the token.
	 */
	public static int getStartColumnOfToken(Token token) {
		return token.getCharPositionInLine();
	}

	/**
	 * Returns the column of the <b>last</b> input character of the token.
	 * @param token the token whose end column in line is queried.
	 * @return the column of the <b>last</b> input character of the token.
	 */
	public static int getEndColumnOfToken(Token token) {
		int column = getStartColumnOfToken(token);
		String tokenText = token.getText();

		if (StringUtils.isNotBlank(tokenText)) {
			// The end column is inclusive. Example: "abc" at column 4 ends at 6. Null or blank
			// text, including whitespace-only text, makes the end equal the start.
			column += tokenText.length() - 1;
		}

		return column;
	}


	/**
	 * Returns the line for the given position.
	 * @param inputString The String for which line will be determined.
	 * @param column Position in the input to find line for.
	 * @return Line number for the position.
	 */
	public static int getLineNumber(final String inputString, final int column) {
		int line = 0;

		// Only '\n' characters strictly before the position are counted. A position past the end
		// counts every line in the string.
		for (int i = 0; i < column && i < inputString.length(); i++) {
			/* we seek for end of line specifiers
			 */
			if (inputString.charAt(i) == '\n') {
				line++;
			}
		}
		return line;
	}

	/**
	 * Returns the column within the line for the given position.
	 * @param inputString The String for which the column will be determined.
	 * @param column Position in the input to find lineColumn for.
	 * @return Column within the line for the position.
	 */
	public static int getLineColumn(final String inputString, final int column) {
		int lineColumn = 0;

		// Both '\r' and '\n' reset the column, so "\r\n" behaves as one line break. Example: in
		// "a\r\nb", position 3 gives column 0.
		for (int i = 0; i < column && i < inputString.length(); i++) {
			lineColumn++;

			// we seek for end of line specifiers
			if (inputString.charAt(i) == '\n' || inputString.charAt(i) == '\r') {
				lineColumn = 0;
			}
		}
		return lineColumn;
	}

	/**
	 * Get the starting position for the line. Beware of the first line that has the line number 1!
	 * @param inputString The String for which the position will be determined.
	 * @param line Line number to find start position for.
	 * @return Start column position for line.
	 */
	public static int getStartPositionOfLine(final String inputString, final int line) {
		int positionInText = 0;
		/* we start with line 0 and then count the new lines
		 */
		int lineCtr = line - 1;

		// Lines 1 and below return 0. Example: line 2 of "ab\ncd" starts at 3, just after the
		// first '\n'.
		while ((lineCtr > 0) && (positionInText < inputString.length())) {
			/* we seek for end of line specifiers
			 */
			if (inputString.charAt(positionInText) == '\n') {
				lineCtr--;
			}
			positionInText++;
		}
		return positionInText;
	}

	/**
	 * Appends the text belonging to the leaves of the subtree to the string builder.
	 */
	public static void appendTextOfSubTree(IAnnotatedSyntaxTree subTree, StringBuilder textBuilder) {
		if (subTree == null) {
			return;
		}

		// Only leaf tokens contribute text, with no separators. An inner node's own token is not
		// appended.
		if (subTree.getChildCount() == 0) {
			appendTextOfToken(subTree.getToken(), textBuilder);
		}
		else {
			for (int i = 0; i < subTree.getChildCount(); i++) {
				appendTextOfSubTree(subTree.getChild(i), textBuilder);
			}
		}
	}

	private static void appendTextOfToken(Token token, StringBuilder textBuilder) {
		// Tokens without an input position, with a line below 1, contribute no text.
		if ((token == null) || (token.getLine() < 1)) {
			return;
		}
		String text = token.getText();
		if (!StringUtils.isEmpty(text)) {
			textBuilder.append(text);
		}
	}

}
