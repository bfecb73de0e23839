package com.talvaria.mes.commons.base.impl.objectlock;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * A service managing device Ids
 *
 *
 */
public class DeviceIdentificationService implements IDeviceIdentificationService
{
  /**
   * A Pattern used to match variables like %NAME%.<br>
   * It ignores all whitespace inside the pattern, the variable "%NAME%" is found with "%NAME%", "% NAME%" and "%NAME %".
   */
  private static final String REGEX_MATCH_VARIABLES = "%\\s*([\\w\\s]+?)\\s*%"; //$NON-NLS-1$
  /** Name of the console session. */
  private static final String SESSION_NAME_CONSOLE = "Console"; //$NON-NLS-1$

  /**
   * Internal helper exception for the implementation of this service.
   */
  private static class DeviceIdentificationException extends Exception
  {

    /**
     * Creates a new DeviceIdentificationException.
     *
     * @param message the exception message
     */
    public DeviceIdentificationException(String message)
    {
      super(message);
    }

  }

  /**
   * Gets the device id of the current running client.<br>
   * When running local it is the computer name. When running as a terminal service
   * the device id is based on the configuration parameter "LibraryHolder/commons-base-ifc.jar/DeviceIdentificationPatternTerminalServices".
   *
   * @return the device id of the current running client.
   */
  @Override
  public String getDeviceIdentifier()
  {
    // In terminal services mode the device id comes from the configured pattern, because the
    // computer name alone may be shared by several sessions.
    if(isTerminalServicesMode())
    {
      try
      {
        final String tDevicePattern = getTerminalServicesDevicePattern();
        return parseDevicePattern(tDevicePattern);
      }
      catch(DeviceIdentificationException pE)
      {
        // A missing variable or empty pattern is turned into an unchecked exception for callers.
        throw new MESRuntimeException(pE);
      }
    }
    else
    {
      return getComputerName();
    }
  }

  /**
   * Determines if this client application is running as a terminal services client.<br>
   * This is the case when the session name is defined and is not the console session.
   *
   * @return True if running as terminal services client, false otherwise.
   */
  private boolean isTerminalServicesMode()
  {
    String tSessionName = "";  //$NON-NLS-1$
    try
    {
      tSessionName = getEnvironmentVariable("SESSIONNAME"); //$NON-NLS-1$
    }
    catch(DeviceIdentificationException pE)
    {
      // SESSIONNAME being unset or blank means local mode, not an error.
      return false;
    }

    // Any session name other than exactly "Console" counts as terminal services.
    return !SESSION_NAME_CONSOLE.equals(tSessionName);
  }

  /**
   * Reads the terminal services device pattern from the configuration.
   *
   * @return The configured device pattern
   */
  private String getTerminalServicesDevicePattern()
  {
    // Get Configuration object
    MESConfiguration config = MESConfiguration.getMESConfiguration();
    // Following comment indicates this file as a source for configuration parameters
    // LibraryHolder/commons-base-ifc.jar
    final String tPattern = config.getString("LibraryHolder/commons-base-ifc.jar/DeviceIdentificationPatternTerminalServices", //$NON-NLS-1$
                                      "%CLIENTNAME%", //$NON-NLS-1$
                                      "By default the device id is the COMPUTERNAME running the client.\r" + //$NON-NLS-1$
                                      "When using terminal services this is not unique, therefore other information like USERNAME or SESSIONNAME can be used.\r" + //$NON-NLS-1$
                                      "Specify here the pattern used to generate a unique device id with environment variables.\r" + //$NON-NLS-1$
                                      "Environment variables must begin with % and end with %."); //$NON-NLS-1$
    // Falls back to %CLIENTNAME% when nothing is configured.
    return tPattern;
  }

  private String getComputerName()
  {
    // COMPUTERNAME is tried first; HOSTNAME is used only if it is blank.
    String tCompName = getComputerNameOfSystem();
    if(StringUtils.isBlank(tCompName))
    {
      // A blank name is rejected so that a lock is never stored without a device id.
      throw new MESRuntimeException("Device id could not be determined because COMPUTERNAME/HOSTNAME not defined"); //$NON-NLS-1$
    }
    return tCompName;
  }

  /**
   * Returns the name of <b>this</b> computer.
   *
   * @return the computer name, taken from COMPUTERNAME or else HOSTNAME
   */
  protected String getComputerNameOfSystem()
  {
    String result = System.getenv("COMPUTERNAME");  //$NON-NLS-1$
    if(StringUtils.isBlank(result))
    {
      result = System.getenv("HOSTNAME");  //$NON-NLS-1$
    }
    return result;
  }

  /**
   * Parses the specified devicePattern and returns the resulting device id pattern.
   *
   * @param pDevicePattern The device id pattern to parse
   * @return The resulting device id pattern.
   * @throws DeviceIdentificationException if the pattern is empty or a variable is not defined
   */
  private String parseDevicePattern(final String pDevicePattern) throws DeviceIdentificationException
  {
    if(StringUtils.isEmpty(pDevicePattern))
    {
      throw new DeviceIdentificationException("Device id could not be determined because the pattern is null or empty."); //$NON-NLS-1$
    }

    String tResult = pDevicePattern;

    // find all % - % variables in the name and replace them with the values defined in the environment
    final Matcher tMatcher = Pattern.compile(REGEX_MATCH_VARIABLES).matcher(pDevicePattern);
    while(tMatcher.find())
    {
      // get variable name without % ... %
      final String tVarName = tMatcher.group(1);

      // get it's value from the environment
      final String tVarValue = getEnvironmentVariable(tVarName);

      // replace the whole match, including any whitespace inside the % ... %
      tResult = tResult.replace(tMatcher.group(), tVarValue);
    }

    return tResult;
  }

  /**
   * Returns the value of a environment variable.
   * A proper exception is thrown if the given variable is not defined.
   *
   * @param pVariableName Name of the environment variable.
   * @return The value of the variable.
   * @throws DeviceIdentificationException if the name is blank or the variable is not defined
   */
  private String getEnvironmentVariable(final String pVariableName) throws DeviceIdentificationException
  {
    if(StringUtils.isBlank(pVariableName))
    {
      throw new DeviceIdentificationException("A variable could not be determined because the given variable name is null or empty."); //$NON-NLS-1$
    }

    final String tVarValue = System.getenv(pVariableName);
    // A blank value is treated the same as an unset variable.
    if(StringUtils.isBlank(tVarValue))
    {
      throw new DeviceIdentificationException("The variable " + pVariableName + " is not defined in the environment"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return tVarValue;
  }

}
