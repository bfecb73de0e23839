/*
 * Explorer object type backed by a configured UniverseObject. It adds an identifier, the class
 * name of its objects and whether a retired-state combobox is offered.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;

/**
 * One object type of a universe, as configured by a {@link UniverseObject}.
 */
public interface IUniverseObjectType extends IExplorerObjectType
{
   String getIdentifier();

   UniverseObject getUniverseObject();

   /** @return the name of the class of the objects of this type */
   String getImplementationClassName();

   /** @return true if a combobox to show or hide objects in retired states is offered */
   boolean showComboboxForRetiredStates();
}
