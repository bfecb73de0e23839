package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Base class for modal browser dialogs to browse resources from the automation interface server.
 *
 * <p>It sets up the dialog with the embedded browser panel, provides OK / Cancel buttons for closing the dialog, and informs about
 * confirmed / cancelled selection (see method <code>showDialog()</code>).</p>
 *
 * <p>The embedded browser panel is created by a specific subclass of <code>BaseBrowserPanel</code> (see method
 * <code>createBrowserPanel()</code>).</p>
 *
 *<p>To inform about confirmed / cancelled selection, it listens to property changes from the embedded browser panel and to closing itself.</p>
 *
 */
public abstract class BaseBrowserDialog<BrowserPanelType extends BaseBrowserPanel> extends JDialog implements IHelpURLProvider {
   /** Class serial version UID for serialization. */
   private static final long serialVersionUID = 1L;

   /** ESC key for canceling the dialog. */
   private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );

   /** Embedded browser panel. */
   protected BrowserPanelType browserPanel = null;
   /** flag indicating if the OK button was pressed. */
   private boolean dialogConfirmed = false;
   /** OK button for confirming browse dialog. */
   private JButton okButton;

   /**
    * Constructor for creating an empty, parameterized resource browser dialog.
    *
    * @param owner parent dialog
    * @param title of the dialog
    */
   public BaseBrowserDialog( final Frame owner, final String title ) {
      // Modal, so setVisible(true) in showDialog blocks the caller until the dialog is closed.
      super( owner, title, true );
      // Closing by OK, Cancel or ESC only dispatches WINDOW_CLOSING, so this setting is what
      // finally calls dispose(). JDialog runs the window listeners first, so stopBrowsing still
      // sees a live panel.
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
   }

   /**
    * Creates the UI of the resource browser dialog.
    */
   private void createUI() {
      // Runs from showDialog, not the constructor, so subclass fields (such as the server name)
      // are already assigned when the subclass builds its panel.
      browserPanel = createBrowserPanel();

      // Only sets the flag. The panel closes the dialog itself right after firing this event.
      browserPanel.addPropertyChangeListener( BaseBrowserPanel.PROPERTY_NAME_BROWSE_ITEM_SELECTION_CONFIRMED, ( e ) -> dialogConfirmed = true );
      // The subclass decides from the selected value whether OK becomes enabled.
      browserPanel.addPropertyChangeListener( BaseBrowserPanel.PROPERTY_NAME_BROWSE_ITEM_SELECTED, ( e ) -> browseItemSelected( e.getNewValue() ) );

      final ButtonPanel panel = createButtonPanel();

      this.add( browserPanel, BorderLayout.CENTER );
      this.add( panel, BorderLayout.SOUTH );

      this.addWindowListener( new WindowAdapter() {
         @Override
         public void windowOpened( final WindowEvent e ) {
            startBrowsing();
         }

         @Override
         public void windowClosing( final WindowEvent e ) {
            // Skips stopBrowsing on a panel that has already been destructed.
            if ( !browserPanel.wasDestructed() ) {
               stopBrowsing();
            }
         }
      } );

      // to cancel the dialog, even in case an input field of this dialog currently has the focus
      getRootPane().registerKeyboardAction( ( e ) -> {
         dialogConfirmed = false;
         // Goes through WINDOW_CLOSING rather than dispose() so that stopBrowsing runs before
         // disposal, the same as with Cancel.
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      }, ESC_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW );

      pack();
      // The fixed 600x400 replaces the size computed by pack().
      setSize( new Dimension( 600, 400 ) );
   }

   /** Provides overriding subclasses with a chance to create their own subtype of the browser panel. */
   abstract protected BrowserPanelType createBrowserPanel();

   /** Provides overriding subclasses with a chance to actually trigger start of the browser. */
   abstract protected void startBrowsing();

   /** Provides overriding subclasses with a chance to actually trigger stop of the browser. */
   abstract protected void stopBrowsing();

   /**
    * Called when the browser panel just communicated that a browser item has been selected.
    */
   abstract protected void browseItemSelected( final Object newValue );

   /**
    * Creates the button panel for this dialog.
    *
    * @return <code>ButtonPanel</code> for this dialog
    */
   protected ButtonPanel createButtonPanel() {
      final ButtonPanel panel = new ButtonPanel( SwingConstants.RIGHT );

      okButton = new JButton();
      okButton.setName( "OK" );
      // Stays disabled until the subclass calls enableOKButton, normally after a usable selection.
      okButton.setEnabled( false );
      okButton.setText( UIConstants.okButtonText );
      okButton.setMnemonic( UIConstants.okButtonMnemonic );
      okButton.addActionListener( ( e ) -> {
         dialogConfirmed = true;
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      } );

      final JButton cancelButton = new JButton();
      cancelButton.setName( "CANCEL" );
      cancelButton.setText( UIConstants.cancelButtonText );
      cancelButton.setMnemonic( UIConstants.cancelButtonMnemonic );
      cancelButton.addActionListener( ( e ) -> {
         dialogConfirmed = false;
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      } );

      panel.addButton( okButton, ButtonPanel.AFFIRMATIVE_BUTTON );
      panel.addButton( cancelButton, ButtonPanel.CANCEL_BUTTON );
      panel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

      return panel;
   }

   /** Protected method for subclasses to enable / disable the OK button. */
   protected void enableOKButton( final boolean enabled ) {
      // okButton exists only after createButtonPanel has run, so this may only be called once the
      // UI is built.
      okButton.setEnabled( enabled );
   }

   /**
    * Returns info whether the browse dialog was confirmed via its OK button.
    * <p/>
    * NOTE: Modal only! Will block the calling thread till modal dialog is closed.
    *
    * @return flag indicating whether the resources selection was confirmed
    */
   public boolean showDialog() {
      if ( !this.isVisible() ) {
         // dispose() destructs the panel and empties the content pane, so a later showDialog
         // builds the UI again from scratch.
         createUI();
      }
      dialogConfirmed = false;
      // A null argument centres the dialog on the screen.
      setLocationRelativeTo( null );

      // check if help shall be provided
      // if true, then dialog is showed by the help utility itself
      // else standard show is performed
      if ( MESHelpUtil.isProvidingHelpURL( this ) ) {
         MESHelpUtil.showDialogProvidingHelpURL( this );
      }
      else {
         setVisible( true );
      }

      // After setVisible(true) returns this is final, because OK sets it true and both Cancel and
      // ESC set it false.
      return dialogConfirmed;
   }

   @Override
   public void dispose() {
      // The null check keeps a second dispose() from destructing the panel again.
      if ( browserPanel != null ) {
         browserPanel.destruct();
         browserPanel = null;
      }
      // Removes the ESC action registered in createUI. This keystroke equals ESC_KEY.
      getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ) );
      super.dispose();
      // Runs after super.dispose() so that the next createUI adds its components to an empty
      // content pane.
      getContentPane().removeAll();
   }

   @Override
   public String getHelpURL() {
      return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId( this, getHelpMessageId() );
   }

   /** Returns the linkId to be used for the help URL of the dialog (last part of the complete URL). */
   abstract protected String getHelpMessageId();
}
