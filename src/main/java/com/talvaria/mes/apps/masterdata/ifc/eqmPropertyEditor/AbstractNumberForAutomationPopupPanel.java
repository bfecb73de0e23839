package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class offers the common implementation of default value UI editor for
 * automation equipment 
 */
public abstract class AbstractNumberForAutomationPopupPanel<T extends IEquipmentPropertyCommons, NumberType extends Number> extends AbstractEquipmentPropertyTypeForAutomationCellEditorPopupPanel<T, JFormattedTextField>
{
	private static final long serialVersionUID = 1L;

	/**
     * Vertical space between components.
     */
    protected static final int V_SPACE = 8;
    
    private static final Log LOGGER = LogFactory.getLog(AbstractNumberForAutomationPopupPanel.class);
    /**
     * Label of the UoM component.
     */
    protected JLabel unitOfMeasureLabel;

    /**
     * The UoM component.
     */
    protected JComboBox unitOfMeasureField;
    
    /**
     * Property behind the edited requirement, looked up lazily by
     * loadPropertyForPropertyRequirement. It stays null until a lookup finds one.
     */
    protected IMESEquipmentProperty eqProp = null;

    /**
     * Constructor
     * 
     * @param objectToEdit
     *            the object to be edited.
     */
    public AbstractNumberForAutomationPopupPanel(final T objectToEdit, final String helpMsgId, final boolean isCompletelyReadOnly, final String marathonName)
    {
        super(objectToEdit, helpMsgId, isCompletelyReadOnly);
        setName(marathonName);
    }

    /**
     * Creates a new <code>JFormattedTextField</code> for numbers.
     * 
     * @return the <code>JFormattedTextField</code>.
     */
    @Override
    protected JFormattedTextField createValueField()
    {
        return createFloatNumberTextField("InputField_decimalValue");
    }

    /**
     * Creates a vertical space cell in the layout.
     * 
     * @param yPos
     *            the zero-based row (y coordinate) in the GridBagLayout.
     * @return the next free row.
     */
    protected int addVSpace(final int yPos)
    {
        // add the space
        int y = yPos + 1;
        // The spacer takes the row after yPos, and the row after the spacer is returned. For
        // example, yPos 3 puts the spacer in row 4 and returns 5.
        add(createSpacerPanel(V_SPACE), 0, y);

        // return added rows
        return y + 1;
    }

    /**
     * Creates the unit of measure field, label, etc.
     * 
     * @param yPos
     *            the zero-based row (y coordinate) in the GridBagLayout.
     * @param xPos int
     *
     * @return the last occupied row.
     */
    protected int createUnitOfMeasureField(final int yPos, final int xPos)
    {
        int y = yPos;
        int x = xPos;

        unitOfMeasureLabel = createLabel("CellEditor_UoM_Label", true);
        // Label and combo share row yPos + 1, at columns xPos and xPos + 1, and that same row is
        // returned, unlike addVSpace. For example, yPos 2 and xPos 0 fill (0,3) and (1,3) and
        // return 3.
        GridBagConstraints constraint = createUIConstraints(x, ++y);
        add(unitOfMeasureLabel, constraint);

        unitOfMeasureField = createComboBox("Combobox_uom", UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
        ++x;
        constraint = createUIConstraints(x, y);
        add(unitOfMeasureField, constraint);
        
        return y;
        }

    /**
     * Provides the title of the popup panel.
     */
    @Override
    protected String getPopupTitle()
    {
        final IMESEquipmentPropertyType equipmentPropertyType = getEditedObject().getEquipmentPropertyType();

        return AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle(equipmentPropertyType.getLiveDateType(), equipmentPropertyType.getIdentifier());
    }

//<editor-fold defaultstate="collapsed" desc="NUMBER FUNCTIONS"> 

    @SuppressWarnings("unchecked")
    protected NumberType getNumberValueFromField(final JTextField numberField)
    {
    	Number value = null;
        final String valueStr = numberField.getText();
        if(!StringUtils.isEmpty(valueStr))
        {
        	 value = parseNumberValue(valueStr);
        }
        // Empty text gives null. The cast is unchecked, so a parsed value of another Number type
        // fails only where the caller uses it as NumberType.
        return (NumberType) value;
    }

    /**
     * Gets the number value (optional operation).
     *
     * @return the number value.
     */
    protected final NumberType getNumberValue()
    {
        // Requires the edited object to implement IValueMinMaxBean, otherwise a ClassCastException
        // is thrown.
        return (NumberType) ((IValueMinMaxBean) getEditedObject()).getPropertyValue();
    }

    /**
     * Sets the number value (optional operation).
     *
     * @param numberValue
     *            the number value.
     */
    protected void setNumberValue(final NumberType numberValue)
    {
        ((IValueMinMaxBean) getEditedObject()).setPropertyValue(numberValue);
    }
    
    protected NumberType getDefaultValue()
    {
    	// Returns null when the edited requirement has no property. The lookup needs the edited
    	// object to be an IMESEquipmentPropertyReq.
    	loadPropertyForPropertyRequirement();
    	if(eqProp == null)
    	{
    		return null;
    	}
    	return (NumberType) eqProp.getPropertyValue();
    }

    /**
     * Parses the given string into a number value.
     * 
     * @param objectValue
     *            the string to parse
     *            
     * @return the number value.
     */
    @SuppressWarnings("unchecked")
    private NumberType parseNumberValue(final String objectValue)
    {
    	NumberType parsedNumber = null;
    	try {
			// The format follows the live data type, so integer types parse with the integer
			// format. A ParseException becomes an unchecked MESRuntimeException.
			parsedNumber = (NumberType) BigDecimalUtilities.fromString(objectValue, getNumberFormat(), true);
		} catch (final ParseException e) {
			throw new MESRuntimeException(e);
		}
    	return parsedNumber;
    }

    /**
     * The number format used by all JFormattedTextFields.
     * 
     * @return the format.
     */
    private DecimalFormat getNumberFormat()
    {
        final IMESEquipmentPropertyType equipmentPropertyType = getEditedObject().getEquipmentPropertyType();
        // A missing live data type falls back to the decimal format.
        if ((equipmentPropertyType.getLiveDateType() != null) && EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(equipmentPropertyType.getLiveDateType()))
        {
            return BigDecimalUtilities.getIntegerFormat();
        }
        else
        {
            return BigDecimalUtilities.getDecimalFormat();
        }
    }

    /**
     * Creates a new <code>JFormattedTextField</code> for numbers.
     * 
     * @param name
     *            the name of the component.
     * 
     * @return the <code>JFormattedTextField</code>.
     */
    protected final JFormattedTextField createFloatNumberTextField(final String name)
    {
        // The format is chosen once, when the field is created; a later change of the live data
        // type does not reach an existing field.
        return createNumericField(name, null, 24, getNumberFormat(), true);
    }
//</editor-fold>

    /**
     * Configures and initializes the content of the editor with common fields.
     */
    protected void configureCommonFields(final IEquipmentPropertyCommons currentEquipmentPropertyCommons)
    {
    	this.logPropertyRequirement(currentEquipmentPropertyCommons);
    	
        // configure the uom field
    	unitOfMeasureField.setEnabled(false);
        final UnitOfMeasure uoM = currentEquipmentPropertyCommons.getEquipmentPropertyType().getEngineeringUnit();
        if (uoM != null)
        {
        	unitOfMeasureField.setSelectedItem(uoM);
        }
        else
        {
        	// Without an engineering unit the first entry is selected; with no units at all
        	// JComboBox throws IllegalArgumentException.
        	unitOfMeasureField.setSelectedIndex(0);
        }
        
    }
    
    protected void logPropertyRequirement(final IEquipmentPropertyCommons currentEquipmentPropertyCommons)
    {
    	// The requirement check comes first, so the cast only runs on requirements. Nothing is
    	// logged when no property is found.
    	if(EquipmentPropertyEditorUtil.belongsToRequirement(currentEquipmentPropertyCommons) &&
				null!= EquipmentPropertyEditorUtil.getPropertyForPropertyRequirement((IMESEquipmentPropertyReq)currentEquipmentPropertyCommons) && LOGGER.isInfoEnabled())
    	{
    		LOGGER.info(this.getPropertyRequirementLogInfo(currentEquipmentPropertyCommons));
    	}
    }
    
    protected String getPropertyRequirementLogInfo(final IEquipmentPropertyCommons currentEquipmentPropertyCommons)
    {
    	// The identifier comes from the argument, while the default value is looked up for the
    	// edited object.
    	return new StringBuilder().append("Property requirement '").append(((IMESEquipmentPropertyReq)currentEquipmentPropertyCommons).getIdentifier()).append(
    			"' - Default value from property:").append(StringConstants.LINE_BREAK).append(this.getDefaultValue()).toString();
    }
    
    protected void configureValueField(final JFormattedTextField aValueField, final NumberType numberValue, final Boolean enableEdit)
    {
    	// A null flag leaves the current editability unchanged.
    	if(enableEdit!=null)
    	{
    		aValueField.setEditable(enableEdit.booleanValue());
    	}
    	// A null value clears the field.
    	aValueField.setValue(numberValue);
    }
    
    protected void loadPropertyForPropertyRequirement()
    {
    	// Only a found property is cached; a null result is looked up again on every call.
    	if(eqProp==null)
    	{
    		eqProp = EquipmentPropertyEditorUtil.getPropertyForPropertyRequirement((IMESEquipmentPropertyReq)getEditedObject());
    	}
    }
}
