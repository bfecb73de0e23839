/*
 * Gathers, while one expression is translated for simulation, the variables that stand for the
 * recipe element outputs it references and the generated names for its non-deterministic function
 * calls, each with the positions where it occurs in the expression text. During translation the
 * code generators call getOrAddTranslationForOutputReference and
 * getOrAddTranslationForFunctionReference. Afterwards getUsedVariablesAndFunctionsList returns
 * everything gathered. The constructor records the chain from the expression's own element up to
 * the root, so a referenced output's display path names only the ancestors outside that chain.
 * destruct empties all state, after which wasDestructed reports true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SIMExpressionContext implements IDestructible {

  /**
   * Gives each referenced output one variable name, which then keys usedVariablesNameMap.
   */
  private final ReferenceToVariableMapping<IRecipeElementOutput> usedOutputToVariableNameMapping = new ReferenceToVariableMapping<>();
  private final Map<String, ExpressionSimulationVariable> usedVariablesNameMap = new HashMap<>();
  /**
   * Maps generated function names to their variables, while the next map goes from a call's source
   * text to its generated name. Both are filled together, so they always hold the same set of
   * names.
   */
  private final Map<String, ExpressionSimulationVariable> indeterministicFunctionsNameMap = new HashMap<>();
  private final Map<String, String> indeterministicFunctionsExpressionMap = new HashMap<>();
  private final String expression;
  /**
   * The expression's own element first, then each ancestor up to the root.
   */
  private final List<IRecipeElement> parentElementsOfExpression = new ArrayList<>();


  SIMExpressionContext(String expression, IRecipeElementContainer recipeElementOutputSlot) {
    this.expression = expression;
    // For any other container the list stays empty, so every ancestor of a referenced element ends
    // up in its display path.
    if (recipeElementOutputSlot instanceof IRecipeElement) {
      getParentRecipeElements((IRecipeElement) recipeElementOutputSlot);
    }
  }

  /**
   * Adds the element itself before walking getParent until it returns null.
   */
  private void getParentRecipeElements(IRecipeElement recipeElementOutputSlot) {
    this.parentElementsOfExpression.add(recipeElementOutputSlot);
    IRecipeElement parentElement = recipeElementOutputSlot.getParent();

    while (parentElement != null) {
      this.parentElementsOfExpression.add(parentElement);
      parentElement = parentElement.getParent();
    }
  }

  private String getTranslationForOutputReference(IRecipeElementOutput output) {
    return usedOutputToVariableNameMapping.getOrAddVariableForReference(output);
  }

  /**
   * Records a new position on every call, even when the variable already exists. An output
   * referenced twice therefore yields one variable with two positions.
   */
  String getOrAddTranslationForOutputReference(IAnnotatedSyntaxTree variableReference, IRecipeElementOutput output) {
    ExpressionSimulationVariablePosition position = new ExpressionSimulationVariablePosition(variableReference, this.expression);
    String translationForOutputReference = getTranslationForOutputReference(output);
    ExpressionSimulationVariable var;

    // The mapping returns the same name for the same output, so a second reference reuses the
    // variable created by the first.
    if (usedVariablesNameMap.containsKey(translationForOutputReference)) {
      var = usedVariablesNameMap.get(translationForOutputReference);
    } else {
      var = createExpressionSimulationVariable(variableReference, output, translationForOutputReference);
      usedVariablesNameMap.put(translationForOutputReference, var);
    }

    var.addPosition(position);
    return translationForOutputReference;
  }

  String getOrAddTranslationForFunctionReference(IExpressionFunctionDescriptor functionDescriptor, IAnnotatedSyntaxTree functionCall) {
    IExpressionSimulationVariablePosition position = new ExpressionSimulationVariablePosition(functionCall, this.expression);
    String substringInCode = position.getSubstringInCode();
    String functionName;
    ExpressionSimulationVariable var;

    // Keyed by the exact source text of the call. Identical call text shares one name and
    // variable, while any difference in text gets a new one.
    if (indeterministicFunctionsExpressionMap.containsKey(substringInCode)) {
      functionName = indeterministicFunctionsExpressionMap.get(substringInCode);
      var = indeterministicFunctionsNameMap.get(functionName);
    } else {
      // identical function calls share one generated name: f1, f2, ...
      int functionNumber = indeterministicFunctionsNameMap.size() + 1;
      // The number is the count of distinct calls so far plus one, so the third distinct call
      // becomes "f3". Entries are only removed by destruct, so names are not reused before then.
      functionName = String.format("f%s", functionNumber);
      var = createExpressionSimulationVariable(functionName, substringInCode, functionCall.getTypeDescriptor(), true);
      indeterministicFunctionsExpressionMap.put(substringInCode, functionName);
      indeterministicFunctionsNameMap.put(functionName, var);
    }

    var.addPosition(position);
    return functionName;
  }

  private ExpressionSimulationVariable createExpressionSimulationVariable(IAnnotatedSyntaxTree variableReference, IRecipeElementOutput output, String internalVariableName) {
    // An output variable keeps the internal name as its key but shows the output's path as its
    // display name, and is not flagged as a function.
    return createExpressionSimulationVariable(internalVariableName, buildRecipeElementOutputDisplayString(output), variableReference.getTypeDescriptor(), false);
  }

  private String buildRecipeElementOutputDisplayString(IRecipeElementOutput output) {
    PathToRecipeElement elementPath = buildPathToElement(output.getParent());
    PathToRecipeElementOutput outputPath = new PathToRecipeElementOutput(elementPath, output.getDisplayName());
    return outputPath.getDisplayString();
  }

  /**
   * Example: the expression sits on B under A, and the output's element C is under D under A. D is
   * not in B's chain, so it is prefixed, A is in the chain, so the walk stops there, and the
   * result is [D, C].
   */
  private PathToRecipeElement buildPathToElement(IRecipeElement recipeElement) {
    List<String> nameList = new ArrayList<>();
    // The element's own name is always included, even when it is in the expression's chain.
    nameList.add(recipeElement.getName());
    IRecipeElement element = recipeElement.getParent();

    // prefix with the ancestors not shared with the expression's own element
    while (element != null && needsPrefix(element)) {
      nameList.add(0, element.getName());
      element = element.getParent();
    }

    // The level comes from the referenced element, not from the topmost prefixed ancestor.
    HierarchyLevel level = recipeElement.getLevel();
    return new PathToRecipeElement(nameList, level);
  }

  private static ExpressionSimulationVariable createExpressionSimulationVariable(String key, String displayName, IExpressionTypeDescriptor typeDescriptor, boolean isAFunction) {
    return new ExpressionSimulationVariable(key, displayName, typeDescriptor, isAFunction);
  }

  private boolean needsPrefix(IRecipeElement recipeElementOutputSlot) {
    return !this.parentElementsOfExpression.contains(recipeElementOutputSlot);
  }

  /**
   * Output variables come first, then functions. Order within each group follows HashMap
   * iteration, not order of appearance.
   */
  List<IExpressionSimulationVariable> getUsedVariablesAndFunctionsList() {
    List<IExpressionSimulationVariable> variablesAndFunctions = new ArrayList<>();
    variablesAndFunctions.addAll(usedVariablesNameMap.values());
    variablesAndFunctions.addAll(indeterministicFunctionsNameMap.values());
    return variablesAndFunctions;
  }

  /**
   * Only the descriptor's determinism decides this. Non-deterministic calls become named variables
   * instead of generated code.
   */
  boolean needsUserInput(IExpressionFunctionDescriptor functionDescriptor) {
    return !functionDescriptor.isDeterministic();
  }

  @Override
  public void destruct() {
    // The guard makes a second call a no-op. The final fields are cleared through reflection.
    if (!wasDestructed()) {
      ReflectionUtility.setFinalFieldValue(this, "expression", null);

      this.parentElementsOfExpression.clear();
      // After this the list field itself is null, not just empty.
      ReflectionUtility.setFinalFieldValue(this, "parentElementsOfExpression", null);
      this.usedOutputToVariableNameMapping.clear();
      this.usedVariablesNameMap.clear();
      this.indeterministicFunctionsNameMap.clear();
      this.indeterministicFunctionsExpressionMap.clear();
    }
  }

  /**
   * Uses the expression field, which destruct sets to null, as the marker.
   */
  public boolean wasDestructed() {
    return this.expression == null;
  }

}
