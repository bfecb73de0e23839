/*
 * Models a trigger that belongs to one status graph and reaches its transitions through that graph
 * instead of holding them itself. Property-change events are suppressed when the new value is
 * equivalent to the old one, and the display text falls back to the identifier.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTrigger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of interface IMESS88StatusGraphTrigger.
 */
public class MESS88StatusGraphTrigger extends MESGeneratedS88StatusGraphTrigger implements
		IMESS88StatusGraphTrigger, IMESS88StatusGraphDirectDependentImpl {
	public MESS88StatusGraphTrigger(final long key) {
		super(key);
	}

	/**
	 * Copies the source's fields and rebinds the copy to the target graph; unlike the transition
	 * copy, no identifier lookup or registration with the graph happens here.
	 */
	public MESS88StatusGraphTrigger(final MESS88StatusGraphTrigger src, final IMESS88StatusGraph targetGraph)
	{
		super(src);
		setStatusGraph(targetGraph);
	}

	public MESS88StatusGraphTrigger(final ATRow atRow) 
	{
		super(atRow);
	}

	public MESS88StatusGraphTrigger() {
		// Objects made with the no-argument constructor start as not system-created; the other
		// constructors leave that flag to the generated base.
		setSystemCreated(false);
	}

	@Override
	public IMESS88StatusGraph getStatusGraph() {
		return super.getStatusGraph();
	}

	@Override
	public final void setStatusGraph(IMESS88StatusGraph statusGraph) {
		super.setStatusGraph(statusGraph);
	}

	@Override
	public List<IMESS88StatusGraphTransition> getTransitions() {
		// Needs a graph: with none set, this throws NullPointerException.
		return this.getStatusGraph().getTransitionsOfTrigger(this);
	}

	@Override
	protected void firePropertyChange(String propertyName, Object previousValue, Object newValue) {
		if (ObjectUtilsEx.areEquivalent(previousValue, newValue))
			// don't fire property change if old and new values are equivalent
			return;

		// let super do firing
		super.firePropertyChange(propertyName, previousValue, newValue);
	}

	/**
	 * StringUtils.defaultIfBlank also treats whitespace as missing, so a display name of a single
	 * space yields the identifier.
	 */
	@Override
	public String getDisplayString()
	{
		// fall back to the identifier if no display name is set
		return StringUtils.defaultIfBlank(getDisplayName(), getIdentifier());
	}

	@Override
	public String toString() {
		return "Trigger: " + this.getIdentifier();
	}
}
