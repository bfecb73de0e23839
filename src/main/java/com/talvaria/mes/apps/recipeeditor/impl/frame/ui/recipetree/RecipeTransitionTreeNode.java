/*
 * Wraps an SFC transition and its parent element as a recipe tree node that never answers a
 * container search and never asks for a read-only marker icon.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.ReadOnlyDecoratorRendererHelper;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

/**
 * Transition node. It never matches a container and always returns 0, so the renderer shows its
 * default icon.
 */
public class RecipeTransitionTreeNode extends AbstractRecipeTreeNode<TransitionInRecipeStructure> {

	private static final long serialVersionUID = 237487203800310656L;


	public RecipeTransitionTreeNode(TransitionInRecipeStructure representedTransitionInStructure) {
		super(representedTransitionInStructure);
	}

	/**
	 * The parent is taken as a recipe element, and the transition is passed before it to the
	 * structure reference.
	 */
	public RecipeTransitionTreeNode(IRecipeElement parentContainer, ISFCTransition sfcTransition) {
		super(new TransitionInRecipeStructure(sfcTransition, parentContainer));
	}

	@Override
	public boolean representsRecipeElement(IRecipeElementContainer elementContainerToSearch) {
		// A container search never stops on a transition node.
		return false;
	}

	@Override
	public int showReadOnlyMarker() {
		// The renderer's default case then clears the icon and keeps the leading space before the
		// text.
		return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_NONE;
	}

}
