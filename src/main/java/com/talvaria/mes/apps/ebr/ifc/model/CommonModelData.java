package com.talvaria.mes.apps.ebr.ifc.model;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.cleaning.CleaningDemand;
import com.talvaria.mes.services.eqm.ifc.cleaning.IRoomCleaningRule;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This model contains all the model data common to all CampaignWeighingMaterialFastBeanModel.
 */
class CommonModelData
{
  /**
   * ctor.
   * 
   * @param thecurrentRoom the current room.
   * @param theLastBindings the last bindings of this room.
   * @param theAsyncCDGetter the asynchronous cleaning demand getter used by this model (can be
   *          <code>null</code> if the cleaning demand is to be retrieved synchronously.
   * @param theOrderStepCache the non-null cache of order steps keyed by their object keys.
   */
  CommonModelData(
      IMESRoomEquipment thecurrentRoom,
      GxPContextMap theLastBindings,
      AsynchronousCleaningDemandGetter theAsyncCDGetter,
      ConcurrentHashMap<Long, OrderStep> theOrderStepCache)
  {
    currentRoom = thecurrentRoom;
    lastBindings = theLastBindings;
    asyncCDGetter = theAsyncCDGetter;
    orderStepCache = theOrderStepCache;

    // Requires a non-null room. The room's configuration, sorted rules and forced demand are
    // derived once here and then shared by every row, rather than being recomputed per row.
    cleaningConfiguration = currentRoom.getCleaningConfiguration();
    roomCleaningRules =
        RoomCleaningRulesEvaluator.getSortedRoomCleaningRules(cleaningConfiguration);
    forcedCleaningDemand = RoomCleaningRulesEvaluator.getForcedCleaningDemand(currentRoom);
  }

  /**
   * Backs EMPTY_MODEL, the default for rows before a real model is set: no room, no async getter
   * and no order step cache.
   */
  private CommonModelData()
  {
    currentRoom = null;
    lastBindings = new GxPContextMap();
    asyncCDGetter = null;
    // With no cache, getOrderStep loads the order step from the server on every call.
    orderStepCache = null;

    // Empty configuration and rules plus NONE_CLEANING_DEMAND stand for a room without cleaning
    // setup.
    cleaningConfiguration = new HashMap<>();
    roomCleaningRules = new ArrayList<>();
    forcedCleaningDemand = CleaningDemand.NONE_CLEANING_DEMAND;
  }

  /** The room to be used for the weighing. */
  protected final IMESRoomEquipment currentRoom;

  /** The last bindings of the room. */
  protected final GxPContextMap lastBindings;

  /** The asynchronous cleaning demand getter used by this model (may be <code>null</code>). */
  protected final AsynchronousCleaningDemandGetter asyncCDGetter;

  /** The cache of order steps keyed by their object keys (<code>null</code> in the empty model). */
  protected final ConcurrentHashMap<Long, OrderStep> orderStepCache;

  /** The cleaning configuration of the room. */
  protected final Map<String, IMESChoiceElement> cleaningConfiguration;

  /** The cleaning rules specific to the room. */
  protected final List<IRoomCleaningRule> roomCleaningRules;

  /** The cleaning demand forced by the room configuration. */
  protected final IMESChoiceElement forcedCleaningDemand;

  /** The empty environment model. */
  static final CommonModelData EMPTY_MODEL = new CommonModelData();
}
