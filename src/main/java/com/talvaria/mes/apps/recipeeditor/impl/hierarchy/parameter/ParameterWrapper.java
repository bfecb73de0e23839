package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.LockFreezeHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wrapper for belonging ISA-S88 parameter to behaviour for UI
 * 
 */
public abstract class ParameterWrapper<IS88ParameterType extends IS88Parameter> implements ParameterCache.IParameterImpl {

    /**
     * Set of properties of parameter whose changes are not forwarded to {@link #listeners}.
     */
    private static final Set<String> S88_PARAMETER_PROPERTIES_TO_IGNORE ;
    static {
        // Events for these property names are dropped before they reach listeners. Any other name,
        // including a null name, is forwarded.
        S88_PARAMETER_PROPERTIES_TO_IGNORE = new HashSet<String>();
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("lockFrozen");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("refKey");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("refType");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("refParamKey");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("refDataKey");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("buildingBlockKey");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("buildingBlockType");
        S88_PARAMETER_PROPERTIES_TO_IGNORE.add("creationSeqIndex");
    }
    
    private IS88ParameterType s88Parameter;

    private IRecipeElement parentElement;
   
    private final PropertyChangeListener s88ParameterPropertyChangeListener;
    
    /**
     * Copy-on-write lets a listener add or remove listeners while being notified, because each
     * notification loop runs over a snapshot. Set to null by destruct.
     */
    private CopyOnWriteArrayList<IParameterChangeListener> listeners = new CopyOnWriteArrayList<>();
    
    public ParameterWrapper(IS88ParameterType parameter, IRecipeElement parent) {
        if (parameter == null) {
            throw new IllegalArgumentException("parameter must not be null");
        }
        if (parent == null) {
            throw new IllegalArgumentException("parent must not be null");
        }
        
        this.s88Parameter = parameter;
        this.parentElement = parent;
        // A single listener instance is kept so that exactly this object can later be removed from
        // the old instance and reused by attach and detach.
        this.s88ParameterPropertyChangeListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                observeS88ParameterPropertyChange(evt);
            }
        };
        
        installListenersToS88Instance();
    }
    
    /**
     * Reports changes of the parameter's properties to {@link #listeners}.<br/>
     * Changes of certain properties are ignored, see {@link #S88_PARAMETER_PROPERTIES_TO_IGNORE}.
     * 
     * @param evt Property change event from the decorated parameter
     */
    protected void observeS88ParameterPropertyChange(PropertyChangeEvent evt) {
        if (!S88_PARAMETER_PROPERTIES_TO_IGNORE.contains(evt.getPropertyName())) {
            // The source is switched to this wrapper, so listeners see the wrapper rather than the
            // S88 object.
            PropertyChangeEvent exchangedEvent = MESPropertyChangeSupport.exchangeSource(evt, this);
            for (IParameterChangeListener listener : listeners) {
                listener.parameterPropertyChanged(this, exchangedEvent);
            }
        }
    }
    
    private void installListenersToS88Instance() {
        s88Parameter.addPropertyChangeListener(s88ParameterPropertyChangeListener);
    }
    
    private void uninstallListenersFromS88Instance() {
        s88Parameter.removePropertyChangeListener(s88ParameterPropertyChangeListener);
    }

    @Override
    public IRecipeElement getParent() {
        return parentElement;
    }
    
    /**
     * Returns the ancestor of the parent element on the given level.
     * 
     * @param levelToFind
     *            the hierarchy level to look for
     * @return the ancestor element on the given level
     */
    public IRecipeElement getAncestorElementOnLevel(HierarchyLevel levelToFind) {
        return getParent().getAncestorOnLevel(levelToFind);
    }
    
    /**
     * Returns path to {@link #parentElement} starting from the root element. Wrapper function for 
     * {@link IRecipeElement#getPathFromRoot}.
     */
    public List<IRecipeElement> getPathToParentElement() {
        return getParent().getPathFromRoot();
    }
    
    /**
     * Returns the path from the ancestor specified by <code>ancestorRecipeElement</code> to the parent element.
     * 
     * Wrapper function for {@link IRecipeElement#getPathFromAncestor}.
     */
    public List<IRecipeElement> getPathFromAncestorElementToParentElement(IRecipeElement ancestorRecipeElement, 
            boolean includeAncestorElement) {
        
       return getParent().getPathFromAncestor(ancestorRecipeElement, includeAncestorElement);
    }
    
    
    /**
     * @return Returns the ISA-S88 parameter, if it has not been destroyed before
     * @throws IllegalStateException if this has already been destroyed
     */
    @Override
    public IS88ParameterType getInstance() {
        // Destruction is detected only by the S88 parameter being null.
        if (wasDestructed()) {
            throw new IllegalStateException("parameter already destroyed");
        }
        
        return s88Parameter;
    }
    
    /**
     * Replaces the S88 parameter decorated by <code>this</code>.
     * @param newInstance instance of the same class as the one which is currently decorated.
     * @throws IllegalStateException if this has already been destroyed
     * @throws IllegalArgumentException if newInstance is null or does not have the same class as the parameter decorated by this.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void replaceInstance(IS88Parameter newInstance) {
        if (wasDestructed()) {
            throw new IllegalStateException("parameter already destroyed");
        }
        
        // The classes must match exactly; a subclass or superclass instance is rejected.
        if (newInstance == null || !this.s88Parameter.getClass().equals(newInstance.getClass())) {
            throw new IllegalArgumentException("bad instance");
        }
        
        // The listener is detached before the swap; otherwise the old instance would keep
        // notifying this wrapper.
        this.uninstallListenersFromS88Instance();
        s88Parameter = (IS88ParameterType)newInstance;
        this.installListenersToS88Instance();
    }
    
    /**
     * Cleans up the parameter object after deletion and disables it.
     */
    @Override
    public void destruct() {
        
        // A second call does nothing. The listener is uninstalled before the S88 parameter is
        // cleared, because uninstalling dereferences it.
        if (!wasDestructed()) {
            listeners.clear();
            listeners = null;
            
            uninstallListenersFromS88Instance();
    
            s88Parameter = null;
    
            parentElement = null;
        }
    }
    
    
    public boolean wasDestructed() {
        return (s88Parameter == null);
    }
    
    
    @Override
    public boolean isLockPropertyEditable() {
       // The lock can be toggled only if the parent allows parameter edits and the lock is not
       // frozen. Other properties additionally require the parameter to be unlocked.
       return this.getParent().areParametersEditable() && !isLockFrozen();
    }

    @Override
    public boolean areNonLockPropertiesEditable() {
        
        return (isLockPropertyEditable() && !isLocked());
    }

    @Override
    public boolean canBeRemoved() {
        return areNonLockPropertiesEditable();
    }
    
    @Override
    public boolean isLocked() {
        // A destructed wrapper reports itself as locked.
        if (wasDestructed()) {
            return true;
        }
        
        return getInstance().isLocked();
    }

    @Override
    public void setLocked(boolean newValue) {
        if (!wasDestructed()) {
            getInstance().setLocked(newValue);
        }
    }
    
    @Override
    public boolean isLockFrozen() {
        // A destructed wrapper reports its lock as not frozen.
        if (wasDestructed()) {
            return false;
        }
        
        return LockFreezeHelper.isLockFrozen(getInstance()::getLevelAndDepthOfLockFreeze);
    }
    

    @Override
    public HierarchyLevel getApprovalLevelCausingLockToFreeze() {
        if (wasDestructed()) {
            return null;
        }
        
        return LockFreezeHelper.getLevelOfApprovedCBBCausingLockToFreeze(getInstance()::getLevelAndDepthOfLockFreeze);
    }
    
    @Override
    public void freezeLock(HierarchyLevel approvedCBBContainingParameter) {
        if (!wasDestructed()) {
            LockFreezeHelper.freezeLock(approvedCBBContainingParameter, 
                    getInstance()::getLevelAndDepthOfLockFreeze, getInstance()::setLevelAndDepthOfLockFreeze);
        }
    }
    
    @Override
    public void unfreezeLockCompletely() {
        if (!wasDestructed()) {
            LockFreezeHelper.unfreezeLockCompletely(getInstance()::setLevelAndDepthOfLockFreeze);
        }
    }
    
    @Override
    public void unfreezeLock(int delta) {
        if (!wasDestructed()) {
            LockFreezeHelper.unfreezeLock(delta, 
                    getInstance()::getLevelAndDepthOfLockFreeze, getInstance()::setLevelAndDepthOfLockFreeze);
        }
    }
    
   
    
    @Override
    public void addParameterChangeListener(IParameterChangeListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        listeners.addIfAbsent(listener);
    }
    
    public void removeParameterChangeListener(IParameterChangeListener listener) {
        listeners.remove(listener);
    }
    
    protected final List<IParameterChangeListener> getParameterChangeListeners() {
        // This is a read-only live view, not a snapshot.
        return Collections.unmodifiableList(listeners);
    }
    
    /**
     * Attaches listener to an {@link IMESPropertyChangeSupport}.
     * @param s88ObjectToObserve the object to attach to
     */
    protected void attachAsPropertyChangeListener(IMESPropertyChangeSupport s88ObjectToObserve) {
        // This reuses the same listener, so events from the attached object are filtered and
        // re-sourced exactly like the parameter's own events. The caller must detach it again.
        s88ObjectToObserve.addPropertyChangeListener(s88ParameterPropertyChangeListener);
    }
    
    /**
     * Detaches listener from an {@link IMESPropertyChangeSupport}.
     * @param s88ObjectBeingObserved the object to detach from
     */
    protected void detachAsPropertyChangeListener(IMESPropertyChangeSupport s88ObjectBeingObserved) {
        s88ObjectBeingObserved.removePropertyChangeListener(s88ParameterPropertyChangeListener);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public final int hashCode() {
        // These use identity semantics: two wrappers of the same S88 parameter are unequal. Being
        // final keeps subclasses from changing that.
        return super.hashCode();
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }
    
    
	/**
	 * Sorts the list in place. The sort is stable, so parameters with equal subtypes keep their
	 * relative order.
	 */
	public static void sortBySubType(List<? extends IParameter> parameters) {
        // Sort by Sub Type
        Collections.sort(parameters, new Comparator<IParameter>() {
            @Override
            public int compare(IParameter o1, IParameter o2) {
                return (o1.getSubType().compareTo(o2.getSubType()));
            }
        });
    }
    
    public static List<IS88Parameter> extractS88InstancesGeneric(List<? extends IParameter> parameters) {
        // A null list gives null. Otherwise the result has the same size and order, one instance
        // per wrapper.
        if (parameters == null) {
            return null;
        }
        
        List<IS88Parameter> instances = new ArrayList<>(parameters.size());
        for (IParameter parameter : parameters) {
            instances.add(parameter.getInstance());
        }
        
        return instances;
    }
    
    @SuppressWarnings("unchecked")
    public static <IParameterType extends IParameter> IParameterType findParameterWithS88InstanceGeneric(List<IParameterType> parameters, IS88Parameter s88parameterToSearch) {
        
        for (IParameter parameter : parameters) {
            // Returns the first wrapper whose instance matches, or null if none does.
            if (ObjectUtilsEx.isSame(s88parameterToSearch, parameter.getInstance())) {
                return (IParameterType)parameter;
            }
        }
        
        return null;
    }
    
    
}
