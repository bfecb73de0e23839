/*
 * Bundles the objects that an identification check needs into one value, which is handed to the
 * check's execute method. Each constructor takes one combination of a subject (sublot, batch,
 * container, work center or sublot list) and order or equipment context. It stores those arguments
 * and sets the other object fields to null, idOnly to false unless given, and the sublot list to
 * an empty list unless given. All twelve fields are final, so the object does not change after
 * construction. Most getters return the stored field, but getBatch and getOrderStep derive a value
 * from the stored sublot or order step input when one is present.
 */
package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;

import java.util.Collections;
import java.util.List;

/**
 *
 * Parameter object type for the check-method in classes that implement the
 * <code>com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized</code>
 * interface.</p>
 *
 * <p>
 * Wraps all neccessary information for execution.
 * </p>
 *
 * @see com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized
 */
public class ExecuteCheckParameter implements IExecuteCheckParameter {

  /**
   * Set directly only by the three Batch constructors, all of which leave sublot null; getBatch
   * prefers the sublot's own batch whenever a sublot is stored.
   */
  private final Batch batch;
  private final Sublot sublot;
  private final OrderStepInput orderStepInput;
  private final OrderStepOutput orderStepOutput;
  /**
   * Set only by the two constructors that take an OrderStep, and both leave orderStepInput null;
   * otherwise getOrderStep falls back to the step of the input.
   */
  private final OrderStep orderStep;
  private final WorkCenter workCenter;
  private final IMESRoomEquipment room;
  private final IMESContainerEquipment container;
  /**
   * Not null when a constructor without a list argument is used, because those constructors assign
   * the empty list.
   */
  private final List<Sublot> sublotList;
  /**
   * Context and weighing mode are set together: each constructor either takes both or leaves both
   * null.
   */
  private final IMESChoiceElement context;
  private final MesWeighingMode currentWeighingMode;
  /**
   * False unless one of the two constructors with a boolean flag sets it, one pairing a sublot and
   * the other a batch with an order step input.
   */
  private final boolean idOnly;

  public ExecuteCheckParameter(Sublot aSublot, OrderStepInput aOrderStepInput) {
    batch = null;
    this.sublot = aSublot;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    // Collections.emptyList returns an immutable list, so a check that adds to the result of
    // getSublotList from such an object gets UnsupportedOperationException.
    sublotList = Collections.emptyList();
  }

  /**
   * Output-side counterpart of the first constructor; orderStepInput stays null, so getOrderStep
   * returns null here because it never looks at the output.
   */
  public ExecuteCheckParameter(Sublot aSublot, OrderStepOutput aOrderStepOutput) {
    batch = null;
    this.sublot = aSublot;
    orderStepInput = null;
    this.orderStepOutput = aOrderStepOutput;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(Sublot aSublot, OrderStepInput aOrderStepInput, boolean aIdOnly) {
    batch = null;
    this.sublot = aSublot;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = aIdOnly;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, Sublot aSublot, OrderStepInput aOrderStepInput) {
    batch = null;
    this.sublot = aSublot;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(IMESContainerEquipment aContainer) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = null;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    this.container = aContainer;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(IMESContainerEquipment aContainer, OrderStepInput aOrderStepInput) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    this.container = aContainer;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(IMESContainerEquipment aContainer, OrderStepOutput aOrderStepOutput) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = null;
    this.orderStepOutput = aOrderStepOutput;
    orderStep = null;
    workCenter = null;
    room = null;
    this.container = aContainer;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  /**
   * The only container constructor that also stores a room; no order step or input is set, so
   * getOrderStep returns null for this object.
   */
  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, IMESContainerEquipment aContainer, IMESRoomEquipment aRoomEquipment) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = null;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = aRoomEquipment;
    this.container = aContainer;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, IMESContainerEquipment aContainer, OrderStepInput aOrderStepInput) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    this.container = aContainer;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, IMESContainerEquipment aContainer, OrderStep aOrderStep) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = null;
    orderStepOutput = null;
    this.orderStep = aOrderStep;
    workCenter = null;
    room = null;
    this.container = aContainer;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  /**
   * Work center and room with an input; getOrderStep resolves through the input, and getBatch
   * returns null because neither sublot nor batch is set.
   */
  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, WorkCenter aWorkCenter, IMESRoomEquipment aRoom, OrderStepInput aOrderStepInput) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = aWorkCenter;
    room = aRoom;
    container = null;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, WorkCenter aWorkCenter, IMESRoomEquipment aRoom, OrderStep aOrderStep) {
    batch = null;
    this.sublot = null;
    // The assignment order differs from the other constructors but has no effect, since each final
    // field is assigned exactly once.
    orderStep = aOrderStep;
    orderStepInput = null;
    orderStepOutput = null;
    workCenter = aWorkCenter;
    room = aRoom;
    container = null;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(Batch aBatch, OrderStepInput aOrderStepInput) {
    batch = aBatch;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(Batch aBatch, OrderStepInput aOrderStepInput, boolean aIdOnly) {
    batch = aBatch;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = aIdOnly;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(MesWeighingMode aWeighingMode, IMESChoiceElement aContext, Batch aBatch, OrderStepInput aOrderStepInput) {
    batch = aBatch;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = aContext;
    currentWeighingMode = aWeighingMode;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(WorkCenter aWorkCenter, OrderStepInput aOrderStepInput) {
    context = null;
    batch = null;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = aWorkCenter;
    room = null;
    container = null;
    currentWeighingMode = null;
    idOnly = false;
    sublotList = Collections.emptyList();
  }

  public ExecuteCheckParameter(OrderStepInput aOrderStepInput, List<Sublot> aSublotList) {
    batch = null;
    this.sublot = null;
    this.orderStepInput = aOrderStepInput;
    orderStepOutput = null;
    orderStep = null;
    workCenter = null;
    room = null;
    container = null;
    context = null;
    currentWeighingMode = null;
    idOnly = false;
    // The caller's list reference is kept as given, so a null argument makes getSublotList return
    // null, and later changes to that list show through the getter.
    sublotList = aSublotList;
  }

  public List<Sublot> getSublotList() {
    return sublotList;
  }

  public Sublot getSublot() {
    return sublot;
  }

  /**
   * @return the batch of the sublot if a sublot is set, otherwise the batch passed in
   */
  public Batch getBatch() {
    // For example, an object built from a sublot and an input returns that sublot's batch, one
    // built from a batch and an input returns the stored batch, and a container-only object
    // returns null.
    return sublot != null ? sublot.getBatch() : batch;
  }

  public OrderStepInput getOrderStepInput() {
    return orderStepInput;
  }

  public OrderStepOutput getOrderStepOutput() {
    return orderStepOutput;
  }

  /**
   * @return the order step passed in, otherwise the order step of the order step input, if any
   */
  public OrderStep getOrderStep() {
    if (orderStep != null) {
      return orderStep;
    }
    // For example, an object built from a sublot and an input returns the input's order step; one
    // built from a container and an output returns null.
    return orderStepInput != null ? orderStepInput.getOrderStep() : null;
  }

  public WorkCenter getWorkCenter() {
    return workCenter;
  }

  public IMESRoomEquipment getRoom() {
    return room;
  }

  public IMESContainerEquipment getContainer() {
    return this.container;
  }

  public IMESChoiceElement getContext() {
    return this.context;
  }

  public MesWeighingMode getCurrentWeighingMode() {
    return currentWeighingMode;
  }

  /**
   * Returns the flag as passed to the constructor, or false for every constructor that does not
   * take it.
   */
  public boolean getIdOnly() {
    return this.idOnly;
  }
}
