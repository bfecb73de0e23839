/*
 * Gives record-retrieval failures their own MESException subtype, and each constructor passes its
 * arguments unchanged to the parent constructor of the same shape.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * This exception signals a failure while retrieving records.
 * It passes all its constructor arguments to
 * com.talvaria.mes.commons.base.ifc.exceptions.MESException, which handles message translation
 * based on the passed Message Pack Name and Message ID.
 *   
 */
public class RetrievalFailureException extends MESException {

    /**
     * Fixed serialization version id; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Supplies no message pack, ID or detail, so any defaults come from the parent's no-argument
     * constructor.
     */
    public RetrievalFailureException() {
        super();
    }

    /**
     * Fullest form, which carries a pack name and ID for translation, their arguments,
     * untranslated detail text and the underlying cause.
     */
    public RetrievalFailureException(final String aMessagePackName, final String aMessageID, final Object[] messArgs, final String unlocalizedDetailMessage, final Throwable cause) {
		super(aMessagePackName, aMessageID, messArgs, unlocalizedDetailMessage, cause);
	}

	public RetrievalFailureException(final String aMessagePackName, final String aMessageID, final Object[] messArgs, final String unlocalizedDetailMessage) {
		super(aMessagePackName, aMessageID, messArgs, unlocalizedDetailMessage);
	}

	public RetrievalFailureException(final String aMessagePackName, final String aMessageID, final Object[] messArgs, final Throwable cause) {
		super(aMessagePackName,aMessageID,messArgs,cause);
	}

	public RetrievalFailureException(final String aMessagePackName, final String aMessageID, final Object[] messageArguments) {
		super(aMessagePackName, aMessageID, messageArguments);
	}

	public RetrievalFailureException(final String aMessagePackName, final String aMessageID) {
		super(aMessagePackName, aMessageID);
	}

	/**
	 * This constructor and the next two pass no pack name or ID, so no translated message is
	 * requested.
	 */
	public RetrievalFailureException(final String unlocalizedDetailMessage, final Throwable cause) {
		super(unlocalizedDetailMessage, cause);
	}

	public RetrievalFailureException(final String unlocalizedDetailMessage) {
		super(unlocalizedDetailMessage);
	}

	/**
	 * Wraps the cause without adding any message text of its own.
	 */
	public RetrievalFailureException(final Throwable cause) {
		super(cause);
	}
    
}
