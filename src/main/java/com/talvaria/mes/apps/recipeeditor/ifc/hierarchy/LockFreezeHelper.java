package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Helper class to keep track of lock freezes caused by approved CBBs, described by a {@link LockFreezeLevelAndDepth}
 * accessed through a getter and a setter.
 */
public class LockFreezeHelper {

	/**
	 * Checks whether a lock freeze is present.
	 *
	 * @param getter The getter of the specific {@link LockFreezeLevelAndDepth}
	 * @return True if a lock freeze is present, otherwise false
	 */
	public static boolean isLockFrozen(final Supplier<LockFreezeLevelAndDepth> getter) {
		// Any non-null value counts as frozen, including a freeze at depth 0.
		return getter.get() != null;
	}

	/**
	 * Returns the {@link HierarchyLevel} attached to the lock freeze.
	 *
	 * @param getter The getter of the specific {@link LockFreezeLevelAndDepth}
	 * @return The {@link HierarchyLevel} or <code>null</code> if no lock freeze is present
	 */
	public static HierarchyLevel getLevelOfApprovedCBBCausingLockToFreeze(final Supplier<LockFreezeLevelAndDepth> getter) {
		final LockFreezeLevelAndDepth lockFreezeLevelAndDepth = getter.get();
		return lockFreezeLevelAndDepth != null ? lockFreezeLevelAndDepth.getLevel() : null;
	}

	/**
	 * Freezes the lock with the given {@link HierarchyLevel}, increasing the depth if a lock freeze is already present.
	 * If no {@link HierarchyLevel} is given, the lock freeze is removed completely.
	 *
	 * @param levelOfApprovedCBB The level of the approved CBB causing this lock or <code>null</code>
	 * @param getter The getter of the specific {@link LockFreezeLevelAndDepth}
	 * @param setter The setter of the specific {@link LockFreezeLevelAndDepth}
	 */
	public static void freezeLock(final HierarchyLevel levelOfApprovedCBB, final Supplier<LockFreezeLevelAndDepth> getter,
			final Consumer<LockFreezeLevelAndDepth> setter) {
		// A null level clears the freeze in one step, whatever its current depth.
		if (levelOfApprovedCBB == null) {
			unfreezeLockCompletely(setter);
			return;
		}
		// This reads through the getter and then writes through the setter as two separate calls,
		// so the update is not atomic.
		setter.accept(calculateNewFreezeLevelAndDepth(levelOfApprovedCBB, getter.get()));
	}

	/**
	 * Calculates the new lock freeze: the old one with increased depth, or a new one with the given level and depth 0.
	 *
	 * @param levelOfApprovedCBB The level of the approved CBB causing this lock
	 * @param oldFreezeLevelAndDepth The current freeze level and depth or <code>null</code> if no lock freeze is present
	 * @return A new {@link LockFreezeLevelAndDepth} describing the new freeze level and depth
	 */
	private static LockFreezeLevelAndDepth calculateNewFreezeLevelAndDepth(final HierarchyLevel levelOfApprovedCBB, final
	LockFreezeLevelAndDepth oldFreezeLevelAndDepth) {
		final LockFreezeLevelAndDepth newFreezeLevelAndDepth;
		// An existing freeze keeps its original level; the level passed in is ignored and only the
		// depth grows.
		if (oldFreezeLevelAndDepth != null) {
			newFreezeLevelAndDepth = oldFreezeLevelAndDepth.increaseDepth();
		} else {
			// The first freeze starts at depth 0. Freezing twice therefore gives depth 1, not 2.
			newFreezeLevelAndDepth = new LockFreezeLevelAndDepth(levelOfApprovedCBB, 0);
		}
		return newFreezeLevelAndDepth;
	}

	/**
	 * Removes the lock freeze completely in a single step.
	 *
	 * @param setter The setter of the specific {@link LockFreezeLevelAndDepth}
	 */
	public static void unfreezeLockCompletely(final Consumer<LockFreezeLevelAndDepth> setter) {
		setter.accept(null);
	}

	/**
	 * Decreases the lock freeze depth by the given removeDepth, or removes the lock freeze completely if its depth is
	 * smaller than removeDepth.
	 *
	 * @param removeDepth The number of depths to remove
	 * @param getter The getter of the specific {@link LockFreezeLevelAndDepth}.
	 * @param setter The setter of the specific {@link LockFreezeLevelAndDepth}.
	 */
	public static void unfreezeLock(final int removeDepth, final Supplier<LockFreezeLevelAndDepth> getter, final Consumer<LockFreezeLevelAndDepth> setter) {
		final LockFreezeLevelAndDepth oldFreezeLevelAndDepth = getter.get();
		// The getter must return a freeze here, or getDepth throws a NullPointerException.
		// Example: after two freezes the depth is 1. Calling unfreezeLock(2) clears the freeze,
		// while unfreezeLock(1) stores the result of decreaseDepth(1).
		if (oldFreezeLevelAndDepth.getDepth() < removeDepth) {
			unfreezeLockCompletely(setter);
		} else {
			final LockFreezeLevelAndDepth newFreezeLevelAndDepth = oldFreezeLevelAndDepth.decreaseDepth(removeDepth);
			setter.accept(newFreezeLevelAndDepth);
		}
	}

	/**
	 * Prevents the creation of an instance because the class contains only static methods.
	 */
	private LockFreezeHelper() {
	}
}
