package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.Collection;
import java.util.List;

import javax.swing.ListModel;

/**
 * ListModel is used raw, so at the Swing level getElementAt returns Object; implementations can
 * narrow it to T.
 */
public interface IFastModelListModel<T extends FastModel> extends ListModel, Iterable<T>, IDestructible
{
   public List<T> getElements();
   public void setElements(Collection<? extends T> fastModels);

   public void replace(T element);
   public void add(T element);
   public boolean remove(T comp);
   public void remove(int index);

   /** Removes all models. */
   public void clear();

   /**
    * @param element element we are looking for
    *
    * @return The index of the element (matches only, if they both list the same object)
    */
   public int indexOf(T element);

   public boolean contains(T element);


   /**
    * Calls must be paired with endChange, preferably in a finally block. Pairs may nest.
    */
   public void beginChange();
   public void endChange();

   /**
    * @return The changing state by beginChange() and endChange() calls.
    */
   public boolean isChanging();
}
