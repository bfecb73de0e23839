/*
 * Serves as one row of a campaign weighing grid, with one ORDER_STEP_INPUT joined to its UDA row,
 * its part, the origin input of a split copy, the order step, the control recipe, the process
 * order item, the produced part and the batch. The annotations on the getters declare these
 * columns and joins, and the setters receive the loaded values. Derived values (position status,
 * remaining quantity, allocated batches, cleaning demand) are computed on first call and then
 * cached in fields. They load the order step through a shared cache and take the input from it.
 * Per-room data comes from setCommonDataModel and defaults to the empty model, which has no room,
 * no cache and no asynchronous cleaning demand getter.
 */
package com.talvaria.mes.apps.ebr.ifc.model;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableRowDedicatedModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

@Table(name = "ORDER_STEP_INPUT")
@ObjectType(type = OrderStepInput.class)
public class CampaignWeighingMaterialFastBeanModel extends GridTableRowDedicatedModel implements
    IKeyedFastBeanModel
{
  /**
   * Loaded lazily by getOSI from the order step, not read by the bean query; it stays null until
   * first needed.
   */
  private OrderStepInput osi;

  /**
   * Besides identifying the row, the key selects this input out of its order step in getOSI and
   * appears in toString.
   */
  private long key;

  @Id
  @Column(name = "osi_key")
  public long getKey()
  {
    return key;
  }

  public void setKey(final long value)
  {
    key = value;
  }

  public static final String TABLE_NAME_UDA_OSI = "UDA_OrderStepInput";

  /** OSI.number */
  private String osiNumber;

  @Column(name = "X_number_S")
  @JoinTable(name = TABLE_NAME_UDA_OSI)
  @JoinCondition(table = "ORDER_STEP_INPUT", column = "osi_key", joinColumn = "object_key", leftOuterJoin = false)
  public String getNumber()
  {
    return osiNumber;
  }

  public void setNumber(final String number)
  {
    osiNumber = number;
  }

  /** is split copy for NAMED_UDA.X_isSpitCopy_I */
  private boolean splitCopy;

  /**
   * Column name used as it stands; when set, status and remaining quantity are read from the
   * origin input instead of this one.
   */
  @Column(name = "X_isSpitCopy_I")
  @JoinTable(name = TABLE_NAME_UDA_OSI)
  public boolean isSplitCopy()
  {
    return splitCopy;
  }

  public void setSplitCopy(final boolean splitCopy)
  {
    this.splitCopy = splitCopy;
  }

  private String workCenterName;

  /**
   * Cache for getOSIPositionStatus; null means not yet computed, and once set it is never
   * recomputed, even if the work center name changes.
   */
  private String osiPositionStatus = null;

  /**
   * Resolved once at class initialization from the client's station, so every row compares against
   * the same name for the life of the class.
   */
  private static final String CURRENT_WORKCENTER_NAME = getCurrentWorkCenterName();

  static final String PROP_NAME_OSI_STATUS_VALUE = "statusValue";

  /**
   * Returns the name of the work center the OSI is assigned to if it differs from the current
   * one, otherwise the localized OSI position status.
   * 
   * @return the determined OSI Position Status
   */
  public String getOSIPositionStatus()
  {
    // Example: a row assigned to work center "WC2" while the station's is "WC1" shows "WC2"; a row
    // assigned to "WC1" or to no work center shows the localized position status instead.
    if (osiPositionStatus == null)
    {
      osiPositionStatus = getWorkCenterName();

      if (osiPositionStatus == null || CURRENT_WORKCENTER_NAME.equals(osiPositionStatus))
      {
        osiPositionStatus = getOSIPositionStatusValue().getLocalizedName();
      }
    }
    return osiPositionStatus;
  }

  private OSIPositionStatus getOSIPositionStatusValue()
  {
    // Split copies take their position status from the origin input; the fallback below runs only
    // when no explicit position status is found.
    OSIPositionStatus result = OSIPositionStatus.get(isSplitCopy() ? getOriginOSI() : getOSI());
    if (result != null)
    {
      return result;
    }
    else
    {
      // A split copy without an explicit position status always counts as in process.
      if (isSplitCopy())
      {
        return OSIPositionStatus.IN_PROCESS;
      }

      IMESChoiceElement theStatus = getStatusElement();

      // Identified or any finished input status means IN_PROCESS; every other status, including a
      // null choice element, falls through to NOT_STARTED.
      boolean isInProgressOrFinished =
          (EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals(theStatus))
              || (EnumOrderStepInputStatus.isFinishedStatus(theStatus));

      if (isInProgressOrFinished)
      {
        return OSIPositionStatus.IN_PROCESS;
      }

    }
    return OSIPositionStatus.NOT_STARTED;
  }

  private Long osiStatus;

  @Column(name = "X_status_I", alias = "osiStatus")
  @JoinTable(name = TABLE_NAME_UDA_OSI)
  public Long getStatusValue()
  {
    return osiStatus;
  }

  /**
   * Sets the OSI status value.
   * 
   * @param status The status.
   */
  public void setStatusValue(final Long status)
  {
    osiStatus = status;
  }

  public String getStatus()
  {
    final IMESChoiceElement choice = getStatusElement();
    return choice.getLocalizedMessage();
  }

  public IMESChoiceElement getStatusElement()
  {
    // Maps the raw UDA status number to its element in the "OrderStepInputStatus" choice list; not
    // cached, so each call looks it up again.
    return MESChoiceListHelper.getChoiceElement("OrderStepInputStatus",
        osiStatus);
  }

  private IMeasuredValue osiTotalIdentifiedQuantity;

  @Column(name = "X_totalIdentifiedQuantity_V")
  @JoinTable(name = TABLE_NAME_UDA_OSI)
  public IMeasuredValue getTotalIdentifiedQuantity()
  {
    return osiTotalIdentifiedQuantity;
  }

  public void setTotalIdentifiedQuantity(final IMeasuredValue totalIdentifiedQuantity)
  {
    osiTotalIdentifiedQuantity = totalIdentifiedQuantity;
  }

  public IMeasuredValue getRemainingQuantity()
  {
    OrderStepInput theOSI;
    // Split copies report the remaining quantity of their origin, loaded lazily through
    // originOSIKey.
    if (isSplitCopy())
    {
      theOSI = getOriginOSI();
    }
    else
    {
      theOSI = getOSI();
    }
    MeasuredValue remainingQuantity =
        MESNamedUDAOrderStepInput.getTotalRemainingQuantity(theOSI);

    // Falls back to the planned quantity when no total remaining quantity is stored; nothing is
    // cached, so each call reads the input again.
    if (remainingQuantity == null)
    {
      remainingQuantity = theOSI.getPlannedQuantity();
    }

    return remainingQuantity;
  }

  private Long orderStepKey;

  private String orderStepNumber;

  private Long orderStepType;

  private String orderStepStatus;

  private Long controlRecipeKey;

  private Long poiKey;

  private String poiNumber;

  private String orderStatus;

  private Long batchKey;

  private String batchName;

  private Long accessPrivilegeKey;

  private String osiPartNumber;

  private String osiPartDescription;

  private static final String ORIGINAL_OSI_ALIAS = "originalOSI";

  private static final String ORIGINAL_NAME_UDA_OSI_ALIAS = "UDAoriginalOSI";

  /**
   * Self-join of ORDER_STEP_INPUT as alias originalOSI: the split copy's X_originOSIName_S is
   * matched to the origin's osi_guid, restricted to the same order step. It is a left outer join,
   * so rows without an origin still load.
   */
  @Id
  @Column(name = "osi_key", alias = "originalOsiKey")
  @JoinTable(name = "ORDER_STEP_INPUT", alias = ORIGINAL_OSI_ALIAS)
  @JoinCondition(table = TABLE_NAME_UDA_OSI, leftOuterJoin = true, column = "X_originOSIName_S", joinColumn = "osi_guid", extendedCondition = " and originalOSI.order_step_key=ORDER_STEP_INPUT.order_step_key")
  public long getOriginOSIKey()
  {
    return originOSIKey;
  }

  public void setOriginOSIKey(final long value)
  {
    originOSIKey = value;
  }

  private IMeasuredValue originOsiTotalIdentifiedQuantity;

  /**
   * Reads the origin's UDA row through a second alias of the UDA table, so the origin's identified
   * quantity comes in the same query as the split copy's own.
   */
  @Column(name = "X_totalIdentifiedQuantity_V", alias = "totalIdentifiedQuantityOrigOSI")
  @JoinTable(name = TABLE_NAME_UDA_OSI, alias = ORIGINAL_NAME_UDA_OSI_ALIAS)
  @JoinCondition(table = ORIGINAL_OSI_ALIAS, leftOuterJoin = true, column = "osi_key", joinColumn = "object_key")
  public IMeasuredValue getTotalIdentifiedQuantityOfOriginOSI()
  {
    return originOsiTotalIdentifiedQuantity;
  }

  public void setTotalIdentifiedQuantityOfOriginOSI(final IMeasuredValue totalIdentifiedQuantity)
  {
    originOsiTotalIdentifiedQuantity = totalIdentifiedQuantity;
  }

  private static final String PART_OF_OSI_ALIAS = "osiPart";

  /**
   * The consumed part is joined as alias osiPart; getPartDescription names the same alias and so
   * reuses this join.
   */
  @Column(name = "part_number")
  @JoinTable(name = "PART", alias = PART_OF_OSI_ALIAS)
  @JoinCondition(table = "ORDER_STEP_INPUT", column = "part_key", joinColumn = "part_key", leftOuterJoin = false)
  public String getPartNumber()
  {
    return osiPartNumber;
  }

  public void setPartNumber(final String partNumber)
  {
    osiPartNumber = partNumber;
  }

  @Column(name = "description")
  @JoinTable(name = "PART", alias = PART_OF_OSI_ALIAS)
  public String getPartDescription()
  {
    return osiPartDescription;
  }

  /**
   * Example: part "P-1" with description "Powder" gives "P-1", a line break, then "Powder"; with a
   * null description only "P-1".
   */
  public String getMaterialInfo()
  {
    return getTwoLineInfo(getPartNumber(), getPartDescription());
  }

  public void setPartDescription(final String partDescription)
  {
    osiPartDescription = partDescription;
  }

  private static final String TABLE_NAME_UDA_ORDER_STEP = "UDA_OrderStep";

  private static final String PART_OF_ORDER_ALIAS = "poiPart";

  private String poiPartNumber;

  private String poiPartDescription;

  /**
   * Left outer join, so an input without a work center still loads with a null name, which
   * getOSIPositionStatus treats like the current work center.
   */
  @Column(name = "wc_name")
  @JoinTable(name = "WORK_CENTER")
  @JoinCondition(table = TABLE_NAME_UDA_OSI, column = "X_workCenter_51", joinColumn = "wc_key", leftOuterJoin = true)
  public String getWorkCenterName()
  {
    return workCenterName;
  }

  public void setWorkCenterName(final String workCenterName)
  {
    this.workCenterName = workCenterName;
  }

  /**
   * Starts the chain ORDER_STEP, CONTROL_RECIPE, PROCESS_ORDER_ITEM, UDA_ProcessOrderItem, BATCH;
   * each condition names the table joined before it.
   */
  @Column(name = "order_step_key", alias = "orderStepKey")
  @JoinTable(name = "ORDER_STEP")
  @JoinCondition(table = "ORDER_STEP_INPUT", column = "order_step_key", joinColumn = "order_step_key")
  public Long getOrderStepKey()
  {
    return orderStepKey;
  }

  public void setOrderStepKey(final Long osKey)
  {
    orderStepKey = osKey;
  }

  @Column(name = "X_number_S", alias = "orderstepNumber")
  @JoinTable(name = TABLE_NAME_UDA_ORDER_STEP)
  @JoinCondition(table = "ORDER_STEP", column = "order_step_key", joinColumn = "object_key", leftOuterJoin = false)
  public String getOrderStepNumber()
  {
    return orderStepNumber;
  }

  public void setOrderStepNumber(final String osNumber)
  {
    orderStepNumber = osNumber;
  }

  @Column(name = "X_type_I", alias = "orderStepType")
  @JoinTable(name = TABLE_NAME_UDA_ORDER_STEP)
  public Long getOrderStepType()
  {
    return orderStepType;
  }

  public IMESChoiceElement getOrderStepTypeChoice()
  {
    return MESChoiceListHelper.getChoiceElement("StepType", orderStepType);
  }

  public void setOrderStepType(final Long type)
  {
    orderStepType = type;
  }

  static final String PROP_NAME_ORDER_STEP_TYPE = "orderStepType";

  static final String PROP_NAME_ORDER_STEP_STATUS_VALUE = "orderStepStatusValue";

  /**
   * Not a column: the value is the state of the "orderStepStatus" state machine looked up by
   * order_step_key.
   */
  @JoinTable(name = "ORDER_STEP")
  @State(fsmName = "orderStepStatus", type = 114, keyName = "order_step_key", alias = "orderStepStatus")
  public String getOrderStepStatusValue()
  {
    return orderStepStatus;
  }

  public void setOrderStepStatusValue(final String status)
  {
    orderStepStatus = status;
  }

  @Column(name = "control_recipe_key", alias = "controlRecipeKey")
  @JoinTable(name = "CONTROL_RECIPE")
  @JoinCondition(table = "ORDER_STEP", column = "control_recipe_key", joinColumn = "control_recipe_key")
  public Long getControlRecipeKey()
  {
    return controlRecipeKey;
  }

  public void setControlRecipeKey(final Long controlRecipeKey)
  {
    this.controlRecipeKey = controlRecipeKey;
  }

  @Column(name = "order_item_key", alias = "processOrderItemKey")
  @JoinTable(name = "PROCESS_ORDER_ITEM")
  @JoinCondition(table = "CONTROL_RECIPE", column = "order_item_key", joinColumn = "order_item_key")
  public Long getProcessOrderItemKey()
  {
    return poiKey;
  }

  public void setProcessOrderItemKey(final Long orderItemKey)
  {
    poiKey = orderItemKey;
  }

  @Column(name = "order_item_name", alias = "orderNumber")
  @JoinTable(name = "PROCESS_ORDER_ITEM")
  public String getOrderNumber()
  {
    return poiNumber;
  }

  public void setOrderNumber(final String orderNumber)
  {
    poiNumber = orderNumber;
  }

  public String getOrderInfo()
  {
    return getTwoLineInfo(getOrderNumber(), getBatchName());
  }

  /**
   * Order status comes from the "orderStatus" state machine keyed by order_item_key, in the same
   * way as the order step status.
   */
  @JoinTable(name = "PROCESS_ORDER_ITEM")
  @State(fsmName = "orderStatus", type = 112, keyName = "order_item_key", alias = "orderStatus")
  public String getOrderStatusValue()
  {
    return orderStatus;
  }

  public void setOrderStatusValue(final String status)
  {
    orderStatus = status;
  }

  static final String PROP_NAME_ORDER_STATUS_VALUE = "orderStatusValue";

  static final String PROP_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT = "accessPrivilegeConfidentialObjectKey";

  /**
   * The produced part uses alias poiPart, joined on part_number rather than a key, so it can
   * coexist with the consumed part alias osiPart.
   */
  @Column(name = "part_number", alias = "producedPartNumber")
  @JoinTable(name = "PART", alias = PART_OF_ORDER_ALIAS)
  @JoinCondition(table = "PROCESS_ORDER_ITEM", column = "part_number", joinColumn = "part_number", leftOuterJoin = false)
  public String getOrderPartNumber()
  {
    return poiPartNumber;
  }

  public void setOrderPartNumber(final String partNumber)
  {
    poiPartNumber = partNumber;
  }

  @Column(name = "description", alias = "producedPartDescription")
  @JoinTable(name = "PART", alias = PART_OF_ORDER_ALIAS)
  public String getOrderPartDescription()
  {
    return poiPartDescription;
  }

  public void setOrderPartDescription(final String description)
  {
    poiPartDescription = description;
  }

  public String getOrderMaterialInfo()
  {
    return getTwoLineInfo(getOrderPartNumber(), getOrderPartDescription());
  }

  private static final String TABLE_NAME_UDA_POI = "UDA_ProcessOrderItem";

  private static final String COL_NAME_BATCHKEY = "X_batch_105";

  /**
   * Batch joins are left outer joins, so an order without a batch keeps its row with null batch
   * key and name, and getOrderInfo then shows only the order number.
   */
  @Column(name = COL_NAME_BATCHKEY, alias = "batchKey")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  @JoinCondition(table = "PROCESS_ORDER_ITEM", column = "order_item_key", joinColumn = "object_key", leftOuterJoin = true)
  public Long getBatchKey()
  {
    return batchKey;
  }

  public void setBatchKey(final Long batchKey)
  {
    this.batchKey = batchKey;
  }

  @Column(name = "batch_name")
  @JoinTable(name = "BATCH")
  @JoinCondition(table = TABLE_NAME_UDA_POI, column = COL_NAME_BATCHKEY, joinColumn = "batch_key", leftOuterJoin = true)
  public String getBatchName()
  {
    return batchName;
  }

  public void setBatchName(final String batchName)
  {
    this.batchName = batchName;
  }

  @Column(name = "X_accPrivConfidentialObject_98")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public Long getAccessPrivilegeConfidentialObjectKey()
  {
    return accessPrivilegeKey;
  }

  public void setAccessPrivilegeConfidentialObjectKey(final Long keyOfAccessPrivileConfidentialObject)
  {
    accessPrivilegeKey = keyOfAccessPrivileConfidentialObject;
  }

  @Override
  public String toString()
  {
    // Example: order step "0010", input "0020" and key 4711 give "0010 / 0020 (4711)".
    return orderStepNumber + " / " + osiNumber + " (" + key + ")";
  }

  private String getTwoLineInfo(final String line0, final String line1)
  {
    if (line1 == null)
    {
      return line0;
    }
    return line0 + DsListUtility.EOL + line1;
  }

  private OrderStepInput originOsi;

  private long originOSIKey;

  public OrderStep getOrderStep()
  {
    // The cache is shared across rows through the common data; in the empty model it is null and
    // every call loads from the server.
    ConcurrentHashMap<Long, OrderStep> orderStepCache = commonData.orderStepCache;

    OrderStep result =
        orderStepCache != null ? orderStepCache.get(orderStepKey) : null;
    if (result == null)
    {
      try
      {
        // Loads through the server-side order step manager; a DatasweepException becomes an
        // unchecked MESRuntimeException naming the key.
        result =
            (OrderStep) PCContext.getServerImpl().getOrderStepManager().getObject(
                orderStepKey);
      }
      catch (DatasweepException ex)
      {
        throw new MESRuntimeException("Order step with key '" + orderStepKey
            + "' not found in database.", ex);
      }
      if (orderStepCache != null)
      {
        // Stored so other rows of the same order step reuse this object instead of loading it
        // again.
        orderStepCache.put(orderStepKey, result);
      }
    }
    return result;
  }

  /**
   * Access to OSI though OrderStep, since we work with ServerImpl, it need to be retrieved through
   * OrderStep
   * 
   * @return OrderStepInput
   */
  OrderStepInput getOSI()
  {
    if (osi == null)
    {
      // The input is taken from its loaded order step by key rather than fetched on its own, so it
      // shares that order step's state.
      osi = getOrderStep().getOrderStepInput(key);
    }
    return osi;
  }

  private OrderStepInput getOriginOSI()
  {
    if (originOsi == null)
    {
      originOsi = getOrderStep().getOrderStepInput(originOSIKey);
    }
    return originOsi;
  }

  /**
   * Built once on first call and never reset, so later allocations do not appear in this row.
   */
  private String allocatedBatchesCache =
      null;

  public String getAllocatedBatches()
  {
    if (allocatedBatchesCache == null)
    {
      IMatMgmtSupportService matMgmtSupport =
          ServiceFactory.getService(IMatMgmtSupportService.class);
      // Each allocated batch contributes its name to a UI comma-separated list, in the order the
      // service returns them.
      Batch[] allocatedBatches =
          matMgmtSupport.getAllocatedBatchesForOrderStepInput(getOSI());
      List<String> allocatedBatchNames = new ArrayList<String>(allocatedBatches.length);
      for (Batch batch : allocatedBatches)
      {
        allocatedBatchNames.add(batch.getName());
      }
      allocatedBatchesCache = StringUtilsEx.buildCommaSeparatedListForUI(allocatedBatchNames);
    }
    return allocatedBatchesCache;
  }

  /** The cleaning demand cache (must always be written as result of a synchronized block) */
  private volatile IMESChoiceElement cleaningDemandCache =
      null;

  public IMESChoiceElement getCleaningDemand()
  {
    // The volatile field is read once into a local. With an asynchronous getter the first call
    // returns null and queues this row; the later computation fires a "cleaningDemand" change so
    // the grid can re-read it. Without one, the demand is computed on the caller's thread.
    IMESChoiceElement ret = cleaningDemandCache;
    if (ret == null)
    {
      if (commonData.asyncCDGetter != null)
      {
        commonData.asyncCDGetter.queueGetCleaningDemand(this);
      }
      else
      {
        ret = getCleaningDemandInternal();
      }
    }
    return ret;
  }

  /**
   * Synchronized so concurrent callers compute the demand at most once per row; the value before
   * computing is kept to decide below whether anything changed.
   */
  synchronized IMESChoiceElement getCleaningDemandInternal()
  {
    final IMESChoiceElement oldCleaningDemand = cleaningDemandCache;

    if (cleaningDemandCache == null)
    {
      IGxPContextMapService gxpContextMapService =
          ServiceFactory.getService(IGxPContextMapService.class);
      // The demand is evaluated for this input in campaign weighing mode against the room, its
      // sorted rules, forced demand, configuration and last bindings, all taken from the common
      // data.
      GxPContextMap gxpContextMap =
          gxpContextMapService.createGxPContextForOrderStepInput(getOSI(), MesWeighingMode.CampaignWeighing);
      cleaningDemandCache =
          RoomCleaningRulesEvaluator.calculateCleaningDemand(getCurrentRoom(),
              commonData.roomCleaningRules,
              commonData.forcedCleaningDemand,
              commonData.cleaningConfiguration,
              commonData.lastBindings,
              gxpContextMap);
    }

    // Fires only in asynchronous mode and only on change; a repeated call after caching has old
    // equal to new and fires nothing. invokeLater delivers the event on the Swing event thread.
    if (commonData.asyncCDGetter != null && !cleaningDemandCache.equals(oldCleaningDemand))
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          getPropertyChangeSupport().firePropertyChange("cleaningDemand",
              oldCleaningDemand,
              cleaningDemandCache);
        }
      });
    }
    return cleaningDemandCache;
  }

  private IMESRoomEquipment getCurrentRoom()
  {
    return commonData.currentRoom;
  }

  /**
   * Volatile and non-null by default, so a row used before setCommonDataModel runs with the empty
   * model and does not fail on a null reference.
   */
  private volatile CommonModelData commonData = CommonModelData.EMPTY_MODEL;

  /**
   * Replacing the common data does not clear values already cached in this row, such as cleaning
   * demand, input or allocated batches.
   */
  void setCommonDataModel(final CommonModelData value)
  {
    this.commonData = value;
  }

  /**
   * Only called by the static initializer; the placeholder texts stand in for the name when no
   * station or no work center is known.
   */
  private static String getCurrentWorkCenterName()
  {
    Station station = PCContext.getFunctions().getStation();
    if (station == null)
    {
      return "<unknown station>";
    }
    WorkCenter workCenter = station.getWorkCenter();
    if (workCenter == null)
    {
      return "<unknown work center>";
    }
    return workCenter.getName();
  }
}
