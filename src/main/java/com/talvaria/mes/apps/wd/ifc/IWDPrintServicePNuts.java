package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * PNUTS for IWDPrintService
 * Service class which contains offered methods related to apps module Weighing & Dispensing.
 */
public interface IWDPrintServicePNuts extends IMESServicePNuts {

	/**
	 * Mirrors IWDPrintService. The void results and MESPrintException of those methods come back
	 * here as a Response.
	 */
	public Response cachePrintedLabel(IMESChoiceElement labelType, Report report);
	public Response reprintDispensingLabel(Report report);
	public Response reprintInventorySublotLabel(Report report);
	public Response reprintSimpleDispensingLabel(Report report);
}
