package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphState;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for status graph states.
 * 
 */
public class MESS88StatusGraphState extends MESGeneratedS88StatusGraphState implements IMESS88StatusGraphState,
   IMESS88StatusGraphDirectDependentImpl
{
		/**
	     * Constructor for class.
	     * 
	     * @param key
	     *            key of base level object to load into this object
	     */
	public MESS88StatusGraphState(long key) {
	    super(key);
		}

    /**
     * Constructor for class.
     * 
     * @param source
     *            source object
     * @param parentGraph 
     *                  parent status graph
     */
    public MESS88StatusGraphState(MESS88StatusGraphState source, IMESS88StatusGraph parentGraph) {
        // The copy is then attached to parentGraph, so it belongs to the given graph rather than
        // to the source's graph.
        super(source);

        setStatusGraph(parentGraph);
    }


    /**
     * Constructor for class.
     * 
     * @param baseATRow
     *            row of base ATRow used to load object
     */
    public MESS88StatusGraphState(ATRow baseATRow) {
		super(baseATRow);
	}
	
	/**
	 * Default constructor.
	 */
	public MESS88StatusGraphState()
	{
			super();
			// New states start with explicit false flags instead of null, so they are neither
			// initial nor able to expire.
			setDefaultState(false);
            setCanExpire(false);
	}

    /** {@inheritDoc} */
    @Override
    public IMESS88StatusGraph getStatusGraph()
    {
        return super.getStatusGraph();
    }
    
    /** {@inheritDoc} */
    @Override
    public final void setStatusGraph(IMESS88StatusGraph statusGraph)
    {
        super.setStatusGraph(statusGraph);
    }

    /**
	 * @return the initialState
	 */
	@Override
	public boolean isInitialState() 
	{
		return Boolean.TRUE.equals(getDefaultState());
	}

	/**
	 * @param initialState the initialState to set
	 */
	@Override
	public void setDefaultState(Boolean initialState) 
	{	
		// Null is treated as false.
		boolean equals = Boolean.TRUE.equals(initialState);
        
        // Only a change from non-initial to initial asks the graph to clear its current initial
        // state. This happens before the new flag is stored and is skipped when no graph is
        // attached.
        if (equals && !isInitialState())
        {        	
            IMESS88StatusGraph statusGraph = getStatusGraph();
            
            if (statusGraph != null)
            {	
                statusGraph.clearInitialState();
            }
        }
        super.setDefaultState(equals);
	}

	/** {@inheritDoc} */
	@Override
	public List<IMESS88StatusGraphTransition> getIncidentTransitions() 
	{
		// These lookups need an attached status graph. A detached state throws a
		// NullPointerException here.
		return getStatusGraph().getTransitionsFromOrToState(this);
	}
	
    /**
     * @return the transitions starting at this state
     */
    public List<IMESS88StatusGraphTransition> getOutgoingTransitions()
    {
        return getStatusGraph().getTransitionsFromState(this);
    }

    /**
     * @return the transitions ending at this state
     */
    public List<IMESS88StatusGraphTransition> getIncomingTransitions()
    {
        return getStatusGraph().getTransitionsToState(this);
    }
    
    /** {@inheritDoc} */
	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
    {
        // Equivalent old and new values fire no event, so listeners only see real changes.
        if (ObjectUtilsEx.areEquivalent(oldValue, newValue))
        {
            return;
        }
        
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

	/** {@inheritDoc} */
    @Override
    public String getDisplayString()
    {
        // A blank or missing display name falls back to the identifier.
        return StringUtils.defaultIfBlank(getDisplayName(), getIdentifier());
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return "State: " + getIdentifier();
    }
}
