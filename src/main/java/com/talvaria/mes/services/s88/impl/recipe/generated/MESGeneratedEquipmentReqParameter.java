package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameter;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * This class represents the "X_EquipmentReqParameter" ATDefinition.
 */
public abstract class MESGeneratedEquipmentReqParameter extends AbstractS88Parameter implements IMESGeneratedEquipmentReqParameter {

	public MESGeneratedEquipmentReqParameter(long key) {
		super(key);
	}

	public MESGeneratedEquipmentReqParameter(MESGeneratedEquipmentReqParameter source) {

		super(source);

		// Field initializers, including both reference handlers, run only after super(source)
		// returns. They are therefore available here but not during the superclass constructor.
		// Copying their state keeps the copy's equipment and equipment class references matching
		// the source's.
		refS88Equipment.initFromCopyConstructor(source.refS88Equipment);

		refS88EquipmentClass.initFromCopyConstructor(source.refS88EquipmentClass);

	}

	public MESGeneratedEquipmentReqParameter(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates an unsaved object.
	 */
	public MESGeneratedEquipmentReqParameter() {
		super();
	}

	/**
	 * Gets the name of the corresponding ATDefinition of this MESATObject implementation.
	 */
	public String getATDefinitionName() {
		// This is a separate definition from "X_EquipmentParameter", although both use column
		// names such as X_buildingBlockKey and X_usageName.
		return "X_EquipmentReqParameter";
	}


	/*
	 * The following methods make sure the references to other business objects are synchronized.
	 */

	@Override
	protected void synchronizeAfterATRowRefresh() {

		// The handlers re-read their columns from the refreshed row before the base class refresh
		// runs. Without these calls the getters could return objects held from before the refresh.
		refS88Equipment.synchronizeAfterATRowRefresh();

		refS88EquipmentClass.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();

	}

	/**
	 * The event name "BOEPosition" keeps its upper-case start, unlike the other properties here.
	 * Listeners must use this exact spelling.
	 */
	public static final String COL_NAME_BOEPOSITION = "X_BOEPosition";
	/**
	 * Gets the corresponding COL_NAME_BOEPOSITION column value for this instance.
	 */
	public String getBOEPosition() {
		return ((String) dgtATRow.getValue("X_BOEPosition"));
	}
	/**
	 * Sets the corresponding COL_NAME_BOEPOSITION column value for this instance.
	 */
	public void setBOEPosition(String boePosition) {
		// The old value is read before the write, because afterwards the getter returns the new
		// value.
		String oldBoePosition = getBOEPosition();
		dgtATRow.setValue("X_BOEPosition", boePosition);
		pcs.firePropertyChange("BOEPosition",
					oldBoePosition,
					boePosition);
	}
	public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";
	/**
	 * Gets the corresponding COL_NAME_BUILDINGBLOCKKEY column value for this instance.
	 */
	@Override
	public Long getBuildingBlockKey() {
		return ((Long) dgtATRow.getValue("X_buildingBlockKey"));
	}
	/**
	 * Sets the corresponding COL_NAME_BUILDINGBLOCKKEY column value for this instance.
	 */
	@Override
	public void setBuildingBlockKey(Long buildingBlockKey) {
		Long oldBuildingBlockKey = getBuildingBlockKey();
		dgtATRow.setValue("X_buildingBlockKey", buildingBlockKey);
		pcs.firePropertyChange("buildingBlockKey",
					oldBuildingBlockKey,
					buildingBlockKey);
	}
	public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";
	/**
	 * Gets the corresponding COL_NAME_BUILDINGBLOCKTYPE column value for this instance.
	 */
	@Override
	public String getBuildingBlockType() {
		return ((String) dgtATRow.getValue("X_buildingBlockType"));
	}
	/**
	 * Sets the corresponding COL_NAME_BUILDINGBLOCKTYPE column value for this instance.
	 */
	@Override
	public void setBuildingBlockType(String buildingBlockType) {
		String oldBuildingBlockType = getBuildingBlockType();
		dgtATRow.setValue("X_buildingBlockType", buildingBlockType);
		pcs.firePropertyChange("buildingBlockType",
					oldBuildingBlockType,
					buildingBlockType);
	}
	/**
	 * Protected, so only subclasses and this package can reach the creation sequence index.
	 */
	protected static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";
	protected static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
	/**
	 * Gets the corresponding COL_NAME_CREATIONSEQINDEX column value for this instance.
	 */
	protected Long getCreationSeqIndex() {
		return ((Long) dgtATRow.getValue("X_creationSeqIndex"));
	}
	/**
	 * Sets the corresponding COL_NAME_CREATIONSEQINDEX column value for this instance.
	 */
	protected void setCreationSeqIndex(Long creationSeqIndex) {
		Long oldCreationSeqIndex = getCreationSeqIndex();
		dgtATRow.setValue("X_creationSeqIndex", creationSeqIndex);
		pcs.firePropertyChange(PROP_NAME_CREATIONSEQINDEX,
					oldCreationSeqIndex,
					creationSeqIndex);
	}
	public static final String COL_NAME_LOCKFROZEN = "X_lockFrozen";
	/**
	 * Gets the corresponding COL_NAME_LOCKFROZEN column value for this instance.
	 */
	@Override
	public Long getLockFrozen() {
		return ((Long) dgtATRow.getValue("X_lockFrozen"));
	}
	/**
	 * Sets the corresponding COL_NAME_LOCKFROZEN column value for this instance.
	 */
	@Override
	public void setLockFrozen(Long lockFrozen) {
		Long oldLockFrozen = getLockFrozen();
		dgtATRow.setValue("X_lockFrozen", lockFrozen);
		pcs.firePropertyChange("lockFrozen",
					oldLockFrozen,
					lockFrozen);
	}
	public static final String COL_NAME_LOCKED = "X_locked";
	/**
	 * Gets the corresponding COL_NAME_LOCKED column value for this instance.
	 */
	@Override
	public Boolean getLocked() {
		return ((Boolean) dgtATRow.getValue("X_locked"));
	}
	/**
	 * Sets the corresponding COL_NAME_LOCKED column value for this instance.
	 */
	@Override
	public void setLocked(Boolean locked) {
		Boolean oldLocked = getLocked();
		dgtATRow.setValue("X_locked", locked);
		pcs.firePropertyChange("locked",
					oldLocked,
					locked);
	}
	public static final String COL_NAME_S88EQUIPMENT = "X_s88Equipment";
	/**
	 * This handler is typed on the IMESS88Equipment interface. getS88Equipment may load the object
	 * from the server, and setS88Equipment lets the handler fire the "s88Equipment" event through
	 * pcs.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refS88Equipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, COL_NAME_S88EQUIPMENT);
	/**
	 * Gets the object reference which is stored, with this business object, under the column name
	 * COL_NAME_S88EQUIPMENT. This method may load the object from the server.
	 */
	public IMESS88Equipment getS88Equipment() {
		return refS88Equipment.getReference();
	}
	/**
	 * Stores the given business object reference in this instance under the column name COL_NAME_S88EQUIPMENT.
	 */
	public void setS88Equipment(IMESS88Equipment s88Equipment) {
		refS88Equipment.setReference(s88Equipment, pcs, "s88Equipment");
	}
	public static final String COL_NAME_S88EQUIPMENTCLASS = "X_s88EquipmentClass";
	/**
	 * Same pattern as the equipment handler, for the equipment class column. The handler fires the
	 * "s88EquipmentClass" event.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88EquipmentClass> refS88EquipmentClass = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88EquipmentClass.class, COL_NAME_S88EQUIPMENTCLASS);
	/**
	 * Gets the object reference which is stored, with this business object, under the column name
	 * COL_NAME_S88EQUIPMENTCLASS. This method may load the object from the server.
	 */
	public IMESS88EquipmentClass getS88EquipmentClass() {
		return refS88EquipmentClass.getReference();
	}
	/**
	 * Stores the given business object reference in this instance under the column name COL_NAME_S88EQUIPMENTCLASS.
	 */
	public void setS88EquipmentClass(IMESS88EquipmentClass s88EquipmentClass) {
		refS88EquipmentClass.setReference(s88EquipmentClass, pcs, "s88EquipmentClass");
	}
	public static final String COL_NAME_USAGENAME = "X_usageName";
	/**
	 * Gets the corresponding COL_NAME_USAGENAME column value for this instance.
	 */
	public String getUsageName() {
		return ((String) dgtATRow.getValue("X_usageName"));
	}
	/**
	 * Sets the corresponding COL_NAME_USAGENAME column value for this instance.
	 */
	public void setUsageName(String usageName) {
		String oldUsageName = getUsageName();
		dgtATRow.setValue("X_usageName", usageName);
		pcs.firePropertyChange("usageName",
					oldUsageName,
					usageName);
	}

	/*
	 * Writes the object references into the row before it is saved.
	 */
	@Override
	protected Response prepareATRowForSave() {
		Response response = super.prepareATRowForSave();

		// The base class prepares the row first. Then both handlers write their references into
		// their columns and receive the same Response, so one combined result is returned.
		refS88Equipment.prepareATRowForSave(response);

		refS88EquipmentClass.prepareATRowForSave(response);

		return response;
	}
}
