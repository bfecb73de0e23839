package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.jidesoft.utils.StringUtils;

/**
 * There are three vertex types, {@link #STEP}s, {@link #TRANSITION}s and {@link #BRANCHING_POINT}s.
 */
public enum CompactSFCVertexType {
  /**
   * Steps are the default activities of an SFC. They start as soon as the preceding {@link #TRANSITION} is
   * finished.
   */
  STEP,

  /**
   * Transition is the junction between two successive activities {@link #STEP}, steps execution is conditioned by
   * preliminary processing of a transition.
   */
  TRANSITION,

  /**
   * Branching points are used to branch the control flow.
   */
  BRANCHING_POINT;

  /**
   * Built from name(), so renaming a constant changes the returned text.
   */
  public String nameCamelCase() {
    return StringUtils.toCamelCase(name());
  }
}
