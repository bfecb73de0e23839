package com.talvaria.mes.commons.base.ifc.serialization.graph;

/**
 * Type of a {@link CompactSFCVertexType#BRANCHING_POINT} within an SFC graph. Branching points can either be parallel
 * ({@link #SIMULTANEOUS}) or exclusive ({@link #SELECTION}). They can be either a fork or a join
 * ({@link CompactBranchingPointKind#FORK} / {@link CompactBranchingPointKind#JOIN}).
 * <p>
 * Although the model allows every possible combination it is only valid to create a join with the same type than the
 * corresponding fork. It's not allowed to create an open branching point, i.e. forks and joins must come in pairs.
 */
public enum CompactBranchingPointType {
  /**
   * When this branching point is activated it'll activate all of its successor steps.
   */
  SIMULTANEOUS,

  /**
   * When this branching point is activated it'll activate exactly one of its successor steps.
   */
  SELECTION;
}
