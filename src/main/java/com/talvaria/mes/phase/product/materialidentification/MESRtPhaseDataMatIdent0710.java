/*
 * Wraps one phase data row and adds String views over its byte[] columns (comment, batch, sublot,
 * batch/sublot display text), plus two derived flags and a readable dump. Text is decoded and
 * encoded with the JVM's default charset in both directions, so a value set and read back on the
 * same JVM comes back unchanged. Reads return null when the column is null, and the setters write
 * null instead of empty bytes for a null string.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.shared.product.material.PhaseResult0710;

import java.nio.charset.Charset;

import org.apache.commons.lang3.BooleanUtils;

public class MESRtPhaseDataMatIdent0710 extends MESGeneratedRtPhaseDataMatIdent0710 implements IMESRtPhaseData {
	// ***************************************************************************************
	// Constructors
	// ***************************************************************************************
	/**
	 * Instantiates a new MES rt phase data mat ident 0710.
	 *
	 * @param key the key
	 */
	public MESRtPhaseDataMatIdent0710(long key) {
		super(key);
	}

	/**
	 * Create a copy of the passed aT object
	 *
	 * @param source Source object to copy
	 */
	public MESRtPhaseDataMatIdent0710(MESRtPhaseDataMatIdent0710 source) {
		super(source);
	}
	
	/**
	 * Instantiates a new MES rt phase data mat ident 0710.
	 *
	 * @param baseATRow the base RT row
	 */
	public MESRtPhaseDataMatIdent0710(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Instantiates a new MES rt phase data mat ident 0710.
	 */
	public MESRtPhaseDataMatIdent0710() {
		super();
	}

	// ***************************************************************************************
	// Attribute Getter and Setter
	// ***************************************************************************************

	public String getCommentToExecutionStr() {
		// Read-only view: there is no String setter for the comment here, so it is written through
		// the raw byte[] setter.
		byte[] comment = getCommentToExecution();
		if (comment == null) {
			return null;
		}
		return new String(comment, Charset.defaultCharset());
	}

	public String getBatchIDStr() {
		byte[] batchIDBytes = getBatchID();
		if (batchIDBytes == null) {
			return null;
		}
		return new String(batchIDBytes, Charset.defaultCharset());
	}

	/**
	 * A null name clears the column; an empty name stores a zero-length array, which is not the
	 * same as null.
	 */
	public void setBatchIDStr(String batchName) {
		if (batchName != null) {
			setBatchID(batchName.getBytes(Charset.defaultCharset()));
		} else {
			setBatchID(null);
		}
	}

	public String getSublotIDStr() {
		byte[] sublotIDBytes = getSublotID();
		if (sublotIDBytes == null) {
			return null;
		}
		return new String(sublotIDBytes, Charset.defaultCharset());
	}

	public void setSublotIDStr(String sublotIDStr) {
		if (sublotIDStr != null) {
			setSublotID(sublotIDStr.getBytes(Charset.defaultCharset()));
		} else {
			setSublotID(null);
		}
	}

	/** A stored single space is returned as an empty string. */
	public String getBatchSublotDisplString() {
		byte[] batchSublotDisplStringBytes = getBatchSublotDisplStr();
		if (batchSublotDisplStringBytes == null) {
			return null;
		}
		String batchSublotDisplayString = new String(batchSublotDisplStringBytes, Charset.defaultCharset());
		// Only an exact single space is mapped to empty, so "  " or " A" pass through unchanged.
		// The setter does not reverse this: setting "" stores zero bytes, not a space.
		if (" ".equals(batchSublotDisplayString)) {
			return "";
		}
		else {
			return batchSublotDisplayString;
		}
	}

	public void setBatchSublotDisplString(String asString) {
		if (asString == null) {
			setBatchSublotDisplStr(null);
		} else {
			setBatchSublotDisplStr(asString.getBytes(Charset.defaultCharset()));
		}
	}

	public boolean isLocalIdentified() {
		// BooleanUtils treats null as neither true nor false, so a row whose header flag is null
		// never counts as local. For example, header null with local true gives false, and header
		// false with local true gives true.
		return BooleanUtils.isFalse(getIsHeader()) && BooleanUtils.isTrue(getLocalIdentified());
	}

	public boolean isDoneInstance() {
		String result = getResult();
		// Calling equals on the constant's key means a null result gives false instead of
		// throwing.
		return PhaseResult0710.DONE.getKey().equals(result);
	}
	@Override
	public String toString() {
		// A wrapper with no row attached prints "none" instead of a key.
		String key = "none";
		ATRow atRow = getATRow();
		if (atRow != null) {
			key = Long.toString(atRow.getKey());
		} 	
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append(": ").append(key);
		sb.append(" Pos: ").append(getMfcPos());
		sb.append(" isHeader: ").append(getIsHeader());
		
		sb.append(" plannedQty: ").append(getPlannedQty());
		sb.append(" identifiedQty: ").append(getIdentifiedQty());
		sb.append(" unIdentified: ").append(getIsUnidentified());
		// Prints the derived flag, which is false for header rows even when the raw local flag
		// column is true.
		sb.append(" local identified: ").append(isLocalIdentified());
		sb.append(" accounting status: ").append(getAccountingStatus());
		sb.append(" accounted quanatity: ").append(getAccountedQty());
		sb.append(StringConstants.LINE_BREAK);
		
		sb.append(" BatchSublotDisplString: ").append(getBatchSublotDisplString());
		sb.append(StringConstants.LINE_BREAK);

		sb.append(" batch: ").append(getBatchIDStr());
		sb.append(" sublot: ").append(getSublotIDStr());
		sb.append(StringConstants.LINE_BREAK);
		return sb.toString();
	}
}
