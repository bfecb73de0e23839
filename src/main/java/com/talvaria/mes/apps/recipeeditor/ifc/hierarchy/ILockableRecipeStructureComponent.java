package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * A frozen lock stays locked whatever setLocked is given. freezeLock records the HierarchyLevel
 * that caused it, and getApprovalLevelCausingLockToFreeze returns null when nothing froze it.
 * unfreezeLock takes an int level, not a HierarchyLevel.
 */
public interface ILockableRecipeStructureComponent {

    /**
     * Checks if is locked.
     *
     * @return true, if is locked
     */
    boolean isLocked();

    /**
     * Sets the locked.
     *
     * @param newLocked
     *            the new locked
     */
    void setLocked(boolean newLocked);

    /**
     * Checks if the lock of this component shall be "frozen", i.e. stay in the locked state, despite
     * changing its lock property.
     *
     * @return true, if the lock property is frozen
     */
    boolean isLockFrozen();

    /**
     * Freezes the lock property of this component, if a "not approved" hierarchy element creates it
     *
     * @param approvedOnLevel
     *            the level on which we approved e.g. when we freeze parents which have already been approved
     */
    void freezeLock(HierarchyLevel approvedOnLevel);

    /**
     * Gets the {@link HierarchyLevel} is causing the lock to freeze else returns
     * null.
     *
     * @return the even that causes the lock to freeze
     */
    HierarchyLevel getApprovalLevelCausingLockToFreeze();

    /**
     * Unfreezes the lock of this component partially. If the current approval level was
     * {@link HierarchyLevel#UNIT_PROC} {@link #unfreezeLockCompletely()} is more reasonable
     *
     * @param unfreezeDepthDelta
     *            the number of freeze depths to remove
     */
    void unfreezeLock(int unfreezeDepthDelta);

    /**
     * Unfreezes the lock of this component completely.
     */
    void unfreezeLockCompletely();
}
