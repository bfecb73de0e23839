package com.talvaria.mes.clientfw.prc.ifc.xmlui;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlEditorSettings extends MESEditorSettings
{
  private static final String ATTRIBUTENAME_ACTION = "action";

  private static final String ATTRIBUTENAME_ISMAINPERSPECTIVE = "isMainPerspective";

  private static final String ATTRIBUTENAME_LAYOUTFILENAME = "layoutfile";

  /**
   * @param startNode Node from which to start
   * @param nodeName Name of the node to search for
   * @param recursive scan recursive?
   * @return List of the found nodes
   */
  public List<Node> getAllChildNodesByName(final Node startNode, final String nodeName, final boolean recursive)
  {
    // Never returns null; a null or childless start node gives an empty list. Only descendants are
    // checked, never the start node itself.
    List<Node> result = new ArrayList<Node>();
    if (startNode != null && startNode.hasChildNodes())
    {
      for (int i = 0; i < startNode.getChildNodes().getLength(); i++)
      {
        Node o = startNode.getChildNodes().item(i);
        // Compares the exact node name, which includes any namespace prefix; a null nodeName
        // matches nothing.
        if (o.getNodeName().equals(nodeName)) result.add(o);
        // Matches are collected depth-first, so a match comes before any matches nested inside it,
        // in document order.
        if (recursive) result.addAll(getAllChildNodesByName(o, nodeName, recursive));
      }
    }
    return result;
  }

  /**
   * Searches for the first node (depth-first, starting with the start node itself) with the given node name.
   * @param startNode Node from which to start
   * @param nodeName Name of the node to search for
   * @return Wanted node
   */
  public Node findNodeForName(final Node startNode, final String nodeName)
  {
    if (startNode == null || nodeName == null) return null;
    if (startNode.getNodeName().equals(nodeName)) return startNode;
    if (!startNode.hasChildNodes()) return null;
    // Depth-first: a match in an earlier child subtree wins over later siblings.
    for (int i = 0; i < startNode.getChildNodes().getLength(); i++)
    {
      Node result = findNodeForName(startNode.getChildNodes().item(i), nodeName);
      if (result != null) return result;
    }
    return null;
  }

  /**
   * Retrieves a specific node from a list by a given key attribute value.
   * @param nodeList List to search
   * @param key Key attribute value
   * @return Wanted node
   */
  public Node getNodeByKeyValueAttribute(final NodeList nodeList, final String key)
  {
    // Searches only the nodes of the given list, not their children.
    if (key == null || nodeList == null) return null;

    for (int i = 0; i < nodeList.getLength(); i++)
    {
      Node node = nodeList.item(i);
      String keyValueAttribute = getAttributeValue(node, "key");
      // When several nodes share the key, the first one in the list wins.
      if (keyValueAttribute != null && keyValueAttribute.equals(key)) return node;
    }
    return null;
  }

  /**
   * Retrieves the action attribute of the given node.
   * @param node Node to retrieve the action from
   * @return action attribute value
   */
  public String getActionAttributeValue(final Node node)
  {
    return getAttributeValue(node, ATTRIBUTENAME_ACTION);
  }

  /**
   * Retrieves the isMainPerspective attribute of the given node.
   * @param node Node to retrieve the isMainPerspective attribute from
   * @return isMainPerspective attribute value
   */
  public boolean getIsMainPerspectiveAttributeValue(final Node node)
  {
    // A missing attribute, or any value other than "true" ignoring case, gives false.
    return Boolean.parseBoolean(getAttributeValue(node, ATTRIBUTENAME_ISMAINPERSPECTIVE));
  }

  /**
   * Retrieves the layoutfile attribute of the given node.
   * @param node Node to retrieve the layoutfile attribute from
   * @return layoutfile attribute value
   */
  public String getLayoutFileNameAttributeValue(final Node node)
  {
    return getAttributeValue(node, ATTRIBUTENAME_LAYOUTFILENAME);
  }

}
