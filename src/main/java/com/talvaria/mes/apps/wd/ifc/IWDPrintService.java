package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Interface of service class for label printing
 */
public interface IWDPrintService extends IMESService {


	/** Transactional flag */
	String TRANSACTIONAL = "no";

	/** Config prefix for labels */
	String CONFIG_PREFIX_LABELS = "LabelDesign/";
	/** Config prefix for dispensing label ( inventory ) */
	String CONFIG_PREFIX_DISPENSING_LABEL = "dispensingLabel.";
	/** Config prefix for label of inventory sublot */
	String CONFIG_PREFIX_INVENTORY_SUBLOT_LABEL = "inventorySublotLabel.";
	/** Config prefix for simple weighing label */
	String CONFIG_PREFIX_SIMPLE_WEIGHING_LABEL = "simpleWeighingLabel.";

	/** Config key for print label */
	String CONFIG_PRINT_LABEL = "print.";
	/** Config key for re-print label  */
	String CONFIG_REPRINT_LABEL = "reprint.";
	/** Config key for show print preview  */
	String CONFIG_SHOW_PREVIEW_LABEL = "showPreview";
	/** Config key for printer selection dialog  */
	String CONFIG_SHOW_PRINTER_SELECTION_DIALOG_LABEL = "showPrinterSelection";
	/** Config key for the JasperReportViewerPanel - class  */
	String CONFIG_JASPER_REPORT_VIEWER_PANEL_CLASS = "jasperReportViewerPanelClass";


	/**
	 * Caches labels.
	 *
	 * @param labelType
	 * @param report
	 */
	public void cachePrintedLabel(IMESChoiceElement labelType, Report report);

	/**
	 * Reprints simple weighing label.
	 * @param report
	 *            label report
	 * @throws MESPrintException
	 */
	public void reprintSimpleDispensingLabel(final Report report) throws MESPrintException;

	/**
	 * Reprints label of inventory sublot.
	 *
	 * @param report
	 * @throws MESPrintException
	 */
	public void reprintInventorySublotLabel(final Report report) throws MESPrintException;

	/**
	 * Reprints dispensing label of given report.
	 * @param report
	 * @throws MESPrintException
	 */
	public void reprintDispensingLabel(final Report report) throws MESPrintException;


}
