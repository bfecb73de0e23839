/*
 * Wraps one action command type together with the ANTLR token type and the display keyword that
 * the grammar traits assign to it. Both are computed once at construction, so the getters are
 * plain field reads.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionGrammarTraits;

/**
 * Command descriptor for status graph expression languages.
 */
public class StatusGraphExpressionCommandDescriptor implements IStatusGraphExpressionCommandDescriptor {
  private final ActionCommandType commandType;
  private final String keyword;
  private final int    tokenType;

  /**
   * Creates a command descriptor for a given command type.
   *
   * @param type Command type.
   */
  public StatusGraphExpressionCommandDescriptor(final ActionCommandType type) {
    commandType = type;
    // The token type must be resolved first, because the keyword is looked up from the token type
    // rather than from the command type directly.
    tokenType = StatusGraphExpressionGrammarTraits.INSTANCE.getANTLRTokenTypeForCommandType(commandType);
    keyword = StatusGraphExpressionGrammarTraits.INSTANCE.getDisplayStringForANTLRTokenType(tokenType);
  }

  public String getKeyword() {
    return keyword;
  }

  public ActionCommandType getCommandType() {
    return commandType;
  }

  @Override
  public int getTokenType() {
    return tokenType;
  }

}
