package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.jidesoft.utils.StringUtils;

/**
 * Step type, {@link #REGULAR}, {@link #START} or {@link #END}.
 */
public enum CompactStepType {
  /**
   * This step is a regular step of the SFC.
   */
  REGULAR,

  /**
   * This step is the start step of an SFC, which is used as entry point. This step can't have any predecessor steps,
   * i.e. no incoming edges, and must have at least one successor, i.e. at least one outgoing edge.
   */
  START,

  /**
   * This step is the end step of an SFC, which is used as termination point. This step can have multiple
   * predecessors, i.e. multiple incoming edges, but can't have any successors, i.e. no outgoing edges.
   */
  END;

  /**
   * Built from name(), so renaming a constant changes the returned text.
   */
  public String nameCamelCase() {
    return StringUtils.toCamelCase(name());
  }

  /**
   * Every call returns a new array, so callers may modify it. REGULAR is the only constant left
   * out.
   */
  public static CompactStepType[] terminalValues() {
    return new CompactStepType[] { START, END };
  }
}
