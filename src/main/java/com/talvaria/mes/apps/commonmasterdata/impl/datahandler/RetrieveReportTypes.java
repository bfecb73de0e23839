package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Vector;

/**
 * Retrieves all report design types available given by name.
 * 
 */
public class RetrieveReportTypes extends BasicDataHandler {

    /**
     * Get a list of ReportTypeMock. The ReportDesigns are configured as name and version pairs below.
     * <p>
     * Only the weighing report design is returned.
     * 
     * @see com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler#executeHandler()
     */
    @Override
    public Object executeHandler() {
        Vector<ReportTypeMock> d = new Vector<ReportTypeMock>();

        // Flat list of name/version pairs: each even index holds a name and the next index its
        // version. The length must stay even, or reportTypes[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        String[] reportTypes = { "ra_WeighingReport", "1" };

        for (int i = 0; i < reportTypes.length; i = i + 2) {
            ReportDesign oReportType =
                PCContext.getFunctions().getReportDesign(
                    reportTypes[i], reportTypes[i + 1]);
            // Designs that are not found are skipped, so the result may be empty but is never
            // null.
            if (oReportType != null) {
                d.add(new ReportTypeMock(oReportType));
            }
        }
        return d;
    }
}
