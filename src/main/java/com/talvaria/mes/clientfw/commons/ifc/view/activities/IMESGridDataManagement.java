package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import javax.swing.table.TableModel;

/**
 * This interface is package-private, so outside this package its methods are reached only through
 * IMESGrid.
 */
interface IMESGridDataManagement
{

	/**
	 * Explicitly sets a new model for this grid table.
	 * 
	 * @param model the table model that shall be displayed.
	 */
	public void setTableModel( TableModel model );

	/**
	 * Removes all objects (each one per row) from this grid model, i.e. sets an empty table model.
	 */
	public void clearTableModel();

	/**
	 * Returns the table model that the grid uses as outer model.
	 * Outer model means, that the table model returned by this method
	 * may not be the model that this jTable object returns via 
	 * <code>getModel()</code>.
	 */
	public TableModel getOuterModel();

	/**
	 * @return the inner model object of this grid table model.
	 */
	public TableModel getInnerModel();





}
