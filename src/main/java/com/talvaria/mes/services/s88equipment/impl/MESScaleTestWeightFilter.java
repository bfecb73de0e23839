/*
 * Thin filter type for scale test weights that adds a static factory, createFilter, on top of the
 * generated filter's two constructors.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScaleTestWeightFilter;

public class MESScaleTestWeightFilter extends MESGeneratedScaleTestWeightFilter implements IMESScaleTestWeightFilter {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance
   * 
   * @param objectServer
   */
  public MESScaleTestWeightFilter(final Server objectServer) {
    super(objectServer);
  }

  /**
   * Creates a new instance
   */
  public MESScaleTestWeightFilter() {
    super();
  }

  /**
   * Uses the no-argument constructor, so the returned filter is created without passing a Server.
   */
  public static IMESScaleTestWeightFilter createFilter() {
    return new MESScaleTestWeightFilter();
  }
}
