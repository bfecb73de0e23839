/*
 * A cockpit item backed by a runtime activity set, adding termination, resuming, error-state and
 * item-matching queries.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;

public interface IActivitySetCockpitItem extends ICockpitItem {

  void terminatedWorkflow();

  boolean isResuming();

  boolean isInErrorState();

  boolean isCorrespondingCockpitItem(final IActivitySetCockpitItem cockpitItem);

  RuntimeActivitySet getRuntimeActivitySet();
}
