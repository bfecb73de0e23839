package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.language.ExpressionTokenMarkerGrammar;
import com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;

import java.util.Collection;

import javax.swing.text.Segment;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Token;

/**
 * Tracks across tokens and lines whether the lexer is inside an RD reference, so reference parts
 * the lexer cannot classify alone still get the reference color 16.
 */
public class RDExpressionTokenMarkerGrammar
    extends ExpressionTokenMarkerGrammar {
  /** The JIDE token id for reference level qualifiers. */
  public static final byte JIDE_TOKEN_LEVEL_QUALIFIER = 5;

  /** The JIDE token id to use for reference components that are about to
   * be left. */
  private static final byte JIDE_TOKEN_REFERENCE_ABOUT_TO_LEAVE = 17;

  /** The maximum JIDE token id for the RD Expression language. */
  static final byte RD_EXPR_MAX_JIDE_TOKEN_ID
      = JIDE_TOKEN_REFERENCE_ABOUT_TO_LEAVE;

  /** The data type that is used for maintaining the automaton-state
   * for tracking the state of the tokenizing of RD expression references. */
  private enum ReferenceTokenizingState {
    /**
     * Not inside a reference.
     */
    OUTSIDE,
    /**
     * Inside a reference, entered by a type 41 token or by a type 43 token while not about to
     * leave.
     */
    INSIDE,
    /**
     * After a type 42 token; the next type 43 token ends the reference.
     */
    ABOUT_TO_LEAVE
  }

  /** The state this token marker is currently in. */
  private ReferenceTokenizingState referenceTokenizingState;

  /**
   * Constructs an RDExpressionTokenMarkerGrammar.
   *
   * @param expressionLanguage
   *            The expression language whose expressions shall be highlighted
   *            (not null)
   */
  protected RDExpressionTokenMarkerGrammar(
      final IExpressionLanguageBase expressionLanguage) {
    super(expressionLanguage);
  }

  /**
   * Constructs an RDExpressionTokenMarkerGrammar.
   *
   * @param functionNames
   *            The names of the functions that can be used in the expression,
   *            for allowing for proper coloring.
   *            (not null)
   */
  RDExpressionTokenMarkerGrammar(final Collection<String> functionNames) {
    super(functionNames);
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.expression
   *          .language.ExpressionTokenMarkerGrammar
   *          #createExpressionLexer(org.antlr.runtime.CharStream)
   */
  @Override
  protected IExpressionLexer createExpressionLexer(final CharStream charStream) {
    return new RDExpressionLexer(charStream);
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.expression.language.ExpressionTokenMarkerGrammar
   *             #isCommentToken(org.antlr.runtime.Token)
   */
  @Override
  protected boolean isCommentToken(final Token antlrToken) {
    return antlrToken.getType() == 13;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.expression.language.ExpressionTokenMarkerGrammar
   *             #isPossibleKeywordToken(org.antlr.runtime.Token)
   */
  @Override
  protected boolean isPossibleKeywordToken(final Token antlrToken) {
    return antlrToken.getType() == 30;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.expression.language.ExpressionTokenMarkerGrammar#markTokensImpl
   *      (byte, javax.swing.text.Segment, int)
   */
  @Override
  protected byte markTokensImpl(
      final byte previousTokenValue, final Segment segment, final int lineIndex) {
    // A result of 0 is the value carried to the next line. Here it is replaced by 16 or 17 so that
    // initialize can restore the reference state on that line.
    final byte jideTokenValue
        = super.markTokensImpl(previousTokenValue, segment, lineIndex);

    if (jideTokenValue == 0) {
      // Supply the token values that the ANTLR lexer is supposed to supply
      // but cannot yet supply.
      switch (referenceTokenizingState) {
        case INSIDE:
          return 16;
        case ABOUT_TO_LEAVE:
          return JIDE_TOKEN_REFERENCE_ABOUT_TO_LEAVE;
        case OUTSIDE:
        default:
          // Nothing -> just return the standard value
      }
    }

    return jideTokenValue;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.expression.language
   *          .ExpressionTokenMarkerGrammar
   *          #initialize(byte, javax.swing.text.Segment)
   */
  @Override
  protected void initialize(
      final byte lastByteFromLastLine, final Segment segment) {
    // Ids 16 and 17 only carry the reference state. The base class receives 0 for them, and any
    // other value is passed through unchanged.
    final byte token;

    // Check whether the state of the referenceTokenizingState has to be initialized
    // as well.
    switch (lastByteFromLastLine) {
      case 16:
        referenceTokenizingState = ReferenceTokenizingState.INSIDE;
        token = 0;
        break;
      case JIDE_TOKEN_REFERENCE_ABOUT_TO_LEAVE:
        referenceTokenizingState = ReferenceTokenizingState.ABOUT_TO_LEAVE;
        token = 0;
        break;
      default:
        referenceTokenizingState = ReferenceTokenizingState.OUTSIDE;
        token = lastByteFromLastLine;
        break;
    }

    super.initialize(token, segment);
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.
   *             expression.language.ExpressionTokenMarkerGrammar
   *             #mapANTLRTokenToJideTokenId(org.antlr.runtime.Token)
   */
  @Override
  protected byte mapANTLRTokenToJideTokenId(final Token antlrToken) {
    // Inside a reference, type 5 tokens keep the reference color and are checked before the base
    // mapping so they do not reset the state.
    if (antlrToken.getType() == 5
        && referenceTokenizingState == ReferenceTokenizingState.INSIDE) {
      return 16;
    }

    // Any token the base maps to something other than 16 ends the reference. Subclasses that
    // return early skip this reset.
    final byte jideToken = super.mapANTLRTokenToJideTokenId(antlrToken);

    if (jideToken != 16) {
      // As soon as we leave the reference region (except for the non-standard tokens),
      // we can immediately leave it.
      referenceTokenizingState = ReferenceTokenizingState.OUTSIDE;
    }

    return jideToken;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc
   *          .expression.language.ExpressionTokenMarkerGrammar
   *          #mapNonStandardTokenToJideTokenId(org.antlr.runtime.Token)
   */
  @Override
  protected byte mapNonStandardTokenToJideTokenId(final Token antlrToken) {
    // Type 41 opens a reference with the level-qualifier color 5. Types 42 and 43 stay colored 16
    // while moving the state as documented on ReferenceTokenizingState.
    switch (antlrToken.getType()) {
      case 41:
        referenceTokenizingState = ReferenceTokenizingState.INSIDE;
        return JIDE_TOKEN_LEVEL_QUALIFIER;
      case 42:
        referenceTokenizingState = ReferenceTokenizingState.ABOUT_TO_LEAVE;
        return 16;
      case 43:
        if (referenceTokenizingState
            == ReferenceTokenizingState.ABOUT_TO_LEAVE) {
          referenceTokenizingState = ReferenceTokenizingState.OUTSIDE;
        } else {
          referenceTokenizingState = ReferenceTokenizingState.INSIDE;
        }
        return 16;
      default:
        return super.mapNonStandardTokenToJideTokenId(antlrToken);
    }
  }
}
