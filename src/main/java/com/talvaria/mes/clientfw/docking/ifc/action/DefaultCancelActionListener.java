/*
 * Exposes the dialog-cancel step as a plain ActionListener. Each event builds a fresh
 * DefaultCancelAction from the stored dialog and dispose flag, then runs it.
 */
package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class DefaultCancelActionListener implements ActionListener, IDestructible
{
   private JDialog dialog;
   private boolean dispose;



   public DefaultCancelActionListener(JDialog theDialog, boolean disposeDialog) {
      this.dialog = theDialog;
      this.dispose = disposeDialog;
   }


   @Override
   public void actionPerformed(ActionEvent e) {
      new DefaultCancelAction(dialog, dispose).actionPerformed(e);
   }


   @Override
   public void destruct() {
      if (!this.wasDestructed()) {
         dialog = null;
      }
   }


   /**
    * Destruction is marked only by a null dialog, so a listener built with a null dialog already
    * counts as destructed.
    */
   public boolean wasDestructed() {
      return dialog == null;
   }

}
