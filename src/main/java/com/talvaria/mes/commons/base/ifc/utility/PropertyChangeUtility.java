/*
 * Adds, removes or moves a property change listener on an object of unknown type. It picks the
 * first matching kind of listener support in a fixed order: the MES base interface, then the
 * client base class, then a plain PropertyChangeSupport. Immutable objects are only logged at
 * debug level. Any other non-null object gets a reflective call to its add or remove method. A
 * null object is ignored silently. A separate method clears every listener from a
 * PropertyChangeSupport.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.AbstractClient;
import com.talvaria.mes.commons.base.ifc.IImmutableObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertyChangeUtility {

  private static final Log LOGGER = LogFactory.getLog(PropertyChangeUtility.class);

  private PropertyChangeUtility() {
    super();
  }

  public static void addPropertyChangeListener(final Object beanToWatch, final PropertyChangeListener propChangeListener) {
    // The order of the instanceof checks matters when an object fits more than one type, because
    // only the first matching branch is used.
    if (beanToWatch instanceof IMESBasePropertyChangeSupport) {
      ((IMESBasePropertyChangeSupport) beanToWatch).addPropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof AbstractClient) {
      ((AbstractClient) beanToWatch).addPropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof PropertyChangeSupport) {
      ((PropertyChangeSupport) beanToWatch).addPropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof IImmutableObject) {
      LOGGER.debug("property change listener makes no sense for immutable object");
    } else if (beanToWatch != null) {
      // Only adding logs this warning; the reflective remove path below is silent.
      LOGGER.warn("Attention! Object " + beanToWatch + " of class " + beanToWatch.getClass().getSimpleName() +
          " implements no property-change-supporting interface. Trying reflection ...");
      addOrRemovePropertyChangeListener(true, beanToWatch, propChangeListener);
    }
  }

  public static void removePropertyChangeListener(final Object beanToWatch, final PropertyChangeListener propChangeListener) {
    if (beanToWatch instanceof IMESBasePropertyChangeSupport) {
      ((IMESBasePropertyChangeSupport) beanToWatch).removePropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof AbstractClient) {
      ((AbstractClient) beanToWatch).removePropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof PropertyChangeSupport) {
      ((PropertyChangeSupport) beanToWatch).removePropertyChangeListener(propChangeListener);
    } else if (beanToWatch instanceof IImmutableObject) {
      LOGGER.debug("property change listener makes no sense for immutable object");
    } else if (beanToWatch != null) {
      // trying reflection ...
      addOrRemovePropertyChangeListener(false, beanToWatch, propChangeListener);
    }
  }

  private static void addOrRemovePropertyChangeListener(final boolean add, final Object beanToWatch,
      final PropertyChangeListener propChangeListener) {

    final Class<?>[] paramTypes = new Class<?>[] { PropertyChangeListener.class };
    final Object[] params = new Object[] { propChangeListener };
    // The method name is built from the flag, giving addPropertyChangeListener or
    // removePropertyChangeListener with a single PropertyChangeListener parameter.
    ReflectionUtility.callMethod(beanToWatch, (add ? "add" : "remove") + "PropertyChangeListener", paramTypes, params, false);
  }

  /**
   * Either object may be null, and then that half of the move does nothing, so this also works for
   * first attachment or final detachment.
   */
  public static void movePropertyChangeListener(final Object lastObject, final Object nextObject,
      final PropertyChangeListener propChangeListener) {
    removePropertyChangeListener(lastObject, propChangeListener);
    addPropertyChangeListener(nextObject, propChangeListener);
  }

  public static void removeAllListeners(final PropertyChangeSupport propertyChangeSupport) {
    // getPropertyChangeListeners returns a new array, so removing listeners inside the loop does
    // not disturb the loop.
    for (final PropertyChangeListener l : propertyChangeSupport.getPropertyChangeListeners()) {
      // Listeners registered for a single property come back wrapped in a
      // PropertyChangeListenerProxy, so they are removed under their property name with the
      // unwrapped listener.
      if (l instanceof PropertyChangeListenerProxy) {
        final PropertyChangeListenerProxy proxy = (PropertyChangeListenerProxy) l;
        propertyChangeSupport.removePropertyChangeListener(proxy.getPropertyName(), proxy.getListener());
      } else {
        propertyChangeSupport.removePropertyChangeListener(l);
      }
    }

  }

}
