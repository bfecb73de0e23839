package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.jidesoft.grid.IconCellRenderer;

//- class ----------------------------------------------------------------------------------------

/**
 * A table cell renderer to show an tooltip for an information icon.
 * 
 */
public class IconWithToolTipCellRenderer extends IconCellRenderer
{
   //-==============================================================================================
  
   /**
    * The version of the class. Changing the serial version would incompatible with a serialized form
    * of this class, because the serialized data for this class would no longer be exactly as the
    * data the class tries to deserialize. Declaring a class member serialVersionUID of type long and 
    * an access modifier will reduce the risk of a deserialization failure.
    */
   private static final long serialVersionUID = 1L;
   
   //- setValue --------------------------------------------------------------------------------------

   /**
    * Set the icon value and its tool tip.
    * 
    * @param value The icon value
    * @see com.jidesoft.grid.IconCellRenderer#setValue(java.lang.Object)
    */
   @Override
   public void setValue(final Object value)
   {
      // Any other value, including null, clears both icon and tooltip. This stops a reused
      // renderer from carrying the previous cell's icon or tooltip into an empty cell.
      if (value instanceof IconWithToolTipText)
      {
         final IconWithToolTipText lValue = (IconWithToolTipText) value;
         setIcon(lValue.getIcon());
         setToolTipText(lValue.getToolTipText());
      }
      else
      {
         setIcon(null);
         setToolTipText(""); //$NON-NLS-1$
      }
   }
   
   //-==============================================================================================
}
//-==================================================================================================
//- EOF -------------------------------------------------------------------------------------------
