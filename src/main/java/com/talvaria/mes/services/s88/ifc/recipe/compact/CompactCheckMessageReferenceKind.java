package com.talvaria.mes.services.s88.ifc.recipe.compact;

/**
 * Defines which kind of object is referenced for {@link ICompactCheckMessage compact check messages}. Equals
 * {@link com.talvaria.mes.commons.base.ifc.checkmessages.IMESCheckMessage.ReferenceKind general MES check message reference kinds}.
 */
public enum CompactCheckMessageReferenceKind {
    /**
     * For PARAMETER, the primary reference is the parameter's parent entity.
     */
    ENTITY, PARAMETER;
}
