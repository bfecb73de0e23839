/*
 * Declares the query-building contract for status graph transition actions. Each criteria method
 * narrows the filter on one attribute and returns the filter type, so calls can be chained.
 * getFilteredObjects then yields the matching actions as a list. The criteria methods declare
 * DatasweepException, while getFilteredObjects declares no checked exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsActionFilter;

import java.util.List;

/**
 * interface IMESGeneratedS88StatusGraphTrnsActionFilter
 */
public interface IMESGeneratedS88StatusGraphTrnsActionFilter extends IMESATObjectFilter {

    /**
     * Declares no checked exception, unlike every criteria method below, and is typed to the
     * transition action interface rather than a generic object.
     */
    List<IMESS88StatusGraphTrnsAction> getFilteredObjects();

    /**
     * Each of the four string attributes (description, Pnuts expression, UI expression, used
     * action references) gets the same four matchers: containing, equal to, not equal to and
     * starting with.
     */
    IMESS88StatusGraphTrnsActionFilter forDescriptionContaining( String description )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forDescriptionEqualTo( String description )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forDescriptionNotEqualTo( String description )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forDescriptionStartingWith( String description )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forPnutsExpressionContaining( String pnutsExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forPnutsExpressionEqualTo( String pnutsExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forPnutsExpressionNotEqualTo( String pnutsExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forPnutsExpressionStartingWith( String pnutsExpression )
            throws DatasweepException;

    /**
     * Equality tests on the boxed Long sort index; the range pair follows below.
     */
    IMESS88StatusGraphTrnsActionFilter forSortIndexEqualTo( Long sortIndex )
            throws DatasweepException;

    /**
     * Only an inclusive lower bound and an exclusive upper bound are declared; to cover indexes 2
     * through 5, pass 2 here and 6 to forSortIndexLessThan.
     */
    IMESS88StatusGraphTrnsActionFilter forSortIndexGreaterThanOrEqualTo( Long sortIndex )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forSortIndexLessThan( Long sortIndex )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forSortIndexNotEqualTo( Long sortIndex )
            throws DatasweepException;

    /**
     * The owning transition can be matched only by equality or inequality against a transition
     * object, never by text.
     */
    IMESS88StatusGraphTrnsActionFilter forStatusGraphTransitionEqualTo( IMESS88StatusGraphTransition statusGraphTransition )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forStatusGraphTransitionNotEqualTo( IMESS88StatusGraphTransition statusGraphTransition )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUiExpressionContaining( String uiExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUiExpressionEqualTo( String uiExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUiExpressionNotEqualTo( String uiExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUiExpressionStartingWith( String uiExpression )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesContaining( String usedActionReferences )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesEqualTo( String usedActionReferences )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesNotEqualTo( String usedActionReferences )
            throws DatasweepException;

    IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesStartingWith( String usedActionReferences )
            throws DatasweepException;
}
