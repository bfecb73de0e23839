/*
 * Exposes one user's revision data. Group keys, names and infos come from the inherited
 * revisionInfo, cast to IUserRevisionInfo. Personal, form, password, status and expiration values
 * come from coreObject, cast to User. Every getter casts without checking, so a wrong type in
 * either field throws ClassCastException.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IUserRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

import java.util.List;

public abstract class AbstractUserRevisionInfoModel extends ObjectRevisionInfoModel implements IUserRevisionInfoModel {

	@Override
    public void setObjectRevisionInfo(final IObjectRevisionInfo ori) {
		// null fails this instanceof test as well, so it is refused before initObjectRevisionInfo
		// runs.
		if (!(ori instanceof IUserRevisionInfo)) {
        	throw new IllegalArgumentException();
        }
		initObjectRevisionInfo(ori);
	}
	
	/**
	 * Group membership is read from the revision info rather than from the User object.
	 */
	public List<Long> getUserGroupKeys(){
		return ((IUserRevisionInfo) revisionInfo).getUserGroupKeys();
	}
	
	public List<String> getUserGroupNames(){
		return ((IUserRevisionInfo) revisionInfo).getUserGroupNames();
	}
	
	public List<IObjectInfo> getUserGroupInfos(){
		return ((IUserRevisionInfo) revisionInfo).getUserGroupInfos();
	}
	
	public String getEmail() {
		return ((User) coreObject).getEmail();
	}
	
	public String getFirstName() {
		return ((User) coreObject).getFirstName();
	}
	
	public String getLastName() {
		return ((User) coreObject).getLastName();
	}
	
	public DeAnzaForm getForm() {
		return ((User) coreObject).getForm();
	}
	
	/**
	 * The form key is read directly from User, alongside the form object from getForm.
	 */
	public long getFormKey() {
		return ((User) coreObject).getFormKey();
	}
	
	@Deprecated
	public int getLoginCount() {
		return ((User) coreObject).getLoginCount();
	}
	
	public String getPassword() {
		return ((User) coreObject).getPassword();
	}
	
	public int getPasswordDuration() {
		return ((User) coreObject).getPasswordDuration();
	}
	
	public Time getPasswordExpiration() {
		return ((User) coreObject).getPasswordExpiration();
	}
	
	public String getStatus() {
		return ((User) coreObject).getStatus();
	}
	
	public boolean isPasswordModifiable() {
		return ((User) coreObject).isPasswordModifiable();
	}
	
	public long getUserKey() {
		return ((User) coreObject).getUserKey();
	}
	
	public Time getUserExpiration() {
		return ((User) coreObject).getUserExpiration();
	}
}
