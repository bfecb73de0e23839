/*
 * Builds a diagnostic snapshot of the running client JVM in one SystemInfoSection, which the
 * constructor creates and every collector method appends to. collectAllData runs the
 * VM/property/path collector, then thread and class counts, then memory, so the order of entries
 * in the section follows that call order. The memory step also adds process metrics from tasklist
 * and WMIC output, but only on Windows. The section is assigned only in the constructor, so a
 * second collectAllData call on the same instance appends a second copy of every entry. Helpers
 * turn millisecond uptimes into readable text and byte or kilobyte counts into megabyte strings,
 * returning null for unparsable input.
 */
package com.talvaria.mes.apps.commons.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.view.ISystemInfoProvider;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.commons.base.ifc.i18n.I18nConstants;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;

import java.io.File;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.text.NumberFormat;
import java.time.zone.ZoneRulesProvider;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("nls")
public class VMSummary implements ISystemInfoProvider {

	private static final Log LOGGER = LogFactory.getLog(VMSummary.class);
	private static final String SYS_PROP_JAVAHOME = "java.home";

	/**
	 * Shared accumulator filled by all collector methods; it is never cleared, so entries keep
	 * growing across calls.
	 */
	private SystemInfoSection section;

	public VMSummary() {
		section = new SystemInfoSection("Client JVM");
	}

	@Override
	public SystemInfoSection collectAllData() {
		collectVMInfo();
		collectThreadsAndClasses();
		collectMemory();
		return section;
	}

	private void collectVMInfo() {
		final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();

		section.addSubtitleEntry("Java", System.getProperty("java.specification.version"));
		section.addEntryWithAlternatives("Vendor", runtimeMXBean.getSpecVendor(), System.getProperty("java.vendor"));
		section.addEntry("Version", System.getProperty("java.version"));
		section.addEntry("Runtime", System.getProperty("java.runtime.name"));
		section.addEntry("Runtime version", System.getProperty("java.runtime.version"));
		section.addEntry("Java home", System.getProperty(SYS_PROP_JAVAHOME));

		section.addSubtitleEntry("Virtual machine", runtimeMXBean.getVmName());
		section.addEntry("Vendor", runtimeMXBean.getVmVendor());
		section.addEntryWithAlternatives("Version", runtimeMXBean.getVmVersion(), System.getProperty("java.vm.version"));

		final String osArch = System.getProperty("os.arch");
		final String dataModel = System.getProperty("sun.arch.data.model");
		// The first candidate is built by string concatenation, so a missing sun.arch.data.model
		// property yields the text "null bit" rather than null.
		section.addEntryWithAlternatives("JVM architecture", dataModel + " bit",
				MESSystemInfoService.getBitnessByArchiteture(osArch), osArch, ManagementFactory.getOperatingSystemMXBean().getArch(),
				System.getenv("PROCESSOR_ARCHITECTURE"));

		section.addEntry("Name", runtimeMXBean.getName());
		section.addEntry("Process ID", String.valueOf(SystemInfoHelper.getPID()));
		section.addEntry("User", SystemInfoHelper.getUserName());

		// RuntimeMXBean reports uptime in milliseconds, which is the unit formatTime and the
		// SECOND..DAY constants expect.
		final long uptime = runtimeMXBean.getUptime();

		// add uptime, format it for human readability
		section.addEntry("Time zone data version", ZoneRulesProvider.getVersions("UTC").keySet().stream().collect(Collectors.joining(", ")));
		section.addEntry("Uptime", formatTime(uptime));

		// The launch command is shown only in development mode; other runs leave out this entry.
		if (AppConfigurationUtility.isDevelopmentMode()) {
			String arguments = System.getProperty("sun.java.command");
			section.addEntry("Command", arguments);
		}

		// add vm arguments
		final List<String> vmArguments = runtimeMXBean.getInputArguments();
		final StringBuilder vmArguments_string = new StringBuilder();
		for (final String arg : vmArguments) {
			if (vmArguments_string.length() > 0) {
				vmArguments_string.append(" ");
			}
			vmArguments_string.append(arg);
		}

		section.addSubtitleEntry("VM arguments");

		for (final String vmArgument : vmArguments) {
			// Each argument is split into key and value at '=', and a value that itself holds '='
			// is rejoined as a list. For example, "-Dfoo=a=b" gives key "-Dfoo" and value "[a,
			// b]". "-Xmx512m" gives the whole argument as key and a null value. "-Dx=" also stays
			// whole, because split drops the trailing empty part.
			final String[] parts = vmArgument.split("=");
			String key = "";
			String value = null;
			if (parts.length == 1) {
				key = vmArgument;
			} else if (parts.length == 2) {
				key = parts[0];
				value = parts[1];
			} else if (parts.length > 2) {
				key = parts[0];
				value = Arrays.stream(parts).skip(1).collect(Collectors.toList()).toString();
			}
			section.addEntry(key, value);
		}

		section.addSubtitleEntry("System properties");

		// add properties
		final Map<String, String> systemProperties = runtimeMXBean.getSystemProperties();
		final Iterator<String> propertyNames = MESSystemInfoService.sortKeys(systemProperties).iterator();

		while (propertyNames.hasNext()) {
			final String name = propertyNames.next();
			final String value = systemProperties.get(name);

			// Carriage returns, newlines and tabs are escaped so values such as line.separator
			// show as visible text on one entry line.
			final String newValue = value.replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");

			section.addEntry(name, newValue);
		}

		section.addSubtitleEntry("Class path");

		// add class path
		final String classPath = runtimeMXBean.getClassPath();

		// Blank segments are skipped, such as the empty one a leading separator produces, so no
		// empty path entries appear.
		for (String path : classPath.split(File.pathSeparator)) {
			if (StringUtils.isBlank(path))
				continue;
			section.addEntry(path);
		}

		section.addSubtitleEntry("Library path");

		// add library path
		final String libraryPath = runtimeMXBean.getLibraryPath();

		for (String path : libraryPath.split(File.pathSeparator)) {
			if (StringUtils.isBlank(path))
				continue;
			section.addEntry(path);
		}
	}

	/**
	 * Formats a millisecond span. Under one minute it shows seconds with three decimals in the
	 * default locale, e.g. 42500 gives "42.500 seconds". Longer spans drop the seconds, e.g.
	 * 3725000 gives 0 days, 1 hour and 2 minutes, which prints "1 hours 2 minutes".
	 */
	private String formatTime(long uptime) {
		long time = uptime;

		if (time < MINUTE) {
			return String.format("%.3f", (double) time / SECOND) + " seconds";
		} else {
			final long days = time / DAY;
			time = time % DAY;

			final long hours = time / HOUR;
			time = time % HOUR;

			final long minutes = time / MINUTE;

			// The format is picked from the original uptime, not the remainder, so exactly one day
			// still prints "1 days 0 hours 0 minutes".
			if (uptime >= DAY) {
				return days + " days " + hours + " hours " + minutes + " minutes";
			} else if (uptime >= HOUR) {
				return hours + " hours " + minutes + " minutes";
			} else {
				return minutes + " minutes";
			}
		}
	}

	@SuppressWarnings("nls")
	private void collectThreadsAndClasses() {
		final ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
		final ClassLoadingMXBean classBean = ManagementFactory.getClassLoadingMXBean();

		final int peakThreads = threadBean.getPeakThreadCount();
		final int daemonThreads = threadBean.getDaemonThreadCount();

		// add threads
		final long startedThreads = threadBean.getTotalStartedThreadCount();

		section.addSubtitleEntry("Threads");
		section.addEntry("Live threads", String.valueOf(threadBean.getThreadCount()));
		section.addEntry("Threads peak", String.valueOf(peakThreads));
		section.addEntry("Daemon threads", String.valueOf(daemonThreads));
		section.addEntry("Total threads started", String.valueOf(startedThreads));

		// add classes
		final long loadedClasses = classBean.getLoadedClassCount();
		final long unloadedClasses = classBean.getUnloadedClassCount();
		final long totalLoadedClasses = classBean.getTotalLoadedClassCount();

		section.addSubtitleEntry("Classes");
		section.addEntry("Current classes loaded", String.valueOf(loadedClasses));
		section.addEntry("Total classes loaded", String.valueOf(totalLoadedClasses));
		section.addEntry("Total classes unloaded", String.valueOf(unloadedClasses));
	}

	@SuppressWarnings("nls")
	private void collectMemory() {
		final MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

		// add heap
		final MemoryUsage heap = memoryBean.getHeapMemoryUsage();

		section.addSubtitleEntry("Heap memory usage");
		section.addEntry("Heap memory used", StringUtilsEx.megaByteFormat(heap.getUsed()));
		section.addEntry("Heap memory max", StringUtilsEx.megaByteFormat(heap.getMax()));
		// Derives the percentage from the same heap snapshot used for the two lines above, so the
		// three values agree.
		section.addEntry("Heap memory usage", calculateUsedHeapPercent(heap.getUsed(), heap.getMax()));
		section.addEntry("Heap memory committed", StringUtilsEx.megaByteFormat(heap.getCommitted()));

		// add non-heap
		final MemoryUsage nonHeap = memoryBean.getNonHeapMemoryUsage();

		section.addSubtitleEntry("Non-heap memory usage");
		section.addEntry("Current non-heap memory size", StringUtilsEx.megaByteFormat(nonHeap.getUsed()));
		section.addEntry("Committed non-heap memory", StringUtilsEx.megaByteFormat(nonHeap.getCommitted()));

		collectProcessInfo();
	}

	private void collectProcessInfo() {
		final String osName = ManagementFactory.getOperatingSystemMXBean().getName();
		// On non-Windows systems it returns before adding the subtitle, so the section has no
		// "Process info" heading at all.
		if (!MESSystemInfoService.isWindowsOS(osName)) {
			return;
		}

		section.addSubtitleEntry("Process info");

		getProcessInfoViaTaskList();
		getProcessInfoViaWMIC(osName);
	}

	private void getProcessInfoViaTaskList() {
		// tasklist filtered to this PID in LIST format prints one "Key: value" line per field,
		// which the pattern below parses.
		final List<String> taskListOutput = MESSystemInfoService.executeCommand("tasklist /FI \"PID eq " + SystemInfoHelper.getPID() + "\" /FO LIST");
		final Map<String, String> taskMap = new HashMap<>();
		// The first group is greedy, so a line is split at its last colon followed by the value. A
		// value that contains a colon would be cut there.
		final Pattern pattern = Pattern.compile("^([\\S\\s]+):\\s*(.*)$");

		for (final String line : taskListOutput) {
			final Matcher matcher = pattern.matcher(line);

			if (matcher.matches()) {
				// Keys and values are trimmed, and a repeated key keeps only its last value.
				taskMap.put(matcher.group(1).trim(), matcher.group(2).trim());
			}
		}

		boolean processMemoryFound = false;
		String processMemory = taskMap.get("Mem Usage");
		// Only values ending in "K" are parsed. The suffix, the locale group separator, '.' and
		// ',' are stripped, so "123.456 K" becomes 123456 KB. It is then shown as megabytes of
		// 126418944 bytes.
		if (!StringUtils.isBlank(processMemory) && processMemory.endsWith("K")) {
			final String processMemoryNumber = processMemory.replace("K", "").replace(String.valueOf(I18nConstants.GROUP_SEPARATOR), "").replace(String.valueOf('.'), "")
					.replace(String.valueOf(','), "").trim();
			try {
				// Integer.parseInt throws NumberFormatException on any leftover text or on an
				// overflowing figure. That is logged, and the raw value is used below instead.
				final int memInKB = Integer.parseInt(processMemoryNumber);
				section.addEntry("Process memory", kiloByte2MegaByteFormat(memInKB));
				processMemoryFound = true;
			} catch (final NumberFormatException ex) {
				LOGGER.error("Failed to parse " + processMemory + " (" + processMemory + ")", ex);
			}
		}

		// Fallback shows the unparsed tasklist text, which is null when tasklist gave no "Mem
		// Usage" line.
		if (!processMemoryFound) {
			section.addEntry("Process memory", processMemory);
		}
	}

	private void getProcessInfoViaWMIC(final String osName) {
		final Map<String, String> wmic = MESSystemInfoService.getInfoViaWMIC(osName, "Process",
				"WorkingSetSize,PeakWorkingSetSize,MinimumWorkingSetSize,MaximumWorkingSetSize,VirtualSize,PeakVirtualSize,PageFileUsage,PeakPageFileUsage,CommandLine,ExecutablePath,ThreadCount,HandleCount", "ProcessId", String.valueOf(SystemInfoHelper.getPID()));

		// WorkingSetSize and the virtual sizes are converted as bytes, while the peak working set
		// and page file figures are converted as kilobytes. Each missing or non-numeric field
		// becomes a null entry.
		section.addEntry("Working set memory", byte2MegaByteFormat(wmic.get("WorkingSetSize")));
		section.addEntry("Peak Working set", kiloByte2MegaByteFormat(wmic.get("PeakWorkingSetSize")));
		section.addEntry("Virtual size", byte2MegaByteFormat(wmic.get("VirtualSize")));
		section.addEntry("Peak Virtual size", byte2MegaByteFormat(wmic.get("PeakVirtualSize")));
		section.addEntry("Page file usage", kiloByte2MegaByteFormat(wmic.get("PageFileUsage")));
		section.addEntry("Peak Page file usage", kiloByte2MegaByteFormat(wmic.get("PeakPageFileUsage")));

		section.addEntry("Threads", wmic.get("ThreadCount"));
		section.addEntry("Handles", wmic.get("HandleCount"));
		section.addEntry("Executable", wmic.get("ExecutablePath"));
		section.addEntry("Command line", wmic.get("CommandLine"));
	}

	/**
	 * Long.parseLong rejects null as well as non-numeric text with NumberFormatException, so both
	 * cases return null.
	 */
	private static String byte2MegaByteFormat(final String byteValue) {
		try {
			return byte2MegaByteFormat(Long.valueOf(Long.parseLong(byteValue)));
		} catch (final NumberFormatException ex) {
			return null;
		}
	}

	private static String byte2MegaByteFormat(final long byteValue) {
		return StringUtilsEx.megaByteFormat(byteValue);
	}

	/**
	 * Same parse-or-null rule as the byte variant. A valid number is scaled by 1024 before
	 * megabyte formatting.
	 */
	private static String kiloByte2MegaByteFormat(final String kiloByteValue) {
		try {
			return kiloByte2MegaByteFormat(Long.valueOf(Long.parseLong(kiloByteValue)));
		} catch (final NumberFormatException ex) {
			return null;
		}
	}

	private static String kiloByte2MegaByteFormat(final long kiloByteValue) {
		return byte2MegaByteFormat(kiloByteValue * BYTES_PER_KILO_BYTE);
	}

	private String calculateUsedHeapPercent(final long used, final long max) {
		// Yields "-" when either figure is zero, which also prevents division by zero. Otherwise
		// it gives a default-locale percentage, e.g. 256 of 1024 gives "25%".
		return (used == 0 || max == 0) ? "-" : NumberFormat.getPercentInstance().format((double) used / max);
	}

	/**
	 * Millisecond units for formatTime, each built from the previous one, so DAY equals 86400000.
	 */
	private static final long SECOND = 1000l;
	private static final long MINUTE = 60l * SECOND;
	private static final long HOUR = 60l * MINUTE;
	private static final long DAY = 24l * HOUR;

	/**
	 * Binary kilobyte factor used when scaling tasklist and WMIC kilobyte figures to bytes.
	 */
	private static final long BYTES_PER_KILO_BYTE = 1024;

}
