package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IESignatureDefinitionRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;

import java.util.List;

/**
 * Access Privilege revision interface.
 */
public interface IAccessPrivilegeRevision extends IObjectRevision, IAccessPrivilegeRevisionInfo {

	/**
	 * Sets the performer user group infos.
	 * 
	 * @param ai_lPerformerUserGroupInfos
	 *            the new performer user group infos
	 */
	void setPerformerUserGroupInfos(@SuppressWarnings("rawtypes") List ai_lPerformerUserGroupInfos);

	/**
	 * Sets the verifier user group infos.
	 * 
	 * @param ai_lVerifierUserGroupInfos
	 *            the new verifier user group infos
	 */
	void setVerifierUserGroupInfos(@SuppressWarnings("rawtypes") List ai_lVerifierUserGroupInfos);

	/**
	 * Sets the signature definition revision info for the performer side, the counterpart of the
	 * performer user group infos.
	 */
	void setPerformedBySignature(IESignatureDefinitionRevisionInfo performedBySignature);

	/**
	 * Sets the signature definition revision info for the verifier side, the counterpart of the
	 * verifier user group infos.
	 */
	void setVerifiedBySignature(IESignatureDefinitionRevisionInfo verifiedBySignature);
}
