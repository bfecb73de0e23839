package com.talvaria.mes.commons.base.ifc.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.text.Segment;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.Token;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds upon a JIDE token marker ({@link TokenMarker}) in order to implement a custom expression grammar
 * via an ANTLR lexer. Subclasses must implement instantiating specific ANTLR lexers via a factory method. Furthermore,
 * they have to specify which tokens are comments and which may represent keywords.
 * <p>
 * For the JIDE token marker protocol, see the method {@link #markTokensImpl(byte, Segment, int)}.
 * <p>
 * The JIDE token type id is automatically derived from the token type using the method
 * {@link #mapANTLRTokenToJideTokenId(Token)}, which may be overridden by subclasses.
 * Function names are mapped to JIDE token type 15 ({@link #JIDE_TOKEN_FUNCTION}).
 */
public abstract class ExpressionTokenMarkerGrammar extends TokenMarker {

	/**
	 * Logger for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(ExpressionTokenMarkerGrammar.class);
	
	/**
	 * Start of a multi-line comment.
	 */
	private static final String MULTI_LINE_COMMENT_START = "/*";
	
	/**
	 * Start of a string literal.
	 */
	private static final String DOUBLE_QUOTES_START = "\"";
	
	
	/**
	 * Token ID for no token (i.e. token end marker).
	 */
	public static final byte JIDE_TOKEN_NULL = 0;
	/**
	 * Token ID for an invalid token.
	 */
	public static final byte JIDE_TOKEN_INVALID = 10;
	/**
	 * Token ID for a comment.
	 */
	public static final byte JIDE_TOKEN_COMMENT = 1;
	/**
	 * Token ID for a keyword.
	 */
	public static final byte JIDE_TOKEN_KEYWORD = 6;
	/**
	 * Token ID for an operator.
	 */
	public static final byte JIDE_TOKEN_OPERATOR = 9;
	/**
	 * Token ID for a string literal.
	 */
	public static final byte JIDE_TOKEN_LITERAL_STRING = 3;
	/**
	 * Token ID for a numeric or boolean constant literal.
	 */
	public static final byte JIDE_TOKEN_LITERAL_CONSTANT = 4;
	/**
	 * Token ID for a function.
	 */
	public static final byte JIDE_TOKEN_FUNCTION = 0x0F;
	/**
	 * Token ID for a reference.
	 */
	public static final byte JIDE_TOKEN_REFERENCE = 0x10;
	/**
	 * Maximum token ID of a JIDE token.
	 */
	public static final byte MAX_JIDE_TOKEN_ID = JIDE_TOKEN_REFERENCE;
	
	
	/**
	 * Mapping from keywords to JIDE token IDs.
	 */
	private final Map<String, Byte> jideTokenIdOfKeyword;
	
	/**
	 * ANTLR input stream. May only contain substrings of the complete input.
	 */
	private CharStream inputStream;
	/**
	 * Expression lexer.
	 */
	private IExpressionLexer lexer;
	/**
	 * Number of reported error (for the given input stream).
	 */
	private int errorCount;
	/**
	 * Number of reported characters in the input.
	 */
	private int numberOfReportedCharacters;
	/**
	 * Number of characters that are not reported, but were provided in the beginning of the input.
	 */
	private int numberOfUnreportedPrefixCharacters;
	
	/**
	 * Create a new ANTLR token marker for a given ANTLR language.
	 * 
	 * @param expressionLanguage Expression language
	 */
	protected ExpressionTokenMarkerGrammar(IExpressionLanguageBase expressionLanguage) {
		// NOSONAR: call to nonfinal methods in constructor allowed
		// invoke constructor having function name list argument
		this(expressionLanguage.getFunctionDescriptors().stream()
				.map(f -> f.getFunctionName())
				.collect(Collectors.toList()));
	}
	
	/**
	 * Create a new ANTLR token marker for a set of keywords representing function names.
	 * 
	 * @param functionNames Function names 
	 */
	protected ExpressionTokenMarkerGrammar(Collection<String> functionNames) {
		// Must exist before addKeywords below. Subclass constructors may add further keywords
		// after this constructor returns.
		jideTokenIdOfKeyword = new HashMap<>();

		// Function names are stored as function tokens. A later addKeyword with the same text
		// replaces the id.
		addKeywords(functionNames, JIDE_TOKEN_FUNCTION);
	}
	

	/**
	 * Create a new expression lexer. Is implemented by subclasses, which have access to specific lexer classes.
	 * 
	 * @param inputStream Input stream 
	 * @return Expression lexer
	 */
	protected abstract IExpressionLexer createExpressionLexer(CharStream inputStream);
	
	/**
	 * Check whether an ANTLR token represents a comment.
	 * 
	 * @param token ANTLR token
	 * @return {@code true} if the token represents a comment, or {@code false} otherwise
	 */
	protected abstract boolean isCommentToken(Token token);
	
	/**
	 * Check whether an ANTLR token may represent a keyword.
	 * 
	 * @param token ANTLR token
	 * @return {@code true} if the token may represent a keyword, or {@code false} otherwise
	 */
	protected abstract boolean isPossibleKeywordToken(Token token);
		
	/**
	 * Add keywords. The keywords must be represented by ANTLR token types that can be decided only from the token text
	 * (see method {@link #isPossibleKeywordToken(Token)}).
	 * 
	 * @param keywords Keywords
	 * @param jideTokenId Jide token id
	 */
	protected final void addKeywords(Collection<String> keywords, byte jideTokenId) {
		for (String keyword : keywords) {
			addKeyword(keyword, jideTokenId);
		}
	}
	
	/**
	 * Add a keyword. The keyword must be represented by a valid ANTLR token type that can be decided only from the
	 * token text (see method {@link #isPossibleKeywordToken(Token)}).
	 * 
	 * @param keyword Keyword
	 * @param jideTokenId Jide token id
	 */
	protected final void addKeyword(String keyword, byte jideTokenId) {
		// Keys are exact token texts, so the lookup is case-sensitive.
		jideTokenIdOfKeyword.put(keyword, jideTokenId);
	}
	
	/**
	 * Initialize the ANTLR expression lexer with the given first character in the segment and start a token scanning
	 * loop. 
	 * The {@code previousLine} fragment is typically concatenated before the given line segment by JIDE.<br>
	 * When the end of the line has been reached, the JIDE method {@link #addToken(int, byte)} is invoked.
	 * 
	 * @see #addToken(int, byte)
	 * @param finalTokenFromPreviousLine ID of final token in previous line
	 * @param line Line (part)
	 * @param lineIndex Line index
	 * @return Id of final JIDE token
	 */
	protected byte markTokensImpl(byte finalTokenFromPreviousLine, Segment line, int lineIndex) {
		// Resets all per-line state. The previous line's final id decides whether lexing resumes
		// inside a comment or string.
		initialize(finalTokenFromPreviousLine, line);
		
		try {
			while (true) {
				Token token;
				
				try {
					// On a lexer failure the rest of the line is marked invalid and
					// JIDE_TOKEN_NULL is returned, so the next line starts in the normal state.
					token = lexer.nextToken();
				} catch (RuntimeException e) {
					// occasionally, runtime exceptions are thrown if the token recognizer
					// does not feel prepared to match certain input
					// (for example, a standard token in a certain context where it is not expected)
					
					// typically, this is the case with invalid input
					// thus log input with warning level and then recover by adding invalid token explicitly
					LOGGER.warn("Unexpected error for input >" + inputStream + "< near index " + inputStream.index(), e);
					
					addTokenForUnreportedCharacters(JIDE_TOKEN_INVALID);
					
					// end lexing
					return JIDE_TOKEN_NULL;
				}
				
				// Errors are checked before the token is reported. On recovery the rest of the
				// line has already been emitted, and the returned id makes the next line resume
				// inside the open comment or string.
				Optional<Byte> errorRecoveryTokenTypeOptional = checkForNewLexerErrorAndHandleIt();
				
				if (errorRecoveryTokenTypeOptional.isPresent()) {
					return errorRecoveryTokenTypeOptional.get();
				}
				
				// The EOF token has no characters and is never reported; the terminator after the
				// loop ends the line instead.
				if (token.getType() != CharStream.EOF) {
					// process "real" token
					processANTLRToken(token);
				}
				
				if (token.getType() == CharStream.EOF) {
					break;
				}
			}
			
			// add last token
			addToken(JIDE_TOKEN_NULL, JIDE_TOKEN_NULL);
			
			return JIDE_TOKEN_NULL;
		} finally {
			// prevent reuse of ANTLR lexer
			lexer = null;
		}
	}
	
	/**
	 * Initialize the lexer and related variables.
	 * 
	 * @param finalTokenFromPreviousLine ID of final token in previous line
	 * @param line Line (part)
	 */
	protected void initialize(byte finalTokenFromPreviousLine, Segment line) {
		switch (finalTokenFromPreviousLine) {
			case JIDE_TOKEN_NULL:
				inputStream = new ANTLRCharSequenceStream(line);
				
				numberOfUnreportedPrefixCharacters = 0;
				break;
				
			case JIDE_TOKEN_COMMENT:
				inputStream = new ANTLRStringStream(MULTI_LINE_COMMENT_START + line);
				numberOfUnreportedPrefixCharacters = MULTI_LINE_COMMENT_START.length();
				break;
							
			case JIDE_TOKEN_LITERAL_STRING:
				inputStream = new ANTLRStringStream(DOUBLE_QUOTES_START + line);
				numberOfUnreportedPrefixCharacters = DOUBLE_QUOTES_START.length();
				break;
				
			default:
				throw new IllegalArgumentException("Unexpected token from previous line " +
						finalTokenFromPreviousLine);
		}
		
		lexer = createExpressionLexer(inputStream);
		
		numberOfReportedCharacters = 0;
		
		// Baseline, so that only errors raised while lexing this line trigger recovery.
		errorCount = lexer.getErrors().size();
	}
	
	/**
	 * Check whether an error has occurred since the last invocation of this method.
	 * If an error has occurred, attempt recovery.<br>
	 * Note that recovery may affect the input stream, i.e. the lexer internal indices become invalid.
	 * In consequence, the lexer must be discarded after successful recovery.
	 * 
	 * @return Error recovery token type, if an error has occurred and it was possible to recover by discarding the
	 * input stream, empty otherwise
	 */
	private Optional<Byte> checkForNewLexerErrorAndHandleIt() {
		// error recovery relies on input being processed in a sequence of raw substring segments,
		// starting at the first position in the segment
		// consequently, the offending character (assigned to the beginning in JIDE protocol)
		// is already counted in the following segment offset
		
	    List<? extends IExpressionRecognitionError> errors = lexer.getErrors();
	    
		// Only the first new error goes to recovery. The counter jumps past all new errors so none
		// is handled twice.
		if (errors.size() > errorCount) {
	    	IExpressionRecognitionError recognitionError = errors.get(errorCount);
	    	
	    	errorCount = errors.size();
	    	
	    	return recoverFromError(recognitionError);
	    } else {
	    	return Optional.empty();
	    }
	}

	/**
	 * Attempt to recover from an error.
	 * 
	 * @param error Recognition error matching the last lexer error
	 * @return Error recovery token type if possible to recover, or empty otherwise
	 */
	private Optional<Byte> recoverFromError(IExpressionRecognitionError error) {
		// If the unreported text starts with an opener, the rest of the line gets that id, and the
		// id is carried into the next line.
		if (containsSubSequenceAt(inputStream, MULTI_LINE_COMMENT_START, numberOfReportedCharacters)) {
			addTokenForUnreportedCharacters(JIDE_TOKEN_COMMENT);
	    	
	    	return Optional.of(JIDE_TOKEN_COMMENT);
		} else if (containsSubSequenceAt(inputStream, DOUBLE_QUOTES_START, numberOfReportedCharacters)) {
			addTokenForUnreportedCharacters(JIDE_TOKEN_LITERAL_STRING);
			
			return Optional.of(JIDE_TOKEN_LITERAL_STRING);
		} else {
			// Any other error is only logged, and lexing continues with the next token.
			if (LOGGER.isInfoEnabled()) {
				// probably common situation if the user input is not yet an expression
				LOGGER.info("Error for input >" + inputStream + "< near index " + inputStream.index() +
					StringConstants.LINE_BREAK + error);
			}
		}
		
		return Optional.empty();
	}
	
	/**
	 * Check whether a char sequence is contained in a stream at a given start position.
	 * 
	 * @param inputStream Input stream
	 * @param subSequence Sub-Sequence
	 * @param startIndex Start position
	 * @return {@code true} if the sub-sequence is contained at the given position, or {@code false} otherwise
	 */
	private static boolean containsSubSequenceAt(CharStream inputStream, CharSequence subSequence, int startIndex) {
		int endIndex = startIndex + subSequence.length();
		
		// An opener that would run past the end of the stream cannot match.
		if (endIndex > inputStream.size()) {
			return false;
		}
		
		String sequenceInInputString = inputStream.substring(startIndex, endIndex - 1);
		
		// String.equals is true only for another String; both openers passed here are String
		// constants.
		return sequenceInInputString.equals(subSequence);		
	}

	/**
	 * Add a JIDE token for all characters that have not been reported yet. Such characters result from
	 * error recovery.
	 * 
	 * @param jideTokenId Token id for unreported characters
	 */
	private void addTokenForUnreportedCharacters(byte jideTokenId) {
		addToken(inputStream.size() - numberOfReportedCharacters, jideTokenId);
	}
	
	/**
	 * Add the JIDE token that corresponds to an ANTLR token.
	 * 
	 * @param antlrToken ANTLR token
	 */
	private void processANTLRToken(Token antlrToken) {
		// Lexers must emit only on the default or hidden channel; any other channel throws.
		switch (antlrToken.getChannel()) {
			case Token.DEFAULT_CHANNEL:
				processDefaultChannelToken(antlrToken);
				break;
			case Token.HIDDEN_CHANNEL:
				processHiddenChannelToken(antlrToken);
				break;
			default:
				throw new IllegalStateException("Unexpected token channel " + antlrToken.getChannel());
		}
	}
	
	/**
	 * Add the JIDE token for an ANTLR token on the default channel.
	 * 
	 * @param antlrToken ANTLR token (on default channel)
	 */
	private void processDefaultChannelToken(Token antlrToken) {
		addToken(antlrToken, mapANTLRTokenToJideTokenId(antlrToken));
	}
	
	/**
	 * Map an ANTLR token to a JIDE token ID.
	 * 
	 * @param antlrToken ANTLR token
	 * @return Jide token ID
	 */
	protected byte mapANTLRTokenToJideTokenId(Token antlrToken) {
		// Order matters: standard token types win over keywords, and keywords are looked up only
		// for tokens the subclass flags as possible keywords. Anything else falls to the subclass
		// hook.
		StandardTokenType standardTokenType = lexer.getGrammarTraits().getStandardTokenTypeForANTLRTokenType(
				antlrToken.getType());
		
		if (standardTokenType != null) {
			return mapStandardTokenTypeToJideTokenId(standardTokenType, antlrToken);
		} else if (isPossibleKeywordToken(antlrToken)) {
			// check whether token represents keyword
			String antlrTokenText = antlrToken.getText();
			Byte jideTokenId = jideTokenIdOfKeyword.get(antlrTokenText);
			
			if (jideTokenId != null) {
				return jideTokenId.byteValue();
			}
		}
		
		return mapNonStandardTokenToJideTokenId(antlrToken);
	}
	
	/**
	 * Map a standard token type to a JIDE token ID.
	 * 
	 * @param standardTokenType Standard token type
	 * @param antlrToken ANTLR token
	 * @return Jide token id
	 */
	protected byte mapStandardTokenTypeToJideTokenId(StandardTokenType standardTokenType, Token antlrToken) {
		switch (standardTokenType) {
			case LOG_AND:
			case LOG_OR:
			case LOG_NOT:
				return JIDE_TOKEN_KEYWORD;
			
			case COMP_EQ:
			case COMP_NEQ:
			case COMP_LE:
			case COMP_LEQ:
			case COMP_GR:
			case COMP_GEQ:
			case ARITH_ADD:
			case ARITH_SUB:
			case ARITH_MUL:
			case ARITH_DIV:
			case ARITH_POS:
			case ARITH_NEG:
				return JIDE_TOKEN_OPERATOR;
				
			// Parentheses and the number, time, duration and measured value literals share id 0
			// with non-comment hidden tokens.
			case PARENTHESES:
				return JIDE_TOKEN_NULL;
			
			case BOOL_TRUE:
			case BOOL_FALSE:
				return JIDE_TOKEN_LITERAL_CONSTANT;
			
			case STRING:
				return JIDE_TOKEN_LITERAL_STRING;
			
			case LONG:
			case FLOAT:
			case DECIMAL:
			case TIME_STAMP:
			case DURATION:
			case MEASURED_VALUE:
				return JIDE_TOKEN_NULL;
				
			// A new StandardTokenType value must be added here, otherwise every token of that type
			// throws.
			default:
				throw new IllegalArgumentException("Unexpected standard token type " + standardTokenType);
		}
	}
	
	/**
	 * Map a non-standard ANTLR token category to a JIDE token ID.
	 * 
	 * @param antlrToken ANTLR token
	 * @return JIDE token id
	 */
	@SuppressWarnings("static-method") // derived classes may override
	protected byte mapNonStandardTokenToJideTokenId(Token antlrToken) {
		return JIDE_TOKEN_NULL;
	}
	
	/**
	 * Add the JIDE token for an ANTLR token on the hidden channel (typically whitespace).
	 * 
	 * @param antlrToken ANTLR token (on hidden channel)
	 */
	private void processHiddenChannelToken(Token antlrToken) {
		if (isCommentToken(antlrToken)) {
			addToken(antlrToken, JIDE_TOKEN_COMMENT);
		} else {
			addToken(antlrToken, JIDE_TOKEN_NULL);
		}
	}
	
	/**
	 * Add a JIDE token.
	 * 
	 * @param antlrToken ANTLR token to be added
	 * @param jideTokenId corresponding JIDE token id
	 */
	private void addToken(Token antlrToken, byte jideTokenId) {
		// The length comes from the token text. It must match the characters the lexer consumed,
		// or the counters drift apart.
		addToken(antlrToken.getText().length(), jideTokenId);
	}
	
	/**
	 * Add a number of characters as a JIDE token.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	protected void addToken(int length, byte token) {
		// check whether skipped character(s) exist
		// for example, this happens for contexts such as comments,
		// where the ANTLR token marker would ignore the first characters since
		// there was no token recognizer available to process them
		int numberOfSkippedPrefixCharacters = inputStream.index() - numberOfReportedCharacters;
		
		// inputStream.index() is just past the current token, so index minus reported characters
		// exceeds length only if characters were consumed without a token. E.g. reported 3, index
		// 10 and length 4 first report 3 invalid characters.
		if (numberOfSkippedPrefixCharacters > length) {	
			// report skipped characters
			int numberOfSkippedViewCharacters = numberOfSkippedPrefixCharacters - length;

			// Calls super directly, so this gap is not itself checked for skipped characters.
			super.addToken(numberOfSkippedViewCharacters, JIDE_TOKEN_INVALID);
			
			numberOfReportedCharacters += numberOfSkippedViewCharacters;
		}
		
		// report adjusted token or explicit terminator
		super.addToken(length - numberOfUnreportedPrefixCharacters, token);
		
		// this must be reset explicitly, otherwise the same portion would be added again
		numberOfUnreportedPrefixCharacters = 0;
		
		// Counted in stream coordinates, which include the prepended opener. The full length is
		// added even though the prefix was subtracted from what JIDE saw.
		numberOfReportedCharacters += length;
	}
}
