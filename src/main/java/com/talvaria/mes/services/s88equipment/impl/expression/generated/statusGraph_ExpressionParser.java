/*
 * Parses token streams of a small expression language into ANTLR 3 abstract syntax trees. There
 * are two entry points: conditions, which are a single expression running to end of input, and
 * actions, which are SET, CLEAR or ARCHIVE statements. Each grammar rule is a method that reads
 * tokens from the inherited input stream, calls the rules below it by recursive descent and
 * returns a scope object holding the built CommonTree and its first and last tokens. Operator
 * precedence comes from the call chain, running from OR down through AND, NOT, comparison,
 * addition, multiplication and sign to atomic operands. Every rule catches its own
 * RecognitionException, reports it, resynchronises using the follow sets its callers pushed, and
 * returns an error node. All nodes come from the shared adaptor field.
 */
package com.talvaria.mes.services.s88equipment.impl.expression.generated;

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

/**
 * Recursive-descent parser whose rule methods match the grammar rules one to one. The instance
 * keeps its parse state across rule calls: the follow stack, the error-recovery flag, the syntax
 * error count and the position in the token stream. parseCondition and parseAction run a top rule
 * and unwrap the returned scope to just its tree.
 */
public class statusGraph_ExpressionParser extends Parser {
    /**
     * Indexed by token type, so entry i is the display name of type i; for example tokenNames[43]
     * is "SET", matching the constant below. The first four entries are ANTLR's reserved types and
     * the last four are the quoted literals. Error messages print these names, so the order must
     * stay in step with the lexer's token numbering.
     */
    public static final String[] tokenNames = new String[]{"<invalid>", "<EOR>", "<DOWN>", "<UP>", "ARCHIVE", "ARITH_ADD", "ARITH_DIV", "ARITH_MUL", "ARITH_NEG", "ARITH_POS", "ARITH_SUB", "BOOL_FALSE", "BOOL_TRUE", "CALL", "CLEAR", "COMMENT", "COMP_EQ", "COMP_GEQ", "COMP_GR", "COMP_LE", "COMP_LEQ", "COMP_NEQ", "DECIMAL", "DURATION", "DURATION_SECTION_F", "ESC_SEQ_F", "EXPONENT_F", "FLOAT", "FLOATING_POINT_NUMBER_F", "FLOATING_POINT_NUMBER_WITH_EXP_F", "HEX_DIGIT_F", "ID", "INTEGER_NUMBER_F", "LOG_AND", "LOG_NOT", "LOG_OR", "LONG", "MEASURED_VALUE", "OCTAL_ESC_F", "PARENTHESES", "REF", "REF_PART", "REF_PART_SEP", "SET", "STRING", "TIME_STAMP", "TS_DATE_F", "TS_DAYS_F", "TS_HOURS_F", "TS_MILLIS_F", "TS_MINUTES_F", "TS_MONTH_F", "TS_SECONDS_F", "TS_TIME_F", "TS_YEAR_F", "UNICODE_ESC_F", "UNIT_OF_MEASURE_F", "WHITESPACE", "'('", "')'", "','", "'='"};
    public static final int EOF = -1;
    /**
     * T__58 to T__61 are the anonymous literal tokens '(' ')' ',' '=' in that order, as the last
     * four tokenNames entries show. The rule methods below match them by raw number.
     */
    public static final int T__58 = 58;
    public static final int T__59 = 59;
    public static final int T__60 = 60;
    public static final int T__61 = 61;
    /**
     * Token type constants. They must equal the numbers the lexer assigns, because every decision
     * below compares LA(1) against raw integers rather than these names.
     */
    public static final int ARCHIVE = 4;
    public static final int ARITH_ADD = 5;
    public static final int ARITH_DIV = 6;
    public static final int ARITH_MUL = 7;
    public static final int ARITH_NEG = 8;
    public static final int ARITH_POS = 9;
    public static final int ARITH_SUB = 10;
    public static final int BOOL_FALSE = 11;
    public static final int BOOL_TRUE = 12;
    public static final int CALL = 13;
    public static final int CLEAR = 14;
    public static final int COMMENT = 15;
    public static final int COMP_EQ = 16;
    public static final int COMP_GEQ = 17;
    public static final int COMP_GR = 18;
    public static final int COMP_LE = 19;
    public static final int COMP_LEQ = 20;
    public static final int COMP_NEQ = 21;
    public static final int DECIMAL = 22;
    public static final int DURATION = 23;
    public static final int DURATION_SECTION_F = 24;
    public static final int ESC_SEQ_F = 25;
    public static final int EXPONENT_F = 26;
    public static final int FLOAT = 27;
    public static final int FLOATING_POINT_NUMBER_F = 28;
    public static final int FLOATING_POINT_NUMBER_WITH_EXP_F = 29;
    public static final int HEX_DIGIT_F = 30;
    public static final int ID = 31;
    public static final int INTEGER_NUMBER_F = 32;
    public static final int LOG_AND = 33;
    public static final int LOG_NOT = 34;
    public static final int LOG_OR = 35;
    public static final int LONG = 36;
    public static final int MEASURED_VALUE = 37;
    public static final int OCTAL_ESC_F = 38;
    public static final int PARENTHESES = 39;
    public static final int REF = 40;
    public static final int REF_PART = 41;
    public static final int REF_PART_SEP = 42;
    public static final int SET = 43;
    public static final int STRING = 44;
    public static final int TIME_STAMP = 45;
    public static final int TS_DATE_F = 46;
    public static final int TS_DAYS_F = 47;
    public static final int TS_HOURS_F = 48;
    public static final int TS_MILLIS_F = 49;
    public static final int TS_MINUTES_F = 50;
    public static final int TS_MONTH_F = 51;
    public static final int TS_SECONDS_F = 52;
    public static final int TS_TIME_F = 53;
    public static final int TS_YEAR_F = 54;
    public static final int UNICODE_ESC_F = 55;
    public static final int UNIT_OF_MEASURE_F = 56;
    public static final int WHITESPACE = 57;
    /**
     * Factory for every tree node the rules build. Its results are cast to CommonTree throughout,
     * so a replacement set through setTreeAdaptor must still produce CommonTree nodes, or parsing
     * fails with ClassCastException.
     */
    protected TreeAdaptor adaptor = new CommonTreeAdaptor();
    /**
     * Follow sets, one for each element position in the grammar. A rule pushes the matching set
     * before calling a subrule, and match receives one as well, so that after a syntax error
     * recover can skip tokens until it reaches one that may legally come next. The bit patterns
     * must stay in step with the token numbering.
     */
    public static final BitSet FOLLOW_SET_in_action283 = new BitSet(new long[]{2199023255552L});
    public static final BitSet FOLLOW_reference_in_action285 = new BitSet(new long[]{2305843009213693952L});
    public static final BitSet FOLLOW_61_in_action287 = new BitSet(new long[]{288285577365691424L});
    public static final BitSet FOLLOW_expr_in_action289 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_action291 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_CLEAR_in_action308 = new BitSet(new long[]{2199023255552L});
    public static final BitSet FOLLOW_reference_in_action310 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_action312 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_ARCHIVE_in_action334 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_action336 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_expr_in_condition371 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_condition373 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_conditionalExpression_in_expr394 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_conditionalOrExpression_in_conditionalExpression405 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_conditionalAndExpression_in_conditionalOrExpression417 = new BitSet(new long[]{34359738370L});
    public static final BitSet FOLLOW_LOG_OR_in_conditionalOrExpression421 = new BitSet(new long[]{288285577365691424L});
    public static final BitSet FOLLOW_conditionalAndExpression_in_conditionalOrExpression424 = new BitSet(new long[]{34359738370L});
    public static final BitSet FOLLOW_conditionalNotExpression_in_conditionalAndExpression442 = new BitSet(new long[]{8589934594L});
    public static final BitSet FOLLOW_LOG_AND_in_conditionalAndExpression446 = new BitSet(new long[]{288285577365691424L});
    public static final BitSet FOLLOW_conditionalNotExpression_in_conditionalAndExpression449 = new BitSet(new long[]{8589934594L});
    public static final BitSet FOLLOW_comparisonExpression_in_conditionalNotExpression467 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_LOG_NOT_in_conditionalNotExpression475 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_comparisonExpression_in_conditionalNotExpression478 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_arithmeticExpression_in_comparisonExpression492 = new BitSet(new long[]{4128770L});
    public static final BitSet FOLLOW_comparisonOperator_in_comparisonExpression495 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_arithmeticExpression_in_comparisonExpression498 = new BitSet(new long[]{4128770L});
    public static final BitSet FOLLOW_additiveExpression_in_arithmeticExpression539 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_multiplicativeExpression_in_additiveExpression551 = new BitSet(new long[]{1058L});
    public static final BitSet FOLLOW_ARITH_ADD_in_additiveExpression556 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_ARITH_SUB_in_additiveExpression559 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_multiplicativeExpression_in_additiveExpression563 = new BitSet(new long[]{1058L});
    public static final BitSet FOLLOW_unaryExpression_in_multiplicativeExpression580 = new BitSet(new long[]{194L});
    public static final BitSet FOLLOW_ARITH_MUL_in_multiplicativeExpression585 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_ARITH_DIV_in_multiplicativeExpression588 = new BitSet(new long[]{288285560185822240L});
    public static final BitSet FOLLOW_unaryExpression_in_multiplicativeExpression592 = new BitSet(new long[]{194L});
    public static final BitSet FOLLOW_ARITH_ADD_in_unaryExpression608 = new BitSet(new long[]{288285560185821184L});
    public static final BitSet FOLLOW_atomicExpression_in_unaryExpression610 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_ARITH_SUB_in_unaryExpression625 = new BitSet(new long[]{288285560185821184L});
    public static final BitSet FOLLOW_atomicExpression_in_unaryExpression627 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_atomicExpression_in_unaryExpression642 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_58_in_atomicExpression660 = new BitSet(new long[]{288285577365691424L});
    public static final BitSet FOLLOW_expr_in_atomicExpression662 = new BitSet(new long[]{576460752303423488L});
    public static final BitSet FOLLOW_59_in_atomicExpression664 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_reference_in_atomicExpression680 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_functionCall_in_atomicExpression691 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_number_in_atomicExpression698 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_bool_in_atomicExpression705 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_STRING_in_atomicExpression712 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_TIME_STAMP_in_atomicExpression719 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_DURATION_in_atomicExpression726 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_MEASURED_VALUE_in_atomicExpression733 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_REF_PART_in_reference778 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_REF_PART_in_reference843 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_REF_PART_SEP_in_reference845 = new BitSet(new long[]{2199023255552L});
    public static final BitSet FOLLOW_REF_PART_in_reference849 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_ID_in_functionCall878 = new BitSet(new long[]{288230376151711744L});
    public static final BitSet FOLLOW_58_in_functionCall880 = new BitSet(new long[]{864746329669114912L});
    public static final BitSet FOLLOW_functionArguments_in_functionCall882 = new BitSet(new long[]{576460752303423488L});
    public static final BitSet FOLLOW_59_in_functionCall885 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_expr_in_functionArguments908 = new BitSet(new long[]{1152921504606846978L});
    public static final BitSet FOLLOW_60_in_functionArguments911 = new BitSet(new long[]{288285577365691424L});
    public static final BitSet FOLLOW_expr_in_functionArguments913 = new BitSet(new long[]{1152921504606846978L});

    /**
     * No imported grammars are involved, so the delegate list is empty.
     */
    public Parser[] getDelegates() {
        return new Parser[0];
    }

    /**
     * Starts with fresh shared state: an empty follow stack, no syntax errors counted and error
     * recovery off.
     */
    public statusGraph_ExpressionParser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }

    /**
     * Passing in a RecognizerSharedState lets recognizers share one follow stack, error count and
     * recovery flag. Parsing starts from the stream's current position.
     */
    public statusGraph_ExpressionParser(TokenStream input, RecognizerSharedState state) {
        super(input, state);
    }

    /**
     * Set this before the first parse. Each rule reads the field whenever it creates a node, so
     * changing it mid-parse would mix nodes from two factories in one tree.
     */
    public void setTreeAdaptor(TreeAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    public TreeAdaptor getTreeAdaptor() {
        return this.adaptor;
    }

    public String[] getTokenNames() {
        return tokenNames;
    }

    public String getGrammarFileName() {
        return "e:\\workspaces\\PharmaSuite-10.2.0.x\\PC_MES\\services\\s88equipment/config/statusGraph_Expression.g";
    }

    /**
     * Parses one complete condition, an expression that must be followed by end of input, and
     * returns its tree. For example, the tokens REF_PART COMP_GR LONG give (COMP_GR (REF REF_PART)
     * LONG). Syntax errors do not surface here as RecognitionException: they are reported and the
     * tree is, or contains, an error node, so callers should check getNumberOfSyntaxErrors.
     */
    public Tree parseCondition() throws RecognitionException {
        return this.condition().getTree();
    }

    /**
     * Parses one statement to end of input and returns (SET ref expr), (CLEAR ref) or (ARCHIVE).
     * If the first token is none of those keywords, it returns an error node instead. Errors are
     * handled the same way as in parseCondition.
     */
    public Tree parseAction() throws RecognitionException {
        return this.action().getTree();
    }

    /**
     * Semantic predicate consulted wherever an ID could start an operand. It returns true for
     * every token, so each ID is parsed as a function call and must be followed by '('. Because
     * the method is public and not final, a subclass can override it; a false result then makes
     * such an ID a syntax error.
     */
    public boolean isKnownFunctionName(Token functionNameToken) {
        return true;
    }

    /**
     * Picks one of three statement forms from the first token and builds a tree rooted at the
     * keyword token. SET ref '=' expr EOF gives (SET ref expr), CLEAR ref EOF gives (CLEAR ref),
     * and ARCHIVE EOF gives (ARCHIVE). The '=' and EOF tokens are matched but left out of the
     * tree. Because every form ends with EOF, trailing tokens are reported as an error rather than
     * ignored.
     */
    public final action_return action() throws RecognitionException {
        action_return retval = new action_return();
        // start is the first token of the statement; the error node built in the catch block also
        // begins here.
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token SET2 = null;
        Token char_literal4 = null;
        Token EOF6 = null;
        Token CLEAR8 = null;
        Token EOF10 = null;
        Token ARCHIVE11 = null;
        Token EOF12 = null;
        ParserRuleReturnScope reference3 = null;
        ParserRuleReturnScope expr5 = null;
        ParserRuleReturnScope reference7 = null;
        // Rewrite streams collect matched tokens and subtrees so the tree can be rebuilt in a new
        // shape after matching. Only nodes pulled back out with nextNode or nextTree end up in the
        // result.
        RewriteRuleTokenStream stream_SET = new RewriteRuleTokenStream(this.adaptor, "token SET");
        RewriteRuleTokenStream stream_ARCHIVE = new RewriteRuleTokenStream(this.adaptor, "token ARCHIVE");
        RewriteRuleTokenStream stream_61 = new RewriteRuleTokenStream(this.adaptor, "token 61");
        RewriteRuleTokenStream stream_EOF = new RewriteRuleTokenStream(this.adaptor, "token EOF");
        RewriteRuleTokenStream stream_CLEAR = new RewriteRuleTokenStream(this.adaptor, "token CLEAR");
        RewriteRuleSubtreeStream stream_reference = new RewriteRuleSubtreeStream(this.adaptor, "rule reference");
        RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(this.adaptor, "rule expr");

        try {
            // ARCHIVE (4), CLEAR (14) and SET (43) each start a different statement, so one token
            // of lookahead is enough to decide.
            int alt1 = 3;
            switch (this.input.LA(1)) {
                case 4:
                    alt1 = 3;
                    break;
                case 14:
                    alt1 = 2;
                    break;
                case 43:
                    alt1 = 1;
                    break;
                default:
                    // Any other first token, including end of input, lands in this rule's own
                    // catch block, which reports it and returns an error node.
                    NoViableAltException nvae = new NoViableAltException("", 1, 0, this.input);
                    throw nvae;
            }

            switch (alt1) {
                case 1: {
                    SET2 = (Token)this.match(this.input, 43, statusGraph_ExpressionParser.FOLLOW_SET_in_action283);
                    stream_SET.add(SET2);
                    // Each subrule call is bracketed by pushFollow and a decrement of _fsp so the
                    // follow stack stays balanced. The subrule handles its own syntax errors and
                    // returns normally, so the decrement is still reached after an error inside
                    // it.
                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_reference_in_action285);
                    reference3 = this.reference();
                    --this.state._fsp;

                    // If reference failed, its error node is collected here and parsing carries on
                    // with the '=' match.
                    stream_reference.add(reference3.getTree());

                    char_literal4 = (Token)this.match(this.input, 61, statusGraph_ExpressionParser.FOLLOW_61_in_action287);
                    stream_61.add(char_literal4);

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_expr_in_action289);
                    expr5 = this.expr();
                    --this.state._fsp;

                    stream_expr.add(expr5.getTree());

                    // Token type -1 is EOF. Matching it rejects anything left after the assigned
                    // expression.
                    EOF6 = (Token)this.match(this.input, -1, statusGraph_ExpressionParser.FOLLOW_EOF_in_action291);
                    stream_EOF.add(EOF6);

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    // The rebuild starts with a nil list root. Under it goes one subtree whose
                    // root is the SET token node, with the reference and the expression as its two
                    // children. Post-processing later drops the nil wrapper because it has exactly
                    // one child.
                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    root_1 = (CommonTree) this.adaptor.becomeRoot(stream_SET.nextNode(), root_1);
                    this.adaptor.addChild(root_1, stream_reference.nextTree());
                    this.adaptor.addChild(root_1, stream_expr.nextTree());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                case 2: {
                    // CLEAR takes only a reference and no value, so the next token after the
                    // reference must be EOF.
                    CLEAR8 = (Token)this.match(this.input, 14, statusGraph_ExpressionParser.FOLLOW_CLEAR_in_action308);
                    stream_CLEAR.add(CLEAR8);
                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_reference_in_action310);
                    reference7 = this.reference();
                    --this.state._fsp;

                    stream_reference.add(reference7.getTree());

                    EOF10 = (Token)this.match(this.input, -1, statusGraph_ExpressionParser.FOLLOW_EOF_in_action312);
                    stream_EOF.add(EOF10);

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    root_1 = (CommonTree) this.adaptor.becomeRoot(stream_CLEAR.nextNode(), root_1);
                    this.adaptor.addChild(root_1, stream_reference.nextTree());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                case 3: {
                    // ARCHIVE takes no operands, so EOF must follow it at once.
                    ARCHIVE11 = (Token)this.match(this.input, 4, statusGraph_ExpressionParser.FOLLOW_ARCHIVE_in_action334);
                    stream_ARCHIVE.add(ARCHIVE11);
                    EOF12 = (Token)this.match(this.input, -1, statusGraph_ExpressionParser.FOLLOW_EOF_in_action336);
                    stream_EOF.add(EOF12);

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    // becomeRoot on an empty nil list simply returns the keyword node, which
                    // becomes a childless root.
                    root_1 = (CommonTree) this.adaptor.becomeRoot(stream_ARCHIVE.nextNode(), root_1);

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
            }

            // stop is the last token consumed. start and stop are stamped onto the tree so callers
            // can map nodes back to source tokens.
            retval.stop = this.input.LT(-1);

            // rulePostProcessing unwraps a nil root that has exactly one child. The returned tree
            // is therefore the keyword node itself, not a list containing it.
            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses expr followed by EOF and returns the expression tree unchanged; the EOF token is
     * dropped, so a condition has no wrapper node. Tokens left after a complete expression fail
     * the EOF match, for example a second operand with no operator before it.
     */
    public final condition_return condition() throws RecognitionException {
        condition_return retval = new condition_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token EOF14 = null;

        ParserRuleReturnScope expr13;
        RewriteRuleTokenStream stream_EOF = new RewriteRuleTokenStream(this.adaptor, "token EOF");
        RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(this.adaptor, "rule expr");

        try {
            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_expr_in_condition371);
            expr13 = this.expr();
            --this.state._fsp;

            stream_expr.add(expr13.getTree());

            EOF14 = (Token)this.match(this.input, -1, statusGraph_ExpressionParser.FOLLOW_EOF_in_condition373);
            stream_EOF.add(EOF14);

            retval.tree = root_0;
            RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

            root_0 = (CommonTree)this.adaptor.nil();

            // Only the expression subtree goes under the nil root. After post-processing, that
            // single child is the result.
            this.adaptor.addChild(root_0, stream_expr.nextTree());

            retval.tree = root_0;

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Delegates in one step to conditionalExpression. This is the rule every nested position
     * calls: parentheses, the SET value and function arguments. The nil root holds one child and
     * collapses, so the tree passes up unchanged.
     */
    public final expr_return expr() throws RecognitionException {
        expr_return retval = new expr_return();
        retval.start = this.input.LT(1);

        CommonTree root_0 = null;
        ParserRuleReturnScope conditionalExpression15;
        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalExpression_in_expr394);
            conditionalExpression15 = this.conditionalExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, conditionalExpression15.getTree());

            // stop here is the last token consumed anywhere in the chain of rules below.
            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Delegates to the lowest-precedence level, conditionalOrExpression; the tree passes up
     * unchanged.
     */
    public final conditionalExpression_return conditionalExpression() throws RecognitionException {
        conditionalExpression_return retval = new conditionalExpression_return();
        retval.start = this.input.LT(1);

        CommonTree root_0 = null;
        ParserRuleReturnScope conditionalOrExpression16;
        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalOrExpression_in_conditionalExpression405);
            conditionalOrExpression16 = this.conditionalOrExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, conditionalOrExpression16.getTree());

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses AND-level operands joined by LOG_OR and folds them left to right. Trace for x LOG_OR
     * y LOG_OR z: after x, the nil root holds x. The first LOG_OR becomes root over x and y is
     * added, giving (LOG_OR x y). The second LOG_OR becomes root over that tree and z is added,
     * giving (LOG_OR (LOG_OR x y) z).
     */
    public final conditionalOrExpression_return conditionalOrExpression() throws RecognitionException {
        conditionalOrExpression_return retval = new conditionalOrExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token LOG_OR18 = null;

        ParserRuleReturnScope conditionalAndExpression17;
        ParserRuleReturnScope conditionalAndExpression19;
        CommonTree LOG_OR18_tree = null;

        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalAndExpression_in_conditionalOrExpression417);
            conditionalAndExpression17 = this.conditionalAndExpression();
            --this.state._fsp;

            // The first operand goes under the nil root before any operator is seen. If no LOG_OR
            // follows, post-processing returns that operand alone.
            this.adaptor.addChild(root_0, conditionalAndExpression17.getTree());
            // The loop runs once for each LOG_OR seen one token ahead. Any other token ends the
            // expression and is left for the caller to match.
            while(true) {
                int alt2 = 2;
                int LA2_0 = this.input.LA(1);
                if (LA2_0 == 35) {
                    alt2 = 1;
                }

                switch (alt2) {
                    case 1:

                        LOG_OR18 = (Token)this.match(this.input, 35, statusGraph_ExpressionParser.FOLLOW_LOG_OR_in_conditionalOrExpression421);
                        LOG_OR18_tree = (CommonTree)this.adaptor.create(LOG_OR18);
                        // becomeRoot makes the operator the new root and moves the tree built so
                        // far under it as its first child. This produces the left-associative
                        // shape.
                        root_0 = (CommonTree)this.adaptor.becomeRoot(LOG_OR18_tree, root_0);

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalAndExpression_in_conditionalOrExpression424);
                        conditionalAndExpression19 = this.conditionalAndExpression();
                        --this.state._fsp;

                        this.adaptor.addChild(root_0, conditionalAndExpression19.getTree());
                        break;
                    default:
                        // The loop's only normal exit returns from inside it, so stop and the
                        // token boundaries are set here rather than after the loop.
                        retval.stop = this.input.LT(-1);
                        retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
                        this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
                        return retval;
                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Same left fold as the OR level, but over LOG_AND, with each operand taken from
     * conditionalNotExpression. AND therefore binds tighter than OR: a LOG_OR b LOG_AND c gives
     * (LOG_OR a (LOG_AND b c)).
     */
    public final conditionalAndExpression_return conditionalAndExpression() throws RecognitionException {
        conditionalAndExpression_return retval = new conditionalAndExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token LOG_AND21 = null;

        ParserRuleReturnScope conditionalNotExpression20;
        ParserRuleReturnScope conditionalNotExpression22;
        CommonTree LOG_AND21_tree = null;

        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalNotExpression_in_conditionalAndExpression442);
            conditionalNotExpression20 = this.conditionalNotExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, conditionalNotExpression20.getTree());
            // Repeats while the next token is LOG_AND (33); any other token returns the tree built
            // so far.
            while(true) {
                int alt3 = 2;
                int LA3_0 = this.input.LA(1);
                if (LA3_0 == 33) {
                    alt3 = 1;
                }

                switch (alt3) {
                    case 1:

                        LOG_AND21 = (Token)this.match(this.input, 33, statusGraph_ExpressionParser.FOLLOW_LOG_AND_in_conditionalAndExpression446);
                        LOG_AND21_tree = (CommonTree)this.adaptor.create(LOG_AND21);
                        // The LOG_AND node takes the previous result as its left child, so a
                        // LOG_AND b LOG_AND c gives (LOG_AND (LOG_AND a b) c).
                        root_0 = (CommonTree)this.adaptor.becomeRoot(LOG_AND21_tree, root_0);

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_conditionalNotExpression_in_conditionalAndExpression449);
                        conditionalNotExpression22 = this.conditionalNotExpression();
                        --this.state._fsp;

                        this.adaptor.addChild(root_0, conditionalNotExpression22.getTree());
                        break;
                    default:
                        retval.stop = this.input.LT(-1);
                        retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
                        this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
                        return retval;
                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses either a comparison, or LOG_NOT followed by a comparison, which gives (LOG_NOT
     * comparison). The operand after LOG_NOT must be a comparison, so LOG_NOT LOG_NOT x is a
     * syntax error. NOT covers the whole comparison: LOG_NOT a COMP_EQ b gives (LOG_NOT (COMP_EQ a
     * b)).
     */
    public final conditionalNotExpression_return conditionalNotExpression() throws RecognitionException {
        conditionalNotExpression_return retval = new conditionalNotExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token LOG_NOT24 = null;

        ParserRuleReturnScope comparisonExpression23;
        ParserRuleReturnScope comparisonExpression25;
        CommonTree LOG_NOT24_tree = null;

        try {
            int alt4 = 2;
            int LA4_0 = this.input.LA(1);
            // One token decides. ARITH_ADD, ARITH_SUB, REF_PART, '(' and an ID accepted by the
            // predicate start a comparison. So do the literal types in the ranges below:
            // BOOL_FALSE/BOOL_TRUE, DECIMAL/DURATION, FLOAT, LONG/MEASURED_VALUE and
            // STRING/TIME_STAMP. LOG_NOT selects the negated form, and any other token is an
            // error.
            if (LA4_0 != 5 && LA4_0 != 10 && LA4_0 != 41 && LA4_0 != 58) {
                // An ID rejected by the predicate is neither in the literal ranges nor LOG_NOT, so
                // it reaches the NoViableAltException.
                if (LA4_0 == 31 && this.isKnownFunctionName(this.input.LT(1))) {
                    alt4 = 1;
                } else if ((LA4_0 < 11 || LA4_0 > 12) && (LA4_0 < 22 || LA4_0 > 23) && LA4_0 != 27 && (LA4_0 < 36 || LA4_0 > 37) && (LA4_0 < 44 || LA4_0 > 45)) {
                    if (LA4_0 != 34) {
                        NoViableAltException nvae = new NoViableAltException("", 4, 0, this.input);
                        throw nvae;
                    }

                    alt4 = 2;
                } else {
                    alt4 = 1;
                }
            } else {
                alt4 = 1;
            }

            switch (alt4) {
                case 1:

                    root_0 = (CommonTree)this.adaptor.nil();

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_comparisonExpression_in_conditionalNotExpression467);
                    comparisonExpression23 = this.comparisonExpression();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, comparisonExpression23.getTree());
                    break;
                case 2:

                    root_0 = (CommonTree)this.adaptor.nil();

                    LOG_NOT24 = (Token)this.match(this.input, 34, statusGraph_ExpressionParser.FOLLOW_LOG_NOT_in_conditionalNotExpression475);
                    LOG_NOT24_tree = (CommonTree)this.adaptor.create(LOG_NOT24);
                    // The LOG_NOT node becomes root over the still-empty nil list, so the
                    // comparison added next is its only child.
                    root_0 = (CommonTree)this.adaptor.becomeRoot(LOG_NOT24_tree, root_0);

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_comparisonExpression_in_conditionalNotExpression478);
                    comparisonExpression25 = this.comparisonExpression();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, comparisonExpression25.getTree());
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses arithmetic operands joined by any of the six comparison operators and folds them
     * left, as the logical levels do. Comparisons can be chained: a COMP_LE b COMP_LE c gives
     * (COMP_LE (COMP_LE a b) c), so the first comparison becomes the left operand of the second.
     */
    public final comparisonExpression_return comparisonExpression() throws RecognitionException {
        comparisonExpression_return retval = new comparisonExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        ParserRuleReturnScope comparisonOperator27;
        ParserRuleReturnScope arithmeticExpression28;
        ParserRuleReturnScope arithmeticExpression26;
        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_arithmeticExpression_in_comparisonExpression492);
            arithmeticExpression26 = this.arithmeticExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, arithmeticExpression26.getTree());
            while(true) {
                int alt5 = 2;
                int LA5_0 = this.input.LA(1);
                // Types 16 to 21 run from COMP_EQ to COMP_NEQ as one block, so a single range test
                // covers all six operators. This test must change if the token numbering moves.
                if (LA5_0 >= 16 && LA5_0 <= 21) {
                    alt5 = 1;
                }

                switch (alt5) {
                    case 1:

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_comparisonOperator_in_comparisonExpression495);
                        comparisonOperator27 = this.comparisonOperator();
                        --this.state._fsp;

                        // comparisonOperator returns the operator as a one-node tree, and that
                        // node becomes root over the left operand.
                        root_0 = (CommonTree)this.adaptor.becomeRoot(comparisonOperator27.getTree(), root_0);
                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_arithmeticExpression_in_comparisonExpression498);
                        arithmeticExpression28 = this.arithmeticExpression();
                        --this.state._fsp;

                        this.adaptor.addChild(root_0, arithmeticExpression28.getTree());
                        break;
                    default:
                        retval.stop = this.input.LT(-1);
                        retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
                        this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
                        return retval;
                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Matches any one comparison operator token and returns it as a single node.
     * comparisonExpression calls it only after seeing a token in that range, so the mismatch
     * branch is reached only by direct calls; the exception it throws carries no expected set.
     */
    public final comparisonOperator_return comparisonOperator() throws RecognitionException {
        comparisonOperator_return retval = new comparisonOperator_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token set29 = null;

        try {
            root_0 = (CommonTree)this.adaptor.nil();

            set29 = this.input.LT(1);
            if (this.input.LA(1) < 16 || this.input.LA(1) > 21) {
                MismatchedSetException mse = new MismatchedSetException((BitSet)null, this.input);
                throw mse;
            }
            this.input.consume();
            this.adaptor.addChild(root_0, this.adaptor.create(set29));
            // A successful match ends error-recovery mode, so later syntax errors are counted and
            // reported again instead of being suppressed.
            this.state.errorRecovery = false;
            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Pass-through level between comparisons and addition; the additive tree passes up unchanged.
     */
    public final arithmeticExpression_return arithmeticExpression() throws RecognitionException {
        arithmeticExpression_return retval = new arithmeticExpression_return();
        retval.start = this.input.LT(1);

        CommonTree root_0 = null;
        ParserRuleReturnScope additiveExpression30;
        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_additiveExpression_in_arithmeticExpression539);
            additiveExpression30 = this.additiveExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, additiveExpression30.getTree());

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses multiplicative operands joined by ARITH_ADD or ARITH_SUB and folds them left, so a
     * ARITH_SUB b ARITH_SUB c gives (ARITH_SUB (ARITH_SUB a b) c). The operands come from
     * multiplicativeExpression, so a ARITH_ADD b ARITH_MUL c gives (ARITH_ADD a (ARITH_MUL b c)).
     */
    public final additiveExpression_return additiveExpression() throws RecognitionException {
        additiveExpression_return retval = new additiveExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token ARITH_ADD32 = null;
        Token ARITH_SUB34 = null;

        ParserRuleReturnScope multiplicativeExpression31;
        ParserRuleReturnScope multiplicativeExpression35;
        CommonTree ARITH_ADD32_tree = null;
        CommonTree ARITH_SUB34_tree = null;

        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_multiplicativeExpression_in_additiveExpression551);
            multiplicativeExpression31 = this.multiplicativeExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, multiplicativeExpression31.getTree());
            label72:
            while(true) {
                int alt7 = 2;
                int LA7_0 = this.input.LA(1);
                // Only ARITH_ADD (5) and ARITH_SUB (10) continue the sum. The inner switch reads
                // the same token again to choose which operator node to create, so the two tests
                // must be edited together.
                if (LA7_0 == 5 || LA7_0 == 10) {
                    alt7 = 1;
                }

                switch (alt7) {
                    case 1:

                        switch (this.input.LA(1)) {
                            case 5:

                                ARITH_ADD32 = (Token)this.match(this.input, 5, statusGraph_ExpressionParser.FOLLOW_ARITH_ADD_in_additiveExpression556);
                                ARITH_ADD32_tree = (CommonTree)this.adaptor.create(ARITH_ADD32);
                                // Here the operator token itself becomes the root node, unlike the
                                // sign in unaryExpression, which is replaced by a new node type.
                                // Binary plus stays ARITH_ADD in the tree.
                                root_0 = (CommonTree)this.adaptor.becomeRoot(ARITH_ADD32_tree, root_0);
                                break;
                            case 10:

                                ARITH_SUB34 = (Token)this.match(this.input, 10, statusGraph_ExpressionParser.FOLLOW_ARITH_SUB_in_additiveExpression559);
                                ARITH_SUB34_tree = (CommonTree)this.adaptor.create(ARITH_SUB34);
                                root_0 = (CommonTree)this.adaptor.becomeRoot(ARITH_SUB34_tree, root_0);
                                break;
                            default:
                                NoViableAltException nvae = new NoViableAltException("", 6, 0, this.input);

                                throw nvae;
                        }

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_multiplicativeExpression_in_additiveExpression563);
                        multiplicativeExpression35 = this.multiplicativeExpression();
                        --this.state._fsp;

                        this.adaptor.addChild(root_0, multiplicativeExpression35.getTree());
                        break;
                    default:
                        // Any other token ends the sum and is left for the enclosing rule.
                        break label72;
                }
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses unary operands joined by ARITH_MUL or ARITH_DIV and folds them left, the tightest
     * binary level. Trace for a ARITH_DIV b ARITH_MUL c: (ARITH_DIV a b) is built first, then
     * ARITH_MUL becomes root over it, giving (ARITH_MUL (ARITH_DIV a b) c).
     */
    public final multiplicativeExpression_return multiplicativeExpression() throws RecognitionException {
        multiplicativeExpression_return retval = new multiplicativeExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token ARITH_MUL37 = null;
        Token ARITH_DIV39 = null;

        ParserRuleReturnScope unaryExpression36;
        ParserRuleReturnScope unaryExpression40;
        CommonTree ARITH_MUL37_tree = null;
        CommonTree ARITH_DIV39_tree = null;

        try {
            root_0 = (CommonTree)this.adaptor.nil();

            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_unaryExpression_in_multiplicativeExpression580);
            unaryExpression36 = this.unaryExpression();
            --this.state._fsp;

            this.adaptor.addChild(root_0, unaryExpression36.getTree());
            label68:
            while(true) {
                int alt8 = 2;
                int LA8_0 = this.input.LA(1);
                // Types 6 and 7 are ARITH_DIV and ARITH_MUL, adjacent numbers, so one range test
                // covers both.
                if (LA8_0 >= 6 && LA8_0 <= 7) {
                    alt8 = 1;
                }

                switch (alt8) {
                    case 1:

                        // Cases are ordered by token number, which puts division before
                        // multiplication; the order has no effect on precedence, since both share
                        // this level.
                        switch (this.input.LA(1)) {
                            case 6:

                                ARITH_DIV39 = (Token)this.match(this.input, 6, statusGraph_ExpressionParser.FOLLOW_ARITH_DIV_in_multiplicativeExpression588);
                                ARITH_DIV39_tree = (CommonTree)this.adaptor.create(ARITH_DIV39);
                                root_0 = (CommonTree)this.adaptor.becomeRoot(ARITH_DIV39_tree, root_0);
                                break;
                            case 7:

                                ARITH_MUL37 = (Token)this.match(this.input, 7, statusGraph_ExpressionParser.FOLLOW_ARITH_MUL_in_multiplicativeExpression585);
                                ARITH_MUL37_tree = (CommonTree)this.adaptor.create(ARITH_MUL37);
                                root_0 = (CommonTree)this.adaptor.becomeRoot(ARITH_MUL37_tree, root_0);
                                break;
                            default:
                                NoViableAltException nvae = new NoViableAltException("", 8, 0, this.input);

                                throw nvae;
                        }

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_unaryExpression_in_multiplicativeExpression592);
                        unaryExpression40 = this.unaryExpression();
                        --this.state._fsp;

                        this.adaptor.addChild(root_0, unaryExpression40.getTree());
                        break;
                    default:
                        break label68;
                }
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses an optional single leading sign followed by an atomic operand. A leading ARITH_ADD
     * becomes an ARITH_POS node over the operand, and ARITH_SUB becomes ARITH_NEG, so a sign is
     * distinct from a binary operator in the tree. The sign binds only to the atom: ARITH_SUB a
     * ARITH_MUL b gives (ARITH_MUL (ARITH_NEG a) b). Two signs in a row fail, because an atom is
     * required after a sign.
     */
    public final unaryExpression_return unaryExpression() throws RecognitionException {
        unaryExpression_return retval = new unaryExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token ARITH_ADD41 = null;
        Token ARITH_SUB44 = null;

        ParserRuleReturnScope atomicExpression42;
        ParserRuleReturnScope atomicExpression45;
        ParserRuleReturnScope atomicExpression43;

        RewriteRuleTokenStream stream_ARITH_SUB = new RewriteRuleTokenStream(this.adaptor, "token ARITH_SUB");
        RewriteRuleTokenStream stream_ARITH_ADD = new RewriteRuleTokenStream(this.adaptor, "token ARITH_ADD");
        RewriteRuleSubtreeStream stream_atomicExpression = new RewriteRuleSubtreeStream(this.adaptor, "rule atomicExpression");

        try {
            int alt9 = 3;
            int LA9_0 = this.input.LA(1);
            // ARITH_ADD and ARITH_SUB mean a sign here, not a binary operator, because this rule
            // is reached only where an operand is expected.
            if (LA9_0 == 5) {
                alt9 = 1;
            } else if (LA9_0 == 10) {
                alt9 = 2;
            } else if (LA9_0 != 41 && LA9_0 != 58) {
                if (LA9_0 == 31 && this.isKnownFunctionName(this.input.LT(1))) {
                    alt9 = 3;
                } else {
                    // These are the same literal ranges as in conditionalNotExpression, but
                    // LOG_NOT is not among them, so LOG_NOT cannot start an operand here.
                    if ((LA9_0 < 11 || LA9_0 > 12) && (LA9_0 < 22 || LA9_0 > 23) && LA9_0 != 27 && (LA9_0 < 36 || LA9_0 > 37) && (LA9_0 < 44 || LA9_0 > 45)) {
                        NoViableAltException nvae = new NoViableAltException("", 10, 0, this.input);
                        throw nvae;
                    }
                    alt9 = 3;
                }
            } else {
                alt9 = 3;
            }

            switch (alt9) {
                case 1: {
                    ARITH_ADD41 = (Token)this.match(this.input, 5, statusGraph_ExpressionParser.FOLLOW_ARITH_ADD_in_unaryExpression608);
                    stream_ARITH_ADD.add(ARITH_ADD41);
                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression610);
                    atomicExpression43 = this.atomicExpression();
                    --this.state._fsp;

                    stream_atomicExpression.add(atomicExpression43.getTree());

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    // create(type, text) makes a node without a source token, so the ARITH_POS
                    // node carries only its type and fixed text. The original plus token is not
                    // kept in the tree.
                    root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(9, "ARITH_POS"), root_1);
                    this.adaptor.addChild(root_1, stream_atomicExpression.nextTree());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                case 2: {
                    ARITH_SUB44 = (Token)this.match(this.input, 10, statusGraph_ExpressionParser.FOLLOW_ARITH_SUB_in_unaryExpression625);
                    stream_ARITH_SUB.add(ARITH_SUB44);
                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression627);
                    atomicExpression45 = this.atomicExpression();
                    --this.state._fsp;

                    stream_atomicExpression.add(atomicExpression45.getTree());

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    // Same rebuild as the plus case, but the root is an ARITH_NEG node; for
                    // example, ARITH_SUB LONG gives (ARITH_NEG LONG).
                    root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(8, "ARITH_NEG"), root_1);
                    this.adaptor.addChild(root_1, stream_atomicExpression.nextTree());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                // With no sign, the atom's tree passes up unchanged.
                case 3:

                    root_0 = (CommonTree)this.adaptor.nil();

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_atomicExpression_in_unaryExpression642);
                    atomicExpression42 = this.atomicExpression();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, atomicExpression42.getTree());
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Parses one operand, chosen by its first token. It can be a parenthesised expression, a
     * reference, a function call, a numeric or boolean literal, or a STRING, TIME_STAMP, DURATION
     * or MEASURED_VALUE token. Literal tokens become single leaf nodes. Parentheses become a
     * PARENTHESES node over the inner expression, so the grouping stays visible in the tree.
     */
    public final atomicExpression_return atomicExpression() throws RecognitionException {
        atomicExpression_return retval = new atomicExpression_return();
        retval.start = this.input.LT(1);
        CommonTree root_0 = null;
        Token char_literal46 = null;
        Token char_literal48 = null;
        Token STRING53 = null;
        Token TIME_STAMP54 = null;
        Token DURATION55 = null;
        Token MEASURED_VALUE56 = null;

        ParserRuleReturnScope expr47;
        ParserRuleReturnScope reference49;
        ParserRuleReturnScope functionCall50;
        ParserRuleReturnScope number51;
        ParserRuleReturnScope bool52;
        RewriteRuleTokenStream stream_58 = new RewriteRuleTokenStream(this.adaptor, "token 58");
        RewriteRuleTokenStream stream_59 = new RewriteRuleTokenStream(this.adaptor, "token 59");
        RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(this.adaptor, "rule expr");

        try {
            int alt10 = 9;
            NoViableAltException nvae;
            // The case labels are token types, and alt10 is the grammar's alternative number.
            // DECIMAL, FLOAT and LONG all go to number, and BOOL_FALSE/BOOL_TRUE go to bool.
            switch (this.input.LA(1)) {
                case 11:
                case 12:
                    alt10 = 5;
                    break;
                case 22:
                case 27:
                case 36:
                    alt10 = 4;
                    break;
                case 23:
                    alt10 = 8;
                    break;
                // An ID can only begin a function call, so it must pass the predicate. Since
                // isKnownFunctionName accepts every token, an ID without a following '(' fails
                // later, inside functionCall.
                case 31:
                    if (this.isKnownFunctionName(this.input.LT(1))) {
                        alt10 = 3;
                    } else {
                        nvae = new NoViableAltException("", 11, 0, this.input);

                        throw nvae;
                    }
                    break;
                case 37:
                    alt10 = 9;
                    break;
                // REF_PART can only begin a reference; reference then looks one token further to
                // choose between its one-part and two-part forms.
                case 41:
                    alt10 = 2;
                    break;
                case 44:
                    alt10 = 6;
                    break;
                case 45:
                    alt10 = 7;
                    break;
                case 58:
                    alt10 = 1;
                    break;
                default:
                    nvae = new NoViableAltException("", 11, 0, this.input);

                    throw nvae;
            }

            switch (alt10) {
                case 1: {
                    char_literal46 = (Token)this.match(this.input, 58, statusGraph_ExpressionParser.FOLLOW_58_in_atomicExpression660);
                    stream_58.add(char_literal46);
                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_expr_in_atomicExpression662);
                    // The parenthesised expression restarts at the lowest-precedence level, which
                    // is what lets grouping override operator precedence.
                    expr47 = this.expr();
                    --this.state._fsp;

                    stream_expr.add(expr47.getTree());
                    // The closing ')' (token 59) is required but left out of the tree.
                    char_literal48 = (Token)this.match(this.input, 59, statusGraph_ExpressionParser.FOLLOW_59_in_atomicExpression664);
                    stream_59.add(char_literal48);

                    retval.tree = root_0;
                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    // create(PARENTHESES, token) copies the '(' token with its type changed to
                    // PARENTHESES, so the node keeps that token's text and position. For example,
                    // '(' x ')' gives (PARENTHESES x).
                    root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(39, char_literal46), root_1);
                    this.adaptor.addChild(root_1, stream_expr.nextTree());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                case 2:

                    root_0 = (CommonTree)this.adaptor.nil();

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_reference_in_atomicExpression680);
                    reference49 = this.reference();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, reference49.getTree());
                    break;
                case 3:

                    root_0 = (CommonTree)this.adaptor.nil();

                    // The predicate is checked again when the alternative runs. A false result
                    // here is reported as a FailedPredicateException that names the predicate.
                    if (!this.isKnownFunctionName(this.input.LT(1))) {
                        throw new FailedPredicateException(this.input, "atomicExpression", "isKnownFunctionName(input.LT(1))");
                    }

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_functionCall_in_atomicExpression691);
                    functionCall50 = this.functionCall();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, functionCall50.getTree());
                    break;
                case 4:

                    root_0 = (CommonTree)this.adaptor.nil();

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_number_in_atomicExpression698);
                    number51 = this.number();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, number51.getTree());
                    break;
                case 5:

                    root_0 = (CommonTree)this.adaptor.nil();

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_bool_in_atomicExpression705);
                    bool52 = this.bool();
                    --this.state._fsp;

                    this.adaptor.addChild(root_0, bool52.getTree());
                    break;
                case 6: {
                    root_0 = (CommonTree)this.adaptor.nil();

                    // STRING, TIME_STAMP, DURATION and MEASURED_VALUE tokens become leaves holding
                    // the token unchanged; this parser does not interpret their text.
                    STRING53 = (Token)this.match(this.input, 44, statusGraph_ExpressionParser.FOLLOW_STRING_in_atomicExpression712);
                    CommonTree string_tree = (CommonTree)this.adaptor.create(STRING53);
                    this.adaptor.addChild(root_0, string_tree);
                    break;
                }
                case 7: {
                    root_0 = (CommonTree)this.adaptor.nil();

                    TIME_STAMP54 = (Token)this.match(this.input, 45, statusGraph_ExpressionParser.FOLLOW_TIME_STAMP_in_atomicExpression719);
                    CommonTree timestamp_tree = (CommonTree)this.adaptor.create(TIME_STAMP54);
                    this.adaptor.addChild(root_0, timestamp_tree);
                    break;
                }
                case 8: {
                    root_0 = (CommonTree)this.adaptor.nil();

                    DURATION55 = (Token)this.match(this.input, 23, statusGraph_ExpressionParser.FOLLOW_DURATION_in_atomicExpression726);
                    CommonTree duration_tree = (CommonTree)this.adaptor.create(DURATION55);
                    this.adaptor.addChild(root_0, duration_tree);
                    break;
                }
                case 9: {
                    root_0 = (CommonTree)this.adaptor.nil();

                    MEASURED_VALUE56 = (Token)this.match(this.input, 37, statusGraph_ExpressionParser.FOLLOW_MEASURED_VALUE_in_atomicExpression733);
                    CommonTree measuredval_tree = (CommonTree)this.adaptor.create(MEASURED_VALUE56);
                    this.adaptor.addChild(root_0, measuredval_tree);
                }
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Consumes one DECIMAL, FLOAT or LONG token and returns it as a leaf. The node's token type
     * still tells which kind of number it is.
     */
    public final number_return number() throws RecognitionException {
        number_return retval = new number_return();
        retval.start = this.input.LT(1);

        Token set57 = null;

        CommonTree numbers = null;

        try {
            numbers = (CommonTree)this.adaptor.nil();

            set57 = this.input.LT(1);
            // atomicExpression calls this only for those three types, so the mismatch branch fires
            // only on direct calls.
            if (this.input.LA(1) != 22 && this.input.LA(1) != 27 && this.input.LA(1) != 36) {
                MismatchedSetException mse = new MismatchedSetException((BitSet)null, this.input);

                throw mse;
            }

            this.input.consume();

            // The leaf goes under a nil root, so post-processing returns the leaf itself.
            this.adaptor.addChild(numbers, this.adaptor.create(set57));

            // A token has matched, so error-recovery mode ends and later errors are reported
            // again.
            this.state.errorRecovery = false;

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(numbers);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }

        return retval;
    }

    /**
     * Consumes one BOOL_FALSE or BOOL_TRUE token and returns it as a leaf; the truth value is the
     * node's token type.
     */
    public final bool_return bool() throws RecognitionException {
        bool_return retval = new bool_return();

        retval.start = this.input.LT(1);

        Token set58 = null;

        CommonTree boool = null;

        try {
            boool = (CommonTree)this.adaptor.nil();

            set58 = this.input.LT(1);
            // Types 11 and 12 are BOOL_FALSE and BOOL_TRUE, adjacent numbers, so one range test
            // covers both.
            if (this.input.LA(1) < 11 || this.input.LA(1) > 12) {
                MismatchedSetException mse = new MismatchedSetException((BitSet)null, this.input);

                throw mse;
            }

            this.input.consume();

            this.adaptor.addChild(boool, this.adaptor.create(set58));

            this.state.errorRecovery = false;

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(boool);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }

        return retval;
    }

    /**
     * Parses a reference of one or two REF_PART tokens separated by REF_PART_SEP and wraps it in a
     * REF node: one part gives (REF p), two give (REF p a). The separator is dropped. Two tokens
     * of lookahead are needed, because after the first REF_PART the choice depends on whether a
     * separator follows.
     */
    public final reference_return reference() throws RecognitionException {
        reference_return retval = new reference_return();

        retval.start = this.input.LT(1);

        CommonTree root_0 = null;

        Token REF_PART60 = null;

        Token REF_PART62 = null;

        Token REF_PART_SEP63 = null;

        Token REF_PART64 = null;

        RewriteRuleTokenStream stream_REF_PART = new RewriteRuleTokenStream(this.adaptor, "token REF_PART");

        RewriteRuleTokenStream stream_REF_PART_SEP = new RewriteRuleTokenStream(this.adaptor, "token REF_PART_SEP");

        try {
            int alt11 = 2;

            int LA11_0 = this.input.LA(1);

            // A reference must start with REF_PART; anything else fails at once.
            if (LA11_0 != 41) {

                NoViableAltException nvae = new NoViableAltException("", 12, 0, this.input);
                throw nvae;
            }

            // LA(2) only peeks at the second token; nothing has been consumed yet at this point.
            int LA11_1 = this.input.LA(2);

            // A separator next means the two-part form.
            if (LA11_1 == 42) {
                alt11 = 2;
            } else {

                // Otherwise the token after the single part must be one that can follow an
                // operand: EOF, ARITH_ADD, ARITH_DIV, ARITH_MUL, ARITH_SUB, any comparison
                // operator, LOG_AND, LOG_OR, or the literals ')' ',' '='. For example, REF_PART
                // LONG is rejected here.
                if (LA11_1 != -1 && (LA11_1 < 5 || LA11_1 > 7) && LA11_1 != 10 && (LA11_1 < 16 || LA11_1 > 21) && LA11_1 != 33 && LA11_1 != 35 && (LA11_1 < 59 || LA11_1 > 61)) {

                    // The stream advances one token so the exception records the second token as
                    // the offending one. It is then rewound in finally, so recovery starts from
                    // the reference's first token.
                    int nvaeMark = this.input.mark();
                    try {
                        this.input.consume();
                        NoViableAltException nvae = new NoViableAltException("", 12, 1, this.input);
                        throw nvae;
                    } finally {
                        this.input.rewind(nvaeMark);
                    }
                }

                alt11 = 1;
            }

            switch (alt11) {
                case 1: {
                    REF_PART60 = (Token)this.match(this.input, 41, statusGraph_ExpressionParser.FOLLOW_REF_PART_in_reference778);
                    stream_REF_PART.add(REF_PART60);

                    retval.tree = root_0;

                    RewriteRuleTokenStream stream_propertyType = new RewriteRuleTokenStream(this.adaptor, "token propertyType", REF_PART60);

                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    // create(REF, "REF") makes a root with no source token. Its token boundaries
                    // are set afterwards from start and stop.
                    root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(40, "REF"), root_1);

                    this.adaptor.addChild(root_1, stream_propertyType.nextNode());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                    break;
                }
                case 2: {
                    REF_PART62 = (Token)this.match(this.input, 41, statusGraph_ExpressionParser.FOLLOW_REF_PART_in_reference843);
                    stream_REF_PART.add(REF_PART62);
                    REF_PART_SEP63 = (Token)this.match(this.input, 42, statusGraph_ExpressionParser.FOLLOW_REF_PART_SEP_in_reference845);
                    stream_REF_PART_SEP.add(REF_PART_SEP63);
                    REF_PART64 = (Token)this.match(this.input, 41, statusGraph_ExpressionParser.FOLLOW_REF_PART_in_reference849);
                    stream_REF_PART.add(REF_PART64);

                    retval.tree = root_0;

                    // propertyType holds the first part and attribute the second. They are added
                    // as children in that order, so the REF node's first child is always the first
                    // part.
                    RewriteRuleTokenStream stream_propertyType = new RewriteRuleTokenStream(this.adaptor, "token propertyType", REF_PART62);

                    RewriteRuleTokenStream stream_attribute = new RewriteRuleTokenStream(this.adaptor, "token attribute", REF_PART64);

                    RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                    root_0 = (CommonTree)this.adaptor.nil();

                    CommonTree root_1 = (CommonTree)this.adaptor.nil();
                    root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(40, "REF"), root_1);

                    this.adaptor.addChild(root_1, stream_propertyType.nextNode());

                    this.adaptor.addChild(root_1, stream_attribute.nextNode());

                    this.adaptor.addChild(root_0, root_1);

                    retval.tree = root_0;
                }
            }

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }

        return retval;
    }

    /**
     * Parses ID '(' [arguments] ')' into a CALL node whose text is the function name. Its children
     * are '(', each argument expression, then ')'. For example f(a, b) gives (CALL[f] '(' a b ')')
     * and f() gives (CALL[f] '(' ')'). The commas are dropped, and the parenthesis nodes stay as
     * the first and last children.
     */
    public final functionCall_return functionCall() throws RecognitionException {
        functionCall_return retval = new functionCall_return();

        retval.start = this.input.LT(1);

        CommonTree root_0 = null;

        Token ID65 = null;

        Token char_literal66 = null;

        Token char_literal68 = null;

        ParserRuleReturnScope functionArguments67 = null;

        RewriteRuleTokenStream stream_58 = new RewriteRuleTokenStream(this.adaptor, "token 58");

        RewriteRuleTokenStream stream_59 = new RewriteRuleTokenStream(this.adaptor, "token 59");

        RewriteRuleTokenStream stream_ID = new RewriteRuleTokenStream(this.adaptor, "token ID");
        RewriteRuleSubtreeStream stream_functionArguments = new RewriteRuleSubtreeStream(this.adaptor, "rule functionArguments");

        try {
            ID65 = (Token)this.match(this.input, 31, statusGraph_ExpressionParser.FOLLOW_ID_in_functionCall878);

            stream_ID.add(ID65);
            // An ID not followed by '(' is reported here, since every ID operand is routed to this
            // rule.
            char_literal66 = (Token)this.match(this.input, 58, statusGraph_ExpressionParser.FOLLOW_58_in_functionCall880);
            stream_58.add(char_literal66);

            int alt12 = 2;

            int LA12_0 = this.input.LA(1);

            // Arguments are parsed only when the next token can start an expression, the same set
            // as in conditionalNotExpression, including LOG_NOT. On ')' they are skipped and ')'
            // is matched directly. Any other token also skips the arguments and then fails the ')'
            // match.
            if (LA12_0 != 5 && LA12_0 != 10 && LA12_0 != 41 && LA12_0 != 58) {
                if (LA12_0 == 31 && this.isKnownFunctionName(this.input.LT(1))) {
                    alt12 = 1;
                } else if (LA12_0 >= 11 && LA12_0 <= 12 || LA12_0 >= 22 && LA12_0 <= 23 || LA12_0 == 27 || LA12_0 == 34 || LA12_0 >= 36 && LA12_0 <= 37 || LA12_0 >= 44 && LA12_0 <= 45) {
                    alt12 = 1;
                }
            } else {

                alt12 = 1;
            }

            switch (alt12) {
                case 1:

                    this.pushFollow(statusGraph_ExpressionParser.FOLLOW_functionArguments_in_functionCall882);
                    functionArguments67 = this.functionArguments();
                    --this.state._fsp;

                    stream_functionArguments.add(functionArguments67.getTree());
                    break;
            }

            // ')' is required even when there are no arguments.
            char_literal68 = (Token)this.match(this.input, 59, statusGraph_ExpressionParser.FOLLOW_59_in_functionCall885);
            stream_59.add(char_literal68);

            retval.tree = root_0;

            RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

            root_0 = (CommonTree)this.adaptor.nil();

            CommonTree root_1 = (CommonTree)this.adaptor.nil();
            // create(CALL, ID token) copies the ID token with its type changed to CALL, so the
            // node's text is the function name and it keeps the name's position.
            root_1 = (CommonTree) this.adaptor.becomeRoot((CommonTree)this.adaptor.create(13, ID65), root_1);

            this.adaptor.addChild(root_1, stream_58.nextNode());

            // hasNext guards the optional argument tree; calling nextTree on an empty rewrite
            // stream would throw.
            if (stream_functionArguments.hasNext()) {
                this.adaptor.addChild(root_1, stream_functionArguments.nextTree());
            }

            stream_functionArguments.reset();

            // The closing parenthesis node is added last, after any arguments.
            this.adaptor.addChild(root_1, stream_59.nextNode());

            this.adaptor.addChild(root_0, root_1);

            retval.tree = root_0;

            retval.stop = this.input.LT(-1);

            retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
            this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }

        return retval;
    }

    /**
     * Parses one or more comma-separated expressions and returns them as a flat list under a nil
     * root, with the commas dropped. With one argument, post-processing reduces the list to that
     * expression. With several, the nil root stays, and functionCall's addChild splices its
     * children in, so each argument becomes a direct child of CALL.
     */
    public final functionArguments_return functionArguments() throws RecognitionException {
        functionArguments_return retval = new functionArguments_return();

        retval.start = this.input.LT(1);

        CommonTree root_0 = null;

        Token char_literal70 = null;

        ParserRuleReturnScope expr69 = null;

        ParserRuleReturnScope expr71 = null;

        RewriteRuleTokenStream stream_60 = new RewriteRuleTokenStream(this.adaptor, "token 60");

        RewriteRuleSubtreeStream stream_expr = new RewriteRuleSubtreeStream(this.adaptor, "rule expr");

        try {
            this.pushFollow(statusGraph_ExpressionParser.FOLLOW_expr_in_functionArguments908);

            expr69 = this.expr();

            --this.state._fsp;

            stream_expr.add(expr69.getTree());
            // Each ',' (token 60) must be followed by another expression, so a trailing comma, as
            // in f(a,), makes ')' a syntax error.
            while(true)
            {
                int alt13 = 2;

                int LA13_0 = this.input.LA(1);
                if (LA13_0 == 60) {
                    alt13 = 1;
                }

                switch (alt13)
                {
                    case 1:

                        char_literal70 = (Token)this.match(this.input, 60, statusGraph_ExpressionParser.FOLLOW_60_in_functionArguments911);

                        stream_60.add(char_literal70);

                        this.pushFollow(statusGraph_ExpressionParser.FOLLOW_expr_in_functionArguments913);

                        expr71 = this.expr();

                        --this.state._fsp;

                        stream_expr.add(expr71.getTree());
                        break;

                    default:

                        retval.tree = root_0;

                        RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(this.adaptor, "rule retval", retval != null ? retval.getTree() : null);

                        root_0 = (CommonTree)this.adaptor.nil();

                        // Every collected expression is added in source order, so argument
                        // positions in the tree match the call text.
                        while (stream_expr.hasNext()) {

                            this.adaptor.addChild(root_0, stream_expr.nextTree());
                        }

                        stream_expr.reset();

                        retval.tree = root_0;

                        retval.stop = this.input.LT(-1);

                        retval.tree = (CommonTree)this.adaptor.rulePostProcessing(root_0);
                        this.adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

                        return retval;
                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
            retval.tree = (CommonTree)this.adaptor.errorNode(this.input, retval.start, this.input.LT(-1), re);
        }
        return retval;
    }

    /**
     * Result of functionArguments. Each rule has its own return subclass so that getTree is typed
     * as CommonTree, while the start and stop tokens come from ParserRuleReturnScope. The rule
     * method sets the tree field directly.
     */
    public static class functionArguments_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class functionCall_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class reference_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class bool_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class number_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class atomicExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class unaryExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class multiplicativeExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class additiveExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class arithmeticExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class comparisonOperator_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class comparisonExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class conditionalNotExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class conditionalAndExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class conditionalOrExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class conditionalExpression_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    public static class expr_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    /**
     * Result of condition; parseCondition reads only its tree.
     */
    public static class condition_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

    /**
     * Result of action; parseAction reads only its tree, which is the keyword-rooted statement or
     * an error node.
     */
    public static class action_return extends ParserRuleReturnScope {
        CommonTree tree;

        @Override
        public CommonTree getTree() {
            return this.tree;
        }
    }

}
