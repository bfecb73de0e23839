/*
 * Renders a recipe entity tree as indented text, one line per entity, with optional keys, parent
 * information and a title banner. The public overloads choose the title, key and depth options.
 * The private recursive dump writes each entity through dumpOneEntity and then descends into its
 * children one indentation level deeper. Everything is written into a single StringBuilder that is
 * returned as one string.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

import java.util.List;

public class RecipeEntityDump {

    public static String dumpForComparison(final IRecipeEntity entity) {
        // Leaves out the title and all keys, and names activity sets instead of giving their keys,
        // so the output depends only on names, levels and structure.
        return dump(entity, null, false, true);
    }

    public static String dump(final IRecipeEntity entity, final String title) {
        return dump(entity, title, true, true);
    }

    public static String dump(final IRecipeEntity entity, final boolean showKeys, final boolean deep) {
        return dump(entity, null, showKeys, deep);
    }

    /**
     * The root entity starts at level 0, meaning no indentation.
     */
    public static String dump(final IRecipeEntity entity, final String title, final boolean showKeys, final boolean deep) {
        final int itemBaseLevel = 0;
        final StringBuilder dumpBuilder = getDumpBuilder(title);
        dump(entity, itemBaseLevel, dumpBuilder, showKeys, deep);
        return dumpBuilder.toString();
    }

    protected static StringBuilder getDumpBuilder(final String title) {
        final StringBuilder dumpBuilder = new StringBuilder();
        // A null title yields an empty builder; any other title, including an empty one, is framed
        // by two dashed lines.
        if (title != null) {
            dumpBuilder.append(StringConstants.LINE_BREAK);
            dumpBuilder.append("----------------------------------------");
            dumpBuilder.append(StringConstants.LINE_BREAK);
            dumpBuilder.append(title);
            dumpBuilder.append(StringConstants.LINE_BREAK);
            dumpBuilder.append("----------------------------------------");
            dumpBuilder.append(StringConstants.LINE_BREAK);
        }

        return dumpBuilder;
    }

    /**
     * Writes the tree depth-first, each parent before its children. If reading the children fails,
     * an error marker is written without a line break and only that subtree is skipped; siblings
     * are still dumped.
     */
    private static void dump(final IRecipeEntity entity, final int itemLevel, final StringBuilder dumpBuilder, final boolean showKeys, final boolean deep) {
        dumpOneEntity(entity, itemLevel, dumpBuilder, showKeys);
        if (deep) {
            List<? extends IRecipeEntity> childEntities;

            try {
                childEntities = entity.getChildren();
            } catch (final DatasweepException e) {
                dumpBuilder.append("<<<Error getting children of entity ");
                dumpBuilder.append(entity);

                return;
            }

            for (final IRecipeEntity childEntity : childEntities) {
                // Depth is passed as true directly, since this branch only runs when deep is
                // already true.
                dump(childEntity, itemLevel + 1, dumpBuilder, showKeys, true);
            }
        }
    }

    /**
     * The line holds the name, then " [key]" if keys are shown, then " (level abbreviation)", then
     * " {parent level: parent key}" or " {Parent: -}" if keys are shown. Workflow entities also
     * get " <ActivitySet: …>" showing the key or name, or "-" when there is no activity set.
     */
    protected static void dumpOneEntity(final IParameterizableEntity entity, final int itemLevel, final StringBuilder dumpBuilder, final boolean showKeys) {
        dumpIndent(itemLevel, dumpBuilder);

        dumpBuilder.append(entity.getName());
        if (showKeys) {
            dumpBuilder.append(" [");
            dumpBuilder.append(entity.getKey());
            dumpBuilder.append("]");
        }
        dumpBuilder.append(" (");
        dumpBuilder.append(entity.getHierarchyLevel().getAbbreviation());
        dumpBuilder.append(")");
        if (showKeys) {
            dumpBuilder.append(" {");
            final IRecipeEntity parentEntity = getParentEntity(entity);

            if (parentEntity == null) {
                dumpBuilder.append("Parent: -");
            } else {
                dumpBuilder.append(parentEntity.getHierarchyLevel().getAbbreviation());
                dumpBuilder.append(": ");
                dumpBuilder.append(parentEntity.getKey());
            }
            dumpBuilder.append("}");
        }
        if (entity instanceof IRecipeEntityWithWorkFlow) {
            ActivitySet procedureAS = ((IRecipeEntityWithWorkFlow) entity).getActivitySet();

            dumpBuilder.append(" <ActivitySet: ");
            if (procedureAS != null) {
                // With keys shown the activity set's key is printed, and without them its name.
                if (showKeys) {
                    dumpBuilder.append(procedureAS.getKey());
                } else {
                    dumpBuilder.append(procedureAS.getName());
                }
            } else {
                dumpBuilder.append("-");
            }
            dumpBuilder.append(">");
        }

        dumpBuilder.append(StringConstants.LINE_BREAK);
    }

    protected static void dumpIndent(final int itemLevel, final StringBuilder dumpBuilder) {
        // Each level adds two spaces, so level 3 is indented by six.
        for (int i = 0; i < itemLevel; i++) {
            dumpBuilder.append("  ");
        }
    }

    /**
     * Any entity that is not an IRecipeEntity gets null, which prints as "Parent: -".
     */
    private static IRecipeEntity getParentEntity(final IParameterizableEntity entity) {
        IRecipeEntity parentEntity = null;

        if (entity instanceof IMESProcedure) {
            final IMESProcedure procedureEntity = (IMESProcedure) entity;

            // A procedure reports a parent only when it has a master recipe or a control recipe;
            // otherwise it is treated as having none.
            if ((procedureEntity.getMasterRecipe() != null) || (procedureEntity.getControlRecipe() != null)) {
                parentEntity = procedureEntity.getParentEntity();
            }
        } else if (entity instanceof IRecipeEntity) {
            parentEntity = ((IRecipeEntity) entity).getParentEntity();
        }

        return parentEntity;
    }
}
