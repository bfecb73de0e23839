package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;

/**
 * Each meaning must match an element of the choice list CHOICE_LIST by name. A meaning without a
 * matching element cannot be resolved by getChoiceElement.
 */
public enum EnumWkcChangeType implements IMESChangeHistoryChangeType
{

	//@formatter:off

	/**
	 * Create a new workcenter.
	 */
	CREATE_WORKCENTER("CreateWorkCenter"),

	/**
	 * Remove a workcenter.
	 */
	REMOVE_WORKCENTER("RemoveWorkCenter"),

	/**
	 * Create a new station.
	 */
	CREATE_STATION("CreateStation"),

	/**
	 * Remove a station.
	 */
	REMOVE_STATION("RemoveStation"),


	/**
	 * The attribute is initialized when a entity is created and no value is currently
	 * assigned.
	 */
	INITIALIZE_ATTRIBUTE("InitializeAttribute"),
	/**
	 * The attribute has been updated.
	 */
	UPDATE_ATTRIBUTE("UpdateAttribute"),



	/**
	 * A station has been added to a workcenter.
	 */
	ADD_STATION_TO_WORKCENTER("AddStationToWorkCenter"),

	/**
	 * A station has been removed from a workcenter.
	 */
	REMOVE_STATION_FROM_WORKCENTER("RemoveStationFromWorkCenter"),

	/**
	 * A workcenter has been added to a station.
	 */
	ADD_WORKCENTER_TO_STATION("AddWorkCenterToStation"),

	/**
	 * A workcenter has been removed from a station.
	 */
	REMOVE_WORKCENTER_FROM_STATION("RemoveWorkCenterFromStation"),



	/**
	 * The storage area of the arbeitzentrum has changed.
	 */
	CHANGE_STORAGEAREA_OF_WORKCENTER("AssignStorageArea"),

	/**
	 * The access privilege of the station has changed.
	 */
	CHANGE_ACCESSPRIVILEGE_OF_STATION("AssignAccessPrivilege"),

	/**
	 * The arbeitszentrum has been imported.
	 */
	IMPORT_WORKCENTER("ImportWorkCenter"),

	/**
	 * The station has been imported.
	 */
	IMPORT_STATION("ImportStation"),

	/**
	 * The workcenter has been migrated.
	 */
	MIGRATE_WORKCENTER("MigrateWorkcenter"),

	/**
	 * The station has been migrated.
	 */
	MIGRATE_STATION("MigrateStation")

	;

	//@formatter:on


	public static final String CHOICE_LIST = "WkcHistoryChangeType";

	/**
	 * This is the choice element name, not the enum name. For example, MIGRATE_WORKCENTER maps to
	 * "MigrateWorkcenter" with a lower-case c.
	 */
	private final String meaning;

	private IMESChoiceElement choiceElement;

	/**
	 * Constructor.
	 *
	 * @param pMeaning
	 */
	private EnumWkcChangeType(final String pMeaning)
	{
		this.meaning = pMeaning;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESChoiceElement getChoiceElement()
	{
		// The element is looked up on first use and then cached for the lifetime of the constant.
		// Concurrent first calls may each do the lookup.
		if (choiceElement == null)
		{
			choiceElement = MESChoiceListHelper.getChoiceElement(CHOICE_LIST, meaning);
		}
		return choiceElement;
	}

}
