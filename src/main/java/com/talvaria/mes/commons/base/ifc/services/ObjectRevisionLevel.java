package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;

/**
 * Enum {@link ObjectRevisionLevel} allows the ordering of the object revision levels.
 */
public enum ObjectRevisionLevel {

	/**
	 * The object revisioning is switched off
	 */
	OFF(0),

	/**
	 * The object revisioning is switched on for pnuts scripts
	 */
	PNUTS_LEVEL(1),

	/**
	 * The object revisioning is switched on for all objects with a build
	 * representation
	 */
	ALL_BUILDTIME_OBJECTS(2),

	/**
	 * The object revisioning is switched on for all objects
	 */
	ALL_OBJECTS(3);

	/**
	 * This code is the value stored in the database. getObjectRevisioningLevel(int) maps it back,
	 * so codes must stay unique.
	 */
	private int ftpcLevel;

	/**
	 * Creates an enumeration value from an integer identifier.
	 * 
	 * @param anFtpcRevisioningLevel the entry in database
	 */
	private ObjectRevisionLevel(int anFtpcRevisioningLevel) {
		ftpcLevel = anFtpcRevisioningLevel;
	}

	/**
	 * @return the ftpcLevel
	 */
	public int getFtpcLevel() {
		return ftpcLevel;
	}

	/**
	 * Compares the ftpc codes of the levels; a higher code counts as "below".
	 * 
	 * @param anRevisioningLevel other level
	 * @return true if the ftpc code of this is greater than the one of anRevisioningLevel;
	 *         for example ALL_BUILDTIME_OBJECTS.isBelow(OFF) == true
	 */
	public boolean isBelow(ObjectRevisionLevel anRevisioningLevel) {
		// The naming is inverted: a higher code counts as "below".
		// ALL_OBJECTS.isBelow(PNUTS_LEVEL) is true because 3 > 1.
		return ftpcLevel > anRevisioningLevel.ftpcLevel;
	}

	/**
	 * @param anRevisioningLevel other level
	 * @return true if the ftpc code of this is greater than or equal to the one of
	 *         anRevisioningLevel
	 */
	public boolean isBelowOrEqual(ObjectRevisionLevel anRevisioningLevel) {
		return ftpcLevel >= anRevisioningLevel.ftpcLevel;
	}

	/**
	 * @param anRevisioningLevel other level
	 * @return true if the ftpc code of this is less than the one of anRevisioningLevel;
	 *         for example OFF.isAbove(ALL_BUILDTIME_OBJECTS) == true
	 */
	public boolean isAbove(ObjectRevisionLevel anRevisioningLevel) {
		return ftpcLevel < anRevisioningLevel.ftpcLevel;
	}

	/**
	 * @param anRevisioningLevel other level
	 * @return true if the ftpc code of this is less than or equal to the one of
	 *         anRevisioningLevel
	 */
	public boolean isAboveOrEqual(ObjectRevisionLevel anRevisioningLevel) {
		return ftpcLevel <= anRevisioningLevel.ftpcLevel;
	}

	/**
	 * @param aLevel given object level used to select enum
	 * @return reference to given enum for given parameter or throw an exception
	 */
	public static ObjectRevisionLevel getObjectRevisioningLevel(int aLevel) {
		for (ObjectRevisionLevel level : values()) {
			if (level.getFtpcLevel() == aLevel) {
				return level;
			}
		}

		// Any database value other than 0 to 3 fails here instead of falling back to OFF.
		throw new IllegalArgumentException("Illegal parameter " + aLevel + " for object revision level");
	}

	/**
	 * @return {@link ObjectRevisionLevel} of the current {@link ServerImpl}
	 */
	public static ObjectRevisionLevel getCurrentObjectRevisioningLevel() {
		return getObjectRevisioningLevel(PCContext.getServerImpl());
	}

	/**
	 * @param aServerImpl {@link ServerImpl} whose database info is read
	 * @return {@link ObjectRevisionLevel} as defined in the database info of {@link ServerImpl}
	 */
	private static ObjectRevisionLevel getObjectRevisioningLevel(ServerImpl aServerImpl) {
		return getObjectRevisioningLevel(aServerImpl.getDBInfo().getObjectRevisioningLevel());
	}


	/**
	 * Enables access control if object revisioning is switched on, otherwise disables it.
	 */
	public static void adaptAccessControlEnabledFlagToObjectRevisioningLevel()
	{
		ServerImpl server = PCContext.getServerImpl();
		// Any level with a code above 0 counts as on. PNUTS_LEVEL (1) already enables access
		// control; only OFF (0) disables it.
		boolean needAccessControl = getObjectRevisioningLevel(server).isBelow(OFF);
		server.setAccessControlEnabled(needAccessControl);
	}
}
