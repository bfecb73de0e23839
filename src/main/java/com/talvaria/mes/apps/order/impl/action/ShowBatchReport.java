/*
 * Batch report action whose only setup is the constructor call to AbstractBatchReportAction,
 * passing the report preview pagination setting from ReportAndLabelConfiguration and true.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.action.AbstractBatchReportAction;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;

/**
 * Shows the batch report.
 *
 */
public class ShowBatchReport extends AbstractBatchReportAction
{

    /**
     * Serialization id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default Constructor
     */
    public ShowBatchReport()
    {
        super(ReportAndLabelConfiguration.useAlwaysPaginationForReportPreview(), true);
    }

}
