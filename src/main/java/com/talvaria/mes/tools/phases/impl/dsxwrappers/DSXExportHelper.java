/*
 * Exports Keyed objects to a DSX file through DSXExporter and splits that file into a directory
 * tree with DSXDisassembler. The single-artifact export works in a fresh temporary directory and
 * then copies only the subfolder mapped to the artifact's class into the destination. The list
 * export disassembles straight into the destination. exportImpl is shared by both exports: it
 * reserves a unique base name, exports to that name plus ".dsx", disassembles, deletes the .dsx
 * and returns the base name plus "_DSX". Failures are logged and reported as false or null instead
 * of being thrown.
 */
package com.talvaria.mes.tools.phases.impl.dsxwrappers;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AddOn;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.dsx.DSXExporter;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.tools.dsx.DSXDisassembler;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for exporting objects to DSX and disassembling the exported DSX file.
 */
public class DSXExportHelper {

  private static final Log LOGGER = LogFactory.getLog(DSXExportHelper.class);

  protected static final String DSX_EXPORT_TMP_FILE_PREFIX = "DSX_EXPORT";
  protected static final String DSX_DISSAMBLE_DIR_SUFFIX = "_DSX";
  /**
   * Keys are exact classes, and lookups use artifact.getClass(), so a subclass of a mapped type
   * finds no entry. getSubfolderMap hands out this same mutable map, so entries that callers
   * change are seen by every later export.
   */
  private static final Map<Class<? extends Keyed>, String> SUBFOLDER_MAP;

  static {
    SUBFOLDER_MAP = new HashMap<>();
    getSubfolderMap().put(AddOn.class, "Activities");
    getSubfolderMap().put(ATDefinition.class, "ATDefinition");
    getSubfolderMap().put(ATRow.class, "ATRow");
    getSubfolderMap().put(DataDictionaryClass.class, "DataDictionaryClass");
    getSubfolderMap().put(DsMessages.class, "DsMessages");
    getSubfolderMap().put(ReportDesign.class, "ReportDesign");
  }

  /**
   * Throwing here blocks instantiation even through reflection, so the class is used only through
   * its static methods.
   */
  private DSXExportHelper() {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns true when the artifact's class has no subfolder entry, even though nothing is then
   * copied to the destination.
   */
  public static boolean export(Keyed artifact, File destination) {
    File tempDir;
    try {
      tempDir = FileUtils.createTempDir();
    } catch (IOException e) {
      LOGGER.error("Failed to create a temporary folder for DSX export", e);
      return false;
    }
    // put artifact on list for DSX export
    List<Keyed> addOnList = new ArrayList<>();
    addOnList.add(artifact);

    // export
    String exportedPath = exportImpl(addOnList, tempDir);

    if (exportedPath == null) {
      LOGGER.error("exportFailed");
      return false;
    }

    // For example, with a base name of DSX_EXPORT123 and a ReportDesign artifact, the copy source
    // is DSX_EXPORT123_DSX/ReportDesign inside the temporary directory.
    File disassembledDir = new File(exportedPath);
    if (getSubfolderMap().containsKey(artifact.getClass())) {
      String subfolderName = getSubfolderMap().get(artifact.getClass());
      File subfolder = new File(disassembledDir, subfolderName);

      try {
        FileUtils.copyFile(subfolder, destination);
      } catch (IOException e) {
        LOGGER.error("Failed to copy artifact disassembled folder to destination", e);
        return false;
      }
    }

    return true;
  }

  /**
   * Unlike the single-artifact export, the whole disassembly lands inside destination, in a
   * directory named from the reserved base name plus "_DSX".
   */
  public static boolean export(List<? extends Keyed> artifacts, File destination) {
    return exportImpl(artifacts, destination) != null;
  }

  protected static String exportImpl(List<? extends Keyed> keyedObjectList, File destination) {
    final String tmpFileName;

    try {
      // The temporary file serves only to reserve a unique name inside destination. It is deleted
      // at once and its path is reused as the export base name. A failed delete is only logged,
      // and the export continues.
      File tempFile = File.createTempFile(DSX_EXPORT_TMP_FILE_PREFIX, "", destination);
      tmpFileName = tempFile.getAbsolutePath();
      if (!MESFileUtils.delete(tempFile)) {
        LOGGER.error("Failed to delete a temporary file for DSX export");
      }
    } catch (IOException e) {
      LOGGER.error("Failed to create a temporary file for DSX export", e);
      return null;
    }

    try {
      // Any exception from the exporter is caught and logged, and null is returned; the
      // disassembly step is then skipped.
      DSXExporter.exportObjects(keyedObjectList, tmpFileName, "");
    } catch (Exception e) {
      LOGGER.error("Error when exporting activity add-on", e);
      return null;
    }

    // The exporter's output file is taken to be the base name plus ".dsx", so DSX_EXPORT123
    // becomes DSX_EXPORT123.dsx.
    String dsxFile = tmpFileName + ".dsx";
    DSXDisassembler.disassembleDsxFile(dsxFile, destination.getAbsolutePath(), false);

    // A failed delete only raises a warning, and the disassembly directory is still returned.
    if (!MESFileUtils.delete(new File(dsxFile))) {
      LOGGER.warn("Could no delete DSX file: " + dsxFile);
    }

    // The returned path assumes the disassembler names its output directory after the base name
    // plus the "_DSX" suffix.
    return tmpFileName + DSX_DISSAMBLE_DIR_SUFFIX;
  }

  public static Map<Class<? extends Keyed>, String> getSubfolderMap() {
    return SUBFOLDER_MAP;
  }

}
