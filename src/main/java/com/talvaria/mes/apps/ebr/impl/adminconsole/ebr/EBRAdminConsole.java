/*
 * Shows EBR runtime procedures in three grids and lets the user unload, reload or export them as
 * CSV. A caller passes per-server maps of running and unloaded procedure keys to
 * refreshRtProceduresGrids, which fills the first two grids and derives the third from keys that
 * the active-data query returns but neither map holds. Grid and button clicks arrive through
 * ccomponentEventFired, which either refreshes the clicked control recipe or sends one load or
 * unload request per selected recipe, followed by a status request to the server. start and stop
 * control the shared heartbeat checker, and the status flag set by changeOverallStatus decides
 * whether heartbeat issues reach the error handler.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.TabPage;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.commons.ifc.utility.CSVFileExporter;
import com.talvaria.mes.apps.ebr.impl.adminconsole.common.CommonAdminConsole;
import com.talvaria.mes.apps.ebr.impl.execution.RunningOrdersInfo;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IGridDataDictActivity;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatChecker;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatStatusBean;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Electronic Batch Record procedure running orders administration console is used to administer all EBR procedures
 * that are running and the state of the related server node (loaded on, missing from).
 * Also unloading and reloading of a procedure is possible.
 */
@SuppressWarnings("serial")
public class EBRAdminConsole extends CommonAdminConsole implements CComponentEventListener {
   static final Log LOGGER = LogFactory.getLog(EBRAdminConsole.class);

   // Loaded orders
   private final TabPage tabEBRRunningProcedures;
   private final FlatButton buttonUnload;

   // Unloaded orders
   private final TabPage tabEBRUnloadedProcedures;
   private final FlatButton buttonLoad;
   private final TabPage tabEBRMissingProcedures;

   // AdminConsole base
   private final TabControl tabControl;
   private final TabPage tabEBR;

   // The three grids
   private IGridDataDictActivity gridLoadedOrders;
   private IGridDataDictActivity gridUnloadedOrders;
   private IGridDataDictActivity gridMissingOrders;

   private final FlatButton buttonExportLoaded;

   private final FlatButton buttonExportUnloaded;

   private final FlatButton buttonExportMissing;
   // tab headings for counting entries in the tabs
   private static final String MSG_RUNNING_GRID_TITLE = "Running Procedures / %d";
   /**
    * Each title's %d is filled with the number of procedure keys given for that grid, for example
    * "Unloaded Procedures / 2".
    */
   private static final String MSG_UNLOADED_GRID_TITLE = "Unloaded Procedures / %d";
   private static final String MSG_MISSING_GRID_TITLE = "Missing Procedures / %d";
   // widget event constants
   private static final String EVENT_SELECTED_INDEX_CHANGED = "selectedIndexChanged";
   private static final String EVENT_ROW_SINGLE_CLICK = "rowSingleClicked";
   private static final String EVENT_CLICK = "click";

   
   /** Status Message Listener. */
   private final EBRStatusRequestor serverMessageListener = new EBRStatusRequestor(this); 
   
   // boolean to store the status of current heartbeat status
   private boolean isStatusOK = false;
   
   /** Used to decide whether the heartbeat checker is to be started. */
   private boolean heartbeatCheckerIsRunning = false;
   
   /** Server ID constant for missing procedures. */
   private static final Long SERVER_ID_NA = -1L;
   /**
    * Ctor.
    * 
    * @param formIn the form
    */
   public EBRAdminConsole(Form formIn) {
      super(formIn, "EBR");
      
      gridLoadedOrders = (IGridDataDictActivity) findNamedControlAndAddToListener("gridEBRLoadedOrders", this);
      tabEBRRunningProcedures = (TabPage) (Object) this.form.findNamedControl("tabEBRRunningProcedures");
      buttonUnload = (FlatButton) findNamedControlAndAddToListener("buttonUnload", this);
      buttonExportLoaded = (FlatButton) findNamedControlAndAddToListener("buttonExportLoaded", this);
      gridUnloadedOrders = (IGridDataDictActivity) findNamedControlAndAddToListener("gridEBRUnloadedOrders", this);
      tabEBRUnloadedProcedures = (TabPage) (Object) this.form.findNamedControl("tabEBRUnloadedProcedures");
      buttonLoad = (FlatButton) findNamedControlAndAddToListener("buttonLoad", this);
      buttonExportUnloaded = (FlatButton) findNamedControlAndAddToListener("buttonExportUnloaded", this);
      tabEBRMissingProcedures = (TabPage) (Object) this.form.findNamedControl("tabEBRMissingProcedures");
      gridMissingOrders = (IGridDataDictActivity) findNamedControlAndAddToListener("gridEBRMissingOrders", this);
      buttonExportMissing = (FlatButton) findNamedControlAndAddToListener("buttonExportMissing", this);
      tabControl = (TabControl) findNamedControlAndAddToListener("tabControl", this);
      tabEBR = (TabPage) findNamedControlAndAddToListener("tabEBR", this);
   }

   // =========================================================================
   // grid handling
   // =========================================================================


   /**
    * Refreshes the grids with loaded and unloaded rt. procedures.
    * 
    * @param runningRtProcedures - map with active running rt. ids for refresh
    * @param unloadedRtProcedures - map with unloaded rt. ids for refresh
    */
   public void refreshRtProceduresGrids(Map<Long, List<String>> runningRtProcedures, Map<Long, List<String>> unloadedRtProcedures) {
      // The count returned is the number of keys passed in, not the number of rows the query
      // returned. It goes straight into the tab title.
      int counterEntries = refreshGrid(gridLoadedOrders, runningRtProcedures);
      tabEBRRunningProcedures.setText(String.format(MSG_RUNNING_GRID_TITLE, counterEntries));
      // Both action buttons are disabled after each refresh because the old row selection no
      // longer applies. A new row click enables them again.
      buttonUnload.setEnabled(false);
      counterEntries = refreshGrid(gridUnloadedOrders, unloadedRtProcedures);
      tabEBRUnloadedProcedures.setText(String.format(MSG_UNLOADED_GRID_TITLE, counterEntries));
      buttonLoad.setEnabled(false);
      
      final List<String> loadedAndUnloadedKeys = new ArrayList<>();
      for (final Map.Entry<Long, List<String>> entryOfRunningOrders : runningRtProcedures.entrySet()) {
         if (entryOfRunningOrders.getValue() != null && !entryOfRunningOrders.getValue().isEmpty()) {
            loadedAndUnloadedKeys.addAll(entryOfRunningOrders.getValue());
         }
      }
      for (final Map.Entry<Long, List<String>> entryOfUnloadedOrders : unloadedRtProcedures.entrySet()) {
         if (entryOfUnloadedOrders.getValue() != null && !entryOfUnloadedOrders.getValue().isEmpty()) {
            loadedAndUnloadedKeys.addAll(entryOfUnloadedOrders.getValue());
         }
      }
      // Column 0 of each returned row is a procedure key, compared as a string against the keys
      // from both maps.
      List<String[]> procedureKeys = PCContext.getFunctions().getArrayDataFromActive(RunningOrdersInfo.getSQLForRunningRtProcKeys());
      final List<String> missingProcedureKeys = new ArrayList<>();
      for (String[] procedureKey: procedureKeys) {
         // A key counts as missing only if it appears in neither map. For example, running
         // {1:[A,B]}, unloaded {2:[C]} and query keys A, C, D give a missing list of [D].
         if (!loadedAndUnloadedKeys.contains(procedureKey[0])) {
            missingProcedureKeys.add(procedureKey[0]);
         }
      }
      // Even when the missing list is empty it is wrapped under the N/A key, so refreshGrid skips
      // it and the grid is cleared, showing count 0.
      final Map<Long, List<String>> missingRtProcs = Collections.singletonMap(EBRAdminConsole.SERVER_ID_NA, missingProcedureKeys);
      counterEntries = refreshGrid(gridMissingOrders, missingRtProcs);
      tabEBRMissingProcedures.setText(String.format(MSG_MISSING_GRID_TITLE, counterEntries));
   }

   private int refreshGrid(IGridDataDictActivity grid, Map<Long, List<String>> rtProcedures) {
      int count = 0;
      IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
      List<OrdersGridEntry> loadedOrdersGridEntries = new ArrayList<>();
      for (Map.Entry<Long, List<String>> entry : rtProcedures.entrySet()) {
         // Null or empty key lists for a server are skipped. A server with no procedures therefore
         // adds neither rows nor count.
         if (entry.getValue() != null && !entry.getValue().isEmpty()) {
            count += entry.getValue().size();
            List conditions = new ArrayList<>();
            // operator 2: key is in the given list
            Object condition = fastBeanReader.createCondition("key", (short) 2, entry.getValue());
            conditions.add(condition);
            String query = fastBeanReader.getQueryStatement(OrdersGridEntry.class, conditions, null);
            LOGGER.info(query);
            List<OrdersGridEntry> fetchData = fastBeanReader.fetchData(OrdersGridEntry.class, query);
            for (OrdersGridEntry ordersGridEntry: fetchData) {
               // Rows under the N/A key show "N/A". All others show the server ID as text, so key
               // 3 shows "3".
               if (SERVER_ID_NA.equals(entry.getKey())) {
                  ordersGridEntry.setServerNodeID("N/A");
               } else {
                  ordersGridEntry.setServerNodeID(entry.getKey().toString());
               }
            }
            loadedOrdersGridEntries.addAll(fetchData);
         }
      }
      // The grid content is replaced, not appended to. An empty map leaves the grid empty.
      grid.setObjects(loadedOrdersGridEntries);
      return count;
   }

   /**
    * Start handling server heartbeats and send first status request to server.
    */
   public void start() {
      // Nothing happens unless the EBR tab is the selected one, so hidden consoles send no status
      // requests.
      if (((Object) tabControl.getSelectedTab()).equals(tabEBR)) {
         // try-with-resources closes the cursor object when the block ends, even if the status
         // request throws.
         try (AutoWaitCursor cursor = new AutoWaitCursor(this.form.getJComponent())) {
            sendStatusMessageToServer();

            // The flag keeps the shared checker from being started twice. stop resets it so a
            // later start can start the checker again.
            if (!heartbeatCheckerIsRunning) {
               heartbeatCheckerIsRunning = true;
               ServerHeartbeatChecker.INSTANCE.startup(new AdminConsoleHeartbeatIssuePresenter());
            }
         }
      }
   }

   /**
    * Stop handling server heartbeats.
    */
   public void stop() {
      if (heartbeatCheckerIsRunning) {
         heartbeatCheckerIsRunning = false;
         ServerHeartbeatChecker.INSTANCE.shutdown();
      }
   }

   private class AdminConsoleHeartbeatIssuePresenter implements ServerHeartbeatChecker.IServerHeartbeatIssuePresenter {

      @Override
      public void displayIssue(final List<ServerHeartbeatStatusBean> failedServerInformation) {
         // Only the message-based variant below is handled. This list-based variant throws
         // whenever it is called.
         throw new UnsupportedOperationException("Call the other method.");
      }

      @Override
      public void displayIssue(String localizedMessage, String detailMessage) {
         // Heartbeat problems are shown only while the last overall status reported to
         // changeOverallStatus was OK.
         if (isStatusOK) {
            ServiceFactory.getService(IExceptionHandler.class).handleError(localizedMessage, null, null, detailMessage,
                  -1);
         }
      }
   }
   
   private void selectedIndexChanged() {
      start();
   }

   // =========================================================================
   // event handling
   // =========================================================================

   @Override
   public Object ccomponentEventFired(CComponentEvent ev) {
      // The base class handles its own controls first. The branches below then match both the
      // source control and the event name, and every path returns null.
      super.ccomponentEventFired(ev);

      Object source = ev.getSource();
      String event = ev.getEvent();

      if (source.equals(tabControl) && event.equals(EVENT_SELECTED_INDEX_CHANGED)) {
         selectedIndexChanged();
         return null;
      }
      else if (source.equals(gridLoadedOrders) && event.equals(EVENT_ROW_SINGLE_CLICK)) {
         selectedGridRow(gridLoadedOrders);
         // The button is enabled only after selectedGridRow finishes without throwing. If the user
         // selected several rows, the exception thrown there leaves the button disabled.
         buttonUnload.setEnabled(true);
         return null;
      }
      else if (source.equals(gridUnloadedOrders) && event.equals(EVENT_ROW_SINGLE_CLICK)) {
         selectedGridRow(gridUnloadedOrders);
         buttonLoad.setEnabled(true);
         return null;
      }
      else if (source.equals(buttonUnload) && event.equals(EVENT_CLICK)) {
         unloadControlRecipe();
         return null;
      }
      else if (source.equals(buttonLoad) && event.equals(EVENT_CLICK)) {
         resumeControlRecipe();
         return null;
      }
      else if (source.equals(buttonExportLoaded) && event.equals(EVENT_CLICK)) {
         exportOrders(gridLoadedOrders.getObjects());
        return null;
      }
      else if (source.equals(buttonExportUnloaded) && event.equals(EVENT_CLICK)) {
         exportOrders(gridUnloadedOrders.getObjects());
         return null;
      }
      else if (source.equals(buttonExportMissing) && event.equals(EVENT_CLICK)) {
         exportOrders(gridMissingOrders.getObjects());
         return null;
      }
      return null;
   }

   /**
    * Selected Grid Item, refresh control recipe.
    * 
    * @param grid the selected dataDictActivity
    */
   public void selectedGridRow(IGridDataDictActivity grid) {
      // Each selected row is loaded as a control recipe and refreshed. With no selection, nothing
      // is refreshed.
      try (AutoWaitCursor cursor = new AutoWaitCursor(this.form.getJComponent())) {
         List<IMESControlRecipe> listSelection = getSelectedRowObjects(grid);
         // exception if more than 1 selected
         if (listSelection.size() > 1) {
            throw new MESRuntimeException("selectedGridRow does not allow MultiSelection.");
         }
         for (IMESControlRecipe cr : listSelection) {
            try {
               cr.refresh();
            }
            catch (MESRuntimeException e) {
               LOGGER.error("Refresh failed", e);
               sendStatusMessageToServer();
            }
         }
      }
   }

   /**
    * Converts each selected grid row into a control recipe through the S88 execution service. A
    * control recipe key that is not numeric makes Long.parseLong throw NumberFormatException.
    */
   private List<IMESControlRecipe> getSelectedRowObjects(IGridDataDictActivity grid) {

      List<OrdersGridEntry> selectedGridObjects = grid.getSelectedRowObjects(); // multiselect
      List<IMESControlRecipe> lstRet = new ArrayList<>();

      IS88ExecutionService ser = ServiceFactory.getService(IS88ExecutionService.class);

      for (OrdersGridEntry o : selectedGridObjects) {
         lstRet.add(ser.getControlRecipe(Long.parseLong(o.getControlRecipeKey())));
      }
      return lstRet;
   }

   // =========================================================================
   // transactions
   // =========================================================================

   /**
    * Is called when the 'Unload Order' button is clicked.
    * 
    */
   public void unloadControlRecipe() {
      // Each selected recipe gets its own requestor and request. A single status request is sent
      // only after all of them have been issued.
      for (IMESControlRecipe cr : getSelectedRowObjects(gridLoadedOrders)) {
         EBRUnloadControlRecipeRequestor requestor = new EBRUnloadControlRecipeRequestor(this, cr);
         requestor.request();
      }
      sendStatusMessageToServer();
   }

   /**
    * Is called when the 'Load Order' button is clicked.
    * 
    */
   public void resumeControlRecipe() {
      for (IMESControlRecipe cr : getSelectedRowObjects(gridUnloadedOrders)) {
         EBRLoadControlRecipeRequestor requestor = new EBRLoadControlRecipeRequestor(this, cr);
         requestor.request();
      }
      sendStatusMessageToServer();
   }
   
   /**
    * Writes the given grid rows to a CSV file picked in a save dialog, using OrdersGridEntry's
    * column names as the header row. If the dialog is cancelled, no file is written.
    */
   public void exportOrders(List<OrdersGridEntry> exportedOrders) {
	   JFileChooser fc = new JFileChooser();
	   String forcedExt = "csv";
	   FileNameExtensionFilter filter = new FileNameExtensionFilter("CSV files (.csv)", forcedExt);
	   fc.addChoosableFileFilter(filter);
	   // Making the CSV filter the active filter means the dialog opens showing CSV files.
	   fc.setFileFilter(filter);
	   
	   int returnVal = fc.showSaveDialog(this.form.getJComponent());
	   if(returnVal == JFileChooser.APPROVE_OPTION) {
		   File selectedFile = getSelectedFileWithForcedExtension(fc, forcedExt);
		   
		   List <String []> orderList = new ArrayList<>();
		   // Each row is converted by getEntryAsArray, so the order of its values must match
		   // getColumnNames.
		   exportedOrders.forEach(ord -> orderList.add(ord.getEntryAsArray()));
		   CSVFileExporter.exportResultToCSVFile(OrdersGridEntry.getColumnNames(), orderList, selectedFile);
	   }
   }
   
	   private File getSelectedFileWithForcedExtension(JFileChooser fileChooser, String forcedExtension) {
		   File selectedFile = fileChooser.getSelectedFile();
		   // The extension is added only when the name contains no dot at all, so "report" becomes
		   // "report.csv" while "report.txt" and "v1.2" stay as they are.
		   if (selectedFile.getName().indexOf('.') == -1) {
			   selectedFile = new File(selectedFile.getPath() + "." + forcedExtension);
		   }
		   return selectedFile;
	   }
   
   /*********************************************
    * Enable / Disable Server Methods
    *********************************************/
   
   /**
    * @see EBRStatusRequestor
    */
   @Override
   public void sendStatusMessageToServer() {
      // Delegates to the requestor created with this console. Both the transaction methods and
      // start call this method.
      serverMessageListener.checkStatus();
   }
   
   @Override
   public void changeOverallStatus(boolean isStatusOK) {
      // The flag is stored before the base class is notified, so the heartbeat presenter reads the
      // new status.
      this.isStatusOK = isStatusOK;
      super.changeOverallStatus(isStatusOK);
   }
}
