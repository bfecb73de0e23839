/*
 * Callback interface that is told, by ObjectDescriptor, when a universe object is selected or
 * deselected.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import java.util.EventListener;

/**
 * Listener for objects selected or deselected in a universe.
 */
public interface IUniverseListener extends EventListener
{
   void objectSelected(ObjectDescriptor object);

   void objectDeselected(ObjectDescriptor object);
}
