/*
 * Swing panel combining a tag path text field with a "..." button that opens a tag browser dialog.
 * setValue loads the path, property and data type from the cell editor's context wrapper. The
 * button handler opens the dialog for the stored property's parent equipment and data type, and
 * getValue returns whatever the field holds. setValue must run before the button is pressed,
 * because the handler dereferences the stored property.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.s88equipment.ifc.automation.ui.TagBrowserDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class MESTagBrowserControl extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField tagPathField = new JTextField();
	private JButton button = new JButton("...");
	/**
	 * Marked transient, so it is skipped when the panel is serialized.
	 */
	private transient IMESEquipmentProperty eqmProperty;
    private Long dataType;
	
	public MESTagBrowserControl() {
		super();
		// Zero insets remove the padding around the button text, keeping it narrow beside the
		// field.
		button.setMargin(new Insets(0, 0, 0, 0));
		button.addActionListener(evt -> {
			
			if( evt.getSource() instanceof JButton){
				
				// Open the tag browser dialog
				IMESS88Equipment parentEquipment = eqmProperty.getParentEquipment();
				MESAbstractEditorInstance editorInstance =  MESAbstractEditorInstance.getEditorInstance(this);
				TagBrowserDialog dialog = new TagBrowserDialog(editorInstance.getFrame(), parentEquipment, dataType);

				// The field changes only when showDialog returns true; otherwise the previous text
				// stays.
				if(dialog.showDialog())
				{
					// Set the tag path
					String selectedTagPath = dialog.getTagPath();
					// A blank result (null, empty or whitespace) clears the field to an empty
					// string instead of storing it.
					if( !StringUtils.isBlank(selectedTagPath)){
						
						tagPathField.setText(selectedTagPath);
					}
					else
					{
						tagPathField.setText("");
					}
				}
			}
		});
		this.setLayout(new BorderLayout());
		this.add(tagPathField,BorderLayout.CENTER);
		this.add(button,BorderLayout.EAST);
		
	}

	public void setValue(MESTagBrowserCellEditor.TagBrowserEditorContextWrapper context) {
		tagPathField.setText(context.getTagPath());
		eqmProperty = context.getEqmProperty();
		dataType = context.getDataType();
	}

	public IMESEquipmentProperty getEquipmentProperty() {
		return eqmProperty;
	}
	
	public String getValue() {
		return tagPathField.getText();
	}

	public Long getDataType() {
		return dataType;
	}
		

}
