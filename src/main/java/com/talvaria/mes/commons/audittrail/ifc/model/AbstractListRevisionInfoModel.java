/*
 * Exposes a list's revision data by reading the inherited coreObject as a DsList. Each getter
 * casts without checking, so any other object type makes it throw ClassCastException.
 * setObjectRevisionInfo accepts only IListRevisionInfo instances.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.audittrail.ifc.ApplicationUtility;
import com.talvaria.mes.commons.audittrail.ifc.IListRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

import java.util.List;

public abstract class AbstractListRevisionInfoModel extends ObjectRevisionInfoModel implements IListRevisionInfoModel {
	
	@Override
    public void setObjectRevisionInfo(final IObjectRevisionInfo ori) {
		if (!(ori instanceof IListRevisionInfo)) {
        	throw new IllegalArgumentException();
        }
		initObjectRevisionInfo(ori);
	}
	
	public String getListName(){
		return ((DsList) coreObject).getName();
	}
	
	/**
	 * Picks a localizer by list kind. For type 4, the list type goes to
	 * getLocalizedValueForDataType. Any other type sends the object type to
	 * getLocalizedValueForObjectType.
	 */
	public String getListObjectTypeString(){
		// type 4 lists hold data values, all others hold objects
		if(((DsList) coreObject).getType() == 4){
			String type = ApplicationUtility.getLocalizedValueForDataType(((DsList) coreObject).getListType());
			return type;
		} else {
			String type = ApplicationUtility.getLocalizedValueForObjectType(((DsList) coreObject).getObjectType());
			return type;
		}
		
	}
	
	public String getListCategory(){
		return ((DsList) coreObject).getCategory();
	}
	
	public String getListDescription(){
		return ((DsList) coreObject).getDescription();
	}
	
	public long getListKey(){
		return ((DsList) coreObject).getKey();
	}
	
	public List<String> getListItems(){
		return ((DsList) coreObject).getItems();
	}
	
	public boolean getListIsAllowDuplicates(){
		return ((DsList) coreObject).isAllowDuplicates();
	}
	
}
