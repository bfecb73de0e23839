package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.TreeView;
import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.view.NavigationPaneImpl;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to periodically refresh the locking state of all visible
 * nodes in the navigation tree.
 * 
 * Especially in client/server mode it may happen that the locking state is not
 * cleared in another client session. Hence this thread periodically clears the
 * lock marker in the user interface. Without this thread, the lock marker would
 * only get cleared when the user does something which results in a refresh of
 * the database objects and nodes.
 */

class ObjectLockingWorker extends SwingWorker
{

   private static final Log LOGGER = LogFactory.getLog( ObjectLockingWorker.class);

   /** Default interval used for refreshing, 
    *  if reading property value from konfiguration fails */
   private static final long DEFAULT_REFRESH_INTERVAL = 10000;

   /** The client controller, needed to get the root node. */
   private final IClientController clientController;
   
   /** The interval in which we refresh the locking state. */
   private final long refreshLockingStateInterval;


   /**
    * Reads the interval once, so a later change to "Form/objectLockingRefreshInterval" only
    * affects a new worker. If reading fails, the default of 10000 ms means one check every ten
    * seconds.
    */
   public ObjectLockingWorker(final IClientController theClientController)
   {
      clientController = theClientController;
      
      // read the refresh interval value from konfiguration
      refreshLockingStateInterval = MESConfiguration.getMESConfiguration().getLong("Form/objectLockingRefreshInterval",
            DEFAULT_REFRESH_INTERVAL, "The frequency of refreshing the objects locking state.");
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public Object construct()
   {
      // Loops until the thread is interrupted, e.g. on shutdown; then construct returns.
      while (!Thread.currentThread().isInterrupted())
      {
         // Work runs before the first sleep, so stale markers are checked right at start rather
         // than after one interval.
         work();
         sleep();
      }
      return null;
   }


   /**
    * Does the work which is needed to refresh the locking state of nodes.
    */
   private void work()
   {
      // Three phases: collect on the EDT, query the database lock state on this worker thread,
      // then clear markers back on the EDT. The lock lookups stay off the EDT, so the UI is not
      // blocked by them.
      final List<Pair<IDataNode, Object>> nodesMarkedAsLockedInTreeWithObjects = determineNodesMarkedAsLockedInTree();
      final List<Pair<IDataNode, Object>> nodesNotLockedInDatabaseWithObjects = findNodesWhichAreNotLockedInDatabase(nodesMarkedAsLockedInTreeWithObjects);
      clearLockMarkerOfNodes(nodesNotLockedInDatabaseWithObjects);
   }

   /**
    * @return all nodes in the tree which are currently marked as locked by another session
    */
   private List<Pair<IDataNode, Object>> determineNodesMarkedAsLockedInTree()
   {
      final List<Pair<IDataNode, Object>> nodesWithObjectsLockedByOtherSession = new ArrayList<Pair<IDataNode, Object>>();
      try
      {
         // The node tree is read on the EDT. invokeAndWait blocks this thread until the traversal
         // is done, so the list is complete when it is returned.
         SwingUtilities.invokeAndWait(new Runnable()
         {

            @Override
            public void run()
            {
               final IDataNode rootNode = clientController.getRootNode();
               if (rootNode != null)
               {
                  collectDescendantsLockedByOtherSessionInEDT(rootNode, nodesWithObjectsLockedByOtherSession);
               }
            }
         });
      }
      catch (InvocationTargetException e)
      {
         // On failure the list may be partial or empty; this cycle then clears fewer markers and
         // the next cycle checks again.
         LOGGER.warn("error while collecting locked nodes", e);
      }
      catch (InterruptedException e)
      {
         // it is not expected that the current thread is interrupted. Just propagate the interrupted flag. 
         Thread.currentThread().interrupt();
      }
      return nodesWithObjectsLockedByOtherSession;
   }

   /**
    * Collects the current node and all descendants if they are currently locked by another session.
    * @param currentNode the node to check
    * @param nodesWithObjectsLockedByOtherSession the result list
    */
   private void collectDescendantsLockedByOtherSessionInEDT(final IDataNode currentNode,
         final List<Pair<IDataNode, Object>> nodesWithObjectsLockedByOtherSession)
   {
      if (currentNode.isLockedByOtherSession())
      {
         Object beanData;
         try
         {
            beanData = currentNode.getBeanData();
         }
         catch(MESObjectDeletedException e)
         {
            // Because of the return, the children of a deleted node are not visited either.
            LOGGER.warn("Ignoring data node '" + currentNode + "', it was deleted / purged meanwhile");
            // do not add this node -> it was deleted so it does not make sense to unlock this node
            return;
         }

         // The bean data is captured now so that the later EDT step can tell, by identity, whether
         // the node was refreshed in between.
         nodesWithObjectsLockedByOtherSession.add(new Pair<IDataNode, Object>(currentNode, beanData));
      }
      // Recurses into children whether or not the parent is locked, so every node in the tree is
      // checked.
      for (IDataNode node : currentNode.getChildren())
      {
         collectDescendantsLockedByOtherSessionInEDT(node, nodesWithObjectsLockedByOtherSession);
      }
   }

   /**
    * @param nodesMarkedAsLockedInTreeWithObjects nodes which are currently marked as locked in the tree
    * @return all nodes which are checked to be currently not locked anymore in the database.
    */
   private List<Pair<IDataNode, Object>> findNodesWhichAreNotLockedInDatabase(
         List<Pair<IDataNode, Object>> nodesMarkedAsLockedInTreeWithObjects)
   {
      final List<Pair<IDataNode, Object>> nodesNotLockedInDatabaseWithObjects = new ArrayList<Pair<IDataNode, Object>>();
      for (Pair<IDataNode, Object> nodeWithObject : nodesMarkedAsLockedInTreeWithObjects)
      {
         final Object nodeObject = nodeWithObject.getSecond();
         // Checks the captured object, not the node's current bean data.
         final boolean isLockedInDb = PMCObjectLockManager.INSTANCE.isLocked(nodeObject);
         if (!isLockedInDb)
         {
            nodesNotLockedInDatabaseWithObjects.add(nodeWithObject);
         }
      }
      return nodesNotLockedInDatabaseWithObjects;
   }

   /**
    * Start the edt to clear the lock marker for all passed nodes.
    * @param nodesWithObjects the nodes to clear the lock marker
    */
   private void clearLockMarkerOfNodes(final List<Pair<IDataNode, Object>> nodesWithObjects)
   {
      // invokeLater does not wait; the worker goes on to sleep while the EDT applies the changes.
      SwingUtilities.invokeLater(new Runnable()
      {

         @Override
         public void run()
         {
            clearLockMarkerOfNodesInEDT(nodesWithObjects);
         }
      });
   }

   /**
    * Clears the lock marker of the given nodes in the user interface.
    * This should only be called inside the EDT.
    * 
    * @param nodesWithObjects the nodes to clear the lock marker
    */
   private void clearLockMarkerOfNodesInEDT(List<Pair<IDataNode, Object>> nodesWithObjects)
   {
      for (Pair<IDataNode, Object> nodeWithObject : nodesWithObjects)
      {
         clearLockMarkerOfNodeInEDT(nodeWithObject);
      }
      // An empty list means no marker changed, so the repaint is skipped.
      if (!nodesWithObjects.isEmpty())
      {
         // only redraw if needed.
         redrawNavigationTree();
      }
   }


   /**
    * Clears the lock marker of the given node in the user interface.
    * This should only be called inside the EDT.
    * 
    * @param nodeWithObject the node with object passed from collect methods. If the object was already updated, 
    *      we do nothing (we assume later refresh request from somewhere else is already in progress).
    */
   private void clearLockMarkerOfNodeInEDT(Pair<IDataNode, Object> nodeWithObject)
   {
      final IDataNode dataNode = nodeWithObject.getFirst();
      // Reference comparison. If the node no longer holds the instance that was checked against
      // the database, a refresh replaced it and now owns the lock state, so the marker is left
      // alone.
      if (dataNode.getBeanData() != nodeWithObject.getSecond())
      {
         // internal check, whether the object was already updated (refreshed) in the meantime
         // There is another refresh request in progress.
         // refresh will update lock state, so axiom "all objects with markers need to be refreshed"
         // would be broken. To avoid errors leading to removing markers of locked object,
         // we do nothing here
         return;
      }
      dataNode.clearLockingState();

      // Will also refresh the text for the logical objects
      dataNode.refreshDisplayedValue(false);

      // Also update, if the selected node is affected
      if (dataNode.equals(clientController.getSelectedDataNode()))
      {
         try
         {
            // Setting the same node again makes the dependent views pick up the cleared lock
            // state.
            clientController.setSelectedDataNode(dataNode);
         }
         catch (PropertyVetoException e)
         {
            // No veto actually expected here :-)
            LOGGER.error("Clearing lock failed", e);
         }
      }
   }

   /**
    * Redraw the navigation tree if it is visible.
    */
   private void redrawNavigationTree()
   {
      // determine navigation form
      Form form = null;
      // Uses the view configurations of the currently selected node. Only the first NavigationPane
      // view backed by a NavigationPaneImpl is used.
      View[] viewConfigurations = clientController.getSelectedDataNode().getViewConfigurations();
      for (int i = 0; i < viewConfigurations.length; i++)
      {
         View view = viewConfigurations[i];
         if (NavigationPane.class.isInstance(view))
         {
            IView navigationView = ViewManager.getView(view, clientController, clientController.getSelectedDataNode());
            if (navigationView instanceof NavigationPaneImpl)
            {
               form = navigationView.getForm();
               break;
            }
         }
      }
      // Avoid NullPointerExceptions if tree does not exist
      if (form != null)
      {
         // now determine tree widget
         final TreeView view = (TreeView) FixedRootLayoutManager.getTargetComponent(form, TreeView.class, "treeView");
         if (view != null)
         {
            // Repaint only; the node texts were already updated through refreshDisplayedValue.
            view.getJTree().repaint();
         }
      }
   }

   private void sleep()
   {
      try
      {
         Thread.sleep(refreshLockingStateInterval);
      }
      catch (InterruptedException e)
      {
         // The flag is restored, so the loop in construct ends and the worker stops.
         LOGGER.debug("ObjectLockingWorker thread has been interrupted. " +
         		"This should only happen on shutdown.", e);
         // on interrupted, propagate the interrupted flag -> the loop in construct ends
         Thread.currentThread().interrupt();
      }
   }
}
