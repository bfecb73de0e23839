/*
 * Filter for exception object relation rows, used by MESExceptionRecord to count the relations of
 * one record; it adds only constructors for an explicit or default server.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionObjectRelationFilter;

public class MESExceptionObjectRelationFilter extends MESGeneratedExceptionObjectRelationFilter
		implements IMESExceptionObjectRelationFilter {

	private static final long serialVersionUID = 1L;

	public MESExceptionObjectRelationFilter(final Server server) {
		super(server);
	}

	public MESExceptionObjectRelationFilter() {
		super();
	}

}
