package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * This class extends JideToggleButton to make it more easily configurable. Some definitions coming from the configuration file are
 * being set here as well.
 */
public class NavigationButton extends JideToggleButton
{
   /** Generated serial version UID. */
   private static final long serialVersionUID = 1L;

   /** The default font to use for text displayed on the label. */
   private static final Font DEFAULT_FONT = ExceptionReviewUIConfig.getConfiguredFont("FilterButton", "Tahoma", Font.PLAIN, 12);

   /** Default text color for text displayed. */
   private static final Color DEFAULT_TEXT_COLOR = Color.BLACK;

   /** Name of the filter button. */
   private String filterName;

   /**
    * Constructor.
    *
    * @param action filter action to perform
    * @param nameOfFilter name of the filter
    */
   public NavigationButton(final Action action, final String nameOfFilter)
   {
      // The Action supplies the click behavior; the text is set separately by the caller.
      super(action);
      // Kept separate from the button text, which may carry the modified marker.
      this.filterName = nameOfFilter;
      setHorizontalAlignment(SwingConstants.LEFT);
      setFont(DEFAULT_FONT);
      setForeground(DEFAULT_TEXT_COLOR);
      setButtonStyle(0);
      // Installs the shared NavigationButtonUI instance for this button.
      setUI(NavigationButtonUI.createUI(this));
   }

   public String getFilterName()
   {
      return filterName;
   }

   public void setFilterName(final String name)
   {
      this.filterName = name;
   }
}
