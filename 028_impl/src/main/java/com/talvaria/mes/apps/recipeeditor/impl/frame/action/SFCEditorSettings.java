package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Adds an attribute lookup to MESEditorSettings. All other behavior comes from MESEditorSettings.
 */
public class SFCEditorSettings extends MESEditorSettings
{
  /** @return the first node of the list whose attribute has the given value, or null */
  public static Node getNodeByAttribute(final NodeList nodes, final String attributeName, final String value)
  {
    for (int i = 0; i < nodes.getLength(); i++)
    {
      final Node node = nodes.item(i);
      if ((value != null) && value.equals(getAttributeValue(node, attributeName)))
      {
        return node;
      }
    }
    return null;
  }
}
