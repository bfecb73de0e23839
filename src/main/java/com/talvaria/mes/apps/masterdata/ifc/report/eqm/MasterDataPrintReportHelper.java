/*
 * Provides static entry points for printing an equipment logbook report, and forwards every call
 * to EquipmentEntityLogbookReportHelper.
 */
package com.talvaria.mes.apps.masterdata.ifc.report.eqm;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.List;

public class MasterDataPrintReportHelper
{

    /**
     * Uses the design suffix Main and otherwise behaves the same as the overload that takes an
     * explicit suffix.
     */
    public static void printDefaultEquipmentEntityLogbookReport( IMESS88Equipment s88EquipmentEntity,
                                                                 List<IEqmLogbookEntry> logBookEntries, Date dateFrom, Date dateUntil, IMESEditorInstance editor )
    {
        printEquipmentEntityLogbookReport( s88EquipmentEntity, logBookEntries, dateFrom, dateUntil, editor, "Main" );
    }


    /**
     * Passes all arguments through unchanged, so the suffix is forwarded exactly as given.
     */
    public static void printEquipmentEntityLogbookReport( IMESS88Equipment s88EquipmentEntity,
                                                          List<IEqmLogbookEntry> logBookEntries, Date dateFrom, Date dateUntil,
                                                          IMESEditorInstance editor, String reportDesignSuffix )
    {
        EquipmentEntityLogbookReportHelper.printEquipmentEntityLogbookReport( s88EquipmentEntity, logBookEntries, dateFrom,
                dateUntil, editor, reportDesignSuffix );
    }


    private MasterDataPrintReportHelper()
    {
        // prevent class instantiation
    }
}
