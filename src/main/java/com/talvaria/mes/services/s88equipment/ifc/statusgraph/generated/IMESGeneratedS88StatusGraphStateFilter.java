/*
 * Declares the condition-building contract for querying status graph state records. Each for...
 * method takes one value for a single property and comparison, declares DatasweepException, and
 * returns the filter typed as IMESS88StatusGraphStateFilter, so conditions can be chained before
 * getFilteredObjects reads the matching records. Boolean properties get only equal and not-equal
 * forms, while String properties also get containing and starting-with forms. It extends the
 * shared IMESATObjectFilter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphStateFilter;

import java.util.List;

public interface IMESGeneratedS88StatusGraphStateFilter extends IMESATObjectFilter
{
	/**
	 * Returns the matching states as a typed list of IMESS88StatusGraphState rather than a generic
	 * object list; unlike the condition methods it declares no checked exception.
	 */
	List<IMESS88StatusGraphState> getFilteredObjects();
 	IMESS88StatusGraphStateFilter forCanExpireEqualTo(Boolean arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forCanExpireNotEqualTo(Boolean arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDefaultStateEqualTo(Boolean arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDefaultStateNotEqualTo(Boolean arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDescriptionContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDescriptionEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDescriptionNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDescriptionStartingWith(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDisplayNameContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDisplayNameEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDisplayNameNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forDisplayNameStartingWith(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forIdentifierContaining(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forIdentifierEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forIdentifierNotEqualTo(String arg) throws DatasweepException;
 	IMESS88StatusGraphStateFilter forIdentifierStartingWith(String arg) throws DatasweepException;
}
