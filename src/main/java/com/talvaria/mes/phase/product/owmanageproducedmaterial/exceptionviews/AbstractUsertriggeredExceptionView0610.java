/*
 * Common base for the user-triggered exception views of the produced-material phase. Each view is
 * tied to a non-null hosting view, and it reaches the phase model through that view. The exception
 * panel can be created only once: creating it a second time throws, and reading it before it is
 * created throws too. The class also holds an enabled flag, true by default, and an identification
 * context that callers set and read.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.IOWManProdMatModel0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;

import javax.swing.JComponent;
import javax.swing.JPanel;

abstract class AbstractUsertriggeredExceptionView0610
{
  protected static final String NAME_POSTFIX_INSTRUCTION_TEXT1 = "InstructionText1";
  protected final OWManProdMatExceptionView0610 hostingView;
  private JPanel usertriggeredExceptionPanel;
  private OWManProdMatIdentificationContext0610 identificationContext;
  private boolean enabled = true;
  
  protected AbstractUsertriggeredExceptionView0610(OWManProdMatExceptionView0610 pExceptionView)
  {
    // A null host would only fail later, in getModel or when an event is fired, so it is rejected
    // here.
    if (pExceptionView == null) {
      throw new IllegalArgumentException("View must not be null");
    }
    hostingView = pExceptionView;
  }
  
  protected IOWManProdMatModel0610 getModel()
  {
    return hostingView.getModel();
  }
  
  protected JPanel createUsertriggeredExceptionPanel()
  {
    // The panel uses a two-column layout with the first column wider, and it gets the exception
    // panel UI.
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    panel.setUI(new PhaseExceptionPanelUI(panel));
    setUsertriggeredExceptionPanel(panel);
    return panel;
  }
  
  private void setUsertriggeredExceptionPanel(JPanel usertriggeredExceptionPanel)
  {
    // The panel is write-once, so a subclass must call createUsertriggeredExceptionPanel exactly
    // once.
    if (this.usertriggeredExceptionPanel != null) {
      throw new IllegalStateException("userTriggeredExceptionPanel is immuatable");
    }
    this.usertriggeredExceptionPanel = usertriggeredExceptionPanel;
  }
  
  public JPanel getUsertriggeredExceptionPanel()
  {
    // Callers must wait until the subclass factory has built the panel.
    if (usertriggeredExceptionPanel == null) {
      throw new IllegalStateException("userTriggeredExceptionPanel not created yet.");
    }
    return usertriggeredExceptionPanel;
  }
  
  /**
   * Subclasses return the component that gets focus when the view is shown.
   */
  abstract JComponent getDefaultFocusComponentView();
  
  protected boolean isEnabled()
  {
    return enabled;
  }
  
  protected void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public OWManProdMatIdentificationContext0610 getIdentificationContext()
  {
    return identificationContext;
  }
  
  /**
   * No check is made, so null is accepted; until this is called, getIdentificationContext returns
   * null.
   */
  public void setIdentificationContext(OWManProdMatIdentificationContext0610 pIdentificationContext)
  {
    identificationContext = pIdentificationContext;
  }
}
