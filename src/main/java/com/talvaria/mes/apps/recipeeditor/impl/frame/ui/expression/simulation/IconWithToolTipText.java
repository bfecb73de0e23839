package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import javax.swing.Icon;

//- class ----------------------------------------------------------------------------------------

/**
 * An icon with an attached tooltip.
 * 
 */
public class IconWithToolTipText
{
   //-==============================================================================================
  
   /**
    * The icon for this value object.
    */
   private final Icon icon;
   
   /**
    * The tooltip text.
    */
   private final String toolTipText;
   
   
   //- constructor ----------------------------------------------------------------------------------

   /**
    * Constructor 
    * 
    * @param theIcon The icon for this value.
    * @param theToolTipText The tooltip text.
    */
   public IconWithToolTipText(final Icon theIcon, final String theToolTipText)
   {
      // Immutable pair of icon and tooltip. Neither argument is checked for null, and the table
      // model only creates one when an icon exists.
      super();
      
      // Both fields are final and set only here. The getters always return the values passed to
      // the constructor.
      icon = theIcon;
      toolTipText = theToolTipText;
   }
   
   //- getIcon() ---------------------------------------------------------------------------------

   /**
    * Getter for icon.
    *
    * @return the icon
    */
   public Icon getIcon()
   {
      return icon;
   }

   //- getToolTipText() --------------------------------------------------------------------------

   /**
    * Getter for toolTipText.
    *
    * @return the toolTipText
    */
   public String getToolTipText()
   {
      return toolTipText;
   }
   
   //-==============================================================================================
}
//-==================================================================================================
//- EOF -------------------------------------------------------------------------------------------
