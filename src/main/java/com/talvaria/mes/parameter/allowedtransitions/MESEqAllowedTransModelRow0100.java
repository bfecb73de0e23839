/*
 * One row of the transition table: a mutable allowed flag plus the transition it describes, whose
 * internal and localized names are read straight from that transition.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.Transition;

public class MESEqAllowedTransModelRow0100 {

	private Boolean allowed = null;
	private Transition transition = null;

	public MESEqAllowedTransModelRow0100() {
	}

	public MESEqAllowedTransModelRow0100(Boolean allowed, Transition transition) {
		this.allowed = allowed;
		this.transition = transition;
	}

	public Boolean getAllowed() {
		return allowed;
	}

	public String getLocalizedName() {
		return transition.getLocalizedName();
	}

	public String getName() {
		return transition.getName();
	}

	public void setAllowed(Boolean allowed) {
		this.allowed = allowed;
	}
}
