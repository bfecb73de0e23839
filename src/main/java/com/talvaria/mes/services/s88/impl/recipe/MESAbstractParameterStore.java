package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the parameters of one owner entity in two forms. currentParameters is a read-only snapshot
 * handed out by getParameters. parameterATObjectList is the editable list that records changes for
 * saving. Owner and event support are held weakly, so the store does not keep them alive, and
 * their get() may return null once they are collected.
 */
abstract class MESAbstractParameterStore<P extends IS88Parameter & ICopyable<P>> {

   /**
    * Reference to the owner entity.
    */
   private final WeakReference<IParameterizableEntity> owner;

   /**
    * PropertyChangeSupport instance responsible for forwarding the received events to the listeners.
    */
   private final WeakReference<IPropertyChangeSupport> pcs;

   private List<P> currentParameters;

   private ATObjectListForwardingChangeEvents<P> parameterATObjectList;


   /**
    * Constructs a new instance, using the specified owner.
    * 
    * @param ownerEntity the owner of the the parameters to store (may not be {@code null})
    * @param changeEventSupport the event support to use to forward change events (may not be {@code null})
    */
   public MESAbstractParameterStore(IParameterizableEntity ownerEntity, IPropertyChangeSupport changeEventSupport) {
      this.owner = new WeakReference<IParameterizableEntity>(ownerEntity);
      this.pcs = new WeakReference<IPropertyChangeSupport>(changeEventSupport);
   }
   

   /**
    * @return the owner entity
    */
   protected IParameterizableEntity getOwner() {
      return this.owner.get();
   }


   /**
    * Returns the name of the property used to notify the list parameter count. <br/>
    * The value is needed to report change events to the attached listeners.
    * 
    * @return the property name as used in the Java Bean
    */
   protected abstract String getParameterListCountPropertyName();


   /**
    * Returns {@code true} if the list is always empty<br/>
    * For example if away table will never have a parent record.
    * 
    * @return {@code true} if always empty
    */
   protected abstract boolean isAlwaysEmpty();


   /**
    * Load the configured parameters from the database.
    * 
    * @return the parameters (can be an empty Collection, must not be {@code null})
    */
   protected abstract Collection<P> getParametersFromDB();


   /**
    * Initializes the current Parameters.<br/>
    * This method is only called if no modification has been triggered so far and therefore an initialization requires
    * that the objects are fetched from the database.<br/>
    * <br/>
    * <b>This method is NOT thread safe!</b>
    * 
    * @see #initializeCurrentParameters(List)
    */
   private void initializeCurrentParametersIfNecessary() {
      // Sources in order of priority: the always-empty case, then a snapshot of the editable list
      // (rebuilt after each edit cleared it), then the database.
      if (this.currentParameters != null) {
         return; // nothing to to, we already initialized
      }
      if (this.isAlwaysEmpty()) {
         this.currentParameters = Collections.emptyList();
      } else if (this.parameterATObjectList != null) {
         // The elements are copied, so later edits to the list do not change a snapshot that
         // getParameters already returned.
         this.currentParameters = Collections.unmodifiableList(new ArrayList<P>(this.parameterATObjectList.elements()));
      } else {
         // This call is reentrant when reached from synchronized callers, since they already hold
         // this monitor.
         this.populateParameters(this.getParametersFromDB());
      }
   }


   /**
    * Initializes the store with the specified parameters.<br/>
    * This method is only called if the store has not been populated and no modification has been triggered so
    * far.<br/>
    * <br/>
    * <b>This method is NOT thread safe!</b>
    * 
    * @param parameters the Collection that holds the parameters
    */
   private void initializeCurrentParameters(List<P> parameters) {
      // A store can be populated only once. Calling populateParameters or copyFrom after
      // getParameters, or after any edit, throws here, because reading also sets
      // currentParameters.
      if ((this.currentParameters != null) || (this.parameterATObjectList != null)) {
         throw new IllegalStateException("store already populated");
      }

      // An empty input is replaced by the shared empty list. Otherwise the given list is wrapped,
      // not copied, so the caller must not change it afterwards; both callers pass a freshly built
      // list.
      this.currentParameters = parameters.isEmpty() ? Collections.<P> emptyList() : Collections
            .unmodifiableList(parameters);
   }


   /**
    * Initializes the {@link #parameterATObjectList} if it hasn't been initalized yet and there are any parameters.
    */
   private void initializeParameterATObjectListIfNecessary() {
      // The list stays null when isAlwaysEmpty is true. Callers read a null list as "cannot
      // modify" or "nothing to do".
      if ((this.parameterATObjectList == null) && (!this.isAlwaysEmpty())) {

         // first determine the current parameters, if necessary
         this.initializeCurrentParametersIfNecessary();

         // now that we have the current parameters, create the ATObjectList
         this.parameterATObjectList = new ATObjectListForwardingChangeEvents<P>(this.pcs.get(),
               this.getParameterListCountPropertyName(), this.currentParameters);
      }
   }


   /**
    * Populates the store.
    * 
    * @param parameters the Collection that holds the parameters
    */
   public synchronized void populateParameters(Collection<? extends P> parameters) {
      List<P> parameterList = new ArrayList<P>(parameters);
      // optionally do subclass specific stuff
      this.prepareForPopulation(parameterList);
      // then set
      this.initializeCurrentParameters(parameterList);
   }


   /**
    * Perform additional operations required befor a counter- or input parameter is populated.<br/>
    * Subclasses can override this method to perform additional operations such as masking expressions before the
    * Collection will be assigned to the store.
    * 
    * @param parameters the Collection with the parameters that will be set
    */
   protected void prepareForPopulation(List<P> parameters) {
      // empty by default
   }


   public synchronized List<P> getParameters() {
      this.initializeCurrentParametersIfNecessary();
      return this.currentParameters;
   }


   public synchronized void addParameter(P parameter) {
      this.initializeParameterATObjectListIfNecessary();

      // Reached only when isAlwaysEmpty is true.
      if (this.parameterATObjectList == null) {
         throw new MESRuntimeException("cannot add parameter");
      }

      // determine the insertion index and add the new element
      int index = this.getIndexForAddition(parameter, this.parameterATObjectList.elements());
      // The snapshot would be stale after the add, so it is dropped and rebuilt from the list on
      // the next read.
      this.invalidateCurrentParameters();
      this.parameterATObjectList.add(index, parameter);
   }


   public synchronized void addParameters(List<P> parameterList) {
      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         throw new MESRuntimeException("cannot add parameter");
      }

      // Each index is computed against the list including elements added earlier in this loop, so
      // subclass ordering applies to every element.
      for (P parameter : parameterList) {
         // determine the insertion index and add the new element
         int index = this.getIndexForAddition(parameter, this.parameterATObjectList.elements());
         this.invalidateCurrentParameters();
         this.parameterATObjectList.add(index, parameter);
      }

   }


   /**
    * Invalidate the local parameter Collection. <br>
    * This forces the initialization step on the next get access.
    */
   private void invalidateCurrentParameters() {
      this.currentParameters = null;
   }


   /**
    * Return the index where this parameter should be inserted. The default implementation returns the index as the size
    * of the Collection.<br/>
    * Subclasses can overwrite this method to return a different index, for example to sort the elements as it is
    * required by the parameter types.
    * 
    * @param parameterToAdd the parameter to insert
    * @param parameterList the parameters currently in the store
    * @return the insertion index
    */
   protected int getIndexForAddition(P parameterToAdd, List<P> parameterList) {
      // The default ignores both arguments and appends at the end of the editable list.
      return this.parameterATObjectList.size();
   }


   public synchronized boolean removeParameter(P parameter) {
      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         throw new MESRuntimeException("cannot remove parameter");
      }

      // The snapshot is cleared even when remove returns false.
      this.invalidateCurrentParameters();
      return this.parameterATObjectList.remove(parameter);
   }


   public synchronized void saveParameters(Time commitTime, String comment, AccessPrivilege privilege)
         throws DatasweepException {
      // Nothing was ever read or set, so nothing can have changed; the database is not touched.
      if ((this.currentParameters == null) && (this.parameterATObjectList == null)) {
         return;
      }

      // If only the snapshot exists, the editable list is built from it here so that
      // saveAllChanges sees those parameters.
      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         return; // nothing to do
      }

      this.prepareParametersForSaving();

      this.parameterATObjectList.saveAllChanges(commitTime, comment, privilege);
   }


   private void prepareParametersForSaving() {
      if (this.parameterATObjectList == null) {
         return; // nothing to do
      }

      for (Iterator<P> iterator = this.parameterATObjectList.iterator(); iterator.hasNext();) {
         P parameter = iterator.next();
         this.prepareParameterForSaving(parameter);
      }
   }


   /**
    * Prepare the specified parameter for saving to the database by performing additional operations, like for example
    * persisting the masked expressions.
    * 
    * @param parameter the parameter that has to be prepared for saving.
    */
   protected abstract void prepareParameterForSaving(P parameter);


   public synchronized void deleteParameters(Time commitTime, String comment, AccessPrivilege privilege)
         throws DatasweepException {
      // Unlike saving, this loads from the database when nothing was read yet, so stored
      // parameters get deleted even if the store was never accessed.
      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         return; // nothing to do
      }

      this.invalidateCurrentParameters();
      this.parameterATObjectList.deleteAll(commitTime, comment, privilege);
   }


   /**
    * Copies the parameters from the specified store to this store.
    * 
    * @param operationParameterStore the source store
    */
   public void copyFrom(MESAbstractParameterStore<P> operationParameterStore) {
      // The source is read under its own lock and copied outside any lock. Only this store's
      // monitor is taken afterwards, so this method never holds two store monitors at once.
      List<P> otherParameters = operationParameterStore.getParameters();
      // copy without synchronizing
      List<P> copiedParameters = copyParameters(otherParameters);

      synchronized (this) {
         // Throws IllegalStateException if this store was already read, populated or edited.
         this.initializeCurrentParameters(copiedParameters);
      }
   }


   /**
    * Copy the specified Collection of ICopyable items, passing {@code null} as new identifier.
    * 
    * @param sourceParameters the source Collection
    * @return the list of the copied items.
    */
   protected static <T extends ICopyable<T>> List<T> copyParameters(List<T> sourceParameters) {
      List<T> copiedParameters = new ArrayList<T>(sourceParameters.size());
      for (ICopyable<T> currentSourceParameter : sourceParameters) {
         T currentCopiedParameter = currentSourceParameter.createCopy(null);
         copiedParameters.add(currentCopiedParameter);
      }
      return copiedParameters;
   }


   public synchronized void prepareAndAddParametersForBulkSave(
         SortedMultiMap<Integer, IMESATObject> pendingObjectsPerLevel) throws DatasweepException {

      if ((this.currentParameters == null) && (this.parameterATObjectList == null)) {
         return;
      }

      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         return; // nothing to do
      }

      // Pending deletions run immediately with the default privilege, instead of joining the bulk
      // batch; only modified elements are queued below.
      parameterATObjectList.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());

      this.prepareParametersForSaving();

      // the parameters are added at level 0 of the dependent objects
      pendingObjectsPerLevel.addAll(0, this.parameterATObjectList.getModifiedElements());
   }


   /**
    * Add the current parameters of the store for bulk delete to the specified dependent objects sorted map.<br/>
    * The store is released afterwards.
    * 
    * @param pendingObjectsPerLevel the {@link SortedMultiMap} where the current Parameters will be added
    */
   public synchronized void addParametersForBulkDelete(SortedMultiMap<Integer, IMESATObject> pendingObjectsPerLevel) {

      this.initializeParameterATObjectListIfNecessary();

      if (this.parameterATObjectList == null) {
         return;
      }

      // the parameters and pending deletions are added at level 0 of the dependent objects
      pendingObjectsPerLevel.addAll(0, this.parameterATObjectList.elements());
      // Removed rows are queued as well, so they are deleted together with the remaining elements.
      pendingObjectsPerLevel.addAll(0, this.parameterATObjectList.getPendingDeletions());

      // After this, both fields are null. The next access therefore reloads from the database,
      // unless isAlwaysEmpty is true.
      this.invalidateCurrentParameters();
      this.parameterATObjectList.destruct();
      this.parameterATObjectList = null;
   }


   @Override
   public synchronized String toString() {
      // Shows "null" while the editable list has not been created.
      return this.getClass().getSimpleName() + ": " + this.parameterATObjectList;
   }


   /**
    * This helper method collects the parameter lists of the specified dbData map into a {@link MultiMap}.
    * 
    * @param dbData (may not be {@code null})
    * @return the parameters per recipe entity
    */
   protected static <IParam extends IS88Parameter, ParamImpl extends IParam> MultiMap<RecipeEntityIdentifier, IParam> mapDatabaseData(
         Map<RecipeEntityIdentifier, List<ParamImpl>> dbData) {

      // Only widens each key's list from the implementation type to the interface type; lists and
      // keys are taken over as they are.
      MultiMap<RecipeEntityIdentifier, IParam> result = new MultiMap<RecipeEntityIdentifier, IParam>();
      for (Map.Entry<RecipeEntityIdentifier, List<ParamImpl>> currentMapEntry : dbData.entrySet()) {
         List<? extends IParam> currentParameters = currentMapEntry.getValue();
         // put them into the result
         result.addAll(currentMapEntry.getKey(), currentParameters);
      }
      return result;
   }


   /**
    * Compare the specified values; {@code null} is sorted last.
    * 
    * @param value1 the first value
    * @param value2 the second value
    * @return negative integer, zero or a positive integer as the first value is less than, equal to or greater than
    *         the second value.
    */
   protected static <T extends Comparable<? super T>> int compare(T value1, T value2) {
      // The identity check also returns 0 when both values are null. For example, compare(null, 3)
      // returns 1, so null sorts after 3.
      if (value1 == value2) {
         return 0;
      } else if (value1 == null) {
         return 1;
      } else if (value2 == null) {
         return -1;
      } else {
         return value1.compareTo(value2);
      }
   }

}
