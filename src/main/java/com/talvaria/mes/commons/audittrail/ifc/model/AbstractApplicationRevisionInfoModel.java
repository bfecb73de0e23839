/*
 * Exposes one application's audit revision data. List data, base application and configuration
 * properties are read from the inherited revisionInfo, cast to IApplicationRevisionInfo. Type,
 * name and description are read from the inherited coreObject, cast to Application. Every getter
 * casts without checking, so a wrong type in either field makes it throw ClassCastException.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

import com.datasweep.compatibility.client.Application;
import com.talvaria.mes.commons.audittrail.ifc.IApplicationRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

import java.util.List;

public class AbstractApplicationRevisionInfoModel extends ObjectRevisionInfoModel implements IApplicationRevisionInfoModel {

	@Override
    public void setObjectRevisionInfo(final IObjectRevisionInfo ori) {
		// instanceof is false for null, so a null argument is rejected here too.
		// initObjectRevisionInfo is then not reached.
		if (!(ori instanceof IApplicationRevisionInfo)) {
        	throw new IllegalArgumentException();
        }
		initObjectRevisionInfo(ori);
	}
	
	public List<String> getconfigurationPropertiesNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getconfigurationPropertiesNames();
	}
	/**
	 * Each element holds one property's name, object type, data type and value as strings.
	 */
	public List<ConfigurationPropertyRevisionModel> getConfigurationProperties(){
		return ((IApplicationRevisionInfo) revisionInfo).getConfigurationProperties();
	}
	
	public List<String> getApplicationItemNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getApplicationItemNames();
	}
	
	public List<String> getApplicationItemObjectNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getApplicationItemObjectNames();
	}
	
	public List<String> getUserNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getUserNames();
	}
	
	public List<String> getUserGroupNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getUserGroupNames();
	}
	
	public List<String> getStationNames(){
		return ((IApplicationRevisionInfo) revisionInfo).getStationNames();
	}
	
	/**
	 * Reports the application's class type from the core object, not from the revision info.
	 */
	public String getApplicationType() {
		return ((Application) coreObject).getClassType();
	}
	
	 
	public String getApplicationName() {
		return ((Application) coreObject).getName();
	}
	
	public String getApplicationDescription() {
		return ((Application) coreObject).getDescription();
	}
	
	public String getBaseApplication() {
		return ((IApplicationRevisionInfo) revisionInfo).getBaseApplication();
	}
		
}
