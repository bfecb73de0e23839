/*
 * Adds row selection to the universe model and reports selection changes, and refreshes of
 * selected objects, to registered IUniverseWithSelectionListener instances. A type's selection
 * lives in its cached table model when getCachedTableModel returns one, and otherwise in the
 * selectedObjects map, which acts as a selection cache. Each public selection method checks for a
 * cached table model first and falls back to the map. When a table model is created, the map entry
 * for its type is applied to it and then dropped. Changes inside a table model reach listeners
 * through tableModelListener, while changes to the map fire events directly.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModelWithObjectSelection;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseWithSelectionListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseTableModelWithObjectSelection;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UniverseModelWithSelection extends UniverseModel
{
   private static final Log LOGGER = LogFactory.getLog(UniverseModelWithSelection.class);

   /**
    * Selection cache per object type, holding keys while no table model is cached for the type;
    * refresh also stores the current table selection here so the next table model can take it
    * over.
    */
   private Map<IUniverseObjectType, Set<Long>> selectedObjects = new HashMap<IUniverseObjectType, Set<Long>>();

   /**
    * One shared instance, so destroyTableModelForObjectType removes exactly the listener that
    * createTableModelForObjectType added.
    */
   private final TableModelListener tableModelListener;
   /**
    * Iteration runs over a snapshot, so a listener may add or remove listeners while being
    * notified; addIfAbsent keeps each listener in the list at most once, so it gets one call per
    * event.
    */
   private final CopyOnWriteArrayList<IUniverseWithSelectionListener> listeners = new CopyOnWriteArrayList<IUniverseWithSelectionListener>();

   public UniverseModelWithSelection(String xmlConfigName, int quickFilterListCount,
         final RDPerspective perspective)
   {
      super(xmlConfigName, perspective, quickFilterListCount);
      
      tableModelListener = new TableModelListener()
      {
         @Override
         public void tableChanged(TableModelEvent e)
         {
            tableModelChanged(e);
         }
      };
   }

   /**
    * Only UPDATE events from a selection-capable table model are handled, so inserted and deleted
    * rows produce no listener calls. An update of the selection column is reported as selection
    * changes, and an update of any other column is reported as a refresh, but only for rows that
    * are currently selected.
    */
   private void tableModelChanged(TableModelEvent e)
   {
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug(
               "TableModelChangedListenerA,1: Table model changed => initial model? object row selected/deselected? eventtype="
                     + e.getType() //INSERT = 1; UPDATE = 0; DELETE = -1
                     + ", col=" + e.getColumn() //first column of the change
                     + ", row=" + e.getFirstRow() + "-" + e.getLastRow()
                     + ", source=" + e.getSource() + //TableModel/IUniverseTableModelWithObjectSelection
                     "; " + e);
      }

      Object source = e.getSource();

      if (source instanceof IUniverseTableModelWithObjectSelection)
      {
         IUniverseTableModelWithObjectSelection selection = (IUniverseTableModelWithObjectSelection) source;

         if (e.getType() == TableModelEvent.UPDATE)
         {
            if (selection.isObjectSelectionColumn(e.getColumn()))
            {
               fireObjectSelectionsChanged(e);
            }
            else //no change of the object selection column => update of other column values => object refreshed
            {
               fireObjectRefreshedForSelectedUpdatedObjects(e);
            }
         }
      }

   }

   /**
    * One event is fired per row in the range, using each row's current state, so a row whose state
    * did not change still produces a call. For rows 2 to 4 with only row 3 selected, listeners get
    * deselected, selected, deselected.
    */
   private void fireObjectSelectionsChanged(TableModelEvent e)
   {
      IUniverseTableModelWithObjectSelection source = (IUniverseTableModelWithObjectSelection) e.getSource();
      //notify listeners about object selection changed
      for (int row = e.getFirstRow(); row <= e.getLastRow(); row++)
      {
         if (LOGGER.isDebugEnabled())
         {
            LOGGER.debug("TableModelChangedListenerA,2: Initial table model changed => object row selected/deselected! row=" + row);
         }
         boolean selected = source.getObjectSelected(row);
         ObjectDescriptor objectDescriptor = source.getObjectDescriptor(row);
         fireObjectSelectionChanged(objectDescriptor, selected);
      }
   }

   private void fireObjectSelectionChanged(ObjectDescriptor objectDescriptor, boolean selected)
   {
      if (selected)
      {
         for (IUniverseWithSelectionListener universeListener : listeners)
         {
            universeListener.objectSelected(objectDescriptor);
         }
      }
      else
      {
         for (IUniverseWithSelectionListener universeListener : listeners)
         {
            universeListener.objectDeselected(objectDescriptor);
         }
      }
   }

   /**
    * For example, an update of rows 0 to 2 where only row 1 is selected yields a single
    * selectedObjectRefreshed call, for row 1.
    */
   private void fireObjectRefreshedForSelectedUpdatedObjects(TableModelEvent e)
   {
      IUniverseTableModelWithObjectSelection source = (IUniverseTableModelWithObjectSelection) e.getSource();
      //notify listeners about refreshed selected objects
      for (int row = e.getFirstRow(); row <= e.getLastRow(); row++)
      {
         if (LOGGER.isDebugEnabled())
         {
            LOGGER.debug("Initial table model changed => object refreshed, row = " + row);
         }
         boolean selected = source.getObjectSelected(row);
         ObjectDescriptor objectDescriptor = source.getObjectDescriptor(row);
         if (selected)
         {
            fireSelectedObjectRefreshed(objectDescriptor);
         }
      }
   }

   private void fireSelectedObjectRefreshed(ObjectDescriptor objectDescriptor)
   {
      for (IUniverseWithSelectionListener universeListener : listeners)
      {
         universeListener.selectedObjectRefreshed(objectDescriptor);
      }
   }

   @Override
   protected IUniverseTableModelWithObjectSelection createTableModelForObjectType(
         IUniverseObjectType universeObjectType)
   {
      UniverseConfigurationForObjectType objectConfig = new UniverseConfigurationForObjectType(universeObjectType);
      IUniverseTableModelWithObjectSelection tableModel = new UniverseTableModelWithObjectSelection(objectConfig,
            getQuickFilterListCount());

      //set object selection
      if (selectedObjects.containsKey(universeObjectType))
      {
         // The keys the new model returns as deselected are reported to listeners as deselections,
         // with descriptors built from the object configuration.
         Set<Long> deselected = tableModel.setSelectedObjects(selectedObjects.get(universeObjectType));
         fireObjectsDeselected(deselected, objectConfig);
         // Dropping the entry leaves the table model as the only holder of this type's selection;
         // if it stayed, a later table model for the type would get the same keys again.
         selectedObjects.remove(universeObjectType); //remove earlier selection, if it was set before
      }

      // Added after the initial selection is applied, so events from that step do not pass through
      // tableModelChanged; only later changes do.
      tableModel.addTableModelListener(tableModelListener);

      return tableModel;
   }

   @Override
   protected void destroyTableModelForObjectType(IUniverseObjectType objectType,
         IExplorerTableModel tableModel)
   {
      super.destroyTableModelForObjectType(objectType, tableModel);
      tableModel.removeTableModelListener(tableModelListener);
   }

   /**
    * An empty set fires nothing.
    */
   private void fireObjectsDeselected(Set<Long> deselectedObjects,
         IUniverseConfigurationForObjectType objectConfig)
   {
      for (Long objectKey : deselectedObjects)
      {
         ObjectDescriptor objectDescriptor = ObjectDescriptor.create(objectKey, objectConfig);
         for (IUniverseWithSelectionListener universeListener : listeners)
         {
            universeListener.objectDeselected(objectDescriptor);
         }
      }
   }

   @Override
   public void refresh(IUniverseObjectType universeObjectType)
   {
      //save selection if cache was set
      IUniverseTableModelWithObjectSelection cachedTableModel = (IUniverseTableModelWithObjectSelection) getCachedTableModel(universeObjectType);
      if (cachedTableModel != null)
      {
         HashSet<Long> selectedObjects = new HashSet<Long>(cachedTableModel.getSelectedObjects());
         this.selectedObjects.put(universeObjectType, selectedObjects);
      }

      super.refresh(universeObjectType);
   }

   @Override
   public void refreshObject(IUniverseObjectType universeObjectType, long key)
   {
      // For a selected object, getTableModel is called with its result unused before the base
      // refresh runs; unselected objects go straight to the base method.
      if (isObjectSelected(universeObjectType, key))
      {
         getTableModel(universeObjectType);
      }
      super.refreshObject(universeObjectType, key);
   }

   /**
    * An object missing from the cached table model (negative row) counts as unselected. Without a
    * cached model, getSelectionCache also stores an empty entry for the type if none existed.
    */
   private boolean isObjectSelected(IUniverseObjectType universeObjectType, long key)
   {
      boolean selected = false;
      IUniverseTableModelWithObjectSelection cachedTableModel = (IUniverseTableModelWithObjectSelection) getCachedTableModel(universeObjectType);
      if (cachedTableModel != null)
      {
         int row = cachedTableModel.indexOfObjectWithKey(key);
         if (row >= 0)
         {
            selected = cachedTableModel.getObjectSelected(row);
         }
      }
      else
      {
         selected = getSelectionCache(universeObjectType).contains(key);
      }
      return selected;
   }

   @Override
   public boolean removeObject(IUniverseObjectType universeObjectType, long key)
   {
      // When the base class reports false, the selection is cleared; through the cache this fires
      // a deselection only if the key was selected.
      boolean removed = super.removeObject(universeObjectType, key);
      if (!removed)
      {
         //remove object selection
         setObjectSelected(universeObjectType, key, false);
      }
      return removed;
   }

   /**
    * Classes for which getUniverseObjectTypeForClass returns null are skipped without error; each
    * other class's collection replaces its type's selection.
    */
   public void setSelectedObjects(MultiMap<Class, Object> objectsToSelect)
   {
      for (Class objectClass : (Set<Class>) (Set) objectsToSelect.keySet())
      {
         IUniverseObjectType universeObjectType = getUniverseObjectTypeForClass(objectClass);
         if (universeObjectType != null)
         {
            setSelectedObjects(universeObjectType, (Collection) objectsToSelect.get(objectClass));
         }
      }
   }

   /**
    * All keys are collected before anything is applied, so an unsupported element throws
    * MESRuntimeException and leaves the selection unchanged; duplicate keys collapse in the set.
    */
   private void setSelectedObjects(IUniverseObjectType universeObjectType, Collection<Object> objectList)
   {
      Set<Long> objectKeys = new HashSet<Long>();
      for (Object object : objectList)
      {
         long key;
         if (object instanceof Keyed)
         {
            key = ((Keyed) object).getKey();
         }
         else if (object instanceof IMESATObject)
         {
            key = ((IMESATObject) object).getATRow().getKey();
         }
         else
         {
            throw new MESRuntimeException("Unsupported object type");
         }
         objectKeys.add(key);
      }
      setSelectedObjects(universeObjectType, objectKeys);
   }

   /**
    * A cached table model takes the whole key set, and listeners hear of it only through the
    * events that model fires; otherwise the cache is updated and fires its own events.
    */
   private void setSelectedObjects(IUniverseObjectType universeObjectType, Set<Long> objectKeySet)
   {
      IUniverseTableModelWithObjectSelection cachedTableModel = (IUniverseTableModelWithObjectSelection) getCachedTableModel(universeObjectType);
      if (cachedTableModel != null)
      {
         cachedTableModel.setSelectedObjects(objectKeySet);
      }
      else
      {
         setSelectedObjectsInSelectionCache(universeObjectType, objectKeySet);
      }
   }

   /**
    * Replaces the cached selection: unwanted keys are deselected first, then each wanted key is
    * selected, and only real changes fire. For example, with cache {1, 2, 3} and keys {2, 4},
    * listeners get deselections for 1 and 3 and a selection for 4, and nothing for 2.
    */
   private void setSelectedObjectsInSelectionCache(IUniverseObjectType universeObjectType, Set<Long> objectKeys)
   {
      Set<Long> selectionCache = getSelectionCache(universeObjectType);
      Set<Long> deselectObjects = new HashSet<Long>();
      deselectObjects.addAll(selectionCache);
      deselectObjects.removeAll(objectKeys);
      for (Long objectKey : deselectObjects)
      {
         setObjectSelectedInSelectionCache(universeObjectType, objectKey, false);
      }
      for (Long objectKey : objectKeys)
      {
         setObjectSelectedInSelectionCache(universeObjectType, objectKey, true);
      }
   }

   /**
    * Creates and stores an empty set on first access, so the result is never null and callers
    * change the stored set directly.
    */
   private Set<Long> getSelectionCache(IUniverseObjectType universeObjectType)
   {
      Set<Long> selectionCache = selectedObjects.get(universeObjectType);
      if (selectionCache == null)
      {
         selectionCache = new HashSet<Long>();
         selectedObjects.put(universeObjectType, selectionCache);
      }
      return selectionCache;
   }

   /**
    * With a cached table model, a key that has no row in it is ignored; without one, the key goes
    * into the cache even if no row exists for it yet.
    */
   public void setObjectSelected(IUniverseObjectType universeObjectType, long objectKey,
         boolean selected)
   {
      IUniverseTableModelWithObjectSelection cachedTableModel = (IUniverseTableModelWithObjectSelection) getCachedTableModel(universeObjectType);
      if (cachedTableModel != null)
      {
         int row = cachedTableModel.indexOfObjectWithKey(objectKey);
         if (row >= 0)
         {
            cachedTableModel.setObjectSelected(selected, row);
         }
      }
      else
      {
         setObjectSelectedInSelectionCache(universeObjectType, objectKey, selected);
      }
   }

   private void setObjectSelectedInSelectionCache(IUniverseObjectType universeObjectType, long objectKey,
         boolean selected)
   {
      Set<Long> selectionCache = getSelectionCache(universeObjectType);
      // add and remove report whether the set changed, so repeating the same call fires no second
      // event.
      boolean setChanged = false;
      if (selected)
      {
         setChanged = selectionCache.add(objectKey);
      }
      else
      {
         setChanged = selectionCache.remove(objectKey);
      }
      if (setChanged)
      {
         fireObjectSelectionChanged(universeObjectType, objectKey, selected);
      }
   }

   private void fireObjectSelectionChanged(IUniverseObjectType universeObjectType, long objectKey,
         boolean selected)
   {
      ObjectDescriptor objectDescriptor = ObjectDescriptor.create(objectKey, universeObjectType);
      fireObjectSelectionChanged(objectDescriptor, selected);
   }

   public void addUniverseListener(IUniverseWithSelectionListener universeListener)
   {
      listeners.addIfAbsent(universeListener);
   }

   public void removeUniverseListener(IUniverseWithSelectionListener universeListener)
   {
      listeners.remove(universeListener);
   }
}
