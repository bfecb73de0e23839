package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of Iterator Design Pattern applied to the structure of the hierarchy elements of a recipe structure.
 * <p>
 * The whole tree or the sub-tree can be traversed.
 * <p>
 * The traversal is executed depth-first, siblings in the order of the children list.
 * <p>
 * Externally provided {@link IRecipeStructureVisitor} are called using the Visitor Design Pattern.
 * See {@link IRecipeStructureVisitor} for a description of the callback methods.
 * </p>
 * <p>
 * The data returned by the before-call of an element is passed to the children of the element.<br>
 * The after-call of an element receives the data coming from the parent level.
 * </p>
 * <p>
 * <br>
 * <br>
 * <b>Usage:</b>
 * <pre>
 * public void accept(IRecipeStructureModel structureModel) {
 *    IRecipeStructureVisitor<String> myVisitor = new MyVisitor();
 *    RecipeStructureIterator<String> recipeStructureIterator = new RecipeStructureIterator<String>(structureModel, myVisitor);
 *    String result = recipeStructureIterator.iterate(false);
 *    //use result
 * }
 * </pre>
 *
 * It is forbidden that {@code visitor} replaces given {@code rootElement} with another or alters the tree!
 *
 * @param <ContextData> class type for the in and out parameters
 */

public class RecipeStructureIterator<ContextData> extends RecipeStructureModifier {

	private static final Log LOGGER = LogFactory.getLog(RecipeStructureIterator.class);

	private IRecipeStructureVisitor<ContextData> visitor;


	/**
	 * Constructor for creating a RecipeStructureIterator.
	 *
	 * @param theRecipeStructureModel - the recipe structure to traverse.
	 * @param theVisitor - {@link IRecipeStructureVisitor} called during iteration.
	 *
	 */
	public RecipeStructureIterator(IRecipeStructureModel theRecipeStructureModel, IRecipeStructureVisitor<ContextData> theVisitor) {
		super(theRecipeStructureModel);
		this.visitor = theVisitor;
	}

	/**
	 * Initiates iteration at the root element of the recipe structure.
	 * <p>
	 * The traversal is executed depth-first.<br>
	 * The visitor is called for the recipe structure, the root element (unless skipped) and all its descendants.
	 *
	 * @param skipHeader set to false to start traversal at the root element. Set to true to skip the root element
	 *  and start with its children.
	 * @return data returned by the visitor after visiting the recipe structure
	 */
	public ContextData iterate(boolean skipHeader) {
		// The structure-level before-call runs before any element is visited, and its result is
		// the context for the top level.
		ContextData contextDataOfRoot = visitor.visitRecipeStructureBefore(getRecipeStructureModel());
		IRecipeElement rootElement = getRecipeStructureModel().getRootElement();
		if (skipHeader) {
			// With the header skipped, the root gets no calls, and its children receive the
			// structure-level data directly.
			visitProperDescendants(rootElement, contextDataOfRoot);
		} else {
			// The root is passed child number -1. Children are numbered from 1 in list order.
			visitSubtree(rootElement, -1, contextDataOfRoot);
		}
		// The after-call gets the data from the before-call, and its result is returned through an
		// unchecked cast.
		Object resultOfRoot = visitor.visitRecipeStructureAfter(getRecipeStructureModel(), contextDataOfRoot);
		LOGGER.debug("Visited " + rootElement + ", result: " + resultOfRoot + ".");
		return (ContextData) resultOfRoot;
	}


	/**
	 * Initiates iteration at given subtree root.
	 * <p>
	 * The traversal is executed depth-first.<br>
	 * The visitor is NOT called for the recipe structure, but for the given subtree root and its descendants.
	 * The subtree root can not be null.
	 * <p>
	 *
	 * @param subtreeRoot the subtree-root, not null
	 * @param contextDataForSubtreeRoot data coming from the parent-level as context to subtree root
	 */
	public void iterateSubtree(IRecipeElement subtreeRoot, ContextData contextDataForSubtreeRoot) {
		// No structure-level calls are made here, only element calls.
		visitSubtree(subtreeRoot, -1, contextDataForSubtreeRoot);
	}

	private void visitSubtree(IRecipeElement treeNodeElement, int childNumber, ContextData contextDataFromParent) {

		ContextData contextDataOfElement = visitor.visitRecipeElementBefore(treeNodeElement, childNumber, contextDataFromParent);

		// A black box still gets its before and after calls, but its children are never visited.
		if (!(treeNodeElement.isBlackBox())) {
			visitProperDescendants(treeNodeElement, contextDataOfElement);
		}

		// The after-call receives the parent's data, not the value returned by this element's
		// before-call.
		visitor.visitRecipeElementAfter(treeNodeElement, childNumber, contextDataFromParent);

	}

	private void visitProperDescendants(IRecipeElement treeNodeElement, ContextData contextData) {
		List<IRecipeElement> children = treeNodeElement.getChildren();
		int childNumber = 0;
		for (IRecipeElement child : children) {
			// Incremented before the visit, so the first child is number 1.
			childNumber++;
			visitSubtree(child, childNumber, contextData);
		}
	}

	protected IRecipeStructureVisitor<ContextData> getVisitor() {
		return visitor;
	}

}
