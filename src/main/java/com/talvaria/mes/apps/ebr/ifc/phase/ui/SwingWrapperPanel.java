/*
 * Fits any Swing component into the framework's Panel by placing it alone in the panel's
 * BorderLayout JPanel and forwarding mouse listeners, visibility, enabled state, focus policy and
 * some property-change listeners to it. The constructor sets up focus once: an inactive panel
 * becomes disabled and unfocusable, while an active one gets a traversal policy built around a
 * confirm button found by name, unless the component already has a policy. Focus requests try that
 * policy's default component first, then the confirm button, then the base Panel.
 * changeDisabledColors walks the child tree so that disabled text fields and labels keep their
 * normal look.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Panel wrapping a Swing component.
 */
public class SwingWrapperPanel extends Panel {
  
  private JComponent swingComponent;

  /**
   * Creates a new SwingWrapperPanel wrapping a Swing component.
   * @param component the Swing component to be wrapped.
   * @param active true to create panel in detail (action active) mode.
   */
  public SwingWrapperPanel(final JComponent component, boolean active) {
    // Must be set before initFocusTraversalPolicy runs, because that method reads this field and
    // searches it for the confirm button.
    swingComponent = component;
    setBorderStyle(0);
    JPanel panel = (JPanel) getJComponent();
    panel.setOpaque(false);
    panel.setLayout(new BorderLayout());
    panel.add(swingComponent);
    initFocusTraversalPolicy(active);
    setName("SwingWrapperPanel");
    StyleSheetUtility.style(panel);

    // The panel copies the component's visibility at construction; after that, isVisible reads the
    // component directly rather than the panel.
    if (!(swingComponent.isVisible())) {
      setVisible(false);
    }
  }
  
  private void initFocusTraversalPolicy(boolean active) {
    getJComponent().setFocusTraversalPolicyProvider(false);
    getJComponent().setFocusCycleRoot(false);
    if (!active) {
      setEnabled(false);
      getJComponent().setFocusable(false);
      swingComponent.setFocusable(false);
      setFocusTraversalPolicy(null);
      getJComponent().setFocusTraversalPolicyProvider(false);
    } else if (swingComponent.getFocusTraversalPolicy() == null) {
      swingComponent.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(findConfirmButton()));
      swingComponent.setFocusTraversalPolicyProvider(true);
    }
    setFocusCycleRoot(false);
    swingComponent.setFocusCycleRoot(false);
  }
  
  @Override
  public void stop_() {
    super.stop_();
    ((JPanel) getJComponent()).removeAll();
  }
  
  public JComponent getSwingComponent() {
    return swingComponent;
  }
  
  @Override
  public void setPreferredSize(final Dimension preferredSize) {
    //Do not set preferred size here for phase panels.
  }
  
  public void addMouseListener(MouseListener l) {
    swingComponent.addMouseListener(l);
  }

  public void addMouseMotionListener(MouseMotionListener l) {
    swingComponent.addMouseMotionListener(l);
  }
  
  public void removeMouseListener(MouseListener l) {
    swingComponent.removeMouseListener(l);
  }

  public void removeMouseMotionListener(MouseMotionListener l) {
    swingComponent.removeMouseMotionListener(l);
  }

  /**
   * Recursively keeps the normal appearance of disabled components: text components will have their disabled text
   * color set to their foreground text color, labels get the phase label UI delegate.
   */
  public void changeDisabledColors() {
    changeDisabledColorsIntern(swingComponent);
  }
  
  /**
   * Descends only into JComponent children that are neither text components nor labels, so the
   * children of those two kinds are never visited; non-JComponent children are skipped together
   * with their subtrees.
   */
  private void changeDisabledColorsIntern(JComponent jComponent) {
    for (Component component : jComponent.getComponents()) {
      JComponent jChild;
      if (component instanceof JComponent) {
        jChild = (JComponent) component;
      } else {
        continue;
      }      
      if (jChild instanceof JTextComponent) {
        JTextComponent tc = (JTextComponent) jChild;
        // Keep the text color even if disabled.
        tc.setDisabledTextColor(tc.getForeground());
      } else if (jChild instanceof JLabel) {
        // Install the phase label UI delegate so that the disabled appearance stays the same.
        PhasePanel.installLabelUI((JLabel) jChild);
      } else {
        changeDisabledColorsIntern(jChild);
      }
    }
  }

  public boolean getEnabled_() {
    return swingComponent.isEnabled();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Routes PhaseExceptionPanel listeners to the wrapped component so they hear its property
    // changes; removePropertyChangeListener uses the same test so removal reaches the same target.
    if (listener instanceof PhaseExceptionPanel) {
      // register directly at the wrapped Swing component.
      swingComponent.addPropertyChangeListener(listener);
    } else {
      super.addPropertyChangeListener(listener);
    }
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (listener instanceof PhaseExceptionPanel) {
      // see 'addPropertyChangeListener'
      swingComponent.removePropertyChangeListener(listener);
    } else {
      super.removePropertyChangeListener(listener);
    }
  }

  public boolean isVisible() {
    return swingComponent.isVisible();
  }

  @Override
  synchronized protected boolean focus_() {
    // Returns whether the chosen focus request was accepted; requestFocusInWindow returns false
    // when the request is sure to fail, and that result is returned without trying the next
    // fallback.
    Component initialFocus = null;
    FocusTraversalPolicy ftp = swingComponent.getFocusTraversalPolicy();
    if (ftp != null) {
      initialFocus = ftp.getDefaultComponent(swingComponent);
    }

    if (initialFocus != null) {
      return initialFocus.requestFocusInWindow();
    }

    JButton confirmButton = findConfirmButton();
    if (confirmButton != null) {
      return confirmButton.requestFocusInWindow();
    }

    return super.focus_();
  }

  private JButton findConfirmButton() {
    return findConfirmButtonIntern(swingComponent);
  }
  
  /**
   * Depth-first search in child order; the first match wins. Buttons whose name does not match are
   * not searched further, so a button nested inside another button is never found.
   */
  private JButton findConfirmButtonIntern(JComponent jComponent) {
    for (Component component : jComponent.getComponents()) {
      if (!(component instanceof JComponent)) {
        continue;
      }
      if (component instanceof JButton) {
        // check the name as well.
        if (PhaseSwingHelper.getConfirmButtonName().equals(((JButton)component).getName())) {
          return (JButton)component;
        }
      } else {
        JButton confirmButton = findConfirmButtonIntern((JComponent) component);
        if (confirmButton != null) {
          return confirmButton;
        }
      }
    }
    return null;
  }
  
  public FocusTraversalPolicy getFocusTraversalPolicy() {
    return swingComponent.getFocusTraversalPolicy();
  }
}
