/*
 * Background SwingWorker that polls the lock service at a fixed interval. It walks the client
 * controller's data-node tree and clears the lock owner of any node marked as locked by another
 * user once the service reports no lock for it, then repaints the navigation tree. It runs until
 * interrupted, which is how ObjectLockManager stops or replaces it.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.TreeView;
import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.ViewManager;
import com.talvaria.mes.clientfw.pmc.impl.view.NavigationPaneImpl;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectLockingWorker extends SwingWorker {

  private static final Log LOGGER = LogFactory.getLog(ObjectLockingWorker.class);
  private IMESObjectLockService ols;
  private IClientController parent;
  private long refreshLockingStateInterval;
  private static final long DEFAULT_REFRESH_INTERVAL = 10 * 1000;

  public ObjectLockingWorker(IClientController clientController) {
    this.parent = clientController;
    ols = (IMESObjectLockService) ServiceFactory.getService(IMESObjectLockService.class);
    MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
    // Read once here. The value is used as milliseconds by Thread.sleep, defaulting to 10 * 1000 =
    // 10000 ms.
    refreshLockingStateInterval = mesConfiguration.getLong("Form/objectLockingRefreshInterval",
        DEFAULT_REFRESH_INTERVAL, "The frequency of refreshing the objects locking state.");
  }

  /**
   * Depth-first over the children; the start node's own data is not checked. Only nodes flagged as
   * locked by another user cost a service call, and each one found released triggers its own
   * redraw.
   */
  private void checkLocks(IDataNode startNode) {
    for (IDataNode dataNode : startNode.getChildren()) {

      Keyed lockableObject = null;
      Object selectedObj = dataNode.getBeanData();
      if (selectedObj instanceof Keyed) {
        lockableObject = (Keyed) selectedObj;
      } else if (selectedObj instanceof IMESLockable) {
        lockableObject = ((IMESLockable) selectedObj).getLockableKeyed();
      }

      if (lockableObject != null && dataNode.isLockedByOtherUser()) {
        IMESObjectLock lockInfo = ols.getLockInfo(lockableObject);
        if (lockInfo == null) {
          dataNode.setLockOwner(null);
          dataNode.refreshDisplayedValue(false);
          redrawNavigationTree();
        }
      }
      checkLocks(dataNode);
    }
  }

  /**
   * Uses the first NavigationPane view configured for the selected node whose instance is a
   * NavigationPaneImpl. It then repaints the JTree of the TreeView named "treeView" on that form,
   * and does nothing if either is not found.
   */
  private void redrawNavigationTree() {
    Form form = null;
    View[] views = parent.getSelectedDataNode().getViewConfigurations();
    for (int i = 0; i < views.length; i++) {
      View view = views[i];
      if (NavigationPane.class.isInstance(view)) {
        IView viewInstance = ViewManager.getView(view, parent, parent.getSelectedDataNode());
        if (viewInstance instanceof NavigationPaneImpl) {
          form = viewInstance.getForm();
          break;
        }
      }
    }

    if (form != null) {
      TreeView view = (TreeView) FixedRootLayoutManager.getTargetComponent(form, TreeView.class, "treeView");
      if (view != null) {
        view.getJTree().repaint();
      }
    }
  }

  @Override
  public Object construct() {
    while (true) {
      // A null root just skips the check for this pass.
      if (parent.getRootNode() != null) {
        checkLocks(parent.getRootNode());
      }

      try {
        // An interrupt set during checkLocks makes this sleep throw at once, so the loop still
        // stops.
        Thread.sleep(refreshLockingStateInterval);
      } catch (InterruptedException ex) {
        LOGGER.debug("ObjectLockingWorker thread has been interrupted. " + "This should only happen on shutdown.", ex);
        return "Interrupted";
      }
    }
  }
}
