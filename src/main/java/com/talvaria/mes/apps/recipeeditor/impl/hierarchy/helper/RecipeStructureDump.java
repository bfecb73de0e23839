package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCTableDataCollector;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCTableEntry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.utility.RecipeEntityDump;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Text dump of a recipe structure. Each element is followed depth-first by its regular steps,
 * indented one level deeper per nesting, then by its transitions, and finally by the MFC table if
 * one exists.
 */
public final class RecipeStructureDump extends RecipeEntityDump
{

    /**
     * Creates a a dump of the given recipe structure for easier
     * comparison when only the "structurally" important values are relevant
     *
     * @param spec The recipe structure to dump
     * @return The dump of the recipe structure
     */
    public static String dumpForComparison(IRecipeStructureModel spec)
    {
        // dump without title and without keys
        return dump(spec, null, false);
    }

    /**
     * Creates a string representation of the given recipe structure.
     *
     * @param spec      The recipe structure to dump.
     * @param name      The title of the dump.
     * @return The dump of the recipe structure.
     */
    public static String dump (IRecipeStructureModel spec, String name)
    {
        // Keys are shown by default. dumpForComparison passes false and no title.
        return dump(spec, name, true);
    }

    public static String dump (IRecipeStructureModel spec, String name, boolean showKeys)
    {
        StringBuilder builder = getDumpBuilder(name);
        // The root is dumped at tab level 0, and each nested element one level deeper.
        dump(spec.getRootElement(), 0, builder, showKeys);
        // The MFC section is appended only when the structure has an MFC structure.
        if(spec.getMFCStructure() != null)
        {
            dumpMFCStructure("MFC", spec, builder);
        }
        return builder.toString();
    }

    /**
     * Creates a string representation of the recipe elements.
     *
     * @param recipeElement   The recipe element for which the entity is to be dumped.
     * @param tabLevel        Initial recipe structure depth
     * @param builder         The string builder
     * @param showKeys        Whether the keys of the entities are dumped
     */
    private static void dump(IRecipeElement recipeElement, int tabLevel, StringBuilder builder, boolean showKeys)
    {
        // dump the entity itself
        dumpOneEntity(EntityAccessor.getEntity(recipeElement), tabLevel, builder, showKeys);

        // go through the regular steps in recipe element
        for (ISFCStep regularStep : recipeElement.getRegularSteps())
        {
            // No attached element marks a null step. It has no entity, so it is dumped from the
            // owner's graph model instead.
            IRecipeElement regularStepElement = recipeElement.getAttachedRecipeElement(regularStep);
            if (regularStepElement == null)
            {
                // no recipe element attached: the step is a null step
                dumpNullStep(regularStep, recipeElement, tabLevel + 1, builder);
                 continue;
            }
            else
            {
               dump(regularStepElement, tabLevel + 1, builder, showKeys);
            }
        }
        // Transitions are written after all steps of the element, at the same indentation as its
        // children.
        dumpTransitions(recipeElement, tabLevel + 1, builder);
    }

    /**
     * Dumps all transitions among steps on a given recipe element
     *
     * @param recipeElement   The recipe element for which the entity is to be dumped.
     * @param builder         The string builder
     */
    private static void dumpTransitions(IRecipeElement recipeElement, int tabLevel, StringBuilder builder)
    {
        ISFCReadableGraphModel graphModel = recipeElement.getGraphModel();

        // An element without a graph model produces no transition lines.
        if (null != graphModel)
        {
            List<ISFCTransition> transitions = GraphUtil.getVertices(graphModel, ISFCTransition.class);
            // Sorting makes the line order follow the graph layout rather than the order returned
            // by getVertices.
            GraphSortUtil.sortTopDownLeftToRight(transitions, graphModel);
            for (ISFCTransition transition : transitions)
            {
                ISFCStep fromStep = SFCGraphUtil.getPredecessorStep(graphModel, transition);
                ISFCStep toStep = SFCGraphUtil.getSuccessorStep(graphModel, transition);

                // A transition lacking either a predecessor or a successor step is left out of the
                // dump.
                if (null != fromStep && null != toStep)
                {
                    String condition = graphModel.getTransitionCondition(transition);
                    dumpIndent(tabLevel, builder);
                    builder.append(getStepName(fromStep));
                    builder.append(" -> ");
                    builder.append(getStepName(toStep));
                    // A null or empty condition adds nothing. For example, a transition from S1 to
                    // the end step with condition c prints as "S1 -> <END> Condition: 'c'".
                    if (!StringUtils.isEmpty(condition))
                    {
                        builder.append(" Condition: '");
                        builder.append(condition);
                        builder.append("'");
                    }
                    builder.append(StringConstants.LINE_BREAK);
                }
            }
        }

    }

    private static String getStepName(ISFCStep step)
    {
        // Start and end steps print as fixed markers, and every other step uses its toString.
        if (step.getType() == StepType.START)
        {
            return "<START>";
        }
        else if (step.getType() == StepType.END)
        {
            return "<END>";
        }
        else
        {
            return step.toString();
        }
    }

    /**
     * Creates a string representation of a null step.
     *
     * @param step  The null step to dump.
     * @param owner   The containing recipe element.
     * @param builder The string builder
     */
    private static void dumpNullStep(ISFCStep step, IRecipeElement owner, int tabLevel, StringBuilder builder)
    {
        dumpIndent(tabLevel, builder);
        // as step does not have an entity we dump the null step without description
        builder.append(owner.getGraphModel().getName(step));
        // The line holds the step name, the abbreviation of the owner's contained-element level,
        // and the "(NullStep)" marker.
        builder.append(" (").append(owner.getLevelOfContainedElements().getAbbreviation()).append(")");
        builder.append(" (NullStep) ").append(StringConstants.LINE_BREAK);
    }

    /**
     * Dumps the MFC structure.
     *
     * @param header                  The header to print before MFC structure
     * @param subStructureTableEntry  The recipe structure whose MFC table entries are dumped.
     * @param builder                 The string builder
     */
    public static void dumpMFCStructure(String header, IRecipeStructureModel subStructureTableEntry, StringBuilder builder)
    {
        // The header goes on its own line, followed by one line per MFC table entry using its
        // toString, then a closing line break.
        builder.append(StringConstants.LINE_BREAK).append(header);
        List<MFCTableEntry> mfcTableEntries = MFCTableDataCollector.getMFCTableEntries(subStructureTableEntry);
        for (MFCTableEntry mfcStructureTableEntry : mfcTableEntries)
        {
            builder.append(StringConstants.LINE_BREAK).append(mfcStructureTableEntry);
        }
        builder.append(StringConstants.LINE_BREAK);
    }
}
