/*
 * Represents a recipe parameter bound to one capability, together with the child rows that belong
 * to it. The capability identifier can be set only once. Setting it loads the children: a new
 * parameter gets one child per capability attribute, filled with that attribute's defaults, while
 * a stored parameter reads its children through the capability's child filter. Children live in a
 * change-forwarding list that reports edits through the parameter's property change support. Save
 * and Delete go through executeInTransaction of the inner Saver and Deleter, which write or delete
 * the children together with the parameter row. Bulk saves collect modified children through
 * addDependentObjectsForBulkSave.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterAttributeChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChildFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterDynamicChild;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability.IRecipeEntityCapabilityAttribute;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParameter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

public class MESCapabilityParameter extends MESGeneratedCapabilityParameter implements IMESCapabilityParameter
{
    /**
     * Built lazily by initializeChildrenIfNecessary and null until then; Saver and
     * addDependentObjectsForBulkSave read null as "no child was loaded, so none was changed".
     */
    private ATObjectListForwardingChangeEvents<IMESCapabilityParameterChild> children;

    /**
     * Shared by every instance of this class; each new parameter takes the next value when its row
     * is prepared for save, so the first one saved gets 1, the next 2, and so on.
     */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

    public MESCapabilityParameter(long uid)
    {
        super(uid);
    }

    public MESCapabilityParameter(MESCapabilityParameter source)
    {
        super(source);
    }

    public MESCapabilityParameter(ATRow atRow)
    {
        super(atRow);
    }

    public MESCapabilityParameter()
    {
        // A parameter created in memory starts with an explicit false lock flag instead of no
        // value.
        setLocked(false);
    }

    @Override
    public ParameterType getParameterType()
    {
        return ParameterType.CAPABILITY;
    }

    @Override
    public Boolean getLocked()
    {
        Boolean lockedInDb = super.getLocked();
        // A null stored flag is read as unlocked, so callers never see null.
        return lockedInDb != null ? lockedInDb : Boolean.FALSE;
    }

    @Override
    public IRecipeEntityCapability getCapability()
    {
        // Resolved through the recipe service on every call, keyed by the stored internal
        // identifier; nothing is cached on the parameter.
        String internalCapabilityIdentifier = getCapabilityIdentifier();
        IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
        return recipeService.getCapabilityByInternalIdentifier(internalCapabilityIdentifier);
    }

    @Override
    public final void setCapability(final IRecipeEntityCapability capability)
    {
        // Passing null fails on the identifier read; the set-once rule is enforced in
        // setCapabilityIdentifier.
        setCapabilityIdentifier(capability.getInternalIdentifier());
    }

    @Override
    public void setCapabilityIdentifier(String internalCapabilityIdentifier)
    {
        // Any non-empty existing identifier makes this throw, even the same one, since the
        // children are derived from the capability that was first set.
        if (!StringUtils.isEmpty(getCapabilityIdentifier()))
        {
            throw new MESRuntimeException("parameter already has a capability assigned");
        }
        super.setCapabilityIdentifier(internalCapabilityIdentifier);
        // Builds the children right away, so a new parameter has one attribute child per
        // capability attribute as soon as its capability is known; if children already exist this
        // does nothing.
        initializeChildrenIfNecessary();
    }

    public String getLocalizedCapabilityIdentifier()
    {
        IRecipeEntityCapability capability = getCapability();
        return capability.getLocalizedIdentifier();
    }

    @Override
    public List<IMESCapabilityParameterChild> getChildren()
    {
        // Loads the children if needed, then returns the elements of the change-forwarding
        // wrapper.
        initializeChildrenIfNecessary();
        return children.elements();
    }

    private void initializeChildrenIfNecessary()
    {
        // The load runs only once per instance; populateChildren can still replace the list later.
        if (children == null)
        {
            List<? extends IMESCapabilityParameterChild> childrenList;
            // New parameters have no stored children, so theirs come from the capability's
            // attributes; stored parameters read theirs from the database.
            if (isNew())
            {
                childrenList = determineInitialChildrenFromCapability();
            }
            else
            {
                childrenList = determineChildrenFromDB();
            }
            initializeChildren(childrenList);
        }
    }

    private List<IMESCapabilityParameterChild> determineInitialChildrenFromCapability()
    {
        List<IMESCapabilityParameterChild> childrenList = new ArrayList<IMESCapabilityParameterChild>();
        IRecipeEntityCapability capability = getCapability();
        // Children follow the order in which the capability returns its attributes; the cast below
        // assumes the capability's child interface is an attribute child type.
        for (IRecipeEntityCapability.IRecipeEntityCapabilityAttribute attribute : capability.getAttributes())
        {
            IMESCapabilityParameterAttributeChild attributeChild = (IMESCapabilityParameterAttributeChild) createNewChild();
            attributeChild.setAttribute(attribute);
            // Defaults are applied only after the attribute link is set on the fresh child.
            attribute.initializeDefaults(attributeChild);
            childrenList.add(attributeChild);
        }
        return childrenList;
    }

    private IMESCapabilityParameterChild createNewChild()
    {
        // The concrete child type depends on the capability, so the capability must be set before
        // any child is created.
        Class<? extends IMESCapabilityParameterChild> interfaceOfChildren = getCapability().getInterfaceOfChildren();
        IMESCapabilityParameterChild child = ObjectFactory.getInstance().createObject(interfaceOfChildren);
        // The back-link is needed at once, because action configuration children resolve their
        // capability and attribute through it.
        child.setCapabilityParameter(this);
        return child;
    }

    private List<? extends IMESCapabilityParameterChild> determineChildrenFromDB()
    {
        List<? extends IMESCapabilityParameterChild> childrenList;
        Class<? extends IMESCapabilityParameterChildFilter> childFilterClass = getCapability().getFilterInterfaceOfChildren();
        // A capability that declares no child filter type has no stored children, so an empty list
        // is used.
        if (childFilterClass == null)
        {
            childrenList = Collections.emptyList();
        }
        else
        {
            IMESCapabilityParameterChildFilter childFilter = ObjectFactory.getInstance().createObject(childFilterClass);
            try
            {
                // Restricts the filter to children of this parameter before the objects are
                // fetched.
                childFilter.forCapabilityParameterEqualTo(this);
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException("Error when filtering capability parameters", e);
            }
            childrenList = childFilter.getFilteredObjects();
        }
        return childrenList;
    }

    private void initializeChildren(List<? extends IMESCapabilityParameterChild> childrenList)
    {
        for (IMESCapabilityParameterChild child : childrenList)
        {
            // Each child is pointed at this parameter, so lists passed in from outside, such as
            // copies built by copyChildren, end up linked here.
            child.setCapabilityParameter(this);
        }
        // List edits are reported as property changes named "children".
        children = new ATObjectListForwardingChangeEvents<IMESCapabilityParameterChild>(getPropertyChangeSupport(),
                "children", childrenList);
        // Runs only after the field is assigned, because the lookup goes through getChildren,
        // which would otherwise start loading again.
        checkForMissingAttributeChildren();
    }

    private void checkForMissingAttributeChildren()
    {
        String capabilityIdentifier = getCapability().getInternalIdentifier();
        // The escalatable capability is exempt from the completeness check; the identifiers are
        // compared case-insensitively.
        if (capabilityIdentifier.equalsIgnoreCase(CapabilityID.ESCALATABLE.getInternalIdentifier()))
        {
            return;
        }
        List<? extends IRecipeEntityCapabilityAttribute> attributes = getCapability().getAttributes();
        // Equal counts end the check early. Only when the counts differ is each attribute looked
        // up by identifier, and the first attribute with no matching attribute child throws,
        // naming its ID.
        if (attributes.size() == children.size())
        {
            return;
        }

        for (IRecipeEntityCapabilityAttribute attribute : attributes)
        {
            String attributeID = attribute.getInternalIdentifier();
            if (getAttributeChildByInternalIdentifier(attributeID) == null)
            {
                throw new MESRuntimeException("no attribute child with ID " + attributeID);
            }
        }
    }

    public IMESCapabilityParameterChild getChildByInternalIdentifier(final String internalIdentifier)
    {
        // Linear scan with null-safe equality; returns the first child whose identifier matches,
        // or null.
        for (IMESCapabilityParameterChild child : getChildren())
        {
            if (StringUtils.equals(child.getInternalIdentifier(), internalIdentifier))
            {
                return child;
            }
        }
        return null;
    }

    public IMESCapabilityParameterDynamicChild addChild(String internalIdentifier)
    {
        IRecipeEntityCapability capability = getCapability();
        // Only capabilities that allow dynamic children accept new ones; the cast below relies on
        // the capability's child interface being a dynamic child type.
        if (!capability.canHaveDynamicChildren())
        {
            throw new MESRuntimeException("capability does not support dynamic children");
        }
        IMESCapabilityParameterDynamicChild dynamicChild = (IMESCapabilityParameterDynamicChild) createNewChild();
        dynamicChild.setInternalIdentifier(internalIdentifier);

        // Loads the existing children first, so the new child is appended to the full list.
        initializeChildrenIfNecessary();
        children.add(dynamicChild);

        return dynamicChild;
    }

    public IMESCapabilityParameterDynamicChild addChild()
    {
        IRecipeEntityCapability capability = getCapability();
        // The pattern goes to String.format with one int counter.
        String namePattern = capability.getPatternForDynamicChild();
        String uniqueChildName = getUniqueChildName(namePattern);
        return addChild(uniqueChildName);
    }

    private String getUniqueChildName(final String namePattern)
    {
        // Collects the current identifiers, then tries counter values 1, 2, 3 and so on. For
        // example, a pattern producing "Step 1", "Step 2" with both names taken yields "Step 3".
        Set<String> knownNames = new HashSet<String>();
        for (IMESCapabilityParameterChild child : getChildren())
        {
            knownNames.add(child.getInternalIdentifier());
        }
        int childCounter = 0;
        String uniqueChildName;
        do
        {
            childCounter++;
            uniqueChildName = String.format(namePattern, childCounter);
        }
        while (knownNames.contains(uniqueChildName));
        return uniqueChildName;
    }


    public void removeChild(IMESCapabilityParameterDynamicChild childToRemove)
    {
        initializeChildrenIfNecessary();
        // Throws when the child is not in the list, for example because it was already removed.
        if (!children.remove(childToRemove))
        {
            throw new MESRuntimeException("child could not be removed");
        }
    }

    public List<IMESCapabilityParameterAttributeChild> getAttributeChildren()
    {
        // Builds a new list on each call that holds only the attribute children, in child order;
        // dynamic children are left out.
        List<IMESCapabilityParameterAttributeChild> children = new ArrayList<IMESCapabilityParameterAttributeChild>();
        for (IMESCapabilityParameterChild child : getChildren())
        {
            if (child instanceof IMESCapabilityParameterAttributeChild)
            {
                children.add((IMESCapabilityParameterAttributeChild) child);
            }
        }
        return children;
    }

    @Override
    public IMESCapabilityParameterAttributeChild getAttributeChildByID(CapabilityAttributeID actionID)
    {
        return getAttributeChildByInternalIdentifier(actionID.getInternalIdentifier());
    }

    public IMESCapabilityParameterAttributeChild getAttributeChildByInternalIdentifier(final String internalIdentifier)
    {
        IMESCapabilityParameterChild childByInternalIdentifier = getChildByInternalIdentifier(internalIdentifier);
        // A non-attribute child with a matching identifier gives null, the same as no match.
        if (childByInternalIdentifier instanceof IMESCapabilityParameterAttributeChild)
        {
            return (IMESCapabilityParameterAttributeChild) childByInternalIdentifier;
        }
        return null;
    }

    @Override
    public void populateChildren(final List<? extends IMESCapabilityParameterChild> childrenList)
    {
        // Replaces any loaded children with the given list and re-runs the missing-attribute
        // check; this needs the capability to be set already.
        initializeChildren(childrenList);
    }

    @Override
    @SuppressFBWarnings(value = { "NM_METHOD_NAMING_CONVENTION" }, //
    justification = "inherited method")
    public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
    {
        // The parameter row and its loaded children are written through a single
        // executeInTransaction call.
        new Saver(time, comment, accessPrivilege).executeInTransaction();
    }

    public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> pendingRows) throws DatasweepException
    {
        // Children that were never loaded add nothing.
        if (children != null)
        {
            // Pending removals are carried out at once, with no time or comment and the default
            // access privilege, before the modified children are queued.
            children.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());

            if (!children.isEmpty())
            {
                // Modified children are queued under key 0 of the sorted map.
                pendingRows.addAll(0, children.getModifiedElements());
            }
        }
    }

    @Override
    @SuppressFBWarnings(value = { "NM_METHOD_NAMING_CONVENTION" }, //
    justification = "inherited method")
    public void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
    {
        // The Deleter removes the children before the parameter row.
        new Deleter(time, comment, accessPrivilege).executeInTransaction();
    }

    @Override
    public IMESCapabilityParameter createCopy(final String newIdentifier)
    {
        // Any non-null identifier is rejected.
        if (newIdentifier != null)
        {
            throw new IllegalArgumentException("newIdentifier must be null");
        }
        IMESCapabilityParameter copy = new MESCapabilityParameter(this);
        // Clears the owner key so the copy is not tied to the source's building block.
        copy.setBuildingBlockKey(null);
        // Each child is copied with createCopy(null) and installed through populateChildren, which
        // links the copies to the new parameter.
        copyChildren(copy);
        return copy;
    }

    protected void copyChildren(final IMESCapabilityParameter targetParameter)
    {
        List<? extends IMESCapabilityParameterChild> children = getChildren();
        List<IMESCapabilityParameterChild> childCopies = new ArrayList<IMESCapabilityParameterChild>(children.size());
        for (IMESCapabilityParameterChild child : children)
        {
            childCopies.add(child.createCopy(null));
        }
        targetParameter.populateChildren(childCopies);
    }

    public IRecipeEntity getParentEntity()
    {
        IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
        // The owning entity is looked up through the recipe service, not kept in a field.
        return recipeService.getParentRecipeEntity(this);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + ": " + getCapabilityIdentifier();
    }

    @Override
    protected Response prepareATRowForSave()
    {
        Response response = super.prepareATRowForSave();
        // Only a first save draws a sequence number, so an existing row keeps its creation order
        // index.
        if (isNew())
        {
            setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
        }
        return response;
    }

    private class Saver extends AbstractDatabaseOperationWithChangeProtection
    {
        private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege)
        {
            super(MESCapabilityParameter.this, time, comment, accessPrivilege);
        }

        @Override
        public Void dbOperation() throws DatasweepException
        {
            // The parameter row is saved first, then the children. MESCapabilityParameter.super
            // reaches the inherited Save; calling this class's override would start another Saver.
            MESCapabilityParameter.super.Save(time, comment, accessPrivilege);
            if (children != null)
            {
                // children that were never loaded have no changes to save
                children.saveAllChanges(time, comment, accessPrivilege);
            }
            return null;
        }
    }

    private class Deleter extends AbstractDatabaseOperationWithChangeProtection
    {
        private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege)
        {
            super(MESCapabilityParameter.this, time, comment, accessPrivilege);
        }

        @Override
        public Void dbOperation() throws DatasweepException
        {
            // Children must be loaded so that the stored ones can be deleted, and they are deleted
            // before the parameter row.
            initializeChildrenIfNecessary();
            children.deleteAll(time, comment, accessPrivilege);
            MESCapabilityParameter.super.Delete(time, comment, accessPrivilege);
            return null;
        }
    }
}
