package com.talvaria.mes.commons.base.ifc.expression.processing.error;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import org.antlr.runtime.Token;

/**
 * General superclass for errors occurred during the parsing or translation of a particular
 * sub-expression in an AST.
 */
public abstract class AbstractAnnotatedSyntaxTreeRelatedError implements IExpressionRecognitionError{

	private final IAnnotatedSyntaxTree invalidSubTree;
	/**
	 * The extent starts undefined. It is computed on the first position query and then reused.
	 */
	private final ExtendInInput extendToMark;

	/**
	 * Constructor.
	 *
	 * @param subTreeOfInvalidSubExpression the sub tree of the invalid sub-expression
	 */
	public AbstractAnnotatedSyntaxTreeRelatedError(IAnnotatedSyntaxTree subTreeOfInvalidSubExpression) {
		this.invalidSubTree = subTreeOfInvalidSubExpression;
		this.extendToMark = new ExtendInInput();
	}

	/**
	 * @return the invalidSubTree
	 */
	public IAnnotatedSyntaxTree getInvalidSubTree() {
		return this.invalidSubTree;
	}

	@Override
	public String getInternalMessage() {
		return toString();
	}

	@Override
	public int getStartLine() {
		// Computing the extent here rather than in the constructor lets overrides of
		// calculateExtendToMark use subclass fields. Those fields are not yet set while this
		// constructor runs.
		calculateExtendToMarkOfIfNecessary();
		return this.extendToMark.getStartLine();
	}

	@Override
	public int getStartColumn() {
		calculateExtendToMarkOfIfNecessary();
		return this.extendToMark.getStartColumn();
	}

	@Override
	public int getEndLine() {
		calculateExtendToMarkOfIfNecessary();
		return this.extendToMark.getEndLine();
	}

	@Override
	public int getEndColumn() {
		calculateExtendToMarkOfIfNecessary();
		return this.extendToMark.getEndColumn();
	}

	/**
	 * Evaluates the extend of the subexpression {@link #invalidSubTree} in the input string.
	 */
	private void calculateExtendToMarkOfIfNecessary() {
		/* we only mark the invalid extension if it has not been marked before
		 */
		if (!this.extendToMark.isUndefined()) {
			// After stopMarking the start line is never UNKNOWN, so the extent is computed only
			// once per error.
			return;
		}
		/* mark the nodes
		 */
		this.extendToMark.startMarking();
		calculateExtendToMark();
		this.extendToMark.stopMarking();
	}

	/**
	 * Subclasses override this method to mark the sub-term in the expression to be marked.
	 * The default implementation simply marks all tokens belonging to the invalid sub tree.
	 */
	protected void calculateExtendToMark() {
		/* we simply mark the whole subtree containing the invalid expression if the subclass does not
		 * want to describe this sub-extension in more detail.
		 */
		includeSubTreeInExtentToMark(this.invalidSubTree);
	}

	/**
	 * Marks all terminal nodes of the sub-tree passed to this method as relevant.
	 * @param subTree the sub-tree whose terminal nodes are to be marked.
	 */
	protected final void includeSubTreeInExtentToMark(IAnnotatedSyntaxTree subTree) {
		// The include helpers are meant to be called from calculateExtendToMark, where the
		// sentinels from startMarking are in place.
		this.extendToMark.includeSubTreeInExtentToMark(subTree);
	}
	/**
	 * Marks all terminal nodes of the children within the given range to be in the range to be marked.
	 * This method makes sense for expressions that have particular invalid subtrees below the root.
	 * @param validSuperntree the tree containing a subtree that is a particular invalid subtree.
	 * @param idxFirstChild the index of the first sub-tree to be marked.
	 * @param idxLastChild the index of the last sub-tree to be marked.
	 */
	protected final void includeChildRangeOfSubTreeInExtentToMark(IAnnotatedSyntaxTree validSuperntree, int idxFirstChild, int idxLastChild) {
		this.extendToMark.includeChildRangeOfSubTreeInExtentToMark(validSuperntree, idxFirstChild, idxLastChild);
	}

	/**
	 * Marks all terminal nodes of the child of the given node to be in the range to be marked.
	 * This method makes sense for expressions that have particular invalid subtrees below the root.
	 * @param validSuperntree the tree containing a subtree that is a particular invalid subtree.
	 * @param idxChild the index of the child node to be marked.
	 */
	protected final void includeChildOfSubTreeInExtentToMark(IAnnotatedSyntaxTree validSuperntree, int idxChild) {
		this.extendToMark.includeChildOfSubTreeInExtentToMark(validSuperntree, idxChild);
	}

	/**
	 * Marks the given token to be in range of the evaluated marked range.
	 *
	 * <p>Note: ANTLR lines are 1-based, whereas the marked lines are 0-based.</p>
	 *
	 * @param token the token to be marked.
	 */
	protected final void includeTokenInExtentToMark(final Token token) {
		this.extendToMark.includeTokenInExtentToMark(token);
	}

	/**
	 * Sets the extend to mark to the given position range.
	 * @param inputString the input text.
	 * @param startPos the start position in the input text.
	 * @param endPos the end position in the input text.
	 */
	protected final void setExtendToMark(String inputString, int startPos, int endPos) {
		// These positions are character offsets into inputString. They replace any extent computed
		// so far.
		this.extendToMark.setExtendToMark(inputString, startPos, endPos);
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
	 * @deprecated moved to public class {@link ExtendInInput}.
	 */
	@Deprecated
	protected static void appendTextOfSubTree(IAnnotatedSyntaxTree subTree, StringBuilder textBuilder) {
		ExtendInInput.appendTextOfSubTree(subTree, textBuilder);
	}

	/**
	 * Calls {@link ExpressionResources#getLocalizedMessage(String, Object...)}.
	 *
	 * @param msgID The message catalog id of the message.
	 * @param params The parameters for the message.
	 * @return Translated message.
	 */
	public static String getLocalizedMessage(final String msgID, final Object... params) {
		return ExpressionResources.getLocalizedMessage(msgID, params);
	}

	/**
	 * @see ExtendInInput#getStartColumnOfToken(Token)
	 * @deprecated use {@link ExtendInInput#getStartColumnOfToken(Token)}
	 */
	@Deprecated
	public static int getStartColumnOfToken(Token token) {
		return ExtendInInput.getStartColumnOfToken(token);
	}

	/**
	 * @see ExtendInInput#getEndColumnOfToken(Token)
	 * @deprecated use {@link ExtendInInput#getEndColumnOfToken(Token)}
	 */
	@Deprecated
	public static int getEndColumnOfToken(Token token) {
		return ExtendInInput.getEndColumnOfToken(token);
	}

	/**
	 * @see ExtendInInput#getLineNumber(String, int)
	 * @deprecated use {@link ExtendInInput#getLineNumber(String, int)}
	 */
	@Deprecated
	public static int getLineNumber(String line, int column) {
		return ExtendInInput.getLineNumber(line, column);
	}

	/**
	 * @see ExtendInInput#getLineColumn(String, int)
	 * @deprecated use {@link ExtendInInput#getLineColumn(String, int)}
	 */
	@Deprecated
	public static int getLineColumn(String line, int column) {
		return ExtendInInput.getLineColumn(line, column);
	}

	/**
	 * @see ExtendInInput#getStartPositionOfLine(String, int)
	 * @deprecated use {@link ExtendInInput#getStartPositionOfLine(String, int)}
	 */
	@Deprecated
	public static int getStartPositionOfLine(String line, int column) {
		return ExtendInInput.getStartPositionOfLine(line, column);
	}

	/**
	 * Returns an Display String for a Type.
	 *
	 * @param type (possibly <code>null</code>)
	 * @return Type as a readable String, with special names for durations and timestamps
	 */
	public static String getDisplayStringForType(Class<?> type) {
		if (type == null) {
			// A null type yields the localized text for an unknown type.
			return getLocalizedMessage("UnknownType_DisplayString");
		}
		// Durations and timestamps get fixed names instead of their class names. These names are
		// not localized.
		if (type == MESDuration.class) {
			return "Duration";
		}
		if (type == Time.class) {
			return "Timestamp";
		}
		return type.getSimpleName();
	}

	public static String markBold(final String str) {
		// The text is wrapped in HTML bold tags and inserted unchanged.
		return "<b>" + str + "</b>";
	}

}
