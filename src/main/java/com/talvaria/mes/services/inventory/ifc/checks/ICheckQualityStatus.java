package com.talvaria.mes.services.inventory.ifc.checks;

/**
 *
 * Check control object type that checks the quality status of a Sublot.</p>
 *
 */
public interface ICheckQualityStatus extends IIdentificationCheck {
  /**
   * Returns the minimal quality status the sublot is checked against, expected to be one of the
   * values listed on the setter.
   */
  public String getMinimalQualityStatus();
  
  /**
   * Use com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_FULLY,
   * com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_PARTIALLY,
   * com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_ALMOST
   *
   * @param aMinimalQualityStatus Minimal expeced quality status.
   */
  public void setMinimalQualityStatus(String aMinimalQualityStatus);
}
