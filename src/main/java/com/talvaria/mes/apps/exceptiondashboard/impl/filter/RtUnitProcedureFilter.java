/*
 * Filter for unit procedure instances; it reports the RT_UNIT_PROCEDURE filter type and creates
 * copies of its own class, so any new filter that AbstractFilter builds from a changed attribute
 * list keeps this concrete type and type tag.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.AbstractFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;

import java.util.List;

/**
 * Filter for unit procedure instances.
 */
public class RtUnitProcedureFilter extends AbstractFilter {

  private static final long serialVersionUID = 1L;

  /** A default constructor. */
  public RtUnitProcedureFilter() {
    super();
  }

  /** A constructor that takes a list of filter attributes. */
  public RtUnitProcedureFilter(List<IFilterAttribute> filterAttributes) {
    super(filterAttributes);
  }

  public FilterType getType() {
    return FilterType.RT_UNIT_PROCEDURE;
  }

  /**
   * Called by the superclass with an attribute list; building a new instance here instead of a
   * generic filter keeps getType returning RT_UNIT_PROCEDURE after attributes change.
   */
  protected IFilter createFilter(List<IFilterAttribute> filterAttribs) {
    return new RtUnitProcedureFilter(filterAttribs);
  }
}
