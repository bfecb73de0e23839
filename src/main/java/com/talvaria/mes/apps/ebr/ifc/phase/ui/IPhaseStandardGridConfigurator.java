package com.talvaria.mes.apps.ebr.ifc.phase.ui;

/**
 * Configures the standard grid of a phase.
 */
public interface IPhaseStandardGridConfigurator {
  
  /**
   * Defines what is a subrow and what not.
   * 
   * @param rowObject the row object to check
   * @return true, if is subrow
   */
   boolean isSubrow(final Object rowObject);


}
