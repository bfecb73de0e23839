package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter Attribute class for any choice lists. The abstract base class
 * {@link AbstractOptionListFilterAttribute} can not directly be used, but must
 * at least be specialized.
 */
public abstract class AbstractChoiceListFilterAttribute extends AbstractOptionListFilterAttribute<Long>
{

    private static final long serialVersionUID = -8476438593423169570L;

    /** Holds the display names of the current possible choices. */
    private transient ChoiceListCache choiceListCache = null;

    /**
     * Constructor.
     * 
     * @param theConfiguration
     *            the configuration of the new filter attribute.
     */
    public AbstractChoiceListFilterAttribute(
            final OptionListFilterAttributeConfiguration<Long> theConfiguration)
    {
        super(theConfiguration);
    }

    /**
     * Get the choice list cache for the choices that are currently selectable
     * for this filter.
     * 
     * @return the choice list cache.
     */
    private ChoiceListCache getChoiceListCache()
    {
        // The cache is transient and built lazily. A deserialized attribute therefore rebuilds it
        // on first use from createChoiceListCache.
        if (this.choiceListCache == null)
        {
            this.choiceListCache = createChoiceListCache();
        }
        return this.choiceListCache;
    }

    /**
     * Create the choice list cache. The returned data must reflect the current
     * selectable values for the filter.
     * 
     * @return the choice list cache.
     */
    protected abstract ChoiceListCache createChoiceListCache();

    /**
     * @return an ArrayList with the localized choice list positions.
     */
    @Override
    public List<String> getAllLocalizedOptions()
    {
        // This returns the cache's own list, not a copy, so callers must not modify it.
        return getChoiceListCache().getChoiceLocalizedNames();
    }

    /**
     * Returns the localized value for a given internal choice list value by
     * looking it up in the choice list cache.
     * 
     * @param internalValue
     *            .
     * @return the associated localized value or <code>null</code> if there is
     *         no such value in the collection.
     */
    @Override
    public String getLocalizedStringForInternalValue(final Long internalValue)
    {
        return getChoiceListCache().getLocalizedChoiceItemForChoiceValue(internalValue);
    }

    /** {@inheritDoc} */
    @Override
    public Long getInternalValueForLocalizedString(
            final String localizedValue)
    {
        return getChoiceListCache().getChoiceValueForLocalizedString(localizedValue);
    }

    /**
     * Cache class for choice lists.
     */
    protected static class ChoiceListCache implements Serializable
    {
        private static final long serialVersionUID = 1256631871410777479L;

        private final List<String> localizedChoiceItems = new ArrayList<String>();

        /**
         * Maps localized name to value. The reverse map below goes the other way, and the "no
         * choice entry" maps to null in both.
         */
        private final Map<String, Long> choiceItems2ChoiceValuesMap = new HashMap<String, Long>();

        private final Map<Long, String> choiceValues2choiceItemsMap = new HashMap<Long, String>();

        /**
         * Constructor for choice lists given using instances of
         * {@link IMESChoiceListEnum}.
         * 
         * @param choiceEnums
         *            the choice list value to consider.
         * @param isMandatory
         *            if the choice list is mandatory, i.e. that the
         *            "no choice entry" shall not be used as localized choice.
         */
        public ChoiceListCache(final IMESChoiceListEnum[] choiceEnums, final boolean isMandatory)
        {
            super();

            init(choiceEnums, isMandatory);
        }

        /**
         * Constructor for choice lists given by name.
         * 
         * @param choiceListName
         *            the name of the choice list to consider.
         * @param isMandatory
         *            if the choice list is mandatory, i.e. that the
         *            "no choice entry" shall not be used as localized choice.
         */
        public ChoiceListCache(final String choiceListName, final boolean isMandatory)
        {
            super();

            List<IMESChoiceElement> choiceElements;
            try
            {
                // A read failure is rethrown as an unchecked MESRuntimeException naming the choice
                // list.
                choiceElements = MESChoiceListHelper.getChoiceElements(choiceListName);
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException("Could not read choice elements of choice list '" + choiceListName + "'.");
            }

            init(choiceElements, isMandatory);
        }

        /**
         * Helper method to init this class.
         * 
         * @param choiceEnums
         *            the choice list value to consider.
         * @param isMandatory
         *            if the choice list is mandatory, i.e. the choice that shall not contain an empty value.
         */
        private void init(final IMESChoiceListEnum[] choiceEnums, final boolean isMandatory)
        {
            // For optional lists the "no choice entry" is added before the real choices, so it is
            // always the first option.
            if (!isMandatory)
            {
                // add no choice entry
                addNoChoiceItem();
            }

            for (IMESChoiceListEnum imescle : choiceEnums)
            {
                addChoiceItem(imescle.getChoiceElement());
            }
        }

        /**
         * helper method to init this class.
         * 
         * @param choiceElems
         *            the choice elements.
         * @param isMandatory
         *            if the choice list is mandatory, i.e. the choice that shall not contain an empty value.
         */
        private void init(final List<IMESChoiceElement> choiceElems, final boolean isMandatory)
        {
            // Same order as the enum-based init: the optional "no choice entry" first, then the
            // elements in list order.
            if (!isMandatory)
            {
                // add no choice entry
                addNoChoiceItem();
            }

            for (IMESChoiceElement element : choiceElems)
            {
                addChoiceItem(element);
            }
        }

        /** Adds the "no choice entry" to the collections. */
        private void addNoChoiceItem()
        {
            // Stored with a null value. Selecting it yields null, and a null internal value maps
            // back to this label.
            addChoiceItem(MESChoiceListLabels.getLocalizedNoChoiceEntry(), null);
        }

        /** Adds one (non-empty) entry to the collections. */
        private void addChoiceItem(final IMESChoiceElement choiceElement)
        {
            Long value = choiceElement.getValue();
            addChoiceItem(choiceElement.getLocalizedMessage(), value);
        }

        /** Adds an entry to the collections. */
        private void addChoiceItem(final String localizedValue, final Long internalValue)
        {
            // A duplicate localized name appears twice in the list, but the name map keeps only
            // the last value for it.
            getChoiceLocalizedNames().add(localizedValue);
            this.choiceItems2ChoiceValuesMap.put(localizedValue, internalValue);
            this.choiceValues2choiceItemsMap.put(internalValue, localizedValue);
        }

        /** @return the localized choice names. */
        public List<String> getChoiceLocalizedNames()
        {
            return this.localizedChoiceItems;
        }

        /** @return the localized choice name for a given choice value. */
        public String getLocalizedChoiceItemForChoiceValue(final Long choiceValue)
        {
            // Returns null for a value that is not in the cache.
            return this.choiceValues2choiceItemsMap.get(choiceValue);
        }

        /** @return the choice value for a given localized choice name. */
        public Long getChoiceValueForLocalizedString(final String localizedValue)
        {
            return this.choiceItems2ChoiceValuesMap.get(localizedValue);
        }
    }
}
