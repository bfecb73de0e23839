package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LDDataType;

/**
 * Data class containing info from "simulation" file.
 */
public class FileMockTagInfo {

	/**
	 * All fields are null until their setter is called.
	 */
	private String tagId;
	private String value;
	private String modifier;
	private String tagPath;

	/**
	 * 
	 * @return tag id.
	 */
	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * 
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * 
	 * @return modifier
	 */
	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * 
	 * @param dataType
	 * @return value requested as objects
	 */
	public Object getValueAsObject(short dataType) {
		// The stored string is converted by the LDDataType for the given code, so the same text
		// can yield different object types.
		return LDDataType.getLDDataType(dataType).stringToObject(value);
	}
	
	/**
	 * 
	 * @return the tag path
	 */
	public String getTagPath() {
		return tagPath;
	}

	public void setTagPath(String tagPath) {
		this.tagPath = tagPath;
	}

}
