/*
 * Checked exception that records which bean class and property expression had no fast accessor
 * mapping, so callers can report the unsupported report field.
 */
package com.talvaria.mes.services.batchreport.ifc.performance;

/**
 * The exception thrown if a not implemented JRDataSourceField was used.
 * 
 * 
 */
public class MappingForReportFieldNotSupported extends Exception {

    private static final long serialVersionUID = 1L;
    private final Class        beanClass;
    private final String       propertyDescription;

    public MappingForReportFieldNotSupported(Class theBeanClass, String thePropertyDescription) {
        this.beanClass = theBeanClass;
        this.propertyDescription = thePropertyDescription;
    }

    /**
     * Returns the simple name without package; a null bean class passed to the constructor makes
     * this throw NullPointerException.
     */
    public String getBeanClassName() {
        return beanClass.getSimpleName();
    }

    public String getPropertyDescription() {
        return propertyDescription;
    }

}
