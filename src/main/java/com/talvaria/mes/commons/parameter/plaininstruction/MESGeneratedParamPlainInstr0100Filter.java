/*
 * Builds queries over RS_ParamPlainInstr0100 rows by their RS_Text column. Each text criterion
 * passes that column name to an inherited helper and returns the same filter, so criteria can be
 * chained before getFilteredObjects runs the query and builds MESParamPlainInstr0100 objects from
 * the matches. Subclasses can aim the same criteria at another AT definition through the protected
 * constructor.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamPlainInstr0100Filter extends MESATObjectFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Same string as in MESGeneratedParamPlainInstr0100, so the filter and the object address the
     * same rows.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamPlainInstr0100";

    public MESGeneratedParamPlainInstr0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedParamPlainInstr0100Filter() {
        // Takes its server from PCContext, so that context must be available when this constructor
        // runs.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    protected MESGeneratedParamPlainInstr0100Filter(Server server, String atDefinitionName) {
        super(server, atDefinitionName);
    }

    /**
     * Elements are typed as MESParamPlainInstr0100; the runtime filter overrides this to build
     * MESRtParamPlainInstr0100.
     */
    public List<MESParamPlainInstr0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESParamPlainInstr0100.class);
    }

    public MESGeneratedParamPlainInstr0100Filter forTextEqualTo(String text) throws DatasweepException {
        // The cast always holds: the filter returns itself, as the generated base type so
        // runtime filters can chain too.
        return (MESGeneratedParamPlainInstr0100Filter) forColumnNameEqualTo("RS_Text", text);
    }

    /**
     * The remaining criteria differ only in the inherited helper they call; all of them test
     * RS_Text.
     */
    public MESGeneratedParamPlainInstr0100Filter forTextNotEqualTo(String text) throws DatasweepException {
        return (MESGeneratedParamPlainInstr0100Filter) forColumnNameNotEqualTo("RS_Text", text);
    }

    public MESGeneratedParamPlainInstr0100Filter forTextContaining(String text) throws DatasweepException {
        return (MESGeneratedParamPlainInstr0100Filter) forColumnNameContaining("RS_Text", text);
    }

    public MESGeneratedParamPlainInstr0100Filter forTextStartingWith(String text) throws DatasweepException {
        return (MESGeneratedParamPlainInstr0100Filter) forColumnNameStartingWith("RS_Text", text);
    }

}
