/*
 * Concrete phase data class for this phase, reusing the generated column mapping and adding a
 * Base64 text view of the grid data.
 */
package com.talvaria.mes.phase.eqseparate;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

public class MESRtPhaseDataEqSeparate0100 extends MESGeneratedRtPhaseDataEqSeparate0100 implements IMESRtPhaseData
{

	public MESRtPhaseDataEqSeparate0100(long aObjectID)
	{
		super(aObjectID);
	}

	public MESRtPhaseDataEqSeparate0100(MESRtPhaseDataEqSeparate0100 original)
	{
		super(original);
	}

	public MESRtPhaseDataEqSeparate0100(ATRow theDgtATRow)
	{
		super(theDgtATRow);
	}

	public MESRtPhaseDataEqSeparate0100()
	{

	}

	/**
	 * Return childGridData Base64 encoded
	 */
	public String getChildGridDataBase64()
	{
		byte[] data = getChildGridData();
		String encodedData = null;
		// Null data yields null rather than an empty string; bytes {1, 2, 3} encode to "AQID", and
		// Base64 output is plain ASCII, so any ASCII-compatible default charset gives the same
		// text.
		if (null != data)
		{
			encodedData = new String(Base64.encodeBase64(data), Charset.defaultCharset());
		}
		return encodedData;
	}

}
