package com.talvaria.mes.commons.base.ifc.configuration;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * A key referencing a PharmaSuite configuration item.
 */
class ApplicationKey
{
	/** The name of the buildtime type. */
	private String	buildtimeTypeName;

	/** The name of the buildtime instance. */
	private String	buildtimeInstanceName;

	/** The name of the configuration item. */
	private String	key;

	/**
	 * Instantiates a new application key.
	 * 
	 * @param pKey
	 *        the key
	 */
	public ApplicationKey(final String pKey) {
		tokenize(pKey);
	}

	/**
	 * @return the buildtimeTypeName
	 */
	public String getBuildtimeTypeName() {
		return this.buildtimeTypeName;
	}

	/**
	 * @param buildtimeTypeName
	 *        the buildtimeTypeName to set
	 */
	public void setBuildtimeTypeName(final String buildtimeTypeName) {
		this.buildtimeTypeName = buildtimeTypeName;
	}

	/**
	 * @return the buildtimeInstanceName
	 */
	public String getBuildtimeInstanceName() {
		return this.buildtimeInstanceName;
	}

	/**
	 * @param buildtimeInstanceName
	 *        the buildtimeInstanceName to set
	 */
	public void setBuildtimeInstanceName(final String buildtimeInstanceName) {
		this.buildtimeInstanceName = buildtimeInstanceName;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * @param key
	 *        the key to set
	 */
	public void setKey(final String key) {
		this.key = key;
	}

	/**
	 * Internal method for initializing instances based on a string key.
	 *
	 * @param fullKey
	 *        the full key as string
	 */
	private void tokenize(final String fullKey) {
		// Null or empty input leaves all three parts null.
		if (fullKey == null || fullKey.length() < 1) {
			return;
		}
		String pKey = fullKey;
		// One leading slash is dropped, so "/Form/p" parses the same as "Form/p".
		if (pKey.startsWith(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE)) {
			pKey = pKey.substring(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE.length());
		}
		// split drops trailing empty parts, so "Form/" yields only the key "Form".
		final String[] keyNames = pKey.split(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE);
		// One part is a bare key, two parts are type/key and three are type/instance/key. For
		// example, "Form/F1/p" gives type Form, instance F1 and key p. More than three parts
		// throw.
		switch (keyNames.length) {
			case 1:
				this.key = keyNames[0];
				break;
			case 2:
				this.buildtimeTypeName = keyNames[0];
				this.key = keyNames[1];
				break;
			case 3:
				this.buildtimeTypeName = keyNames[0];
				this.buildtimeInstanceName = keyNames[1];
				this.key = keyNames[2];
				break;
			default:
				throw new MESRuntimeException("Invalid key: " + fullKey);
		}
	}

	/**
	 * Returns the full key with starting type and instance.
	 *
	 * @return the full key string
	 */
	public String getFullKey() {
		// Null parts are skipped, so this returns the normalized form; for example, "/Form/p"
		// comes back as "Form/p".
		StringBuilder sb = new StringBuilder();
		if (getBuildtimeTypeName() != null) {
			sb.append(this.getBuildtimeTypeName()).append(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE);
		}
		if (getBuildtimeInstanceName() != null) {
			sb.append(this.getBuildtimeInstanceName()).append(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE);
		}
		sb.append(this.getKey());
		return sb.toString();
	}

	/**
	 * Returns the full key but omitting the type part.
	 *
	 * @return the full key string without type name
	 */
	public String getFullKeyWithoutType() {
		// For example, "Form/F1/p" gives "F1/p", and a two-part key gives just the key.
		StringBuilder sb = new StringBuilder();
		if (getBuildtimeInstanceName() != null) {
			sb.append(this.getBuildtimeInstanceName()).append(ApplicationKeyBuilder.KEY_DELIMITER_PC_TYPE_INSTANCE);
		}
		sb.append(this.getKey());
		return sb.toString();
	}

	/**
	 * Returns the complete key.
	 */
	@Override
	public String toString() {
		return getFullKey();
	}
}
