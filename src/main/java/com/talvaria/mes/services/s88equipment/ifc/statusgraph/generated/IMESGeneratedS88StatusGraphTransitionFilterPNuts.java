/*
 * Script-facing counterpart of the transition filter: each method takes the same argument as its
 * match in IMESGeneratedS88StatusGraphTransitionFilter, including state and trigger objects for
 * the reference conditions. It declares no checked exception and returns a Response instead of a
 * chained filter or typed list.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

public interface IMESGeneratedS88StatusGraphTransitionFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Returns the matching transitions wrapped in a Response rather than as a List.
	 */
	Response getFilteredObjects();
 	Response forConditionDescriptionContaining(String arg);
 	Response forConditionDescriptionEqualTo(String arg);
 	Response forConditionDescriptionNotEqualTo(String arg);
 	Response forConditionDescriptionStartingWith(String arg);
 	/**
 	 * Reference conditions still take the typed state object here, so script callers must pass an
 	 * IMESS88StatusGraphState, not an identifier.
 	 */
 	Response forFromStateEqualTo(IMESS88StatusGraphState arg);
 	Response forFromStateNotEqualTo(IMESS88StatusGraphState arg);
 	Response forPnutsConditionContaining(String arg);
 	Response forPnutsConditionEqualTo(String arg);
 	Response forPnutsConditionNotEqualTo(String arg);
 	Response forPnutsConditionStartingWith(String arg);
 	Response forToStateEqualTo(IMESS88StatusGraphState arg);
 	Response forToStateNotEqualTo(IMESS88StatusGraphState arg);
 	Response forTriggerEqualTo(IMESS88StatusGraphTrigger arg);
 	Response forTriggerNotEqualTo(IMESS88StatusGraphTrigger arg);
 	Response forUiConditionContaining(String arg);
 	Response forUiConditionEqualTo(String arg);
 	Response forUiConditionNotEqualTo(String arg);
 	Response forUiConditionStartingWith(String arg);
 	Response forUsedConditionRefsContaining(String arg);
 	Response forUsedConditionRefsEqualTo(String arg);
 	Response forUsedConditionRefsNotEqualTo(String arg);
 	Response forUsedConditionRefsStartingWith(String arg);
}
