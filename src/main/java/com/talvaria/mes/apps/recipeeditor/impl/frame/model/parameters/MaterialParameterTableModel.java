/*
 * Shows the material parameters of one recipe element as table rows. By default only the property
 * columns in the basic category are visible, and quick filters are set on usage type and MFC
 * relevance. Removing a row first detaches the parameter from its parent element and then drops
 * the row from the model. A cell is locked when the parent forbids MFC-relevant changes and the
 * column's property is MFC-relevant; otherwise the base class rules apply.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.Property;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.MaterialParameter;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Table model for material parameters which also allows their removal.
 */
class MaterialParameterTableModel
	extends ParameterTableModelBase<IMaterialParameter>
	implements ITableModelWithRemoval {

	private static final long serialVersionUID = -1203317125899531857L;

	/**
	 * @param theRecipeElement
	 *            the recipe element holding the parameter instances
	 */
	public MaterialParameterTableModel(final IRecipeElement theRecipeElement) {
		super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.MATERIAL, DEFAULT_EXTRA_COLUMNS);
		// Properties that are not IMESPropertyDesciptor are filtered out before the cast, so they
		// never become default visible columns.
		setVisibleGridColumns(getRealProperties().stream()
			.filter(p -> p instanceof IMESPropertyDesciptor)
			.filter(p -> belongsToBasicCategory((IMESPropertyDesciptor) p))
			.map(Property::getName).collect(Collectors.toList()),
			DEFAULT_EXTRA_COLUMNS);
		setQuickFilterForProperties(
			Arrays.asList("usageType", "MFCRelevant"),
			Arrays.asList(ParameterExplorerTableModelBase.ExtraColumn.EXTENDED_LOCK,
					ParameterExplorerTableModelBase.ExtraColumn.PATH));
	}

	private boolean belongsToBasicCategory(
			final IMESPropertyDesciptor propertyDescriptor) {
		return "catParameterBasic".equals(
				propertyDescriptor.getDataDictionaryElement().getCategoryId());
	}

	@Override
	public void removeObjectAt(final int rowIndex) {
		// The parameter is read before its row is dropped, so the parent and the model both remove
		// the same row's parameter.
		final IMaterialParameter parameter = getParameter(rowIndex);
		parameter.getParent().removeMaterialParameter(parameter);
		removeParameterFromModel(rowIndex);
	}

	@Override
	protected boolean isCellContentsModifiable(final int rowIndex,
			final int columnIndex) {
		final IMaterialParameter parameter = getParameter(rowIndex);
		// The MFC relevance of the property is only checked when the parent disallows MFC-relevant
		// changes; otherwise the decision falls through to the superclass.
		if (!parameter.getParent().areMFCRelevantChangesAllowed() &&
				MaterialParameter.isPropertyChangeMFCRelevant(parameter,
						getPropertyNameOfColumn(columnIndex))) {
			return false;
		}
		return super.isCellContentsModifiable(rowIndex, columnIndex);
	}

}
