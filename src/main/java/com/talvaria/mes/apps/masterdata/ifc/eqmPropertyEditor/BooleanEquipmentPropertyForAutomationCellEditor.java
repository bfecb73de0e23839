/*
 * Cell editor for boolean equipment properties in automation usage. It opens a popup panel instead
 * of editing inline. The popup shows a true/false/empty combo next to the tag path and tag
 * verification lines. On open, the property's boolean is copied into the combo before the base
 * class fills the rest. On commit, the combo selection is written back before the base class
 * stores the rest. register binds the editor only to automation usage of the boolean property
 * type.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.combobox.ListExComboBox;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.BooleanEquipmentPropertyType;

import javax.swing.CellEditor;
import javax.swing.JComboBox;

public class BooleanEquipmentPropertyForAutomationCellEditor
		extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentProperty> {

	private static final long serialVersionUID = 1L;

	/**
	 * Same three choices as the plain boolean editor. The leading null lets the value be cleared.
	 */
	private static final Boolean[] BOOLEAN_VALUES = { null, Boolean.TRUE, Boolean.FALSE };

	@Override
	public boolean isEditorStyleSupported(final int styles) {
		// Returns true for every style, read-only included. Read-only handling is left to the
		// popup, which gets hasReadOnlyStyle.
		return true;
	}

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty> createPopupPanel(
			final IMESEquipmentProperty objectToEdit) {
		return new BooleanPopupPanel(objectToEdit);
	}

    @Override
    protected String getHelpNameDatatype()
    {
        // Passed into the popup panel's constructor as its help datatype name.
        return "Boolean_Automation";
    }
    
	public static void register() {
		final IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new BooleanEquipmentPropertyForAutomationCellEditor();
			}

		};
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(cellEditorFactory,
				BooleanEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
	}

	/**
	 * Inner class, so it can reach the outer editor's help name, read-only style and property type
	 * identifier.
	 */
	private class BooleanPopupPanel extends AbstractEquipmentPropertyTypeForAutomationCellEditorPopupPanel<IMESEquipmentProperty, JComboBox<Boolean>> {

		private static final long serialVersionUID = 1L;

		public BooleanPopupPanel(final IMESEquipmentProperty objectToEdit) {
			super(objectToEdit, BooleanEquipmentPropertyForAutomationCellEditor.this.getHelpNameDatatype(),
					BooleanEquipmentPropertyForAutomationCellEditor.this.hasReadOnlyStyle());
			// The UI is built only after the base constructor has stored the edited object and the
			// read-only flag, which the field factories below rely on.
			createUI();
		}

		@Override
		protected void setTagFieldDescriptionsAndUI() {
			// Ties the tag definition with id "value" to the tag path field.
			setTagFieldDescription("value", tagPathValueField);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected JComboBox<Boolean> createValueField() {
			final ListExComboBox box = createListComboBox("InputField_Boolean_Value", BooleanEquipmentPropertyForAutomationCellEditor.BOOLEAN_VALUES);
			// The double cast through Object gets past the compiler's type check. It succeeds at
			// runtime only because the created box is a JComboBox.
			final JComboBox<Boolean> result = (JComboBox<Boolean>) (Object) box;
			result.setEnabled(!isCompletelyReadOnly());
			return result;
		}

		@Override
		protected int createTagPathLine(final int yPosFinal) {
			final int yPos = super.createTagPathLine(yPosFinal);
			// Enabling is decided after the base class has created the tag path label and field,
			// so both exist here.
			setAutomationFieldEnabled(tagPathValueLabel, tagPathValueField);
			return yPos;
		}

		@Override
		protected String getPopupTitle() {
			return MDTEditorMessages.getMessage("CellEditor_BooleanForAutomation_Title",
					new Object[] { BooleanEquipmentPropertyForAutomationCellEditor.this.getPropertyTypeIdentifier() });
		}

		@Override
		protected void transferDataFromEditedObjectToUI() {
			final IMESEquipmentProperty edited = getEditedObject();
			// The value is set first, then the base class fills the tag and verification fields.
			valueField.setSelectedItem(edited.getBooleanValue());
			super.transferDataFromEditedObjectToUI();
		}

		@Override
		protected void transferDataFromUIToEditedObject() {
			final IMESEquipmentProperty edited = getEditedObject();
			// A null selection, the empty entry, is stored as a null boolean value.
			edited.setBooleanValue((Boolean) valueField.getSelectedItem());
			super.transferDataFromUIToEditedObject();
		}

		@Override
		protected int createUIMiddleSection(final int yPos) {
			// The middle of the popup holds the tag verification lines. The returned y position is
			// where the next section starts.
			return addTagVerificationSupport(yPos);
		}
	}
}
