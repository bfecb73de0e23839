/*
 * Parses a status graph expression from an ANTLR token stream into a syntax tree. The mode of the
 * expression context given at construction chooses between the condition and the action entry
 * rule. Each recognition error the parser reports is first recorded as an ExpressionParserError,
 * then passed to the normal ANTLR reporting, whose message text goes to the debug log. Callers run
 * the parser, then check hasErrors or getErrors. A function name is accepted only when the status
 * graph language has a descriptor for it.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionParserError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.impl.expression.generated.statusGraph_ExpressionParser;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.Tree;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatusGraphExpressionParser extends statusGraph_ExpressionParser implements
    IExpressionParser {

  private static final Log LOGGER = LogFactory.getLog(StatusGraphExpressionParser.class);

  /**
   * Only its mode is read, and it is read again on every call to run.
   */
  private final IStatusGraphExpressionContext statusGraphExpressionContext;
  /**
   * Holds every reported recognition error in report order. Nothing here clears it, so a second
   * run on the same parser keeps the errors of the first.
   */
  private final List<IExpressionRecognitionError> errors = new ArrayList<IExpressionRecognitionError>();

  /**
   * Constructor to initialize the parser.
   *
   * @param input the token stream to parse from
   * @param expressionContext the expression context
   */
  public StatusGraphExpressionParser(TokenStream input, IStatusGraphExpressionContext expressionContext) {
    super(input);
    this.statusGraphExpressionContext = expressionContext;
  }

  @Override
  public boolean isKnownFunctionName(Token functionNameToken) {
    // Looks up the exact token text. A null descriptor means the name is unknown to the status
    // graph language.
    return StatusGraphExpressionLanguageBase
        .getFunctionDescriptorByName(functionNameToken.getText()) != null;
  }

  @Override
  public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
    // The error is stored before super reports it, so the list holds it however the inherited
    // reporting turns out.
    this.errors.add(new ExpressionParserError(this, e));
    super.displayRecognitionError(tokenNames, e);
  }

  @Override
  public void emitErrorMessage(String msg) {
    // Replaces ANTLR's default printing to standard error, so parse messages are seen only when
    // debug logging is enabled for this class.
    LOGGER.debug(msg);
  }

  public List<IExpressionRecognitionError> getErrors() {
    // A read-only view over the live list, so errors added later also show through a view taken
    // earlier.
    return Collections.unmodifiableList(this.errors);
  }

  public boolean hasErrors() {
    return this.errors.isEmpty() == false;
  }

  @Override
  public Tree run() throws RecognitionException {
    // A null mode makes this enum switch throw a NullPointerException. A mode other than CONDITION
    // or ACTION throws MESRuntimeException with no message.
    switch(statusGraphExpressionContext.getMode()) {
      case CONDITION:
        return this.parseCondition();
      case ACTION:
        return this.parseAction();
      default:
        throw new MESRuntimeException();
    }
  };


  @Override
  public IExpressionGrammarTraits getGrammarTraits() {
    // Every parser returns the same shared traits instance.
    return StatusGraphExpressionGrammarTraits.INSTANCE;
  }
}
