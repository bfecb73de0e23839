package com.talvaria.mes.clientfw.commons.ifc.check;

/**
 *  Interface for all checks which are performed by PharmaSuite on startup.
 */
public interface IStartupCheck {
    /**
     * Executes the check.
     * @return an error message if check failed or {@code null} if check was successful.
     */
    String executeCheck();
}
