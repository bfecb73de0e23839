package com.talvaria.mes.services.eqm.ifc;

/**
 * 
 * Interface for Equipment Status BO, that contains all statuses and shelf life time of a given equipment.
 *
 * Never pass null when the interface expects an equipment as input.
 */
public interface IMESEquipmentStatus {

	/**
	 * Minimum shelf life time in milliseconds
	 */
	public final static long MIN_SHELF_LIFE_TIME = 2000L;

	/**
	 * Returns the flexible state model name or null.
	 *
	 * @param equipmentName The equipment name
	 * @return flexible state model name
	 */
	String getFlexibleStateModelName(final String equipmentName);

	/**
	 * Sets the given {@code stateModelName} as flexible state model within the given {@code equipmentName}.
	 *
	 *
	 * @param equipmentName Equipment name
	 * @param stateModelName Name of the state model
	 */
	void setFlexibleStateModelName(final String equipmentName, final String stateModelName);

	/**
	 * Returns the shelf life time for the given equipment in milliseconds.
	 *
	 * @param equipmentName Equipment name
	 *
	 * @return shelf life time in milliseconds
	 */
	long getShelfLifeTimeInMillis(final String equipmentName);

	/**
	 * Sets the given shelf life time in milliseconds to an equipment.
	 * Provide at least {@code MIN_SHELF_LIFE_TIME} as shelf life time for an equipment to avoid short timers.
	 *
	 * @param equipmentName Equipment name
	 * @param shelfLifeTimeInMillis Shelf life time in milliseconds
	 */
	void setShelfLifeTimeInMillis(final String equipmentName, final long shelfLifeTimeInMillis);

}
