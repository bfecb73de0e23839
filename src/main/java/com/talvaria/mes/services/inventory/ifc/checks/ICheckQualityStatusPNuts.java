/*
 * Declares a quality-status check whose getter and setter for the minimal quality status each
 * return a Response rather than a plain value or nothing.
 */
package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.Response;

public interface ICheckQualityStatusPNuts extends IIdentificationCheckPNuts {

  /**
   * Unlike ICheckQualityStatus, the status comes wrapped in a Response rather than as a String.
   */
  public Response getMinimalQualityStatus();

  /**
   * Use com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_FULLY,
   * com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_PARTIALLY,
   * com.talvaria.mes.services.inventory.ifc.MesInventoryOCB.COMPLY_ALMOST
   *
   * @param aMinimalQualityStatus Minimal expeced quality status.
   */
  public Response setMinimalQualityStatus(String aMinimalQualityStatus);
}
