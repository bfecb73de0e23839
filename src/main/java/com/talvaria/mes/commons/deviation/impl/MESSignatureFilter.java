/*
 * Filter for signature rows that adds sorting by creation time by handing itself to a shared
 * sorting helper; it can be built for an explicit server or with the parent's default.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedSignatureFilter;

public class MESSignatureFilter extends MESGeneratedSignatureFilter implements IMESSignatureFilter {

	private static final long serialVersionUID = 1L;

	public MESSignatureFilter(final Server server) {
		super(server);
	}

	public MESSignatureFilter() {
		super();
	}

	@Override
	public void addOrderByCreationTime(final short direction) {
		// Lets callers such as MESSignature sort signature queries by creation time through the
		// interface.
		FilterWithSortingHelper.addOrderByCreationTime(this, direction);
	}
}
