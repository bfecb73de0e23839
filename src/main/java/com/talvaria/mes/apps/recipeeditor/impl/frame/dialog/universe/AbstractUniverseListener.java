/*
 * Base listener whose selection and deselection callbacks do nothing, so subclasses override only
 * the events they need.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

public abstract class AbstractUniverseListener implements IUniverseListener
{
   @Override
   public void objectSelected(final ObjectDescriptor object)
   {}

   @Override
   public void objectDeselected(final ObjectDescriptor object)
   {}
}
