package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.LabelWithDataGenerator;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class is intended to manage the currently modified {@link IDataNode}s that belong to a {@link UseCaseConfig}.
 * This allows checks for modifications within every {@link UseCaseConfig}.
 * 
 */
public class ModifiedObjectsManager {

    private static final String LOGOUT_CHECK_DIALOG = "pmc-Logout";

    /**
     * LinkedHashMap keeps insertion order, which getIndex and the index returned by
     * addModifiedObjects depend on. Putting an existing key again does not move it.
     */
    private final Map<String, List<IDataNode>> modifiedObjectsMap = new LinkedHashMap<String, List<IDataNode>>();

    /*
     * The use case configuration and the selected data node are stored together with the modified objects, so that the
     * previous use case content can be restored when the modified objects list needs to be restored.
     */
    private final Map<String, UseCaseConfig> modifiedUCConfigs = new LinkedHashMap<String, UseCaseConfig>();
    /**
     * All three maps are keyed by config name. clearCache and removeModifiedObjects must touch all
     * three to keep them in step.
     */
    private final Map<String, IDataNode> modifiedSelectedNode = new LinkedHashMap<String, IDataNode>();
    /**
     * These stay null until showLogoutCheckResults first runs, and clearCache does not reset them.
     */
    private List<List<String>> newObjs;
    private List<List<String>> modifiedObjs;

    /**
     * Removes every cached modifiedObject information.
     */
    public void clearCache() {
        modifiedObjectsMap.clear();
        modifiedUCConfigs.clear();
        modifiedSelectedNode.clear();
    }

    /**
     * Examines whether a {@link UseCaseConfig} has cached any modified objects.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig}
     * @return true, when the {@link UseCaseConfig} has cached modified objects
     */
    public boolean contains(String configName) {
        return modifiedObjectsMap.containsKey(configName);
    }

    /**
     * Returns the {@link UseCaseConfig}, that has been stored as associated {@link UseCaseConfig} for the passed
     * <i>configName</i>.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig} used as key for
     *            the map
     * @return the {@link UseCaseConfig} which is associated to the passed <i>configName</i>, or <i>null</i>, iff no
     *         {@link UseCaseConfig} is stored with the passed <i>configName</i>
     */
    public UseCaseConfig getUseCaseConfig(String configName) {
        // Presence is decided by modifiedObjectsMap only. A name stored just through
        // updateModifiedObjects therefore yields null here.
        if (contains(configName)) {
            return modifiedUCConfigs.get(configName);
        } else {
            return null;
        }
    }

    /**
     * Returns the {@link IDataNode}, that has been stored as associated selected {@link IDataNode} for the passed
     * <i>configName</i> (this has been the selected {@link IDataNode} on the last exchange).
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig}, used as key for
     *            the cache
     * @return the {@link IDataNode} which is associated to the passed <i>configName</i>, or <i>null</i>, iff no
     *         {@link IDataNode} is stored with the passed <i>configName</i>
     */
    public IDataNode getSelectedDataNode(String configName) {
        if (contains(configName)) {
            return modifiedSelectedNode.get(configName);
        } else {
            return null;
        }
    }

    /**
     * Gets the modified objects for the current {@link UseCaseConfig} (provided via the <i>configName</i>) as
     * {@link List}, or an empty {@link List} if the {@link UseCaseConfig} has no cached modified objects.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig}
     * @return a{@link List} of {@link IDataNode}s, containing the modified {@link IDataNode}s of the current
     *         {@link UseCaseConfig}
     */
    public List<IDataNode> getModifiedObjects(String configName) {
        if (contains(configName)) {
            // This returns the stored list itself, so changes to it change the cache.
            return modifiedObjectsMap.get(configName);
        }

        // A fresh empty Vector is returned per call; adding to it registers nothing.
        return new Vector<IDataNode>();
    }

    /**
     * Returns all modified objects within the root node of <i>selectedDataNode</i>. This list has to be equal
     * to the list which is stored for all modified objects for the current use case.
     * 
     * @param selectedDataNode {@link IDataNode} which is used to determine the root node, to query all
     *            modified {@link IDataNode}s of this tree starting at the current root node
     * @return a {@link List} of {@link IDataNode}s, containing all currently modified {@link IDataNode} of the tree
     *         starting at the root node of <i>selectedDataNode</i>.
     */
    public List<IDataNode> getCurrentListOfModifiedObjects(IDataNode selectedDataNode) {
        final Vector<IDataNode> newList = new Vector<IDataNode>();
        if (selectedDataNode != null) {
            // A new list is built on every call. A null node gives an empty list.
            DataExplosionManager.getRootNode(selectedDataNode).getModifiedObjectsForNode(newList);
        }

        return newList;
    }

    /**
     * Sets the {@link List} of modified objects directly as modified {@link List} for the current {@link UseCaseConfig}
     * within the cache. This method is called on every use case exchange to reflect all current modifications of the
     * current use case within the modifications cache of the {@link ModifiedObjectsManager}.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig} used as key for
     *            the cache
     * @param modifiedObjects the {@link List} (containing {@link IDataNode}s, that have been modified) of modified
     *            objects of the current {@link UseCaseConfig}
     * @param selectedDataNode the {@link IDataNode}-instance, which has been the currently selected {@link IDataNode} on
     *            the former use case exchange (which is stored together with the modified objects at the same location
     *            within the cache)
     */
    public void updateModifiedObjects(String configName, List<IDataNode> modifiedObjects,
                                      IDataNode selectedDataNode) {
        // The list reference is stored as passed. modifiedUCConfigs is left untouched.
        modifiedObjectsMap.put(configName, modifiedObjects);
        modifiedSelectedNode.put(configName, selectedDataNode);
    }

    /**
     * Removes both the modified objects of the provided <i>configName</i> and the associated {@link UseCaseConfig} (when
     * present). When no modified objects were saved for the provided <i>configName</i>, no action is performed.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig} to determine the
     *            associated list of modified objects which will be removed
     */
    public void removeModifiedObjects(String configName) {
        modifiedObjectsMap.remove(configName);
        modifiedUCConfigs.remove(configName);
        modifiedSelectedNode.remove(configName);
    }

    /**
     * Adds the provided modified objects with the named <i>configName</i> to the cache and returns the index of that
     * added element within the cache.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig} used as key for
     *            the map
     * @param useCaseConfig the {@link UseCaseConfig} used as value
     * @param modifiedObjects the {@link List} (containing {@link IDataNode}s, that has been modified) which is
     *            associated to the given <i>configName</i>
     * @param selectedDataNode the selected {@link IDataNode} which has been the selected {@link IDataNode} of the
     *            current use case on the last selection exchange.
     * @return the index of the added element within the map of the cache
     */
    public int addModifiedObjects(String configName, UseCaseConfig useCaseConfig, List<IDataNode> modifiedObjects,
                                  IDataNode selectedDataNode) {
        modifiedUCConfigs.put(configName, useCaseConfig);
        updateModifiedObjects(configName, modifiedObjects, selectedDataNode);
        // This equals the entry's position only when configName was new. Re-adding an existing
        // name keeps its original position, and getIndex gives the actual one.
        return modifiedObjectsMap.size() - 1;
    }

    /**
     * Provides the current index of the searched <i>configName</i> within the current {@link Map} of stored objects.
     * 
     * @param configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig} used to find its
     *            index within the map
     * @return the resolved indexposition within the map, or -1 if not found
     */
    public int getIndex(String configName) {
        // This is a linear scan giving a 0-based position in insertion order. Example: keys A, B,
        // C give getIndex("C") = 2.
        final Iterator<String> keyEnum = modifiedObjectsMap.keySet().iterator();
        int index = -1;
        while (keyEnum.hasNext()) {
            index++;
            if (keyEnum.next().equals(configName)) {
                return index;
            }
        }
        return -1;

    }

    /**
     * Shows all current modifications within the application in a {@link Form} which is displayed via its form name. If
     * no modifications are available for the current application, it shows just a confirmation dialog.
     * @param selectedDataNode datanode to be displayed on the most top element of the explosion.
     * @param clientController controller of the application notifies the use case adapter.
     */
    public void showLogoutCheckResults(IDataNode selectedDataNode, IClientController clientController) {
        // Logout proceeds unless a dialog below is cancelled.
        boolean performLogout = true;

        // resets all generated lists
        newObjs = new Vector<List<String>>();
        modifiedObjs = new Vector<List<String>>();

        // Entries are visited in insertion order, so the first use case that lists an object
        // claims it.
        for (Map.Entry<String, List<IDataNode>> entry : modifiedObjectsMap.entrySet()) {
            generateNewAndModifLists(entry.getKey(), entry.getValue(), newObjs, modifiedObjs);
        }

        // The dialog appears only if some node is new or changed. Entries whose nodes are neither
        // fall to the plain confirmation.
        if (newObjs.size() > 0 || modifiedObjs.size() > 0) {
            final Form form =
                PCContext.getFunctions().getForm("pmc-Logout");
            form.setProperty("Controller", clientController);
            final int result = ((Integer) PCContext.getFunctions().showAsDialog(form)).intValue();
            // 2: the logout dialog has been cancelled
            if (result == 2) {
                performLogout = false;
            }
        } else if (0 != GUIHelper.showLogOutConfirmationDialog("ApplicationStart_ProductionManagementClient")) {
            performLogout = false;
        }

        if (performLogout) {
            // Locks of modified objects are released first, then all remaining session locks, and
            // only then is logout performed.
            unlockDiscardedObject();

            PMCObjectLockManager.INSTANCE.releaseAllSessionLocks();
            GUIHelper.performLogout("ApplicationStart_ProductionManagementClient");
        }
    }

    /**
     * Returns the message which is localized via the provided <i>msgID</i> and supplied with the <i>args</i>.
     * @param msgID identifier for the desired message
     * @param args array of objects to fill the message
     * @return desired message (localized and supplied with the provided arguments)
     */
    private String getI18Message(String msgID, Object[] args) {
        return I18nMessageUtility.getLocalizedMessage("pmc_Framework", msgID, args);
    }

    /**
     * Splits the modified objects of the modified objects map into new objects and modified objects. As representation
     * the id of the {@link UseCaseConfig} the label of the {@link IDataNode} and the displayname of the business object
     * will be stored in a string list which is added to the corresponding list. The business objects are categorized
     * whether they are new or modified.
     * @param useCaseName identification of the use case configuration.
     * @param modObjs list of nodes, which may be new or changed
     * @param newObjects the filled list of new objects after this method has been executed
     * @param modifiedObjects the filled list of modified objects after this method has been executed
     */
    private void generateNewAndModifLists(String useCaseName, List<IDataNode> modObjs,
                                          List<List<String>> newObjects, List<List<String>> modifiedObjects) {
        // The message id is built from the use case name. Example: use case "X" gives
        // "UseCase_Label_X".
        final String useCase = getI18Message("UseCase_Label_" + useCaseName, null);

        for (IDataNode node : modObjs) {
            final String dtNode = LabelWithDataGenerator.getCaption(node);
            final String object = ExtendedBeanUtility.getDisplayName(node.getBeanData());

            // A new node is listed only as new. If its object is already in the new list, it falls
            // through to the changed check and may land in the modified list. Duplicates are
            // detected by display name, ignoring case.
            if (node.hasNewData() && !containsListForObject(newObjects, object)) {
                addToList(useCase, dtNode, object, newObjects);
            } else if (node.hasChangedData() && !containsListForObject(modifiedObjects, object)) {
                addToList(useCase, dtNode, object, modifiedObjects);
            }
        }
    }

    private void unlockDiscardedObject() {
        for (List<IDataNode> nodes : modifiedObjectsMap.values()) {
            for (IDataNode node : nodes) {
                Object objectToUnlock = node.getBeanData();
                // Nodes without bean data hold no lock to release.
                if (objectToUnlock != null) {
                    PMCObjectLockManager.INSTANCE.releaseObjectLock(objectToUnlock, true);
                }
            }
        }
    }

    private boolean containsListForObject(List<List<String>> modList, String objName) {
        for (List<String> val : modList) {
            // Index 0 is the object display name, as laid out by addToList.
            if (val.get(0).equalsIgnoreCase(objName)) {
                return true;
            }
        }
        return false;
    }

    private static void addToList(String useCaseName, String dtNodeName, String objName,
                                  List<List<String>> modList) {
        // Row layout: [0] object display name, [1] use case label, [2] node caption.
        // containsListForObject relies on index 0.
        final List<String> added = new Vector<String>();
        added.add(objName);
        added.add(useCaseName);
        added.add(dtNodeName);
        modList.add(added);
    }

    /**
     * Determines the size of the modification list of the current {@link UseCaseConfig}.
     * @param configName configName the {@link UseCaseConfig#getName() name} of the current {@link UseCaseConfig}
     * @return the size of the current {@link UseCaseConfig}
     */
    public int getSizeOfModificationsList(String configName) {
        if (contains(configName)) {
            // This counts stored nodes, including duplicates. An unknown name gives 0.
            return modifiedObjectsMap.get(configName).size();
        }

        return 0;
    }

    /**
     * Returns the new objects list.
     * @return list of nodes which are new.
     */
    public List<List<String>> getNewObjsList() {
        return newObjs;
    }

    /**
     * Returns the changed objects list.
     * @return list of nodes which were changed, but not new.
     */
    public List<List<String>> getChangedObjsList() {
        return modifiedObjs;
    }
}
