/*
 * Presents one audit trail object as a named MES object by drawing its values from three sources.
 * Revision-dependent values such as times, audit and active flags, signatures and versioning state
 * come from revisionInfo. Key, name, site, type, category, description, parameters and UDAs come
 * from coreObject, and the getTrxInfo getters read the transactionInfo taken from the revision
 * info. A subclass implements setObjectRevisionInfo and should call initObjectRevisionInfo there;
 * until then all three fields are null and every getter that uses them throws a
 * NullPointerException.
 */
package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.Collection;

/***************************************************************************
 * Model of an audit trail object (audit trail record or audit trail entry).
 * Revision related data is taken from the object revision info, other data
 * is taken from the core object and its transaction info.
 */

public abstract class ObjectRevisionInfoModel implements INamedMESObject {
	/**
	 * The objectRevisionInfo object is used to retrieve potential history data.
	 */
	protected IObjectRevisionInfo revisionInfo = null;

	/**
	 * The coreObject object is used to retrieve the current data.
	 */
	protected Keyed coreObject = null;


	/**
	 * The transactionInfo object is used to cache retrieved data.
	 */
	private TransactionInfo transactionInfo = null;

	/**
	 * Being final, this method fills all three fields from the same revision info, so the core
	 * object and the transaction info always match the revision they came from.
	 */
	protected final void initObjectRevisionInfo(IObjectRevisionInfo ori) {
		revisionInfo = ori;
		coreObject = ori.getCoreObject();
		transactionInfo = revisionInfo.getTransactionInfo();
	}

	public abstract void setObjectRevisionInfo(IObjectRevisionInfo objectRevisionInfo);

	/**
	 * This depends on getName, so it fails in the same cases, for example before initialization.
	 */
	@Override
	public String toString() {
		return this.getName();
	}

	/***************************************************************************
	 * PURPOSE get the core object e.g. to get data that is not provided by
	 * this model
	 **************************************************************************/
	public Keyed getCoreObject() {
		return coreObject;
	}

	public Time getLastModifiedTime() {
		return this.revisionInfo.getLastModifiedTime();
	}

	public Time getCreationTime() {
		return this.revisionInfo.getCreationTime();
	}

	public Time getAuditTime() {
		return this.revisionInfo.getAuditTime();
	}

	public String getAuditTrxId() {
		return this.revisionInfo.getAuditTrxId();
	}

	public boolean isAudit() {
		return this.revisionInfo.isAudit();
	}

	/**
	 * This is a bean-style alias of isAudit and gives the same result.
	 */
	public boolean getAudit() {
		return this.revisionInfo.isAudit();
	}

	public boolean isActive() {
		return this.revisionInfo.isActive();
	}

	/**
	 * This is a bean-style alias of isActive and gives the same result.
	 */
	public boolean getActive() {
		return this.revisionInfo.isActive();
	}

	public long getKey() {
		return this.coreObject.getKey();
	}

	/**
	 * Only the last tab-dot sequence and everything after it are removed: "Pump\t.2" has "\t." at
	 * index 4 and becomes "Pump", while a name without it is returned unchanged.
	 */
	public String getName() {
		String name = this.coreObject.getName();
		// Cuts off a suffix starting with the last tab followed by a dot
		int lastIndexOf = name.lastIndexOf("\t.");
		if (-1 != lastIndexOf) {
			name = name.substring(0, lastIndexOf);
		}
		return name;
	}

	public String getSiteId() {
		return this.coreObject.getSiteId();
	}

	public int getSiteNumber() {
		return this.coreObject.getSiteNumber();
	}

	public String getClassType() {
		return this.coreObject.getClassType();
	}

	public String getTypeString() {
		return this.coreObject.getTypeString();
	}

	/**
	 * Core objects that are not Categorical yield an empty string rather than null.
	 */
	public String getCategory() {
		if (this.coreObject instanceof Categorical) {
			return ((Categorical) this.coreObject).getCategory();
		}
		return "";
	}

	/**
	 * As with getCategory, a core object that is not Categorical gives an empty string.
	 */
	public String getDescription() {
		if (this.coreObject instanceof Categorical) {
			return ((Categorical) this.coreObject).getDescription();
		}
		return "";
	}

	public Parameter[] getParameters() {
		// Any exception, checked or not, is rethrown wrapped in MESRuntimeException with the
		// original as its cause.
		try {
			return this.coreObject.getParameters();
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Core objects without named UDAs always throw. A DatasweepException is replaced by a message
	 * naming the key and the object, without attaching the caught exception, while other
	 * exceptions propagate unchanged.
	 */
	public Object getUDA(String key) {
		if (this.coreObject instanceof INamedUDA) {
			try {
				return ((INamedUDA) this.coreObject).getUDA(key);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("error retrieving named UDA '" + key + "' from object " + this.coreObject);
			}
		} else {
			throw new MESRuntimeException("core object does not support named UDAs!");
		}
	}

	// for TransactionInfo:
	public String getTrxInfoUserName() {
		return this.transactionInfo.getUserName();
	}

	/**
	 * Unlike the other getTrxInfo getters, this one reads the revision info, because it concerns
	 * the transaction that invalidated the revision rather than the one that created it.
	 */
	public String getTrxInfoInvalidatingUserName() {
		return this.revisionInfo.getAuditTrxUserName();
	}

	public String getTrxInfoUserFirstName() {
		return this.transactionInfo.getUserFirstName();
	}

	public String getTrxInfoUserLastName() {
		return this.transactionInfo.getUserLastName();
	}

	public String getTrxInfoName() {
		return this.transactionInfo.getName();
	}

	public String getTrxInfoMethodName() {
		return this.transactionInfo.getMethodName();
	}

	public String getTrxInfoMethodParameters() {
		return this.transactionInfo.getMethodParameters();
	}

	public String getTrxInfoSourceType() {
		return this.transactionInfo.getSourceType();
	}

	public String getTrxInfoSourceName() {
		return this.transactionInfo.getSourceName();
	}

	public String getTrxInfoSourceKey() {
		return this.transactionInfo.getSourceKey();
	}

	public Time getTrxInfoTime() {
		return this.transactionInfo.getTime();
	}

	public String getTrxInfoId() {
		return this.transactionInfo.getId();
	}

	public String getTrxInfoKey() {
		return this.transactionInfo.getKey();
	}

	public String getTrxInfoSiteId() {
		return this.transactionInfo.getSiteId();
	}

	public Collection<IMESSignature> getSignatures() {
		return this.revisionInfo.getSignatures();
	}

	/**
	 * Returns null when the revision has no versioning state, and the localized state name
	 * otherwise.
	 */
	public String getVersioningState() {
		State state = this.revisionInfo.getVersioningState();
		if (state != null) {
			return state.getLocalizedName();
		}
		return null;
	}

	/**
	 * @return the name to display for this object
	 */
	public String getUniqueDisplayName() {
		// By default this is the same as getName; a subclass can override it to make the name
		// unique.
		return getName();
	}

}
