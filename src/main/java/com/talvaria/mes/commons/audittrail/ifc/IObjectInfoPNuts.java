/*
 * Mirrors IObjectInfo's getters and its three setObjectInfo overloads, each returning a Response
 * instead of a value or void. An info can be filled from an explicit key, name, time and type,
 * from a Keyed object, or from another info.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IObjectInfoPNuts extends IMESObjectPNuts {
   
   Response getKey();
   Response getName();
   Response getTime();
   Response getType();
   Response getTypeString();
   Response getRevision();
   Response setObjectInfo(final long key, final String name, final Time time, final Class type);
   Response setObjectInfo(final Keyed obj);
   Response setObjectInfo(final IObjectInfo objInfo);
}
