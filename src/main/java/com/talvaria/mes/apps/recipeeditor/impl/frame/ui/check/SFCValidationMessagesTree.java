/*
 * Shows check messages as a tree of recipe steps and marks steps with serious findings in red. The
 * builder walks the filtered check messages model and folds each message's level into a running
 * most severe level per step. It then creates one node per step that holds that level. The
 * renderer reads the level back from each node: when it is above INFO, it applies the selection
 * background and paints the text in the error color. The renderer's cast relies on every node
 * coming from this builder.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.RDMessagesTreeBuilder;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeStepTreeNode;

import java.awt.Color;

class SFCValidationMessagesTree extends AbstractRDMessagesTree<ICheckMessagesCoreModel> {
    private static final long serialVersionUID = 1L;
    private static final String HELP_MESSAGE_ID = "ValidationMessagesTree";

    public SFCValidationMessagesTree(final RDEditorInstance editor) {
        super(editor, HELP_MESSAGE_ID);
    }

    @Override
    protected AbstractRecipeTree.SFCTreeCellRenderer createCellRenderer() {
        return new ValidationMessagesTreeCellRenderer();
    }

    @Override
    protected ICheckMessagesModel getMessagesModel(final IS88File file) {
        return file.getCheckMessagesModel();
    }

    @Override
    protected IRecipeTreeNode buildTreeNodes(final ICheckMessagesCoreModel theFilteredMessagesModel) {
        // The builder's buildTree takes the check messages core model; it
        // creates only ValidationMessageTreeNode instances.
        return new ValidationMessagesTreeBuilder().buildTree(theFilteredMessagesModel);
    }

    /**
     * Renders nodes with messages more severe than INFO in the error color.
     */
    private static class ValidationMessagesTreeCellRenderer extends AbstractRDMessagesTree.AbstractSFCMessagesTreeCellRenderer {
        private static final long serialVersionUID = -4510430810771705449L;

        /**
         * Color for steps whose most severe level is above INFO. The field is not final and starts
         * as red.
         */
        private Color errorForeground = Color.RED;

        @Override
        protected void setFontStyleAndColorForNode(final IRecipeTree tree, final IRecipeTreeNode value, final boolean sel) {
            // Base styling runs first so that the red foreground set below replaces its color.
            super.setFontStyleAndColorForNode(tree, value, sel);

            // The cast holds only because nodes come from ValidationMessagesTreeBuilder. Any other
            // node type here throws ClassCastException.
            final ValidationMessageTreeNode cmtn = (ValidationMessageTreeNode)value;
            // True only when the step has a level and that level is more severe than INFO. Steps
            // with only INFO messages, or none at all, keep the base colors.
            if (cmtn.hasNoSevereMessages()) {
                setBackgroundOfSelectedNode(tree, value);
                setForeground(errorForeground);
            }
        }
    }

    /**
     * Step tree node that knows the most severe message level of its step.
     */
    private static class ValidationMessageTreeNode extends RecipeStepTreeNode {
        private static final long serialVersionUID = 1L;

        /**
         * Null when no message referenced this step. Otherwise it is the most severe level among
         * the step's messages.
         */
        private final CheckMessageLevel mostSevereMessageLevel;

        public ValidationMessageTreeNode(final StepInRecipeStructure representedStepInStructure, final CheckMessageLevel mostSevereLevel) {
            super(representedStepInStructure);
            mostSevereMessageLevel = mostSevereLevel;
        }

        public boolean hasMessages() {
            return mostSevereMessageLevel != null;
        }

        public boolean hasNoSevereMessages() {
            // The null check runs first, so isMoreSevereThan is never called on a null level. A
            // step whose worst message is INFO yields false.
            return hasMessages() && mostSevereMessageLevel.isMoreSevereThan(CheckMessageLevel.INFO);
        }
    }

    /**
     * Builds the tree nodes, keeping the most severe message level per step.
     */
    private static class ValidationMessagesTreeBuilder extends RDMessagesTreeBuilder<StepInRecipeStructure, ValidationMessageTreeNode, CheckMessageLevel, ICheckMessage, ICheckMessagesCoreModel> {

        @Override
        protected CheckMessageLevel updateNodeInfoForPrimaryReference(final StepInRecipeStructure currentReference, final CheckMessageLevel currentLevelOfReference,
                final ICheckMessage message) {
            // Combines the level of the current message with the level gathered so far for this
            // step. After the last message, the step holds its worst level.
            return CheckMessageLevel.mostSevere(message.getLevel(), currentLevelOfReference);
        }

        @Override
        protected ValidationMessageTreeNode createTreeNode(final StepInRecipeStructure primaryReference, final CheckMessageLevel levelOfReference) {
            // Receives the level accumulated for the step, which the node keeps for the renderer.
            return new ValidationMessageTreeNode(primaryReference, levelOfReference);
        }
    }
}
