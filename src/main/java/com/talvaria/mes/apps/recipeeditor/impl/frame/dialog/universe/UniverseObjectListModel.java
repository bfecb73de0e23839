/*
 * Swing list model over universe objects that shows each object's table display name while keeping
 * the object itself for retrieval by index. Two parallel lists hold the objects and their names at
 * matching positions; addElement is the only mutator and keeps the two lists the same length.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;

import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;

public class UniverseObjectListModel extends AbstractListModel
{
  private static final long serialVersionUID = 8933508158406638627L;

  private List<UniverseObject> elements = new Vector<UniverseObject>();

  private List<String> elementNames = new Vector<String>();

  @Override
  public String getElementAt(int index)
  {
    return elementNames.get(index);
  }

  public UniverseObject getObjectAt(int index)
  {
    return elements.get(index);
  }

  @Override
  public int getSize()
  {
    return elements.size();
  }

  private String getDisplayName(UniverseObject universeObject)
  {
    // The name is resolved once, when the element is added, and not on every read.
    DBTableConfig dbTableConfig = new DBTableConfig(universeObject.getDBTable());
    return dbTableConfig.getDisplayName();
  }

  public void addElement(UniverseObject universeObject)
  {
    int index = elements.size();
    elements.add(universeObject);
    elementNames.add(getDisplayName(universeObject));
    // The new element's index is both bounds of the interval; for example, adding to a list of two
    // fires the interval 2 to 2.
    fireIntervalAdded(this, index, index);
  }
}
