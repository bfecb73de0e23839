/*
 * Contract for a switch that can be closed, reopened and queried.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

public interface IGate {

    void close();

    void open();

    boolean isOpen();

}
