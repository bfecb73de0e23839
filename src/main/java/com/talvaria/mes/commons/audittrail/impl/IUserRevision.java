package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IUserRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;

import java.util.List;

/**
 * User revision interface.
 */
public interface IUserRevision extends IObjectRevision, IUserRevisionInfo  {
	/**
	 * Sets the user group infos.
	 * 
	 * @param ai_lUserGroupInfos
	 *            the new user group infos
	 */
	void setUserGroupInfos(@SuppressWarnings("rawtypes") List ai_lUserGroupInfos);

}
