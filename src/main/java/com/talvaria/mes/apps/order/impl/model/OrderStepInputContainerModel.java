package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;

/**
 * View model for an order step input/container.
 */
public class OrderStepInputContainerModel
    extends OrderStepInputModel {

  static {
    // The container view mapping is registered once, when this class is loaded, separately from
    // the parent model's mapping.
    registerUDASupport();
  }

  /**
   * Register view field UDA mapping.
   */
  public static void registerUDASupport() {
    UDAUtility.registerMappingForViewModelWithUDASupport(OrderStepInputContainerModel.class, OrderStepInput.class);
  }

  /**
   * Constructor.
   * @param osInput container order step input to encapsulate.
   */
  public OrderStepInputContainerModel(OrderStepInput osInput) {
    super(osInput);
  }

  /**
   * @return the containerUsage
   */
  public IMESChoiceElement getContainerUsage() {
    // Both getters read the order step input held by the parent model and may return whatever the
    // UDA holds, including null.
    return MESNamedUDAOrderStepInput.getContainerUsage(osi);
  }

  /**
   * @return the type of container
   */
  public IMESChoiceElement getContainerType() {
    return MESNamedUDAOrderStepInput.getContainerType(osi);
  }

}
