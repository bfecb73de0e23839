/*
 * Pairs a value class with a JIDE editor context and uses them to fetch the cell editor and
 * renderer from JIDE's global managers. When the returned editor or renderer is context sensitive,
 * it also sets this context on it. The additional context is only stored and returned.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Helper to get the JIDE objects for a given type and editor context.
 */
public class EditorDescriptor
{
	
	private final Class<?> valueClass;
	private final EditorContext editorContext;
	private final Object addionalContext;
	
	public EditorDescriptor(Class<?> editedValueClass, EditorContext ctx)
	{
	   this(editedValueClass, ctx, null);
	}
	
	public EditorDescriptor(Class<?> editedValueClass, EditorContext ctx, Object additionalCtx)
	{
		// The value class is required, but the editor context and additional context may be null.
		if (editedValueClass == null)
		{
			throw new IllegalArgumentException("editedValueClass must not be null");
		}
		this.valueClass			= editedValueClass;
		this.editorContext		= ctx;
		this.addionalContext	= additionalCtx;
	}
	
	public Class<?> getValueClass()
	{
		return this.valueClass;
	}
	
	public EditorContext getEditorContext()
	{
		return this.editorContext;
	}
	
	public Object getAddionalContext()
	{
		return this.addionalContext;
	}
	
	
	public CellEditor getCellEditor()
	{
		// The editor is looked up by class and context. If it is a ContextSensitiveCellEditor, it
		// is handed this context before being returned.
		CellEditor cellEditor = CellEditorManager.getEditor(getValueClass(), getEditorContext());
		if (cellEditor instanceof ContextSensitiveCellEditor)
		{
			((ContextSensitiveCellEditor) cellEditor).setEditorContext(getEditorContext());
		}
		return cellEditor;
	}

	public TableCellRenderer getCellRenderer()
	{
		// This follows the same pattern as getCellEditor, using the renderer manager and
		// ContextSensitiveCellRenderer.
		TableCellRenderer cellRenderer = CellRendererManager.getRenderer(getValueClass(), getEditorContext());
		if (cellRenderer instanceof ContextSensitiveCellRenderer)
		{
			((ContextSensitiveCellRenderer) cellRenderer).setEditorContext(getEditorContext());
		}
		return cellRenderer;
	}
}
