/*
 * Table model for the rows nested under one equipment-requirement parameter, each row one of that
 * parameter's property requirements. Cells come from a bean table model built over the parent's
 * property-requirement list, except the "content" column, which is split by kind: rule-related
 * rows read and write an ExpressionWithDescriptionAndIdentifier and edit it through the
 * rule-expression editor, other rows use the equipment property editors. Deleting a row goes
 * through the parent parameter and then refreshes the parent's row in the owning
 * EquipmentRequirementParameterTableModel.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorManager;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.EquipmentRuleExpressionCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

import java.util.List;
import java.util.Objects;

/**
 * Table-model for EquipmentPropertyReq, which are part of the EquipmentRequirementParameters.
 */
class EquipmentPropertyReqTableModel
        extends HierarchicalParameterChildrenTableModel<IEquipmentRequirementParameter>
        implements IHierarchicalParameterChildrenTableModel, ITableModelWithRemoval {

    /**
     * Owning table whose row for the parent parameter is refreshed after a deletion here.
     */
    private final EquipmentRequirementParameterTableModel requirementParameterTableModel;

    /**
     * Implementation class registered for IMESEquipmentPropertyReq, used as the bean class of the
     * wrapped model.
     */
    private static final Class<? extends IMESEquipmentPropertyReq> BOUND_CLASS = ObjectFactory.getInstance()
            .getImplementationClass(IMESEquipmentPropertyReq.class);

    /**
     * @param parameter is the EquipmentRequirementParameter which contains the EquipmentPropertyReqs.
     */
    public EquipmentPropertyReqTableModel(final EquipmentRequirementParameterTableModel parameterTableModel,
            final IEquipmentRequirementParameter parameter) {
        super(parameter, createInternalTableModel(parameter));
        this.requirementParameterTableModel = parameterTableModel;
    }

    /**
     * @param parentParameter
     *            the parent parameter.
     * @return the table model.
     */
    private static BasicTableModelEx<IEquipmentRequirementParameter> createInternalTableModel(
            IEquipmentRequirementParameter parentParameter) {
        // The wrapped model is bound to the parent's own property-requirement list.
        List propertyRequirements = parentParameter.getPropertyRequirements();
        return BeanTableModelCreator.createTableModel(BOUND_CLASS, propertyRequirements, false);
    }

    @Override
    public IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter getParameterChild(final int rowIndex) {
        return (IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter)super.getParameterChild(rowIndex);

    }

    /**
     * The row index is resolved through the parent's parameter children, and the child's instance
     * is the property requirement shown in that row.
     */
    private IMESEquipmentPropertyReq getEquipmentPropertyReq(final int rowIndex) {
        return getParameterChild(rowIndex).getInstance();
    }

    @Override
    protected boolean isCellEditorAvailable(int rowIndex, int columnIndex) {
        // In the content column a rule-related row always has an editor; any other row has one
        // only if the equipment property editor manager offers one for that requirement.
        if (isRuleColumn(columnIndex)) {
            final IMESEquipmentPropertyReq equipmentPropertyReq = getEquipmentPropertyReq(rowIndex);
            if (equipmentPropertyReq.isRuleRelated()) {
                return true;
            }
            return EquipmentPropertyEditorManager.hasEditorFor(equipmentPropertyReq);
        }
        return super.isCellEditorAvailable(rowIndex, columnIndex);
    }

    @Override
    public boolean isCellContentsModifiable(int rowIndex, int columnIndex) {
        // Identifier and description of rule-related rows are locked; every other cell falls back
        // to the base rules.
        if (isIdentifierOrDescriptionColumn(columnIndex) && getEquipmentPropertyReq(rowIndex).isRuleRelated()) {
            return false;
        }
        return super.isCellContentsModifiable(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rule-related content is returned as a fresh ExpressionWithDescriptionAndIdentifier
        // wrapping the stored expression container, not as the bean value.
        if (isFlexibleRuleCell(rowIndex, columnIndex)) {
            return getRuleExpression(rowIndex);
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to non-modifiable cells are silently dropped, which also covers the locked
        // identifier and description of rule-related rows.
        if (!isCellContentsModifiable(rowIndex, columnIndex)) {
            return;
        }

        // Only an expression value in a rule-related content cell goes to the rule setter;
        // anything else goes to the wrapped bean model.
        if ((aValue instanceof ExpressionWithDescriptionAndIdentifier) && isFlexibleRuleCell(rowIndex, columnIndex)) {
            setRuleExpression(rowIndex, (ExpressionWithDescriptionAndIdentifier)aValue);
            return;
        }
        super.setValueAt(aValue, rowIndex, columnIndex);
    }

    private ExpressionWithDescriptionAndIdentifier getRuleExpression(int rowIndex) {
        InputExpressionContainer equipmentRuleExpression = getEquipmentPropertyReq(rowIndex).getEquipmentRuleExpression();
        return new ExpressionWithDescriptionAndIdentifier(equipmentRuleExpression);

    }

    private void setRuleExpression(int rowIndex, ExpressionWithDescriptionAndIdentifier expression) {
        // Compared with a newly built wrapper of the current expression, so an edit that changes
        // nothing leaves the requirement untouched.
        if (Objects.equals(expression, getRuleExpression(rowIndex))) {
            return;
        }
        IMESEquipmentPropertyReq equipmentPropertyReq = getEquipmentPropertyReq(rowIndex);
        // A null expression clears the rule; otherwise a new container is built from the
        // expression, description and identifier.
        if (expression == null) {
            equipmentPropertyReq.setEquipmentRuleExpression(null);
        } else {
            InputExpressionContainer exp = InputExpressionContainer.createFromUiExpressionWithDescriptionAndIdentifier(expression.getExpression(), expression.getDescription(), expression.getIdentifier());
            equipmentPropertyReq.setEquipmentRuleExpression(exp);
        }

    }

    @Override
    public EditorContext getEditorContextAt(final int rowIndex, final int columnIndex) {
        final IMESEquipmentPropertyReq equipmentPropertyReq = getEquipmentPropertyReq(rowIndex);
        // Non-rule content cells take their editor context from the equipment property editor
        // manager, rule-related ones the rule-expression editor context for the row's child.
        if (isFixedRuleCell(rowIndex, columnIndex)) {
            return EquipmentPropertyEditorManager.createContext(equipmentPropertyReq);
        } else if (isFlexibleRuleCell(rowIndex, columnIndex)) {
            IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter child = getParameterChild(rowIndex);
            return EquipmentRuleExpressionCellEditor.getEquipmentRuleExpressionCellEditorContext(child);
        }
        return super.getEditorContextAt(rowIndex, columnIndex);
    }

    /**
     * Fixed and flexible rule cells are the two halves of the content column, told apart by
     * isRuleRelated.
     */
    private boolean isFixedRuleCell(int rowIndex, int columnIndex) {
        IMESEquipmentPropertyReq equipmentPropertyReq = getEquipmentPropertyReq(rowIndex);
        return isRuleColumn(columnIndex) && !equipmentPropertyReq.isRuleRelated();
    }

    private boolean isFlexibleRuleCell(int rowIndex, int columnIndex) {
        IMESEquipmentPropertyReq equipmentPropertyReq = getEquipmentPropertyReq(rowIndex);
        return isRuleColumn(columnIndex) && equipmentPropertyReq.isRuleRelated();
    }

    private boolean isRuleColumn(int columnIndex) {
        // The column is looked up by property name on each call, so its position is not
        // hard-coded.
        return columnIndex == getColumnIndexOfProperty("content");
    }

    private boolean isIdentifierOrDescriptionColumn(int columnIndex) {
        return columnIndex == getColumnIndexOfProperty("identifier")
               || columnIndex == getColumnIndexOfProperty("description");
    }

    @Override
    public Class<?> getCellClassAt(final int rowIndex, final int columnIndex) {
        // Reports the expression wrapper class for rule-related content cells, matching what
        // getValueAt returns for them.
        if (isFlexibleRuleCell(rowIndex, columnIndex)) {
            return ExpressionWithDescriptionAndIdentifier.class;
        }
        return super.getCellClassAt(rowIndex, columnIndex);
    }

    @Override
    public boolean canRemoveObjectAt(int rowIndex) {
        // Removal is allowed for every row whenever the parent's non-lock properties are editable;
        // the row index is not consulted.
        return getParentParameter().areNonLockPropertiesEditable();
    }

    @Override
    public void removeObjectAt(int rowIndex) {
        // Removes by index from the parent parameter, then finds the parent's row in the owning
        // table and fires a row update on its wrapped model so that row is re-read.
        getParentParameter().removePropertyRequirement(rowIndex);

        int parentRowIndex = requirementParameterTableModel.indexOf(getParentParameter());

        ((BasicTableModel)requirementParameterTableModel.getWrappedTableModel()).fireTableRowsUpdated(parentRowIndex,
                parentRowIndex);
    }
}
