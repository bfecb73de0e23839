package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.SubFilter;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helper that turns PC named filters into MES user filters. It also copies, saves, reads,
 * reconciles, refreshes and deletes those filters together with their search and sort constraints
 * and nested subfilters. Temporary filters are built in memory and never saved.
 */
class MESUserFilterManager {

    private static final Log LOGGER = LogFactory.getLog(MESUserFilterManager.class);

    /**
     * Separates the attribute identifier from the message ID in a message-ID context property
     * entry.
     */
    private static final String MESSAGE_ID_SEPARATOR = ":";

    /**
     * Holds only temporary user filters, keyed by named filter, and is shared by every caller of
     * this static class. A second temporary request for the same named filter gets the same
     * instance back until clearCache runs.
     */
    private static Map<NamedFilter, IMESUFUserFilter> namedFilterUserFilterCache = new HashMap<NamedFilter, IMESUFUserFilter>();

    /**
     * Only static methods; no instances.
     */
    private MESUserFilterManager() {
    }

    /**
     * This method does only a basic creation of search constraints. Subfilters are not resolved for composition.<br>
     * This method does nor save the created object.
     *
     * @param userFilter                    containing the search constraint as attribute
     * @param pcComparisonOperator          the comparison operator
     * @param pcAttribute                   the attribute type
     * @param attributeIdentifier           attribute descriptor
     * @param objectType                    the object type of the attribute type i.e. the class that defines the attribute
     * @param values                        user provided values
     * @param searchConstraintTypeSequence  position in the search constraint as PC does not guarantee to keep the order of the original definition
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints createOneMesSearchConstraint(IMESUFUserFilter userFilter,
                                                                       short pcComparisonOperator, short pcAttribute,
                                                                       String attributeIdentifier, short objectType,
                                                                       String values, int searchConstraintTypeSequence) {
        IMESUFSearchConstraints mesSearchConstraint = new MESUFSearchConstraints();
        mesSearchConstraint.setUserFilter(userFilter);
        mesSearchConstraint.setObjectType(objectType);
        mesSearchConstraint.setComparisonOperator((long)pcComparisonOperator);
        mesSearchConstraint.setAttribute((long)pcAttribute);
        mesSearchConstraint.setAttributeIdentifier(attributeIdentifier);
        mesSearchConstraint.setSequence((long)searchConstraintTypeSequence);
        // A null values argument leaves the values unset. The FSM status constraint relies on
        // this, while PC-based constraints pass "" for a missing value.
        if (values != null) {
            mesSearchConstraint.setValues(values);
        }
        return mesSearchConstraint;
    }

    /**
     * This method creates search constraints and sets a reference to origin.
     *
     * @param userFilter                    containing the search constraint as attribute
     * @param objectType                    the object type of the attribute type i.e. the class that defines the attribute
     * @param originalPCSearchConstraint    the constraint that is copied
     * @param searchConstraintTypeSequence  position in the constraints of the original filter
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints createStandardMesSearchConstraint(IMESUFUserFilter userFilter,
                                                                            short objectType,
                                                                            FilterSearchConstraint originalPCSearchConstraint,
                                                                            int searchConstraintTypeSequence) {
        // A null PC value becomes "", so callers can test for emptiness without a null check.
        String values = Objects.toString(originalPCSearchConstraint.getValue(), "");
        IMESUFSearchConstraints searchConstraint =
            createOneMesSearchConstraint(userFilter, originalPCSearchConstraint.getRelation(),
                    originalPCSearchConstraint.getAttribute(), originalPCSearchConstraint.getAttributeIdentifier(), objectType, values,
                    searchConstraintTypeSequence);
        // The link to the PC constraint is what doRefreshDefaultFilter uses to restore the default
        // value.
        searchConstraint.setOriginalSearchConstraint(originalPCSearchConstraint);
        return searchConstraint;
    }

    /**
     * Create deep copy of search constraints!<br>
     * This method does nor save the created object.
     * @param newUserFilter                 containing the search constraint as attribute
     * @param objectType                    the object type of the attribute type i.e. the class that defines the attribute
     * @param origMESSearchConstraints      the constraints that are copied
     * @param searchConstraintTypeSequence  position in the constraints of the original filter
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints copyStandardMesSearchConstraint(
            IMESUFUserFilter newUserFilter, short objectType,
            IMESUFSearchConstraints origMESSearchConstraints, int searchConstraintTypeSequence) {
        // The stored long attribute and operator are narrowed back to the PC short type.
        short pcAttribute = origMESSearchConstraints.getAttribute().shortValue();
        String attributeIdentifier = origMESSearchConstraints.getAttributeIdentifier();
        // The values are copied as they stand, so user-entered values carry over to the copy.
        String values = origMESSearchConstraints.getValues();
        IMESUFSearchConstraints mesSearchConstraint = createOneMesSearchConstraint(newUserFilter,
                origMESSearchConstraints.getComparisonOperator().shortValue(), pcAttribute, attributeIdentifier,
                objectType, values, searchConstraintTypeSequence);
        // The copy keeps the link to the same PC constraint, plus the fixed flag, the FSM flag and
        // the message ID of the original.
        mesSearchConstraint.setOriginalSearchConstraint(origMESSearchConstraints.getOriginalSearchConstraint());
        mesSearchConstraint.setFixed(origMESSearchConstraints.isFixed());
        mesSearchConstraint.setFsmStatus(origMESSearchConstraints.isFsmStatus());
        mesSearchConstraint.setMessageID(origMESSearchConstraints.getMessageID());
        return mesSearchConstraint;
    }

    /**
     * This method does create a FSM status search constraint.
     *
     * @param userFilter                    containing the search constraint as attribute
     * @param objectType                    the object type of the attribute type i.e. for which the constraint is used
     * @param fsmRelationship               the name of the FSM relationship as documented by the caller
     * @param searchConstraintTypeSequence  position in the constraints of the original filter
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints createMesStatusSearchConstraint(IMESUFUserFilter userFilter,
                                                                          short objectType,
                                                                          String fsmRelationship,
                                                                          int searchConstraintTypeSequence) {
        IMESUFSearchConstraints mesSearchConstraint =
        createOneMesSearchConstraint(userFilter, FilterConstraintUtility.COMPARE_OPERATOR_ALL,
                FilterConstraintUtility.ATTRIBUTE_FSM_RELATION_TYPE,
                fsmRelationship, objectType, null, searchConstraintTypeSequence);
        // Marks the virtual constraint. On reading, it is recognised again by that attribute in
        // addMesStatusSearchConstraints.
        mesSearchConstraint.setFsmStatus(true);
        return mesSearchConstraint;
    }

    /**
     * This method does create a search constraint for a subfilter. The alignment of the filters is left to the caller.
     *
     * @param userFilter                    containing the search constraint as attribute
     * @param namedFilter                   the named filter
     * @param prefix                        the context properties prefix
     * @param originalPCSubfilter           the constraint that defines the subfilter
     * @param originalPCSearchConstraint    the constraint that is copied
     * @param searchConstraintTypeSequence  position in the search constraint as PC does not guarantee to keep the order
     * @param tmp                           whether a temporary user filter should be returned
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints createMesSubfilterSearchConstraint(IMESUFUserFilter userFilter,
                                                                       NamedFilter namedFilter,
                                                                       String prefix,
                                                                       SubFilter originalPCSubfilter,
                                                                       FilterSearchConstraint originalPCSearchConstraint,
                                                                       int searchConstraintTypeSequence,
                                                                       boolean tmp) throws DatasweepException {
        // create new level to align with composition on filter level
        short subObjectType = originalPCSubfilter.getObjectType();

        // A subfilter constraint takes the object type of the subfilter, not of the parent filter.
        IMESUFSearchConstraints searchConstraint =
                createStandardMesSearchConstraint(userFilter,
                        subObjectType, originalPCSearchConstraint, searchConstraintTypeSequence);

        IMESUFUserFilter mesSubUserFilter = createMesSubfilterConstraint(userFilter,
                namedFilter, prefix, originalPCSubfilter, originalPCSearchConstraint, tmp);
        // A constraint backed by a subfilter starts as fixed. readMesSearchConstraints later sets
        // it back to not fixed.
        searchConstraint.setFixed(true);
        searchConstraint.setSubFilter(mesSubUserFilter);
        // The sub user filter is kept both as the in-memory subfilter and as the persisted link.
        // Deletion and reading go through the ID, while save, refresh and copy go through the
        // subfilter.
        searchConstraint.setSubFilterID(mesSubUserFilter);
        return searchConstraint;
    }

    /**
     * This method does create a search constraint for a subfilter. The user filter attributes are inherit
     * from the origin.
     *
     * @param newUserFilter                 containing the search constraint as attribute
     * @param objectType                    the actual object type
     * @param searchConstraint              the constraint that is copied
     * @param searchConstraintTypeSequence  to keep order unchanged
     * @param tmp                           whether a temporary user filter should be returned
     * @return the created search constraint
     */
    private static IMESUFSearchConstraints copyMesSubfilterConstraint(
            IMESUFUserFilter newUserFilter,
            short objectType, IMESUFSearchConstraints searchConstraint,
            int searchConstraintTypeSequence, boolean tmp) throws DatasweepException {
        IMESUFUserFilter origMesUserFilter = searchConstraint.getSubFilter();
        IMESUFUserFilter mesSubUserFilter =
        doCopyUserFilter(origMesUserFilter,
                String.format("%03d_%s", searchConstraintTypeSequence, newUserFilter.getUserFilterName()), tmp);
        IMESUFSearchConstraints newSearchConstraint = copyStandardMesSearchConstraint(
                newUserFilter, objectType, searchConstraint, searchConstraintTypeSequence);
        newSearchConstraint.setObjectType(objectType);
        newSearchConstraint.setSubFilter(mesSubUserFilter);
        newSearchConstraint.setSubFilterID(mesSubUserFilter);
        return newSearchConstraint;
    }

    /**
     * There can be multiple constraints of a single type. So rather than cascading the context properties
     * in the different methods, the prefix that can be used for a search constraint is embedded in the prefix.<br>
     * <i>Note:</i> There is still no reliable way to map the properties to the individual filter.<br>
     * @param prefix                        the original prefix
     * @param objectType                    the actual object type
     * @return the extened prefix
     */
    private static String extendPrefix(String prefix, short objectType) {
        // A prefix P and an object type whose class name is C give "P.C". Each nesting level of
        // subfilters appends one more class name.
        String className = DataTypeMapper.getClassNameByType(objectType);
        return prefix + "." + className;
    }

    /**
     * This method does create a new user filter within a subfilter. Refer to createMesSubfilterSearchConstraint regarding the naming.
     *
     * @param userFilter                    containing the search constraint as attribute
     * @param namedFilter                   the named filter
     * @param prefix                        the context properties prefix
     * @param originalPCSubfilter           the constraint that defines the subfilter
     * @return the created user filter
     */
    private static IMESUFUserFilter createMesSubfilterConstraint(IMESUFUserFilter userFilter,
                                                                 NamedFilter namedFilter,
                                                                 String prefix,
                                                                 SubFilter originalPCSubfilter,
                                                                 FilterSearchConstraint originalPCSearchConstraint,
                                                                 boolean tmp)
            throws DatasweepException {
        // Type and identifier of the nested filter define the new sub user filter.
        short subObjectType = originalPCSubfilter.getFilter().getObjectType();
        String subObjectIdentifier = originalPCSubfilter.getFilter().getObjectIdentifier();
        IMESUFUserFilter subUserFilter =
                doCreateOnlyUserFilter(String.valueOf(System.currentTimeMillis())+"_"+ userFilter.getKey(),
                        false, subObjectType, subObjectIdentifier, tmp );

        // Constraints inside the subfilter look up their context properties under the parent
        // prefix extended by the subfilter's class name.
        String extendedPrefix = extendPrefix(prefix, subObjectType);
        SubFilter filterSubFilters = originalPCSearchConstraint.getSubFilter();

        // FS should exist in hierarchy. So add searchconstraints and sortconstraints as needed
        List<IMESUFSearchConstraints> subFilterSearchConstraintsList = createAllMesSearchConstraints(subUserFilter, filterSubFilters, namedFilter, extendedPrefix, tmp);
        List<IMESUFSortConstraints> subFilterSortConstraintsList = createAllMesSortConstraints(subUserFilter, filterSubFilters, namedFilter, extendedPrefix, tmp);
        subUserFilter.setSearchConstraints(subFilterSearchConstraintsList);
        subUserFilter.setSortConstraints(subFilterSortConstraintsList);
        return subUserFilter;
    }

    /**
     * This method does addd search constraints that are hooked to a FSM status.
     *
     * A virtual search constraint is added. Its meaning is provided as FSM relationship
     * for the new user filter.
     *
     * @param userFilter            new user filter
     * @param namedFilter           based on
     * @param prefix                context properties prefix
     * @param mesSearchConstraints  list of existing search constraints
     */
    private static void addMesStatusSearchConstraints(IMESUFUserFilter userFilter, NamedFilter namedFilter,
                                                      String prefix, List<IMESUFSearchConstraints> mesSearchConstraints)
            throws DatasweepException {
        // Null entries in this list are skipped in the loop below.
        List<String> fsmRelationships =
                NamedFilterProperties.getFsmRelationshipNameForNamedFilter(namedFilter, prefix);

        short objectType = namedFilter.getFilter().getObjectType();

        int sequence;
        for (String fsmRelationship : fsmRelationships) {
            if (null != fsmRelationship) {
                // Status constraints are numbered after the PC constraints. With three PC
                // constraints (0, 1, 2) the first status constraint gets 3. A null relationship
                // name is skipped and uses no number.
                sequence = mesSearchConstraints.size();
                IMESUFSearchConstraints fsmStatusSearchConstraint =
                        createMesStatusSearchConstraint(userFilter, objectType, fsmRelationship, sequence);
                mesSearchConstraints.add(fsmStatusSearchConstraint);
            }
        }
    }

    /**
     * This helper method allows to align the CF properties with the search constraints.<br>
     * <i>Note:</i> Linking the properties with existing search constraints is done using the original definition. Thus it is possible
     * that misaligned list of search constraints would link the messages.
     * @param namedFilter
     * @param prefix
     * @param mesSearchConstraints
     * @param objectType
     * @throws DatasweepException
     */
    private static void setMessageIDsForSearchConstraints(NamedFilter namedFilter,
                                                          String prefix,
                                                          List<IMESUFSearchConstraints> mesSearchConstraints,
                                                          short objectType)
            throws DatasweepException {
        // Reads the same context property entries as setMessageIDsForSortConstraints. An entry can
        // therefore tag both a search and a sort constraint with the same identifier. Empty
        // entries are skipped.
        List<String> originalSearchConstraintsList =
                NamedFilterProperties.getMessageIDsForNamedFilter(namedFilter, prefix);

        for (String originalSearchConstraint: originalSearchConstraintsList) {
            if (StringUtils.isEmpty(originalSearchConstraint)) {
                continue;
            }
            // The last separator splits the entry, so the identifier part may itself contain
            // separators. For example, "a:b:c" gives identifier "a:b" and message ID "c".
            int pos = originalSearchConstraint.lastIndexOf(MESSAGE_ID_SEPARATOR);
            String attributeIdentifier = originalSearchConstraint.substring(0, pos).trim();
            String messageID = originalSearchConstraint.substring(pos + 1).trim();
            for (IMESUFSearchConstraints searchConstraint: mesSearchConstraints) {
                // Every constraint whose column name matches gets the message ID. A later entry
                // for the same identifier overwrites an earlier one.
                if (attributeIdentifier.equals(searchConstraint.getColumnName(objectType))) {
                    searchConstraint.setMessageID(messageID);
                }
            }
        }
    }

    /**
     * This helper method allows to align the CF properties with the search constraints.<br>
     * <i>Note:</i> Linking the properties with existing search constraints is done using the original definition. Thus it is possible
     * that misaligned list of search constraints would link the messages.
     * @param namedFilter
     * @param prefix
     * @param mesSortConstraints
     * @param objectType
     * @throws DatasweepException
     */
    private static void setMessageIDsForSortConstraints(NamedFilter namedFilter,
                                                        String prefix,
                                                        List<IMESUFSortConstraints> mesSortConstraints,
                                                        short objectType)
            throws DatasweepException {
        List<String> originalSearchConstraintsList =
                NamedFilterProperties.getMessageIDsForNamedFilter(namedFilter, prefix);

        for (String originalSearchConstraint: originalSearchConstraintsList) {
            if (StringUtils.isEmpty(originalSearchConstraint)) {
                continue;
            }
            int pos = originalSearchConstraint.lastIndexOf(MESSAGE_ID_SEPARATOR);
            String attributeIdentifier = originalSearchConstraint.substring(0, pos).trim();
            String messageID = originalSearchConstraint.substring(pos + 1).trim();
            for (IMESUFSortConstraints sortConstraint : mesSortConstraints) {
                if (attributeIdentifier.equals(sortConstraint.getColumnName(objectType))) {
                    sortConstraint.setMessageID(messageID);
                }
            }
        }
    }

    /**
     * This method does add searchconstraints from a PC filter to a user filter. State afterwards is that
     * the user filter contains the search constraints of the named filter.
     * <i>Note:</i> The user filter copies the search constraints. This allows for saving the original filter and the user filter.
     * <i>Note:</i> Subfilters are used for composition and subfilter is saved if new user filter is created.
     * <i>Note:</i> IF TMP then temporary filters are created.
     *
     * @param userFilter                the actual user filter
     * @param pcFilter                  the original named filter
     * @param namedFilter               the original context of the named filter
     * @param prefix                    for context parameter retrieval
     * @param tmp                       whether a temporary user filter should be returned
     * @return  List of the created search constraints
     */
    private static List<IMESUFSearchConstraints> createAllMesSearchConstraints(IMESUFUserFilter userFilter,
                                                                               Filter pcFilter,
                                                                               NamedFilter namedFilter,
                                                                               String prefix,
                                                                               boolean tmp)
            throws DatasweepException
    {
        List<IMESUFSearchConstraints> mesSearchConstraints = new ArrayList<IMESUFSearchConstraints>();

        // A persistent rebuild first deletes the filter's stored constraints and their subfilters.
        // A temporary build leaves storage untouched.
        if (!tmp) {
            deleteAllMesSearchConstraints(userFilter);
        }

        short objectType = pcFilter.getObjectType();

        List<FilterSearchConstraint> originalPCSearchConstraints = pcFilter.getSearchBy();
        // The sequence is the index in the PC search list, so stored constraints keep the order of
        // the named filter definition.
        for (int sequence = 0; sequence < originalPCSearchConstraints.size(); sequence++) {
            FilterSearchConstraint originalPCSearchConstraint = originalPCSearchConstraints.get(sequence);
            String values = Objects.toString(originalPCSearchConstraint.getValue(), "");
            IMESUFSearchConstraints mesSearchConstraint;
            SubFilter originalPCFilterSubFilter = originalPCSearchConstraint.getSubFilter();
            if (originalPCFilterSubFilter != null) {
                // creates also subfilters.
                mesSearchConstraint = createMesSubfilterSearchConstraint(userFilter, namedFilter, prefix, originalPCFilterSubFilter,
                        originalPCSearchConstraint, sequence, tmp);
            } else {
                // Only a non-empty default value makes the constraint fixed. An empty or null
                // value keeps the constraint editable.
                boolean isEmpty = StringUtils.isEmpty(values);
                mesSearchConstraint = createStandardMesSearchConstraint(userFilter, objectType, originalPCSearchConstraint, sequence);
                if (!isEmpty) {
                    mesSearchConstraint.setFixed(true);
                }
            }
            // Subfilter constraints are saved here too, after their sub user filter was built and,
            // when not temporary, saved.
            if (!tmp) {
                mesSearchConstraint.save();
            }
            mesSearchConstraints.add(mesSearchConstraint);
        }

        short pcObjectType = pcFilter.getObjectType();

        // Status constraints are appended after the PC constraints and are not saved in this
        // method.
        addMesStatusSearchConstraints(userFilter, namedFilter, prefix, mesSearchConstraints);

        // Runs after the status constraints are appended, so they are matched as well. It also
        // runs after the saves above, so these message IDs are held in memory until the filter is
        // saved again.
        setMessageIDsForSearchConstraints(namedFilter, prefix, mesSearchConstraints, pcObjectType);

        return mesSearchConstraints;
    }

    /**
     * This method does copy search constraints from an origUserFilter to a new user filter.
     * State afterwards is that the new user filter contains the search constraints of the origUserFilter.<br>
     * <i>Note:</i> Subfilters are used for composition.<br>
     *
     * @param origMesUserFilter         the origin user filter that can also be temporary user filter
     * @param newUserFilter             the actual user filter
     * @param tmp                       whether the copies are temporary and thus not saved
     * @return  List of the copied search constraints
     */
    private static List<IMESUFSearchConstraints> copyAllMesSearchConstraints(IMESUFUserFilter origMesUserFilter,
                                                                            IMESUFUserFilter newUserFilter,
                                                                            boolean tmp)
            throws DatasweepException
    {
        List<IMESUFSearchConstraints> newMesSearchConstraints = new ArrayList<IMESUFSearchConstraints>();

        // Every copied constraint, including subfilter constraints, takes the object type of the
        // original user filter.
        short objectType = origMesUserFilter.getObjectType().shortValue();

        List<IMESUFSearchConstraints> origMESSearchConstraints = origMesUserFilter.getSearchConstraints();
        // Sequences are renumbered from 0 in the order of the original list.
        for (int sequence = 0; sequence < origMESSearchConstraints.size(); sequence++) {
            IMESUFSearchConstraints origSearchConstraint = origMESSearchConstraints.get(sequence);

            IMESUFSearchConstraints newMESSearchConstraint;

            if (origSearchConstraint.getSubFilter() != null) {
                newMESSearchConstraint = copyMesSubfilterConstraint( newUserFilter,
                        objectType, origSearchConstraint, sequence, tmp);
            } else {
                newMESSearchConstraint = copyStandardMesSearchConstraint(newUserFilter, objectType, origSearchConstraint, sequence);
            }
            // Copies are saved unless temporary, whatever state the original is in.
            if (!tmp) {
                newMESSearchConstraint.save();
            }
            newMesSearchConstraints.add(newMESSearchConstraint);
        }

        return newMesSearchConstraints;
    }

    /**
     * This method does create sort constraints that appear first (element wise) in the selection.
     *
     * @param userFilter                    for persisting the sort constraint
     * @param pcSortConstraint              for reference
     * @param objectType                    the actual object type
     * @param tmp                           whether a temporary user filter should be returned
     * @return the newly created sort constraint
     */
    private static IMESUFSortConstraints createOneMesSortConstraint(IMESUFUserFilter userFilter,
                                                                   FilterSortConstraint pcSortConstraint,
                                                                   short objectType,
                                                                   boolean tmp)
            throws DatasweepException
    {
        IMESUFSortConstraints mesSortConstraint = new MESUFSortConstraints();
        mesSortConstraint.setUserFilter(userFilter);
        mesSortConstraint.setAttribute((long)pcSortConstraint.getAttribute());
        mesSortConstraint.setAttributeIdentifier(pcSortConstraint.getAttributeIdentifier());
        mesSortConstraint.setSortOrder((long)pcSortConstraint.getSortOrder());
        mesSortConstraint.setOriginalSortConstraint(pcSortConstraint);
        // New sort constraints always start enabled.
        mesSortConstraint.setEnabled(true);
        mesSortConstraint.setObjectType(objectType);
        // A temporary sort constraint is never saved.
        if (!tmp) {
            mesSortConstraint.save();
        }

        return mesSortConstraint;
    }

    /**
     * This method does copy a sort constraint into a new userfilter and saves the new object unless tmp is set.
     *
     * @param origMESSortConstraint        for copying
     * @param mesUserFilter              for persisting the sort constraint
     * @param tmp                        whether the copy is temporary and thus not saved
     * @return the newly created sort constraint
     */
    private static IMESUFSortConstraints copyOneMesSortConstraint(IMESUFSortConstraints origMESSortConstraint,
                                                                 IMESUFUserFilter mesUserFilter,
                                                                 boolean tmp)
            throws DatasweepException
    {
        IMESUFSortConstraints mesSortConstraint = new MESUFSortConstraints();
        mesSortConstraint.setUserFilter(mesUserFilter);
        mesSortConstraint.setAttribute(origMESSortConstraint.getAttribute());
        mesSortConstraint.setAttributeIdentifier(origMESSortConstraint.getAttributeIdentifier());
        mesSortConstraint.setSortOrder(origMESSortConstraint.getSortOrder());
        mesSortConstraint.setEnabled(origMESSortConstraint.getEnabled());
        mesSortConstraint.setObjectType(origMESSortConstraint.getObjectType());
        mesSortConstraint.setMessageID(origMESSortConstraint.getMessageID());
        mesSortConstraint.setOriginalSortConstraint(origMESSortConstraint.getOriginalSortConstraint());
        if (!tmp) {
            mesSortConstraint.save();
        }

        return mesSortConstraint;
    }


    /**
     * This method does create sort constraints from a filter into a new user filter. The new objects are saved
     * unless tmp is set.
     *
     * @param newUserFilter              for persisting the sort constraint
     * @param pcFilter                 for reference
     * @param namedFilter
     * @param prefix for context properties
     * @param tmp                        whether a temporary user filter should be returned
     * @return the newly created sort constraint
     */
    private static List<IMESUFSortConstraints> createAllMesSortConstraints(IMESUFUserFilter newUserFilter,
                                                                           Filter pcFilter,
                                                                           NamedFilter namedFilter,
                                                                           String prefix,
                                                                           boolean tmp)
            throws DatasweepException
    {
        List<IMESUFSortConstraints> mesSortConstraints = new ArrayList<IMESUFSortConstraints>();
        if (!tmp) {
            deleteAllMesSortConstraints(newUserFilter);
        }

        short objectType = pcFilter.getObjectType();

        List<FilterSortConstraint> originalPCSortConstraints = pcFilter.getOrderBy();
        for (FilterSortConstraint pcFilterSortConstraint : originalPCSortConstraints) {
            IMESUFSortConstraints mesSortConstraint = createOneMesSortConstraint(newUserFilter, pcFilterSortConstraint, objectType, tmp);
            mesSortConstraints.add(mesSortConstraint);
        }

        // Runs after the sort constraints are saved, so these message IDs are held in memory until
        // the filter is saved again.
        setMessageIDsForSortConstraints(namedFilter, prefix, mesSortConstraints, pcFilter.getObjectType());

        return mesSortConstraints;
    }

    /**
     * This method does create new sort constraints based on the persisted sort constraints referenced by origMESUserFilter.
     * The new objects are saved unless tmp is set.
     *
     * @param origMESUserFilter       for reference on original user filter that is persisted
     * @param newUserFilter              for where to insert the new sort constraints
     * @param tmp                        whether the copies are temporary and thus not saved
     * @return the list of the newly created sort constraints
     */
    private static List<IMESUFSortConstraints> copyAllMesSortConstraints(IMESUFUserFilter origMESUserFilter,
                                                                        IMESUFUserFilter newUserFilter,
                                                                        boolean tmp)
            throws DatasweepException
    {
        List<IMESUFSortConstraints> newMesSortConstraints = new ArrayList<IMESUFSortConstraints>();

        // Every stored sort constraint is copied one to one. The copy is saved, unless temporary,
        // inside copyOneMesSortConstraint.
        List<IMESUFSortConstraints> origMesSortConstraints = origMESUserFilter.getSortConstraints();
        for (IMESUFSortConstraints origMesSortConstraint : origMesSortConstraints ) {
            IMESUFSortConstraints mesSortConstraint = copyOneMesSortConstraint(origMesSortConstraint, newUserFilter, tmp);
            newMesSortConstraints.add(mesSortConstraint);
        }

        return newMesSortConstraints;
    }

    /**
     * This method does create a user filter.
     * State afterwards is that the user filter contains the search constraints of the named filter.<br>
     * <i>Note:</i> The user filter copies the search constraints. This allows for saving the original filter and the user filter.
     *
     * @param namedFilter               the original named filter
     * @param namedFilterName           name of the named filter
     * @param distinctOnly              only higher level filters may have distinct values according to PC definition
     * @param objectType                type of the filter
     * @param objectIdentifier          name of the filter
     * @param tmp                       whether a temporary user filter should be returned
     * @return the persisted user filter saved
     */
    protected static IMESUFUserFilter doCreateUserFilter(NamedFilter namedFilter,
                                                         String namedFilterName,
                                                         boolean distinctOnly,
                                                         long objectType, String objectIdentifier,
                                                         boolean tmp)
            throws DatasweepException
    {
        IMESUFUserFilter userFilter;
        // A persistent request always builds and saves a new filter. A temporary request builds
        // one only the first time for a named filter and reuses the cached one after that.
        if (!tmp || !namedFilterUserFilterCache.containsKey(namedFilter)) {
            userFilter = doCreateNewUserFilter(namedFilter, namedFilterName, distinctOnly,
                    objectType, objectIdentifier, tmp);
            // Only temporary filters go into the cache.
            if (tmp) {
                namedFilterUserFilterCache.put(namedFilter, userFilter);
            }
        } else {
            userFilter = namedFilterUserFilterCache.get(namedFilter);
        }
        return userFilter;
    }

    /**
     * This method does create a user filter.
     * <code>doCreateUserFilter</code>
     *
     * @see  MESUserFilterManager#doCreateUserFilter(NamedFilter, String, boolean, long, String, boolean)
     * @param namedFilter               the original named filter
     * @param namedFilterName           name of the named filter
     * @param distinctOnly              only higher level filters may have distinct values according to PC definition
     * @param objectType                type of the filter
     * @param objectIdentifier          name of the filter
     * @return the persisted user filter saved
     */
    protected static IMESUFUserFilter doCreateTmpUserFilter(NamedFilter namedFilter,
                                                         String namedFilterName,
                                                         boolean distinctOnly,
                                                         long objectType, String objectIdentifier)
            throws DatasweepException
    {
        // Always builds a fresh temporary filter and neither reads nor fills the cache.
        return doCreateNewUserFilter(namedFilter, namedFilterName, distinctOnly,
                objectType, objectIdentifier, true);
    }

    /**
     * This method does create a user filter.
     * <code>doCreateUserFilter</code>
     *
     * @see  MESUserFilterManager#doCreateUserFilter(NamedFilter, String, boolean, long, String, boolean)
     * @param namedFilter               the original named filter
     * @param namedFilterName           name of the named filter
     * @param distinctOnly              only higher level filters may have distinct values according to PC definition
     * @param objectType                type of the filter
     * @param objectIdentifier          name of the filter
     * @return the persisted user filter saved
     */
    private static IMESUFUserFilter doCreateNewUserFilter(NamedFilter namedFilter,
                                                         String namedFilterName,
                                                         boolean distinctOnly,
                                                         long objectType, String objectIdentifier,
                                                         boolean tmp)
            throws DatasweepException
    {
        IMESUFUserFilter userFilter =  doCreateOnlyUserFilter(namedFilterName, distinctOnly,
                objectType, objectIdentifier, tmp);

        userFilter.setNamedFilter(namedFilter);

        // A named filter row limit of 0 falls back to 100. For example, a limit of 250 gives 250
        // rows and a limit of 0 gives 100.
        Long numberOfRows = 100l; // default when the named filter has no row limit
        if (namedFilter.getMaxRows() != 0) {
            numberOfRows = Long.valueOf(namedFilter.getMaxRows());
        }
        userFilter.setNumberOfRows(numberOfRows);

        // The top-level prefix is the class name of the filter's own object type. Subfilters
        // extend it.
        String prefix = DataTypeMapper.getClassNameByType(userFilter.getObjectType().shortValue());

        Filter pcFilter = namedFilter.getFilter();

        List<IMESUFSearchConstraints> mesSearchConstraints =
                createAllMesSearchConstraints(userFilter, pcFilter, namedFilter, prefix, tmp);

        List<IMESUFSortConstraints> mesSortConstraints =
                createAllMesSortConstraints(userFilter, pcFilter, namedFilter, prefix, tmp);

        userFilter.setSearchConstraints(mesSearchConstraints);
        userFilter.setSortConstraints(mesSortConstraints);

        return userFilter;
    }

    /**
     * This method copies the attributes of the user filter.
     *
     * @param origUserFilter            original user filter to copy
     * @param newUserFilterName           name of the new copy
     * @param tmp                       whether a temporary copy should be returned
     * @return  the copy of origUserFilter
     */
    protected static IMESUFUserFilter doCopyUserFilter(IMESUFUserFilter origUserFilter,
                                                       String newUserFilterName,
                                                       boolean tmp)
            throws DatasweepException
    {
        IMESUFUserFilter newUserFilter = new MESUFUserFilter();
        newUserFilter.setUserFilterName(newUserFilterName);
        // The copy belongs to the current user, not to the owner of the original.
        String currentUserName = PCContext.getFunctions().getCurrentUser().getName();
        newUserFilter.setUserName(currentUserName);
        newUserFilter.setDistinctOnly(origUserFilter.getDistinctOnly());
        NamedFilter namedFilter = origUserFilter.getNamedFilter();
        newUserFilter.setNamedFilter(namedFilter);
        // Only a positive row limit of the named filter is applied. Subfilters have no named
        // filter, which is why a missing one is allowed here.
        if ( (null ==  namedFilter) || (0 >= namedFilter.getMaxRows()) ) {
            // keep it
        } else {
            newUserFilter.setNumberOfRows(Long.valueOf(namedFilter.getMaxRows()));
        }
        newUserFilter.setObjectType(origUserFilter.getObjectType());
        newUserFilter.setObjectIdentifier(origUserFilter.getObjectIdentifier());

        // The new filter is saved before its constraints are copied, because each copied
        // constraint refers to it and is saved on its own. The copy takes tmp, not the temp flag
        // of the original; a temporary copy is not saved.
        if (!tmp) {
            newUserFilter.save();
        }
        newUserFilter.setTemp(tmp);

        List<IMESUFSearchConstraints> newSearchConstraints = copyAllMesSearchConstraints(origUserFilter, newUserFilter, tmp);
        List<IMESUFSortConstraints> newSortconstraints = copyAllMesSortConstraints(origUserFilter, newUserFilter, tmp);

        newUserFilter.setSearchConstraints(newSearchConstraints);
        newUserFilter.setSortConstraints(newSortconstraints);
        return newUserFilter;
    }

    /**
     * This method does create an only user filter.
     * State afterwards is that the new user filter is saved.
     *
     * @param namedFilterName           name of the named filter
     * @param distinctOnly              only higher level filters may have distinct values according to PC definition
     * @param objectType                type of the filter
     * @param objectIdentifier          name of the filter
     * @param tmp                       whether a temporary user filter should be returned
     * @return the persisted user filter saved
     */
    private static IMESUFUserFilter doCreateOnlyUserFilter(String namedFilterName,
                                                           boolean distinctOnly,
                                                           long objectType, String objectIdentifier,
                                                           boolean tmp)
            throws DatasweepException
    {
        IMESUFUserFilter userFilter = new MESUFUserFilter();
        String currentUserName = PCContext.getFunctions().getCurrentUser().getName();
        userFilter.setUserName(currentUserName);
        userFilter.setUserFilterName(namedFilterName);

        // Left null here and set by doCreateNewUserFilter for top-level filters only. Subfilters
        // created through createMesSubfilterConstraint keep no named filter.
        userFilter.setNamedFilter(null);
        userFilter.setDistinctOnly(distinctOnly);

        userFilter.setObjectType(objectType);
        userFilter.setObjectIdentifier(objectIdentifier);
        // A temporary filter is never saved and is only marked as temporary.
        if (!tmp) {
            userFilter.save();
        } else {
            userFilter.setTemp(tmp);
        }

        return userFilter;
    }

    /**
     * This method does save the search constraint. A subfilter of the constraint is saved recursively.
     *
     * @param userFilter    for the reference filter
     * @param searchConstraint for retrieving saving the search constraint
     */
    private static void saveUserFilterSearchConstraint(IMESUFUserFilter userFilter,
                                                      IMESUFSearchConstraints searchConstraint)
            throws DatasweepException
    {
        // Saving recurses through doSaveUserFilter, so the whole subfilter tree below this
        // constraint is saved.
        searchConstraint.save();
        IMESUFUserFilter subFilter = searchConstraint.getSubFilter();
        if (subFilter != null) {
            searchConstraint.setUserFilter(userFilter);
            doSaveUserFilter(searchConstraint.getSubFilter());
            searchConstraint.setSubFilterID(searchConstraint.getSubFilter());
        }
    }

    /**
     * This method does read the constraints that are persisted for the user filter itself
     * and for a subfilter that may be used as search constraint.
     *
     * @param userFilter    for the reference filter
     * @param pcFilter      for retrieving subfilters for composition
     * @param namedFilter   for context
     * @param prefix        for context parameters
     * @throws DatasweepException
     */
    private static void readConstraintsOfUserFilter(IMESUFUserFilter userFilter, Filter pcFilter,
                                                    NamedFilter namedFilter, String prefix)
            throws DatasweepException {
        // Adds one class-name level for this subfilter, matching the prefix
        // createMesSubfilterConstraint uses when the subfilter is first built.
        String newPrefix = extendPrefix(prefix, pcFilter.getObjectType());

        List<IMESUFSearchConstraints> searchConstraints = readMesSearchConstraints(userFilter,
                pcFilter, namedFilter, newPrefix);
        userFilter.setSearchConstraints(searchConstraints);

        List<IMESUFSortConstraints> sortConstraints = readMesSortConstraints(userFilter, pcFilter);
        userFilter.setSortConstraints(sortConstraints);
    }

    /**
     * This method does read the user filter constraints that match the pcFilter.
     *
     * Persisted constraints of the user filter without a matching PC search constraint are only kept
     * if they are virtual FSM status constraints.
     *
     * @param userFilter    for the reference filter
     * @param pcFilter      for retrieving subfilters for composition
     * @param namedFilter   for context
     * @param prefix        for context parameters
     * @throws DatasweepException
     */
    private static List<IMESUFSearchConstraints> readMesSearchConstraints(IMESUFUserFilter userFilter,
                                                                         Filter pcFilter,
                                                                         NamedFilter namedFilter,
                                                                         String prefix)
            throws DatasweepException
    {
        short objectType = pcFilter.getObjectType();

        // Iterates over a copy of the PC search list.
        List<FilterSearchConstraint> clonedPCSearchConstraints = new ArrayList<>(pcFilter.getSearchBy());

        // Stored constraints come ordered by their sequence.
        List<IMESUFSearchConstraints> mesSearchByConstraints = getUserFilterSearchConstraints(userFilter);

        List<IMESUFSearchConstraints> newMESSearchConstraints = new ArrayList<>();

        int sequence = 0;
        for (FilterSearchConstraint pcSearchConstraint : clonedPCSearchConstraints) {

            IMESUFSearchConstraints mesSearchConstraint =
                    getMatchingMESSearchConstraint(mesSearchByConstraints, pcSearchConstraint);

            if (mesSearchConstraint != null) {
                // Removing the match means one stored constraint can serve at most one PC
                // constraint. What is left over afterwards is only the unmatched stored
                // constraints handed to addMesStatusSearchConstraints.
                mesSearchByConstraints.remove(mesSearchConstraint);
                mesSearchConstraint.setObjectType(objectType);
                // The stored sequence is renumbered to the current PC order, so constraints
                // removed from or added to the named filter close the gaps.
                mesSearchConstraint.setSequence((long)sequence);
                mesSearchConstraint.setOriginalSearchConstraint(pcSearchConstraint);

                LOGGER.debug("Found matching user search constraint: " + mesSearchConstraint.toString());
            }

            SubFilter pcSubFilter = pcSearchConstraint.getSubFilter();
            if (null != pcSubFilter) {
                // Deal with subfilters

                if (mesSearchConstraint == null) {
                    // A PC subfilter with no stored counterpart is created here and saved at once,
                    // together with its subfilter, because tmp is false. A read can therefore
                    // write to storage.
                    mesSearchConstraint =
                    createMesSubfilterSearchConstraint(userFilter, namedFilter, prefix, pcSubFilter, pcSearchConstraint,
                            sequence, false);

                    LOGGER.warn("Added (new?) user subfilter: " + mesSearchConstraint.toString());
                }

                IMESUFUserFilter mesSubuserfilter = mesSearchConstraint.getSubFilterID();
                // Only a constraint with a persisted subfilter link has its nested constraints
                // reconciled.
                if (mesSubuserfilter != null) {
                    readConstraintsOfUserFilter(mesSubuserfilter, pcSubFilter, namedFilter, prefix);
                    // Subfilter constraints are created as fixed but come back from a read as not
                    // fixed.
                    mesSearchConstraint.setFixed(false);
                    mesSearchConstraint.setSubFilterID(mesSubuserfilter);
                    mesSearchConstraint.setSubFilter(mesSubuserfilter);
                }
            } else {
                // deal with standard search constraints

                if (mesSearchConstraint == null) {
                    mesSearchConstraint =
                    createStandardMesSearchConstraint(userFilter, objectType, pcSearchConstraint, sequence);
                    LOGGER.warn("Added (new?) search constraint: " + mesSearchConstraint.toString());
                }
                String values = Objects.toString(pcSearchConstraint.getValue(), "");

                // Fixed is recomputed from the PC default value on every read. A default value
                // added to or removed from the named filter therefore takes effect on stored user
                // filters.
                mesSearchConstraint.setFixed(!StringUtils.isEmpty(values));
                mesSearchConstraint.setFsmStatus(false);
            }
            newMESSearchConstraints.add(mesSearchConstraint);
            sequence++;
        }
        // From the unmatched stored constraints, only virtual FSM status constraints (attribute
        // -2) are kept. The others are left out of the result but are not deleted from storage.
        addMesStatusSearchConstraints(mesSearchByConstraints, newMESSearchConstraints);
        setMessageIDsForSearchConstraints(namedFilter, prefix, newMESSearchConstraints, objectType);
        return newMESSearchConstraints;
    }

    /**
     * This method does read the user filter constraints of a user filter.
     * @param userFilter    for the reference filter
     * @throws DatasweepException
     */
    private static List<IMESUFSearchConstraints> getUserFilterSearchConstraints(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUFSearchConstraintsFilter mesSearchConstraintsFilter = new MESUFSearchConstraintsFilter();
        mesSearchConstraintsFilter.forUserFilterEqualTo(userFilter);
        // ordered by sequence
        mesSearchConstraintsFilter.addOrderBy("X_Sequence", (short) 7, (short) 1);
        return mesSearchConstraintsFilter.getFilteredObjects();
    }

    /**
     * This method does identify the mes search constraint that matches the pcSearchConstraint. The passed mesSearchConstraint
     * are not manipulated.
     *
     * @param mesSearchByConstraints   list of user filter search constraints in mes representation
     * @param pcSearchConstraint    the PC search constraint used as reference
     * @return the matching mes search constraint
     */
    private static IMESUFSearchConstraints getMatchingMESSearchConstraint(List<IMESUFSearchConstraints> mesSearchByConstraints, FilterSearchConstraint pcSearchConstraint) {
        IMESUFSearchConstraints mesSearchConstraint = null;
        // The first stored constraint with the same attribute and attribute identifier wins. Two
        // null identifiers count as equal.
        for (IMESUFSearchConstraints mesSearchByConstraint : mesSearchByConstraints) {
            // find the solid match
            if (pcSearchConstraint.getAttribute() == mesSearchByConstraint.getAttribute().shortValue() &&
                    StringUtils.equals(pcSearchConstraint.getAttributeIdentifier(),
                            mesSearchByConstraint.getAttributeIdentifier())) {

                mesSearchConstraint = mesSearchByConstraint;
                break;
            }
        }
        return mesSearchConstraint;
    }

    /**
     * Adds the virtual FSM status constraints among the remaining user filter search constraints.
     *
     * @param userFilterSearchConstraintsBefore   copy of the user filter search constraints before checking matches
     * @param userFilterSearchConstraintsAfter    add found status constraints
     */
    private static void addMesStatusSearchConstraints(final List<IMESUFSearchConstraints> userFilterSearchConstraintsBefore,
                                                      final List<IMESUFSearchConstraints> userFilterSearchConstraintsAfter) {
        for (IMESUFSearchConstraints mesSearchByConstraint : userFilterSearchConstraintsBefore) {
            if (mesSearchByConstraint.getAttribute().longValue() == FilterConstraintUtility.ATTRIBUTE_FSM_RELATION_TYPE) {
                LOGGER.debug("Adding virtual FSM search constraint: " + mesSearchByConstraint.toString());
                mesSearchByConstraint.setFsmStatus(true);
                userFilterSearchConstraintsAfter.add(mesSearchByConstraint);
            } else {
                LOGGER.warn("Ignoring (deprecated?) search constraint: " + mesSearchByConstraint.toString());
            }
        }
    }

    /**
     * This method does read the user filter sort constraints that match the sort constraints of the PC Filter.
     *
     * @param userFilter    for the reference filter
     * @param pcFilter      for retrieving subfilters for composition
     * @throws DatasweepException
     */
    private static List<IMESUFSortConstraints> readMesSortConstraints(IMESUFUserFilter userFilter, Filter pcFilter)
            throws DatasweepException {
        short objectType = pcFilter.getObjectType();

        List<FilterSortConstraint> clonedPCSortConstraints = pcFilter.getOrderBy();

        List<IMESUFSortConstraints> mesSortByConstraints = getUserFilterSortConstraints(userFilter);

        List<IMESUFSortConstraints> newMESSortConstraints = new ArrayList<>();

        for (FilterSortConstraint pcSortConstraint : clonedPCSortConstraints) {

            IMESUFSortConstraints mesSortConstraint =
                    getMatchingMESSortConstraint(mesSortByConstraints, pcSortConstraint);

            // Matched sort constraints stay in the list, unlike on the search side. Two PC sort
            // constraints with the same attribute and identifier therefore resolve to the same
            // stored object. Stored sort constraints with no PC match are left out of the result.
            if (mesSortConstraint != null) {
                mesSortConstraint.setObjectType(objectType);
                mesSortConstraint.setOriginalSortConstraint(pcSortConstraint);
            } else {
                mesSortConstraint =
                createOneMesSortConstraint(userFilter, pcSortConstraint, objectType, false);
            }
            newMESSortConstraints.add(mesSortConstraint);
        }
        return newMESSortConstraints;
    }

    /**
     * This method does read the user filter constraints of a user filter.
     * @param userFilter    for the reference filter
     * @throws DatasweepException
     */
    private static List<IMESUFSortConstraints> getUserFilterSortConstraints(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUFSortConstraintsFilter mesSortConstraintsFilter = new MESUFSortConstraintsFilter();
        mesSortConstraintsFilter.forUserFilterEqualTo(userFilter);
        // Returned without an explicit order; the result order follows the PC order by list in
        // readMesSortConstraints.
        return mesSortConstraintsFilter.getFilteredObjects();
    }

    /**
     * This method does identify the mes sort constraint that matches the pcSortConstraint. The passed mes sort constraints
     * are not manipulated.
     *
     * @param mesSortByConstraints   list of user filter sort constraints in mes representation
     * @param pcSortConstraint    the PC sort constraint used as reference
     * @return the matching mes sort constraint
     */
    private static IMESUFSortConstraints getMatchingMESSortConstraint(List<IMESUFSortConstraints> mesSortByConstraints,
                                                                     FilterSortConstraint pcSortConstraint) {
        IMESUFSortConstraints mesSortConstraint = null;
        // The first stored sort constraint with the same attribute and attribute identifier wins.
        // Two null identifiers count as equal.
        for (IMESUFSortConstraints mesSortByConstraint : mesSortByConstraints) {
            // find the solid match
            if (pcSortConstraint.getAttribute() == mesSortByConstraint.getAttribute().shortValue() &&
                    StringUtils.equals(pcSortConstraint.getAttributeIdentifier(),
                            mesSortByConstraint.getAttributeIdentifier())) {
                mesSortConstraint = mesSortByConstraint;
                break;
            }
        }
        return mesSortConstraint;

    }

    /**
     * This method does delete all the search constraints of the filter, thus similar to a update of all constraints.
     *
     * All linked user filters (subfilters) are deleted.
     * (The links in the search constraints are not touched.)
     *
     * @param userFilter    for the reference filter
     * @throws DatasweepException
     */
    private static void deleteAllMesSearchConstraints(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUFSearchConstraintsFilter mesSearchConstraintsFilter = new MESUFSearchConstraintsFilter();
        mesSearchConstraintsFilter.forUserFilterEqualTo(userFilter);
        for (IMESUFSearchConstraints mesSearchConstraint : mesSearchConstraintsFilter.getFilteredObjects()) {
            // The in-memory constraint still holds its subfilter link after the delete, so the
            // subfilter is looked up afterwards.
            mesSearchConstraint.delete();
            // Also delete the subfilter, if any!
            if (mesSearchConstraint.getSubFilterID() != null) {
                MESUFUserFilterFilter mesUserFilterFilter = new MESUFUserFilterFilter();
                // The subfilter is fetched freshly by key and deleted only when exactly one match
                // exists. Its own constraints and subfilters are deleted recursively.
                mesUserFilterFilter.forATRowKeyEqualTo(mesSearchConstraint.getSubFilterID().getKey());
                List<IMESUFUserFilter> mesUserFilters = mesUserFilterFilter.getFilteredObjects();
                if (mesUserFilters.size() == 1) {
                    IMESUFUserFilter subfilter = mesUserFilters.get(0);
                    doDeleteUserFilter(subfilter);
                }
            }
        }
    }

    /**
     * This method does delete all the sort constraints for the filter.
     *
     * @param userFilter    for the reference filter
     * @throws DatasweepException
     */
    private static void deleteAllMesSortConstraints(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUFSortConstraintsFilter mesSortConstraintsFilter = new MESUFSortConstraintsFilter();
        mesSortConstraintsFilter.forUserFilterEqualTo(userFilter);
        for (IMESUFSortConstraints mesSortConstraint : mesSortConstraintsFilter.getFilteredObjects()) {
            mesSortConstraint.delete();
        }
    }

    /**
     * This method does save the user filter, its search constraints (including subfilters)
     * and its sort constraints.
     *
     * @param userFilter    for the reference filter
     * @throws DatasweepException
     */
    protected static void doSaveUserFilter(IMESUFUserFilter userFilter) throws DatasweepException {
        // The filter is saved first so its constraints can refer to it.
        userFilter.save();
        List<IMESUFSearchConstraints> searchConstraints = userFilter.getSearchConstraints();
        for (IMESUFSearchConstraints searchConstraint : searchConstraints) {
            saveUserFilterSearchConstraint(userFilter, searchConstraint);
        }

        List<IMESUFSortConstraints> sortConstraints = userFilter.getSortConstraints();
        for (IMESUFSortConstraints sortConstraint : sortConstraints) {
            // Each sort constraint is linked to this filter before it is saved.
            sortConstraint.setUserFilter(userFilter);
            sortConstraint.save();
        }
    }

    /**
     * This method does read all the user filters of the named filter for the current user.
     *
     * @param namedFilter   for filtering and provide context for constraints
     * @return the user filters that exist for the namedFilter
     * @throws DatasweepException
     */
    protected static List<IMESUFUserFilter> doReadUserFiltersByNamedFilter(NamedFilter namedFilter)
            throws DatasweepException {
        MESUFUserFilterFilter mesUserFilterFilter = new MESUFUserFilterFilter();

        List<IMESUFUserFilter> mesUserFilters = new ArrayList<>();
        // A null named filter gives an empty list.
        if (namedFilter == null) {
            return mesUserFilters;
        }

        Filter pcFilter = namedFilter.getFilter();
        mesUserFilterFilter.forNamedFilterEqualTo(namedFilter);

        String currentUserName = PCContext.getFunctions().getCurrentUser().getName();
        // Only the current user's filters for this named filter are returned.
        mesUserFilterFilter.forUserNameEqualTo(currentUserName);

        for (IMESUFUserFilter postedUserFilter :mesUserFilterFilter.getFilteredObjects()) {
            String prefix = DataTypeMapper.getClassNameByType(postedUserFilter.getObjectType().shortValue());
            mesUserFilters.add(postedUserFilter);
            // Reconciles each stored filter with the current PC definition, which may create and
            // save missing constraints.
            List<IMESUFSearchConstraints> mesSearchConstraints =
                    readMesSearchConstraints(postedUserFilter, pcFilter, namedFilter, prefix);

            List<IMESUFSortConstraints> mesSortConstraints =
                    readMesSortConstraints(postedUserFilter, pcFilter);

            postedUserFilter.setSearchConstraints(mesSearchConstraints);
            postedUserFilter.setSortConstraints(mesSortConstraints);
        }

        return mesUserFilters;
    }

    /**
     * This method does read a user filter
     *
     * @param userName                  name of the user
     * @param userFilterName                  name of the filter
     * @param completely                true for reading the constraints as well
     * @return the requested user filter or null
     * @throws DatasweepException
     */
    protected static IMESUFUserFilter doReadUserFilterByName(
            String userName, String userFilterName, boolean completely) throws DatasweepException {
        MESUFUserFilterFilter mesUserFilterFilter = new MESUFUserFilterFilter();
        mesUserFilterFilter.forUserFilterNameEqualTo(userFilterName);
        mesUserFilterFilter.forUserNameEqualTo(userName);

        List<IMESUFUserFilter> mesUserFilters = mesUserFilterFilter.getFilteredObjects();
        if (mesUserFilters.isEmpty()) {
            return null;
        }

        // When several filters share the name and user, the first one returned is used.
        IMESUFUserFilter mesUserFilter = mesUserFilters.get(0);

        if (completely) {
            // A complete read takes the PC definition from the stored named filter, so the filter
            // is expected to have one.
            NamedFilter namedFilter = mesUserFilter.getNamedFilter();
            Filter pcFilter = namedFilter.getFilter();
            String prefix = DataTypeMapper.getClassNameByType(mesUserFilter.getObjectType().shortValue());

            List<IMESUFSearchConstraints> mesSearchConstraints =
                    readMesSearchConstraints(mesUserFilter, pcFilter, namedFilter, prefix);
            mesUserFilter.setSearchConstraints(mesSearchConstraints);

            List<IMESUFSortConstraints> mesSortConstraints = readMesSortConstraints(mesUserFilter, pcFilter);
            mesUserFilter.setSortConstraints(mesSortConstraints);
        }

        return mesUserFilter;
    }

    /**
     * This method does delete user filter and related constraints.
     * The link from the named filter is not resolved.
     *
     * @param userFilter                    for reference
     */
    protected static void doDeleteUserFilter(IMESUFUserFilter userFilter) throws DatasweepException
    {
        // Constraints and their subfilters are deleted before the filter itself.
        deleteAllMesSearchConstraints(userFilter);

        deleteAllMesSortConstraints(userFilter);

        userFilter.delete();
    }

    /**
     * This method does refresh a user filter and its constraints. Subfilters are refreshed recursively.
     *
     * @param userFilter                    to be updated
     */
    protected static void doRefreshUserFilter(IMESUFUserFilter userFilter) {
        userFilter.refresh();
        List<IMESUFSearchConstraints> mesSearchConstraints = userFilter.getSearchConstraints();
        for (IMESUFSearchConstraints mesSearchConstraint : mesSearchConstraints) {
            IMESUFUserFilter subFilter = mesSearchConstraint.getSubFilter();
            // For a subfilter constraint, only the subfilter tree is refreshed, not the constraint
            // object itself.
            if (subFilter != null) {
                doRefreshUserFilter(subFilter);
            } else {
                mesSearchConstraint.refresh();
            }
        }
        List<IMESUFSortConstraints> mesSortConstraints = userFilter.getSortConstraints();
        for (IMESUFSortConstraints mesSortConstraint : mesSortConstraints) {
            mesSortConstraint.refresh();
        }
    }

    /**
     * This method does reset the default filter to the values and sort orders of the original constraints.
     *
     * @param userFilter                    default filter to be updated
     */
    protected static void doRefreshDefaultFilter(IMESUFUserFilter userFilter) {

        List<IMESUFSearchConstraints> mesSearchConstraints = userFilter.getSearchConstraints();
        for (IMESUFSearchConstraints mesSearchConstraint : mesSearchConstraints) {
            IMESUFUserFilter subFilter = mesSearchConstraint.getSubFilter();
            if (subFilter != null) {
                doRefreshDefaultFilter(subFilter);
            } else {
                // Status constraints have no PC original and are reset to "". Nothing is saved
                // here.
                FilterSearchConstraint originalFilterSearchConstraint = mesSearchConstraint.getOriginalSearchConstraint();
                String values = "";
                if (originalFilterSearchConstraint != null) {
                    values = Objects.toString(originalFilterSearchConstraint.getValue(), "");
                }
                mesSearchConstraint.setValues(values);
            }
        }
        List<IMESUFSortConstraints> mesSortConstraints = userFilter.getSortConstraints();
        for (IMESUFSortConstraints mesSortConstraint : mesSortConstraints) {
            // Every sort constraint is expected to have its PC original.
            mesSortConstraint.setSortOrder((long)mesSortConstraint.getOriginalSortConstraint().getSortOrder());
        }
    }

    /**
     * This method does clear the cached temporary user filters and the cached named filter properties.
     */
    protected static void clearCache() {
        namedFilterUserFilterCache.clear();
        // Also clears the cached context properties of the named filters, so both caches are
        // rebuilt together.
        NamedFilterProperties.clearCache();
    }
}
