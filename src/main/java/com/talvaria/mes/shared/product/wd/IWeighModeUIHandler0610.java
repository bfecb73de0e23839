package com.talvaria.mes.shared.product.wd;

import javax.swing.JComponent;

/**
 * Controls the data exchange between Order Step / Phase and BatchRecord panel.
 *
 */
public interface IWeighModeUIHandler0610
{
  /* Data */

  /**
   * Creates the panel on display within the batch record.
   * 
   * @return JComponent
   */
  JComponent createInputPanel();

  /**
   * Syncs the UI data to the model.
   * <p>
   * The model might not be informed if no changes were done.
   */
  void syncUIDataToModel();

  /**
   * Writes the model data to the UI.
   */
  void syncModelDataToUI();

  /**
   * Changes the ui into a blocking mode if the model is in this mode, otherwise reverts this.
   */
  void blockInput();

  /* Focus */

  /**
   * This component will be requested for the focus.
   * 
   * @return JComponent
   */
  JComponent getDefaultFocusComponent();

}
