package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.ATRow;

/**
 * <p>
 * Class for wrapping the AT 'RS_RtParDocumentUrl0100'.
 * </p>
 */
public class MESRtParamDocumentUrl0100 extends MESParamDocumentUrl0100
{
    /** The definition name of the associated AT. */
    protected static final String ATDEFINITION_NAME  = "RS_RtParDocumentUrl0100";

    /**
     * Returns the name of the associated AT definition.
     * 
     * @return the AT definition name.
     */
    @Override
    public String getATDefinitionName()
    {
        // This override switches every inherited accessor to the runtime AT. Hiding
        // ATDEFINITION_NAME alone would not do that, because the parent reads its own constant.
        return ATDEFINITION_NAME;
    }

    /**
     * Creates a RtParamDocumentUrl0100 database object.
     * 
     * @param uid - the uid.
     */
    public MESRtParamDocumentUrl0100(long uid)
    {
        super(uid);
    }

    /**
     * Creates a RtParamDocumentUrl0100 database object.
     * 
     * @param anObject - the RtParamDocumentUrl0100 object.
     */
    public MESRtParamDocumentUrl0100(MESParamDocumentUrl0100 anObject)
    {
        // Accepts any MESParamDocumentUrl0100, not only runtime instances.
        super(anObject);
    }

    /**
     * Creates a RtParamDocumentUrl0100 database object.
     * 
     * @param anATRow - an AT row.
     */
    public MESRtParamDocumentUrl0100(ATRow anATRow)
    {
        super(anATRow);
    }

    /**
     * Creates a RtParamDocumentUrl0100 database object.
     */
    public MESRtParamDocumentUrl0100()
    {
        super();
    }

}
