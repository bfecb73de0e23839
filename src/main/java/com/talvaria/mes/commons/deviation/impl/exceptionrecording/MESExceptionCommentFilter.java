/*
 * Filter used to query exception comment rows, for example all comments of one exception record;
 * it adds only constructors that take an explicit server or use the parent's default.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionCommentFilter;

public class MESExceptionCommentFilter extends MESGeneratedExceptionCommentFilter
		implements IMESExceptionCommentFilter {

	private static final long serialVersionUID = 1L;

	public MESExceptionCommentFilter(final Server server) {
		super(server);
	}

	public MESExceptionCommentFilter() {
		super();
	}

}
