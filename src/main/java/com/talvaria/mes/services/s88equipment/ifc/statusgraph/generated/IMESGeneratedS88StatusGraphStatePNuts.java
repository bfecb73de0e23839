/*
 * Script-facing accessor contract for a status graph state: each of the five properties has a
 * getter and a setter, and every one, setters included, returns a Response rather than a plain
 * value or void.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedS88StatusGraphStatePNuts extends IMESATObjectPNuts
{
 	Response getCanExpire();
 	Response getDefaultState();
 	Response getDescription();
 	Response getDisplayName();
 	Response getIdentifier();
 	Response setCanExpire(Boolean arg);
 	Response setDefaultState(Boolean arg);
 	Response setDescription(String arg);
 	Response setDisplayName(String arg);
 	Response setIdentifier(String arg);
}
