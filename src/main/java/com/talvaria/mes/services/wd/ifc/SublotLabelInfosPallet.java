/*
 * Holds the pallet values for a sublot label: the container's consecutive number, the number of
 * containers on the pallet and the pallet's total net weight. The fields are final and set only by
 * the constructor, and null values are accepted as given.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

public class SublotLabelInfosPallet {
  private final Long consecutiveContainerNumber;
  private final Long numberOfContainersOnPallet;
  private final IMeasuredValue totalPalletNetWeight;
  
  public SublotLabelInfosPallet(final Long consecutiveContainerNo, final Long numberOfContainersPallet, final IMeasuredValue totalPalletNet) {
    this.consecutiveContainerNumber = consecutiveContainerNo;
    this.numberOfContainersOnPallet = numberOfContainersPallet;
    this.totalPalletNetWeight = totalPalletNet;
  }

  public Long getConsecutiveContainerNumber() {
    return consecutiveContainerNumber;
  }

  public Long getNumberOfContainersOnPallet() {
    return numberOfContainersOnPallet;
  }

  public IMeasuredValue getTotalPalletNetWeight() {
    return totalPalletNetWeight;
  }
  
  
}
