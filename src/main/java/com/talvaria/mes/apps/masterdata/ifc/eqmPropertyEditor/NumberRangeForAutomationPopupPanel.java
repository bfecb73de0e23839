/*
 * Popup panel that edits a numeric value plus a minimum and maximum for automation-linked
 * equipment properties, each with its own tag path line. The middle section adds the min and max
 * lines and the bottom section adds the unit of measure. Tag definitions on the property type with
 * ids "value", "low" and "high" decide which value fields become editable and which tag path lines
 * are enabled. Data moves through the base value accessors and the IValueMinMaxBean min/max
 * accessors, then the base class handles the shared fields.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edit range of numbers (minimum and maximum).
 */
public class NumberRangeForAutomationPopupPanel<T extends IEquipmentPropertyCommons,NumberType extends Number> extends AbstractNumberForAutomationPopupPanel<T,NumberType> {

	private static final long serialVersionUID = 1L;


    protected JLabel valueMinLabel;
    protected JLabel valueMaxLabel;
    protected JLabel tagPathMinimumLabel;
    protected JLabel tagPathMaximumLabel;
    protected JFormattedTextField valueMinField;
    protected JFormattedTextField valueMaxField;
    /**
     * Assigned in createMinMaxLines during createUI.
     */
    private TagPathField tagPathMinimumField;
    private TagPathField tagPathMaximumField;

   

    public NumberRangeForAutomationPopupPanel(T objectToEdit, String helpMsgId, boolean isCompletelyReadOnly) {
        super(objectToEdit, helpMsgId, isCompletelyReadOnly, "Dialog_DecimalRange_Automation");
        // createUI runs only after the base constructor returns, so the overridden section
        // builders fill this subclass's fields.
        createUI();
    }

    
    
    
    @Override
    protected void setTagFieldDescriptionsAndUI()
    {
        IEquipmentPropertyCommons eqmPropCommons = (IEquipmentPropertyCommons) getEditedObject();
    	configureCommonFields(eqmPropCommons);
        
        // Set value field editable = false
        valueField.setEditable(false);
        // All three value fields start read-only; only those with a matching tag definition are
        // made editable in the loop.
        valueMinField.setEditable(false);
        valueMaxField.setEditable(false);
    	
        List<TagDefinition> tagDefinitions = getTagDefinitions();

        // Despite its name this flag means editable: isCompletelyReadOnly() false gives readOnly
        // true, and the fields become editable.
        boolean readOnly = !isCompletelyReadOnly();
        // Each tag id is checked on its own; a type defining only "low" and "high" leaves
        // valueField read-only, and a null tag id makes equals throw NullPointerException.
        for(TagDefinition tagDefinition : tagDefinitions) {
        	
        	if(tagDefinition.getTagId().equals("value")){
                // Set value defaults
                setTagFieldDescription("value", this.tagPathValueField);
                valueField.setEditable(readOnly);
                configureValueField(valueField, getNumberValue(), readOnly);
                // Enable the tag path if connection to automation system is available
                if(EquipmentPropertyEditorUtil.belongsToEntity(eqmPropCommons))
                {
	                // The tag path line is enabled only when belongsToEntity holds for the edited
	                // property.
	                setAutomationFieldEnabled(tagPathValueLabel,tagPathValueField);
                }
        	}
        	
        	if(tagDefinition.getTagId().equals("low")){
                // Set value defaults
                setTagFieldDescription("low", this.tagPathMinimumField);
                valueMinField.setEditable(readOnly);
                configureValueField(valueMinField, getNumberValueMin(), readOnly);
                // Enable the tag path if connection to automation system is available
                if(EquipmentPropertyEditorUtil.belongsToEntity(eqmPropCommons))
                {
	                // Same belongsToEntity condition as for the value tag path.
	                setAutomationFieldEnabled(tagPathMinimumLabel,tagPathMinimumField);
                }
        	}
        	
        	if(tagDefinition.getTagId().equals("high")){
                // Set value defaults
                setTagFieldDescription("high", this.tagPathMaximumField);
                valueMaxField.setEditable(readOnly);
                configureValueField(valueMaxField, getNumberValueMax(), readOnly);
                // Enable the tag path if connection to automation system is available
                if(EquipmentPropertyEditorUtil.belongsToEntity(eqmPropCommons))
                {
	                // Same belongsToEntity condition as for the value tag path.
	                setAutomationFieldEnabled(tagPathMaximumLabel,tagPathMaximumField);
                }
        	}
        }
    }


    private List<TagDefinition> getTagDefinitions() {
        IEquipmentPropertyCommons eqmPropCommons = (IEquipmentPropertyCommons) getEditedObject();
        // Reads the list from the property's type on each call, so both setup and data transfer
        // see the current definitions.
        return eqmPropCommons.getEquipmentPropertyType().getTagDefinitions();
    }
    

    
    @Override
    protected int createUIMiddleSection(int yDefault) {
        int yPos = yDefault;
        // add a blank line between TOP and BOTTOM section
        yPos++;
        yPos = createMinMaxLines(yPos);
        return yPos;
    }
    
    @Override
    protected int createUIBottomSection(int yDefault) {
        int yPos = yDefault;
        yPos = addVSpace(yPos);
        // The unit of measure goes at column 0, then the base bottom section continues below it.
        yPos = createUnitOfMeasureField(yPos,0);
        yPos = super.createUIBottomSection(yPos);
        return yPos;
    }
    

    /**
     * Create the minimum and maximum lines, each with a label, a value field and a tag path line.
     */
    private int createMinMaxLines(int yDefault) {

        int yPos = yDefault;
        int xPos = 0;

        yPos = addVSpace(yPos);
        this.valueMinLabel = createLabel("CellEditor_Min_Label",true);
        // Post-increment places the label in column 0 and the field in column 1.
        GridBagConstraints constraints = createUIConstraints(xPos++,yPos);
        add(this.valueMinLabel, constraints);
        constraints = createUIConstraints(xPos++,yPos);
        valueMinField = createFloatNumberTextField("InputField_decimalValueMin");
        add(valueMinField, constraints);

        // Tag path for minimum
        this.tagPathMinimumLabel = createLabel("CellEditor_TagPath_Label");
        // The tag path line sits on the grid row directly below the minimum value.
        yPos++;
        this.tagPathMinimumField = createTagPathLine(yPos, "InputField_NumberMin_TagPath",4,false,this.tagPathMinimumLabel);

        yPos = addVSpace(yPos);

        // Resets to column 0 so the maximum row lines up under the minimum row.
        xPos = 0;
        this.valueMaxLabel = createLabel("CellEditor_Max_Label",true);
        constraints = createUIConstraints(xPos++,yPos);
        add(this.valueMaxLabel, constraints);
        constraints = createUIConstraints(xPos++,yPos);
        valueMaxField = createFloatNumberTextField("InputField_decimalValueMax");
        add(valueMaxField, constraints);

        // Tag path for maximum
        this.tagPathMaximumLabel = createLabel("CellEditor_TagPath_Label");
        yPos++;
        this.tagPathMaximumField = createTagPathLine(yPos, "InputField_NumberMax_TagPath",4,false,this.tagPathMaximumLabel);

        // Returns the row of the maximum tag path line.
        return yPos;
    }

    @Override
    protected void transferDataFromEditedObjectToUI() {
    	
        boolean readOnly = !isCompletelyReadOnly();
        
        List<TagDefinition> tagDefinitions = getTagDefinitions();
        // Each flag records whether the property type defines that tag id.
        boolean tagIdValueFound = false;
        boolean tagIdLowFound = false;
        boolean tagIdHighFound = false;
        for(TagDefinition tagDefinition : tagDefinitions) {
        	
        	if(tagDefinition.getTagId().equals("value")){
        		tagIdValueFound = true;
        	}
        	
        	if(tagDefinition.getTagId().equals("low")){
        		tagIdLowFound = true;
        	}
        		
        	if(tagDefinition.getTagId().equals("high")){
        		tagIdHighFound = true;
        	}
        
        		
        }
    	
        // A field is editable only when the panel is not completely read-only and its tag id
        // exists; with only "value" defined, min and max are filled but stay read-only.
        configureValueField(valueField, getNumberValue(), (readOnly && tagIdValueFound));
        configureValueField(valueMinField, getNumberValueMin(), (readOnly && tagIdLowFound));
        configureValueField(valueMaxField, getNumberValueMax(), (readOnly && tagIdHighFound));

        // Subclass fields are filled before the base class transfers its shared data.
        super.transferDataFromEditedObjectToUI();
    }

    @Override
    protected void setInitialFocusComponent() {
        // Focus goes to the first editable field of value, min and max; the base default applies
        // when none is editable.
        if(valueField.isEditable()) {
            setInitialFocusComponent(valueField);
        } else if(valueMinField.isEditable()) {
            setInitialFocusComponent(valueMinField);
        } else if(valueMaxField.isEditable()) {
            setInitialFocusComponent(valueMaxField);
        } else {
            super.setInitialFocusComponent();
        }
    }

    @Override
    protected void transferDataFromUIToEditedObject() {
    	
    	Number newNumberValue = getNumberValueFromField((JTextField)valueField);
        Number newNumberValueMin = getNumberValueFromField(this.valueMinField);
        Number newNumberValueMax = getNumberValueFromField(this.valueMaxField);
        // Casting to the type variable is unchecked under erasure, so a Number of another subtype
        // is stored as parsed.
        setNumberValue((NumberType)newNumberValue);
        setNumberValueMin((NumberType)newNumberValueMin);
        setNumberValueMax((NumberType)newNumberValueMax);

        super.transferDataFromUIToEditedObject();
    }
    
    @Override
    protected String getPropertyRequirementLogInfo(IEquipmentPropertyCommons currentEquipmentPropertyCommons) {
        // The cast requires a property requirement; e.g. value 5, min 1, max 10 ends the text with
        // a line break and "5, 1..10", and missing defaults print as "null".
        return "Property requirement '" + ((IMESEquipmentPropertyReq) currentEquipmentPropertyCommons).getIdentifier()
               + "' - Default values from property:" + StringConstants.LINE_BREAK + getDefaultValue() + ", "
               + getDefaultValueMin() + ".." + getDefaultValueMax();
    }

    /**
     * Read the number minimum value from the edited object.
     */
    protected final NumberType getNumberValueMin() {
        // The edited object must implement IValueMinMaxBean, otherwise ClassCastException.
        return (NumberType)((IValueMinMaxBean)getEditedObject()).getMinPropertyValue();
    }

    /**
     * Read the number maximum value from the edited object.
     */
    protected final NumberType getNumberValueMax() {
        return (NumberType)((IValueMinMaxBean)getEditedObject()).getMaxPropertyValue();
    }

    /**
     * Read the minimum default value from the underlying property.
     */
    protected final NumberType getDefaultValueMin() {
    	// Loads the property behind the requirement into eqProp; without one the default is null.
    	loadPropertyForPropertyRequirement();
        if (eqProp == null) {
            return null;
        }
        return (NumberType)eqProp.getMinPropertyValue();
    }

    /**
     * Read the maximum default value from the underlying property.
     */
    protected final NumberType getDefaultValueMax() {
    	// Same lookup as getDefaultValueMin, null when no property is found.
    	loadPropertyForPropertyRequirement();
        if (eqProp == null) {
            return null;
        }
        return (NumberType)eqProp.getMaxPropertyValue();
    }

    /**
     * Set the minimum value to the edited object.
     */
    protected final void setNumberValueMin(NumberType value) {
        ((IValueMinMaxBean)getEditedObject()).setMinPropertyValue(value);
    }

    /**
     * Set the maximum value to the edited object.
     */
    protected final void setNumberValueMax(NumberType value) {
        ((IValueMinMaxBean)getEditedObject()).setMaxPropertyValue(value);
    }

}
