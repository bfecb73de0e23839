package com.talvaria.mes.commons.audittrail.ifc.model;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.EnumAccessPrivilegeSignatureCommentFormat;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAAccessPrivilege;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Audit-trail view of one access privilege revision. User group lists come from the revision info.
 * Key, effectivity, UDA flags and signature settings come from the core AccessPrivilege.
 */
public abstract class AbstractAccessPrivilegeRevisionInfoModel extends ObjectRevisionInfoModel implements IAccessPrivilegeRevisionInfoModel {

	@Override
    public void setObjectRevisionInfo(final IObjectRevisionInfo ori) {
		// Only an IAccessPrivilegeRevisionInfo is accepted, and the check runs before
		// initObjectRevisionInfo. The cast in getRevisionInfo depends on this check.
		if (!(ori instanceof IAccessPrivilegeRevisionInfo)) {
        	throw new IllegalArgumentException();
        }
		initObjectRevisionInfo(ori);
	}
	
    /**
     * This cast relies on setObjectRevisionInfo having rejected every other revision info type.
     */
    private IAccessPrivilegeRevisionInfo getRevisionInfo() {
  		return (IAccessPrivilegeRevisionInfo) revisionInfo;
      }
    
	@Override
	public AccessPrivilege getCoreObject() {
  		// This cast assumes coreObject holds an AccessPrivilege. Any other type fails here with a
  		// ClassCastException.
  		return (AccessPrivilege) coreObject;
  	}
	
	/**
	 * Performer and verifier user groups are kept as separate lists. Each is exposed as keys,
	 * names and infos.
	 */
	public List<Long> getPerformerUserGroupKeys(){
		return getRevisionInfo().getPerformerUserGroupKeys();
	}
	
	public List<String> getPerformerUserGroupNames(){
		return getRevisionInfo().getPerformerUserGroupNames();
	}
	
	public List<IObjectInfo> getPerformerUserGroupInfos(){
		return getRevisionInfo().getPerformerUserGroupInfos();
	}
	
	public List<Long> getVerifierUserGroupKeys(){
		return getRevisionInfo().getVerifierUserGroupKeys();
	}
	
	public List<String> getVerifierUserGroupNames(){
		return getRevisionInfo().getVerifierUserGroupNames();
	}
	
	public List<IObjectInfo> getVerifierUserGroupInfos(){
		return getRevisionInfo().getVerifierUserGroupInfos();
	}
	
	public long getAccessPrivilegeKey() {
		return getCoreObject().getAccessPrivilegeKey();
	}
	
	public Time getEffectivityStart() {
		return getCoreObject().getEffectivityStart();
	}
	
	public Time getEffectivityEnd() {
		return getCoreObject().getEffectivityEnd();
	}
	
	/**
	 * The named UDA getters below wrap every exception, checked or unchecked, in
	 * MESRuntimeException, so callers need no throws clause.
	 */
	public Long getType() {
		try {
			return MESNamedUDAAccessPrivilege.getType(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getSignatureType() {
		try {
			return MESNamedUDAAccessPrivilege.getSignatureType(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getAccessRightType() {
		try {
			return MESNamedUDAAccessPrivilege.getAccessRightType(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getIsEBRRelevant() {
		try {
			return MESNamedUDAAccessPrivilege.getIsEBRRelevant(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getIsWorkcenterRelevant() {
		try {
			return MESNamedUDAAccessPrivilege.getIsWorkcenterRelevant(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getIsGlobalSignature() {
		try {
			return MESNamedUDAAccessPrivilege.getIsGlobalSignature(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public Long getIsI18nForSignatureDisabled() {
		try {
			return MESNamedUDAAccessPrivilege.getIsI18nForSignatureDisabled(getCoreObject());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * The performer signature getters below do not fail when the privilege has no performer
	 * signature. They return an empty String, false or 0 instead.
	 */
	public String getPerformerSignatureMessagePack() {
		if(getCoreObject().getPerformedBySignature() != null){
			// A message pack key of 0 yields an empty String without any lookup.
			return getMessagePackName(getCoreObject().getPerformedBySignature().getLocalMessagePack());
		}
		return "";
	}
	
	/**
	 *	Returns the I18n Message ID of the signature description
	*  
	*  @return I18n Message ID of the signature description as String.
	*/
	public String getPerformerSignatureDescriptionMessageID() {
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().getDescriptionMessageID()
				: "";
	}

	/**
	 * Returns the description of the signature.
	 *  
	 *  @return description of the signature as String.
	 */
	public String getPerformerSignatureDescription() {
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().getDescription()
				: "";
	}
	
	public String getPerformerSignatureReason() {
		return (getCoreObject().getPerformedBySignature() != null) 
				? getCoreObject().getPerformedBySignature().getReason() 
				: "";
	}
	
		
	/**
	 *	Returns the I18n Message ID of the reason for the signature
	*  
	*  @return I18n Message ID of the reason for the signature as a String.
	*/
	public String getPerformerSignatureReasonMessageID() {
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().getReasonMessageID()
				: "";
	}
	
	/**
	 * Returns the comment format of the signature as String. 
	 *  
	 *  @return the comment format of the signature as String, or an empty String if there is no signature.
	 */
	public String getPerformerSignatureCommentFormat() {
		if(getCoreObject().getPerformedBySignature() != null){
			// This returns the enum's string form rather than the raw stored comment format.
			return EnumAccessPrivilegeSignatureCommentFormat.valueOf(getCoreObject().getPerformedBySignature().getCommentFormat()).toString();
		}
		return "";
	}
	
	
	/**
	 * Returns the name of message pack name for perfomers signature
	 * 
	 * @return the name of message pack name
	 */
	public String getPerformerSignatureCommentMessagePack() {
		if(getCoreObject().getPerformedBySignature() != null){
			return getMessagePackName(getCoreObject().getPerformedBySignature().getCommentPackKey());
		}
		return "";
	}
	
	/**
	 * Returns a boolean value that if true, a comment is required for the signature.
	 * 
	 * @return  <code>true</code> if a comment is required and <code>false</code> otherwise. 
	 */
	public boolean getPerformerSignatureisCommentRequired() {
		// With no signature, no comment can be required, so this yields false.
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().isCommentRequired()
				: false;
	}

	/**
	 * Returns the list name of the predefined list defined for the signature,
	 * or an empty String if such list is not defined.
	 * 
	 * @return the name of the predefined comment list or an empty String.
	 */
	public String getPerformerSignaturePredefinedCommentList() {

		// A DatasweepException from loading the list is rethrown as MESRuntimeException. A list
		// key of 0 gives an empty String.
		try {
			if (getCoreObject().getPerformedBySignature() == null) {
				return "";
			}
			return getDsListNameByKey(getCoreObject().getPerformedBySignature().getPredefinedCommentListKey());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
	
		}
	}

	/**
	 * Returns the length of the predefined comment header for the signature or 0
	 * if such comment header is not defined.
	 * 
	 * @return the length of the predefined comment header or 0.
	 */
	public int getPerformerSignatureCommentHeaderLength() {
		// Because a missing signature also returns 0, it cannot be told apart from a header length
		// of 0.
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().getPredefinedCommentHeaderLength()
				: 0;
	}
	
	/**
	 * Returns the delimiter of the signature.
	 *  
	 *  @return delimiter of the signature as String.
	 */
	public String getPerformerSignatureSeparator() {
		return (getCoreObject().getPerformedBySignature() != null)
				? getCoreObject().getPerformedBySignature().getPredefinedCommentDelimiter()
				: "";
	}
	
	/**
	 * The verifier getters mirror the performer ones but read getVerifiedBySignature, with the
	 * same empty String, false and 0 defaults.
	 */
	public String getVerifierSignatureMessagePack() {
		if(getCoreObject().getVerifiedBySignature() != null){
			return getMessagePackName(getCoreObject().getVerifiedBySignature().getLocalMessagePack());
		}
		return "";
	}
	
	/**
	 * Returns the description of the signature.
	 *  
	 *  @return description of the signature as String.
	 */
	public String getVerfierSignatureDescription() {
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().getDescription()
				: "";
	}
	
	/**
	 *	Returns the I18n Message ID of the signature description
	*  
	*  @return I18n Message ID of the signature description as String.
	*/
	public String getVerfierSignatureDescriptionMessageID() {
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().getDescriptionMessageID()
				: "";
	}
	
	public String getVerifierSignatureReason() {
		return (getCoreObject().getVerifiedBySignature() != null) 
				? getCoreObject().getVerifiedBySignature().getReason() 
				: "";
	}
	
		
	/**
	 *	Returns the I18n Message ID of the reason for the signature
	*  
	*  @return I18n Message ID of the reason for the signature as a String.
	*/
	public String getVerifierSignatureReasonMessageID() {
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().getReasonMessageID()
				: "";
	}
	
	/**
	 * Returns the comment format of the signature as String. 
	 *  
	 *  @return the comment format of the signature as String, or an empty String if there is no signature.
	 */
	public String getVerifierSignatureCommentFormat() {
		if(getCoreObject().getVerifiedBySignature() != null){
			return EnumAccessPrivilegeSignatureCommentFormat.valueOf(getCoreObject().getVerifiedBySignature().getCommentFormat()).toString();
		}
		return "";
	}
	
	
	/**
	 * Returns the name of message pack name for verifiers signature
	 * 
	 * @return the name of message pack name
	 */
	public String getVerifierSignatureCommentMessagePack() {
		if(getCoreObject().getVerifiedBySignature() != null){
			return getMessagePackName(getCoreObject().getVerifiedBySignature().getCommentPackKey());
		}
		return "";
	}
	
	/**
	 * Returns a boolean value that if true, a comment is required for the signature.
	 * 
	 * @return  <code>true</code> if a comment is required and <code>false</code> otherwise. 
	 */
	public boolean getVerifierSignatureisCommentRequired() {
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().isCommentRequired()
				: false;
	}

	/**
	 * Returns the list name of the predefined list defined for the signature,
	 * or an empty String if such list is not defined.
	 * 
	 * @return the name of the predefined comment list or an empty String.
	 */
	public String getVerifierSignaturePredefinedCommentList() {

		try {
			if (getCoreObject().getVerifiedBySignature() == null) {
				return "";
			}
			// This has the same handling as the performer variant: key 0 gives an empty String,
			// and a load failure is rethrown unchecked.
			return getDsListNameByKey(getCoreObject().getVerifiedBySignature().getPredefinedCommentListKey());
		} catch (Exception e) {
			throw new MESRuntimeException(e);
	
		}
	}

	/**
	 * Returns the length of the predefined comment header for the signature or 0
	 * if such comment header is not defined.
	 * 
	 * @return the length of the predefined comment header or 0.
	 */
	public int getVerifierSignatureCommentHeaderLength() {
		// A missing verifier signature and a header length of 0 both return 0.
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().getPredefinedCommentHeaderLength()
				: 0;
	}
	
	/**
	 * Returns the delimiter of the signature.
	 *  
	 *  @return delimiter of the signature as String.
	 */
	public String getVerifierSignatureSeparator() {
		return (getCoreObject().getVerifiedBySignature() != null)
				? getCoreObject().getVerifiedBySignature().getPredefinedCommentDelimiter()
				: "";
	}
	
	/**
	 * Returns the name of the message pack with the key key.
	 * 
	 * @param msgPackKey
	 *            The key of the message pack.
	 * @return the name of the message pack, or an empty String if the key is 0.
	 */
	private String getMessagePackName(long msgPackKey) {

		// Key 0 is treated as no pack assigned and is never looked up.
		if (msgPackKey != 0) {
			return I18nMessageUtility.getMsgPack(msgPackKey).getName();
		}

		return "";
	}
	
	/**
	 * @param listKey
	 *            The key of the data list.
	 * @return the name of the associated list, or an empty String if the key is 0.
	 * @throws DatasweepException
	 *             if the list cannot be loaded.
	 */
	private String getDsListNameByKey(final long listKey) throws DatasweepException {
		// Key 0 is treated as no list. Any other key loads the DsList from the server on every
		// call, because nothing is cached here.
		if (listKey != 0) {
			return PCContext.getFunctions().getObject(DsList.class, listKey).getName();
		}
		return "";

	}
	
}
