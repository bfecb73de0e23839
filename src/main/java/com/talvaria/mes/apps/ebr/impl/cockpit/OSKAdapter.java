/*
 * Shows or hides the operating system's on-screen keyboard when the user clicks a component whose
 * class is configured for it. A single adapter is built by instance(). If the station switch is
 * on, instance() parses the OSKCOMPONENTS list into four sets: exact classes and base classes that
 * enable the keyboard, and exact classes and base classes that disable it. registerAdapter adds a
 * toolkit-wide listener. On each plain left click, the listener asks tasklist for this user's
 * osk.exe. It then starts the keyboard, or kills it by PID, on a short-lived background thread.
 * instance() fills the sets when it creates the adapter, and the event handling only reads them.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESProcessUtils;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OSKAdapter {

    private static final String OSKCOMPONENTS_LIST_NAME = "OSKCOMPONENTS";

    /**
     * Used only in log messages. It is computed once when the class loads, so it keeps the
     * placeholder text if no station is known at that point. useOSK() reads the current station on
     * every call.
     */
    public static final String USE_OSK_APPLICATION_SWITCH = (PCContext.getFunctions().getStation() != null)
            ? "/Station/" + PCContext.getFunctions().getStation().getName() + "/useOSK"
            : "/Station/<station name>/useOSK";

    private static final Log LOGGER = LogFactory.getLog(OSKAdapter.class);

    /**
     * Matched with equals, so only that exact class qualifies; filled from enabling lines without
     * a trailing '*'.
     */
    private final Set<Class<? extends Component>> componentClassesToEnableOSK = new HashSet<>();

    /**
     * Matched with isAssignableFrom, so the class and all its subclasses qualify; filled from
     * enabling lines ending in '*', such as "javax.swing.text.JTextComponent*".
     */
    private final Set<Class<? extends Component>> componentBaseClassesToEnableOSK = new HashSet<>();

    /**
     * Exact-class vetoes, filled from lines such as "-javax.swing.JPasswordField".
     */
    private final Set<Class<? extends Component>> componentClassesToDisableOSK = new HashSet<>();

    /**
     * Base-class vetoes, filled from lines starting with '-' and ending with '*'.
     */
    private final Set<Class<? extends Component>> componentBaseClassesToDisableOSK = new HashSet<>();

    /**
     * Raw lines last passed to initializeOSKConfiguration, wrapped read-only; stays empty if
     * configuration never ran.
     */
    private List<String> originalOSKConfigurationItems = Collections.emptyList();

    /**
     * Text from any of these markers to the end of the line is dropped. Because "--" is a marker,
     * a line such as "--javax.swing.JTextField" is a comment, not an exclusion; a single '-' is
     * needed to exclude.
     */
    private static final List<String> OSK_CONFIGURATION_COMMENT_INDICATORS = Arrays.asList("#", "--", "//");

    /**
     * Guarded by the synchronized instance() method.
     */
    private static OSKAdapter instance = null;

    private static final String PSKILL_EXE = MESProcessUtils.SYSTEMROOT + "/system32/pskill.exe";

    private static final String OSK_EXE = MESProcessUtils.SYSTEMROOT + "/system32/osk.exe";

    private static final String TASKLIST_EXE = MESProcessUtils.SYSTEMROOT + "/system32/tasklist.exe";

    private static final String OSK_PROCESS = "osk.exe";

    /**
     * Passed to tasklist so that only osk.exe processes of this user are found and stopped.
     */
    private static final String CURRENT_USER = System.getenv("USERNAME");

    /**
     * Used with find() on a tasklist line that has had the image name removed and been trimmed, so
     * it takes the leading digits, which are the PID column.
     */
    private static final Pattern PATTERN_PID = Pattern.compile("[0-9]*");

    /**
     * Label for the timers in startOSK, stopOSK and checkRunningOSK.
     */
    private static final String START_OSK = "startOSK()";

    /**
     * Does no configuration itself, so an adapter built directly has empty sets until
     * initializeOSKConfiguration runs.
     */
    OSKAdapter() {
    }

    /**
     * Synchronized so that concurrent first calls create and configure only one adapter. The
     * configuration is loaded only if the switch is on at that first call; if it is off, the sets
     * stay empty for the life of the instance, even if the switch is turned on later.
     */
    public static synchronized OSKAdapter instance() {
        if (instance == null) {
            instance = new OSKAdapter();
            if (instance.useOSK()) {
                instance.initializeOSKConfiguration();
            } else {
                LOGGER.debug(String.format("OSK not configured per application switch %s", USE_OSK_APPLICATION_SWITCH));
            }
        }
        return instance;
    }

    List<String> getOriginalOSKConfigurationItems() {
        return originalOSKConfigurationItems;
    }

    /**
     * These getters return the live sets, not copies, so callers see the adapter's current state
     * and any change they make affects matching.
     */
    Set<Class<? extends Component>> getComponentClassesToEnableOSK() {
        return componentClassesToEnableOSK;
    }

    Set<Class<? extends Component>> getComponentBaseClassesToEnableOSK() {
        return componentBaseClassesToEnableOSK;
    }

    Set<Class<? extends Component>> getComponentClassesToDisableOSK() {
        return componentClassesToDisableOSK;
    }

    Set<Class<? extends Component>> getComponentBaseClassesToDisableOSK() {
        return componentBaseClassesToDisableOSK;
    }

    /**
     * Read on every call without caching. With no station it returns false before the
     * configuration is consulted; a missing key yields the default false.
     */
    boolean useOSK() {
        Station station = PCContext.getFunctions().getStation();
        if (station == null) {
            return false;
        }
        String stationName = station.getName();
        return MESConfiguration.getMESConfiguration().getBoolean(
                "/Station/" + stationName + "/useOSK", false,
                "if false we do not start and stop the OSK.EXE process, if required., "
                        + "if true we start and stop the OSK.EXE process, if required.");
    }

    /**
     * Toolkit AWT listeners receive events from every component in the application, not only from
     * this form. Each call adds one more listener, and every listener handles every click, running
     * tasklist once per listener.
     */
    public void registerAdapter(final Form form) {
        if (useOSK()) {
            LOGGER.info("OSK configured per application switch for following form " + form);
            Component jComponent = form.getJComponent();
            Toolkit tk = jComponent.getToolkit();
            tk.addAWTEventListener(new TargetedMouseHandler(jComponent), AWTEvent.MOUSE_EVENT_MASK);
        } else {
            LOGGER.debug(String.format("OSK not configured per application switch %s", USE_OSK_APPLICATION_SWITCH));
        }
    }

    /**
     * Entries that are not Strings are logged and skipped. If the list does not exist, nothing is
     * parsed and the sets stay empty.
     */
    void initializeOSKConfiguration() {
        DsList oskList = PCContext.getFunctions().getList(OSKCOMPONENTS_LIST_NAME);
        List<String> configurationItems = new ArrayList<>();
        if (oskList != null) {
            for (Object item : oskList.getItems()) {
                if (item instanceof String) {
                    configurationItems.add(item.toString());
                } else {
                    LOGGER.warn("Unexpected type of configuration item in '" + OSKCOMPONENTS_LIST_NAME + "' list: "
                            + item.getClass().getName() + ": " + item);
                }
            }
            initializeOSKConfiguration(configurationItems);
        } else {
            LOGGER.warn(String.format(
                    "Expected list '%s' is not defined" + "%nNo components will be observed to start/stop OSK",
                    OSKCOMPONENTS_LIST_NAME));
        }
    }

    /**
     * Entries are added to the sets and never cleared, so a second call merges with earlier
     * entries. A null argument leaves the sets unchanged and replaces the stored lines with an
     * empty list.
     */
    void initializeOSKConfiguration(final List<String> oskConfigurationItems) {
        if (oskConfigurationItems != null) {
            originalOSKConfigurationItems = Collections.unmodifiableList(oskConfigurationItems);
            for (String configurationLine : oskConfigurationItems) {
                handleOSKConfigurationLine(configurationLine);
            }
            LOGGER.debug(String.format("Watching following component classes to start OSK, defined in list '%s'",
                    OSKCOMPONENTS_LIST_NAME));
            // Only the enabling sets are checked. If only exclusions are configured, nothing is
            // ever shown, because shallOSKBeDisplayed requires an enabling match first.
            if (componentBaseClassesToEnableOSK.isEmpty() && componentClassesToEnableOSK.isEmpty()) {
                LOGGER.info(String.format("List '%s' is empty.%nNo fields will be observed to start/stop OSK",
                        OSKCOMPONENTS_LIST_NAME));
            } else {
                for (Class class1 : componentBaseClassesToEnableOSK) {
                    LOGGER.debug("--> " + class1.getName() + " (and derived classes)");
                }
                for (Class class1 : componentClassesToEnableOSK) {
                    LOGGER.debug("--> " + class1.getName());
                }
            }
        } else {
            LOGGER.warn("Expected list is null%nNo components will be observed to start/stop OSK");
            originalOSKConfigurationItems = new ArrayList<>();
        }
    }

    /**
     * Line grammar is an optional '+' or '-', then a class name, then an optional '*'. For
     * example, "-javax.swing.JPasswordField*" loses the '*' (derived = true) and then the '-'
     * (include = false), so it goes to the base-class disable set. Blank or comment lines, unknown
     * classes and non-Component classes add nothing.
     */
    private void handleOSKConfigurationLine(final String oskConfigurationLine) {
        Optional<String> strippedOSKConfigurationLine = getStrippedOSKConfigurationLine(oskConfigurationLine);
        if (!strippedOSKConfigurationLine.isPresent()) {
            return;
        }
        String line = strippedOSKConfigurationLine.get();
        boolean derived;
        // The '*' is removed before the sign is examined, so it must be the last character after
        // comments are stripped. In "+Foo *", the space left before the '*' is removed by the trim
        // below.
        if (line.endsWith("*")) {
            derived = true;
            line = line.substring(0, line.length() - 1);
        } else {
            derived = false;
        }
        boolean include;
        if (line.startsWith("+")) {
            include = true;
            line = line.substring(1);
        } else if (line.startsWith("-")) {
            include = false;
            line = line.substring(1);
        } else {
            include = true;
        }
        // The trim also accepts spaces after the sign, as in "- javax.swing.JTextField".
        String className = line.trim();
        if (className.isEmpty()) {
            return;
        }
        Optional<Class<? extends Component>> configuredClassForOSK = getConfiguredClassForOSK(className);
        if (!configuredClassForOSK.isPresent()) {
            return;
        }
        addClassToOSKConfiguration(configuredClassForOSK.get(), include, derived);
    }

    private Optional<String> getStrippedOSKConfigurationLine(final String oskConfigurationLine) {
        Optional<String> result;
        String line = oskConfigurationLine.trim();
        // Each marker is searched for in turn and the text from its first occurrence onward is
        // cut. For example, "  javax.swing.JTextField // note " becomes "javax.swing.JTextField".
        for (String indicator : OSK_CONFIGURATION_COMMENT_INDICATORS) {
            int indexOf = line.indexOf(indicator);
            if (indexOf >= 0) {
                line = line.substring(0, indexOf).trim();
            }
        }
        if (line.isEmpty()) {
            result = Optional.empty();
        } else {
            boolean commentLine = false;
            for (String indicator : OSK_CONFIGURATION_COMMENT_INDICATORS) {
                if (line.startsWith(indicator)) {
                    commentLine = true;
                    break;
                }
            }
            result = commentLine ? Optional.empty() : Optional.of(line);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Optional<Class<? extends Component>> getConfiguredClassForOSK(String configuredClassName) {
        Optional<Class<? extends Component>> result;
        Class<?> c;
        try {
            // Passing false skips static initialization. Only the system class loader is asked, so
            // a class visible only through another loader is logged as invalid here.
            c = Class.forName(configuredClassName, false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            LOGGER.error("Invalid class name configured in '" + OSKCOMPONENTS_LIST_NAME + "' list: "
                    + configuredClassName, e);
            return Optional.empty();
        }
        // Rejecting classes that are not Components keeps the unchecked cast below valid.
        if (!Component.class.isAssignableFrom(c)) {
            LOGGER.warn("Class name configured in '" + OSKCOMPONENTS_LIST_NAME + "' list is not derived from "
                    + Component.class.getSimpleName() + ": " + configuredClassName);
            result = Optional.empty();
        } else {
            result = Optional.of((Class<? extends Component>) c);
        }
        return result;
    }

    /**
     * Duplicate lines have no extra effect because each target is a Set.
     */
    private void addClassToOSKConfiguration(
            final Class<? extends Component> configuredClass,
            final boolean include,
            final boolean derived) {
        if (include) {
            if (derived) {
                componentBaseClassesToEnableOSK.add(configuredClass);
            } else {
                componentClassesToEnableOSK.add(configuredClass);
            }
        } else {
            if (derived) {
                componentBaseClassesToDisableOSK.add(configuredClass);
            } else {
                componentClassesToDisableOSK.add(configuredClass);
            }
        }
    }

    /**
     * The checks run in this order: component state, then a required enabling match, then a veto
     * from any disabling match. With "javax.swing.text.JTextComponent*" and
     * "-javax.swing.JPasswordField" configured, an editable JTextField gives true, a
     * JPasswordField gives false, and a disabled JTextField gives false at the first check. A
     * false result makes handleComponent stop a running keyboard.
     */
    boolean shallOSKBeDisplayed(final Component sourceComponent) {
        if (!isComponentStateToEnableOSK(sourceComponent)) {
            return false;
        }
        Class<? extends Component> sourceComponentClass = sourceComponent.getClass();
        if (!isIncludedInComponentClassesToEnableOSK(sourceComponentClass)) {
            return false;
        }
        if (isIncludedInComponentClassesToDisableOSK(sourceComponentClass)) {
            return false;
        }
        return true;
    }

    /**
     * Disabled components never qualify. Text components qualify only while editable, and other
     * enabled components leave the decision to the class sets.
     */
    private boolean isComponentStateToEnableOSK(final Component sourceComponent) {
        boolean result;
        if (!sourceComponent.isEnabled()) {
            result = false;
        } else if (sourceComponent instanceof JTextComponent) {
            result = ((JTextComponent) sourceComponent).isEditable();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Base entries match by assignability. Exact entries need the identical Class object, so a
     * subclass of an exact entry does not match.
     */
    private boolean isIncludedInComponentClassesToEnableOSK(final Class<? extends Component> sourceComponentClass) {
        for (Class compClass : componentBaseClassesToEnableOSK) {
            if (compClass.isAssignableFrom(sourceComponentClass)) {
                return true;
            }
        }
        for (Class compClass : componentClassesToEnableOSK) {
            if (compClass.equals(sourceComponentClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same matching rules as the enabling check, applied to the veto sets.
     */
    private boolean isIncludedInComponentClassesToDisableOSK(final Class<? extends Component> sourceComponentClass) {
        for (Class compClass : componentBaseClassesToDisableOSK) {
            if (compClass.isAssignableFrom(sourceComponentClass)) {
                return true;
            }
        }
        for (Class compClass : componentClassesToDisableOSK) {
            if (compClass.equals(sourceComponentClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on a separate single-thread executor started by handleComponent; the launch goes
     * through MESProcessUtils.CMD_COMMAND.
     */
    private void startOSK() {
        TimeMeasurementUtility tu = new TimeMeasurementUtility(START_OSK);
        tu.start();
        LOGGER.debug("Trying to start OSK..");
        MESProcessUtils.executeCommand(String.format("%1$s %2$s", MESProcessUtils.CMD_COMMAND, OSK_EXE));
        tu.stop();
        LOGGER.debug("used time:" + tu.deltaAsAutoUnitString());
    }

    /**
     * The PID comes from the checkRunningOSK call made earlier in handleComponent.
     */
    private void stopOSK(Long oskPID) {
        TimeMeasurementUtility tu = new TimeMeasurementUtility(START_OSK);
        tu.start();

        LOGGER.debug(String.format("Trying to stop OSK with PID=%d ..", oskPID));
        MESProcessUtils.executeCommand(String.format("%1$s %2$s %3$d", MESProcessUtils.CMD_COMMAND, PSKILL_EXE, oskPID));
        tu.stop();
        LOGGER.debug("used time:" + tu.deltaAsAutoUnitString());
    }

    /**
     * Runs synchronously on the calling thread and reads tasklist output until it ends. Returns
     * the PID of the last line that names osk.exe, or null when no line matches or the command
     * cannot be executed.
     */
    private Long checkRunningOSK() {
        TimeMeasurementUtility tu = new TimeMeasurementUtility(START_OSK);
        tu.start();
        // "%1$s" is a double quote, so the result reads /nh /fi "IMAGENAME eq osk.exe" /fi
        // "USERNAME eq <user>". /nh suppresses the header line.
        String taskFilter = String.format("/nh /fi %1$sIMAGENAME eq %2$s%1$s /fi %1$sUSERNAME eq %3$s%1$s", "\"", OSK_PROCESS, CURRENT_USER);
        String command = String.format("%1$s %2$s %3$s", MESProcessUtils.CMD_COMMAND, TASKLIST_EXE, taskFilter);
        Long runningPid = null;
        try {
            Process p = Runtime.getRuntime().exec(command);
            try (BufferedReader ir = new BufferedReader(new InputStreamReader(p.getInputStream(), Charset.defaultCharset()))) {
                String outputLine;
                while ((outputLine = ir.readLine()) != null) {
                    if (outputLine.indexOf(OSK_PROCESS) > -1) {
                        // For example, "osk.exe   4711 Console   1   9,876 K" becomes "4711
                        // Console   1   9,876 K", and find() yields "4711".
                        String pidText = outputLine.replace(OSK_PROCESS, "").trim();
                        Matcher matcher = PATTERN_PID.matcher(pidText);
                        if (matcher.find()) {
                            runningPid = Long.valueOf(matcher.group());
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error(String.format("Can't execute command %1$s%n%2$s", command, e));
        }
        tu.stop();
        LOGGER.debug(String.format("used time (checkRunningOSK): %s", tu.deltaAsAutoUnitString()));
        return runningPid;
    }

    private class TargetedMouseHandler implements AWTEventListener {

        /**
         * The component is only logged and not kept, so the handler reacts to events from any
         * component.
         */
        public TargetedMouseHandler(
                final Component component) {
            LOGGER.debug(String.format("Called for Component: '%s'", component));
        }

        /**
         * Event types other than mouse and focus are ignored.
         */
        @Override
        public void eventDispatched(
                final AWTEvent e) {
            if (e instanceof MouseEvent) {
                handleMouseEvent((MouseEvent) e);
            } else if (e instanceof FocusEvent) {
                handleFocusEvent((FocusEvent) e);
            }
        }

        private void handleMouseEvent(
                final MouseEvent e) {
            if (e.getID() == MouseEvent.MOUSE_CLICKED) {
                handleMouseClickedEvent(e);
            }
        }

        private void handleMouseClickedEvent(
                final MouseEvent e) {
            // The whole modifier mask is compared, so only a plain left click with no modifier
            // keys reaches the handler. Shift plus left click carries SHIFT_MASK together with
            // BUTTON1_MASK and falls to default.
            switch (e.getModifiers()) {
                case InputEvent.BUTTON1_MASK:
                    handleMouseButton1ClickedEvent(e);
                    break;
                case InputEvent.BUTTON2_MASK:
                    break;
                case InputEvent.BUTTON3_MASK:
                    break;
                default:
                    break;
            }
        }

        private void handleMouseButton1ClickedEvent(
                MouseEvent e) {
            Component component = e.getComponent();
            if (component == null) {
                return;
            }
            Class<? extends Component> componentClass = component.getClass();
            LOGGER.debug(String.format("Button 1 pressed [%s] [%s]", componentClass, component.getName()));
            handleComponent(component);
        }

        private void handleFocusEvent(
                FocusEvent e) {
            if (e.getID() == FocusEvent.FOCUS_GAINED) {
                handleFocusGainedEvent(e);
            }
        }

        private void handleFocusGainedEvent(
                FocusEvent e) {
            Component component = e.getComponent();
            Component oppositeComponent = e.getOppositeComponent();
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("### Focus gained: " + e);
                LOGGER.trace("  # component lost focus  : " + component2StringForTrace(oppositeComponent));
                LOGGER.trace("  # component gained focus: " + component2StringForTrace(component));
            }
            // The checks that follow skip temporary focus changes, focus arriving from no
            // component, and a component regaining its own focus, so none of these starts or stops
            // the keyboard.
            if (e.isTemporary()) {
                LOGGER.trace("    skipping, is temporary");
                return;
            }
            if (component == null) {
                LOGGER.trace("    skipping, source component is null");
                return;
            }
            if (oppositeComponent == null) {
                LOGGER.trace("    skipping, opposite component is null");
                return;
            }
            if (component.equals(oppositeComponent)) {
                LOGGER.trace("    skipping, source and opposite component are identical");
                return;
            }
            Class<? extends Component> componentClass = component.getClass();
            LOGGER.debug(String.format("Focus gained [%s] [%s]", componentClass, component.getName()));
            handleComponent(component);
        }

        /**
         * The identity hash lets two instances with the same name be told apart in traces.
         */
        private String component2StringForTrace(final Component component) {
            return (component != null)
                    ? component.getClass().getSimpleName() + ", 0x" + Integer.toHexString(System.identityHashCode(component)) + ", "
                            + component.getName() + "; " + component
                    : null;
        }

        /**
         * The PID check runs first on the calling thread. Only the start or stop is handed to a
         * new single-thread executor, so clicking a component that does not qualify hides a
         * running keyboard.
         */
        private void handleComponent(final Component sourceComponent) {
            Long oskPid = checkRunningOSK();
            if (shallOSKBeDisplayed(sourceComponent)) {
                LOGGER.debug(String.format("Want to start OSK for User=%s", CURRENT_USER));
                if (oskPid == null) {
                    LOGGER.debug("OSK is NOT running, starting OSK");
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.submit(() -> startOSK());
                    // shutdown() still runs the task already submitted, and then lets the
                    // executor's thread end.
                    executorService.shutdown();
                } else {
                    LOGGER.debug(String.format("OSK is already running with PID=%d", oskPid));
                }
            } else {
                LOGGER.debug("Want to stop OSK");
                if (oskPid != null) {
                    LOGGER.debug(String.format("OSK is running with PID=%d, stopping OSK", oskPid));
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.submit(() -> stopOSK(oskPid));
                    executorService.shutdown();
                } else {
                    LOGGER.debug("OSK is NOT running");
                }
            }
        }
    }
}
