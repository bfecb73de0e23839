package com.talvaria.mes.clientfw.pec.impl.model;

import com.talvaria.mes.clientfw.pec.ifc.model.IActivitySetModel;

/**
 * Implementation for the {@link IActivitySetModel} to keep Activity Set data like database key and name.
 *
 */
public class ActivitySetModel implements IActivitySetModel{

	/**
	 * All three values are set once in the constructor and have no setters.
	 */
	private long key;
	private String name;
	private String accessPrivilege;

	/**
	 * C'tor.
	 *
	 * @param key database key of the Activity Set
	 * @param name name of the Activity Set
	 * @param accessPrivilege name of access privilege for the Activity Set
	 */
	public ActivitySetModel(long key, String name, String accessPrivilege) {
		this.key = key;
		this.name = name;
		this.accessPrivilege = accessPrivilege;
	}

	/**
	 * @return database key of the Activity Set
	 */
	public long getKey() {
		return key;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAccessPrivilege() {
		return this.accessPrivilege;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Returns the name, so the model shows as its name wherever toString is used, and as null
		// if the name is null.
		return this.getName();
	}
}
