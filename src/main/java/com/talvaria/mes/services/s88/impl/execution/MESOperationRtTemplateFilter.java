/*
 * Filter for operation runtime templates. It sorts by creation time through a shared helper, or by
 * ended time.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedOperationRtTemplateFilter;

public class MESOperationRtTemplateFilter extends MESGeneratedOperationRtTemplateFilter
		implements IMESOperationRtTemplateFilter {

	private static final long serialVersionUID = 1L;

	public MESOperationRtTemplateFilter(Server server) {
		super(server);
	}

	public MESOperationRtTemplateFilter() {
		super();
	}

	@Override
	public void addOrderByCreationTime(short order) {
		FilterWithSortingHelper.addOrderByCreationTime(this, order);
	}

	public void addOrderByEndedTime(short order) {
		addOrderATColumnBy("X_ended", order);
		// A secondary sort on the completion index set in setEnded orders templates that share the
		// same ended value.
		addOrderATColumnBy("X_completionSeqIndex", order);
	}

}
