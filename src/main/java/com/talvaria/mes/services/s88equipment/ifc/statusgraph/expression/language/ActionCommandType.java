package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

import org.apache.commons.lang3.StringUtils;

/**
 * Enumerator defining the type of command that can be invoked inside an action expression.
 */
public enum ActionCommandType {

    SET,
    CLEAR,
    ARCHIVE;

    /**
     *
     * @param element
     * @return - The string representation suitable for persistence.
     */
    public static String toPersistentRepresentation(ActionCommandType element) {
        // The constant name is what gets stored, so renaming a constant makes stored values
        // unreadable.
        return element != null ? element.name() : null;
    }

    /**
     *
     * @param persistentRepresentation
     * @return - The {@link ActionCommandType} or, if the argument {@code persistentRepresentation} is {@code null} or
     *         empty, {@code null}.
     * @throw {@link IllegalArgumentException} if the argument {@code persistentRepresentation} is not {@code null} or
     *        empty, but not a {@link ActionCommandType#name()}.
     */
    public static ActionCommandType fromPersistentRepresentation(String persistentRepresentation) {
        // Both null and "" map to null; valueOf is case-sensitive and throws
        // IllegalArgumentException for an unknown name such as "set".
        return StringUtils.isNotEmpty(persistentRepresentation) ? ActionCommandType.valueOf(persistentRepresentation)
                : null;
    }
}
