/*
 * Runtime variant of the numeric process parameter; it keeps all accessors and default handling of
 * MESParamSetNumProperty0200 but reports the "RS_RtParSetNumProperty0200" definition name.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * Numeric property as process parameter.
 *
 *
 */
public class MESRtParamSetNumProperty0200 extends MESParamSetNumProperty0200
{
    //~ Static fields/initializers ===================================================================

    static protected final String ATDEFINITION_NAME = "RS_RtParSetNumProperty0200";

    //~ Methods ======================================================================================

    //~--- get methods --------------------------------------------------------------------------

    @Override
    public String getATDefinitionName()
    {
        // The constant hides the protected field of the same name in
        // MESGeneratedParamSetNumProperty0200, and this override makes the object report the
        // runtime definition.
        return ATDEFINITION_NAME;
    }

    //~--- constructors -------------------------------------------------------------------------

    public MESRtParamSetNumProperty0200(long objId)
    {
        super(objId);
    }

    /**
     * Accepts any MESParamSetNumProperty0200, so a live object can be copied into a runtime one.
     */
    public MESRtParamSetNumProperty0200(MESParamSetNumProperty0200 other)
    {
        super(other);
    }

    public MESRtParamSetNumProperty0200(ATRow row)
    {
        super(row);
    }

    public MESRtParamSetNumProperty0200()
    {
        super();
    }
}
