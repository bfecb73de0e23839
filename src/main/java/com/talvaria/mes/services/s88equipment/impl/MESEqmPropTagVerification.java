/*
 * Tag verification object for equipment properties. Its constructors pass a key, a source object
 * to copy, a database row, or nothing straight to the generated superclass.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEqmPropTagVerification;

public class MESEqmPropTagVerification extends MESGeneratedEqmPropTagVerification implements IMESEqmPropTagVerification
{

	public MESEqmPropTagVerification(final long key)
	{
		super(key);
	}

	public MESEqmPropTagVerification(final MESEqmPropTagVerification source)
	{
		super(source);
	}


	public MESEqmPropTagVerification(ATRow baseATRow){
		super(baseATRow);
	}

	public MESEqmPropTagVerification()
	{
	}

}
