/*
 * Query contract for X_PRCFilter records. Each for... method narrows the query on one column and
 * returns the filter typed as IMESPRCFilterFilter, so calls can be chained. getFilteredObjects
 * then fetches the matching records as IMESPRCFilter objects.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilterFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

public interface IMESGeneratedPRCFilterFilter extends IMESATObjectFilter
{
	List<IMESPRCFilter> getFilteredObjects();

	/**
	 * Byte criteria support only equality and inequality tests; there is no substring or range
	 * form.
	 */
	IMESPRCFilterFilter forFilterCriteriaEqualTo( byte[] filterCriteria ) throws DatasweepException;
	IMESPRCFilterFilter forFilterCriteriaNotEqualTo( byte[] filterCriteria ) throws DatasweepException;

	/**
	 * Only the name column offers substring and prefix matching.
	 */
	IMESPRCFilterFilter forNameContaining( String name ) throws DatasweepException;
	IMESPRCFilterFilter forNameEqualTo( String name ) throws DatasweepException;
	IMESPRCFilterFilter forNameNotEqualTo( String name ) throws DatasweepException;
	IMESPRCFilterFilter forNameStartingWith( String name ) throws DatasweepException;

	/**
	 * These type tests compare the stored numeric choice value, not the choice element or its
	 * meaning.
	 */
	IMESPRCFilterFilter forTypeEqualTo( Long value ) throws DatasweepException;
	IMESPRCFilterFilter forTypeGreaterThanOrEqualTo( Long value ) throws DatasweepException;
	IMESPRCFilterFilter forTypeLessThan( Long value ) throws DatasweepException;
	IMESPRCFilterFilter forTypeNotEqualTo( Long value ) throws DatasweepException;

	/**
	 * The user is passed as a User object, not as a key.
	 */
	IMESPRCFilterFilter forUserEqualTo( User user ) throws DatasweepException;
	IMESPRCFilterFilter forUserNotEqualTo( User user ) throws DatasweepException;

}
