/*
 * Shows the differences between a recipe structure and its baseline as a tree of step and
 * transition nodes, each tagged with a difference mode. The tree reads the file's comparison
 * messages model, and the nested builder turns the messages into nodes: for each primary reference
 * it resolves the parent in the master, merges the mode across all messages naming that reference,
 * and creates a step or transition node that carries the merged mode. The cell renderer then reads
 * the mode back from each node to pick the text color, so every node it draws must implement
 * IComparisonMessageTreeNode.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceTypeGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.RDMessagesTreeBuilder;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeStepTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTransitionTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Color;

/**
 * This tree provides information on the differences between a recipe structure and its baseline
 */
class RDComparisonMessagesTree
extends AbstractRDMessagesTree<IComparisonMessagesCoreModel> {

	private static final long serialVersionUID = 1L;
	private static final String HELP_MESSAGE_ID = "ComparisonMessagesTree";

	public RDComparisonMessagesTree(final RDEditorInstance theEditor) {
		super(theEditor, HELP_MESSAGE_ID);
	}

	@Override
	protected AbstractRecipeTree.SFCTreeCellRenderer createCellRenderer() {
		// Swaps in the comparison renderer so that node text is colored by difference mode on top
		// of the base styling.
		return new ComparisonMessagesTreeCellRenderer();
	}
	
	@Override
	protected IComparisonMessagesModel getMessagesModel(final IS88File theFile) {
		// Makes the file's comparison messages model the source of this tree.
		return theFile.getComparisonMessagesModel();
	}

	@Override
	protected IRecipeTreeNode buildTreeNodes(final IComparisonMessagesCoreModel thFilteredMessagesModel) {
		// A new builder is created on each call and returns the node the tree is built from.
		return new ComparisonMessagesTreeBuilder().buildTree(thFilteredMessagesModel);
	}

	private static class ComparisonMessagesTreeCellRenderer
	extends AbstractSFCMessagesTreeCellRenderer {

		private static final long serialVersionUID = -1L;

		public ComparisonMessagesTreeCellRenderer() {
			super();
		}

		/**
		 * Runs the base styling and the selection background first, then sets the foreground last
		 * so that the difference-mode color overrides any color the base styling chose. The cast
		 * requires every node in this tree to be an IComparisonMessageTreeNode; a node whose mode
		 * is null is drawn in black.
		 */
		@Override
		protected void setFontStyleAndColorForNode(final IRecipeTree theTree, final IRecipeTreeNode theNode, 
				final boolean sel) {
			super.setFontStyleAndColorForNode(theTree, theNode, sel);
			setBackgroundOfSelectedNode(theTree, theNode);

			final ComparisonDifferenceMode differenceMode = ((IComparisonMessageTreeNode<?>)theNode).getDifferenceMode();
			setForeground(differenceMode == null ? Color.BLACK : differenceMode.getForegroundColor());
		}
	}

	/**
	 * Transition node that also carries the mode merged for its transition; the mode is fixed at
	 * construction.
	 */
	private static class ComparisonMessageTransitionTreeNode 
	extends RecipeTransitionTreeNode
	implements IComparisonMessageTreeNode<TransitionInRecipeStructure> {

		private static final long serialVersionUID = 1L;
		private final ComparisonDifferenceMode differenceMode;

		public ComparisonMessageTransitionTreeNode(final TransitionInRecipeStructure theRepresentedTransitionInStructure, 
				final ComparisonDifferenceMode theDifferenceMode) {
			super(theRepresentedTransitionInStructure);
			this.differenceMode = theDifferenceMode;
		}

		@Override
		public ComparisonDifferenceMode getDifferenceMode() {
			return differenceMode;
		}
	}

	/**
	 * Step node counterpart of the transition node, likewise holding a mode fixed at construction.
	 */
	private static class ComparisonMessageStepTreeNode 
	extends RecipeStepTreeNode
	implements IComparisonMessageTreeNode<StepInRecipeStructure> {

		private static final long serialVersionUID = 1L;
		private final ComparisonDifferenceMode differenceMode;

		public ComparisonMessageStepTreeNode(final StepInRecipeStructure theRepresentedStepInStructure, 
				final ComparisonDifferenceMode theDifferenceMode) {
			super(theRepresentedStepInStructure);
			this.differenceMode = theDifferenceMode;
		}

		@Override
		public ComparisonDifferenceMode getDifferenceMode() {
			return differenceMode;
		}
	}

	/**
	 * Common view of step and transition nodes that lets the renderer read the mode without
	 * knowing which kind of node it has.
	 */
	interface IComparisonMessageTreeNode<VertexType extends ISFCNonBranchingPointInRecipeStructure> 
	extends IRecipeTreeNode<VertexType> {

		ComparisonDifferenceMode getDifferenceMode();
	}

	/**
	 * Specializes the generic messages tree builder for comparisons: the information gathered per
	 * node is a ComparisonDifferenceMode, and nodes are created only for steps and transitions.
	 */
	private static class ComparisonMessagesTreeBuilder
	extends RDMessagesTreeBuilder<ISFCNonBranchingPointInRecipeStructure, IComparisonMessageTreeNode<? extends ISFCNonBranchingPointInRecipeStructure>, ComparisonDifferenceMode, IComparisonMessage, IComparisonMessagesCoreModel> {

		@Override
		protected ISFCNonBranchingPointInRecipeStructure getParentVertex(final ISFCNonBranchingPointInRecipeStructure theVertex, final IComparisonMessage theMessage) {
			// When the vertex is the message's own primary reference, its parent is taken from the
			// master structure as recorded in the message; any other vertex uses the inherited
			// lookup.
			return theMessage.getPrimaryReference().equals(theVertex) ?
					theMessage.getParentOfPrimaryReferenceInMaster() :
						super.getParentVertex(theVertex, theMessage);
		}

		@Override
		protected ComparisonDifferenceMode updateNodeInfoForPrimaryReference(final ISFCNonBranchingPointInRecipeStructure thePrimaryReference, 
				final ComparisonDifferenceMode theOldDifferenceMode, final IComparisonMessage theNewMessage) {
			// Only messages of the VERTEX group supply their own mode; a message from any other
			// group marks the node CHANGED.
			final ComparisonDifferenceTypeGroup group = theNewMessage.getDifferenceType().getGroup();
			final ComparisonDifferenceMode differenceMode = 
					ComparisonDifferenceTypeGroup.VERTEX == group ? 
							theNewMessage.getDifferenceMode() : 
								ComparisonDifferenceMode.CHANGED;
							// A reference can receive several messages, and all of them must agree
							// on the mode; a null old mode means this is the first message.
							// Example: a node first marked CHANGED by a non-vertex message and
							// then given a VERTEX message with another mode throws, while a second
							// CHANGED message passes and returns CHANGED again.
							if(theOldDifferenceMode != null && !theOldDifferenceMode.equals(differenceMode)) {
								throw new MESRuntimeException("Unexpected mode change for "+thePrimaryReference+": "+theOldDifferenceMode+" -> "+differenceMode);
							}
							return differenceMode;
		}

		@Override
		protected IComparisonMessageTreeNode<? extends ISFCNonBranchingPointInRecipeStructure> createTreeNode(final ISFCNonBranchingPointInRecipeStructure thePrimaryReference, 
				final ComparisonDifferenceMode theDifferenceMode) {
			// Any reference that is not a step is cast to a transition, so only steps and
			// transitions may reach this method; any other vertex type fails the cast with a
			// ClassCastException.
			return (thePrimaryReference instanceof StepInRecipeStructure) ?
					new ComparisonMessageStepTreeNode((StepInRecipeStructure)thePrimaryReference, theDifferenceMode) :
						new ComparisonMessageTransitionTreeNode((TransitionInRecipeStructure)thePrimaryReference, theDifferenceMode);
		}
	}

}
