package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.CategoricalAttribute;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88FileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.BulkChangeFileDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.S88FileDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility methods for instantiating objects or meta-objects with {@link ObjectDescriptor} as argument.
 */
public class ObjectDescriptorUtils {
    /**
     * Logger for this class
     */
    private static final Log LOGGER = LogFactory.getLog(ObjectDescriptorUtils.class);

    /** Singleton cache for S88 library entity types */
    private static final Map<HierarchyLevel, Class> LIBRARY_ENTITY_CLASS_FOR_LEVEL =
        new EnumMap<HierarchyLevel, Class>(HierarchyLevel.class);

    /** Singleton cache for S88 bulk change request entity */
    private static Class bulkChangeRequestClass;

    /**
     * Gets a refreshed instance of an {@link Object} or {@link IMESATObject} for the given {@link ObjectDescriptor}
     * 
     * @param objectDesc
     *            the representation of an object
     * 
     * @return a refreshed instance of an {@link Object} or {@link IMESATObject} (or <code>null</code> if it does not
     *         exist in DB anymore)
     */
    public static Object getRefreshedObjectInstance(ObjectDescriptor objectDesc) {
        // AT objects are looked up by wrapper class name and key. All other objects are looked up
        // by key and object type. Only objects that are neither changed nor new are reloaded.
        if (objectDesc.isATObject()) {
            return getRefreshedMESATObjectInstance(objectDesc);
        }
        return getRefreshedKeyedObjectInstance(objectDesc);
    }

    /**
     * Only categoricals get refreshed here; other Keyed objects are returned as loaded. A failed
     * lookup returns null, because instanceof is false for null.
     */
    private static Object getRefreshedKeyedObjectInstance(ObjectDescriptor objectDesc) {
        Keyed keyedObject = getKeyedObjectInstance(objectDesc);

        // unchanged categoricals are refreshed before the object is processed
        if (keyedObject instanceof CategoricalAttribute) {
            // Changed or new categoricals are left as they are, so a reload never runs over
            // pending edits or over an object without stored state.
            if (!keyedObject.isChanged() && !keyedObject.isNew()) {
                refreshCategorical((CategoricalAttribute) keyedObject);
            }
        }
        return keyedObject;
    }

    private static Keyed getKeyedObjectInstance(ObjectDescriptor objectDesc) {
        Keyed keyedObject = ExtendedBeanUtility.getObject(objectDesc.getKey(), objectDesc.getObjectType());
        if (keyedObject == null) {
            LOGGER.error("Instantiation of (Keyed) object failed " + objectDesc);
        }
        return keyedObject;
    }

    private static void refreshCategorical(CategoricalAttribute categoricalAttribute) {
        try {
            categoricalAttribute.refresh();
        }
        catch (DatasweepException ex) {
            throw new MESRuntimeException("Refreshing categorical object failed");
        }
    }

    /**
     * Returns null if the lookup failed, or if the object was deleted between the lookup and the
     * refresh.
     */
    private static IMESATObject getRefreshedMESATObjectInstance(ObjectDescriptor objectDesc) {
        IMESATObject atObject = getMESATObjectInstance(objectDesc);
        if (atObject != null) {
            // Unchanged objects are refreshed; if the object has been deleted meanwhile,
            // MESObjectDeletedException is thrown and null is returned.
            if (!atObject.isChanged() && !atObject.isNew()) {
                try {
                    atObject.refresh();
                }
                catch (MESObjectDeletedException e) {
                    atObject = null;
                }
            }
        }
        return atObject;
    }

    /**
     * Any RuntimeException from the lookup is swallowed and yields null, so callers see a missing
     * key and other lookup errors the same way.
     */
    private static IMESATObject getMESATObjectInstance(ObjectDescriptor objectDesc) {
        String wrapperClassName = objectDesc.getATWrapperClassName();
        long key = objectDesc.getKey();
        IMESATObject atObject = null;
        try {
            atObject = MESATObjectManager.getInstance(wrapperClassName, key);
        }
        catch (RuntimeException exc) {
            // thrown when the key is not available in DB anymore
        }
        return atObject;
    }

    /**
     * Gets an instance of an {@link Object} or {@link IMESATObject} for the given {@link ObjectDescriptor}
     * 
     * @param objectDesc
     *            the representation of an object
     * 
     * @return an instance of an {@link Object} or {@link IMESATObject} (or <code>null</code> if it does not exist in DB
     *         anymore)
     */
    public static Object getObjectInstance(ObjectDescriptor objectDesc) {
        // Unlike getRefreshedObjectInstance, nothing is refreshed here, so the returned state is
        // whatever the lookup delivers.
        Object o = null;
        if (objectDesc.isATObject()) {
            o = getMESATObjectInstance(objectDesc);
        }
        else {
            o = getKeyedObjectInstance(objectDesc);
        }
        return o;
    }

    /**
     * Get a {@link IPersistentRecipeDesignerFileDescriptor} for the given {@link ObjectDescriptor}. Supported:
     * <ul>
     * <li>{@link MasterRecipe}</li>
     * <li>{@link ControlRecipe}</li>
     * <li>{@link IBuildingBlockTemplate}</li>
     * <li>{@link IChangeRequest}</li>
     * </ul>
     * 
     * @param objectDesc
     *            the representation of an object
     * 
     * @return a {@link IPersistentRecipeDesignerFileDescriptor}
     */
    public static IPersistentRecipeDesignerFileDescriptor getFileDescriptor(ObjectDescriptor objectDesc) {
        // The bulk change check runs first. On its first call it creates a request named "DUMMY"
        // just to learn its implementation class.
        if (getBulkChangeRequestClass().equals(objectDesc.getImplementationClass())) {
            return new BulkChangeFileDescriptor(objectDesc.getKey());
        }
        return getFileDescriptorForS88StructureHeader(objectDesc);
    }

    /**
     * Returns null for unsupported classes. Throws if a building block template class matches no
     * level.
     */
    private static IS88FileDescriptor getFileDescriptorForS88StructureHeader(ObjectDescriptor objectDesc) {
        Class<?> implClazz = objectDesc.getImplementationClass();
        // Master recipes and workflows share the MasterRecipe class, so the structure type is
        // worked out from the descriptor itself.
        if (implClazz.equals(MasterRecipe.class)) {
            RecipeStructureType type = ObjectDescriptor.determineRecipeStructureTypeForMasterRecipeObjectDescriptor(objectDesc);
            return new S88FileDescriptor(objectDesc.getKey(), type, HierarchyLevel.RECIPE);
        }
        if (implClazz.equals(ControlRecipe.class)) {
            return new S88FileDescriptor(objectDesc.getKey(), RecipeStructureType.CONTROL_RECIPE, HierarchyLevel.RECIPE);
        }
        // A template's level is only known by comparing its exact runtime class with the per-level
        // template classes. RECIPE is skipped, so no recipe-level template class is ever created
        // here.
        if (IBuildingBlockTemplate.class.isAssignableFrom(implClazz)) {
            for (HierarchyLevel level : HierarchyLevel.values()) {
                if (level != HierarchyLevel.RECIPE) {
                    Class bbEntityClass = getS88StructureHeaderEntityClass(RecipeStructureType.BUILDING_BLOCK, level);
                    if (implClazz.equals(bbEntityClass)) {
                        return new S88FileDescriptor(objectDesc.getKey(), RecipeStructureType.BUILDING_BLOCK, level);
                    }
                }
            }
            throw new MESRuntimeException("Could not determine level of BB template " + implClazz);
        }
        return null;
    }

    /**
     * Get the implementation (entity bean) class for the given {@link RecipeStructureType}. Supported:
     * <ul>
     * <li>{@link MasterRecipe}</li>
     * <li>{@link ControlRecipe}</li>
     * <li>{@link IBuildingBlockTemplate}</li>
     * </ul>
     * 
     * @param type
     *            the structure type for which the header S88 entity class is requested
     * @param level
     *            the level of the header S88 entity if the type denotes a level-specific item
     * @return the header S88 entity class for the given type and level
     */
    public static Class getS88StructureHeaderEntityClass(RecipeStructureType type, HierarchyLevel level) {
        // The level argument is only read for BUILDING_BLOCK; MASTER_RECIPE and WORKFLOW map to
        // the same class.
        switch (type) {
            case MASTER_RECIPE:
                return MasterRecipe.class;
            case WORKFLOW:
                return MasterRecipe.class;
            case CONTROL_RECIPE:
                return ControlRecipe.class;
            case BUILDING_BLOCK:
                return getLibraryEntityClassForLevel(level);

            default:
                throw new IllegalArgumentException("invalid type " + type);
        }
    }

    /**
     * Cached per level. The first call per level creates a throwaway template named "DUMMY" only
     * to read its runtime class.
     */
    private static Class getLibraryEntityClassForLevel(HierarchyLevel level) {
        Class clazz = LIBRARY_ENTITY_CLASS_FOR_LEVEL.get(level);
        if (clazz == null) {
            IBuildingBlockTemplate dummyBBTemplate =
                ServiceFactory.getService(IS88LibraryService.class).createBuildingBlockTemplate("DUMMY", level);
            clazz = dummyBBTemplate.getClass();
            LIBRARY_ENTITY_CLASS_FOR_LEVEL.put(level, clazz);
        }
        return clazz;
    }

    /**
     * Get 'S88 Bulk Change Request' implementation class
     */
    public static Class getBulkChangeRequestClass() {
        if (bulkChangeRequestClass == null) {
            bulkChangeRequestClass =
                ServiceFactory.getService(IS88BulkChangeService.class).createChangeRequest("DUMMY").getClass();
        }
        return bulkChangeRequestClass;
    }
}
