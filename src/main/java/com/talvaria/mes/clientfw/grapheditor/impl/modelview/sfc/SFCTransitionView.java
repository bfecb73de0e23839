/*
 * SFC vertex view for transitions that edits its label with a single shared cell editor.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCTransition;

import org.jgraph.graph.GraphCellEditor;

public class SFCTransitionView extends SFCVertexView
{
	private static final long serialVersionUID = 2145069900309089348L;

    /**
     * Created once with the argument 10 and returned for every transition.
     */
    private static final GraphCellEditor GRAPH_CELL_EDITOR = createGraphCellEditor(10);
    
	public SFCTransitionView(SFCTransition vertex)
	{
		super(vertex);
	}
	
	@Override
	public GraphCellEditor getEditor()
    {
        return GRAPH_CELL_EDITOR;
    }
	
}
