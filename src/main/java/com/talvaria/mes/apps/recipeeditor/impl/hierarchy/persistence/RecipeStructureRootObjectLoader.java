/*
 * Static lookups that fetch the root object of a recipe structure from the S88 recipe and library
 * services, with the service chosen by structure type. Three inputs are accepted: an editor
 * descriptor with name and revision, a key with level and type, or an S88 structure descriptor.
 * Results are returned as Object because they differ in type: master recipe, building block
 * template, recipe entity or control recipe. Only the name/revision path checks
 * confidential-object visibility, returning null when the current user may not see a master recipe
 * or building block. Unsupported types raise MESRuntimeException.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Loads the root object from the DB for a given descriptor / key.
 */
public class RecipeStructureRootObjectLoader
{
    /**
     * All members are static, so no instance is ever needed.
     */
    private RecipeStructureRootObjectLoader()
    {
    }


    public static Object load(final IRecipeStructureDescriptor recipeStructureDescriptor) throws DatasweepException
    {
        final String rootName = recipeStructureDescriptor.getName();
        final String rootRevision = recipeStructureDescriptor.getRevision();
        final HierarchyLevel rootLevel = recipeStructureDescriptor.getLevel();
        final RecipeStructureType structureType = recipeStructureDescriptor.getType();
        // Switching on a null type throws NullPointerException before any case is tried.
        switch (structureType) {
            case MASTER_RECIPE:
            // Workflows are stored as master recipes, so both types share this lookup.
            case WORKFLOW: {
                final IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
                final IMESMasterRecipe mesMasterRecipe = s88RecipeService.getMasterRecipeByNameRevision(rootName, rootRevision);
                // A hidden master recipe returns null, the same as one not found, so callers
                // cannot tell the two apart.
                if( (mesMasterRecipe != null) && !isMasterRecipeVisibleForCurrentUser( mesMasterRecipe ) )
                {
                      return null;
                } 
                return mesMasterRecipe;
            }
            case BUILDING_BLOCK: {
                final IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
                final IBuildingBlockTemplate bbTemplate =
                        s88LibraryService.getBuildingBlockTemplateByNameRevision(rootName, rootRevision, rootLevel);
                // The helper counts a null template as visible, so a missing template falls
                // through and null is returned.
                if(!isBuildingBlockVisibleForCurrentUser(bbTemplate))
                {
                    return null;
                }
                return bbTemplate;
            }
            // A substructure is looked up by name and level only; the revision is not used and no
            // visibility check is made.
            case SUBSTRUCTURE: {
                final IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
                return s88RecipeService.getRecipeEntityByName(rootName, rootLevel);
            }
            default:
                throw new MESRuntimeException("unsupported structure type " + structureType);
        }
    }
    
    
    /**
     * Visibility is decided by the privilege service for the wrapped MasterRecipe; the argument
     * must not be null, since it is dereferenced at once.
     */
    public static boolean isMasterRecipeVisibleForCurrentUser( IMESMasterRecipe mesMasterRecipe )
    {
        MasterRecipe masterRecipe = mesMasterRecipe.getMasterRecipe();
        IConfidentialObjectAccessPrivilegeService service = ServiceFactory.getService( IConfidentialObjectAccessPrivilegeService.class );
        return service.isMasterRecipeVisibleForCurrentUser( masterRecipe );
    }
    
    
    private static boolean isBuildingBlockVisibleForCurrentUser(IBuildingBlockTemplate template)
    {
        // Null means not found; answering true lets load return that null unchanged rather than
        // treating absence as a denial.
        if(null == template)
        {
            return true;
        }

        AccessPrivilege accessPrivilege = template.getAccessPrivilegeConfidentialObject();
        IConfidentialObjectAccessPrivilegeService service
            = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
        return service.hasCurrentUserConfidentialAccessPrivilege(accessPrivilege);
    }
    
    
    /**
     * Key-based variant: no visibility check. Unlike the descriptor variant it also serves
     * CONTROL_RECIPE.
     */
    public static Object load(final long rootObjectKey, final HierarchyLevel rootLevel, final RecipeStructureType structureType) throws DatasweepException
    {
        final IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        switch (structureType) {
            case MASTER_RECIPE:
            case WORKFLOW: {
                return s88RecipeService.getMasterRecipeByKey(rootObjectKey);
            }
            case BUILDING_BLOCK: {
                final IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
                return s88LibraryService.getBuildingBlockTemplateFromDBByKey(rootObjectKey, rootLevel);
            }
            case SUBSTRUCTURE: {
                return s88RecipeService.getRecipeEntityFromDBByKey(rootObjectKey, rootLevel);
            }
            case CONTROL_RECIPE: {
                return s88RecipeService.getControlRecipeByKey(rootObjectKey);
            }
            default:
                throw new MESRuntimeException("unsupported structure type " + structureType);
        }
    }


    /**
     * Handles master recipes, control recipes and both kinds of building block; any other S88
     * structure type throws.
     */
    public static Object load(final IS88StructureDescriptor s88StructureDescriptor) throws DatasweepException
    {
        final IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        final long key = s88StructureDescriptor.getKey();
        final S88StructureType structureType = s88StructureDescriptor.getStructureType();
        switch (structureType) {
            case MASTER_RECIPE: {
                final IS88RecipeService s88RecipeService2 = ServiceFactory.getService(IS88RecipeService.class);
                return s88RecipeService2.getMasterRecipeByKey(key);
            }
            case CONTROL_RECIPE: {
                return s88RecipeService.getControlRecipeByKey(key);
            }
            case CUSTOM_BUILDING_BLOCK:
            case SYSTEM_BUILDING_BLOCK: {
                // The root level is read only here, because the building block template lookup
                // needs it alongside the key.
                final HierarchyLevel rootLevel = s88StructureDescriptor.getRootLevel();
                final IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
                return s88LibraryService.getBuildingBlockTemplateFromDBByKey(key, rootLevel);
            }
            default:
                throw new MESRuntimeException("unsupported S88 structure type " + structureType);
        }
    }

}
