/*
 * Presents the process parameters of one data class, taken from a shared
 * ProcessParameterBundleModel, as rows of a bean table whose columns are attributes of the
 * associated parameter data, with a row identifier column inserted at column 0 whose text
 * subclasses supply through getValueForRow. The wrapped bean table and the bundle's list for that
 * class are kept in the same order, so one row index addresses both. addParameters,
 * removeParameters and updateParameters change the bundle and mirror each change into the wrapped
 * model. An attribute cell can hold an expression instead of a plain value, so reads, cell
 * classes, writes and editors first ask the row's parameter for an expression under the column's
 * property name. destruct unbinds the parameter data beans before the wrapper is torn down.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.ExpressionCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.IStyleTableModelWithStyledHeader;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Table model for a particular attribute column of process parameters (both master and slaves). For a table, several
 * columns displaying process parameter attributes are "merged" into one column, where the each row of the single visible
 * column represents a process parameter.
 *
 */

public abstract class AbstractProcessParameterAttributesTableModel
        extends TableModelWrapperWithExtraColumnsBase<IMESProcessParameterData>
        implements IStyleTableModelWithStyledHeader, IProcessParameterTableModelWithMasterAndSlaveParameters {

    /**
     * Shared source of the parameters; the table's row order follows its list for parametersClass.
     */
    private final ProcessParameterBundleModel bundleModel;
    private final Class<? extends IMESProcessParameterData> parametersClass;

    public AbstractProcessParameterAttributesTableModel(
            Class<? extends IMESProcessParameterData> parameterClass,
            List<IExtraColumn> extraColumns,
            AbstractMESBeanIntrospectionSupport.IPropertyFilter columnsToHideFilter,
            ProcessParameterBundleModel model)
    {
        super(createInternalTableModel(parameterClass,model,columnsToHideFilter), extraColumns);
        parametersClass = parameterClass;
        bundleModel = model;
    }

    /**
     * Static so it can run inside the super call; builds the bean table over the associated data
     * of every parameter of the given class, in the bundle's order, so wrapped row i belongs to
     * bundle parameter i.
     */
    private static BasicTableModelEx createInternalTableModel(
            Class<? extends IMESProcessParameterData> parameterClass,
            ProcessParameterBundleModel model, AbstractMESBeanIntrospectionSupport.IPropertyFilter columnsToHideFilter) {
        return BeanTableModelCreator.createTableModel((Class<IMESProcessParameterData>) parameterClass,
                model.getParameters(parameterClass)
                    .stream()
                    .map(parameter -> parameter.getInstance().getAssociatedProcessParameterData())
                    .collect(Collectors.toList()),
                false,
                columnsToHideFilter,
                null);
    }

    public enum ExtraColumnBasic implements IExtraColumn {
        /**
         * Row identifier column placed at index 0, whose text comes from the subclass's
         * getValueForRow.
         */
        ROW_IDENTIFIER(String.class) {
            @Override
            public String getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex) {
                return ((AbstractProcessParameterAttributesTableModel)tableModel).getValueForRow(rowIndex);
            }
            @Override
            public boolean isVisible() {
                return true;
            }
            @Override
            public int getColumnIndexForInsertion() {
                return 0;
            }
        };

        private final String localizedColumnName;

        private final Class<?> columnClass;

        ExtraColumnBasic(Class<?> theColumnClass) {
            // The localized caption is read once, when the enum constant is created, and is then
            // served by getColumnName.
            localizedColumnName = determineLocalizedName();
            columnClass = theColumnClass;
        }

        static String determineLocalizedName() {
            return SFCEditorMessages.getMessage("SlaveParameterTableExtraColumn_Identifier_Msg");
        }

        @Override
        public int getColumnIndexForInsertion() {
            return 0;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public String getName() {
            return StringUtilsEx.toCamelCase(name());
        }

        @Override
        public String getColumnName() {
            return localizedColumnName;
        }

        @Override
        public Class<?> getColumnClass() {
            return columnClass;
        }

    }

    /**
     * You might want to add an extra column with information that bears to the row. For that purpose you can use
     * this method. It is to be overwritten by the specific implementation!
     */
    public abstract String getValueForRow(int rowIndex);

    @Override
    public IProcessParameter getMasterParameter() {
        return bundleModel.getMasterParameter();
    }

    public boolean isCellStyleOn() {
        return true;
    }

    public MESCellStyle getHeaderStyleAt(int columnIndex) {
        return ParameterChildrenTableModelBase.CHILD_TABLE_HEADER_STYLE;
    }

    @Override
    public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public List<IProcessParameter> getParameters() {
        return Collections.unmodifiableList(bundleModel.getParameters(getParametersClass()));
    }

    @Override
    public void addParameters(List<IProcessParameter> addParameters) {
        bundleModel.addParameters(getParametersClass(),addParameters);
        for(IProcessParameter parameter : addParameters) {
            // The bundle is updated before this loop so indexOf finds each new parameter's
            // position, and inserting the data at that index keeps the wrapped rows aligned with
            // the bundle order.
            int indexOf = bundleModel.getParameters(getParametersClass()).indexOf(parameter);
            ((BasicTableModel)getWrappedTableModel()).addObject(indexOf, parameter.getInstance().getAssociatedProcessParameterData());
        }
    }

    @Override
    public void removeParameters(List<IProcessParameter> removedParameters, List<IMESProcessParameterData> parameterData) {
        // Sorts the caller's list in place by descending bundle index, so removing a higher row
        // first never shifts rows still to be removed; rows 2 and 5, for example, are removed as 5
        // and then 2.
        removedParameters.sort((p1, p2) -> bundleModel.getParameters(getParametersClass()).indexOf(p2) - bundleModel.getParameters(getParametersClass()).indexOf(p1));
        for(IProcessParameter parameter : removedParameters) {
            int indexOf = bundleModel.getParameters(getParametersClass()).indexOf(parameter);
            ((BasicTableModel)getWrappedTableModel()).removeObject(indexOf);
        }
        // Bundle removal comes last because the loop above looks up each row index in the bundle
        // list.
        bundleModel.removeParameters(getParametersClass(),removedParameters);
    }

    @Override
    public void updateParameters(List<IProcessParameter> updatedParameters) {
        bundleModel.updateParameters(getParametersClass());
        // With a null list the bundle is refreshed but no row is replaced.
        if(updatedParameters != null) {
            int masterParameterSortIndex = bundleModel.getMasterParameter().getInstance().getSortIndex().intValue();
            for (IProcessParameter parameter : updatedParameters) {
                // Rows are located by sort index relative to the master: with a master sort index
                // of 10, a parameter with sort index 12 is written to row 12 - 10 - 1 = 1.
                int index = parameter.getInstance().getSortIndex().intValue() - masterParameterSortIndex - 1;
                ((BasicTableModel)getWrappedTableModel()).setObject(parameter.getInstance().getAssociatedProcessParameterData(),index);
            }
        }
    }

    @Override
    protected boolean isCellContentsModifiable(int rowIndex, int columnIndex) {
        // A cell is editable only when the parameter allows edits of its non-lock properties and
        // the wrapped model also allows the cell.
        return getParameter(rowIndex).areNonLockPropertiesEditable() &&
                super.isCellContentsModifiable(rowIndex,columnIndex);
    }

    IProcessParameter getParameter(int rowIndex) {
        // The row index is the position in the bundle list for this class, which relies on the
        // alignment kept by the add and remove methods.
        return bundleModel.getParameters(getParametersClass()).get(rowIndex);
    }

    public String getAttributeNameAt(final int columnIndex) {
        return getPropertyAt(columnIndex).getName();
    }

    private Property getPropertyAt(final int columnIndex) {
        int modelColumnIndex;
        int column = columnIndex;
        // When column 0 holds an extra column, the index is resolved through that extra column;
        // any other column is mapped into the wrapped model's numbering before the bean property
        // is fetched.
        if(column == ExtraColumnBasic.ROW_IDENTIFIER.getColumnIndexForInsertion() && getExtraColumn(column)!= null ) {
            modelColumnIndex = getColumnIndex(getExtraColumn(column));
        }else {
            modelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
        }
        return ((BasicTableModel) getWrappedTableModel()).getPropertyAt(modelColumnIndex);
    }

    @Override
    public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
        final String attributeName = getAttributeNameAt(columnIndex);
        // An expression on the attribute overrides the bean property's type, so the grid treats
        // the cell as an ExpressionWithDescription.
        if (getParameter(rowIndex).hasExpressionForAttribute(attributeName)) {
            return ExpressionWithDescription.class;
        } else {
            return super.getCellClassAt(rowIndex, columnIndex);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Extra columns have no bean attribute, so only attribute columns are checked for an
        // expression, which is returned in place of the stored bean value.
        if (!isExtraColumn(columnIndex)) {
            String attributeName = getAttributeNameAt(columnIndex);
            if (getParameter(rowIndex).hasExpressionForAttribute(attributeName)) {
                return getParameter(rowIndex).getExpressionForAttribute(attributeName);
            }
        }

        return super.getValueAt(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
        // Writes to a cell that is not modifiable are dropped without notice.
        if (!isCellContentsModifiable(rowIndex,columnIndex)) {
            return;
        }
        if (newValue instanceof ExpressionWithDescription) {
            String attributeName = getAttributeNameAt(columnIndex);
            ExpressionWithDescription newExpression = (ExpressionWithDescription) newValue;
            // An expression is stored on the parameter and the bean's own value is cleared to
            // null; any other value goes straight to the bean.
            getParameter(rowIndex).setExpression(attributeName, newExpression);
            super.setValueAt(null, rowIndex, columnIndex);
        } else {
            super.setValueAt(newValue, rowIndex, columnIndex);
        }
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        EditorContext oldContext = super.getEditorContextAt(rowIndex, columnIndex);

        String attributeName = getAttributeNameAt(columnIndex);
        // The expression editor is offered for editable cells and also for read-only cells that
        // already hold an expression; it wraps the default context, which is returned unchanged in
        // every other case.
        if (isCellContentsModifiable(rowIndex,columnIndex) || getParameter(rowIndex).hasExpressionForAttribute(attributeName)) {
            ProcessParameterAttribute attribute = new ProcessParameterAttribute(
                    getParameter(rowIndex), getPropertyAt(columnIndex));
            return ExpressionCellEditor.getExpressionCellEditorContext(attribute,oldContext);
        }
        return oldContext;
    }

    @Override
    public void destruct() {
        // Repeat calls do nothing once destructed; a failure while unbinding is rethrown as
        // MESRuntimeException, and super.destruct is then not reached.
        if (!wasDestructed()) {
            try {
                ((BasicTableModel)getWrappedTableModel()).unbind(bundleModel.getParameters(getParametersClass()).stream()
                        .map(parameter -> parameter.getInstance().getAssociatedProcessParameterData())
                        .collect(Collectors.toList()));
            }catch(Exception e) {
                throw new MESRuntimeException(e);
            }
            super.destruct();
        }
    }

    public Class<? extends IMESProcessParameterData> getParametersClass() {
        return parametersClass;
    }
}
