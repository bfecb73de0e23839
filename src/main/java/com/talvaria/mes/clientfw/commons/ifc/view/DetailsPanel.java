package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.text.DefaultCaret;

/** Panel that contains details: a text area for displaying the necessary details. Currently the class 
 * is used to display additional configuration details available via installation details service. */
public class DetailsPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   
   public static final String DIALOG_PANEL_NAME = "Details Panel";
   private static final int INSET_MARGIN = 15;
   
   /** text area that contains the details */
   protected JTextArea txtArea;
   
   private MouseTouchScrollingSupport mouseScrollingSupport;
   
   public DetailsPanel(final String detailsText) {
      setName(DIALOG_PANEL_NAME);
      // createContent must run first, because it creates txtArea, which the next line uses.
      createContent();
      txtArea.setText(detailsText);
   }

   private void createContent() {
        this.setOpaque(false);
        this.setLayout(new BorderLayout());        

        txtArea = new JTextArea();        
        txtArea.setEditable(false);
        txtArea.setName("DetailsAboutDialogTextArea");
        txtArea.setMargin(new Insets(0, INSET_MARGIN, 0, INSET_MARGIN));
        // The caret is placed at 0 before any text is set.
        txtArea.setCaretPosition(0);   
        txtArea.setTabSize(2);

        DefaultCaret caret = (DefaultCaret) txtArea.getCaret();
        // With NEVER_UPDATE the caret does not follow later document changes. Together with the
        // caret at 0, the view stays at the top after setText instead of scrolling to the end.
        caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);       
        
        JScrollPane pane = new JScrollPane(txtArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // This support must be released through deinitialize when the panel leaves the hierarchy.
        mouseScrollingSupport = new MouseTouchScrollingSupport(pane);
        this.add(pane, BorderLayout.CENTER);   
        
        // cleanup - remove mouse scrolling listeners when panel is removed from UI
        this.addAncestorListener(new AncestorListener() {

           @Override
           public void ancestorRemoved(final AncestorEvent event) {
              // The support is deinitialized at most once. The field stays null afterwards, so a
              // panel added again has no mouse scrolling support.
              if (mouseScrollingSupport != null) {
                 mouseScrollingSupport.deinitialize();
                 mouseScrollingSupport = null;
              }
           }

           @Override
           public void ancestorMoved(final AncestorEvent event) {
            // implemented because of no default implementation in interface
           }

           @Override
           public void ancestorAdded(final AncestorEvent event) {
           // implemented because of no default implementation in interface                
           }
        });        
   }   
   
   /** Method that allows to copy the selected contents of the text area to clipboard. */
   public void copyContentsToClipboard() {
      ClipBoardUtility.copySelectedTextToClipboard(txtArea);
   }   
}
