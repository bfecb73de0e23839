/*
 * Mutable holder for optional extra logbook details: free-text information, a user name and a
 * signature, each null until set.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public class AdditionalLogbookData
{
  private String information = null;
  private String userName = null;
  private IMESSignature signature = null;
  
  public String getInformation()
  {
    return this.information;
  }
  
  /**
   * Each setter returns this, so calls can be chained, for example new
   * AdditionalLogbookData().setInformation(text).setUserName(name).
   */
  public AdditionalLogbookData setInformation(String theInformation)
  {
    this.information = theInformation;
    return this;
  }
  
  public String getUserName()
  {
    return this.userName;
  }
  
  public AdditionalLogbookData setUserName(String theUserName)
  {
    this.userName = theUserName;
    return this;
  }
  
  public IMESSignature getSignature()
  {
    return this.signature;
  }
  
  public AdditionalLogbookData setSignature(IMESSignature theSignature)
  {
    this.signature = theSignature;
    return this;
  }
}
