package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ConverterContextSupport;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorContextSupport;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorComponentPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The cell renderer for a transition condition.
 */
public class TransitionConditionCellRenderer extends EditorComponentPanel
implements TableCellRenderer, EditorContextSupport, ConverterContextSupport {

	/** The <code>serialVersionUID</code>. */
	private static final long serialVersionUID = 1L;

	/** The TransitionConditionCellRenderer instance. */
	static final TransitionConditionCellRenderer INSTANCE = new TransitionConditionCellRenderer();

	/**
	 * The renderer for the expression text.
	 */
	private final DefaultTableCellRenderer rendererForExpressionText = new DefaultTableCellRenderer();

	/** The editor context. */
	private TransitionConditionCellEditorContext editorContext;

	/** The converter context. */
	private ConverterContext converterContext;

	/** The type. */
	private Class<?> type;

	/**
	 * Registers this renderer for transition attributes.
	 */
	static
	{
		// A second registration for SFCTransitionAttributes without a context, separate from the
		// context-bound ones in TransitionConditionCellEditor.
		MESCellRendererManager.registerRenderer(SFCTransitionAttributes.class, TransitionConditionCellRenderer.INSTANCE);
	}

	/**
	 * Create a new TransitionConditionCellRenderer.
	 */
	public TransitionConditionCellRenderer() {
		// The single INSTANCE serves every cell, so only the text part changes on each render
		// call.
		setName("transitionConditionRendererPanel");
		setLayout(new BorderLayout());

		// The fx button sits at the trailing edge; the text fills the center on each render.
		final JButton button = TransitionConditionCellEditor.createFxButton();
		button.setName("transitionConditionRendererButton");
		add(button, BorderLayout.LINE_END);
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		// Other value types throw ClassCastException; null renders as null text.
		final SFCTransitionAttributes transitionAttributes = (SFCTransitionAttributes) value;

		final String itemToRender = transitionAttributes != null ? transitionAttributes.getDisplayTextForGrid() : null;

		// DefaultTableCellRenderer returns itself each time, so adding it again moves the existing
		// child rather than stacking new ones.
		add(rendererForExpressionText.getTableCellRendererComponent(table, itemToRender, isSelected, hasFocus, row,
				column), BorderLayout.CENTER);

		return this;
	}

	/**
	 * @see com.jidesoft.grid.EditorContextSupport#setEditorContext(com.jidesoft.grid.EditorContext)
	 */
	@Override
	public void setEditorContext(final EditorContext context)
	{
		// Keeps only the per-transition context. Null, the plain shared context and any other
		// type leave no editor context.
		if (!(context instanceof TransitionConditionCellEditorContext))
		{
			this.editorContext = null;
			return;
		}
		this.editorContext = (TransitionConditionCellEditorContext) context;
	}

	/**
	 * @see com.jidesoft.grid.EditorContextSupport#getEditorContext()
	 */
	@Override
	public TransitionConditionCellEditorContext getEditorContext()
	{
		return editorContext;
	}

	/**
	 * @see com.jidesoft.converter.ConverterContextSupport#setConverterContext(com.jidesoft.converter.ConverterContext)
	 */
	@Override
	public void setConverterContext(final ConverterContext context)
	{
		this.converterContext = context;
	}

	/**
	 * Get the converter context.
	 * 
	 * @return the converter context
	 */
	public ConverterContext getConverterContext()
	{
		return converterContext;
	}

	/**
	 * @see com.jidesoft.converter.ConverterContextSupport#setType(java.lang.Class)
	 */
	@Override
	public void setType(final Class<?> type)
	{
		this.type = type;
	}

	/**
	 * Get the type.
	 * 
	 * @return the type
	 */
	public Class<?> getType()
	{
		return type;
	}
}
