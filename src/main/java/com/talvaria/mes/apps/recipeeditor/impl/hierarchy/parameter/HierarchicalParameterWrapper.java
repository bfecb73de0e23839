package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameterChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base class for hierarchical recipe design IParameter wrappers
 * wrapping an IS88Parameter which has IS88ParameterChild's
 */
public abstract class HierarchicalParameterWrapper<IS88ParameterType extends IS88Parameter, IS88ParameterChildType extends IS88ParameterChild>
    extends ParameterWrapper<IS88ParameterType>
                          implements IHierarchicalParameter
{
    public HierarchicalParameterWrapper(
        final IS88ParameterType parameter, final IRecipeElement parent)
    {
        super(parameter, parent);
    }

    /**
     * Get the name of the S88 child list property of a wrapped IS88Parameter type
     * whose changes shall be observed to determine change of the recipe element children.
     * @return the name.
     */
    protected abstract String getChildrenListPropertyName();

    /**
     * Get the list of s88 children of the wrapped IS88Parameter instance.
     * @return the list.
     */
    protected abstract List<IS88ParameterChildType> getS88Children();

    /**
     * Wrap the given s88ParameterChild instance to a IParameterChild.
     * If a s88ParameterChild instance is wrapped more than once, it shall be wrapped in the same way.
     * @param s88ParameterChild the s88ParameterChild to wrap.
     * @return the wrapped instance.
     */
    protected abstract IParameterChild wrapS88Child(final IS88ParameterChildType s88ParameterChild);

    /** Children */
    private List<IParameterChild> children;

    /** Ignored property changes of S88 children */
    private static final Set<String> S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE =
        new HashSet<String>();

    /**
     * Changes of these child properties are not forwarded to parameter listeners.
     */
    static
    {
        S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.add("buildingBlockKey");
        S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.add("buildingBlockType");
        S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.add("pnutsExpression");
        S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.add("referencedOutputs");
        S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.add("creationSeqIndex");
    }

    /** PropertyChangeListener which observes changes of the S88 children of the wrapped parameter */
    private PropertyChangeListener s88ChildPropertyChangeListener = new PropertyChangeListener()
    {
        @Override
        public void propertyChange(final PropertyChangeEvent eventForS88Child)
        {
            observeS88ChildPropertyChange(eventForS88Child);
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public List<? extends IParameterChild> getParameterChildren()
    {
        // Children are synchronized on first access. The returned list is a read-only view of the
        // cache, so later synchronizations show through it.
        initChildrenIfNecessary();
        return Collections.unmodifiableList(children);
    }

    private void initChildrenIfNecessary()
    {
        // A null cache means not yet initialized or already destructed.
        if (children == null)
        {
            synchronizeWithS88Children();
        }
    }

    /**
     * Synchronize the S88 children of the wrapped parameter to the cached IParameterChild children.
     * @return the change.
     */
    private IParameterChildrenListChange synchronizeWithS88Children()
    {
        final List<IS88ParameterChildType> s88Children = getS88Children();

        // Keep child wrappers of children which are still present in cleaned instance list
        if (children == null)
        {
            children = new ArrayList<IParameterChild>();
        }
        final List<IParameterChild> addedChildren = new ArrayList<IParameterChild>();
        final List<IParameterChild> removedChildren = new ArrayList<IParameterChild>();
        // Existing wrappers are indexed by their S88 instance so they can be reused. Keys follow
        // the S88 children's equals and hashCode.
        final Map<IS88ParameterChild, IParameterChild> currentChildWrappersByInstance =
            new HashMap<IS88ParameterChild, IParameterChild>();
        for (final IParameterChild childWrapper : children)
        {
            currentChildWrappersByInstance.put(
                childWrapper.getInstance(), childWrapper);
        }
        // The cache is rebuilt in the order of the S88 list.
        children.clear();
        for (final IS88ParameterChild s88ParameterChild : s88Children)
        {
            // remove consumes the entry, so if the same S88 child appears twice in the list, the
            // second occurrence gets a fresh wrapper.
            IParameterChild childWrapper = currentChildWrappersByInstance.remove(s88ParameterChild);
            if (childWrapper == null)
            {
                childWrapper = wrapS88Child((IS88ParameterChildType) s88ParameterChild);
                addedChildren.add(childWrapper);
            }
            children.add(childWrapper);
        }
        // Wrappers whose S88 instance no longer appears are the removed children.
        removedChildren.addAll(currentChildWrappersByInstance.values());

        // Attach/detach this as property change listener of children
        installListenerInS88Children(addedChildren);
        uninstallListenerFromS88Children(removedChildren);

        return new ParameterChildrenListChange(this, addedChildren, removedChildren);
    }

    /**
     * Install this as PropertyChangeListener in the wrapped S88 instances of the given wrapped children.
     * @param children the wrapped children.
     */
    private void installListenerInS88Children(final Collection<IParameterChild> children)
    {
        for (final IParameterChild childWrapper : children)
        {
            installListenerInS88Child(childWrapper);
        }
    }

    /**
     * Install this as PropertyChangeListener in the wrapped S88 instances of the given wrapped child.
     * @param child the wrapped child.
     */
    private void installListenerInS88Child(final IParameterChild child)
    {
        child.getInstance().addPropertyChangeListener(s88ChildPropertyChangeListener);
    }

    /**
     * Uninstall this as PropertyChangeListener from the wrapped S88 instances of the given wrapped children.
     * @param children the wrapped children.
     */
    private void uninstallListenerFromS88Children(final Collection<IParameterChild> children)
    {
        for (final IParameterChild childWrapper : children)
        {
            uninstallListenerFromS88Child(childWrapper);
        }
    }

    /**
     * Uninstall this as PropertyChangeListener from the wrapped S88 instances of the given wrapped child.
     * @param child the wrapped child.
     */
    private void uninstallListenerFromS88Child(final IParameterChild child)
    {
        child.getInstance().removePropertyChangeListener(s88ChildPropertyChangeListener);
    }

    @Override
    protected void observeS88ParameterPropertyChange(final PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(getChildrenListPropertyName()))
        {
            // The cache is synchronized before the event fires, so listeners already see the new
            // child list.
            final IParameterChildrenListChange change = synchronizeWithS88Children();
            fireParameterChildrenListChange(change);

            // Destruct children after distributing the change
            destructChildren(change.getRemovedParameterChildren());
        }
        else
        {
            // All other property names are handled by the base wrapper.
            super.observeS88ParameterPropertyChange(evt);
        }
    }

    /**
     * Fire a notification for a changed children list to the registered listeners.
     * @param change the parameter children list change.
     */
    private void fireParameterChildrenListChange(final IParameterChildrenListChange change)
    {
        for (final IParameterChangeListener listener : getParameterChangeListeners())
        {
            if (listener instanceof IHierarchicalParameterChangeListener)
            {
                ((IHierarchicalParameterChangeListener) listener).parameterChildrenListChanged(change);
            }
        }
    }

    /**
     * Observe a change of a property of the given S88 child of the wrapped S88 parameter and possibly propagate it
     * to the registered listeners.
     * @param eventForS88Child the PropertyChangeEvent which has been fired from the given S88 child.
     */
    private void observeS88ChildPropertyChange(final PropertyChangeEvent eventForS88Child)
    {
        if (!S88_PARAMETER_CHILD_PROPERTIES_TO_IGNORE.contains(eventForS88Child.getPropertyName()))
        {
            // The event source is the S88 child; the matching wrapper is looked up in the cache
            // and may be null if none matches.
            final IParameterChild parameterChildForS88Child = getParameterChildForS88Child(
                (IS88ParameterChildType) eventForS88Child.getSource());
            // The event is re-sourced to the wrapper so listeners only deal with IParameterChild
            // objects.
            fireParameterChildPropertyChanged(
                parameterChildForS88Child, MESPropertyChangeSupport.exchangeSource(
                    eventForS88Child, parameterChildForS88Child));
        }
    }

    /**
     * Fire a notification for a changed instance of a parameter child to the registered listeners.
     * @param parameterChild the parameter child.
     * @param eventForChild the PropertyChangeEvent for the child.
     */
    private void fireParameterChildPropertyChanged(
        final IParameterChild parameterChild, final PropertyChangeEvent eventForChild)
    {
        for (final IParameterChangeListener listener : getParameterChangeListeners())
        {
            if (listener instanceof IHierarchicalParameterChangeListener)
            {
                ((IHierarchicalParameterChangeListener) listener).parameterChildPropertyChanged(parameterChild, eventForChild);
            }
        }
    }


    /**
     * Get the parameter child wrapping the given S88 child.
     * @param s88Child the S88 child,
     * @return the parameter child or null if it is not wrapped by the cached children.
     */
    protected IParameterChild getParameterChildForS88Child(final IS88ParameterChildType s88Child)
    {
        // A linear search that also triggers lazy initialization of the cache.
        for (final IParameterChild childWrapper : getParameterChildren())
        {
            if (ObjectUtilsEx.isSame(childWrapper.getInstance(), s88Child))
            {
                return childWrapper;
            }
        }
        return null;
    }

    @Override
    public void addParameterChangeListener(final IParameterChangeListener listener)
    {
        // The cache is initialized first so the S88 children already carry the listener when the
        // first parameter listener is added.
        initChildrenIfNecessary();
        super.addParameterChangeListener(listener);
    }

    @Override
    public void replaceInstance(final IS88Parameter newInstance)
    {
        // The base instance is replaced first; if the cache was never built there are no wrappers
        // to remap.
        super.replaceInstance(newInstance);

        if (children == null)
        {
            return;
        }

        final List<IS88ParameterChildType> s88Children = getS88Children();
        final int numberOfChildren = children.size();
        final int numberOfS88Children = s88Children.size();
        // Wrappers are remapped by position, so the counts must match; for example, 3 cached
        // wrappers against 2 new S88 children throws. The base instance is already replaced when
        // this throws.
        if (numberOfS88Children != numberOfChildren)
        {
            final String message = String.format(
                "number of S88 children %d differs from number of cached children %d", numberOfS88Children, numberOfChildren);
            throw new MESRuntimeException(message);
        }
        for (int index = 0; index < numberOfChildren; ++index)
        {
            final IParameterChild child = children.get(index);
            // The listener moves from the old S88 instance to the new one, so events from the
            // discarded instance are not forwarded.
            uninstallListenerFromS88Child(child);
            child.replaceInstance(s88Children.get(index));
            installListenerInS88Child(child);
        }
    }

    @Override
    public void destruct()
    {
        // Repeated calls have no effect.
        if (!wasDestructed())
        {
            super.destruct();
            if (children != null)
            {
                destructChildren(children);
                children.clear();
                // A null cache marks the children as uninitialized again.
                children = null;
            }
        }
    }

    private void destructChildren(final Collection<IParameterChild> children)
    {
        for (final IParameterChild child : children)
        {
            // The listener is detached before destruction so a destructed child no longer forwards
            // events.
            uninstallListenerFromS88Child(child);
            child.destruct();
        }
    }
}
