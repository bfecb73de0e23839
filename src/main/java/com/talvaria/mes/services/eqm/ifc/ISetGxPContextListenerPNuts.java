/*
 * Response-returning counterpart of the GxP context listener, whose vetoableChange declares no
 * veto exception.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.beans.PropertyChangeEvent;

public interface ISetGxPContextListenerPNuts extends IMESObjectPNuts
{
    Response vetoableChange(PropertyChangeEvent evt);
}
