/*
 * Prints the report that this action acts on. A configuration switch chooses between printing with
 * a preview and printing directly. A second switch decides whether a print dialog is shown first.
 * Both switches are read fresh on every execution. An error response is passed to the shared
 * exception handler service.
 */
package com.talvaria.mes.apps.commonmasterdata.impl.action;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Prints a given Report Object.
 * 

 */
public class ReprintReport extends BasicAction  {

    private static final long serialVersionUID = -2540898252687220111L;
    private static final String PREVIEW_CONFIG_KEY = "Form/pmc_ReportObject/PreviewReport";
    private static final String PRINTDIALOG_CONFIG_KEY = "Form/pmc_ReportObject/WithPrintDialog";

    
    /**
     * Start the reprint with preview or directly.
     * 
     * @see com.talvaria.mes.clientfw.pmc.ifc.action.IAction#executeAction()
     */
    @Override
    public Object executeAction() {
        // The affected object must be a Report; getAffectedObject rejects any other bean.
        Report report = this.getAffectedObject(Report.class);

        Response response;
        // Because true is the default, reprints open in preview unless the setting is turned off.
        if (getPreviewConfig()) {
            // no defaults
            response = report.printWithPreview(null, getPrintDialogConfig());
        }
        else {
            // Both branches pass a null first argument and take the same print dialog flag, so
            // only the preview choice differs.
            response = report.print(null, getPrintDialogConfig());            
        }

        // handle exception or continue
        if (response.isError()) {
            // Only the first error message in the response is reported, so any later messages go
            // unseen.
            IExceptionHandler exph = ServiceFactory.getService(IExceptionHandler.class);
            exph.handleError(response.getFirstErrorMessage());
        }
        
        // The result is always null, and the outcome is visible only through the exception
        // handler.
        return null;
    }

    
    private boolean getPreviewConfig() {
        MESConfiguration mesConfig = MESConfiguration.getMESConfiguration();
        // The second argument, true, is the fallback value, and the text describes the setting.
        boolean preview =
            mesConfig.getBoolean(PREVIEW_CONFIG_KEY, true, "If true, report reprints will be opened in preview mode.");
        return preview;
    }

    private boolean getPrintDialogConfig() {
        MESConfiguration mesConfig = MESConfiguration.getMESConfiguration();
        boolean printDialog =
            mesConfig.getBoolean(PRINTDIALOG_CONFIG_KEY, true, "If true, print dialog will be shown before printing.");



        return printDialog;
    }
    
}
