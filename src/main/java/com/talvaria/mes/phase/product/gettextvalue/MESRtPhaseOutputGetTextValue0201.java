/*
 * Concrete runtime phase-output type: it adds no members and offers the inherited RS_out accessors
 * and descriptors under IMESRtPhaseOutput and IPhaseOneOutput<String>.
 */
package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.shared0200.product.util.IPhaseOneOutput;

/**
 * The runtime output phase class for the template phase.
 */
public class MESRtPhaseOutputGetTextValue0201 extends MESGeneratedRtPhaseOutputGetTextValue0201 implements IMESRtPhaseOutput, IPhaseOneOutput<String>
{

	/**
	 * The constructors only forward their arguments to the generated superclass.
	 */
	public MESRtPhaseOutputGetTextValue0201(long oid)
	{
		super(oid);
	}

	public MESRtPhaseOutputGetTextValue0201(MESRtPhaseOutputGetTextValue0201 rhs)
	{
		super(rhs);
	}

	public MESRtPhaseOutputGetTextValue0201(ATRow rhs)
	{
		super(rhs);
	}

	public MESRtPhaseOutputGetTextValue0201()
	{
	}

}
