/*
 * Popup panel editing a single numeric value for automation-linked properties, with tag
 * verification support as its middle section. The top section appends a unit of measure after the
 * base content. The value's tag path line is enabled when it is built, and
 * setTagFieldDescriptionsAndUI enables it again when belongsToEntity holds. The transfer methods
 * copy the one number between edited object and value field before delegating to the base.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * Edit number value with verification.
 */
public class NumberWithVerificationForAutomationPopupPanel<T extends IEquipmentPropertyCommons,NumberType extends Number> extends AbstractNumberForAutomationPopupPanel<T,NumberType> {

	private static final long serialVersionUID = 1L;

   
    public NumberWithVerificationForAutomationPopupPanel(T objectToEdit, String helpMsgId, boolean isCompletelyReadOnly) {
        super(objectToEdit, helpMsgId, isCompletelyReadOnly,"Dialog_DecimalWithVerification");
        // createUI runs only after the base constructor has stored the object and read-only flag.
        createUI();
    }
    @Override
    protected void setTagFieldDescriptionsAndUI()
    {
    	configureCommonFields((IEquipmentPropertyCommons) getEditedObject());
        
        setTagFieldDescription("value", this.tagPathValueField);
        // True when the panel is not completely read-only, so the value field becomes editable.
        boolean readOnly = !isCompletelyReadOnly();
        
        configureValueField(valueField, getNumberValue(), readOnly);
        
        if(EquipmentPropertyEditorUtil.belongsToEntity((IEquipmentPropertyCommons) getEditedObject()))
        {
	        // Enable the tag path button if connection to automation system is available
	        setAutomationFieldEnabled(tagPathValueLabel,tagPathValueField);
        }
    }
    
    @Override
    protected int createUITopSection(int yDefault) {
        int newY = yDefault;
        newY = super.createUITopSection(newY);
        // The unit of measure goes at column 0 on the row returned by the base top section.
        newY = this.createUnitOfMeasureField(newY,0);
        return newY;
    }

    @Override
    protected int createTagPathLine(int yDefault){
    	int yPos = super.createTagPathLine(yDefault);
    	// Enabled as soon as the line is built, with no belongsToEntity check.
    	setAutomationFieldEnabled(tagPathValueLabel,tagPathValueField);
    	return yPos;
    }
    @Override
    protected int createUIMiddleSection(int yPos) {
        // The middle section holds only the tag verification controls.
        return addTagVerificationSupport(yPos);
    }
    
    
    @Override
    protected void transferDataFromEditedObjectToUI() {
    	
        // Set value defaults
    	
        boolean readOnly = !isCompletelyReadOnly();
        configureValueField(valueField, getNumberValue(), readOnly);
        super.transferDataFromEditedObjectToUI();
    }
    
    @Override
    protected void transferDataFromUIToEditedObject() {
        // The parsed number is passed on without a cast to NumberType; the base then copies its
        // own shared fields.
        setNumberValue(getNumberValueFromField((JTextField)valueField));
        super.transferDataFromUIToEditedObject();
    }

    
}
