/*
 * In-memory store of active scheduled event-triggered operation instances, held in a concurrent
 * map under each instance's key. startup empties the map and refills it with the instances that
 * the event-triggered operation service reports as active; shutdown only empties it. store and
 * removal use the key directly, while lookups by runtime operation or by template scan every
 * stored value. removeAndDeleteScheduledInstances first drops the instances from the map and then
 * deletes each one through its own Delete call.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * repository for active scheduled eto instances
 */
public class InstanceRepository implements IInstanceRepository {

  private static final Log LOGGER = LogFactory.getLog(InstanceRepository.class);

  /**
   * Keyed by the scheduled instance's key, so storing a second instance with the same key replaces
   * the first; iterating over the values gives a weakly consistent view while other threads write.
   */
  private final ConcurrentMap<Long, IMESScheduledInstance> repository;

  public InstanceRepository() {
    repository = new ConcurrentHashMap<>();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#startup()
   */
  @Override
  public void startup() {
    LOGGER.trace("startup()");

    // Clearing first makes startup a full reload: entries left from an earlier run that are no
    // longer active do not survive it.
    clear();

    // fill instance repository with the active scheduled instances
    for (final IMESScheduledInstance scheduledInstance : getScheduledInstancesToResume()) {
      store(scheduledInstance);
    }
  }

  /**
   * Protected, so a subclass can override where the instances to resume come from.
   */
  protected List<IMESScheduledInstance> getScheduledInstancesToResume() {
    final IEventTriggeredOperationService eventTriggeredOperationService = ServiceFactory.getService(IEventTriggeredOperationService.class);
    return eventTriggeredOperationService.getAllActiveScheduledItems();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#shutdown()
   */
  @Override
  public void shutdown() {
    LOGGER.trace("shutdown()");

    clear();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#clear()
   */
  @Override
  public void clear() {
    repository.clear();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#store(com.talvaria.mes.services.eto.ifc.IMESScheduledInstance)
   */
  @Override
  public void store(final IMESScheduledInstance scheduledInstance) {
    // Null is rejected up front because both the key and the debug message need the instance.
    if (scheduledInstance == null) {
      throw new IllegalArgumentException("Scheduled ETO instance must not be null.");
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Store ETO instance " + scheduledInstance.getExtendedName()
          + " for " + S88ContextLogger.getOperationRtTemplateInfos(scheduledInstance.getOperationRtTemplate()));
    }
    // put overwrites an existing entry with the same key without any warning.
    repository.put(Long.valueOf(scheduledInstance.getKey()), scheduledInstance);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#getScheduledInstanceFor(com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation)
   */
  @Override
  public IMESScheduledInstance getScheduledInstanceFor(final IMESRtOperation instance) {
    // Matches on the runtime operation's key, not on object identity, scanning every stored value;
    // a null argument fails here with a NullPointerException, whereas isInstanceInRepository
    // throws IllegalArgumentException.
    final long key = instance.getKey();
    for (final IMESScheduledInstance scheduledInstance : repository.values()) {
      final IMESRtOperation rtOperation = scheduledInstance.getRtOperation();
      // Scheduled instances that have no runtime operation are skipped.
      if ((rtOperation != null) && (rtOperation.getKey() == key)) {
        return scheduledInstance;
      }
    }
    // Null means no stored instance is linked to this runtime operation.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#isInstanceInRepository(com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation)
   */
  @Override
  public boolean isInstanceInRepository(final IMESRtOperation instance) {
    if (instance == null) {
      throw new IllegalArgumentException("ETO instance must not be null.");
    }
    final long key = instance.getKey();
    for (final IMESScheduledInstance scheduledInstance : repository.values()) {
      final IMESRtOperation rtOperation = scheduledInstance.getRtOperation();
      if ((rtOperation != null) && (rtOperation.getKey() == key)) {
        return true;
      }
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#removeAndDeleteScheduledInstances(java.util.Collection)
   */
  @Override
  public void removeAndDeleteScheduledInstances(final Collection<IMESScheduledInstance> scheduledInstances) {
    for (final IMESScheduledInstance scheduledInstance : scheduledInstances) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Remove ETO instance " + scheduledInstance.getExtendedName()
            + " for " + S88ContextLogger.getOperationRtTemplateInfos(scheduledInstance.getOperationRtTemplate()));
      }
      // Removal is by key; an instance that is not in the map is ignored here but is still deleted
      // below.
      repository.remove(Long.valueOf(scheduledInstance.getKey()));
    }
    // Deletion starts only after every map entry is removed, so if one Delete fails, the instances
    // after it are already out of the map but not deleted.
    deleteScheduledInstances(scheduledInstances);
  }

  protected void deleteScheduledInstances(final Collection<IMESScheduledInstance> scheduledInstances) {
    try {
      for (final IMESScheduledInstance scheduledInstance : scheduledInstances) {
        // Delete is called with two null arguments and the default access privilege; the first
        // DatasweepException stops the loop and is rethrown wrapped in MESRuntimeException.
        scheduledInstance.Delete(null, null, PCContext.getDefaultAccessPrivilege());
      }
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Error when deleting scheduled instance", e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#getAllScheduledInstancesForRtTemplate(com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate)
   */
  @Override
  public List<IMESScheduledInstance> getAllScheduledInstancesForRtTemplate(final IMESOperationRtTemplate template) {
    if (template == null) {
      throw new IllegalArgumentException("ETO template must not be null.");
    }

    final List<IMESScheduledInstance> list = new ArrayList<>();

    for (final IMESScheduledInstance scheduledInstance : repository.values()) {
      // Matching uses the template's equals, and the list follows the map's iteration order, which
      // ConcurrentHashMap does not define.
      if (scheduledInstance.getOperationRtTemplate().equals(template)) {
        list.add(scheduledInstance);
      }
    }

    return list;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#hasInstancesForTemplate(com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate)
   */
  @Override
  public boolean hasInstancesForTemplate(final IMESOperationRtTemplate template) {
    if (template == null) {
      throw new IllegalArgumentException("ETO template must not be null.");
    }

    for (final IMESScheduledInstance scheduledInstance : repository.values()) {
      // Stops at the first match, whereas getAllScheduledInstancesForRtTemplate collects every
      // match.
      if (scheduledInstance.getOperationRtTemplate().equals(template)) {
        return true;
      }
    }

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#getAllStartedInstances()
   */
  @Override
  public Set<IMESRtOperation> getAllStartedInstances() {
    // The HashSet drops duplicates, so two scheduled instances whose runtime operations compare
    // equal contribute one entry.
    final Set<IMESRtOperation> set = new HashSet<>();

    for (final IMESScheduledInstance scheduledInstance : repository.values()) {
      final IMESRtOperation rtOperation = scheduledInstance.getRtOperation();
      if (rtOperation != null) {
        set.add(rtOperation);
      }
    }

    return set;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.impl.server.controller.IInstanceRepository#getAllScheduledInstances()
   */
  @Override
  public List<IMESScheduledInstance> getAllScheduledInstances() {
    // Returns a new list, so callers can change it without touching the repository, and later map
    // changes do not show up in it.
    return new ArrayList<>(repository.values());
  }

  @Override
  public String toString() {
    // Shows the hex hash code and then the map contents, for example
    // InstanceRepository@1f2a={7=...}.
    return String.format("InstanceRepository@%s=%s", Integer.toHexString(hashCode()), repository);
  }
}
