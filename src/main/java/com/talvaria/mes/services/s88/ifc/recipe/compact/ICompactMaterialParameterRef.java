package com.talvaria.mes.services.s88.ifc.recipe.compact;

import java.io.Serializable;

/**
 * Represents a {@link IMESMaterialParameter MES (material) parameter} in a {@link ICompactMFCStructure compact (MFC) structure}.
 */
public interface ICompactMaterialParameterRef extends Serializable {

    /**
     * The unique ID which refers to a {@link IMESMaterialParameter IMESMaterialParameter}. It's the
     * {@link IMESMaterialParameter#getUniqueIdentifier() MESUniqueIdentifier}. This references a non-virtual parameter, which means the
     * non-virtual (Material-) parameter's identifier must stored here.
     * @return unique identifier to the referenced {@link IMESMaterialParameter IMESMaterialParameter}
     */
    String getUniqueIdentifier();

}
