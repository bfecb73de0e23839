/*
 * Identification model for annulling prepared sublots: it binds to the sublot id field and also
 * records whether one sublot or all of them are annulled. The mode starts as Single, and
 * setAnnulMode rejects null, so exactly one of isAnnulModeSingle and isAnnulModeAll is true.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.shared.product.wd.IdentificationModel0610;

import javax.swing.JTextField;

public class AnnulSublotIdentificationModel0610
  extends IdentificationModel0610
{
  enum AnnulMode
  {
    Single,  All;
  }
  
  private AnnulMode annulMode = AnnulMode.Single;
  
  AnnulSublotIdentificationModel0610(JTextField pIdentifierField)
  {
    super(pIdentifierField, "ow_ManProdMat0610");
  }
  
  public boolean isAnnulModeSingle()
  {
    return annulMode == AnnulMode.Single;
  }
  
  public boolean isAnnulModeAll()
  {
    return annulMode == AnnulMode.All;
  }
  
  public void setAnnulMode(AnnulMode annulMode)
  {
    if (annulMode == null) {
      throw new IllegalArgumentException("annulMode must not be null.");
    }
    this.annulMode = annulMode;
  }
}
