package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A class representing a set of modifications applied to one or more children of a hierarchical parameter (i.e.
 * sub-parameters or structured values)
 */
public class ParameterChildrenListChange implements IParameterChildrenListChange
{
	// constant data
	private final IHierarchicalParameter parentParameter;
	private final List<IParameterChild> addedParameterChildren;
	private final List<IParameterChild> removedParameterChildren;


	/**
	 * The lists are wrapped but not copied, so later changes to the caller's lists show through. A
	 * null list makes Collections.unmodifiableList throw a NullPointerException.
	 */
	public ParameterChildrenListChange(final IHierarchicalParameter parentParameter,
			final List<IParameterChild> addedParameterChildren,
			final List<IParameterChild> removedParameterChildren)
	{
		this.parentParameter = parentParameter;

		// As we're dealing with collections of parameterChild-objects (S88/recipe), it's quite possible
		// that the very same objects are present both in the "added" and "removed" list.
		// (e.g. objects being temporarily added and then removed again in the same event batch)
		// As we need these lists to functionally represent exactly the changes being carried out, e.g. when
		// keeping some other representation of the underlying data (a mirror) in sync, we must not perform
		// any filtering or other logical transformations to them (that would make the data logically wrong).
		// We have to leave the user of the change object able to anticipate all kinds of logically inconsistent
		// content.
		// Therefore, the given lists are only wrapped as unmodifiable views.

		this.addedParameterChildren = Collections.unmodifiableList(addedParameterChildren);
		this.removedParameterChildren = Collections.unmodifiableList(removedParameterChildren);
	}


	// implementation of IParameterChildrenListChange

	@Override
	public IHierarchicalParameter getParentParameter()
	{
		return this.parentParameter;
	}

	/**
	 * The parent element is always resolved through the parent parameter and is never stored
	 * itself.
	 */
	public final IRecipeElement getParentElement()
	{
		return getParentParameter().getParent();
	}

	@Override
	public final ParameterType getParameterType()
	{
		// A change reports the type of its parent parameter, as children have no type of their
		// own.
		return getParentParameter().getType();
	}

	@Override
	public Collection<IParameterChild> getAddedParameterChildren()
	{
		return this.addedParameterChildren;
	}

	@Override
	public Collection<IParameterChild> getRemovedParameterChildren()
	{
		return this.removedParameterChildren;
	}

	@Override
	public String toString()
	{
		// The text lists every added and removed child, which can be long for large batches.
		return new ToStringBuilder(this)
				.append("parent", getParentParameter())
				.append("added", getAddedParameterChildren())
				.append("removed", getRemovedParameterChildren())
				.toString();
	}
}
