package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.layout;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Dimension2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.ForestModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.IForestModel;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Implementation of layout for a forest with optional node groups.
 * </p>
 *
 * <p>The node groups are allowed in the form of subtrees where only the root and the leaves are used in the layout
 * algorithm.
 * The inner connections of the subtree can be routed by the edge router. The header and node size must be set beforehand
 * (see {@link IForestLayoutInput#getHeight(java.lang.Object)}).
 * </p>
 *
 * <p>The layout computes the center x and the x range of the subtree for every node; the y coordinates are given by
 * the input.
 * The optional node group is no special child, it is totally transparent for the layout.
 * Only the leaf of the node group is used for layout purposes and the optional node group does not have special
 * properties.
 * </p>
 */
public class ForestLayoutWithNodeGroups<Node> implements IVertexLayout<Node>
{
  /** Standard object logger of the class. */
  private static final Log LOGGER = LogFactory.getLog(ForestLayoutWithNodeGroups.class);

  /** The input of the layout. */
  private IForestLayoutInput<Node> input;

  /** The current working copy of the model sorted for the layout. */
  private ForestModel<Node> sortedForestModel;

  /** List of the vertices in the order in which they were layouted. */
  private List<Node> layoutedNodes;

  /** State: The next X which is used for a leaf vertex. */
  private double nextXForLeaves;

  /** The x range of the subtree rooted in every vertex. */
  private final Map<Node, Range1D> rangeXOfNode = new HashMap<>(); 

  /** The center X of every vertex. */
  private final Map<Node, Double> centerXOfNode = new HashMap<>(); 

  /**
   * Generates the layout of the input. The layout itself can be accessed by getters.
   * @param inputData The data required for creating the layout.
   */
  public void run(IForestLayoutInput<Node> inputData)
  {
    // init must precede layout: it resets the result maps and the leaf cursor, so a second run on
    // the same instance starts fresh.
    init(inputData);
    layout();
  }

  /**
   * Initializes all layout parameters and prepares the run.
   * @param inputData The data required for creating the layout.
   */
  private void init(IForestLayoutInput<Node> inputData)
  {
    input = inputData;

    // Make a working copy of the model
    sortedForestModel = new ForestModel<>();
    // The sort below acts on this copy, so the caller's model keeps its child order.
    sortedForestModel.copyFrom(input.getForestModel());
    // The sort needs only center y and height from the input, so it can run before any x is known.
    // input must already be assigned, because getMaxY reads it.
    sortChildren();

    // Leaves are placed left to right, starting at the input's minimum x.
    nextXForLeaves = input.getMinX();

    // Drop the results of a previous run so that nodes no longer in the model cannot be looked up.
    rangeXOfNode.clear();
    centerXOfNode.clear();
  }

  /**
   * Orders all children of the forest model. The ordering of the children must be done before the layout as
   * it avoids reordering later.
   */
  private void sortChildren()
  {
    // Sort all children with respect to the y
    Comparator<Node> comparator
      = new Comparator<Node>()
        {
          @Override
          public int compare(Node o1, Node o2)
          {
            double o1MaxY = getMaxY(o1);
            // Descending by max y, so the child with the largest max y comes first. Example:
            // children with max y 80 and 50 are ordered 80, 50.
            // calculateLowerBoundForCenterXOfParent relies on this, since it only walks the
            // previous child while its max y exceeds the current child's.
            return Double.compare(getMaxY(o2), o1MaxY); // inverse order, as we compare Max Y
          }
        };
    sortedForestModel.sortAllChildren(comparator);
  }

  /**
   * Calculates and stores the layout (center X) for all nodes in the model.
   */
  private void layout()
  {
    // Post order puts every child before its parent, so the children's ranges and centers are
    // already stored when a parent is processed. Leaves receive their x in this order.
    layoutedNodes = ForestUtil.getNodesInTreeTraversalPostOrder(getForestModel());

    for(Node node : layoutedNodes)
    {
      List<Node> children = getForestModel().getChildren(node);
      if (children.isEmpty())
      {
        // Leaves advance the x cursor by their own width. Inner nodes advance it only when their
        // header overhangs.
        layoutLeaf(node);
      }
      else if (children.size() == 1)
      {
        // there is exactly one child -> put the parent at the same X as the child
        layoutInnerNodeWithOneChild(node, children.get(0));
      }
      else // > 1
      {
        layoutInnerNodeWithSeveralChildren(node, children);
      }
    }
  }

  /**
   * Calculates and stores the layout parameters of a leaf node.
   * The leaf is placed at the next free x for leaves.
   * @param leaf The leaf node to be layouted.
   */
  private void layoutLeaf(Node leaf)
  {
    // Example: cursor 10, width 40 and spacing 20 give range [10, 50], center 30 and next cursor
    // 70.
    double minX = nextXForLeaves;
    double width = input.getWidth(leaf);
    double maxX = minX + width;

    //store partial layout
    Range1D rangeX = new Range1D(minX, maxX);
    centerXOfNode.put(leaf, rangeX.getCenter());
    rangeXOfNode.put(leaf, rangeX);

    // update the next x
    nextXForLeaves = maxX + input.getSpacingX();
  }

  /**
   * Calculates and stores the layout parameters of an inner node which has exactly one child.
   * @param node The node to be layouted.
   * @param child The one child of the node.
   */
  private void layoutInnerNodeWithOneChild(Node node, Node child)
  {
    // The child is already stored because of post order. The parent takes the same center, so it
    // sits directly above or below its only child.
    Double centerX = centerXOfNode.get(child);
    Range1D rangeChildren = rangeXOfNode.get(child);

    // store the center already here, as it is needed for the calculateSubTreeRangeForInnerNode algorithm
    centerXOfNode.put(node, centerX);

    calculateSubTreeRangeForInnerNode(node, rangeChildren, centerX);
  }

  /**
   * Calculates the range of the subtree rooted in {@code node} based on the range of all children uses for the
   * layout and the center X of the {@code node} (expects that they were already calculated).
   * @param node The node to be layouted.
   * @param rangeChildrenUsedInLayout The bounding range of the already layouted children
   *                   (be aware that this does not need to be the real bounding with respect to the real bounds).
   * @param centerXOfNode The determined center X of the node for which the layout is calculated.
   */
  private void calculateSubTreeRangeForInnerNode(Node node, Range1D rangeChildrenUsedInLayout, double centerXOfNode)
  {
    // Example: children range [10, 50], center 30 and width 60 give header [0, 60]. The subtree
    // range becomes [0, 60], and with spacing 20 the cursor moves to at least 80.
    double width = input.getWidth(node);
    // The range just including the header of the node (without childen)
    Range1D rangeInitialNodeUsedInLayout = Range1D.createFromCenterAndSize(centerXOfNode, width);

    Range1D rangeUsedInLayout = rangeChildrenUsedInLayout;
    // If the header fits inside the children range, the range stays as it is and the cursor is not
    // touched.
    if (!rangeUsedInLayout.contains(rangeInitialNodeUsedInLayout))
    {
      // The subtree must also have enough room for the node header.
      rangeUsedInLayout = rangeUsedInLayout.uniteWith(rangeInitialNodeUsedInLayout);

      // The node header sticks out of the subtree range on the right hand side
      // We need to ensure that that other stickouts are also far enough apart, and therefore leaves shall make space.
      nextXForLeaves = Math.max(nextXForLeaves, rangeUsedInLayout.getMax() + input.getSpacingX());
    }

    // Ancestors read this range, so it must be stored before any of them is processed.
    rangeXOfNode.put(node, rangeUsedInLayout);
  }

  /**
   * Calculates the layout parameters of an inner node which has more than one child.
   * @param node The node with the children to be layouted.
   * @param children All children of the node.
   */
  private void layoutInnerNodeWithSeveralChildren(Node node, List<Node> children)
  {
    // one x for all nodes!
    // gather all children x
    Range1D childrenRange = new Range1D();
    for(Node child : children)
    {
      // Relies on post order: every child already has a range.
      Range1D rangeOfChild = rangeXOfNode.get(child);
      childrenRange = childrenRange.uniteWith(rangeOfChild);
    }

    // Start centered over all children. The loop below can only move the center to the right.
    double centerXOfTarget = childrenRange.getCenter();
    Node previousChild = null;
    for (Node child : children)
    {
      // For the first child previousChild is null, so the bound is -Double.MAX_VALUE and has no
      // effect.
      centerXOfTarget = Math.max(centerXOfTarget, calculateLowerBoundForCenterXOfParent(node, previousChild, child));
      previousChild = child;
    }

    centerXOfNode.put(node, centerXOfTarget);
    calculateSubTreeRangeForInnerNode(node, childrenRange, centerXOfTarget);
  }

  /**
   * Calculates the lower boundary of the parent node with respect to the currently considered child.
   * To avoid crossings
   *
   * <pre>
   * <code>
   * O
   * +---------------+
   * |  +---+        |
   * |  |   |        |
   * |  |   |   +---+|
   * |  |   |   +---+|-
   *    |   |        |
   *     \  |  +-----+-
   * X do not overlap \ and edges must not cross between ports
   *                   \
   *                         C
   * </code>
   * </pre>
   *
   * @param parent The parent node of which the considered current child is a child of.
   * @param currentChild The current child of the parent node which is considered for the lower bound calculation.
   * @param previousChild The the previous child of the parent node for which the lower bound calculation.
   * @return Returns the lower boundary of the parent node with respect to the currently considered child.
   */
  private double calculateLowerBoundForCenterXOfParent(Node parent, Node previousChild, Node currentChild)
  {
    // -Double.MAX_VALUE, not Double.MIN_VALUE (which is positive), stands for no constraint.
    double result = -Double.MAX_VALUE;
    double centerXOfCurrentChild = getCenterX(currentChild);
    double maxYOfCurrentChild = getMaxY(currentChild);

    double yFromParentNode = getMinY(parent);
    // The parent must lie entirely at larger y than the child. Otherwise the line below has no
    // meaning, and this child adds no constraint.
    if (yFromParentNode <= maxYOfCurrentChild)
    {
      LOGGER.error("parent " + parent + " must be below currentChild " + currentChild);
      return result;
    }

    // Walk down the last children starting at the previous child while they are below the currentChild.
    Node descendant = previousChild;
    // Stops at the first descendant whose max y does not exceed the current child's, or after a
    // leaf. Each visited descendant has a max y strictly greater than the child's, so the line
    // calculation never divides by zero.
    while (descendant != null && getMaxY(descendant) > maxYOfCurrentChild)
    {
      // The corner to pass lies half the spacing to the right of the descendant's right edge, so
      // the edge keeps that clearance.
      double xFromPreviousSubtree = getMaxX(descendant) + input.getSpacingX() / 2;
      double yFromPreviousSubTree = getMaxY(descendant);

      // Once a descendant reaches the parent's top, the line cannot be formed. Stop with the bound
      // gathered so far.
      if (yFromParentNode <= yFromPreviousSubTree)
      {
        LOGGER.error("parent " + parent + " must be below previousDescendant " + descendant);
        break;
      }

      // The edge from the parent to the current child must pass to the right of the corner, so the
      // line from the child's bottom center through the corner is extended to the parent's top y.
      // Example: corner (110, 80), child point (100, 50), parent top y 100: slope 1/3, x = 116.67.
      double xOfLineFromParentToCurrentChildForY
        = calculateXOfYForLine(yFromParentNode, xFromPreviousSubtree, yFromPreviousSubTree,
                               centerXOfCurrentChild, maxYOfCurrentChild);
      result = Math.max(result, xOfLineFromParentToCurrentChildForY);

      // Continue with the last child. A leaf yields null, which ends the walk.
      descendant = ForestUtil.getLastChild(getForestModel(), descendant);
    }

    return result;
  }

  /**
   * Calculates for a given y {@code yToCalculate} the x of the x on the line between {@code p1} and {@code p2}.
   * The x is allowed to be out of the range given by the points {@code p1} and {@code p2}.
   * The line between the points must not be parallel to the x axis.
   * @param yToCalculate The y for which the x on the line is calculated.
   * @param p1X X of the first point on the line. 
   * @param p1Y Y of the first point on the line. 
   * @param p2X X of the second point on the line.
   * @param p2Y Y of the second point on the line.
   * @return Returns the x position on the line for a given y position.
   */
  private static double calculateXOfYForLine(double yToCalculate, double p1X, double p1Y, double p2X, double p2Y)
  {
    // linear mapping to calculate the point between the two points P1 and P2
    // we use X as function of Y. As a result, P1 and P2 must have different Y coordinates.
    double slope = (p2X - p1X) / (p2Y - p1Y);
    // Example: p1 (0, 0), p2 (10, 20), y 40: slope 0.5, x 20, which lies beyond p2 as allowed.
    double xToCalculate = p1X + slope * (yToCalculate - p1Y);
    return xToCalculate;
  }

  // getters for the results

  /**
   * Returns the sorted working copy of the forest model used for the layout.
   * @return The sorted working copy of the forest model.
   */
  public IForestModel<Node> getForestModel()
  {
    return sortedForestModel;
  }

  /**
   * Returns an iterable of all nodes in the layout.
   * @return An iterable of all nodes in the layout.
   */
  public Collection<Node> getNodes()
  {
    // Do NOT change the order of the layouted nodes.
    // The immutable list is returned.
    return Collections.unmodifiableList(layoutedNodes);
  }

  public Point2D getCenter(Node node)
  {
    return new Point2DImmutable(getCenterX(node), getCenterY(node));
  }

  public double getCenterX(Node node)
  {
    // Unboxing throws a NullPointerException for a node without a layout, for example before run
    // or for a node not in the model.
    return centerXOfNode.get(node);
  }

  public double getCenterY(Node node)
  {
    return input.getCenterY(node);
  }

  public double getMinX(Node node)
  {
    return getCenterX(node) - input.getWidth(node) / 2;
  }

  public double getMaxX(Node node)
  {
    return getCenterX(node) + input.getWidth(node) / 2;
  }

  public double getMinY(Node node)
  {
    return getCenterY(node) - input.getHeight(node) / 2;
  }

  public double getMaxY(Node node)
  {
    return getCenterY(node) + input.getHeight(node) / 2;
  }

  /** {@inheritDoc} */
  @Override
  public Collection<Node> getVertices()
  {
    return getNodes();
  }

  /** {@inheritDoc} */
  @Override
  public Rectangle2D getBounds(Node vertex)
  {
    // Uses the same width and height as getMinX and getMaxY, so the rectangle matches those
    // getters.
    Rectangle2D bounds
      = Rectangle2DImmutable.createFromCenterAndSize(getCenter(vertex),
                                                    new Dimension2DImmutable(input.getWidth(vertex),
                                                                             input.getHeight(vertex)));
    return bounds;
  }

  /**
   * Returns the minimum x coordinate accessed by the layout algorithm.
   * @return The minimum x coordinate accessed by the layout algorithm.
   */
  public double getMinX()
  {
    return input.getMinX();
  }

  /**
   * Returns the maximum x coordinate accessed by the layout algorithm.
   * @return The maximum x coordinate accessed by the layout algorithm.
   */
  public double getMaxX()
  {
    // The cursor sits one spacing past the rightmost reserved x. Example: last leaf [10, 50] with
    // spacing 20 leaves the cursor at 70, so the result is 50. With no nodes the result is minX
    // minus the spacing.
    return nextXForLeaves - input.getSpacingX();
  }

  /**
   * Interface of data required for the {@link ForestLayoutWithNodeGroups} class for one layout run.
   * @note If node groups are used than appreviated edges (only root and leaf of the subtree) should be used here.
   *       If the inner connections are shown and routed the routes must not be included here.
   */
  public interface IForestLayoutInput<Node>
  {
    /**
     * Returns the forest model that shall be layouted.
     * The edges do not need to be necessarily explicit polylines. They can be implicit.
     * @return The forest model that is shall be layouted.
     */
    IForestModel<Node> getForestModel();

    /**
     * Returns the y center of the given node.
     * @param node The node.
     * @return Returns the y center of the node.
     */
    double getCenterY(Node node);

    /**
     * Returns the width of the given node.
     * @param node The node.
     * @return Returns the width of the node.
     */
    double getWidth(Node node);

    /**
     * Returns the height of the given node.
     *
     * @param node The node.
     * @return Returns the height of the node.
     */
    double getHeight(Node node);

    /**
     * Returns the minimum x which can be accessed by this layout algorithm.
     * @return The minimum x which can be accessed by this layout algorithm.
     */
    double getMinX();

    /**
     * Returns the distance between the bounds of two nodes, i.e., two node must be at least the distance of this method
     * apart.
     * @return The distance to be used between two nodes.
     */
    double getSpacingX();
  }

  /**
   * Implementation of the input data required for the {@link ForestLayoutWithNodeGroups} class for one layout run.
   * @note If node groups are used than appreviated edges (only root and leaf of the subtree) should be used here.
   *       If routed subtrees must be considered the sizes of the routed subtree used in the layout must be provided
   *       and the considered size must be at least the real width. The header size and heights must be set in all
   *       cases.
   */
  public static class ForestLayoutInput<Node> implements IForestLayoutInput<Node>
  {
    /** The forest model that is shall be hierarchically layouted. */
    private IForestModel<Node> forestModel;

    /** The minimum x coordinate accessed by the layout algorithm. */
    private double minX;

    /** The number of pixels by which two nodes must be apart. */
    private double spacingX;

    /** Mapping of node to its center y. */
    private final Map<Node, Double> centerYOfNode = new HashMap<>();

    /** Mapping of node to its dimension. */
    private final Map<Node, Dimension2D> dimensionOfNode = new HashMap<>();

    /** {@inheritDoc} */
    @Override
    public IForestModel<Node> getForestModel()
    {
      return forestModel;
    }

    /**
     * Sets a new forest model to be layouted.
     * @param newForestModel The forest model which shall be layouted.
     */
    public void setForestModel(IForestModel<Node> newForestModel)
    {
      forestModel = newForestModel;
    }

    /** {@inheritDoc} */
    @Override
    public double getMinX()
    {
      return minX;
    }

    /**
     * Sets the minimum x coordinate accessed by the layout algorithm.
     * @param minX The minimum x coordinate accessed by the layout algorithm. 
     */
    public void setMinX(double minX)
    {
      this.minX = minX;
    }

    /** {@inheritDoc} */
    @Override
    public double getSpacingX()
    {
      return spacingX;
    }

    /**
     * Sets the number of pixels by which two nodes must be apart.
     * @param spacingX The  number of pixels by which two nodes must be apart.  
     */
    public void setSpacingX(double spacingX)
    {
      this.spacingX = spacingX;
    }

    /** {@inheritDoc} */
    @Override
    public double getCenterY(Node node)
    {
      // Throws a NullPointerException when no center y was set for the node.
      return centerYOfNode.get(node);
    }

    /**
     * Sets the center y of a given {@code node}.
     * @param node The node for which the center y will be set.
     * @param centerY The center y coordinate to be set.
     */
    public void setCenterY(Node node, double centerY)
    {
      centerYOfNode.put(node, centerY);
    }

    /**
     * Clears all previously set center_Y_ coordinates for all nodes.
     */
    public void resetCenterY()
    {
      centerYOfNode.clear();
    }

    /** {@inheritDoc} */
    @Override
    public double getWidth(Node node)
    {
      // Throws a NullPointerException when setNodeSize was not called for the node.
      return dimensionOfNode.get(node).getWidth();
    }

    /** {@inheritDoc} */
    @Override
    public double getHeight(Node node)
    {
      return dimensionOfNode.get(node).getHeight();
    }

    /**
     * Sets the dimension the given node.
     * @param node The node for which the dimension will be set.
     * @param width The width to be set.
     * @param height The height to be set.
     */
    public void setNodeSize(Node node, double width, double height)
    {
      Dimension2DImmutable dimension = new Dimension2DImmutable(width, height);
      dimensionOfNode.put(node, dimension);
    }

    /**
     * Clears all previously set dimensions for all nodes.
     */
    public void clearNodeSizes()
    {
      dimensionOfNode.clear();
    }
  }

  /**
   * A simple implementation of an {@link IForestLayoutInput} assuming the same node size for all nodes.
   * The center y is set per node.
   * The height shall be set to the maximum height.
   * @param <Node> The node type.
   */
  public static class SimpleForestLayoutInput<Node> implements IForestLayoutInput<Node>
  {
    /** The forest model that is shall be hierarchically layouted. */
    private IForestModel<Node> forestModel;

    /** The minimum x coordinate accessed by the layout algorithm. */
    private double minX;

    /** The number of pixels by which two nodes must be apart. */
    private double spacingX;

    /** Mapping of node to its center y. */
    private final Map<Node, Double> centerYOfNode = new HashMap<>();

    /** The width of all nodes. */
    private double nodeWidth;

    /** The height of all nodes. */
    private double nodeHeight;

    /** {@inheritDoc} */
    @Override
    public IForestModel<Node> getForestModel()
    {
      return forestModel;
    }

    /**
     * Sets a new forest model to be layouted.
     * @param newForestModel The forest model which shall be layouted.
     */
    public void setForestModel(IForestModel<Node> newForestModel)
    {
      forestModel = newForestModel;
    }

    /** {@inheritDoc} */
    @Override
    public double getMinX()
    {
      return minX;
    }

    /**
     * Sets the minimum x coordinate accessed by the layout algorithm.
     * @param minX The minimum x coordinate accessed by the layout algorithm. 
     */
    public void setMinX(double minX)
    {
      this.minX = minX;
    }

    /** {@inheritDoc} */
    @Override
    public double getSpacingX()
    {
      return spacingX;
    }

    /**
     * Sets the number of pixels by which two nodes must be apart.
     * @param spacingX The  number of pixels by which two nodes must be apart.  
     */
    public void setSpacingX(double spacingX)
    {
      this.spacingX = spacingX;
    }

    /** {@inheritDoc} */
    @Override
    public double getCenterY(Node node)
    {
      return centerYOfNode.get(node);
    }

    /**
     * Sets the center y of a given {@code node}.
     * @param node The node for which the center y will be set.
     * @param centerY The center y coordinate to be set.
     */
    public void setCenterY(Node node, double centerY)
    {
      centerYOfNode.put(node, centerY);
    }

    /**
     * Clears all previously set center_Y_ coordinates for all nodes.
     */
    public void resetCenterY()
    {
      centerYOfNode.clear();
    }

    /** {@inheritDoc} */
    @Override
    public double getWidth(Node node)
    {
      return nodeWidth;
    }

    /** {@inheritDoc} */
    @Override
    public double getHeight(Node node)
    {
      // One height serves every node, so the layout's parent-below-child checks use this value on
      // both sides.
      return nodeHeight;
    }

    /**
     * Sets the dimension of all nodes.
     * @param width The width to be set.
     * @param height The height to be set.
     */
    public void setNodeSize(double width, double height)
    {
      nodeWidth = width;
      nodeHeight = height;
    }
  }
}
