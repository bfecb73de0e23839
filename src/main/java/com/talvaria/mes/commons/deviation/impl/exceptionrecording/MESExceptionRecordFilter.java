/*
 * Filter used to query exception record rows; it adds only constructors that take an explicit
 * server or use the parent's default.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionRecordFilter;

public class MESExceptionRecordFilter extends MESGeneratedExceptionRecordFilter implements IMESExceptionRecordFilter {

	private static final long serialVersionUID = 1L;

	public MESExceptionRecordFilter(final Server server) {
		super(server);
	}

	public MESExceptionRecordFilter() {
		super();
	}
}
