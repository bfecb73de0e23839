/*
 * Holds one application configuration property for revision display: name, object type, data type
 * and value, all as strings. Each field starts as null until its setter is called.
 * AbstractApplicationRevisionInfoModel hands out lists of these objects.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

public class ConfigurationPropertyRevisionModel {

	private String configpropertyName;
	private String configpropObjectType;
	private String configpropDataType;
	private String configpropValue;
	
	public String getConfigpropertyName() {
		return configpropertyName;
	}
	public void setConfigpropertyName(String configpropertyName) {
		this.configpropertyName = configpropertyName;
	}
	public String getConfigpropObjectType() {
		return configpropObjectType;
	}
	public void setConfigpropObjectType(String configpropObjectType) {
		this.configpropObjectType = configpropObjectType;
	}
	public String getConfigpropDataType() {
		return configpropDataType;
	}
	public void setConfigpropDataType(String configpropDataType) {
		this.configpropDataType = configpropDataType;
	}
	public String getConfigpropValue() {
		return configpropValue;
	}
	public void setConfigpropValue(String configpropValue) {
		this.configpropValue = configpropValue;
	}
}
