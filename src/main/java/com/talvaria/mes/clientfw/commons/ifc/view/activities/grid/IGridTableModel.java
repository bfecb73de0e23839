package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Dedicated table model that provides access to the data objects that were
 * bound/set to the grid.
 * 
 * The type parameter is the type of the row objects stored in the grid.
 */
public interface IGridTableModel<RowType> extends TableModel {
	
	public RowType getObject(int rowIndex);
	
	public List<RowType> getObjects();
	
	public Class<?> getColumnClass(int columnIndex);	

	public void addObject(RowType objectToAdd);
	
	public void addObject(int rowIndex, RowType data);
	
	public void removeObject(RowType objectToRemove);
	
	public void removeObject(int rowIndex);
	
	/**
	 * The table models shown unbind every row object and fire one deletion event, only when rows
	 * existed.
	 */
	public void clear();
}
