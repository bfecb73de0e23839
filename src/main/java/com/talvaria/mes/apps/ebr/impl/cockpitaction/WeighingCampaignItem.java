package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.ebr.ifc.model.CampaignWeighingMaterialFastBeanModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One material position of a weighing campaign, keyed by its order step input. Equality and hash
 * use only that key, so the mutable state and operation never affect identity.
 */
public class WeighingCampaignItem {

  /**
   * Logger for this class.
   */
  private static final Log LOGGER = LogFactory.getLog(WeighingCampaignItem.class);

  /** Key of the referenced order step input. */
  private final long orderStepInputKey;

  private final long orderStepKey;

  private final OrderStep orderStep;

  private final String partNumber;

  private final String orderNumber;

  private State state;

  private IMESRtOperation rtOperation;

  /**
   * Base constructor.
   * 
   * @param materialPosition model for table row.
   */
  public WeighingCampaignItem(final CampaignWeighingMaterialFastBeanModel materialPosition) {
    this.orderStepInputKey = materialPosition.getKey();
    this.orderStepKey = materialPosition.getOrderStepKey();
    this.partNumber = materialPosition.getPartNumber();
    this.orderNumber = materialPosition.getOrderNumber();
    this.orderStep = materialPosition.getOrderStep();

    this.state = State.NEW;
  }

  public long getOrderStepInputKey() {
    return this.orderStepInputKey;
  }

  public long getOrderStepKey() {
    return this.orderStepKey;
  }

  public OrderStep getOrderStep() {
    return this.orderStep;
  }

  public OrderStepInput getOrderStepInput() {
    // The input is looked up again from the order step on each call, so isIdentified reports the
    // input's current status.
    return getOrderStep().getOrderStepInput(getOrderStepInputKey());
  }

  public boolean isIdentified() {
    final IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(getOrderStepInput());
    return EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals(status);
  }

  public String getPartNumber() {
    return this.partNumber;
  }

  public String getOrderNumber() {
    return this.orderNumber;
  }

  public State getState() {
    return this.state;
  }

  public void setState(final State newState) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Change state: " + this + " - new state: " + newState);
    }

    this.state = newState;

    // Rule: a state at or after OS_STARTED needs an operation, so call setRtOperation before
    // moving to OS_STARTED or any later state.
    if (this.state.isEqualOrAfter(State.OS_STARTED) && getRtOperation() == null) {
      throw new MESRuntimeException("rtOperation must be set " + this);
    }
  }

  public IMESRtOperation getRtOperation() {
    return this.rtOperation;
  }

  public void setRtOperation(final IMESRtOperation rtOperation) {
    // The operation may only be replaced while the state is before OS_STARTED. Setting the same
    // value again, including null, is allowed in any state.
    if (ObjectUtils.notEqual(this.rtOperation, rtOperation) && this.state.isEqualOrAfter(State.OS_STARTED)) {
      throw new MESRuntimeException("rtOperation must not be changed in current state " + this);
    }

    this.rtOperation = rtOperation;
  }

  public boolean belongsTo(final OrderStep os) {
    // Compares keys, not object identity.
    return getOrderStepKey() == os.getKey();
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit key into an int. For example, key 0x1_00000002 gives 1 ^ 2 = 3.
    return (int) (this.orderStepInputKey ^ (this.orderStepInputKey >>> 32));
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;

    if (obj == null)
      return false;

    if (getClass() != obj.getClass())
      return false;

    final WeighingCampaignItem other = (WeighingCampaignItem) obj;
    return this.orderStepInputKey == other.orderStepInputKey;
  }

  @Override
  public String toString() {
    return "WCItem (osiKey=" + this.orderStepInputKey + ", state=" + this.state + ")";
  }

  /**
   * Create components from materialPositions.
   * 
   * @param materialPositions to create items from
   * @return Items to add to weighing campaign
   */
  public static List<WeighingCampaignItem> createItemsFromMaterialPositions(
      final List<CampaignWeighingMaterialFastBeanModel> materialPositions) {
    final List<WeighingCampaignItem> res = new ArrayList<>();

    // One item per position, in list order. Duplicates are kept, and an empty list gives an empty
    // result.
    for (final CampaignWeighingMaterialFastBeanModel materialPosition : materialPositions) {
      res.add(new WeighingCampaignItem(materialPosition));
    }

    return res;
  }

  /** Possible states of item, in their chronological order. */
  public enum State {
    /** Newly created (state 졊EW졊기n selection coordinator). */
    NEW,

    /** OS졊s is currently being executed of item졊s material position졊s order step. */
    OS_STARTING,

    /** OS졊s has started for the order step of the item졊s material position. */
    OS_STARTED,

    /**
     * State after a containerItem has been selected for this item.<br>
     * Available only if the item is part of a multi containerItem campaign.
     */
    SELECTED,

    /** Setting containerItem failed졗ue to wrong containerItem. */
    SELECTION_FAILURE;

    /** @return true if this state comes strictly before the other state */
    public boolean isBefore(final State other) {
      // All comparisons use declaration order, so reordering the constants changes every check,
      // including the OS_STARTED rule in setState.
      return ordinal() < other.ordinal();
    }

    /** @return true if this state is the other state or comes before it */
    public boolean isEqualOrBefore(final State other) {
      return ordinal() <= other.ordinal();
    }

    /** @return true if this state comes strictly after the other state */
    public boolean isAfter(final State other) {
      return ordinal() > other.ordinal();
    }

    /** @return true if this state is the other state or comes after it */
    public boolean isEqualOrAfter(final State other) {
      return ordinal() >= other.ordinal();
    }
  }

}
