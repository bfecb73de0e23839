package com.talvaria.mes.clientfw.grapheditor.ifc.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;

/**
 * This interface extends IGraphModel by ILayeredModel.
 * 
 */
public interface ILayeredGraphModel extends IGraphModel, ILayeredModel {		
}
