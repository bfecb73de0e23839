package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.grid.EditorStyleTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;

import java.util.Objects;

import javax.swing.CellEditor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This implementation uses {@link DestructibleContextSensitiveTableModelWrapper}
 * as the base model wrapper and additionally wraps editor style support (read-only).
 * 
 * Cells whose contents are not modifiable (see {@link #isCellContentsModifiable}) are presented
 * with the read-only editor style, while editability is decided by {@link #isCellEditorAvailable}.
 * setValueAt() does not modify the table model content of cells that are not editable in the wrapped model.
 */
public class ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<TableModelType extends ContextSensitiveTableModel>
        extends DestructibleContextSensitiveTableModelWrapper<TableModelType>
        implements EditorStyleTableModel 
{
    private static final Log LOGGER = LogFactory.getLog(ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle.class);
    
    /**
     * Creates an instance that extends the behavior of some wrapped table model.
     * In this constructor table model events created in the wrapped model will not be exchanged with
     * table model events collated in here - the wrapping model remains a "proxy".
     *
     * @param modelToWrap The table model which is forwarded to.
     * @see #ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle(TableModelType, boolean)
     */
    public ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle(TableModelType modelToWrap) 
    {
        super(modelToWrap);
    }

    /**
     * Creates an instance that extends the behavior of some wrapped table model.
     *
     * @param modelToWrap                  The table model which is forwarded to.
     * @param exchangeSourceOfChangeEvents If <tt>true</tt> then event source will be this and not source
     *                                     table model!
     *                                     If <tt>false</tt> then source will be the wrapped
     *                                     table model.
     */
    public ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle(TableModelType modelToWrap,
    		boolean exchangeSourceOfChangeEvents) 
    {
        super(modelToWrap, exchangeSourceOfChangeEvents);
    }
    
    //
    //  Cell editability control
    //
    
    /**
     * Overriding classes will decide which of the cells of a column
     * are editable. Does nothing but calls
     * <tt>super.isCellEditable(int, int)</tt>
     *
     * @param rowIdx            the row index.
     * @param columnIdx         the column index.
     * @return Editable or not of cell.
     */
    protected boolean isCellContentsModifiable(int rowIdx, int columnIdx) 
    {
        // The default makes the cell modifiable exactly when the wrapped model reports it
        // editable.
        return super.isCellEditable(rowIdx, columnIdx);
    }
    
    /**
     * This function may be overridden to inject a check for 
     * an available cell editor. 
     * The default implementation always returns <tt>true</tt>.
     * 
     * @param rowIdx The row index
     * @param columnIdx The column index
     * @return <tt>true</tt> if a cell editor is available.
     */
    protected boolean isCellEditorAvailable(int rowIdx, int columnIdx)
    {
        // The default lets every cell open an editor, including cells shown in the read-only
        // style.
        return true;
    }

    /**
     * Checks whether the cell editor supports editor style "READ_ONLY" properly
     * as it is desired in the calling context.
     * 
     * @param rowIdx		The row to check.
     * @param columnIdx		The column to check.
     * @return 				<tt>true</tt> only if any cell editor is present for the given cell
     * 						and the cell editor is implementing {@link EditorStyleSupport} properly.
     */
    protected final boolean isCellEditorAvailableThatSupportsReadOnlyStyle(int rowIdx, int columnIdx)
    {
        // The editor is looked up the same way the table would pick it: by cell class and editor
        // context.
        EditorContext editorContext = getEditorContextAt(rowIdx, columnIdx);
        CellEditor cellEditor = CellEditorManager.getEditor(getCellClassAt(rowIdx, columnIdx), editorContext);
        // Returns false when no editor exists or the editor does not implement EditorStyleSupport.
        if (cellEditor instanceof EditorStyleSupport)
        {
        	return ((EditorStyleSupport) cellEditor).isEditorStyleSupported(IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
        }
        
        return false;
    }

    /**
     * Implements the read-only editor style for those cells which are set not modifiable.
     * In here this works only if the underlying table model and the editors are implementing
     * the read-only editor style. 
     */
    @Override
	public final boolean isCellEditable(int rowIdx, int colIdx) 
    {
        // it should be possible to create a cell editor for the cell
        // no null check or assert should be necessary here (anyway see setValueAt())
        return isCellEditorAvailable(rowIdx, colIdx);
    }
    
    /**
     * @param rowIdx        The row index.
     * @param columnIdx     The column index.
     * @return Editor style "read only" when not modifiable.
     */
    @Override
	public final int getEditorStyleAt(int rowIdx, int columnIdx)
    {
        return isCellContentsModifiable(rowIdx, columnIdx)
          ? getRawEditorStyleAt(rowIdx, columnIdx) : IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;
    }

    /**
     * Extended interface for doing some more meaningful stuff in subclasses.
     * Does nothing but calls DestructibleContextSensitiveTableModelWrapper.getEditorStyleAt.
     * 
     * @param rowIdx The row index.
     * @param columnIdx The column index.
     * 
     * @return the editor style.
     */
    protected int getRawEditorStyleAt(int rowIdx, int columnIdx)
    {
        // here it is allowed to wrap an EditorStyleTableModel (also) around!
        return super.getEditorStyleAt(rowIdx, columnIdx);
    }

    /**
     * Because isCellEditable() here can be true for cells shown read-only, an editor may still
     * commit a value. This method keeps such writes out of the wrapped model.
     */
    @Override
    public void setValueAt(Object value, int rowIdx, int columnIdx) 
    {
    	// Checks the wrapped model's editability through super, not this class's isCellEditable(),
    	// which only reports editor availability.
    	if (super.isCellEditable(rowIdx, columnIdx)) 
        {
    		super.setValueAt(value, rowIdx, columnIdx);
    	}
        else 
        {
            // A warning is logged only when the rejected value differs. An editor that commits the
            // unchanged value stays silent.
            if (!Objects.equals(value, super.getValueAt(rowIdx, columnIdx)))
            {
                LOGGER.warn("Trying to modify content of unmodifiable cell ("
                		+ rowIdx + "," + columnIdx + ") maybe cell editor does not support editor style read-only correctly.");
            }
        }
    }
}
