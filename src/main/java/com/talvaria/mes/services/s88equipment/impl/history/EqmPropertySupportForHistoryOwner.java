/*
 * Gives the equipment property supports a concrete class with the base change-type rules and no
 * attribute filtering of its own.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

public class EqmPropertySupportForHistoryOwner extends AbstractMESATObjectPropertySupportForHistoryOwner {
    /**
     * @param theClass
     */
    public EqmPropertySupportForHistoryOwner(final Class theClass) {
        super(theClass);
    }
}
