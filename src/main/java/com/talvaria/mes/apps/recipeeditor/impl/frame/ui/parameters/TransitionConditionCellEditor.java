/*
 * A cell editor for transition conditions. Its static block registers the factory for
 * ExpressionWithDescription and the transition condition renderer for
 * ExpressionWithDescriptionAndIdentifier, both under the shared transition-condition context. The
 * factory creates an editor only from a TransitionConditionCellEditorContext, which carries the
 * transition. The editor reads that transition to build the expression context, to tell the popup
 * whether the identifier is frozen, and to attach a value validator to the dialog. Inside the cell
 * it shows the renderer's output for the grid text of the transition attributes on a white
 * background.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.ContextSensitiveCellEditorFactory;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionChecking;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.TransitionConditionEditorPopupPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.TransitionConditionValueValidator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;

import java.awt.Color;
import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JTable;

/**
 * A cell editor for transition condition.
 */
public class TransitionConditionCellEditor  extends AbstractExpressionCellEditor<ExpressionWithDescription, TransitionConditionCellEditorContext>
{

	/** The <code>serialVersionUID</code>. */
	private static final long serialVersionUID = 5235625511302911431L;

	/** The factory. */
	private static final TransitionConditionCellEditorFactory TRANSITION_CONDITION_CELL_EDITOR_FACTORY
	= new TransitionConditionCellEditorFactory();

	/**
	 * Runs once, when the class is initialised, so both registrations exist only after this class
	 * has been loaded.
	 */
	static
	{
		MESCellEditorManager.registerEditor(ExpressionWithDescription.class, TRANSITION_CONDITION_CELL_EDITOR_FACTORY,
				TransitionConditionCellEditorContext.TRANSITION_CONDITION_CELL_EDITOR_CONTEXT);
		MESCellRendererManager.registerRenderer(ExpressionWithDescriptionAndIdentifier.class, TransitionConditionCellRenderer.INSTANCE,
				TransitionConditionCellEditorContext.TRANSITION_CONDITION_CELL_EDITOR_CONTEXT);
	}

	/**
	 * Create a new TransitionConditionCellEditor.
	 * 
	 * @param context the context
	 */
	private TransitionConditionCellEditor(final TransitionConditionCellEditorContext context)
	{
		// Private, so instances come only from the factory, which checks the context type first.
		super(context);
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#getTableCellEditorComponentToWrap(javax.swing.JTable,
	 *      java.lang.Object, boolean, int, int)
	 */
	@Override
	protected Component getTableCellEditorComponentToWrap(final JTable table, final Object value,
			final boolean isSelected, final int row, final int column)
	{
		// The value must be SFCTransitionAttributes or null; any other type throws
		// ClassCastException, and null gives null text.
		final SFCTransitionAttributes transitionAttributes = (SFCTransitionAttributes) value;

		// The value is handed to the base class before the cell component is built.
		setExpression(transitionAttributes);

		final String text = transitionAttributes != null ? transitionAttributes.getDisplayTextForGrid() : null;
		final Component component = this.cellRendererForExpression.getTableCellRendererComponent(table, text, false,
				false, row, column);
		// Rendered as not selected and not focused, then forced to a white background so the cell
		// looks the same in every row state.
		component.setBackground(Color.WHITE);
		return component;
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#createExpressionEditorPopupPanel(boolean,
	 *      com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext)
	 */
	@Override
	protected PopupPanel createExpressionEditorPopupPanel(final boolean isTextfieldEditable,
			final IRDExpressionContext expressionContext)
	{
		// Read from the transition each time a popup is created, so it reflects the transition's
		// current state.
		final boolean isIdentifierFrozen = getEditorContext().getTransitionInRecipeStructure().isIdentifierFrozen();
		return new TransitionConditionEditorPopupPanel(isTextfieldEditable, isIdentifierFrozen, expressionContext);
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#isEditingExpression()
	 */
	@Override
	protected boolean isEditingExpression()
	{
		// Transition conditions are always edited as expressions.
		return true;
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#hasValueBeenEditedInWrappedEditor()
	 */
	@Override
	public boolean hasValueBeenEditedInWrappedEditor()
	{
		// Edits happen only in the popup, never in the wrapped cell component.
		return false;
	}

	@Override
	protected IRDExpressionContext getExpressionContext()
	{
		// A new context is built on each call, bound to the transition carried by this editor's
		// context.
		return new RDExpressionContextForTransitionConditionChecking(getEditorContext().getTransitionInRecipeStructure());
	}

	/**
	 * Callers use this to build the per-transition context. It carries the shared context's name
	 * and holds the transition in its user object.
	 */
	public static MESEditorContext getTransitionConditionEditorContext(
			final TransitionInRecipeStructure transition)
	{
		return new TransitionConditionCellEditorContext(transition);
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#customizeDialogWithPopup(com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog,
	 *      java.awt.Component)
	 */
	@Override
	protected void customizeDialogWithPopup(final PopupPanelDialog dialog,
			final Component ret)
	{
		// The base dialog setup runs first, then the validator for this transition is attached.
		super.customizeDialogWithPopup(dialog, ret);
		dialog.setValueValidator(new TransitionConditionValueValidator(getEditorContext().getTransitionInRecipeStructure()));
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.AbstractExpressionCellEditor#assertExpressionCellEditorContextType(com.jidesoft.grid.EditorContext)
	 */
	@Override
	protected void assertExpressionCellEditorContextType(final EditorContext context)
	{
		// Uses the factory's check, so the editor and the factory accept exactly the same context
		// type.
		TRANSITION_CONDITION_CELL_EDITOR_FACTORY.assertTransitionConditionCellEditorContextType(context);
	}

	/**
	 * Factory for {@link TransitionConditionCellEditor}.
	 */
	static class TransitionConditionCellEditorFactory implements ContextSensitiveCellEditorFactory,
	IMESCellEditorFactory
	{
		/**
		 * @see com.jidesoft.grid.ContextSensitiveCellEditorFactory#create(com.jidesoft.grid.EditorContext)
		 */
		@Override
		public CellEditor create(final EditorContext context)
		{
			// Throws IllegalArgumentException for any other context type, including the plain
			// shared context and null.
			assertTransitionConditionCellEditorContextType(context);

			if (!(context instanceof TransitionConditionCellEditorContext))
			{
				throw new IllegalArgumentException("bad context");
			}
			return new TransitionConditionCellEditor((TransitionConditionCellEditorContext) context);
		}

		/**
		 * @see com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory#create()
		 */
		@Override
		public CellEditor create()
		{
			// Creation without a context is refused, because every editor needs the transition
			// from its context.
			throw new MESRuntimeException("context needed");
		}

		/**
		 * Assert that the EditorContext is of correct type.
		 * 
		 * @param context the context
		 */
		public void assertTransitionConditionCellEditorContextType(final EditorContext context)
		{
			// instanceof is false for null, so a null context fails here too.
			if (!(context instanceof TransitionConditionCellEditorContext))
			{
				throw new IllegalArgumentException("bad context");
			}
		}
	}
}
