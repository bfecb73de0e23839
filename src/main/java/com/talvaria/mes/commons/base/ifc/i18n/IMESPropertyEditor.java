package com.talvaria.mes.commons.base.ifc.i18n;

import com.datasweep.compatibility.client.DataDictionaryElement;

import java.beans.PropertyDescriptor;
import java.text.Format;

/**
 * This interface defines additional functions used by the MES framework.
 * 
 * 
 */
public interface IMESPropertyEditor extends IPropertyEditor {
    /**
     * This method converts the value object to a string representation by using
     * the localized wait string as defined in messages when the value is null
     * or this editor's property is reported as 'not available'.
     * 
     * @param value
     *            must be of type parseableClass defined in this IMESPropertyEditor
     * @param type
     *            of data used as format string
     * @param propertyDescriptor
     *            that defines the attribute whose value shall be converted
     * @return the string representation of the value.
     */
    String formatValue(final Object value, final String type, final PropertyDescriptor propertyDescriptor);
    
    /**
     * This method converts the value object to a string representation by using
     * the localized wait string if the value is null.
     * 
     * @param value
     *            must be of type parseableClass defined in this IMESPropertyEditor
     * @param type
     *            of data used as format string
     * @param def to be verified
     * @return the string representation of the value.
     */
    String formatValue(final Object value, final String type, final DataDictionaryElement def);
    
    /**
     * Returns the format string that has to be used for the given
     * PropertyDescriptor and type of data.
     * 
     * @param def
     *            on which the format is asked for
     * @param type
     *            of data used as format string
     * @return the format string
     */
    String getFormatString(final PropertyDescriptor def, final String type);
    
    /**
     * Returns parser-class for passed attribute and type of object that has to
     * be used to set object (type) from input coming from UI text box.
     * 
     * @param def
     *            attribute name on which the format is asked for
     * @param defaultType
     *            of data used as format string
     * @return parser-class for attribute
     */
    Format getFormat(final PropertyDescriptor def, final String defaultType);
}
