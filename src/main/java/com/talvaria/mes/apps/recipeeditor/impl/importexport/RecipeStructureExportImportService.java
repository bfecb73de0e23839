/*
 * Checks the given files, then delegates the work. Exports go to a new RecipeStructureExporter per
 * call, either from a loaded model or from name, revision, type and hierarchy level. Imports go to
 * a new RecipeStructureImporter per call. When a log file is given, the shared file validators
 * check both files, and their result becomes an exception or logged warnings. Without a log file,
 * only a simpler check on the action file is done. The import result pairs the model with a
 * Boolean returned by the importer.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.commons.ifc.exportimport.IExportFilesValidator;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportImportFilesValidator;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportFilesValidator;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ConfigurationException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ExportException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IRecipeStructureExportImportService;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.io.File;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The implementation of the {@link IRecipeStructureExportImportService}.
 */
public class RecipeStructureExportImportService implements IRecipeStructureExportImportService
{
  /**
   * The logger is named after the service interface, not after this class.
   */
  private static final Log LOGGER = LogFactory.getLog(IRecipeStructureExportImportService.class);


  /**
   * {@inheritDoc}
   */
  @Override
  public void exportRecipeStructure(final IRecipeStructureModel recipeStructureModel, final File exportFile,
      final File logFile) throws ExportException, ConfigurationException
  {
    final RecipeStructureExporter rsExporter;

    // Validation comes first, so no exporter is created for unusable files.
    checkExportFileParameters(exportFile, logFile);
    rsExporter = new RecipeStructureExporter(exportFile, logFile);
    rsExporter.exportRootEntity(recipeStructureModel);
  }


  @Override
  public void exportRecipeStructure(final String name, final String revision, final RecipeStructureType objectType,
      final HierarchyLevel level, final File exportFile, final File logFile) throws ExportException,
      ConfigurationException
  {
    final RecipeStructureExporter rsExporter;

    checkExportFileParameters(exportFile, logFile);
    rsExporter = new RecipeStructureExporter(exportFile, logFile);
    rsExporter.exportRootEntity(name, revision, objectType, level);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Pair<IRecipeStructureModel, Boolean> importRecipeStructure(final File importFile, final File logFile)
      throws ImportException, ConfigurationException
  {
    // The status transition is performed by default.
    return importRecipeStructure(importFile, logFile, false);
  }


  @Override
  public Pair<IRecipeStructureModel, Boolean> importRecipeStructure(
      final File importFile,
      final File logFile,
      boolean suppressStatusTransition) throws ImportException, ConfigurationException
  {
    checkImportFileParameters(importFile, logFile);
    // The suppression flag is forwarded unchanged to the importer.
    RecipeStructureImporter importer = new RecipeStructureImporter(importFile, logFile, suppressStatusTransition);
    return importer.importB2MMLFile();
  }


  /**
   * Checks if the given import and log file can be used.
   * 
   * @throws ConfigurationException
   *           If the files cannot be used
   */
  private void checkImportFileParameters(final File importFile, final File logFile) throws ConfigurationException
  {
    // With a log file, both files go through the import validator. Without one, the only check is
    // that the import file exists.
    if (logFile != null)
    {
      final IImportFilesValidator importFilesValidator = new IImportFilesValidator()
      {
        @Override
        public File getTheLogFile()
        {
          return logFile;
        }


        @Override
        public File getTheActionFile()
        {
          return importFile;
        }
      };
      processValidationResult(importFilesValidator);
    }
    else
    {
      if (!importFile.exists())
      {
        throw new ConfigurationException(String.format("The import file %s does not exist.", importFile.getName()));
      }
    }
  }


  /**
   * If the given validator reports an error, the method throws a {@link ConfigurationException}
   * with the error message. If a warning is reported only a warning is logged.
   * 
   * @param exportImportFilesValidator
   *          the validator to be executed
   * @throws ConfigurationException
   *           If the validation reports an error
   */
  private void processValidationResult(final IExportImportFilesValidator exportImportFilesValidator)
      throws ConfigurationException
  {
    final IExportImportFilesValidator.ValidationResult validationResult;

    validationResult = exportImportFilesValidator.validateFiles();
    // Only the first ERROR message becomes the exception text; any further error messages are
    // dropped.
    if (validationResult.getValidationResult() == IExportImportFilesValidator.ResultType.ERROR)
    {
      throw new ConfigurationException(
          validationResult.getValidationMessages(IExportImportFilesValidator.ResultType.ERROR).get(0));
    }
    else if (validationResult.getValidationResult() == IExportImportFilesValidator.ResultType.WARNING)
    {
      // Warnings do not stop the operation; each message is only logged.
      for (final String warning : (List<String>) (List) validationResult
          .getValidationMessages(IExportImportFilesValidator.ResultType.WARNING))
      {
        LOGGER.warn(warning);
      }
    }
  }


  /**
   * Checks if the given export and log file can be used.
   * 
   * @throws ConfigurationException
   *           If the files cannot be used
   */
  private void checkExportFileParameters(final File exportFile, final File logFile) throws ConfigurationException
  {
    // Built even without a log file, because its file-name syntax check is used in that case.
    final IExportFilesValidator exportFilesValidator = new IExportFilesValidator()
    {
      @Override
      public File getTheLogFile()
      {
        return logFile;
      }


      @Override
      public File getTheActionFile()
      {
        return exportFile;
      }
    };

    if (logFile != null)
    {
      processValidationResult(exportFilesValidator);
    }
    else
    {
      // Without a log file, only the name syntax of the export file is checked here.
      if (!exportFilesValidator.checkValidityOfFileName(exportFile))
      {
        throw new ConfigurationException(String.format("The export file name (%s) has an invalid syntax.",
            exportFile.getName()));
      }
    }
  }
}
