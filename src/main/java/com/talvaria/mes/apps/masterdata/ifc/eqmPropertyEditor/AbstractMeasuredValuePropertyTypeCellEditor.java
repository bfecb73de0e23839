/*
 * Lets a table cell that holds a whole edited object be edited as a measured value. The editor
 * component is started with getMeasuredValue(). On commit, a changed value is passed to
 * setMeasuredValue and the edited object itself is returned as the cell value.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MeasuredValueCellEditor;

import java.awt.Component;

import javax.swing.JTable;

public abstract class AbstractMeasuredValuePropertyTypeCellEditor<EditedObjectType> extends MeasuredValueCellEditor
{

	/**
	 * Replaced on every getTableCellEditorComponent call, so it always holds the object of the
	 * cell edited most recently.
	 */
	private EditedObjectType objectEditing;

	protected EditedObjectType getObjectEditing()
	{
		return objectEditing;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.grid.editor.MeasuredValueCellEditor
	 * # getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
	 * boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// Stored before the super call, so getObjectEditing already returns this cell's object
		// when getMeasuredValue runs.
		objectEditing = (EditedObjectType) value;

		Component component = super.getTableCellEditorComponent(table, getMeasuredValue(), isSelected, row, column);
		return component;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.grid.editor.MeasuredValueCellEditor
	 * # getCellEditorValue()
	 */
	@Override
	public Object getCellEditorValue()
	{
		MeasuredValue value = (MeasuredValue) super.getCellEditorValue();

		// A null-safe inequality test. The setter runs when exactly one side is null or both
		// differ; when both are null or equal, nothing is written.
		if ((value != null && !value.equals(getMeasuredValue()))
				|| (getMeasuredValue() != null && !getMeasuredValue().equals(value)))
		{
			setMeasuredValue(value);
		}
		// Returns the edited object rather than the MeasuredValue, so the table receives the same
		// object back.
		return getObjectEditing();
	}

	/**
	 * Returns the measured value of the edited object
	 */
	protected abstract MeasuredValue getMeasuredValue();

	/**
	 * Receives the editor's value, which may be null.
	 */
	protected abstract void setMeasuredValue(MeasuredValue valueInEditor);

}
