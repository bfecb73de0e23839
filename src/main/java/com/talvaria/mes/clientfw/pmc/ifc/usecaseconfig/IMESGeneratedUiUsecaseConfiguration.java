/*
 * Declares get/set pairs for a UI use-case configuration record: a string ID, a privilege string,
 * a Long position and a Boolean administrative flag.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public abstract interface IMESGeneratedUiUsecaseConfiguration extends IMESATObject
{
  public abstract void setID(String value);

  public abstract String getID();

  /**
   * The XML value is held as a raw byte array, not a parsed document.
   */
  public abstract void setXML(byte[] value);

  public abstract byte[] getXML();

  public abstract void setPRIVILEGE(String value);

  public abstract String getPRIVILEGE();

  public abstract void setPOSITION(Long value);

  public abstract Long getPOSITION();

  public abstract void setISADMINISTRATIVE(Boolean value);

  public abstract Boolean getISADMINISTRATIVE();
}
