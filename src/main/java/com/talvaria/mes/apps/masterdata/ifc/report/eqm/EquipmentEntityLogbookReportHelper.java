/*
 * Builds an equipment logbook report through IEQMReportService and shows it in a preview form
 * attached to the given editor. The preview is keyed by the equipment's identifier and uses the
 * EQM message pack and the preview title key.
 */
package com.talvaria.mes.apps.masterdata.ifc.report.eqm;

import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.commons.ifc.MESReportPreviewUtil;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88eqmreport.ifc.IEQMReportService;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.List;

public final class EquipmentEntityLogbookReportHelper
{
    public static final String EQM_REPORT_MSG_PACK = "PS-EQMReport";
    private static final String EQM_REPORT_PREVIEW_TITLE = "EQMReportPreview_Title";


    private EquipmentEntityLogbookReportHelper()
    {
        // prevent class instantiation
    }


    /**
     * Creates the report for the given entries, date range and design suffix. Once
     * showReportPreviewForm returns, the report is released with destruct, so it must not be
     * reused after this call.
     */
    public static void printEquipmentEntityLogbookReport( IMESS88Equipment s88EquipmentEntity,
                                                          List<IEqmLogbookEntry> logBookEntries, Date dateFrom, Date dateUntil,
                                                          IMESEditorInstance editor, String equipmentLogbookReportDesignSuffix )
    {
        IMESReport report = ServiceFactory.getService( IEQMReportService.class ).createEQMLogbookReport(
                s88EquipmentEntity, logBookEntries, dateFrom, dateUntil, equipmentLogbookReportDesignSuffix, true );
        // The equipment identifier serves as the preview context passed to getReportPreviewForm.
        String reportPreviewContext = s88EquipmentEntity.getIdentifier();
        MESReportPreviewUtil.showReportPreviewForm( BatchReportPreviewHelper.getReportPreviewForm( reportPreviewContext,
                report, null, false, true, EQM_REPORT_MSG_PACK, EQM_REPORT_PREVIEW_TITLE ), editor,
                "EquipmentLogbookReportPreview", MESReportPreviewUtil.DEFAULT_A4_PREVIEW_FORM_SIZE, null );
        report.destruct();
    }

}
