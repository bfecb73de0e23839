package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.pane.FloorTabbedPane;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * This tabbed pane is used to display the tabs for the various PRC client vews in a visible manner in the Main title banner of the
 * PRC Client.
 */
public class NavigationTabbedPane extends FloorTabbedPane
{
   /* Auto-generated serial version UID */
   private static final long serialVersionUID = -2833113270782792664L;

   protected AbstractButton createButton(final Action action)
   {
      // Every tab button gets this class, so tabs use its bold font, white text and gradient UI.
      return new NavigationTabbedPaneButton(action);
   }
}
