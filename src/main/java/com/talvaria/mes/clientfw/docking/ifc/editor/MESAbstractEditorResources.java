package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.utils.Base64;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.settings.EnumLayoutSettingsType;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESApplicationLayoutSettingsService;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.URLHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides editor specific resources such as </br>
 *          <li>messages (scoped to the parent message scope, see {@link #MESAbstractEditorResources(MESEditorMessages, String, PharmaSuiteClientType)}, {@link #getLocalizedMessage(String)},
 *          ...)</li> <li>image icons (see {@link #getImageIcon(String)})</li> <li>layout settings (see {@link #saveLastLayoutSettings(Properties)},
 *          {@link #loadLastDockingLayoutSettings(LayoutPersistence, IMESPerspective)} ,...}</li>
 */
public abstract class MESAbstractEditorResources implements IMESMessageProvider {

  /** logger instance for this class */
  private static final Log LOGGER = LogFactory.getLog(MESAbstractEditorResources.class);

  /** File extension for XML files */
  public static final String XML_EXTENSION = ".xml"; //$NON-NLS-1$

  /** The empty configuration represented as XML */
  private static final String EMPTY_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><component></component>";

  /** The file extension for properties */
  public static final String INI_EXTENSION = ".ini";

  /** The empty settings */
  private static final String EMPTY_INI = "";

  /**
   * Prefix for all configuration keys
   */
  private final String configPrefix;

  /**
   * Read once when the class loads; every instance and subclass shares this configuration object.
   */
  private static MESConfiguration dfltConf = MESConfiguration.getMESConfiguration();

  /**
   * context message provider
   */
  private final MESEditorMessages messageProvider;

  /**
   * Client type used for the layout settings
   */
  private final PharmaSuiteClientType clientType;

  /**
   * User for whom the layout settings are loaded and stored
   */
  private final User currentUser;

  /**
   * ALL perspectives ID
   */
  private static final String ALL_PERSPECTIVES = "ALL";

  /**** constructor ****/

  /**
   * This <code>constructor</code> assigns the configuration prefix.
   *
   * @param theConfigPrefix the name of the configration key
   * @param theClientType the client type for layout settings
   */
  public MESAbstractEditorResources(String theConfigPrefix, PharmaSuiteClientType theClientType) {
    // This constructor leaves the message provider null, so the message methods below dereference
    // null unless getMessageProvider is overridden.
    this(null, theConfigPrefix, theClientType);
  }

  /**
   * This <code>constructor</code> assigns the editor messages with the parent message scoped provider.
   *
   * @param theMessages the parent message provider
   * @param theClientType the client type for layout settings
   * @param theConfigPrefix the name of the configration key
   */
  public MESAbstractEditorResources(MESEditorMessages theMessages, String theConfigPrefix, PharmaSuiteClientType theClientType) {
    this.messageProvider = theMessages;
    this.configPrefix = theConfigPrefix;
    this.clientType = theClientType;
    // The user is captured once, at construction; every later layout load and save uses this user,
    // even if the session user changes.
    currentUser = PCContext.getFunctions().getCurrentUser();
  }

  /***** access *****/

  /**
   * Extracts the prefix for all editor specific resources.
   *
   * @return the prefix, which is for example used by {@link MESAbstractEditorResources} {@link #getImageIcon(String)}, {@link #getLocalizedMessage(String)} etc. The prefix is the same for
   *         all images. By default an empty string is returned.
   *         </p>
   */
  public String getEditorPrefix() {
    return "";
  }

  /**
   * Provides a reference to the corresponding {@link IMESMessageProvider}.
   *
   * @return a reference to the message provider
   *         </p>
   */
  public MESEditorMessages getMessageProvider() {
    return messageProvider;
  }

  /**
   * Extracts the message pack name for the user interface.
   *
   * @return the message pack name
   */
  @Override
  public String getMessagePackNameForUI() {
    return getMessageProvider().getMessagePackNameForUI();
  }

  /**
   * Extracts the localized short text for a message id. If the localized text for the id does NOT exist an exception will be thrown.
   *
   * @param msgID the message id
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(String msgID) {
    return getMessageProvider().getLocalizedMessage(msgID);
  }

  /**
   * Extracts the localized short text for a message id with an optional parameter if the text for the id exist or not. If the optional parameter and
   * the localized text do not exist an empty string will be returned.
   *
   * @param msgID the message id
   * @param mustExist optional parameter to define if the short text exist or not
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(String msgID, boolean mustExist) {
    return getMessageProvider().getLocalizedMessage(msgID, mustExist);
  }

  /**
   * Extracts the localized short text for a message id with the respective parameters. If the text for the id does NOT exist an exception will be thrown.
   *
   * @param msgID the message id
   * @param args the messages arguments
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(String msgID, Object... args) {
    return getMessageProvider().getLocalizedMessage(msgID, args);
  }

  /**
   * Extracts the localized short text for a message id with the respective parameters and an optional parameter if the text for the id exist or not. If the optional parameter and
   * the localized text do not exist an empty string will be returned.
   *
   * @param msgID the message id
   * @param args the messages arguments
   * @param mustExist optional parameter to define if the short text exist or not
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(String msgID, Object[] args, boolean mustExist) {
    return getMessageProvider().getLocalizedMessage(msgID, args, mustExist);
  }

  /**
   * Tries to get localized hint for the specified message prefix.
   *
   * @param msgIdPrefix - message prefix
   * @return Returns localized hint or an empty String
   */
  @Override
  public String getLocalizedHint(String msgIdPrefix) {
    return getMessageProvider().getLocalizedHint(msgIdPrefix);
  }

  /**
   * Extracts an <code>ImageIcon</code> to an image name with an optional parameter if the image exist or not.
   *
   * @param imageName the image name
   * @param mustExist optional parameter to define if the image exist or not
   * @return the image
   */
  public abstract ImageIcon getImageIcon(String imageName, boolean mustExist);

  /**
   * Extracts an <code>ImageIcon</code> to an image name.
   *
   * @param imageName the image name
   * @return the image
   */
  public ImageIcon getImageIcon(String imageName) {
    // Always passes mustExist true, so the missing-image behaviour is whatever the subclass does
    // for a required image.
    return getImageIcon(imageName, true);
  }

  /**
   * Gets a scaled image icon from an image name.
   *
   * @param imageName name of the image
   * @param width with of the icon
   * @param height height of the icon
   *
   * @return image icon
   */
  public ImageIcon getScaledImageIcon(String imageName, int width, int height) {
    return getScaledImageIcon(imageName, width, height, true);
  }

  /**
   * Gets a scaled image icon from an image name.
   *
   * @param imageName name of the image
   * @param width with of the icon
   * @param height height of the icon
   * @param mustExist If <code>true</code> and the image doesn't exist, an
   *          exception will be thrown. If <code>false</code> and the image
   *          doesn't exist, <code>null</code> will be returned.
   *
   * @return image icon
   */
  public ImageIcon getScaledImageIcon(String imageName, int width, int height, boolean mustExist) {
    // With mustExist false a missing image can come back null, which the static overload passes
    // through as null.
    ImageIcon iconImage = getImageIcon(imageName, mustExist);
    return getScaledImageIcon(iconImage, width, height);
  }

  /**
   * Gets a scaled image icon from an image icon.
   *
   * @param iconImage icon to be scaled
   * @param width with of the icon
   * @param height height of the icon
   *
   * @return image icon
   */
  public static ImageIcon getScaledImageIcon(ImageIcon iconImage, int width, int height) {
    return getScaledImageIcon(iconImage, width, height, Image.SCALE_SMOOTH);
  }

  /**
   * Gets a scaled image icon from an image icon.
   *
   * @param iconImage icon to be scaled
   * @param width with of the icon
   * @param height height of the icon
   * @param scaleMode the algorithm used when scaling an image
   *
   * @return image icon
   */
  public static ImageIcon getScaledImageIcon(ImageIcon iconImage, int width, int height, int scaleMode) {
    if (iconImage == null) {
      return null;
    }
    // An icon already at the requested size comes back as the same instance, not a copy, so
    // callers may share it.
    if (iconImage.getIconWidth() == width && iconImage.getIconHeight() == height) {
      return iconImage;
    }
    // AWT rules apply: a negative width or height is replaced to keep the aspect ratio, and zero
    // for either is rejected.
    return new ImageIcon(iconImage.getImage().getScaledInstance(width, height, scaleMode));
  }

  /**
   * This method returns the boolean configuration setting for the given setting.
   *
   * @param setting the name or key of the configuration
   * @param defaultValue the default value of the configuration
   * @param description the description of the configuration
   *
   * @return the boolean configuration setting for the given setting
   */
  public boolean getBooleanConfigurationSetting(final String setting, final boolean defaultValue, final String description) {
    // The key is the plain concatenation, e.g. prefix "Editor." and setting "Layout.readFromFile"
    // give "Editor.Layout.readFromFile".
    final String s = configPrefix + setting;
    return dfltConf.getBoolean(s, defaultValue, description);
  }

  /**
   * This method returns a configuration setting if the xml name should be
   * loaded by an xml file (for development) or by the database (default, for
   * customer installation).
   *
   * @param xmlConfigName the name of the configuration file to read
   *
   * @return true if the configuration should be read from a file (e.g. for
   *         development) or false if it should be loaded from database (default
   *         for customer installation).
   */
  public boolean isReadConfigurationFromFile(final String xmlConfigName) {
    // The default false means the configuration comes from the database unless this key is set to
    // true.
    String setting = xmlConfigName + ".readFromFile";
    String description = "Read this XML-configuration this from database (default) or from file (for developers)?";
    return getBooleanConfigurationSetting(setting, false, description);
  }

  /**
   * This method returns a configuration setting the customer name of the given
   * configuration.
   *
   * @param xmlConfigName the name of the configuration file to read
   *
   * @return the customer name of the given config name or if not set new it returns the config name
   */
  public String getCustomerConfigurationName(final String xmlConfigName) {
    // With configPrefix "Editor." and name "Layout", the looked-up key is
    // "Editor.Layout.customerName".
    String setting = xmlConfigName + ".customerName";
    String description = "The customer name of the XML-configuration (default: " + xmlConfigName + ").";
    final String s = configPrefix + setting;
    String customerName = dfltConf.getString(s, xmlConfigName, description);
    // A key set to an empty value falls back to the plain config name, so the result is never
    // empty unless the name itself is.
    if (StringUtils.isEmpty(customerName)) {
      customerName = xmlConfigName;
    }
    return customerName;
  }

  /**
   * getInputStream Method
   *
   * @param uri String
   * @exception IOException if an error occurs
   * @return InputStream
   */
  @SuppressFBWarnings(value = "OBL_UNSATISFIED_OBLIGATION_EXCEPTION_EDGE", justification = "caller has to close the stream")
  protected InputStream getInputStream(final String uri) throws IOException {
    URL url;

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("URI: " + uri);
    }

    // Create stream from URL if it is a valid URL, or treat it as a file path
    if (URLHelper.isURL(uri)) {
      url = new URL(uri);
    } else {
      url = locateFile(uri);
    }

    // Read stream and create input stream manager
    InputStream stream = openInputStream(uri, url);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Input stream: " + stream);
    }
    // The caller owns the returned stream and must close it; the raw stream is closed here only if
    // wrapping it fails.
    try {
      return new BufferedInputStream(stream);
    }
    catch (final RuntimeException e) {
      stream.close();
      throw e;
    }
  }

  /**
   *
   * Opens the input stream using the the URL and the URI
   *
   * @param uri String
   * @param url URL
   * @throws FileNotFoundException if an error occurs
   * @return InputStream
   */
  private InputStream openInputStream(final String uri, final URL url) throws FileNotFoundException {
    InputStream stream = null;
    if (url != null) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Trying to read stream from URL " + url);
      }
      try {
        // Any failure here is logged and swallowed so the file fallback below still gets a chance.
        stream = url.openStream();
      }
      catch (final Exception e) {
        LOGGER.warn("openStream for URL failed ", e);
        stream = null;
      }
    }
    if (stream != null) {
      return stream;
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Trying to read stream from URI: " + uri);
    }
    // The fallback uses the original string, not the resolved URL; a missing file surfaces as
    // FileNotFoundException.
    stream = new FileInputStream(uri);
    return stream;
  }

  /**
   * Creates the URL of the file for the given path, resolved to an absolute file
   *
   * @param uri String
   * @return URL
   */
  private static URL locateFile(final String uri) {
    // Name and parent are computed only for the debug line; the URL comes from the absolute file.
    final File file = new File(uri).getAbsoluteFile();
    final String name = file.getName();
    final String path = file.getParent();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("name: " + name + "path: " + path);
    }
    try {
      return file.toURI().toURL();
    }
    catch (final MalformedURLException e) {
      // A null URL makes openInputStream skip the URL attempt and go straight to the file.
      return null;
    }
  }

  /**
   * This method loads the configuration of the customer or by the file for development depending on the setting <i>xmlConfigName</i><code>.readFromFile</code>.<br>
   * If the configuration cannot be loaded an MESRuntimeException will be thrown.
   *
   * @param xmlConfigName the name/key of configuration which is used to read the setting <i>xmlConfigName</i><code>.readFromFile</code>
   * @param fileExtension the file extension for the configuration
   * @param emptyConfig the configuration as {@link String} which could be used, if the configuration in the database don't exist
   * @return the stream of the loaded configuration
   */
  private InputStream loadConfiguration(final String xmlConfigName, final String fileExtension, final String emptyConfig) {
    // The customer name picks the file or list to read, but the readFromFile switch is looked up
    // under the original name.
    String customerConfigName = getCustomerConfigurationName(xmlConfigName);
    if (isReadConfigurationFromFile(xmlConfigName)) {
      // read the XML file
      final String configFileName = customerConfigName + fileExtension;
      try {
        return getInputStream(configFileName);
      }
      catch (final IOException e) {
        throw new MESRuntimeException("Loading configuration '" + xmlConfigName + "' from file '" + configFileName + " 'failed.", e);
      }
    } else {
      // read the XML from the database
      String config = DsListUtility.getList(customerConfigName);
      // The fallback applies only when a non-empty default is given; settings pass an empty
      // default, so for them the database value is used as returned.
      if (StringUtils.isEmpty(config) && StringUtils.isNotEmpty(emptyConfig)) {
        LOGGER.warn("Configuration '" + xmlConfigName + "' not found in database, using empty configuration");
        config = emptyConfig;
      }
      // The text is converted to UTF-8 bytes, matching the encoding declared in the empty XML
      // default.
      return new ByteArrayInputStream(MesXMLConstants.toUTF8Bytes(config));
    }

  }

  /**
   * This method loads the configuration of the customer or by the file for development depending on the setting <i>xmlConfigName</i><code>.readFromFile</code>.<br>
   * If the configuration cannot be loaded an MESRuntimeException will be thrown. The empty configuration <i>emptyXML</i> will be used, if the configuration for the given name in the
   * database don't exist.
   *
   * @param xmlConfigName the name/key of configuration which is used to read the setting <i>xmlConfigName</i><code>.readFromFile</code>
   * @param emptyXML the XML as {@link String} which could be used, if the configuration in the database don't exist
   * @return the stream of the loaded configuration
   */
  public InputStream loadDefaultConfiguration(final String xmlConfigName, final String emptyXML) {
    return loadConfiguration(xmlConfigName, XML_EXTENSION, emptyXML);
  }

  /**
   * This method loads the configuration of the customer or by the file for development depending on the setting <i>xmlConfigName</i><code>.readFromFile</code>.<br>
   * If the configuration cannot be loaded an MESRuntimeException will be thrown. The default empty configuration will be used, if the configuration for the given name in the database don't
   * exist.
   *
   * @param xmlConfigName the name/key of configuration which is used to read the setting <i>xmlConfigName</i><code>.readFromFile</code>
   * @return the stream of the loaded configuration
   */
  public InputStream loadDefaultConfiguration(final String xmlConfigName) {
    return loadDefaultConfiguration(xmlConfigName, EMPTY_XML);
  }

  /**
   * This method loads settings by the given name from customer database configuration or by the file for development in case of the setting <i>xmlConfigName</i><code>.readFromFile</code>.<br>
   * If the configuration cannot be loaded an MESRuntimeException will be thrown.
   *
   * @param iniConfigName the name/key of configuration which is used to read the setting <i>xmlConfigName</i><code>.readFromFile</code>
   * @return the stream of the loaded settings
   */
  public InputStream loadDefaultSettings(final String iniConfigName) {
    // Settings use the ".ini" extension when read from file and have no usable empty default.
    return loadConfiguration(iniConfigName, INI_EXTENSION, EMPTY_INI);
  }

  /**
   * Creates an empty settings InputStream.
   *
   * @return an empty InputStream
   */
  protected static InputStream createEmptySettings() {
    // A zero-length stream, so readers see end of input immediately.
    byte[] c = new byte[0];

    return new ByteArrayInputStream(c);
  }

  /************** docking editors code **************/

  /** get the layout settings of the layout settings service */
  private IMESAppLayoutSettings getLayoutSettings(final String forPerspectiveID, final EnumLayoutSettingsType forSettingsType) {

    // Each call asks the service again, keyed by user, client type, perspective ID and settings
    // type; nothing is cached here.
    IMESAppLayoutSettings layoutSettings =
      ServiceFactory.getService(IMESApplicationLayoutSettingsService.class).getOrCreateSettingsForSession(currentUser, clientType, forPerspectiveID, forSettingsType);
    return layoutSettings;
  }

  /** get the last layout settings */
  private IMESAppLayoutSettings getLastLayoutSettings() {
    // The last settings are not per perspective; they are stored under the single ID "ALL".
    return getLayoutSettings(ALL_PERSPECTIVES, EnumLayoutSettingsType.LAST);
  }

  /**
   * load the last user layout settings
   *
   * @return the last layout settings of the docking editor
   */
  public InputStream loadLastLayoutSettings() {

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Loading user settings of client " + clientType.toString());
    }

    // Returns null when nothing has been stored yet, so callers must handle null.
    return convertSettingsToProperties(getLastLayoutSettings().getSettingsData());
  }

  /**
   * load the last user layout settings
   *
   * @param lp the layout persistence which will be set by the settings from the layout settings service
   * @param perspective current perspective
   * @return the last layout settings of the docking editor
   */
  public boolean loadLastDockingLayoutSettings(final LayoutPersistence lp, final IMESPerspective perspective) {
    // The perspective must not be null; only its short identifier is used as the settings key.
    return loadDockingLayoutSettings(lp, perspective.getShortIdentifier(), EnumLayoutSettingsType.LAST);
  }

  /**
   * load the stored user layout settings
   *
   * @param lp the layout persistence which will be set by the settings from the layout settings service
   * @param perspective current perspective
   * @return the last layout settings of the docking editor
   */
  public boolean loadUserDockingLayoutSettings(final LayoutPersistence lp, final IMESPerspective perspective) {
    return loadDockingLayoutSettings(lp, perspective.getShortIdentifier(), EnumLayoutSettingsType.USER);
  }

  /**
   * load the layout settings from the layout settings service
   *
   * @param lp the layout persistence which will be set by the settings from the layout settings service or the default layout
   * @param perspectiveID current perspective ID
   * @param settingType type of settings to read
   * @return <code>true</code> if stored settings were applied, <code>false</code> if the default layout was used
   */
  public boolean loadDockingLayoutSettings(final LayoutPersistence lp, final String perspectiveID, final EnumLayoutSettingsType settingType) {

    if (LOGGER.isDebugEnabled()) {
      final String prefix = "Loading user docking settings of client " + clientType.toString() + " and type " + settingType.name();
      LOGGER.debug(prefix);
    }
    IMESAppLayoutSettings layoutSettings = getLayoutSettings(perspectiveID, settingType);
    // A false result means lp was reset to its default layout because nothing was stored.
    return convertSettingsToLayout(layoutSettings.getSettingsData(), lp);

  }

  /**
   * Store the layout settings in the database
   *
   * @param layoutSettings the settings of the current layout
   */
  public void saveLastLayoutSettings(final Properties layoutSettings) {

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Saving last layout settings of client " + clientType.toString() + StringConstants.LINE_BREAK + layoutSettings.toString());
    }

    // Zipping the user settings content
    final byte[] zippedContent = convertPropertiesToSettings(layoutSettings);
    IMESAppLayoutSettings lastLayout = getLastLayoutSettings();
    // The data is set before saving, so if save fails the in-memory settings object still holds
    // the new data.
    lastLayout.setSettingsData(zippedContent);
    try {
      lastLayout.save();
    }
    catch (final DatasweepException e) {
      throw new MESRuntimeException("Saving last layout-settings to string failed.", e);
    }

  }

  /**
   * Store the last layout settings in the database
   *
   * @param lp the last layout settings (component arrangement)
   * @param currentPerspective current perspective
   */
  public void saveLastDockingLayoutSettings(final LayoutPersistence lp, final IMESPerspective currentPerspective) {
    saveDockingLayoutSettings(lp, currentPerspective.getShortIdentifier(), EnumLayoutSettingsType.LAST);
  }

  /**
   * Store the user layout settings in the database
   *
   * @param lp the user layout settings (component arrangement)
   * @param currentPerspective current perspective
   */
  public void saveUserDockingLayoutSettings(final LayoutPersistence lp, final IMESPerspective currentPerspective) {
    saveDockingLayoutSettings(lp, currentPerspective.getShortIdentifier(), EnumLayoutSettingsType.USER);
  }

  /**
   * Store the layout settings of the given type in the database
   *
   * @param lp the user layout settings (component arrangement)
   * @param perspectiveID current perspective ID
   * @param settingType type of settings to store
   */
  public void saveDockingLayoutSettings(final LayoutPersistence lp, final String perspectiveID, final EnumLayoutSettingsType settingType) {
    // null if the perspective is not set
    if (perspectiveID != null) {
      // Reached only with a perspective ID; a null ID makes the whole save a silent no-op.
      if (LOGGER.isDebugEnabled()) {
        final String prefix = "Saving docking settings of client " + clientType.toString() + " and type " + settingType.name();
        LOGGER.debug(prefix);
      }

      // Zipping the user settings content
      final byte[] zippedContent = convertLayoutToSettings(lp);

      // Despite the variable name, this is the settings object of whichever type was passed, USER
      // as well as LAST.
      IMESAppLayoutSettings lastLayout = getLayoutSettings(perspectiveID, settingType);
      lastLayout.setSettingsData(zippedContent);
      try {
        lastLayout.save();
      }
      catch (final DatasweepException e) {
        throw new MESRuntimeException("Error when saving docking layout settings", e);
      }
    }
  }

  /**
   * clears the last layout settings from the layout settings service for the given perspective
   *
   * @param currentPerspective defines the last layout settings for the corresponding perspective
   */
  public void clearLastDockingLayoutSettings(final IMESPerspective currentPerspective) {

    if (currentPerspective != null) {
      EnumLayoutSettingsType settingsType = EnumLayoutSettingsType.LAST;

      IMESAppLayoutSettings layoutSettings = getLayoutSettings(currentPerspective.getShortIdentifier(), settingsType);
      // Only the in-memory data is cleared; this method does not call save().
      layoutSettings.setSettingsData(null);

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Cleared docking layout settings " + layoutSettings.toString());
      }
    }
  }

  /**
   * Convert the layout properties into the database format
   *
   * @param layoutSettings the layout settings as properties
   * @return the layout settings already zipped
   */
  private byte[] convertPropertiesToSettings(final Properties layoutSettings) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      // Properties.store also writes a comment line and a timestamp line, so equal properties can
      // produce different stored bytes.
      layoutSettings.store(bos, "");
    }
    catch (IOException e) {
      throw new MESRuntimeException("Saving last layout-settings failed.", e);
    }
    return zip(bos.toByteArray());
  }

  /**
   * Convert the layout settings back from the database format.
   *
   * @param zippedDatabaseValue the zipped properties from the database
   * @return the layout settings unzipped or <code>null</code> if no settings are stored
   */
  private InputStream convertSettingsToProperties(final byte[] zippedDatabaseValue) {
    // Null and zero-length data both mean no stored settings.
    if (zippedDatabaseValue == null || zippedDatabaseValue.length == 0) {

      return null;
    }

    byte[] valueUnzipped = unzip(zippedDatabaseValue);
    final ByteArrayInputStream bais = new ByteArrayInputStream(valueUnzipped);
    return bais;
  }

  /**
   * Convert the docking layout settings into the database format (base 64 encoded, zipped stream)
   *
   * @param lp the last layout settings (component arrangement)
   * @return the docking layout settings as base64-encoded, zipped stream.
   */
  private byte[] convertLayoutToSettings(final LayoutPersistence lp) {
    // The raw layout bytes are compressed and encoded as they are; their content is not checked.
    return zip(lp.getLayoutRawData());
  }

  /**
   * Convert the layout settings back from the database format (base 64 encoded, zipped stream) and apply them to the layout persistence.
   *
   * @param zippedDatabaseValue the docking layout settings as base64-encoded, zipped stream.
   * @param lp the layout persistence to apply the settings to
   * @return <code>true</code> if settings were applied, <code>false</code> if the layout was reset to default
   */
  private boolean convertSettingsToLayout(final byte[] zippedDatabaseValue, final LayoutPersistence lp) {
    // No stored data resets the layout to its default instead of leaving the previous state in
    // place.
    if (zippedDatabaseValue == null || zippedDatabaseValue.length == 0) {

      lp.resetToDefault();
      return false;
    }

    byte[] valueUnzipped = unzip(zippedDatabaseValue);
    // If gunzip failed, these are the base64-decoded bytes, which are applied to the layout
    // anyway.
    lp.setLayoutRawData(valueUnzipped);
    return true;
  }

  /**
   * Zip the byte array and encode in a base 64 string.
   *
   * @param unzippedByteArray byte array to zip
   * @return the zipped byte array
   */
  private byte[] zip(final byte[] unzippedByteArray) {
    try {
      try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
        // Layering is gzip, then base64, then the byte buffer, so the stored bytes are base64
        // text.
        Base64.OutputStream base64Out = new Base64.OutputStream(bos, Base64.ENCODE);
        // closing the GZIP stream writes the trailer and finishes the base64 encoding
        try (GZIPOutputStream zos = new GZIPOutputStream(base64Out)) {
          zos.write(unzippedByteArray, 0, unzippedByteArray.length);
        }
        // The buffer is read only after the gzip stream is closed; closing writes the gzip trailer
        // and flushes the base64 tail. Reading earlier gives truncated data.
        return bos.toByteArray();
      }
    }
    catch (final IOException e) {
      throw new MESRuntimeException("Zipping layout setting failed", e);
    }
  }

  /**
   * Unzip a byte array from a base64 encoded string.
   *
   * @param zippedByteArray byte array to unzip
   * @return the unzipped byte array, or the base64-decoded bytes if unzipping fails
   */
  private byte[] unzip(final byte[] zippedByteArray) {

    // Decoding undoes the layers in reverse order: base64 first, then gunzip.
    final byte[] base64bytes = Base64.decode(zippedByteArray, 0, zippedByteArray.length);
    // The buffer size only sets the copy chunk size; the output can be of any length.
    final byte[] buf = new byte[2048];

    try {
      try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
        ByteArrayInputStream bais = new ByteArrayInputStream(base64bytes);
        GZIPInputStream zis = new GZIPInputStream(bais);
        // read returns -1 at end of stream; a count of 0 just loops again.
        for (int count = 0; (count = zis.read(buf)) >= 0;) {
          bos.write(buf, 0, count);
        }
        return bos.toByteArray();
      }
    }
    catch (final IOException e) {
      LOGGER.error("Unzipping byte array failed", e);
      // Invalid gzip data is not an error for callers: they get the decoded bytes and cannot tell
      // the two cases apart.
      return base64bytes;
    }
  }
}
