/*
 * Bean row for one SFC transition. Each property reads from or writes to the wrapped
 * TransitionInRecipeStructure, with the identifier mapped to the transition's name.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;

public class SFCTransitionTableModelEntry implements IMESBasePropertyChangeSupport
{
	/**
	 * Fixed at construction; every accessor delegates to it.
	 */
	private final TransitionInRecipeStructure transitionInStructure;

	public SFCTransitionTableModelEntry(TransitionInRecipeStructure transition)
	{
		super();
		this.transitionInStructure = transition;
	}

	public final TransitionInRecipeStructure getTransitionInStructure()
	{
		return transitionInStructure;
	}

	public boolean isLocked()
	{
		return getTransitionInStructure().isLocked();
	}

	public void setLocked(boolean lockedState)
	{
		getTransitionInStructure().setLocked(lockedState);
	}

	public String getIdentifier()
	{
		// The identifier column shows the transition's name.
		return getTransitionInStructure().getName();
	}

	public String getDescription()
	{
		return getTransitionInStructure().getDescription();
	}

	public SFCTransitionAttributes getTransitionAttributes()
	{
		return getTransitionInStructure().getAttributes();
	}

	public void setTransitionAttributes(SFCTransitionAttributes transitionAttributes)
	{
		// Null is ignored, and attributes equal to the current ones are not written again, so
		// committing an unchanged edit does not call setAttributes.
		if ((transitionAttributes != null) && !transitionAttributes.equals(getTransitionAttributes()))
		{
			getTransitionInStructure().setAttributes(transitionAttributes);
		}
	}

	/**
	 * Registration is a no-op, so listeners added here are never notified by this entry.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener pListener)
	{

		// not required

	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pListener)
	{
		// not required

	}
}
