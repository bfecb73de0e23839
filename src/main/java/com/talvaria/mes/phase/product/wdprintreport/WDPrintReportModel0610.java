/*
 * Model of the print report phase; wasAlreadyPrinted reads the reportPrinted flag of the runtime
 * phase data and treats missing data or an unset flag as not printed.
 */
package com.talvaria.mes.phase.product.wdprintreport;

import com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610;

/**
 * Model of the print report phase
 */
public class WDPrintReportModel0610
    extends WDAbstractWeighModel0610<MESRtPhaseDataWDPrintReport0610>
    implements IWDPrintReportModel0610 {
  protected WDPrintReportModel0610(final RtPhaseExecutorWDPrintReport0610 theExecutor) {
    super(theExecutor);
  }

  @Override
  public boolean wasAlreadyPrinted() {
    final MESRtPhaseDataWDPrintReport0610 rtPhaseData = getRtPhaseData();
    if ((rtPhaseData != null) && (rtPhaseData.getReportPrinted() != null)) {
      return rtPhaseData.getReportPrinted();
    }
    else {
      return false;
    }
  }
}
