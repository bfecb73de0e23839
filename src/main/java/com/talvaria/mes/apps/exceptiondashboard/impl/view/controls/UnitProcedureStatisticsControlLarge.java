/*
 * Three-line variant of the unit procedure button, with the taller grid size and the lower icon
 * placed further down.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

public class UnitProcedureStatisticsControlLarge extends UnitProcedureStatisticsControl {

  private static final long serialVersionUID = 1L;

  public UnitProcedureStatisticsControlLarge() {
    super(NumberOfLines.THREE);
  }

}
