/*
 * Declares the writing side of the graph model on top of the read-only one: update brackets with
 * after-update tasks, bulk insert, edit and remove in JGraph's map, ConnectionSet and ParentMap
 * form, per-cell setters, and port checks for edges.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Map;

import javax.swing.undo.UndoableEdit;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.ParentMap;

public interface IEditableGraphModel extends IReadableGraphModel {

    /**
     * Only beginUpdate takes the undoable flag, so the choice is made when an update begins.
     */
    void beginUpdate(boolean undoable);
    void cancelUpdate();
    void endUpdate();
    void addAfterUpdateTask(Runnable task);
    void insert(Object[] cells, Map attributes, ConnectionSet connection, ParentMap parentMap, UndoableEdit[] edits);
    void edit(Map attributeMap, ConnectionSet connectionSet, ParentMap parentMap, UndoableEdit[] edits);
    void remove(Object[] cell);
    void clear();
    
    void setName(Object cell, String name);
    void setValue(Object cell, Object object);
    void setAttribute(Object cell, String key, Object value);

    void setBounds(Object cell, Rectangle2D bounds);
    void setControlPointsOfEdge(Object edge, List<Point2D> controlPoints);
    
    void setSelectionBorder(Object cell, Insets insets);
    void setSelectionBorderWidth(Object cell, Float value);


    /**
     * The model to read from is passed in separately rather than taken to be this one.
     */
    boolean acceptsSource(Object edge, Object port, IReadableGraphModel graphModel);
    boolean acceptsTarget(Object edge, Object port, IReadableGraphModel graphModel);
}
