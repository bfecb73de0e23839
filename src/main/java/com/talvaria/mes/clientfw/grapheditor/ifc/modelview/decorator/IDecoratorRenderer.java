package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import java.awt.Dimension;
import java.awt.Graphics;

import org.jgraph.JGraph;

/**
 * Paints a decorator. One renderer is shared by all cells carrying the decorator, so it is
 * configured for a cell, painted and released again.
 */
public interface IDecoratorRenderer {

   /**
    * @param size the size to paint in
    */
   void setSize(Dimension size);

   /**
    * Configures the renderer for the given cell.
    * @param graph the graph
    * @param cell the decorated cell
    * @param selected whether the cell is selected
    * @param hasFocus whether the cell has the focus
    * @param preview whether the cell is painted as preview
    */
   void configure(JGraph graph, Object cell, boolean selected, boolean hasFocus, boolean preview);

   /**
    * Paints the decorator with its origin at the origin of the graphics.
    * @param g graphics
    */
   void paint(Graphics g);

   /**
    * Drops the state set by {@link #configure(JGraph, Object, boolean, boolean, boolean)}.
    */
   void release();

   /**
    * @param mouseEvent mouse event on the decorator
    * @return the tool tip text, null for none, an empty text to suppress the vertex tool tip
    */
   String getToolTipText(DecoratorMouseEvent mouseEvent);
}
