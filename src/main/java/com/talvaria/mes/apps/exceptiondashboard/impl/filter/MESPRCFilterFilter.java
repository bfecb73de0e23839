/*
 * Query object used by the service to select stored PRC filter rows by user and type; conditions
 * are added through the generated superclass, and getAsFilter exposes the same object for
 * OR-combination.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated.MESGeneratedPRCFilterFilter;

/**
 * Filter for PRC user filters and overview filters.
 */
public class MESPRCFilterFilter extends MESGeneratedPRCFilterFilter implements IMESPRCFilterFilter {

  private static final long serialVersionUID = 1L;

  /** A default constructor. */
  public MESPRCFilterFilter() {
    super();
  }

  /** A constructor that takes the server. */
  public MESPRCFilterFilter(Server server) {
    super(server);
  }

  /**
   * Returns this same instance, so a query that is passed to addOr is the condition object itself.
   */
  @Override
  public Filter getAsFilter() {
    return this;
  }
}
