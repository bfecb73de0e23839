/*
 * Declares a scripting-facing counterpart of IClientController in which each method has the same
 * name and parameters as a method there, but always returns a Response instead of a value or
 * nothing. Getters such as getRootNode hand back their result inside that Response, and commands
 * such as flushCaches report their outcome through it. No method declares a checked exception, so
 * where the IClientController counterpart throws PropertyVetoException the caller can learn the
 * outcome only from the returned Response.
 */
package com.talvaria.mes.clientfw.pmc.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Interface of the class managing the PMC.
 * <p>
 * Only one instance is used.
 * <p/>
 */
public interface IClientControllerPNuts extends IMESServicePNuts {

    /**
     * The boolean answer of the IClientController counterpart arrives wrapped in the Response.
     */
    Response existInModifiedObjectsMap(String key);

    Response isEditableFocusedObject();

    Response getUserSettings();

    Response getFocusedDataNode();

    Response getRootNode();

    Response getSelectedDataNode();

    Response insertDataNode(DataTemplate newTemplate, IDataNode parentDataNode, Object dataObject);

    Response getAdminstrativeUserUseCaseConfigs(boolean sorted);

    Response getNonAdminstrativeUserUseCaseConfigs(boolean sorted);

    Response getHelpAction();

    Response getRefreshAction();

    Response getLoadedUseCaseConfig();

    Response getValidationListener();

    Response getExceptionHandler();

    Response getNumberOfModifiedObjects(String key);

    Response getFocusedObject();

    Response checkUiUseCaseConfig(String configName);

    Response getChangedObjectsForUser();

    Response getModifiedObjects();

    Response getNewObjectsForUser();

    /**
     * Operations that are void in IClientController still return a Response here, so scripts check
     * its status instead of catching exceptions.
     */
    Response deinitialize();

    Response drawViews(IDataNode dataNode);

    Response executeAction(IAction action);

    Response expandDataNode(IDataNode expandedDataNode);

    Response flushCaches();

    Response loadDataNodeObjectByKey(IDataNode dataNode);

    Response loadUiUseCaseConfig(String configName);

    Response loadUiUseCaseConfigFWithModifications(String configName);

    Response logoutChecks();

    Response redrawNavigationView();

    Response refreshChildren(IDataNode dataNode);

    Response removeDataNode(IDataNode newDataNode);

    Response setEditableFocusedObject(boolean editable);

    /**
     * The editable flag keeps its counterpart's meaning: request edit mode if possible, otherwise
     * read-only.
     */
    Response setFocusedDataNode(IDataNode newFocusedDataNode, boolean editable);

    Response setFocusedObject(Object newFocusedObject);

    Response setFocusedObject(Object newFocusedObject, boolean editable);

    Response setFocusedObject(Object newFocusedObject, boolean editable, boolean activateNodeForm);

    /**
     * The IClientController counterpart requires a non-null node; no null check is declared here.
     */
    Response setSelectedDataNode(IDataNode newSelectedDataNode);

    Response setSelectedDataNode(IDataNode selectedDataNode, boolean forceLoad);

    Response showUseCaseSelection();
}
