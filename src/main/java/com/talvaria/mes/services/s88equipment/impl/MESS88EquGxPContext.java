/*
 * Reads the current and last context of an S88 equipment, such as process order, batch, order
 * step, input, output, room, station and device, as reference keys taken straight from AT row
 * columns. Only the current process order, batch, order step, input and output keys pass through
 * convert, so for these a stored 0 reads as null. Order step inputs and outputs are resolved
 * through their order step, and a room key is loaded as room equipment through the room service.
 * The bound setters forward to the generated setters, and the isXBound checks compare keys with
 * given objects.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquGxPContext;

import java.util.Objects;

public class MESS88EquGxPContext extends MESGeneratedS88EquGxPContext implements IMESS88EquGxPContext {

  /**
   * use for constructing an object with a Key
   * @param aKey the key of the object
   */
  public MESS88EquGxPContext(final long aKey) {
    super(aKey);
  }

  /**
   * use for constructing an object with another object
   *
   * @param source the source object this object should be a copy of
   */
  public MESS88EquGxPContext(final MESS88EquGxPContext source) {
    super(source);
  }

  /**
   * use for constructing a plain object or a link to another object role
   * @param aATRow the underlying AT row
   */
  public MESS88EquGxPContext(final ATRow aATRow) {
    super(aATRow);
  }

  /**
   * use for creating a plain object
   */
  public MESS88EquGxPContext() {
    super();
  }

  public Long getCurrentProcessOrderKey() {
    final Long currentProcessOrderKey = getReferenceKeyFromATRow("X_currentProcessOrder");

    return convert(currentProcessOrderKey);
  }

  public Long getCurrentBatchKey() {
    final Long currentBatchKey = getReferenceKeyFromATRow("X_currentBatch");

    return convert(currentBatchKey);
  }

  public Long getCurrentOrderStepKey() {
    final Long currentOrderStepKey = getReferenceKeyFromATRow("X_currentOrderStep");

    return convert(currentOrderStepKey);
  }

  @Override
  public Long getCurrentOSIKey() {
    return convert(super.getCurrentOSIKey());
  }

  @Override
  public Long getCurrentOSOKey() {
    return convert(super.getCurrentOSOKey());
  }

  // a key of 0 means "no reference" and is mapped to null
  private Long convert(final Long aKey) {
    // Both null and 0L give null, so getCurrentBatchKey returns null for an empty column and for
    // 0, while a key such as 17 comes back as 17.
    if (aKey == null || aKey == 0) {
      return null;
    } else {
      return aKey;
    }
  }

  /**
   * With no OSI key the result is null without touching the order step. With a key, a missing
   * order step throws IllegalStateException rather than returning null.
   */
  @SuppressWarnings("PMD.LooseCoupling")
  public OrderStepInput getCurrentOrderStepInput() {
    final Long currentOSIKey = getCurrentOSIKey();
    if (currentOSIKey == null) {
      return null;
    }
    final OrderStep currentOrderStep = getCurrentOrderStep();
    assertCurrentOrderStepNotNull(currentOrderStep);

    return currentOrderStep.getOrderStepInput(currentOSIKey);
  }

  @SuppressWarnings("PMD.LooseCoupling")
  public OrderStepOutput getCurrentOrderStepOutput() {
    final Long currentOSOKey = getCurrentOSOKey();
    if (currentOSOKey == null) {
      return null;
    }
    final OrderStep currentOrderStep = getCurrentOrderStep();
    assertCurrentOrderStepNotNull(currentOrderStep);

    return currentOrderStep.getOrderStepOutput(currentOSOKey);
  }

  /**
   * Shared by getCurrentOrderStepInput and getCurrentOrderStepOutput, so an input or output key
   * without an order step always fails the same way.
   */
  private void assertCurrentOrderStepNotNull(final OrderStep currentOrderStep) {
    if (currentOrderStep == null) {
      throw new IllegalStateException("OSI/OSO with empty OrderStep in current context requested");
    }
  }

  /**
   * Unlike the converted current keys above, this and the following plain key getters return the
   * raw column value, so a stored 0 comes back as 0.
   */
  public Long getCurrentProductPartKey() {
    return getReferenceKeyFromATRow("X_currentProductPart");
  }

  public Long getCurrentOSIOSOPartKey() {
    return getReferenceKeyFromATRow("X_currentOSIOSOPart");
  }

  public Long getCurrentSublotKey() {
    return getReferenceKeyFromATRow("X_currentSublot");
  }

  public Long getCurrentLocationKey() {
    return getReferenceKeyFromATRow("X_currentLocation");
  }

  public Long getCurrentRoomKey() {
    return getReferenceKeyFromATRow("X_currentRoom");
  }

  /**
   * Yields null when no current room key is stored, because getMESRoomEquipment skips the service
   * for a null key.
   */
  public IMESRoomEquipment getCurrentMESRoomEquipment() {
    return getMESRoomEquipment(getCurrentRoomKey());
  }

  public Long getCurrentStationKey() {
    return getReferenceKeyFromATRow("X_currentStation");
  }

  public Long getCurrentDeviceKey() {
    return getReferenceKeyFromATRow("X_currentDevice");
  }

  public Long getLastProcessOrderKey() {
    return getReferenceKeyFromATRow("X_lastProcessOrder");
  }

  public Long getLastBatchKey() {
    return getReferenceKeyFromATRow("X_lastBatch");
  }

  public Long getLastOrderStepKey() {
    return getReferenceKeyFromATRow("X_lastOrderStep");
  }

  /**
   * Same pattern as the current variant: a null OSI key gives null, and a key without a last order
   * step throws IllegalStateException.
   */
  @SuppressWarnings("PMD.LooseCoupling")
  public OrderStepInput getLastOrderStepInput() {
    final Long lastOSIKey = getLastOSIKey();
    if (lastOSIKey == null) {
      return null;
    }
    final OrderStep lastOrderStep = getLastOrderStep();
    assertLastOrderStepNotNull(lastOrderStep);
    return lastOrderStep.getOrderStepInput(lastOSIKey);
  }

  @SuppressWarnings("PMD.LooseCoupling")
  public OrderStepOutput getLastOrderStepOutput() {
    final Long lastOSOKey = getLastOSOKey();
    if (lastOSOKey == null) {
      return null;
    }
    final OrderStep lastOrderStep = getLastOrderStep();
    assertLastOrderStepNotNull(lastOrderStep);

    return lastOrderStep.getOrderStepOutput(lastOSOKey);
  }

  private void assertLastOrderStepNotNull(final OrderStep lastOrderStep) {
    if (lastOrderStep == null) {
      throw new IllegalStateException("OSI/OSO with empty OrderStep in last context requested");
    }
  }

  public Long getLastProductPartKey() {
    return getReferenceKeyFromATRow("X_lastProductPart");
  }

  public Long getLastOSIOSOPartKey() {
    return getReferenceKeyFromATRow("X_lastOSIOSOPart");
  }

  public Long getLastSublotKey() {
    return getReferenceKeyFromATRow("X_lastSublot");
  }

  public Long getLastLocationKey() {
    return getReferenceKeyFromATRow("X_lastLocation");
  }

  public Long getLastRoomKey() {
    return getReferenceKeyFromATRow("X_lastRoom");
  }

  public IMESRoomEquipment getLastMESRoomEquipment() {
    Long lastRoomKey = getLastRoomKey();

    return getMESRoomEquipment(lastRoomKey);
  }

  /**
   * Shared by the current and last room getters. A null key returns null; any other key is loaded
   * by key through IMESRoomEquipmentService.
   */
  private IMESRoomEquipment getMESRoomEquipment(final Long roomKey) {
    if (roomKey == null) {
      return null;
    }
    final IMESRoomEquipmentService roomService = ServiceFactory.getService(IMESRoomEquipmentService.class);

    return roomService.loadMESRoomEquipmentByKey(roomKey);
  }

  public Long getLastStationKey() {
    return getReferenceKeyFromATRow("X_lastStation");
  }

  public Long getLastDeviceKey() {
    return getReferenceKeyFromATRow("X_lastDevice");
  }

  /**
   * The column value is cast to Long, so a column that holds another type fails here with a
   * ClassCastException.
   */
  private Long getReferenceKeyFromATRow(final String column) {
    return (Long)getATRow().getValue(column);
  }

  /**
   * These bound setters only rename the generated setters they forward to; they hold no logic of
   * their own.
   */
  public void setCurrentOrderStepBound(final Boolean bound) {
    setCurrOrderStepBound(bound);
  }

  public void setCurrentProcessOrderBound(final Boolean bound) {
    setCurrProcessOrderBound(bound);
  }

  public void setCurrentProductPartBound(final Boolean bound) {
    setCurrProductPartBound(bound);
  }

  public void setCurrentOSIOSOPartBound(final Boolean bound) {
    setCurrOSIOSOPartBound(bound);
  }

  public void setCurrentWeighingModeBound(final Boolean bound) {
    setCurrentWModeBound(bound);
  }

  public void setLastWeighingModeBound(final Boolean bound) {
    setLastWModeBound(bound);
  }

  public void setCurrentWeighingTypeBound(final Boolean bound) {
    setCurrentWTypeBound(bound);
  }

  public void setLastWeighingTypeBound(final Boolean bound) {
    setLastWTypeBound(bound);
  }

  /**
   * Uses the converted key, so when no current order step is set (null or 0) this is false for any
   * order step.
   */
  public boolean isOSBound(final OrderStep orderStep) {
    return Objects.equals(getCurrentOrderStepKey(), orderStep.getKey());
  }

  public boolean isOSBound() {
    return getCurrOrderStepBound();
  }

  /**
   * Compares with the converted OSI key, so an unset input gives false.
   */
  public boolean isOSIBound(final OrderStepInput orderStepInput) {
    return Objects.equals(getCurrentOSIKey(), orderStepInput.getKey());
  }

  public boolean isOSIBound() {
    return getCurrentOSIBound();
  }

  /**
   * Checks the referenced room object itself, while the overload below compares only the raw room
   * key.
   */
  public boolean isRoomBound() {
    return getCurrentRoom() != null;
  }

  /**
   * Compares the raw current room key with the room's key, so a stored key such as 5 matches only
   * a room whose key is 5.
   */
  @SuppressWarnings("PMD.LooseCoupling")
  public boolean isRoomBound(final IMESRoomEquipment room) {
    return Objects.equals(getCurrentRoomKey(), room.getKey());
  }
}
