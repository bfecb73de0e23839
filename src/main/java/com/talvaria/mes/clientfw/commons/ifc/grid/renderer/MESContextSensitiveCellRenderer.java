/*
 * Narrows the renderer's converter and editor contexts to the MES context types: the added setters
 * accept only MES contexts, and the overridden getters cast what the superclass holds.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.renderer;

import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

/**
 * {@link ContextSensitiveCellRenderer} with overridden converter and editor context
 * by parameters of MES converter and editor context.
 */
public class MESContextSensitiveCellRenderer extends ContextSensitiveCellRenderer {
	
	private static final long serialVersionUID = 1L;
	
	public void setConverterContext(MESConverterContext context) {
		super.setConverterContext(context);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public MESConverterContext getConverterContext() {
		// The cast throws ClassCastException if a context of another type was stored through the
		// superclass's setter, so contexts should be set through the MES-typed setters.
		return (MESConverterContext)super.getConverterContext();
	}
	
	public void setEditorContext(MESEditorContext context) {
		super.setEditorContext(context);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public MESEditorContext getEditorContext() {
		return (MESEditorContext)super.getEditorContext();
	}
}
