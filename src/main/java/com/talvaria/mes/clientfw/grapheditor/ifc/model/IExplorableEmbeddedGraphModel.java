package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

/**
 * Read-only interface for embedded graph models, which can be explored by various algorithms
 * 
 * @see IExplorableGraphModel
 */
public interface IExplorableEmbeddedGraphModel<V, E> extends IExplorableGraphModel<V, E>, IEmbeddedGraphModel {}
