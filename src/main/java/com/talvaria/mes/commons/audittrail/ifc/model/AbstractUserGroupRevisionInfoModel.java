/*
 * Exposes one user group's revision data. Members and access privileges come from the inherited
 * revisionInfo, cast to IUserGroupRevisionInfo. Email address and group key come from coreObject,
 * cast to UserGroup. Members, performer privileges and verifier privileges are each offered as
 * keys, names and IObjectInfo lists. The casts are unchecked, so wrong types throw
 * ClassCastException.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IUserGroupRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

import java.util.List;

public abstract class AbstractUserGroupRevisionInfoModel extends ObjectRevisionInfoModel implements IUserGroupRevisionInfoModel {

	@Override
    public void setObjectRevisionInfo(final IObjectRevisionInfo ori) {
		// Any other type, or null, is refused before initObjectRevisionInfo runs.
		if (!(ori instanceof IUserGroupRevisionInfo)) {
        	throw new IllegalArgumentException();
        }
		initObjectRevisionInfo(ori);
	}
	
	public List<Long> getUserKeys(){
		return ((IUserGroupRevisionInfo) revisionInfo).getUserKeys();
	}
	
	public List<String> getUserNames(){
		return ((IUserGroupRevisionInfo) revisionInfo).getUserNames();
	}
	
	public List<IObjectInfo> getUserInfos(){
		return ((IUserGroupRevisionInfo) revisionInfo).getUserInfos();
	}
	
	/**
	 * Performer and verifier privileges are separate lists, so each role needs its own getter.
	 */
	public List<IObjectInfo> getPerformerAccessPrivilegeInfos(){
		return ((IUserGroupRevisionInfo) revisionInfo).getPerformerAccessPrivilegeInfos();
	}
	
	public List<String> getPerformerAccessPrivilegeNames(){
		return ((IUserGroupRevisionInfo) revisionInfo).getPerformerAccessPrivilegeNames();
	}
	
	public List<Long> getPerformerAccessPrivilegeKeys(){
		return ((IUserGroupRevisionInfo) revisionInfo).getPerformerAccessPrivilegeKeys();
	}
	
	public List<IObjectInfo> getVerifierAccessPrivilegeInfos(){
		return ((IUserGroupRevisionInfo) revisionInfo).getVerifierAccessPrivilegeInfos();
	}
	
	public List<String> getVerifierAccessPrivilegeNames(){
		return ((IUserGroupRevisionInfo) revisionInfo).getVerifierAccessPrivilegeNames();
	}
	
	public List<Long> getVerifierAccessPrivilegeKeys(){
		return ((IUserGroupRevisionInfo) revisionInfo).getVerifierAccessPrivilegeKeys();
	}
	
	public String getEmailAddress() {
		return ((UserGroup) coreObject).getEmailAddress();
	}
		
	public long getUserGroupKey() {
		return ((UserGroup) coreObject).getUserGroupKey();
	}
}
