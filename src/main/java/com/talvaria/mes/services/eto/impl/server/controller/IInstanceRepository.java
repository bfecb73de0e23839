package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * repository for active scheduled eto instances
 */
public interface IInstanceRepository {

  /**
   * The implementation clears the repository and reloads the active scheduled instances.
   */
  void startup();
  
  void shutdown();

  /** removes all items from the repository */
  void clear();

  /**
   * stores the specified scheduled instance
   * 
   * @param scheduledInstance
   */
  void store(final IMESScheduledInstance scheduledInstance);

  /** checks whether there is a scheduled instance for the given instance */
  boolean isInstanceInRepository(IMESRtOperation instance);

  /**
   * Removes the scheduled instances from the repository and calls {@link IMESScheduledInstance#Delete} on these instances.
   * 
   * @param scheduledInstances
   *          the non-<code>null</code> {@link Collection} of {@link IMESScheduledInstance}s that shall be removed and
   *          deleted
   */
  void removeAndDeleteScheduledInstances(Collection<IMESScheduledInstance> scheduledInstances);

  /** checks whether there is any instance for the given template */
  boolean hasInstancesForTemplate(IMESOperationRtTemplate template);

  /**
   * @param template
   * @return List of scheduled and started event triggered operation instances associated to the template
   */
  List<IMESScheduledInstance> getAllScheduledInstancesForRtTemplate(IMESOperationRtTemplate template);

  /**
   * @return the set of all started event triggered operation instances.
   */
  Set<IMESRtOperation> getAllStartedInstances();

  /**
   * Returns every stored scheduled instance, started or not.
   */
  List<IMESScheduledInstance> getAllScheduledInstances();

  /**
   * Finds the scheduled instance whose RtOperation has the same key as the given instance; null
   * when none matches.
   */
  IMESScheduledInstance getScheduledInstanceFor(IMESRtOperation instance);

}
