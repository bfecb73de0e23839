/*
 * Shows context help for the currently selected data node in an embedded web browser. draw
 * subscribes this view to the client controller's "SelectedDataNode" property, unless some
 * HelpPaneImpl is already subscribed, and loads help at once. Each change looks up the browser on
 * the form, builds a help URL from the root node's template id (or a default use-case name) and
 * the selected node's template id, and passes it to setURL, which ignores nested calls.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.mes.clientfw.commons.ifc.browser.IWebBrowserControl;
import com.talvaria.mes.clientfw.commons.ifc.browser.WebBrowserActivity;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.DataTemplateWithoutHelp;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HelpPaneImpl extends BasicView implements PropertyChangeListener {

    private static final Log LOGGER = LogFactory
            .getLog(HelpPaneImpl.class);

    private IWebBrowserControl webBrowserControl = null;

    public void draw() {
        // add property change listener to client controller
        boolean createListener = true;
        PropertyChangeListener[] pcl = getClientController().getPropertyChangeListeners("SelectedDataNode");
        // Any HelpPaneImpl already listening, not only this instance, stops a new subscription, so
        // repeated draws never add duplicate listeners.
        for (int i = 0; i < pcl.length; i++) {
            if (pcl[i] instanceof HelpPaneImpl) {
                createListener = false;
            }
        }
        if (createListener) {
            getClientController().addPropertyChangeListener("SelectedDataNode", this);
            // The event argument is unused because the current selection is read from the
            // controller, so null is enough to load help immediately.
            propertyChange(null);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Refreshed on every change because setURL reads this field rather than looking the
        // browser up itself.
        webBrowserControl = getWebBrowserControl();
        if (webBrowserControl != null) {
            IDataNode selectedNode = getClientController().getSelectedDataNode();
            DataTemplate template = selectedNode.getTemplate();

            // if no help data is defined for the node
            if (template instanceof DataTemplateWithoutHelp) {
                return;
            }
            String useCaseName = "ApplicationStart_ProductionManagementClient";
            // Without a root node the default use-case name is kept.
            if (getClientController().getRootNode() != null) {
                useCaseName = getClientController().getRootNode().getTemplate().getId();
            }
            String place = template.getId();
            String url = HTMLHelper.getCompleteUrl("ApplicationStart_ProductionManagementClient", useCaseName, place );
            // A null URL leaves the browser on its current page.
            if (url != null) {
                setURL(url);
            }
        }
    }

    public IWebBrowserControl getWebBrowserControl() {
        CComponent browserControl = FixedRootLayoutManager.getTargetComponent(this.getForm(), WebBrowserActivity.class, "webBrowser");
        return (IWebBrowserControl)browserControl;
    }
    
    /**
     * Set only while a URL is being handed to the browser.
     */
    private boolean semaphore = false;

    public synchronized void setURL(String url) {
        // synchronized is reentrant, so if the browser's setURL calls back into this method on the
        // same thread, the nested URL is logged and dropped instead of recursing.
        if (semaphore) {
            if (LOGGER.isDebugEnabled()) { 
                LOGGER.debug("ignoring URL : " + url);
            }
            return;
        }
        semaphore = true;
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(" URL : " + url + " \n");
            }
            webBrowserControl.setURL(url);
        } finally {
            // Reset in finally so that a failing browser call does not block every later URL.
            semaphore = false;
        }
    }
}
