package com.talvaria.mes.clientfw.commons.ifc.view.fsm;

import com.datasweep.compatibility.client.Transition;

/**
 * Interface for wrapping and unwrapping a transition.<p>
 * Needed to be able to provide particular implementations of toString(), needed
 * in the combobox. 
 * 
 */
public interface ITransitionWrapper extends IGenericTransitionWrapper<Transition> {

}
