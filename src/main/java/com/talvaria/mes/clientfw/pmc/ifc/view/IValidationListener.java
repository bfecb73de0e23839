/*
 * Extends VetoableChangeListener, so one listener can both veto property changes and validate
 * controls bound to a data node.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view;

import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;

import java.beans.VetoableChangeListener;

public interface IValidationListener extends VetoableChangeListener {

    public void validate(IDataNode dataNode, Class controlClass);

    public void addBoundedControl(IDataNode dataNode, CComponent comp);
}
