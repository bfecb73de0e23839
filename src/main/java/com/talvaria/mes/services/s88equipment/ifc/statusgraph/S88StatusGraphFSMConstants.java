package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentFSMConstants;

import java.util.List;

/**
 * The S88StatusGraphFSMConstants contains the constants for features like status management.

 */
public final class S88StatusGraphFSMConstants extends S88EquipmentFSMConstants {

    /** <code>FSM_RELATION_SHIP</code> fsm relationship for status graphs */
    public static final String FSM_RELATION_SHIP = "s88StatusGraphChangeControlStatus";

    /** <code>DEFAULT_FSM_NAME</code> fsm name for status graphs */
    public static final String DEFAULT_FSM_NAME = "S88StatusGraphChangeControl";

    /**
     * SEMANTIC PROPERTIES OF DEFAULT_FSM
     */

    /**<code>SEMANTIC_PROPERTY_RETIRED</code> semantic property of <code>DEFAULT_FSM_NAME</code>**/
    public static final String SEMANTIC_PROPERTY_RETIRED = "mes.statusControlled.Retired";

    /** rank semantic property of <code>DEFAULT_FSM_NAME</code> */
    public static final String SEMANTIC_PROPERTY_RANK = "mes.S88StatusGraphChangeControlStatus.rank";

    /** <code>SEMANTIC_PROPERTY_MINIMUM_REQUIRED_RANK</code> minimum rank property */
    public static final String SEMANTIC_PROPERTY_MINIMUM_REQUIRED_RANK = "mes.S88StatusGraphChangeControlStatus.minimumRankOfDependentObj";

    /**
     * Method to calculate the minimal state required for an interaction involving the status graph (change,activate or deactivate...)
     * greater than or equal to the given value and use the lowest one.
     * @param minimalRequiredRank defines the lowest acceptable status rank.
     * @return {@link State} which fulfills the above condition; null if there is none.
     */
    @SuppressWarnings("unchecked")
    public static State calculateMinimalRequiredStatus(final Integer minimalRequiredRank){

        // get all the states with rank semantic property from the s88 status graph flexible state model
        List<State> stateList = FSMHelper.getStatesWithSemanticProperty(FSMConfigHelper.getFlexibleStateModel(DEFAULT_FSM_NAME), SEMANTIC_PROPERTY_RANK);
        // initalize the state with rank more than given minimalRequiredRank to null
        State minimalRequiredState = null;
        // initialize rank for minimalRequiredState to the max value
        Integer currentRank = Integer.MAX_VALUE;
        // iterate through the list of states to get the one with least (or lowest) rank thats gretare than the minimalRequiredState
        for (State curState : stateList) {
            // The value is read with its default when a state carries no explicit rank, and the
            // cast expects an Integer.
            Integer stateRank = (Integer)FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(curState, SEMANTIC_PROPERTY_RANK);
            // Keeps the lowest rank that still reaches the minimum. For example, ranks 10, 20 and
            // 30 with a minimum of 15 select the state ranked 20. The strict less-than lets the
            // first state in list order win on equal ranks. If no rank reaches the minimum, null
            // is returned.
            if(stateRank >= minimalRequiredRank && stateRank < currentRank){
                // Rank and state are updated together so the returned state always has rank
                // currentRank.
                currentRank = stateRank;
                minimalRequiredState = curState;
            }
        }

        // return the status
        return minimalRequiredState;

    }
    /**
     * Instantiates a new s88 status graph fsm constants.
     */
    private S88StatusGraphFSMConstants()
    {
        // nothing to do
    }
}
