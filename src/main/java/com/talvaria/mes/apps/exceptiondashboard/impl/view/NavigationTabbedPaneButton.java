package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.swing.JideButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

/**
 * This class extends JideButton to make it more easily configurable. Some definitions coming from the configuration file are being
 * set here as well.
 */
public class NavigationTabbedPaneButton extends JideButton implements UIResource
{
   /** Generated serial version UID. */
   private static final long serialVersionUID = 1L;

   /** The default font to use for text displayed on the label. */
   private static final Font DEFAULT_FONT = ExceptionReviewUIConfig.getConfiguredFont("FilterTabButton", "Tahoma", Font.BOLD, 12);

   /** Default text color for text displayed. */
   private static final Color DEFAULT_TEXT_COLOR = Color.WHITE;

   /**
    * Constructor.
    *
    * @param action the action of the button
    */
   public NavigationTabbedPaneButton(final Action action)
   {
      // The Action supplies text and click behavior; font and color below override the defaults.
      super(action);
      setHorizontalAlignment(SwingConstants.LEFT);
      setFont(DEFAULT_FONT);
      setForeground(DEFAULT_TEXT_COLOR);
   }

   @Override
   public void updateUI()
   {
      // Overriding updateUI keeps this UI when the look and feel is reinstalled, instead of it
      // reverting to the default button UI.
      setUI(NavigationTabbedPaneButtonUI.createUI(this));
   }
}
