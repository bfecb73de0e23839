/*
 * Combines a caller-supplied text component that holds a tag path with an optional browse button,
 * laid out in one row along the line axis. The button opens a tag browser for the property's
 * parent equipment and writes the chosen path back into the text component. Editable state,
 * enabled state, background and text are forwarded to the wrapped text component, and editable and
 * enabled state also go to the button when there is one.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.s88equipment.ifc.automation.ui.TagBrowserDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

public class TagPathField extends javax.swing.JComponent
{

	private static final long serialVersionUID = 1L;
	private transient IMESEquipmentProperty eqmProperty;
	private JTextComponent tagField;
	private JButton browseButton;
	
	public TagPathField(IMESEquipmentProperty property, JTextComponent textComponent, boolean showTagBrowser)
	{
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));
		tagField = textComponent;
		eqmProperty = property;
		add(tagField);
		if(showTagBrowser)
		{
			browseButton = new JButton("...");
			// The button is 25 pixels wide and takes the text field's preferred height, so both
			// sit level in the row.
			browseButton.setSize(25, tagField.getPreferredSize().height);
			browseButton.setPreferredSize(new Dimension(25, tagField.getPreferredSize().height));
			browseButton.addActionListener(e->browseTags());
			add(javax.swing.Box.createHorizontalStrut(5));
			add(browseButton);
		}
	}
	
	
	
	private void browseTags()
	{
		// The live data type of the property's type is the default filter for the browser. A
		// TagDataDescriptor stored under the client property TagDataDescriptorProperty overrides
		// it, with its value widened to long.
		Long liveDateTypeAsValue = eqmProperty.getEquipmentPropertyType().getLiveDateTypeAsValue();
		
		//an optional TagDataDescriptor may be set as client property
		S88EquipmentAutomationVerificationHelper.TagDataDescriptor tagDataDescriptor = (S88EquipmentAutomationVerificationHelper.TagDataDescriptor) getClientProperty("TagDataDescriptorProperty");
		if (tagDataDescriptor != null)
		{
			liveDateTypeAsValue = (long) tagDataDescriptor.getLiveDataTypeValue();
		}
		
		IMESS88Equipment eqm = eqmProperty.getParentEquipment();
		
		// The dialog is parented to the frame of the editor instance that contains this component.
		MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
		TagBrowserDialog tagBrowserDialog = new TagBrowserDialog(editorInstance.getFrame(), eqm, liveDateTypeAsValue);
		boolean ok = tagBrowserDialog.showDialog();
		if(ok)
		{
			String selectedTagPath = tagBrowserDialog.getTagPath();
			// When the dialog is confirmed, a null or blank selection clears the field. When it is
			// cancelled, the field is left unchanged.
			if(!StringUtils.isBlank(selectedTagPath))
			{
				tagField.setText(selectedTagPath);
			}
			else
			{
				tagField.setText("");
			}
		}				
	}

	
	public void setEditable(boolean editable)
	{
		tagField.setEditable(editable);
		// browseButton is null when no tag browser was requested, so this method and setEnabled
		// both check it before use.
		if(browseButton != null)
		{
			browseButton.setEnabled(editable);
		}
	}
	

	
	@Override
	public void setBackground(Color bg)
	{
		// Only the wrapped text field is recolored; the background of this container itself is
		// never set.
		tagField.setBackground(bg);
	}

	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		tagField.setEnabled(enabled);
		if(browseButton != null)
		{
			browseButton.setEnabled(enabled);
		}
	}
	

	public String getText()
	{
		return tagField.getText();
	}
	

	public void setText(String text)
	{
		tagField.setText(text);
	}


}
