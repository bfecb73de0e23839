/*
 * Wraps a Swing Action as a cockpit entry. The display name is read lazily from the action's NAME
 * value, startability follows the action's enabled state, and equals and hashCode depend only on
 * the wrapped action. It is always created as allowed by access rights and never reports itself
 * running.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitAction;

import javax.swing.Action;

import org.apache.commons.lang3.StringUtils;

public class CockpitActionItem extends CockpitItem implements ICockpitAction {

	private final Action action;

	public CockpitActionItem(final String inGroupName, final Action inAction) {
		super(inGroupName, true);
		this.action = inAction;
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public Action getAction() {
		return action;
	}

	@Override
	public String getLocalizedName() {
		// The action is asked only while the cached name is empty; once a non-empty NAME is read
		// it is kept, so later renames of the action are not shown.
		if (StringUtils.isEmpty(localizedName)) {
			localizedName = (String)action.getValue(Action.NAME);
		}

		return localizedName;
	}

	@Override
	public boolean isStartable() {
		// Bypasses the isStartable field and the access-rights cap in CockpitItem, so
		// setIsStartable has no effect on this item.
		return action.isEnabled();
	}

	@Override
	public String toString() {
		return getClass().getName() + "[name=" + getLocalizedName()
				+ ",group=" + groupName + " actionclass= " + action.getClass().getName() + "]";
	}

	@Override
	public boolean isInterruptible() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the action contributes, matching equals, so two items in different groups wrapping
		// the same action are equal and hash alike.
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof CockpitActionItem)) {
			return false;
		}
		CockpitActionItem other = (CockpitActionItem) obj;
		if (action == null) {
			if (other.action != null) {
				return false;
			}
		} else if (!action.equals(other.action)) {
			return false;
		}
		return true;
	}
}
