/*
 * Gives the Response-returning counterpart of the flexible-attribute property's four methods.
 * setAttributes takes a raw Map, so key and value types are not checked at compile time.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import java.util.Map;

public abstract interface IMESFlexibleAttributeEquipmentPropertyPNuts extends IMESEquipmentPropertyPNuts
{
  public abstract com.datasweep.compatibility.client.Response getAttributeIdentifiers();
  
  public abstract com.datasweep.compatibility.client.Response getAttributes();
  
  public abstract com.datasweep.compatibility.client.Response initializeAttributes();
  
  public abstract com.datasweep.compatibility.client.Response setAttributes(Map attributes);
}
