/*
 * Edits a decimal equipment property in historian usage through a popup. The popup shows the
 * property type's engineering unit read-only and lets the user set the tag path. The popup panel
 * is an inner class tied to the editor instance, from which it takes the read-only style. Loading
 * copies the unit and the tag path into the UI before the superclass transfer runs; saving writes
 * only the tag path and then calls the superclass.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import javax.swing.CellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class
HistorianDecimalEquipmentPropertyCellEditor
extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IEquipmentPropertyCommons>
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * Prefixes the message ID, so "Title" is looked up as
	 * CellEditorEqmProperty_HistorianDecimal_Title, with args filled in.
	 */
	private static String getMessage(final String msgId, final Object... args)
	{
		return MDTEditorMessages.getMessage("CellEditorEqmProperty_HistorianDecimal_" + msgId, args);
	}

	public static void
	register()
	{
		IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor
			create()
			{
				return new HistorianDecimalEquipmentPropertyCellEditor();
			}
		};

		// Only the HISTORIAN usage of DecimalEquipmentPropertyType is registered here.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(factory, DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.HISTORIAN);
	}

	private class
	DecimalEquipmentPropertyPopupPanel
	extends AbstractEquipmentPropertyTypeForHistorianCellEditorPopupPanel
	implements IDestructible
	{

		private static final long	serialVersionUID	= 1L;

		/**
		 * Set back to null by destruct(); wasDestructed() treats a null value as destructed.
		 */
		private JComboBox			engineeringUoMComponent;

		public
		DecimalEquipmentPropertyPopupPanel(final IEquipmentPropertyCommons objectToEdit, final String helpMsgID, final String title)
		{
			super(objectToEdit, helpMsgID, HistorianDecimalEquipmentPropertyCellEditor.this.hasReadOnlyStyle());
			setTitle(title);
			createUI();
		}

		protected JComponent
		createEngineeringUoMComponent()
		{
			// Offers every unit of measure returned by UnitOfMeasureHelper.
			this.engineeringUoMComponent = createComboBox("engineeringUoMComponent", UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
			return this.engineeringUoMComponent;
		}

		@Override
		public void
		destruct()
		{
			// The guard makes repeated destruct calls do nothing.
			if (!wasDestructed())
			{
				this.engineeringUoMComponent = null;
			}
		}

		@Override
		protected void
		transferDataFromEditedObjectToUI()
		{
			final IMESEquipmentProperty eqmProperty = (IMESEquipmentProperty) getEditedObject();
			// The unit is read from the property type, not from the property itself.
			final UnitOfMeasure engineeringUoM = eqmProperty.getEquipmentPropertyType().getEngineeringUnit();
			this.engineeringUoMComponent.setSelectedItem(engineeringUoM);

			final String tagPath = eqmProperty.getTagPath();
			this.tagPathField.setText(tagPath);

			super.transferDataFromEditedObjectToUI();
		}

		/**
		 * Only the tag path is written, and an empty field is stored as null rather than as an
		 * empty string. The unit is never written back because its combo box is disabled.
		 */
		@Override
		protected void
		transferDataFromUIToEditedObject()
		{
			((IMESEquipmentProperty) getEditedObject())
			.setTagPath(StringUtils.isEmpty(this.tagPathField.getText()) ? null : this.tagPathField.getText());
			super.transferDataFromUIToEditedObject();
		}

		@Override
		public boolean
		wasDestructed()
		{
			return this.engineeringUoMComponent == null;
		}

		@Override
		protected int
		createEngineeringUoMLine(final int yPos)
		{
			add(createLabel("CellEditor_HistorianEngineeringUnit_Label"), 0, yPos);
			JComponent engUnitComp = createEngineeringUoMComponent();
			// Disabled because this panel edits properties, while the engineering unit belongs to
			// the type and is set by the type editor.
			engUnitComp.setEnabled(false);
			add(engUnitComp, createUIConstraints(1, yPos, 2));
			return yPos;
		}

	}

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IEquipmentPropertyCommons>
	createPopupPanel(final IEquipmentPropertyCommons objectToEdit)
	{
		// The title message takes the property type identifier as its argument.
		return new DecimalEquipmentPropertyPopupPanel(objectToEdit, getHelpMsgID(), getMessage("Title", getPropertyTypeIdentifier()));
	}

	@Override
	protected String
	getHelpNameDatatype()
	{
		return "Decimal_Historian";
	}

	@Override
	public boolean
	isEditorStyleSupported(final int editorStyle)
	{
		// Accepts every editor style.
		return true;
	}

}
