/*
 * Wraps a signature row and adds lazily loaded, cached views of the context and info rows that
 * point at it, plus comma-separated text built from them for display. getContext and
 * getSignatureInfos query with a filter keyed to this signature and sorted by creation time.
 * getContext, getInfos and the two text getters store their result in a field on first call and
 * never reset it, so later changes to those rows are not seen by the same instance. equals and
 * hashCode load both lists first, so comparing or hashing can run queries. Delete removes the
 * context rows before the signature row, inside one transaction.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedSignature;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

public class MESSignature extends MESGeneratedSignature implements IMESSignature {
	/**
	 * Cache filled by getContext; null means not loaded yet, not empty.
	 */
	private List<IMESESignatureContext> contextList = null;
	/**
	 * Cache of info texts filled by getInfos.
	 */
	private List<String> infoList = null;
	private String signatureContextList = null;
	private String signatureInfoList = null;

	/**
	 * Shared by every instance in this JVM and starting at 1, so the first new signature saved
	 * gets index 1, the next 2, and so on.
	 */
	private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

	public MESSignature(final long lHandle) {
		super(lHandle);
	}

	public MESSignature(final MESSignature obj) {
		super(obj);
	}

	public MESSignature(final ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESSignature() {
		super();
	}

	@Override
	public Long getSigType() {
		// A missing sigType is reported as 0 rather than null, so callers can unbox the result
		// without a null check.
		if (dgtATRow.getValue("X_sigType") == null) {
			return 0L;
		}
		return (Long) dgtATRow.getValue("X_sigType");
	}

	@Override
	public List<IMESESignatureContext> getContext() {
		// The query runs once per instance; the cached list is returned afterwards, even if
		// context rows are added later.
		if (this.contextList == null) {
			final MESESignatureContextFilter filter = new MESESignatureContextFilter();
			try {
				filter.forSigEqualTo(this);
			} catch (final DatasweepException e) {
				// The checked exception is wrapped so the getter keeps the interface's signature
				// without a throws clause.
				throw new MESRuntimeException("setting signature main filter criteria failed", e);
			}
			filter.addOrderByCreationTime((short) 1);
			this.contextList = this.getFilteredMESATObjectList(filter, MESESignatureContext.class);
		}
		return this.contextList;
	}

	public List<String> getInfos() {

		if (this.infoList == null) {
			// Filled from getSignatureInfos in that query's creation-time order, keeping only each
			// row's info text.
			this.infoList = new Vector<>();
			for (final IMESESignatureInfo info : this.getSignatureInfos()) {
				this.infoList.add(info.getInfo());
			}
		}
		return this.infoList;
	}

	/**
	 * Not cached: every call runs a fresh query, while getInfos caches only the text taken from
	 * the first result.
	 */
	public List<IMESESignatureInfo> getSignatureInfos() {
		final MESESignatureInfoFilter filter = new MESESignatureInfoFilter();
		try {
			filter.forSigEqualTo(this);
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("setting signature main filter criteria failed", e);
		}
		filter.addOrderByCreationTime((short) 1);
		return this.getFilteredMESATObjectList(filter, MESESignatureInfo.class);
	}

	public String getSignatureInfoList() {
		if (this.signatureInfoList == null) {
			// Built once from the cached info texts and then reused.
			this.signatureInfoList = StringUtilsEx.buildCommaSeparatedListForUI(this.getInfos());
		}
		return this.signatureInfoList;
	}

	public String getSignatureContextList() {
		if (this.signatureContextList == null) {
			final List<String> list = new ArrayList<>();
			// Each context row contributes its toString text, in the creation-time order from
			// getContext.
			for (final IMESESignatureContext context : this.getContext()) {
				list.add(context.toString());
			}
			this.signatureContextList = StringUtilsEx.buildCommaSeparatedListForUI(list);
		}
		return this.signatureContextList;
	}

	@Override
	public int hashCode() {
		// Both lists are loaded first so the hash always includes them rather than a null
		// placeholder.
		if (this.infoList == null) {
			this.getInfos();
		}
		if (this.contextList == null) {
			this.getContext();
		}
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.contextList == null) ? 0 : this.contextList.hashCode());
		result = prime * result + ((this.infoList == null) ? 0 : this.infoList.hashCode());
		result = prime * result + ((this.getATRow() == null) ? 0 : this.getATRow().hashCode());
		// Station takes part in the hash but not in equals.
		result = prime * result + ((this.getStation() == null) ? 0 : this.getStation().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final MESSignature other = (MESSignature) obj;
		// Both sides are loaded before comparing, so two unloaded instances are not wrongly equal
		// through two null caches.
		if (this.infoList == null) {
			this.getInfos();
		}
		if (other.infoList == null) {
			other.getInfos();
		}
		if (this.contextList == null) {
			this.getContext();
		}
		if (other.contextList == null) {
			other.getContext();
		}

		if (this.getATRow() == null) {
			if (other.getATRow() != null)
				return false;
		} else if (!this.getATRow().equals(other.getATRow()))
			return false;

		if (this.contextList == null) {
			if (other.contextList != null)
				return false;
		} else if (!this.contextList.equals(other.contextList))
			return false;
		if (this.infoList == null) {
			if (other.infoList != null)
				return false;
		} else if (!this.infoList.equals(other.infoList))
			return false;
		return true;
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		// The work runs through Deleter so removing dependents and deleting this row share one
		// transaction.
		new Deleter(time, comment, accessPrivilege).executeInTransaction();
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response res = super.prepareATRowForSave();
		// Only rows not yet stored get an index, so saving an existing row again keeps its
		// original value.
		if (this.isNew()) {
			this.setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
		}
		return res;
	}

	@Override
	public String toString() {
		// Produces "signame: first last (user) [timestamp]" from the signature's own fields.
		return this.getSigname() + ": " + this.getLoggedInUserFirstName() + " " + this.getLoggedInUserLastName() + " " //$NON-NLS-1$ //$NON-NLS-2$
				+ "(" + this.getLoggedInUser() + ") [" + this.getTimestamp() + "]"; //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Database operation whose call first deletes the context rows and then this signature, using
	 * the time, comment and privilege passed to Delete.
	 */
	private class Deleter extends AbstractDatabaseOperation {
		public Deleter(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) {
			super(aTime, aComment, aAccessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			this.removeDependent();
			// The qualified super call reaches the inherited Delete directly; calling this class's
			// Delete here would create another Deleter and recurse.
			MESSignature.super.Delete(this.time, this.comment, this.accessPrivilege);
			return null;
		}

		public void removeDependent() throws DatasweepException {
			// Uses the cached context list if one was loaded earlier; info rows are not deleted
			// here.
			for (final IMESESignatureContext context : MESSignature.this.getContext()) {
				context.Delete(this.time, this.comment, this.accessPrivilege);
			}
		}

	}
}
