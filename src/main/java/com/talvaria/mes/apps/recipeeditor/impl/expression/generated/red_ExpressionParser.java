/*
 * Parses a token stream into CommonTree syntax trees for a small expression language: boolean
 * logic, comparisons, arithmetic, literals, path-like references, function calls, and a PROVIDED
 * THAT … REQUIRE … conditional form. Three public entry points start the descent, and each rule
 * method calls the next tighter-binding rule, from LOG_OR down to single operands, so nesting in
 * the tree follows operator precedence. Every rule builds its subtree through the shared adaptor
 * and returns it, with its first and last tokens, in a small return scope. Every rule catches its
 * own RecognitionException, reports it, skips ahead using the follow sets pushed by its callers,
 * and returns an error node, so a parse yields a tree rather than an exception. The follow stack
 * lives in the shared state, and each pushFollow must be matched by the pop that follows the call.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.generated;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.RewriteRuleSubtreeStream;
import org.antlr.runtime.tree.RewriteRuleTokenStream;
import org.antlr.runtime.tree.Tree;
import org.antlr.runtime.tree.TreeAdaptor;

public class red_ExpressionParser extends Parser {

	/**
	 * Display names indexed by token type, which getTokenNames supplies for error messages. Entry
	 * i must describe the constant whose value is i: tokenNames[30] is ID, and tokenNames[61] to
	 * [63] are the '(' , ')' and ',' literals that the rules match by the bare numbers 61, 62 and
	 * 63.
	 */
	public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "ARITH_ADD",
			"ARITH_DIV", "ARITH_MUL", "ARITH_NEG", "ARITH_POS", "ARITH_SUB", "BOOL_FALSE", "BOOL_TRUE", "CALL",
			"COMMENT", "COMP_EQ", "COMP_GEQ", "COMP_GR", "COMP_LE", "COMP_LEQ", "COMP_NEQ", "CONDITIONAL_RULE",
			"DECIMAL", "DURATION", "DURATION_SECTION_F", "ESC_SEQ_F", "EXPONENT_F", "FLOAT", "FLOATING_POINT_NUMBER_F",
			"FLOATING_POINT_NUMBER_WITH_EXP_F", "HEX_DIGIT_F", "ID", "INTEGER_NUMBER_F", "LOG_AND", "LOG_NOT",
			"LOG_OR", "LONG", "MEASURED_VALUE", "OCTAL_ESC_F", "PARENTHESES", "PROVIDED", "REF",
			"REF_LEVEL_INDICATOR", "REF_OUT_SEP", "REF_PART", "REF_RECIPE_ELEMENT", "REQUIRE", "STRING", "THAT",
			"TIME_STAMP", "TS_DATE_F", "TS_DAYS_F", "TS_HOURS_F", "TS_MILLIS_F", "TS_MINUTES_F", "TS_MONTH_F",
			"TS_SECONDS_F", "TS_TIME_F", "TS_YEAR_F", "UNICODE_ESC_F", "UNIT_OF_MEASURE_F", "WHITESPACE", "'('", "')'",
			"','" };
	/**
	 * The token stream reports -1 once input is exhausted; statement and conditionalRule match it
	 * to require that the whole input was used.
	 */
	public static final int EOF = -1;
	/**
	 * According to tokenNames, T__61, T__62 and T__63 are the literal tokens '(', ')' and ','. The
	 * rule methods compare against the raw numbers instead of these names.
	 */
	public static final int T__61 = 61;
	public static final int T__62 = 62;
	public static final int T__63 = 63;
	public static final int ARITH_ADD = 4;
	/**
	 * ARITH_DIV (5) and ARITH_MUL (6) are adjacent, and multiplicativeExpression relies on this
	 * with a single range test. ARITH_DIV also separates path elements inside reference.
	 */
	public static final int ARITH_DIV = 5;
	public static final int ARITH_MUL = 6;
	/**
	 * ARITH_NEG and ARITH_POS are never matched from input. unaryExpression creates them for a
	 * leading minus or plus, so a tree consumer can tell a sign from a binary ARITH_SUB or
	 * ARITH_ADD.
	 */
	public static final int ARITH_NEG = 7;
	public static final int ARITH_POS = 8;
	public static final int ARITH_SUB = 9;
	/**
	 * BOOL_FALSE (10) and BOOL_TRUE (11) must stay adjacent, because bool accepts the range
	 * between them.
	 */
	public static final int BOOL_FALSE = 10;
	public static final int BOOL_TRUE = 11;
	/**
	 * CALL is not expected in the input; functionCall uses it as the type of the node it builds
	 * from the function-name token.
	 */
	public static final int CALL = 12;
	public static final int COMMENT = 13;
	/**
	 * The six comparison types run without gaps from COMP_EQ (14) to COMP_NEQ (19).
	 * comparisonExpression and comparisonOperator test that range instead of each value, so a type
	 * numbered inside it would also be accepted as a comparison.
	 */
	public static final int COMP_EQ = 14;
	public static final int COMP_GEQ = 15;
	public static final int COMP_GR = 16;
	public static final int COMP_LE = 17;
	public static final int COMP_LEQ = 18;
	public static final int COMP_NEQ = 19;
	/**
	 * Only conditionalRule's rewrite produces this type, as the root over the precondition and
	 * rule trees.
	 */
	public static final int CONDITIONAL_RULE = 20;
	public static final int DECIMAL = 21;
	public static final int DURATION = 22;
	public static final int DURATION_SECTION_F = 23;
	public static final int ESC_SEQ_F = 24;
	public static final int EXPONENT_F = 25;
	public static final int FLOAT = 26;
	public static final int FLOATING_POINT_NUMBER_F = 27;
	public static final int FLOATING_POINT_NUMBER_WITH_EXP_F = 28;
	public static final int HEX_DIGIT_F = 29;
	public static final int ID = 30;
	public static final int INTEGER_NUMBER_F = 31;
	public static final int LOG_AND = 32;
	public static final int LOG_NOT = 33;
	public static final int LOG_OR = 34;
	public static final int LONG = 35;
	public static final int MEASURED_VALUE = 36;
	public static final int OCTAL_ESC_F = 37;
	/**
	 * The type of the node built from a '(' token, so grouping written in the source stays visible
	 * in the tree.
	 */
	public static final int PARENTHESES = 38;
	public static final int PROVIDED = 39;
	/**
	 * REF, and REF_RECIPE_ELEMENT below, are node types that reference and ref_path_elem build;
	 * the parser does not expect them as input tokens.
	 */
	public static final int REF = 40;
	public static final int REF_LEVEL_INDICATOR = 41;
	public static final int REF_OUT_SEP = 42;
	public static final int REF_PART = 43;
	public static final int REF_RECIPE_ELEMENT = 44;
	public static final int REQUIRE = 45;
	public static final int STRING = 46;
	public static final int THAT = 47;
	public static final int TIME_STAMP = 48;
	public static final int TS_DATE_F = 49;
	public static final int TS_DAYS_F = 50;
	public static final int TS_HOURS_F = 51;
	public static final int TS_MILLIS_F = 52;
	public static final int TS_MINUTES_F = 53;
	public static final int TS_MONTH_F = 54;
	public static final int TS_SECONDS_F = 55;
	public static final int TS_TIME_F = 56;
	public static final int TS_YEAR_F = 57;
	public static final int UNICODE_ESC_F = 58;
	public static final int UNIT_OF_MEASURE_F = 59;
	public static final int WHITESPACE = 60;

	// delegates
	public Parser[] getDelegates() {
		// No other parser is composed into this one, so the list is empty.
		return new Parser[] { };
	}

	public red_ExpressionParser(TokenStream input) {
		// A fresh shared state means the follow stack, error-recovery flag and error bookkeeping
		// start empty for this parser alone.
		this(input, new RecognizerSharedState());
	}

	/**
	 * Accepts an existing RecognizerSharedState, so several recognizers can share one follow stack
	 * and one set of error bookkeeping. A state that is already in use brings its current flags
	 * with it.
	 */
	public red_ExpressionParser(TokenStream input, RecognizerSharedState state) {
		super(input, state);
	}

	/**
	 * Builds every node and subtree. Each rule casts what the adaptor returns to CommonTree, so a
	 * replacement adaptor must create CommonTree nodes, or the rules fail with ClassCastException.
	 */
	protected TreeAdaptor adaptor = new CommonTreeAdaptor();

	/**
	 * Set this before calling a parse method. Each rule reads the field while it runs, so a change
	 * during a parse would mix node sources within one tree.
	 */
	public void setTreeAdaptor(TreeAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public TreeAdaptor getTreeAdaptor() {
		return adaptor;
	}

	/**
	 * Gives the error-reporting code in the base recognizer the display names, so messages show
	 * names such as LOG_OR instead of numbers.
	 */
	public String[] getTokenNames() {
		return red_ExpressionParser.tokenNames;
	}

	/**
	 * A fixed label for diagnostics only; nothing in this class opens or reads the file.
	 */
	public String getGrammarFileName() {
		return "e:\\workspaces\\PharmaSuite-10.2.0.x\\PC_MES\\apps\\recipeeditor/config/red_Expression.g";
	}

	/**
	 * Parses one complete expression. statement demands EOF afterwards, so trailing tokens are
	 * reported as a syntax error rather than ignored. Syntax errors do not reach the caller as the
	 * declared exception, because statement catches RecognitionException itself. To detect
	 * failure, callers must look for error nodes in the tree or check the recognizer's
	 * syntax-error count.
	 */
	public Tree parseStandardExpression() throws RecognitionException {
		return statement().getTree();
	}

	/**
	 * Parses the PROVIDED THAT … REQUIRE … form through EOF. It returns a CONDITIONAL_RULE tree
	 * whose first child is the precondition and whose second child is the rule.
	 */
	public Tree parseConditionalRule() throws RecognitionException {
		return conditionalRule().getTree();
	}

	/**
	 * Parses a single reference and does not match EOF, so tokens after a complete reference stay
	 * in the stream, unread and unreported. On success the returned tree is the REF node itself.
	 */
	public Tree parseReference() throws RecognitionException {
		return reference().getTree();
	}

	// Predicate hook for function calls; this parser accepts every identifier as a function name
	public boolean isKnownFunctionName(Token functionNameToken) {
		// The result controls every decision where ID may start an operand:
		// conditionalNotExpression, unaryExpression, atomicExpression and functionCall's argument
		// check all consult it, and atomicExpression tests it once more before calling
		// functionCall. A subclass that returns false for a token turns an ID there into a
		// no-viable-alternative error, because an ID has no other use in operands.
		return true;
	}

	/**
	 * Each rule returns a scope like this one. The inherited start and stop fields are the first
	 * and last tokens the rule consumed, and tree is the node the rule built; if the rule failed,
	 * tree is an error node.
	 */
	public static class statement_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "statement"
	// statement : expr EOF -> expr ;
	public final statement_return statement() throws RecognitionException {
		// Parses one expression and then requires EOF. The rewrite keeps only the expression
		// subtree, so for input LONG ARITH_ADD LONG the result is the ARITH_ADD node itself, with
		// no wrapper and no EOF node.
		final statement_return retval = new statement_return();
		// LT(1) is the first token this rule will consume. It anchors both the token range stored
		// on the tree and the start of an error node.
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token EOF2 = null;
		ParserRuleReturnScope expr1 = null;

		final CommonTree EOF2_tree = null;
		// Rewrite streams hold the matched tokens and subtrees until the rewrite after the match
		// arranges them. Anything collected but not named in the rewrite, such as the EOF token
		// here, is dropped from the tree.
		final RewriteRuleTokenStream stream_EOF = new RewriteRuleTokenStream(adaptor, "token EOF");
		final RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(adaptor, "rule expr");
		try {
			{
				// pushFollow records where parsing may resume if the called rule fails, and the
				// decrement of state._fsp right after the call pops that entry. The called rule
				// catches its own errors, so the pop also runs after a failure and the follow
				// stack stays balanced; every call site in this class keeps this pairing.
				pushFollow(red_ExpressionParser.FOLLOW_expr_in_statement303);
				expr1 = expr();

				state._fsp--;

				stream_expr.add(expr1.getTree());
				// match accepts EOF only at the end of the token stream. Any leftover token is
				// reported as a mismatch, so the whole input must form a single expression.
				EOF2 = (Token) match(input, red_ExpressionParser.EOF, red_ExpressionParser.FOLLOW_EOF_in_statement305);
				stream_EOF.add(EOF2);

				// AST REWRITE
				retval.tree = root_0;
				final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval", retval != null ? retval.getTree() : null);

				// Trees are built under a nil root, which acts as a list of children.
				// rulePostProcessing below replaces a list holding one child with that child, so
				// this rule adds no node of its own.
				root_0 = (CommonTree) adaptor.nil();
				// -> expr
				{
					adaptor.addChild(root_0, stream_expr.nextTree());

				}

				retval.tree = root_0;
			}

			// LT(-1) is the last token consumed and becomes the rule's stop token.
			// setTokenBoundaries then stores the start and stop token indexes on the tree, so a
			// node can be mapped back to its range in the source.
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			// Error path used by every rule. reportError records the problem, and recover skips
			// tokens until it reaches one in the follow sets pushed by the callers. errorNode then
			// replaces the failed subtree with a node covering the start token to the last
			// consumed one, so the caller keeps building instead of seeing an exception.
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "statement"

	public static class conditionalRule_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "conditionalRule"
	// conditionalRule : PROVIDED THAT precondition= expr REQUIRE rule= expr EOF -> ^( CONDITIONAL_RULE $precondition $rule) ;
	public final conditionalRule_return conditionalRule() throws RecognitionException {
		// Matches PROVIDED, THAT, the precondition expression, REQUIRE, the rule expression and
		// EOF, in that fixed order. The precondition ends at REQUIRE because no expression rule
		// accepts REQUIRE as an operator or an operand.
		final conditionalRule_return retval = new conditionalRule_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token PROVIDED3 = null;
		Token THAT4 = null;
		Token REQUIRE5 = null;
		Token EOF6 = null;
		ParserRuleReturnScope precondition = null;
		ParserRuleReturnScope rule = null;

		final CommonTree PROVIDED3_tree = null;
		final CommonTree THAT4_tree = null;
		final CommonTree REQUIRE5_tree = null;
		final CommonTree EOF6_tree = null;
		final RewriteRuleTokenStream stream_THAT = new RewriteRuleTokenStream(adaptor, "token THAT");
		final RewriteRuleTokenStream stream_PROVIDED = new RewriteRuleTokenStream(adaptor, "token PROVIDED");
		final RewriteRuleTokenStream stream_EOF = new RewriteRuleTokenStream(adaptor, "token EOF");
		final RewriteRuleTokenStream stream_REQUIRE = new RewriteRuleTokenStream(adaptor, "token REQUIRE");
		final RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(adaptor, "rule expr");
		try {
			{
				PROVIDED3 = (Token) match(input, red_ExpressionParser.PROVIDED, red_ExpressionParser.FOLLOW_PROVIDED_in_conditionalRule324);
				stream_PROVIDED.add(PROVIDED3);

				THAT4 = (Token) match(input, red_ExpressionParser.THAT, red_ExpressionParser.FOLLOW_THAT_in_conditionalRule326);
				stream_THAT.add(THAT4);

				pushFollow(red_ExpressionParser.FOLLOW_expr_in_conditionalRule330);
				// The precondition and the rule each keep their own return scope. Both also enter
				// stream_expr, but the rewrite reads them back through the separate labelled
				// streams.
				precondition = expr();

				state._fsp--;

				stream_expr.add(precondition.getTree());
				REQUIRE5 = (Token) match(input, red_ExpressionParser.REQUIRE, red_ExpressionParser.FOLLOW_REQUIRE_in_conditionalRule332);
				stream_REQUIRE.add(REQUIRE5);

				pushFollow(red_ExpressionParser.FOLLOW_expr_in_conditionalRule336);
				rule = expr();

				state._fsp--;

				stream_expr.add(rule.getTree());
				EOF6 = (Token) match(input, red_ExpressionParser.EOF, red_ExpressionParser.FOLLOW_EOF_in_conditionalRule338);
				stream_EOF.add(EOF6);

				// AST REWRITE
				retval.tree = root_0;
				// One stream per label keeps the two expressions apart, so the rewrite can place
				// each in a known position whatever shape either subtree has.
				final RewriteRuleSubtreeStream stream_rule = new RewriteRuleSubtreeStream(adaptor, "rule rule", rule != null ? rule.getTree() : null);
				final RewriteRuleSubtreeStream stream_precondition = new RewriteRuleSubtreeStream(adaptor, "rule precondition",
						precondition != null ? precondition.getTree() : null);
				final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval", retval != null ? retval.getTree() : null);

				root_0 = (CommonTree) adaptor.nil();
				// -> ^( CONDITIONAL_RULE $precondition $rule)
				{
					{
						CommonTree root_1 = (CommonTree) adaptor.nil();
						root_1 = (CommonTree) adaptor
								.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.CONDITIONAL_RULE, "CONDITIONAL_RULE"), root_1);

						// Child order is fixed: index 0 is the precondition and index 1 is the
						// rule. For PROVIDED THAT a REQUIRE b the result is (CONDITIONAL_RULE a
						// b).
						adaptor.addChild(root_1, stream_precondition.nextTree());
						adaptor.addChild(root_1, stream_rule.nextTree());

						adaptor.addChild(root_0, root_1);
					}

				}

				retval.tree = root_0;
			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "conditionalRule"

	public static class expr_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "expr"
	// expr : conditionalExpression ;
	public final expr_return expr() throws RecognitionException {
		// A pass-through layer that returns the conditionalExpression tree unchanged, because
		// rulePostProcessing unwraps the single-child nil root. statement, conditionalRule,
		// parenthesised operands and function arguments all enter the precedence chain through
		// this rule.
		final expr_return retval = new expr_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		conditionalExpression_return conditionalExpression7 = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_conditionalExpression_in_expr370);
				conditionalExpression7 = conditionalExpression();

				state._fsp--;

				adaptor.addChild(root_0, conditionalExpression7.getTree());

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "expr"

	public static class conditionalExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "conditionalExpression"
	// conditionalExpression : conditionalOrExpression ;
	public final conditionalExpression_return conditionalExpression() throws RecognitionException {
		// Another pass-through, to conditionalOrExpression; it adds no node and consumes no token
		// of its own.
		final conditionalExpression_return retval = new conditionalExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		conditionalOrExpression_return conditionalOrExpression8 = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_conditionalOrExpression_in_conditionalExpression381);
				conditionalOrExpression8 = conditionalOrExpression();

				state._fsp--;

				adaptor.addChild(root_0, conditionalOrExpression8.getTree());

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "conditionalExpression"

	public static class conditionalOrExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "conditionalOrExpression"
	// conditionalOrExpression : conditionalAndExpression ( LOG_OR ^ conditionalAndExpression )* ;
	public final conditionalOrExpression_return conditionalOrExpression() throws RecognitionException {
		// The binary operator with the lowest precedence. Each LOG_OR found after an operand
		// becomes the new root over everything built so far, and then the next operand is added,
		// which gives left association. For a LOG_OR b LOG_OR c the tree grows from (LOG_OR a b)
		// to (LOG_OR (LOG_OR a b) c).
		final conditionalOrExpression_return retval = new conditionalOrExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token LOG_OR10 = null;
		conditionalAndExpression_return conditionalAndExpression9 = null;

		conditionalAndExpression_return conditionalAndExpression11 = null;

		CommonTree LOG_OR10_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_conditionalAndExpression_in_conditionalOrExpression393);
				conditionalAndExpression9 = conditionalAndExpression();

				state._fsp--;

				adaptor.addChild(root_0, conditionalAndExpression9.getTree());
				// The loop continues only while the next token is LOG_OR. Any other token, such as
				// REQUIRE, ')' or EOF, ends the list and is left for the caller to match.
				loop1: while (true) {
					int alt1 = 2;
					final int LA1_0 = input.LA(1);

					if (LA1_0 == red_ExpressionParser.LOG_OR)
						alt1 = 1;

					switch (alt1) {
						case 1:
						{
							LOG_OR10 = (Token) match(input, red_ExpressionParser.LOG_OR, red_ExpressionParser.FOLLOW_LOG_OR_in_conditionalOrExpression397);
							LOG_OR10_tree = (CommonTree) adaptor.create(LOG_OR10);
							// becomeRoot makes the operator node the parent of the children
							// already in root_0, so the left operand is its first child before the
							// right one is added.
							root_0 = (CommonTree) adaptor.becomeRoot(LOG_OR10_tree, root_0);

							pushFollow(red_ExpressionParser.FOLLOW_conditionalAndExpression_in_conditionalOrExpression400);
							conditionalAndExpression11 = conditionalAndExpression();

							state._fsp--;

							// Added after becomeRoot, the right operand becomes the operator's
							// second child.
							adaptor.addChild(root_0, conditionalAndExpression11.getTree());

						}
							break;

						default:
							break loop1;
					}
				}

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "conditionalOrExpression"

	public static class conditionalAndExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "conditionalAndExpression"
	// conditionalAndExpression : conditionalNotExpression ( LOG_AND ^ conditionalNotExpression )* ;
	public final conditionalAndExpression_return conditionalAndExpression() throws RecognitionException {
		// The same left-associative loop as LOG_OR, one level tighter. Because LOG_OR's operands
		// are produced here, a LOG_OR b LOG_AND c parses as (LOG_OR a (LOG_AND b c)).
		final conditionalAndExpression_return retval = new conditionalAndExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token LOG_AND13 = null;
		conditionalNotExpression_return conditionalNotExpression12 = null;

		conditionalNotExpression_return conditionalNotExpression14 = null;

		CommonTree LOG_AND13_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_conditionalNotExpression_in_conditionalAndExpression418);
				conditionalNotExpression12 = conditionalNotExpression();

				state._fsp--;

				adaptor.addChild(root_0, conditionalNotExpression12.getTree());
				// A LOG_OR token ends this loop and returns control to conditionalOrExpression,
				// which is what gives LOG_AND its tighter binding.
				loop2: while (true) {
					int alt2 = 2;
					final int LA2_0 = input.LA(1);

					if (LA2_0 == red_ExpressionParser.LOG_AND)
						alt2 = 1;

					switch (alt2) {
						case 1:
						{
							LOG_AND13 =
									(Token) match(input, red_ExpressionParser.LOG_AND, red_ExpressionParser.FOLLOW_LOG_AND_in_conditionalAndExpression422);
							LOG_AND13_tree = (CommonTree) adaptor.create(LOG_AND13);
							root_0 = (CommonTree) adaptor.becomeRoot(LOG_AND13_tree, root_0);

							pushFollow(red_ExpressionParser.FOLLOW_conditionalNotExpression_in_conditionalAndExpression425);
							conditionalNotExpression14 = conditionalNotExpression();

							state._fsp--;

							adaptor.addChild(root_0, conditionalNotExpression14.getTree());

						}
							break;

						default:
							break loop2;
					}
				}

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "conditionalAndExpression"

	public static class conditionalNotExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "conditionalNotExpression"
	// conditionalNotExpression : ( comparisonExpression | LOG_NOT ^ comparisonExpression );
	public final conditionalNotExpression_return conditionalNotExpression() throws RecognitionException {
		// Chooses by the first token. Any token that can start an arithmetic operand, or an ID
		// that isKnownFunctionName accepts, leads to a plain comparison; LOG_NOT negates one whole
		// comparison. So LOG_NOT a COMP_EQ b yields (LOG_NOT (COMP_EQ a b)), while LOG_NOT a
		// LOG_AND b yields (LOG_AND (LOG_NOT a) b).
		final conditionalNotExpression_return retval = new conditionalNotExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token LOG_NOT16 = null;
		comparisonExpression_return comparisonExpression15 = null;

		comparisonExpression_return comparisonExpression17 = null;

		CommonTree LOG_NOT16_tree = null;

		try {
			int alt3 = 2;
			final int LA3_0 = input.LA(1);

			// 61 is the '(' token. The tokens listed are exactly those that unaryExpression
			// accepts first, apart from ID, which is tested separately with the predicate.
			if (LA3_0 == red_ExpressionParser.ARITH_ADD || LA3_0 == red_ExpressionParser.ARITH_SUB || LA3_0 == red_ExpressionParser.BOOL_FALSE
					|| LA3_0 == red_ExpressionParser.BOOL_TRUE || LA3_0 == red_ExpressionParser.DECIMAL || LA3_0 == red_ExpressionParser.DURATION
					|| LA3_0 == red_ExpressionParser.FLOAT || LA3_0 == red_ExpressionParser.LONG || LA3_0 == red_ExpressionParser.MEASURED_VALUE
					|| LA3_0 == red_ExpressionParser.REF_LEVEL_INDICATOR || LA3_0 == red_ExpressionParser.REF_PART
					|| LA3_0 == red_ExpressionParser.STRING || LA3_0 == red_ExpressionParser.TIME_STAMP || LA3_0 == 61)
				alt3 = 1;
			else if (LA3_0 == red_ExpressionParser.ID && isKnownFunctionName(input.LT(1)))
				alt3 = 1;

			else if (LA3_0 == red_ExpressionParser.LOG_NOT)
				alt3 = 2;

			else {
				// No expression can begin with this token, for example ')' or an ID that the
				// predicate rejects. The exception goes to this rule's catch, which reports it and
				// returns an error node.
				final NoViableAltException nvae = new NoViableAltException("", 3, 0, input);

				throw nvae;
			}
			switch (alt3) {
				case 1:
				{
					root_0 = (CommonTree) adaptor.nil();

					pushFollow(red_ExpressionParser.FOLLOW_comparisonExpression_in_conditionalNotExpression443);
					comparisonExpression15 = comparisonExpression();

					state._fsp--;

					adaptor.addChild(root_0, comparisonExpression15.getTree());

				}
					break;
				case 2:
				{
					root_0 = (CommonTree) adaptor.nil();

					// The operand after LOG_NOT must start with an arithmetic operand, so a second
					// LOG_NOT directly after the first is rejected further down; double negation
					// has to be written with parentheses.
					LOG_NOT16 = (Token) match(input, red_ExpressionParser.LOG_NOT, red_ExpressionParser.FOLLOW_LOG_NOT_in_conditionalNotExpression451);
					LOG_NOT16_tree = (CommonTree) adaptor.create(LOG_NOT16);
					root_0 = (CommonTree) adaptor.becomeRoot(LOG_NOT16_tree, root_0);

					pushFollow(red_ExpressionParser.FOLLOW_comparisonExpression_in_conditionalNotExpression454);
					comparisonExpression17 = comparisonExpression();

					state._fsp--;

					adaptor.addChild(root_0, comparisonExpression17.getTree());

				}
					break;

			}
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "conditionalNotExpression"

	public static class comparisonExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "comparisonExpression"
	// comparisonExpression : arithmeticExpression ( comparisonOperator ^ arithmeticExpression )* ;
	public final comparisonExpression_return comparisonExpression() throws RecognitionException {
		// Parses arithmetic operands joined by comparison operators. The loop allows chains, which
		// associate to the left, so a COMP_LE b COMP_LE c becomes (COMP_LE (COMP_LE a b) c), not a
		// range test.
		final comparisonExpression_return retval = new comparisonExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		ParserRuleReturnScope arithmeticExpression18 = null;
		comparisonOperator_return comparisonOperator19 = null;

		ParserRuleReturnScope arithmeticExpression20 = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_arithmeticExpression_in_comparisonExpression468);
				arithmeticExpression18 = arithmeticExpression();

				state._fsp--;

				adaptor.addChild(root_0, arithmeticExpression18.getTree());
				loop4: while (true) {
					int alt4 = 2;
					final int LA4_0 = input.LA(1);

					// Range test over types 14 to 19, which covers all six comparison operators.
					if (LA4_0 >= red_ExpressionParser.COMP_EQ && LA4_0 <= red_ExpressionParser.COMP_NEQ)
						alt4 = 1;

					switch (alt4) {
						case 1:
						{
							pushFollow(red_ExpressionParser.FOLLOW_comparisonOperator_in_comparisonExpression471);
							comparisonOperator19 = comparisonOperator();

							state._fsp--;

							// comparisonOperator returns a single token node, which becomes the
							// root over the left operand already in root_0.
							root_0 = (CommonTree) adaptor.becomeRoot(comparisonOperator19.getTree(), root_0);
							pushFollow(red_ExpressionParser.FOLLOW_arithmeticExpression_in_comparisonExpression474);
							arithmeticExpression20 = arithmeticExpression();

							state._fsp--;

							adaptor.addChild(root_0, arithmeticExpression20.getTree());

						}
							break;

						default:
							break loop4;
					}
				}

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "comparisonExpression"

	public static class comparisonOperator_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "comparisonOperator"
	// comparisonOperator : ( COMP_EQ | COMP_GR | COMP_LE | COMP_NEQ | COMP_GEQ | COMP_LEQ );
	public final comparisonOperator_return comparisonOperator() throws RecognitionException {
		// Accepts one token whose type lies in the comparison range and returns it as a single
		// node. The node keeps the token's own type and text, so the kind of comparison is read
		// from the node type.
		final comparisonOperator_return retval = new comparisonOperator_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token set21 = null;

		final CommonTree set21_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				set21 = input.LT(1);
				// Tests the type before consuming, so a mismatch leaves the stream where it was
				// and recovery starts from the offending token.
				if (input.LA(1) < red_ExpressionParser.COMP_EQ || input.LA(1) > red_ExpressionParser.COMP_NEQ) {
					throw new MismatchedSetException(null, input);
				}
				input.consume();
				adaptor.addChild(root_0, (CommonTree) adaptor.create(set21));
				// Clearing the recovery flag after a successful match lets the next error be
				// reported instead of being suppressed as part of the previous one.
				state.errorRecovery = false;

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "comparisonOperator"

	public static class arithmeticExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "arithmeticExpression"
	// arithmeticExpression : additiveExpression ;
	public final arithmeticExpression_return arithmeticExpression() throws RecognitionException {
		// A pass-through to additiveExpression, so a comparison receives the additive tree
		// directly as its operand.
		final arithmeticExpression_return retval = new arithmeticExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		ParserRuleReturnScope additiveExpression22 = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_additiveExpression_in_arithmeticExpression515);
				additiveExpression22 = additiveExpression();

				state._fsp--;

				adaptor.addChild(root_0, additiveExpression22.getTree());

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "arithmeticExpression"

	public static class additiveExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "additiveExpression"
	// additiveExpression : multiplicativeExpression ( ( ( ARITH_ADD ^| ARITH_SUB ^) ) multiplicativeExpression )* ;
	public final additiveExpression_return additiveExpression() throws RecognitionException {
		// Left-associative ARITH_ADD and ARITH_SUB over multiplicative operands: a ARITH_SUB b
		// ARITH_ADD c yields (ARITH_ADD (ARITH_SUB a b) c). A sign after an operator is handled by
		// unaryExpression, so a ARITH_SUB ARITH_SUB b gives (ARITH_SUB a (ARITH_NEG b)).
		final additiveExpression_return retval = new additiveExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token ARITH_ADD24 = null;
		Token ARITH_SUB25 = null;
		ParserRuleReturnScope multiplicativeExpression23 = null;
		ParserRuleReturnScope multiplicativeExpression26 = null;

		CommonTree ARITH_ADD24_tree = null;
		CommonTree ARITH_SUB25_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_multiplicativeExpression_in_additiveExpression527);
				multiplicativeExpression23 = multiplicativeExpression();

				state._fsp--;

				adaptor.addChild(root_0, multiplicativeExpression23.getTree());
				loop6: while (true) {
					int alt6 = 2;
					final int LA6_0 = input.LA(1);

					// After a complete operand, ARITH_ADD or ARITH_SUB is always read as a binary
					// operator here. It counts as a sign only at the start of an operand.
					if (LA6_0 == red_ExpressionParser.ARITH_ADD || LA6_0 == red_ExpressionParser.ARITH_SUB)
						alt6 = 1;

					switch (alt6) {
						case 1:
						{
							{
								// Chooses which of the two operator tokens to match. Either way
								// the matched token becomes the new root over the left side.
								int alt5 = 2;
								final int LA5_0 = input.LA(1);

								if (LA5_0 == red_ExpressionParser.ARITH_ADD)
									alt5 = 1;
								else if (LA5_0 == red_ExpressionParser.ARITH_SUB)
									alt5 = 2;
								else {
									final NoViableAltException nvae = new NoViableAltException("", 5, 0, input);

									throw nvae;
								}
								switch (alt5) {
									case 1:
									{
										ARITH_ADD24 = (Token) match(input, red_ExpressionParser.ARITH_ADD, red_ExpressionParser.FOLLOW_ARITH_ADD_in_additiveExpression532);
										ARITH_ADD24_tree = (CommonTree) adaptor.create(ARITH_ADD24);
										root_0 = (CommonTree) adaptor.becomeRoot(ARITH_ADD24_tree, root_0);

									}
										break;
									case 2:
									{
										ARITH_SUB25 = (Token) match(input, red_ExpressionParser.ARITH_SUB, red_ExpressionParser.FOLLOW_ARITH_SUB_in_additiveExpression535);
										ARITH_SUB25_tree = (CommonTree) adaptor.create(ARITH_SUB25);
										root_0 = (CommonTree) adaptor.becomeRoot(ARITH_SUB25_tree, root_0);

									}
										break;

								}

							}

							pushFollow(red_ExpressionParser.FOLLOW_multiplicativeExpression_in_additiveExpression539);
							multiplicativeExpression26 = multiplicativeExpression();

							state._fsp--;

							adaptor.addChild(root_0, multiplicativeExpression26.getTree());

						}
							break;

						default:
							break loop6;
					}
				}

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "additiveExpression"

	public static class multiplicativeExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "multiplicativeExpression"
	// multiplicativeExpression : unaryExpression ( ( ( ARITH_MUL ^| ARITH_DIV ^) ) unaryExpression )* ;
	public final multiplicativeExpression_return multiplicativeExpression() throws RecognitionException {
		// The same left-associative scheme for ARITH_MUL and ARITH_DIV over unary operands.
		// Because additive operands come from here, these bind tighter: a ARITH_ADD b ARITH_MUL c
		// yields (ARITH_ADD a (ARITH_MUL b c)).
		final multiplicativeExpression_return retval = new multiplicativeExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token ARITH_MUL28 = null;
		Token ARITH_DIV29 = null;
		ParserRuleReturnScope unaryExpression27 = null;
		ParserRuleReturnScope unaryExpression30 = null;

		CommonTree ARITH_MUL28_tree = null;
		CommonTree ARITH_DIV29_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				pushFollow(red_ExpressionParser.FOLLOW_unaryExpression_in_multiplicativeExpression556);
				unaryExpression27 = unaryExpression();

				state._fsp--;

				adaptor.addChild(root_0, unaryExpression27.getTree());
				loop8: while (true) {
					int alt8 = 2;
					final int LA8_0 = input.LA(1);

					// Range test over types 5 and 6, which are ARITH_DIV and ARITH_MUL.
					if (LA8_0 >= red_ExpressionParser.ARITH_DIV && LA8_0 <= red_ExpressionParser.ARITH_MUL)
						alt8 = 1;

					switch (alt8) {
						case 1:
						{
							{
								int alt7 = 2;
								final int LA7_0 = input.LA(1);

								if (LA7_0 == red_ExpressionParser.ARITH_MUL)
									alt7 = 1;
								else if (LA7_0 == red_ExpressionParser.ARITH_DIV)
									alt7 = 2;
								else {
									final NoViableAltException nvae = new NoViableAltException("", 7, 0, input);

									throw nvae;
								}
								switch (alt7) {
									case 1:
									{
										ARITH_MUL28 =
												(Token) match(input, red_ExpressionParser.ARITH_MUL, red_ExpressionParser.FOLLOW_ARITH_MUL_in_multiplicativeExpression561);
										ARITH_MUL28_tree = (CommonTree) adaptor.create(ARITH_MUL28);
										root_0 = (CommonTree) adaptor.becomeRoot(ARITH_MUL28_tree, root_0);

									}
										break;
									case 2:
									{
										ARITH_DIV29 =
												(Token) match(input, red_ExpressionParser.ARITH_DIV, red_ExpressionParser.FOLLOW_ARITH_DIV_in_multiplicativeExpression564);
										ARITH_DIV29_tree = (CommonTree) adaptor.create(ARITH_DIV29);
										root_0 = (CommonTree) adaptor.becomeRoot(ARITH_DIV29_tree, root_0);

									}
										break;

								}

							}

							pushFollow(red_ExpressionParser.FOLLOW_unaryExpression_in_multiplicativeExpression568);
							unaryExpression30 = unaryExpression();

							state._fsp--;

							adaptor.addChild(root_0, unaryExpression30.getTree());

						}
							break;

						default:
							break loop8;
					}
				}

			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "multiplicativeExpression"

	public static class unaryExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "unaryExpression"
	// unaryExpression : ( ARITH_ADD atomicExpression -> ^( ARITH_POS atomicExpression ) | ARITH_SUB atomicExpression -> ^( ARITH_NEG atomicExpression ) | atomicExpression );
	public final unaryExpression_return unaryExpression() throws RecognitionException {
		// A leading ARITH_ADD or ARITH_SUB applies to one atomic operand only and is rewritten to
		// an ARITH_POS or ARITH_NEG node, dropping the sign token itself. Because the operand is
		// atomic, the sign binds tighter than multiplication: ARITH_SUB a ARITH_MUL b gives
		// (ARITH_MUL (ARITH_NEG a) b). Two signs in a row fail, because atomicExpression does not
		// accept a sign.
		final unaryExpression_return retval = new unaryExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token ARITH_ADD31 = null;
		Token ARITH_SUB33 = null;
		ParserRuleReturnScope atomicExpression32 = null;
		ParserRuleReturnScope atomicExpression34 = null;
		ParserRuleReturnScope atomicExpression35 = null;

		final CommonTree ARITH_ADD31_tree = null;
		final CommonTree ARITH_SUB33_tree = null;
		final RewriteRuleTokenStream stream_ARITH_SUB = new RewriteRuleTokenStream(adaptor, "token ARITH_SUB");
		final RewriteRuleTokenStream stream_ARITH_ADD = new RewriteRuleTokenStream(adaptor, "token ARITH_ADD");
		final RewriteRuleSubtreeStream stream_atomicExpression = new RewriteRuleSubtreeStream(adaptor, "rule atomicExpression");
		try {
			int alt9 = 3;
			// All tokens other than a sign lead to alternative 3; the separate case groups all
			// produce the same result.
			switch (input.LA(1)) {
				case red_ExpressionParser.ARITH_ADD:
					alt9 = 1;
				break;
				case red_ExpressionParser.ARITH_SUB:
					alt9 = 2;
				break;
				case red_ExpressionParser.MEASURED_VALUE:
				case red_ExpressionParser.REF_LEVEL_INDICATOR:
				case red_ExpressionParser.REF_PART:
					alt9 = 3;
				break;
				case 61:
					alt9 = 3;
				break;
				// ID counts as an operand only if isKnownFunctionName accepts it, because an ID
				// here can only begin a function call.
				case red_ExpressionParser.ID:
					if (isKnownFunctionName(input.LT(1)))
						alt9 = 3;
					else {
						final NoViableAltException nvae = new NoViableAltException("", 9, 0, input);

						throw nvae;
					}
				break;
				case red_ExpressionParser.BOOL_FALSE:
				case red_ExpressionParser.BOOL_TRUE:
					alt9 = 3;
				break;
				case red_ExpressionParser.STRING:
					alt9 = 3;
				break;
				case red_ExpressionParser.TIME_STAMP:
					alt9 = 3;
				break;
				case red_ExpressionParser.DURATION:
					alt9 = 3;
				break;
				case red_ExpressionParser.DECIMAL:
				case red_ExpressionParser.FLOAT:
				case red_ExpressionParser.LONG:
					alt9 = 3;
				break;
				default:
					final NoViableAltException nvae = new NoViableAltException("", 9, 0, input);

					throw nvae;
			}

			switch (alt9) {
				case 1:
				{
					ARITH_ADD31 = (Token) match(input, red_ExpressionParser.ARITH_ADD, red_ExpressionParser.FOLLOW_ARITH_ADD_in_unaryExpression584);
					stream_ARITH_ADD.add(ARITH_ADD31);

					pushFollow(red_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression586);
					atomicExpression32 = atomicExpression();

					state._fsp--;

					// The operand is stored in the stream and taken out again by the rewrite as
					// the only child of the sign node.
					stream_atomicExpression.add(atomicExpression32.getTree());

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( ARITH_POS atomicExpression )
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							// The ARITH_POS node is created from a type and fixed text, not from
							// an input token. Its token range is set afterwards by
							// setTokenBoundaries, from the rule's start and stop tokens.
							root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.ARITH_POS, "ARITH_POS"),
									root_1);

							adaptor.addChild(root_1, stream_atomicExpression.nextTree());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 2:
				{
					ARITH_SUB33 = (Token) match(input, red_ExpressionParser.ARITH_SUB, red_ExpressionParser.FOLLOW_ARITH_SUB_in_unaryExpression601);
					stream_ARITH_SUB.add(ARITH_SUB33);

					pushFollow(red_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression603);
					atomicExpression34 = atomicExpression();

					state._fsp--;

					stream_atomicExpression.add(atomicExpression34.getTree());

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( ARITH_NEG atomicExpression )
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.ARITH_NEG, "ARITH_NEG"),
									root_1);

							adaptor.addChild(root_1, stream_atomicExpression.nextTree());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 3:
				{
					root_0 = (CommonTree) adaptor.nil();

					pushFollow(red_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression618);
					atomicExpression35 = atomicExpression();

					state._fsp--;

					adaptor.addChild(root_0, atomicExpression35.getTree());

				}
					break;

			}
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "unaryExpression"

	public static class atomicExpression_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "atomicExpression"
	// atomicExpression : ( '(' expr ')' -> ^( PARENTHESES[ '(' ] expr ) | reference | {...}? functionCall | number | bool | STRING | TIME_STAMP | DURATION | MEASURED_VALUE );
	public final atomicExpression_return atomicExpression() throws RecognitionException {
		// Dispatches on the first token to one of nine operand forms, and only ID depends on
		// isKnownFunctionName. STRING, TIME_STAMP, DURATION and MEASURED_VALUE become leaf nodes
		// carrying the token as lexed. Numbers and booleans go through their own rules,
		// REF_LEVEL_INDICATOR or REF_PART starts a reference, and '(' starts a parenthesised
		// expression.
		final atomicExpression_return retval = new atomicExpression_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token char_literal36 = null;
		Token char_literal38 = null;
		Token STRING42 = null;
		Token TIME_STAMP43 = null;
		Token DURATION44 = null;
		Token MEASURED_VALUE45 = null;
		ParserRuleReturnScope expr37 = null;
		ParserRuleReturnScope reference39 = null;
		ParserRuleReturnScope functionCall40 = null;
		ParserRuleReturnScope number41 = null;
		ParserRuleReturnScope bool46 = null;

		final CommonTree char_literal36_tree = null;
		final CommonTree char_literal38_tree = null;
		CommonTree STRING42_tree = null;
		CommonTree TIME_STAMP43_tree = null;
		CommonTree DURATION44_tree = null;
		CommonTree MEASURED_VALUE45_tree = null;
		final RewriteRuleTokenStream stream_62 = new RewriteRuleTokenStream(adaptor, "token 62");
		final RewriteRuleTokenStream stream_61 = new RewriteRuleTokenStream(adaptor, "token 61");
		final RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(adaptor, "rule expr");
		try {
			int alt10 = 9;
			switch (input.LA(1)) {
				case 61:
					alt10 = 1;
				break;
				case red_ExpressionParser.REF_LEVEL_INDICATOR:
				case red_ExpressionParser.REF_PART:
					alt10 = 2;
				break;
				case red_ExpressionParser.ID:
					if (isKnownFunctionName(input.LT(1)))
						alt10 = 3;
					else {
						final NoViableAltException nvae = new NoViableAltException("", 10, 0, input);

						throw nvae;
					}
				break;
				case red_ExpressionParser.DECIMAL:
				case red_ExpressionParser.FLOAT:
				case red_ExpressionParser.LONG:
					alt10 = 4;
				break;
				case red_ExpressionParser.BOOL_FALSE:
				case red_ExpressionParser.BOOL_TRUE:
					alt10 = 5;
				break;
				case red_ExpressionParser.STRING:
					alt10 = 6;
				break;
				case red_ExpressionParser.TIME_STAMP:
					alt10 = 7;
				break;
				case red_ExpressionParser.DURATION:
					alt10 = 8;
				break;
				case red_ExpressionParser.MEASURED_VALUE:
					alt10 = 9;
				break;
				default:
					final NoViableAltException nvae = new NoViableAltException("", 10, 0, input);

					throw nvae;
			}

			switch (alt10) {
				case 1:
				{
					// Parenthesised form: '(' (61), a full expr, then ')' (62). Inside the
					// brackets the whole precedence chain starts again, so LOG_OR, LOG_NOT and
					// comparisons are allowed within one operand.
					char_literal36 = (Token) match(input, 61, red_ExpressionParser.FOLLOW_61_in_atomicExpression636);
					stream_61.add(char_literal36);

					pushFollow(red_ExpressionParser.FOLLOW_expr_in_atomicExpression638);
					expr37 = expr();

					state._fsp--;

					stream_expr.add(expr37.getTree());
					char_literal38 = (Token) match(input, 62, red_ExpressionParser.FOLLOW_62_in_atomicExpression640);
					stream_62.add(char_literal38);

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( PARENTHESES[ '(' ] expr )
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							// The PARENTHESES node is built from the '(' token and keeps its text
							// and position. So (a ARITH_ADD b) stays in the tree as (PARENTHESES
							// (ARITH_ADD a b)) instead of merging into the surrounding operator
							// tree.
							root_1 = (CommonTree) adaptor.becomeRoot(
									(CommonTree) adaptor.create(red_ExpressionParser.PARENTHESES, char_literal36), root_1);

							adaptor.addChild(root_1, stream_expr.nextTree());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 2:
				{
					root_0 = (CommonTree) adaptor.nil();

					pushFollow(red_ExpressionParser.FOLLOW_reference_in_atomicExpression656);
					reference39 = reference();

					state._fsp--;

					adaptor.addChild(root_0, reference39.getTree());

				}
					break;
				case 3:
				{
					root_0 = (CommonTree) adaptor.nil();

					// The predicate is tested again just before functionCall is entered. If it
					// fails now, a FailedPredicateException is raised, and this rule's catch
					// handles it like any other syntax error.
					if (!isKnownFunctionName(input.LT(1)))
						throw new FailedPredicateException(input, "atomicExpression", "isKnownFunctionName(input.LT(1))");
					pushFollow(red_ExpressionParser.FOLLOW_functionCall_in_atomicExpression667);
					functionCall40 = functionCall();

					state._fsp--;

					adaptor.addChild(root_0, functionCall40.getTree());

				}
					break;
				case 4:
				{
					root_0 = (CommonTree) adaptor.nil();

					pushFollow(red_ExpressionParser.FOLLOW_number_in_atomicExpression674);
					number41 = number();

					state._fsp--;

					adaptor.addChild(root_0, number41.getTree());

				}
					break;
				case 5:
				{
					root_0 = (CommonTree) adaptor.nil();

					pushFollow(red_ExpressionParser.FOLLOW_bool_in_atomicExpression681);
					bool46 = bool();

					state._fsp--;

					adaptor.addChild(root_0, bool46.getTree());

				}
					break;
				case 6:
				{
					root_0 = (CommonTree) adaptor.nil();

					STRING42 = (Token) match(input, red_ExpressionParser.STRING, red_ExpressionParser.FOLLOW_STRING_in_atomicExpression688);
					// A leaf node made from the token itself, keeping type STRING and the lexed
					// text; no unquoting or conversion takes place here.
					STRING42_tree = (CommonTree) adaptor.create(STRING42);
					adaptor.addChild(root_0, STRING42_tree);

				}
					break;
				case 7:
				{
					root_0 = (CommonTree) adaptor.nil();

					TIME_STAMP43 = (Token) match(input, red_ExpressionParser.TIME_STAMP,
							red_ExpressionParser.FOLLOW_TIME_STAMP_in_atomicExpression695);
					TIME_STAMP43_tree = (CommonTree) adaptor.create(TIME_STAMP43);
					adaptor.addChild(root_0, TIME_STAMP43_tree);

				}
					break;
				case 8:
				{
					root_0 = (CommonTree) adaptor.nil();

					DURATION44 = (Token) match(input, red_ExpressionParser.DURATION, red_ExpressionParser.FOLLOW_DURATION_in_atomicExpression702);
					DURATION44_tree = (CommonTree) adaptor.create(DURATION44);
					adaptor.addChild(root_0, DURATION44_tree);

				}
					break;
				case 9:
				{
					root_0 = (CommonTree) adaptor.nil();

					MEASURED_VALUE45 =
							(Token) match(input, red_ExpressionParser.MEASURED_VALUE, red_ExpressionParser.FOLLOW_MEASURED_VALUE_in_atomicExpression709);
					MEASURED_VALUE45_tree = (CommonTree) adaptor.create(MEASURED_VALUE45);
					adaptor.addChild(root_0, MEASURED_VALUE45_tree);

				}
					break;

			}
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "atomicExpression"

	public static class number_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "number"
	// number : ( DECIMAL | LONG | FLOAT );
	public final number_return number() throws RecognitionException {
		// Accepts one DECIMAL, LONG or FLOAT token and returns it as a leaf. The node type still
		// shows which of the three it was, and the text is not converted into a value here.
		final number_return retval = new number_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token set47 = null;

		final CommonTree set47_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				set47 = input.LT(1);
				if (input.LA(1) == red_ExpressionParser.DECIMAL || input.LA(1) == red_ExpressionParser.FLOAT || input.LA(1) == red_ExpressionParser.LONG) {
					input.consume();
					adaptor.addChild(root_0, (CommonTree) adaptor.create(set47));
					state.errorRecovery = false;
				} else {
					final MismatchedSetException mse = new MismatchedSetException(null, input);
					throw mse;
				}
			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "number"

	public static class bool_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "bool"
	// bool : ( BOOL_FALSE | BOOL_TRUE );
	public final bool_return bool() throws RecognitionException {
		// Accepts BOOL_FALSE or BOOL_TRUE with a range test over types 10 and 11, and returns the
		// token as a leaf.
		final bool_return retval = new bool_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token set48 = null;

		final CommonTree set48_tree = null;

		try {
			{
				root_0 = (CommonTree) adaptor.nil();

				set48 = input.LT(1);
				if (input.LA(1) >= red_ExpressionParser.BOOL_FALSE && input.LA(1) <= red_ExpressionParser.BOOL_TRUE) {
					input.consume();
					adaptor.addChild(root_0, (CommonTree) adaptor.create(set48));
					state.errorRecovery = false;
				} else {
					final MismatchedSetException mse = new MismatchedSetException(null, input);
					throw mse;
				}
			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "bool"

	public static class reference_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "reference"
	// reference : ( elem1= ref_path_elem REF_OUT_SEP out= REF_PART -> ^( REF $elem1 $out) | elem1= ref_path_elem ARITH_DIV elem2= ref_path_elem REF_OUT_SEP out= REF_PART -> ^( REF $elem1 $elem2 $out) | elem1= ref_path_elem ARITH_DIV elem2= ref_path_elem ARITH_DIV elem3= ref_path_elem REF_OUT_SEP out= REF_PART -> ^( REF $elem1 $elem2 $elem3 $out) );
	public final reference_return reference() throws RecognitionException {
		// Recognizes one, two or three path elements separated by ARITH_DIV, followed by
		// REF_OUT_SEP and a final REF_PART, and builds (REF elem1 [elem2 [elem3]] out). Each
		// element is one or two tokens long, so choosing the alternative takes deep lookahead: the
		// nested tests below examine up to six tokens before consuming any.
		final reference_return retval = new reference_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token REF_OUT_SEP50 = null;
		Token REF_PART51 = null;
		Token ARITH_DIV54 = null;
		Token REF_OUT_SEP56 = null;
		Token REF_PART57 = null;
		Token ARITH_DIV60 = null;
		Token ARITH_DIV62 = null;
		Token REF_OUT_SEP64 = null;
		Token REF_PART65 = null;
		ParserRuleReturnScope ref_path_elem49 = null;
		ParserRuleReturnScope ref_path_elem52 = null;
		ParserRuleReturnScope ref_path_elem53 = null;
		final ParserRuleReturnScope ref_path_elem55 = null;
		ParserRuleReturnScope ref_path_elem58 = null;
		ParserRuleReturnScope ref_path_elem59 = null;
		ParserRuleReturnScope ref_path_elem61 = null;
		final ParserRuleReturnScope ref_path_elem63 = null;

		final CommonTree REF_OUT_SEP50_tree = null;
		final CommonTree REF_PART51_tree = null;
		final CommonTree ARITH_DIV54_tree = null;
		final CommonTree REF_OUT_SEP56_tree = null;
		final CommonTree REF_PART57_tree = null;
		final CommonTree ARITH_DIV60_tree = null;
		final CommonTree ARITH_DIV62_tree = null;
		final CommonTree REF_OUT_SEP64_tree = null;
		final CommonTree REF_PART65_tree = null;
		final RewriteRuleTokenStream stream_REF_OUT_SEP = new RewriteRuleTokenStream(adaptor, "token REF_OUT_SEP");
		final RewriteRuleTokenStream stream_REF_PART = new RewriteRuleTokenStream(adaptor, "token REF_PART");
		final RewriteRuleTokenStream stream_ARITH_DIV = new RewriteRuleTokenStream(adaptor, "token ARITH_DIV");
		final RewriteRuleSubtreeStream stream_ref_path_elem = new RewriteRuleSubtreeStream(adaptor, "rule ref_path_elem");
		try {
			int alt11 = 3;
			final int LA11_0 = input.LA(1);

			// Prediction walks through the first two elements. After each one, REF_OUT_SEP settles
			// the element count, while ARITH_DIV means another element follows. For example,
			// REF_LEVEL_INDICATOR REF_PART ARITH_DIV REF_PART REF_OUT_SEP REF_PART finds
			// REF_OUT_SEP at LA(5) and picks alternative 2. The third element is not inspected
			// here.
			if (LA11_0 == red_ExpressionParser.REF_LEVEL_INDICATOR)
				if (input.LA(2) == red_ExpressionParser.REF_PART) {
					final int LA11_6 = input.LA(3);

					if (LA11_6 == red_ExpressionParser.REF_OUT_SEP)
						alt11 = 1;
					else if (LA11_6 == red_ExpressionParser.ARITH_DIV) {
						final int LA11_8 = input.LA(4);

						if (LA11_8 == red_ExpressionParser.REF_LEVEL_INDICATOR)
							if (input.LA(5) == red_ExpressionParser.REF_PART) {
								final int LA11_11 = input.LA(6);

								if (LA11_11 == red_ExpressionParser.REF_OUT_SEP)
									alt11 = 2;
								else if (LA11_11 == red_ExpressionParser.ARITH_DIV)
									alt11 = 3;
								else {
									// To report a failed prediction, the stream is marked and then
									// advanced past the tokens already checked, so the exception
									// records the offending token, here LA(6). In each such branch
									// the number of tokens consumed is one less than the lookahead
									// depth that failed. The rewind in finally returns to the
									// first token of the reference before the catch starts
									// recovery.
									final int nvaeMark = input.mark();
									try {
										for (int nvaeConsume = 0; nvaeConsume < 5; nvaeConsume++)
											input.consume();

										final NoViableAltException nvae = new NoViableAltException("", 11, 8, input);

										throw nvae;
									} finally {
										input.rewind(nvaeMark);
									}
								}
							} else {
								final int nvaeMark = input.mark();
								try {
									for (int nvaeConsume = 0; nvaeConsume < 4; nvaeConsume++)
										input.consume();

									final NoViableAltException nvae = new NoViableAltException("", 11, 6, input);

									throw nvae;
								} finally {
									input.rewind(nvaeMark);
								}
							}

						else if (LA11_8 == red_ExpressionParser.REF_PART)
							if (input.LA(5) == red_ExpressionParser.REF_OUT_SEP)
								alt11 = 2;
							else if (input.LA(5) == red_ExpressionParser.ARITH_DIV)
								alt11 = 3;
							else {
								final int nvaeMark = input.mark();
								try {
									for (int nvaeConsume = 0; nvaeConsume < 4; nvaeConsume++)
										input.consume();

									final NoViableAltException nvae = new NoViableAltException("", 11, 7, input);

									throw nvae;
								} finally {
									input.rewind(nvaeMark);
								}
							}

						else {
							final int nvaeMark = input.mark();
							try {
								for (int nvaeConsume = 0; nvaeConsume < 3; nvaeConsume++)
									input.consume();

								final NoViableAltException nvae = new NoViableAltException("", 11, 5, input);

								throw nvae;
							} finally {
								input.rewind(nvaeMark);
							}
						}
					} else {
						final int nvaeMark = input.mark();
						try {
							for (int nvaeConsume = 0; nvaeConsume < 2; nvaeConsume++)
								input.consume();

							final NoViableAltException nvae = new NoViableAltException("", 11, 3, input);

							throw nvae;
						} finally {
							input.rewind(nvaeMark);
						}
					}
				} else {
					// A REF_LEVEL_INDICATOR must be followed by REF_PART; otherwise the exception
					// points at LA(2).
					final int nvaeMark = input.mark();
					try {
						input.consume();
						final NoViableAltException nvae = new NoViableAltException("", 11, 1, input);

						throw nvae;
					} finally {
						input.rewind(nvaeMark);
					}
				}

			else if (LA11_0 == red_ExpressionParser.REF_PART)
				if (input.LA(2) == red_ExpressionParser.REF_OUT_SEP)
					alt11 = 1;
				else if (input.LA(2) == red_ExpressionParser.ARITH_DIV) {
					// Without a level indicator the first element is a single token, so the same
					// checks happen one position earlier: ARITH_DIV at LA(2) and the second
					// element from LA(3).
					final int LA11_5 = input.LA(3);

					if (LA11_5 == red_ExpressionParser.REF_LEVEL_INDICATOR)
						if (input.LA(4) == red_ExpressionParser.REF_PART) {
							final int LA11_10 = input.LA(5);

							if (LA11_10 == red_ExpressionParser.REF_OUT_SEP)
								alt11 = 2;
							else if (LA11_10 == red_ExpressionParser.ARITH_DIV)
								alt11 = 3;
							else {
								final int nvaeMark = input.mark();
								try {
									for (int nvaeConsume = 0; nvaeConsume < 4; nvaeConsume++)
										input.consume();

									final NoViableAltException nvae = new NoViableAltException("", 11, 8, input);

									throw nvae;
								} finally {
									input.rewind(nvaeMark);
								}
							}
						} else {
							final int nvaeMark = input.mark();
							try {
								for (int nvaeConsume = 0; nvaeConsume < 3; nvaeConsume++)
									input.consume();

								final NoViableAltException nvae = new NoViableAltException("", 11, 6, input);

								throw nvae;
							} finally {
								input.rewind(nvaeMark);
							}
						}

					else if (LA11_5 == red_ExpressionParser.REF_PART)
						if (input.LA(4) == red_ExpressionParser.REF_OUT_SEP)
							alt11 = 2;
						else if (input.LA(4) == red_ExpressionParser.ARITH_DIV)
							alt11 = 3;
						else {
							final int nvaeMark = input.mark();
							try {
								for (int nvaeConsume = 0; nvaeConsume < 3; nvaeConsume++)
									input.consume();

								final NoViableAltException nvae = new NoViableAltException("", 11, 7, input);

								throw nvae;
							} finally {
								input.rewind(nvaeMark);
							}
						}

					else {
						final int nvaeMark = input.mark();
						try {
							for (int nvaeConsume = 0; nvaeConsume < 2; nvaeConsume++)
								input.consume();

							final NoViableAltException nvae = new NoViableAltException("", 11, 5, input);

							throw nvae;
						} finally {
							input.rewind(nvaeMark);
						}
					}
				} else {
					final int nvaeMark = input.mark();
					try {
						input.consume();
						final NoViableAltException nvae = new NoViableAltException("", 11, 2, input);

						throw nvae;
					} finally {
						input.rewind(nvaeMark);
					}
				}

			else {
				// The first token is neither REF_LEVEL_INDICATOR nor REF_PART, so no reference can
				// start here.
				final NoViableAltException nvae = new NoViableAltException("", 11, 0, input);

				throw nvae;
			}
			switch (alt11) {
				case 1:
				{
					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference802);
					ref_path_elem49 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem49.getTree());
					// Prediction looked only as far as REF_OUT_SEP, so the final REF_PART is first
					// checked by this match. The same holds in the other two alternatives.
					REF_OUT_SEP50 = (Token) match(input, red_ExpressionParser.REF_OUT_SEP, red_ExpressionParser.FOLLOW_REF_OUT_SEP_in_reference804);
					stream_REF_OUT_SEP.add(REF_OUT_SEP50);

					REF_PART51 = (Token) match(input, red_ExpressionParser.REF_PART, red_ExpressionParser.FOLLOW_REF_PART_in_reference808);
					stream_REF_PART.add(REF_PART51);

					// AST REWRITE
					retval.tree = root_0;
					// stream_np holds the REF_PART after REF_OUT_SEP, the $out label. In all three
					// alternatives it is added last, after the path elements.
					final RewriteRuleTokenStream stream_np = new RewriteRuleTokenStream(adaptor, "token out", REF_PART51);
					final RewriteRuleSubtreeStream stream_elem1 = new RewriteRuleSubtreeStream(adaptor, "rule elem1",
							ref_path_elem49 != null ? ref_path_elem49.getTree() : null);
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( REF $elem1 $out)
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.REF, "REF"), root_1);

							// For one element the result is (REF (REF_RECIPE_ELEMENT …) out), with
							// two children.
							adaptor.addChild(root_1, stream_elem1.nextTree());
							adaptor.addChild(root_1, stream_np.nextNode());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 2:
				{
					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference853);
					ref_path_elem52 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem52.getTree());
					ARITH_DIV54 = (Token) match(input, red_ExpressionParser.ARITH_DIV, red_ExpressionParser.FOLLOW_ARITH_DIV_in_reference855);
					stream_ARITH_DIV.add(ARITH_DIV54);

					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference859);
					ref_path_elem53 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem53.getTree());
					REF_OUT_SEP56 = (Token) match(input, red_ExpressionParser.REF_OUT_SEP, red_ExpressionParser.FOLLOW_REF_OUT_SEP_in_reference861);
					stream_REF_OUT_SEP.add(REF_OUT_SEP56);

					REF_PART57 = (Token) match(input, red_ExpressionParser.REF_PART, red_ExpressionParser.FOLLOW_REF_PART_in_reference865);
					stream_REF_PART.add(REF_PART57);

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleTokenStream stream_np = new RewriteRuleTokenStream(adaptor, "token out", REF_PART57);
					final RewriteRuleSubtreeStream stream_elem2 = new RewriteRuleSubtreeStream(adaptor, "rule elem2",
							ref_path_elem53 != null ? ref_path_elem53.getTree() : null);
					final RewriteRuleSubtreeStream stream_elem1 = new RewriteRuleSubtreeStream(adaptor, "rule elem1",
							ref_path_elem52 != null ? ref_path_elem52.getTree() : null);
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( REF $elem1 $elem2 $out)
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.REF, "REF"), root_1);

							// The elements are added in source order, before out, giving three
							// children for two elements.
							adaptor.addChild(root_1, stream_elem1.nextTree());
							adaptor.addChild(root_1, stream_elem2.nextTree());
							adaptor.addChild(root_1, stream_np.nextNode());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 3:
				{
					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference889);
					ref_path_elem58 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem58.getTree());
					ARITH_DIV60 = (Token) match(input, red_ExpressionParser.ARITH_DIV, red_ExpressionParser.FOLLOW_ARITH_DIV_in_reference891);
					stream_ARITH_DIV.add(ARITH_DIV60);

					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference895);
					ref_path_elem59 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem59.getTree());
					ARITH_DIV62 = (Token) match(input, red_ExpressionParser.ARITH_DIV, red_ExpressionParser.FOLLOW_ARITH_DIV_in_reference897);
					stream_ARITH_DIV.add(ARITH_DIV62);

					pushFollow(red_ExpressionParser.FOLLOW_ref_path_elem_in_reference901);
					ref_path_elem61 = ref_path_elem();

					state._fsp--;

					stream_ref_path_elem.add(ref_path_elem61.getTree());
					REF_OUT_SEP64 = (Token) match(input, red_ExpressionParser.REF_OUT_SEP, red_ExpressionParser.FOLLOW_REF_OUT_SEP_in_reference903);
					stream_REF_OUT_SEP.add(REF_OUT_SEP64);

					REF_PART65 = (Token) match(input, red_ExpressionParser.REF_PART, red_ExpressionParser.FOLLOW_REF_PART_in_reference907);
					stream_REF_PART.add(REF_PART65);

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleTokenStream stream_np = new RewriteRuleTokenStream(adaptor, "token out", REF_PART65);
					final RewriteRuleSubtreeStream stream_elem2 = new RewriteRuleSubtreeStream(adaptor, "rule elem2",
							ref_path_elem59 != null ? ref_path_elem59.getTree() : null);
					final RewriteRuleSubtreeStream stream_elem1 = new RewriteRuleSubtreeStream(adaptor, "rule elem1",
							ref_path_elem58 != null ? ref_path_elem58.getTree() : null);
					final RewriteRuleSubtreeStream stream_elem3 = new RewriteRuleSubtreeStream(adaptor, "rule elem3",
							ref_path_elem61 != null ? ref_path_elem61.getTree() : null);
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( REF $elem1 $elem2 $elem3 $out)
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.REF, "REF"), root_1);

							// With three elements REF has four children. Across the alternatives
							// the count runs from two to four, the last child is the output part,
							// and the ones before it form the path.
							adaptor.addChild(root_1, stream_elem1.nextTree());
							adaptor.addChild(root_1, stream_elem2.nextTree());
							adaptor.addChild(root_1, stream_elem3.nextTree());
							adaptor.addChild(root_1, stream_np.nextNode());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;

			}
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "reference"

	public static class ref_path_elem_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "ref_path_elem"
	// ref_path_elem : ( lq= REF_LEVEL_INDICATOR np= REF_PART -> ^( REF_RECIPE_ELEMENT $lq $np) | np= REF_PART -> ^( REF_RECIPE_ELEMENT $np) );
	public final ref_path_elem_return ref_path_elem() throws RecognitionException {
		// One path element: an optional REF_LEVEL_INDICATOR followed by REF_PART, always wrapped
		// in a REF_RECIPE_ELEMENT node. The node has two children, indicator first, when the
		// indicator is present, and one child otherwise, so the child count tells the two forms
		// apart.
		final ref_path_elem_return retval = new ref_path_elem_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token REF_LEVEL_INDICATOR66 = null;
		Token REF_PART67 = null;
		Token REF_PART68 = null;

		final CommonTree REF_LEVEL_INDICATOR66_tree = null;
		final CommonTree REF_PART67_tree = null;
		final CommonTree REF_PART68_tree = null;
		final RewriteRuleTokenStream stream_REF_PART = new RewriteRuleTokenStream(adaptor, "token REF_PART");
		final RewriteRuleTokenStream stream_REF_LEVEL_INDICATOR = new RewriteRuleTokenStream(adaptor, "token REF_LEVEL_INDICATOR");
		try {
			int alt12 = 2;
			final int LA12_0 = input.LA(1);

			// A single token decides, because the indicator can only appear first.
			if (LA12_0 == red_ExpressionParser.REF_LEVEL_INDICATOR)
				alt12 = 1;
			else if (LA12_0 == red_ExpressionParser.REF_PART)
				alt12 = 2;
			else {
				final NoViableAltException nvae = new NoViableAltException("", 12, 0, input);

				throw nvae;
			}
			switch (alt12) {
				case 1:
				{
					REF_LEVEL_INDICATOR66 = (Token) match(input, red_ExpressionParser.REF_LEVEL_INDICATOR,
							red_ExpressionParser.FOLLOW_REF_LEVEL_INDICATOR_in_ref_path_elem941);
					stream_REF_LEVEL_INDICATOR.add(REF_LEVEL_INDICATOR66);

					REF_PART67 = (Token) match(input, red_ExpressionParser.REF_PART, red_ExpressionParser.FOLLOW_REF_PART_in_ref_path_elem945);
					stream_REF_PART.add(REF_PART67);

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleTokenStream stream_np = new RewriteRuleTokenStream(adaptor, "token np", REF_PART67);
					final RewriteRuleTokenStream stream_lq = new RewriteRuleTokenStream(adaptor, "token lq", REF_LEVEL_INDICATOR66);
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( REF_RECIPE_ELEMENT $lq $np)
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor
									.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.REF_RECIPE_ELEMENT, "REF_RECIPE_ELEMENT"), root_1);

							adaptor.addChild(root_1, stream_lq.nextNode());
							adaptor.addChild(root_1, stream_np.nextNode());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;
				case 2:
				{
					REF_PART68 = (Token) match(input, red_ExpressionParser.REF_PART, red_ExpressionParser.FOLLOW_REF_PART_in_ref_path_elem988);
					stream_REF_PART.add(REF_PART68);

					// AST REWRITE
					retval.tree = root_0;
					final RewriteRuleTokenStream stream_np = new RewriteRuleTokenStream(adaptor, "token np", REF_PART68);
					final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
							retval != null ? retval.getTree() : null);

					root_0 = (CommonTree) adaptor.nil();
					// -> ^( REF_RECIPE_ELEMENT $np)
					{
						{
							CommonTree root_1 = (CommonTree) adaptor.nil();
							root_1 = (CommonTree) adaptor
									.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.REF_RECIPE_ELEMENT, "REF_RECIPE_ELEMENT"), root_1);

							adaptor.addChild(root_1, stream_np.nextNode());

							adaptor.addChild(root_0, root_1);
						}

					}

					retval.tree = root_0;
				}
					break;

			}
			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "ref_path_elem"

	public static class functionCall_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "functionCall"
	// functionCall : ID '(' ( functionArguments )? ')' -> ^( CALL[$ID] '(' ( functionArguments )? ')' ) ;
	public final functionCall_return functionCall() throws RecognitionException {
		// Matches ID, '(', optional arguments and ')', and builds a CALL node from the ID token so
		// the node keeps the function name as its text. The bracket tokens stay as children around
		// the arguments: ID '(' LONG ',' LONG ')' yields (CALL '(' LONG LONG ')'), and an empty
		// call yields (CALL '(' ')').
		final functionCall_return retval = new functionCall_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token ID69 = null;
		Token char_literal70 = null;
		Token char_literal72 = null;
		ParserRuleReturnScope functionArguments71 = null;

		final CommonTree ID69_tree = null;
		final CommonTree char_literal70_tree = null;
		final CommonTree char_literal72_tree = null;
		final RewriteRuleTokenStream stream_ID = new RewriteRuleTokenStream(adaptor, "token ID");
		final RewriteRuleTokenStream stream_62 = new RewriteRuleTokenStream(adaptor, "token 62");
		final RewriteRuleTokenStream stream_61 = new RewriteRuleTokenStream(adaptor, "token 61");
		final RewriteRuleSubtreeStream stream_functionArguments = new RewriteRuleSubtreeStream(adaptor, "rule functionArguments");
		try {
			{
				// The ID is matched first, and the '(' that must follow is what makes it a call.
				ID69 = (Token) match(input, red_ExpressionParser.ID, red_ExpressionParser.FOLLOW_ID_in_functionCall1010);
				stream_ID.add(ID69);

				char_literal70 = (Token) match(input, 61, red_ExpressionParser.FOLLOW_61_in_functionCall1012);
				stream_61.add(char_literal70);

				int alt13 = 2;
				final int LA13_0 = input.LA(1);

				// Arguments are parsed only when the next token can start an expression: the same
				// set as in conditionalNotExpression, plus LOG_NOT. Otherwise, for example at ')',
				// the argument list is skipped and ')' must come next.
				if (LA13_0 == red_ExpressionParser.MEASURED_VALUE
						|| LA13_0 == red_ExpressionParser.REF_LEVEL_INDICATOR || LA13_0 == red_ExpressionParser.REF_PART || LA13_0 == 61)
					alt13 = 1;
				else if (LA13_0 == red_ExpressionParser.ID && isKnownFunctionName(input.LT(1)))
					alt13 = 1;

				else if (LA13_0 == red_ExpressionParser.ARITH_ADD || LA13_0 == red_ExpressionParser.ARITH_SUB
						|| LA13_0 == red_ExpressionParser.BOOL_FALSE || LA13_0 == red_ExpressionParser.BOOL_TRUE
						|| LA13_0 == red_ExpressionParser.DECIMAL || LA13_0 == red_ExpressionParser.DURATION
						|| LA13_0 == red_ExpressionParser.FLOAT || LA13_0 == red_ExpressionParser.LOG_NOT
						|| LA13_0 == red_ExpressionParser.LONG || LA13_0 == red_ExpressionParser.STRING
						|| LA13_0 == red_ExpressionParser.TIME_STAMP)
					alt13 = 1;
				switch (alt13) {
					case 1:
					{
						pushFollow(red_ExpressionParser.FOLLOW_functionArguments_in_functionCall1014);
						functionArguments71 = functionArguments();

						state._fsp--;

						stream_functionArguments.add(functionArguments71.getTree());
					}
						break;

				}

				char_literal72 = (Token) match(input, 62, red_ExpressionParser.FOLLOW_62_in_functionCall1017);
				stream_62.add(char_literal72);

				// AST REWRITE
				retval.tree = root_0;
				final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
						retval != null ? retval.getTree() : null);

				root_0 = (CommonTree) adaptor.nil();
				// -> ^( CALL[$ID] '(' ( functionArguments )? ')' )
				{
					{
						CommonTree root_1 = (CommonTree) adaptor.nil();
						// Creating CALL from ID69 copies that token's text and position into a
						// node whose type is CALL.
						root_1 = (CommonTree) adaptor.becomeRoot((CommonTree) adaptor.create(red_ExpressionParser.CALL, ID69), root_1);

						adaptor.addChild(root_1, stream_61.nextNode());
						// The argument result is either a single expression or a rootless list.
						// Adding it places each argument directly under CALL, between the '(' and
						// ')' nodes.
						if (stream_functionArguments.hasNext())
							adaptor.addChild(root_1, stream_functionArguments.nextTree());

						stream_functionArguments.reset();
						adaptor.addChild(root_1, stream_62.nextNode());

						adaptor.addChild(root_0, root_1);
					}

				}

				retval.tree = root_0;
			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "functionCall"

	public static class functionArguments_return extends ParserRuleReturnScope {
		CommonTree tree;

		public CommonTree getTree() {
			return tree;
		}
	}

	// $ANTLR start "functionArguments"
	// functionArguments : expr ( ',' expr )* -> ( expr )* ;
	public final functionArguments_return functionArguments() throws RecognitionException {
		// Parses one or more expressions separated by ',' (63) and returns them as a flat list in
		// source order, without the separators. With one argument rulePostProcessing returns that
		// expression itself; with several, a nil root holds them, and the caller's addChild
		// splices them in.
		final functionArguments_return retval = new functionArguments_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token char_literal74 = null;
		ParserRuleReturnScope expr73 = null;
		ParserRuleReturnScope expr75 = null;

		final CommonTree char_literal74_tree = null;
		final RewriteRuleTokenStream stream_63 = new RewriteRuleTokenStream(adaptor, "token 63");
		final RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(adaptor, "rule expr");
		try {
			{
				pushFollow(red_ExpressionParser.FOLLOW_expr_in_functionArguments1040);
				expr73 = expr();

				state._fsp--;

				stream_expr.add(expr73.getTree());
				loop14: while (true) {
					int alt14 = 2;
					final int LA14_0 = input.LA(1);

					// The loop continues while the next token is ','. A trailing comma fails,
					// because another expr is then required before ')'.
					if (LA14_0 == 63)
						alt14 = 1;

					switch (alt14) {
						case 1:
						{
							char_literal74 = (Token) match(input, 63, red_ExpressionParser.FOLLOW_63_in_functionArguments1043);
							stream_63.add(char_literal74);

							pushFollow(red_ExpressionParser.FOLLOW_expr_in_functionArguments1045);
							expr75 = expr();

							state._fsp--;

							stream_expr.add(expr75.getTree());
						}
							break;

						default:
							break loop14;
					}
				}

				// AST REWRITE
				retval.tree = root_0;
				final RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval",
						retval != null ? retval.getTree() : null);

				root_0 = (CommonTree) adaptor.nil();
				// -> ( expr )*
				{
					// Reads stream_expr in the order the expressions were collected, so the
					// arguments keep their source order.
					while (stream_expr.hasNext())
						adaptor.addChild(root_0, stream_expr.nextTree());
					stream_expr.reset();

				}

				retval.tree = root_0;
			}

			retval.stop = input.LT(-1);

			retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		} catch (final RecognitionException e) {
			reportError(e);
			recover(input, e);
			retval.tree = (CommonTree) adaptor.errorNode(input, retval.start, input.LT(-1), e);

		}
		return retval;
	}

	// $ANTLR end "functionArguments"

	public static final BitSet FOLLOW_expr_in_statement303 = new BitSet(new long[] { 0x0000000000000000L });
	/**
	 * Follow sets with one bit per token type, indexed by the numbering above. match and
	 * pushFollow pass them to the recovery code, which uses them to decide which tokens to skip
	 * after an error. If token types are renumbered without rebuilding these sets, recovery
	 * resynchronizes on the wrong tokens.
	 */
	public static final BitSet FOLLOW_EOF_in_statement305 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_PROVIDED_in_conditionalRule324 = new BitSet(new long[] { 0x0000800000000000L });
	public static final BitSet FOLLOW_THAT_in_conditionalRule326 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_expr_in_conditionalRule330 = new BitSet(new long[] { 0x0000200000000000L });
	public static final BitSet FOLLOW_REQUIRE_in_conditionalRule332 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_expr_in_conditionalRule336 = new BitSet(new long[] { 0x0000000000000000L });
	public static final BitSet FOLLOW_EOF_in_conditionalRule338 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_conditionalExpression_in_expr370 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_conditionalOrExpression_in_conditionalExpression381 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_conditionalAndExpression_in_conditionalOrExpression393 = new BitSet(new long[] { 0x0000000400000002L });
	public static final BitSet FOLLOW_LOG_OR_in_conditionalOrExpression397 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_conditionalAndExpression_in_conditionalOrExpression400 = new BitSet(new long[] { 0x0000000400000002L });
	public static final BitSet FOLLOW_conditionalNotExpression_in_conditionalAndExpression418 = new BitSet(new long[] { 0x0000000100000002L });
	public static final BitSet FOLLOW_LOG_AND_in_conditionalAndExpression422 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_conditionalNotExpression_in_conditionalAndExpression425 = new BitSet(new long[] { 0x0000000100000002L });
	public static final BitSet FOLLOW_comparisonExpression_in_conditionalNotExpression443 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_LOG_NOT_in_conditionalNotExpression451 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_comparisonExpression_in_conditionalNotExpression454 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_arithmeticExpression_in_comparisonExpression468 = new BitSet(new long[] { 0x00000000000FC002L });
	public static final BitSet FOLLOW_comparisonOperator_in_comparisonExpression471 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_arithmeticExpression_in_comparisonExpression474 = new BitSet(new long[] { 0x00000000000FC002L });
	public static final BitSet FOLLOW_additiveExpression_in_arithmeticExpression515 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_multiplicativeExpression_in_additiveExpression527 = new BitSet(new long[] { 0x0000000000000212L });
	public static final BitSet FOLLOW_ARITH_ADD_in_additiveExpression532 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_ARITH_SUB_in_additiveExpression535 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_multiplicativeExpression_in_additiveExpression539 = new BitSet(new long[] { 0x0000000000000212L });
	public static final BitSet FOLLOW_unaryExpression_in_multiplicativeExpression556 = new BitSet(new long[] { 0x0000000000000062L });
	public static final BitSet FOLLOW_ARITH_MUL_in_multiplicativeExpression561 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_ARITH_DIV_in_multiplicativeExpression564 = new BitSet(new long[] { 0x20014A1844600E10L });
	public static final BitSet FOLLOW_unaryExpression_in_multiplicativeExpression568 = new BitSet(new long[] { 0x0000000000000062L });
	public static final BitSet FOLLOW_ARITH_ADD_in_unaryExpression584 = new BitSet(new long[] { 0x20014A1844600C00L });
	public static final BitSet FOLLOW_atomicExpression_in_unaryExpression586 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_ARITH_SUB_in_unaryExpression601 = new BitSet(new long[] { 0x20014A1844600C00L });
	public static final BitSet FOLLOW_atomicExpression_in_unaryExpression603 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_atomicExpression_in_unaryExpression618 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_61_in_atomicExpression636 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_expr_in_atomicExpression638 = new BitSet(new long[] { 0x4000000000000000L });
	public static final BitSet FOLLOW_62_in_atomicExpression640 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_reference_in_atomicExpression656 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_functionCall_in_atomicExpression667 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_number_in_atomicExpression674 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_bool_in_atomicExpression681 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_STRING_in_atomicExpression688 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_TIME_STAMP_in_atomicExpression695 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_DURATION_in_atomicExpression702 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_MEASURED_VALUE_in_atomicExpression709 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference802 = new BitSet(new long[] { 0x0000040000000000L });
	public static final BitSet FOLLOW_REF_OUT_SEP_in_reference804 = new BitSet(new long[] { 0x0000080000000000L });
	public static final BitSet FOLLOW_REF_PART_in_reference808 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference853 = new BitSet(new long[] { 0x0000000000000020L });
	public static final BitSet FOLLOW_ARITH_DIV_in_reference855 = new BitSet(new long[] { 0x00000A0000000000L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference859 = new BitSet(new long[] { 0x0000040000000000L });
	public static final BitSet FOLLOW_REF_OUT_SEP_in_reference861 = new BitSet(new long[] { 0x0000080000000000L });
	public static final BitSet FOLLOW_REF_PART_in_reference865 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference889 = new BitSet(new long[] { 0x0000000000000020L });
	public static final BitSet FOLLOW_ARITH_DIV_in_reference891 = new BitSet(new long[] { 0x00000A0000000000L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference895 = new BitSet(new long[] { 0x0000000000000020L });
	public static final BitSet FOLLOW_ARITH_DIV_in_reference897 = new BitSet(new long[] { 0x00000A0000000000L });
	public static final BitSet FOLLOW_ref_path_elem_in_reference901 = new BitSet(new long[] { 0x0000040000000000L });
	public static final BitSet FOLLOW_REF_OUT_SEP_in_reference903 = new BitSet(new long[] { 0x0000080000000000L });
	public static final BitSet FOLLOW_REF_PART_in_reference907 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_REF_LEVEL_INDICATOR_in_ref_path_elem941 = new BitSet(new long[] { 0x0000080000000000L });
	public static final BitSet FOLLOW_REF_PART_in_ref_path_elem945 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_REF_PART_in_ref_path_elem988 = new BitSet(new long[] { 0x0000000000000002L });
	/**
	 * Used when matching the function name, so recovery after a missing '(' knows where
	 * functionCall expected to continue.
	 */
	public static final BitSet FOLLOW_ID_in_functionCall1010 = new BitSet(new long[] { 0x2000000000000000L });
	public static final BitSet FOLLOW_61_in_functionCall1012 = new BitSet(new long[] { 0x60014A1A44600E10L });
	public static final BitSet FOLLOW_functionArguments_in_functionCall1014 = new BitSet(new long[] { 0x4000000000000000L });
	public static final BitSet FOLLOW_62_in_functionCall1017 = new BitSet(new long[] { 0x0000000000000002L });
	/**
	 * Passed before the first argument expression; functionArguments' loop and the call's closing
	 * ')' both depend on recovery stopping in the right place after a bad argument.
	 */
	public static final BitSet FOLLOW_expr_in_functionArguments1040 = new BitSet(new long[] { 0x8000000000000002L });
	public static final BitSet FOLLOW_63_in_functionArguments1043 = new BitSet(new long[] { 0x20014A1A44600E10L });
	public static final BitSet FOLLOW_expr_in_functionArguments1045 = new BitSet(new long[] { 0x8000000000000002L });

}
