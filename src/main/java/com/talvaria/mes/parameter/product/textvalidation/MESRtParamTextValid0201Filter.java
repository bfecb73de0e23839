/*
 * Concrete runtime filter that adds nothing; both constructors pass on to
 * MESGeneratedRtParamTextValid0201Filter.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.Server;

public class MESRtParamTextValid0201Filter extends MESGeneratedRtParamTextValid0201Filter
{
	private static final long serialVersionUID = 1L;

	public MESRtParamTextValid0201Filter(final Server server){
		super(server);
	}

	/**
	 * The no-argument constructor of the base filter runs implicitly.
	 */
	public MESRtParamTextValid0201Filter() {

	}
}
