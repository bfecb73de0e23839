/*
 * One value to write, typed as Object, with a categorization string.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IDCSSingleSetParameter extends IBeanInterface {
    Object getValue();

    String getCategorization();

    void setValue(Object value);

    void setCategorization(String categorization);
}
