package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.io.Serializable;
import java.util.Objects;

/**
 * This class holds the <code>LockFreezeLevel</code> together with an additional depth info, which will be increased,
 * when the batch freezes some child objects.
 *
 */
public final class LockFreezeLevelAndDepth implements Serializable {
    
    /**
     * Ordinal of the level sits in the low 6 bits and the depth in the bits above; changing this
     * width changes how every stored value decodes.
     */
    private static final long serialVersionUID = 1L;
    private static final int BITS_FOR_LEVEL = 6;
    /**
     * Mask is 63 (binary 111111), so only level ordinals 0 to 63 can be stored.
     */
    private static final long LEVEL_MASK = (1 << BITS_FOR_LEVEL) - 1;
    private final HierarchyLevel level;
    private final int depth;
    
    /**
     * Creates a new instance.
     * 
     * @param freezeLevel the level of this freeze, must not be null
     * @param freezeDepth the depth of this freeze, must not be negative
     */
    public LockFreezeLevelAndDepth(HierarchyLevel freezeLevel, int freezeDepth) {
        Objects.requireNonNull(freezeLevel);
        if (freezeDepth < 0) {
            throw new IllegalArgumentException("freeze depth must not be negative!");
        }
        this.level = freezeLevel;
        this.depth = freezeDepth;
    }
    
    public HierarchyLevel getLevel() {
        return level;
    }
    
    public int getDepth() {
        return depth;
    }
    
    /**
     * Returns a new instance; instances are immutable.
     */
    public LockFreezeLevelAndDepth increaseDepth() {
        return new LockFreezeLevelAndDepth(level, depth + 1);
    }
    
    /**
     * A delta larger than the current depth gives a negative depth, which the constructor rejects
     * with IllegalArgumentException.
     */
    public LockFreezeLevelAndDepth decreaseDepth(int delta) {
        return new LockFreezeLevelAndDepth(level, depth - delta);
    }
    
    /**
     * Generates the persistence representation of a LockFreezeLevelAndDepth object.
     * 
     * @return the generated value.
     */
    public Long toPersistenValue() {
        // Example: level ordinal 2 with depth 3 gives 2 | (3 << 6) = 194.
        return ((long) getLevel().ordinal()) | (((long) getDepth()) << BITS_FOR_LEVEL);
    }
    
    /**
     * Computes the LockFreeze value from its persistence value
     * 
     * @param rawLockFrozen The persistence value (can be null)
     * @return The corresponding LockFreezeLevelAndDepth object (can be null if the provided value is null)
     */
    public static LockFreezeLevelAndDepth fromPersistentValue(Long rawLockFrozen) {
        LockFreezeLevelAndDepth lockFreezeLevelAndDepth = null;
        
        if (rawLockFrozen != null) {
            // Decoding 194: 194 & 63 = 2 for the level, 194 >> 6 = 3 for the depth.
            int levelOrdinal = (int) (rawLockFrozen.longValue() & LEVEL_MASK);
            int depthValue = (int) (rawLockFrozen.longValue() >> BITS_FOR_LEVEL);
            
            // Relies on the declaration order of HierarchyLevel; reordering it changes the meaning
            // of stored values, and an ordinal past the last constant throws
            // ArrayIndexOutOfBoundsException.
            HierarchyLevel level = HierarchyLevel.values()[levelOrdinal];
            lockFreezeLevelAndDepth = new LockFreezeLevelAndDepth(level, depthValue);
        }
        
        return lockFreezeLevelAndDepth;
    }
    
    /**
     * Helper method for generating a persistence value
     */
    public static Long toPersistentValue(LockFreezeLevelAndDepth freezeLevelAndDepth) {
        return freezeLevelAndDepth == null ? null : freezeLevelAndDepth.toPersistenValue();
    }
    
    @Override
    public String toString() {
        return "Level = " + getLevel() + ", Depth = " + getDepth();
    }
}
