/*
 * Abstract grid activity that forwards its startup, scrollbars, models, selection and click
 * handling to the object returned by getMESGrid(), adding logic of its own only in clear. Each
 * selection setter and getter passes its indices through untouched, so whether they are view or
 * model rows is decided by the grid. shutdown and updateAfterExecute do nothing, and getServer and
 * setupMessages only call the inherited versions.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGridActivity;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class JideGridAbstractActivity extends JideGridActivityConfiguration implements IMESStandardGridActivity<JTable> {

	private static final String DESCRIPTION = "This is a activity providing a grid connected with data dictionary.";

	public String getActivityDescription() {
		return DESCRIPTION;
	}

	@Override
	public void startup() {
		getMESGrid().startup();
	}

	protected void shutdown() {
		// shutdown nothing
	}

	protected void updateAfterExecute() {
		// update nothing
	}

	@Override
	public ServerImpl getServer() {
		return super.getServer();
	}

	@Override
	protected void setupMessages() {
		super.setupMessages();
	}
	
	@Override
	public void enableScrollbars() {
		getMESGrid().enableScrollbars();
	}

	// MODELS

	@Override
	public TableModel getInnerModel() {
		return getMESGrid().getInnerModel();
	}

	@Override
	public TableModel getOuterModel() {
		return getMESGrid().getOuterModel();
	}

	@Override
	public void setTableModel(final TableModel model) {
		getMESGrid().setTableModel(model);
	}

	@Override
	public void clearTableModel() {
		getMESGrid().clearTableModel();
	}

	@Override
	public void clear() {
		// The grid is cleared first, then the activity's table contents are set to null.
		getMESGrid().clear();
		this.setTableContents(null);
	}

	// SELECTIONS

	@Override
	public boolean isSomethingSelected() {
		return getMESGrid().isSomethingSelected();
	}

	@Override
	public List<Integer> getSelectedRowIndices() {
		// The grid's list is returned as it is, with no conversion here.
		return getMESGrid().getSelectedRowIndices();
	}

	@Override
	public void setSelectedRow(final int selRowIdx) { getMESGrid().setSelectedRow(selRowIdx); }
	
	@Override
	public void setUnselectedRow(final int selRowIdx) { getMESGrid().setUnselectedRow(selRowIdx); }

	@Override
	public void setSelectedRows(int lowerLimit, int upperLimit) {
		getMESGrid().setSelectedRows(lowerLimit, upperLimit);
	}

	@Override
	public void setUnselectedRows(int lowerLimit, int upperLimit) {
		getMESGrid().setUnselectedRows(lowerLimit, upperLimit);
	}

	@Override
	public void setSelectedRows(int[] selectedRowIndices) {
		getMESGrid().setSelectedRows(selectedRowIndices);
	}

	@Override
	public void setUnselectedRows(int[] selectedRowIndices) {
		getMESGrid().setUnselectedRows(selectedRowIndices);
	}

	@Override
	public void setSelectedRowIndices(List<Integer> rowIndices) {
		getMESGrid().setSelectedRowIndices(rowIndices);
	}

	@Override
	public void setUnselectedRowIndices(List<Integer> rowIndices) {
		getMESGrid().setUnselectedRowIndices(rowIndices);
	}

	@Override
	public void setAllRowObjectsSelected() { getMESGrid().setAllRowObjectsSelected(); }

	@Override
	public void setAllRowObjectsDeSelected() { getMESGrid().setAllRowObjectsDeSelected(); }

	// REACTION

	@Override
	protected boolean rowDoubleClicked() {
		// Returns the grid's selectRowOnDoubleClick result unchanged; rowSingleClicked does the
		// same for a single click.
		return getMESGrid().selectRowOnDoubleClick();
	}

	@Override
	protected boolean rowSingleClicked() {
		return getMESGrid().selectRowOnSingleClick();
	}
}
