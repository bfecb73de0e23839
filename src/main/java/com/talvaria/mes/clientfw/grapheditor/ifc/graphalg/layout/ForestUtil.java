package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.layout;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.ForestToExplorableGraphAdapter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.forest.IForestModel;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;

import java.util.List;

/**
 * Helper class for forest models.
 */
public class ForestUtil
{
  /**
   * Returns a list with all nodes in post order traversal of the given forest model.
   * This works only for a forest model (no graph) where no undirected edges are allowed in the underlying model!
   * @note The performance is O(V+E). For every node the successor nodes must be collected.
   * @param forestModel The forest model to be traversed.
   * @return Returns a list with all nodes in post order traversal of the given forest model.
   */
  public static <Node> List<Node> getNodesInTreeTraversalPostOrder(IForestModel<Node> forestModel)
  {
    ForestToExplorableGraphAdapter graph = new ForestToExplorableGraphAdapter<>(forestModel);
    DepthFirstSearch dfs = new DepthFirstSearch();
    // The search starts only from the roots, so nodes reachable from no root are not returned.
    dfs.run(graph, forestModel.getRoots());

    // In depth-first completion order a node finishes only after all its descendants, which is the
    // post order the layout depends on.
    return dfs.getVerticesSortedByCompletionTime(true);
  }

  /**
   * Returns the first child of the node in the given forest model.
   * @param forestModel The forest model.
   * @param parentNode The parent node
   * @return Returns the first child of the node in the given forest model or null if no child exists.
   */
  public static <Node> Node getFirstChild(IForestModel<Node> forestModel, Node parentNode)
  {
    List<Node> children = forestModel.getChildren(parentNode);
    if (children.isEmpty())
    {
      return null;
    }

    return children.get(0);
  }

  /**
   * Returns the last child of the node in the given forest model.
   * @param forestModel The forest model.
   * @param parentNode The parent node
   * @return Returns the last child of the node in the given forest model or null if no child exists.
   */
  public static <Node> Node getLastChild(IForestModel<Node> forestModel, Node parentNode)
  {
    List<Node> children = forestModel.getChildren(parentNode);
    if (children.isEmpty())
    {
      return null;
    }

    // Last in the model's list order. In the layout's sorted copy this is the child with the
    // smallest max y.
    return children.get(children.size() - 1);
  }

  /**
   * Hidden constructor as this class is a static utility class only providing static methods.
   */
  private ForestUtil()
  {
    /* only a static utility class */
  }

}
