/*
 * Holds a GxP context as an enum-keyed map from each GxPContextItemClass to either a live object
 * or only its Long key, and turns stored keys back into records on demand. Most put methods store
 * keys (putKeyed, putChoiceElement, putKey), while putObject stores the object itself; the getters
 * accept either form and load from the server when only a key is present. Loading goes through the
 * static load methods, which share one process-wide cache flag: when it is on, records are kept in
 * per-item caches on GxPContextItemClass and reused. Resolving an order step input or output needs
 * the OrderStep entry of the same map. Equality and hash code depend only on the map contents.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GxPContextMap {

  private static final Log LOGGER = LogFactory.getLog(GxPContextMap.class);

  // controls use of cache for de-referencing
  private static AtomicBoolean useCache = new AtomicBoolean(false);

  /**
   * Backing map; an EnumMap keeps entries in enum declaration order, which also fixes the order
   * seen in keySet and toString.
   */
  private Map<GxPContextItemClass, Object> theGxPContextMap = null;

  // Not part of hashCode nor equals.
  private Time logTimestamp = null;

  /**
   * Switching the flag off before clearing makes putKeyed and the load methods that check it in
   * the meantime go straight to the server instead of using the cache being emptied; passing false
   * leaves the cache empty and disabled. The flag is static, so this affects every instance.
   */
  public final static void enableAndFlushCache(final boolean applyCache) {
    useCache.set(false);
    GxPContextItemClass.clearCache();
    useCache.set(applyCache);
  }

  /**
   * Default constructor.
   */
  public GxPContextMap() {
    this.theGxPContextMap = new EnumMap<GxPContextItemClass, Object>(GxPContextItemClass.class);
  }

  /**
   * Returns the live backing map, not a copy, so changes made through it also change this context
   * and its equality.
   */
  public Map<GxPContextItemClass, Object> getGxPContextMap() {
    return this.theGxPContextMap;
  }

  private void put(final GxPContextItemClass key, final Object theObject) {
    this.theGxPContextMap.put(key, theObject);
  }

  public boolean containsKey(final GxPContextItemClass key) {
    return this.theGxPContextMap.containsKey(key);
  }

  private Object get(final GxPContextItemClass key) {
    return this.theGxPContextMap.get(key);
  }

  public int size() {
    return this.theGxPContextMap.size();
  }

  public boolean isEmpty() {
    return this.theGxPContextMap.isEmpty();
  }

  public boolean isNotEmpty() {
    return !isEmpty();
  }

  /**
   * Live view of the backing map's keys.
   */
  public Set<GxPContextItemClass> keySet() {
    return this.theGxPContextMap.keySet();
  }

  /**
   * Copies every entry of the other context over this one; items present in both take the other's
   * value, items only here stay. A null argument fails with NullPointerException.
   */
  public void putAll(final GxPContextMap theGxPContextMapParam) {
    this.theGxPContextMap.putAll(theGxPContextMapParam.getGxPContextMap());
  }

  @Override
  public String toString() {
    return this.theGxPContextMap.toString();
  }

  /**
   * Puts the object itself instead of its key.
   *
   * @param contextClass the context class key
   * @param value        keyed object
   */
  public void putObject(final GxPContextItemClass contextClass, final Keyed value) {
    put(contextClass, value);
  }

  /**
   * Stores only the record's key; with the cache on, the record is also put into that item's cache
   * so a later load by key can reuse it. A null record stores a null value, which still makes
   * containsKey true for the item.
   */
  public void putKeyed(final GxPContextItemClass contextClass, final Keyed value) {
    if (value != null) {
      if (useCache.get()) {
        contextClass.putIntoCache(value);
      }
      putKey(contextClass, value.getKey());
    }
    else {
      putKey(contextClass, null);
    }
  }

  public void putKey(final GxPContextItemClass contextClass, final Long value) {
    put(contextClass, value);
  }

  /**
   * Stores the choice element's numeric value, so getChoiceElement must rebuild the element from
   * it.
   */
  public void putChoiceElement(final GxPContextItemClass contextClass, final IMESChoiceElement value) {
    put(contextClass, value != null ? value.getValue() : null);
  }

  public void putLong(final GxPContextItemClass contextClass, final Long longVal) {
    put(contextClass, longVal);
  }

  /**
   * Reads a key from either a Keyed object or a Long; any other stored type, such as an
   * IMESATObject or choice element, yields null here, unlike getLong.
   */
  public Long getKey(final GxPContextItemClass contextClass) {
    Long l = null;
    final Object o = get(contextClass);
    if (o instanceof Keyed) {
      l = ((Keyed)o).getKey();
    }
    else if (o instanceof Long) {
      l = (Long)o;
    }
    return l;
  }

  /**
   * Only WeighingMode and WeighingType can be turned back into choice elements; any other item
   * throws, even when no value is stored.
   */
  public IMESChoiceElement getChoiceElement(final GxPContextItemClass contextClass) {
    final Long l = getLong(contextClass);
    if (contextClass == GxPContextItemClass.WeighingMode) {
      return MesWeighingMode.getChoiceElement(l);
    }
    if (contextClass == GxPContextItemClass.WeighingType) {
      return EnumWeighingTypes.getChoiceElement(l);
    }
    throw new IllegalArgumentException("Context class: " + contextClass + " not supported.");
  }

  /**
   * A stored object is returned as is; a stored key goes through loadRecord on every call, because
   * the loaded record is not written back into the map.
   */
  public Keyed getKeyed(final GxPContextItemClass contextClass) {
    final Object o = get(contextClass);
    if (o == null) {
      return null;
    }
    Keyed keyed = null;
    if (o instanceof Keyed) {
      keyed = (Keyed)o;
    }
    else if (o instanceof Long) {
      keyed = loadRecord(contextClass, (Long)o);
    }
    else {
      throw new IllegalArgumentException("getKeyed must not be called for: " + contextClass);
    }
    return keyed;
  }

  /**
   * A stored Long is resolved through MESATObjectManager for the requested class; a stored value
   * that is neither a Long nor an IMESATObject throws.
   */
  public <T extends IMESATObject> T getMESATObject(final GxPContextItemClass contextClass, final Class<T> clazz) {
    final Object o = get(contextClass);
    if (o == null) {
      return null;
    }
    IMESATObject imesATO = null;
    if (o instanceof IMESATObject) {
      imesATO = (IMESATObject)o;
    }
    else if (o instanceof Long) {
      imesATO = MESATObjectManager.getInstance(clazz, (Long)o);
    }
    else {
      throw new IllegalArgumentException("getMESATObject must not be called for: " + contextClass);
    }
    return (T)imesATO;
  }

  /**
   * Same pattern as getMESATObject, but a stored key is loaded through IMESEquipmentService on
   * each call.
   */
  public <T extends IMESEquipment> T getMESEquipment(final GxPContextItemClass contextClass, final Class<T> clazz) {
    final Object o = get(contextClass);
    if (o == null) {
      return null;
    }
    IMESEquipment imesATO = null;
    if (o instanceof IMESEquipment) {
      imesATO = (IMESEquipment)o;
    }
    else if (o instanceof Long) {
      final IMESEquipmentService service = ServiceFactory.getService(IMESEquipmentService.class);
      imesATO = service.loadMESEquipmentByKey((Long)o, clazz);
    }
    else {
      throw new IllegalArgumentException("getMESEquipment must not be called for: " + contextClass);
    }
    return (T)imesATO;
  }

  /**
   * Unlike getKey, this converts every supported stored form to a Long; a value of any other type
   * throws IllegalStateException naming the item.
   */
  public Long getLong(final GxPContextItemClass contextClass) {
    final Object o = get(contextClass);
    if (o == null) {
      return null;
    }
    if (o instanceof Long) {
      return (Long)o;
    }
    else if (o instanceof IMESChoiceElement) {
      return ((IMESChoiceElement)o).getValue();
    }
    else if (o instanceof Keyed) {
      return ((Keyed)o).getKey();
    }
    else if (o instanceof IMESATObject) {
      return ((IMESATObject)o).getKey();
    }
    else {
      throw new IllegalStateException("Unsupported class in context: " + contextClass);
    }
  }

  /**
   * Load referenced records from DB and build up consistent context map.
   *
   * @param contextClass bind object
   * @param keyedKey     key
   * @return keyed record
   */
  private Keyed loadRecord(final GxPContextItemClass contextClass, final Long keyedKey) {
    if (keyedKey == null) {
      return null;
    }

    // ProductPart and MaterialPart both load a Part, while Room and Device always throw because
    // they are not loaded as records here.
    switch (contextClass) {
    case ProcessOrder:
      return loadProcessOrder(keyedKey);
    case OrderStep:
      return loadOrderStep(keyedKey);
    case OrderStepInput:
      // Inputs and outputs are looked up on their order step, so the OrderStep entry of this same
      // map is resolved first; if that entry is missing or null, the loader receives null and
      // returns null.
      final OrderStep inputOs = (OrderStep)getKeyed(GxPContextItemClass.OrderStep);
      return loadOrderStepInput(inputOs, keyedKey);
    case OrderStepOutput:
      final OrderStep outputOs = (OrderStep)getKeyed(GxPContextItemClass.OrderStep);
      return loadOrderStepOutput(outputOs, keyedKey);
    case ProductPart:
      return loadPart(keyedKey);
    case Batch:
      return loadBatch(keyedKey);
    case Sublot:
      return loadSublot(keyedKey);
    case Location:
      return loadLocation(keyedKey);
    case Room:
      throw new IllegalArgumentException("Room is no keyed.");
    case MaterialPart:
      return loadPart(keyedKey);
    case Station:
      return loadStation(keyedKey);
    case Device:
      throw new IllegalArgumentException("Device is no keyed.");
    default:
      throw new IllegalArgumentException("Missing switch: " + contextClass);
    }
  }

  //
  // LOAD METHODS FOR LOOKUP
  //

  @SuppressWarnings("null")
  public static Station loadStation(final Long key) {
    if (key == null) {
      return null;
    }
    Station station = null;
    // A key of 0 means no station and returns null without a lookup; server errors are rethrown as
    // MESRuntimeException.
    if (key.longValue() != 0L) {
      try {
        station = (Station)PCContext.getServerImpl().getStationManager().getObject(key);
      }
      catch (final DatasweepException e) {
        throw new MESRuntimeException("Problem retrieving Station for key " + key + ".", e);
      }
    }
    return station;
  }

  @SuppressWarnings("null")
  public static Sublot loadSublot(final Long key) {
    if (key == null) {
      return null;
    }
    Sublot sublot = null;
    // There is no zero check here; key 0 is passed on to the sublot service.
    final ISublotService service = ServiceFactory.getService(ISublotService.class);
    sublot = service.loadSublot(key);
    return sublot;
  }

  @SuppressWarnings("null")
  public static Batch loadBatch(final Long key) {
    if (key == null) {
      return null;
    }
    Batch batch = null;
    batch = PCContext.getFunctions().getBatchByKey(key);
    return batch;
  }

  @SuppressWarnings("null")
  public static Part loadPart(final Long key) {
    if (key == null) {
      return null;
    }
    Part part = null;
    part = PCContext.getFunctions().getPart(key);
    return part;
  }

  @SuppressWarnings("null")
  public static ProcessOrder loadProcessOrder(final Long key) {
    if (key == null) {
      return null;
    }
    ProcessOrder po = null;
    // With the cache on, a miss loads the order and stores it, and the result is then read back
    // from the cache for both hit and miss.
    if (useCache.get()) {
      if (!GxPContextItemClass.ProcessOrder.containsKey(key)) {
        GxPContextItemClass.ProcessOrder.putIntoCache(PCContext.getFunctions().getProcessOrderByKey(key));
      }
      po = (ProcessOrder)GxPContextItemClass.ProcessOrder.getFromCache(key);
    }
    else {
      po = PCContext.getFunctions().getProcessOrderByKey(key);
    }
    return po;
  }

  @SuppressWarnings("null")
  public static OrderStep loadOrderStep(final Long key) {
    // Key 0 counts as no order step.
    if (key == null || key.longValue() == 0L) {
      return null;
    }
    OrderStep os = null;
    if (useCache.get()) {
      if (!GxPContextItemClass.OrderStep.containsKey(key)) {
        GxPContextItemClass.OrderStep.putIntoCache(PCContext.getFunctions().getOrderStepByKey(key));
      }
      os = (OrderStep)GxPContextItemClass.OrderStep.getFromCache(key);
    }
    else {
      os = PCContext.getFunctions().getOrderStepByKey(key);
    }
    return os;
  }

  @SuppressWarnings("null")
  public static OrderStepInput loadOrderStepInput(final OrderStep os, final Long key) {
    if (os == null || key == null || key.longValue() == 0L) {
      return null;
    }
    OrderStepInput input = null;
    if (useCache.get()) {
      // The cache is keyed by the input's own key alone, not by order step, so a cached input is
      // returned whichever order step is passed.
      if (!GxPContextItemClass.OrderStepInput.containsKey(key)) {
        GxPContextItemClass.OrderStepInput.putIntoCache(loadOrderStepInputFromDB(os, key));
      }
      input = (OrderStepInput)GxPContextItemClass.OrderStepInput.getFromCache(key);
    }
    else {
      input = loadOrderStepInputFromDB(os, key);
    }
    return input;
  }

  @SuppressWarnings("null")
  private static OrderStepInput loadOrderStepInputFromDB(final OrderStep os, final Long key) {
    OrderStepInput input = null;
    if (os == null || key == null) {
      return input;
    }
    input = os.getOrderStepInput(key);
    // If the order step's loaded inputs lack the key, the step is refreshed from the server once
    // and checked again; a second miss is logged at info level and returns null instead of
    // throwing.
    if (input == null) {
      try {
        os.refresh();
      }
      catch (final DatasweepException e) {
        throw new MESRuntimeException("Error when refreshing order step", e);
      }
      input = os.getOrderStepInput(key);
      if (input == null) { // inconsistency in GxPContext
        LOGGER.info(
            String.format("Inconsistent GxPContext. OrderStep: %s, key: %s has no OrderStepInput: key: %s.",
                MESNamedUDAOrderStep.getNumber(os), os.getKey(), key));
        return null;
      }
    }
    return input;
  }

  @SuppressWarnings("null")
  public static OrderStepOutput loadOrderStepOutput(final OrderStep os, final Long key) {
    if (os == null || key == null || key.longValue() == 0L) {
      return null;
    }
    OrderStepOutput output = null;
    if (useCache.get()) {
      if (!GxPContextItemClass.OrderStepOutput.containsKey(key)) {
        GxPContextItemClass.OrderStepOutput.putIntoCache(loadOrderStepOutputFromDB(os, key));
      }
      output = (OrderStepOutput)GxPContextItemClass.OrderStepOutput.getFromCache(key);
    }
    else {
      output = loadOrderStepOutputFromDB(os, key);
    }
    return output;
  }

  @SuppressWarnings("null")
  private static OrderStepOutput loadOrderStepOutputFromDB(final OrderStep os, final Long key) {
    OrderStepOutput output = null;
    if (os == null || key == null) {
      return output;
    }
    output = os.getOrderStepOutput(key);
    // Same refresh-and-retry as for inputs: one refresh, then a logged null on a second miss.
    if (output == null) {
      try {
        os.refresh();
      }
      catch (final DatasweepException e) {
        throw new MESRuntimeException("Error when refreshing order step", e);
      }
      output = os.getOrderStepOutput(key);
      if (output == null) {
        LOGGER.info(
            String.format("Inconsistent GxPContextMap. OrderStep: %s, key: %s has no OrderStepOutput: key: %s.",
                MESNamedUDAOrderStep.getNumber(os), os.getKey(), key));
        return null;
      }
    }
    return output;
  }

  @SuppressWarnings("null")
  public static Location loadLocation(final Long key) {
    if (key == null) {
      return null;
    }
    Location location = null;
    try {
      location = (Location)PCContext.getServerImpl().getLocationManager().getObject(key);
    }
    catch (final DatasweepException e) {
      // location could not be loaded, null is returned
    }
    return location;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.theGxPContextMap == null) ? 0 : this.theGxPContextMap.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match, so a subclass instance never equals a GxPContextMap.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final GxPContextMap other = (GxPContextMap)obj;
    if (this.theGxPContextMap == null) {
      if (other.theGxPContextMap != null) {
        return false;
      }
    }
    else if (!this.theGxPContextMap.equals(other.theGxPContextMap)) {
      return false;
    }
    return true;
  }

  public Time getLogTimestamp() {
    return this.logTimestamp;
  }

  /**
   * Sets the log timestamp.
   * <p>
   * hint: Not part of hashCode nor equals.
   *
   * @param atimeStamp Sets the log timestamp.
   */
  public void setLogTimestamp(final Time atimeStamp) {
    this.logTimestamp = atimeStamp;
  }

  /**
   * Linear scan over the enum values; an ordinal outside 0 to values().length - 1 throws
   * IllegalArgumentException.
   */
  public static GxPContextItemClass getBindObject(final int ordinal) {
    for (final GxPContextItemClass type : GxPContextItemClass.values()) {
      if (type.ordinal() == ordinal) {
        return type;
      }
    }
    throw new IllegalArgumentException("Not a valid ordinal for enumeration GxPContextItem: " + ordinal);
  }

  /**
   * Case-sensitive match on the constant name; a null or unknown name throws
   * IllegalArgumentException rather than the NullPointerException that Enum.valueOf gives for
   * null.
   */
  public static GxPContextItemClass getBindObject(final String name) {
    for (final GxPContextItemClass type : GxPContextItemClass.values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Not a valid name for enumeration GxPContextItem: " + name);
  }

  /**
   * Reports the process-wide flag set by enableAndFlushCache.
   */
  public static boolean getUseCache() {
    return useCache.get();
  }

}
