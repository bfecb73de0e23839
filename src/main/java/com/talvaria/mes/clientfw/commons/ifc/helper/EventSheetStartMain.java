/*
 * Starts an event manager from command-line connection arguments. main stores the arguments in
 * PCContext and parses them. It then fills a server configuration from the parsed arguments and
 * the EventSheetName, Station and JettyPort system properties, and writes it to
 * ShopOperationsServer.xml. If no sheet name is configured, a selection dialog is shown and the
 * user's choice is used. The event manager is then started and checked for a loaded sheet. A blank
 * name ends the process instead.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.EventSheetHolder;
import com.datasweep.compatibility.manager.EventSheetManager;
import com.datasweep.core.utility.Preference;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.ShopOperationsServerConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventSheetStartMain
{
	private static final Log LOGGER = LogFactory.getLog(EventSheetStartMain.class);

	public static void main(String[] args)
	{
		launchEventManager(args);
	}

	private static void launchEventManager(String[] originalArgs)
	{
		PCContext.setProgramArguments(originalArgs);
		doLaunchEventManager(RuntimeArgumentsParser.getRuntimeConnectionInfo(originalArgs));
	}

	private static void doLaunchEventManager(RuntimeArgumentsParser.ConnectionInfo connectionInfo)
	{
		ShopOperationsServerConfiguration config = new ShopOperationsServerConfiguration();

		config.setHttpURL(connectionInfo.getHttpAddress());
		config.setIiopURL(connectionInfo.getJnpAddress());
		config.setUsername(connectionInfo.getUserName());
		config.encryptPassword(connectionInfo.getPassword());
		config.setLogLevel(connectionInfo.getLoggingLevel());

		String stationName = getConfiguredStationName();
		if (StringUtils.isNotEmpty(stationName))
		{
			config.setStation(stationName);
		}

		String jettyPort = getConfiguredJettyPort();
		if (StringUtils.isNotEmpty(jettyPort))
		{
			// A JettyPort value that is not numeric makes parseInt throw NumberFormatException,
			// which aborts startup before the file is written.
			config.setJettyPort(Integer.parseInt(jettyPort));
		}

		String eventSheetName = getConfiguredEventSheetName();
		// isBlank, unlike the isNotEmpty checks above, also treats a property of only spaces as
		// missing. The dialog can still return null.
		if (StringUtils.isBlank(eventSheetName))
		{
			eventSheetName = getEventSheetName(null);
		}

		config.setEventSheetName(eventSheetName);
		// The relative path puts the file in the working directory, as the log line below reports.
		// It is written before the event manager is started with an empty argument array.
		config.write("ShopOperationsServer.xml");

		LOGGER.info("Shop Ops Server config written to " + Paths.get("ShopOperationsServer.xml").toAbsolutePath());

		initializeEventSheet(eventSheetName);
	}

	private static String getEventSheetName(final JFrame frame)
	{
		LOGGER.info("No event sheet specified, getting event sheet name...");

		return SwingInvoker.invokeAndWait(() -> doGetEventSheetName(frame));
	}

	private static String doGetEventSheetName(final JFrame frame)
	{
		SelectEventSheetDialog dialog = new SelectEventSheetDialog(frame);

		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		String eventSheetName = null;

		// Any result other than affirmed, such as a cancel, leaves the name null.
		// initializeEventSheet then logs an error and exits.
		if (dialog.getDialogResult() == StandardDialog.RESULT_AFFIRMED)
		{
			eventSheetName = dialog.getSelectedEventSheetName();
		}
		return eventSheetName;
	}

	private static void initializeEventSheet(String eventSheetName)
	{
		if (StringUtils.isNotBlank(eventSheetName))
		{
			LOGGER.info("Starting event sheet '" + eventSheetName + "'...");

			try
			{
				EventManager.main(new String[] {});
			}
			catch (Exception e)
			{
				LOGGER.error(e.getLocalizedMessage(), e);
				throw new RuntimeException(e.getLocalizedMessage(), e);
			}

			// EventManager.main returning without an exception is not enough. A null current sheet
			// name is reported as a failed start and thrown as an error.
			if (EventManager.getEventManager().getEnvironment().getCurrentEventSheetName() == null)
			{
				LOGGER.error("Event sheet '" + eventSheetName + "' has not been started!");
				throw new RuntimeException("No event sheet started!");
			}
			LOGGER.info("Event sheet '" + eventSheetName + "' has been started!");
		}
		else
		{
			LOGGER.error("No event sheet has been defined!");
			// The whole JVM ends here with status 0 rather than an exception propagating to main.
			System.exit(0);
		}
	}

	private static String getConfiguredEventSheetName()
	{
		return System.getProperty("EventSheetName");
	}

	private static String getConfiguredStationName()
	{
		return System.getProperty("Station");
	}

	private static String getConfiguredJettyPort()
	{
		return System.getProperty("JettyPort");
	}

	private static class SelectEventSheetDialog extends FormStartMain.SelectItemDialog
	{
		private static final long serialVersionUID = 1L;

		public SelectEventSheetDialog(JFrame parent)
		{
			super(parent, "Select event sheet to start", "Type here to filter event sheets", null, "event sheets");
		}

		public String getSelectedEventSheetName()
		{
			return getSelectedItemContent();
		}

		@Override
		public List<Item> getAllItems()
		{
			boolean cleanUpEnvironment = false;

			// cleanUpEnvironment is true only when PCContext had neither functions nor an
			// environment before the query. Only in that case is the environment nulled at the
			// end.
			if (PCContext.getFunctions(false) == null && PCContext.getEnvironment() == null)
			{
				// no environment yet, so reset it again after loading the event sheets
				cleanUpEnvironment = true;
			}
			EventSheetManager sheetManager = new EventSheetManager(PCContext.getServerImpl());
			List<?> eventSheets = null;
			try
			{
				// A null argument is passed to the query, and a database error is rethrown
				// unchecked with its cause kept.
				eventSheets = sheetManager.getObjectsFromDB(null);
			}
			catch (DatasweepException e)
			{
				throw new RuntimeException("Failed to retrieve event sheets", e);
			}

			// Each returned object is cast to EventSheetHolder for its name. The names are sorted
			// before they become items tagged FIRST_LETTER_SECTION for the dialog.
			List<String> eventSheetNames = eventSheets.stream().map(es -> ((EventSheetHolder)es).getName()).collect(Collectors.toList());

			StringUtilsEx.sortAlphabetical(eventSheetNames);

			if (cleanUpEnvironment == true)
			{
				PCContext.setEnvironment(null);
			}

			return eventSheetNames.stream().map(item -> new Item(item, FIRST_LETTER_SECTION)).collect(Collectors.toList());
		}

		@Override
		public boolean autoInsertSeparators()
		{
			return true;
		}

		@Override
		public Preference getLastItemPreference()
		{
			return getPreferenceWithDBSuffix("~lastEventSheet(PS-ESSM)");
		}
	}
}
