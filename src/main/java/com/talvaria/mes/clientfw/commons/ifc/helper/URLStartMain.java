/*
 * Opens a browser on a URL derived from the single base URL passed as program argument. launchURL
 * validates the argument and determineURL picks the target from the URLName system property: unset
 * gives the base URL as is, a KnownURLs constant name gives that constant's URL, any other
 * non-blank value falls back to the base URL, and a blank value opens SelectURLDialog listing
 * every KnownURLs entry. Each KnownURLs constant builds its URL by passing the base URL with
 * scheme, port and path segments to RuntimeArgumentsParser.getURL, and the chosen URL goes to
 * URLHelper.browseTo.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.core.utility.Preference;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.helper.FormStartMain.SelectItemDialog;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;
import com.talvaria.mes.commons.base.ifc.utility.URLHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class URLStartMain
{
	private static final Log LOGGER = LogFactory.getLog(URLStartMain.class);

	/**
	 * Keys are matched as name prefixes of KnownURLs constants in insertion order, which
	 * LinkedHashMap keeps, and the first match wins; a null value yields a section without a
	 * display name.
	 */
	private static final Map<String, String> SECTION_PREFIXES = new LinkedHashMap<>();
	static
	{
		// sections specified in the order in which they shall be displayed
		SECTION_PREFIXES.put("PS", "PharmaSuite");
		SECTION_PREFIXES.put("PC", "ProductionCentre");
		SECTION_PREFIXES.put("FFP", "FitForPurpose Apps");
		SECTION_PREFIXES.put("Warehouse", null); // no section name for warehouse
	}

	public static void main(final String[] args)
	{
		launchURL(args);
	}

	private static void launchURL(final String[] args)
	{
		// With no argument the process ends with status 0; with two or more it only logs and
		// returns, so nothing is opened and the process is not ended here.
		if (args.length == 0)
		{
			LOGGER.error("No base URL has been defined!");
			System.exit(0);
		}
		if (args.length > 1)
		{
			LOGGER.warn("Too many program arguments: " + Arrays.toString(args));
			return;
		}

		String baseURL = args[0];

		// A blank argument such as "  " also ends the process with status 0 before the property or
		// dialog is consulted.
		if (StringUtils.isBlank(baseURL))
		{
			LOGGER.error("No valid URL has been defined!");
			System.exit(0);
		}

		String resolvedURL = determineURL(baseURL);
		// null here means the dialog was cancelled or gave a blank entry.
		if (resolvedURL != null)
		{
			URLHelper.browseTo(resolvedURL);
			LOGGER.info("URL '" + resolvedURL + "' has been started!");
		}
		else
			LOGGER.info("No URL has been started!");
	}

	private static String determineURL(final String baseURL)
	{
		// Three cases: URLName unset returns the base URL unchanged; set but blank, e.g.
		// -DURLName=, shows the dialog; otherwise it must equal a KnownURLs constant name exactly,
		// case included.
		String configuredURLName = getConfiguredURLName();
		if (configuredURLName == null)
			// base URL is used
			return baseURL;
		else if (StringUtils.isBlank(configuredURLName))
		{
			String url = getURL(null, baseURL);
			// A blank dialog result becomes null so launchURL reports that nothing was started.
			if (StringUtils.isBlank(url))
				return null;
			return url;
		}
		else
		{
			KnownURLs knownURL;
			try
			{
				// Example: -DURLName=PCHelp resolves to PCHelp, whose getURL asks for port 8081
				// and the path segments PlantOpsDownloads, docs, help, index.htm.
				knownURL = KnownURLs.valueOf(configuredURLName);
			}
			catch (IllegalArgumentException e)
			{
				// ignore unknown URL names and use the base URL
				LOGGER.warn("Ignoring URL name " + configuredURLName + ", it is no known URL!");
				return baseURL;
			}

			return knownURL.getURL(baseURL);
		}
	}

	private static String getURL(final JFrame frame, final String baseURL)
	{
		LOGGER.info("No known URL specified, getting known URL name...");
		// The dialog is built and shown inside SwingInvoker.invokeAndWait, and the String produced
		// by doGetURL is returned to determineURL.
		return SwingInvoker.invokeAndWait(() -> doGetURL(frame, baseURL));
	}

	private static String doGetURL(final JFrame frame, final String baseURL)
	{
		SelectURLDialog dialog = new SelectURLDialog(frame, baseURL);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		// The result is read after setVisible returns; anything other than OK_OPTION gives null,
		// while OK returns the selected item's content, which getAllKnownURLs fills with the
		// resolved URL.
		if (dialog.getDialogResult() == JOptionPane.OK_OPTION)
		{
			return dialog.getSelectedURL();
		}
		else
			return null;
	}

	private static String getConfiguredURLName()
	{
		return System.getProperty("URLName");
	}

	/**
	 * A constant's name is what URLName must match, its display name labels it in the dialog, its
	 * name prefix picks its section through SECTION_PREFIXES, and declaration order is the order
	 * listed.
	 */
	private enum KnownURLs
	{
		PSHome("PharmaSuite Home")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "PharmaSuite" });
			}
		},
		PSDocHelp("PharmaSuite Documentation & Help")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "PharmaSuite", "documentationandhelp",
								"index.htm" });
			}
		},
		PSAdminClient("PharmaSuite Administration")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "FTPCApps", "psadminclient" });
			}
		},
		PCHome("ProductionCentre Home")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "PlantOperations" });
			}
		},
		PCHelp("ProductionCentre Help")
		{
			@Override
			String getURL(final String baseURL)
			{
				// PCHelp and PCAdmin use port 8081; every other constant uses 8080.
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8081", new String[] { "PlantOpsDownloads", "docs", "help",
								"index.htm" });
			}
		},
		PCAdmin("ProductionCentre Administrator")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8081", new String[] { "FTPCAdmin", "FTPCAdmin" });
			}
		},
		FFPHome("FitForPurpose Apps Home")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "FTPCApps" });
			}
		},
		FFPAdminClient("FitForPurpose Apps Administration")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "FTPCApps", "admin" });
			}
		},
		Warehouse("Warehouse Management")
		{
			@Override
			String getURL(final String baseURL)
			{
				return RuntimeArgumentsParser.getURL(baseURL, "http",
						"8080", new String[] { "FTPCApps", "warehouse" });
			}
		};

		private final String displayName;

		private KnownURLs(final String displayString)
		{
			this.displayName = displayString;
		}

		abstract String getURL(String baseURL);

		String getDisplayName()
		{
			return displayName;
		}
	}

	private static class SelectURLDialog extends SelectItemDialog
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Kept so getAllItems resolves every KnownURLs entry against the same base URL.
		 */
		private final String baseURL;

		public SelectURLDialog(final JFrame frame, final String baseURL)
		{
			super(	frame,
					"Select / Enter URL to start",
					"Type here to filter URLs",
					null,
					"URLs",
					false, // displayAsTable
					true, // includeFilter
					false, // includeShowAllItemCheckBox
					false); // autoCommitFilterForSingleItem

			this.baseURL = baseURL;
		}

		public String getSelectedURL()
		{
			return getSelectedItemContent();
		}

		@Override
		public List<Item> getAllItems()
		{
			return getAllKnownURLs(baseURL);
		}

		private List<Item> getAllKnownURLs(final String baseURL)
		{
			List<Item> items = new ArrayList<>();

			// Enums sort by declaration order, so this keeps the order the constants are written
			// in, and the empty sortItems override leaves it untouched.
			List<KnownURLs> allKnownURLs = Arrays.asList(KnownURLs.values());
			Collections.sort(allKnownURLs);

			for (KnownURLs knownURL : allKnownURLs)
			{
				String sectionPrefix = null;
				// Worked case: PCAdmin fails "PS" and matches "PC", giving a section named
				// ProductionCentre; Warehouse matches the Warehouse key whose value is null, so
				// isBlank selects the one-argument CustomSection. Each current constant matches
				// some key, so NO_SECTION is reached only by a constant whose name starts with
				// none of them.
				for (String prefix : SECTION_PREFIXES.keySet())
				{
					if (knownURL.name().startsWith(prefix))
					{
						sectionPrefix = prefix;
						break;
					}
				}

				// The item's content is the full resolved URL, which getSelectedURL later returns,
				// and its label is the display name.
				items.add(new Item(	knownURL.getURL(baseURL),
									knownURL.getDisplayName(),
									(sectionPrefix != null)
											? (!StringUtils.isBlank(SECTION_PREFIXES.get(sectionPrefix))
													? new CustomSection(sectionPrefix,
															SECTION_PREFIXES.get(sectionPrefix))
													: new CustomSection(sectionPrefix)) // no section name for warehouse
											: NO_SECTION)); // use no section
			}

			return items;
		}

		@Override
		public boolean autoInsertTitles()
		{
			return true;
		}

		@Override
		public void sortItems(final List<Item> allItems)
		{
			// correct ordering is done in other place
		}

		@Override
		public Preference getLastItemPreference()
		{
			// The last chosen item is stored under this literal key through
			// getPreferenceWithoutDBSuffix, unlike the unit test dialog, which uses
			// getPreferenceWithDBSuffix.
			return getPreferenceWithoutDBSuffix("~lastURL(PS-URLSM)");
		}
	}
}
