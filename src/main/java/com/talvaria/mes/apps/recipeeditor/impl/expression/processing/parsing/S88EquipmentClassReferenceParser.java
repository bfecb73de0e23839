/*
 * Finds the identifiers of S88 equipment classes that an expression names as string literals in
 * calls to evaluator functions. At construction, reflection over the public methods of the
 * expression evaluator class builds a map from each function name to the argument indices marked
 * with ExpressionFunctionArgumentS88EquipmentClassIdentifier. A lookup first checks the raw text
 * for any mapped function name. It then lexes and parses the expression with one of two parsers
 * and walks the resulting tree depth-first, collecting double-quoted string arguments at the
 * mapped indices. Blank input and parse failures give an empty set instead of an exception.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptorProvider;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionFunctionDescriptorProvider;
import com.talvaria.mes.commons.base.ifc.expression.processing.AbstractExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;
import com.talvaria.mes.services.s88.ifc.expression.IS88EquipmentClassReferenceParser;
import com.talvaria.mes.services.s88.ifc.expression.function.ExpressionFunctionArgumentS88EquipmentClassIdentifier;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class S88EquipmentClassReferenceParser implements IS88EquipmentClassReferenceParser
{
  static final Log LOGGER = LogFactory.getLog(S88EquipmentClassReferenceParser.class);

  private final IRDExpressionFunctionDescriptorProvider expressionFunctionDescriptorProvider;

  /**
   * Maps a function name to the argument indices that hold equipment class identifiers; the
   * indices are used directly as child positions of a call node. It is filled once in the
   * constructor and only read afterwards.
   */
  private final MultiMap<String, Integer> functionNameToEqmClassArgumentIndices;

  public S88EquipmentClassReferenceParser()
  {
    // Default wiring: the shared descriptor provider and whatever IExpressionEval implementation
    // ObjectFactory resolves.
    this(RDExpressionFunctionDescriptorProvider.INSTANCE, getDefaultExpressionEvalClass());
  }

  private static Class<? extends IExpressionEval> getDefaultExpressionEvalClass()
  {
    ObjectFactory objectFactory = ObjectFactory.getInstance();
    return objectFactory.getImplementationClass(IExpressionEval.class);
  }

  /**
   * Package-private so a caller can supply its own descriptor provider and evaluator class; the
   * index map is built here, once, from that class.
   */
  S88EquipmentClassReferenceParser(IRDExpressionFunctionDescriptorProvider functionDescriptorProvider,
      Class<? extends IExpressionEval> expressionEvalClass)
  {
    this.expressionFunctionDescriptorProvider = functionDescriptorProvider;
    this.functionNameToEqmClassArgumentIndices = discoverFunctionsWithEquipmentClassArguments(expressionEvalClass);
  }

  private MultiMap<String, Integer> discoverFunctionsWithEquipmentClassArguments(
      Class<? extends IExpressionEval> expressionEvalClass)
  {
    MultiMap<String, Integer> map = new MultiMap<>();
    // Only public methods are inspected, inherited ones included; annotations on non-public
    // methods are ignored.
    for (Method method : expressionEvalClass.getMethods())
    {
      // getAnnotationsByType also returns repeated annotations, so one method may mark several
      // arguments; an unannotated method yields an empty array and adds nothing.
      ExpressionFunctionArgumentS88EquipmentClassIdentifier[] annotationsByType = method
          .getAnnotationsByType(ExpressionFunctionArgumentS88EquipmentClassIdentifier.class);

      String name = method.getName();
      for (ExpressionFunctionArgumentS88EquipmentClassIdentifier annotation : annotationsByType)
      {
        // Indices are keyed by method name alone, so overloads sharing a name merge their indices
        // under one key.
        map.add(name, annotation.argumentIndex());
      }
    }
    return map;
  }

  @Override
  public Collection<String> findIdentfiersOfReferencedS88EquipmentClasses(String expression,
      boolean useConditionalRuleParser)
  {
    // Cheap text pre-check: if no mapped function name occurs anywhere in the text, parsing is
    // skipped. A name found inside a longer word or a string only costs a parse, because the tree
    // walk looks at real call nodes.
    if (!anyAnnotatedMethodsOccurs(expression))
      return Collections.emptySet();

    // null here means blank input or a syntax error, and both are reported as an empty result.
    IAnnotatedSyntaxTree parseTree = createParseTree(expression, useConditionalRuleParser);
    if (parseTree == null)
      return Collections.emptySet();

    // A set, so an identifier referenced several times is returned once.
    ArraySet<String> result = new ArraySet<String>();
    findOccurrencesInTree(parseTree, result);

    return result;
  }

  private boolean anyAnnotatedMethodsOccurs(String expression)
  {
    Set<String> keySet = functionNameToEqmClassArgumentIndices.keySet();
    for (String key : keySet)
    {
      if (expression.contains(key))
        return true;
    }

    return false;
  }

  /**
   * Pre-order recursion over every node, so calls nested in the arguments of other calls are
   * visited too; recursion depth equals tree depth.
   */
  private void findOccurrencesInTree(IAnnotatedSyntaxTree tree, Set<String> result)
  {
    findOccurrenceInNode(tree, result);

    int childCount = tree.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      findOccurrencesInTree(tree.getChild(i), result);
    }
  }

  private void findOccurrenceInNode(IAnnotatedSyntaxTree tree, Set<String> result)
  {
    if (tree.getStandardTokenType() != StandardTokenType.CALL)
      return;

    // The call token's text is the function name used to look up the marked indices.
    String functionName = tree.getToken().getText();
    int childCount = tree.getChildCount();
    Collection<Integer> indicesOfClassIdentifierArguments = functionNameToEqmClassArgumentIndices.get(functionName);
    for (Integer index : indicesOfClassIdentifierArguments)
    {
      // The argument at index is read only when the node has at least index + 2 children; for
      // index 1 that means three or more children, otherwise this index is skipped for this call.
      if (index + 2 <= childCount)
      {
        IAnnotatedSyntaxTree child = tree.getChild(index);
        StandardTokenType standardTokenType = child.getStandardTokenType();
        // Hint: this will reject parameters of type IRDExpressionTypeParameter and all
        // other argument expressions that *could* evaluate to a type.
        if (standardTokenType.equals(StandardTokenType.STRING))
        {
          // The token text still carries its delimiters, e.g. "\"Mixer\"" becomes Mixer; tokens
          // not both starting and ending with a double quote are dropped.
          String identifier = child.getToken().getText();
          // remove string delimiters:
          if (identifier.startsWith("\"") && identifier.endsWith("\""))
            result.add(StringUtils.substring(identifier, 1, identifier.length() - 1));
        }
      }
    }
  }

  private IAnnotatedSyntaxTree createParseTree(String pnutsExpression, boolean useConditionalRuleParser)
  {
    // Null, empty or whitespace-only text is not parsed.
    if (StringUtils.isBlank(pnutsExpression))
      return null;

    try
    {
      ANTLRStringStream antlrStringStream = new ANTLRStringStream(pnutsExpression);
      RDExpressionLexer lexer = new RDExpressionLexer(antlrStringStream);
      CommonTokenStream commonTokenStream = new CommonTokenStream(lexer);
      // The flag picks the grammar, either the conditional-rule parser or the plain expression
      // parser; both are fed by the same token stream and descriptor provider.
      IExpressionParser expressionParser = createParser(commonTokenStream, useConditionalRuleParser);
      // The adaptor must be set before run so that the nodes are built by
      // AbstractSyntaxTreeFactory with the parser's grammar traits, which the cast on the returned
      // root relies on.
      expressionParser
          .setTreeAdaptor(new AbstractExpressionToPnutsCodeTranslator.AbstractSyntaxTreeFactory(expressionParser
              .getGrammarTraits()));
      return (IAnnotatedSyntaxTree) expressionParser.run();
    }
    catch (RecognitionException | RuntimeException e)
    {
      // Syntax errors are treated as ordinary input here, so they are logged at debug level and
      // turned into an empty result rather than propagated.
      LOGGER.debug("Exception during parsing, Syntax of Expression is not correct. ", e);
      return null;
    }
  }

  private IExpressionParser createParser(CommonTokenStream commonTokenStream, boolean useConditionalRuleParser)
  {
    final IExpressionParser parser;
    if (useConditionalRuleParser)
      parser = new RDConditionalRuleParser(commonTokenStream, expressionFunctionDescriptorProvider);
    else
      parser = new RDExpressionParser(commonTokenStream, expressionFunctionDescriptorProvider);

    return parser;
  }

  /**
   * Helper to create a textual dump of the parse tree (including token types) for debugging.
   */
  String dumpTree(IAnnotatedSyntaxTree tree)
  {
    // Not used by the lookup; gives one line per node in pre-order, indented two spaces per depth
    // level and prefixed by the token type name when the node has one.
    StringBuilder dump = new StringBuilder();
    dumpTree(tree, 0, dump);
    return dump.toString();
  }

  private void dumpTree(IAnnotatedSyntaxTree tree, int level, StringBuilder dump)
  {
    for (int i = 0; i < level; i++)
    {
      dump.append("  ");
    }
    StandardTokenType standardTokenType = tree.getStandardTokenType();
    // Nodes without a standard token type print only their text.
    if (standardTokenType != null)
    {
      dump.append(standardTokenType.name()).append(": ");
    }
    dump.append(tree.getText()).append(StringConstants.LINE_BREAK);
    for (int i = 0; i < tree.getChildCount(); i++)
    {
      dumpTree(tree.getChild(i), level + 1, dump);
    }
  }
}
