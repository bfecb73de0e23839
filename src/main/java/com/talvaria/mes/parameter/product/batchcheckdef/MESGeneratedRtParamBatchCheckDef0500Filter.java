package com.talvaria.mes.parameter.product.batchcheckdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter on RS_RtParBatchCheckDef0500 that reuses every column restriction of the base filter.
 */
public abstract class MESGeneratedRtParamBatchCheckDef0500Filter extends MESGeneratedParamBatchCheckDef0500Filter {
    private static final long serialVersionUID = 1L;
    
    /**
     * Handed to the base filter through its protected constructor in place of its own definition
     * name.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParBatchCheckDef0500";

    /**
     * <p>
     * Creates new instance of <code>MESRtParamBatchCheckDef0500Filter</code> for the given <code>server</code>
     * 
     * @param server not null
     */
    public MESGeneratedRtParamBatchCheckDef0500Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * <p>
     * Creates new instance of <code>MESRtParamBatchCheckDef0500Filter</code> for the server specified for the current
     * context in {@link PCContext}
     * 
     */
    public MESGeneratedRtParamBatchCheckDef0500Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

	@Override
	public List<MESParamBatchCheckDef0500> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamBatchCheckDef0500.class);
	}
}
