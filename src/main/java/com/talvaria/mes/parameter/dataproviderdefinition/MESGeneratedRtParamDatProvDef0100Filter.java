/*
 * Filter for the runtime AT definition named by its own constant, RS_RtParDatProvDef0100. It
 * inherits every criterion method of the parent filter and passes its own definition name through
 * the parent's protected constructor. Matching rows are wrapped as MESRtParamDatProvDef0100
 * objects.
 */
package com.talvaria.mes.parameter.dataproviderdefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generierte Klasse Filter fuer RtParamDatProvDef0100.
 */
public abstract class MESGeneratedRtParamDatProvDef0100Filter extends MESGeneratedParamDatProvDef0100Filter {
    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigneddatatype name.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParDatProvDef0100";

    /**
     * Filter fuer RtParamDatProvDefs erzeugen.
     *
     * @param server Server des Filters.
     */
    public MESGeneratedRtParamDatProvDef0100Filter(final Server server) {
        // The parent's protected two-argument constructor is used so that the runtime definition
        // name replaces the parent's own.
        super(server, MESGeneratedRtParamDatProvDef0100Filter.ATDEFINITION_NAME);
    }

    /**
     * Filter fuer RtParamDatProvDefs erzeugen.
     */
    public MESGeneratedRtParamDatProvDef0100Filter() {
        super(PCContext.getServerImpl(), MESGeneratedRtParamDatProvDef0100Filter.ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamDatProvDef0100> getFilteredObjects() {
        // Elements are created as MESRtParamDatProvDef0100, a subclass, so the parent-typed list
        // can hold them.
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamDatProvDef0100.class);
    }
}
