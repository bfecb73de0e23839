/*
 * Base for recipe-side wrappers around one S88 parameter child, each tied to a hierarchical parent
 * parameter from which it takes its recipe element and parameter type. Both references are
 * required at construction and are cleared together by destruct(), after which getInstance()
 * throws. wasDestructed() checks only the S88 reference, so replaceInstance(null) also makes the
 * wrapper count as destructed. Equality and hash code are final and identity-based, so two
 * wrappers of equal S88 children stay distinct, for example as map keys.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

public abstract class ParameterChildWrapper<IS88ParameterChildType extends IS88ParameterChild,
											IParentParameterType extends IHierarchicalParameter>
		implements IParameterChild, IDestructible
{
	private IS88ParameterChildType s88ParameterChild;
	private IParentParameterType parentParameter;


	public ParameterChildWrapper(
			final IS88ParameterChildType parameterChild, final IParentParameterType parent)
	{
		if (parameterChild == null)
		{
			throw new IllegalArgumentException("parameterChild must not be null");
		}
		if (parent == null)
		{
			throw new IllegalArgumentException("parent must not be null");
		}

		this.s88ParameterChild = parameterChild;
		this.parentParameter = parent;
	}


	// implementation of IParameterChild

	@Override
	public IParentParameterType getParentParameter()
	{
		return this.parentParameter;
	}


	// implementation of IRecipeElementChild

	@Override
	public final IRecipeElement getParentElement()
	{
		return getParentParameter().getParent();
	}


	// implementation of IHierarchicalParameter

	@Override
	public final ParameterType getType()
	{
		return getParentParameter().getType();
	}


	// implementation of IParameterS88ObjectProxy

	@Override
	public IS88ParameterChildType getInstance()
	{
		if (wasDestructed())
		{
			throw new IllegalStateException("parameterChild already destroyed");
		}

		return this.s88ParameterChild;
	}

	@Override
	public void replaceInstance(final IS88ParameterChild newInstance)
	{
		// The cast is unchecked, so a child of another concrete type is not rejected at this
		// point.
		this.s88ParameterChild = (IS88ParameterChildType) newInstance;
	}


	// identity semantics, fixed for all subclasses
	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public final boolean equals(final Object obj)
	{
		return super.equals(obj);
	}

	// implementation of IDestructible

	@Override
	public void destruct()
	{
		// Repeated calls do nothing; after the first, getParentParameter returns null, so
		// getParentElement and getType throw NullPointerException.
		if (!wasDestructed())
		{
			this.s88ParameterChild = null;
			this.parentParameter = null;
		}
	}

	public boolean wasDestructed()
	{
		return this.s88ParameterChild == null;
	}

}
