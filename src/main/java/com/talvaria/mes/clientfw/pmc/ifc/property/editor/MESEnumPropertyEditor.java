package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

/**
 * Custom property editor to edit an enum based on a Global List.
 */
public class MESEnumPropertyEditor extends MESEditableEnumPropertyEditor
{
    /** Default constructor.
     *  Note: Super call creates a NON-editable combo-box. ***/
	public MESEnumPropertyEditor()
	{
        super(false);
	}
    
    /** Constructor with explicit Global List name.
     *  Note: Super call creates a NON-editable combo-box. ***/
	public MESEnumPropertyEditor(String aDsListName)
	{
		super(aDsListName, false);
	}

	
    /***************
     * Makes the combo-box editable if the value is not one of its items, otherwise non-editable.
     **********/
    @Override
    public void setValue(Object value) {
    	// Editability is switched before the value is set, so a value outside the list can be
    	// shown as free text.
    	this.setEditable(!this.isValidValue(value));	// Allow free text if the value is not in the enum
        super.setValue(value);		// Accept any type of value
    }

}
