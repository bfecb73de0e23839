package com.talvaria.mes.commons.base.ifc.serialization.graph;

/**
 * Kind of the branching point, either {@link #FORK} or {@link #JOIN}. A {@link CompactBranchingPointType#SELECTION}
 * branching point with the kind of {@link #JOIN} acts as a so called <i>loop node</i>, i.e. it only has a single
 * successor step and doesn't activate a new branch.
 */
public enum CompactBranchingPointKind {
  /**
   * A branching point with this kind activates multiple branches, followed by a {@link CompactBranchingPointKind#JOIN}
   * branching point with the same {@link CompactBranchingPointType}.
   */
  FORK,

  /**
   * A branching point with this kind has to match a preceding {@link CompactBranchingPointKind#FORK} branching point
   * with the same {@link CompactBranchingPointType}. If the type is {@link CompactBranchingPointType#SIMULTANEOUS} a
   * single successor step is enabled when all branches of the parallel branch have terminated. If the type is
   * {@link CompactBranchingPointType#SELECTION} exactly one of the parallel branches must have reached this join. In
   * this case this branching point enables exactly one successor step.
   */
  JOIN;
}
