/*
 * Configures a Swing table of sublot rows for the load-logistic-unit phase. The constructor
 * applies the standard grid setup for the row model class, enables multi-selection with an
 * optional selection column, and forbids column reordering and first-row auto-selection. It then
 * installs five fixed columns and an empty row list before calling startup. Whether the user may
 * change the selection is decided in configureTable from the phase status and the constructor
 * flag, and selection listeners are attached directly to the wrapped table's selection model.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;

public class LoadLUSublotsGrid0610 extends PhaseStandardGrid {

	private static final long serialVersionUID = 1L;

	private final IPhaseExecutor.Status phaseStatus;

	private final boolean withSelectionColumn;

	private boolean allowUserSelection;

	private static final boolean USE_FIX_COLUMN_CONFIGURATION = true;

	public LoadLUSublotsGrid0610(IPhaseExecutor.Status thePhaseStatus, boolean theWithSelectionColumn,
			boolean theAllowUserSelection) {
		this(thePhaseStatus, RtPhaseTableRowModelSublotGrid0610.class, theWithSelectionColumn, theAllowUserSelection);
	}

	public LoadLUSublotsGrid0610(IPhaseExecutor.Status thePhaseStatus,
			Class<RtPhaseTableRowModelSublotGrid0610> boundClass, boolean theWithSelectionColumn,
			boolean theAllowUserSelection) {
		// The flags are stored before any configuration because createFixColumnConfiguration,
		// called below, reads withSelectionColumn to size the first column.
		this.phaseStatus = thePhaseStatus;
		this.withSelectionColumn = theWithSelectionColumn;
		this.allowUserSelection = theAllowUserSelection;

		PhaseGridHelper.setStandardConfiguration(this, boundClass);

		// multi selection
		setAllowMultiSelection(true);

		if (withSelectionColumn) {
			setWithSelectColumn(true);
		}

		setReorderingAllowed(false);
		setAutoSelectFirstRow(false);

		// use fix configuration
		configureGrid(createFixColumnConfiguration());

		// initialize the grid with empty list
		setObjects(Collections.emptyList());

		startup();
	}

	/**
	 * Determines which columns need to be initialized as multi line columns.
	 *
	 * @return comma separated list of column indexes which should be initialized
	 *         as multi line column
	 */
	private String evaluateMultiLineCells() {
		// Builds the indexes 0 to getNrColumns()-1, so a grid with 5 columns yields "0,1,2,3,4"
		// and every column is listed as multi-line; with 0 columns the joined result is an empty
		// string.
		int nrColumns = getNrColumns();
		String[] columnIndexes = new String[nrColumns];
		for (int i = 0; i < nrColumns; ++i) {
			columnIndexes[i] = Integer.toString(i);
		}
		return StringUtils.join(columnIndexes, ",");
	}

	private List<StandardColumnConfig> createFixColumnConfiguration() {
		List<StandardColumnConfig> result = new ArrayList<>();

		// The material identifier column is 150 wide when a selection column is shown and 150 + 36
		// = 186 wide when it is not.
		StandardColumnConfig materialIdentifierColumn = new StandardColumnConfig("materialIdentifier",
				(150 + (withSelectionColumn ? 0 : 36)), StandardColumnConfig.LineType.MULTI_LINE, 2);
		StandardColumnConfig materialShortDescriptionColumn = new StandardColumnConfig("materialShortDescription", 290,
				StandardColumnConfig.LineType.MULTI_LINE, 2);
		StandardColumnConfig batchIdentifierColumn = new StandardColumnConfig("batchIdentifier", 150,
				StandardColumnConfig.LineType.MULTI_LINE, 2);
		StandardColumnConfig sublotIdentifierColumn = new StandardColumnConfig("sublotIdentifier", 210,
				StandardColumnConfig.LineType.MULTI_LINE, 2);
		StandardColumnConfig sublotQuantityColumn = new StandardColumnConfig("sublotQuantityAsLocalizedString", 80,
				StandardColumnConfig.LineType.MULTI_LINE, 4);

		// The add order fixes the column order as material, description, batch, sublot, quantity,
		// and the constructor disables reordering, so it stays that way.
		result.add(materialIdentifierColumn);
		result.add(materialShortDescriptionColumn);
		result.add(batchIdentifierColumn);
		result.add(sublotIdentifierColumn);
		result.add(sublotQuantityColumn);

		return result;
	}

	public void applySpecialStyling() {
		PhaseGridHelper.applyPhaseGridStyling(this);
	}

	/**
	 * If the phase status is NOT ACTIVE, we disable the selection to avoid the user
	 * to change the status of the rows, which he must not.
	 */
	@Override
	public void configureTable() {
		super.configureTable();
		// Selection is enabled only when the status is ACTIVE and user selection was allowed;
		// comparing from the constant means a null status simply disables the grid.
		setEnabled(IPhaseExecutor.Status.ACTIVE.equals(phaseStatus) && allowUserSelection);
		setEnableIgnored(true);
	}

	public void addListSelectionListener(ListSelectionListener listener) {
		// Listeners are registered on the wrapped table's selection model, so they receive that
		// model's row selection events.
		getGrid().getSelectionModel().addListSelectionListener(listener);
	}

	public void removeListSelectionListener(ListSelectionListener listener) {
		getGrid().getSelectionModel().removeListSelectionListener(listener);
	}

}
