package com.talvaria.mes.services.s88.ifc.recipe.compact;

import java.io.Serializable;
import java.util.Collection;

/**
 * List of {@link ICompactMaterialParameterRef compact references} representing the tuples for the MFC structure.
 */
public interface ICompactMFCTuple extends Serializable {
    /**
     * Index where the transfer source is located in a transfer tuple.
     */
    int TUPLE_IDX_TRANSFER_SOURCE = 0;

    /**
     * Index where the transfer target is located in a transfer tuple.
     */
    int TUPLE_IDX_TRANSFER_TARGET = 1;

    /**
     * List of tuple references with respect to {@link #isTransfer() transfer or confluence}.
     * @return tuple list
     */
    Collection<ICompactMaterialParameterRef> getMaterialParameterReferences();

    /**
     * @return {@code true} for a transfer tuple, {@code false} for a confluence tuple
     */
    boolean isTransfer();
}
