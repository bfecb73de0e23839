/*
 * Maps one row of the X_EquipmentLogbook application table to typed Java properties, with getters
 * and setters that read and write the wrapped dgtATRow. Plain columns are reached directly under a
 * column name made of X_ plus the property name. Each public plain setter reads the old value
 * first and then fires a property change under the unprefixed name. Columns that point to other
 * objects (locations, order steps, parts, equipment used as rooms, S88 equipment and a user) each
 * go through one MESATObjectReferenceFieldHandler. Three lifecycle steps fan out to all eleven
 * handlers: the copy constructor, the refresh after the row is reloaded, and the preparation
 * before a save, which also stamps new rows from a counter shared across instances.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Represents the object {@link com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbook}.
 */
public abstract class MESGeneratedEquipmentLogbook extends MESATObject
		implements IMESGeneratedEquipmentLogbook {

	/**
	 * Counter behind the creation sequence index. Being static, it is shared by every instance of
	 * this class and its subclasses loaded with it, and it starts at 1 again in each JVM, so its
	 * numbers order creations only within one running process. getAndIncrement lets concurrent
	 * saves on different threads draw distinct values.
	 */
	private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(
			1);

	/**
	 * Each handler is bound to this instance and one reference column, and typed by the class of
	 * the referenced object. As field initializers, these run after the superclass constructor
	 * returns and before any constructor body below. A new reference column needs a handler here
	 * plus matching calls in the copy constructor, the refresh hook and the save preparation, or
	 * that column is skipped in those steps.
	 */
	private final MESATObjectReferenceFieldHandler<Location> refCurrentLocation = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Location.class,
					"X_currentLocation");
	private final MESATObjectReferenceFieldHandler<OrderStep> refCurrentOrderstep = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, OrderStep.class,
					"X_currentOrderstep");
	private final MESATObjectReferenceFieldHandler<Part> refCurrentPart = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Part.class, "X_currentPart");
	private final MESATObjectReferenceFieldHandler<Equipment> refCurrentRoom = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Equipment.class,
					"X_currentRoom");
	private final MESATObjectReferenceFieldHandler<Equipment> refEquipment = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Equipment.class, "X_equipment");
	/**
	 * Unlike the other handlers, this one is typed by a service interface, IMESS88Equipment,
	 * rather than a client class, so its getter and setter use that interface type.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refMigratedS88equipment = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this,
					IMESS88Equipment.class,
					"X_migratedS88equipment");
	private final MESATObjectReferenceFieldHandler<Location> refPreviousLocation = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Location.class,
					"X_previousLocation");
	private final MESATObjectReferenceFieldHandler<OrderStep> refPreviousOrderstep = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, OrderStep.class,
					"X_previousOrderstep");
	private final MESATObjectReferenceFieldHandler<Part> refPreviousPart = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Part.class, "X_previousPart");
	private final MESATObjectReferenceFieldHandler<Equipment> refPreviousRoom = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, Equipment.class,
					"X_previousRoom");
	/**
	 * The only reference to a user in this class. The second signer's name and comment are
	 * separate plain string columns, and nothing here derives them from this reference, so callers
	 * set both themselves.
	 */
	private final MESATObjectReferenceFieldHandler<User> refSecondSignature = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, User.class, "X_secondSignature");

	/**
	 * Names the application table definition the wrapped row belongs to. Every X_ column name used
	 * below must exist in that definition, so a rename here has to match the stored definition.
	 */
	public String getATDefinitionName() {
		return "X_EquipmentLogbook";
	}

	/**
	 * Wraps the row identified by the given application table key; the reference handlers keep the
	 * state from their field initializers, with nothing copied in.
	 */
	public MESGeneratedEquipmentLogbook(long inATKey) {
		super(inATKey);
	}

	/**
	 * super(other) copies the base state, then each handler takes over the matching handler's
	 * state from other, so the copy's references match the source without going back to the row. A
	 * handler left out here would keep its freshly initialised state on the copy.
	 */
	public MESGeneratedEquipmentLogbook(MESGeneratedEquipmentLogbook other) {
		super(other);

		refCurrentLocation.initFromCopyConstructor(other.refCurrentLocation);
		refCurrentOrderstep.initFromCopyConstructor(other.refCurrentOrderstep);
		refCurrentPart.initFromCopyConstructor(other.refCurrentPart);
		refCurrentRoom.initFromCopyConstructor(other.refCurrentRoom);
		refEquipment.initFromCopyConstructor(other.refEquipment);
		refMigratedS88equipment.initFromCopyConstructor(other.refMigratedS88equipment);
		refPreviousLocation.initFromCopyConstructor(other.refPreviousLocation);
		refPreviousOrderstep.initFromCopyConstructor(other.refPreviousOrderstep);
		refPreviousPart.initFromCopyConstructor(other.refPreviousPart);
		refPreviousRoom.initFromCopyConstructor(other.refPreviousRoom);
		refSecondSignature.initFromCopyConstructor(other.refSecondSignature);
	}

	/**
	 * Wraps an already loaded ATRow instead of locating one by key.
	 */
	public MESGeneratedEquipmentLogbook(ATRow inATRow) {
		super(inATRow);
	}

	/**
	 * No-argument form; whatever backs the row is set up by the superclass constructor.
	 */
	public MESGeneratedEquipmentLogbook() {
		super();
	}

	/** Synchronizes all reference fields with the refreshed AT row. */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Every handler is told the row was reloaded, so its reference cannot lag behind the new
		// column values. The superclass hook runs only after all eleven handlers are back in step.
		refCurrentLocation.synchronizeAfterATRowRefresh();
		refCurrentOrderstep.synchronizeAfterATRowRefresh();
		refCurrentPart.synchronizeAfterATRowRefresh();
		refCurrentRoom.synchronizeAfterATRowRefresh();
		refEquipment.synchronizeAfterATRowRefresh();
		refMigratedS88equipment.synchronizeAfterATRowRefresh();
		refPreviousLocation.synchronizeAfterATRowRefresh();
		refPreviousOrderstep.synchronizeAfterATRowRefresh();
		refPreviousPart.synchronizeAfterATRowRefresh();
		refPreviousRoom.synchronizeAfterATRowRefresh();
		refSecondSignature.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Plain getter pattern used throughout: the raw row value is cast to the declared type, so an
	 * empty column yields null, and a value of another type throws ClassCastException at this cast
	 * rather than in the caller.
	 */
	public String getCalibrationResultUom() {
		return (String) dgtATRow.getValue("X_calibrationResultUom");
	}

	public void setCalibrationResultUom(String value) {
		// The old value must be read before setValue. Reading it after the write would hand
		// firePropertyChange the new value as both old and new.
		String oldValue = getCalibrationResultUom();
		dgtATRow.setValue("X_calibrationResultUom", value);
		// Events carry the property name without the X_ prefix: column X_calibrationResultUom is
		// announced as calibrationResultUom, and listeners match on these names.
		firePropertyChange("calibrationResultUom", oldValue, value);
	}

	/**
	 * Numeric results are BigDecimal, so decimals are passed through without binary floating point
	 * rounding; the unit lives in its own string column.
	 */
	public BigDecimal getCalibrationResultValue() {
		return (BigDecimal) dgtATRow.getValue("X_calibrationResultValue");
	}

	public void setCalibrationResultValue(BigDecimal value) {
		BigDecimal oldValue = getCalibrationResultValue();
		dgtATRow.setValue("X_calibrationResultValue", value);
		firePropertyChange("calibrationResultValue", oldValue, value);
	}

	/**
	 * A Long wrapper rather than long, so an empty column reads as null instead of failing on
	 * unboxing.
	 */
	public Long getClientContext() {
		return (Long) dgtATRow.getValue("X_clientContext");
	}

	public void setClientContext(Long value) {
		Long oldValue = getClientContext();
		dgtATRow.setValue("X_clientContext", value);
		firePropertyChange("clientContext", oldValue, value);
	}

	/**
	 * Protected and without a change event. In this class it is written only by
	 * prepareATRowForSave, so callers of the public interface cannot set it through this type.
	 */
	protected Long getCreationSeqIndex() {
		return (Long) dgtATRow.getValue("X_creationSeqIndex");
	}

	/**
	 * Unlike the public setters, this one calls no firePropertyChange, so stamping the index
	 * during save preparation raises no event.
	 */
	protected void setCreationSeqIndex(Long value) {
		dgtATRow.setValue("X_creationSeqIndex", value);
	}

	/**
	 * The curr and prev identifier strings are plain columns stored beside the keys and
	 * references. No method here keeps them consistent with those, so callers set each one
	 * themselves.
	 */
	public String getCurrBatchIdentifier() {
		return (String) dgtATRow.getValue("X_currBatchIdentifier");
	}

	public void setCurrBatchIdentifier(String value) {
		String oldValue = getCurrBatchIdentifier();
		dgtATRow.setValue("X_currBatchIdentifier", value);
		firePropertyChange("currBatchIdentifier", oldValue, value);
	}

	public String getCurrLocationIdentifier() {
		return (String) dgtATRow.getValue("X_currLocationIdentifier");
	}

	public void setCurrLocationIdentifier(String value) {
		String oldValue = getCurrLocationIdentifier();
		dgtATRow.setValue("X_currLocationIdentifier", value);
		firePropertyChange("currLocationIdentifier", oldValue, value);
	}

	public String getCurrOSIIdentifier() {
		return (String) dgtATRow.getValue("X_currOSIIdentifier");
	}

	public void setCurrOSIIdentifier(String value) {
		String oldValue = getCurrOSIIdentifier();
		dgtATRow.setValue("X_currOSIIdentifier", value);
		firePropertyChange("currOSIIdentifier", oldValue, value);
	}

	public String getCurrOSIdentifier() {
		return (String) dgtATRow.getValue("X_currOSIdentifier");
	}

	public void setCurrOSIdentifier(String value) {
		String oldValue = getCurrOSIdentifier();
		dgtATRow.setValue("X_currOSIdentifier", value);
		firePropertyChange("currOSIdentifier", oldValue, value);
	}

	public String getCurrOSOIdentifier() {
		return (String) dgtATRow.getValue("X_currOSOIdentifier");
	}

	public void setCurrOSOIdentifier(String value) {
		String oldValue = getCurrOSOIdentifier();
		dgtATRow.setValue("X_currOSOIdentifier", value);
		firePropertyChange("currOSOIdentifier", oldValue, value);
	}

	public String getCurrPartIdentifier() {
		return (String) dgtATRow.getValue("X_currPartIdentifier");
	}

	public void setCurrPartIdentifier(String value) {
		String oldValue = getCurrPartIdentifier();
		dgtATRow.setValue("X_currPartIdentifier", value);
		firePropertyChange("currPartIdentifier", oldValue, value);
	}

	public String getCurrPoiIdentifier() {
		return (String) dgtATRow.getValue("X_currPoiIdentifier");
	}

	public void setCurrPoiIdentifier(String value) {
		String oldValue = getCurrPoiIdentifier();
		dgtATRow.setValue("X_currPoiIdentifier", value);
		firePropertyChange("currPoiIdentifier", oldValue, value);
	}

	public String getCurrRoomIdentifier() {
		return (String) dgtATRow.getValue("X_currRoomIdentifier");
	}

	public void setCurrRoomIdentifier(String value) {
		String oldValue = getCurrRoomIdentifier();
		dgtATRow.setValue("X_currRoomIdentifier", value);
		firePropertyChange("currRoomIdentifier", oldValue, value);
	}

	public String getCurrSublotIdentifier() {
		return (String) dgtATRow.getValue("X_currSublotIdentifier");
	}

	public void setCurrSublotIdentifier(String value) {
		String oldValue = getCurrSublotIdentifier();
		dgtATRow.setValue("X_currSublotIdentifier", value);
		firePropertyChange("currSublotIdentifier", oldValue, value);
	}

	/**
	 * Current and previous keys are stored as bare Long values, not references, so no handler
	 * resolves or checks them.
	 */
	public Long getCurrentBatchKey() {
		return (Long) dgtATRow.getValue("X_currentBatchKey");
	}

	public void setCurrentBatchKey(Long value) {
		Long oldValue = getCurrentBatchKey();
		dgtATRow.setValue("X_currentBatchKey", value);
		firePropertyChange("currentBatchKey", oldValue, value);
	}

	/**
	 * Reference getters ask the handler instead of reading dgtATRow, so the result is the
	 * handler's object for the X_currentLocation column.
	 */
	public Location getCurrentLocation() {
		return refCurrentLocation.getReference();
	}

	/**
	 * Reference setters pass pcs and the property name so the handler fires the change event
	 * itself; no firePropertyChange call is made here.
	 */
	public void setCurrentLocation(Location value) {
		refCurrentLocation.setReference(value, pcs, "currentLocation");
	}

	public Long getCurrentOSInputKey() {
		return (Long) dgtATRow.getValue("X_currentOSInputKey");
	}

	public void setCurrentOSInputKey(Long value) {
		Long oldValue = getCurrentOSInputKey();
		dgtATRow.setValue("X_currentOSInputKey", value);
		firePropertyChange("currentOSInputKey", oldValue, value);
	}

	public Long getCurrentOSOKey() {
		return (Long) dgtATRow.getValue("X_currentOSOKey");
	}

	public void setCurrentOSOKey(Long value) {
		Long oldValue = getCurrentOSOKey();
		dgtATRow.setValue("X_currentOSOKey", value);
		firePropertyChange("currentOSOKey", oldValue, value);
	}

	public Long getCurrentOrderKey() {
		return (Long) dgtATRow.getValue("X_currentOrderKey");
	}

	public void setCurrentOrderKey(Long value) {
		Long oldValue = getCurrentOrderKey();
		dgtATRow.setValue("X_currentOrderKey", value);
		firePropertyChange("currentOrderKey", oldValue, value);
	}

	public OrderStep getCurrentOrderstep() {
		return refCurrentOrderstep.getReference();
	}

	public void setCurrentOrderstep(OrderStep value) {
		refCurrentOrderstep.setReference(value, pcs, "currentOrderstep");
	}

	public Part getCurrentPart() {
		return refCurrentPart.getReference();
	}

	public void setCurrentPart(Part value) {
		refCurrentPart.setReference(value, pcs, "currentPart");
	}

	/**
	 * A room is held as an Equipment reference, the same type as the logged equipment, but in its
	 * own column.
	 */
	public Equipment getCurrentRoom() {
		return refCurrentRoom.getReference();
	}

	public void setCurrentRoom(Equipment value) {
		refCurrentRoom.setReference(value, pcs, "currentRoom");
	}

	/**
	 * The state is a bare Long. The state model and relationship name columns sit beside it, but
	 * this class does no mapping between them.
	 */
	public Long getCurrentState() {
		return (Long) dgtATRow.getValue("X_currentState");
	}

	public void setCurrentState(Long value) {
		Long oldValue = getCurrentState();
		dgtATRow.setValue("X_currentState", value);
		firePropertyChange("currentState", oldValue, value);
	}

	public Long getCurrentSublotKey() {
		return (Long) dgtATRow.getValue("X_currentSublotKey");
	}

	public void setCurrentSublotKey(Long value) {
		Long oldValue = getCurrentSublotKey();
		dgtATRow.setValue("X_currentSublotKey", value);
		firePropertyChange("currentSublotKey", oldValue, value);
	}

	/**
	 * The logged equipment itself, kept in X_equipment and separate from the two room references.
	 */
	public Equipment getEquipment() {
		return refEquipment.getReference();
	}

	public void setEquipment(Equipment value) {
		refEquipment.setReference(value, pcs, "equipment");
	}

	/**
	 * The first signature is kept only as name and comment strings with no User reference column,
	 * while the second signature has both.
	 */
	public String getFirstSigComment() {
		return (String) dgtATRow.getValue("X_firstSigComment");
	}

	public void setFirstSigComment(String value) {
		String oldValue = getFirstSigComment();
		dgtATRow.setValue("X_firstSigComment", value);
		firePropertyChange("firstSigComment", oldValue, value);
	}

	public String getFirstSigUserFirstName() {
		return (String) dgtATRow.getValue("X_firstSigUserFirstName");
	}

	public void setFirstSigUserFirstName(String value) {
		String oldValue = getFirstSigUserFirstName();
		dgtATRow.setValue("X_firstSigUserFirstName", value);
		firePropertyChange("firstSigUserFirstName", oldValue, value);
	}

	public String getFirstSigUserLastName() {
		return (String) dgtATRow.getValue("X_firstSigUserLastName");
	}

	public void setFirstSigUserLastName(String value) {
		String oldValue = getFirstSigUserLastName();
		dgtATRow.setValue("X_firstSigUserLastName", value);
		firePropertyChange("firstSigUserLastName", oldValue, value);
	}

	public String getFirstSigUserName() {
		return (String) dgtATRow.getValue("X_firstSigUserName");
	}

	public void setFirstSigUserName(String value) {
		String oldValue = getFirstSigUserName();
		dgtATRow.setValue("X_firstSigUserName", value);
		firePropertyChange("firstSigUserName", oldValue, value);
	}

	public String getFsmRelationshipName() {
		return (String) dgtATRow.getValue("X_fsmRelationshipName");
	}

	public void setFsmRelationshipName(String value) {
		String oldValue = getFsmRelationshipName();
		dgtATRow.setValue("X_fsmRelationshipName", value);
		firePropertyChange("fsmRelationshipName", oldValue, value);
	}

	public String getFsmStateModelName() {
		return (String) dgtATRow.getValue("X_fsmStateModelName");
	}

	public void setFsmStateModelName(String value) {
		String oldValue = getFsmStateModelName();
		dgtATRow.setValue("X_fsmStateModelName", value);
		firePropertyChange("fsmStateModelName", oldValue, value);
	}

	/**
	 * The logged-in user's names are plain string copies in the row; they are not resolved from a
	 * User object here.
	 */
	public String getLoggedInUserFirstName() {
		return (String) dgtATRow.getValue("X_loggedInUserFirstName");
	}

	public void setLoggedInUserFirstName(String value) {
		String oldValue = getLoggedInUserFirstName();
		dgtATRow.setValue("X_loggedInUserFirstName", value);
		firePropertyChange("loggedInUserFirstName", oldValue, value);
	}

	public String getLoggedInUserLastName() {
		return (String) dgtATRow.getValue("X_loggedInUserLastName");
	}

	public void setLoggedInUserLastName(String value) {
		String oldValue = getLoggedInUserLastName();
		dgtATRow.setValue("X_loggedInUserLastName", value);
		firePropertyChange("loggedInUserLastName", oldValue, value);
	}

	public String getLoggedInUserName() {
		return (String) dgtATRow.getValue("X_loggedInUserName");
	}

	public void setLoggedInUserName(String value) {
		String oldValue = getLoggedInUserName();
		dgtATRow.setValue("X_loggedInUserName", value);
		firePropertyChange("loggedInUserName", oldValue, value);
	}

	public IMESS88Equipment getMigratedS88equipment() {
		return refMigratedS88equipment.getReference();
	}

	public void setMigratedS88equipment(IMESS88Equipment value) {
		refMigratedS88equipment.setReference(value, pcs, "migratedS88equipment");
	}

	/**
	 * operation is a bare Long code; this class gives its values no meaning and does no range
	 * check.
	 */
	public Long getOperation() {
		return (Long) dgtATRow.getValue("X_operation");
	}

	public void setOperation(Long value) {
		Long oldValue = getOperation();
		dgtATRow.setValue("X_operation", value);
		firePropertyChange("operation", oldValue, value);
	}

	public String getPrevBatchIdentifier() {
		return (String) dgtATRow.getValue("X_prevBatchIdentifier");
	}

	public void setPrevBatchIdentifier(String value) {
		String oldValue = getPrevBatchIdentifier();
		dgtATRow.setValue("X_prevBatchIdentifier", value);
		firePropertyChange("prevBatchIdentifier", oldValue, value);
	}

	public String getPrevLocationIdentifier() {
		return (String) dgtATRow.getValue("X_prevLocationIdentifier");
	}

	public void setPrevLocationIdentifier(String value) {
		String oldValue = getPrevLocationIdentifier();
		dgtATRow.setValue("X_prevLocationIdentifier", value);
		firePropertyChange("prevLocationIdentifier", oldValue, value);
	}

	public String getPrevOSIIdentifier() {
		return (String) dgtATRow.getValue("X_prevOSIIdentifier");
	}

	public void setPrevOSIIdentifier(String value) {
		String oldValue = getPrevOSIIdentifier();
		dgtATRow.setValue("X_prevOSIIdentifier", value);
		firePropertyChange("prevOSIIdentifier", oldValue, value);
	}

	public String getPrevOSIdentifier() {
		return (String) dgtATRow.getValue("X_prevOSIdentifier");
	}

	public void setPrevOSIdentifier(String value) {
		String oldValue = getPrevOSIdentifier();
		dgtATRow.setValue("X_prevOSIdentifier", value);
		firePropertyChange("prevOSIdentifier", oldValue, value);
	}

	public String getPrevOSOIdentifier() {
		return (String) dgtATRow.getValue("X_prevOSOIdentifier");
	}

	public void setPrevOSOIdentifier(String value) {
		String oldValue = getPrevOSOIdentifier();
		dgtATRow.setValue("X_prevOSOIdentifier", value);
		firePropertyChange("prevOSOIdentifier", oldValue, value);
	}

	public String getPrevPartIdentifier() {
		return (String) dgtATRow.getValue("X_prevPartIdentifier");
	}

	public void setPrevPartIdentifier(String value) {
		String oldValue = getPrevPartIdentifier();
		dgtATRow.setValue("X_prevPartIdentifier", value);
		firePropertyChange("prevPartIdentifier", oldValue, value);
	}

	public String getPrevPoiIdentifier() {
		return (String) dgtATRow.getValue("X_prevPoiIdentifier");
	}

	public void setPrevPoiIdentifier(String value) {
		String oldValue = getPrevPoiIdentifier();
		dgtATRow.setValue("X_prevPoiIdentifier", value);
		firePropertyChange("prevPoiIdentifier", oldValue, value);
	}

	public String getPrevRoomIdentifier() {
		return (String) dgtATRow.getValue("X_prevRoomIdentifier");
	}

	public void setPrevRoomIdentifier(String value) {
		String oldValue = getPrevRoomIdentifier();
		dgtATRow.setValue("X_prevRoomIdentifier", value);
		firePropertyChange("prevRoomIdentifier", oldValue, value);
	}

	public String getPrevSublotIdentifier() {
		return (String) dgtATRow.getValue("X_prevSublotIdentifier");
	}

	public void setPrevSublotIdentifier(String value) {
		String oldValue = getPrevSublotIdentifier();
		dgtATRow.setValue("X_prevSublotIdentifier", value);
		firePropertyChange("prevSublotIdentifier", oldValue, value);
	}

	/**
	 * Previous setters are independent of the current ones: setting a current value does not move
	 * the old one into its previous column, so callers copy it over before overwriting.
	 */
	public Long getPreviousBatchKey() {
		return (Long) dgtATRow.getValue("X_previousBatchKey");
	}

	public void setPreviousBatchKey(Long value) {
		Long oldValue = getPreviousBatchKey();
		dgtATRow.setValue("X_previousBatchKey", value);
		firePropertyChange("previousBatchKey", oldValue, value);
	}

	/**
	 * Separate handler and column from currentLocation, so the two references can point to
	 * different locations or be null independently.
	 */
	public Location getPreviousLocation() {
		return refPreviousLocation.getReference();
	}

	public void setPreviousLocation(Location value) {
		refPreviousLocation.setReference(value, pcs, "previousLocation");
	}

	public Long getPreviousOSInputKey() {
		return (Long) dgtATRow.getValue("X_previousOSInputKey");
	}

	public void setPreviousOSInputKey(Long value) {
		Long oldValue = getPreviousOSInputKey();
		dgtATRow.setValue("X_previousOSInputKey", value);
		firePropertyChange("previousOSInputKey", oldValue, value);
	}

	public Long getPreviousOSOKey() {
		return (Long) dgtATRow.getValue("X_previousOSOKey");
	}

	public void setPreviousOSOKey(Long value) {
		Long oldValue = getPreviousOSOKey();
		dgtATRow.setValue("X_previousOSOKey", value);
		firePropertyChange("previousOSOKey", oldValue, value);
	}

	public Long getPreviousOrderKey() {
		return (Long) dgtATRow.getValue("X_previousOrderKey");
	}

	public void setPreviousOrderKey(Long value) {
		Long oldValue = getPreviousOrderKey();
		dgtATRow.setValue("X_previousOrderKey", value);
		firePropertyChange("previousOrderKey", oldValue, value);
	}

	public OrderStep getPreviousOrderstep() {
		return refPreviousOrderstep.getReference();
	}

	public void setPreviousOrderstep(OrderStep value) {
		refPreviousOrderstep.setReference(value, pcs, "previousOrderstep");
	}

	public Part getPreviousPart() {
		return refPreviousPart.getReference();
	}

	public void setPreviousPart(Part value) {
		refPreviousPart.setReference(value, pcs, "previousPart");
	}

	public Equipment getPreviousRoom() {
		return refPreviousRoom.getReference();
	}

	public void setPreviousRoom(Equipment value) {
		refPreviousRoom.setReference(value, pcs, "previousRoom");
	}

	public Long getPreviousState() {
		return (Long) dgtATRow.getValue("X_previousState");
	}

	public void setPreviousState(Long value) {
		Long oldValue = getPreviousState();
		dgtATRow.setValue("X_previousState", value);
		firePropertyChange("previousState", oldValue, value);
	}

	public Long getPreviousSublotKey() {
		return (Long) dgtATRow.getValue("X_previousSublotKey");
	}

	public void setPreviousSublotKey(Long value) {
		Long oldValue = getPreviousSublotKey();
		dgtATRow.setValue("X_previousSublotKey", value);
		firePropertyChange("previousSublotKey", oldValue, value);
	}

	public String getSecondSigComment() {
		return (String) dgtATRow.getValue("X_secondSigComment");
	}

	public void setSecondSigComment(String value) {
		String oldValue = getSecondSigComment();
		dgtATRow.setValue("X_secondSigComment", value);
		firePropertyChange("secondSigComment", oldValue, value);
	}

	public String getSecondSigUserFirstName() {
		return (String) dgtATRow.getValue("X_secondSigUserFirstName");
	}

	public void setSecondSigUserFirstName(String value) {
		String oldValue = getSecondSigUserFirstName();
		dgtATRow.setValue("X_secondSigUserFirstName", value);
		firePropertyChange("secondSigUserFirstName", oldValue, value);
	}

	public String getSecondSigUserLastName() {
		return (String) dgtATRow.getValue("X_secondSigUserLastName");
	}

	public void setSecondSigUserLastName(String value) {
		String oldValue = getSecondSigUserLastName();
		dgtATRow.setValue("X_secondSigUserLastName", value);
		firePropertyChange("secondSigUserLastName", oldValue, value);
	}

	public String getSecondSigUserName() {
		return (String) dgtATRow.getValue("X_secondSigUserName");
	}

	public void setSecondSigUserName(String value) {
		String oldValue = getSecondSigUserName();
		dgtATRow.setValue("X_secondSigUserName", value);
		firePropertyChange("secondSigUserName", oldValue, value);
	}

	public User getSecondSignature() {
		return refSecondSignature.getReference();
	}

	public void setSecondSignature(User value) {
		refSecondSignature.setReference(value, pcs, "secondSignature");
	}

	/**
	 * Four test result slots numbered 0 to 3, each split into a unit string and a BigDecimal value
	 * in separate columns; there is no indexed access over them.
	 */
	public String getTestResultUom0() {
		return (String) dgtATRow.getValue("X_testResultUom0");
	}

	public void setTestResultUom0(String value) {
		String oldValue = getTestResultUom0();
		dgtATRow.setValue("X_testResultUom0", value);
		firePropertyChange("testResultUom0", oldValue, value);
	}

	public String getTestResultUom1() {
		return (String) dgtATRow.getValue("X_testResultUom1");
	}

	public void setTestResultUom1(String value) {
		String oldValue = getTestResultUom1();
		dgtATRow.setValue("X_testResultUom1", value);
		firePropertyChange("testResultUom1", oldValue, value);
	}

	public String getTestResultUom2() {
		return (String) dgtATRow.getValue("X_testResultUom2");
	}

	public void setTestResultUom2(String value) {
		String oldValue = getTestResultUom2();
		dgtATRow.setValue("X_testResultUom2", value);
		firePropertyChange("testResultUom2", oldValue, value);
	}

	public String getTestResultUom3() {
		return (String) dgtATRow.getValue("X_testResultUom3");
	}

	public void setTestResultUom3(String value) {
		String oldValue = getTestResultUom3();
		dgtATRow.setValue("X_testResultUom3", value);
		firePropertyChange("testResultUom3", oldValue, value);
	}

	/**
	 * Value slot 0 pairs with unit slot 0 by number only; nothing here checks that a value has a
	 * unit.
	 */
	public BigDecimal getTestResultValue0() {
		return (BigDecimal) dgtATRow.getValue("X_testResultValue0");
	}

	public void setTestResultValue0(BigDecimal value) {
		BigDecimal oldValue = getTestResultValue0();
		dgtATRow.setValue("X_testResultValue0", value);
		firePropertyChange("testResultValue0", oldValue, value);
	}

	public BigDecimal getTestResultValue1() {
		return (BigDecimal) dgtATRow.getValue("X_testResultValue1");
	}

	public void setTestResultValue1(BigDecimal value) {
		BigDecimal oldValue = getTestResultValue1();
		dgtATRow.setValue("X_testResultValue1", value);
		firePropertyChange("testResultValue1", oldValue, value);
	}

	public BigDecimal getTestResultValue2() {
		return (BigDecimal) dgtATRow.getValue("X_testResultValue2");
	}

	public void setTestResultValue2(BigDecimal value) {
		BigDecimal oldValue = getTestResultValue2();
		dgtATRow.setValue("X_testResultValue2", value);
		firePropertyChange("testResultValue2", oldValue, value);
	}

	public BigDecimal getTestResultValue3() {
		return (BigDecimal) dgtATRow.getValue("X_testResultValue3");
	}

	public void setTestResultValue3(BigDecimal value) {
		BigDecimal oldValue = getTestResultValue3();
		dgtATRow.setValue("X_testResultValue3", value);
		firePropertyChange("testResultValue3", oldValue, value);
	}

	/**
	 * The timestamp uses the ui Time type; the cast throws ClassCastException if the column holds
	 * a different type.
	 */
	public Time getTimestamp() {
		return (Time) dgtATRow.getValue("X_timestamp");
	}

	public void setTimestamp(Time value) {
		Time oldValue = getTimestamp();
		dgtATRow.setValue("X_timestamp", value);
		firePropertyChange("timestamp", oldValue, value);
	}

	/**
	 * Assigns a creation sequence index to new objects and prepares all
	 * reference fields for saving.
	 *
	 * @return the response of the superclass, extended by the reference fields.
	 */
	@Override
	protected Response prepareATRowForSave() {
		// The superclass runs first, and its Response is then handed to every handler, which adds
		// to the same object rather than replacing it.
		Response response = super.prepareATRowForSave();
		// Only objects still new get an index; once isNew() is false the stored index is left
		// alone. Each call while the object is new draws a fresh number, so preparing the same new
		// object twice uses up two values.
		if (isNew()) {
			// getAndIncrement returns the value before incrementing: with the counter at 1, the
			// first new entry gets 1 and the counter moves to 2, and the next new entry gets 2.
			// Long.valueOf boxes it for the Long column.
			setCreationSeqIndex(Long.valueOf(CREATION_TIME_SEQ_INDEX
					.getAndIncrement()));
		}

		// All eleven handlers write into the same Response; a handler left out here would not take
		// part in the save preparation for its column.
		refCurrentLocation.prepareATRowForSave(response);
		refCurrentOrderstep.prepareATRowForSave(response);
		refCurrentPart.prepareATRowForSave(response);
		refCurrentRoom.prepareATRowForSave(response);
		refEquipment.prepareATRowForSave(response);
		refMigratedS88equipment.prepareATRowForSave(response);
		refPreviousLocation.prepareATRowForSave(response);
		refPreviousOrderstep.prepareATRowForSave(response);
		refPreviousPart.prepareATRowForSave(response);
		refPreviousRoom.prepareATRowForSave(response);
		refSecondSignature.prepareATRowForSave(response);


		// Returned after every handler ran, so the caller sees the superclass result together with
		// whatever the handlers added.
		return response;
	}
}
