/*
 * Drives one simulation of a UI expression. parseExpression translates it to pNuts code and
 * collects the variables and functions it uses. initializeExpressionVariables restores values
 * remembered from earlier runs by display name and sorts the variables; callers then read and set
 * values by index. evaluateExpression runs the translated code with those values bound in a pNuts
 * context. Remembered values survive reparsing, while destruct releases all state. Most methods
 * read state set by parseExpression, so it must run first.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionTranslation;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * Default implementation of {@link IExpressionSimulationVariableProvider}
 */
class ExpressionSimulationVariableProvider implements IExpressionSimulationVariableProvider
{
  private final IRDExpressionContext expressionContext;

  private ExpressionTranslationResult translationResult;

  private IExpressionTypeDescriptor expectedResultType;

  private List<IExpressionSimulationVariable> variableList;

  /**
   * Keyed by display name, so a value from one simulation is offered again to any later variable
   * with the same display name, even after a new parse.
   */
  private final Map<String, Object> valuesOfLastRecentSimulation = new HashMap<>();

  /**
   * Constructor
   * 
   * @param theExpressionContext the expression context
   * @see IExpressionSimulationVariableProvider#createExpressionSimulationVariableProvider(IRDExpressionContext)
   *      IExpressionSimulationVariableProvider.createExpressionSimulationVariableProvider(IRDExpressionContext)
   */
  public ExpressionSimulationVariableProvider(IRDExpressionContext theExpressionContext)
  {
    super();
    expressionContext = theExpressionContext;
  }

  @Override
  public boolean parseExpression(String uiExpression)
  {
    IRecipeElementContainer containerOfSourceVertex = expressionContext.getContainerOfSourceVertex();
    SIMExpressionContext simulationExpressionContext = new SIMExpressionContext(uiExpression,
        containerOfSourceVertex);

    IExpressionToPnutsCodeTranslator pNutsTranslator = new SIMExpressionToPnutsTranslator(expressionContext,
        simulationExpressionContext);
    // Kept even on failure so that getErrors and getTranslatedExpression can report on it.
    translationResult = pNutsTranslator.translateExpression(uiExpression);

    if (translationResult.hasErrors())
    {
      // On failure the variable list and expected type keep their previous values, which are null
      // before the first successful parse.
      return false;
    }
    else
    {
      expectedResultType = expressionContext.getExpectedResultType();
      variableList = simulationExpressionContext.getUsedVariablesAndFunctionsList();
      // The used variables are taken before the simulation context is destructed.
      simulationExpressionContext.destruct();
      return true;
    }
  }

  @Override
  public List<String> getErrors()
  {
    List<String> errors = new ArrayList<>();
    for (IExpressionRecognitionError expressionError : translationResult.getErrors())
    {
      errors.add(expressionError.getErrorMessage());
    }
    return errors;
  }

  @Override
  public String getTranslatedExpression()
  {
    return translationResult.getTranslatedExpression();
  }

  @Override
  public Object evaluateExpression()
  {
    // Bindings are rebuilt on each call from the variables' current values.
    Context context = createPnutsContext();
    Object evalResult = Pnuts.eval(getTranslatedExpression(), context);
    return evalResult;
  }

  private Context createPnutsContext()
  {
    Context pnutsContextForTransitions = RDExpressionContextForTransitionConditionTranslation
        .getPnutsContextForTransitions();
    // The simulation utility is bound under transitionUtil, then each variable's current value
    // under its internal name.
    MesPNutsUtility.addObjectToContextPackage(pnutsContextForTransitions, "transitionUtil",
        new SimulationTransitionUtility());

    for (IExpressionSimulationVariable expressionVar : variableList)
    {
      MesPNutsUtility.addObjectToContextPackage(pnutsContextForTransitions, expressionVar.getInternalName(),
          expressionVar.getValue());
    }
    return pnutsContextForTransitions;
  }

  @Override
  public IExpressionTypeDescriptor getExpectedResultType()
  {
    return expectedResultType;
  }

  @Override
  public int getNrOfExpressionVariables()
  {
    return variableList.size();
  }

  @Override
  public void initializeExpressionVariables()
  {
    for (IExpressionSimulationVariable expressionVariable : variableList)
    {
      final String displayName = expressionVariable.getDisplayName();
      // containsKey rather than a null check, so a remembered null (undefined) value is restored
      // too.
      if (valuesOfLastRecentSimulation.containsKey(displayName))
      {
        expressionVariable.setValue(valuesOfLastRecentSimulation.get(displayName));
      }
    }
    // Sorting reorders the indices used by getExpressionVariable and rememberSimulationValue, so
    // indices taken before this call no longer match.
    variableList.sort(VARIABLE_COMPARATOR);
  }

  @Override
  public IExpressionSimulationVariable getExpressionVariable(int variableIndex)
  {
    return variableList.get(variableIndex);
  }

  @Override
  public void rememberSimulationValue(int variableIndex, Object value)
  {
    // The index is resolved to a display name at once, so the remembered value survives later
    // reordering or reparsing.
    String displayName = variableList.get(variableIndex).getDisplayName();
    valuesOfLastRecentSimulation.put(displayName, value);
  }

  @Override
  public boolean hasErrors()
  {
    // Stops at the first variable in error.
    for (IExpressionSimulationVariable expressionVariable : variableList)
    {
      if (expressionVariable.hasError())
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void destruct()
  {
    // Repeated calls do nothing, and so does a call before any successful parse, because the list
    // is still null then.
    if (!wasDestructed())
    {
      // The final fields are nulled through ReflectionUtility; afterwards, methods that read the
      // context, list or map cannot be used.
      ReflectionUtility.setFinalFieldValue(this, "expressionContext", null);
      translationResult = null;
      variableList.clear();
      variableList = null;
      valuesOfLastRecentSimulation.clear();
      ReflectionUtility.setFinalFieldValue(this, "valuesOfLastRecentSimulation", null);
    }
  }

  @Override
  public boolean wasDestructed()
  {
    return (variableList == null);
  }

  /**
   * A simple comparator for {@link IExpressionSimulationVariable}s. It orders the variables by the start position of
   * their first occurrence in the expression.
   * 
   * @see IExpressionSimulationVariableProvider#initializeExpressionVariables()
   *      IExpressionSimulationVariableProvider.initializeExpressionVariables()
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  private static class ExpressionSimulationVariableComparator
      extends AbstractObjectComparator<IExpressionSimulationVariable, Integer>
  {
    @Override
    protected Integer getValue(IExpressionSimulationVariable var)
    {
      // Only the first recorded position is compared, so each variable needs at least one; e.g. a
      // variable first met at offset 4 sorts before one first met at offset 10.
      return var.getPositionList().get(0).getStartPosition(); // NOSONAR: at least one position
    }

  }

  /**
   * A single shared instance without fields, used by initializeExpressionVariables.
   */
  private static final ExpressionSimulationVariableComparator VARIABLE_COMPARATOR = new ExpressionSimulationVariableComparator();

}
