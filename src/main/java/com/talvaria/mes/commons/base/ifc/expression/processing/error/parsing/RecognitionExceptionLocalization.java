/*
 * Turns ANTLR 3 recognition failures from the expression lexer and parser into localized messages
 * for users. The public entry point checks the exception's runtime subtype. Each case picks a
 * resource key and fills it with display strings for the offending input and, where the exception
 * carries it, the expected token type, character or range. Three helpers build those display
 * strings: one from an actual token, one from a token type resolved through the recognizer's
 * grammar traits, and one from a raw character code. Each helper escapes line breaks and tabs and
 * wraps its text in localized quote strings. The token and character helpers also HTML-escape the
 * text. Any error that is not a recognition exception gets a generic message.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionRecognizer;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.MismatchedNotSetException;
import org.antlr.runtime.MismatchedRangeException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.MismatchedTreeNodeException;
import org.antlr.runtime.MissingTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.UnwantedTokenException;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Has no instance state; the only shared data are the four display strings below, read from
 * resources once when the class initializes.
 */
public class RecognitionExceptionLocalization {

  private static final Log LOGGER = LogFactory.getLog(RecognitionExceptionLocalization.class);

  /**
   * Used for end of input both as a token type and as a character code, so both kinds of message
   * show end of input the same way.
   */
  private static final String EOF_DISPLAY_STRING = getLocalizedMessage("ExpressionRecognition_EndOfFile_DisplayString");

  private static final String UNKNOWNTOKEN_DISPLAY_STRING = getLocalizedMessage("ExpressionRecognition_UnknownToken_DisplayString");

  private static final String OPENINGQUOTES_DISPLAY_STRING = getLocalizedMessage("ExpressionRecognition_OpeningQuotes_DisplayString");

  private static final String CLOSINGQUOTES_DISPLAY_STRING = getLocalizedMessage("ExpressionRecognition_ClosingQuotes_DisplayString");

  private static String getLocalizedMessage(String msgID, Object... args) {
    return ExpressionResources.getLocalizedMessage(msgID, args);
  }

  /**
   * Accepts any Throwable, so callers can pass whatever the lexer or parser threw. The error's own
   * text and the chosen message are logged together at info level when that level is enabled.
   */
  public static String getLocalizedErrorMessage(Throwable error, IExpressionRecognizer recognizer) {
    String localizedErrorMessage;
    if (error instanceof RecognitionException) {
      localizedErrorMessage = getLocalizedErrorMessage((RecognitionException) error, recognizer);
    } else {
      localizedErrorMessage = getUnknownErrorMessage();
    }
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(String.format("%s: '%s'.", error, localizedErrorMessage));
    }
    return localizedErrorMessage;
  }

  /**
   * Order matters: in ANTLR 3, UnwantedTokenException and MissingTokenException extend
   * MismatchedTokenException, so they must be tested first or they would take the generic
   * mismatched-token branch.
   */
  private static String getLocalizedErrorMessage(RecognitionException recognitionException, IExpressionRecognizer recognizer) {
    if (recognitionException instanceof UnwantedTokenException) {
      return getUnwantedTokenErrorMessage((UnwantedTokenException) recognitionException, recognizer);
    } else if (recognitionException instanceof MissingTokenException) {
      return getMissingTokenErrorMessage((MissingTokenException) recognitionException, recognizer);
    } else if (recognitionException instanceof MismatchedTokenException) {
      return getMismatchedTokenErrorMessage((MismatchedTokenException) recognitionException, recognizer);
    } else if (recognitionException instanceof MismatchedTreeNodeException) {
      return getMismatchedTreeNodeErrorMessage((MismatchedTreeNodeException) recognitionException, recognizer);
    } else if (recognitionException instanceof NoViableAltException) {
      return getNoViableAltErrorMessage((NoViableAltException) recognitionException);
    } else if (recognitionException instanceof EarlyExitException) {
      return getEarlyExitErrorMessage((EarlyExitException) recognitionException);
    } else if (recognitionException instanceof MismatchedSetException) {
      return getMismatchedSetErrorMessage((MismatchedSetException) recognitionException);
    } else if (recognitionException instanceof MismatchedNotSetException) {
      return getMismatchedNotSetErrorMessage((MismatchedNotSetException) recognitionException);
    } else if (recognitionException instanceof FailedPredicateException) {
      return getFailedPredicateErrorMessage((FailedPredicateException) recognitionException);
    } else if (recognitionException instanceof MismatchedRangeException) {
      return getMismatchedRangeErrorMessage((MismatchedRangeException) recognitionException);
    } else {
      return getDefaultErrorMessage(recognitionException);
    }
  }

  /**
   * Parser errors carry the offending token; lexer errors have no token and report the character
   * code in c instead.
   */
  private static String getInputDisplay(RecognitionException recognitionException) {
    if (recognitionException.token != null) {
      return getTokenDisplay(recognitionException.token);
    } else {
      return getCharacterDisplay(recognitionException.c);
    }
  }

  /**
   * Quoting depends on the case. Ordinary token text is always wrapped in quote strings. End of
   * input, or a token with null text that falls back to its numeric type, is wrapped only when the
   * text does not already both start and end with the quote strings.
   */
  private static String getTokenDisplay(Token token) {
    boolean addQuotes;
    String tokenDisplay;
    if (token.getType() == Token.EOF) {
      tokenDisplay = EOF_DISPLAY_STRING;
      addQuotes = true;
    } else {
      tokenDisplay = token.getText();
      addQuotes = tokenDisplay == null;
      if (addQuotes) {
        LOGGER.warn("The token type has not been localized: " + token.getType());
        // Falls back to the numeric token type, so the message still names something, e.g. "17".
        tokenDisplay = token.getType() + "";
      }
    }
    // The replacement is regex-escaped, so the result holds a literal backslash followed by n
    // rather than a real line break, which keeps the message on one line.
    tokenDisplay = tokenDisplay.replaceAll(StringConstants.LINE_BREAK, "\\\\n");
    tokenDisplay = tokenDisplay.replaceAll("\r", "\\\\r");
    tokenDisplay = tokenDisplay.replaceAll("\t", "\\\\t");
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Token " + token + " (\"" + token.getText() + "\") -> \"" + tokenDisplay + "\"");
    }
    // Escaping happens after the log call, so the log shows the plain text while the returned text
    // is HTML-safe, e.g. "a<b" becomes "a&lt;b".
    tokenDisplay = StringEscapeUtils.escapeHtml4(tokenDisplay);
    if (addQuotes) {
      if (!(tokenDisplay.startsWith(OPENINGQUOTES_DISPLAY_STRING) && tokenDisplay.endsWith(CLOSINGQUOTES_DISPLAY_STRING))) {
        return OPENINGQUOTES_DISPLAY_STRING + tokenDisplay + CLOSINGQUOTES_DISPLAY_STRING;
      } else {
        return tokenDisplay;
      }
    } else {
      return OPENINGQUOTES_DISPLAY_STRING + tokenDisplay + CLOSINGQUOTES_DISPLAY_STRING;
    }
  }

  /**
   * Resolution order: end of input first, then the grammar's display string, then the raw token
   * name. A raw name with no apostrophe at either end is looked up under the key
   * "ExpressionRecognition_" + name + "_Token_DisplayString". If that lookup returns an empty
   * string, the raw name is kept and a warning is logged.
   */
  private static String getTokenDisplay(int tokenType, IExpressionRecognizer recognizer) {
    String tokenDisplay = UNKNOWNTOKEN_DISPLAY_STRING;
    if (tokenType == Token.EOF) {
      tokenDisplay = EOF_DISPLAY_STRING;
    } else {
      IExpressionGrammarTraits grammarTraits = recognizer.getGrammarTraits();
      String displayString = grammarTraits.getDisplayStringForANTLRTokenType(tokenType);
      if (displayString != null) {
        tokenDisplay = displayString;
      } else {
        tokenDisplay = grammarTraits.getRawTokenNameForANTLRTokenType(tokenType);
        if (!tokenDisplay.startsWith("'") && !tokenDisplay.endsWith("'")) {
          final String localizedMessage = getLocalizedMessage("ExpressionRecognition_" + tokenDisplay + "_Token_DisplayString", true);
          if (!StringUtils.isEmpty(localizedMessage)) {
            tokenDisplay = localizedMessage;
          } else if (LOGGER.isWarnEnabled()) {
            LOGGER.warn(String.format("No localized version for token %d (\"%s\") found.", tokenType, tokenDisplay));
          }
        }
      }
    }
    // Removes at most one apostrophe at each end, so a literal token named "'('" displays as "("
    // before the localized quotes are added.
    tokenDisplay = tokenDisplay.replaceFirst("^'", "");
    tokenDisplay = tokenDisplay.replaceFirst("'$", "");
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Token " + tokenType + " -> \"" + tokenDisplay + "\"");
    }
    // Quotes are added only when the text neither starts nor ends with the quote strings, so text
    // that already carries either one is left unquoted.
    if (!tokenDisplay.startsWith(OPENINGQUOTES_DISPLAY_STRING) && !tokenDisplay.endsWith(CLOSINGQUOTES_DISPLAY_STRING)) {
      tokenDisplay = OPENINGQUOTES_DISPLAY_STRING + tokenDisplay + CLOSINGQUOTES_DISPLAY_STRING;
    }
    return tokenDisplay;
  }

  /**
   * Takes an int rather than a char because CharStream.EOF is negative and has no char form. Only
   * end of input counts as unknown and is quoted conditionally; every other character is always
   * quoted.
   */
  private static String getCharacterDisplay(int character) {
    boolean isUnknown = false;
    String charDisplay;
    switch (character) {
      case CharStream.EOF:
        charDisplay = EOF_DISPLAY_STRING;
        isUnknown = true;
        break;
      case '\n':
        charDisplay = "\\n";
        break;
      case '\r':
        charDisplay = "\\r";
        break;
      case '\t':
        charDisplay = "\\t";
        break;
      default:
        // Any other code, including other control characters, is cast to a single UTF-16 char as
        // is.
        charDisplay = String.valueOf((char) character);
    }
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Character '" + character + "' -> \"" + charDisplay + "\"");
    }
    charDisplay = StringEscapeUtils.escapeHtml4(charDisplay);
    if (isUnknown) {
      if (!charDisplay.startsWith(OPENINGQUOTES_DISPLAY_STRING) && !charDisplay.endsWith(CLOSINGQUOTES_DISPLAY_STRING)) {
        return OPENINGQUOTES_DISPLAY_STRING + charDisplay + CLOSINGQUOTES_DISPLAY_STRING;
      } else {
        return charDisplay;
      }
    } else {
      return OPENINGQUOTES_DISPLAY_STRING + charDisplay + CLOSINGQUOTES_DISPLAY_STRING;
    }
  }

  /**
   * Public so callers can produce the same generic message without handing over a Throwable.
   */
  public static String getUnknownErrorMessage() {
    return getLocalizedMessage("ExpressionRecognition_Unknown_ErrorMsg");
  }

  private static String getDefaultErrorMessage(RecognitionException recognitionException) {
    return getLocalizedMessage(
      "ExpressionRecognition_Default_ErrorMsg",
      getInputDisplay(recognitionException));
  }

  /**
   * Shows the token the parser found, using its own text, next to the token type it expected,
   * resolved through the grammar traits.
   */
  private static String getUnwantedTokenErrorMessage(UnwantedTokenException recognitionException, IExpressionRecognizer recognizer) {
    return getLocalizedMessage(
      "ExpressionRecognition_UnwantedToken_ErrorMsg",
      getTokenDisplay(recognitionException.getUnexpectedToken()),
      getTokenDisplay(recognitionException.expecting, recognizer));
  }

  /**
   * The missing token itself never existed, so the input shown is whatever stood at the error
   * position.
   */
  private static String getMissingTokenErrorMessage(MissingTokenException recognitionException, IExpressionRecognizer recognizer) {
    return getLocalizedMessage(
      "ExpressionRecognition_MissingToken_ErrorMsg",
      getInputDisplay(recognitionException),
      getTokenDisplay(recognitionException.expecting, recognizer));
  }

  /**
   * A lexer stores a character code in expecting, while a parser stores a token type, so the
   * recognizer's kind decides which helper can render it.
   */
  private static String getMismatchedTokenErrorMessage(MismatchedTokenException recognitionException, IExpressionRecognizer recognizer) {
    return getLocalizedMessage(
      "ExpressionRecognition_MismatchedToken_ErrorMsg",
      getInputDisplay(recognitionException),
      recognizer instanceof IExpressionLexer
        ? getCharacterDisplay(recognitionException.expecting)
        : getTokenDisplay(recognitionException.expecting, recognizer));
  }

  /**
   * The node is passed to the message as is, so it is neither quoted nor HTML-escaped like the
   * other display values.
   */
  private static String getMismatchedTreeNodeErrorMessage(MismatchedTreeNodeException recognitionException, IExpressionRecognizer recognizer) {
    return getLocalizedMessage(
      "ExpressionRecognition_MismatchedTreeNode_ErrorMsg",
      recognitionException.node,
      getTokenDisplay(recognitionException.expecting, recognizer));
  }

  /**
   * Decision and state numbers go only to the log; the user sees just the offending input.
   */
  private static String getNoViableAltErrorMessage(NoViableAltException recognitionException) {
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(String.format("No viable alt: decision='%s' (%d), state=%d.",
                                recognitionException.grammarDecisionDescription,
                                recognitionException.decisionNumber,
                                recognitionException.stateNumber));
    }
    return getLocalizedMessage(
      "ExpressionRecognition_NoViableAlt_ErrorMsg",
      getInputDisplay(recognitionException));
  }

  private static String getEarlyExitErrorMessage(EarlyExitException recognitionException) {
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(String.format("early exit alt: decision=%d.", recognitionException.decisionNumber));
    }
    return getLocalizedMessage(
      "ExpressionRecognition_EarlyExit_ErrorMsg",
      getInputDisplay(recognitionException));
  }

  /**
   * A null or empty expected set falls back to the default message. Neither message lists the
   * set's members; both show only the input.
   */
  private static String getMismatchedSetErrorMessage(MismatchedSetException recognitionException) {
    if (isBitSetEmpty(recognitionException.expecting)) {
      return getLocalizedMessage(
        "ExpressionRecognition_Default_ErrorMsg",
        getInputDisplay(recognitionException));
    }
    return getLocalizedMessage(
      "ExpressionRecognition_MismatchedSet_ErrorMsg",
      getInputDisplay(recognitionException));
  }

  /**
   * Follows the same empty-set fallback as the mismatched-set case, with its own key when the set
   * has members.
   */
  private static String getMismatchedNotSetErrorMessage(MismatchedNotSetException recognitionException) {
    if (isBitSetEmpty(recognitionException.expecting)) {
      return getLocalizedMessage(
        "ExpressionRecognition_Default_ErrorMsg",
        getInputDisplay(recognitionException));
    }
    return getLocalizedMessage(
      "ExpressionRecognition_MismatchedNotSet_ErrorMsg",
      getInputDisplay(recognitionException));
  }

  /**
   * Null-safe; ANTLR's isNil reports a set with no bits turned on.
   */
  private static boolean isBitSetEmpty(BitSet bitSet) {
    return bitSet == null || bitSet.isNil();
  }

  /**
   * Rule name and predicate text are grammar strings passed unquoted and unescaped.
   */
  private static String getFailedPredicateErrorMessage(FailedPredicateException recognitionException) {
    return getLocalizedMessage(
      "ExpressionRecognition_FailedPredicate_ErrorMsg",
      recognitionException.ruleName,
      recognitionException.predicateText);
  }

  /**
   * a and b are the range's inclusive character bounds, each shown through the character helper,
   * so an end-of-input bound would show as the end-of-input string.
   */
  private static String getMismatchedRangeErrorMessage(MismatchedRangeException recognitionException) {
    return getLocalizedMessage(
      "ExpressionRecognition_MismatchedRange_ErrorMsg",
      getInputDisplay(recognitionException),
      getCharacterDisplay(recognitionException.a),
      getCharacterDisplay(recognitionException.b));
  }
}
