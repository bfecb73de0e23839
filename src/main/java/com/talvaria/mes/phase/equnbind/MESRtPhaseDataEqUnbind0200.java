package com.talvaria.mes.phase.equnbind;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * Concrete data class. Filters create rows of this type, and the executor casts new phase data to
 * it.
 */
public class MESRtPhaseDataEqUnbind0200 extends MESGeneratedRtPhaseDataEqUnbind0200 implements IMESRtPhaseData
{

	public MESRtPhaseDataEqUnbind0200(final long aKey)
	{
		super(aKey);
	}

	public MESRtPhaseDataEqUnbind0200(final MESRtPhaseDataEqUnbind0200 aSource)
	{
		super(aSource);
	}

	public MESRtPhaseDataEqUnbind0200(final ATRow aSource)
	{
		super(aSource);
	}

	public MESRtPhaseDataEqUnbind0200()
	{
		super();
	}

	/**
	 * Returns the child grid data BLOb as Base64 encoded string.
	 *
	 * @return the Base64 encoded child grid data, or null if there is none
	 */
	public String getChildGridDataBase64()
	{
		String result = null;
		final byte[] data = this.getChildGridData();
		// With no grid data the result is null rather than an empty string. An empty array gives
		// "".
		if (null != data)
		{
			// Base64 encode ourselves
			result = new String(Base64.encodeBase64(data), Charset.defaultCharset());
		}
		return result;
	}
}
