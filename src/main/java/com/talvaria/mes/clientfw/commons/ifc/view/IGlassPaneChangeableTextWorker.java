package com.talvaria.mes.clientfw.commons.ifc.view;

import java.beans.PropertyChangeListener;

/**
 * This is an extension of the <code>IGlassPaneTextWorker</code> interface offering the possibility to signal
 * changes of the provided text to the responsible glass pane.
 */
public interface IGlassPaneChangeableTextWorker extends IGlassPaneTextWorker
{
   /**
    * Bean constrained property, See <code>java.beans.PropertyChangeSupport</code> for more details how to use
    * property change events.
    */
   public static final String PROPERTY_GLASSPANE_TEXT = "GlassPaneText";
   
   /**
    * Add a property change listener for the {@value #PROPERTY_GLASSPANE_TEXT} constrained property. See <code>java.beans.PropertyChangeSupport</code>
    * for more details how to use property change events.
    * 
    * @param listener A property change listener callback entry
    */
   public void addPropertyChangeListener(PropertyChangeListener listener);

   /**
    * Removes a formerly added property change listener for the {@value #PROPERTY_GLASSPANE_TEXT} constrained property. See <code>java.beans.PropertyChangeSupport</code>
    * for more details how to use property change events.
    * 
    * @param listener A property change listener callback entry
    */
   public void removePropertyChangeListener(PropertyChangeListener listener);
}
