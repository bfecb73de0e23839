package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.jidesoft.status.EmptyStatusBarItem;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.StatusBar;
import com.jidesoft.status.TimeStatusBarItem;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Objects;

import javax.swing.SwingConstants;

/**
 * Allows to add a status bar to the editors bottom. The default implementation
 * consists of a user information, a database server and a time label.
 */
public abstract class MESAbstractEditorStatusBar extends StatusBar implements IDestructible {

   /**
    * The serial version Id.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The message takes first name, last name and user name, in that order.
    */
   private static final String USERINFO_MESSAGE_ID = "StatusBar_UserInfo_Label";

   /** Status item showing the current time */
   private TimeStatusBarItem clientTimeLabel = null;

   /** Status item showing the current server time */
   private TimeStatusBarItem serverTimeLabelSTZ = null;

   /** Status item showing the current server time */
   private TimeStatusBarItem serverTimeLabelLTZ = null;

   private final transient IMESMessageProvider messages;

   public MESAbstractEditorStatusBar(final IMESMessageProvider theMessages) {

      // This must be assigned before createUI runs, because addUser reads it.
      this.messages = theMessages;
      setChildrenOpaque(false);

      // Only the user, database and client time items are added here. Work center and server time
      // items must be added by a subclass.
      createUI();
   }

   /**
    * Creates the user interface for this status bar
    */
   protected final void createUI() {
      // The "vary" item takes the leftover width, so the "flexible" items that follow share the
      // rest.
      add(new EmptyStatusBarItem(), "vary");

      addUser();
      addDBServer();
      addClientTime();
   }

   /**
    * Adds the current user to the status bar
    */
   protected final void addUser() {
      final User currentUser = PCContext.getFunctions().getCurrentUser();
      // Both names pass through stringOrDashes before formatting, so an unset name does not reach
      // the message as is.
      final String firstName = StringUtilsEx.stringOrDashes(currentUser.getFirstName());
      final String lastName = StringUtilsEx.stringOrDashes(currentUser.getLastName());
      final String localizedMessage = messages.getLocalizedMessage(USERINFO_MESSAGE_ID, firstName, lastName, currentUser.getName());
      final LabelStatusBarItem label = new LabelStatusBarItem("UserInfo");
      label.setName("StatusBar-UserInfo");
      label.setText(localizedMessage);
      label.setAlignment(SwingConstants.CENTER);
      add(label, "flexible");
   }

   /**
    * Adds the current work center to the status bar
    */
   protected final void addWorkCenter() {
      // Without a current work center, the label shows empty text.
      String workCenterName = "";

      final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();

      if (currentWorkCenter != null) {
         workCenterName = currentWorkCenter.getName();
      }

      final LabelStatusBarItem label = new LabelStatusBarItem("WorkCenter");
      label.setName("StatusBar-WorkCenter");
      label.setText(workCenterName);
      label.setAlignment(SwingConstants.CENTER);
      add(label, "flexible");
   }

   /**
    * Adds the DB Server to the status bar
    */
   protected final void addDBServer() {
      String dbName = DataBaseUtility.getActiveDataBaseName();
      LabelStatusBarItem dbLabel = new LabelStatusBarItem("DBServerInfo");
      dbLabel.setName("StatusBar-DBServerInfo");
      dbLabel.setText(dbName);
      dbLabel.setAlignment(SwingConstants.CENTER);
      add(dbLabel, "flexible");
   }

   /**
    * Adds a status item showing the current client time.
    */
   protected final void addClientTime() {
      // This item also serves as the marker checked by wasDestructed.
      clientTimeLabel = new MESEditorClientTimeStatusBarItem();
      clientTimeLabel.setName("StatusBar-ClientTime");
      add(clientTimeLabel, "flexible");
   }

   /**
    * Adds a status item showing the current server time
    * for the server's time zone
    */
   protected final void addServerTimeSTZ() {
      serverTimeLabelSTZ = new MESEditorServerTimeSTZStatusBarItem();
      serverTimeLabelSTZ.setName("StatusBar-ServerTimeSTZ");
      add(serverTimeLabelSTZ, "flexible");
   }

   /**
    * Adds a status item showing the current server time
    * for the client's time zone
    */
   protected final void addServerTimeLTZ() {
      serverTimeLabelLTZ = new MESEditorServerTimeLTZStatusBarItem();
      serverTimeLabelLTZ.setName("StatusBar-ServerTimeLTZ");
      add(serverTimeLabelLTZ, "flexible");
   }

   @Override
   public void destruct() {
      // Each time item is stopped before its reference is dropped. The null checks let destruct
      // run more than once.
      if (clientTimeLabel != null) {
         clientTimeLabel.stop();
         clientTimeLabel = null;
      }
      if (serverTimeLabelSTZ != null) {
         serverTimeLabelSTZ.stop();
         serverTimeLabelSTZ = null;
      }
      if (serverTimeLabelLTZ != null) {
         serverTimeLabelLTZ.stop();
         serverTimeLabelLTZ = null;
      }
   }

   public boolean wasDestructed() {
      // Only the client time item is checked: the constructor always adds it and destruct always
      // clears it.
      return clientTimeLabel == null;
   }

   /**
    * Implementation of a status item showing the current server time for the server's time zone
    */
   private static class MESEditorServerTimeSTZStatusBarItem extends TimeStatusBarItem {

      private static final long serialVersionUID = 1L;

      protected void updateTime() {
         final String localizedTime = MESDateUtility.getLocalizedDateTime(MESDateUtility.getCurrentServerTimeWithServerTimezone(),
                                                                          IMESDateFormatConfig.DOCKING_STATUS_BAR_TIME);
         // The text is set only when the formatted time differs, which avoids needless updates on
         // each tick.
         if (!localizedTime.equals(getText())) {
            setText(localizedTime);
         }
      }

   }

   /**
    * Implementation of a status item showing the current server time for the client's time zone
    */
   private static class MESEditorServerTimeLTZStatusBarItem extends TimeStatusBarItem {

      private static final long serialVersionUID = 1L;

      protected void updateTime() {
         final String localizedTime = MESDateUtility.getLocalizedDateTime(PCContext.getCurrentServerTime(),
                                                                          IMESDateFormatConfig.DOCKING_STATUS_BAR_TIME);
         if (!localizedTime.equals(getText())) {
            setText(localizedTime);
         }
      }

   }

   /**
    * Implementation of a status item showing the current client time
    */
   private static class MESEditorClientTimeStatusBarItem extends TimeStatusBarItem {

      private static final long serialVersionUID = 1L;

      protected void updateTime() {
         final String localizedTime = MESDateUtility.getLocalizedClientDateTime(IMESDateFormatConfig.DOCKING_STATUS_BAR_TIME);
         // Objects.equals also copes with a null localized time.
         if (!Objects.equals(localizedTime, getText())) {
            setText(localizedTime);
         }
      }

   }

}
