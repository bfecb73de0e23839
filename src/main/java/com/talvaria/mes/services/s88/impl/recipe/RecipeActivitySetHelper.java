/*
 * Copies the activity set of a recipe entity with a workflow into a new, saved activity set for
 * another entity. It names the copy, recreates steps, transitions, links and variables with their
 * attributes and UDAs, and saves the copy with check-out and check-in. The copy's name starts
 * either with a fresh CR sequence value (for a procedure) or with the CR prefix of the output
 * entity's parent activity set, and is cut to 64 characters. For a unit procedure, the matching
 * step in the parent procedure's activity set is then pointed at the new set and that set is saved
 * again.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.ActivitySetVariable;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RecipeActivitySetHelper {

    private static final Log LOGGER = LogFactory.getLog(RecipeActivitySetHelper.class);

    private static final String ACTIVITY_SET_NAME_SEPARATOR = "_";

    /**
     * Upper bound on the built name; longer names are truncated, not rejected.
     */
    private static final int ACTIVITY_SET_NAME_LENGTH = 64;

    private static final String CR_AS_NAME_PREFIX = "CR";

    /**
     * Name of the sequence used for procedure copies; it is built together with the CR prefix,
     * leading zeroes and CR_AS_NAME_LENGTH.
     */
    private static final String CR_AS_SEQUENCER_NAME = "CR_AS_SEQUENCER";

    private static final int CR_AS_NAME_LENGTH = 12;

    /**
     * Returns null without creating anything when reIn is null or has no activity set. reOut is
     * used for naming unless reIn is a procedure, and it is cast to IMESUnitProcedure when reIn is
     * a unit procedure.
     */
    public static ActivitySet copyActivitySet(IRecipeEntityWithWorkFlow reIn, IRecipeEntityWithWorkFlow reOut) throws DatasweepException {
        ActivitySet activitySetOut = null;
        if (reIn != null && reIn.getActivitySet() != null) {
            ActivitySet activitySetIn = reIn.getActivitySet();

            String activitySetName = createActivitySetName(reIn, reOut);
            activitySetOut = PCContext.getFunctions().createActivitySet(activitySetName);
            activitySetOut.setDescription(activitySetIn.getDescription());
            activitySetOut.setPersistenceType(activitySetIn.getPersistenceType());

            copyUDAs(activitySetIn, activitySetOut);

            // Steps and transitions are copied before links, because each link finds its endpoints
            // by name and type among the elements already in activitySetOut.
            copyASSteps(activitySetIn, activitySetOut);
            copyASTransitions(activitySetIn, activitySetOut);
            copyASLinks(activitySetIn, activitySetOut);
            copyASVariables(activitySetIn, activitySetOut);

            // Saved before the unit-procedure branch, which points another activity set at this
            // one and saves that set as well.
            PCContext.getFunctions().saveWithCheckOutCheckIn(activitySetOut, null, null, PCContext.getDefaultAccessPrivilege());

            // Only a unit procedure copy is wired into its parent procedure; for other levels the
            // new set is simply returned.
            if (reIn.getHierarchyLevel().equals(HierarchyLevel.UNIT_PROCEDURE)) {
                replacePlaceholderAS((IMESUnitProcedure) reOut, activitySetOut);
            }
        }
        return activitySetOut;
    }

    private static void copyASSteps(ActivitySet asIn, ActivitySet asOut) {
        Vector<ActivitySetStep> steps = asIn.getSteps();
        for (ActivitySetStep step : steps) {
            copyASStep(step, asOut);
        }
    }

    /**
     * Types 1 and 2 reuse the initial and terminal steps that asOut already has instead of adding
     * new ones. Type 3 adds a plain step, and type 4 adds a step bound to the activity set named
     * by PLACEHOLDER_AS. Any other type throws and ends the whole copy.
     */
    private static void copyASStep(ActivitySetStep stepIn, ActivitySet asOut) {
        final int type = stepIn.getType();
        final ActivitySetStep stepOut;
        switch (type) {
        case 1:
            stepOut = asOut.getInitialStep();
            break;
        case 2:
            stepOut = asOut.getTerminalStep();
            break;
        case 3:
            stepOut = asOut.addStep();
            break;
        case 4:
            ActivitySet placeholderActivityStep = PCContext.getFunctions().getActivitySetByName(PLACEHOLDER_AS);
            stepOut = asOut.addStep(placeholderActivityStep);
            break;
        default:
            throw new MESRuntimeException("Unknown step type " + type);
        }

        copyCommonASStepAttributes(stepIn, stepOut);

        // Initial and terminal steps get only name, location and UDAs; all other steps also
        // receive the add-on, configuration items, and input and output mappings.
        if (type != 1 && type != 2) {
            stepOut.setAddOn(stepIn.getAddOn());

            copyASStepConfiguration(stepIn, stepOut);
            copyASStepInput(stepIn, stepOut);
            copyASStepOutput(stepIn, stepOut);
        }
    }

    private static void copyCommonASStepAttributes(ActivitySetStep stepIn, final ActivitySetStep stepOut) {
        stepOut.setName(stepIn.getName());
        // Location is copied only when present, with its coordinates truncated to int.
        if (stepIn.getLocation() != null) {
            stepOut.setLocation((int) stepIn.getLocation().getX(), (int) stepIn.getLocation().getY());
        }
        copyUDAs(stepIn, stepOut);
    }

    /**
     * Generic over INamedUDA, so the same wrapper serves the activity set, steps, transitions,
     * links and variables. It rethrows the checked exception unchecked, so the void helpers need
     * not declare it.
     */
    private static <NamedUDAType extends INamedUDA> void copyUDAs(NamedUDAType stepIn, final NamedUDAType stepOut) {
        try {
            UDAUtility.copyUDAs(stepIn, stepOut);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when copying UDAs", e);
        }
    }

    /**
     * Copies each configuration item by descriptor name; a null or empty descriptor array copies
     * nothing.
     */
    private static void copyASStepConfiguration(ActivitySetStep stepIn, ActivitySetStep stepOut) {
        ItemDescriptor[] itemDescriptors = stepIn.configurationDescriptors();
        if (itemDescriptors != null && itemDescriptors.length > 0) {
            for (ItemDescriptor itemDescriptor : itemDescriptors) {
                stepOut.setConfigurationItem(itemDescriptor.getName(), stepIn.getConfigurationItem(itemDescriptor.getName()));
            }
        }
    }

    /**
     * Passes stepOut a new HashMap with the same entries rather than stepIn's own map object; keys
     * and values themselves are shared.
     */
    private static void copyASStepInput(ActivitySetStep stepIn, ActivitySetStep stepOut) {
        Map inputMapping = stepIn.getInputMapping();
        if (inputMapping != null) {
            stepOut.setInputMapping(new HashMap(inputMapping));
        }
    }

    private static void copyASStepOutput(ActivitySetStep stepIn, ActivitySetStep stepOut) {
        Map outputMapping = stepIn.getOutputMapping();
        if (outputMapping != null) {
            stepOut.setOutputMapping(new HashMap(outputMapping));
        }
    }

    private static void copyASTransitions(ActivitySet asIn, ActivitySet asOut) {
        Vector<ActivitySetTransition> transitions = asIn.getTransitions();
        for (ActivitySetTransition transition : transitions) {
            copyASTransition(transition, asOut);
        }
    }

    /**
     * Each transition is added fresh to asOut and gets its condition, name, location and UDAs from
     * transIn.
     */
    private static void copyASTransition(ActivitySetTransition transIn, ActivitySet asOut) {
        ActivitySetTransition transOut = asOut.addTransition();
        transOut.setCondition(transIn.getCondition());
        transOut.setName(transIn.getName());
        transOut.setLocation((int) transIn.getLocation().getX(), (int) transIn.getLocation().getY());
        copyUDAs(transIn, transOut);
    }

    private static void copyASLinks(ActivitySet asIn, ActivitySet asOut) {
        Vector<ActivitySetLink> links = asIn.getLinks();
        for (ActivitySetLink link : links) {
            copyASLink(link, asOut);
        }
    }

    /**
     * Both endpoints are looked up in asOut by the name and type of the source link's endpoints.
     * When no match exists, the lookup logs an error and returns null, and that null is passed to
     * addLink as is.
     */
    private static void copyASLink(ActivitySetLink linkIn, ActivitySet asOut) {
        ActivitySetLink linkOut = asOut.addLink(findElementByNameAndType(asOut, linkIn.getFrom()), findElementByNameAndType(asOut, linkIn.getTo()));
        linkOut.setName(linkIn.getName());
        copyUDAs(linkIn, linkOut);
    }

    private static void copyASVariables(ActivitySet asIn, ActivitySet asOut) {
        Vector<ActivitySetVariable> variables = asIn.getVariables();
        for (ActivitySetVariable variable : variables) {
            copyASVariable(variable, asOut);
        }
    }

    /**
     * Adds the variable with the source data type and then copies its other attributes. A
     * RuntimeException from any of these is logged with the variable and its default value and
     * rethrown unchanged.
     */
    private static void copyASVariable(ActivitySetVariable varIn, ActivitySet asOut) {
        try {
            ActivitySetVariable varOut = asOut.addVariable(varIn.getDataType());
            varOut.setName(varIn.getName());
            varOut.setDescription(varIn.getDescription());
            varOut.setPersistenceType(varIn.getPersistenceType());
            varOut.setCustomPersistenceClass(varIn.getCustomPersistenceClass());
            varOut.setDefaultValue(varIn.getDefaultValue());
            copyUDAs(varIn, varOut);
        } catch (RuntimeException e) {
            LOGGER.error("Could not copy variable " + varIn + " with default value " + varIn.getDefaultValue(), e);
            throw e;
        }
    }

    /**
     * The unit procedure's parent is cast to IMESProcedure. The first step of the procedure's
     * activity set whose recipe entity name UDA equals the unit procedure's name is repointed to
     * asActual, and the loop stops there. The procedure's activity set is saved whether or not a
     * step matched.
     */
    private static void replacePlaceholderAS(IMESUnitProcedure up, ActivitySet asActual) throws DatasweepException {
        IMESProcedure procedure = (IMESProcedure) up.getParentEntity();
        ActivitySet activitySet = procedure.getActivitySet();
        Vector<ActivitySetStep> steps = activitySet.getSteps();
        for (ActivitySetStep step : steps) {
            if (up.getName().equals(MESNamedUDAActivitySetStep.getRecipeEntityName(step))) {
                step.setActivitySet(asActual);
                break;
            }
        }
        PCContext.getFunctions().saveWithCheckOutCheckIn(activitySet, null, null, PCContext.getDefaultAccessPrivilege());
    }

    /**
     * Matches on both name and type string with Objects.equals, so two null names count as equal;
     * the first match in asOut's element order wins.
     */
    private static ActivitySetElement findElementByNameAndType(ActivitySet as, ActivitySetElement element) {
        Vector<ActivitySetElement> elements = as.getElements();
        for (ActivitySetElement e : elements) {
            if (Objects.equals(element.getName(), e.getName()) && Objects.equals(element.getTypeString(), e.getTypeString())) {
                return e;
            }
        }
        LOGGER.error("element not found " + element.getName());
        return null;
    }

    /**
     * Worked example for a non-procedure: a parent activity set named CR12_MixProc has its first
     * separator at index 4, so the prefix CR12_ is kept, and an input set named Heat gives
     * CR12_Heat. A procedure instead gets the next CR sequence value plus the separator, followed
     * by the input set's name.
     */
    private static String createActivitySetName(IRecipeEntityWithWorkFlow reIn, IRecipeEntityWithWorkFlow reOut) throws DatasweepException {
        StringBuilder activitySetNameSB = new StringBuilder();
        if (reIn.getHierarchyLevel().equals(HierarchyLevel.PROCEDURE)) {
            Sequence sequencer = new Sequence.Builder(CR_AS_SEQUENCER_NAME, CR_AS_NAME_LENGTH).prefix(CR_AS_NAME_PREFIX).leadingZeroes(true).build();
            activitySetNameSB.append(sequencer.getNextValue());
            activitySetNameSB.append(ACTIVITY_SET_NAME_SEPARATOR);
        } else {
            // The prefix comes from reOut's parent, which must be non-null and already have an
            // activity set whose name starts with CR and has the separator after position 0.
            // Otherwise an error is logged and MESRuntimeException is thrown.
            IRecipeEntityWithWorkFlow parentEntity = (IRecipeEntityWithWorkFlow) reOut.getParentEntity();
            if (parentEntity == null) {
                MESRuntimeException e = new MESRuntimeException(
                        "Parent of the " + reOut.getHierarchyLevel() + " recipe element " + reOut.getName() + " must not be null.");
                LOGGER.error("Error creating activity set name.", e);
                throw e;
            }

            String parentASName = parentEntity.getActivitySet().getName();
            // indexOf finds the first separator, so underscores later in the parent's name do not
            // change the kept prefix. A separatorIndex below 1 also covers a missing separator
            // (-1).
            int separatorIndex = parentASName.indexOf(ACTIVITY_SET_NAME_SEPARATOR);
            if (!parentASName.startsWith(CR_AS_NAME_PREFIX) || separatorIndex < 1) {
                MESRuntimeException e = new MESRuntimeException("Cannot handle activity set name " + parentASName + ". Activity set "
                                                                + "of control recipe element must start with '" + CR_AS_NAME_PREFIX + "'.");
                LOGGER.error("Error creating activity set name.", e);
                throw e;
            }
            activitySetNameSB.append(parentASName.substring(0, separatorIndex + 1));
        }
        activitySetNameSB.append(reIn.getActivitySet().getName());

        // Truncation keeps the first 64 characters, so the prefix stays and the input set's name
        // is cut at its end.
        if (activitySetNameSB.length() > ACTIVITY_SET_NAME_LENGTH) {
            activitySetNameSB.setLength(ACTIVITY_SET_NAME_LENGTH);
        }

        return activitySetNameSB.toString();
    }

    /**
     * Looked up by name each time a type 4 step is copied.
     */
    public static final String PLACEHOLDER_AS = "placeholderActivityStep";
}
