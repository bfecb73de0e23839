/*
 * Edits equipment rule expressions in the parameter grid. The static block registers a factory and
 * a renderer for ExpressionWithDescriptionAndIdentifier under the equipment rule editor context.
 * The factory accepts only an EquipmentRuleExpressionCellEditorContext. Inside the cell the editor
 * only shows rendered display text. The expression is edited in a popup dialog, whose expression
 * context is built from the edit context's parent recipe element and property requirement. The
 * dialog gets a value validator, and a change checker rejects any rule without an identifier.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.ContextSensitiveCellEditorFactory;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.VetoableEditCheckResult;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Color;
import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JTable;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Editor of the equipment rule expression in the search results table.
 * </p>
 * This editor uses a {@link EquipmentRuleExpressionEditorPopupPanel} and is executed from wrapped expression
 * editor.
 */
public class EquipmentRuleExpressionCellEditor extends
		AbstractExpressionCellEditor<ExpressionWithDescriptionAndIdentifier, EquipmentRuleExpressionCellEditorContext>
{

	private static final long serialVersionUID = 1L;

	/**
	 * Prefix of a default equipment rule name.
	 */
	public static final String DEFAULT_EQUIPMENT_RULE_PREFIX = getMessage("EquipmentRulePrefix_Label"); //$NON-NLS-1$

	/**
	 * The factory is created before the static block runs, so the block registers a non-null
	 * factory.
	 */
	private static final EquipmentRuleExpressionCellEditorFactory EXPRESSION_CELL_EDITOR_FACTORY =
			new EquipmentRuleExpressionCellEditorFactory();

	static {
		// Registration is tied to the shared equipment rule context, so only grids that ask for
		// that context get this editor and renderer.
		MESCellEditorManager.registerEditor(
				ExpressionWithDescriptionAndIdentifier.class,
				EXPRESSION_CELL_EDITOR_FACTORY,
				EquipmentRuleExpressionCellEditorContext.EXPRESSION_CELL_EDITOR_CONTEXT);

		MESCellRendererManager.registerRenderer(
				ExpressionWithDescriptionAndIdentifier.class, EquipmentRuleExpressionCellRenderer.INSTANCE,
				EquipmentRuleExpressionCellEditorContext.EXPRESSION_CELL_EDITOR_CONTEXT);
	}

	/** validator for rule name columns */
	protected transient ICellChangeChecker equipmentRuleExpressionChangeChecker = new ICellChangeChecker() {

		@Override
		public boolean canCellBeChanged(Object cell) {
			return true;
		}

		// The new value is cast without a check, so it must be an
		// ExpressionWithDescriptionAndIdentifier. A null or empty identifier vetoes the change
		// with a localized message.
		@Override
		public ICellChangeChecker.ICheckResult isCellChangeAllowed(Object cell, Object newValue) {
			// a rule without identifier is rejected
			if (StringUtils.isEmpty(((ExpressionWithDescriptionAndIdentifier) newValue).getIdentifier())) {
				String localizedMessage = SingletonProviderGraphEditor.getI18nSupport()
						.getLocalizedMessage("ui_RecipeDesigner", //$NON-NLS-1$
								"Rename_EquRuleNameMandatory_ErrorMessage"); //$NON-NLS-1$
				return new VetoableEditCheckResult(localizedMessage);
			}
			return VetoableEditCheckResult.OK;
		}
	};

	/**
	 * Create a {@link EquipmentRuleExpressionCellEditor}.
	 * 
	 * @param context
	 *            Editor context.
	 */
	private EquipmentRuleExpressionCellEditor(EquipmentRuleExpressionCellEditorContext context) {
		super(context);
	}

	/**
	 * The dialog comes from the shared expression editor helper, so it matches the other
	 * expression popups.
	 */
	protected PopupPanelDialog createPopupPanelDialog(Component parentComponent, PopupPanel popupPanel) {
		return AbstractRDExpressionEditor.createExpressionEditorPopupPanelDialog(parentComponent, popupPanel);
	}

	@Override
	protected Component getTableCellEditorComponentToWrap(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// For an expression value, the cell shows the grid display text from the renderer, with no
		// selection or focus styling. The white background marks the cell as being edited.
		if (value instanceof ExpressionWithDescriptionAndIdentifier) {
			setExpression((ExpressionWithDescriptionAndIdentifier) value);
			String displayText = EquipmentRuleExpressionCellRenderer
					.getRuleExpressionDisplayTextForGrid(getExpression());
			Component component =
					cellRendererForExpression.getTableCellRendererComponent(table, displayText, false, false, row,
							column);
			component.setBackground(Color.WHITE);
			return component;
		} else {
			// Other values clear the stored expression, so a stale expression is not reused, and
			// the wrapped default editor is used.
			setExpression(null);
			return super.getTableCellEditorComponentToWrap(table, value, isSelected, row, column);
		}
	}

	@Override
	protected IRDExpressionContext getExpressionContext() {
		// A new expression context is built on each call from the edit context's descriptor.
		return new RDExpressionContextForEquipmentRule(getEditorContext().getParentRecipeElement(),
				getEditorContext().getPropertyRequirement());
	}

	@Override
	protected PopupPanel createExpressionEditorPopupPanel(boolean isEditable, IRDExpressionContext exprContext) {
		return new EquipmentRuleExpressionEditorPopupPanel(isEditable, exprContext);
	}

	@Override
	protected boolean isEditingExpression() {
		// The editor always reports that it is editing an expression, and never reports edits made
		// in the wrapped cell editor. All changes therefore come through the popup.
		return true;
	}

	@Override
	public boolean hasValueBeenEditedInWrappedEditor() {
		return false;
	}

	/**
	 * Get the localized message
	 * 
	 * @param msgID
	 *            message id
	 * 
	 * @return localized message
	 */
	private static String getMessage(String msgID) {
		return SingletonProviderRecipeDesigner.getI18nSupport().getLocalizedMessage(
				"ui_RecipeDesigner", msgID); //$NON-NLS-1$
	}

	/**
	 * Creates the {@link EquipmentRuleExpressionCellEditorContext}.
	 * 
	 * @param parameterChild
	 *            The parameter child whose value is edited.
	 * 
	 * @return new editor context
	 */
	public static MESEditorContext getEquipmentRuleExpressionCellEditorContext(
			IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter parameterChild) {
		// Each call makes a new context that wraps the given parameter child in an
		// EquipmentRuleEditorDescriptor.
		return new EquipmentRuleExpressionCellEditorContext(parameterChild);
	}

	@Override
	protected void customizeDialogWithPopup(final PopupPanelDialog dialog, final Component popupPanel) {
		super.customizeDialogWithPopup(dialog, popupPanel);

		// The superclass customizes the dialog first. The validator is then added with the editor
		// context, so it can check values against the property requirement.
		dialog.setValueValidator(new EquipmentRuleExpressionValueValidator(dialog, getEditorContext()));
	}

	@Override
	protected void assertExpressionCellEditorContextType(EditorContext context) {
		// The check is delegated to the factory, which rejects any context of another type.
		EXPRESSION_CELL_EDITOR_FACTORY.assertExpressionCellEditorContextType(context);
	}

	/**
	 * <p>
	 * Factory for generating a {@link EquipmentRuleExpressionCellEditor} based cell editor based on a given
	 * {@link EditorContext}.
	 * </p>
	 */
	static class EquipmentRuleExpressionCellEditorFactory implements ContextSensitiveCellEditorFactory, IMESCellEditorFactory {

		@Override
		public CellEditor create(EditorContext context) {
			// The assert throws first for a wrong context type, so the else branch below is not
			// reached after it.
			assertExpressionCellEditorContextType(context);
			if (context instanceof EquipmentRuleExpressionCellEditorContext) {
				return new EquipmentRuleExpressionCellEditor((EquipmentRuleExpressionCellEditorContext) context);
			} else {
				throw new IllegalArgumentException("bad context"); //$NON-NLS-1$
			}
		}

		@Override
		public CellEditor create() {
			// Creation without a context is refused, because the editor needs the parameter child
			// carried by the context.
			throw new MESRuntimeException("context needed"); //$NON-NLS-1$

		}

		public void assertExpressionCellEditorContextType(EditorContext context) {
			if (!(context instanceof EquipmentRuleExpressionCellEditorContext)) {
				throw new IllegalArgumentException("bad context"); //$NON-NLS-1$
			}
		}
	}
}
