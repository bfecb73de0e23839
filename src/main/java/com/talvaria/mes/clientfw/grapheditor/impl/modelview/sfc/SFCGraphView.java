/*
 * Graph view restricted to SFC models that also owns an SFC graph builder. setModel rejects
 * non-SFC models and keeps the builder pointed at the current model.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building.SFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.GraphViewBase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.jgraph.graph.GraphModel;

@SuppressFBWarnings(value="SE_BAD_FIELD", justification="Check only makes sense for serialization packages")
public class SFCGraphView extends GraphViewBase implements ISFCGraphView
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created from the constructor's model and retargeted by setModel.
	 */
	private final SFCGraphBuilder graphBuilder;
	
	public SFCGraphView()
	{
		// Starts with a new SFCGraphModel.
		this(new SFCGraphModel());
	}
	
	public SFCGraphView(ISFCGraphModel model)
	{
		this(model, false);
	}
	
	public SFCGraphView(ISFCGraphModel model, boolean partial)
	{
		super(model, new SFCViewFactory(), partial);
		
		graphBuilder = new SFCGraphBuilder(model);
	}

	@Override
	public void setModel(GraphModel newModel)
	{
		// A null model is allowed. Any other model must be an ISFCGraphModel, and a wrong model is
		// rejected before any state changes.
		if (newModel != null)
			if (!(newModel instanceof ISFCGraphModel))
				throw new IllegalArgumentException("model must be an ISFCGraphModel");	
		
		// graphBuilder can be null only before the constructor assigns it, so a call made during
		// superclass construction skips the builder.
		if (getModel() != newModel && graphBuilder != null)
			graphBuilder.setModel((ISFCGraphModel)newModel);
		
		super.setModel(newModel);
	}

	@Override
	public ISFCGraphModel getModel()
	{
		return (ISFCGraphModel)super.getModel();
	}
	
	@Override
	public ISFCGraphBuilder getGraphBuilder()
	{
		return graphBuilder;
	}
}
