/*
 * Version history record of the X_VersionHistory AT definition that stamps itself with a creation
 * sequence index from a counter shared by all instances when it is first saved, and returns that
 * index through getCreationSequenceIndex. toString summarizes the from and to status and version.
 */
package com.talvaria.mes.services.commons.impl.versionhistory;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.impl.versionhistory.generated.MESGeneratedVersionHistory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * implementation class for IMESVersionHistory
 */
public class MESVersionHistory extends MESGeneratedVersionHistory implements IMESVersionHistory {
	/**
	 * Starts at 1, and getAndIncrement hands out 1, 2, 3 in save order. The count restarts at 1
	 * whenever the class is loaded again, so values are unique only within one run.
	 */
	private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

	/**
	 * Constructor
	 */
	public MESVersionHistory(long key) {
		super(key);
	}

	/**
	 * Copy Constructor
	 * 
	 * @param _source
	 */
	public MESVersionHistory(final MESVersionHistory _source) {
		super(_source);
	}

	/**
	 * Constructor
	 */
	public MESVersionHistory(ATRow _baseATRow) {
		super(_baseATRow);
	}

	public MESVersionHistory() {
		// nothing to do
	}

	@Override
	public Long getCreationSequenceIndex() {
		return super.getCreationSeqIndex();
	}
	
	
	
	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
	 */
	@Override
	protected Response prepareATRowForSave() {
		Response response = super.prepareATRowForSave();
		if (isNew()) {
			// This runs after super.prepareATRowForSave(), which has already set an index from its
			// own counter, so the value written here is the one that gets saved. Existing records
			// keep their stored index.
			setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
		}
		return response;
	}

	@Override
	public String toString()
	{
		// Produces text such as "[Draft,1] -> [Released,2] (user)"; null fields print as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(getFromStatus());
		sb.append(",").append(getFromVersion());
		sb.append("] -> [").append(getToStatus());
		sb.append(",").append(getToVersion());
		sb.append("] (").append(getApprovedBy());
		sb.append(")");
		return sb.toString();
	}
}
