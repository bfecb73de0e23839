/*
 * Runs one JUnit test class chosen by name, taken from the UnitTest system property or from a
 * dialog listing test classes found on the class path. The program arguments are stored in
 * PCContext first; doLaunchUnitTest then resolves the name and falls back to SelectUnitTestDialog
 * when the property is blank or absent. Discovery walks class-path directories whose path contains
 * ".unittest" or "testdata", loads each class without initializing it and keeps concrete classes
 * having a public method annotated org.junit.Test. JUnitCore and org.junit.Test are both reached
 * only by name through reflection.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.core.utility.Preference;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.helper.FormStartMain.SelectItemDialog;
import com.talvaria.mes.clientfw.commons.ifc.helper.FormStartMain.SelectItemDialog.Item;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnitTestStartMain
{
	private static final Log LOGGER = LogFactory.getLog(UnitTestStartMain.class);

	/**
	 * Filled lazily by getTestAnnotationClass and reused for every class checked during a scan.
	 */
	private static Class<? extends Annotation> testAnnotationClass = null;

	public static void main(final String[] args)
	{
		launchUnitTest(args);
	}

	private static void launchUnitTest(final String[] originalArgs)
	{
		// Stored before the test name is resolved and before JUnitCore starts.
		PCContext.setProgramArguments(originalArgs);

		doLaunchUnitTest();
	}

	private static void doLaunchUnitTest()
	{
		String unitTestName = getConfiguredUnitTestName();
		if (!StringUtils.isBlank(unitTestName))
			unitTestName = resolveUnitTestName(unitTestName);

		// resolveUnitTestName returns its input unchanged when nothing matches, so a non-blank but
		// unknown name skips the dialog and is passed to JUnitCore as is.
		if (StringUtils.isBlank(unitTestName))
			// actual unit test class name to start
			unitTestName = getUnitTestName(null);

		// Reached when the dialog is cancelled or gives a blank entry; the process ends with
		// status 0.
		if (StringUtils.isBlank(unitTestName))
		{
			LOGGER.error("No unit test has been defined!");
			System.exit(0);
		}

		LOGGER.info("Starting unit test '" + unitTestName + "'...");

		jUnitCoreMain(unitTestName);
	}

	private static String resolveUnitTestName(final String unitTestName)
	{
		try
		{
			// Loaded through the system class loader without running static initializers; a
			// loadable name is used exactly as given.
			if (Class.forName(unitTestName, false, ClassLoader.getSystemClassLoader()) != null)
				return unitTestName;
			else
				LOGGER.warn("Class '" + unitTestName + "' not found!");
		}
		catch (ClassNotFoundException e1)
		{
			LOGGER.warn("Class '" + unitTestName + "' not found!");
		}

		// search for the unit test display string
		for (Item info : doGetAllUnitTests())
			if (info.getDisplayName().equals(unitTestName))
			{
				String content = info.getContent();
				LOGGER.warn("Using '" + content + "' instead of '" + unitTestName + "'");
				return content;
			}

		return unitTestName;
	}

	private static String getUnitTestName(final JFrame frame)
	{
		LOGGER.info("No unit test specified, getting unit test name...");
		return SwingInvoker.invokeAndWait(() -> doGetUnitTestName(frame));
	}

	private static String doGetUnitTestName(final JFrame frame)
	{
		SelectUnitTestDialog dialog = new SelectUnitTestDialog(frame);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		String selectedUnitTest = null;
		if (dialog.getDialogResult() == JOptionPane.OK_OPTION)
		{
			selectedUnitTest = dialog.getSelectedUnitTest();
		}

		return selectedUnitTest;
	}

	private static void jUnitCoreMain(final String unitTestName)
	{
		// JUnitCore is loaded and started via reflection
		Class<?> junitCoreClass;
		try
		{
			// A missing JUnit becomes an unchecked RuntimeException wrapping the
			// ClassNotFoundException.
			junitCoreClass = Class.forName("org.junit.runner.JUnitCore");
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException(e);
		}

		// Invokes the static JUnitCore.main(String[]) with the resolved class name as its only
		// argument.
		ReflectionUtility.callFunction(	junitCoreClass,
										"main",
										new Class<?>[] { String[].class },
										new Object[] { new String[] { unitTestName } });
	}

	private static String getConfiguredUnitTestName()
	{
		return System.getProperty("UnitTest");
	}

	private static List<Item> doGetAllUnitTests()
	{
		// The timer is closed on every exit from the block, including when the scan throws.
		try (AutoTimeMeasurementUtility timeUtility = new AutoTimeMeasurementUtility("Getting all unit tests"))
		{
			return getAllUnitTests();
		}
	}

	private static List<Item> getAllUnitTests()
	{
		ArrayList<Item> unitTests = new ArrayList<>();
		// Each class-path entry is checked separately; jar entries are dropped in findUnitTests
		// because only directories are walked.
		for (String classPath : System.getProperty("java.class.path").split(System.getProperty("path.separator")))
			findUnitTests(new File(classPath), unitTests);

		return unitTests;
	}

	private static void findUnitTests(final File root, final List<Item> classNamesOfUnitTests)
	{
		if (!root.isDirectory())
			return;

		// Only directories whose absolute path contains ".unittest" or "testdata" are searched.
		if (!root.getAbsolutePath().contains(".unittest") && !root.getAbsolutePath().contains("testdata"))
			return;

		findUnitTests(root, root, classNamesOfUnitTests);
	}

	private static void findUnitTests(final File root,
			final File file,
			final List<Item> classNamesOfUnitTests)
	{
		if (file.isDirectory())
		{
			// Subdirectories are descended first, then this directory's .class files are checked;
			// a null from listFiles, as on an I/O error, is skipped.
			File[] subDirectories = file.listFiles(f -> f.isDirectory());
			if (subDirectories != null)
				for (File f : subDirectories)
					findUnitTests(root, f, classNamesOfUnitTests);

			File[] classFiles = file.listFiles((f, name) -> name.toLowerCase(Locale.getDefault()).endsWith(".class"));
			if (classFiles != null)
				for (File f : classFiles)
					findUnitTests(root, f, classNamesOfUnitTests);
		}
		else if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".class"))
		{
			// its class file
			String packagePath = String.join(	".",
					StringUtils.split(	file.getAbsoluteFile().getParent().replace(	root.getAbsoluteFile().getPath(),
											""),
							System.getProperty("file.separator")));
			String simpleName = file.getName().replace(".class", "");
			String className = packagePath + "." + simpleName;
			// Items carry the fully qualified name as content, the simple name as display text,
			// and are grouped by first letter.
			if (isUnitTest(className))
				classNamesOfUnitTests.add(new Item(className, simpleName, SelectItemDialog.FIRST_LETTER_SECTION));
		}
	}

	private static boolean isUnitTest(final String className)
	{
		Class<?> clazz;
		try
		{
			// initialize=false keeps static initializers from running while merely scanning.
			clazz = Class.forName(className, false, ClassLoader.getSystemClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			// class does not exist
			return false;
		}

		return isUnitTest(clazz);
	}

	private static Class<? extends Annotation> getTestAnnotationClass()
	{
		// org.junit.Test is looked up once and cached; a missing JUnit throws an unchecked
		// RuntimeException.
		if (testAnnotationClass == null)
		{
			// org.junit.Test is loaded via reflection
			try
			{
				@SuppressWarnings("unchecked")
				Class<? extends Annotation> clazz = (Class<? extends Annotation>) Class.forName("org.junit.Test");
				testAnnotationClass = clazz;
			}
			catch (ClassNotFoundException e)
			{
				throw new RuntimeException(e);
			}
		}
		return testAnnotationClass;
	}

	private static boolean isUnitTest(final Class<?> clazz)
	{
		// Abstract classes are skipped even with @Test methods; getMethods includes inherited
		// public methods, so a concrete subclass of an abstract test base still counts.
		if (Modifier.isAbstract(clazz.getModifiers()))
			// ignore abstract classes
			return false;

		for (Method method : clazz.getMethods())
			if (method.isAnnotationPresent(getTestAnnotationClass())) // is test method
				return true;

		return false;
	}

	private static class SelectUnitTestDialog extends SelectItemDialog
	{
		private static final long serialVersionUID = 1L;

		public SelectUnitTestDialog(final JFrame frame)
		{
			super(	frame,
					"Select unit test to start",
					"Type here to filter unit tests",
					null,
					"unit tests",
					false, // displayAsTable
					true, // includeFilter
					false, // includeShowAllItemCheckBox
					true); // autoCommitFilterForSingleItem
		}

		public String getSelectedUnitTest()
		{
			return getSelectedItemContent();
		}

		@Override
		public List<Item> getAllItems()
		{
			// Every call rescans the class path; nothing is cached between calls.
			return doGetAllUnitTests();
		}

		@Override
		public boolean autoInsertTitles()
		{
			return true;
		}

		@Override
		public Preference getLastItemPreference()
		{
			// The last chosen test is stored under this literal key through
			// getPreferenceWithDBSuffix.
			return getPreferenceWithDBSuffix("~lastTest(PS-UTSM)");
		}
	}
}
