/*
 * Translates an annotated expression syntax tree into Pnuts script text by recursive descent from
 * the root. Each node is dispatched on its standard token type, and nodes without one go to an
 * overridable hook. Literals become Pnuts literals or calls on the helper variable named by
 * VARIABLE_NAME_FOR_SUPPORT. Operators become plain Pnuts infix or prefix operators only when the
 * operand types are in a permitted set and the result is not nullable; otherwise they become
 * helper calls. Subclasses supply function lookup and reference translation, and may record errors
 * in a list that persists across calls on the same instance.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.generation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator.OTIUtil;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.MeasuredValueParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.TimeStampParser;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueData;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Concrete subclasses must implement getFunctionDescriptor and translateReference, and may
 * override translateSubTreeWithSpecificTokenType to handle their own token kinds.
 */
public abstract class AbstractPnutsCodeGenerator implements IPnutsCodeGenerator {

	/**
	 * Prefix of every helper call this class emits, such as e.crDec("1.5") or e.eq(a,b), so the
	 * generated text only evaluates where a variable with this name is bound.
	 */
	public static final String VARIABLE_NAME_FOR_SUPPORT = "e";

	/**
	 * Returns the translated text whether or not errors were reported along the way; hasErrors and
	 * getErrors are the separate way to see them.
	 */
	@Override
	public String run(IAnnotatedSyntaxTree annotatedSyntaxTree) {
		return translateSubTree(annotatedSyntaxTree);
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - Main Dispatcher - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private String translateSubTree(IAnnotatedSyntaxTree subTree) {

		// A null standard token type marks a node outside the shared grammar, which is routed to
		// the subclass hook instead of the switch below.
		if (subTree.getStandardTokenType() != null) {
			return translateSubTreeWithStandardTokenType(subTree);
		} else {
			return translateSubTreeWithSpecificTokenType(subTree);
		}
	}

	private String translateSubTreeWithStandardTokenType(IAnnotatedSyntaxTree subTree) {

		StandardTokenType standardTokenType = subTree.getStandardTokenType();

		// Every case returns directly, so there is no fall-through; enum constants not listed here
		// reach the default branch and throw.
		switch (standardTokenType) {
			case LONG:
				return translateLong(subTree.getText());
			case FLOAT:
				return translateFloat(subTree.getText());
			case DECIMAL:
				return translateDecimal(subTree.getText());

			case BOOL_FALSE:
				return "false";
			case BOOL_TRUE:
				return "true";

			case STRING:
				return translateString(subTree.getText());
			case TIME_STAMP:
				return translateTimeStamp(subTree.getText());
			case DURATION:
				return translateDuration(subTree.getText());
			case MEASURED_VALUE:
				return translateMeasuredValue(subTree.getText());

			case LOG_AND:
				return translateLogicalAndOperator(subTree);
			case LOG_OR:
				return translateLogicalOrOperator(subTree);
			case LOG_NOT:
				return translateLogicalNotOperator(subTree);

			case COMP_EQ:
				return translateEqualOperator(subTree);
			case COMP_NEQ:
				return translateNotEqualOperator(subTree);
			case COMP_LE:
				return translateLessThanOperator(subTree);
			case COMP_LEQ:
				return translateLessThanEqualOperator(subTree);
			case COMP_GR:
				return translateGreaterThanOperator(subTree);
			case COMP_GEQ:
				return translateGreaterThanEqualOperator(subTree);
			case ARITH_ADD:
				return translateArithAddOperator(subTree);
			case ARITH_SUB:
				return translateArithSubOperator(subTree);
			case ARITH_MUL:
				return translateArithMulOperator(subTree);
			case ARITH_DIV:
				return translateArithDivOperator(subTree);

			case ARITH_POS:
				// Unary plus emits no operator at all, only the operand's own translation, so "+5"
				// comes out the same as "5".
				return translateSubTree(OTIUtil.Operand.UNARY.getSubTree(subTree));
			case ARITH_NEG:
				return translateArithNegOperator(subTree);
			case PARENTHESES:
				return translateParentheses(subTree);

			case CALL:
				return translateFunctionCall(subTree);
			case REF:
				return translateReference(subTree);

			default:
				throw new MESRuntimeException("Unexpected standard token type " + standardTokenType);
		}
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - -   literal values - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private String translateLong(String longStr) {
		// Worked example: "007L" loses its trailing letter to give "007", then its leading zeros
		// to give "7", and is emitted as "7l".
		String stripped = stripTrailingLettersAndLeadingZeros(longStr);

		return stripped + "l";
	}

	private static String stripTrailingLettersAndLeadingZeros(String numberWithLetters) {

		return stripLeadingZeros(stripTrailingLetters(numberWithLetters));
	}

	private static String stripTrailingLetters(String numberWithLetters) {

		// Scans backwards from the last character while characters are letters, so "12.5F" becomes
		// "12.5"; a text made only of letters leaves i at -1 and yields "".
		int i = numberWithLetters.length() - 1;

		while ((i >= 0) && Character.isLetter(numberWithLetters.charAt(i))) {
			i--;
		}

		// The substring end is i + 1 because i points at the last non-letter character kept.
		return numberWithLetters.substring(0, i + 1);
	}

	private static String stripLeadingZeros(String number) {

		// The loop stops before the last character, so "000" keeps one zero and yields "0" rather
		// than "". A leading zero before a point is also dropped: "0.5" becomes ".5".
		int last = number.length() - 1;
		int start = 0;

		while ((start < last) && (number.charAt(start) == '0')) {
			start++;
		}

		return number.substring(start);
	}

	private String translateFloat(String floatStr) {
		String stripped = stripTrailingLettersAndLeadingZeros(floatStr);

		// A zero such as "0F" or "000f" reduces to "0" and is emitted as "0.0f"; any other value
		// just gets "f" appended, so "1.50F" gives "1.50f".
		if (ObjectUtilsEx.areEqual(stripped, "0")) {
			return "0.0f";
		} else {
			return stripped + "f";
		}
	}

	private String translateDecimal(String decimal) {
		String stripped = stripTrailingLettersAndLeadingZeros(decimal);

		// The digits are passed as a quoted string to the helper instead of as a Pnuts numeric
		// literal, so "0012.5" becomes e.crDec("12.5").
		return VARIABLE_NAME_FOR_SUPPORT + ".crDec(\"" + stripped + "\")";
	}

	/**
	 * Only line break characters are changed, using the two arrays below. Every other character,
	 * including quotes and backslashes, is emitted exactly as it appears in the token text.
	 */
	private String translateString(String text) {
		// "\\n": \\ is a Java escaped backslash, so the resulting string contains \n
		return StringUtils.replaceEach(text, RAW_LINE_BREAKS, ESCAPED_LINE_BREAKS);
	}

	/** raw line breaks */
	private static final String[] RAW_LINE_BREAKS = {"\r", "\n"};

	/** replacements for the raw line breaks: "\r" is removed, "\n" is replaced by the Java escaped line break. */
	private static final String[] ESCAPED_LINE_BREAKS = {"", StringEscapeUtils.escapeJava(StringConstants.LINE_BREAK)};

	private String translateMeasuredValue(String valueAndUnit) {

		// Value and unit symbol are inserted verbatim between double quotes, giving
		// e.crMV("value","unit") with no escaping applied.
		IMeasuredValueData data = MeasuredValueParser.parseMeasuredValue(valueAndUnit);

		return VARIABLE_NAME_FOR_SUPPORT + ".crMV(\"" + data.getValueAsString() + "\",\"" + data.getUomSymbol() + "\")";
	}

	private String translateDuration(String durationAsString) {

		MESDuration duration;
		try {
			// The checked parse exception is wrapped in MESRuntimeException, so a malformed
			// duration aborts the whole translation with an unchecked exception.
			duration = MESDurationConverter.convert(durationAsString);
		} catch (MESDurationConverter.MESDurationParseExeption exeption) {
			throw new MESRuntimeException(exeption);
		}

		// Units are tried from largest to smallest, so the coarsest exact unit wins. For 90
		// minutes, days and hours are not whole but minutes are, giving e.crDurM(90L); 2 hours
		// gives e.crDurH(2L).
		if (duration.canConvertToLongWithoutLoss(TimeUnit.DAYS)) {
			return VARIABLE_NAME_FOR_SUPPORT + ".crDurD(" + duration.convertToLong(TimeUnit.DAYS) + "L)";
		}
		if (duration.canConvertToLongWithoutLoss(TimeUnit.HOURS)) {
			return VARIABLE_NAME_FOR_SUPPORT + ".crDurH(" + duration.convertToLong(TimeUnit.HOURS) + "L)";
		}
		if (duration.canConvertToLongWithoutLoss(TimeUnit.MINUTES)) {
			return VARIABLE_NAME_FOR_SUPPORT + ".crDurM(" + duration.convertToLong(TimeUnit.MINUTES) + "L)";
		}
		if (duration.canConvertToLongWithoutLoss(TimeUnit.SECONDS)) {
			return VARIABLE_NAME_FOR_SUPPORT + ".crDurS(" + duration.convertToLong(TimeUnit.SECONDS) + "L)";
		}

		//ms:
		return VARIABLE_NAME_FOR_SUPPORT + ".crDur(" + MESDuration.toLong(duration) + "L)";
	}

	private String translateTimeStamp(String timeStampAsString) {

		// Fields are read back with Calendar.get, so they reflect the time zone of the calendar
		// that TimeStampParser returns.
		Calendar calendar = TimeStampParser.parseCalendar(timeStampAsString);

		StringBuilder translation = new StringBuilder();

		translation.append(VARIABLE_NAME_FOR_SUPPORT).append(".crTS");

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);    // 0 = JANUARY...
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// as literal string:
		translation.append("(").append(Integer.toString(year));
		// The month is appended as the Calendar value without adding one, so March is emitted as
		// 2.
		translation.append(",").append(Integer.toString(month));
		translation.append(",").append(Integer.toString(day));

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);

		// fraction specified:
		if ((hour != 0) || (minute != 0) || (second != 0) || (millisecond != 0)) {
			// Trailing time parts are emitted only as far as they are non-zero. 14:30:00.000
			// appends ",14,30", while midnight appends nothing, leaving only year, month and day.
			// Seconds appear only if seconds or milliseconds are non-zero, and milliseconds only
			// if they themselves are non-zero.
			translation.append(",").append(Integer.toString(hour));
			translation.append(",").append(Integer.toString(minute));
		}

		// fraction specified:
		if ((second != 0) || (millisecond != 0)) {
			translation.append(",").append(Integer.toString(second));
		}

		// fraction specified:
		if (millisecond != 0) {
			translation.append(",").append(Integer.toString(millisecond));
		}

		translation.append(")");

		return translation.toString();
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - -   boolean - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private String translateLogicalAndOperator(IAnnotatedSyntaxTree op) {

		// The infix operator is passed unconditionally, so "&&" is used unless the result type is
		// nullable. The output has no spaces or added parentheses, for example "a&&b".
		return translateBinaryOperator(op, "&&", "and");
	}

	private String translateLogicalOrOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, "||", "or");
	}

	private String translateLogicalNotOperator(IAnnotatedSyntaxTree op) {

		// Passing true makes the plain form "!(x)". The operand is wrapped unless its text is
		// already fully enclosed in one pair of parentheses.
		return translateUnaryOperator(op, "!", "not", true);
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - -  comparison - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private static final Set<Class<?>> CAN_USE_PNUTS_OPERATOR_ARITH = new ArraySet<Class<?>>();

	static {
		// - - - - - Comparison and Arithmetic operations - - - - -
		// the Pnuts infix operators are only used if both operands are of one of
		// the listed types, otherwise the EvaluationSupport functions (eq, le ...) are used.

		// - - - - - Arithmetic operations - - - - -
		CAN_USE_PNUTS_OPERATOR_ARITH.add(String.class);
		// Arithmetic infix operators are allowed only for String, Float and Double. Long or
		// Integer operands therefore always go through helpers, so long plus long becomes
		// e.add(a,b).
		CAN_USE_PNUTS_OPERATOR_ARITH.add(Float.class);
		CAN_USE_PNUTS_OPERATOR_ARITH.add(Double.class);
	}

	private static final Set<Class<?>> CAN_USE_PNUTS_OPERATOR_COMP = new ArraySet<Class<?>>();

	static {
		// - - - - - Comparison operations - - - - -
		CAN_USE_PNUTS_OPERATOR_COMP.add(Long.class);
		// Comparison, unlike arithmetic, also allows Long and Integer, so comparing two
		// non-nullable longs can emit "a<b".
		CAN_USE_PNUTS_OPERATOR_COMP.add(Integer.class);
		CAN_USE_PNUTS_OPERATOR_COMP.add(String.class);
		CAN_USE_PNUTS_OPERATOR_COMP.add(Float.class);
		CAN_USE_PNUTS_OPERATOR_COMP.add(Double.class);
	}

	private String translateEqualOperator(IAnnotatedSyntaxTree op) {

		// Each operand type only has to be in the set, so mixed types such as Long == Double still
		// get "=="; an operand type outside the set makes pnutsOperatorBinary return null and
		// forces e.eq(a,b).
		return translateBinaryOperator(op, pnutsOperatorBinary(op, "==", CAN_USE_PNUTS_OPERATOR_COMP), "eq");
	}

	private String translateNotEqualOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "!=", CAN_USE_PNUTS_OPERATOR_COMP), "neq");
	}

	private String translateLessThanOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "<", CAN_USE_PNUTS_OPERATOR_COMP), "le");
	}

	private String translateLessThanEqualOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "<=", CAN_USE_PNUTS_OPERATOR_COMP), "leq");
	}

	private String translateGreaterThanOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, ">", CAN_USE_PNUTS_OPERATOR_COMP), "gr");
	}

	private String translateGreaterThanEqualOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, ">=", CAN_USE_PNUTS_OPERATOR_COMP), "geq");
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - -  arithmetic  - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private String translateArithAddOperator(IAnnotatedSyntaxTree op) {

		// the expression may be String concatenation (if one operand is a String), so we have to
		// check which operands are involved.
		return translateBinaryOperator(op, pnutsOperatorBinary(op, "+", CAN_USE_PNUTS_OPERATOR_ARITH), "add");
	}

	private String translateArithSubOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "-", CAN_USE_PNUTS_OPERATOR_ARITH), "sub");
	}

	private String translateArithMulOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "*", CAN_USE_PNUTS_OPERATOR_ARITH), "mul");
	}

	private String translateArithDivOperator(IAnnotatedSyntaxTree op) {

		return translateBinaryOperator(op, pnutsOperatorBinary(op, "/", CAN_USE_PNUTS_OPERATOR_ARITH), "div");
	}

	private String translateArithNegOperator(IAnnotatedSyntaxTree op) {

		// Passing false means the plain form puts "-" straight before the operand text, such as
		// "-x"; the helper form always wraps it, as in e.neg(x).
		return translateUnaryOperator(op, pnutsOperatorUnary(op, "-", CAN_USE_PNUTS_OPERATOR_ARITH), "neg", false);
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - Helper methods for operators - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private static String pnutsOperatorBinary(IAnnotatedSyntaxTree op, String pnutsOp, Collection<Class<?>> typesThatCanUsePnutsOp) {

		IExpressionTypeDescriptor leftTypeDescriptor = OTIUtil.Operand.LEFT.getTypeDescriptor(op);

		IExpressionTypeDescriptor rightTypeDescriptor = OTIUtil.Operand.RIGHT.getTypeDescriptor(op);

		// Both operand types must be members of the set. A null return is the signal that makes
		// the caller fall back to the helper function.
		if (typesThatCanUsePnutsOp.contains(leftTypeDescriptor.getType()) && typesThatCanUsePnutsOp.contains(rightTypeDescriptor.getType())) {
			return pnutsOp;
		} else {
			return null;
		}

	}

	private static String pnutsOperatorUnary(IAnnotatedSyntaxTree op, String pnutsOp, Collection<Class<?>> typesThatCanUsePnutsOp) {

		IExpressionTypeDescriptor unaryTypeDescriptor = OTIUtil.Operand.UNARY.getTypeDescriptor(op);

		if (typesThatCanUsePnutsOp.contains(unaryTypeDescriptor.getType())) {
			return pnutsOp;
		} else {
			return null;
		}
	}

	private String translateBinaryOperator(IAnnotatedSyntaxTree op, String pnutsOp, String evalSupportOp) {

		// Both operands are translated recursively, left first, before the form is chosen, so the
		// choice of form does not affect how the operands are translated.
		String left = translateSubTree(OTIUtil.Operand.LEFT.getSubTree(op));

		String right = translateSubTree(OTIUtil.Operand.RIGHT.getSubTree(op));

		// A nullable result forces the helper call even when the operand types allow the infix
		// operator, because the plain form is only chosen when both conditions hold.
		if (!hasNullableResult(op) && (pnutsOp != null)) {
			// avoid function call to EvaluationSupport code,
			// use Pnuts infix operator
			StringBuilder translation = new StringBuilder();

			translation.append(left).append(pnutsOp).append(right);

			return translation.toString();
		} else {
			// use EvaluationSupport code!
			StringBuilder translation = new StringBuilder();

			translation.append(VARIABLE_NAME_FOR_SUPPORT).append(".").append(evalSupportOp);

			translation.append("(").append(left).append(",").append(right).append(")");

			return translation.toString();
		}
	}

	private boolean hasNullableResult(IAnnotatedSyntaxTree op) {

		// Checks the type descriptor of the operator node itself, not those of its operands.
		return op.getTypeDescriptor().isNullable();
	}

	private String translateUnaryOperator(IAnnotatedSyntaxTree op, String pnutsOp, String evalSupportOp, boolean encloseOperandInParenthesis) {

		String operand = translateSubTree(OTIUtil.Operand.UNARY.getSubTree(op));

		if (!hasNullableResult(op) && (pnutsOp != null)) {
			// avoid function call to EvaluationSupport code,
			// use Pnuts prefix operator
			StringBuilder translation = new StringBuilder();
			translation.append(pnutsOp);
			// The caller's flag decides here whether parentheses may be added around the operand.
			addOperandInParenthesis(translation, operand, encloseOperandInParenthesis);
			return translation.toString();
		} else {
			// use EvaluationSupport code!
			StringBuilder translation = new StringBuilder();
			translation.append(VARIABLE_NAME_FOR_SUPPORT).append(".").append(evalSupportOp);
			// The helper form always requests parentheses, which also serve as the call's argument
			// list, as in e.neg(x) or e.not(x).
			addOperandInParenthesis(translation, operand, true);
			return translation.toString();
		}

	}

	private void addOperandInParenthesis(StringBuilder translation, String operand, boolean encloseOperandInParenthesis) {
		// When wrapping is requested but the operand is already fully enclosed, as with "(a+b)",
		// it is appended unchanged so that no doubled parentheses appear.
		if (encloseOperandInParenthesis) {
			// Skips adding parentheses when the whole operand text is already enclosed in one
			// matching pair of parentheses.
			if (! isEnclosedInParentheses(operand)) {
					translation.append("(").append(operand).append(")");
			} else {
				translation.append(operand);
			}
		} else {
			translation.append(operand);
		}
	}

	/**
	 * Fully enclosed means that the first "(" is only matched by the final ")". For example
	 * "(a)+(b)" starts and ends with parentheses, but depth drops back to zero at its first ")",
	 * so the result is false; "((a)+(b))" gives true.
	 */
	private static boolean isEnclosedInParentheses(String text) {
		if (!(text.startsWith("(") && text.endsWith(")"))) {
			return false;
		}
		int depth = 0;
		boolean inString = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString) {
				if (c == '\\') {
					// Skips the character after a backslash inside a string, so an escaped quote
					// does not end the string and parentheses inside strings are never counted.
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '(') {
				depth++;
			} else if ((c == ')') && (--depth == 0) && (i < text.length() - 1)) {
				return false;
			}
		}
		// Reached when depth never returned to zero before the final character.
		return true;
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - Parentheses - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private String translateParentheses(IAnnotatedSyntaxTree parentheses) {

		// The source parentheses are kept in the output around the translated child at index 0,
		// which matters because the infix forms add no grouping of their own.
		String inner = translateChild(parentheses, 0);

		return "(" + inner + ")";
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - Function call - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/** translates the child of the root at the given index. */
	protected String translateChild(IAnnotatedSyntaxTree root, int childIndex) {
		// Protected so that subclasses can recurse into children of nodes they translate
		// themselves.
		return translateSubTree(root.getChild(childIndex));
	}

	protected String translateFunctionCall(IAnnotatedSyntaxTree functionCall) {

		// Arguments are translated before the descriptor lookup, so an unknown function still
		// translates all of its arguments and only then throws.
		List<String> arguments = translateFunctionArguments(functionCall);

		IExpressionFunctionDescriptor functionDescriptor = getFunctionDescriptor(functionCall);

		if (functionDescriptor == null) {
			throw new MESRuntimeException("Unknown function " + functionCall.getText());
		}

		// The descriptor's own translator builds the final call text from the already translated
		// argument strings.
		return functionDescriptor.getTranslator().translateFunctionCall(functionDescriptor, arguments);
	}

	/**
	 * Returning null for an unrecognised call makes translateFunctionCall throw
	 * MESRuntimeException naming the call text.
	 */
	protected abstract IExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree functionCall);

	private List<String> translateFunctionArguments(IAnnotatedSyntaxTree functionCall) {
		// Argument positions are numbered from 1 through argumentCount inclusive, as the loop
		// below expects from AbstractFunctionCallError; with zero arguments the list stays empty.
		int argumentCount = AbstractFunctionCallError.getArgumentCount(functionCall);
		List<String> arguments = new ArrayList<>(argumentCount);

		for (int i = 1; i <= argumentCount; i++) {
			arguments.add(translateSubTree(AbstractFunctionCallError.getArgumentSubTree(functionCall, i)));
		}
		return arguments;
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - Variables / Data - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	protected abstract String translateReference(IAnnotatedSyntaxTree reference);

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - Specific translation - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	protected String translateSubTreeWithSpecificTokenType(IAnnotatedSyntaxTree subTree) {

		// subclasses call this method for token types they do not handle
		throw new MESRuntimeException("Unexpected specific token " + subTree.getText() + " / type " + subTree.getType());
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - Errors - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private List<IExpressionRecognitionError> errors = new ArrayList<IExpressionRecognitionError>();

	/**
	 * Errors go into one list owned by this instance; nothing in this class removes entries, so
	 * they accumulate across successive run calls.
	 */
	protected void reportError(IExpressionRecognitionError error) {
		errors.add(error);
	}

	protected void reportErrors(List<? extends IExpressionRecognitionError> errorsToAdd) {
		errors.addAll(errorsToAdd);
	}

	@Override
	public List<IExpressionRecognitionError> getErrors() {
		// Returns a read-only view backed by the live list, so errors reported afterwards also
		// show through it.
		return Collections.unmodifiableList(errors);
	}

	@Override
	public boolean hasErrors() {
		// True as soon as any error has been reported on this instance since it was created.
		return !errors.isEmpty();
	}
}
