package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListDataListener;

/**
 * The list and the element-to-index map must always agree. Every method that changes the list
 * refreshes the map from the first affected position.
 */
public class FastModelListModel<T extends FastModel> implements IFastModelListModel<T>
{
   public static class FastModelComparator implements Comparator<FastModel>, Serializable
   {
      /** Serialization version-ID */
      private static final long serialVersionUID = 7110967293646184300L;


      @Override
      public int compare(FastModel bean1, FastModel bean2)
      {
         return 0;
      }

   }


   /** Comparator used to order the entries. */
   private static Comparator<FastModel> fastModelComparator = new FastModelComparator();

   /** Helds all entries. */
   private List<T> fastModels = new ArrayList<T>();

   /** Maps for each entry its index in the list. */
   private Map<T, Integer> indexOfFastModels = new HashMap<T, Integer>();

   /**
    * Nesting depth of beginChange calls; isChanging stays true until every beginChange has been
    * matched by an endChange.
    */
   private int changeLevel;

   @Override
   public Iterator<T> iterator()
   {
      // The iterator runs over the unmodifiable view, so its remove throws
      // UnsupportedOperationException and cannot leave the index map stale.
      List<T> list = getElements();
      return list.iterator();
   }

   @Override
   public List<T> getElements()
   {
      // A read-only view, not a copy: it shows later changes, and it prevents callers from editing
      // the list without updating the map.
      return Collections.unmodifiableList(this.fastModels);
   }

   @Override
   public int getSize()
   {
      return this.fastModels.size();
   }

   @Override
   public T getElementAt(int index)
   {
      return this.fastModels.get(index);
   }

   @Override
   public int indexOf(T element)
   {
      // the index is looked up in the index map instead of searching the list
      if (this.indexOfFastModels.containsKey(element))
      {
         return this.indexOfFastModels.get(element);
      }

      return -1;
   }

   @Override
   public boolean contains(T element)
   {
      return indexOf(element) >= 0;
   }

   /**
    * Removes all contained fastModels and sets the given ones.
    *
    * @param fastModels fastModels to set in this model
    */
   @Override
   public void setElements(Collection<? extends T> fastModels)
   {
      try
      {
         beginChange();

         clear();
         this.fastModels.addAll(fastModels);
         sort();
      }
      finally
      {
         // Runs in finally so that an exception from clear, addAll or sort cannot leave the change
         // level raised.
         endChange();
      }
   }

   @Override
   public void replace(T element)
   {
      int indexOf = indexOf(element);
      if (indexOf < 0)
      {
         return;
      }

      T fastModel = getElementAt(indexOf);
      // If the comparator sees both as equal, the sort position is unchanged and the element is
      // swapped in place. Otherwise it is removed and inserted again at its sorted position.
      if (fastModelComparator.compare(fastModel, element) == 0)
      {
         this.fastModels.set(indexOf, element);
         // The old key is removed before the put because HashMap.put keeps an existing equal key
         // object; removing first makes the new element the stored key.
         this.indexOfFastModels.remove(fastModel);
         this.indexOfFastModels.put(element, indexOf);
      }
      else
      {
         remove(indexOf);
         add(element);
      }
   }

   @Override
   public void add(T element)
   {
      // Null is rejected before it reaches the comparator search or the index map.
      if (element == null)
      {
         throw new IllegalArgumentException("element must not be null");
      }

      int binaryLocateSuccessor = CollectionUtility.binaryLocateSuccessor(this.fastModels, element, fastModelComparator);
      this.fastModels.add(binaryLocateSuccessor, element);
      updateIndexMap(binaryLocateSuccessor);
   }

   @Override
   public boolean remove(T comp)
   {
      int indexOf = indexOf(comp);
      if (indexOf >= 0)
      {
         remove(indexOf);
         return true;
      }
      return false;
   }

   @Override
   public void remove(int index)
   {
      T removeFastModel = getElementAt(index);
      this.fastModels.remove(index);
      this.indexOfFastModels.remove(removeFastModel);
      // Every element after the removed one has moved down by one position. For example, removing
      // index 2 of 5 moves the elements at 3 and 4 to 2 and 3.
      updateIndexMap(index);
   }

   private void updateIndexMap(int startIndex)
   {
      // Rewrites the map entries from startIndex to the end. That is needed after an insert or a
      // removal at that position.
      for (int i = startIndex; i < getSize(); ++i)
      {
         T fastModel = getElementAt(i);
         this.indexOfFastModels.put(fastModel, i);
      }
   }

   /** Removes all fastModels. */
   @Override
   public void clear()
   {
      this.fastModels.clear();
      this.indexOfFastModels.clear();
   }

   /** (Re-)sorts the fastModels and rebuilds the index map. */
   protected void sort()
   {
      // Collections.sort is stable, so elements the comparator treats as equal keep their relative
      // order. The whole map is rebuilt afterwards because any position may have changed.
      Collections.sort(this.fastModels, fastModelComparator);

      // resort mapping between fastModels and its index
      this.indexOfFastModels.clear();
      for (int i=0; i<getSize(); ++i)
      {
         T fastModel = getElementAt(i);
         this.indexOfFastModels.put(fastModel, i);
      }
   }

   @Override
   public void beginChange()
   {
      ++this.changeLevel;
   }

   @Override
   public void endChange()
   {
      --this.changeLevel;
   }

   /**
    * @return The changing state by beginChange() and endChange() calls.
    */
   @Override
   public boolean isChanging()
   {
      return this.changeLevel > 0;
   }

   /**
    * Listeners are not stored, so this model never fires ListDataEvents.
    */
   @Override
   public void addListDataListener(ListDataListener l)
   {
      // nothing to do
   }

   @Override
   public void removeListDataListener(ListDataListener l)
   {
      // nothing to do
   }

   /**
    * destructs instance so that garbage collection can do it's magic.
    */
   public void destruct()
   {
      this.fastModels.clear();
      // After this, wasDestructed returns true. Other methods expect the list and the map to be
      // present.
      this.fastModels = null;

      this.indexOfFastModels.clear();
      this.indexOfFastModels = null;
   }

   /**
    * @return <code>true</code> if {@link #destruct()} was called, <code>false</code> otherwise.
    */
   public boolean wasDestructed()
   {
      return this.fastModels == null;
   }

}
