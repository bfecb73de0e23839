package com.talvaria.mes.parameter.product.instruction;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class has been generated from the "automation tier layer".
 * It contains the runtime-specific filter capabilities on a generic instruction block.
 */
public class MESGeneratedRtParamInstruction0200Filter extends MESGeneratedParamInstruction0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Hides the parent's private constant. Passing it to the protected parent constructor makes
	 * all inherited column filters query the runtime definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParInstruction0200";

	/**
	 * The class constructor. Allows to create a filter on instances of this class on that server.
	 */
	public MESGeneratedRtParamInstruction0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * The class constructor. Allows to create a filter on instances of this class on the server context.
	 */
	public MESGeneratedRtParamInstruction0200Filter() {
		// Resolves the server from PCContext at construction time.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamInstruction0200> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList( this, MESRtParamInstruction0200.class);
	}
}
