package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import java.beans.PropertyChangeEvent;

/**
 * Class implementing a changeListener for status graphs. It doesn't execute any
 * action on method calls.
 */
public class AbstractS88StatusGraphChangeListener implements IS88StatusGraphChangeListener {
	
	/**
	 * Every callback is empty, so a subclass overrides only the events it needs. The class is not
	 * declared abstract and can be registered as is. A method added to the interface needs an
	 * empty body here too, or every subclass breaks.
	 */
	@Override
	public void graphPropertyChanged(IMESS88StatusGraph changedGraph, PropertyChangeEvent changeEvent) {
		// this listener does nothing
	}

	@Override
	public void stateAdded(IMESS88StatusGraphState addedState) {
		// this listener does nothing
	}

    @Override
    public void stateRemoved(IMESS88StatusGraphState removedState) {
    	// this listener does nothing
    }

    @Override
	public void statePropertyChanged(IMESS88StatusGraphState changedState, PropertyChangeEvent changeEvent) {
    	// this listener does nothing
	}

    @Override
    public void triggerAdded(IMESS88StatusGraphTrigger addedTrigger) {
    	// this listener does nothing
    }

    @Override
    public void triggerRemoved(IMESS88StatusGraphTrigger removedTrigger) {
    	// this listener does nothing
    }

	@Override
	public void triggerPropertyChanged(IMESS88StatusGraphTrigger changedTrigger, PropertyChangeEvent changeEvent) {
		// this listener does nothing
	}

    @Override
	public void transitionAdded(IMESS88StatusGraphTransition addedTransition) {
    	// this listener does nothing
	}

    @Override
	public void transitionRemoved(IMESS88StatusGraphTransition removedTransition) {
    	// this listener does nothing
	}

    @Override
	public void transitionPropertyChanged(IMESS88StatusGraphTransition changedTransition, PropertyChangeEvent changeEvent) {
    	// this listener does nothing
	}
    
    @Override
	public void transitionActionAdded(IMESS88StatusGraphTrnsAction addedAction) {
    	// this listener does nothing
	}   

    @Override
	public void transitionActionRemoved(IMESS88StatusGraphTrnsAction removedAction) {
    	// this listener does nothing
	}

    @Override
	public void transitionActionPropertyChanged(IMESS88StatusGraphTrnsAction changedAction, PropertyChangeEvent changeEvent) {
    	// this listener does nothing
	}
    
    @Override
	public void propertyTypeReferenceAdded(IMESRefPropTypeOfStatusGraph addedReference) {
    	// this listener does nothing
	}
    
    @Override
	public void propertyTypeReferenceRemoved(IMESRefPropTypeOfStatusGraph removedReference) {
    	// this listener does nothing
	}
    
    @Override
	public void propertyTypeReferencePropertyChanged(IMESRefPropTypeOfStatusGraph changeReference, PropertyChangeEvent changeEvent) {
    	// this listener does nothing
	}
}
