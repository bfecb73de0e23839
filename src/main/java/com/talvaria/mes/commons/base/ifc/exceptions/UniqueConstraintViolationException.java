/*
 * Exception for a unique-constraint failure that can record the affected object and the unique
 * identifier alongside the wrapped DatasweepException.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

import com.datasweep.compatibility.client.DatasweepException;

public class UniqueConstraintViolationException extends MESException {

	private static final long serialVersionUID = -3522557583392092151L;
	
	/**
	 * Transient, so it is not serialized and reads back as null after deserialization, while
	 * uniqueIdentifier is kept.
	 */
	private transient Object affectedObject = null;
    private String uniqueIdentifier = null;

    public UniqueConstraintViolationException(final DatasweepException e) {
        super(e);
    }

    public UniqueConstraintViolationException(
            final DatasweepException e,
            final Object objectAffected,
            final String uniqueName) {
        // Runs the cause-only constructor first, then sets the extra fields; every other
        // constructor leaves both fields null.
        this(e);
        affectedObject = objectAffected;
        uniqueIdentifier = uniqueName;
    }

	public UniqueConstraintViolationException(String message) {
	    super(message);
    }
	
	public UniqueConstraintViolationException(String msgPackName, String messageId, Object[] messArgs, String message,
			Throwable throwable) {
	    super(msgPackName, messageId, messArgs, message, throwable);
    }


	public Object getAffectedObject() {
        return affectedObject;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }


}
