/*
 * Popup panel holding a table of flexible attribute definitions, one row each, followed by an
 * empty row for entering a new definition. Callers fill the table with
 * setFlexibleAttributeDefinitions or setFlexibleAttributeDefinitionsWithData and read it back with
 * getFlexibleAttributeDefinitions, which leaves out the empty row. The nested table picks the
 * class, editor and converter of the value column for each row from that row's data type, but only
 * when values are being edited, not the type. getNewButtonEnabledValue validates the current
 * definitions and shows the error that the validation throws.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESBooleanAllowNullCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.FlexibleAttributeDataTypes;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedDataTypeException;

import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * PopupPanel For {@link FlexibleAttributeDefinition}-Elements
 */
class FlexibleAttributeEquipmentPropertyPopupPanel<EquipmentObjectType> extends AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType,
FlexibleAttributeDefinition, Object> {

	/**
	 * Shared by every panel instance: a Boolean editor that also accepts null, so a boolean
	 * attribute value can be true, false or unset.
	 */
	private static final MESEditorContext THREE_STATE_BOOLEAN_EDITOR_CONTEXT = new MESBooleanAllowNullCellEditorFactory()
			.registerFor(Boolean.class);

	public FlexibleAttributeEquipmentPropertyPopupPanel(
			AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, FlexibleAttributeDefinition, Object, AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, FlexibleAttributeDefinition, Object>> theEditor,
			EquipmentObjectType objectToEdit, String helpMsgId, String title) {

		super(theEditor, objectToEdit, helpMsgId, title);
		createUI();
	}

	@Override
	protected boolean getNewButtonEnabledValue() {
		// Starts valid and becomes false when no definitions exist apart from the empty row, or
		// when validation throws. Each caught exception shows its own error, passing the
		// identifier or row index when the exception supplies one.
		boolean valid = true;
		List<AttributeDefinition> flexibleAttributeDefinitions = getFlexibleAttributeDefinitions();
		if (flexibleAttributeDefinitions.isEmpty()) {
			valid = false;
		} else {
			try {
				AttributeDefinition.validateAttributeDefinitions(flexibleAttributeDefinitions);
			} catch (S88NonUniqueAttributeIdentifierException e) {
				valid = false;
				displayErrorNonUniqueIdentifier(e.getNonUniqueIdentifier(), e.getLocalizedMessage());
			} catch (S88UnsupportedDataTypeException e) {
				valid = false;
				displayErrorUnsupportedDataType(e.getAttributeId(), e.getLocalizedMessage(), e.getAttributeIndex());
			} catch (S88EquEmptyAttributeIdentifierException e) {
				valid = false;
				displayErrorEmptyIdentifier(e.getLocalizedMessage(), e.getAttributeIndex());
			}
		}
		return valid;
	}

	public List<AttributeDefinition> getFlexibleAttributeDefinitions() {
		// Converts the table rows into AttributeDefinition objects, leaving out the trailing empty
		// row.
		return FlexibleAttributeDefinition.getAttributeDefinition(getFlexiblePropertiesWithoutEmptyProperty());
	}

	public void setFlexibleAttributeDefinitions(List<AttributeDefinition> attributeDefinitions) {
		setFlexibleAttributeDefinitionsWithData(attributeDefinitions, null);
	}

	/**
	 * Callers pass null for attributeValues when there are no values to show, as the type editor
	 * and requirements do. Each definition becomes one row, and the empty row is added last so a
	 * new definition can be typed below the existing ones.
	 */
	public void setFlexibleAttributeDefinitionsWithData(List<AttributeDefinition> attributeDefinitions, Map<String, Object> attributeValues) {
		List<FlexibleAttributeDefinition> flexibleAttributeDefinitionList = FlexibleAttributeDefinition.getFlexibleAttributeDefinitionList(
				attributeDefinitions, attributeValues);
		for (FlexibleAttributeDefinition definition : flexibleAttributeDefinitionList) {
			addTableRow(definition);
		}
		addEmptyRow();
	}

	@Override
	protected String getDeleteActionName() {
		return "removeAttributeDefinition";
	}

	@Override
	protected FlexibleAttributeDefinition newFlexibleDefinition() {
		return new FlexibleAttributeDefinition();
	}

	@Override
	protected final BasicTableModelEx<FlexibleAttributeDefinition> createFlexiblePropertyTableModel() {
		// The columns come from the bean properties of FlexibleAttributeDefinition, filtered by
		// ValueElementFilter.
		ValueElementFilter filter = new ValueElementFilter();
		return BeanTableModelCreator.createTableModel(FlexibleAttributeDefinition.class, filter, null);
	}

	@Override
	protected final SortableTableEx createFlexiblePropertyTable(BasicTableModelEx<FlexibleAttributeDefinition> model) {
		FlexibleAttributeEquipmentPropertyTable table = new FlexibleAttributeEquipmentPropertyTable(model);
		table.setName("attributeDefinitionTable");
		return table;
	}

	/**
	 * Table whose value column adapts to the data type declared in each row.
	 */
	private final class FlexibleAttributeEquipmentPropertyTable extends SortableTableEx {
		private static final long serialVersionUID = 1L;

		public FlexibleAttributeEquipmentPropertyTable(TableModel tableModel) {
			super(tableModel);
		}

		@Override
		public Class getCellClassAt(int row, int column) {
			boolean isEditorPropertyType = isEditingPropertyType();
			// In property-type mode, or for any column other than value, the base table decides.
			// Columns are looked up by name, so their order does not matter.
			if (!isEditorPropertyType && column == columnModel.getColumnIndex("value")) {
				// The dataType column holds a Long, which is narrowed to short to match the
				// FlexibleAttributeDataTypes codes. A row whose type is not yet chosen falls back
				// to the base class.
				Long valueAt = (Long) getValueAt(row, columnModel.getColumnIndex("dataType"));
				if (valueAt != null) {
					return FlexibleAttributeDataTypes.getClassByDataType(valueAt.shortValue());
				}
			}
			return super.getCellClassAt(row, column);
		}

		@Override
		public EditorContext getEditorContextAt(int row, int column) {
			boolean isEditorPropertyType = isEditingPropertyType();
			if (!isEditorPropertyType && column == columnModel.getColumnIndex("value")) {
				Long valueAt = (Long) getValueAt(row, columnModel.getColumnIndex("dataType"));
				if (valueAt != null) {
					short dataType = valueAt.shortValue();
					// Only boolean and string values get special editors; all other types fall
					// through to the base editor context.
					switch (dataType) {
					case FlexibleAttributeDataTypes.TYPE_BOOLEAN:
						return THREE_STATE_BOOLEAN_EDITOR_CONTEXT;
					case FlexibleAttributeDataTypes.TYPE_STRING:
						return FlexibleAttributeDefinitionStringCellEditor.EDITOR_CONTEXT;
					}
				}
			}
			return super.getEditorContextAt(row, column);
		}

		@Override
		public ConverterContext getConverterContextAt(int row, int column) {
			boolean isEditorPropertyType = isEditingPropertyType();
			if (!isEditorPropertyType && column == columnModel.getColumnIndex("value")) {
				Long valueAt = (Long) getValueAt(row, columnModel.getColumnIndex("dataType"));
				if (valueAt != null) {
					short dataType = valueAt.shortValue();
					// Only date-time values get a converter, which uses the full date-time format
					// from MESDateUtility.
					switch (dataType) {
					case FlexibleAttributeDataTypes.TYPE_DATETIME:
						return MESCalendarConverter.createDateTimeConverterContext(MESDateUtility.getDateTimeFormatFull());
					}
				}
			}
			return super.getConverterContextAt(row, column);
		}
	}

}
