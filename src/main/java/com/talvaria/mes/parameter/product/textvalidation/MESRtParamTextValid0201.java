/*
 * Runtime variant stored under RS_RtParTextValid0201; it keeps the columns, the defaults and the
 * summary string of MESParamTextValid0201.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamTextValid0201 extends MESParamTextValid0201
{
	protected static final String ATDEFINITION_NAME = "RS_RtParTextValid0201";

	@Override
	public String getATDefinitionName(){
		return ATDEFINITION_NAME;
	}

	public MESRtParamTextValid0201(final long id){
		super(id);
	}

	/**
	 * Builds a runtime object from a product-side parameter.
	 */
	public MESRtParamTextValid0201(final MESParamTextValid0201 source){
		super(source);
	}

	public MESRtParamTextValid0201(final ATRow row){
		super(row);
	}

	/**
	 * The implicit super() call still fills the defaults.
	 */
	public MESRtParamTextValid0201(){
	}
}
