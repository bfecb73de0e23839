package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.model.CampaignWeighingMaterialFastBeanModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.List;

/**
 * Interface to model campaign weighing.
 */
public interface IWeighingCampaign extends ObjectFactory.ISingleton {
  
  /** singleton */
  public static final IWeighingCampaign INSTANCE = ObjectFactory.getInstance().getSingletonInstance(IWeighingCampaign.class);

  /**
   * Refreshes the campaign weighing for the given materials.
   * @param allMaterialPositions Materials of the campaign weighing.
   * @return Stuff left for weighing with campaign.
   */
  public List<CampaignWeighingMaterialFastBeanModel> refresh(List<CampaignWeighingMaterialFastBeanModel> allMaterialPositions);
  
  /**
   * Update the data model with the selection that has been done from the user interface.
   * @param selection Contains changed selections.
   */
  public void updateWithSelection(List<CampaignWeighingMaterialFastBeanModel> selection);
}
