/*
 * Batch report action whose behaviour comes entirely from AbstractBatchReportAction, configured
 * with the flags true and false.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.action.AbstractBatchReportAction;

public class PrintBatchReport
extends AbstractBatchReportAction {

    private static final long serialVersionUID = 1L;

    public PrintBatchReport() {

        super(true, false);
    }
}
