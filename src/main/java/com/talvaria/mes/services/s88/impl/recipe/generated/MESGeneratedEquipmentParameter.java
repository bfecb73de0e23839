package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameter;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;

/**
 * This class represents the "X_EquipmentParameter" ATDefinition.
 */
public abstract class MESGeneratedEquipmentParameter extends AbstractS88Parameter implements IMESGeneratedEquipmentParameter {

	public MESGeneratedEquipmentParameter(long key) {
		super(key);
	}

	public MESGeneratedEquipmentParameter(MESGeneratedEquipmentParameter source) {

		super(source);

		// Field initializers, including refStation and refWorkCenter, run only after super(source)
		// returns. The handlers therefore exist here but not during the superclass constructor.
		// Copying their state keeps the copy's references matching the source's.
		refStation.initFromCopyConstructor(source.refStation);

		refWorkCenter.initFromCopyConstructor(source.refWorkCenter);

	}

	public MESGeneratedEquipmentParameter(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates an unsaved object.
	 */
	public MESGeneratedEquipmentParameter() {
		super();
	}

	/**
	 * Gets the name of the corresponding ATDefinition of this MESATObject implementation.
	 */
	public String getATDefinitionName() {
		// Must match ATDEFINITION_NAME in MESGeneratedEquipmentParameterFilter, or the filter
		// would query a different definition than the one this class maps.
		return "X_EquipmentParameter";
	}


	/*
	 * The following methods make sure the references to other business objects are synchronized.
	 */

	@Override
	protected void synchronizeAfterATRowRefresh() {

		// The reference handlers are refreshed from the new row before the base class runs its own
		// refresh. Without these calls getStation and getWorkCenter could keep returning objects
		// held from before the refresh.
		refStation.synchronizeAfterATRowRefresh();

		refWorkCenter.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();

	}

	public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";
	/**
	 * Gets the corresponding COL_NAME_BUILDINGBLOCKKEY column value for this instance.
	 */
	@Override
	public Long getBuildingBlockKey() {
		// The cast throws ClassCastException if the row holds anything other than a Long for this
		// column.
		return ((Long) dgtATRow.getValue("X_buildingBlockKey"));
	}
	/**
	 * Sets the corresponding COL_NAME_BUILDINGBLOCKKEY column value for this instance.
	 */
	@Override
	public void setBuildingBlockKey(Long buildingBlockKey) {
		// The old value is read before the write, because afterwards the getter returns the new
		// value. Event names are the column names without the "X_" prefix.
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
	 * Protected, so the creation sequence index can be read or set only from subclasses and this
	 * package. PROP_NAME is the event name and COL_NAME is the column name.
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
	public static final String COL_NAME_SORTINDEX = "X_sortIndex";
	/**
	 * Gets the corresponding COL_NAME_SORTINDEX column value for this instance.
	 */
	public Long getSortIndex() {
		return ((Long) dgtATRow.getValue("X_sortIndex"));
	}
	/**
	 * Sets the corresponding COL_NAME_SORTINDEX column value for this instance.
	 */
	public void setSortIndex(Long sortIndex) {
		Long oldSortIndex = getSortIndex();
		dgtATRow.setValue("X_sortIndex", sortIndex);
		pcs.firePropertyChange("sortIndex",
					oldSortIndex,
					sortIndex);
	}
	public static final String COL_NAME_STATION = "X_station";
	/**
	 * This handler is created during field initialization with this instance as owner. It holds
	 * the Station reference, and getStation may load the Station from the server.
	 */
	private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, COL_NAME_STATION);
	/**
	 * Gets the object reference which is stored, with this business object, under the column name COL_NAME_STATION.
	 * This method may load the object from the server.
	 */
	public Station getStation() {
		return refStation.getReference();
	}
	/**
	 * Stores the given business object reference in this instance under the column name COL_NAME_STATION.
	 */
	public void setStation(Station station) {
		// The handler fires the "station" event itself through pcs.
		refStation.setReference(station, pcs, "station");
	}
	public static final String COL_NAME_USAGEDESCRIPTION = "X_usageDescription";
	/**
	 * Gets the corresponding COL_NAME_USAGEDESCRIPTION column value for this instance.
	 */
	public String getUsageDescription() {
		return ((String) dgtATRow.getValue("X_usageDescription"));
	}
	/**
	 * Sets the corresponding COL_NAME_USAGEDESCRIPTION column value for this instance.
	 */
	public void setUsageDescription(String usageDescription) {
		String oldUsageDescription = getUsageDescription();
		dgtATRow.setValue("X_usageDescription", usageDescription);
		pcs.firePropertyChange("usageDescription",
					oldUsageDescription,
					usageDescription);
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
	public static final String COL_NAME_USAGETYPE = "X_usageType";
	/**
	 * Gets the corresponding COL_NAME_USAGETYPE column value for this instance.
	 */
	public IMESChoiceElement getUsageType() {
		// The column holds only the Long value of an element from the "EquipmentType" choice list.
		// Every call maps that number back to an element.
		return MESChoiceListHelper.getChoiceElement("EquipmentType", ((Long) dgtATRow.getValue("X_usageType")));
	}
	/**
	 * Gets the corresponding COL_NAME_USAGETYPE column value for this instance as a meaning string.
	 */
	public final String getUsageTypeAsMeaning() {
		// getUsageType is called twice here, so the choice list is looked up twice. A null element
		// gives a null meaning instead of an exception.
		return (null == getUsageType() ? null : getUsageType().getMeaning());
	}
	/**
	 * Gets the corresponding COL_NAME_USAGETYPE column value for this instance as value number.
	 */
	public final Long getUsageTypeAsValue() {
		return (null == getUsageType() ? null : getUsageType().getValue());
	}
	/**
	 * Sets the corresponding COL_NAME_USAGETYPE column value for this instance.
	 */
	public void setUsageType(IMESChoiceElement usageType) {
		// The old element is read before the column is overwritten; read afterwards it would
		// already be the new one.
		IMESChoiceElement oldUsageTypeCE = getUsageType();
		String oldUsageType = null != oldUsageTypeCE ? oldUsageTypeCE.getMeaning() : null;
		String newUsageType = null != usageType ? usageType.getMeaning() : null;
		Long oldUsageTypeAsValue = null != oldUsageTypeCE ? oldUsageTypeCE.getValue() : null;
		Long newUsageTypeAsValue = null != usageType ? usageType.getValue() : null;
		// Only the numeric value of the element is stored, and a null element clears the column.
		// Three events follow, so listeners on usageType, usageTypeAsMeaning and usageTypeAsValue
		// each see the change.
		dgtATRow.setValue("X_usageType", newUsageTypeAsValue);
		pcs.firePropertyChange("usageType",
					oldUsageTypeCE,
					usageType);
		pcs.firePropertyChange("usageTypeAsMeaning",
					oldUsageType,
					newUsageType);
		pcs.firePropertyChange("usageTypeAsValue",
					oldUsageTypeAsValue,
					newUsageTypeAsValue);
	}
	/**
	 * Sets the corresponding COL_NAME_USAGETYPE column value for this instance as a meaning string.
	 */
	public final void setUsageTypeAsMeaning(String usageTypeAsMeaning) {
		// A null meaning clears the column without any choice list lookup.
		this.setUsageType(null == usageTypeAsMeaning ? null : MESChoiceListHelper.getChoiceElement("EquipmentType", usageTypeAsMeaning));
	}
	/**
	 * Sets the corresponding COL_NAME_USAGETYPE column value for this instance as a value long.
	 */
	public final void setUsageTypeAsValue(Long usageTypeAsValue) {
		this.setUsageType(null == usageTypeAsValue ? null : MESChoiceListHelper.getChoiceElement("EquipmentType", usageTypeAsValue));
	}
	public static final String COL_NAME_WORKCENTER = "X_workCenter";
	private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, WorkCenter.class, COL_NAME_WORKCENTER);
	/**
	 * Gets the object reference which is stored, with this business object, under the column name COL_NAME_WORKCENTER.
	 * This method may load the object from the server.
	 */
	public WorkCenter getWorkCenter() {
		return refWorkCenter.getReference();
	}
	/**
	 * Stores the given business object reference in this instance under the column name COL_NAME_WORKCENTER.
	 */
	public void setWorkCenter(WorkCenter workCenter) {
		refWorkCenter.setReference(workCenter, pcs, "workCenter");
	}

	/*
	 * Writes the object references into the row before it is saved.
	 */
	@Override
	protected Response prepareATRowForSave() {
		Response response = super.prepareATRowForSave();

		// The base class prepares the row first. Then each handler writes its reference into its
		// column and receives the same Response, so the caller gets one combined result.
		refStation.prepareATRowForSave(response);

		refWorkCenter.prepareATRowForSave(response);

		return response;
	}
}
