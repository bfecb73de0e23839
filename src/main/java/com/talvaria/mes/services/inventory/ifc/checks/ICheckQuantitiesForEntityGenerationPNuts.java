package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;

/**
 * Counterpart of ICheckQuantitiesForEntityGeneration in which each call yields a Response instead
 * of the plain value.
 */
public interface ICheckQuantitiesForEntityGenerationPNuts extends IIdentificationCheckPNuts {

  public Response getQuantityPerEntity();

  /**
   * The <code>MeasuredValue</code> passed to this method must be compatible with the
   * <code>UnitOfMeasure</code> of the checked <code>Sublot</code> inside the check-method.</p>
   *
   * @param aQuantityPerEntity Quantity per entity.
   */
  public Response setQuantityPerEntity(MeasuredValue aQuantityPerEntity);
}
