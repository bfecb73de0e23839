package com.talvaria.mes.phase.product.wdprintreport;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

/**
 * JasperReports instantiates this scriptlet from the report design, so it needs a public
 * no-argument constructor.
 */
public class ReportScriptletWDPrintReport0610 extends JRDefaultScriptlet {

  /**
   * Called by the report via this scriptlet to replace the result element label by a localized value
   * 
   * @return value of I18n message printReportResult_Label
   */
  public String getResultLabel() {
    return I18nMessageUtility.getLocalizedMessage("wd_PrintReport0610", "printReportResult_Label");
  }
}
