/*
 * Narrows the inherited filter to the RS_RtParExcptEnableDef0200 definition by passing that name
 * to the parent's protected constructor, so each inherited for method adds its condition against
 * this definition and results come back as the Rt entity type.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Runs the inherited column conditions against RS_RtParExcptEnableDef0200 instead of the base
 * definition.
 */
public class MESGeneratedRtParamExcptEnableDef0200Filter extends MESGeneratedParamExcptEnableDef0200Filter {
    private static final long serialVersionUID = 1L;
    /**
     * The parent's constant of the same name is private, so this value reaches the parent only
     * through the constructor argument.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParExcptEnableDef0200";

    public MESGeneratedRtParamExcptEnableDef0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamExcptEnableDef0200Filter() {
        // The server is taken from the current PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamExcptEnableDef0200> getFilteredObjects() {
        // Rows are built as MESRtParamExcptEnableDef0200 instances, while the list keeps the
        // parent's declared element type so the override matches the parent's signature.
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamExcptEnableDef0200.class);
    }
}
