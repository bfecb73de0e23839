/*
 * Thin filter type for scales configurations that adds a static factory, createFilter, on top of
 * the generated filter's two constructors.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScalesConfigurationFilter;

public class MESScalesConfigurationFilter extends MESGeneratedScalesConfigurationFilter implements IMESScalesConfigurationFilter {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance
   * 
   * @param objectServer
   */
  public MESScalesConfigurationFilter(final Server objectServer) {
    super(objectServer);
  }

  /**
   * Creates a new instance
   */
  public MESScalesConfigurationFilter() {
    super();
  }

  /**
   * Uses the no-argument constructor, so the returned filter is created without passing a Server.
   */
  public static IMESScalesConfigurationFilter createFilter() {
    return new MESScalesConfigurationFilter();
  }
}
