/*
 * Model contract for the print report phase, adding a flag telling whether the report was already
 * printed.
 */
package com.talvaria.mes.phase.product.wdprintreport;

import com.talvaria.mes.shared.product.wd.IWDCommonWeighModel0610;

public interface IWDPrintReportModel0610 extends IWDCommonWeighModel0610<MESRtPhaseDataWDPrintReport0610> {

    public boolean wasAlreadyPrinted();

}
