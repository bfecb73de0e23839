/*
 * Rewires the activity-set steps of a procedure that point at other activity sets. Clearing points
 * every such step at one placeholder set looked up by name. Setting up points each such step at
 * the activity set of the unit procedure whose name is stored on the step. Both methods then save
 * the procedure's activity set through a check-out and check-in.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.Vector;

public class RecipeActivitySetUtility {

    public static final String PLACEHOLDER_AS = "placeholderActivityStep";

    public static void clearReferences(final IMESProcedure procedureEntity) {
        final ActivitySet procedureAS = procedureEntity.getActivitySet();
        // A procedure without an activity set is left alone and nothing is saved.
        if (procedureAS == null) {
            return;
        }
        for (final ActivitySetStep ass : (Vector<ActivitySetStep>) (Vector) procedureAS.getSteps()) {
            // steps of type 4 reference another activity set
            if (ass.getType() == 4) {
                // The placeholder set is looked up by name again for each matching step.
                ass.setActivitySet(PCContext.getFunctions().getActivitySetByName(PLACEHOLDER_AS));
            }
        }

        PCContext.getFunctions().saveWithCheckOutCheckIn(procedureAS, null, null, PCContext.getDefaultAccessPrivilege());
    }

    public static void setupReferences(final IMESProcedure procedure, final String prefixForASNames) throws DatasweepException {
        // Unlike clearReferences, this has no null check, so the procedure must already have an
        // activity set.
        final ActivitySet procedureAS = procedure.getActivitySet();

        for (final ActivitySetStep ass : (Vector<ActivitySetStep>) (Vector) procedureAS.getSteps()) {
            // steps of type 4 reference another activity set
            if (ass.getType() == 4) {
                // The step's stored recipe entity name must match a unit procedure of this
                // procedure, because it is used to look that unit procedure up.
                final String name = MESNamedUDAActivitySetStep.getRecipeEntityName(ass);

                ass.setActivitySet(procedure.getUnitProcedureByName(name).getActivitySet());
            }
        }

        PCContext.getFunctions().saveWithCheckOutCheckIn(procedureAS, null, null, PCContext.getDefaultAccessPrivilege());
    }
}
