package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

/**
 * Interface to the cockpit adapter core for ETO (UI Logic)
 * 
 * 
 */

public interface ICockpitModelForETO extends IETOEventListener
{
  /**
   * Checks for :
   * - ETO unit procedure instances (for set up time)
   * - none started ETO operation instances
   * assigned to runtime activity sets of the given unit procedure (= cockpit item)
   * 
   * @param cockpitItem
   * @return <code>true</code> if the cockpit item has ETO instances that are not started.
   */
  boolean hasETOInstances(ICockpitItem cockpitItem);

  /**
   * Narrower than hasETOInstances: it only covers instances that have not been started.
   */
  boolean hasNotStartedETOInstances(ICockpitItem cockpitItem);

  /**
   * Returns the not-started ETO operation items whose existence hasNotStartedETOInstances reports.
   */
  List<IRtOperationCockpitItem> getNotStartedETOInstances(ICockpitItem cockpitItem);

  boolean isRtTemplateVisible(IMESOperationRtTemplate rtTemplate);

  boolean isPreNotificationETOInstanceVisible();

  /**
   * Pause and continue of a unit procedure each have their own ETO template update.
   */
  void updateETOTemplatesOnUnitProcedurePause(final IMESRtUnitProcedure rtUnitProcedure);

  void updateETOTemplatesOnUnitProcedureContinue(final IMESRtUnitProcedure rtUnitProcedure);

}
