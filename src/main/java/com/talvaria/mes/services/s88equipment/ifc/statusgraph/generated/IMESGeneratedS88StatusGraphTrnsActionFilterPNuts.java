/*
 * Mirrors the transition action filter's criteria for Pnuts script callers. Every criteria method
 * and getFilteredObjects return a Response instead of the filter or a list, and none declares a
 * checked exception. The 22 criteria match the Java filter's criteria by name and parameter type.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

/**
 * interface IMESGeneratedS88StatusGraphTrnsActionFilterPNuts
 */
public interface IMESGeneratedS88StatusGraphTrnsActionFilterPNuts extends IMESATObjectFilterPNuts {

    Response forDescriptionContaining( String description );

    Response forDescriptionEqualTo( String description );

    Response forDescriptionNotEqualTo( String description );

    Response forDescriptionStartingWith( String description );

    Response forPnutsExpressionContaining( String pnutsExpression );

    Response forPnutsExpressionEqualTo( String pnutsExpression );

    Response forPnutsExpressionNotEqualTo( String pnutsExpression );

    Response forPnutsExpressionStartingWith( String pnutsExpression );

    /**
     * Uses the same sort index bounds as the Java filter: inclusive lower bound here, exclusive
     * upper bound at forSortIndexLessThan.
     */
    Response forSortIndexEqualTo( Long sortIndex );

    Response forSortIndexGreaterThanOrEqualTo( Long sortIndex );

    Response forSortIndexLessThan( Long sortIndex );

    Response forSortIndexNotEqualTo( Long sortIndex );

    Response forStatusGraphTransitionEqualTo( IMESS88StatusGraphTransition statusGraphTransition );

    Response forStatusGraphTransitionNotEqualTo( IMESS88StatusGraphTransition statusGraphTransition );

    Response forUiExpressionContaining( String uiExpression );

    Response forUiExpressionEqualTo( String uiExpression );

    Response forUiExpressionNotEqualTo( String uiExpression );

    Response forUiExpressionStartingWith( String uiExpression );

    Response forUsedActionReferencesContaining( String usedActionReferences );

    Response forUsedActionReferencesEqualTo( String usedActionReferences );

    Response forUsedActionReferencesNotEqualTo( String usedActionReferences );

    Response forUsedActionReferencesStartingWith( String usedActionReferences );

    /**
     * Unlike the Java filter's List, the result comes back as a Response.
     */
    Response getFilteredObjects();
}
