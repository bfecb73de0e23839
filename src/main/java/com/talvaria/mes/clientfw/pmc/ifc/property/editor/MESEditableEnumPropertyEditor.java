package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Component;
import java.beans.PropertyDescriptor;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom property editor for enumeration based on a Global List with free-text entry allowed.
 * 
 */
public class MESEditableEnumPropertyEditor
extends EnumPropertyEditor
{
    private static final Log LOGGER = LogFactory.getLog(MESEditableEnumPropertyEditor.class);
    
    /**
     * Caller can provide the name of the Global List to use (or it is found in the DD).
     */
    private String dsListName = null;
    
    /** Hack to access protected field in ancestor **/
    private final JComboBox innerComboBox;

	/** Default constructor ... Defaults to editable. */
    public MESEditableEnumPropertyEditor()
    {
        // The no-argument editor allows free text.
        this(true);
    }

    /** Constructor with explicit Global List name. */
    public MESEditableEnumPropertyEditor(String aDsListName, boolean isEditable)
    {
        this(isEditable);
        // Set after construction. It is read only when init asks for the list name.
        this.dsListName = aDsListName;
    }

    protected MESEditableEnumPropertyEditor(boolean isEditable) { // Called directly from dependent classes
    	super(isEditable);
        // Reads the superclass field named "combobox" by reflection. It must already be set by
        // super(isEditable), and renaming that field breaks this editor.
        this.innerComboBox = (JComboBox) ReflectionUtility.getFieldValue(this, "combobox");
    }

    
    /** Get the name of the list either by reflecting in DD or accept
     * the explicit name provided by the caller **/
    protected String getDsListName(PropertyDescriptor pd)
    {
        String theDSListName = null;

        // An explicit list name always wins over the data dictionary.
        if (null == this.dsListName) { // No caller-provided name ... reflect in DD
            theDSListName = MESListPropertyEditor.getDsListNameFromDD(pd);
        }
        else {
            theDSListName = this.dsListName;
        }

        return theDSListName;
    }
    
    /** Returns the items of the Global List found for the property descriptor.
     * @param pd Property descriptor.
     * @return The list items.
     */
    protected String[] getEnumeration(PropertyDescriptor pd)
    {
    	return DsListUtility.getListArray(getDsListName(pd));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void init(PropertyDescriptor pd)
    {
        String[] enum1 = this.getEnumeration(pd);

        if (null != enum1) {
			// Must be set before super.init, which builds the items from this descriptor
			// attribute. A null list leaves the descriptor unchanged.
			pd.setValue("enumerationValues", enum1);
		}
        super.init(pd);
    }
    

    /**
     * Returns the value from superclass or the entered value if 
     * "editable" is 'true' and the entered value is not in list of enumeration items.
     *
     * @return The value as text.
     */
    @Override
    public Object getValue() 
    {
    	String value = (String)super.getValue();    	
    	if (this.innerComboBox.isEditable()) {
    		String enteredValue = this.getEnteredTextValue();
    		// When the combo box is editable, typed text that matches no item text replaces the
    		// selected value.
    		if (!this.isValidItem(enteredValue)) {
    			value = enteredValue;			// Use text typed by user
    		}
    	}

    	// "-" and "" both count as no value and are returned as null.
    	if ("-".equals(value) || "".equals(value)) {
			value = null;
		}

    	return value;
    }

    /**
     * Sets a new value to the enumeration.
     *  
     * @param value The value to set.
     */
    @Override
    public void setValue(Object value)
    {        
    	super.setValue(value);			// Accept any type of value
    }

    /*
     * Sets the entered text into the superclass
     * @param text The text to enter.
     */
    public void setAsText(String text) 
    {
        // The text is passed on unchecked, so free text becomes the value.
        this.setValue(text);
    }

    /**
     * @return The selected text value.
     */
    public String getAsText() 
    {
        String value = (String)this.getValue();

        return value == null ? "" : value;
    }
    
    /**
     * Sets whether the enumeration values shall be editable manually.
     * 
     * @param editable Whether manual entry of an enumeration item shall be possible.
     */
    public void setEditable(boolean editable)
    {
        this.innerComboBox.setEditable(editable);
    }
    
    /**
     * Is the provided Object in the list of entries?
     *
     * @param value Value to compare with <tt>combobox</tt> items.
     * @return <tt>true</tt> if <tt>value</tt> is null or a combobox item.
     */
    protected boolean isValidValue(final Object value)
    {
        if (value == null) {
			// null always counts as a list value, so MESEnumPropertyEditor keeps the box
			// non-editable for it.
			return true;
		}

        Object item;
        int len = this.innerComboBox.getItemCount();

        for (int i = 0; i < len; i++) {
            item = this.innerComboBox.getItemAt(i);
            // Compares against each item's getValue() result, called reflectively, so every item
            // must have that method. isValidItem compares display text instead.
            if (value.equals(ReflectionUtility.callMethod(item, "getValue"))) {
				return true;
			}
        }

        return false;
    }


    /**
     * Is the provided string in the list of items?
     *
     * @param value Value to compare with <tt>combobox</tt> items.
     * @return <tt>true</tt> if <tt>value</tt> is a combobox item.
     */
    protected boolean isValidItem(final String value) {		// Searches innerComboBox for a matching item text
    	final int len = this.innerComboBox.getItemCount();
    	boolean bFound = false;
    	    	
    	for (int i = 0; i < len; i++) {
			// Matches on the item's display text, not its value.
			final String item = this.innerComboBox.getItemAt(i).toString();
			if (StringUtils.equals(value, item)) {
				bFound = true; 
				break;
			}
    	}

    	return bFound;
    }

    /**
     * Gets the value entered, even if not an item and so not returned by getValue()
     */
    private String getEnteredTextValue()
    {
    	final JTextField textField = getInnerTextField();
    	String text = textField.getText();
    	return text;
    }

    
    /**
     * Getter for the inner javax.swing.JTextField component of the combo box.
     *
     * @return The JTextField component.
     * @see javax.swing.JTextField
     */
    private JTextField getInnerTextField()
    {
        // Only direct children are searched. This is called only while the box is editable, when
        // its editor field is present.
        final Component[] components = innerComboBox.getComponents();
        for (final Component component : components)
        {
            if (component instanceof JTextField)
            {
                return (JTextField) component;
            }
        }

        LOGGER.warn("Text field of comboBox not found!");
        throw new MESRuntimeException("Text field of comboBox not found!");
    }
}
