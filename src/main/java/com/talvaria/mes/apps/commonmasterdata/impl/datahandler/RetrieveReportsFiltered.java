/*
 * Loads reports by running the user filter held in the parent data node through the user filter
 * service. The matches are copied into a new list. A data-layer failure is reported with a
 * localized generic message, and an MES failure with its own localized message. In both cases the
 * list is still returned, empty, so the node shows no reports instead of failing.
 */
package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;
import java.util.Vector;

/**
 * This class implements the data adapter "RetrieveReportsFiltered" 
 * configured for Report loading.
 * 
 */
public class RetrieveReportsFiltered extends BasicDataHandler {

    @SuppressWarnings("unchecked")
    @Override
    public Object executeHandler() {
        List<Report> vResult = new Vector<Report>();
        // The parent node's data must be an IMESUFUserFilter, or this cast throws.
        IMESUFUserFilter mUserFilter = (IMESUFUserFilter) getDataNode().getParent().getData();
        IMESUserFilterService filterService = getFilterService();
        try {
            // The double cast is unchecked, so each element's type is only checked when the loop
            // assigns it to Report.
            List<Report> results = (List<Report>) (List<?>) filterService.executeUserFilter(mUserFilter);
            for (Report report : results) {
                vResult.add(report);
            }
        }
        catch (DatasweepException e) {
            String errorMsg = I18nMessageUtility.getLocalizedMessage("ui_Report", "retrieveReportsFailed_ErrorMsg");
            IExceptionHandler handler = this.getExceptionHandler();
            handler.handleError(errorMsg, null, null, -1, e);
        }
        catch (MESException e) {
            IExceptionHandler handler = this.getExceptionHandler();
            handler.handleError(e.getLocalizedMessage(), null, null, -1, e);
        }
        return vResult;
    }

    public IMESUserFilterService getFilterService() {
        // The service is looked up anew on every call.
        return ServiceFactory.getService(IMESUserFilterService.class);
    }

}
