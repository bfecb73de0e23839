/*
 * Lists the reports of the nearest ReportTypeMock parent through its report design filter.
 */
package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

import java.util.Vector;

/**
 * This class implements the data adapter "RetrieveReportsForType"
 * 
 */
public class RetrieveReportsForType extends BasicDataHandler {

    @Override
    public Object executeHandler() {
        ReportTypeMock dd = this.getParent(ReportTypeMock.class);
        if (dd != null) {
            return dd.getReports();
        }
        // Without such a parent, an empty list is returned instead of null.
        return new Vector<Report>();
    }
}
