package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * PowerNuts version of {@link ICompactS88RecipeService}.
 */
public interface ICompactS88RecipeServicePNuts extends IMESServicePNuts {

    /** see {@link ICompactS88RecipeService#createCompactStructure(ICompactRecipeEntityTreeNode)} */
    Response createCompactStructure(ICompactRecipeEntityTreeNode compactEntity);

    /** see {@link ICompactS88RecipeService#createCompactCheckMessagesPool()} */
    Response createCompactCheckMessagesPool();

    /** see {@link ICompactS88RecipeService#createCompactRecipeEntity(IRecipeEntity)} */
    Response createCompactRecipeEntity(IRecipeEntity entity);

    /** see {@link ICompactS88RecipeService#createCompactParameter(IS88Parameter)} */
    Response createCompactParameter(IS88Parameter parameter);

    /** see {@link ICompactS88RecipeService#createRecipeEntity(ICompactRecipeEntityTreeNode, IRecipeEntity)} */
    Response createRecipeEntity(ICompactRecipeEntityTreeNode compactEntity, IRecipeEntity optionalParent);

    /** see {@link ICompactS88RecipeService#createRecipeEntityTree(ICompactS88Structure, boolean)} */
    Response createRecipeEntityTree(ICompactS88Structure compactStructure, boolean copyParameters);

    /** see {@link ICompactS88RecipeService#createCompactRecipeEntity(ATRow)} */
    Response createCompactRecipeEntity(ATRow atRow);

    /** see {@link ICompactS88RecipeService#createCompactDefaultParameter(ATRow, ParameterType)} */
    Response createCompactDefaultParameter(ATRow atRow, ParameterType type);

    /** see {@link ICompactS88RecipeService#createCompactProcessParameter(ATRow, ATRow)} */
    Response createCompactProcessParameter(ATRow instanceATRow, ATRow dataATRow);

    /** see {@link ICompactS88RecipeService#createCompactMFCStructure()} */
    Response createCompactMFCStructure();

    /** see {@link ICompactS88RecipeService#loadCompactStructure(IS88StructureDescriptor)} */
    Response loadCompactStructure(IS88StructureDescriptor structureDescriptor);

    /** see {@link ICompactS88RecipeService#loadCompactStructureOfMasterRecipe(long)} */
    Response loadCompactStructureOfMasterRecipe(long masterRecipeId);

    /** see {@link ICompactS88RecipeService#loadCompactStructureOfWorkflow(long)} */
    Response loadCompactStructureOfWorkflow(long workflowId);

    /** see {@link ICompactS88RecipeService#loadCompactStructureOfBuildingBlock(IBuildingBlockTemplate)} */
    Response loadCompactStructureOfBuildingBlock(IBuildingBlockTemplate buildingBlockTemplate);

    /** see {@link ICompactS88RecipeService#saveCompactStructureOfMasterRecipe(long, ICompactS88Structure)} */
    Response saveCompactStructureOfMasterRecipe(long masterRecipeId, ICompactS88Structure compactStructure);

    /** see {@link ICompactS88RecipeService#saveCompactStructureOfWorkflow(long, ICompactS88Structure)} */
    Response saveCompactStructureOfWorkflow(long workflowId, ICompactS88Structure compactStructure);

    /** see {@link ICompactS88RecipeService#saveCompactStructureOfBuildingBlock(long, HierarchyLevel, ICompactS88Structure)} */
    Response saveCompactStructureOfBuildingBlock(
        long basicLibraryTypeId,
        HierarchyLevel hierarchyLevel,
        ICompactS88Structure compactStructure);

    /** see {@link ICompactS88RecipeService#clearCompactStructureOfMasterRecipe(long)} */
    Response clearCompactStructureOfMasterRecipe(long masterRecipeId);

    /** see {@link ICompactS88RecipeService#serializeStructure(ICompactS88Structure, OutputStream)} */
    Response serializeStructure(ICompactS88Structure compactStructure, OutputStream outputStream);

    /** see {@link ICompactS88RecipeService#serializeStructure(ICompactS88Structure)} */
    Response serializeStructure(ICompactS88Structure compactStructure);

    /** see {@link ICompactS88RecipeService#deserializeStructure(InputStream)} */
    Response deserializeStructure(InputStream inputStream);

    /** see {@link ICompactS88RecipeService#deserializeStructure(byte[])} */
    Response deserializeStructure(byte[] byteStream);

    /** see {@link ICompactS88RecipeService#dumpCompactStructure(ICompactS88Structure)} */
    Response dumpCompactStructure(ICompactS88Structure compactStructure);

}
