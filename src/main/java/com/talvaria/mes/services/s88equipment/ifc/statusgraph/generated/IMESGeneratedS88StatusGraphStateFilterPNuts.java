/*
 * Mirrors the state filter contract for script callers: every method takes the same argument as
 * its counterpart in IMESGeneratedS88StatusGraphStateFilter, but declares no checked exception and
 * returns a Response in place of the typed list or chained filter.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedS88StatusGraphStateFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Counterpart of the list-returning getFilteredObjects; the matching states arrive wrapped in
	 * a Response.
	 */
	Response getFilteredObjects();
 	Response forCanExpireEqualTo(Boolean arg);
 	Response forCanExpireNotEqualTo(Boolean arg);
 	Response forDefaultStateEqualTo(Boolean arg);
 	Response forDefaultStateNotEqualTo(Boolean arg);
 	Response forDescriptionContaining(String arg);
 	Response forDescriptionEqualTo(String arg);
 	Response forDescriptionNotEqualTo(String arg);
 	Response forDescriptionStartingWith(String arg);
 	Response forDisplayNameContaining(String arg);
 	Response forDisplayNameEqualTo(String arg);
 	Response forDisplayNameNotEqualTo(String arg);
 	Response forDisplayNameStartingWith(String arg);
 	Response forIdentifierContaining(String arg);
 	Response forIdentifierEqualTo(String arg);
 	Response forIdentifierNotEqualTo(String arg);
 	Response forIdentifierStartingWith(String arg);
}
