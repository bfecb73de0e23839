/*
 * Unpacks a GxPContextMap into one typed field per item class and serves the values back by item
 * class, either raw or resolved for display. The constructor walks the map's key set once and
 * routes each item class to a private setter; each setter raises a flag and refuses a second call
 * for the same class with an IllegalArgumentException. Order, batch, location and product part are
 * kept as objects, and the other classes as Long values. getObjectToDisplay turns those values
 * into objects through PCContext, the inventory service, choice lists, the station manager or the
 * AT object manager. The has flags record presence apart from the value, so hasObject still
 * reports an item that came in with a null value.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.inventory.ifc.IMFCService;

import java.text.MessageFormat;
import java.util.Set;

/**
 * This class is a container or helper class for the GxP context which emulates a java.util.Map but not allow to add any value or object
 * twice.
 */
public class GxPContextObjects
{
  /**
   * MessageFormat pattern; {0} becomes the fully qualified class name of the duplicated value, for
   * example java.lang.Long for a key.
   */
  private static final String DUP_OBJECTS = "Only one {0} allowed for setting or resetting of GxPContext";

  /**
   * Held as the order object itself, unlike the order step, which is held only by key.
   */
  private ProcessOrder processOrder = null;

  /**
   * Keys of order step, input, output, material part, sublot, room, station and device;
   * weighingType and weighingMode hold the Long values read with getLong.
   */
  private Long orderStepKey;
  private Long orderStepInputKey;
  private Long orderStepOutputKey;
  private Long materialKey;
  private Long weighingType;
  private Long weighingMode;
  /**
   * Batch, Location and Part are stored as the objects returned by getKeyed.
   */
  private Batch batch;
  private Long sublotKey;
  private Location location;
  private Long roomKey;
  private Part part;
  private Long stationKey;
  private Long deviceKey;

  /**
   * One flag per stored item, set when the item class appeared in the source map even if its value
   * was null, which lets hasObject tell an absent item from a null one.
   */
  private boolean hasProcessOrder = false;
  private boolean hasOrderStep = false;
  private boolean hasOrderStepInput = false;
  private boolean hasOrderStepOutput = false;
  private boolean hasBatch = false;
  private boolean hasLocation = false;
  private boolean hasRoomKey = false;
  private boolean hasPart = false;
  private boolean hasWeighingType = false;
  private boolean hasWeighingMode = false;
  private boolean hasMaterialKey = false;
  private boolean hasSublotKey = false;
  private boolean hasStationKey = false;
  private boolean hasDeviceKey = false;

  /**
   * Package-private; the only place the private setters are called.
   */
  GxPContextObjects(GxPContextMap gxPContextMap)
  {
    Set<GxPContextItemClass> keySet = gxPContextMap.keySet();
    // Iterates over an array copy of the key set; the visiting order has no effect because each
    // item class writes its own field.
    for (GxPContextItemClass itemClass : keySet.toArray(new GxPContextItemClass[] {}))
    {
      switch (itemClass)
      {
        case ProcessOrder:
          // ProcessOrder, Batch, Location and ProductPart are read with getKeyed and cast to their
          // types; every other class is read as a key, and the two weighing items as Long.
          setProcessOrder((ProcessOrder) gxPContextMap.getKeyed(itemClass));
          break;
        case OrderStep:
          setOrderStepKey(gxPContextMap.getKey(itemClass));
          break;
        case OrderStepInput:
          setOrderStepInputKey(gxPContextMap.getKey(itemClass));
          break;
        case OrderStepOutput:
          setOrderStepOutputKey(gxPContextMap.getKey(itemClass));
          break;
        case Batch:
          setBatch((Batch) gxPContextMap.getKeyed(itemClass));
          break;
        case Sublot:
          setSublotKey(gxPContextMap.getKey(itemClass));
          break;
        case Location:
          setLocation((Location) gxPContextMap.getKeyed(itemClass));
          break;
        case Room:
          setRoomKey(gxPContextMap.getKey(itemClass));
          break;
        case ProductPart:
          setPart((Part) gxPContextMap.getKeyed(itemClass));
          break;
        case MaterialPart:
          setMaterialKey(gxPContextMap.getKey(itemClass));
          break;
        case WeighingType:
          setWeighingType(gxPContextMap.getLong(itemClass));
          break;
        case WeighingMode:
          setWeighingMode(gxPContextMap.getLong(itemClass));
          break;
        case Station:
          setStationKey(gxPContextMap.getKey(itemClass));
          break;
        case Device:
          setDeviceKey(gxPContextMap.getKey(itemClass));
          break;
        default:
          // A GxPContextItemClass constant with no case lands here; a new constant needs a case in
          // this switch and in hasObject, getObject and getObjectToDisplay, which end in the same
          // default.
          throw new IllegalArgumentException("Missing switch: " + itemClass);
      }
    }
  }

  /**
   * Throws an IllegalArgumentException for duplicate object put in context.
   * 
   * @param object the object that was set twice
   */
  private void throwDuplicateSetException(Object object)
  {
    // Builds the message from the value's runtime class, not from the item class name.
    throw new IllegalArgumentException(MessageFormat.format(DUP_OBJECTS, object.getClass().getName()));
  }

  ProcessOrder getProcessOrder()
  {
    return processOrder;
  }

  /**
   * Every setter below follows this pattern: check the flag, throw if it is already set, then set
   * flag and value; because the check runs before the assignment, a rejected value leaves the
   * first one in place.
   */
  private void setProcessOrder(ProcessOrder processOrder)
  {
    if (hasProcessOrder)
      throwDuplicateSetException(processOrder);
    hasProcessOrder = true;
    this.processOrder = processOrder;
  }

  Long getOrderStepKey()
  {
    return orderStepKey;
  }

  private void setOrderStepKey(Long orderStep)
  {
    if (hasOrderStep)
    {
      throwDuplicateSetException(orderStep);
    }
    hasOrderStep = true;
    this.orderStepKey = orderStep;
  }

  Long getOrderStepInputKey()
  {
    return orderStepInputKey;
  }

  private void setOrderStepInputKey(Long orderStepInputKey)
  {
    if (hasOrderStepInput)
      throwDuplicateSetException(orderStepInputKey);
    hasOrderStepInput = true;
    this.orderStepInputKey = orderStepInputKey;
  }

  Long getOrderStepOutputKey()
  {
    return orderStepOutputKey;
  }

  private void setOrderStepOutputKey(Long orderStepOutputKey)
  {
    if (hasOrderStepOutput)
      throwDuplicateSetException(orderStepOutputKey);
    hasOrderStepOutput = true;
    this.orderStepOutputKey = orderStepOutputKey;
  }

  Batch getBatch()
  {
    return batch;
  }

  private void setBatch(Batch batch)
  {
    if (hasBatch)
      throwDuplicateSetException(batch);
    hasBatch = true;
    this.batch = batch;
  }

  Long getSublotKey()
  {
    return sublotKey;
  }

  private void setSublotKey(Long sublotKey)
  {
    if (hasSublotKey)
      throwDuplicateSetException(sublotKey);
    hasSublotKey = true;
    this.sublotKey = sublotKey;
  }

  Location getLocation()
  {
    return location;
  }

  private void setLocation(Location location)
  {
    if (hasLocation)
      throwDuplicateSetException(location);
    hasLocation = true;
    this.location = location;
  }

  Long getRoomKey()
  {
    return roomKey;
  }

  private void setRoomKey(Long roomKey)
  {
    if (hasRoomKey)
      throwDuplicateSetException(roomKey);
    hasRoomKey = true;
    this.roomKey = roomKey;
  }

  Part getPart()
  {
    return part;
  }

  private void setPart(Part part)
  {
    if (hasPart)
      throwDuplicateSetException(part);
    hasPart = true;
    this.part = part;
  }

  Long getStationKey()
  {
    return stationKey;
  }

  private void setStationKey(Long stationKey)
  {
    if (hasStationKey)
      throwDuplicateSetException(stationKey);
    hasStationKey = true;
    this.stationKey = stationKey;
  }

  Long getDeviceKey()
  {
    return deviceKey;
  }

  private void setDeviceKey(Long deviceKey)
  {
    if (hasDeviceKey)
      throwDuplicateSetException(deviceKey);
    hasDeviceKey = true;
    this.deviceKey = deviceKey;
  }

  boolean hasProcessOrder()
  {
    return hasProcessOrder;
  }

  boolean hasOrderStep()
  {
    return hasOrderStep;
  }

  boolean hasOrderStepInput()
  {
    return hasOrderStepInput;
  }

  boolean hasOrderStepOutput()
  {
    return hasOrderStepOutput;
  }

  boolean hasBatch()
  {
    return hasBatch;
  }

  boolean hasSublotKey()
  {
    return hasSublotKey;
  }

  boolean hasLocation()
  {
    return hasLocation;
  }

  boolean hasRoomKey()
  {
    return hasRoomKey;
  }

  boolean hasPart()
  {
    return hasPart;
  }

  boolean hasWeighingType()
  {
    return hasWeighingType;
  }

  boolean hasWeighingMode()
  {
    return hasWeighingMode;
  }

  boolean hasMaterialKey()
  {
    return hasMaterialKey;
  }

  boolean hasStationKey()
  {
    return hasStationKey;
  }

  boolean hasDeviceKey()
  {
    return hasDeviceKey;
  }

  /**
   * Reports presence from the flags only; for example, an item class that was in the source map
   * with a null value gives true here while getObject returns null.
   */
  public boolean hasObject(GxPContextItemClass itemClass)
  {
    boolean result;
    switch (itemClass)
    {
      case ProcessOrder:
        result = hasProcessOrder();
        break;
      case OrderStep:
        result = hasOrderStep();
        break;
      case OrderStepInput:
        result = hasOrderStepInput();
        break;
      case OrderStepOutput:
        result = hasOrderStepOutput();
        break;
      case Batch:
        result = hasBatch();
        break;
      case Sublot:
        result = hasSublotKey();
        break;
      case Location:
        result = hasLocation();
        break;
      case Room:
        result = hasRoomKey();
        break;
      case ProductPart:
        result = hasPart();
        break;
      case MaterialPart:
        result = hasMaterialKey();
        break;
      case WeighingType:
        result = hasWeighingType();
        break;
      case WeighingMode:
        result = hasWeighingMode();
        break;
      case Station:
        result = hasStationKey();
        break;
      case Device:
        result = hasDeviceKey();
        break;
      default:
        throw new IllegalArgumentException("Missing switch: " + itemClass);
    }
    return result;
  }

  /**
   * Returns the stored object or key for the given item class.
   * 
   * @param itemClass the item class
   * @return the stored object or key
   */
  public Object getObject(GxPContextItemClass itemClass)
  {
    // Returns the stored value as is: the object for ProcessOrder, Batch, Location and
    // ProductPart, a Long for every other class, and null both for an absent item and for one
    // present with null.
    Object result;
    switch (itemClass)
    {
      case ProcessOrder:
        result = getProcessOrder();
        break;
      case OrderStep:
        result = getOrderStepKey();
        break;
      case OrderStepInput:
        result = getOrderStepInputKey();
        break;
      case OrderStepOutput:
        result = getOrderStepOutputKey();
        break;
      case Batch:
        result = getBatch();
        break;
      case Sublot:
        result = getSublotKey();
        break;
      case Location:
        result = getLocation();
        break;
      case Room:
        result = getRoomKey();
        break;
      case ProductPart:
        result = getPart();
        break;
      case MaterialPart:
        result = getMaterialKey();
        break;
      case WeighingType:
        result = getWeighingType();
        break;
      case WeighingMode:
        result = getWeighingMode();
        break;
      case Station:
        result = getStationKey();
        break;
      case Device:
        result = getDeviceKey();
        break;
      default:
        throw new IllegalArgumentException("Missing switch: " + itemClass);
    }
    return result;
  }

  Long getMaterialKey()
  {
    return materialKey;
  }

  private void setMaterialKey(Long materialKey)
  {
    if (hasMaterialKey)
      throwDuplicateSetException(materialKey);
    hasMaterialKey = true;
    this.materialKey = materialKey;
  }

  Long getWeighingType()
  {
    return weighingType;
  }

  private void setWeighingType(Long weighingType)
  {
    if (hasWeighingType)
      throwDuplicateSetException(weighingType);
    hasWeighingType = true;
    this.weighingType = weighingType;
  }

  Long getWeighingMode()
  {
    return weighingMode;
  }

  private void setWeighingMode(Long weighingMode)
  {
    if (hasWeighingMode)
      throwDuplicateSetException(weighingMode);
    hasWeighingMode = true;
    this.weighingMode = weighingMode;
  }

  /**
   * Static lookup in the ui_Equipment messages by the item class's message ID, so it needs no
   * instance.
   */
  public static String getClassUILabel(GxPContextItemClass itemClass)
  {
    return I18nMessageUtility.getLocalizedMessage("ui_Equipment", itemClass.getMessageID());
  }

  /**
   * Returns the object to display on the UI for the given item class. Stored keys are resolved to their objects, the weighing type
   * and weighing mode to their choice elements.
   * 
   * @param itemClass the item class
   * @return the object to display
   */
  public Object getObjectToDisplay(GxPContextItemClass itemClass)
  {
    // Keyed items are looked up again on every call, with nothing cached; null keys are passed on
    // to the lookups, except for Station, which returns null without a lookup.
    Object result;
    switch (itemClass)
    {
      case ProcessOrder:
      case Batch:
      case Location:
      case ProductPart:
        // These four are already full objects, so the raw stored value is returned.
        result = getObject(itemClass);
        break;
      case OrderStep:
        Long orderStepKey = getOrderStepKey();
        // The order step is loaded by key through the PCContext functions.
        result = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
        break;
      case OrderStepInput:
        // The inventory service resolves the input key; the OrderStepOutput case reuses this
        // variable, whose scope spans the whole switch.
        IMFCService imfcService = ServiceFactory.getService(IMFCService.class);
        result = imfcService.getOsiByKey(getOrderStepInputKey());
        break;
      case OrderStepOutput:
        imfcService = ServiceFactory.getService(IMFCService.class);
        result = imfcService.getOsoByKey(getOrderStepOutputKey());
        break;
      case Sublot:
        Long sublotKey = getSublotKey();
        result = PCContext.getFunctions().getSublotByKey(sublotKey);
        break;
      case Room:
        Long roomKey = getRoomKey();
        result = PCContext.getFunctions().getEquipmentByKey(roomKey);
        break;
      case MaterialPart:
        Long materialKey = getMaterialKey();
        // The material part key is resolved with getPart on the PCContext functions.
        result = PCContext.getFunctions().getPart(materialKey);
        break;
      case WeighingType:
        // The weighing type is resolved in the WeighingType choice list, while the weighing mode
        // below uses the WeighingMethod list.
        result = MESChoiceListHelper.getChoiceElement("WeighingType", getWeighingType());
        break;
      case WeighingMode:
        result = MESChoiceListHelper.getChoiceElement("WeighingMethod", getWeighingMode());
        break;
      case Station:
        result = getStation(getStationKey());
        break;
      case Device:
        result = getDevice(getDeviceKey());
        break;
      default:
        throw new IllegalArgumentException("Missing switch: " + itemClass);
    }
    return result;
  }

  /**
   * Returns null for a null key without touching the station manager; otherwise it loads the
   * station by key and casts it.
   */
  private Station getStation(Long stationKey)
  {
    Station station = null;
    if (stationKey != null)
    {
      try
      {
        station = (Station) PCContext.getServerImpl().getStationManager().getObject(stationKey);
      }
      catch (DatasweepException e)
      {
        // The checked DatasweepException is wrapped in MESRuntimeException, so getObjectToDisplay
        // declares no checked exception.
        throw new MESRuntimeException("Problem retrieving current Station for key " + stationKey + ".", e);
      }
    }
    return station;
  }

  /**
   * Passes the stored key straight to MESATObjectManager, with no null check here, unlike
   * getStation.
   */
  private IMESDevice getDevice(Long deviceKey)
  {
    return MESATObjectManager.getInstance(IMESDevice.class, deviceKey);
  }
}
