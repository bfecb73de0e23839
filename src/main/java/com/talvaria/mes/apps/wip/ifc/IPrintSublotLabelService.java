package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.activity.IActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.List;

/**
 * The parameter order of printSublotLabels differs from its javadoc: the activity comes before
 * numLabelsPerSublot, and activityInput comes last.
 */
public interface IPrintSublotLabelService extends IMESService {
	
	/**
	 * Default printMode. Labels follow the order in which containers appear in the sublot list.
	 */
	public static final int PRINT_MODE_ORDERED = 0;
	/**
	 * Labels are printed across containers, one after another.
	 */
	public static final int PRINT_MODE_MIXED = 1;

	/** input activity field name */
	public static final String ACTIVITY_INPUT_SUBLOT = "sublot";
	/** output activity field name */
	public static final String ACTIVITY_OUTPUT_RESPONSE = "response";
	
	/**
	 * Shared method that executes the printing of batch sublot labels. 
	 * @param sublotList list of sublots that shall be printed.
	 * @param numLabelsPerSublot the number of labels printed for each sublot.
	 * @param printMode the way labels are printed. If PRINT_MODE_ORDERED (default), labels are printed in the order containers appear in the sublot list.
	 * 		  If PRINT_MODE_MIXED, labels are printed across containers one after another.
	 * @param responsibleSignature
	 * @param activity an optional activity to call after the printing was completed. can be executed repeatedly.
	 * @throws MESPrintException 
	 */
	public void printSublotLabels(List<Sublot> sublotList, IActivity activity, int numLabelsPerSublot,
			int printMode, IESignatureExecutor responsibleSignature, Object activityInput) throws MESPrintException;

}
