/*
 * Builds an immutable snapshot of one status-transition record from an IMESVersionHistory. It
 * holds the source database, the from/to status and version, the timestamp, the referenced object,
 * and the e-signature details. When a signature is attached, the constructor turns it into two
 * formatted signer strings plus their comments. refIdent is the only field that can change after
 * construction.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;

public class BuildingBlockStatusHistoryEntry {
    private final String databaseName;
    private final String databaseURL;
    private final String databaseSiteId;    
    private final String statusFrom;
    private final String statusFromName;
    private final String statusTo;
    private final String statusToName;    
    private final String fromVersion;
	private final String toVersion;
	private final String transitionInstance;
	private final Time timeStamp; 
	private final Long refKey;
	private final String refType;	
	private final IMESSignature assignedSignature;
	private final String signature1;
	private final String signature2;
	private final String commentSignature1;
	private final String commentSignature2;
	private final String httpUrl;
	private final String iiopUrl;
	/**
	 * Not filled by the constructor; stays null until setRefIdent is called.
	 */
	private String refIdent;


	public String getRefIdent() {
		return refIdent;
	}

	public void setRefIdent(String value) {
		this.refIdent = value;
	}

	public String getStatusTo() {
		return statusTo;
	}

	public String getStatusToName() {
		return statusToName;
	}

	public String getSignature1() {
		return signature1;
	}

	public String getSignature2() {
		return signature2;
	}

	public String getCommentSignature1() {
		return commentSignature1;
	}

	public String getCommentSignature2() {
		return commentSignature2;
	}

	public String getTransitionInstance() {
		return transitionInstance;
	}

	/**
	 * Reads every value once, so later changes to the version history object are not reflected
	 * here.
	 */
	public BuildingBlockStatusHistoryEntry(IMESVersionHistory vh) {
		this.databaseName = vh.getActiveDBDatabaseName();
		this.databaseURL = vh.getActiveDBDatabaseUrl();
		this.databaseSiteId = vh.getActiveDBSiteId(); 
		this.httpUrl = vh.getHttpUrl();
		this.iiopUrl = vh.getIiopUrl();
		this.statusFrom = vh.getFromStatus();
		this.statusFromName = vh.getFromStatusName();
		this.statusTo = vh.getToStatus();
		this.statusToName = vh.getToStatusName();
		this.fromVersion = vh.getFromVersion();
		this.toVersion = vh.getToVersion();
		this.transitionInstance = vh.getTransitionInstance();
		this.timeStamp = vh.getTimestamp(); 
		this.refKey = vh.getRefKey();
		this.refType = vh.getRefType();		
		this.assignedSignature = vh.getAssignedSignature();
		// Without a signature, all four derived signature fields are null, not empty strings.
		if (assignedSignature != null) {
			// First signer: combines the logged-in user, their timestamp and first and last name
			// into one display string.
			this.signature1 = SignatureUtil.buildSignatureInfo(assignedSignature.getLoggedInUser(), assignedSignature.getTimestamp(), assignedSignature.getLoggedInUserFirstName(), assignedSignature.getLoggedInUserLastName());
			// Second signer, built the same way from the second user's fields.
			this.signature2 =  SignatureUtil.buildSignatureInfo(assignedSignature.getUsername2(),  assignedSignature.getTimestamp2(), assignedSignature.getUser2FirstName(),assignedSignature.getUser2LastName());
			this.commentSignature1 = assignedSignature.getComment();
			this.commentSignature2 = assignedSignature.getComment2();
		} else {
			this.signature1 = null;
			this.signature2 = null;
			this.commentSignature1 = null;
			this.commentSignature2 = null;
		}
	}
	
	public IMESSignature getAssignedSignature() {
		return assignedSignature;
	}

	public String getRefType() {
		return refType;
	}

	public Long getRefKey() {
		return refKey;
	}
	
	public String getRefKeyAsString() {
		// Unboxes refKey, so it needs a non-null key.
		return Long.toString(refKey);
	}

	public Time getTimeStamp() {
		return timeStamp;
	}

	public String getToVersion() {
		return toVersion;
	}

	public String getFromVersion() {
		return fromVersion;
	}

	public String getStatusFromName() {
		return statusFromName;
	}

	public String getStatusFrom() {
		return statusFrom;
	}

	public String getDatabaseURL() {
		return databaseURL;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public String getDatabaseSiteId() {
		return databaseSiteId;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public String getIiopUrl() {
		return iiopUrl;
	}

	 
}
