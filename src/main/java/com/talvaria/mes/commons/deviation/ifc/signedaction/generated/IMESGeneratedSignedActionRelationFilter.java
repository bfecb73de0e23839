/*
 * Declares the typed query builder for signed action relations. Each for-method adds one condition
 * and returns IMESSignedActionRelationFilter, so calls can be chained, and getFilteredObjects
 * returns the matching relations as a list. ctxKey takes numeric comparisons, ctxName takes text
 * matching, and signedAction takes only equality tests.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelationFilter;

import java.util.List;

public interface IMESGeneratedSignedActionRelationFilter extends IMESATObjectFilter {

	/**
	 * Gets list of filtered objects according set specifications.
	 * @return filtered objects
	 */
	List<IMESSignedActionRelation> getFilteredObjects();

	/**
	 * Only an inclusive lower bound and an exclusive upper bound exist, so keys 100 through 199
	 * are selected with forCtxKeyGreaterThanOrEqualTo(100L) and forCtxKeyLessThan(200L).
	 */
	IMESSignedActionRelationFilter forCtxKeyEqualTo(Long ctxKey) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxKeyGreaterThanOrEqualTo(Long ctxKey) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxKeyLessThan(Long ctxKey) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxKeyNotEqualTo(Long ctxKey) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxNameContaining(String ctxName) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxNameEqualTo(String ctxName) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxNameNotEqualTo(String ctxName) throws DatasweepException;

	IMESSignedActionRelationFilter forCtxNameStartingWith(String ctxName) throws DatasweepException;

	/**
	 * The comparison is against an IMESSignedAction object, so the caller needs the signed action
	 * itself, not its description.
	 */
	IMESSignedActionRelationFilter forSignedActionEqualTo(IMESSignedAction signedAction) throws DatasweepException;

	IMESSignedActionRelationFilter forSignedActionNotEqualTo(IMESSignedAction signedAction) throws DatasweepException;

}
