package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.InducedSubgraphOfEmbeddedGraphByPredicates;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.layout.ForestLayoutWithNodeGroups;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.ExplorableGraphToForestAdapter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.ForestModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.IForestModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Layouter for an MFC graph model. The layouter {@link ForestLayoutWithNodeGroups} is used.
 */
public class MFCGraphModelLayouter implements IGraphModelEditPreview.IGraphModelEditProcessor
{
  /**
   * Debug output lists the center y assigned to each unit procedure.
   */
  private static final Log LOGGER = LogFactory.getLog(MFCGraphModelLayouter.class);

  private final IMFCStructure mfcStructure;

  /**
   * One input object is reused for every layout run. The node sizes are cleared before each run;
   * center y values are set again for the current nodes.
   */
  private final ForestLayoutWithNodeGroups.ForestLayoutInput<IVertex> layoutInput =
    new ForestLayoutWithNodeGroups.ForestLayoutInput<>();

  /** Gives the center y coordinate for each unit procedure. */
  private final Map<StepInRecipeStructure, Double> centerYOfUnitProcedure = new HashMap<>();

  /**
   * Set on every processEditInPreview call. All helper lookups read nodes and attributes from this
   * preview.
   */
  private IGraphModelEditPreview currentEditPreview;

  public MFCGraphModelLayouter(IMFCStructure theMFCStructure)
  {
    this.mfcStructure = theMFCStructure;
    initializeLayoutInput();
  }

  private void initializeLayoutInput()
  {
    layoutInput.setMinX(0);
    layoutInput.setSpacingX(15);
  }

  @Override
  public void processEditInPreview(IGraphModelEditPreview editPreview)
  {
    currentEditPreview = editPreview;

    // Must run before the layout: the vertex comparator and the node y placement both look up this
    // map.
    calculateCenterYOfUnitProcedures();
    layoutMFCGraphModel();
  }

  /**
   * Calculates the y coordinate for each unit procedures. The unit procedures are arranged below each other.
   */
  private void calculateCenterYOfUnitProcedures()
  {
    // Cleared so unit procedures removed since the last run keep no position. Without a procedure
    // the map stays empty.
    centerYOfUnitProcedure.clear();

    IRecipeElement procedure = mfcStructure.getProcedure();

    if (procedure == null)
    {
      return;
    }

    // Regular steps are stacked top to bottom, 200 apart: the first at 0, the second at 200, the
    // third at 400.
    double centerY = 0;
    final double DISTANCE_OF_UNIT_PROCEDURES = 200;

    // loop over regular steps only
    for (ISFCStep step : procedure.getRegularSteps())
    {
      // Lookups elsewhere build the key from the unit procedure alone, so entries are found only
      // if those keys equal this one.
      StepInRecipeStructure unitProcedureStep = new StepInRecipeStructure(step, procedure);
      centerYOfUnitProcedure.put(unitProcedureStep, centerY);
      LOGGER.debug("y-center of UP " + unitProcedureStep.getName() + " = " + centerY);
      centerY += DISTANCE_OF_UNIT_PROCEDURES;
    }
  }

  private void layoutMFCGraphModel()
  {
    // create a forest model from the MFC graph model
    ForestModel<IVertex> forestModel = createSortedForestModel();
    // Node sizes and center y values below refer to the vertices of this forest.
    layoutInput.setForestModel(forestModel);

    // determine MFC node sizes
    Collection<IVertex> mfcNodes = forestModel.getNodes();
    determineNodeSizes(mfcNodes);

    // determine y coordinate for MFC nodes
    determineCenterYOfMFCNodes(mfcNodes);

    // do the layouting
    ForestLayoutWithNodeGroups layouter = new ForestLayoutWithNodeGroups();
    // Runs with minimum x 0 and horizontal spacing 15, set in initializeLayoutInput.
    layouter.run(layoutInput);

    // apply the layout to the graph model
    ExplorableGraphToForestAdapter.applyLayoutToGraphModel(layouter, currentEditPreview);

    // layout the unit procedures
    layoutUnitProcedures(layouter.getMinX(), layouter.getMaxX());
  }

  private ForestModel<IVertex> createSortedForestModel()
  {
    // One comparator serves both purposes: picking the tree edges and sorting siblings, so both
    // use the same order.
    Comparator<IVertex> vertexComparator = getVertexComparator();

    IForestModel<IVertex> forestModel = getMFCGraphModelAsForest(vertexComparator);

    ForestModel<IVertex> result = new ForestModel<>();
    // The adapter is copied into a ForestModel so it can be sorted.
    result.copyFrom(forestModel);
    result.sort(vertexComparator);
    return result;
  }

  /**
   * Gets a comparator for two vertices of the MFC forest model.
   * 
   */
  private Comparator<IVertex> getVertexComparator()
  {
    // Computed once, before the comparator exists. The comparator uses this snapshot of the graph.
    Map<IVertex, IMaterialParameter> minimalParameterForVertex = determineMinimalMaterialParameterForEachVertex();

    // Order: unit procedure by center y, then open ends, then node type descending, then minimal
    // material parameter.
    return new Comparator<IVertex>()
    {
      @Override
      public int compare(IVertex v1, IVertex v2)
      {
        IMFCNode node1 = getNode(v1);
        IMFCNode node2 = getNode(v2);

        StepInRecipeStructure up1 = new StepInRecipeStructure(node1.getUnitProcedure());
        StepInRecipeStructure up2 = new StepInRecipeStructure(node2.getUnitProcedure());

        // 1) order by unit procedure
        int result = Double.compare(centerYOfUnitProcedure.get(up1), centerYOfUnitProcedure.get(up2));
        if (result != 0)
        {
          return result;
        }

        // 2) open end nodes first
        if (isOpenEnd(node1) != isOpenEnd(node2))
        {
          // Open end nodes sort before all other nodes of the same unit procedure.
          return isOpenEnd(node1) ? -1 : 1;
        }

        // 3) order by node type, in reverse order
        result = node2.getType().compareTo(node1.getType());
        // The arguments are swapped, so node types later in the enum sort first.
        if (result != 0)
        {
          return result;
        }

        // 4) order by minimal parameter
        IMaterialParameter mainParameter1 = minimalParameterForVertex.get(v1);
        IMaterialParameter mainParameter2 = minimalParameterForVertex.get(v2);
        return compareMaterialParameters(mainParameter1, mainParameter2);
      }
    };
  }

  /**
   * Determines the minimal material parameter for each vertex.
   * 
   * @return result map
   */
  private Map<IVertex, IMaterialParameter> determineMinimalMaterialParameterForEachVertex()
  {
    // In topological order every predecessor is handled before its successors, so its entry
    // already exists when read. Example: sources A (main p1) and B (main p2) both feed C, so C
    // gets the smaller of p1 and p2.
    Map<IVertex, IMaterialParameter> result = new HashMap<>();

    // determine a topological order of the vertices
    IExplorableEmbeddedGraphModel graphModelWithoutUPs = getMFCGraphModelWithoutUnitProcedures();
    DepthFirstSearch dfs = new DepthFirstSearch();
    dfs.run(graphModelWithoutUPs);
    List<IVertex> verticesInTopologicalOrder = dfs.getVerticesInTopologicalOrder();

    // A null order is treated as a cycle. Each vertex then just gets its own main parameter.
    if (verticesInTopologicalOrder == null)
    {
      LOGGER.warn("MFC graph model contains a cycle, using emergency minimal parameters");

      // use the main parameter as emergency parameter
      for (IVertex vertex : GraphUtil.getVertices(graphModelWithoutUPs, IVertex.class))
      {
        IMFCNode node = getNode(vertex);
        result.put(vertex, getMainParameter(node));
      }

      return result;
    }

    // loop over all vertices in topological order
    for (IVertex vertex : verticesInTopologicalOrder)
    {
      IMFCNode node = getNode(vertex);

      // find the in adjacent vertices of the current one
      List<IVertex> inAdjVertices = GraphUtil.getInAdjacentVertices(graphModelWithoutUPs, vertex);
      
      // Only vertices without predecessors use their own main parameter. All others inherit the
      // smallest minimal parameter of their direct predecessors, because the list is non-empty
      // there.
      if (inAdjVertices.isEmpty())
      {
        // no in adjacent vertices: use main parameter as minimal parameter
        result.put(vertex, getMainParameter(node));
      }
      else
      {
        // determine the min term of all in adjacent vertices
        result.put(vertex, inAdjVertices.stream().
          map(w -> result.get(w)).
          min(this::compareMaterialParameters).
          get());
      }
    }
    return result;
  }

  private IExplorableEmbeddedGraphModel getMFCGraphModelWithoutUnitProcedures()
  {
    // Keeps only vertices carrying an MFC node, so unit procedure vertices and their edges drop
    // out.
    return new InducedSubgraphOfEmbeddedGraphByPredicates(currentEditPreview, v -> isMFCVertex((IVertex) v));
  }

  private boolean isMFCVertex(IVertex v)
  {
    return getNode(v) != null; // only include MFC nodes, but no unit procedures
  }

  /**
   * @return a negative value, if parameter1 should apply before parameter2, 0, if the order is undefined, or a
   *         positive value, if parameter2 should apply before parameter1
   */
  private int compareMaterialParameters(IMaterialParameter p1, IMaterialParameter p2)
  {
    // order according to in/out parameters
    int result = p1.getSubType().compareTo(p2.getSubType());
    // Sub type decides first. Enum declaration order of the sub types sets which comes first.
    if (result != 0)
    {
      return result;
    }

    // order according to the MFC position
    result = ObjectUtilsEx.compare(StringUtils.stripToNull(p1.getMFCPosition()),
      StringUtils.stripToNull(p2.getMFCPosition()), false);
    if (result != 0)
    {
      return result;
    }

    // order according to the terminal node id number of the parameters
    Map<IMaterialParameter, Integer> orderOfParameter = mfcStructure.getGraphBuilder().getMapParameterToTerminalNodeIdNumber();
    // Last tie breaker. MFC positions were stripped to null before comparing, so empty and
    // whitespace-only positions count as no position.
    return ObjectUtilsEx.compare(orderOfParameter.get(p1), orderOfParameter.get(p2));
  }

  private IForestModel<IVertex> getMFCGraphModelAsForest(Comparator<IVertex> vertexComparator)
  {
    IExplorableEmbeddedGraphModel graphModelWithoutUPs = getMFCGraphModelWithoutUnitProcedures();

    // find out outgoing edge of each vertex which leads to a vertex larger than all others
    Map<IVertex, IEdge> outEdgeToLargestVertex = new HashMap<>();

    // Vertices with more than one outgoing edge keep only the edge to their largest target by the
    // vertex comparator. After that, no vertex has more than one outgoing edge.
    for (IVertex vertex : GraphUtil.getVertices(graphModelWithoutUPs, IVertex.class))
    {
      List<IEdge> outEdges = GraphUtil.getOutgoingEdges(graphModelWithoutUPs, vertex);

      if (outEdges.size() > 1)
      {
        // from all outgoing edges choose the one with the largest target vertex
        IEdge largestOutEdge = outEdges.stream().
          max((e1, e2) -> vertexComparator.compare(
            (IVertex) GraphUtil.getTargetVertex(graphModelWithoutUPs, e1),
            (IVertex) GraphUtil.getTargetVertex(graphModelWithoutUPs, e2))).
          get();
        outEdgeToLargestVertex.put(vertex, largestOutEdge);
      }
    }

    // If no vertex branches, the unfiltered subgraph is used as it is.
    IExplorableEmbeddedGraphModel subgraphWithoutUPs = outEdgeToLargestVertex.isEmpty()
      ? graphModelWithoutUPs
      : new InducedSubgraphOfEmbeddedGraphByPredicates(currentEditPreview,
        v -> isMFCVertex((IVertex) v),
        e -> {
          IVertex source = (IVertex) GraphUtil.getSourceVertex(currentEditPreview, e);
          // Edges from non-branching sources are always kept. For a branching source only the
          // chosen edge passes, compared by identity.
          return !outEdgeToLargestVertex.containsKey(source) ||
            outEdgeToLargestVertex.get(source) == e;
        });

    return new ExplorableGraphToForestAdapter(subgraphWithoutUPs, false);
  }

  private void determineNodeSizes(Collection<IVertex> mfcVertices)
  {
    // remove any previously applied node size
    layoutInput.clearNodeSizes();

    // Each MFC vertex must carry an "icon" attribute. Its width and height become the node size.
    for (IVertex vertex : mfcVertices)
    {
      // get the icon at the vertex
      Icon icon = (Icon) currentEditPreview.getAttribute(vertex, "icon");

      // get the icon's size and apply it to the layouter
      layoutInput.setNodeSize(vertex, icon.getIconWidth(), icon.getIconHeight());
    }
  }

  private void determineCenterYOfMFCNodes(Collection<IVertex> mfcVertices)
  {
    for (IVertex vertex : mfcVertices)
    {
      IMFCNode node = getNode(vertex);

      // get the y coordinate of the unit procedure
      StepInRecipeStructure unitProcedureStep = new StepInRecipeStructure(node.getUnitProcedure());
      // The node's unit procedure must have an entry in the map, or unboxing fails.
      double centerYOfUnitProcedure = this.centerYOfUnitProcedure.get(unitProcedureStep);

      // For a unit procedure at 200: inputs at 130, outputs at 270, IN switches at 144 (0.8 x 70 =
      // 56 above), other switches at 256.
      final double DISTANCE_BETWEEN_INPUT_OUTPUT_AND_STEP = 70;
      double centerYOfMFCNode = centerYOfUnitProcedure;

      // the inputs and outputs have different offsets to the y center.
      // - Inputs are above the unit procedures.
      // - Output are below the unit procedures
      // - Switches are located a bit closer to the unit procedure than the input and output nodes
      switch (node.getType())
      {
      case INPUT:
        centerYOfMFCNode -= DISTANCE_BETWEEN_INPUT_OUTPUT_AND_STEP;
        break;
      case OUTPUT:
        centerYOfMFCNode += DISTANCE_BETWEEN_INPUT_OUTPUT_AND_STEP;
        break;
      case SWITCH:
      {
        final double FACTOR = 0.8;
        // Only IN switches go above the unit procedure. Every other sub type goes below.
        int sign = (node.getSubType() == IMFCNode.NodeSubType.IN) ? -1 : 1;
        centerYOfMFCNode += sign * FACTOR * DISTANCE_BETWEEN_INPUT_OUTPUT_AND_STEP;
        break;
      }
      // Other node types stay on the unit procedure's center line.
      default:
        // nothing to do
        break;
      }

      // apply the y coordinate to the layouter
      layoutInput.setCenterY(node.getGraphVertex(), centerYOfMFCNode);
    }
  }

  @SuppressFBWarnings(value="DLS_DEAD_LOCAL_STORE",
  justification="false positive: unitProcedureHeight is used")
  private void layoutUnitProcedures(double minX, double maxX)
  {
    // calculate a width for unit procedures
    final double MARGIN = 10;

    // An empty range, for example with no MFC nodes, is replaced by Range1D(0) so the boxes still
    // get bounds.
    Range1D xRange = new Range1D(minX, maxX);
    if (xRange.isEmpty())
    {
      xRange = new Range1D(0);
    }
    xRange = xRange.extend(-MARGIN, 3 * MARGIN);

    // also consider the width of the biggest vertex name
    double maxWidthOfNames = 0;
    Font font = MFCGraphBuilderConfigurator.FONT_FOR_UNIT_PROCEDURE_NAMES;
    // A null transform means the identity transform. Anti-aliasing is on and fractional metrics
    // are off.
    FontRenderContext frc = new FontRenderContext(null, true, false);

    for (StepInRecipeStructure unitProcedure : centerYOfUnitProcedure.keySet())
    {
      String name = unitProcedure.getName();
      TextLayout textLayout = new TextLayout(name, font, frc);
      // TextLayout rejects an empty string, so every unit procedure name must be non-empty.
      maxWidthOfNames = Math.max(maxWidthOfNames, textLayout.getBounds().getWidth());
    }

    // All unit procedure boxes share one x range, widened by the widest name so every label fits.
    xRange = xRange.extend(0, maxWidthOfNames);

    for (Map.Entry<StepInRecipeStructure, Double> entry : centerYOfUnitProcedure.entrySet())
    {
      StepInRecipeStructure unitProcedure = entry.getKey();
      // Box heights are 60, so a box at center 0 spans -30 to 30. Inputs at -70 and outputs at 70
      // lie 40 outside it; switches at plus or minus 56 lie 26 outside.
      final double unitProcedureHeight = 60;
      Range1D yRange = Range1D.createFromCenterAndSize(entry.getValue(), unitProcedureHeight);
      Rectangle2DImmutable bounds = new Rectangle2DImmutable(xRange, yRange);

      IVertex vertexOfUP = getUnitProcedureVertex(unitProcedure);
      currentEditPreview.setAttribute(vertexOfUP, "bounds", bounds);
    }
  }

  private IVertex getUnitProcedureVertex(StepInRecipeStructure unitProcedure)
  {
    ISFCStep step = unitProcedure.getStep();
    // Linear scan over all vertices for each unit procedure. Returns null if no vertex matches the
    // step.
    for (IVertex vertex : (List<IVertex>) GraphUtil.getVertices(currentEditPreview))
    {
      ISFCStep sfcStep = getUnitProcedureSFCStep(vertex);
      if (ObjectUtilsEx.isSame(sfcStep, step))
      {
        return vertex;
      }
    }
    return null;
  }

  private ISFCStep getUnitProcedureSFCStep(IVertex vertex)
  {
    return MFCGraphBuilder.getUnitProcedureStep(currentEditPreview, vertex);
  }

  /**
   * @return the MFC node attached to a vertex
   */
  private IMFCNode getNode(IVertex vertex)
  {
    return MFCGraphBuilder.getNode(currentEditPreview, vertex);
  }

  /**
   * @return the main parameter of the node
   */
  private IMaterialParameter getMainParameter(IMFCNode node)
  {
    return MFCGraphBuilder.getMainParameter(currentEditPreview, node);
  }

  /**
   * @return true, if the node is an open end node
   */
  private boolean isOpenEnd(IMFCNode node)
  {
    return MFCStructure.isOpenEnd(currentEditPreview, node);
  }
}
