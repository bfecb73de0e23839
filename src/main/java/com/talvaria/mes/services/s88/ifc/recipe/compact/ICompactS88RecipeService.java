package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Service to (de)serialize an S88 structure based on and after {@link IRecipeEntity IRecipeEntity's}.
 */
public interface ICompactS88RecipeService extends IMESService {

    /**
     * Factory method to instantiate a compact structure.
     * @param rootEntity Compact entity
     * @return created compact structure
     */
    ICompactS88Structure createCompactStructure(ICompactRecipeEntityTreeNode rootEntity);

    /**
     * Factory method to instantiate a pool with all compact check messages instantiated by other factory methods before. The creation
     * out of a list of compact check messages is done by factory method {@link ICompactCheckMessagesPool#addCheckMessages(List)
     * addCheckMessages}.
     * @return created compact check messages pool
     */
    ICompactCheckMessagesPool createCompactCheckMessagesPool();

    /**
     * Factory method to instantiate a compact entity based on the given {@link IRecipeEntity IRecipeEntity}.
     * @param entity IRecipeEntity
     * @return created compact entity
     */
    ICompactRecipeEntityTreeNode createCompactRecipeEntity(IRecipeEntity entity);

    /**
     * Factory method to instantiate an {@link ICompactParameter ICompactParameter} from an {@link IS88Parameter IMESParameter}.
     * @param parameter
     * @return created compact parameter
     */
    ICompactParameter createCompactParameter(IS88Parameter parameter);

    /**
     * Factory method to instantiate a compact MFC structure.
     * @return created compact MFC structure
     */
    ICompactMFCStructure createCompactMFCStructure();

    /**
     * Factory to create a recipe entity tree based on a compact structure.
     *
     * @param compactStructure
     * @param copyParameters whether the parameters are copied as well
     * @return created recipe entity tree
     */
    IRecipeEntity createRecipeEntityTree(ICompactS88Structure compactStructure, boolean copyParameters);

    /**
     * Factory method to create a recipe entity from the given compact entity with a possible parent.
     * @param compactEntity ICompactRecipeEntityTreeNode
     * @param optionalParent IRecipeEntity
     * @return created top entity
     */
    IRecipeEntity createRecipeEntity(ICompactRecipeEntityTreeNode compactEntity, IRecipeEntity optionalParent);

    /**
     * Factory method to create a compact entity out of an ATRow.
     * @param atRow ATRow
     * @return created compact entity
     */
    ICompactRecipeEntityTreeNode createCompactRecipeEntity(ATRow atRow);

    /**
     * Factory method to create an {@link ICompactDefaultParameter ICompactDefaultParameter} based on an ATRow ATRecipeDefaultParameter.
     * @param atRow ATRecipeDefaultParameter
     * @param type ParameterType
     * @return created default parameter
     */
    ICompactDefaultParameter createCompactDefaultParameter(ATRow atRow, ParameterType type);

    /**
     * Factory method to create an {@link ICompactProcessParameter ICompactProcessParameter} based on ATRows
     * ATRecipeProcessParameter/Instance.
     * @param instanceATRow ATRecipeProcessParameterInstance
     * @param dataATRow ATRecipeProcessParameterData
     * @return created process parameter
     */
    ICompactProcessParameter createCompactProcessParameter(ATRow instanceATRow, ATRow dataATRow);

    /**
     * Loads a compact structure out of the given structure descriptor object.
     * @param structureDescriptor
     * @return compact structure
     */
    ICompactS88Structure loadCompactStructure(IS88StructureDescriptor structureDescriptor) throws DatasweepException;

    /**
     * Loads a compact structure out of an existing master recipe.
     * @param masterRecipeId ID of master recipe
     * @return compact structure
     */
    ICompactS88Structure loadCompactStructureOfMasterRecipe(long masterRecipeId) throws DatasweepException;

    /**
     * Loads a compact structure out of the 'Folder' building block of an existing workflow (project object).
     * @param workflowId ID of workflow
     * @return compact structure
     */
    ICompactS88Structure loadCompactStructureOfWorkflow(long workflowId) throws DatasweepException;

    /**
     * Loads a compact structure out of an existing building block.
     * @param buildingBlockTemplate
     * @return compact structure
     */
    ICompactS88Structure loadCompactStructureOfBuildingBlock(IBuildingBlockTemplate buildingBlockTemplate) throws DatasweepException;

    /**
     * Saves a compact structure out of the given structure to the database.
     * @param compactStructure
     */
    void saveCompactStructureOfMasterRecipe(long masterRecipeId, ICompactS88Structure compactStructure) throws DatasweepException;

    /**
     * Saves a compact structure to the 'Folder' building block of an existing workflow (project object).
     * @param compactStructure
     */
    void saveCompactStructureOfWorkflow(long workflowId, ICompactS88Structure compactStructure) throws DatasweepException;

    /**
     * Saves a compact structure out of the given structure to the corresponding database tables.
     * @param compactStructure
     */
    void saveCompactStructureOfBuildingBlock(
        long libraryTypeId,
        HierarchyLevel libraryTypeHierarchyLevel,
        ICompactS88Structure compactStructure) throws DatasweepException;

    /**
     * Clears all entries associated with the master recipe for compact structure.
     * @param masterRecipeId ID of master recipe
     * @throws DatasweepException
     */
    void clearCompactStructureOfMasterRecipe(long masterRecipeId) throws DatasweepException;

    /**
     * Serializes the given compact S88 structure.
     * @param compactStructure ICompactS88Structure
     * @param outputStream OutputStream
     */
    void serializeStructure(ICompactS88Structure compactStructure, OutputStream outputStream);

    /**
     * Creates a byte stream from the given compact S88 structure and returns it as byte array.
     * @param compactStructure ICompactS88Structure
     * @return byte array
     */
    byte[] serializeStructure(ICompactS88Structure compactStructure);

    /**
     * Deserializes the given compact S88 structure.
     * @param inputStream InputStream
     * @return the deserialized compact structure
     */
    ICompactS88Structure deserializeStructure(InputStream inputStream);

    /**
     * Deserializes the given compact S88 structure from the given byte stream.
     * @param byteStream byte[]
     * @return the deserialized compact structure
     */
    ICompactS88Structure deserializeStructure(byte[] byteStream);

    /**
     * Creates a dump of the given structure.
     * @param structure ICompactS88Structure
     * @return dump of the given structure
     */
    String dumpCompactStructure(ICompactS88Structure structure);
}
