/*
 * Declares an equipment property typed on Object whose attributes are held in a String-keyed map,
 * with a list of attribute identifiers and an initializer for that map.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import java.util.List;
import java.util.Map;

public abstract interface IMESFlexibleAttributeEquipmentProperty extends IMESEquipmentProperty<Object>
{
  public static final String PROP_NAME_FLEXIBLE_ATTRIBUTES = "flexibleAttributes";
  
  public abstract Map<String, Object> getAttributes();
  
  public abstract void setAttributes(Map<String, Object> attributes);
  
  public abstract void initializeAttributes();
  
  public abstract List<String> getAttributeIdentifiers();
}
