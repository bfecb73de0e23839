/*
 * Each constant names a fixed list of FMPP template resources and carries mutable state:
 * configuration properties, template variables, XML data files, a classpath prefix and a working
 * directory. Callers set properties and variables and then call getSettings. That call creates a
 * unique working directory, copies the templates into it as the source root unless one was set,
 * joins the XML data files into the "data" property, writes config.properties, loads it into FMPP
 * Settings, and adds the variables under "data". Enum constants are JVM-wide singletons, so this
 * state is shared by all users of a constant until cleanup resets it.
 */
package com.talvaria.mes.tools.phases.impl.fmpphelpers;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import fmpp.setting.SettingException;
import fmpp.setting.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum FMPPConfiguration {
  PHASE_LIB_CONF(Arrays.asList("RtPhaseExecutorPHASELIB_NAME.jtpl")),
  PHASE_LIB_CONF_SERVERRUN(Arrays.asList("RtPhaseExecutorPHASELIB_NAME_ServerRun.jtpl")),
  PHASE_LIB_CONF_MVC(
      Arrays.asList(
          "RtPhaseActionViewMVCPHASELIB_NAME.jtpl",
          "RtPhaseExceptionViewMVCPHASELIB_NAME.jtpl",
          "RtPhaseExecutorMVCPHASELIB_NAME.jtpl",
          "RtPhaseModelMVCPHASELIB_NAME.jtpl",
          "RtPhaseViewMVCPHASELIB_NAME.jtpl")),

  PHASE_DATA_CONF(
      Arrays.asList(
          "MESGeneratedRtPhaseDataPHASELIB_NAME.jtpl",
          "MESGeneratedRtPhaseDataPHASELIB_NAMEFilter.jtpl",
          "MESRtPhaseDataPHASELIB_NAME.jtpl",
          "MESRtPhaseDataPHASELIB_NAMEFilter.jtpl")),
  PHASE_OUTPUT_CONF(
      Arrays.asList(
          "MESGeneratedRtPhaseOutputPHASELIB_NAME.jtpl",
          "MESGeneratedRtPhaseOutputPHASELIB_NAMEFilter.jtpl",
          "MESRtPhaseOutputPHASELIB_NAME.jtpl",
          "MESRtPhaseOutputPHASELIB_NAMEFilter.jtpl")),
  PARAM_CLASS_CONF(
      Arrays.asList(
          "MESGeneratedParamPARAMCLASS_NAME.jtpl",
          "MESGeneratedParamPARAMCLASS_NAMEFilter.jtpl",
          "MESParamPARAMCLASS_NAME.jtpl",
          "MESParamPARAMCLASS_NAMEFilter.jtpl",
          "MESRtParamPARAMCLASS_NAME.jtpl",
          "MESGeneratedRtParamPARAMCLASS_NAMEFilter.jtpl",
          "MESRtParamPARAMCLASS_NAMEFilter.jtpl")),
  PHASE_SUBREPORT(Arrays.asList("PS-BatchReport-REPORTDESIGN_NAME.1.jtpl"));

  private static final Log LOGGER = LogFactory.getLog(FMPPConfiguration.class);

  /**
   * This is the same path as the FMPPConfigurationHelper constant. Templates are first extracted
   * there and then copied into the per-run base directory.
   */
  static final String FMPP_PROCESSING_DIR_NAME =
      MESTemporaryFileUtils.TEMP_DIR_PATH + File.separator + "FMPP";

  /**
   * This comes from Arrays.asList and is returned as-is by getTemplaceNames, so add or remove
   * throws UnsupportedOperationException, while set changes the list for every user of the
   * constant.
   */
  private List<String> templateNames;

  private String resourceClassPathPrefix;

  private Properties fmppConfig;
  private Map<String, Object> fmppVariables;

  /**
   * Stays null until the first addXMLDataFile. cleanup leaves this list untouched, so files added
   * earlier are still included in later getSettings calls.
   */
  private List<String> xmlDataFiles;

  /**
   * Created lazily by getBaseDir and reset to null by cleanup, so a new directory is made after
   * each cleanup.
   */
  private File baseDir;

  FMPPConfiguration(List<String> templateNames) {
    this.templateNames = templateNames;
    this.fmppConfig = new Properties();
    this.fmppVariables = new HashMap<>();
    this.baseDir = null;
  }

  /**
   * The sourceRoot default applies only when no source root was set. Computing it copies every
   * template into the base directory. All properties must be in place before storeConfig, because
   * Settings reads them back from the written file. For example, data files a.xml and b.xml give
   * the value {doc:xml(a.xml)},{doc:xml(b.xml)}.
   */
  protected void copyConfiguration(Settings settings) {

    if (!fmppConfig.containsKey("sourceRoot")) {
      fmppConfig.put("sourceRoot", getRootUrl());
    }

    if (xmlDataFiles != null && !xmlDataFiles.isEmpty()) {
      StringBuilder dataBuilder = new StringBuilder();
      for (String s : xmlDataFiles) {
        if (dataBuilder.length() != 0) {
          dataBuilder.append(",");
        }
        dataBuilder.append("{doc:xml(");
        dataBuilder.append(s);
        dataBuilder.append(")}");
      }
      fmppConfig.put("data", dataBuilder.toString());
    }

    File fmppConfFile = storeConfig();
    try {
      settings.load(fmppConfFile);
      // Variables are added after the file is loaded, as one map under the "data" key, so
      // templates reach them alongside any XML data documents.
      Map<String, Map<String, Object>> dataMap = new HashMap<>();
      dataMap.put("data", fmppVariables);
      settings.add(dataMap);
    } catch (SettingException e) {
      throw new MESRuntimeException(e);
    }
  }

  public Settings getSettings() {
    try {
      // getBaseDir creates the directory if it is missing before Settings is built on it.
      Settings settings = new Settings(getBaseDir());
      copyConfiguration(settings);
      return settings;
    } catch (SettingException e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * The classpath prefix and XML data files are kept. The next getBaseDir call creates a fresh,
   * differently named directory.
   */
  public void cleanup() {
    this.fmppConfig = new Properties();
    this.fmppVariables = new HashMap<>();
    if (this.baseDir != null && this.baseDir.exists()) {
      FileUtils.deletePath(this.baseDir);
    }
    this.baseDir = null;
  }

  protected File getBaseDir() {
    if (this.baseDir == null) {
      File tmpBase = new File(FMPP_PROCESSING_DIR_NAME);
      // The nanoTime suffix keeps successive directories for the same constant apart, for example
      // PHASE_DATA_CONF plus the current nanosecond count.
      this.baseDir = new File(tmpBase, this.name() + Long.toString(System.nanoTime()));
    }

    // A failed mkdirs is only logged. A later write into the directory, as in storeConfig, then
    // fails and is rethrown as MESRuntimeException.
    if (!this.baseDir.exists() && !this.baseDir.mkdirs()) {
      LOGGER.warn("Creating directory '" + this.baseDir + "' failed");
    }
    return this.baseDir;
  }

  protected File storeConfig() {
    File config = new File(getBaseDir(), "config.properties");
    // The file is rewritten on every getSettings call, so it always reflects the current
    // properties.
    try (FileOutputStream fos = new FileOutputStream(config)) {
      fmppConfig.store(fos, null);
    } catch (IOException e) {
      throw new MESRuntimeException(e);
    }

    return config;
  }

  public void setSourceRoot(String sourceRoot) {
    fmppConfig.put("sourceRoot", sourceRoot);
  }

  public void setOutputRoot(String outputRoot) {
    fmppConfig.put("outputRoot", outputRoot);
  }

  /**
   * Properties.store casts each value to String, so a non-String value here makes storeConfig fail
   * with ClassCastException.
   */
  public void setFMPPConfigProperty(String key, Object value) {
    fmppConfig.put(key, value);
  }

  public void setFMPPVariable(String key, Object value) {
    fmppVariables.put(key, value);
  }

  public void addXMLDataFile(String data) {
    if (xmlDataFiles == null) {
      xmlDataFiles = new ArrayList<>();
    }
    xmlDataFiles.add(data);
  }

  /**
   * Every template must exist on the classpath, or an MESRuntimeException is thrown before later
   * templates are processed. Each template is extracted to the shared FMPP directory by the helper
   * and then copied into the base directory, whose path becomes the source root.
   */
  protected String getRootUrl() {
    String urlOrPath = null;

    for (String s : templateNames) {
      // With the prefix "templates", the name "MESParamPARAMCLASS_NAME.jtpl" resolves to
      // "templates/MESParamPARAMCLASS_NAME.jtpl".
      String resourceName = (getResourceClassPathPrefix() == null) ? s : (getResourceClassPathPrefix() + "/" + s);
      URL resource = getClass().getClassLoader().getResource(resourceName);
      if (resource == null) {
        String message = "Failed to find resource: " + resourceName;
        LOGGER.error(message);
        throw new MESRuntimeException(message);
      }

      File templateFile = FMPPConfigurationHelper.getTemplateFileFromClassPath(s, getResourceClassPathPrefix());

      try {
        FileUtils.copyFile(templateFile, getBaseDir());
      } catch (IOException e) {
        throw new MESRuntimeException(e);
      }

    }

    return getBaseDir().getAbsolutePath();
  }

  /**
   * Extracts each template to the shared FMPP directory without copying it into the base directory
   * or checking first that the resource exists.
   */
  protected List<File> getTemplatesFileList() {
    List<File> ret = new ArrayList<>();
    for (String s : templateNames) {
      File templateFile = FMPPConfigurationHelper.getTemplateFileFromClassPath(s, getResourceClassPathPrefix());
      ret.add(templateFile);
    }
    return ret;
  }

  public String getResourceClassPathPrefix() {
    return resourceClassPathPrefix;
  }

  /**
   * The setter changes state shared by every user of this constant, because enum constants are
   * singletons.
   */
  @SuppressFBWarnings(value = "ME_ENUM_FIELD_SETTER", justification = "enum used for singleton, no real enumeration")
  public void setResourceClassPathPrefix(String aRresourceClassPathPrefix) {
    this.resourceClassPathPrefix = aRresourceClassPathPrefix;
  }

  public List<String> getTemplaceNames() {
    return templateNames;
  }

}
