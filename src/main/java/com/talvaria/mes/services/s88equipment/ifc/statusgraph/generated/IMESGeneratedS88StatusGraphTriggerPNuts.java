/*
 * Script-facing accessor contract for a trigger: the getters and setters for its four properties,
 * including the system-created flag, each return a Response, setters included.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedS88StatusGraphTriggerPNuts extends IMESATObjectPNuts
{
 	Response getSystemCreated();
 	Response getDescription();
 	Response getDisplayName();
 	Response getIdentifier();
 	Response setDescription(String arg);
 	Response setDisplayName(String arg);
 	Response setIdentifier(String arg);
 	Response setSystemCreated(Boolean arg);
}
