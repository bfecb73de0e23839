package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.grid.EditorStyleTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;

import javax.swing.CellEditor;

/**
 * Wrapper/decorator class for {@link ContextSensitiveTableModel}s that wraps another table model and maintains it.
 * Cells that the wrapped model does not allow to edit are still opened in their edit component, but with the read-only
 * editor style, if that edit component supports this style; otherwise they are not editable. Values are only passed
 * to the wrapped model if it allows editing of the cell.
 * 
 * @param <TableModelType>
 *           the type of the wrapped table model
 */
public class ContextSensitiveTableModelWrapperWithReadOnlyStyle<TableModelType extends ContextSensitiveTableModel>
   extends ContextSensitiveTableModelWrapper<TableModelType>
   implements EditorStyleTableModel
{

	
	/**
	 * Constructor.
	 * 
	 * @param modelToWrap
	 *           see {@link ContextSensitiveTableModelWrapper#ContextSensitiveTableModelWrapper(ContextSensitiveTableModel)}
	 */
	public ContextSensitiveTableModelWrapperWithReadOnlyStyle(TableModelType modelToWrap)
	{
		super(modelToWrap);
	}

    /** {@inheritDoc} */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
      // if the cell is not really editable and the edit component does not support
      // the read-only style, then the cell is not editable (otherwise the edit component
      // would let the value be changed)
		if (!isCellReallyEditable(rowIndex, columnIndex))
		{
			// The lookup uses the same class and context as the table's editor, to learn whether
			// that editor can show read-only.
			EditorContext editorContext = getEditorContextAt(rowIndex, columnIndex);
			Class<?> classOfValues = getCellClassAt(rowIndex, columnIndex);
			CellEditor editor = CellEditorManager.getEditor(classOfValues, editorContext);
			// Editors that do not implement EditorStyleSupport, or no editor at all, make the cell
			// not editable.
			if (editor instanceof EditorStyleSupport)
			{
				boolean editorSupportsReadOnlyStyle = ((EditorStyleSupport) editor).isEditorStyleSupported(IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
				if (!editorSupportsReadOnlyStyle)
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		// Editable cells, and read-only cells whose editor supports the read-only style, both
		// open their edit component.
		return true;
	}
	
    /** {@inheritDoc} */
	@Override
	public int getEditorStyleAt(int rowIndex, int columnIndex)
	{
		boolean isReallyEditable = isCellReallyEditable(rowIndex, columnIndex);
		return isReallyEditable ? IMESEditorStyleSupport.EDITOR_STYLE_NORMAL : IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;
	}
	
	/**
	 * Method to find out if the wrapped model allows editing of the cell.
	 * @param rowIndex
	 *           see {@link javax.swing.table.TableModel#isCellEditable(int, int)}
	 * @param columnIndex
	 *           see {@link javax.swing.table.TableModel#isCellEditable(int, int)}
	 * @return whether the cell is really editable
	 */
	protected boolean isCellReallyEditable(int rowIndex, int columnIndex)
	{
		// This calls the superclass version, which asks the wrapped model and bypasses the
		// override in this class.
		return super.isCellEditable(rowIndex, columnIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
      // prevent edits from occurring when the cell is not editable
		if (isCellReallyEditable(rowIndex, columnIndex))
		{
			// Values for cells the wrapped model does not allow to edit are dropped without
			// notice.
			super.setValueAt(aValue, rowIndex, columnIndex);
		}
	}
}
