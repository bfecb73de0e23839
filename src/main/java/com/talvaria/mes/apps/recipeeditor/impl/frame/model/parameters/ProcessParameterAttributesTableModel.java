/*
 * Shows the attributes of one process parameter's data bean as a single-row table whose columns
 * are the bean's properties. For a column whose attribute has an expression, the cell class, value
 * and editor switch to the parameter's ExpressionWithDescription instead of the bean value.
 * Writing an expression stores it on the parameter and clears the bean's literal value. Editable
 * cells, and any cell with an expression, are edited through the expression cell editor, which
 * receives a ProcessParameterAttribute for that column.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.ExpressionCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Collections;

class ProcessParameterAttributesTableModel extends ParameterChildrenTableModelBase {

	private final IProcessParameter processParameter;

	public ProcessParameterAttributesTableModel(IProcessParameter parameter) {
		super(createInternalTableModel(parameter));
		this.processParameter = parameter;
	}

	private static BasicTableModelEx<? extends IMESProcessParameterData> createInternalTableModel(
			IProcessParameter parameter) {
		IMESProcessParameterData data = parameter.getInstance().getAssociatedProcessParameterData();
		// The data object is the model's only row, and its runtime class decides which property
		// columns appear.
		return BeanTableModelCreator.createTableModel((Class<IMESProcessParameterData>) data.getClass(), Collections.singletonList(data), false);
	}

	@Override
	protected final IProcessParameter getParentParameter() {
		return processParameter;
	}

	/**
	 * Columns map one-to-one to bean properties, so the returned name is the key used for the
	 * parameter's expressions.
	 */
	public String getAttributeNameAt(int columnIndex) {
		return getPropertyAt(columnIndex).getName();
	}

	private Property getPropertyAt(int columnIndex) {
		return ((BasicTableModelEx<?>) getWrappedTableModel()).getPropertyAt(columnIndex);
	}

	@Override
	public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
		String attributeNameAt = getAttributeNameAt(columnIndex);
		if (processParameter.hasExpressionForAttribute(attributeNameAt)) {
			return ExpressionWithDescription.class;
		}
		return super.getCellClassAt(rowIndex, columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		String attributeNameAt = getAttributeNameAt(columnIndex);
		if (processParameter.hasExpressionForAttribute(attributeNameAt)) {
			return processParameter.getExpressionForAttribute(attributeNameAt);
		}
		return super.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Writes to cells that are not modifiable are dropped silently.
		if (isCellContentsModifiable(rowIndex, columnIndex)) {
			if (value instanceof ExpressionWithDescription) {
				String attributeNameAt = getAttributeNameAt(columnIndex);
				ExpressionWithDescription expression = (ExpressionWithDescription) value;
				processParameter.setExpression(attributeNameAt, expression);
				// The bean value is set to null so the stored expression replaces the literal
				// value rather than existing alongside it.
				super.setValueAt(null, rowIndex, columnIndex);
			} else {
				super.setValueAt(value, rowIndex, columnIndex);
			}
		}
	}

	@Override
	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
		EditorContext editorContextAt = super.getEditorContextAt(rowIndex, columnIndex);
		String attributeNameAt = getAttributeNameAt(columnIndex);
		// Cells that are read-only but hold an expression also get the expression editor context,
		// so the expression stays reachable there.
		if (isCellContentsModifiable(rowIndex, columnIndex) || processParameter.hasExpressionForAttribute(attributeNameAt)) {
			return ExpressionCellEditor.getExpressionCellEditorContext(
					new ProcessParameterAttribute(processParameter, getPropertyAt(columnIndex)), editorContextAt);
		}
		return editorContextAt;
	}

	/**
	 * Returns the {@link EditorContext} of the base model, without the expression cell editor context.
	 */
	protected EditorContext getValueEditorContextAt(int rowIndex, int columnIndex) {
		// Skips the expression wrapping above; subclasses use this when a column needs the plain
		// value editor.
		return super.getEditorContextAt(rowIndex, columnIndex);
	}
}
