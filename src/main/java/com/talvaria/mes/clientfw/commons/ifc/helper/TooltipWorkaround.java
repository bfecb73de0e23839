/*
 * Clears tooltips whose text starts with "null" on every Swing component under a form.
 * watchAllTooltips walks the component tree once. It attaches one shared listener to each
 * JComponent's "ToolTipText" property and checks the current text, so later changes are checked
 * too. Components added after the walk are not covered.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.ui.Form;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TooltipWorkaround
{
  private static final Log LOGGER = LogFactory.getLog(TooltipWorkaround.class);
  /**
   * One stateless listener instance serves all components.
   */
  private static final ToolTipListener TOOLTIP_LISTENER = new ToolTipListener();


  public static void watchAllTooltips(final Form mainForm)
  {
    if (mainForm != null)
    {
      addToolTipListenerToJComponent(mainForm.getJComponent());
    }
  }


  private static void addToolTipListenerToJComponent(final Component component)
  {
    if (component instanceof JComponent)
    {
      JComponent jcomp = (JComponent) component;
      // JComponent.setToolTipText stores the text under the "ToolTipText" client property, which
      // fires this property change.
      jcomp.addPropertyChangeListener("ToolTipText", TOOLTIP_LISTENER);
      resetInvalidToolTip(jcomp, jcomp.getToolTipText());
    }

    if (component instanceof Container)
    {
      for (Component subComponent : ((Container) component).getComponents())
      {
        addToolTipListenerToJComponent(subComponent);
      }
    }
  }


  private static void resetInvalidToolTip(final JComponent jComp, final String newTooltip)
  {
    if (newTooltip == null)
    {
      LOGGER.trace("Accepted empty tool-tip of component '" + jComp.getName() + "'.");
    }
    else if (newTooltip.startsWith("null"))
    {
      // Text such as "null" or "null units" is cleared. Clearing fires the listener again with
      // null, which is accepted, so it does not loop.
      LOGGER.debug("Reset invalid tool-tip of component '" + jComp.getName() + "'.");
      jComp.setToolTipText(null);
    }
    else
    {
      LOGGER.trace("Accepted tool-tip '" + newTooltip + "' of component '" + jComp.getName() + "'.");
    }
  }


  private static class ToolTipListener implements PropertyChangeListener
  {

    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
      String newTooltip = (String) evt.getNewValue();
      TooltipWorkaround.resetInvalidToolTip((JComponent) evt.getSource(), newTooltip);
    }
  }
}
