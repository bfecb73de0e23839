package com.talvaria.mes.commons.base.ifc.utility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RuntimeArgumentsParser {

  // CHECKSTYLE:OFF VisibilityModifier
  private static final Log LOGGER = LogFactory.getLog(RuntimeArgumentsParser.class);
  /**
   * Read when the arguments carry no addresses; a value that is not a complete URL is completed
   * with the matching default protocol and port.
   */
  private static final String JNP_ADDRESS_PROPERTY_NAME = "JNP_ADDRESS";
  private static final String HTTP_ADDRESS_PROPERTY_NAME = "HTTP_ADDRESS";
  /**
   * Fallback host properties, tried in this order only while the JNP or HTTP address is still
   * blank; the first non-blank one is used and the search stops there.
   */
  private static final List<String> HOST_ADDRESS_PROPERTY_NAMES =
      Arrays.asList("HOST_ADDRESS", "HOST_NAME", "HOST");
  /**
   * Searched in order when no user name came from the arguments; the first non-blank value wins
   * and may hold user and password separated by ';' or '@'.
   */
  private static final List<String> USER_NAME_PROPERTY_NAMES =
      Arrays.asList("com.talvaria.test.username", "USER_NAME", "USER");
  /**
   * Searched in order only while the password is still null.
   */
  private static final List<String> PASSWORD_PROPERTY_NAMES =
      Arrays.asList("com.talvaria.test.password", "PASSWORD");
  static final String DEFAULT_JNP_PROTOCOL = "remote+http";
  private static final String DEFAULT_HTTP_PROTOCOL = "http";
  private static final String DEFAULT_JNP_PORT = "8080";
  private static final String DEFAULT_HTTP_PORT = "8080";
  /**
   * Appended to an HTTP address to form the help address when no help path is given.
   */
  private static final String DEFAULT_HELP_PATH = "/PlantOperations";
  /**
   * Array indices and argument counts for the positional layout jnp, http, help, level, debug
   * activity, extras.
   */
  private static final int THREE = 3;
  private static final int FOUR = 4;
  private static final int FIVE = 5;
  private static final int SIX = 6;
  private static final String COMPLETE_URL_REGEX =
      "^(?<protocol>[\\w+]+)://(?<host>[\\w-.]+):(?<port>\\d+)(?<path>(/\\w*)*)$";
  /**
   * Protocol and port are optional and the path is any run of '/word' segments; the path group
   * matches the empty string when no path is present, which matchURL replaces with its default
   * path.
   */
  private static final String URL_REGEX =
      "^((?<protocol>[\\w+]+)://)?(?<host>[\\w-.]+)(:(?<port>\\d+))?(?<path>(/\\w*)*)$";
  private static final Pattern COMPLETE_URL_PATTERN = Pattern.compile(COMPLETE_URL_REGEX);
  private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);
  /**
   * Only state of an instance; each parse call builds a new instance, so defaults never carry over
   * between calls.
   */
  private RuntimeArgumentsParserDefaults defaultValues = null;
  // CHECKSTYLE:ON VisibilityModifier

  private RuntimeArgumentsParser() {
    // private constructor
  }

  private RuntimeArgumentsParser(final RuntimeArgumentsParserDefaults defaults) {
    setDefaults(defaults);
  }

  private void setDefaults(final RuntimeArgumentsParserDefaults defaults) {
    defaultValues = defaults;
  }

  private static boolean matchCompleteURL(final String urlString) {
    if (urlString == null) {
      return false;
    }
    return COMPLETE_URL_PATTERN.matcher(urlString).matches();
  }

  private static MyURL matchURL(final String urlString, final String defaultProtocol,
      final String defaultPort, final String... defaultPath) {
    if (urlString == null) {
      return new MyURL();
    }
    String myPath = null;
    if (defaultPath.length > 0) {
      myPath = org.apache.commons.lang3.StringUtils.join(defaultPath, "/");
      if (org.apache.commons.lang3.StringUtils.isNotBlank(myPath) && !myPath.startsWith("/")) {
        myPath = "/" + myPath;
      }
    }
    Matcher m = URL_PATTERN.matcher(urlString);
    if (m.matches()) {
      String myProto =
          org.apache.commons.lang3.StringUtils.defaultIfEmpty(m.group("protocol"), defaultProtocol);
      String myHost = m.group("host");
      String myPort =
          org.apache.commons.lang3.StringUtils.defaultIfEmpty(m.group("port"), defaultPort);
      String myPath2 = org.apache.commons.lang3.StringUtils.defaultIfEmpty(m.group("path"), myPath);

      // A null path is left out, so callers can test getPath() for null to see that neither the
      // input nor the defaults had a path.
      String url = myProto + "://" + myHost + ":" + myPort + (myPath2 != null ? myPath2 : "");
      return new MyURL(myProto, myHost, myPort, myPath2, url);
    }
    return new MyURL();
  }

  private static MyURL matchJnpURL(final String urlString) {
    return matchURL(urlString, DEFAULT_JNP_PROTOCOL, DEFAULT_JNP_PORT);
  }

  private static MyURL matchHttpURL(final String urlString) {
    return matchURL(urlString, DEFAULT_HTTP_PROTOCOL, DEFAULT_HTTP_PORT);
  }


  public static String getJnpURL(final String urlString) {
    return getURL(urlString, DEFAULT_JNP_PROTOCOL, DEFAULT_JNP_PORT);
  }

  public static String getHttpURL(final String urlString) {
    return getURL(urlString, DEFAULT_HTTP_PROTOCOL, DEFAULT_HTTP_PORT);
  }

  /**
   * Returns null for null or non-matching input, whereas the internal address setters keep the raw
   * string when it does not parse.
   */
  public static String getURL(final String urlString, final String defaultProtocol,
      final String defaultPort, final String... defaultPath) {
    MyURL url = matchURL(urlString, defaultProtocol, defaultPort, defaultPath);
    if (url.isValid()) {
      return url.getURL();
    }
    return null;
  }

  /**
   * Same parse as getRuntimeConnectionInfo, returning only the rebuilt positional array described
   * at RuntimeConnectionInfo.getArguments.
   */
  public static String[] getRuntimeArguments(final String[] originalArgs) {
    return getRuntimeArguments(originalArgs, null);
  }

  public static String[] getRuntimeArguments(final String[] originalArgs, final RuntimeArgumentsParserDefaults defaults) {
    return getRuntimeConnectionInfo(originalArgs, defaults).getArguments();
  }

  public static ConnectionInfo getRuntimeConnectionInfo(final String[] originalArgs) {
    return getRuntimeConnectionInfo(originalArgs, null);
  }

  public static ConnectionInfo getRuntimeConnectionInfo(final String[] originalArgs, final RuntimeArgumentsParserDefaults defaults) {
    return new RuntimeArgumentsParser(defaults).getRuntimeConnectionInfoInternal(originalArgs);
  }

  /**
   * Parses with no arguments, so addresses come from system properties and defaults only.
   */
  public static ConnectionInfo getRuntimeConnectionInfo() {
    return getRuntimeConnectionInfo(new String[0]);
  }

  public static ConnectionInfo getRuntimeConnectionInfo(final RuntimeArgumentsParserDefaults defaults) {
    return getRuntimeConnectionInfo(new String[0], defaults);
  }

  /**
   * Runs the parse in a fixed order: split user arguments off, prefill slots by position, apply
   * user arguments, choose address sources by argument count, then fill user, address and user
   * gaps from system properties and defaults. The user step must run before the system-property
   * step, because that step fills only a user name or password that is still null.
   */
  private ConnectionInfo getRuntimeConnectionInfoInternal(final String[] originalArguments) {
    List<String> remainingArguments = new ArrayList<>();
    List<String> userArguments = new ArrayList<>();
    // extract all well-known user and password argument (u -> user password as well, p -> password
    String[] args;
    if (originalArguments == null) {
      args = null;
    } else {
      for (String arg : originalArguments) {
        if (arg != null && (arg.startsWith("u:") || arg.startsWith("-u:") || arg.startsWith("p:")
            || arg.startsWith("-p:") || arg.startsWith("user:") || arg.startsWith("-user:")
            || arg.startsWith("password:") || arg.startsWith("-password:"))) {
          userArguments.add(arg);
        } else {
          remainingArguments.add(arg);
        }
      }
      args = remainingArguments.toArray(new String[0]);
    }
    // The constructor copies args into the slots by position; the branches below overwrite the
    // address slots and, where they call the setters, the level and debug-activity slots.
    RuntimeConnectionInfo info = new RuntimeConnectionInfo(args);
    setUserArgumentsFromAdditionalArguments(userArguments, info);
    // Null and empty arguments behave alike: addresses come only from system properties.
    if (args == null) {
      LOGGER.debug(
          "Non-standard arguments: No arguments (null). Trying to use system properties to connect.");
      setAddressArgumentsFromSystemProperties(info);
    } else {
      switch (args.length) {
        case 0:
          LOGGER.debug("Non-standard arguments: Empty arguments (" + Arrays.asList(args)
              + "). Trying to use system properties to connect.");
          setAddressArgumentsFromSystemProperties(info);
          break;
        // One argument is either a log level, with addresses from system properties, or a host
        // used for all three addresses.
        case 1:
          if (isValidLoggingLevelProperty(args[0])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use system properties to connect.");
            setAddressArgumentsFromSystemProperties(info);
            setLoggingLevelProperty(args[0], info);
          } else {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given host to connect.");
            setAddressArguments(args[0], info);
          }
          break;
        // Two arguments mean [level, debugActivity], [host, level] or [jnpAddress, httpAddress];
        // the first slot is checked first, so ['INFO', 'INFO'] counts as level plus debug
        // activity.
        case 2:
          if (isValidLoggingLevelProperty(args[0])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use system properties to connect.");
            setAddressArgumentsFromSystemProperties(info);
            setLoggingLevelProperty(args[0], info);
            setDebugActivityProperty(args[1], info);
          } else if (isValidLoggingLevelProperty(args[1])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given host to connect.");
            setAddressArguments(args[0], info);
            setLoggingLevelProperty(args[1], info);
          } else {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given hosts to connect.");
            setAddressArguments(args, info);
          }
          break;
        // Three arguments mean [host, level, debugActivity], [jnp, http, level] or [jnp, http,
        // help], decided by which slot holds a log level.
        case THREE:
          if (isValidLoggingLevelProperty(args[1])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given host to connect.");
            setAddressArguments(args[0], info);
            setLoggingLevelProperty(args[1], info);
            setDebugActivityProperty(args[2], info);
          } else if (isValidLoggingLevelProperty(args[2])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given hosts to connect.");
            setAddressArguments(Arrays.copyOf(args, 2), info);
            setLoggingLevelProperty(args[2], info);
          } else {
            LOGGER.debug("Standard arguments: " + Arrays.asList(args) + ". Trying to connect.");
            setAddressArguments(args, info);
          }
          break;
        // Four arguments mean [jnp, http, level, debugActivity] when the third is a log level,
        // otherwise [jnp, http, help, level] with the fourth stored as the level even if it is
        // none.
        case FOUR:
          if (isValidLoggingLevelProperty(args[2])) {
            LOGGER.debug("Non-standard arguments: " + Arrays.asList(args)
                + ". Trying to use given hosts to connect.");
            setAddressArguments(Arrays.copyOf(args, 2), info);
            setLoggingLevelProperty(args[2], info);
            setDebugActivityProperty(args[3], info);
          } else {
            if (isValidLoggingLevelProperty(args[3])) {
              LOGGER.debug("Standard arguments: " + Arrays.asList(args) + ". Trying to connect.");
            } else {
              LOGGER.debug(
                  "Unknown arguments (-> Standard arguments): " + Arrays.asList(args));
            }
            setAddressArguments(args, info);
            setLoggingLevelProperty(args[3], info);
          }
          break;
        // Both branches store the same slots; only the log message differs.
        case FIVE:
          if (isValidLoggingLevelProperty(args[3])) {
            LOGGER.debug("Standard arguments: " + Arrays.asList(args) + ". Trying to connect.");
            setAddressArguments(args, info);
            setLoggingLevelProperty(args[3], info);
            setDebugActivityProperty(args[FOUR], info);
          } else {
            LOGGER.debug(
                  "Unknown arguments (-> Standard arguments): " + Arrays.asList(args));
            setAddressArguments(args, info);
            setLoggingLevelProperty(args[3], info);
            setDebugActivityProperty(args[FOUR], info);
          }
          break;
        // Six or more: the first five are handled as with five, and the rest stay as extra
        // arguments set by the RuntimeConnectionInfo constructor.
        default:
          LOGGER.debug(
                  "Too many arguments (-> Standard arguments-based): " + Arrays.asList(args));
            setAddressArguments(args, info);
            setLoggingLevelProperty(args[3], info);
            setDebugActivityProperty(args[FOUR], info);
      }
    }
    // These fallbacks run in this order and only fill what the arguments left missing.
    setUserArgumentsFromSystemPropertiesIfNotSet(info);
    setAddressArgumentsFromDefaultValuesIfNotSet(info);
    setUserArgumentsFromDefaultValuesIfNotSet(info);
    return info;
  }

  private static void setAddressArgumentsFromSystemProperties(final ConnectionInfo connectionInfo) {
    String jnpProperty = System.getProperty(JNP_ADDRESS_PROPERTY_NAME);
    String httpProperty = System.getProperty(HTTP_ADDRESS_PROPERTY_NAME);
    if (org.apache.commons.lang3.StringUtils.isBlank(jnpProperty)) {
      LOGGER.debug(JNP_ADDRESS_PROPERTY_NAME + " system property not set");
    } else if (!matchCompleteURL(jnpProperty)) {
      LOGGER.debug(JNP_ADDRESS_PROPERTY_NAME + " system property is no complete URL ('"
          + jnpProperty + "')");
      // check if it's a valid URL to see if we might extract further parameters
      MyURL jnpURL = matchJnpURL(jnpProperty);
      if (jnpURL.isValid()) {
        jnpProperty = jnpURL.getURL();
      } else {
        // give up
        LOGGER.debug(JNP_ADDRESS_PROPERTY_NAME + " system property is is no valid URL ('"
            + jnpProperty + "')");
      }
    }
    if (org.apache.commons.lang3.StringUtils.isBlank(httpProperty)) {
      LOGGER.debug(HTTP_ADDRESS_PROPERTY_NAME + " system property not set");
    } else if (!matchCompleteURL(httpProperty)) {
      LOGGER.debug(HTTP_ADDRESS_PROPERTY_NAME + " system property is no complete URL ('"
          + httpProperty + "')");
      // check if it's a valid URL to see if we might extract further parameters
      MyURL httpURL = matchHttpURL(httpProperty);
      if (httpURL.isValid()) {
        httpProperty = httpURL.getURL();
      } else {
        // give up
        LOGGER.debug(HTTP_ADDRESS_PROPERTY_NAME + " system property is no valid URL ('"
            + httpProperty + "')");
      }
    }
    // Only the first non-blank host property is considered; it fills just the blank address or
    // addresses, and the loop stops even when that value fails to parse.
    if (org.apache.commons.lang3.StringUtils.isBlank(jnpProperty) || org.apache.commons.lang3.StringUtils.isBlank(httpProperty)) {
      for (String hostProperty : HOST_ADDRESS_PROPERTY_NAMES) {
        String hostName = System.getProperty(hostProperty);
        if (org.apache.commons.lang3.StringUtils.isBlank(hostName)) {
          LOGGER.debug(hostProperty + " system property not set");
        } else {
          // check if it's a valid URL to see if we might extract further parameters
          if (org.apache.commons.lang3.StringUtils.isBlank(jnpProperty)) {
            MyURL jnpURL = matchJnpURL(hostName);
            if (jnpURL.isValid()) {
              jnpProperty = jnpURL.getURL();
            } else {
              LOGGER.debug(
                  hostProperty + " system property is no valid URL ('" + hostName + "')");
            }
          }
          if (org.apache.commons.lang3.StringUtils.isBlank(httpProperty)) {
            MyURL httpURL = matchHttpURL(hostName);
            if (httpURL.isValid()) {
              httpProperty = httpURL.getURL();
            } else {
              LOGGER.debug(
                  hostProperty + " system property is no valid URL ('" + hostName + "')");
            }
          }
          break;
        }
      }
    }
    connectionInfo.setJnpAddress(jnpProperty);
    connectionInfo.setHttpAddress(httpProperty);
    if (!org.apache.commons.lang3.StringUtils.isEmpty(httpProperty)) {
      connectionInfo.setHelpAddress(httpProperty + DEFAULT_HELP_PATH);
    } else {
      connectionInfo.setHelpAddress(httpProperty);
    }
  }

  private static void setAddressArguments(final String[] inArgs, final ConnectionInfo helper) {
    String jnpPropertyCheck = inArgs[0];
    String httpPropertyCheck = inArgs[1];
    // Blank values are only logged; processing continues and may store them.
    if (org.apache.commons.lang3.StringUtils.isBlank(jnpPropertyCheck)) {
      LOGGER.debug("invalid iiop address " + jnpPropertyCheck);
    }
    if (org.apache.commons.lang3.StringUtils.isBlank(httpPropertyCheck)) {
      LOGGER.debug("invalid http address " + httpPropertyCheck);
    }
    // check if it's a valid URL to see if we might extract further parameters
    MyURL jnpURL = matchJnpURL(jnpPropertyCheck);
    MyURL httpURL = matchHttpURL(httpPropertyCheck);
    if (jnpURL.isValid()) {
      jnpPropertyCheck = jnpURL.getURL();
    } else {
      LOGGER.debug("iiopAddress is no valid URL");
    }
    if (httpURL.isValid()) {
      httpPropertyCheck = httpURL.getURL();
    } else {
      LOGGER.debug("httpAddress is no valid URL");
    }
    helper.setJnpAddress(jnpPropertyCheck);
    helper.setHttpAddress(httpPropertyCheck);
    String helpPropertyCheck;
    if (inArgs.length == 2) {
      if (!org.apache.commons.lang3.StringUtils.isEmpty(httpPropertyCheck)) {
        helpPropertyCheck = httpPropertyCheck + DEFAULT_HELP_PATH;
      } else {
        helpPropertyCheck = httpPropertyCheck;
      }
    } else {
      helpPropertyCheck = inArgs[2];
      // check if it's a valid URL to see if we might extract further parameters
      MyURL helpURL = matchHttpURL(helpPropertyCheck);
      if (helpURL.isValid()) {
        if (!Objects.equals(helpPropertyCheck, helpURL.getURL())) {
          helpPropertyCheck = helpURL.getURL();
        }
        if (helpURL.getPath() == null) {
          helpPropertyCheck += DEFAULT_HELP_PATH;
        }
      } else {
        // An unparseable help value is stored unchanged, without the help path.
        LOGGER.debug("helpAddress is no valid URL");
      }
    }
    if (org.apache.commons.lang3.StringUtils.isBlank(helpPropertyCheck)) {
      LOGGER.debug("invalid help address " + helpPropertyCheck);
    }
    helper.setHelpAddress(helpPropertyCheck);
  }

  private static void setAddressArguments(final String inArg, final ConnectionInfo helper) {
    if (org.apache.commons.lang3.StringUtils.isBlank(inArg)) {
      LOGGER.debug("invalid host address " + inArg);
    }
    // check if it's a valid URL to see if we might extract further parameters
    MyURL jnpURL = matchJnpURL(inArg);
    MyURL httpURL = matchHttpURL(inArg);
    String jnpValue;
    if (jnpURL.isValid()) {
      jnpValue = jnpURL.getURL();
    } else {
      jnpValue = inArg;
      LOGGER.debug("host is no valid URL");
    }
    String httpValue;
    if (httpURL.isValid()) {
      httpValue = httpURL.getURL();
    } else {
      httpValue = inArg;
      LOGGER.debug("host is no valid URL");
    }
    helper.setJnpAddress(jnpValue);
    helper.setHttpAddress(httpValue);
    if (!org.apache.commons.lang3.StringUtils.isEmpty(httpValue)) {
      helper.setHelpAddress(httpValue + DEFAULT_HELP_PATH);
    } else {
      helper.setHelpAddress(httpValue);
    }
  }

  /**
   * Touches only null addresses, not blank ones, so an empty string from the arguments stays.
   * Defaults are already normalized when set. A help address is derived only if none exists yet,
   * so a default HTTP host also yields a default help address.
   */
  private void setAddressArgumentsFromDefaultValuesIfNotSet(final ConnectionInfo connectionInfo) {
    if (connectionInfo.getJnpAddress() == null && defaultValues != null && defaultValues.getDefaultJnpHost() != null) {
      connectionInfo.setJnpAddress(defaultValues.getDefaultJnpHost());
    }
    if (connectionInfo.getHttpAddress() == null && defaultValues != null && defaultValues.getDefaultHttpHost() != null) {
      connectionInfo.setHttpAddress(defaultValues.getDefaultHttpHost());
    }
    if (connectionInfo.getHelpAddress() == null && !org.apache.commons.lang3.StringUtils.isEmpty(connectionInfo.getHttpAddress())) {
      connectionInfo.setHelpAddress(connectionInfo.getHttpAddress() + DEFAULT_HELP_PATH);
    }
  }

  /**
   * Stores the value even when java.util.logging.Level cannot parse it; the check only logs a
   * warning. A null value is caught as well and stored as null.
   */
  private static void setLoggingLevelProperty(final String value, final ConnectionInfo connectionInfo) {
    try {
      Level.parse(value.toUpperCase(Locale.getDefault()));
    } catch (RuntimeException e) {
      LOGGER.warn(value + " is no valid log level");
    }
    connectionInfo.setLoggingLevel(value);
  }

  /**
   * Accepts any name or integer that Level.parse accepts after upper-casing, so 'info' and '800'
   * count, plus the exact string 'DEBUG'; lowercase 'debug' and null do not.
   */
  private static boolean isValidLoggingLevelProperty(String value) {
    try {
      Level.parse(value.toUpperCase(Locale.getDefault()));
    } catch (RuntimeException e) {
      if ("DEBUG".equals(value)) {
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Any value is stored; only the exact string 'DEBUGACTIVITY' avoids the debug message.
   */
  private static void setDebugActivityProperty(final String value, final ConnectionInfo connectionInfo) {
    if (!"DEBUGACTIVITY".equals(value)) {
      LOGGER.debug(value + " is no valid debug activity setting");
    }
    connectionInfo.setDebugActivity(value);
  }

  /**
   * Strips the prefix and parses the rest as a user specification; arguments without this prefix
   * are left alone, which lets the caller try every prefix on each argument.
   */
  private static void setUserArgumentFromAdditionalArgument(final String inArg, final String prefix, final ConnectionInfo connectionInfo) {
    if (inArg.startsWith(prefix)) {
      setUserArgumentFromAdditionalArgument(inArg.substring(prefix.length()), connectionInfo);
    }
  }

  /**
   * Splits at the first ';', or failing that at the first '@', into user name and password, e.g.
   * 'bob;pw' or 'bob@pw'; ';' wins, so 'a@b;c' gives user 'a@b' and password 'c'. Without a
   * separator a non-blank value becomes the user name. Blank parts never overwrite earlier values.
   */
  private static void setUserArgumentFromAdditionalArgument(String inArg, final ConnectionInfo connectionInfo) {
    if (!setUserAndPasswordArgumentsFromAdditionalArgument(inArg, ";", connectionInfo)
        && !setUserAndPasswordArgumentsFromAdditionalArgument(inArg, "@", connectionInfo)
        && org.apache.commons.lang3.StringUtils.isNotBlank(inArg)) {
      connectionInfo.setUserName(inArg);
    }
  }

  /**
   * Returns true whenever the separator is present, even if both parts are blank, so the caller
   * then does not treat the whole value as a user name.
   */
  private static boolean setUserAndPasswordArgumentsFromAdditionalArgument(final String inArg, final String removeAfter, final ConnectionInfo connectionInfo) {
    if (inArg != null && inArg.contains(removeAfter)) {
      String userName = inArg.substring(0, inArg.indexOf(removeAfter));
      String password = inArg.substring(inArg.indexOf(removeAfter) + 1, inArg.length());
      if (org.apache.commons.lang3.StringUtils.isNotBlank(userName)) {
        connectionInfo.setUserName(userName);
      }
      if (org.apache.commons.lang3.StringUtils.isNotBlank(password)) {
        connectionInfo.setPassword(password);
      }
      return true;
    }
    return false;
  }

  /**
   * Sets the password from the text after the prefix unless that text is blank.
   */
  private static void setPasswordArgumentFromAdditionalArgument(final String inArg, final String prefix, final ConnectionInfo connectionInfo) {
    if (inArg.startsWith(prefix)) {
      final String pw = inArg.substring(prefix.length());
      if (org.apache.commons.lang3.StringUtils.isNotBlank(pw)) {
        connectionInfo.setPassword(pw);
      }
    }
  }

  /**
   * Arguments are applied in list order, so a later user or password argument overrides an earlier
   * one. Each argument starts with exactly one of the eight prefixes, so only one setter acts on
   * it.
   */
  private static void setUserArgumentsFromAdditionalArguments(final List<String> inArgs, final ConnectionInfo connectionInfo) {
    for (String inArg : inArgs) {
      setUserArgumentFromAdditionalArgument(inArg, "u:", connectionInfo);
      setUserArgumentFromAdditionalArgument(inArg, "-u:", connectionInfo);
      setUserArgumentFromAdditionalArgument(inArg, "user:", connectionInfo);
      setUserArgumentFromAdditionalArgument(inArg, "-user:", connectionInfo);
      setPasswordArgumentFromAdditionalArgument(inArg, "p:", connectionInfo);
      setPasswordArgumentFromAdditionalArgument(inArg, "-p:", connectionInfo);
      setPasswordArgumentFromAdditionalArgument(inArg, "password:", connectionInfo);
      setPasswordArgumentFromAdditionalArgument(inArg, "-password:", connectionInfo);
    }
    // With a user name but no non-blank password, the password becomes the first character of the
    // user name, e.g. 'bob' gives 'b'. Since this leaves the password non-null, the later
    // system-property and default password lookups are skipped whenever a user name came from the
    // arguments.
    if (org.apache.commons.lang3.StringUtils.isBlank(connectionInfo.getPassword()) && !org.apache.commons.lang3.StringUtils.isEmpty(connectionInfo.getUserName())) {
      connectionInfo.setPassword(String.valueOf(connectionInfo.getUserName().charAt(0)));
    }
  }

  /**
   * User name and password are looked up independently, each only while still null; a user
   * property in the ';' or '@' form may also set the password, which then skips the password
   * properties.
   */
  private static void setUserArgumentsFromSystemPropertiesIfNotSet(final ConnectionInfo connectionInfo) {
    if (connectionInfo.getUserName() == null) {
      for (String userProperty : USER_NAME_PROPERTY_NAMES) {
        String tmpUser = System.getProperty(userProperty);
        if (org.apache.commons.lang3.StringUtils.isBlank(tmpUser)) {
          LOGGER.debug(userProperty + " system property not set");
        } else {
          setUserArgumentFromAdditionalArgument(tmpUser, connectionInfo);
          break;
        }
      }
    }
    if (connectionInfo.getPassword() == null) {
      for (String passwordProperty : PASSWORD_PROPERTY_NAMES) {
        String tmpPassword = System.getProperty(passwordProperty);
        if (org.apache.commons.lang3.StringUtils.isBlank(tmpPassword)) {
          LOGGER.debug(passwordProperty + " system property not set");
        } else {
          connectionInfo.setPassword(tmpPassword);
          break;
        }
      }
      // Same first-character fallback as for arguments, applied once the password properties are
      // exhausted.
      if (connectionInfo.getPassword() == null) {
        String userName = connectionInfo.getUserName();
        if (!org.apache.commons.lang3.StringUtils.isEmpty(userName)) {
          connectionInfo.setPassword(String.valueOf(userName.charAt(0)));
        }
      }
    }
  }

  /**
   * Defaults apply only to null values. An empty default password is then replaced by the first
   * character of a known user name through the final check.
   */
  private void setUserArgumentsFromDefaultValuesIfNotSet(final ConnectionInfo connectionInfo) {
    if (connectionInfo.getUserName() == null && defaultValues != null && defaultValues.getDefaultUserName() != null) {
      connectionInfo.setUserName(defaultValues.getDefaultUserName());
    }
    if (connectionInfo.getPassword() == null && defaultValues != null && defaultValues.getDefaultPassword() != null) {
      connectionInfo.setPassword(defaultValues.getDefaultPassword());
    }
    if (org.apache.commons.lang3.StringUtils.isBlank(connectionInfo.getPassword()) && !org.apache.commons.lang3.StringUtils.isEmpty(connectionInfo.getUserName())) {
      connectionInfo.setPassword(String.valueOf(connectionInfo.getUserName().charAt(0)));
    }
  }

  /**
   * Holds the parse result and can rebuild a positional argument array from it; the constructor
   * prefills slots by position from the arguments left after user arguments were removed.
   */
  private static class RuntimeConnectionInfo extends ConnectionInfo {
    private RuntimeConnectionInfo(String[] originalArgs) {
      super(originalArgs);
      if (originalArgs != null) {
        if (originalArgs.length >= 1) {
          this.jnpAddress = originalArgs[0];
        }
        if (originalArgs.length >= 2) {
          this.httpAddress = originalArgs[1];
        }
        if (originalArgs.length >= THREE) {
          this.helpAddress = originalArgs[2];
        }
        if (originalArgs.length >= FOUR) {
          this.loggingLevel = originalArgs[THREE];
        }
        if (originalArgs.length >= FIVE) {
          this.debugActivity = originalArgs[FOUR];
        }
        if (originalArgs.length >= SIX) {
          this.additionalArgs = Arrays.copyOfRange(originalArgs, FIVE, originalArgs.length);
        }
      }
    }

    /**
     * Returns the rebuilt array, falling back to the array given to the constructor when nothing
     * could be rebuilt, and null when that was null as well.
     */
    @SuppressFBWarnings(
        value = {"EI_EXPOSE_REP"},
        justification = "avoid cloning, originalArguments is 'external' data anyways")
    @Override
    public String[] getArguments() {
      Optional<String[]> runtimeArgs = getRuntimeArgumentsInternal();

      if (!runtimeArgs.isPresent()) {
        LOGGER.debug("No arguments detected - using original runtime arguments");
        runtimeArgs = Optional.ofNullable(originalArguments);
      }

      if (runtimeArgs.isPresent()) {
        String[] args = runtimeArgs.get();
        LOGGER.debug("Using runtime arguments: " + Arrays.asList(args));
        return args;
      } else {
        LOGGER.debug("Using (null) runtime arguments");
        return null;
      }
    }

    /**
     * The length is the number of leading non-empty slots from JNP address through debug activity,
     * stopping at the first empty one, plus the extra arguments. E.g. JNP, HTTP and help set with
     * no level gives three elements even if debug activity is set. Slots are then copied by
     * position, and extras start at index 5.
     */
    private Optional<String[]> getRuntimeArgumentsInternal() {
      int tmp = 0;
      if (!org.apache.commons.lang3.StringUtils.isEmpty(this.jnpAddress)) {
        tmp++;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(this.httpAddress)) {
          tmp++;
          if (!org.apache.commons.lang3.StringUtils.isEmpty(this.helpAddress)) {
            tmp++;
            if (!org.apache.commons.lang3.StringUtils.isEmpty(this.loggingLevel)) {
              tmp++;
              if (!org.apache.commons.lang3.StringUtils.isEmpty(this.debugActivity)) {
                tmp++;
              }
            }
          }
        }
      }
      int argLength = tmp + this.additionalArgs.length;
      if (argLength == 0) {
        return Optional.empty();
      }
      String[] runtimeArgs = new String[argLength];
      runtimeArgs[0] = this.jnpAddress;
      if (argLength >= 2) {
        runtimeArgs[1] = this.httpAddress;
      }
      if (argLength >= THREE) {
        runtimeArgs[2] = this.helpAddress;
        if (argLength >= FOUR) {
          runtimeArgs[THREE] = this.loggingLevel;
          if (argLength >= FIVE) {
            runtimeArgs[FOUR] = this.debugActivity;
            if (argLength >= SIX) {
              System.arraycopy(this.additionalArgs, 0, runtimeArgs, FIVE, this.additionalArgs.length);
            }
          }
        }
      }
      return Optional.of(runtimeArgs);
    }
  }

  /**
   * Mutable result shared by all parse steps; the private constructor limits subclasses to classes
   * nested in this parser, and getArguments defines how the values become an array again.
   */
  public abstract static class ConnectionInfo {

    //CHECKSTYLE:OFF VisibilityModifier
    protected final String[] originalArguments;
    /**
     * Slots stay null until set; the default-value fallbacks test for null, not blank.
     */
    protected String jnpAddress = null;
    protected String httpAddress = null;
    protected String helpAddress = null;
    protected String loggingLevel = null;
    protected String debugActivity = null;
    /**
     * Arguments beyond the fifth, set only by the RuntimeConnectionInfo constructor; empty rather
     * than null, since getRuntimeArgumentsInternal reads its length.
     */
    protected String[] additionalArgs = new String[0];
    protected String userName = null;
    protected String password = null;
    //CHECKSTYLE:ON

    private ConnectionInfo(final String[] originalArgs) {
      this.originalArguments = originalArgs;
    }

    public String getJnpAddress() {
      return jnpAddress;
    }

    public void setJnpAddress(String jnpAddress) {
      this.jnpAddress = jnpAddress;
    }

    public String getHttpAddress() {
      return httpAddress;
    }

    public void setHttpAddress(String httpAddress) {
      this.httpAddress = httpAddress;
    }

    public String getHelpAddress() {
      return helpAddress;
    }

    public void setHelpAddress(String helpAddress) {
      this.helpAddress = helpAddress;
    }

    public String getLoggingLevel() {
      return loggingLevel;
    }

    public void setLoggingLevel(String loggingLevel) {
      this.loggingLevel = loggingLevel;
    }

    public String getDebugActivity() {
      return debugActivity;
    }

    public void setDebugActivity(String debugActivity) {
      this.debugActivity = debugActivity;
    }

    public String getUserName() {
      return userName;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public abstract String[] getArguments();
  }

  /**
   * Result of matchURL: the parts and the rebuilt URL string, or all null when the input did not
   * parse.
   */
  static class MyURL {
    private final String protocol;
    private final String host;
    private final String port;
    private final String path;
    private final String url;

    private MyURL() {
      super();
      protocol = null;
      host = null;
      port = null;
      path = null;
      url = null;
    }

    private MyURL(final String addressProtocol,final String addressHost, final String addressPort,
        final String addressPath, final String addressURL) {
      super();
      this.protocol = addressProtocol;
      this.host = addressHost;
      this.port = addressPort;
      this.path = addressPath;
      this.url = addressURL;
    }

    public String getProtocol() {
      return protocol;
    }

    public String getHost() {
      return host;
    }

    public String getPort() {
      return port;
    }

    public String getPath() {
      return path;
    }

    public String getURL() {
      return url;
    }

    /**
     * Judged only by the rebuilt URL, which is non-empty exactly when the pattern matched.
     */
    public boolean isValid() {
      return org.apache.commons.lang3.StringUtils.isNotEmpty(url);
    }
  }

  /**
   * Fluent builder of fallback values for getRuntimeConnectionInfo; every setter returns this for
   * chaining.
   */
  public static class RuntimeArgumentsParserDefaults {
    private String defaultUserName = null;
    private String defaultPassword = null;
    private String defaultJnpAddress = null;
    private String defaultHttpAddress = null;

    public RuntimeArgumentsParserDefaults setDefaultUserName(String userName) {
      this.defaultUserName = userName;
      return this;
    }

    public RuntimeArgumentsParserDefaults setDefaultPassword(String password) {
      this.defaultPassword = password;
      return this;
    }

    /**
     * Sets both address defaults from one host, each normalized with its own protocol and port.
     */
    public RuntimeArgumentsParserDefaults setDefaultHost(String host) {
      return this.setDefaultJnpHost(host).setDefaultHttpHost(host);
    }

    /**
     * Stores the normalized URL, or null when the host cannot be parsed, which turns this default
     * off.
     */
    public RuntimeArgumentsParserDefaults setDefaultJnpHost(String jnpHost) {
      defaultJnpAddress = getJnpURL(jnpHost);
      return this;
    }

    public RuntimeArgumentsParserDefaults setDefaultHttpHost(String httpHost) {
      defaultHttpAddress = getHttpURL(httpHost);
      return this;
    }

    public RuntimeArgumentsParserDefaults setDefaultUserNameByOSUser() {
      return setDefaultUserName(SystemInfoHelper.getUserName());
    }

    /**
     * The default password is the first character of the name from SystemInfoHelper.getUserName(),
     * or an empty string when that name is empty or null.
     */
    public RuntimeArgumentsParserDefaults setDefaultPasswordByOSUser() {
      String userName = SystemInfoHelper.getUserName();
      String password = "";
      if (!org.apache.commons.lang3.StringUtils.isEmpty(userName)) {
        password = userName.substring(0, 1);
      }
      return setDefaultPassword(password);
    }

    /**
     * Package-private getters read by the parser's default-value fallbacks.
     */
    String getDefaultUserName() {
      return defaultUserName;
    }

    String getDefaultPassword() {
      return defaultPassword;
    }

    String getDefaultJnpHost() {
      return defaultJnpAddress;
    }

    String getDefaultHttpHost() {
      return defaultHttpAddress;
    }
  }
}
