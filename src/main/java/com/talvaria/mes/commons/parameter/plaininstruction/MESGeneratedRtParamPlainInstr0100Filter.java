/*
 * Filters the runtime AT definition with the inherited RS_Text criteria. Both constructors pass
 * the runtime definition name through the parent's protected constructor, and getFilteredObjects
 * builds runtime objects instead of plain ones.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamPlainInstr0100Filter extends MESGeneratedParamPlainInstr0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Passed through the protected parent constructor so the inherited RS_Text criteria query this
     * runtime definition instead.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParPlainInstr0100";

    public MESGeneratedRtParamPlainInstr0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamPlainInstr0100Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamPlainInstr0100> getFilteredObjects() {
        // The parent's list type is kept so this overrides it, while elements are built from
        // MESRtParamPlainInstr0100.
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamPlainInstr0100.class);
    }
}
