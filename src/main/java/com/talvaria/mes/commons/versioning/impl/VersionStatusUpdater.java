/*
 * Runs one pass of master recipe status updates. Two filter queries pick recipes by their current
 * versioning state and by an effectivity attribute compared against a server time taken when the
 * updater is created. Each recipe found is then moved to a target state through its own version
 * hierarchy. Scheduled recipes are handled first and Valid recipes second, and process returns the
 * number of state changes that passed. A failure on one recipe is recorded in the transition
 * timing container and the loop goes on, while a failed query ends the pass.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.StateChangeResponse;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Update status background job is designed for:
 * <ul>
 * <li>activate <code>Scheduled</code> Recipes whose effectivity has started</li>
 * <li>archive <code>Valid</code> Recipes whose effectivity has ended.
 * </li>
 * </ul>
 */
public class VersionStatusUpdater {

    private static final Log LOGGER = LogFactory.getLog(VersionStatusUpdater.class);
    /**
     * Relationship name of the versioning state machine; the filter uses it to match a recipe's
     * current state.
     */
    private static final String FSM_RELATIONSHIP_NAME = VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME;

    /**
     * Read once per instance, so both queries compare against the same instant; a reused instance
     * keeps comparing against its creation time.
     */
    private final Time currentTime = PCContext.getCurrentServerTime();

    /**
     * Counts applied changes; it is never reset, so repeated process calls on one instance add up.
     */
    private int modifiedObjects = 0;

    /**
     * Only the two queries can throw here, because processMasterRecipes catches every per-recipe
     * exception. If the first query fails, the archive step is skipped and the count so far is
     * returned.
     */
    public int process() {
        try {
            processMasterRecipes(getListOfMasterRecipesScheduledForToday(), "Valid");
            processMasterRecipes(getListOfValidMasterRecipesToArchive(), "Archived");
        } catch (DatasweepException e) {
            final String message = MESRuntimeException.buildMessage("Database access for scheduled recipes failed.", e);
            LOGGER.error(message, e);
        }
        return modifiedObjects;
    }

    /**
     * For each recipe the hierarchy proposes a transition to targetState, and the proposal's
     * change requests are applied with the default access privilege. Only a passed response
     * counts; a rejected response and any exception are both recorded as failed updates.
     */
    private void processMasterRecipes(final List<MasterRecipe> recipes, final String targetState) {
        for (MasterRecipe recipe : recipes) {
            // A fresh timer per recipe lets the finally block record the time of each recipe,
            // including failed ones.
            final TimeMeasurementUtility tmu = new TimeMeasurementUtility();
            final String errorDescription = "Status update failed for recipe: ";
            try {
                final VersionHierarchyRoot vpHierarchyTreeInfo = recipe.getVPHierarchyTreeInfo();
                final ProposalResult proposalResult = vpHierarchyTreeInfo.proposeTransition(null, null, null, targetState);
                final Vector stateChangeRequest = proposalResult.getVersioningStateChangeRequest();
                final StateChangeResponse response = vpHierarchyTreeInfo.applyChanges(stateChangeRequest, null, null, PCContext
                        .getDefaultAccessPrivilege());
                if(response.isChangeRequestPassed()) {
                        LOGGER.info("Status update performed for recipe: " + recipe);
                        modifiedObjects++;
                } else {
                        // A rejected change is not counted; the first error message of the
                        // response is added to the failure text.
                        TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_RECIPE_VERSION_STATUS.getMethodName(), errorDescription + recipe
                                     + ". Response error is " + response.getResponse().getFirstErrorMessage());
                }
            } catch (DatasweepException e) {
                final String message = MESRuntimeException.buildMessage(errorDescription + recipe, e);
                TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_RECIPE_VERSION_STATUS.getMethodName(), message, e);
            } catch (Exception e) {
                // The broad catch keeps one broken recipe from stopping the rest of the list.
                TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_RECIPE_VERSION_STATUS.getMethodName(), errorDescription + recipe, e);
            } finally {
                TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.UPDATE_RECIPE_VERSION_STATUS.getMethodName(), (long) tmu.deltaAsMilliSeconds());
            }
        }
    }

    private List<MasterRecipe> getListOfMasterRecipesScheduledForToday()
            throws DatasweepException {
        // Passes attribute code 10 to getListOfMasterRecipes, which compares it against
        // currentTime.
        return getListOfMasterRecipes("Scheduled", (short) 10);
    }

    private List<MasterRecipe> getListOfValidMasterRecipesToArchive()
            throws DatasweepException {
        // Same query as above, but for Valid recipes and attribute code 11.
        return getListOfMasterRecipes("Valid", (short) 11);
    }

    /**
     * Both criteria go into one filter: the current state over the versioning relationship, and
     * the given attribute compared with code 7 against currentTime. The filter runs against the
     * server taken from PCContext.
     */
    private List<MasterRecipe> getListOfMasterRecipes(String forStatus, short effectivityDateAttribute)
            throws DatasweepException {
        final MasterRecipeFilter filter = new MasterRecipeFilter(PCContext.getServerImpl());
        filter.forCurrentStateEqualTo(FSM_RELATIONSHIP_NAME, forStatus);
        filter.addSearchBy(effectivityDateAttribute, (short) 7, currentTime);
        return filter.exec();
    }

}
