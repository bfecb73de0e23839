/*
 * Maps a lock/freeze hierarchy level and depth to and from B2MML, which stores the level as a
 * string and the depth as an integer. Callers pass setter callbacks, so the same code serves any
 * target type.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import java.util.function.Consumer;

public class LockFreezeB2MMLHelper
{
    // **********************************************************************
    // Public Methods
    // **********************************************************************
    public static void setLockFreezeLevelAndDepthInBML(LockFreezeLevelAndDepth lockFreezeLevelAndDepth,
            Consumer<String> setterForLevel, Consumer<Integer> setterForDepth)
    {
        // The level is written as the enum constant's name, which the reverse method reads back
        // with valueOf.
        setterForLevel.accept(lockFreezeLevelAndDepth.getLevel().name());
        setterForDepth.accept(lockFreezeLevelAndDepth.getDepth());
    }

    public static void setLockFreezeLevelAndDepthInLockableObject(String freezeLevelAsString,
            int freezeDepth, Consumer<LockFreezeLevelAndDepth> setter)
    {
        // Enum.valueOf needs an exact, case-sensitive constant name; any other string throws
        // IllegalArgumentException and null throws NullPointerException.
        HierarchyLevel level = HierarchyLevel.valueOf(freezeLevelAsString);

        setter.accept(new LockFreezeLevelAndDepth(level, freezeDepth));
    }

    // **********************************************************************
    // Private Methods
    // **********************************************************************
    private LockFreezeB2MMLHelper()
    {
        // Private default constructor.
    }
}
