package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * <p>
 * This stores the url of a document where binary or some other
 * parameter data is stored and accessible via URL.
 * </p>
 */
public class MESParamDocumentUrl0100 extends MESGeneratedParamDocumentUrl0100 implements IMESProcessParameterData
{
    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param uid - the uid.
     */
    public MESParamDocumentUrl0100(long uid)
    {
        super(uid);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param anObject - the ParamDocumentUrl0100 object.
     */
    public MESParamDocumentUrl0100(MESParamDocumentUrl0100 anObject)
    {
        // Copies from another instance through the generated copy constructor.
        super(anObject);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param anATRow - an AT row.
     */
    public MESParamDocumentUrl0100(ATRow anATRow)
    {
        super(anATRow);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     */
    public MESParamDocumentUrl0100()
    {
        super();
    }

    /**
     * Never returns null. An unset URL is returned as "", so callers need no null check. getURL()
     * is read twice.
     */
    public String getDataAsString()
    {
        return getURL() != null ? getURL() : "";
    }
}
