/*
 * Supplies empty implementations of every callback of ISFCGraphComparisonResultsCollector, so a
 * subclass can override just the reports it needs and inherit no-ops for the rest. Used directly,
 * it accepts every mapping, unmapped-component and difference report and discards it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.Collection;
import java.util.List;

/**
 * Holds no state and each method returns at once, so calls in any order or with null arguments
 * have no effect here.
 */
public class AbstractSFCGraphComparisonResultsCollector
    implements ISFCGraphComparisonResultsCollector
{
  @Override
  public void addMapping(ISFCNonBranchingPoint leftNonBranchingPoint, ISFCNonBranchingPoint rightNonBranchingPoint)
  {
    // nothing
  }

  @Override
  public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side,
      Collection<? extends ISFCNonBranchingPoint> nonBranchingPoints)
  {
    // nothing
  }

  @Override
  public void addTransitionPropertyDifference(ISFCTransition leftTransition, ISFCTransition rightTransition,
      IPropertyDifference difference)
  {
    // nothing
  }

  @Override
  public void addStructuralDifference(ISFCNonBranchingPoint leftVertex, ISFCNonBranchingPoint rightVertex,
      ISFCGraphSuccessorDifference difference)
  {
    // nothing
  }

  /**
   * The type key and both step-name lists are ignored here like every other argument.
   */
  @Override
  public void addLayoutDifference(String typeKey, ISFCSimultaneousBranchingPoint leftBranchingPoint,
      ISFCSimultaneousBranchingPoint rightBranchingPoint, List<String> leftStepNames, List<String> rightStepNames)
  {
    // nothing
  }
}
