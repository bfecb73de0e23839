package com.talvaria.mes.clientfw.pmc.ifc.layout;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IPMCApplicationFrameGUIActivity;

import java.util.List;

/**
 * Utility class to access the fixed root layout manager.
 * 
 */
public final class FixedRootLayoutManagerUtil {

  private FixedRootLayoutManagerUtil() {
    // nothing to do
  }

  /**
   * Returns the target component for the given layout, component class and component name.
   * 
   * @param form - the form holding the layout
   * @param componentType - component class
   * @param componentName - component name
   * @return target component
   */
  public static CComponent getTargetComponent(Form form, Class componentType, String componentName) {
    // Throws only when the form holds no application frame activity; when an activity is found,
    // its lookup result is returned as is.
    IPMCApplicationFrameGUIActivity activity = getPMCAppFrameActivity(form);
    if (activity != null) {
      return activity.getActivityControl(componentType, componentName);
    }
    throw new RuntimeException("Target component '" + componentName + "' not found in layout '" + form.getName() + "'.");
  }

  /**
   * Returns the fixed root layout manager class name.
   * 
   * @return class name
   */
  public static String getFixedRootLayoutManagerClassName() {
    // The class is named by a string, so this package needs no compile-time link to it, and a
    // rename of that class must be repeated here.
    return "com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager";
  }

  /**
   * Returns the {@link IPMCApplicationFrameGUIActivity}.
   * 
   * @param form - form used for lookup
   * @return activity or null if not found
   */
  public static IPMCApplicationFrameGUIActivity getPMCAppFrameActivity(Form form) {
    IPMCApplicationFrameGUIActivity activity = null;
    // The first matching control wins, and null is returned when the form has none.
    for (CComponent component : (List<CComponent>) (List) form.getAllControls()) {
      if (component instanceof IPMCApplicationFrameGUIActivity) {
        activity = (IPMCApplicationFrameGUIActivity) component;
        break;
      }
    }
    return activity;
  }
}
