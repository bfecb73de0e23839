package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

import com.jidesoft.grid.ContextSensitiveTableModel;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.event.TableModelListener;

/**
 * Models are destructed by the explorer cache when it is destructed, which is why this interface
 * extends IDestructible.
 */
public interface IExplorerTableModel extends ContextSensitiveTableModel, IDestructible {

	/**
	 * Indices of the columns bound to quick filter lists. Entries may repeat, and the dummy column
	 * wrapper treats a null array as empty.
	 */
	public int[] getQuickFilterColumnIndices();
    
    /*
     * @return Indices of columns which shall be visible in the GUI
     */
    public int[] getVisibleGridColumnIndices();
    
    /*
     * @return Indices of columns which contain string data only, relevant for quick search
     */
    public int[] getQuickSearchColumnIndices(); 
	
	/*
     * @return true if column serves as dummy column only, false if column contains some data
     */
    public boolean isDummyColumn(int index);
	
	/**
     * @return the registered table model listeners
     */
    public TableModelListener[] getTableModelListeners();

}
