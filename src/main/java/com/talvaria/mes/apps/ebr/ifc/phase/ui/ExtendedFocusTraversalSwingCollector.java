/*
 * Builds the keyboard tab order for a Swing container. It walks the component tree, keeps the leaf
 * components that can take focus, and sorts them by the tab index from PhaseSwingTabOrderSupport.
 * A component whose index is null or negative is dropped together with its whole subtree.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.CContainer;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IExtendedFocusTraversalCollector;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;

/**
 * calculates tabsequenced Controls for swing
 */
public enum ExtendedFocusTraversalSwingCollector implements IExtendedFocusTraversalCollector {

  /**
   * instance
   */
  INSTANCE;

  /**
   * @see com.talvaria.mes.clientfw.pec.ifc.focusutil.IExtendedFocusTraversalCollector#getTabOrderedControls(com.datasweep.compatibility.ui.CContainer)
   */
  public List<Component> getTabOrderedControls(CContainer container) {
    List<Component> tabOrderComponents = new ArrayList<Component>();
    getComponentsOfTabOrder(container.getJComponent(), tabOrderComponents);
    // Sorting is by ascending tab index; Collections.sort is stable, so components with equal
    // indexes keep their tree order.
    Collections.sort(tabOrderComponents, new SwingTabSequenceComparator());

    return tabOrderComponents;
  }

  private static void getComponentsOfTabOrder(JComponent container, List<Component> tabOrderComponents) {
    // Only children with a non-negative tab index are visited. Containers with children are
    // descended into and never added themselves; leaves are added only if they are also focusable
    // and enabled.
    for (JComponent aComp : filterNonTabstopComponents(container.getComponents())) {
      if (aComp.getComponents().length == 0) {
        // The filter has already excluded null indexes, so intValue cannot be called on null here.
        if (aComp.isFocusable() && aComp.isEnabled()
            && PhaseSwingTabOrderSupport.getTabIndex(aComp).intValue() >= 0) {
          tabOrderComponents.add(aComp);
        }
      } else {
        getComponentsOfTabOrder(aComp, tabOrderComponents);
      }
    }
  }

  private static List<JComponent> filterNonTabstopComponents(Component[] components) {
    List<JComponent> filteredComponents = new ArrayList<JComponent>();

    for (Component component : components) {
      if (component instanceof JComponent) {
        Integer tabIndex = PhaseSwingTabOrderSupport.getTabIndex((JComponent) component);
        // Non-JComponent children and those with a null or negative index are skipped, e.g.
        // indexes 2, null and -1 leave only the first.
        if (tabIndex != null && tabIndex.intValue() > -1) {
          filteredComponents.add((JComponent) component);
        }
      }
    }
    return filteredComponents;
  }

  /**
   * Special comparator for tabsequencing the swing components
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  private static class SwingTabSequenceComparator<T> implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
      if ((o1 instanceof JComponent) && (o2 instanceof JComponent)) {
        if (PhaseSwingTabOrderSupport.getTabIndex((JComponent) o1) != null
            && PhaseSwingTabOrderSupport.getTabIndex((JComponent) o2) != null) {

          // Subtraction gives the order, e.g. indexes 3 and 1 give 2, so 1 comes first. Collected
          // indexes are never negative, so the difference of two of them cannot overflow.
          return PhaseSwingTabOrderSupport.getTabIndex((JComponent) o1).intValue()
              - PhaseSwingTabOrderSupport.getTabIndex((JComponent) o2).intValue();
        } else {
          // Both exceptions are unreachable for lists built by getTabOrderedControls, which hold
          // only JComponents with a non-null index.
          throw new IllegalStateException();
        }
      } else {
        throw new ClassCastException();
      }
    }
  }
}
