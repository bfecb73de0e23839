package com.talvaria.mes.apps.exceptiondashboard.ifc.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is the base class for all filters.
 */
public abstract class AbstractFilter implements IFilter, Serializable
{

    private static final long serialVersionUID = 7821708394973325795L;

    /**
     * The list is copied on construction and never changed in place. Every change goes through
     * updateFilterAttribute, which builds a new filter.
     */
    private final List<IFilterAttribute> filterAttributes;

    /**
     * Use this constructor only for creating an "empty" filter.
     */
    protected AbstractFilter()
    {
        super();
        this.filterAttributes = new ArrayList<IFilterAttribute>();
    }

    /**
     * Use this constructor for creating a filter with a copy of the given
     * filter attributes.
     * 
     * @param filterAttribs
     *            the filter attributes; typically this is
     *            {@link IFilter#getFilterAttributes()} from the current filter!
     */
    protected AbstractFilter(List<IFilterAttribute> filterAttribs)
    {
        super();
        // create the copy
        this.filterAttributes = new ArrayList<IFilterAttribute>(filterAttribs);
    }

    /** {@inheritDoc} */
    @Override
    public List<IFilterAttribute> getFilterAttributes()
    {
        // Read-only view, so callers cannot change the attributes without going through
        // updateFilterAttribute.
        return Collections.unmodifiableList(this.filterAttributes);
    }

    @Override
    public IFilterAttribute getFilterAttribute(String name)
    {
        // Names are compared exactly and the first match wins. A null name never matches, so it
        // yields null.
        for (IFilterAttribute attribute : this.filterAttributes)
        {
            if (attribute.getName().equals(name))
            {
                return attribute;
            }
        }

        return null;
    }

    /**
     * Removes filter attributes with the same name as <code>filterAttribute</code>
     * has.
     * 
     * @param filterAttributeToRemove
     *            the filter attribute which has the name of the filter attribute
     *            that shall be removed.
     * @param filterAttribs
     *            the list to remove the filter attributes from.
     * @return <code>true</code> if at least one filter attribute was removed.
     */
    private static boolean removeFilterAttribute(IFilterAttribute filterAttributeToRemove, List<IFilterAttribute> filterAttribs)
    {
        boolean removed = false;

        Iterator<IFilterAttribute> iterator = filterAttribs.iterator();
        while (iterator.hasNext())
        {
            // Removes every entry with that name, not only the first. It works on the given list,
            // never on this filter's own list.
            if (iterator.next().getName().equals(filterAttributeToRemove.getName()))
            {
                iterator.remove();
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Called only when the attribute list really changed. Subclasses return a new filter of their
     * own type that holds newAttribs.
     */
    protected abstract IFilter createFilter(List<IFilterAttribute> newAttribs);

    @Override
    public IFilter updateFilterAttribute(IFilterAttribute filterAttribute, boolean remove)
    {
        // clone the filter attribute list
        List<IFilterAttribute> clonedFilterAttribs = new ArrayList<IFilterAttribute>(this.filterAttributes);

        boolean modified;

        if (remove)
        {
            // Removal counts as a change only if an attribute with that name was present.
            modified = removeFilterAttribute(filterAttribute, clonedFilterAttribs);
        }
        else
        {
            // Check if the filterAttribute is already in the filterAttributes.
            modified = !filterAttribute.equals(getFilterAttribute(filterAttribute.getName()));

            // An attribute equal to the stored one of the same name is a no-op. Otherwise any old
            // entry with that name is dropped and the new one is appended at the end.
            if (modified)
            {
                // remove the old filter attribute (with the same name if there
                // is one)
                removeFilterAttribute(filterAttribute, clonedFilterAttribs);
                // add the new filter attribute
                clonedFilterAttribs.add(filterAttribute);
            }
        }

        if (!modified)
        {
            // An unchanged filter returns this same instance, so callers can detect a change by
            // comparing references.
            return this;
        }

        return createFilter(clonedFilterAttribs);
    }

    @Override
    public boolean hasFilterAttributes()
    {
        // Attributes without values do not count. A filter that holds only empty attributes
        // reports false.
        if (this.filterAttributes.isEmpty())
        {
            return false;
        }

        // at least one filter attribute must have values
        for (IFilterAttribute attribute : this.filterAttributes)
        {
            if (attribute.hasFilterValues())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Clients may override this if there are additional filter criteria that are
     * implicitly part of the statement and do not need to be added via a
     * {@link IFilterAttribute}.
     * 
     * @return a SQL-92 WHERE condition without the WHERE keyword. Returning
     *         <code>null</code> means that there is no standard where condition
     *         that shall be considered.
     */
    protected String getStandardWhereCondition()
    {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String getCompleteWhereCondition()
    {
        StringBuilder sb = new StringBuilder();

        boolean first = true;
        // The standard condition comes first, then each attribute condition joined with AND. E.g.
        // standard "a=1" with attribute conditions "b=2" and "c=3" gives "a=1 AND b=2 AND c=3".
        String cond = getStandardWhereCondition();
        if (!StringUtils.isEmpty(cond))
        {
            sb.append(cond);
            first = false;
        }

        for (IFilterAttribute attribute : this.filterAttributes)
        {
            // Attributes without values, or with a null or empty condition, are skipped, so they
            // never add a stray AND.
            if (!attribute.hasFilterValues())
            {
                continue;
            }

            String whereCondition = attribute.getWhereCondition();
            if (StringUtils.isEmpty(whereCondition))
            {
                continue;
            }

            if (first)
            {
                sb.append(whereCondition);
                first = false;
            }
            else
            {
                sb.append(" AND ").append(whereCondition);
            }
        }

        // This is an empty string when there is no standard condition and no attribute contributes
        // one.
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName();
    }
}
