/*
 * A button that checks the tag path in a TagPathField against the historian for one equipment
 * property and reports the outcome in a dialog. It is enabled only when
 * EquipmentPropertyEditorUtil reports that the property belongs to an entity. On a click, the
 * current path and the property's data type form a descriptor for the verification helper. A blank
 * result means success, and any other text is shown as the reason for failure.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;

public class VerifyHistorianPathButton extends JButton
{

	private static final long serialVersionUID = 1L;

	protected final IMESEquipmentProperty eqmProperty;
	protected TagPathField eqmTagPathProvider;
	
	public VerifyHistorianPathButton(final IMESEquipmentProperty equipmentProperty, TagPathField tagPathProvider)
	{
		super(MDTEditorMessages.getMessage("CellEditor_VerifyHistorianTag_Button"));
		setName("CellEditor_VerifyTags_Button");
		eqmProperty = equipmentProperty;
		eqmTagPathProvider = tagPathProvider;
		boolean isEnabled = EquipmentPropertyEditorUtil.belongsToEntity(equipmentProperty);
		setEnabled(isEnabled);
		addActionListener(new VerifyTagsAction());
	}	
	
	
	protected String verifyHistorianTagPath() throws SQLException
	{
		String tagPath = eqmTagPathProvider.getText();
		Long dataType = eqmProperty.getDataType();
		S88EquipmentAutomationVerificationHelper.HistorianTagDescriptor tagDescriptor = new S88EquipmentAutomationVerificationHelper.HistorianTagDescriptor(tagPath, dataType);
		String resultString = S88EquipmentAutomationVerificationHelper.verifyHistorianTag(eqmProperty, tagDescriptor);
		return resultString;
	}
	
	class VerifyTagsAction implements ActionListener
	{
		@Override
		public void actionPerformed(final ActionEvent actionEvent)
		{
			IMDTEditorDialogs dialogSupport = SingletonProviderMasterDataEditor.getDialogSupport();
			try
			{
				// The wait cursor is shown while the check runs and is restored when the
				// try-with-resources block closes, including when the check throws.
				try(AutoWaitCursor cursor = new AutoWaitCursor(VerifyHistorianPathButton.this))
				{
					String resultString = VerifyHistorianPathButton.this.verifyHistorianTagPath();

					// A null or whitespace-only result counts as success. Any other result is
					// inserted as the parameter of the localized failure message and shown as a
					// warning.
					if(StringUtils.isBlank(resultString))
					{
						dialogSupport.informationDialog(VerifyHistorianPathButton.this, "CellEditor_VerifyHistorianTag_SuccessMsg");
					}
					else
					{
						String msg = MDTEditorMessages.getMessage("CellEditor_VerifyHistorianTag_FailedMsg", new Object[]{ resultString });
						dialogSupport.warningDialogWithLocalizedMessage(VerifyHistorianPathButton.this, msg);
					}					
				}
			}
			catch (SQLException e)
			{
				dialogSupport.exceptionDialog(VerifyHistorianPathButton.this, "CellEditor_VerifyHistorianTag_ErrorMsg", e);
			}
		}		
	}
	

}
