package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class EquipmentPropertyListPlugin {

  private final IExecutorPluginDelegate<EquipmentPropertyListModel, EquipmentPropertyListView> phaseExecutorDelegate;



  public EquipmentPropertyListPlugin(final IExecutorPluginDelegate<EquipmentPropertyListModel, EquipmentPropertyListView> theExecutorDelegate) {
    this.phaseExecutorDelegate = theExecutorDelegate;
  }

  public EquipmentPropertyListView getView() {
    return phaseExecutorDelegate.getView();
  }
  
  
  public EquipmentPropertyListModel getModel() {
    return phaseExecutorDelegate.getModel();
  }

  /**
   * Updates the property list for the root entity of the passed equipment and refreshes the view.
   * @param selectedEqm the selected equipment, may be null
   * @see #updateEquipmentPropertyList(IMESS88Equipment)
   */
  public void updateRootEquipmentPropertyList(final IMESS88Equipment selectedEqm) {
    // A null equipment is passed on as null.
    updateEquipmentPropertyList(selectedEqm != null ? selectedEqm.getRootEntity() : null);
  }
  
  /**
   * Updates the property list for the passed equipment and refreshes the view.
   * @param equipment to pass on to the model
   */
  public void updateEquipmentPropertyList(final IMESS88Equipment equipment) {
    // The model is reloaded before the view refreshes, so the grid shows the new list.
    getModel().createPropertyList(equipment);
    getView().refresh();
  }
}
