/*
 * Holds the inputs for weighing a whole pallet (container count, total net weight, container tare
 * and whether a split is required) on top of the order step input and equipment kept by the base
 * class. Setters return this object so calls can be chained. Once all values are set,
 * assertCorrectness runs checkValidity, which adds the pallet checks to the base class checks and
 * logs the reason before failing.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

public class PalletWeighingParameter extends AbstractWeighingParameter<PalletWeighingParameter>
{
  /**
   * Zero means not set, and checkValidity rejects it.
   */
  private long             numberOfContainersOnPallet;
  private MeasuredValue    totalPalletNetWeight;
  private MeasuredValue    tareOfContainersOnPallet;
  /**
   * Boxed, so "not set" shows as null, and checkValidity rejects that case.
   */
  private Boolean             splitRequired;

  /**
   * Leaves every pallet field at its default (0 or null), so checkValidity fails until each setter
   * has been called.
   */
  public PalletWeighingParameter(OrderStepInput osi, IRuntimeEntity equipment)
  {
    super(osi, equipment);
  }

  public long getNumberOfContainersOnPallet()
  {
    return numberOfContainersOnPallet;
  }

  public PalletWeighingParameter setNumberOfContainersOnPallet(long numberOfContainersOnPallet)
  {
    this.numberOfContainersOnPallet = numberOfContainersOnPallet;
    return this;
  }

  public MeasuredValue getTotalPalletNetWeight()
  {
    return totalPalletNetWeight;
  }

  public PalletWeighingParameter setTotalPalletNetWeight(MeasuredValue totalPalletNetWeight)
  {
    this.totalPalletNetWeight = totalPalletNetWeight;
    return this;
  }

  public MeasuredValue getTareOfContainersOnPallet()
  {
    return tareOfContainersOnPallet;
  }

  public PalletWeighingParameter setTareOfContainersOnPallet(MeasuredValue tareOfContainersOnPallet)
  {
    this.tareOfContainersOnPallet = tareOfContainersOnPallet;
    return this;
  }

  public boolean isSplitRequired()
  {
    return splitRequired;
  }

  /**
   * Takes a primitive, so after this call splitRequired can no longer be null.
   */
  public PalletWeighingParameter setSplitRequired(boolean splitRequired)
  {
    this.splitRequired = splitRequired;
    return this;
  }

  @Override
  public boolean checkValidity()
  {
    // Every pallet field must be set; the container count only has to be non-zero, so a negative
    // count still passes.
    if (super.checkValidity() &&
        (numberOfContainersOnPallet != 0) &&
        (totalPalletNetWeight != null) &&
        (tareOfContainersOnPallet != null) &&
        (splitRequired != null))
    {
      // Reached only once the base checks pass and all four pallet fields are set.
      if (checkWeighingConditionAndSplitRequired())
      {
        return true;
      }
      else
      {
        LOGGER.error("splitRequired is only allowed if weighing condition is underweigh (WeighingCondition=" + getWeighingCondition() + ").");
        return false;
      }
    }
    else
    {
      // Also reached when only the base class check fails, so every value logged here may look
      // set.
      LOGGER.error("Parameter not correct. One of the following parameter is not set: numberOfContainersOnPallet=" + numberOfContainersOnPallet + " totalPalletNetWeight=" + totalPalletNetWeight +
          " tareOfContainersOnPallet=" + tareOfContainersOnPallet + " splitRequired=" + splitRequired );
      return false;
    }
  }

  private boolean checkWeighingConditionAndSplitRequired()
  {
    if (splitRequired != null)
    {
      // splitRequired==true is only allowed for an underweigh
      if ( (splitRequired && getWeighingCondition() == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH) || (!splitRequired) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Fails fast on invalid parameters; checkValidity has already logged which value was wrong.
   */
  public void assertCorrectness()
  {
    if (!this.checkValidity())
    {
      // The log from checkValidity holds the detail; this message only says the object was
      // rejected.
      throw new IllegalArgumentException("PalletWeighingParameter object not correct.");
    }
  }
}
