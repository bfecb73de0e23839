/*
 * Declares the condition-building contract for querying status graph triggers. Each for... method
 * takes one value, declares DatasweepException and returns the filter as
 * IMESS88StatusGraphTriggerFilter, so conditions can be chained before getFilteredObjects reads
 * the matching triggers. The three String properties get equal, not-equal, containing and
 * starting-with forms; the Boolean system-created flag gets only equal and not-equal.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTriggerFilter;

import java.util.List;

public interface IMESGeneratedS88StatusGraphTriggerFilter extends IMESATObjectFilter
{
	/**
	 * Returns the matches as a typed IMESS88StatusGraphTrigger list and declares no checked
	 * exception.
	 */
	List<IMESS88StatusGraphTrigger> getFilteredObjects();
 	IMESS88StatusGraphTriggerFilter forDescriptionContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDescriptionEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDescriptionNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDescriptionStartingWith(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDisplayNameContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDisplayNameEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDisplayNameNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forDisplayNameStartingWith(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forIdentifierContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forIdentifierEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forIdentifierNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forIdentifierStartingWith(String arg) throws DatasweepException;
 	/**
 	 * Only equality forms exist for this Boolean, which follows the same pattern as canExpire and
 	 * defaultState in the state filter.
 	 */
 	IMESS88StatusGraphTriggerFilter forSystemCreatedEqualTo(Boolean arg) throws DatasweepException;
 	IMESS88StatusGraphTriggerFilter forSystemCreatedNotEqualTo(Boolean arg) throws DatasweepException;
}
