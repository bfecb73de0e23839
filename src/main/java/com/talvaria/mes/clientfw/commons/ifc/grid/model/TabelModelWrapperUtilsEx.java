package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Adds some functionality to JIDE table model wrapper utilities.
 */
public class TabelModelWrapperUtilsEx extends TableModelWrapperUtils
{
	/**
	 * @return The inner table model queried from an outer (wrapped) table model by class type.
	 */
	public static <ITMC extends TableModel> ITMC getInnerTableModel(JTable table, Class<ITMC> innerTableModelClass)
	{
		// Starts the search from the table's current model.
		return getInnerTableModel(table.getModel(), innerTableModelClass);
	}

	/**
	 * @return The inner table model queried from an outer (wrapped) table model by class type.
	 */
	@SuppressWarnings("unchecked")
	public static <ITMC extends TableModel> ITMC getInnerTableModel(TableModel outerTableModel, Class<ITMC> innerTableModelClass)
	{
		// Null when no model of the requested class is in the wrapper chain. The cast relies on
		// the lookup returning an instance of that class.
		return (ITMC) TableModelWrapperUtils.getActualTableModel(outerTableModel, innerTableModelClass);
	}

	/**
	 * Determines all row indexes for all currently selected rows in the table.
	 * The returned indexes are indexes in the coordinate system of the inner
	 * (actual) table model that can be cast to the respective subclass.
	 * 
	 * @param table 							any table.
	 * @param actualClassOfTableModelInside 	the class of the inner table model.
	 * 
	 * @return all selected row indexes in the coordinates of the inner table model. 
	 */
	public static <ITMC extends TableModel> int[] getInnerSelectedRows(JTable table, Class<ITMC> actualClassOfTableModelInside)
	{
		final TableModel outerModel = table.getModel();
		final ITMC innerModel = getInnerTableModel(table, actualClassOfTableModelInside);
		// These are view row indices of the outer table.
		final int[] selectedOuterRows = table.getSelectedRows();
		final int[] result = new int[selectedOuterRows.length];
		for (int i = 0; i < selectedOuterRows.length; i++)
		{
			int outerRow = selectedOuterRows[i];
			// Maps each row through every wrapper, for example sorting or filtering, to
			// inner-model coordinates. The result keeps the order of the selection; e.g. view rows
			// {0, 2} over a reversed 5-row sort become {4, 2}.
			int actualRow = getActualRowAt(outerModel, outerRow, innerModel);
			result[i] = actualRow;
		}
		return result;
	}
}
