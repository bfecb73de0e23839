/*
 * Edits string equipment properties of automation usage through a popup panel. The panel holds a
 * value text field next to the tag path row and the tag verification support it inherits. The
 * editor builds the panel on demand in createPopupPanel and passes in its help message ID and its
 * read-only style. The panel copies the property's string value into the field and writes it back
 * on transfer, storing an empty entry as null. register installs a factory for the automation
 * usage only.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.technical.StringEquipmentPropertyType;

import javax.swing.CellEditor;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * Cell editor for string equipment properties of automation usage.
 */
public class StringEquipmentPropertyForAutomationCellEditor extends
		AbstractEquipmentPropertyTypeCellEditorWithPopup<IEquipmentPropertyCommons> 
{

	private static final long serialVersionUID = 1L;
	
	@Override
	protected String getHelpNameDatatype()
	{
		return "String";
	}
	
	@Override
	public boolean isEditorStyleSupported(int editorStyle)
	{
		return true;
	}   
	
	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IEquipmentPropertyCommons> createPopupPanel(IEquipmentPropertyCommons objectToEdit)
	{
		String helpMsgID = getHelpMsgID();
		StringEquipmentPropertyPopupPanel popupPanel = new StringEquipmentPropertyPopupPanel(objectToEdit, helpMsgID);
		return popupPanel;
	}
	
	public static void register() 
	{
		IMESCellEditorFactory factory = new IMESCellEditorFactory() 
		{
			@Override
			public CellEditor create() 
			{
				return new StringEquipmentPropertyForAutomationCellEditor();   
			}       	
		};
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(factory, StringEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
	}
	
	
	
	private class StringEquipmentPropertyPopupPanel extends	AbstractEquipmentPropertyTypeForAutomationCellEditorPopupPanel<IEquipmentPropertyCommons, JTextComponent> implements IDestructible
	{

		private static final long serialVersionUID = 1L;

		public StringEquipmentPropertyPopupPanel(IEquipmentPropertyCommons objectToEdit, String helpMsgID)
		{
			// The read-only style is taken from the enclosing editor instance and handed to the
			// base constructor, and createUI runs only after that constructor returns.
			super(objectToEdit, helpMsgID, StringEquipmentPropertyForAutomationCellEditor.this.hasReadOnlyStyle());
			createUI();
		}
		
		@Override
		protected void setTagFieldDescriptionsAndUI() 
		{
			setTagFieldDescription("value", tagPathValueField);
		}		
		
		@Override
		protected String getPopupTitle()
		{
			Object[] params = new Object[]{ StringEquipmentPropertyForAutomationCellEditor.this.getPropertyTypeIdentifier() };
			String popupTitle = MDTEditorMessages.getMessage("CellEditorEqmProperty_String_Title",  params);
			return popupTitle;
		}
		
		@Override	
		protected int createUIMiddleSection(int yPos)
		{
			// The middle section of this popup contains only the tag verification controls. The
			// returned y position is where the following row starts.
			int nextYPos = addTagVerificationSupport(yPos);
			return nextYPos;
		}
		
		@Override
		protected int createTagPathLine(int yPos)
		{
			int nextYPos = super.createTagPathLine(yPos);
			// After the base class builds the tag path row, its label and field are passed to
			// setAutomationFieldEnabled.
			setAutomationFieldEnabled(tagPathValueLabel, tagPathValueField);
			return nextYPos;
		}
		
		@Override
		protected JTextComponent createValueField()
		{
			// The field is always enabled but editable only when the panel is not completely
			// read-only. A non-editable field gets the inactive background, so it looks locked
			// rather than disabled.
			JTextComponent valueField = createTextField("stringValue", 5, 255);
			valueField.setEnabled(true);
			valueField.setEditable(!isCompletelyReadOnly());
			if(!valueField.isEditable())
			{
				valueField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
			}
			// Swapping the document replaces the one that createTextField installed and caps the
			// input at 2000 characters.
			valueField.setDocument(new MaxLengthPlainDocument(2000));
			return valueField;
		}
		
		@Override
		protected void transferDataFromEditedObjectToUI()
		{
			IEquipmentPropertyCommons editedObject = getEditedObject();  
			valueField.setText(editedObject.getStringValue());
			super.transferDataFromEditedObjectToUI();
		}	
		
		@Override
		protected void transferDataFromUIToEditedObject()
		{
			IEquipmentPropertyCommons editedObject = getEditedObject(); 
			// An empty field is stored as null rather than as an empty string. A field that holds
			// only spaces is stored unchanged, because isEmpty does not trim.
			editedObject.setStringValue(StringUtils.isEmpty(valueField.getText()) ? null : valueField.getText());
			super.transferDataFromUIToEditedObject();
		}

		@Override
		public void destruct() 
		{
			// Setting valueField to null releases the field and also marks the panel as
			// destructed, since wasDestructed tests that same reference. A second call therefore
			// does nothing.
			if(!wasDestructed())
			{
				valueField = null;
			}
		}

		@Override
		public boolean wasDestructed() 
		{
			return (valueField == null);
		}

	}
}
