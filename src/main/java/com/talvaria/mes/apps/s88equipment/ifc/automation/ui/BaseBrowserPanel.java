package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class used as panel in different S88 equipment browser dialogs.
 */
public abstract class BaseBrowserPanel extends JPanel implements IDestructible {
   /** Class serial version UID for serialization. */
   private static final long serialVersionUID = 1L;

   /** Class logger. */
   private static final Log LOGGER = LogFactory.getLog( BaseBrowserPanel.class );

   /** Property name for communicating that an item from some browser panel has been selected. */
   public static final String PROPERTY_NAME_BROWSE_ITEM_SELECTED = "BrowseItemSelected";

   /** Property name for communicating that the selection of an item from some browser panel has been confirmed. */
   public static final String PROPERTY_NAME_BROWSE_ITEM_SELECTION_CONFIRMED = "BrowseItemSelectionConfirmed";

   /** wait cursor. */
   protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
   /** default cursor. */
   protected static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

   /**
    * Constructor for creating an empty, parameterized abstract base class.
    */
   public BaseBrowserPanel() {
      // BorderLayout lets subclasses place their content by region.
      this.setLayout( new BorderLayout() );
   }

   /**
    * Show an error dialog.
    *
    * @param e exception to be presented to user
    */
   protected void showErrorDialog( final AutomationException e ) {
      // The exception is logged whether or not the dialog can be shown.
      LOGGER.error( e );

      // The title always comes from the common pack. The message pack and id come from the
      // subclass.
      String dialogTitle = I18nMessageUtility.getLocalizedMessage( "ui_Common", "Error_Title" );
      String msg = I18nMessageUtility.getLocalizedMessage( getErrorMessageMessagePackName(), getErrorMessageId() );
      final String details = MESAbstractEditorDialogs.getExceptionDetails( e );

      // The error dialog is parented to the top-level window that contains this panel.
      MESAbstractEditorDialogs.showMessageDialog( SwingUtilities.getRoot( this ), dialogTitle, msg, JOptionPane.ERROR_MESSAGE, details,
            true );
   }

   /** Returns the id of the error message to show to the user. */
   abstract protected String getErrorMessageId();

   /**
    * Returns the error message message pack name, needed to retrieve a localized error message. Per default MESS88EquipementService messages are
    * expected.
    */
   protected String getErrorMessageMessagePackName() {
      // Default pack for the message id. Override when getErrorMessageId refers to a different
      // pack.
      return "srv_s88equipment";
   }
}
