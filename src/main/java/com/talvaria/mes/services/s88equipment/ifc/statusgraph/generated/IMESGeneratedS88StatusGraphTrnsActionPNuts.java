/*
 * Exposes a status graph transition action's six attributes to Pnuts scripts as getter and setter
 * pairs. Each returns a Response instead of the plain value. The setter parameter types match
 * those used by the filter criteria, with sort index as a boxed Long.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

/**
 * interface IMESGeneratedS88StatusGraphTrnsActionPNuts
 */
public interface IMESGeneratedS88StatusGraphTrnsActionPNuts extends IMESATObjectPNuts {

    Response getStatusGraphTransition();

    Response getSortIndex();

    Response getDescription();

    Response getPnutsExpression();

    Response getUiExpression();

    Response getUsedActionReferences();

    Response setDescription( String description );

    Response setPnutsExpression( String pnutsExpression );

    /**
     * Takes a boxed Long, matching the sort index criteria of the filters.
     */
    Response setSortIndex( Long sortIndex );

    Response setStatusGraphTransition( IMESS88StatusGraphTransition statusGraphTransition );

    Response setUiExpression( String uiExpression );

    Response setUsedActionReferences( String usedActionReferences );

}
