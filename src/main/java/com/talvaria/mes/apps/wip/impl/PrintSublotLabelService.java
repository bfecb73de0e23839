/*
 * Prints labels for a list of sublots in one of two ways. Without an e-signature executor, it runs
 * the given label-print activity once per label. With an executor, it registers a reprint of each
 * sublot's existing label as signature context and saves the signature once at the end. printMode
 * decides the order in which sublots and copies are visited. A statically cached configuration
 * value names the report viewer panel class used for the reprints.
 */
package com.talvaria.mes.apps.wip.impl;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.activity.IActivity;
import com.talvaria.mes.apps.wip.ifc.IPrintSublotLabelService;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.ResponseHelper;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.labeling.MESReportToolViewer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.ISublotService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrintSublotLabelService implements IPrintSublotLabelService {

	private static final Log LOGGER = 
		LogFactory.getLog(PrintSublotLabelService.class);
	
    /**
     * Shared by all instances; filled on the first call to getJasperReportViewerPanelClass and not
     * reread afterwards.
     */
    private static String jasperReportViewPanelClass = null;
    private static boolean configurationChecked = false;
    
    /**
     * Reads the configured panel class, falling back to the default panel name, and validates it.
     * An invalid value is logged and reported through the exception handler, but it is still
     * cached and returned. Because configurationChecked is set either way, the error is reported
     * only on the first call.
     */
    private static String getJasperReportViewerPanelClass () {
	    if (!configurationChecked ) {
	    	jasperReportViewPanelClass = 
	    		MESConfiguration.getMESConfiguration().getString(
	    		"LabelDesign/jasperReportViewerPanelClass", //$NON-NLS-1$
	    		"com.talvaria.mes.commons.base.ifc.labeling.MESJasperReportViewerPanel",//$NON-NLS-1$
	    		"sub-class of MESJasperReportViewerPanel to be used to show the preview.");//$NON-NLS-1$
			if (!MESReportToolViewer.checkReportsViewerPanelClass(jasperReportViewPanelClass)) {
				LOGGER.error("Bad Configuration for jasper report viewer panel: "  + jasperReportViewPanelClass); //$NON-NLS-1$
				String exceptionMessage = I18NHelper.getUIExceptionMessage("badConfigReportViewerPanelClass_Msg",  //$NON-NLS-1$
				        new Object[]{jasperReportViewPanelClass});

			    IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
			    exceptionHandler.handleError(exceptionMessage, null, null, -1, null);
			}
			configurationChecked = true;
	    }
	    return jasperReportViewPanelClass;
    }
    
	/**
	 * OOTB print sublot label handling. 
	 * @throws MESPrintException 
	 */
	public void printSublotLabels(final List sublots, 
								IActivity labelPrintActivity, 
								final int numLabelsPerSublot, 
								final int printMode, 
								final IESignatureExecutor signatureExecutor, 
								final Object userData) throws MESPrintException {
		if (sublots == null) {
			throw new IllegalArgumentException("sublots must not be null");
		}
		if (labelPrintActivity == null) {
			throw new IllegalArgumentException("labelPrintActivity must not be null");	
		}
		
		// Mode 0 prints all copies of one sublot before moving on, while mode 1 prints one copy of
		// every sublot per round. For sublots A and B with two labels each, mode 0 gives A, A, B,
		// B and mode 1 gives A, B, A, B. Any other mode throws before anything is printed.
		switch (printMode) {
			case 0:
				for (int j = 0; j < sublots.size(); j++) {
					for (int i = 0; i < numLabelsPerSublot; i++) {
						printSublotLabel((Sublot) sublots.get(j), labelPrintActivity, signatureExecutor);
					}
				}
				break;
			case 1:
				for (int i = 0; i < numLabelsPerSublot; i++) {
					for (int j = 0; j < sublots.size(); j++) {
						printSublotLabel((Sublot) sublots.get(j), labelPrintActivity, signatureExecutor);
					}
				}
				break;
			default:
				throw new IllegalArgumentException("bad printMode");
		}
		
		// save signature
		if (signatureExecutor != null) {
			// Unlike goods issue, the save also runs for an empty sublot list or zero labels per
			// sublot.
			signatureExecutor.save();
		}
	}

	private void printSublotLabel(Sublot sublot, IActivity labelPrintActivity, IESignatureExecutor signatureExecutor)
			throws MESPrintException {
		//Execute RTA
		if (signatureExecutor == null) {
			// Both the execution response and the activity's "response" output item are checked,
			// and an error in either becomes a MESPrintException.
			labelPrintActivity.setInputItem("sublot", sublot);
			Response pr = labelPrintActivity.activityExecute();
			if (pr.isError()) {
				throw ResponseHelper.createMESPrintException(pr);
			}
			Response r = (Response) labelPrintActivity.getOutputItem("response"); //$NON-NLS-1$
			if (r.isError()) {
				throw ResponseHelper.createMESPrintException(r);
			}
		}
		else {
			//add per printed label an entry
			String labelId = 	ServiceFactory.getService(ISublotService.class).getSublotLabelID(sublot);
			// A sublot without a label ID adds no context, so it is skipped without notice in
			// signature mode.
			if (labelId != null) {
			    signatureExecutor.addContext(
			    	MESLabelHelper.reprint(
			    			labelId, false, false,
							getJasperReportViewerPanelClass()));
			}
		}
	}
	
}
