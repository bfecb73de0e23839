package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.MeasuredValue;

/**
 *
 * Check control object type that checks the primary quantity of a Sublot.</p>
 *
 */
public interface ICheckQuantitiesForEntityGeneration extends IIdentificationCheck {
  /**
   * Quantity each generated entity should hold. See the setter for the rule that it must match the
   * sublot's unit.
   */
  public MeasuredValue getQuantityPerEntity();

  /**
   * The <code>MeasuredValue</code> passed to this method must be compatible with the
   * <code>UnitOfMeasure</code> of the checked <code>Sublot</code> inside the check-method.</p>
   *
   * @param aQuantityPerEntity Quantity per entity.
   */
  public void setQuantityPerEntity(MeasuredValue aQuantityPerEntity);
}
