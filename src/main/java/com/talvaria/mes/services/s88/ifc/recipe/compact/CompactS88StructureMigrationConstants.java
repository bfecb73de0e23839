/*
 * Holds a shared attribute-name constant for compact S88 structure migration.
 */
package com.talvaria.mes.services.s88.ifc.recipe.compact;

public class CompactS88StructureMigrationConstants {
    public static final String ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH = "lockFrozenLevelAndDepth";

    /**
     * Private, so the class only serves as a constant holder.
     */
    private CompactS88StructureMigrationConstants() {
    }
}
