package com.talvaria.mes.phase.getvalues.validation.ifc;

import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;

import java.util.List;

/**
 * Provides possibility to inject ranges for different RangeTypes.
 * 
 */
public interface IRangesDefinition0210<T extends Comparable<T>> {
  /**
   * Initializes the ranges of the check
   *
   * @param theRanges the ranges to be checked
   * @param theReferenceValue the reference value
   * @param theResponsibleObjectIdentifier identifier of the responsible object
   */
  void initialize(List<Range0210<T>> theRanges, T theReferenceValue, String theResponsibleObjectIdentifier);

}
