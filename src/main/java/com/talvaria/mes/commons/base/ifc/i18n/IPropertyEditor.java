package com.talvaria.mes.commons.base.ifc.i18n;

import java.beans.PropertyEditor;

/**
 * This interface is used for handling special property types for different
 * entity types and property names e.g. visualizing a property in a different
 * component orientation.
 * 
 * 
 */
public interface IPropertyEditor extends PropertyEditor {
}
