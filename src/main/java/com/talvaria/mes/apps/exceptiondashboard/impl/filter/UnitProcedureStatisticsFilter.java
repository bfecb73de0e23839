/*
 * Filter for unit procedure statistics; it reports the UNIT_PROCEDURE_STATISTICS filter type and
 * creates copies of its own class, so any new filter that AbstractFilter builds from a changed
 * attribute list keeps this concrete type, and with it the statistics type tag.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.AbstractFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;

import java.util.List;

/**
 * Filter for unit procedure statistics.
 */
public class UnitProcedureStatisticsFilter extends AbstractFilter {

  private static final long serialVersionUID = 1L;

  /** A default constructor. */
  public UnitProcedureStatisticsFilter() {
    super();
  }

  /** A constructor that takes a list of filter attributes. */
  public UnitProcedureStatisticsFilter(List<IFilterAttribute> filterAttributes) {
    super(filterAttributes);
  }

  public FilterType getType() {
    return FilterType.UNIT_PROCEDURE_STATISTICS;
  }

  /**
   * Called by the superclass with an attribute list; returning this class rather than another
   * filter keeps getType returning UNIT_PROCEDURE_STATISTICS for every copy.
   */
  protected IFilter createFilter(List<IFilterAttribute> filterAttribs) {
    return new UnitProcedureStatisticsFilter(filterAttribs);
  }

}
