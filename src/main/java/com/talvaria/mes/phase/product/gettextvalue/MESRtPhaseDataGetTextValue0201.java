/*
 * Concrete runtime phase-data type: it adds no members and offers the inherited RS_Value accessors
 * under IMESRtPhaseData and IOneValuePhaseData<String>.
 */
package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.shared0200.product.validation.IOneValuePhaseData;

/**
 * The runtime data phase class for the template phase.
 */
public class MESRtPhaseDataGetTextValue0201 extends MESGeneratedRtPhaseDataGetTextValue0201 implements IMESRtPhaseData, IOneValuePhaseData<String>
{

	/**
	 * The constructors only forward their arguments to the generated superclass.
	 */
	public MESRtPhaseDataGetTextValue0201(long oid)
	{
		super(oid);
	}

	public MESRtPhaseDataGetTextValue0201(MESRtPhaseDataGetTextValue0201 rhs)
	{
		super(rhs);
	}

	public MESRtPhaseDataGetTextValue0201(ATRow rhs)
	{
		super(rhs);
	}

	public MESRtPhaseDataGetTextValue0201()
	{
	}

}
