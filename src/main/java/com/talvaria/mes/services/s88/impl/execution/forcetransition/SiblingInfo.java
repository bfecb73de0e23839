/*
 * Holds, as an immutable value, how many runtime steps share one activity set step and how many of
 * them were aborted. update returns a new instance instead of changing this one. Identity rests on
 * the activity set step alone, so a set keeps at most one entry per step whatever its counts.
 * isConsistent checks that every entry of such a set has the same instance count net of aborts.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySetStep;

import java.util.Collection;
import java.util.Set;

/**
 * <em>Internal</em> class holding the instance and abort counts of RtSteps having the same ActivitySetStep.
 * 
 */
class SiblingInfo {

	private final ActivitySetStep asStep;

	private final long instanceCount;

	private final long abortedCount;

	SiblingInfo(final ActivitySetStep activitySetStep) {
		this(activitySetStep, 0, 0);
	}

	SiblingInfo(final ActivitySetStep activitySetStep, final long count, final long aborted) {
		asStep = activitySetStep;
		instanceCount = count;
		abortedCount = aborted;
	}

	/**
	 * Replaces the instance count and optionally adds one abort; e.g. (inst 2, aborted
	 * 1).update(3, true) gives inst 3, aborted 2.
	 */
	SiblingInfo update(final long count, final boolean incrementAbortCounter) {
		return new SiblingInfo(asStep, count, incrementAbortCounter ? abortedCount + 1 : abortedCount);
	}

	/**
	 * Instances that were not aborted, e.g. 3 instances with 2 aborted give 1.
	 */
	long adjustedInstanceCount() {
		return instanceCount - abortedCount;
	}

	/**
	 * Only asStep is hashed, matching equals, so counts never affect set membership.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((asStep == null) ? 0 : asStep.hashCode());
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

		if (!(obj instanceof SiblingInfo)) {
			return false;
		}

		SiblingInfo other = (SiblingInfo) obj;
		if (asStep == null) {
			if (other.asStep != null) {
				return false;
			}
		} else if (!asStep.equals(other.asStep)) {
			return false;
		}

		return true;
	}

	/**
	 * Linear search by activity set step; returns null when no entry matches.
	 */
	static SiblingInfo get(final Collection<SiblingInfo> siblingInfos, final ActivitySetStep activitySetStep) {
		for (SiblingInfo info : siblingInfos) {
			if (info.asStep.equals(activitySetStep)) {
				return info;
			}
		}
		return null;
	}

	public static boolean isConsistent(final Set<SiblingInfo> siblingInfos) {
		// Long.MIN_VALUE marks that no entry has been seen yet, so an empty set yields true.
		long expectedCount = Long.MIN_VALUE;

		for (SiblingInfo info : siblingInfos) {
			if (expectedCount == Long.MIN_VALUE) {
				expectedCount = info.adjustedInstanceCount();
			} else {
				// E.g. adjusted counts 2 and 2 pass, while 2 and 1 return false at the first
				// mismatch.
				if (expectedCount != info.adjustedInstanceCount()) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public String toString() {
		String stepName = asStep != null ? asStep.toString() : "<null>"; //$NON-NLS-1$
		return "SiblingInfo@" + Integer.toHexString(hashCode()) + " asStep: " + stepName + ", inst: " + instanceCount + ", aborted: " //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				+ abortedCount;
	}
}
