/*
 * Adapts the shared expression token marker to status graph expressions by supplying the status
 * graph lexer and mapping the lexer's token types to editor token ids. Command token types are
 * collected once from the language's command descriptors, so command keywords get their own
 * highlight id only when the language offers commands. Every other token falls back to the base
 * grammar's mapping.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language;

import com.talvaria.mes.commons.base.ifc.expression.language.ExpressionTokenMarkerGrammar;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionLexer;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Token;

/**
 * Token marker for status graph expressions.
 *
 */
public class StatusGraphExpressionLanguageTokenMarker extends ExpressionTokenMarkerGrammar {
  /** ID of command tokens. */
  public static final byte TOKEN_ID_COMMAND = 17;

  /** ANTLR token types of possible command tokens. */
  private final List<Integer>  availableCommandTokenTypes;

  /**
   * Creates an instance.
   *
   * @param language
   *          Language with that this token marker is associated.
   */
  public StatusGraphExpressionLanguageTokenMarker(final IStatusGraphExpressionLanguageBase language) {
    super(language);

    // This list is empty whenever the language is not in ACTION mode, which leaves no token type
    // that can map to TOKEN_ID_COMMAND.
    final List<IStatusGraphExpressionCommandDescriptor> commandDescriptors = language.getCommandDescriptors();
    if (commandDescriptors.isEmpty()) {
      // use empty list to indicate that command tokes do not exist
      availableCommandTokenTypes = Collections.emptyList();
    } else {
      availableCommandTokenTypes = commandDescriptors.stream().map(d -> d.getTokenType()).collect(Collectors.toList());
    }
  }

  protected IExpressionLexer createExpressionLexer(final CharStream input) {
    return new StatusGraphExpressionLexer(input);
  }

  protected boolean isCommentToken(final Token token) {
    return token.getType() == 15;
  }

  protected boolean isPossibleKeywordToken(final Token token) {
    return token.getType() == 31;
  }

  @Override
  protected byte mapANTLRTokenToJideTokenId(final Token token) {
    // Command tokens are checked before the base mapping, so they take precedence over whatever id
    // the base class would assign to the same token type.
    if (availableCommandTokenTypes.contains(Integer.valueOf(token.getType()))) {
      return TOKEN_ID_COMMAND;
    }
    return super.mapANTLRTokenToJideTokenId(token);
  }

  @Override
  protected byte mapNonStandardTokenToJideTokenId(final Token token) {
    switch (token.getType()) {
      // Both of these token types map to the same editor id; any other non-standard type is
      // handled by the base class.
      case 41:
        return 16;
      case 42:
        return 16;
      default:
        return super.mapNonStandardTokenToJideTokenId(token);
    }
  }

}
