/*
 * Offers a cockpit action that embeds the form for starting campaign weighing in the PEC cockpit,
 * under a localized title. Each time the action runs, it reads the form name from the MES
 * configuration by property id, passing along a built-in name and a description.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.event.ActionEvent;

/**
 * Action to start the campaign weighing in the form of campaign weighing.
 */
public class StartCampaignWeighingAction extends AbstractCockpitAction {

  private static final long serialVersionUID = -6656046086061511371L;
  private static final String DEFAULT_FORM_NAME = "ebr-StartCampaignWeighing";

  /**
   * Creates action
   */
  public StartCampaignWeighingAction() {
    super(I18NHelper.getUIMessage("campaignWeighingTask_Button"));
    putValue("Default", "Campaign Weighing");
  }

  @Override
  protected void onActionPerformed(IProductionExecutionClient aPECClient, ActionEvent aEvent) {
    String propertyId = "Form/executionStartCampaignWeighingForm";
    String propertyDescription = "Name of embedded form for starting campaign weighing in PEC cockpit.";

    String formTitle = I18NHelper.getUIMessage("EBRStartCampaignWeighing_Title");
    // The name is looked up on each run, not cached in the constructor.
    aPECClient.displayCockpitEmbeddedForm(
        MESConfiguration.getMESConfiguration().getString(propertyId, DEFAULT_FORM_NAME, propertyDescription),
        formTitle);
  }

}
