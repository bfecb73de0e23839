/*
 * Configures the startable order step grid for batch processing: its query, sort order, columns,
 * widths, help key, title and barcode handling. When treatment-ID UI extensions are enabled, the
 * column list, the widths and the multi-line cell setting all change together to add one column.
 * Quick-filter settings live in a static slot that outlives instances. They are saved on close
 * unless a temporary filter is set, and are handed back to the base class through
 * getQuickFilterSettings.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpitaction.IStartableBatchesGrid;
import com.talvaria.mes.clientfw.commons.ifc.configuration.TreatmentIDUIConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the order steps that can be started in batch processing.
 */
public class StartableBatchesGrid extends StartableOSGrid implements IStartableBatchesGrid {

	private static final long serialVersionUID = 1L;

	/**
	 * statically stored, to keep the quick filter settings during a session and restore them
	 * after a model refresh.
	 */
	private static QuickFilterSettings filterSettings;

	/**
	 * Static, so the query fragment is available without an instance; it joins the base FROM
	 * clause with the BATCH WHERE clause.
	 */
	public static String getFromAndWhere() {
		return getFormatedFromClause() + getWhereClause(S88ProcessingType.BATCH);
	}

	@Override
	protected String getOrderBy() {
		// Sorts by ERP start date, then ERP finish date, then order step number.
		return " ORDER BY UDA_ProcessOrderItem.X_erpStartDate_u, UDA_ProcessOrderItem.X_erpFinishDate_u, UDA_OrderStep.X_number_S";
	}

	@Override
	public String getHelpURL() {
		return "BatchProcessing";
	}

	@Override
	public String getStatusBarTitle() {
		return I18NHelper.getUIMessage("EBRStartProcessing_Title");
	}

	@Override
	protected String getGridName() {
		return "GridBatchProcessing";
	}

	@Override
	protected S88ProcessingType getProcessingType() {
		return S88ProcessingType.BATCH;
	}

	@Override
	protected IBarcodeScannedListener getBarcodeScannedListener() {
		// Creates a new listener on each call. With BATCH, it tries the batch scan first and falls
		// back to treatment-ID interpretation.
		return new StartOrderStepByBarcodeScanListener(getProcessingType());
	}

	@Override
	protected List<FastLaneReaderJideColumnDescriptor> getColumnDescriptors() {
		final List<FastLaneReaderJideColumnDescriptor> list = new ArrayList<>();
		list.add(getColumnDescOrderStepNumber());
		list.add(getColumnDescOrderStepState());
		list.add(getColumnDescPartNr());
		list.add(getColumnDescPartDesc());
		// The treatment ID column goes at zero-based position 4, after the part description.
		if (TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions()) {
			list.add(getColumnDescTreatmentID());
		}
		list.add(getColumnDescQuantity());
		list.add(getColumnDescBatch());
		list.add(getColumnDescStartDate());
		list.add(getColumnDescEndDate());
		return list;
	}

	@Override
	protected String getPreferredColumnWidth() {
		// One width per descriptor, in column order: 9 entries with the extension and 8 without,
		// with 200 for the treatment ID column. Adding a column needs a width here too.
		return TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions() ? "290,105,115,250,200,80,100,90,90"
				: "290,105,115,250,80,100,90,90";
	}

	@Override
	protected String getMultiLineCells() {
		// "4" equals the zero-based position of the treatment ID column; without the extension,
		// null is returned.
		return TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions() ? "4" : null;
	}

	@Override
	protected void onCloseActionJPanel() {
		super.onCloseActionJPanel();
		// A temporary filter is not saved, so a one-off filter cannot replace the user's stored
		// quick-filter settings.
		if (!this.isTemporaryFilterCriteriaSet()) {
			storeQuickFilterSettings(new QuickFilterSettings(this.quickFilterField));
		}
	}

	/** {@inheritDoc} */
	@Override
	protected QuickFilterSettings getQuickFilterSettings() {
		// Null until some grid of this type has been closed without a temporary filter.
		return filterSettings;
	}

	private static void storeQuickFilterSettings(final QuickFilterSettings argFilterSettings) {
		filterSettings = argFilterSettings;
	}

	@Override
	public void applyFilterCriteriaOnce(final String filter) {
		// Both one-off methods go to the base class's temporary filter handling, which
		// onCloseActionJPanel checks before saving.
		this.applyTemporaryFilterCriteria(filter);
	}

	@Override
	public void setFilterCriteriaOnce(final String filter) {
		this.setTemporaryFilterCriteria(filter);
	}

}
