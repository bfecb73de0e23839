package com.talvaria.mes.clientfw.grapheditor.ifc.model.wrapper;

/**
 * A wrapper of a graph model.
 */
public interface IGraphModelWrapper<M> {
    /**
     * Gets the wrapped model.
     * 
     * @return The wrapped model.
     */
    M getWrappedModel();
}
