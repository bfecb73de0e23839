/*
 * Cancels a Swing dialog. When triggered, it marks a JIDE StandardDialog as cancelled, then either
 * disposes the dialog or only hides it, as chosen at construction.
 */
package com.talvaria.mes.clientfw.docking.ifc.action;

import com.jidesoft.dialog.StandardDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

public class DefaultCancelAction
   extends AbstractAction
{
   private JDialog dialog;
   private boolean dispose;
   private static final long serialVersionUID = 1L;



   public DefaultCancelAction(JDialog theDialog, boolean disposeDialog) {
      dialog = theDialog;
      dispose = disposeDialog;
   }



   @Override
   public void actionPerformed(ActionEvent e) {
      // Only StandardDialog carries a dialog result; a plain JDialog is just closed.
      if (dialog instanceof StandardDialog)
         ((StandardDialog)dialog).setDialogResult(StandardDialog.RESULT_CANCELLED);

      if (dispose)
         dialog.dispose();
      else
         dialog.setVisible(false);
   }
}
