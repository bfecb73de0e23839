package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.report.eqm.MasterDataPrintReportHelper;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarAndExportPane;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class represents the entity logbook for an equipment element.
 * 
 */
public class EqmLogbookPane extends AbstractTableWithTimeSearchBarAndExportPane<IEquipmentEntityDataHolder> {
	
	/** Generated serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Property names the base pane shows as multi-line cells. Only the signature identifier is
	 * listed. Arrays.asList returns a fixed-size list, so entries cannot be added at runtime.
	 */
	static final List<String> MULTI_LINE_PROPERTIES = Arrays.asList(new String[] {"signatureIdentifier"}); //$NON-NLS-1$
	
	/** List of log book entries for the equipment element */ 
	private List<IEqmLogbookEntry> logBookEntries = new ArrayList<IEqmLogbookEntry>(); 
	
	/** Begin of the interval of the filter */
	private Date dateFrom; 
	
	/** End of the interval of the filter */
	private Date dateUntil;

	/**
	 * Constructs an EqmLogbookPane
	 * 
	 * @param identifier the identifier of the panel used to find it later
	 * @param theOwner The owner of the logbook presented in this pane
	 * @param helpMessageId the identifier of the help page to open
	 */
	public EqmLogbookPane(String identifier, IEquipmentEntityDataHolder theOwner, String helpMessageId) {
		// IEqmLogbookEntry.class is the row type of the table. The constant list marks which of
		// its properties span several lines.
		super(identifier, theOwner, IEqmLogbookEntry.class, helpMessageId, "EQMLogbook", MULTI_LINE_PROPERTIES);
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getTimestampProperty()
	 */
	@Override
	protected String getTimestampProperty() {
		return "timestamp"; //$NON-NLS-1$
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getTableEntries(java.util.Date, java.util.Date)
	 */
	@Override
	protected List<IEqmLogbookEntry> getTableEntries(Date aFromDate, Date aToDate) {
		
		// The loaded list is kept in a field so that exportResult prints exactly the rows last
		// shown, without a second query.
		logBookEntries = ServiceFactory
				.getService(IS88EquipmentLogbookService.class).getLogbookEntries(getLogbookOwner().getObject(),
				aFromDate, aToDate);
		
		// The interval is stored together with the entries so the report covers the same range as
		// the loaded rows. Both dates stay null until the first load.
		dateFrom = aFromDate;
		dateUntil = aToDate;
		
		return logBookEntries; 
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getDayFromFilter()
	 */
	@Override
	protected Calendar getDayFromFilter() {
		return EquipmentUIHelper.getDayFromFilter(getLogbookOwner().getObject());
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getLabelFrom()
	 */
	@Override
	protected String getLabelFrom() {
		return MDTEditorMessages.getMessage("logbookFilterFrom_Label"); //$NON-NLS-1$
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getLabelUntil()
	 */
	@Override
	protected String getLabelUntil() {
		return MDTEditorMessages.getMessage("logbookFilterTo_Label"); //$NON-NLS-1$
	}	
	
	protected IEquipmentEntityDataHolder getLogbookOwner() {
		return this.objectToEdit;
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#exportResult()
	 */
	@Override
	protected void exportResult() {
		
		// Without an owner there is nothing to print, so the export does nothing.
		IEquipmentEntityDataHolder eqmDataHolder = getLogbookOwner();
		if (eqmDataHolder == null) {
			return;
		}
		
		// determine the equipment and the current editor instance
		IMESS88Equipment eqmObj = eqmDataHolder.getObject();
		MDTEditorInstance eqmEditorInstance = MDTEditorMasterController.getInstance().getEditor();
		
		// trigger the print of the logbook report
		MasterDataPrintReportHelper.printDefaultEquipmentEntityLogbookReport(
				eqmObj, logBookEntries, dateFrom, dateUntil, eqmEditorInstance);
	}

}
