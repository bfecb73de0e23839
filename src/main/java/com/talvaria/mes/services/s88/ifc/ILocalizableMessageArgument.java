package com.talvaria.mes.services.s88.ifc;

/**
 * An object implementing this interface provides a (possibly localized) presentation of itself for use as a message argument.
 */
public interface ILocalizableMessageArgument {

    /**
     * 
     * @return the ( probably localized ) presentation of the object.
     */
    String getLocalizedValue();

}
