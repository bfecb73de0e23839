/*
 * Provides the table model for the privilege parameters of a recipe element, built on the shared
 * parameter table base with the PRIVILEGE explorer type. The usage type column gets its choice
 * values through the converter context, and those values depend on whether the row's parameter
 * belongs to a phase. Removing a row detaches the parameter from its parent element and then drops
 * it from the model. The reasonVerified column is editable only when the parameter's access
 * privilege has a verifying signature.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.Collections;

/**
 * Creates a model of the {@link IPrivilegeParameter} parameters alongside their respective values
 */
class PrivilegeParameterTableModel extends ParameterTableModelBase<IPrivilegeParameter> implements ITableModelWithRemoval {

	private static final long serialVersionUID = -1203317125899531857L;

	/**
	 * Filled once by the static block, in the same order as PrivilegeUsage.riskValues(). One array
	 * instance is handed to every non-phase row.
	 */
	private static final Long[] RISK_CHOICE_VALUES;

	static {
		PrivilegeUsage[] usages = PrivilegeUsage.riskValues();
		RISK_CHOICE_VALUES = new Long[usages.length];
		for (int i = 0; i < RISK_CHOICE_VALUES.length; i++) {
			RISK_CHOICE_VALUES[i] = usages[i].getChoiceValue();
		}
	}

	/**
	 * Looked up once at construction, so a later change to the column layout is not reflected
	 * here.
	 */
	private final int indexOfUsageTypeColumn;

	public PrivilegeParameterTableModel(IRecipeElement theRecipeElement) {
		super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.PRIVILEGE);
		indexOfUsageTypeColumn = getColumnIndexOfProperty("usageType");
		// The quick filter is given no property names, only the default extra columns.
		setQuickFilterForProperties(Collections.emptyList(), DEFAULT_EXTRA_COLUMNS);
	}

	@Override
	public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
		// The base context is reused and may be changed in place for the usage type column before
		// it is returned.
		ConverterContext converterContextAt = super.getConverterContextAt(rowIndex, columnIndex);
		if (columnIndex == indexOfUsageTypeColumn) {
			adjustConverterContextForUsageTypeColumn(converterContextAt, rowIndex);
		}
		return converterContextAt;
	}

	private void adjustConverterContextForUsageTypeColumn(ConverterContext converterContext, int rowIndex) {
		// If the base model supplies no context for the cell, there is nothing to adjust and the
		// cell keeps its default conversion.
		if (converterContext == null) {
			return;
		}
		if (getParameter(rowIndex).getParent().getLevel() == HierarchyLevel.PHASE) {
			// phase parameters cannot have the risk based choice but only static
			converterContext.setUserObject(null);
		} else {
			// The shared array is stored directly, not copied, so changing its contents would
			// affect every non-phase row.
			converterContext.setUserObject(RISK_CHOICE_VALUES);
		}
	}

	@Override
	public void removeObjectAt(int rowIndex) {
		// The parameter must be fetched before removeParameterFromModel runs, because afterwards
		// rowIndex may point to a different row.
		IPrivilegeParameter parameter = getParameter(rowIndex);
		// The parameter is removed from its parent recipe element first, then from this table, so
		// the two stay consistent.
		parameter.getParent().removePrivilegeParameter(parameter);
		removeParameterFromModel(rowIndex);
	}

	@Override
	protected boolean isCellContentsModifiable(int rowIndex, int columnIndex) {
		// Every column other than reasonVerified keeps the base model's editability rule
		// unchanged.
		if (!"reasonVerified".equals(getPropertyNameOfColumn(columnIndex))) {
			return super.isCellContentsModifiable(rowIndex, columnIndex);
		}

		IPrivilegeParameter parameter = getParameter(rowIndex);
		if (parameter.getAccessPrivilege().getVerifiedBySignature() == null) {
			// reason verified is only editable if the access privilege is verified by a signature
			return false;
		} else {
			return super.isCellContentsModifiable(rowIndex, columnIndex);
		}
	}

}
