package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Exception thrown if a soft reference check cannot calculate its resulting {@link MessageData} list.
 */
public class ProcessParameterSoftReferenceCheckException extends MESException
{
    /**
     * Exceptions are Serializable, and a fixed id keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param unlocalizedDetailMessage String containing an non-localized detail message
     */
    public ProcessParameterSoftReferenceCheckException(String unlocalizedDetailMessage)
    {
        // The message is passed on without localization.
        super(unlocalizedDetailMessage);
    }

}
