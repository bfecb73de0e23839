package com.talvaria.mes.services.s88.ifc.recipe.compact;

/**
 * Level of {@link ICompactCheckMessage compact check messages}. Equals {@link com.talvaria.mes.commons.base.ifc.checkmessages.IMESCheckMessage.Level
 *         Level of general MES check messages}.
 */
public enum CompactCheckMessageLevel {
    /** critical error - building blocks will not be activatable */
    ERROR,
    /** possible error / problem - building blocks can still be activatable */
    WARNING,
    /** for information only - no relevant problem */
    INFO;
}
