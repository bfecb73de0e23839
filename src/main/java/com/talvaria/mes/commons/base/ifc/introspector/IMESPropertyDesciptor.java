/*
 * Describes one bean property: its name, type, the bean class it belongs to, its data dictionary
 * element, choicelist, display name and whether it is hidden or editable, and reads its value from
 * a given object.
 */
package com.talvaria.mes.commons.base.ifc.introspector;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;

public interface IMESPropertyDesciptor extends Cloneable {

  public static final String BASIC_CATEGORY = "catBasic";

  public String getName();

  public DataDictionaryElement getDataDictionaryElement();

  public ExtendedPropertyDescriptor getPropertyDescriptor();

  public Class<?> getPropertyType();

  public Class<?> getBeanClass();

  public String getChoicelistName();

  public String getDisplayName();

  public Object getValue(Object pojo);

  public boolean isHidden();

  public boolean isEditable();

  /**
   * Redeclared with this interface as the return type, so callers get a descriptor without
   * casting, and the clone method is public.
   */
  IMESPropertyDesciptor clone();

}
