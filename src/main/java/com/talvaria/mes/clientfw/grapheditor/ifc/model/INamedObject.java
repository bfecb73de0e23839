/*
 * Gives an object a name that can be read and replaced.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model;

public interface INamedObject {

    String getObjectName();
    void setObjectName(String name);

}
