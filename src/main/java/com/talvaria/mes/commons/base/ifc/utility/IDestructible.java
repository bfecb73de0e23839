package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Destructible objects can be released completely, either completely or partially
 */
public interface IDestructible {

    /**
     * Asks object whether it has been fully destructed
     *
     * @return true if so
     */
    boolean wasDestructed();

    /**
     * Destruct the object. To be called on removal
     */
    void destruct();

}
