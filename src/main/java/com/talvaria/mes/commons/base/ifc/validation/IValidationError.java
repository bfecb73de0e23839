package com.talvaria.mes.commons.base.ifc.validation;

/**
 * An error that occurred when validating a bean, that must be displayed.
 */
public interface IValidationError {
    /**
     * This is the only text the interface exposes for the error.
     */
    String getI18nErrorMessage();
}
