/*
 * Holds a data dictionary element name and its class name. Equality, hash code and string form use
 * only the element name, with null read as the empty string, so holders with the same element name
 * but different class names are equal.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

public class DataDictionaryElementHolder {

    private String ddElementName;
    private String ddClassName;

    public String getDDElementName() {
        // Mapping null to "" means an unset holder equals any other unset holder and toString
        // never returns null.
        if (ddElementName == null) {
            return "";
        }

        return ddElementName;
    }

    public void setDDElementName(String theDDElemName) {
        ddElementName = theDDElemName;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean eq = false;

        if (obj instanceof DataDictionaryElementHolder) {
            DataDictionaryElementHolder holder = (DataDictionaryElementHolder) obj;
            eq = this.getDDElementName().equals(holder.getDDElementName());
        }

        return eq;
    }

    @Override
    public int hashCode() {
        // consistent with equals, which only compares the element name
        return getDDElementName().hashCode();
    }

    public String getDDClassName() {
        return ddClassName;
    }

    public void setDDClassName(String theDDClassName) {
        ddClassName = theDDClassName;
    }

    @Override
    public String toString() {
        return getDDElementName();
    }
}
