package com.talvaria.mes.tools.dsx;

import java.awt.GraphicsEnvironment;
import java.util.List;

/**
 * This class manages the global settings for the tool.
 */
public class GlobalSettings
{
	private static final String PROPERTY_HEADLESS = "dsx.headless";
	private static final String PROPERTY_FORM_DISASSEMBLED_BLOBS = "dsx.DeAnzaForm.disassembledBlobs";

	/**
	 * Checks headless mode system settings consistency for assembling.
	 * </br>
	 * Checks are only made for certain consistency that can be verified within the tool.
	 * For more checks, see: checkHeadlessModeSettingsForDisassembling().
	 */
	public static void checkHeadlessModeSettingsForAssembling()
	{
		checkHeadlessModeConsistencyWithAWT();
	}

	private static void checkHeadlessModeConsistencyWithAWT()
	{
		// AWT headless with the tool not headless is rejected. The reverse combination passes this
		// check.
		if (isAWTHeadlessMode() && !isHeadlessMode())
		{
			throw new RuntimeException( "AWT headless mode enabled, DSX tool must run in headless mode as well" +
					"\nSet system property " + PROPERTY_HEADLESS + ": -D" + PROPERTY_HEADLESS + "=true");
		}
	}
	private static boolean isAWTHeadlessMode()
	{
		return GraphicsEnvironment.isHeadless();
	}

	/**
	 * Checks headless mode system settings consistency for disassembling.
	 * </br>
	 * Checks are only made for certain consistency that can be verified within the tool.
	 * For more checks, see: checkHeadlessModeSettingsForAssembling().
	 */
	public static void checkHeadlessModeSettingsForDisassembling()
	{
		checkHeadlessModeConsistencyWithAWT();
		// Because the blob property defaults to true, disassembling in headless mode requires it
		// to be set explicitly to a value other than "true".
		if (isHeadlessMode() && areFormBlobsDisassembled())
		{
			throw new RuntimeException("Headless mode enabled, DeAnzaForm blobs must not be disassembled" +
					"\nSet system property " + PROPERTY_FORM_DISASSEMBLED_BLOBS + ": -D" + PROPERTY_FORM_DISASSEMBLED_BLOBS + "=false");
		}
	}

	/**
	 * Indicates if DSX tool is set to run in headless mode.
	 */
	public static boolean isHeadlessMode()
	{
		// Boolean.valueOf yields true only for "true" in any letter case. Any other value, such as
		// "yes" or "1", means false.
		return Boolean.valueOf( getHeadlessModeSystemProperty() );
	}
	private static String getHeadlessModeSystemProperty()
	{
		// not in headless mode by default
		return System.getProperty(PROPERTY_HEADLESS, Boolean.FALSE.toString());
	}
	static void setHeadlessMode(boolean headless)
	{
		setBooleanSystemProperty(PROPERTY_HEADLESS, headless);
	}
	private static void setBooleanSystemProperty(String key, boolean value)
	{
		System.setProperty(key, Boolean.valueOf(value).toString());
	}

	/**
	 * Indicates if DSX tool is set to disassemble DeAnza form blobs.
	 */
	public static boolean areFormBlobsDisassembled()
	{
		// The default is true when the property is unset, but any set value other than "true"
		// turns disassembly off.
		return Boolean.valueOf( getFormDisassembledBlobsSystemProperty() );
	}
	private static String getFormDisassembledBlobsSystemProperty()
	{
		// activated by default
		return System.getProperty(PROPERTY_FORM_DISASSEMBLED_BLOBS, Boolean.TRUE.toString());
	}
	static void setFormBlobsDisassembled(boolean disassemble)
	{
		setBooleanSystemProperty(PROPERTY_FORM_DISASSEMBLED_BLOBS, disassemble);
	}

	public static void addAsVMArguments(List<String> allArgs)
	{
		// Effective values are added, defaults included, so the argument list carries the same
		// settings even when neither property was set.
		Helper.addSystemPropertyArgumentToList(PROPERTY_HEADLESS, getHeadlessModeSystemProperty(), allArgs);
		Helper.addSystemPropertyArgumentToList(PROPERTY_FORM_DISASSEMBLED_BLOBS, getFormDisassembledBlobsSystemProperty(), allArgs);
	}

	/**
	 * Dummy Constructor.
	 */
	private GlobalSettings()
	{
		// Nothing constructed
	}

}
