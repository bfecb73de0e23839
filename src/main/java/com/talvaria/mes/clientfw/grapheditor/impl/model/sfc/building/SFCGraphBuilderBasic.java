/*
 * Builds and edits a sequential function chart graph by routing every change through an
 * SFCGraphModelEditPreview that wraps the underlying ISFCGraphModel. Each create method builds a
 * step, transition, branching point or edge, opens a modification, sets bounds and styling from
 * the vertex configuration or the per-layer edge configuration, inserts the cell into the preview
 * and closes the modification. beginModification and endModification must be called in pairs. They
 * bracket both the underlying model and the preview, and when asked they stack a nested preview so
 * an inner group of edits is ended on its own. Subclasses supply vertex geometry through the
 * abstract bounds and size methods.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayerFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.DefaultSFCVertexValueProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilderBasic;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCVertexValueProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ModificationFailedException;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;
import com.talvaria.mes.clientfw.grapheditor.impl.model.building.EdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCEdge;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCStep;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCTransition;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.validation.SFCValidator;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing.SFCEdgeRouting;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingConstants;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.GraphConstants;

public abstract class SFCGraphBuilderBasic implements ISFCGraphBuilderBasic {

	/**
	 * Shared by every builder. It supplies the workflow layer, which selects the edge routing and
	 * the extra validation, and the singleton layer sets that are given to edges.
	 */
	protected static final ILayerFactory LAYER_FACTORY = ObjectFactory.getInstance().getSingletonInstance( ILayerFactory.class );

	/**
	 * The model passed to setModel or created by createModel. Every modification opens and closes
	 * an update on it, and it is cancelled only when the outermost non-nested preview ends
	 * cancelled. It is null until a model is set.
	 */
	private ISFCGraphModel underlyingGraphModel;
	
	/**
	 * The edit preview that all reads and writes go through. setModel replaces it with a fresh
	 * preview each time. While a nested transaction is open, it points to a preview that wraps the
	 * outer preview rather than the one built in setModel.
	 */
	private SFCGraphModelEditPreview graph;

	/**
	 * Supplies the value for a new step or transition when a create method is given a null value.
	 */
	private ISFCVertexValueProvider vertexValueProvider = new DefaultSFCVertexValueProvider();
	
	/**
	 * Sizes and styling for steps and transitions. The getter and setter only exchange new
	 * SFCVertexConfiguration instances built from it, so callers never hold this instance.
	 */
	private ISFCVertexConfiguration vertexConfiguration = new SFCVertexConfiguration();

	/**
	 * Filled lazily by getEdgeConfigurationForLayerInternal. A layer gets an entry once it is read
	 * or configured, or an edge is created on it.
	 */
	private Map<ILayer, IEdgeConfiguration> edgeConfigurationForLayer = new HashMap<ILayer, IEdgeConfiguration>();

	/**
	 * Creates a graph builder which can be associated with a specific graph model.
	 * 
	 * @see #createModel()
	 * @see #setModel(ISFCGraphModel)
	 */
	public SFCGraphBuilderBasic() {
		//nothing to do
	}

	/**
	 * Creates a graph builder which can be associated with a specific graph model.
	 * 
	 * @see #createModel()
	 * @see #setModel(ISFCGraphModel)
	 */
	public SFCGraphBuilderBasic( ISFCGraphModel graphModel ) {
		// Binds the builder to an existing model and builds its edit preview. A null model leaves
		// the builder unbound until setModel or createModel is called.
		setModel( graphModel );
	}
	
	////////////////////////////////////////////////////////////////////////////

	public Dimension2D getStepSize(StepType stepType) {
		// Sizes are read from the live configuration at call time, so a new configuration affects
		// vertices created afterwards even when it was not applied to existing ones.
		return vertexConfiguration.getSizeOfSteps( stepType );
	}

	public Dimension2D getTransitionSize() {
		return vertexConfiguration.getSizeOfTransitions();
	}

	public Dimension2D getSimultaneousBranchSize() {
		return vertexConfiguration.getSizeOfSimultaneousBranches();
	}

	public Dimension2D getSelectionBranchSize() {
		return vertexConfiguration.getSizeOfSelectionBranches();
	}

	@Override
	public ISFCVertexConfiguration getVertexConfiguration() {
		// Returns a new instance built from the stored configuration, so changes to the result
		// have no effect until it is passed back to setVertexConfiguration.
		return new SFCVertexConfiguration( vertexConfiguration );
	}

	@Override
	public void setVertexConfiguration( ISFCVertexConfiguration configuration, boolean applyToExistingVertices ) {
		vertexConfiguration = new SFCVertexConfiguration( configuration );
		
		if( applyToExistingVertices ) {
			// Restyles the vertices already in the graph inside one modification. Without the
			// flag, only vertices created afterwards use the new settings.
			applyVertexConfigurationToAllVertices();
		}
	}

	public void applyVertexConfigurationToAllVertices() {
		// Vertices are taken from the edit preview rather than from the underlying model.
		@SuppressWarnings("unchecked")
		List<ISFCVertex> vertices = (List<ISFCVertex>) GraphUtil.getVertices( graph );

		// An empty graph returns before a modification opens, so no update is begun on the
		// underlying model or the preview.
		if( vertices.isEmpty() ) {
			return;
		}

		beginModification();

		try {
			// All vertices share one modification, so the restyling ends as a single update.
			for( ISFCVertex vertex : vertices ) {
				applyVertexConfiguration( vertex );
			}
		} finally {
			endModification();
		}
	}

	private void applyVertexConfiguration( ISFCVertex vertex ) {
		// Branching points are skipped here. Their styling is fixed at creation by
		// configureBranchingPointAttributes and does not use the vertex configuration.
		if( vertex instanceof ISFCNonBranchingPoint ) {
			applyVertexConfigurationToNonBranchingPoint( (ISFCNonBranchingPoint) vertex );
		}
	}

	private void applyVertexConfigurationToNonBranchingPoint( ISFCNonBranchingPoint nonBranchingPoint ) {
		// The common attributes are set first, so the type-specific branches below can override
		// them, as the transition font does.
		graph.setAttribute( nonBranchingPoint, GraphConstants.FONT, vertexConfiguration.getFont() );
		graph.setAttribute( nonBranchingPoint, GraphConstants.FOREGROUND, vertexConfiguration.getTextColor() );
		graph.setAttribute( nonBranchingPoint, GraphConstants.BACKGROUND, vertexConfiguration.getBackgroundColor() );
		graph.setAttribute( nonBranchingPoint, "gradientColor", vertexConfiguration.getGradientColor() );
		graph.setAttribute( nonBranchingPoint, "gradientDirection", vertexConfiguration.getGradientDirection() );
		graph.setAttribute( nonBranchingPoint, GraphConstants.OPAQUE, true );
		graph.setAttribute( nonBranchingPoint, GraphConstants.HORIZONTAL_TEXT_POSITION, SwingConstants.LEADING );
		graph.setAttribute( nonBranchingPoint, GraphConstants.VERTICAL_TEXT_POSITION, SwingConstants.CENTER );

		if( nonBranchingPoint instanceof ISFCStep ) {
			StepType type = ( (ISFCStep) nonBranchingPoint ).getType();
			// The size is set before placePorts runs at the end, because the out-port offset is
			// computed from the vertex height.
			setSize( nonBranchingPoint, getStepSize(type) );
			// Each StepType can have its own size, icon, selection border, border width and
			// tooltip provider.
			graph.setAttribute( nonBranchingPoint, GraphConstants.ICON, vertexConfiguration.getIconForSteps(type) );
			Insets selectionBorderForSteps = vertexConfiguration.getSelectionBorderForSteps(type);
			graph.setSelectionBorder( nonBranchingPoint, selectionBorderForSteps );
			Float selectionBorderWidthForSteps = vertexConfiguration.getSelectionBorderWidthForSteps(type);
			graph.setSelectionBorderWidth( nonBranchingPoint, selectionBorderWidthForSteps );

			// Set a tool tip provider, that creates the tooltip text of each step cell.
			IToolTipTextForCellViewProvider toolTipProviderForSteps = vertexConfiguration.getToolTipProviderForSteps(type);
			graph.setAttribute(nonBranchingPoint, "toolTipProvider", toolTipProviderForSteps);

		} else if( nonBranchingPoint instanceof ISFCTransition ) {
			// Unlike steps, all transitions share one size, icon, border and tooltip provider.
			setSize( nonBranchingPoint, getTransitionSize() );
			graph.setAttribute( nonBranchingPoint, GraphConstants.ICON, vertexConfiguration.getIconForTransitions() );
			Insets selectionBorderForTransitions = vertexConfiguration.getSelectionBorderForTransitions();
			graph.setSelectionBorder( nonBranchingPoint, selectionBorderForTransitions );
			Float selectionBorderWidthForTransitions = vertexConfiguration.getSelectionBorderWidthForTransitions();
			graph.setSelectionBorderWidth( nonBranchingPoint, selectionBorderWidthForTransitions );

			// Set a tool tip provider, that creates the tooltip text of each transition cell.
			IToolTipTextForCellViewProvider toolTipProviderForTransitions = 
					vertexConfiguration.getToolTipProviderForTransitions();
			graph.setAttribute(nonBranchingPoint, "toolTipProvider", toolTipProviderForTransitions);

			Font fontForTransitions = vertexConfiguration.getFontForTransitions();
			// A null transition font keeps the general font set above instead of clearing it.
			if (fontForTransitions != null) {
				graph.setAttribute(nonBranchingPoint, GraphConstants.FONT, fontForTransitions);
			}
		}

		// The border color depends on the icon stored after the branches above. With no icon the
		// vertex gets a black border; with an icon it gets no border color.
		if( graph.getAttribute(nonBranchingPoint, GraphConstants.ICON) == null ) {
			graph.setAttribute( nonBranchingPoint, GraphConstants.BORDERCOLOR, Color.BLACK );
		} else {
			graph.setAttribute( nonBranchingPoint, GraphConstants.BORDERCOLOR, null );
		}
		
		// apply the additional attributes to each vertex
		for( Map.Entry entry : (Set<Map.Entry>) (Set) vertexConfiguration.getAdditionalAttributes().entrySet() ) {
			// Additional attributes are written after all the others, so an entry whose key
			// matches an attribute set above replaces that value.
			graph.setAttribute( nonBranchingPoint, (String) entry.getKey(), entry.getValue() );
		}

		// Ports are placed last so they follow the final size and selection border of the vertex.
		placePorts( nonBranchingPoint );
	}

	/**
	 * Places the input and output ports of the passed vertex correctly 
	 * (at the top/bottom of the steps/transitions) based on the attributes
	 * of the vertex, e.g. its selection border.
	 * @param nonBranchingPoint
	 * 		the vertex, whose ports to place
	 */
	private void placePorts( ISFCNonBranchingPoint nonBranchingPoint ) {
		// Port offsets use the JGraph scale of 0 to 1000 across the cell, unless absoluteY is set.
		// The x value is always 500, the horizontal center.
		Insets selectionBorder = graph.getSelectionBorder( nonBranchingPoint );
		
		Object inPort = nonBranchingPoint.getInPort();
		Object outPort = nonBranchingPoint.getOutPort();
		
		// With a selection border, the ports sit on the inner edge of the border, measured in
		// absolute units, instead of at the outer edge of the cell.
		if( selectionBorder != null ) {
			Rectangle2D bounds = getBounds( nonBranchingPoint );
			
			if( inPort != null ) {
				// Place ports at the exact same location regardless of the cell offset.
				graph.setAttribute( inPort, "absoluteY", true );
				// absoluteY makes the y value an absolute distance from the cell top, while x
				// stays on the 0 to 1000 scale.
				graph.setAttribute( inPort, GraphConstants.OFFSET, new Point2DImmutable( 
						    500.0,
						    selectionBorder.top ) );
			}
			if( outPort != null ) {
				// For example, a vertex 40 high with a bottom border of 5 puts the out port at y =
				// 40 - 5 - 1 = 34.
				double outPortOffset = bounds.getHeight() - selectionBorder.bottom - 1;
				// Place ports at the exact same location regardless of the cell offset.
				graph.setAttribute( outPort, "absoluteY", true );
				graph.setAttribute( outPort, GraphConstants.OFFSET, new Point2DImmutable( 
						    500.0,
						    outPortOffset ) );
			}
		} else {
			// Without a border, the in port sits at the top center (0) and the out port at the
			// bottom center (1000 on the scale).
			if( inPort != null ) {
				graph.setAttribute( inPort, GraphConstants.OFFSET, new Point2DImmutable( 500.0, 0.0 ) );
			}
			if( outPort != null ) {
				graph.setAttribute( outPort, GraphConstants.OFFSET, new Point2DImmutable( 500.0, 1000.0 ) );
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public IEdgeConfiguration getEdgeConfigurationForLayer( ILayer layer ) {
		// Even this read creates and caches the layer's default if none exists. Changes to the
		// returned copy are not stored.
		IEdgeConfiguration edgeConfigurationForLayerInternal = getEdgeConfigurationForLayerInternal(layer);
		return new EdgeConfiguration(edgeConfigurationForLayerInternal);
	}

	private IEdgeConfiguration getEdgeConfigurationForLayerInternal( ILayer layer ) {
		// The layer must not be null: when no entry exists, the code next calls layer.equals.
		IEdgeConfiguration configuration = this.edgeConfigurationForLayer.get( layer );

		if( configuration == null ) {
			// The workflow layer defaults to SFC edge routing; every other layer gets a plain
			// EdgeConfiguration.
			if( layer.equals( LAYER_FACTORY.getWorkFlowLayer() ) ) {
				configuration = new EdgeConfiguration( SFCEdgeRouting.INSTANCE );
			} else {
				configuration = new EdgeConfiguration();
			}
			// The default is stored, so every later edge on this layer is configured from this one
			// instance.
			edgeConfigurationForLayer.put( layer, configuration );
		}

		return configuration;
	}

	@Override
	public void setEdgeConfigurationForLayer( ILayer layer, IEdgeConfiguration edgeConfiguration ) {
		// Stores a new instance built from the argument. Edges already created keep their
		// attributes; only edges created afterwards use the new configuration.
		this.edgeConfigurationForLayer.put( layer, new EdgeConfiguration( edgeConfiguration ) );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public ISFCVertexValueProvider getVertexValueProvider() {
		return vertexValueProvider;
	}

	@Override
	public void setVertexValueProvider( ISFCVertexValueProvider vertexValueProvider ) {
		// Must not be null when a step or transition is later created with a null value, since the
		// provider is called then.
		this.vertexValueProvider = vertexValueProvider;
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public ISFCGraphModel createModel() {
		// A builder creates a model at most once; after that, only setModel can switch models.
		if( underlyingGraphModel != null ) {
			throw new IllegalStateException( "graph builder already has a model" );
		}

		setModel( new SFCGraphModel() );
		return underlyingGraphModel;
	}

	/**
	 * Final because the constructor calls it. Each call builds a fresh preview, so any nested
	 * preview and any update open on the old preview are left behind.
	 */
	public final void setModel( ISFCGraphModel graphModel ) {
		this.underlyingGraphModel = graphModel;
		if(this.underlyingGraphModel != null) {
			this.graph = new SFCGraphModelEditPreview(underlyingGraphModel);
		} else {
			this.graph = null;
		}
	}

	@Override
	public final ISFCReadableGraphModel getModel() {
		// Returns the edit preview, not the underlying model, so readers see the graph through the
		// builder's preview.
		return getEditableGraphModel();
	}

	public ISFCEditableGraphModel getEditableGraphModel() {
		return graph; // null as long as no model is set
	}

	////////////////////////////////////////////////////////////////////////////
	
	@Override
	public final IGraphBuilderModification newModification() {
		// Defaults to cancelling the modification when nothing changed.
		return newModification( true );
	}

	@Override
	public IGraphBuilderModification newModification( boolean cancelIfNoModification ) {
		// The returned object has already begun a modification; its close ends it.
		return new GraphBuilderModification( cancelIfNoModification );
	}
	
	@Override
	public void beginModification() {
		// Joins the current update instead of stacking a nested preview.
		beginModification( false );
	}

	@Override
	public void beginModification( final boolean startNewTransaction ) {
		// The underlying model is opened first on every call, nested or not, and endModification
		// closes it last. This keeps its begin and end calls paired with the preview's.
		underlyingGraphModel.beginUpdate(true);

		// A nested preview is stacked only when an update is already in progress; at the outermost
		// level the flag has no effect.
		if( startNewTransaction && graph.isUpdateInProgress() ) {
			startNestedModificationTransaction();
		}

		// When a nested preview was just stacked, this begins the update on that inner preview, so
		// its update state stays apart from the outer preview's.
		graph.beginUpdate(true);
	}

	@Override
	public void cancelModification() {
		// Cancels only the current preview. The underlying model is cancelled later, in
		// endModification, and only when a non-nested outermost update ends cancelled. The
		// matching endModification is still required.
		graph.cancelUpdate();
	}

	@Override
	public void endModification() {
		endModification( false );
	}

	@Override
	public void endModification( boolean cancelIfNoModification ) {
		graph.endUpdate( cancelIfNoModification );
		
		// The update is finished at this level only when the preview has no update left in
		// progress, meaning this call matched the first beginModification on this preview.
		boolean rootModificationOccurred = ! graph.isUpdateInProgress();
		if( rootModificationOccurred ) {
			// A finished nested preview is dropped and the outer preview becomes current again.
			// The underlying model is not cancelled in this case, even when the nested preview
			// was.
			if( isInNestedModificationTransaction() ) {
				endNestedModificationTransaction();
			} else if( graph.isUpdateCanceled() ) {
				underlyingGraphModel.cancelUpdate(); // cancel only on the model with canceled changes
			}
		}
		// Always runs, in nested and cancelled cases too, to balance the
		// underlyingGraphModel.beginUpdate in beginModification.
		underlyingGraphModel.endUpdate();
	}

	private boolean isInNestedModificationTransaction() {
		// Only a nested preview wraps another preview, as long as the model given to setModel is
		// not itself an SFCGraphModelEditPreview.
		return graph.getGraphModel() instanceof SFCGraphModelEditPreview;
	}
	
	private void startNestedModificationTransaction() {
		graph = new SFCGraphModelEditPreview( graph );
	}
	
	private void endNestedModificationTransaction() {
		graph = (SFCGraphModelEditPreview) graph.getGraphModel();
	}
	
	@Override
	public void addAfterModificationTask( Runnable afterModificationTask ) {
		// The task is registered with the current preview, which is the inner one while a nested
		// transaction is open.
		graph.addAfterUpdateTask(afterModificationTask);
	}

	////////////////////////////////////////////////////////////////////////////

	protected void cancelModificationAndThrowException( String errorMessage ) {
		// Cancels before throwing. The caller's finally block still calls endModification, which
		// then ends a cancelled update.
		cancelModification();
		throw new ModificationFailedException( errorMessage );
	}

	public void clearModel() {
		// Clears through the edit preview without opening a modification here.
		getEditableGraphModel().clear();
	}

	////////////////////////////////////////////////////////////////////////////

	protected abstract Rectangle2D getBounds( ISFCVertexOrGroup vertexOrGroup );

	/**
	 * placePorts reads the height back through getBounds right after this call, so the new size
	 * must already be visible there.
	 */
	protected abstract void setSize( ISFCVertex vertex, Dimension2D size );

	protected abstract void setBounds( ISFCVertex vertex, Rectangle2D bounds );

	/**
	 * Every create method calls this with the given location, or the origin when none is given,
	 * and the configured size.
	 */
	protected abstract void setBounds( ISFCVertex vertex, Point2D location, Dimension2D size );

	////////////////////////////////////////////////////////////////////////////

	@Override
	public ISFCStep createStep( StepType stepType, Object value, Point2D location ) {
		// The value is obtained before the modification opens, so the provider sees the model
		// without the new step.
		Object stepValue;
		if( value != null ) {
			stepValue = value;
		} else {
			// No value given => get a new step value from the value provider
			ISFCReadableGraphModel model = getModel();
			stepValue = vertexValueProvider.getValueForNewSFCStep(model, stepType);
		}
		SFCStep step = SFCStep.createStep( stepType, stepValue );
		
		beginModification();
		
		try {
			// Bounds are set before the attributes because placePorts, reached through
			// configureNonBranchingPointAttributes, reads the vertex height from getBounds.
			setBounds( step, notNull( location ), getStepSize(stepType) );
			configureNonBranchingPointAttributes(step);
			// Every step type other than REGULAR, such as START and END, gets the deletable
			// attribute set to false.
			if( stepType != StepType.REGULAR ) {
				graph.setAttribute( step, "deletable", false );
			}
			// The cell is inserted last, after all its attributes are set.
			insertElement( step );
		} finally {
			endModification();
		}

		return step;
	}

	@Override
	public ISFCStep createStartStep( Point2D location ) {
		return createStep( StepType.START, null, location );
	}

	@Override
	public ISFCStep createEndStep( Point2D location ) {
		return createStep( StepType.END, null, location );
	}

	@Override
	public ISFCStep createRegularStep( Object name, Point2D location ) {
		return createStep( StepType.REGULAR, name, location );
	}

	@Override
	public ISFCTransition createTransition( Object value, Point2D location ) {
		// A transition created without a condition gets the empty string as its condition.
		return createTransition( value, location, "" );
	}

	@Override
	public ISFCTransition createTransition( Object value, Point2D location, String condition ) {
		Object transitionValue;
		if( value != null ) {
			transitionValue = value;
		} else {
			// No value given => get a new transition value from the value provider
			ISFCReadableGraphModel model = getModel();
			transitionValue = vertexValueProvider.getValueForNewSFCTransition(model);
		}
		SFCTransition transition = new SFCTransition( transitionValue );

		beginModification();

		try {
			setBounds( transition, notNull( location ), getTransitionSize() );
			// The condition and an empty description are stored before insertion, so a new
			// transition starts with an empty description.
			graph.setTransitionCondition( transition, condition );
			graph.setDescription( transition, "" ); // initialize description
			configureNonBranchingPointAttributes(transition);
			insertElement( transition );
		} finally {
			endModification();
		}

		return transition;
	}

	@Override
	public ISFCBranchingPoint createBranchingPoint( BranchingPointType type, BranchingPointKind kind, Point2D location ) {
		// A null type throws NullPointerException from the switch; a type without a case falls
		// through to the IllegalArgumentException.
		switch( type ) {
			case SIMULTANEOUS:
				return createSimultaneousBranchingPoint( kind, location );

			case SELECTION:
				return createSelectionBranchingPoint( kind, location );
		}
		throw new IllegalArgumentException( "Unknown branching point type" );
	}

	@Override
	public ISFCSimultaneousBranchingPoint createSimultaneousBranchingPoint( BranchingPointKind kind, Point2D location ) {
		final Dimension2D size = getSimultaneousBranchSize();
		// The connection port offset is half the configured width: a width of 100 gives 50, the
		// horizontal center.
		final double connectionPortOffset = size.getWidth() / 2.0;
		SFCSimultaneousBranchingPoint simultaneousBranchingPoint = new SFCSimultaneousBranchingPoint( kind, connectionPortOffset );

		beginModification();

		try {
			setBounds( simultaneousBranchingPoint, notNull( location ), size );
			configureBranchingPointAttributes( simultaneousBranchingPoint );
			insertElement( simultaneousBranchingPoint );
		} finally {
			endModification();
		}

		return simultaneousBranchingPoint;
	}

	@Override
	public ISFCSelectionBranchingPoint createSelectionBranchingPoint( BranchingPointKind kind, Point2D location ) {
		final Dimension2D size = getSelectionBranchSize();
		final double connectionPortOffset = size.getWidth() / 2.0;
		SFCSelectionBranchingPoint selectionBranchingPoint = new SFCSelectionBranchingPoint( kind, connectionPortOffset );

		beginModification();

		try {
			setBounds( selectionBranchingPoint, notNull( location ), size );
			configureBranchingPointAttributes( selectionBranchingPoint );
			insertElement( selectionBranchingPoint );
		} finally {
			endModification();
		}

		return selectionBranchingPoint;
	}

	private static Point2D notNull( Point2D point ) {
		// A null location places the vertex at the origin.
		return point != null ? point : Point2DImmutable.getOrigin();
	}

	////////////////////////////////////////////////////////////////////////////

	private void insertElement( ISFCElement element ) {
		// Inserts one cell with no attribute map, connections, parent map or undoable edits.
		graph.insert( new Object[] { element }, null, null, null, null );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canCreateEdge( ISFCVertex source, ISFCVertex target, ILayer layer ) {
		return canConnect( source, target, layer );
	}

	private boolean canConnect( ISFCVertex source, ISFCVertex target, ILayer layer ) {
		// The port checks run first. Only on the workflow layer does the SFC validator also
		// decide, so edges on other layers need only acceptable ports.
		if( ! isAcceptableSourcePort( source.getOutPort() ) ) {
			return false;
		}
		if( ! isAcceptableTargetPort( target.getInPort() ) ) {
			return false;
		}
		if( ObjectUtilsEx.isSame( LAYER_FACTORY.getWorkFlowLayer(), layer ) ) {
			return SFCValidator.canBeConnectedViaWorkflowEdge( getModel(), source, target );
		}
		return true;
	}

	@Override
	public ISFCEdge createEdge( ISFCVertex source, ISFCVertex target, ILayer layer ) {
		SFCEdge edge = new SFCEdge();

		beginModification();

		try {
			// Attributes are set and the edge is inserted before connecting, since connectEdge
			// changes the existing edge through a ConnectionSet.
			configureEdgeAttributes( edge, source, target, layer );
			insertElement( edge );
			// If the vertices cannot be connected, connectEdge cancels the modification and throws
			// ModificationFailedException. The finally block still ends the cancelled
			// modification.
			connectEdge( edge, source, target, layer );
		} finally {
			endModification();
		}

		return edge;
	}

	protected void disconnectEdge( ISFCEdge edge ) {
		// Disconnects both ends of the edge in one edit on the preview and leaves the edge in the
		// graph. It opens no modification, so the caller brackets it.
		ConnectionSet cs = new ConnectionSet();
		cs.disconnect( edge );
		getEditableGraphModel().edit( null, cs, null, null );
	}

	protected void connectEdge( ISFCEdge edge, ISFCVertex source, ISFCVertex target, ILayer layer ) {
		// connectEdge is protected and can be reached without canCreateEdge, so the same check
		// runs here. On failure it cancels and throws.
		if( ! canConnect( source, target, layer ) ) {
			cancelModificationAndThrowException( "cannot connect vertices" );
			return;
		}

		// connect the edge to source and target
		Object outPort = source.getOutPort();
		Object inPort = target.getInPort();

		// Links the edge from the source's out port to the target's in port. canConnect has
		// already confirmed that both ports are non-null and accepted.
		ConnectionSet cs = new ConnectionSet( edge, outPort, inPort );

		getEditableGraphModel().edit( null, cs, null, null );
	}

	protected void connectWorkflowEdge( ISFCEdge edge, ISFCVertex source, ISFCVertex target ) {
		connectEdge( edge, source, target, LAYER_FACTORY.getWorkFlowLayer() );
	}

	@Override
	public ISFCEdge createWorkflowEdge( ISFCVertex source, ISFCVertex target ) {
		return createEdge( source, target, LAYER_FACTORY.getWorkFlowLayer() );
	}

	@Override
	public boolean canCreateWorkflowEdge( ISFCVertex source, ISFCVertex target ) {
		return canCreateEdge( source, target, LAYER_FACTORY.getWorkFlowLayer() );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canStartWorkflowEdge( ISFCVertex source ) {
		// Checks only the source side; canEndWorkflowEdge checks the target.
		return isAcceptableSourcePort( source.getOutPort() )
				&& SFCValidator.canStartWorkflowEdge( getModel(), source );
	}

	public boolean isAcceptableSourcePort( Object port ) {
		// A null port is rejected before the preview is asked. The edge argument is null because
		// no edge exists yet.
		return port != null && getEditableGraphModel().acceptsSource( null, port, getModel() );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canEndWorkflowEdge( ISFCVertex target ) {
		return isAcceptableTargetPort( target.getInPort() )
				&& SFCValidator.canEndWorkflowEdge( getModel(), target );
	}

	public boolean isAcceptableTargetPort( Object port ) {
		return port != null && getEditableGraphModel().acceptsTarget( null, port, getModel() );
	}

	////////////////////////////////////////////////////////////////////////////

	public void removeElement( ISFCElement element ) {
		beginModification();

		try {
			removeElementInternal( element );
		} finally {
			endModification();
		}
	}

	protected void removeElementInternal( ISFCElement element ) {
		if( ! isRemovable( element ) ) {
			// Unlike removeElements, this throws inside the modification opened by removeElement,
			// whose finally block still ends it.
			throw new IllegalArgumentException( "Element " + element + " cannot be deleted!" );
		}

		graph.remove( new Object[] { element } );
	}

	protected final boolean isRemovable( ISFCElement element ) {
		return GraphConstantsEx.isDeletetable( graph, element );
	}

	@Override
	public void removeElements( Collection<? extends ISFCElement> elements ) {
		// Every element is checked before the modification opens. If one element is not removable,
		// nothing is removed and no update starts.
		for( ISFCElement element : elements ) {
			if( ! isRemovable( element ) ) {
				throw new IllegalArgumentException( "Element " + element + " cannot be deleted!" );
			}
		}

		beginModification();

		try {
			graph.remove( elements.toArray() );
		} finally {
			endModification();
		}
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public void revertToDefaultLayout( ISFCEdge edge ) {
		// Checked on the preview before a modification opens.
		if( ! GraphConstantsEx.isMoveable( getModel(), edge ) ) {
			throw new MESRuntimeException( "edge not moveable" );
		}

		beginModification();

		try {
			graph.setControlPointsOfEdge( edge, null ); // revert to default layout
		} finally {
			endModification();
		}
	}

	////////////////////////////////////////////////////////////////////////////

	private void configureNonBranchingPointAttributes( ISFCNonBranchingPoint nonBranchingPoint ) {
		// New steps and transitions get the same styling that
		// applyVertexConfigurationToAllVertices gives existing ones.
		applyVertexConfigurationToNonBranchingPoint(nonBranchingPoint);
	}

	private void configureBranchingPointAttributes( SFCBranchingPoint branchingPoint ) {
		// Branching points get a black border and one port at the cell center (500, 500 on the 0
		// to 1000 scale). These are written directly into the cell's attributes before insertion,
		// not through the preview.
		GraphConstants.setBorderColor( branchingPoint.getAttributes(), Color.black );
		branchingPoint.addPort( new Point2DImmutable( 500.0, 500.0 ), "visiblePort" ); // port is exactly in the middle of cell
	}

	private void configureEdgeAttributes( SFCEdge edge, ISFCVertex source, ISFCVertex target, ILayer layer ) {
		// The layer is set first; its configuration then supplies the line color, width and
		// routing.
		setLayer( edge, layer );

		IEdgeConfiguration edgeConfiguration = getEdgeConfigurationForLayerInternal( layer );

		graph.setAttribute( edge, GraphConstants.LINECOLOR, edgeConfiguration.getLineColor() );
		graph.setAttribute( edge, GraphConstants.LINEWIDTH, edgeConfiguration.getLineWidth() );
		graph.setAttribute( edge, GraphConstants.ROUTING, edgeConfiguration.getRoutingAlgorithm() );

		// An edge whose target is a fork, or whose source is a join, gets BENDABLE false; every
		// other edge is bendable.
		boolean bending = !( SFCGraphUtil.isFork( target ) || SFCGraphUtil.isJoin( source ) );
		graph.setAttribute( edge, GraphConstants.BENDABLE, bending );

		// Additional attributes come last, so they replace any matching key set above.
		for( Map.Entry entry : (Set<Map.Entry>) (Set) edgeConfiguration.getAdditionalAttributes().entrySet() ) {
			graph.setAttribute( edge, (String) entry.getKey(), entry.getValue() );
		}
	}

	protected void setLayer( ISFCElement element, ILayer layer ) {
		// Each element gets a set holding exactly this one layer.
		graph.setLayers( element, LAYER_FACTORY.createSingletonSet( layer ) );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public void setValue( ISFCElement element, Object value ) {
		beginModification();
		
		try {
			// Each setter wraps its single edit in its own modification. Inside an open
			// modification it joins that update instead.
			graph.setValue( element, value );
		} finally {
			endModification();
		}
	}

	@Override
	public Object getValue( ISFCElement element ) {
		// Getters read the preview without opening a modification.
		return graph.getValue( element );
	}

	@Override
	public void setName( ISFCElement element, String newName ) {
		beginModification();
		try {
			graph.setName( element, newName );
		} finally {
			endModification();
		}
	}

	@Override
	public String getName( ISFCElement element ) {
		return graph.getName( element );
	}

	@Override
	public void setAttribute( ISFCElement element, String attributeKey, Object value ) {
		beginModification();
		
		try {
			graph.setAttribute( element, attributeKey, value );
		} finally {
			endModification();
		}
	}

	@Override
	public Object getAttribute( ISFCElement element, String attributeKey ) {
		return graph.getAttribute( element, attributeKey );
	}

	////////////////////////////////////////////////////////////////////////////

	@Override
	public void setTransitionCondition( ISFCTransition transition, String condition ) {
		beginModification();
		
		try {
			graph.setTransitionCondition( transition, condition );
		} finally {
			endModification();
		}
	}

	@Override
	public String getTransitionCondition( ISFCTransition transition ) {
		return graph.getTransitionCondition( transition );
	}

	@Override
	public void setDescription( ISFCTransition transition, String description ) {
		beginModification();
		
		try {
			graph.setDescription( transition, description );
		} finally {
			endModification();
		}
	}

	@Override
	public String getDescription( ISFCTransition transition ) {
		return graph.getDescription( transition );
	}

	////////////////////////////////////////////////////////////////////////////

	private class GraphBuilderModification implements IGraphBuilderModification {

		/**
		 * Passed to endModification on close. cancel does not end the modification, so close must
		 * still follow.
		 */
		private final boolean cancelIfNoModification;

		public GraphBuilderModification( boolean cancelIfNoModificationOccurred ) {
			this.cancelIfNoModification = cancelIfNoModificationOccurred;
			// The modification begins in the constructor, so creating the object opens it.
			SFCGraphBuilderBasic.this.beginModification();
		}

		@Override
		public void cancel() {
			SFCGraphBuilderBasic.this.cancelModification();
		}

		@Override
		public void close() {
			SFCGraphBuilderBasic.this.endModification(cancelIfNoModification);
		}
	}
}
