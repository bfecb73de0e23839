package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.clientfw.commons.ifc.grid.IStyleTableModelWithStyledHeader;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Color;

/**
 * Table model containing the children of a parameter. The visibility of the
 * columns of this inline table is not explicitly restricted but its cells are
 * read-only if the non-lock properties of the parent parameter are not
 * editable.
 *
 */
abstract class ParameterChildrenTableModelBase
		extends ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<BasicTableModelEx>
		implements IStyleTableModelWithStyledHeader {

	/**
	 * <code>CHILD_TABLE_HEADER_STYLE</code> is the style to be set to the header of a table that displays parameter children.
	 */
	protected static final MESCellStyle CHILD_TABLE_HEADER_STYLE = new MESCellStyle();
	static {
		// One static style instance serves every child table header, so changing it affects all of
		// them.
		CHILD_TABLE_HEADER_STYLE.setForeground(Color.BLACK);
		final Color headerColor = new Color(217, 217, 217); // D9D9D9
		CHILD_TABLE_HEADER_STYLE.setBackground(headerColor);
	}

	protected abstract IParameter getParentParameter();

	public boolean isCellStyleOn() {
		return true;
	}

	public MESCellStyle getHeaderStyleAt(final int column) {
		return CHILD_TABLE_HEADER_STYLE;
	}

	@Override
	public MESCellStyle getCellStyleAt(final int rowIndex, final int columnIndex) {
		// we don't use different cell styles. The actual enabled state/read-only state
		// is derived from isCellEditable. And applying the default style gives us the non
		// editable gray background.
		return null;
	}

	public ParameterChildrenTableModelBase(final BasicTableModelEx<?> modelToWrap) {
		super(modelToWrap, true);
	}

	protected final int getColumnIndexOfProperty(final String propertyName) {
		return BasicTableModelEx.getColumnIndexOfProperty(getWrappedTableModel(), propertyName);
	}

	@Override
	protected boolean isCellContentsModifiable(final int rowIndex, final int columnIndex) {
		// The parent check comes first. When the parent's non-lock properties are not editable, no
		// child cell is editable, whatever the base class would allow.
		return getParentParameter().areNonLockPropertiesEditable() &&
				super.isCellContentsModifiable(rowIndex, columnIndex);
	}

	/**
	 * Always true, so read-only state comes only from isCellContentsModifiable.
	 */
	protected boolean isCellEditorAvailable(final int rowIndex, final int columnIndex) {
		return true;
	}

	@Override
	public void destruct() {
		// Repeated destruct calls do nothing, so the wrapped objects are unbound only once.
		if (!wasDestructed()) {
			try {
				getWrappedTableModel().unbind(getWrappedTableModel().getObjects());
			} catch (final Exception ex) {
				// Any exception from unbind is rethrown unchecked, and super.destruct() is then
				// skipped for this call.
				throw new MESRuntimeException(ex);
			}
			super.destruct();
		}
	}

}
