package com.talvaria.mes.clientfw.prc.ifc.xmlui;

import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Editor resources resolved through an XmlEditorHelperConfig: messages come from its message pack,
 * and images are looked up with its editor prefix.
 */
public class XmlEditorResources extends MESAbstractEditorResources
{

  /** Log for messages. */
  private static final Log LOGGER = LogFactory.getLog(XmlEditorResources.class);

  private XmlEditorHelperConfig editorConfig = null;

  /**
   * Stores all initial {@link DockContext}s to enable resetting to default layout on UI.
   */
  private static final Map<String, DockContext> INITIAL_DOCK_CONTEXTS = new HashMap<String, DockContext>();

  /** Stores initial dimension of all dock frames of the desktop. */
  private static final Map<String, Dimension> INITIAL_DOCKFRAME_SIZES = new HashMap<String, Dimension>();

  /**
   * Constructor.
   * @param config the {@link XmlEditorHelperConfig}
   */
  public XmlEditorResources(final XmlEditorHelperConfig config)
  {
    // The config must not be null, since its path is read before the field is set; the client type
    // is the same for every config.
    super(config.getMesConfigurationPath(), PharmaSuiteClientType.EXCEPTION_DASHBOARD);
    this.editorConfig = config;
  }

  /**
   * Returns the name of the message pack for retrieving the UI configuration.
   * @return the name of the message pack for retrieving the UI configuration
   */
  public String getMessagePackNameForUI()
  {
    return this.editorConfig.getMesMessagePackName();
  }

  /**
   * Caches initial dock contexts and the preferred sizes of all dock frames to allow for resetting default layout.
   * @param dm the docking manager
   */
  @SuppressWarnings("unchecked")
  public void cacheDefaultSettings(final DockingManager dm)
  {
    // Both caches are static and shared by all instances; a later call overwrites entries with the
    // same name, and entries are never removed.
    for (final Map.Entry<String, DockContext> entry : dm.getAllContexts().entrySet())
    {
      final DockContext dc = entry.getValue();
      try
      {
        // Caches a clone rather than the live context; if cloning fails, the frame gets no cached
        // context and is skipped on reset.
        final DockContext clonedContext = (DockContext) dc.clone();
        clonedContext.resetDockID(dm);
        INITIAL_DOCK_CONTEXTS.put(entry.getKey(), clonedContext);
      }
      catch (CloneNotSupportedException e)
      {
        LOGGER.error("Failed to clone dock context", e);
      }
    }

    for (String frameName : dm.getAllFrameNames())
    {
      DockableFrame frame = dm.getFrame(frameName);
      // Copies the dimension so that resizing the frame later does not change the cached value.
      INITIAL_DOCKFRAME_SIZES.put(frameName, new Dimension(frame.getPreferredSize()));
    }
  }

  /**
   * Sets the entire desktop back to the default layout and sets all states back to its start values
   * @param dm the docking manager
   * @param lp layout persistence
   */
  @SuppressWarnings("unchecked")
  public void resetToDefaultSettings(final DockingManager dm, final LayoutPersistence lp)
  {
    // First set the dimension of all dock frames back to it's default values
    List<String> frameNames = dm.getAllFrameNames();
    // Frames without a cached size, such as frames added after caching, keep their current size.
    for (String name : frameNames)
    {
      DockableFrame frame = dm.getFrame(name);
      if (INITIAL_DOCKFRAME_SIZES.containsKey(name)) frame.setPreferredSize(INITIAL_DOCKFRAME_SIZES.get(name));
    }

    // Second set the dock frame contexts back to it's default values
    for (String name : frameNames)
    {
      DockableFrame frame = dm.getFrame(name);
      // Frames without a cached context keep their current one.
      if (INITIAL_DOCK_CONTEXTS.containsKey(name)) frame.setContext(INITIAL_DOCK_CONTEXTS.get(name));
    }

    // Put the initial contexts back into the docking manager
    final Map<String, DockContext> allContexts = dm.getAllContexts();
    // Keys without a cached context keep their current entry in the map.
    allContexts.putAll(INITIAL_DOCK_CONTEXTS);

    // Now reset Layout
    lp.resetToDefault();
  }

  /**
   * @param msgID Message-ID as key to the message (without message pack and locale suffix)
   * @return Message content as text
   */
  public String getMessage(final String msgID)
  {
    // Defaults to no arguments and mustExist true.
    return getMessage(msgID, true);
  }

  /**
   * @param msgID Message-ID as key to the message (without message pack and locale suffix)
   * @param mustExist throw an exception if this message does not exist
   * @return Message content as text
   */
  public String getMessage(final String msgID, final boolean mustExist)
  {
    return getMessage(msgID, null, mustExist);
  }

  /**
   * @param msgID Message-ID as key to the message (without message pack and locale suffix)
   * @param args values for the parameters inside the message
   * @return Message content as text
   */
  public String getMessage(final String msgID, final Object[] args)
  {
    return getMessage(msgID, args, true);
  }

  /**
   * @param msgID Message-ID as key to the message (without message pack and locale suffix)
   * @param args values for the parameters inside the message
   * @param mustExist throw an exception if this message does not exist
   * @return Message content as text
   */
  public String getMessage(final String msgID, final Object[] args, final boolean mustExist)
  {
    // Looks up the config's message pack, e.g. "ui_Orders" for configuration name "Orders".
    return I18nMessageUtility.getLocalizedMessage(getMessagePackNameForUI(), msgID, args, mustExist);
  }

  /**
   * @param imageName Key to reference the image
   * @return the image
   */
  public ImageIcon getImage(final String imageName)
  {
    // Unlike getMessage, an image is not required to exist by default.
    return getImage(imageName, false);
  }

  /**
   * @param imageIdentifier unique id of the image (without prefix)
   * @param mustExist if TRUE imageIdentifier and standardIconName must exist, else NULL is returned and a warning is logged
   * @return the image
   */
  public ImageIcon getImage(final String imageIdentifier, final boolean mustExist)
  {
    return getImageIcon(imageIdentifier, mustExist);
  }

  /**
   * @param imageIdentifier unique id of the image (without prefix)
   * @param mustExist if TRUE imageIdentifier and standardIconName must exist, else NULL is returned and a warning is logged
   * @return the image in a wrapper
   */
  public ImageIcon getImageIcon(String imageIdentifier, boolean mustExist)
  {
    // The editor prefix is prepended here, so callers pass the identifier without it.
    return PCContext.getFunctions().getImage(this.editorConfig.getEditorPrefix() + imageIdentifier, mustExist);
  }

  /**
   * @return prefix for editor-specific resources
   */
  public String getEditorPrefix()
  {
    return this.editorConfig.getEditorPrefix();
  }

  /**
   * Returns true if the editorConfig demands {@link XmlEditorHelperConfig#alwaysReadConfigFromFile()}, otherwise the super class decides.
   */
  @Override
  public boolean isReadConfigurationFromFile(String xmlConfigName)
  {
    // The config can only force reading from file; false leaves the decision to the superclass.
    if (this.editorConfig.alwaysReadConfigFromFile())
    {
      return true;
    }
    return super.isReadConfigurationFromFile(xmlConfigName);
  }

  /**
   * Opens the given URI as a system resource stream.
   * @param uri the resource URI
   * @return a buffered stream, or null if the resource could not be opened
   */
  protected InputStream getInputStream(final String uri)
  {
    // Returns null for a null URI, a resource that is not found, or any exception while opening;
    // the caller must close a returned stream.
    BufferedInputStream stream = null;
    if (uri != null)
    {
      LOGGER.debug("Trying to read stream from URI " + uri);
      try
      {
        // Looks up through the system class loader, not the loader of this class.
        InputStream baseStream = ClassLoader.getSystemResourceAsStream(uri);
        if (baseStream != null)
        {
          stream = new BufferedInputStream(baseStream);
        }
      }
      catch (Exception e)
      {
        LOGGER.error("openStream for URI failed ", e);
        stream = null;
      }
    }
    return stream;
  }

}
