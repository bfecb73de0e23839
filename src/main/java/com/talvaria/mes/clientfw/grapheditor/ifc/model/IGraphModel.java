/*
 * Joins JGraph's GraphModel with this package's read, edit and change-check interfaces in one
 * type, adding cell change and rename notices, a replaceable change checker, edit processors that
 * work on previews, and cell cloning.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import java.util.Map;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.GraphModel;

/**
 * Enhanced (and type-hiding) version of {@link GraphModel}
 * 
 */
public interface IGraphModel extends GraphModel, IReadableGraphModel, IEditableGraphModel, ICellChangeChecker {

    @Override
    boolean isVertex(Object cell);

    void observeCellChange(Object cell);
    void observeCellRename(Object cell, String oldName, String newName);

    ICellChangeChecker getCellChangeChecker();
    void setCellChangeChecker(ICellChangeChecker checker);

    void addGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor editProcessor);
    void removeGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor editProcessor);

    /**
     * cloneConnections takes a cell map of the same type that cloneCells returns.
     */
    Map<Object,Object> cloneCells(Object[] cells);
    ConnectionSet cloneConnections(Map<Object, Object> cellMap);
    
}
