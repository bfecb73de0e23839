package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.io.File;

/**
 * Script-facing counterpart of the export/import service. Its methods declare no checked
 * exceptions, so the outcome of each import or export comes back in the Response instead of as
 * ImportException, ExportException or ConfigurationException. The overloads match those of the
 * service one to one, including the allowObjectReplacement flag on import and the export either of
 * a loaded model or of a node identified by identifier, version, type and level.
 */
public interface IRecipeStructureExportImportServicePNuts extends IMESServicePNuts {

    /**
     * Imports a recipe structure from the given file.
     *
     * {@code msgFilePath} is a required file maintaining warnings and errors that occurred during the import.
     * @return response of the import.
     *
     * @pre {@code importFilePath != null}
     * @pre {@code msgFilePath != null}
     */
    Response importRecipeStructure(File importFilePath, File msgFilePath);

    /**
     * Imports a recipe structure from the given file.
     *
     * {@code msgFilePath} is a required file maintaining warnings and errors that occurred during the import.
     * @return response of the import.
     *
     * @param allowObjectReplacement - if true then objects which already exist in the DB will be replaced
     * @pre {@code importFilePath != null}
     * @pre {@code msgFilePath != null}
     */
    Response importRecipeStructure(File importFilePath, File msgFilePath, boolean allowObjectReplacement);

    /**
     * Exports the given recipe structure (recipe/unit block/eq phase).
     *
     * @param exportFile - the file to export the selected recipe node
     * @param msgFilePath - file to record any warning/error messages
     *
     * @return response of the export.
     *
     * @pre {@code recipeStructureModel != null}
     * @pre {@code msgFilePath     != null}
     */
    Response exportRecipeStructure (IRecipeStructureModel recipeStructureModel, File exportFile, File msgFilePath);

    /**
     * Exports the given recipe node (recipe/unit block/eq phase) from the database.
     *
     * @param exportFile - the file to export the selected recipe node
     * @param identifier - object identifier of the recipe node
     * @param version - the version of the recipe node
     * @param recipeStructureType - the type of the recipe node
     * @param level - the level of the recipe node
     * @param msgFilePath - file to record any warning/error messages
     *
     * @return response of the export.
     *
     * @pre {@code identifier     != null}
     * @pre {@code recipeStructureType != null}
     * @pre {@code level          != null}
     * @pre {@code msgFilePath     != null}
     */
    Response exportRecipeStructure (String identifier, String version, RecipeStructureType recipeStructureType,
                                    HierarchyLevel level, File exportFile, File msgFilePath);
}
