/*
 * Represents one legacy workflow entry, identified by its activity set name and, once attached,
 * its RuntimeActivitySet. Either startedWorkflow attaches the runtime set and marks the item
 * active, or resumingWorkflow records a key and name until resumingFinished hands over the runtime
 * set; terminatedWorkflow clears both the active flag and the runtime set. While resuming,
 * getKeyRuntimeActivitySet reports the stored key, which lets
 * isAppropriateResumingRuntimeActivitySet match an incoming runtime set. Startability also depends
 * on the current cockpit model having received startable operations.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * This class specifies a single Workflow. It is identified by the combination of activity set name and RuntimeActivitySet
 */
public final class LegacyWorkflowCockpitItem extends AbstractActivitySetCockpitItem implements ILegacyWorkflowCockpitItem {

	protected RuntimeActivitySet runtimeActivitySet = null;
	protected String activitySetName = "";

	/**
	 * Key recorded by resumingWorkflow; getKeyRuntimeActivitySet reports it only while no runtime
	 * set is attached.
	 */
	protected long runtimeActivitySetKeyOfResumable = 0L;
	protected boolean resuming = false;

	public LegacyWorkflowCockpitItem(final String inGroupName, final String inActivitySetName, final boolean inIsStartablePerAccessRights) {
		super(inGroupName, inIsStartablePerAccessRights);
		this.activitySetName = inActivitySetName;
	}

	public LegacyWorkflowCockpitItem(final LegacyWorkflowCockpitItem workflow) {
		super(workflow);
		this.activitySetName = workflow.getActivitySetName();
		// The copy shares the runtime set reference but starts not resuming, with a zero resumable
		// key and an empty localized name.
		this.runtimeActivitySet = workflow.getRuntimeActivitySet();
	}

	@Override
	public String getActivitySetName() {
		return activitySetName;
	}

	public void setActivitySetName(final String inActivitySetName) {
		this.activitySetName = inActivitySetName;
	}

	public void setRuntimeActivitySet(final RuntimeActivitySet inRuntimeActivitySet) {
		this.runtimeActivitySet = inRuntimeActivitySet;
		// The name is replaced by the activity set's own name, so the argument must be non-null;
		// an already cached localized name is kept.
		this.activitySetName = this.runtimeActivitySet.getActivitySet().getName();
	}

	@Override
	public RuntimeActivitySet getRuntimeActivitySet() {
		return runtimeActivitySet;
	}

	@Override
	public long getKeyRuntimeActivitySet() {
		// Example: with a runtime set attached its key wins; after resumingWorkflow(42, name) and
		// before resumingFinished, 42 is returned.
		return getRuntimeActivitySet() != null ? getRuntimeActivitySet().getKey() : runtimeActivitySetKeyOfResumable;
	}

	@Override
	public void terminatedWorkflow() {
		super.terminatedWorkflow();
		// Dropping the runtime set after the base call makes isRunning return false.
		this.runtimeActivitySet = null;
	}

	@Override
	public String getLocalizedName() {
		// Looked up once from the activity set name and cached; it stays empty while the name is
		// empty, so a name set later still triggers the lookup.
		if (localizedName.equals("") && !activitySetName.equals("")) {
			localizedName = I18NHelper.getI18nActivitySetText(activitySetName);
		}

		return localizedName;
	}

	@Override
	public boolean isResuming() {
		return resuming;
	}

	public void resumingWorkflow(final long inRuntimeActivitySetKey,String name) {
		// Only key and name are recorded; the runtime set stays unset until resumingFinished,
		// which isAppropriateResumingRuntimeActivitySet relies on.
		this.resuming = true;
		this.runtimeActivitySetKeyOfResumable = inRuntimeActivitySetKey;
		this.activitySetName = name;
	}

	public void resumingFinished(final RuntimeActivitySet inRuntimeActivitySet) {
		this.resuming = false;
		// Going through setRuntimeActivitySet replaces the name with the activity set's name; the
		// active flag is left unchanged.
		setRuntimeActivitySet(inRuntimeActivitySet);
	}

	public boolean isAppropriateResumingRuntimeActivitySet(final RuntimeActivitySet inRuntimeActivitySet) {
		// Matches only while resuming with no runtime set attached, so the key compared is the
		// remembered one; the argument must be non-null.
		return (resuming && getRuntimeActivitySet() == null && getKeyRuntimeActivitySet() == inRuntimeActivitySet.getKey());
	}

	@Override
	public boolean isCorrespondingCockpitItem(final IActivitySetCockpitItem activitySetCockpitItem) {
		if (!(activitySetCockpitItem instanceof LegacyWorkflowCockpitItem)) {
			return false;
		}

		LegacyWorkflowCockpitItem item = (LegacyWorkflowCockpitItem) activitySetCockpitItem;

		// Because && binds tighter than ||, items correspond when they share a non-null runtime
		// set, or otherwise whenever their activity set names are equal.
		return (getRuntimeActivitySet() != null && getRuntimeActivitySet().equals(item.getRuntimeActivitySet()) || 
				getActivitySetName().equals(item.getActivitySetName()));
	}

	public void startedWorkflow(final RuntimeActivitySet rtActivitySet) {
		runtimeActivitySet = rtActivitySet;
		// A null argument clears the runtime set without marking the item active and without
		// clearing an existing active flag.
		if (rtActivitySet != null) {
			setIsActive(true);
		}
	}

	@Override
	public String toString() {
		return getClass().getName() + "[name=" + activitySetName + " resuming=" + resuming + " isActive=" + isActive() + ",group=" + groupName + "]";
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LegacyWorkflowCockpitItem)) {
			return false;
		}
		LegacyWorkflowCockpitItem item = (LegacyWorkflowCockpitItem)obj;

		// Equality needs matching names and the same non-null runtime set, so an item without a
		// runtime set equals only itself.
		if (!item.getActivitySetName().equals(getActivitySetName())) {
			return false;
		}
		else {
			return (item.getRuntimeActivitySet() != null && item.getRuntimeActivitySet().equals(getRuntimeActivitySet()));
		}
	}

	@Override
	public int hashCode() {
		int hash = 17;

		// Mixes the same two fields that equals compares, name first, then runtime set.
		hash = hash * 31 + ((getActivitySetName() == null) ? 0 : getActivitySetName().hashCode());
		hash = hash * 31 + ((getRuntimeActivitySet() == null) ? 0 : getRuntimeActivitySet().hashCode());

		return hash;
	}

	@Override
	public boolean isInterruptible() {
		return true;
	}

	@Override
	public boolean isStartable() {
		// The current cockpit is fetched from the service factory on every call and cast to
		// ICockpitController.
		ICockpitModel currentModel = ((ICockpitController)ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit()).getModel();

		// Without a model, or before startable operations have arrived, the item is not startable
		// whatever its own flag says.
		return (currentModel != null ? (currentModel.startableOperationsReceived() && super.isStartable()) : false);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isInErrorState() {
		RuntimeActivitySet runtimeActivitySet = getRuntimeActivitySet();
		// persistent state 10 marks an activity set in error
		return runtimeActivitySet != null ? runtimeActivitySet.getPersistentState() == 10 : false;
	}
}
