package com.talvaria.mes.services.s88equipment.impl.expression.generated;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * Lexer of the status graph expression grammar. The token types are those of
 * statusGraph_ExpressionParser; ARITH_NEG, ARITH_POS, CALL, PARENTHESES and REF are imaginary
 * tokens built by the parser, and the *_F rules are fragments that never form a token of their own.
 * WHITESPACE and COMMENT go to the hidden channel.
 */
public class statusGraph_ExpressionLexer extends Lexer {
    public static final int EOF = -1;
    public static final int T__58 = 58;
    public static final int T__59 = 59;
    public static final int T__60 = 60;
    public static final int T__61 = 61;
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
     * Keywords, in the order of their token types. A word that equals one of them exactly becomes
     * that keyword token; any other word is an ID.
     */
    private static final String[] KEYWORD_TEXTS = {"archive", "false", "true", "clear", "AND", "NOT", "OR", "set"};
    private static final int[] KEYWORD_TYPES = {ARCHIVE, BOOL_FALSE, BOOL_TRUE, CLEAR, LOG_AND, LOG_NOT, LOG_OR, SET};

    /**
     * Labels of the duration sections (days, hours, minutes, seconds, milliseconds).
     */
    private static final String[] DURATION_LABELS = {"d", "h", "min", "s", "ms"};

    /** Suffix that makes a number a FLOAT. */
    private static final String SUFFIX_FLOAT = "Float";
    /** Suffix that makes a number a DECIMAL. */
    private static final String SUFFIX_DECIMAL = "BDecimal";

    /**
     * No other grammars are delegated to, so the list is empty.
     */
    public Lexer[] getDelegates() {
        return new Lexer[0];
    }

    public statusGraph_ExpressionLexer() {
    }

    public statusGraph_ExpressionLexer(CharStream input) {
        this(input, new RecognizerSharedState());
    }

    public statusGraph_ExpressionLexer(CharStream input, RecognizerSharedState state) {
        super(input, state);
    }

    @Override
    public String getGrammarFileName() {
        return "statusGraph_Expression.g";
    }

    // $ANTLR start "T__58"
    public final void mT__58() throws RecognitionException {
        try {
            int _type = T__58;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '('
            match('(');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "T__58"

    // $ANTLR start "T__59"
    public final void mT__59() throws RecognitionException {
        try {
            int _type = T__59;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ')'
            match(')');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "T__59"

    // $ANTLR start "T__60"
    public final void mT__60() throws RecognitionException {
        try {
            int _type = T__60;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ','
            match(',');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "T__60"

    // $ANTLR start "T__61"
    public final void mT__61() throws RecognitionException {
        try {
            int _type = T__61;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '='
            match('=');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "T__61"

    // $ANTLR start "ARCHIVE"
    public final void mARCHIVE() throws RecognitionException {
        try {
            int _type = ARCHIVE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'archive'
            match("archive");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ARCHIVE"

    // $ANTLR start "CLEAR"
    public final void mCLEAR() throws RecognitionException {
        try {
            int _type = CLEAR;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'clear'
            match("clear");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "CLEAR"

    // $ANTLR start "SET"
    public final void mSET() throws RecognitionException {
        try {
            int _type = SET;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'set'
            match("set");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "SET"

    // $ANTLR start "BOOL_TRUE"
    public final void mBOOL_TRUE() throws RecognitionException {
        try {
            int _type = BOOL_TRUE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'true'
            match("true");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "BOOL_TRUE"

    // $ANTLR start "BOOL_FALSE"
    public final void mBOOL_FALSE() throws RecognitionException {
        try {
            int _type = BOOL_FALSE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'false'
            match("false");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "BOOL_FALSE"

    // $ANTLR start "LOG_AND"
    public final void mLOG_AND() throws RecognitionException {
        try {
            int _type = LOG_AND;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'AND'
            match("AND");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "LOG_AND"

    // $ANTLR start "LOG_OR"
    public final void mLOG_OR() throws RecognitionException {
        try {
            int _type = LOG_OR;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'OR'
            match("OR");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "LOG_OR"

    // $ANTLR start "LOG_NOT"
    public final void mLOG_NOT() throws RecognitionException {
        try {
            int _type = LOG_NOT;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // 'NOT'
            match("NOT");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "LOG_NOT"

    // $ANTLR start "ARITH_ADD"
    public final void mARITH_ADD() throws RecognitionException {
        try {
            int _type = ARITH_ADD;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '+'
            match('+');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ARITH_ADD"

    // $ANTLR start "ARITH_SUB"
    public final void mARITH_SUB() throws RecognitionException {
        try {
            int _type = ARITH_SUB;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '-'
            match('-');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ARITH_SUB"

    // $ANTLR start "ARITH_MUL"
    public final void mARITH_MUL() throws RecognitionException {
        try {
            int _type = ARITH_MUL;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '*'
            match('*');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ARITH_MUL"

    // $ANTLR start "ARITH_DIV"
    public final void mARITH_DIV() throws RecognitionException {
        try {
            int _type = ARITH_DIV;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '/'
            match('/');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ARITH_DIV"

    // $ANTLR start "COMP_EQ"
    public final void mCOMP_EQ() throws RecognitionException {
        try {
            int _type = COMP_EQ;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '=='
            match("==");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_EQ"

    // $ANTLR start "COMP_NEQ"
    public final void mCOMP_NEQ() throws RecognitionException {
        try {
            int _type = COMP_NEQ;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '!='
            match("!=");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_NEQ"

    // $ANTLR start "COMP_LE"
    public final void mCOMP_LE() throws RecognitionException {
        try {
            int _type = COMP_LE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '<'
            match('<');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_LE"

    // $ANTLR start "COMP_LEQ"
    public final void mCOMP_LEQ() throws RecognitionException {
        try {
            int _type = COMP_LEQ;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '<='
            match("<=");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_LEQ"

    // $ANTLR start "COMP_GR"
    public final void mCOMP_GR() throws RecognitionException {
        try {
            int _type = COMP_GR;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '>'
            match('>');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_GR"

    // $ANTLR start "COMP_GEQ"
    public final void mCOMP_GEQ() throws RecognitionException {
        try {
            int _type = COMP_GEQ;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '>='
            match(">=");
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMP_GEQ"

    // $ANTLR start "REF_PART"
    public final void mREF_PART() throws RecognitionException {
        try {
            int _type = REF_PART;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '{' (~ '}' )* '}'
            match('{');
            // (~ '}' )*
            loop1:
            do {
                int alt1 = 2;
                int LA1_0 = input.LA(1);
                if ((LA1_0 >= '\u0000' && LA1_0 <= '|') || (LA1_0 >= '~' && LA1_0 <= '\uFFFF')) {
                    alt1 = 1;
                }
                switch (alt1) {
                    case 1:
                        input.consume();
                        break;
                    default:
                        break loop1;
                }
            } while (true);
            match('}');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "REF_PART"

    // $ANTLR start "REF_PART_SEP"
    public final void mREF_PART_SEP() throws RecognitionException {
        try {
            int _type = REF_PART_SEP;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '.'
            match('.');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "REF_PART_SEP"

    // $ANTLR start "ID"
    public final void mID() throws RecognitionException {
        try {
            int _type = ID;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'0'..'9'|'_')*
            if (isIdStart(input.LA(1))) {
                input.consume();
            } else {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
            loop2:
            do {
                int alt2 = 2;
                if (isIdPart(input.LA(1))) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                        input.consume();
                        break;
                    default:
                        break loop2;
                }
            } while (true);
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "ID"

    // $ANTLR start "STRING"
    public final void mSTRING() throws RecognitionException {
        try {
            int _type = STRING;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '\"' ( ESC_SEQ_F | ~ ('\\\\'|'\"') )* '\"'
            match('\"');
            loop3:
            do {
                int alt3 = 3;
                int LA3_0 = input.LA(1);
                if (LA3_0 == '\\') {
                    alt3 = 1;
                } else if ((LA3_0 >= '\u0000' && LA3_0 <= '!') || (LA3_0 >= '#' && LA3_0 <= '[')
                        || (LA3_0 >= ']' && LA3_0 <= '\uFFFF')) {
                    alt3 = 2;
                }
                switch (alt3) {
                    case 1:
                        mESC_SEQ_F();
                        break;
                    case 2:
                        input.consume();
                        break;
                    default:
                        break loop3;
                }
            } while (true);
            match('\"');
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "STRING"

    // $ANTLR start "COMMENT"
    public final void mCOMMENT() throws RecognitionException {
        try {
            int _type = COMMENT;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // '//' (~ ('\\n'|'\\r') )* ('\\r')? ('\\n')? | '/*' ( options {greedy=false; } : . )* '*/'
            int alt4 = 2;
            if (input.LA(1) == '/' && input.LA(2) == '/') {
                alt4 = 1;
            } else if (input.LA(1) == '/' && input.LA(2) == '*') {
                alt4 = 2;
            } else {
                NoViableAltException nvae = new NoViableAltException("", 4, 0, input);
                throw nvae;
            }
            switch (alt4) {
                case 1:
                    match("//");
                    loop5:
                    do {
                        int LA5_0 = input.LA(1);
                        if (LA5_0 != '\n' && LA5_0 != '\r' && LA5_0 != EOF) {
                            input.consume();
                        } else {
                            break loop5;
                        }
                    } while (true);
                    if (input.LA(1) == '\r') {
                        match('\r');
                    }
                    if (input.LA(1) == '\n') {
                        match('\n');
                    }
                    break;
                case 2:
                    match("/*");
                    loop6:
                    do {
                        int LA6_0 = input.LA(1);
                        if ((LA6_0 == '*' && input.LA(2) == '/') || LA6_0 == EOF) {
                            break loop6;
                        }
                        matchAny();
                    } while (true);
                    match("*/");
                    break;
                default:
                    break;
            }
            _channel = HIDDEN;
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "COMMENT"

    // $ANTLR start "WHITESPACE"
    public final void mWHITESPACE() throws RecognitionException {
        try {
            int _type = WHITESPACE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ( ' ' | '\\t' | '\\r' | '\\n' )+
            int cnt7 = 0;
            loop7:
            do {
                int LA7_0 = input.LA(1);
                if (LA7_0 == ' ' || LA7_0 == '\t' || LA7_0 == '\r' || LA7_0 == '\n') {
                    input.consume();
                } else {
                    if (cnt7 >= 1) {
                        break loop7;
                    }
                    EarlyExitException eee = new EarlyExitException(7, input);
                    throw eee;
                }
                cnt7++;
            } while (true);
            _channel = HIDDEN;
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "WHITESPACE"

    // $ANTLR start "LONG"
    public final void mLONG() throws RecognitionException {
        try {
            int _type = LONG;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // INTEGER_NUMBER_F ('L'|'l')?
            mINTEGER_NUMBER_F();
            int LA8_0 = input.LA(1);
            if (LA8_0 == 'L' || LA8_0 == 'l') {
                input.consume();
            }
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "LONG"

    // $ANTLR start "DECIMAL"
    public final void mDECIMAL() throws RecognitionException {
        try {
            int _type = DECIMAL;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // FLOATING_POINT_NUMBER_F ('BDecimal')? | INTEGER_NUMBER_F 'BDecimal'
            int alt9 = isFractionAhead(digitCountAt(1) + 1) ? 1 : 2;
            switch (alt9) {
                case 1:
                    mFLOATING_POINT_NUMBER_F();
                    if (isWordAhead(1, SUFFIX_DECIMAL)) {
                        match(SUFFIX_DECIMAL);
                    }
                    break;
                case 2:
                    mINTEGER_NUMBER_F();
                    match(SUFFIX_DECIMAL);
                    break;
                default:
                    break;
            }
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "DECIMAL"

    // $ANTLR start "FLOAT"
    public final void mFLOAT() throws RecognitionException {
        try {
            int _type = FLOAT;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // FLOATING_POINT_NUMBER_WITH_EXP_F ('Float')? | FLOATING_POINT_NUMBER_F 'Float' | INTEGER_NUMBER_F 'Float'
            int afterNumber = numberLengthAt(1) + 1;
            int alt10;
            if (isExponentAhead(afterNumber)) {
                alt10 = 1;
            } else if (isFractionAhead(digitCountAt(1) + 1)) {
                alt10 = 2;
            } else {
                alt10 = 3;
            }
            switch (alt10) {
                case 1:
                    mFLOATING_POINT_NUMBER_WITH_EXP_F();
                    if (isWordAhead(1, SUFFIX_FLOAT)) {
                        match(SUFFIX_FLOAT);
                    }
                    break;
                case 2:
                    mFLOATING_POINT_NUMBER_F();
                    match(SUFFIX_FLOAT);
                    break;
                case 3:
                    mINTEGER_NUMBER_F();
                    match(SUFFIX_FLOAT);
                    break;
                default:
                    break;
            }
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "FLOAT"

    // $ANTLR start "MEASURED_VALUE"
    public final void mMEASURED_VALUE() throws RecognitionException {
        try {
            int _type = MEASURED_VALUE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ( FLOATING_POINT_NUMBER_F | INTEGER_NUMBER_F ) UNIT_OF_MEASURE_F
            if (isFractionAhead(digitCountAt(1) + 1)) {
                mFLOATING_POINT_NUMBER_F();
            } else {
                mINTEGER_NUMBER_F();
            }
            mUNIT_OF_MEASURE_F();
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "MEASURED_VALUE"

    // $ANTLR start "DURATION"
    public final void mDURATION() throws RecognitionException {
        try {
            int _type = DURATION;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // ( DURATION_SECTION_F )+
            int cnt11 = 0;
            loop11:
            do {
                if (durationSectionLengthAt(1) > 0) {
                    mDURATION_SECTION_F();
                } else {
                    if (cnt11 >= 1) {
                        break loop11;
                    }
                    EarlyExitException eee = new EarlyExitException(11, input);
                    throw eee;
                }
                cnt11++;
            } while (true);
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "DURATION"

    // $ANTLR start "TIME_STAMP"
    public final void mTIME_STAMP() throws RecognitionException {
        try {
            int _type = TIME_STAMP;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // TS_DATE_F ( '@' TS_TIME_F )?
            mTS_DATE_F();
            if (input.LA(1) == '@' && isDigit(input.LA(2))) {
                match('@');
                mTS_TIME_F();
            }
            state.type = _type;
            state.channel = _channel;
        } finally {
        }
    }
    // $ANTLR end "TIME_STAMP"

    // $ANTLR start "DURATION_SECTION_F"
    public final void mDURATION_SECTION_F() throws RecognitionException {
        try {
            // INTEGER_NUMBER_F ( 'd' | 'h' | 'min' | 's' | 'ms' )
            mINTEGER_NUMBER_F();
            int LA12_0 = input.LA(1);
            if (LA12_0 == 'd') {
                match('d');
            } else if (LA12_0 == 'h') {
                match('h');
            } else if (LA12_0 == 'm' && input.LA(2) == 'i') {
                match("min");
            } else if (LA12_0 == 'm') {
                match("ms");
            } else if (LA12_0 == 's') {
                match('s');
            } else {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
        } finally {
        }
    }
    // $ANTLR end "DURATION_SECTION_F"

    // $ANTLR start "INTEGER_NUMBER_F"
    public final void mINTEGER_NUMBER_F() throws RecognitionException {
        try {
            // ('0'..'9')+
            int cnt13 = 0;
            loop13:
            do {
                if (isDigit(input.LA(1))) {
                    input.consume();
                } else {
                    if (cnt13 >= 1) {
                        break loop13;
                    }
                    EarlyExitException eee = new EarlyExitException(13, input);
                    throw eee;
                }
                cnt13++;
            } while (true);
        } finally {
        }
    }
    // $ANTLR end "INTEGER_NUMBER_F"

    // $ANTLR start "FLOATING_POINT_NUMBER_F"
    public final void mFLOATING_POINT_NUMBER_F() throws RecognitionException {
        try {
            // INTEGER_NUMBER_F '.' INTEGER_NUMBER_F
            mINTEGER_NUMBER_F();
            match('.');
            mINTEGER_NUMBER_F();
        } finally {
        }
    }
    // $ANTLR end "FLOATING_POINT_NUMBER_F"

    // $ANTLR start "FLOATING_POINT_NUMBER_WITH_EXP_F"
    public final void mFLOATING_POINT_NUMBER_WITH_EXP_F() throws RecognitionException {
        try {
            // ( FLOATING_POINT_NUMBER_F | INTEGER_NUMBER_F ) EXPONENT_F
            if (isFractionAhead(digitCountAt(1) + 1)) {
                mFLOATING_POINT_NUMBER_F();
            } else {
                mINTEGER_NUMBER_F();
            }
            mEXPONENT_F();
        } finally {
        }
    }
    // $ANTLR end "FLOATING_POINT_NUMBER_WITH_EXP_F"

    // $ANTLR start "EXPONENT_F"
    public final void mEXPONENT_F() throws RecognitionException {
        try {
            // ('e'|'E') ('+'|'-')? ('0'..'9')+
            if (input.LA(1) == 'e' || input.LA(1) == 'E') {
                input.consume();
            } else {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
            if (input.LA(1) == '+' || input.LA(1) == '-') {
                input.consume();
            }
            mINTEGER_NUMBER_F();
        } finally {
        }
    }
    // $ANTLR end "EXPONENT_F"

    // $ANTLR start "UNIT_OF_MEASURE_F"
    public final void mUNIT_OF_MEASURE_F() throws RecognitionException {
        try {
            // ( LETTER | '%' | '\u00B0' ) ( LETTER | '0'..'9' | '%' | '\u00B0' | '_' )*
            if (isUnitStart(input.LA(1))) {
                input.consume();
            } else {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
            loop14:
            do {
                if (isUnitPart(input.LA(1))) {
                    input.consume();
                } else {
                    break loop14;
                }
            } while (true);
        } finally {
        }
    }
    // $ANTLR end "UNIT_OF_MEASURE_F"

    // $ANTLR start "TS_DATE_F"
    public final void mTS_DATE_F() throws RecognitionException {
        try {
            // TS_DAYS_F '-' TS_MONTH_F '-' TS_YEAR_F
            mTS_DAYS_F();
            match('-');
            mTS_MONTH_F();
            match('-');
            mTS_YEAR_F();
        } finally {
        }
    }
    // $ANTLR end "TS_DATE_F"

    // $ANTLR start "TS_DAYS_F"
    public final void mTS_DAYS_F() throws RecognitionException {
        try {
            // '0'..'9' ('0'..'9')?
            matchRange('0', '9');
            if (isDigit(input.LA(1))) {
                matchRange('0', '9');
            }
        } finally {
        }
    }
    // $ANTLR end "TS_DAYS_F"

    // $ANTLR start "TS_MONTH_F"
    public final void mTS_MONTH_F() throws RecognitionException {
        try {
            // ('a'..'z'|'A'..'Z') ('a'..'z'|'A'..'Z') ('a'..'z'|'A'..'Z')
            for (int i = 0; i < 3; i++) {
                if (isAsciiLetter(input.LA(1))) {
                    input.consume();
                } else {
                    MismatchedSetException mse = new MismatchedSetException(null, input);
                    recover(mse);
                    throw mse;
                }
            }
        } finally {
        }
    }
    // $ANTLR end "TS_MONTH_F"

    // $ANTLR start "TS_YEAR_F"
    public final void mTS_YEAR_F() throws RecognitionException {
        try {
            // '0'..'9' '0'..'9' '0'..'9' '0'..'9'
            matchRange('0', '9');
            matchRange('0', '9');
            matchRange('0', '9');
            matchRange('0', '9');
        } finally {
        }
    }
    // $ANTLR end "TS_YEAR_F"

    // $ANTLR start "TS_TIME_F"
    public final void mTS_TIME_F() throws RecognitionException {
        try {
            // TS_HOURS_F ':' TS_MINUTES_F ( ':' TS_SECONDS_F ( '.' TS_MILLIS_F )? )?
            mTS_HOURS_F();
            match(':');
            mTS_MINUTES_F();
            if (input.LA(1) == ':' && isDigit(input.LA(2))) {
                match(':');
                mTS_SECONDS_F();
                if (input.LA(1) == '.' && isDigit(input.LA(2))) {
                    match('.');
                    mTS_MILLIS_F();
                }
            }
        } finally {
        }
    }
    // $ANTLR end "TS_TIME_F"

    // $ANTLR start "TS_HOURS_F"
    public final void mTS_HOURS_F() throws RecognitionException {
        try {
            // '0'..'9' ('0'..'9')?
            matchRange('0', '9');
            if (isDigit(input.LA(1))) {
                matchRange('0', '9');
            }
        } finally {
        }
    }
    // $ANTLR end "TS_HOURS_F"

    // $ANTLR start "TS_MINUTES_F"
    public final void mTS_MINUTES_F() throws RecognitionException {
        try {
            // '0'..'9' ('0'..'9')?
            matchRange('0', '9');
            if (isDigit(input.LA(1))) {
                matchRange('0', '9');
            }
        } finally {
        }
    }
    // $ANTLR end "TS_MINUTES_F"

    // $ANTLR start "TS_SECONDS_F"
    public final void mTS_SECONDS_F() throws RecognitionException {
        try {
            // '0'..'9' ('0'..'9')?
            matchRange('0', '9');
            if (isDigit(input.LA(1))) {
                matchRange('0', '9');
            }
        } finally {
        }
    }
    // $ANTLR end "TS_SECONDS_F"

    // $ANTLR start "TS_MILLIS_F"
    public final void mTS_MILLIS_F() throws RecognitionException {
        try {
            // '0'..'9' ('0'..'9')? ('0'..'9')?
            matchRange('0', '9');
            if (isDigit(input.LA(1))) {
                matchRange('0', '9');
                if (isDigit(input.LA(1))) {
                    matchRange('0', '9');
                }
            }
        } finally {
        }
    }
    // $ANTLR end "TS_MILLIS_F"

    // $ANTLR start "ESC_SEQ_F"
    public final void mESC_SEQ_F() throws RecognitionException {
        try {
            // '\\\\' ('b'|'t'|'n'|'f'|'r'|'\\\"'|'\\''|'\\\\') | UNICODE_ESC_F | OCTAL_ESC_F
            int alt15;
            int LA15_1 = input.LA(2);
            if (LA15_1 == 'b' || LA15_1 == 't' || LA15_1 == 'n' || LA15_1 == 'f' || LA15_1 == 'r' || LA15_1 == '\"'
                    || LA15_1 == '\'' || LA15_1 == '\\') {
                alt15 = 1;
            } else if (LA15_1 == 'u') {
                alt15 = 2;
            } else if (LA15_1 >= '0' && LA15_1 <= '7') {
                alt15 = 3;
            } else {
                NoViableAltException nvae = new NoViableAltException("", 15, 1, input);
                throw nvae;
            }
            switch (alt15) {
                case 1:
                    match('\\');
                    input.consume();
                    break;
                case 2:
                    mUNICODE_ESC_F();
                    break;
                case 3:
                    mOCTAL_ESC_F();
                    break;
                default:
                    break;
            }
        } finally {
        }
    }
    // $ANTLR end "ESC_SEQ_F"

    // $ANTLR start "OCTAL_ESC_F"
    public final void mOCTAL_ESC_F() throws RecognitionException {
        try {
            // '\\\\' ('0'..'3') ('0'..'7') ('0'..'7') | '\\\\' ('0'..'7') ('0'..'7') | '\\\\' ('0'..'7')
            match('\\');
            int first = input.LA(1);
            matchRange('0', '7');
            if (isOctalDigit(input.LA(1))) {
                matchRange('0', '7');
                if (first <= '3' && isOctalDigit(input.LA(1))) {
                    matchRange('0', '7');
                }
            }
        } finally {
        }
    }
    // $ANTLR end "OCTAL_ESC_F"

    // $ANTLR start "UNICODE_ESC_F"
    public final void mUNICODE_ESC_F() throws RecognitionException {
        try {
            // '\\\\' 'u' HEX_DIGIT_F HEX_DIGIT_F HEX_DIGIT_F HEX_DIGIT_F
            match('\\');
            match('u');
            mHEX_DIGIT_F();
            mHEX_DIGIT_F();
            mHEX_DIGIT_F();
            mHEX_DIGIT_F();
        } finally {
        }
    }
    // $ANTLR end "UNICODE_ESC_F"

    // $ANTLR start "HEX_DIGIT_F"
    public final void mHEX_DIGIT_F() throws RecognitionException {
        try {
            // ('0'..'9'|'a'..'f'|'A'..'F')
            int c = input.LA(1);
            if (isDigit(c) || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')) {
                input.consume();
            } else {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
        } finally {
        }
    }
    // $ANTLR end "HEX_DIGIT_F"

    @Override
    public void mTokens() throws RecognitionException {
        // Chooses the token rule from the lookahead; the alternatives are numbered like the
        // token types they produce.
        int alt = predictToken();
        switch (alt) {
            case T__58:
                mT__58();
                break;
            case T__59:
                mT__59();
                break;
            case T__60:
                mT__60();
                break;
            case T__61:
                mT__61();
                break;
            case ARCHIVE:
                mARCHIVE();
                break;
            case ARITH_ADD:
                mARITH_ADD();
                break;
            case ARITH_DIV:
                mARITH_DIV();
                break;
            case ARITH_MUL:
                mARITH_MUL();
                break;
            case ARITH_SUB:
                mARITH_SUB();
                break;
            case BOOL_FALSE:
                mBOOL_FALSE();
                break;
            case BOOL_TRUE:
                mBOOL_TRUE();
                break;
            case CLEAR:
                mCLEAR();
                break;
            case COMMENT:
                mCOMMENT();
                break;
            case COMP_EQ:
                mCOMP_EQ();
                break;
            case COMP_GEQ:
                mCOMP_GEQ();
                break;
            case COMP_GR:
                mCOMP_GR();
                break;
            case COMP_LE:
                mCOMP_LE();
                break;
            case COMP_LEQ:
                mCOMP_LEQ();
                break;
            case COMP_NEQ:
                mCOMP_NEQ();
                break;
            case DECIMAL:
                mDECIMAL();
                break;
            case DURATION:
                mDURATION();
                break;
            case FLOAT:
                mFLOAT();
                break;
            case ID:
                mID();
                break;
            case LOG_AND:
                mLOG_AND();
                break;
            case LOG_NOT:
                mLOG_NOT();
                break;
            case LOG_OR:
                mLOG_OR();
                break;
            case LONG:
                mLONG();
                break;
            case MEASURED_VALUE:
                mMEASURED_VALUE();
                break;
            case REF_PART:
                mREF_PART();
                break;
            case REF_PART_SEP:
                mREF_PART_SEP();
                break;
            case SET:
                mSET();
                break;
            case STRING:
                mSTRING();
                break;
            case TIME_STAMP:
                mTIME_STAMP();
                break;
            case WHITESPACE:
                mWHITESPACE();
                break;
            default:
                break;
        }
    }

    /**
     * Prediction of the token rule for the next token (the lexer's tokens decision). Words and
     * numbers are scanned ahead as far as needed; nothing is consumed here.
     */
    private int predictToken() throws NoViableAltException {
        int LA1 = input.LA(1);
        switch (LA1) {
            case '(':
                return T__58;
            case ')':
                return T__59;
            case ',':
                return T__60;
            case '=':
                return input.LA(2) == '=' ? COMP_EQ : T__61;
            case '!':
                return COMP_NEQ;
            case '<':
                return input.LA(2) == '=' ? COMP_LEQ : COMP_LE;
            case '>':
                return input.LA(2) == '=' ? COMP_GEQ : COMP_GR;
            case '+':
                return ARITH_ADD;
            case '-':
                return ARITH_SUB;
            case '*':
                return ARITH_MUL;
            case '/':
                return (input.LA(2) == '/' || input.LA(2) == '*') ? COMMENT : ARITH_DIV;
            case '{':
                return REF_PART;
            case '.':
                return REF_PART_SEP;
            case '\"':
                return STRING;
            case ' ':
            case '\t':
            case '\r':
            case '\n':
                return WHITESPACE;
            default:
                break;
        }
        if (isDigit(LA1)) {
            return predictNumericLiteral();
        }
        if (isIdStart(LA1)) {
            String word = wordAt(1);
            for (int i = 0; i < KEYWORD_TEXTS.length; i++) {
                if (KEYWORD_TEXTS[i].equals(word)) {
                    return KEYWORD_TYPES[i];
                }
            }
            return ID;
        }
        NoViableAltException nvae = new NoViableAltException("", 16, 0, input);
        throw nvae;
    }

    /**
     * Decides between TIME_STAMP, DURATION, FLOAT, DECIMAL, LONG and MEASURED_VALUE for input
     * starting with a digit.
     */
    private int predictNumericLiteral() {
        int digits = digitCountAt(1);
        if (digits <= 2 && isTimeStampDateAhead(1)) {
            return TIME_STAMP;
        }
        boolean fraction = isFractionAhead(digits + 1);
        int afterNumber = numberLengthAt(1) + 1;
        if (isExponentAhead(afterNumber)) {
            return FLOAT;
        }
        if (isWordAhead(afterNumber, SUFFIX_FLOAT)) {
            return FLOAT;
        }
        if (isWordAhead(afterNumber, SUFFIX_DECIMAL)) {
            return DECIMAL;
        }
        if (!fraction) {
            int suffix = input.LA(afterNumber);
            if ((suffix == 'L' || suffix == 'l') && !isUnitPart(input.LA(afterNumber + 1))) {
                return LONG;
            }
            if (durationSectionLengthAt(1) > 0) {
                return DURATION;
            }
        }
        if (isUnitStart(input.LA(afterNumber))) {
            return MEASURED_VALUE;
        }
        return fraction ? DECIMAL : LONG;
    }

    /** Number of digits starting at lookahead position i. */
    private int digitCountAt(int i) {
        int n = 0;
        while (isDigit(input.LA(i + n))) {
            n++;
        }
        return n;
    }

    /** Whether a '.' followed by a digit is at lookahead position i. */
    private boolean isFractionAhead(int i) {
        return input.LA(i) == '.' && isDigit(input.LA(i + 1));
    }

    /** Length of the integer or fractional number starting at lookahead position i. */
    private int numberLengthAt(int i) {
        int n = digitCountAt(i);
        if (isFractionAhead(i + n)) {
            n += 1 + digitCountAt(i + n + 1);
        }
        return n;
    }

    /** Whether an exponent ('e' or 'E', optional sign, digits) starts at lookahead position i. */
    private boolean isExponentAhead(int i) {
        int c = input.LA(i);
        if (c != 'e' && c != 'E') {
            return false;
        }
        int next = input.LA(i + 1);
        if (next == '+' || next == '-') {
            next = input.LA(i + 2);
        }
        return isDigit(next);
    }

    /** Whether exactly the given word (not followed by a further unit character) is at position i. */
    private boolean isWordAhead(int i, String word) {
        for (int k = 0; k < word.length(); k++) {
            if (input.LA(i + k) != word.charAt(k)) {
                return false;
            }
        }
        return !isUnitPart(input.LA(i + word.length()));
    }

    /**
     * Length of a duration section (digits and a section label) at lookahead position i, or 0 if
     * there is none. The label must not be followed by a letter or another unit character, but
     * may be followed by the digits of the next section.
     */
    private int durationSectionLengthAt(int i) {
        int digits = digitCountAt(i);
        if (digits == 0 || isFractionAhead(i + digits)) {
            return 0;
        }
        int start = i + digits;
        for (String label : DURATION_LABELS) {
            if (isWordAheadFollowedByNoLetter(start, label)) {
                return digits + label.length();
            }
        }
        return 0;
    }

    private boolean isWordAheadFollowedByNoLetter(int i, String word) {
        for (int k = 0; k < word.length(); k++) {
            if (input.LA(i + k) != word.charAt(k)) {
                return false;
            }
        }
        int after = input.LA(i + word.length());
        return isUnitPart(after) ? isDigit(after) : true;
    }

    /** Whether a date like 20-Dec-2013 starts at lookahead position i. */
    private boolean isTimeStampDateAhead(int i) {
        int p = i + digitCountAt(i);
        if (input.LA(p) != '-') {
            return false;
        }
        for (int k = 1; k <= 3; k++) {
            if (!isAsciiLetter(input.LA(p + k))) {
                return false;
            }
        }
        if (input.LA(p + 4) != '-') {
            return false;
        }
        for (int k = 5; k <= 8; k++) {
            if (!isDigit(input.LA(p + k))) {
                return false;
            }
        }
        return true;
    }

    /** Text of the identifier starting at lookahead position i. */
    private String wordAt(int i) {
        StringBuilder word = new StringBuilder();
        int c = input.LA(i);
        while (word.length() == 0 ? isIdStart(c) : isIdPart(c)) {
            word.append((char) c);
            c = input.LA(i + word.length());
        }
        return word.toString();
    }

    private static boolean isDigit(int c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isOctalDigit(int c) {
        return c >= '0' && c <= '7';
    }

    private static boolean isAsciiLetter(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isIdStart(int c) {
        return isAsciiLetter(c) || c == '_';
    }

    private static boolean isIdPart(int c) {
        return isIdStart(c) || isDigit(c);
    }

    private static boolean isUnitStart(int c) {
        return c != EOF && (Character.isLetter(c) || c == '%' || c == '\u00B0');
    }

    private static boolean isUnitPart(int c) {
        return isUnitStart(c) || isDigit(c) || c == '_';
    }
}
