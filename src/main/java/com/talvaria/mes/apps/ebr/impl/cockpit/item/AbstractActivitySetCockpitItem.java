/*
 * Base for cockpit items tied to an activity set: never resuming, running exactly while
 * getRuntimeActivitySet (supplied by subclasses) returns a set, and termination only clears the
 * active flag.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;

public abstract class AbstractActivitySetCockpitItem extends CockpitItem implements IActivitySetCockpitItem {

	public AbstractActivitySetCockpitItem(final String inGroupName, final boolean inIsStartablePerAccessRights) {
		super(inGroupName, inIsStartablePerAccessRights);
	}

	public AbstractActivitySetCockpitItem(final IActivitySetCockpitItem workflow) {
		super(workflow);
	}

	@Override
	public boolean isResuming() {
		return false;
	}

	@Override
	public void setIsStartable(final boolean inIsStartable) {
		// Access rights cap the flag, as in CockpitItem: turning it on is silently dropped without
		// rights, while turning it off always succeeds.
		if (inIsStartable && !isStartablePerAccessRights) {
			return;
		}

		isStartable = inIsStartable;
	}

	@Override
	public void terminatedWorkflow() {
		setIsActive(false);
	}

	@Override
	public boolean isRunning() {
		return getRuntimeActivitySet() != null;
	}
}
