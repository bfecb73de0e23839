package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import javax.swing.table.TableModel;

/**
 * Minimal interface which allows to remove the objects displayed in the rows
 * of a table model.
 */
public interface ITableModelWithRemoval extends TableModel {

	/**
	 * Check for the modelRowIndex if removal is possible.
	 *
	 * @param modelRowIndex the row index in the model
	 * @return <code>true</code> if calling {@link #removeObjectAt(int)} with
	 *         the same row index will remove it.
	 */
	public boolean canRemoveObjectAt(int modelRowIndex);

	/**
	 * remove the object at the given modelRowIndex
	 *
	 * @param modelRowIndex the row index in the model
	 */
	public void removeObjectAt(int modelRowIndex);

}
