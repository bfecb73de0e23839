package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.combobox.ExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.AbstractMESExComboBoxWithHelp;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DurationEquipmentPropertyType;

import java.awt.Component;
import java.util.Objects;

import javax.swing.CellEditor;
import javax.swing.JTable;

/**
 * Cell editor for a duration equipment property.
 *
 * @param <EditedObjectType>
 *            can be duration property or duration property requirement.
 */
public class DurationEquipmentPropertyCellEditor<EditedObjectType extends IEquipmentPropertyCommons>
		extends MESDurationCellEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The object currently edited.
	 */
	protected EditedObjectType objectEditing;

	/*
	 * Overwrite MESDurationCellEditor.
	 */
	@Override
	public ExComboBox createExComboBox() {
		// The row value is a property object, so this box subclass fixes its type to MESDuration
		// and gives the popup contextual help.
		MESDurationExComboBox comboBox = new MESEquipmentPropertyDurationComboBox();
		comboBox.setEditable(true);
		return comboBox;
	}

	/*
	 * Overwrite MESDurationCellEditor.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		// The value is the whole property or requirement, not a duration. It is kept so
		// getCellEditorValue can write the new duration back into it, and the superclass only ever
		// sees the wrapped duration. A value that is not an IEquipmentPropertyCommons fails the
		// cast. A null value makes getDuration throw NullPointerException.
		objectEditing = (EditedObjectType) value;
		Component cellEditorComponent = super.getTableCellEditorComponent(table, getDuration(),
				isSelected, row, column);
		return cellEditorComponent;
	}

	/*
	 * Overwrite MESDurationCellEditor.
	 */
	@Override
	public Object getCellEditorValue() {
		// The edited object is changed in place and returned, not replaced. Objects.equals treats
		// two nulls as equal, so an unchanged duration, including null to null, never reaches the
		// setter.
		MESDuration duration = (MESDuration) super.getCellEditorValue();
		// If the value has changed, directly set it.
		if (!Objects.equals(duration, getDuration())) {
			setDuration(duration);
		}
		// Return the equipment property, with its changed value.
		return objectEditing;
	}

	/**
	 * Get the duration value to edit. <br>
	 *
	 * @return the duration value wrapped by the edited property.
	 */
	protected MESDuration getDuration() {
		return objectEditing.getDurationValue();
	}

	/**
	 * Set the duration value modified by this cell editor. <br>
	 *
	 * @param duration
	 *            the new duration value to set on the property (or property requirement).
	 */
	protected void setDuration(MESDuration duration) {
		objectEditing.setDurationValue(duration);
	}

	/*
	 * Overwrite MESCellEditor.
	 */
	@Override
	protected MESEditValidationResult validateValue(Object oldValue, Object newValue) {
		/*
		 * The value is now a duration property. We need to delegate the validation to the parent
		 * implementation which expects duration objects.
		 */
		oldValue = ((IEquipmentPropertyCommons) oldValue).getDurationValue();
		// Both arguments are row objects and are unwrapped to durations, because the superclass
		// compares durations. Each must be an IEquipmentPropertyCommons and must not be null.
		newValue = ((IEquipmentPropertyCommons) newValue).getDurationValue();
		return super.validateValue(oldValue, newValue);
	}

	/**
	 * Check if the cell editor is editing an equipment property type.
	 *
	 * @return true if it is the case, false otherwise.
	 */
	private boolean isEditingPropertyType() {
		// Property types get a different help id from properties and property requirements.
		return objectEditing instanceof IMESEquipmentPropertyType;
	}

	/**
	 * Get the help message ID for the current edited object.
	 *
	 * @return the corresponding help id.
	 */
	protected String getHelpMsgID() {
		// This key is combined with the type flag to build the help id, so it must match the help
		// ids defined for duration editors.
		String duration = "Duration";
		boolean isPropertyType = isEditingPropertyType();
		return AbstractEquipmentPropertyTypeCellEditorWithPopup.getHelpMsgID(isPropertyType,
				duration);
	}

	/**
	 * Register this editor both for equipment properties and equipment property requirements
	 * of {@link DurationEquipmentPropertyType}, with {@code usage} set to
	 * {@link EnumEqmPropertyTypeUsage#SPECIFICATION} and to {@link EnumEqmPropertyTypeUsage#RUNTIME}.
	 */
	public static void register() {
		// One factory serves all four registrations. Each create call returns a new editor, so
		// objectEditing is never shared between tables.
		final IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new DurationEquipmentPropertyCellEditor<>();
			}
		};
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory,
				DurationEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);

		// Only SPECIFICATION and RUNTIME are registered. Any other usage gets no editor from this
		// class, and for it hasEditorFor returns false.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory,
				DurationEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}

	/**
	 * Duration combo box panel which supports contextual help.
	 */
	public class MESDurationPopupPanelWithHelp extends MESDurationExComboBox.MESDurationPopupPanel
			implements IHelpURLProvider {

		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Constructor forwarding to parent.
		 *
		 * @param title
		 *            the popup title.
		 */
		public MESDurationPopupPanelWithHelp(String title) {
			super(title);
		}

		/*
		 * Overwrite IHelpURLProvider.
		 */
		@Override
		public String getHelpURL() {
			// As an inner class, the popup reads the help id from the editor's current
			// objectEditing each time help is asked for.
			String helpID = DurationEquipmentPropertyCellEditor.this.getHelpMsgID();
			String helpURL = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpID,
					new String[0]);
			return helpURL;
		}

	}

	/**
	 * Equipment property duration combo box which set a specific popup panel.
	 */
	private class MESEquipmentPropertyDurationComboBox extends MESDurationExComboBox {

		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;

		/*
		 * Overwrite MESDurationExComboBox.setType.
		 */
		@Override
		public final void setType(Class<?> type) {
			// The requested type is ignored and the box always works on MESDuration. The method is
			// final so no subclass can change this.
			super.setType(MESDuration.class);
		}

		/*
		 * Overwrite MESDurationExComboBox.createDurationPopupPanel.
		 */
		@Override
		protected MESCellEditorPopupPanel createDurationPopupPanel(String title) {
			return new MESDurationPopupPanelWithHelp(title);
		}

		/*
		 * Overwrite AbstractMESExComboBox.createPopupPanelSupport
		 */
		@Override
		protected AbstractMESExComboBox.MESComboBoxPopupSupport createPopupPanelSupport(
				MESCellEditorPopupPanel forPopupPanel) {
			// This replaces the default popup support so the popup panel's help URL is used.
			return new AbstractMESExComboBoxWithHelp.MESComboBoxPopupSupportWithHelp(forPopupPanel);
		}

	}

}
