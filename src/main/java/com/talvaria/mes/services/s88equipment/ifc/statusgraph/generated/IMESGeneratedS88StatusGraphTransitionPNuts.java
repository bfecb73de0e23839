/*
 * Script-facing accessor contract for a transition: the getters and setters for the seven
 * transition properties all return a Response, setters included, and the reference setters take
 * the typed state and trigger objects.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

public interface IMESGeneratedS88StatusGraphTransitionPNuts extends IMESATObjectPNuts
{
 	/**
 	 * Reference getters return the state or trigger wrapped in a Response, not the typed object.
 	 */
 	Response getFromState();
 	Response getToState();
 	Response getTrigger();
 	Response getConditionDescription();
 	/**
		* #Script
		*/
 	Response getPnutsCondition();
 	/**
		* #Script
		*/
 	Response getUiCondition();
 	Response getUsedConditionRefs();
 	Response setConditionDescription(String arg);
 	Response setFromState(IMESS88StatusGraphState arg);
 	/**
		* #Script
		*/
 	Response setPnutsCondition(String arg);
 	Response setToState(IMESS88StatusGraphState arg);
 	Response setTrigger(IMESS88StatusGraphTrigger arg);
 	/**
		* #Script
		*/
 	Response setUiCondition(String arg);
 	Response setUsedConditionRefs(String arg);
}
