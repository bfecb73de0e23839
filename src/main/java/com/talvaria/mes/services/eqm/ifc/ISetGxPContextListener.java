/*
 * Declares a GxP context listener that is both an MES object and a PropertyChangeListener, and can
 * reject a change by throwing GxpContextSetVetoException.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public interface ISetGxPContextListener extends IMESObject, PropertyChangeListener


{
    void vetoableChange(PropertyChangeEvent evt) throws GxpContextSetVetoException;
}
