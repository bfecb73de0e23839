/*
 * Declares the typed query conditions for X_ASTablePartRSHint records: callers add conditions on
 * the fkRSHint number or the linked Part, then call getFilteredObjects to get the matching records
 * as IMESASTablePartRSHint objects. Each condition returns the filter type itself, so calls can be
 * chained, and may throw DatasweepException.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHintFilter;

import java.util.List;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_ASTablePartRSHint.
 */
public interface IMESGeneratedASTablePartRSHintFilter extends IMESATObjectFilter
{
	List<IMESASTablePartRSHint> getFilteredObjects();

	IMESASTablePartRSHintFilter forFkRSHintEqualTo (Long aFkRSHint ) throws DatasweepException;
	/**
	 * Only inclusive lower and strict upper bounds are declared; to cap fkRSHint at 19, pass 20 to
	 * forFkRSHintLessThan.
	 */
	IMESASTablePartRSHintFilter forFkRSHintGreaterThanOrEqualTo(Long aFkRSHint) throws DatasweepException;
	IMESASTablePartRSHintFilter forFkRSHintLessThan(Long aFkRSHint) throws DatasweepException;
	IMESASTablePartRSHintFilter forFkRSHintNotEqualTo(Long aFkRSHint) throws DatasweepException;
	IMESASTablePartRSHintFilter forPartEqualTo (Part aPart) throws DatasweepException;
	IMESASTablePartRSHintFilter forPartNotEqualTo (Part aPart) throws DatasweepException;
}
