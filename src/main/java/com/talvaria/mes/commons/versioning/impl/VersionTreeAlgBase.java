/*
 * Caches two kinds of lookups used while walking version trees, both kept per instance. The first
 * maps a type and name to all same-named ("parallel") objects, fetched by a name filter and held
 * in a multimap. The second merges the versioned-object entries of whole version hierarchies into
 * one map, keyed by a type/key string. Objects are identified by a numeric code that getObjectType
 * derives from their class, and getKey joins that code with the persistent key. The protected
 * counters and millisecond sums let subclasses see how often the remote lookups ran and how long
 * they took.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersionedObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains the implementations of tree span algorithm
 * and utilities for getting objects involved in the related version tree.
 */
public abstract class VersionTreeAlgBase {
    private static final Log LOGGER = LogFactory.getLog(VersionTreeAlgBase.class);

    /**
     * Entries from every hierarchy loaded so far; the shown code only adds to this map and never
     * removes from it.
     */
    private Map<String, VersionedObject> treeInfo = new HashMap<String, VersionedObject>();

    /**
     * Keyed by (type code, name), and holds every object the name filter returned for that pair.
     */
    private MultiMap<Pair<Short, String>, IVPVersionObject>
            parallelObjects =
            new MultiMap<Pair<Short, String>, IVPVersionObject>();

    protected int getParallelObjectsCnt;
    protected long getParallelObjectsSum;
    protected int getVPHierarchyTreeCnt;
    protected long getVPHierarchyTreeInfoSum;

    /**
     * Searches the cached or freshly queried same-named objects for the matching key. objName must
     * be the same value getParallelObjects(Keyed) derives (part number for parts, BOM name for
     * process BOMs) to share its cache entry. If no key matches, it throws
     * IllegalArgumentException.
     */
    protected Keyed getObject(String objName, short objType, long objKey)
            throws DatasweepException {
        List<IVPVersionObject> derivationTree = getParallelObjects(objType, objName);

        for (IVPVersionObject vp : derivationTree) {
            Keyed vpObject = (Keyed) vp;

            if (vpObject.getKey() == objKey) {
                return vpObject;
            }
        }

        throw new IllegalArgumentException("Can't find desired object: " + objName);
    }

    /**
     * Loads directly by class and key, bypassing both caches.
     */
    protected Keyed getObjectByClass(Class objClass, long objKey)
            throws DatasweepException {
        return PCContext.getFunctions().getObject(objClass, objKey);
    }

    protected String getKey(IVPVersionObject obj) {
        return getKey(getType((Keyed) obj), ((Keyed) obj).getKey());
    }

    /**
     * Example: type 107 and key 42 give "TYPE _107KEY_42". getVersionedObject looks up entries
     * copied from the hierarchy's m_treeInfo with this string, so the format must match the keys
     * of that map.
     */
    protected String getKey(short objType, long objKey) {
        return "TYPE _" + objType + "KEY_" + objKey;
    }

    protected final short getType(Keyed obj) {
        return getObjectType(obj);
    }

    /**
     * Static and package-visible so that VersionTreeHeader can use it without an instance. Part
     * maps to 21, MasterRecipe to 107, Route to 30, ActivitySet to 123 and ProcessBillOfMaterials
     * to 109; any other class throws MESRuntimeException.
     */
    static short getObjectType(Keyed obj) {
        if (obj instanceof Part) {
            return 21;
        } else if (obj instanceof MasterRecipe) {
            return 107;
        } else if (obj instanceof Route) {
            return 30;
        } else if (obj instanceof ActivitySet) {
            return 123;
        } else if (obj instanceof ProcessBillOfMaterials) {
            return 109;
        }

        throw new MESRuntimeException("Unsupported type " + obj.getClass());
    }

    // Parallel objects search.

    protected List<IVPVersionObject> getParallelObjects(Keyed obj) throws DatasweepException {
        // The name is taken from the field each type's filter matches on in getParallelObjects.
        String objName;

        // Ensure appropriate object name.
        if (obj instanceof Part) {
            objName = ((Part) obj).getPartNumber();
        } else if (obj instanceof ProcessBillOfMaterials) {
            objName = ((ProcessBillOfMaterials) obj).getBomName();
        } else {
            objName = obj.getName();
        }

        return getParallelObjects(getType(obj), objName);
    }

    /**
     * Only codes 30, 109, 107 and 21 can be queried, so an ActivitySet (123) throws here. A cache
     * hit returns the multimap's list; a miss returns the Vector the query produced.
     */
    private List<IVPVersionObject> getParallelObjects(short objType, String objName) {
        Pair<Short, String> key = new Pair<Short, String>(objType, objName);

        if (parallelObjects.containsKey(key)) {
            return parallelObjects.getValuesAsList(key);
        }

        final long startTime = System.currentTimeMillis();
        LOGGER.debug("getParallelObjects: " + objType + " / " + objName);
        IFunctionsEx functions = PCContext.getFunctions();
        final Vector filteredObjects;
        if (objType == 30) {
            filteredObjects = functions.getFilteredRoutes(functions.createRouteFilter().forNameEqualTo(objName));
        } else if (objType == 109) {
            filteredObjects = functions.getFilteredProcessBoms(functions.createProcessBomFilter().forBomNameEqualTo(objName));
        } else if (objType == 107) {
            filteredObjects = functions.getFilteredMasterRecipes(functions.createMasterRecipeFilter().forNameEqualTo(objName));
        } else if (objType == 21) {
            filteredObjects = functions.getFilteredParts(functions.createPartFilter().forPartNameEqualTo(objName));
        } else {
            throw new MESRuntimeException("Unsupported object type: " + objType);
        }
        // The cache entry is stored before the counters, so only a query that succeeded is counted
        // and timed.
        parallelObjects.addAll(key, filteredObjects);
        getParallelObjectsCnt++;
        getParallelObjectsSum += System.currentTimeMillis() - startTime;
        return filteredObjects;
    }

    // Build tree.
    protected void getVPHierarchyTreeInfo(IVPVersionObject obj) throws DatasweepException {
        // Loads an object's version hierarchy once and merges all of its entries into treeInfo.
        final long startTime = System.currentTimeMillis();

        String key = getKey(obj);
        // A whole hierarchy is merged at once, so any other object of an already loaded tree skips
        // the remote call.
        if (!treeInfo.containsKey(key)) {
            VersionHierarchyRoot vpRoot = obj.getVPHierarchyTreeInfo();
            // Reads the root's private field m_treeInfo by reflection, so this depends on that
            // field's name and on its holding a map.
            final Map<String, VersionedObject> tiMap = (Map<String, VersionedObject>) ReflectionUtility.getFieldValue(vpRoot,
                    "m_treeInfo");
            treeInfo.putAll(tiMap);

            if (LOGGER.isDebugEnabled()) {
                for (Map.Entry<String, VersionedObject> e : treeInfo.entrySet()) {
                    LOGGER.debug("key: " + e.getKey() + ", value: " + e.getValue());
                }
            }
            getVPHierarchyTreeCnt++;
        }

        // The time is added on cache hits too, while getVPHierarchyTreeCnt grows only on a load.
        getVPHierarchyTreeInfoSum += System.currentTimeMillis() - startTime;
    }

    /**
     * Returns null until getVPHierarchyTreeInfo has loaded a tree that contains obj.
     */
    protected VersionedObject getVersionedObject(IVPVersionObject obj) {
        final String key = getKey(obj);
        return treeInfo.get(key);
    }
}
