package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.IActivity;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.List;

/**
 * Response counterpart of IPrintSublotLabelService. Here sublotList is a raw List rather than
 * List<Sublot>. printMode takes that interface's PRINT_MODE_ORDERED or PRINT_MODE_MIXED.
 */
public interface IPrintSublotLabelServicePNuts extends IMESServicePNuts {
	
	/**
	 * Shared method that executes the printing of sublot labels. 
	 * @param sublotList list of sublots that shall be printed.
	 * @param numLabelsPerSublot the number of labels printed for each sublot.
	 * @param printMode the way labels are printed. If PRINT_MODE_ORDERED, labels are printed in the order sublots appear in the sublot list.
	 * 		  If PRINT_MODE_MIXED, labels are printed across containers one after another.
	 * @param responsibleSignature
	 * @param activity an optional activity to call after the printing was completed. can be executed repeatedly.
	 */
	public Response printSublotLabels(List sublotList, IActivity activity, int numLabelsPerSublot, 
			int printMode, IESignatureExecutor responsibleSignature, Object activityInput);

}
