/*
 * Supplies the shared metadata of the status graph expression language and its checking entry
 * point. Function descriptors, their by-name index and the action command descriptors are built
 * once in a static block and shared by every instance. Each instance binds one expression context
 * and a translator made from that context. Mode, property attribute references and expiry date
 * access are answered by delegating to the context, and the mode decides whether command
 * descriptors are exposed at all. The token marker it creates reads those command descriptors back
 * from this object.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.std.ExpressionLanguageStandardOperatorsAndConstants;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.DefaultExpressionFunctionDescriptorFactory;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation.StatusGraphExpressionEvaluationSupport;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.StatusGraphExpressionToPnutsCodeTranslator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents some constants about the status graph expression language that are shared by all expressions.
 *
 */
public class StatusGraphExpressionLanguageBase implements IStatusGraphExpressionLanguageBase {
  /** Immutable view to the list of available functions. */
  private static final List<IExpressionFunctionDescriptor>            FUNCTION_DESCRIPTORS;

  /** Maps function names to function descriptors. */
  private static final Map<String, IExpressionFunctionDescriptor>     FUNCTION_DESCRIPTOR_BY_NAME;

  /** Action command descriptors. */
  private static final List<IStatusGraphExpressionCommandDescriptor>  ACTION_COMMAND_DESCRIPTORS;

  static {
    // get list of function descriptors
    final Class<?> evaluationClasss = StatusGraphExpressionEvaluationSupport.createInstance().getClass();
    // Descriptors are taken from the runtime class of a freshly created evaluation support
    // instance, so they reflect whatever concrete class createInstance returns. The list is
    // wrapped unmodifiable so callers cannot alter the shared set.
    FUNCTION_DESCRIPTORS = Collections.unmodifiableList(new DefaultExpressionFunctionDescriptorFactory().getDescriptorsForMethodsInEvalClass(evaluationClasss));

    // get map of function descriptors by name
    final Map<String, IExpressionFunctionDescriptor> functionDescriptorByName = new HashMap<>();
    for (final IExpressionFunctionDescriptor descriptor : FUNCTION_DESCRIPTORS) {
      // If two descriptors share a function name, the later one in list order replaces the earlier
      // one, so the name lookup returns only the last.
      functionDescriptorByName.put(descriptor.getFunctionName(), descriptor);
    }
    FUNCTION_DESCRIPTOR_BY_NAME = Collections.unmodifiableMap(functionDescriptorByName);

    // get list of action command descriptors
    final List<IStatusGraphExpressionCommandDescriptor> actionCommandDescriptors = new ArrayList<>();
    // One descriptor is created per enum constant, in declaration order, so the list size always
    // equals the number of ActionCommandType values.
    for (final ActionCommandType type : ActionCommandType.values()) {
      actionCommandDescriptors.add(new StatusGraphExpressionCommandDescriptor(type));
    }
    ACTION_COMMAND_DESCRIPTORS = Collections.unmodifiableList(actionCommandDescriptors);
  }

  /** The associated context for this status graph expression. */
  private final IStatusGraphExpressionContext    statusGraphExpressionContext;

  /** The translator. */
  private final StatusGraphExpressionToPnutsCodeTranslator translator;

  /**
   * Creates an instance.
   *
   * @param context
   *          Associated expression context.
   */
  public StatusGraphExpressionLanguageBase(final IStatusGraphExpressionContext context) {
    statusGraphExpressionContext = context;
    // The translator is built from the same context, so checking and translation see the same mode
    // and references as the getters below.
    translator = new StatusGraphExpressionToPnutsCodeTranslator(statusGraphExpressionContext);
  }

  public String getIdentifier() {
    // The identifier embeds the context's mode, so instances for different modes yield different
    // identifiers.
    return "Master data expression language for status graph " + statusGraphExpressionContext.getMode();
  }

  @Override
  public List<IExpressionRecognitionError> check(final String expression) {
    // Runs a full translation and keeps only the error list, discarding the generated code.
    // Because the translator records the command type of each translation, calling check also
    // overwrites that recorded value.
    return translator.translateExpression(expression).getErrors();
  }

  public String removeCommentsAndCollapseWhitespace(final String expression) {
    return translator.removeCommentsAndCollapseWhitespace(expression);
  }

  public Collection<IExpressionFunctionDescriptor> getFunctionDescriptors() {
    return FUNCTION_DESCRIPTORS;
  }

  public List<ILanguageOperatorDescriptor> getOperatorDescriptors() {
    return ExpressionLanguageStandardOperatorsAndConstants.getOperatorDescriptors();
  }

  public List<ILanguageConstantDescriptor> getConstantDescriptors() {
    return ExpressionLanguageStandardOperatorsAndConstants.getConstantDescriptors();
  }

  @Override
  public List<IStatusGraphExpressionCommandDescriptor> getCommandDescriptors() {
    // In any mode other than ACTION an empty list is returned. The token marker relies on this, so
    // no token is highlighted as a command there.
    return getExpressionMode() == Mode.ACTION ? ACTION_COMMAND_DESCRIPTORS : Collections.emptyList();
  }

  public Mode getExpressionMode() {
    return statusGraphExpressionContext.getMode();
  }

  public PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(final PropertyTypeAttributeReference reference) {
    return statusGraphExpressionContext.lookUpPropertyTypeAttributeReference(reference);
  }

  public MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences() {
    return statusGraphExpressionContext.getPropertyTypeAttributeReferences();
  }

  public boolean isExpiryDateReadable() {
    return statusGraphExpressionContext.isExpiryDateReadable();
  }

  public boolean isExpiryDateWriteable() {
    return statusGraphExpressionContext.isExpiryDateWriteable();
  }

  public TokenMarker createTokenMarker() {
    // The marker reads getCommandDescriptors in its constructor, so it captures the command list
    // as it is when the marker is created.
    return new StatusGraphExpressionLanguageTokenMarker(this);
  }

  /**
   * Returns a function descriptor for the given function name or null if the given function name is unknown.
   *
   * @param functionName
   *          Function name.
   *
   * @return descriptor or null if the given function name is unknown.
   */
  public static IExpressionFunctionDescriptor getFunctionDescriptorByName(final String functionName) {
    // Unknown names yield null. The lookup needs no instance because the index is static.
    return FUNCTION_DESCRIPTOR_BY_NAME.get(functionName);
  }

}
