/*
 * Declares the condition-building contract for querying status graph transitions. Reference
 * properties (from-state, to-state and trigger) get only equal and not-equal forms, which take the
 * referenced object. The String properties also get containing and starting-with forms. Each
 * condition method declares DatasweepException and returns the filter typed as
 * IMESS88StatusGraphTransitionFilter, so conditions can be chained before getFilteredObjects reads
 * the matching transitions.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransitionFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import java.util.List;

public interface IMESGeneratedS88StatusGraphTransitionFilter extends IMESATObjectFilter
{
	/**
	 * Returns the matches as a typed IMESS88StatusGraphTransition list and, unlike the condition
	 * methods, declares no checked exception.
	 */
	List<IMESS88StatusGraphTransition> getFilteredObjects();
 	IMESS88StatusGraphTransitionFilter forConditionDescriptionContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forConditionDescriptionEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forConditionDescriptionNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forConditionDescriptionStartingWith(String arg) throws DatasweepException;
 	/**
 	 * Takes a state object, not an identifier string, so the caller must already hold the
 	 * IMESS88StatusGraphState it wants to match.
 	 */
 	IMESS88StatusGraphTransitionFilter forFromStateEqualTo(IMESS88StatusGraphState arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forFromStateNotEqualTo(IMESS88StatusGraphState arg) throws DatasweepException;
 	/**
		* #filter
		*/
 	IMESS88StatusGraphTransitionFilter forPnutsConditionContaining(String arg) throws DatasweepException;
 	/**
		* #filter
		*/
 	IMESS88StatusGraphTransitionFilter forPnutsConditionEqualTo(String arg) throws DatasweepException;
 	/**
		* #filter
		*/
 	IMESS88StatusGraphTransitionFilter forPnutsConditionNotEqualTo(String arg) throws DatasweepException;
 	/**
		* #filter
		*/
 	IMESS88StatusGraphTransitionFilter forPnutsConditionStartingWith(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forToStateEqualTo(IMESS88StatusGraphState arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forToStateNotEqualTo(IMESS88StatusGraphState arg) throws DatasweepException;
 	/**
 	 * Matches on a trigger object; the trigger's own text properties are searched through the
 	 * trigger filter instead.
 	 */
 	IMESS88StatusGraphTransitionFilter forTriggerEqualTo(IMESS88StatusGraphTrigger arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forTriggerNotEqualTo(IMESS88StatusGraphTrigger arg) throws DatasweepException;
 	/**
 	 * UI condition text gets the same four String forms as the script condition above.
 	 */
 	IMESS88StatusGraphTransitionFilter forUiConditionContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUiConditionEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUiConditionNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUiConditionStartingWith(String arg) throws DatasweepException;
 	/**
 	 * Used condition references are held as one String, so these forms match on that text as a
 	 * whole.
 	 */
 	IMESS88StatusGraphTransitionFilter forUsedConditionRefsContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUsedConditionRefsEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUsedConditionRefsNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTransitionFilter forUsedConditionRefsStartingWith(String arg) throws DatasweepException;
}
