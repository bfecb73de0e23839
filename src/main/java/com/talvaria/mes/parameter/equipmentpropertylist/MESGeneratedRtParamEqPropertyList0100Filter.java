/*
 * Reuses every column condition of the parent filter but queries RS_RtParEqPropertyList0100,
 * passing that name through the parent's protected constructor. getFilteredObjects is overridden
 * so that the matching rows are built as MESRtParamEqPropertyList0100.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same column conditions, applied to RS_RtParEqPropertyList0100 through the protected constructor.
 * Results are still built as MESParamEqPropertyList0100.
 */
public abstract class MESGeneratedRtParamEqPropertyList0100Filter
		extends MESGeneratedParamEqPropertyList0100Filter {
	
	private static final long serialVersionUID = 1L;
	
    /**
     * Kept apart from the parent's private constant of the same name; both constructors pass this
     * one up.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParEqPropertyList0100";
    
    public MESGeneratedRtParamEqPropertyList0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamEqPropertyList0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

    /**
     * Without this override, runtime rows would be built as MESParamEqPropertyList0100 by the
     * inherited method.
     */
    @Override
    public List<MESParamEqPropertyList0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqPropertyList0100.class);
    }
}
