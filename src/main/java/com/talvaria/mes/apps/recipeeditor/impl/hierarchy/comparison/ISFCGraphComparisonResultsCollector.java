/*
 * Declares the callbacks through which an SFC graph comparison reports what it finds. Vertex
 * mappings and unmapped components come through the inherited IMappingCollector. This interface
 * adds reports for transition property differences, successor-structure differences between mapped
 * vertices, and layout differences at simultaneous branching points.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IMappingCollector;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.List;

/**
 * SFCGraphComparator collects results while working.
 */
public interface ISFCGraphComparisonResultsCollector
    extends IMappingCollector<ISFCNonBranchingPoint>
{
  /**
   * Reports a difference of 2 transitions.
   */
  void addTransitionPropertyDifference(ISFCTransition leftTransition, ISFCTransition rightTransition,
      IPropertyDifference difference);

  /**
   * Reports a branching structural difference between 2 mapped vertices.
   */
  void addStructuralDifference(ISFCNonBranchingPoint mappedLeft, ISFCNonBranchingPoint mappedRight,
      ISFCGraphSuccessorDifference difference);

  /**
   * Reports a layout difference between two mapped simultaneous branching points, passing with
   * them a type key and the step names found on the left and on the right side.
   */
  void addLayoutDifference(String typeKey, ISFCSimultaneousBranchingPoint mappedLeft,
      ISFCSimultaneousBranchingPoint mappedRight, List<String> leftStepNames, List<String> rightStepNames);
}
