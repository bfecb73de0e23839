package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.io.File;

/**
 * A service to export and import the whole recipe structure handled by the recipe editor
 *
 */
public interface IRecipeStructureExportImportService extends IMESService {

    /**
     * Exports the structure
     *
     * @param recipeStructureModel - the recipe structure to export
     * @param exportFile - the file to export the whole structure
     * @param messageFile - a file to write export (error) messages
     *
     * @throws	ExportException if the export fails
     * @throws	ConfigurationException  when the configuration is invalid
     */
    void exportRecipeStructure (IRecipeStructureModel recipeStructureModel, File exportFile, File messageFile)
            throws ExportException, ConfigurationException;

    /**
     * Exports the given recipe node (recipe/unit block/eq phase) from the database.
     *
     * @param exportFile - the file to export the selected recipe node;
     * @param identifier - object identifier of the recipe node
     * @param version - the version of the recipe node
     * @param recipeStructureType - the type of the recipe node
     * @param level - the level of the recipe node
     * @param messageFile - a file to write export (error) messages
     *
     * @throws	ExportException if the export fails
     * @throws	ConfigurationException  when the configuration is invalid
     */
    void exportRecipeStructure(String identifier, String version, RecipeStructureType recipeStructureType,
                               HierarchyLevel level, File exportFile, File messageFile)
            throws ExportException, ConfigurationException;

    /**
     * Imports the whole structure
     *
     * {@code messageFile} is a required file maintaining warnings and errors that occurred during the import.
     * @return a pair of the imported element and a boolean hint if a complete import has been done, i.e.
     * 			no error has occurred during import.
     *
     * @pre {@code importFile != null}
     * @pre {@code messageFile != null}
     * @throws ImportException
     *             if the import fails
     * @throws ConfigurationException
     *             when the configuration is invalid
     */
    Pair<IRecipeStructureModel,Boolean> importRecipeStructure (File importFile, File messageFile)
            throws ImportException, ConfigurationException;

    /**
     *  {@code messageFile} is a required file maintaining warnings and errors that occurred during the import.
     *
     * @param allowObjectReplacement - if true then objects which already exist in the DB will be replaced
     * @return a pair of the imported element and a boolean hint if a complete import has been done, i.e.
     * 			no error has occurred during import.
     *
     * @pre {@code importFile != null}
     * @pre {@code messageFile != null}
     * @throws ImportException
     *             if the import fails
     * @throws ConfigurationException
     *             when the configuration is invalid
     */
    Pair<IRecipeStructureModel,Boolean> importRecipeStructure (File importFile, File messageFile, boolean allowObjectReplacement)
            throws ImportException, ConfigurationException;

}
