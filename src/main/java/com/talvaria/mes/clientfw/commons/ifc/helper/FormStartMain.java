package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.core.utility.Preference;
import com.jidesoft.combobox.QuickComboBoxFilterField;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This program is a wrapper to allow starting Shop Operations with a given form to be started automatically.
 *
 * If the user or the station has a form attached, that form is auto-started by Shop Operations and a configured
 * form is ignored. Otherwise, the form defined by JVM property is started, or a form can be selected from a list.
 *
 *
 * JVM properties
 * --------------
 *
 * <ul>
 * <li>-DFormName={name of the form to be started}</li>
 * <li>-DStation={name of the station to be used}</li>
 * <li>-DshowStationNameInAppTitle=true</li>
 * </ul>
 */
public class FormStartMain
{
	private static final Log LOGGER = LogFactory.getLog(FormStartMain.class);
	private static final String FORM_NAME = "FormName";
	private static final String FORM = "Form '";
	private static final String STATION_NOT_SET = "Expected station not set ('";
	private static final String ENVIRONMENT_NOT_SET = "Environment not set!";

	/**
	 * Starts Shop Operations and starts the specified form.
	 *
	 * If there's no form specified, a form needs to be selected from the list of forms.
	 *
	 * JVM properties: As additional arguments for the JVM, the following parameters may be specified:
	 *
	 * '-DFormName={form-to-be-started}'
	 * '-DStation={station-to-be-used}' (optional)
	 * '-DshowStationNameInAppTitle=true' (optional)
	 *
	 * @param args Runtime arguments for the program
	 */
	public static void main(final String[] args)
	{
		launchShopOps(args);
	}


	/**
	 * Launches shop ops.
	 *
	 * @param originalArgs Original runtime arguments
	 */
	private static void launchShopOps(final String[] originalArgs)
	{
		// The raw arguments are stored before parsing, so that they are available through
		// PCContext.
		PCContext.setProgramArguments(originalArgs);

		final RuntimeArgumentsParser.ConnectionInfo connectionInfo = RuntimeArgumentsParser.getRuntimeConnectionInfo(originalArgs);

		doLaunchShopOps(connectionInfo);
	}


	/**
	 * Does the actual work for {@link #launchShopOps(String[])}.
	 *
	 * @param connectionInfo Connection Info
	 */
	private static void doLaunchShopOps(final RuntimeArgumentsParser.ConnectionInfo connectionInfo)
	{
		final String[] arguments = connectionInfo.getArguments();

		verifyOptionsNotSet();

		// Must run before Runtime.main below, because the station option is stored in a static
		// field. verifyStationSet later checks that the runtime picked up the configured station.
		setStation();

		verifyEnvironmentNotSet();

		// *****************************************************************
		// Runtime.main() may auto-start a form attached to the user or station.
		// *****************************************************************
		com.datasweep.compatibility.runtime.Runtime.main(arguments);

		verifyEnvironmentIsSet();

		final JFrame shopOpsFrame = getShopOpsFrame();
		final com.datasweep.compatibility.runtime.Runtime runtimeInstance = getRuntimeInstance(shopOpsFrame);

		// A Runtime component inside the frame is taken to mean that nothing was auto-started, so
		// the form is chosen and started here. Without one, the frame is expected to show a form
		// that was auto-started from the user or station, and -DFormName is only reported as
		// ignored.
		if (runtimeInstance != null)
		{
			verifyStationSet(runtimeInstance);
			// Must run before showStationNameInApplicationTitle, which prefixes the title. After
			// that prefix the exact "Shop Operations" match would fail.
			verifyDefaultApplicationTitle(shopOpsFrame);
			verifyLogIn(runtimeInstance, connectionInfo);
			verifyNoAutostartForms(runtimeInstance);
			verifyEnvironmentNotKnown(); // 'Will be set when starting form

			verifyEnvironmentIsSet();
			verifyFormNotSet(runtimeInstance);

			initializeApplication(shopOpsFrame, runtimeInstance);

			final String configuredFormName = getConfiguredFormName();

			// isNotBlank matches the test in initializeApplication. A blank -DFormName starts no
			// form, so the "not set" checks apply.
			if (StringUtils.isNotBlank(configuredFormName))
			{
				verifyEnvironmentSet(runtimeInstance);
				verifyFormSet(runtimeInstance, configuredFormName);
			}
			else
			{
				verifyEnvironmentNotSet();
				verifyFormNotSet(runtimeInstance);
			}

			showStationNameInApplicationTitle(shopOpsFrame, runtimeInstance);
		}
		else
		{
			final String autostartForm = getAutostartForm();

			verifyEnvironmentSet();
			verifyStationSet();
			verifyFormSet(autostartForm);

			final String configuredFormName = getConfiguredFormName();

			if (StringUtils.isNotEmpty(configuredFormName))
			{
				LOGGER.warn("Ignoring form '" + configuredFormName + "' to start - form '" + autostartForm + "' has already been auto-started (\"" + shopOpsFrame.getTitle() + "\")!");
			}
			else
			{
				LOGGER.info(FORM + autostartForm + "' has been auto-started (\"" + shopOpsFrame.getTitle() + "\")!");
			}

			showStationNameInApplicationTitle(shopOpsFrame); // 'Will only use the PCContext.getFunctions().getStation()
		}
	}


	/**
	 * Verifies options have not been set so far.
	 */
	private static void verifyOptionsNotSet()
	{
		// These pre-start checks only log. They never stop the launch.
		if (FormEnvironment.optionSetting != null)
		{
			LOGGER.error("Options setting already set: " + FormEnvironment.optionSetting);
		}
	}


	/**
	 * Sets the station in options.
	 */
	private static void setStation()
	{
		final String configuredStationName = getConfiguredStationName();

		if (StringUtils.isNotEmpty(configuredStationName))
		{
			final OptionsSetting optionsSetting = createOptionsSetting();

			optionsSetting.set("Station", configuredStationName);

			// Only assigned when -DStation is non-empty. Otherwise the field keeps whatever value
			// it had, which verifyOptionsNotSet expects to be null.
			FormEnvironment.optionSetting = optionsSetting; // Set static member!
		}
	}


	/**
	 * Creates a new {@link OptionsSetting} instance.
	 *
	 * @return new {@link OptionsSetting} instance
	 */
	private static OptionsSetting createOptionsSetting()
	{
		// OptionsSetting has no accessible constructor, so one is obtained and opened by
		// reflection.
		final Constructor<?> constructor = ReflectionUtility.getHiddenConstructor(OptionsSetting.class);
		constructor.setAccessible(true); //NOPMD
		return (OptionsSetting) ReflectionUtility.createObject(constructor);
	}


	/**
	 * Verifies that the station was set properly.
	 *
	 * @param runtime Runtime
	 */
	private static void verifyStationSet(final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		final FormEnvironment environment = runtimeGetEnvironment(runtime); // Must not be null!

		final String configuredStationName = getConfiguredStationName();

		if (StringUtils.isNotEmpty(configuredStationName))
		{
			final String stationName = environment.getStationName();

			if (!configuredStationName.equals(stationName))
			{
				LOGGER.error("Expected station name not set ('" + configuredStationName + "' - '" + stationName + "')!");
			}

			final Station station = environment.getStation();

			// The station object's name is treated as authoritative. A differing environment
			// station name is overwritten with it, and a missing station clears the name to null.
			// These checks only log; they never abort.
			if (station != null)
			{
				final String name = station.getName();

				if (!configuredStationName.equals(name))
				{
					LOGGER.error(STATION_NOT_SET + configuredStationName + "' - '" + name + "')!");
				}

				if (!name.equals(stationName))
				{
					LOGGER.warn("Adjusting environment's station name ('" + stationName + "' -> '" + name + "')");

					environment.setStation(name);
				}
			}
			else
			{
				LOGGER.error(STATION_NOT_SET + configuredStationName + "')!");

				if (stationName != null)
				{
					LOGGER.warn("Adjusting environment's station name ('" + stationName + "' -> " + null + ")");

					environment.setStation(null);
				}
			}
		}
	}


	/**
	 * Verifies that the station was set properly.
	 */
	private static void verifyStationSet()
	{
		final String configuredStationName = getConfiguredStationName();

		if (StringUtils.isNotEmpty(configuredStationName))
		{
			final Station station = PCContext.getFunctions().getStation();

			if (station != null)
			{
				final String name = station.getName();

				if (!configuredStationName.equals(name))
				{
					LOGGER.error(STATION_NOT_SET + configuredStationName + "' - '" + name + "')!");
				}
			}
			else
			{
				LOGGER.error(STATION_NOT_SET + configuredStationName + "')!");
			}
		}
	}


	/**
	 * Gets the Shop Operations frame.
	 *
	 * @return Shop Operations frame
	 */
	private static JFrame getShopOpsFrame()
	{
		// Exactly one valid, visible, displayable JFrame must exist once Runtime.main returns. No
		// frame, or any second such frame, aborts the launch with an exception.
		final List<JFrame> shopOpsFrames = Stream.of(Frame.getFrames()) // Current frames
			.filter(f -> (f.isValid() && f.isVisible() && f.isDisplayable() && f instanceof JFrame)) // Potential valid Shop Operations frames
			.map(f -> (JFrame) f) // As JFrame
			.collect(Collectors.toList());

		if (shopOpsFrames.isEmpty())
		{
			LOGGER.error("No Shop Operations frame found!");
			throw new RuntimeException("No Shop Operations frame found!");
		}
		else if (shopOpsFrames.size() > 1)
		{
			LOGGER.error("No unique Shop Operations frame found (" + shopOpsFrames.size() + ": " + shopOpsFrames + ")!");
			throw new RuntimeException("No unique Shop Operations frame found!");
		}
		else
		{
			return shopOpsFrames.get(0);
		}
	}


	/**
	 * Gets the runtime instance.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @return runtime instance
	 */
	private static com.datasweep.compatibility.runtime.Runtime getRuntimeInstance(final JFrame shopOpsFrame)
	{
		final List<com.datasweep.compatibility.runtime.Runtime> descendants = SwingUtilitiesEx.getDescendants(com.datasweep.compatibility.runtime.Runtime.class, shopOpsFrame, false);

		// More than one Runtime component is fatal. None returns null, which the caller treats as
		// the auto-start case.
		if (descendants.size() > 1)
		{
			LOGGER.error("No unique runtime found (" + descendants.size() + ": " + descendants + ")!");
			throw new RuntimeException("No unique runtime found!");
		}
		else if (descendants.isEmpty())
		{
			return null;
		}
		else
		{
			return descendants.get(0);
		}
	}


	/**
	 * Gets the form name to auto-start on successful logon.
	 *
	 * @return Form name to auto-start on successful logon
	 * @throws RuntimeException If no auto-start form is found
	 */
	private static String getAutostartForm()
	{
		// A form attached to the user takes precedence over one attached to the station. If
		// neither exists, this throws.
		String autoStartForm = null;

		// First, try from user (if there's a user and a form attached)
		final User currentUser = PCContext.getFunctions().getCurrentUser();

		if (currentUser != null)
		{
			final DeAnzaForm form = currentUser.getForm();

			if (form != null)
			{
				final String formName = form.getName();

				LOGGER.info("Form '" + formName + "' attached to user '" + currentUser.getName() + "'");
				autoStartForm = formName;
			}
		}

		// Otherwise, use form from station
		if (autoStartForm == null)
		{
			final Station station = PCContext.getFunctions().getStation();

			if (station != null)
			{
				final DeAnzaForm form = station.getForm();

				if (form != null)
				{
					final String formName = form.getName();

					LOGGER.info("Form '" + formName + "' attached to station '" + station.getName() + "'");
					autoStartForm = formName;
				}
			}
		}

		if (StringUtils.isEmpty(autoStartForm))
		{
			LOGGER.error("No autostart form found!");
			throw new RuntimeException("No autostart form found!");
		}

		return autoStartForm;
	}


	/**
	 * Verifies the default application title.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 */
	private static void verifyDefaultApplicationTitle(final JFrame shopOpsFrame)
	{
		final String applicationTitle = shopOpsFrame.getTitle();

		if (!applicationTitle.equals("Shop Operations"))
		{
			LOGGER.error("Unexpected application title ('" + applicationTitle + "')!");
			throw new RuntimeException("Unexpected application title!");
		}
	}


	/**
	 * Verifies the logged-in user.
	 *
	 * @param runtime Runtime
	 * @param connectionInfo Connection info
	 */
	private static void verifyLogIn(final com.datasweep.compatibility.runtime.Runtime runtime, final RuntimeArgumentsParser.ConnectionInfo connectionInfo)
	{
		final ServerImpl factoryOwner = runtimeGetFactoryOwner(runtime);

		// Credentials from the runtime arguments are tried only if both user name and password are
		// non-empty. The final check throws if nobody is logged in either way.
		if (!factoryOwner.isLoggedIn())
		{
			// Try to use credentials from connectionInfo.
			final String userName = connectionInfo.getUserName();
			final String password = connectionInfo.getPassword();

			if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(password))
			{
				LOGGER.warn("No user logged in. Trying to log in '" + userName + "'.");

				runtimeDoLogon(runtime, userName, password);
			}
		}

		if (!factoryOwner.isLoggedIn())
		{
			LOGGER.error("No user logged in!");
			throw new RuntimeException("No user logged in!");
		}
	}


	/**
	 * Verifies that no auto-start form is set.
	 *
	 * @param runtime Runtime
	 */
	private static void verifyNoAutostartForms(final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		// In the runtime path any form attached to the user or to the environment's station is
		// fatal. This path only runs when no form was auto-started.
		final User currentUser = runtimeGetFactoryOwner(runtime).getUserManager().getCurrentUser();

		if (currentUser != null)
		{
			final DeAnzaForm form = currentUser.getForm();

			if (form != null)
			{
				final String formName = form.getName();

				LOGGER.error("Form '" + formName + "' attached to user '" + currentUser.getName() + "'");
				throw new RuntimeException("No autostart form expected!");
			}
		}

		final FormEnvironment environment = runtimeGetEnvironment(runtime);
		final Station station = environment.getStation();

		if (station != null)
		{
			final DeAnzaForm form = station.getForm();

			if (form != null)
			{
				final String formName = form.getName();

				LOGGER.error("Form '" + formName + "' attached to station '" + station.getName() + "'");
				throw new RuntimeException("No autostart form expected!");
			}
		}
	}


	/**
	 * Initializes the application: Asks which form has to be started and starts the form.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @param runtime Runtime
	 */
	private static void initializeApplication(final JFrame shopOpsFrame, final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		// A null property means no -DFormName was given, so the dialog is shown. The chosen name
		// is written back into the property so that the later getConfiguredFormName() call in
		// doLaunchShopOps sees the same value. A cancel clears it instead.
		String formName = getConfiguredFormName();

		if (formName == null)
		{
			formName = getFormName(shopOpsFrame, runtime);

			if (formName == null)
			{
				System.clearProperty(FORM_NAME); // NOSONAR
			}
			else
			{
				System.setProperty(FORM_NAME, formName);
			}
		}

		final String startFormName = formName;

		// Three outcomes. A non-blank name starts that form. An empty or blank name (e.g. "(none)"
		// or -DFormName=) only logs and leaves Shop Operations running without a form. A null name
		// (dialog cancelled) exits the JVM with status 0.
		if (StringUtils.isNotBlank(startFormName))
		{
			LOGGER.info("Starting form '" + startFormName + "'...");

			final FormEnvironment environment = runtimeGetEnvironment(runtime);

			// The form is shown on the event dispatch thread, and this thread waits for it. Any
			// failure is logged and rethrown unchecked, which aborts the remaining launch checks.
			SwingInvoker.invokeAndWait(() -> {
				try
				{
					environment.showAsForm(startFormName);
				}
				catch (final Exception ex) // NOSONAR
				{
					LOGGER.error(ex.getLocalizedMessage(), ex);
					throw new RuntimeException(ex.getLocalizedMessage(), ex);
				}
			});

			LOGGER.info(FORM + startFormName + "' has been started (\"" + shopOpsFrame.getTitle() + "\")!");
		}
		else
		{
			if (startFormName == null)
			{
				LOGGER.error("No form has been defined!");
				System.exit(0);
			}
			else
			{
				LOGGER.info("No form has been started (\"" + shopOpsFrame.getTitle() + "\")!");
			}
		}
	}


	/**
	 * Lets the user choose a form to start in Shop Operations.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @param runtime Runtime
	 * @return The name of the chosen form, or {@code null} if the user canceled the operation and presumably exits Shop Operations
	 */
	private static String getFormName(final JFrame shopOpsFrame, final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		LOGGER.info("No form specified, getting form name...");

		return SwingInvoker.invokeAndWait(() -> doGetFormName(shopOpsFrame, runtime));
	}


	/**
	 * Does the actual work for {@link #getFormName(JFrame, com.datasweep.compatibility.runtime.Runtime)}.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @param runtime Runtime
	 * @return The name of the chosen form, or {@code null} if the user canceled the operation and presumably exits Shop Operations
	 */
	private static String doGetFormName(final JFrame shopOpsFrame, final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		final SelectFormDialog selectFormDialog = new SelectFormDialog(shopOpsFrame, runtime);

		selectFormDialog.pack();
		selectFormDialog.setLocationRelativeTo(shopOpsFrame);
		selectFormDialog.setVisible(true);

		String formName = null;

		// Only an OK click sets RESULT_AFFIRMED. Any other way of closing the dialog yields null,
		// which initializeApplication treats as "exit".
		if (selectFormDialog.getDialogResult() == StandardDialog.RESULT_AFFIRMED)
		{
			formName = selectFormDialog.getSelectedFormName();
		}

		return formName;
	}


	/**
	 * Verifies that no environment is set.
	 */
	private static void verifyEnvironmentNotSet()
	{
		final Environment defaultEnvironment = Environment.getDefaultEnvironment();

		if (defaultEnvironment != null)
		{
			LOGGER.warn("Default environment already set: " + defaultEnvironment);
		}
	}


	/**
	 * Verifies that an environment is set.
	 */
	private static void verifyEnvironmentIsSet()
	{
		final Environment defaultEnvironment = Environment.getDefaultEnvironment();

		if (defaultEnvironment == null)
		{
			LOGGER.warn("Default environment not set yet");
		}
	}


	/**
	 * Verifies that no environment is known.
	 */
	private static void verifyEnvironmentNotKnown()
	{
		final Environment environment = PCContext.getEnvironment();

		if (environment != null)
		{
			LOGGER.warn("Environment already set in PCContext: " + environment);
		}
	}


	/**
	 * Verifies that an environment complies with the default environment as well as the default environment set in the runtime.
	 *
	 * @param runtime Runtime
	 */
	private static void verifyEnvironmentSet(final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		verifyEnvironmentSet(runtime, runtimeGetEnvironment(runtime));
	}


	/**
	 * Verifies that an environment complies with the default environment as well as the default environment set in the runtime.
	 *
	 * @param runtime Runtime
	 * @param environmentInRuntime Environment defined in runtime
	 */
	private static void verifyEnvironmentSet(final com.datasweep.compatibility.runtime.Runtime runtime, final FormEnvironment environmentInRuntime)
	{
		final Environment environment = PCContext.getEnvironment();

		if (environment == null)
		{
			LOGGER.warn(ENVIRONMENT_NOT_SET);
		}
		else if (environment != environmentInRuntime)
		{
			LOGGER.error("Environment not expected: " + environment + " - " + environmentInRuntime);
		}

		final FormEnvironment runtimeEnvironment = runtimeGetEnvironment(runtime);

		if (runtimeEnvironment == null)
		{
			LOGGER.warn(ENVIRONMENT_NOT_SET);
		}
		else
		{
			if (runtimeEnvironment != environmentInRuntime)
			{
				LOGGER.error("Environment not expected: " + runtimeEnvironment + " - " + environmentInRuntime);
			}
		}
	}


	/**
	 * Verifies that an environment is set.
	 */
	private static void verifyEnvironmentSet()
	{
		final Environment environment = PCContext.getEnvironment();

		if (environment == null)
		{
			LOGGER.warn(ENVIRONMENT_NOT_SET);
		}
	}


	/**
	 * Verifies that no form is set.
	 *
	 */
	private static void verifyFormNotSet()
	{
		final Environment environment = PCContext.getEnvironment();

		// If PCContext has no form environment, including when it has none at all, the check is
		// skipped without logging.
		if (environment instanceof com.datasweep.compatibility.pnuts.FormEnvironment)
		{
			verifyFormNotSet((FormEnvironment) environment);
		}
	}


	/**
	 * Verifies that no form is set in the specified environment.
	 *
	 * @param runtime Runtime
	 */
	private static void verifyFormNotSet(final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		verifyFormNotSet();

		final FormEnvironment environment = runtimeGetEnvironment(runtime);

		verifyFormNotSet(environment);
	}


	/**
	 * Verifies that no form is set in the specified environment.
	 *
	 * @param environment Environment
	 */
	private static void verifyFormNotSet(final FormEnvironment environment)
	{
		final Form form = environment.getCurrentForm();

		if (form != null)
		{
			LOGGER.error("No form expected, but form is " + form + "!");
		}
	}


	/**
	 * Verifies that the specified form is set.
	 *
	 * @param formName Form name
	 */
	private static void verifyFormSet(final String formName)
	{
		final Environment environment = PCContext.getEnvironment();

		if (environment instanceof com.datasweep.compatibility.pnuts.FormEnvironment)
		{
			verifyFormSet((FormEnvironment) environment, formName);
		}
		else if (StringUtils.isNotEmpty(formName))
		{
			LOGGER.error("Form expected, but no form environment found!");
		}
	}


	/**
	 * Verifies that the specified form is set.
	 *
	 * @param runtime Runtime
	 * @param formName Form name
	 */
	private static void verifyFormSet(final com.datasweep.compatibility.runtime.Runtime runtime, final String formName)
	{
		final FormEnvironment environment = runtimeGetEnvironment(runtime);

		verifyFormSet(environment, formName);
	}


	/**
	 * Verifies that the specified form is set.
	 *
	 * @param environment Environment
	 * @param formName Form name
	 */
	private static void verifyFormSet(final FormEnvironment environment, final String formName)
	{
		final Form form = environment.getCurrentForm();

		if (form == null)
		{
			LOGGER.error("Form expected, but no form found!");
		}
		else
		{
			// A different form name only produces a warning, since the form shown may differ from
			// the one requested.
			if (!StringUtils.equals(form.getName(), formName))
			{
				LOGGER.warn("Form " + formName + " expected, but form " + form.getName() + " found!");
			}
		}
	}


	/**
	 * Gets the server implementation.
	 *
	 * @param runtime Runtime
	 * @return Server implementation
	 */
	private static ServerImpl runtimeGetFactoryOwner(com.datasweep.compatibility.runtime.Runtime runtime)
	{
		return (ServerImpl) ReflectionUtility.callMethod(runtime, "getFactoryOwner");
	}


	/**
	 * Logs on to a runtime instance.
	 *
	 * @param runtime Runtime
	 * @param username DS username
	 * @param password DS password
	 */
	private static void runtimeDoLogon(com.datasweep.compatibility.runtime.Runtime runtime, String username, String password)
	{
		ReflectionUtility.callMethod(runtime, "doLogon", new Class[] { String.class, String.class }, new Object[] { username, password });
	}


	/**
	 * Gets the environment of a runtime instance.
	 *
	 * @param runtime Runtime
	 * @return Environment
	 */
	private static com.datasweep.compatibility.pnuts.FormEnvironment runtimeGetEnvironment(com.datasweep.compatibility.runtime.Runtime runtime)
	{
		return (FormEnvironment) ReflectionUtility.callMethod(runtime, "getEnvironment");
	}


	/**
	 * Shows the station name in the application title.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @param runtime Runtime
	 */
	private static void showStationNameInApplicationTitle(final JFrame shopOpsFrame, final com.datasweep.compatibility.runtime.Runtime runtime)
	{
		final FormEnvironment environment = runtimeGetEnvironment(runtime);

		if (isConfiguredShowStationNameInAppTitle())
		{
			showStationNameInApplicationTitle(shopOpsFrame, environment.getStation());
		}
	}


	/**
	 * Shows the station name in the application title.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 */
	private static void showStationNameInApplicationTitle(final JFrame shopOpsFrame)
	{
		if (isConfiguredShowStationNameInAppTitle())
		{
			showStationNameInApplicationTitle(shopOpsFrame, PCContext.getFunctions().getStation());
		}
	}


	/**
	 * Shows the station name in the application title.
	 *
	 * @param shopOpsFrame Shop Operations frame
	 * @param currentStation Current station
	 */
	private static void showStationNameInApplicationTitle(final JFrame shopOpsFrame, final Station currentStation)
	{
		// Example: station "ST1" and title "Shop Operations" give "ST1: Shop Operations". With no
		// station and -DStation=ST9 the result is "n/a (ST9): Shop Operations". A station whose
		// name is empty or null leaves the title unchanged.
		String name = null;

		if (currentStation != null)
		{
			name = currentStation.getName();
		}
		else
		{
			name = "n/a";

			final String configuredStationName = getConfiguredStationName();

			if (StringUtils.isNotEmpty(configuredStationName))
			{
				name += (" (" + configuredStationName + ")");
			}
		}

		if (StringUtils.isNotEmpty(name))
		{
			final String title = shopOpsFrame.getTitle();
			shopOpsFrame.setTitle(String.format("%s: %s", name, title));
		}
	}


	/**
	 * Returns the form name configured by JVM property.
	 *
	 * @return Form name configured by JVM property, or {@code null} if none is configured
	 */
	private static String getConfiguredFormName()
	{
		return System.getProperty(FORM_NAME);
	}


	/**
	 * Returns the station name configured by JVM property.
	 *
	 * @return station name configured by JVM property, or {@code null} if none is configured
	 */
	private static String getConfiguredStationName()
	{
		return System.getProperty("Station");
	}


	/**
	 * Returns whether to show the station name in the application title.
	 *
	 * @return {@code true} if the station name should be shown in the application title
	 */
	private static boolean isConfiguredShowStationNameInAppTitle()
	{
		// True only for a value equal to "true", ignoring case. A missing property means false.
		return Boolean.parseBoolean(System.getProperty("showStationNameInAppTitle"));
	}


	/**
	 * Dialog to display and select from existing forms.
	 */
	private static class SelectFormDialog extends SelectItemDialog
	{
		private static final long serialVersionUID = 1L;
		private final com.datasweep.compatibility.runtime.Runtime theRuntime;


		/**
		 * Creates a new dialog instance.
		 *
		 * @param shopOpsFrame Shop Operations frame
		 * @param runtime Runtime
		 */
		public SelectFormDialog(final JFrame shopOpsFrame, final com.datasweep.compatibility.runtime.Runtime runtime)
		{
			super(shopOpsFrame, "Select form to start", "Type here to filter forms", "Use favorite forms only or use all forms", "forms");
			theRuntime = runtime;
		}


		/**
		 * Returns the selected form name.
		 *
		 * @return Selected form name
		 */
		public String getSelectedFormName()
		{
			return super.getSelectedItemContent();
		}


		/**
		 * Returns the items available to select.
		 *
		 * @return Items available to select
		 */
		@SuppressWarnings("javadoc")
		@Override
		public List<Item> getAllItems()
		{
			// Form names below need PCContext functions. If none exist yet they are created from
			// the first environment found: PCContext's own, then the default environment, then the
			// runtime's. If none of these exists, nothing is created.
			if (PCContext.getFunctions(false) == null)
			{
				if (PCContext.getEnvironment() == null)
				{
					Environment environment = Environment.getDefaultEnvironment();

					if (environment == null)
					{
						environment = runtimeGetEnvironment(theRuntime);
					}

					if (environment != null)
					{
						PCContext.createFunctions(PCContext.getContext(environment));
					}
				}
				else
				{
					PCContext.createFunctions(PCContext.getContext(PCContext.getEnvironment()));
				}
			}

			// getAllItems must return a mutable list, because the "(none)" entry is inserted here
			// and createContentPanel sorts the list in place.
			final List<Item> items = Arrays.stream(PCContext.getFunctions().getAllFormNames())
				.collect(Collectors.toList())
				.stream()
				.map(s -> new Item(s, FIRST_LETTER_SECTION))
				.collect(Collectors.toList());

			// The "(none)" entry has content "" and display name "(none)". Its CustomSection has a
			// null section, and the comparator puts null sections first, so after sortItems it
			// still leads the list. Selecting it returns "" as the form name, which keeps Shop
			// Operations open without starting a form.
			items.add(0,  new Item("", "(none)", new CustomSection(null, "n/a")));

			return items;
		}


		/**
		 * Returns whether titles must be automatically inserted into the list of items.
		 *
		 * @return {@code true} if titles must be automatically inserted into the list of items
		 */
		@Override
		public boolean autoInsertTitles()
		{
			return true;
		}


		/**
		 * Returns the preference to manage favorite items.
		 *
		 * @return Preference to manage favorite items
		 */
		@Override
		public Preference getFavoriteItemsPreference()
		{
			return getPreferenceWithDBSuffix("~favorites");
		}


		/**
		 * Returns the preference to manage the last selected item.
		 *
		 * @return Preference to manage the last selected item
		 */
		@Override
		public Preference getLastItemPreference()
		{
			// With the database suffix the stored file prefix becomes e.g.
			// "~lastForm(PS-FSM).PROD" for an active database named PROD. Favorites and last form
			// are therefore kept per database.
			return getPreferenceWithDBSuffix("~lastForm" + "(PS-FSM)");
		}


		@Override
		protected boolean isItemValid(final String selectedItemName)
		{
			// Accepts "" so that OK stays enabled for the "(none)" entry. Any other blank name is
			// still rejected by the base check.
			return super.isItemValid(selectedItemName) || "".equals(selectedItemName);
		}
	}


	/**
	 * Base class for dialogs displaying a list of items.
	 *
	 * One can select an item being not the 'favorite' from the list, but can also select a favorite.
	 * The fact whether the selected item is a favorite has no consequence for the usage of a selected item.
	 */
	abstract static class SelectItemDialog extends StandardDialog
	{
		/** Section descriptor which returns no section. */
		public static final SectionDescriptor NO_SECTION = new NoSection();

		/** Section descriptor using the uppercase first letter of the item's display name. */
		public static final SectionDescriptor FIRST_LETTER_SECTION = new DisplayStringFirstLetterUppercaseSection();

		private static final long serialVersionUID = 1L;

		private static final int GAP = 5;

		protected transient Item selectedItem = null;
		private final String filterItemsHintText;
		private final String favoritesCheckTooltipText;
		private final String itemsDisplayName;
		private final boolean comboBoxEditable;
		private final boolean filterConsidersContent;
		private final boolean showContentInfoLabel;
		private final boolean preferencesSaveContentInsteadOfDisplayName;


		/**
		 * Creates a new dialog instance.
		 *
		 * @param shopOpsFrame Shop Operations frame
		 * @param dialogTitle Dialog title
		 * @param filterItemsHintText Hint text in 'Filter' label
		 * @param favoritesCheckTooltipText Tooltip text of checkbox defining whether to only show favorite items
		 * @param itemsDisplayName Name of items displayed in text after selectable items count
		 */
		public SelectItemDialog(final JFrame shopOpsFrame, final String dialogTitle, final String filterItemsHintText, final String favoritesCheckTooltipText, final String itemsDisplayName)
		{
			this(shopOpsFrame, dialogTitle, filterItemsHintText, favoritesCheckTooltipText, itemsDisplayName, false, false, false, false);
		}


		/**
		 * Creates a new, configurable dialog.
		 *
		 * @param shopOpsFrame Shop Operations frame
		 * @param dialogTitle Dialog title
		 * @param filterItemsHintText Hint text in 'Filter' label
		 * @param favoritesCheckTooltipText Tooltip text of checkbox defining whether to only show favorite items
		 * @param itemsDisplayName Name of items displayed in text after selectable items count (e.g. for '3 / 50 equipment items', the items name would be 'equipment items')
		 * @param allowEdit Whether to allow to type text in
		 * @param showContentInfo Whether to hide / show a label with the currently selected item's {@link Item#getContent() content} for detailed inspection of the content
		 * @param filterConsidersContent Whether to consider the item's {@link Item#getContent() content} and also the item's {@link Item#getDisplayName() display name} when filtering items
		 * @param preferencesSaveContentInsteadOfDisplayName Whether to save the item's {@link Item#getContent() content} instead of item's {@link Item#getDisplayName() display name} for favorites and for last selected item
		 */
		@SuppressWarnings("serial")
		public SelectItemDialog(final JFrame shopOpsFrame, final String dialogTitle, final String filterItemsHintText, final String favoritesCheckTooltipText, final String itemsDisplayName, final boolean allowEdit, final boolean showContentInfo, final boolean filterConsidersContent,
				final boolean preferencesSaveContentInsteadOfDisplayName)
		{
			super(shopOpsFrame, dialogTitle);
			this.filterItemsHintText = filterItemsHintText;
			this.favoritesCheckTooltipText = favoritesCheckTooltipText;
			this.itemsDisplayName = itemsDisplayName;
			this.comboBoxEditable = allowEdit;
			this.showContentInfoLabel = showContentInfo;
			this.filterConsidersContent = filterConsidersContent;
			this.preferencesSaveContentInsteadOfDisplayName = preferencesSaveContentInsteadOfDisplayName;

			RegisterJideTools.registerJideTools();

			//***************************************************************************************
			// Setting the look and feel, e.g. for the combobox's list.
			//***************************************************************************************
			LookAndFeelFactory.installDefaultLookAndFeel();

			final Dimension size = getMinimumSize();
			// The width is raised to at least 350 pixels. The current minimum height is kept.
			setMinimumSize(new Dimension(350, (int) size.getHeight()));

			setAlwaysOnTop(true);
		}


		/**
		 * Returns the selected item.
		 *
		 * @return Selected item
		 */
		public String getSelectedItemContent()
		{
			return (selectedItem != null ? selectedItem.getContent() : null);
		}


		/**
		 * Returns the selected item's name.
		 *
		 * @return Selected item's name
		 */
		public String getSelectedItemName()
		{
			return (selectedItem != null ? selectedItem.getDisplayName() : null);
		}


		/**
		 * Creates the banner panel to be displayed.
		 *
		 * @return Banner panel
		 */
		@Override
		public JComponent createBannerPanel()
		{
			// Returning null shows no banner above the content.
			return null;
		}


		/**
		 * Returns the items available to select.
		 *
		 * @return Items available to select
		 */
		public abstract List<Item> getAllItems();


		/**
		 * Returns whether the list of items must be automatically separated with {@link JSeparator}s.
		 *
		 * @return {@code true} if the list of items must be automatically separated with {@link JSeparator}s
		 */
		public boolean autoInsertSeparators()
		{
			return false;
		}


		/**
		 * Returns whether the list of items must be automatically separated with {@link JLabel}s.
		 *
		 * @return {@code true} if the list of items must be automatically separated with {@link JLabel}s
		 */
		public boolean autoInsertTitles()
		{
			return false;
		}


		/**
		 * Returns a preference file instance depending on the active database name.
		 *
		 * @param filePrefix Preference file prefix
		 * @return Preference file instance depending on the active database name
		 */
		Preference getPreferenceWithDBSuffix(final String filePrefix)
		{
			final String activeDBDatabaseName = PCContext.getServerImpl().getObjectManager((short) 13).getServer().getDBInfo().getActiveDBDatabaseName();
			return getPreference(filePrefix + "." + activeDBDatabaseName);
		}


		/**
		 * Returns a preference file instance for the specified file name.
		 *
		 * @param fileName File name
		 * @return Preference file instance
		 */
		Preference getPreferenceWithoutDBSuffix(final String fileName)
		{
			return getPreference(fileName);
		}


		/**
		 * Returns a preference file instance.
		 *
		 * @param fileName File name
		 * @return Preference file instance
		 */
		@SuppressWarnings("static-method")
		private Preference getPreference(final String fileName)
		{
			return new Preference(fileName);
		}


		/**
		 * Returns the favorite items which are contained in the specified items.
		 *
		 * @param allItems Validated items to be selected from
		 * @return Favorite items, or {@code null} if no favorite preference is defined
		 */
		@SuppressWarnings("unchecked")
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "Valid assumption that stored preference is a list of strings")
		private List<Item> getPreferredItems(final List<Item> allItems)
		{
			final Preference preference = getFavoriteItemsPreference();

			if (preference != null)
			{
				FormStartMain.LOGGER.info("Loading favorite items from '" + ReflectionUtility.getFieldValue(preference, "m_file") + "'");

				// Stored names are kept only if they still match an available item, by content or
				// display name depending on the flag. Entries for forms that no longer exist drop
				// out without being deleted from the file. Favorites are rebuilt with NO_SECTION,
				// so they get no section titles.
				final List<String> loadedItemNames = (List<String>) preference.load();

				final List<String> itemNames = (loadedItemNames != null) ? loadedItemNames.stream()
					.filter(itemName -> allItems.stream()
						.map(item -> preferencesSaveContentInsteadOfDisplayName ? item.getContent() : item.getDisplayName()) // Validate preference against list of available items
						.collect(Collectors.toList())
						.contains(itemName))
					.collect(Collectors.toList()) : new ArrayList<>();

				return itemNames.stream().map(itemName -> new Item(itemName, NO_SECTION)).collect(Collectors.toList());
			}
			else
			{
				// A null result means favorites are not supported. createContentPanel then adds no
				// Favorites checkbox.
				return null;
			}
		}


		/**
		 * Adds the selected item to the favorite items and saves them.
		 *
		 */
		@SuppressWarnings("unchecked")
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "Valid assumption that stored preference is a list of strings")
		private void updateAndSavePreferredItems()
		{
			final Preference preference = getFavoriteItemsPreference();

			if (preference != null)
			{
				final List<String> existingPreferredItemNames = (List<String>) preference.load();

				final List<String> preferredItemNames = existingPreferredItemNames != null ? existingPreferredItemNames : new ArrayList<>();

				// A name is appended only if it is non-blank and not yet stored, so the favorites
				// file holds no duplicates. It is saved only when something was added.
				if (preferencesSaveContentInsteadOfDisplayName && !StringUtils.isBlank(getSelectedItemContent()) && !preferredItemNames.contains(getSelectedItemContent())
						|| !preferencesSaveContentInsteadOfDisplayName && (!StringUtils.isBlank(getSelectedItemName()) && !preferredItemNames.contains(getSelectedItemName())))
				{
					preferredItemNames.add(preferencesSaveContentInsteadOfDisplayName ? getSelectedItemContent() : getSelectedItemName());

					preference.save(preferredItemNames);
				}
			}
		}


		/**
		 * Returns the last selected item.
		 *
		 * @return Last selected item, or {@code null} if there's no last selected item define in preferences
		 * @throws ClassCastException If object in preferences is not of type {@code List<String>}
		 */
		@SuppressWarnings("unchecked")
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "Valid assumption that stored preference is a list of strings")
		private Item getLastItem()
		{
			final Preference preference = getLastItemPreference();

			if (preference != null)
			{
				FormStartMain.LOGGER.info("Loading last item from '" + ReflectionUtility.getFieldValue(preference, "m_file") + "'");

				final List<String> itemsInPreference = (List<String>) preference.load();

				// Only the first stored entry is used. A missing or empty list means there is no
				// last item.
				if (itemsInPreference != null && !itemsInPreference.isEmpty())
				{
					final String lastItemName = itemsInPreference.get(0);

					FormStartMain.LOGGER.info("Last item: '" + lastItemName + "'");

					return new Item(lastItemName, NO_SECTION);
				}
			}

			return null;
		}


		/**
		 * Saves the last selected item.
		 */
		@SuppressWarnings("unchecked")
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "Valid assumption that stored preference is a list of strings")
		private void updateAndSaveLastItem()
		{
			final Preference preference = getLastItemPreference();

			if (preference != null)
			{
				final List<String> existingPreferredItemNames = (List<String>) preference.load();

				final List<String> preferredItemNames = existingPreferredItemNames != null ? existingPreferredItemNames : new ArrayList<>();

				// Keep only the last selected item!
				if (preferencesSaveContentInsteadOfDisplayName && !StringUtils.isBlank(getSelectedItemContent()) && !preferredItemNames.contains(getSelectedItemContent())
						|| !preferencesSaveContentInsteadOfDisplayName && (!StringUtils.isBlank(getSelectedItemName()) && !preferredItemNames.contains(getSelectedItemName())))
				{
					preferredItemNames.clear();
					preferredItemNames.add(preferencesSaveContentInsteadOfDisplayName ? getSelectedItemContent() : getSelectedItemName());

					preference.save(preferredItemNames);
				}
			}
		}


		/**
		 * The preference to manage favorite items.
		 *
		 * @return Preference to manage favorite items
		 */
		public Preference getFavoriteItemsPreference()
		{
			return null;
		}


		/**
		 * The preference to manage the last selected item.
		 *
		 * @return Preference to manage the last selected item
		 */
		public Preference getLastItemPreference()
		{
			return null;
		}


		/**
		 * Sorts the specified list of items.
		 *
		 * @param allItems Items to be sorted in-place
		 */
		public void sortItems(final List<Item> allItems)
		{
			Collections.sort(allItems);
		}


		/**
		 * Creates the dialog content panel, containing the selection filter field, select component and info fields.
		 *
		 * @return Content panel
		 */
		@Override
		@SuppressWarnings("unchecked")
		public JComponent createContentPanel()
		{
			final List<Item> allItems = getAllItems();
			sortItems(allItems);

			final List<Item> preferredItems = getPreferredItems(allItems);

			if (preferredItems != null)
			{
				// Favorites are sorted with the same order as all items. Since they have no
				// section, this comes down to display name.
				sortItems(preferredItems);
			}

			Item lastItem = getLastItem();

			//******************************************************************
			// Put entries in the list with GAP pixels spacing between them.
			//******************************************************************
			final JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.Y_AXIS, GAP));
			contentPanel.setBorder(BorderFactory.createEmptyBorder(GAP, GAP, 0, GAP));

			final DefaultComboBoxModel<Item> allItemsModel = new DefaultComboBoxModel<>(allItems.toArray(new Item[0]));
			final DefaultComboBoxModel<Item> preferredItemsModel = (preferredItems != null) ? new DefaultComboBoxModel<>(preferredItems.toArray(new Item[0])) : null;

			final JPanel filterPanel = new JPanel();
			filterPanel.setLayout(new JideBoxLayout(filterPanel, JideBoxLayout.X_AXIS, GAP));

			//******************************************************************
			// Filter.
			//******************************************************************
			final QuickComboBoxFilterField quickFilterField;

			if (filterConsidersContent)
			{
				// Overriding QuickComboBoxFilterField.compare() to consider the item 'Content' as well as the item 'DisplayName'!
				class MyQuickComboBoxFilterField extends QuickComboBoxFilterField
				{
					private static final long serialVersionUID = 1L;


					public MyQuickComboBoxFilterField(final ComboBoxModel model)
					{
						super(model);
					}


					@Override
					protected boolean compare(final Object element, final String searchingText)
					{
						if (element instanceof Item)
						{
							final Item item = (Item) element;

							// When display name and content differ, a match on either one counts.
							// Otherwise the default comparison on the element is used.
							if (!item.getDisplayName().equals(item.getContent()))
							{
								return super.compare(item.getDisplayName(), searchingText) || super.compare(item.getContent(), searchingText);
							}
							else
							{
								return super.compare(element, searchingText);
							}
						}
						else
						{
							return super.compare(element, searchingText);
						}
					}

				}

				quickFilterField = new MyQuickComboBoxFilterField(allItemsModel);
			}
			else
			{
				quickFilterField = new QuickComboBoxFilterField(allItemsModel);
			}

			quickFilterField.setHintText(filterItemsHintText);
			quickFilterField.setShowHintTextWhenFocused(true);

			filterPanel.add(quickFilterField, JideBoxLayout.VARY);

			final JLabel infoLabel = new JLabel();

			final JLabel filterResultsCountLabel = new JLabel();
			filterResultsCountLabel.setMinimumSize(new Dimension(filterResultsCountLabel.getPreferredSize().width, filterResultsCountLabel.getMinimumSize().height));
			filterResultsCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			filterPanel.add(filterResultsCountLabel, JideBoxLayout.FIX);

			//******************************************************************
			// Select.
			//******************************************************************
			final JPanel selectPanel = new JPanel();
			selectPanel.setLayout(new JideBoxLayout(selectPanel, JideBoxLayout.X_AXIS, GAP));

			updateCountLabel(filterResultsCountLabel, quickFilterField);

			final JComboBox<Item> combobox = new JComboBox<>(quickFilterField.getDisplayComboBoxModel());

			// The loaded last item is replaced by the equal model element, matched on content or
			// display name per the flag, so that the selection refers to an element of the list.
			// If nothing matches, the loaded item is selected as it is.
			if (lastItem != null)
			{
				final ComboBoxModel<Item> model = combobox.getModel();

				for (int row = 0; row < model.getSize(); row++)
				{
					final Item item = model.getElementAt(row);

					if (preferencesSaveContentInsteadOfDisplayName)
					{
						if (lastItem.getContent().equals(item.getContent()))
						{
							lastItem = item;
							break;
						}
					}
					else
					{
						if (lastItem.getDisplayName().equals(item.getDisplayName()))
						{
							lastItem = item;
							break;
						}
					}
				}

				combobox.setSelectedItem(lastItem);
			}

			//******************************************************************
			// Tooltip text.
			//******************************************************************
			combobox.setRenderer(new ComboboxToolTipRenderer(this));
			combobox.setEditable(comboBoxEditable);

			if (comboBoxEditable)
			{
				class MyComboBoxEditor extends BasicComboBoxEditor
				{
					@Override
					public Object getItem()
					{
						// Typed text is mapped to the first item in the current model with that
						// display name. Unknown text becomes a new item using the text as both
						// content and display name, with no section.
						Object item = super.getItem();

						if (item instanceof String)
						{
							final String itemName = (String) item;

							final ComboBoxModel<Item> model = combobox.getModel();

							for (int row = 0; row < model.getSize(); row++)
							{
								final Item listItem = model.getElementAt(row);

								if (itemName.equals(listItem.getDisplayName()))
								{
									return listItem;
								}
							}

							item = new Item(itemName, NO_SECTION);
						}

						return item;
					}
				}

				combobox.setEditor(new MyComboBoxEditor());
				combobox.getEditor().getEditorComponent().addKeyListener(new KeyListener()
				{
					@SuppressWarnings({ "rawtypes", "unchecked" })
					@Override
					public void keyTyped(KeyEvent e)
					{
						// Unused method.
					}


					@SuppressWarnings({ "rawtypes", "unchecked" })
					@Override
					public void keyPressed(KeyEvent e)
					{
						// Unused method.
					}


					@SuppressWarnings({ "rawtypes", "unchecked" })
					@Override
					public void keyReleased(KeyEvent e)
					{
						// Every key release pushes the editor's current item into the model
						// selection, so the selection follows the typed text.
						combobox.getModel().setSelectedItem(combobox.getEditor().getItem());
					}
				});
			}

			combobox.setMaximumRowCount(15); // Default: 8
			selectPanel.add(combobox, JideBoxLayout.VARY);

			quickFilterField.setComboBox(combobox);

			quickFilterField.getDisplayComboBoxModel().addListDataListener(new ListDataListener()
			{
				@Override
				public void intervalAdded(final ListDataEvent e)
				{
					updateCountLabel(filterResultsCountLabel, quickFilterField);
				}


				@Override
				public void intervalRemoved(final ListDataEvent e)
				{
					updateCountLabel(filterResultsCountLabel, quickFilterField);
				}


				@Override
				public void contentsChanged(final ListDataEvent e)
				{
					updateCountLabel(filterResultsCountLabel, quickFilterField);
				}
			});

			// The OK button is found by its name "OK", set in createButtonPanel. It is enabled
			// only while isItemValid accepts the selected item's content.
			combobox.addItemListener(itemEvent -> {
				if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
				{
					selectedItem = null;
					updateTooltipText(combobox);
				}
				else if (itemEvent.getStateChange() == ItemEvent.SELECTED)
				{
					selectedItem = (Item) itemEvent.getItem();
					updateTooltipText(combobox);
				}

				SwingUtilitiesEx.findComponentByName(this, "OK").setEnabled(isItemValid(getSelectedItemContent()));
				updateContentInfoLabelText(infoLabel);
			});

			// Initialize current item for the case the list is empty or ItemEvents are not fired (initial selection)!
			selectedItem = (Item) combobox.getSelectedItem();
			updateTooltipText(combobox);
			updateContentInfoLabelText(infoLabel);

			//******************************************************************
			// Favorites.
			//******************************************************************
			if (preferredItems != null)
			{
				final JCheckBox favoritesCheckBox = new JCheckBox("Favorites", false);
				favoritesCheckBox.setToolTipText(favoritesCheckTooltipText);
				// Switching swaps the filter's source model between favorites and all items. The
				// combo box is then rebound to the filter's display model and the selection state,
				// OK button and labels are refreshed by hand.
				favoritesCheckBox.addItemListener(event -> {
					if (event.getStateChange() == ItemEvent.SELECTED)
					{
						quickFilterField.setComboBoxModel(preferredItemsModel);
					}
					else
					{
						quickFilterField.setComboBoxModel(allItemsModel);
					}

					combobox.setModel(quickFilterField.getDisplayComboBoxModel());
					quickFilterField.applyFilter();
					quickFilterField.firePropertyChange("searchText", true, false);

					selectedItem = (Item) combobox.getSelectedItem();
					updateTooltipText(combobox);
					SwingUtilitiesEx.findComponentByName(this, "OK").setEnabled(isItemValid(getSelectedItemContent()));
					updateContentInfoLabelText(infoLabel);

					updateCountLabel(filterResultsCountLabel, quickFilterField);

					// Adding another listener.
					quickFilterField.getDisplayComboBoxModel().addListDataListener(new ListDataListener()
					{
						@Override
						public void intervalAdded(final ListDataEvent e)
						{
							updateCountLabel(filterResultsCountLabel, quickFilterField);
						}


						@Override
						public void intervalRemoved(final ListDataEvent e)
						{
							updateCountLabel(filterResultsCountLabel, quickFilterField);
						}


						@Override
						public void contentsChanged(final ListDataEvent e)
						{
							updateCountLabel(filterResultsCountLabel, quickFilterField);
						}
					});
				});

				favoritesCheckBox.setMinimumSize(new Dimension(filterResultsCountLabel.getMinimumSize().width, favoritesCheckBox.getMinimumSize().height));
				selectPanel.add(favoritesCheckBox, JideBoxLayout.FIX);
			}

			//******************************************************************
			// Building content interface.
			//******************************************************************
			contentPanel.add(filterPanel);
			contentPanel.add(selectPanel);

			if (showContentInfoLabel)
			{
				contentPanel.add(infoLabel);
			}

			// Adding a vary space helps getting the content pane nice.
			contentPanel.add(Box.createGlue(), JideBoxLayout.VARY);

			return contentPanel;
		}


		/**
		 * Allows handling of item validation (e.g. for which no text entry is allowed).
		 *
		 * @param selectedItemName Selected item name
		 * @return {@code false} to prohibit the selection of the item
		 */
		protected boolean isItemValid(@SuppressWarnings("unused") final String selectedItemName)
		{
			return !StringUtils.isBlank(selectedItemName);
		}


		/**
		 * Updates the text of combobox's displayed tooltip text; either set it to an existing content, or clear it.
		 * The tooltip text gets set only if the currently selected item's {@link Item#getContent() content} representation differs from its {@link Item#getDisplayName() display name} representation.
		 *
		 * @param combobox Combo box for which to update the tooltip text.
		 */
		private void updateTooltipText(final JComboBox<Item> combobox)
		{
			final Item selectedItem = (Item) combobox.getSelectedItem();

			if (selectedItem != null && !Objects.equals(selectedItem.getContent(), selectedItem.getDisplayName()))
			{
				combobox.setToolTipText(selectedItem.getContent());
			}
			else
			{
				combobox.setToolTipText(null);
			}
		}


		/**
		 * Updates the text of count label.
		 *
		 * @param filterResultsCountLabel Count label
		 * @param quickFilterField Filter field
		 */
		private void updateCountLabel(final JLabel filterResultsCountLabel, final QuickComboBoxFilterField quickFilterField)
		{
			// Shows the filtered count against the count in the current source model, e.g. "3 / 50
			// forms".
			final int selectableItemsCount = quickFilterField.getDisplayComboBoxModel().getSize();
			final int totalItemsCount = quickFilterField.getComboBoxModel().getSize();
			filterResultsCountLabel.setText(selectableItemsCount + " / " + totalItemsCount + " " + itemsDisplayName);
		}


		/**
		 * Updates the text of info label.
		 *
		 * @param itemInfoLabel Info label
		 */
		private void updateContentInfoLabelText(final JLabel itemInfoLabel)
		{
			final Item item = selectedItem;

			if (item != null)
			{
				itemInfoLabel.setText(item.getContent() + "");
				itemInfoLabel.setToolTipText(item.getContent());
			}
			else
			{
				itemInfoLabel.setText(null);
				itemInfoLabel.setToolTipText(null);
			}
		}


		@SuppressWarnings("serial")
		@Override
		public ButtonPanel createButtonPanel()
		{
			final ButtonPanel buttonPanel = new ButtonPanel();

			final JButton okButton = new JButton();
			final JButton cancelButton = new JButton();

			//**************************************************************************
			// The button names are used to look up the OK button.
			//**************************************************************************
			okButton.setName("OK");
			cancelButton.setName("CANCEL");
			buttonPanel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);
			buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);

			okButton.setAction(new AbstractAction(UIDefaultsLookup.getString("OptionPane.okButtonText"))
			{
				private static final long serialVersionUID = 1L;


				@Override
				public void actionPerformed(final ActionEvent e)
				{
					// The result is set before the preferences are saved and the dialog is
					// disposed. Cancel saves nothing.
					setDialogResult(StandardDialog.RESULT_AFFIRMED);

					updateAndSavePreferredItems();
					updateAndSaveLastItem();

					setVisible(false);
					dispose();
				}
			});

			cancelButton.setAction(new AbstractAction(UIDefaultsLookup.getString("OptionPane.cancelButtonText"))
			{
				private static final long serialVersionUID = 1L;


				@Override
				public void actionPerformed(final ActionEvent e)
				{
					setDialogResult(StandardDialog.RESULT_CANCELLED);

					setVisible(false);
					dispose();
				}
			});

			// Enter triggers OK through the root pane's default button.
			setDefaultCancelAction(cancelButton.getAction());
			setDefaultAction(okButton.getAction());
			getRootPane().setDefaultButton(okButton);

			//******************
			// Adding some gap.
			//******************
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP));

			return buttonPanel;
		}


		/**
		 * Creates a renderer displaying a tooltip for the combobox's selected item, and sections using items' {@link SectionDescriptor}.
		 */
		public static class ComboboxToolTipRenderer extends DefaultListCellRenderer
		{
			private static final long serialVersionUID = 1L;

			private final JPanel titlePanel;
			private final SelectItemDialog selectItemDialog;


			/**
			 * Creates a new renderer for the specified dialog.
			 *
			 * @param parentDialog Parent dialog
			 */
			@SuppressWarnings("hiding")
			public ComboboxToolTipRenderer(final SelectItemDialog parentDialog)
			{
				titlePanel = new WrappedListCellRendererComponentPanel();

				selectItemDialog = parentDialog;
			}


			/**
			 * Returns the list-cell component, wrapped with a section title and/or separator where the section changes.
			 *
			 * @param list JList
			 * @param value JLabel
			 * @param index int
			 * @param isSelected boolean
			 * @param cellHasFocus boolean
			 *
			 * @return Component
			 */
			@Override
			public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus)
			{
				final JComponent listCellRendererComponent = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				if (value instanceof Item)
				{
					final Item item = ((Item) value);

					if (!Objects.equals(item.getContent(), item.getDisplayName()))
					{
						list.setToolTipText(item.getContent());
					}
					else
					{
						list.setToolTipText(null);
					}
				}

				// Index -1 is the combo box's own display area. It never gets a section title.
				if (index == -1)
				{
					// Rendering outside of the list (e.g. the combo box's display area)
					return listCellRendererComponent;
				}

				final Item currentItem = ((Item) value);
				final Item previousItem = (index == 0) ? null : (Item) list.getModel().getElementAt(index - 1);

				final String currentItemSection = (currentItem == null) ? null : currentItem.getSection();
				final String previousItemSection = (previousItem == null) ? null : previousItem.getSection();

				final String currentItemsSectionDisplayName = (currentItem == null) ? null : currentItem.getSectionDisplayName();
				final String previousItemsSectionDisplayName = (previousItem == null) ? null : previousItem.getSectionDisplayName();

				String sectionTitle = null;

				// A title is inserted where section or section display name differs from the
				// previous row. This depends on the items being sorted by section. The first row
				// always compares against null, so e.g. the "(none)" entry gets the title "n/a"
				// and the first lettered row gets its letter.
				if (!Objects.equals(previousItemSection, currentItemSection) || !Objects.equals(previousItemsSectionDisplayName, currentItemsSectionDisplayName))
				{
					sectionTitle = currentItem.getSectionDisplayName();
				}

				if (sectionTitle != null)
				{
					return createWrappedListCellRendererComponent(previousItem, sectionTitle, listCellRendererComponent);
				}
				else
				{
					return listCellRendererComponent;
				}
			}


			/**
			 * Creates a component (using wrapped {@link JPanel}s, {@link JLabel}s or {@link JSeparator}s, depending on the parent dialog's {@link SelectItemDialog#autoInsertSeparators()} and {@link SelectItemDialog#autoInsertTitles()}) for the specified item,
			 * displaying the specified section above the specified item's inner list-cell component.
			 *
			 * @param previousItem Item preceding the current item (can be {@code null})
			 * @param currentItemSection Section of current item
			 * @param currentItemComponent List-cell renderer component for the current item
			 * @return List-cell renderer component (if there's no section or no autoInsertSeparators() or autoInsertTitles(), the plain inner {@link Component} is returned)
			 */
			private Component createWrappedListCellRendererComponent(final Item previousItem, final String currentItemSection, final Component currentItemComponent)
			{
				final boolean autoInsertSeparators = (selectItemDialog == null) ? false : selectItemDialog.autoInsertSeparators();
				final boolean autoInsertTitles = (selectItemDialog == null) ? false : selectItemDialog.autoInsertTitles();

				if (autoInsertSeparators || autoInsertTitles)
				{
					if (currentItemSection != null)
					{
						// One panel instance is reused for every wrapped row. It is cleared first
						// so that no component from a previously rendered row remains.
						titlePanel.removeAll();
						titlePanel.add(currentItemComponent, BorderLayout.CENTER);

						if (autoInsertTitles)
						{
							final JLabel sectionComponent = new GradientLabel(currentItemSection);
							titlePanel.add(sectionComponent, BorderLayout.NORTH);
						}

						if (autoInsertSeparators && previousItem != null)
						{
							final JSeparator separator = new JSeparator();
							titlePanel.add(separator, BorderLayout.NORTH);
						}

						return titlePanel;
					}
					else
					{
						return currentItemComponent;
					}
				}
				else
				{
					return currentItemComponent;
				}
			}


			/**
			 * A wrapped list-cell renderer panel.
			 */
			private static class WrappedListCellRendererComponentPanel extends JPanel
			{
				private static final long serialVersionUID = 1L;


				/**
				 * Creates a new {@link BorderLayout}-based panel instance.
				 */
				public WrappedListCellRendererComponentPanel()
				{
					super(new BorderLayout());
				}
			}


			/**
			 * A {@link JLabel} with gradient background.
			 */
			private static class GradientLabel extends JLabel
			{
				private static final long serialVersionUID = 1L;


				/**
				 * Creates a new component instance.
				 *
				 * @param title Title
				 */
				public GradientLabel(final String title)
				{
					super(title);
				}


				@Override
				public void paint(final Graphics g)
				{
					// The gradient is painted first so that the label text is drawn on top of it.
					final Graphics2D g2 = (Graphics2D) g;
					CommonSwingHelper.fillGradient(g2, new Rectangle(0, 0, this.getWidth(), this.getHeight()), Color.LIGHT_GRAY, Color.WHITE, true);

					super.paint(g);
				}
			}
		}


		/**
		 * Custom section returning a fixed section and section display name for any item.
		 */
		public static class CustomSection implements SectionDescriptor
		{
			private final String customItemSection;
			private final String customSectionDisplayName;


			/**
			 * Creates a new {@link CustomSection}  instance.
			 *
			 * @param sectionAndDisplayName Section and its title displayed in {@link JLabel}s
			 */
			public CustomSection(final String sectionAndDisplayName)
			{
				this(sectionAndDisplayName, sectionAndDisplayName);
			}


			/**
			 * Creates a new {@link CustomSection}  instance.
			 *
			 * @param section Section
			 * @param sectionDisplayName Section title displayed in {@link JLabel}s
			 */
			public CustomSection(final String section, final String sectionDisplayName)
			{
				customItemSection = section;
				customSectionDisplayName = sectionDisplayName;
			}


			/**
			 * Returns the section's {@code String} value for the specified item.
			 *
			 * @param item Item for which to get tile
			 * @return Section's {@code String} value
			 */
			@Override
			public String getSection(@SuppressWarnings("unused") final Item item)
			{
				return customItemSection;
			}


			/**
			 * Returns the section's display name for the specified item.
			 *
			 * @param item Item for which to get tile
			 * @return Section's display name (can be {@code null} if there's no display name)
			 */
			@Override
			public String getSectionDisplayName(@SuppressWarnings("unused") final Item item)
			{
				return customSectionDisplayName;
			}
		}


		/**
		 * Section using first letter of the item's {@link Item#getDisplayName()} method.
		 */
		public static class DisplayStringFirstLetterUppercaseSection implements SectionDescriptor
		{
			/**
			 * Returns the uppercase first letter of the specified item's display name.
			 *
			 * @param item Item for which to get tile
			 * @return Section's {@code String} value
			 */
			@Override
			public String getSection(final Item item)
			{
				// Requires a non-empty display name, because charAt(0) throws on an empty one.
				// Example: "mixRun" gives section "M", using the default locale for upper-casing.
				return String.valueOf(item.getDisplayName().charAt(0)).toUpperCase(Locale.getDefault());
			}
		}


		/**
		 * Does not return any section value.
		 *
		 * No titles / separators are added automatically for items using this section descriptor.
		 */
		public static class NoSection implements SectionDescriptor
		{
			/**
			 * Returns no section.
			 *
			 * @param item Item for which to get tile
			 * @return No section (i.e. {@code null})
			 */
			@Override
			public String getSection(@SuppressWarnings("unused") final Item item)
			{
				return null;
			}
		}


		/**
		 * Interface defining the 'section' of an item. An item's section is a {@code String} value.
		 *
		 * Sections are used for sorting. A section display name is used for inserting title labels into the combo box' lists of items.
		 */
		public interface SectionDescriptor
		{
			/**
			 * Returns the section's {@code String} value for the specified item. The returned value may be {@code null}.
			 *
			 * @param item Item for which to get tile
			 * @return Section's {@code String} value (can be {@code null} if there's no section)
			 */
			String getSection(final Item item);


			/**
			 * Returns the section's display name for the specified item. The default-implementation uses the section's name as display name. The returned value may be {@code null}.
			 *
			 * @param item Item for which to get tile
			 * @return Section's display name (can be {@code null} if there's no display name)
			 */
			default String getSectionDisplayName(final Item item)
			{
				return getSection(item);
			}
		}


		/**
		 * Defines an item consisting of a string {@link #getContent() value} and a {@link #getDisplayName() name}.
		 */
		@SuppressFBWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
		public static class Item implements Comparable<Item>
		{
			private final String content;
			private final String displayName;
			private final String titleSection;
			private final String titleSectionDisplayName;

			/**
			 * Items sort by section and then by display name, with null values first, so items
			 * without a section lead the list.
			 */
			private static final Comparator<String> NULL_SAFE_STRING_COMPARATOR = Comparator.nullsFirst(StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR);
			private static final Comparator<Item> ITEM_COMPARATOR = Comparator.comparing(Item::getSection, NULL_SAFE_STRING_COMPARATOR)
				.thenComparing(Item::getDisplayName, NULL_SAFE_STRING_COMPARATOR);


			/**
			 * Creates a new item instance, using the specified item name for both its {@link #getContent() value} and {@link #getDisplayName() name}.
			 *
			 * @param content The item's value and name
			 * @param itemSection Section to which this item belongs
			 */
			public Item(final String content, final SectionDescriptor itemSection)
			{
				this(content, content, itemSection);
			}


			/**
			 * Creates a new item instance.
			 *
			 * @param value The item's value
			 * @param displayNameText The item's name (used for display)
			 * @param itemSection Section to which this item belongs
			 */
			public Item(final String value, final String displayNameText, final SectionDescriptor itemSection)
			{
				this.content = value;
				this.displayName = displayNameText;
				// Content and display name are assigned first, because section descriptors read
				// them from the item passed in. The section is computed once here and never
				// updated.
				this.titleSection = itemSection.getSection(this);
				this.titleSectionDisplayName = itemSection.getSectionDisplayName(this);
			}


			/**
			 * Returns the item's content.
			 *
			 * @return The item's content
			 */
			public String getContent()
			{
				return content;
			}


			/**
			 * Returns the item's display name.
			 *
			 * @return The item's display name
			 */
			public String getDisplayName()
			{
				return displayName;
			}


			/**
			 * Returns the item's section.
			 *
			 * @return The item's section
			 */
			public String getSection()
			{
				return titleSection;
			}


			/**
			 * Returns the item's section displayed, as a title, using a {@link JLabel} component.
			 *
			 * @return The item's section display name
			 */
			public String getSectionDisplayName()
			{
				return titleSectionDisplayName;
			}


			/**
			 * Returns the item's {@link #getDisplayName() display name}.
			 *
			 * Note: the {@link QuickComboBoxFilterField} is using the item's {@link #toString()} method to compare the user-entered textual filter!
			 *
			 * @return displayed attribute as String
			 */
			@Override
			public String toString()
			{
				// The quick filter compares typed text against this string, so filtering is by
				// display name unless compare is overridden.
				return getDisplayName();
			}


			/**
			 * Compares two items. The items are compared by their {@link #getSection()} and then by their {@link #getDisplayName()}.
			 *
			 * @param o other item to be compared to.
			 * @return 0 if section and display name are equal, a negative value if this item sorts first, else a positive value
			 */
			@Override
			public int compareTo(final Item o)
			{
				// Two items with the same section and display name compare as 0 even when their
				// content differs.
				return Objects.compare(this, o, Item.ITEM_COMPARATOR);
			}
		}
	}
}
