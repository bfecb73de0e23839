package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Exposes the rtPhase, view, model and message pack set in an executor plugin, typed by model M
 * and view V.
 */
public interface IExecutorPluginDelegate<M extends ListenableModel, V> {
  /**
   * 
   * @return the rtPhase as set in the executorPlugin
   */
  IMESRtPhase getRtPhase();

  /**
   * 
   * @return the view as set in the executorPlugin
   */
  V getView();

  /**
   * 
   * @return the model as set in the executorPlugin
   */
  M getModel();

  /**
   * 
   * @return the messagePack name from the executorPlugin
   */
  String getMessagePack();
}
