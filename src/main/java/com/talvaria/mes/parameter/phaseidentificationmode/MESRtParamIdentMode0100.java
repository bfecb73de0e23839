package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant stored under RS_RtParIdentMode0100. It inherits the field and the
 * ENTITY_OR_GROUP default from MESParamIdentMode0100.
 */
public class MESRtParamIdentMode0100 extends MESParamIdentMode0100
{
	//---------------------------AT-Metadata-----------------//
	// AT-Definition Name
	protected static final String ATDEFINITION_NAME = "RS_RtParIdentMode0100";

	/**
	 * Must equal the name in MESGeneratedRtParamIdentMode0100Filter so that queries reach these
	 * rows.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	// Constructor-methods for loading or creation

	/**
	 * Constructor for loading an object from database with its key
	 * 
	 * @param key
	 *            the key of the object
	 */
	public MESRtParamIdentMode0100(final long key)
	{
		super(key);
	}

	/**
	 * Copy-Constructor, copies the object to a new object
	 * 
	 * @param fromObj
	 *            object to copy from
	 */
	public MESRtParamIdentMode0100(final MESParamIdentMode0100 fromObj)
	{
		super(fromObj);
	}

	/**
	 * Constructor for loading an object with a situative ATRow for the actual object
	 * 
	 * @param row
	 *            ATRow that represents the actual object
	 */
	public MESRtParamIdentMode0100(final ATRow row)
	{
		super(row);
	}

	/**
	 * Constructor for creating an object with default values
	 */

	public MESRtParamIdentMode0100()
	{
		super();
	}

}
