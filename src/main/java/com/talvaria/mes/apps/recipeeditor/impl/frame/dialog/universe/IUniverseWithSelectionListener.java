/*
 * Adds a third callback to the select and deselect callbacks; it takes the ObjectDescriptor of the
 * refreshed selected object.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

/**
 * Listener of a universe whose objects are selected by a checkbox column. It also learns when a
 * selected object has been refreshed from the database.
 */
public interface IUniverseWithSelectionListener extends IUniverseListener
{
   void selectedObjectRefreshed(ObjectDescriptor object);
}
