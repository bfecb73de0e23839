package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IUserGroupRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;

import java.util.List;

/**
 * The Interface IUserGroupRevision.
 * 
 * User Group revision interface.
 */
public interface IUserGroupRevision extends IObjectRevision, IUserGroupRevisionInfo {

	/**
	 * Sets the user infos.
	 * 
	 * @param ai_lUserInfos
	 *            the new user infos
	 */
	void setUserInfos(List<IObjectInfo> ai_lUserInfos);

	/**
	 * Sets the performer access privilege infos.
	 * 
	 * @param ai_lPerformerAccessPrivilegeInfos
	 *            the new performer access privilege infos
	 */
	void setPerformerAccessPrivilegeInfos(
			List<IObjectInfo> ai_lPerformerAccessPrivilegeInfos);

	/**
	 * Sets the verifier access privilege infos.
	 * 
	 * @param ai_lVerifierAccessPrivilegeInfos
	 *            the new verifier access privilege infos
	 */
	void setVerifierAccessPrivilegeInfos(
			List<IObjectInfo> ai_lVerifierAccessPrivilegeInfos);

}
