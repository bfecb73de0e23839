package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * internal class responsible to navigate within the phase panels.
 */
public class CCPhasePanelFocusTraversalPolicy extends PECFocusTraversalPolicy
    implements IPhasePanelFocusTraversalPolicy {

  /**
   * The name of the control that gets the default focus.
   */
  public static final String NAME_CONTROL_DEFAULT_FOCUS = "defaultFocus";

  /**
   * The default component.
   */
  private JComponent defaultComponent;

  /**
   * Instantiates a new phase panel focus traversal policy.
   * 
   * @param fTarget
   *          the focus traversal policy target
   * @param inDefaultComponent
   *          the default component, may be {@code null}
   */
  public CCPhasePanelFocusTraversalPolicy(IFocusTraversalPolicyTarget fTarget, JComponent inDefaultComponent) {
    super(fTarget);
    defaultComponent = inDefaultComponent;
  }

  /**
   * Gets the default component. The parent of the argument must be one of the
   * target components.
   * 
   * @param dContainer
   *          the &lt;Container&gt;, for which to return the default
   *          &lt;Component&gt;
   * 
   * @return the default component or {@code null}
   */
  @Override
  public Component getDefaultComponent(Container dContainer) {
    // An explicitly set component wins over the computed default, whatever container is passed.
    if (defaultComponent != null) {
      return defaultComponent;
    } else {
      return super.getDefaultComponent(dContainer);
    }
  }

  @Override
  public void initialize(final CControl cControl) {
    // Assumes the native component is a Container, otherwise ClassCastException. Marking it as
    // provider makes traversal inside this panel use this policy.
    final Container c = (Container) cControl.getNativeComponent();
    c.setFocusTraversalPolicy(this);
    c.setFocusTraversalPolicyProvider(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setFocusDefaultComponent(JComponent defaultJComponent) {
    if (defaultJComponent == null) {
      throw new IllegalArgumentException("Argument must be not null.");
    }
    defaultComponent = defaultJComponent;
  }



}
