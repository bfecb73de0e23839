package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant with the same columns, accessors and default source, but stored under the
 * "RS_RtParSetStringProp0200" AT definition.
 */
public class MESRtParamSetStringProp0200 extends MESParamSetStringProp0200 {
  /** the name of the icssd AT Definition */
  protected static final String ATDEFINITION_NAME = "RS_RtParSetStringProp0200";

	/**
	 * Gets the icssd AT Definition Name
	 *
	 * @return the icssd AT Definition Name
	 */
	@Override
	public String getATDefinitionName() {
		// This override, not the hiding static field, is what makes callers of getATDefinitionName
		// see the runtime name.
		return ATDEFINITION_NAME;
	}

	/**********************************************************************************************
	 * constructors
	 **********************************************************************************************/

	/**
	 * @param id the key of the object
	 */
	public MESRtParamSetStringProp0200(long id) {
		super(id);
	}

	/**
	 * @param atobject the object to copy from
	 */
	public MESRtParamSetStringProp0200(MESParamSetStringProp0200 atobject) {
		// Accepts any MESParamSetStringProp0200, so a non-runtime object can be copied into a
		// runtime one.
		super(atobject);
	}
	
	/**
	 * @param atRow the wrapped AT row
	 */
	public MESRtParamSetStringProp0200(ATRow atRow) {
		super(atRow);
	}

	public MESRtParamSetStringProp0200() {
		super();
	}
}
