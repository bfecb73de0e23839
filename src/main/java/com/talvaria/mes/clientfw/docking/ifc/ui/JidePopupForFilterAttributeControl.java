package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

/**
 * Replacement of very simple <code>JPopup</code> inside <code>FilterAttributeControl</code>, which
 * allows suppression of hiding the popup.
 */
public class JidePopupForFilterAttributeControl extends JidePopup {

   private static final long serialVersionUID = 1L;

   /**
    * While false, hidePopupImmediately does nothing, whatever requested the hide.
    */
   private boolean allowHidePopup = true;

   public void setAllowHidePopup(final boolean allowHidePopup) {
      this.allowHidePopup = allowHidePopup;
   }

   @Override
   protected Point getPopupLocation(final Point initial, final Dimension dimension, final Component beside) {

      // shift the popup up by one pixel

      final Point originalPoint = super.getPopupLocation(initial, dimension, beside);

      originalPoint.y = originalPoint.y - 1;

      return originalPoint;
   }

   /**
    * Hides transient popups when an ancestor is hidden, but this still goes through the
    * allowHidePopup check.
    */
   protected void ancestorHidden() {
      if (isTransient()) {
         // Hide popup immediately when an ancestor is no longer visible
         hidePopupImmediately(false);
      }
   }

   @Override
   public void hidePopupImmediately(final boolean forced) {
      if (allowHidePopup) {
         super.hidePopupImmediately(forced);
      }
   }
}
