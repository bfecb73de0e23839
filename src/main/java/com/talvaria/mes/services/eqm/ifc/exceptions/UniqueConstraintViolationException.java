package com.talvaria.mes.services.eqm.ifc.exceptions;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * UniqueConstraintViolationException ist eine Exception, die geworfen wird,
 * wenn es beim Anlegen einer Entität zu einem Fehler der Form
 * 'Fehler beim Setzen des Werts fuer ExternBez:
 * Relation "UQ_12_MES_EQUIPMENT_EXTERNBEZ" hat Konflikt mit type_id.'
 * kommt.
 *
 * @deprecated class has been moved to mes-commons-base
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "deprecated class")
public class UniqueConstraintViolationException
        extends com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException {

    /**
     * Changing this value breaks deserialization of instances written with the current one.
     */
    private static final long serialVersionUID = -3522557583392092151L;

    /**
     * Constructor.
     *
     * @param message the message
     */
    public UniqueConstraintViolationException(String message) {
        // Adds no behaviour of its own: each constructor forwards unchanged to the
        // mes-commons-base class, so code using this package keeps working.
        super(message);
    }

    /**
     * Constructor
     *
     * @param msgPackName        the message package name
     * @param messageId          the message id
     * @param messArgs           the message arguments
     * @param message            the message
     * @param throwable          the cause
     */
    public UniqueConstraintViolationException(String msgPackName, String messageId, Object[] messArgs,
            String message, Throwable throwable) {
        // All five arguments are passed in the same order; the superclass decides how message and
        // cause combine.
        super(msgPackName, messageId, messArgs, message, throwable);
    }
}
