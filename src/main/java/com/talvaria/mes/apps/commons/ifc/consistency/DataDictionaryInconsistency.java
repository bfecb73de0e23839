/*
 * Holds one finding of the consistency check: the data dictionary class, the affected element if
 * there is one, and a message or action word.
 */
package com.talvaria.mes.apps.commons.ifc.consistency;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;

public class DataDictionaryInconsistency {

    private final DataDictionaryClass ddClass;

    private final DataDictionaryElement ddElement;

    private final String errorMessage;

    /**
     * The owning class is taken from the element's parent, cast through Object because the
     * parent's declared type differs.
     */
    DataDictionaryInconsistency(DataDictionaryElement dataDictElement, String errMessage) {
        this((DataDictionaryClass) (Object) dataDictElement.getParent(), dataDictElement, errMessage);
    }

    DataDictionaryInconsistency(DataDictionaryClass dataDictClass, String errMessage) {
        this(dataDictClass, null, errMessage);
    }

    private DataDictionaryInconsistency(DataDictionaryClass dataDictClass, DataDictionaryElement dataDictElement,
            String errMessage) {
        this.ddClass = dataDictClass;
        this.ddElement = dataDictElement;
        this.errorMessage = errMessage;
    }

    public DataDictionaryClass getDataDictionaryClass() {
        return ddClass;
    }

    public DataDictionaryElement getDataDictionaryElement() {
        return ddElement;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Renders "BeanName.elementName : message", or "BeanName : message" for a class-level
        // finding with no element.
        return ddClass.getBeanName() + (ddElement == null ? "" : "." + ddElement.getName()) + " : " + errorMessage;
    }
}
