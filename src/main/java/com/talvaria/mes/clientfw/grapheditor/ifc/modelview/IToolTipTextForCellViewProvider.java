package com.talvaria.mes.clientfw.grapheditor.ifc.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import java.awt.event.MouseEvent;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

/**
 * Provides the text for a tool tip for cell view under the mouse pointer.
 * When defined in the cells attributes it provides a dynamic tool tip text
 * for that cell.
 * <p>
 * <b>Usage hint:</b> Implement a subclass of this interface with desired
 * functionality of determining the dynamic text, create an instance of this
 * class and place it as attribute value of type IToolTipTextForCellViewProvider
 * with ATTRIBUTE_TOOL_TIP_PROVIDER key to desired cells attribute map.
 */
public interface IToolTipTextForCellViewProvider extends IImmutable {
    /** Static name for the <i>attributeValue</i> key
     * used for attribute put to cell's <i>AttributeValueMap</i>.
     * The corresponding value provides the <i>IToolTipTextForCellViewProvider</i>
     * to use for specifying the dynamic tool tips
     * for the cell.
     */
    static final String ATTRIBUTE_TOOL_TIP_PROVIDER = "toolTipProvider";

    /** Gets the tool tip text for cell view under the mouse pointer.
     *
     * @param graph The graph.
     * @param cellView The cell view representing a cell under the mouse pointer.
     * @param event The mouse event.
     *
     * @return The tool tip text that shall be shown.
     * Returns <code>null</code> if there is no text determined for this situation.
     */
    String getToolTipTextForCellView(JGraph graph, CellView cellView, MouseEvent event);
}
