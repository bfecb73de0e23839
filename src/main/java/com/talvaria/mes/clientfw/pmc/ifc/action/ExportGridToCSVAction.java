/*
 * Writes the rows of a grid to a temporary CSV file and opens that file with an external command.
 * executeAction takes the grid from the affected node's action context under "gridToExport" and
 * uses the node's caption as the file name prefix. The file starts with a UTF-8 byte order mark
 * and a header row built from the configured column headers, followed by one line per exported
 * row. Each cell is quoted and followed by the separator.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IGridDataDictActivity;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.utility.MESProcessUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.atdefinition.UtilityMethods;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Exports the Grid of the Data Dictionary view to a CSV file. <br>
 * All configured grid column headers will be used as column headers for the file. The grid must
 * be declared in the affected datanode as "gridToExport".
 */
public class ExportGridToCSVAction extends BasicAction implements INonContextMenuAction {
   public static final String GRID_TO_EXPORT = "gridToExport";
   private static final String CONFIG_KEY_PREFIX = "LibraryHolder/clientfw-pmc-ifc.jar/";
   /**
    * Read once, when the class loads, from the MES configuration, with "," as the default.
    */
   private static final String SEPARATOR = MESConfiguration.getMESConfiguration().getString(CONFIG_KEY_PREFIX + "CSV_Separator", ",",
         "Separator for CVS file export");
   private static final long serialVersionUID = 2184108510757457760L;
   private static final String QUOTATION_MARK = "\"";

   public ExportGridToCSVAction() {
      super(false);
   }

   @Override
   public Object executeAction() throws ActionFailedException {
      IDataNode affectedDataNode = getAffectedDataNode();
      // If the context holds no grid, the cast yields null and exportGridToFile does nothing.
      exportGridToFile((IGridDataDictActivity) affectedDataNode.getActionContextValue(GRID_TO_EXPORT),
            LabelWithDataGenerator.getI18NCaption(affectedDataNode));
      return NO_NEW_OBJECT;
   }

   public static void exportGridToFile(IGridDataDictActivity grid, String fileNamePrefix) {
      if (grid != null) {
         File file = exportGridToCSVFile(grid, fileNamePrefix);
         // The path is wrapped in quotes so that spaces in it do not split the command's argument.
         String command = String.format("%1$s %2$s", MESProcessUtils.CMD_COMMAND, QUOTATION_MARK + file.getAbsolutePath() + QUOTATION_MARK);
         // Run on a separate thread so the caller does not wait for the command to finish.
         new Thread(() -> MESProcessUtils.executeCommand(command)).start();
      }
   }

   private static File exportGridToCSVFile(IGridDataDictActivity grid, String fileNamePrefix) {
      List<String> header = grid.getConfiguredColumnHeaders();
      // The mark lets readers detect UTF-8 before any header cell is written.
      StringBuilder contentOfFile = new StringBuilder("\ufeff"); // byte order mark for UTF-8
      for (String headerCell : header) {
         addCell(contentOfFile, headerCell);
      }
      contentOfFile.append(StringConstants.LINE_BREAK);
      // Each row is cast to a list of strings, one per cell, in column order.
      for (Object row : grid.exportEachCell()) {
         for (String cell : (List<String>) row) {
            addCell(contentOfFile, cell);
         }
         contentOfFile.append(StringConstants.LINE_BREAK);
      }
      // The prefix "PMC_" and the caption form the temporary file's name, with ".csv" as its
      // extension.
      File resultFile = MESTemporaryFileUtils.createTmpFile("PMC_", fileNamePrefix, ".csv");
      UtilityMethods.writeStringToFile(resultFile, contentOfFile.toString());
      return resultFile;
   }

   private static void addCell(StringBuilder res, String cellValue) {
      String s = cellValue;
      if (StringUtils.contains(s, QUOTATION_MARK)) {
         // Quotes are doubled, so a"b is written as "a""b". replaceAll takes a regex, but a quote
         // has no special meaning in one, so it is matched literally.
         s = s.replaceAll(QUOTATION_MARK, QUOTATION_MARK + QUOTATION_MARK);
      }
      // Every cell, including the last one, is followed by the separator, so with "," a row a,b is
      // written as "a","b",. A null cell is written as "null".
      res.append(QUOTATION_MARK).append(s).append(QUOTATION_MARK).append(SEPARATOR);
   }
}
