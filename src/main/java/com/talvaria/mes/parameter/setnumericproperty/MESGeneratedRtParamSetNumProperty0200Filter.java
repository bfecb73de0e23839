/*
 * Points the inherited column conditions at the runtime AT definition "RS_RtParSetNumProperty0200"
 * and builds runtime objects from the matching rows.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This is the superclass for the Runtime class {@link com.talvaria.mes.parameter.setnumericproperty.MESRtParamSetNumProperty0200Filter}.
 *
 *
 */
public abstract class MESGeneratedRtParamSetNumProperty0200Filter extends MESGeneratedParamSetNumProperty0200Filter
{
    //~ Static fields/initializers ===================================================================

    private static final long serialVersionUID = 1L;

    /**
     * Handed to the protected parent constructor; the parent's own private constant does not apply
     * here.
     */
    static private final String ATDEFINITION_NAME = "RS_RtParSetNumProperty0200";

    //~ Constructors =================================================================================

    public MESGeneratedRtParamSetNumProperty0200Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamSetNumProperty0200Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamSetNumProperty0200> getFilteredObjects()
    {
        // The list keeps the parent's element type to match its signature, but the elements are
        // built as MESRtParamSetNumProperty0200, a subclass, so the generic type still holds.
        return (MESATObject.<MESParamSetNumProperty0200> getFilteredMESATObjectList(this,
            MESRtParamSetNumProperty0200.class));
    }
}
