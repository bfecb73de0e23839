/*
 * Runs the parent's RS_Mode filters against "RS_RtParSublotSelMode0100" by passing that name to
 * the protected parent constructor. It also overrides getFilteredObjects so that matching rows are
 * built as MESRtParamSublotSelMode0100.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same RS_Mode filters as the parent, but they query "RS_RtParSublotSelMode0100" through the
 * protected parent constructor.
 */
public abstract class MESGeneratedRtParamSublotSelMode0100Filter extends MESGeneratedParamSublotSelMode0100Filter {

	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_RtParSublotSelMode0100";

	public MESGeneratedRtParamSublotSelMode0100Filter(Server serverImpl) {
		super(serverImpl, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamSublotSelMode0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamSublotSelMode0100> getFilteredObjects() {
		// Only the element class changes from the parent; the declared list type stays
		// List<MESParamSublotSelMode0100>.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamSublotSelMode0100.class);
	}
}
