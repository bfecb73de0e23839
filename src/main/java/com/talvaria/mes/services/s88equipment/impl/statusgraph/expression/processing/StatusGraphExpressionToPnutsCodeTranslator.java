/*
 * Turns a status graph expression entered in the UI into Pnuts code. It plugs status graph
 * specific parts into the base translator: the lexer, parser, syntax tree factory, type inferencer
 * and code generator, all sharing one expression context. After the base class produces code, the
 * postprocessing step checks the result against a database column length limit. It also records
 * which action command, if any, the tree's root token stands for. That recorded command type is
 * kept on the instance and overwritten by each translation, so it must be read right after the
 * translation it belongs to.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing;

import com.talvaria.mes.commons.base.ifc.expression.processing.AbstractExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.generation.TranslatedExpressionTooLongError;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.AnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.generation.StatusGraphExpressionPnutsCodeGenerator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.inference.StatusGraphExpressionTypeInferencer;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionGrammarTraits;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionLexer;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionParser;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionReferenceSyntaxTree;

import java.util.List;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.apache.commons.lang3.StringUtils;

/**
 * This class is used whenever a status graph expression of the UI is translated into an expression which can be evaluated at runtime by Pnuts.
 */
public class StatusGraphExpressionToPnutsCodeTranslator extends AbstractExpressionToPnutsCodeTranslator {
  /** The expression context. */
  private final IStatusGraphExpressionContext  statusGraphExpressionContext;

  /** Command type of last translated expression. */
  private ActionCommandType commandTypeOfLastTranslation;

  /**
   * Creates an instance.
   *
   * @param context
   *            Expression context.
   */
  public StatusGraphExpressionToPnutsCodeTranslator(final IStatusGraphExpressionContext context) {
    statusGraphExpressionContext = context;
  }

  @Override
  public ExpressionTranslationResult translateExpression(final String uiExpression) {
    // A null UI expression is replaced by an empty string, so null is treated like an empty
    // expression instead of being passed on.
    return super.translateExpression(StringUtils.defaultString(uiExpression));
  }

  protected IExpressionLexer createLexer(final CharStream inputStream) {
    return new StatusGraphExpressionLexer(inputStream);
  }

  protected IExpressionParser createParser(final TokenStream tokens) {
    // Unlike the lexer, the parser receives the context, which is the same one given to the type
    // inferencer and the code generator.
    return new StatusGraphExpressionParser(tokens, statusGraphExpressionContext);
  }

  protected AbstractSyntaxTreeFactory createAbstractSyntaxTreeFactory(final IExpressionGrammarTraits grammarTraits) {
    return new MDTAbstractSyntaxTreeFactory(grammarTraits);
  }

  /**
   * Blank input is accepted only in CONDITION mode; in ACTION or any other mode this returns
   * false.
   */
  protected boolean isBlankExpressionAllowed() {
    // empty expressions are OK for conditions
    return statusGraphExpressionContext.getMode() == IStatusGraphExpressionLanguageBase.Mode.CONDITION;
  }

  protected AbstractExpressionTypeInferencer createTypeInferencer() {
    return new StatusGraphExpressionTypeInferencer(statusGraphExpressionContext);
  }

  protected IPnutsCodeGenerator createPnutsCodeGenerator() {
    return new StatusGraphExpressionPnutsCodeGenerator(statusGraphExpressionContext);
  }

  @Override
  protected String postprocessTranslatedPnutsExpression(final String uiExpression, final String pnutsExpression, final IAnnotatedSyntaxTree tree,
      final List<IExpressionRecognitionError> allErrors) {
    // The base postprocessing runs first, so the length check below measures the final text rather
    // than the raw generated code.
    final String translated = super.postprocessTranslatedPnutsExpression(uiExpression, pnutsExpression, tree, allErrors);

    // the generated Pnuts expression must fit into the database column
    if (!DataBaseUtility.fitsIntoDatabaseColumn(translated, 3499) && allErrors.isEmpty()) {
      allErrors.add(new TranslatedExpressionTooLongError(tree));
    }

    // record command type of translation
    commandTypeOfLastTranslation = null;
    if (tree != null) {
      // The root token type is mapped to a command type. Following
      // getCommandTypeOfLastTranslation, a root that is not a command leaves null here.
      commandTypeOfLastTranslation = StatusGraphExpressionGrammarTraits.INSTANCE.getCommandTypeForANTLRTokenType(tree.getType());
    }

    return translated;
  }

  /**
   * Returns the command type of the last translated expression.
   *
   * @return command type of last translated expression; null if last translations was not a command
   */
  public ActionCommandType getCommandTypeOfLastTranslation() {
    return commandTypeOfLastTranslation;
  }

  /**
   * Syntax tree factory that creates status graph reference nodes for reference tokens.
   */
  private static class MDTAbstractSyntaxTreeFactory extends AbstractSyntaxTreeFactory {
    public MDTAbstractSyntaxTreeFactory(final IExpressionGrammarTraits grammarTraits) {
      super(grammarTraits);
    }

    @Override
    public AnnotatedSyntaxTree create(final Token payload) {
      // Only tokens whose standard type is REF get the status graph reference node; every other
      // token gets the base factory's node.
      if (getStandardTokenType(payload) == StandardTokenType.REF) {
        return new StatusGraphExpressionReferenceSyntaxTree(payload);
      }
      return super.create(payload);
    }
  }
}
