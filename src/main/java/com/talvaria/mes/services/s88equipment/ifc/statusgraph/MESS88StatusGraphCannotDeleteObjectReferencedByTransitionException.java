package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;

/**
 * This exception indicates that an object of status graph can't be deleted,
 * if it still was referenced by its logically dependent object: <code>IMESS88StatusGraphTransition</code>
 * .
 * <br>
 */
public class MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException extends MESUnlocalizedException
{

    /**
     * Kept fixed so serialized instances stay compatible while the serialized form is unchanged.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Default constructor that sets unlocalized message explicitly
     *
     * @param unlocalizedMessage the message on the exception
     */
    public MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException(String unlocalizedMessage)
    {
        // The message is stored as given and is not localized.
        super(unlocalizedMessage);
    }
}
