/*
 * Reads and maintains the sublots tied to an order step output and derives its batch, unit and
 * completion status. Produced sublots come from IProducedSublotInfoService and are reloaded one by
 * one by key. Prepared target sublots are kept as a named UDA list on the output and are stored by
 * saving the owning order step. The unit lookup depends on getBatchForOrderStepOutput, and
 * calculateAndSaveCompletionStatus wraps calculateCompletionStatus with a save and an optional
 * broadcast.
 */
package com.talvaria.mes.services.commons.impl.order;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.services.commons.ifc.messaging.CommonOSOPositionCompletedBroadcastSender;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrderStepOutputService implements IOrderStepOutputService {

  private static final Log LOGGER = LogFactory.getLog(OrderStepOutputService.class);

  public List<Sublot> getProducedSublotsRefreshed(final Collection<OrderStepOutput> listOfOSOs) {
    final List<Sublot> result = new ArrayList<>();
    for (final OrderStepOutput currentOSO : listOfOSOs) {
      // Both flags are true: replaced and logically deleted sublots are left out, while sublots
      // without an initial weight are kept.
      result.addAll(getProducedSublotsRefreshed(currentOSO, true, true));
    }
    return result;
  }

  public List<Sublot> getProducedInclConsumedSublotsRefreshed(final Collection<OrderStepOutput> listOfOSOs) {
    final List<Sublot> result = new ArrayList<>();
    for (final OrderStepOutput currentOSO : listOfOSOs) {
      // Unlike the method above, only replaced sublots are dropped; logically deleted ones stay in
      // the result.
      result.addAll(getProducedSublotsRefreshedForOso(currentOSO, true, false, true));
    }
    return result;

  }

  /**
   * Returns the list of produced {@link Sublot sublots} refreshed for an {@link OrderStepOutput OSO}.
   * 
   * @param orderStepOutput
   * @param notReplaced
   * @param notLogicallyDeleted
   * @param includeNullInitialWeightSublots
   * @return The list of produced {@link Sublot sublots}
   */
  private List<Sublot> getProducedSublotsRefreshedForOso(final OrderStepOutput orderStepOutput, final boolean notReplaced,
      final boolean notLogicallyDeleted, final boolean includeNullInitialWeightSublots) {

    // Checked before the service call, because getKey on a null output would fail with a less
    // clear error.
    assertOSONotNull(orderStepOutput);

    final List<Sublot> sublotList = new ArrayList<Sublot>();

    final IProducedSublotInfoService mfcService = ServiceFactory.getService(IProducedSublotInfoService.class);
    for (final IProducedSublotInfoFastBeanModel producedSublotInfo : mfcService.getProducedSublotInfos(orderStepOutput.getKey(),
        notReplaced, notLogicallyDeleted, includeNullInitialWeightSublots)) {
      // Each sublot is loaded separately by the key from the query, one lookup per row, so the
      // result keeps the query's sublot-name order.
      sublotList.add(PCContext.getFunctions().getSublotByKey(producedSublotInfo.getKey()));
    }
    return sublotList;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService#getProducedSublotsRefreshed(com.datasweep.
   * compatibility.client.OrderStepOutput, boolean, boolean)
   */
  public List<Sublot> getProducedSublotsRefreshed(final OrderStepOutput orderStepOutput, final boolean separatedFromOrder,
      final boolean includeNullInitialWeightSublots) {
    // separatedFromOrder feeds both exclusion flags, matching the three-argument overload of the
    // service.
    return getProducedSublotsRefreshedForOso(orderStepOutput, separatedFromOrder, separatedFromOrder,
        includeNullInitialWeightSublots);

  }

  @Transactional
  public void attachPreparedTargetSublotToOrderStepOutput(final OrderStepOutput orderStepOutput, final Sublot sublot) {
    final List<Sublot> storedPreparedSublots = MESNamedUDAOrderStepOutput.getPreparedSublots(orderStepOutput);
    // A null stored list means nothing has been prepared yet, so a fresh list is started; the
    // sublot is appended without checking whether it is already present.
    final List<Sublot> sublotsPreparedForOutput = storedPreparedSublots != null ? storedPreparedSublots
        : new ArrayList<Sublot>();
    sublotsPreparedForOutput.add(sublot);
    // The list is written back to the UDA and then the owning order step is saved, which is how
    // the change is stored.
    setPreparedSublotsAndSaveOrderStep(orderStepOutput, sublotsPreparedForOutput);
  }

  private void setPreparedSublotsAndSaveOrderStep(final OrderStepOutput orderStepOutput, final List<Sublot> preparedSublots) {
    MESNamedUDAOrderStepOutput.setPreparedSublots(orderStepOutput, preparedSublots);
    final OrderStep orderStep = orderStepOutput.getOrderStep();
    try {
      // Save failures are rethrown as the unchecked MESRuntimeException, so callers need no
      // checked handling.
      orderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (final DatasweepException ex) {
      throw new MESRuntimeException("Saving of orderstep failed", ex);
    }
  }

  public List<Sublot> getPreparedTargetSublotsForOrderStepOutput(final OrderStepOutput orderStepOutput) {
    final List<Sublot> preparedSubclots = MESNamedUDAOrderStepOutput.getPreparedSublots(orderStepOutput);
    if (preparedSubclots == null) {
      // Returns an empty list when nothing was stored; callers must not add to it, because
      // Collections.EMPTY_LIST rejects changes.
      return Collections.EMPTY_LIST;
    }

    // The sublots are refreshed in place, so the returned list is the one read from the UDA,
    // holding current sublot data; a single failed refresh aborts the call.
    refreshSublots(preparedSubclots);
    return preparedSubclots;
  }

  private void refreshSublots(final List<Sublot> sublots) {
    for (final Sublot sublot : sublots) {
      try {
        sublot.refresh();
      } catch (final DatasweepException ex) {
        throw new MESRuntimeException("Refresh of sublot failed", ex);
      }
    }
  }

  public Boolean isSublotPreparedForOrderStepOutput(final OrderStepOutput orderStepOutput, final Sublot sublot) {
    final List<Sublot> preparedSublots = getPreparedTargetSublotsForOrderStepOutput(orderStepOutput);
    // Matches by Sublot.equals, whereas the removal below matches by key.
    return preparedSublots.contains(sublot);
  }

  public void removePreparedTargetSublotFromOrderStepOutput(final OrderStepOutput orderStepOutput, final Sublot sublot) {
    final List<Sublot> sublotsPreparedForOutput = MESNamedUDAOrderStepOutput.getPreparedSublots(orderStepOutput);
    // Removes the first entry whose key equals the sublot's key; if none matches, the list is
    // saved back unchanged.
    removeSublotFromList(sublotsPreparedForOutput, sublot);
    setPreparedSublotsAndSaveOrderStep(orderStepOutput, sublotsPreparedForOutput);
  }

  private void removeSublotFromList(final List<Sublot> sublotsPreparedForOutput, final Sublot sublot) {
    for (final Sublot currentSublot : sublotsPreparedForOutput) {
      if (currentSublot.getKey() == sublot.getKey()) {
        // Returning right after remove ends the for-each loop before its iterator sees the changed
        // list, which would otherwise throw ConcurrentModificationException.
        sublotsPreparedForOutput.remove(currentSublot);
        return;
      }
    }
  }

  private void assertOSONotNull(final OrderStepOutput orderStepOutput) {
    if (orderStepOutput == null) {
      throw new IllegalArgumentException("OrderStepOutput must not be null");
    }
  }

  @Override
  public com.datasweep.compatibility.client.Batch getBatchForOrderStepOutput(final OrderStepOutput orderStepOutput) {
    final List<ProducedSublotInfo> producedSublotInfos = orderStepOutput.getProducedSublotInfoItems();
    // An output with no produced sublot info rows is treated as not yet used, and its batch is
    // taken from the prepared sublots instead.
    boolean firstTimeUseOSO = (producedSublotInfos == null || producedSublotInfos.isEmpty());

    if (firstTimeUseOSO) {
      final List<Sublot> preparedSublots = getPreparedTargetSublotsForOrderStepOutput(orderStepOutput);
      if (preparedSublots.isEmpty()) {
        // With no produced and no prepared sublots, no batch can be derived.
        return null;
      }
      // Only the first prepared sublot's batch is used.
      return preparedSublots.get(0).getBatch();
    } else {
      Batch result = producedSublotInfos.get(0).getBatch();
      // Counts visited entries so that the first entry, which supplied result, is not compared
      // with itself.
      int havingBatchOneInterValStringEntry = 0;
      for (final ProducedSublotInfo pSI : producedSublotInfos) {
        if ((havingBatchOneInterValStringEntry > 0) && (!result.equals(pSI.getBatch()))) {
          // Mixed batches are only logged; the first entry's batch is still returned.
          LOGGER.error("Found producedSublotInfo entries with different batches for OSO: " + orderStepOutput);
          break;
        }
        havingBatchOneInterValStringEntry++;
      }
      return result;
    }
  }

  public IUnitOfMeasure getUnitOfMeasureForOrderStepOutput(final OrderStepOutput orderStepOutput) {
    final MeasuredValue plannedQuantity = orderStepOutput.getPlannedQuantity();
    // The planned quantity's unit comes first; otherwise the produced batch's unit is used, and
    // when no batch exists, the part's unit.
    if (plannedQuantity != null) {
      return plannedQuantity.getUnitOfMeasure();
    }

    final IOrderStepOutputService orderStepOutputService = ServiceFactory.getService(IOrderStepOutputService.class);
    final Batch producedBatch = orderStepOutputService.getBatchForOrderStepOutput(orderStepOutput);
    return producedBatch != null ? MESNamedUDABatch.getUnitOfMeasure(producedBatch)
        : MESNamedUDAPart.getUnitOfMeasure(orderStepOutput.getPart());
  }

  public void calculateAndSaveCompletionStatus(final OrderStepOutput orderStepOutput, final boolean noQuantityModeActive,
      final IMeasuredValue sumOfQuantitiesOfAllActiveProducedSublots, final Limits limits,
      final boolean sendCommonOSOPositionCompletedBroadcast) {
    OSOPositionStatus totalPositionStatus = calculateCompletionStatus(orderStepOutput, noQuantityModeActive,
        sumOfQuantitiesOfAllActiveProducedSublots, limits);
    // The status is stored as its long value in the total position status UDA before the parent is
    // saved.
    MESNamedUDAOrderStepOutput.setTotalPositionStatus(orderStepOutput, totalPositionStatus.longValue());

    try {
      orderStepOutput.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (final DatasweepException ex) {
      throw new MESRuntimeException("Saving of OrderStep failed", ex);
    }
    if (sendCommonOSOPositionCompletedBroadcast) {
      // The broadcast is sent only when the caller sets sendCommonOSOPositionCompletedBroadcast,
      // and only after the save above has succeeded.
      new CommonOSOPositionCompletedBroadcastSender(orderStepOutput).sendAfterCommit();
    }
  }

  public OSOPositionStatus calculateCompletionStatus(final OrderStepOutput orderStepOutput, final boolean noQuantityModeActive,
      final IMeasuredValue sumOfQuantitiesOfAllActiveProducedSublots, final Limits limits) {
    OSOPositionStatus resultTotalPositionStatus;
    if (noQuantityModeActive) {
      // In no-quantity mode the limits and the sum are never read, so they may be null.
      resultTotalPositionStatus = OSOPositionStatus.COMPLETED_DONE;
    } else {
      IMeasuredValue lowerLimitForPositionCompletion = (IMeasuredValue) limits.getLower();
      IMeasuredValue upperLimitForPositionCompletion = (IMeasuredValue) limits.getUpper();
      try {
        // Boundaries count as in tolerance: with limits of 9.5 and 10.5 kg, a sum of 9 kg is
        // underweigh, 11 kg is overweigh, and 9.5, 10 or 10.5 kg is in tolerance.
        if (sumOfQuantitiesOfAllActiveProducedSublots.compareTo(lowerLimitForPositionCompletion) < 0) {
          resultTotalPositionStatus = OSOPositionStatus.COMPLETED_UNDERWEIGH;
        } else if (sumOfQuantitiesOfAllActiveProducedSublots.compareTo(upperLimitForPositionCompletion) > 0) {
          resultTotalPositionStatus = OSOPositionStatus.COMPLETED_OVERWEIGH;
        } else {
          resultTotalPositionStatus = OSOPositionStatus.COMPLETED_INTOLERANCE;
        }
      } catch (Exception e) {
        // Any exception from the two comparisons is wrapped as MESRuntimeException.
        throw new MESRuntimeException(e);
      }
    }
    return resultTotalPositionStatus;
  }

}
