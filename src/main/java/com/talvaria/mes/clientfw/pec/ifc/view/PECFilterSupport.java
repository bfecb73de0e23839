/*
 * Moves search constraints between a Filter and the dialog controls that edit it: a relation combo
 * box paired with a value control, a state combo, a max-rows edit and a sort combo. Each public
 * process method takes a transferToFilter flag and dispatches to a private GUI-to-filter or
 * filter-to-GUI path. The GUI-to-filter paths read the control value, look up the one existing
 * constraint for the attribute, and either set its relation and value or remove it when the pair
 * fails isValidConstraint. The filter-to-GUI paths accept zero or one constraint and restore both
 * controls, falling back to a default relation and an empty value. Other helpers fill combo boxes,
 * find or remove subfilters, and prune invalid constraints recursively; all members are static and
 * only the logger is shared.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateFilter;
import com.datasweep.compatibility.client.SubFilter;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.commons.ifc.filters.I18nEnumItem;
import com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.smartedit.SmartEdit;

import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Support class for filter view activities.
 */
public class PECFilterSupport {

    /**
     * Records each lookup failure just before the matching MESRuntimeException is thrown.
     */
    private static final Log LOGGER = LogFactory.getLog(PECFilterSupport.class);

    public static final short DB_TYPE_FSM_RELATION_TYPE = -2;

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private PECFilterSupport() {

    }

    /**
     * Copies one constraint found by numeric attribute ID. When writing, the filter must already
     * hold exactly one constraint for that ID, otherwise a MESRuntimeException is thrown. When
     * reading, a missing constraint resets the controls instead. A null filter leaves both the
     * filter and the controls untouched.
     */
    public static void processFilterAttribute(Filter filter, short attribID, ComboBox comboboxRelation, CControl editValue, boolean transferToFilter) {
        if (filter == null) {
            return;
        }

        if (transferToFilter) {
            transferFromGUIToFilter(filter, attribID, comboboxRelation, editValue);
        } else {
            transferFromFilterToGUI(filter, attribID, comboboxRelation, editValue);
        }
    }

    /**
     * Same as the ID overload, except that the constraint is looked up by attribute name.
     */
    public static void processFilterAttribute(Filter filter, String name, ComboBox comboboxRelation, CControl editValue, boolean transferToFilter) {
        if (filter == null) {
            return;
        }

        if (transferToFilter) {
            transferFromGUIToFilter(filter, name, comboboxRelation, editValue);
        } else {
            transferFromFilterToGUI(filter, name, comboboxRelation, editValue);
        }
    }

    /**
     * For attributes that reference keyed objects. Toward the filter, the selected object's key is
     * stored as a decimal string. Toward the GUI, that string is resolved back into an object
     * whose type is derived from relationClass.
     */
    public static void processFilterAttributeKeyed(Filter filter, String attributeToSearch, ComboBox comboboxRelation, SmartEdit editValue, boolean transferToFilter, Class relationClass) {

        if (filter == null) {
            return;
        }

        if (transferToFilter) {
            transferFromGUIToFilterKeyed(filter, attributeToSearch, comboboxRelation, editValue);
        } else {
            transferFromFilterToGuiKeyed(filter, attributeToSearch, comboboxRelation, editValue, relationClass);
        }
    }

    /**
     * The state is not a plain constraint. It is written as an ObjectStateFilter subfilter and
     * read back from any subfilter constraints with ID 2.
     */
    public static void processFilterAttributeState(Filter filter, ComboBox comboboxRelation, ComboBox comboboxValue, boolean transferToFilter) {
        if (filter == null) {
            return;
        }

        if (transferToFilter) {
            transferStatusFromGUIToFilter(filter, comboboxRelation, comboboxValue);
        } else {
            transferStatusFromFilterToGUI(filter, comboboxRelation, comboboxValue);
        }
    }

    /**
     * This method has no null guard. Reading from a null filter shows 100 in the edit, but writing
     * dereferences the filter.
     */
    public static void processFilterMaxRows(Filter filter, SmartEdit editValue, boolean transferToFilter) {
        if (transferToFilter) {
            transferMaxRowsFromGUIToFilter(filter, editValue);
        } else {
            transferMaxRowsFromFilterToGUI(filter, editValue);
        }
    }

    /**
     * Writing appends an order-by entry, while reading expects at most one entry on the filter.
     */
    public static void processFilterOrderBy(Filter filter, short attribID, ComboBox comboboxSort, boolean transferToFilter) {
        if (transferToFilter) {
            transferOrderByFromGUIToFilter(filter, attribID, comboboxSort);
        } else {
            transferOrderByFromFilterToGUI(filter, comboboxSort);
        }
    }

    /**
     * An unknown model name returns early, so the combo keeps whatever items it already had.
     */
    public static void initStateCombobox(ComboBox combobox, String flexibleStateModelName) {
        FlexibleStateModel model = PCContext.getFunctions().getFlexibleStateModelByName(flexibleStateModelName);
        if (model == null) {
            return;
        }

        List items = model.getStates();
        // The null at index 0 gives the user an empty choice. transferStatusFromGUIToFilter treats
        // a null selection as "no state constraint".
        items.add(0, null);
        combobox.setItems(items.toArray());
    }

    /**
     * Offers the compare operators valid for the column's db type and preselects a default. A null
     * or empty operator array leaves the combo untouched.
     */
    public static void initRelationCombobox(ComboBox combobox, short dbType) {
        I18nEnumItem[] items = FilterConstraintUtility.createCompareOperatorEnums(dbType);
        if ((items == null) || (items.length <= 0)) {
            return;
        }

        combobox.setItems(items);
        setRelationDefault(combobox);
    }

    /**
     * Only the items are set. Selection is left to transferOrderByFromFilterToGUI, which clears it
     * when the filter has no sort.
     */
    public static void initSortCombobox(ComboBox combobox) {
        I18nEnumItem[] items = FilterConstraintUtility.createSortingOperatorEnumItems();
        combobox.setItems(items);
    }

    /**
     * The short relation is first turned into its enum constant name. That name is then matched
     * against each item, either as a plain String or as an I18nEnumItem name. When nothing
     * matches, the default relation is selected instead.
     */
    public static void restoreRelation(ComboBox combobox, short relation) {
        String relationString = FilterConstraintUtility.getEnumConstantAsString(relation);

        // compare with values (I18n Combobox) or Strings (non I18n Combobox)
        for (Object relationValue : combobox.getItems()) {
            if (relationString.equals(relationValue)) {
                combobox.setSelectedItem(relationValue);
                return;
            }
            if (relationValue instanceof I18nEnumItem) {
                String name = ((I18nEnumItem) relationValue).getName();
                if (name.equals(relationString)) {
                    combobox.setSelectedItem(relationValue);
                    return;
                }
            }
        }

        setRelationDefault(combobox);
    }

    /**
     * Any relation other than the first combo entry counts as user input on its own. Otherwise the
     * value control decides, and a control of an unrecognised type is always treated as defined.
     */
    public static boolean isFilterDefined(ComboBox comboComparison, CControl editFilterField) {
        if (comboComparison.getSelectedIndex() > 0) {
            return true;
        }

        // Casting through Object lets the instanceof test and the cast compile however SmartEdit
        // relates to CControl.
        if ((Object) editFilterField instanceof SmartEdit) {
            Object value = ((SmartEdit) (Object) editFilterField).getValue();
            return !isValueEmpty(value);
        }

        if ((Object) editFilterField instanceof ComboBox) {
            Object value = ((ComboBox) (Object) editFilterField).getSelectedItem();
            return !isValueEmpty(value);
        }
        if ((Object) editFilterField instanceof Edit) {
            // For a plain Edit, both null and zero-length text mean no filter value.
            return !StringUtils.isEmpty(editFilterField.getText());
        }
        return true;
    }

    /**
     * Returns the single direct subfilter that is an instance of filterClass. More than one match
     * always throws. No match throws only when isMandatory is set, and otherwise yields null.
     */
    public static Filter findSubFilter(Filter parentFilter, Class filterClass, boolean isMandatory) {

        List<Filter> tempFilters = findSubFilters(parentFilter, filterClass);
        if (tempFilters.size() > 1) {
            String msg = "More than one matching subfilter found";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        if (isMandatory && tempFilters.isEmpty()) {
            String msg = "No matching subfilter found";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }

        if (tempFilters.size() == 1) {
            return tempFilters.get(0);
        } else {
            return null;
        }
    }

    /**
     * Only the first constraint whose subfilter wraps a filter equal to subFilter is removed. Null
     * arguments do nothing.
     */
    public static void removeSubFilterFromFilter(Filter parentFilter, Filter subFilter) {
        if ((parentFilter == null) || (subFilter == null)) {
            return;
        }

        FilterSearchConstraint foundConstraint = null;
        List<FilterSearchConstraint> vectorSearchBy = parentFilter.getSearchBy();
        for (FilterSearchConstraint tempSearchBy : vectorSearchBy) {
            if ((tempSearchBy.getSubFilter() != null) && ((Object) tempSearchBy.getSubFilter().getFilter()).equals(subFilter)) {
                foundConstraint = tempSearchBy;
                break;
            }
        }
        if (foundConstraint != null) {
            parentFilter.removeSearchBy(foundConstraint);
        }
    }

    /**
     * Optimizes filter (constraints).
     * 
     * @param sourceFilter the source filter, if it is null, or no constraint exists, it wont be changed
     * @return true, if filter has at least one constraint
     */
    public static boolean optimizeFilter(Filter sourceFilter) {
        if (sourceFilter == null) {
            return false;
        }
        // The constraints are copied before the loop because removeSearchBy changes the filter's
        // own list, which is being iterated.
        List<FilterSearchConstraint> vectorSearchBy = new Vector<>();
        vectorSearchBy.addAll(sourceFilter.getSearchBy());
        for (FilterSearchConstraint tempSearchBy : vectorSearchBy) {
            SubFilter subFilter = tempSearchBy.getSubFilter();
            if (subFilter != null) {
                // The subfilter is pruned first. If nothing survives in it, the constraint that
                // carries the subfilter is dropped from the parent as well, so empty branches
                // disappear bottom-up.
                boolean result = optimizeFilter(subFilter.getFilter());
                if (!result) {
                    sourceFilter.removeSearchBy(tempSearchBy);
                }

            } else {

                short relation = tempSearchBy.getRelation();
                Object value = tempSearchBy.getValue();
                // Example: relation 2 with an empty string is removed, relation 0 with "A" is
                // removed because it is below 1, and relation 2 with "A" is kept.
                boolean valid = isValidConstraint(relation, value);
                if (!valid) {
                    sourceFilter.removeSearchBy(tempSearchBy);
                }
            }
        }

        // The result reflects what is left after pruning, so a filter whose constraints were all
        // invalid returns false.
        List<FilterSearchConstraint> searchBy = sourceFilter.getSearchBy();
        if ((searchBy != null) && !searchBy.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Removes all constraints from the filter.
     * 
     * @param sourceFilter the source filter
     */
    public static void clearFilter(Filter sourceFilter) {
        if (sourceFilter != null) {
            // The list is copied for the same reason as in optimizeFilter: removing entries
            // changes the list being walked.
            List<FilterSearchConstraint> vectorSearchBy = new Vector<>();
            vectorSearchBy.addAll(sourceFilter.getSearchBy());
            for (FilterSearchConstraint tempSearchBy : vectorSearchBy) {
                sourceFilter.removeSearchBy(tempSearchBy);
            }
        }
    }

    /**
     * Only a String can be empty without being null. For example, a Long with value 0 counts as a
     * value.
     */
    private static boolean isValueEmpty(Object rawValue) {
        boolean emptyValue;
        if (rawValue instanceof String) {
            emptyValue = StringUtils.isEmpty((String) rawValue);
        } else {
            emptyValue = rawValue == null;
        }
        return emptyValue;
    }

    /**
     * Worked cases: relation 3 with null is valid, relation 2 with null is invalid, relation 5
     * with "A" is valid, and relation 0 with "A" is invalid.
     */
    private static boolean isValidConstraint(short relation, Object rawValue) {
        boolean valid;
        boolean emptyValue = isValueEmpty(rawValue);
        if (emptyValue) {
            // an empty value is only allowed with relations 1 and 3
            valid = (relation == 1) | (relation == 3);
        } else {
            valid = relation >= 1;
        }
        return valid;
    }

    /**
     * Each I18nEnumItem value is expected to be a Long and is narrowed to short. Plain String
     * items are never picked. If no item qualifies, the selection is cleared.
     */
    private static void setRelationDefault(ComboBox comboboxRelation) {
        for (Object object : comboboxRelation.getItems()) {
            if (object instanceof I18nEnumItem) {
                short value = ((Long) ((I18nEnumItem) object).getValue()).shortValue();

                // the first item with one of the default relations -1, 6 or 8 is selected
                if ((value == -1) | (value == 6) | (value == 8)) {
                    comboboxRelation.setSelectedItem(object);
                    return;
                }
            }
        }

        comboboxRelation.setSelectedItem(null);
    }

    /**
     * The lookup is mandatory, so a missing or duplicated constraint throws. A constraint is never
     * created here.
     */
    private static void setFilterAttribute(Filter filter, short attribID, ComboBox comboRelation, Object value) {
        FilterSearchConstraint searchBy = findSearchBy(filter, attribID, true);
        if (searchBy == null) {
            return;
        }
        setFilterAttribute(filter, searchBy, comboRelation, value);
    }

    private static void setFilterAttribute(Filter filter, String name, ComboBox comboRelation, Object value) {
        FilterSearchConstraint searchBy = findSearchBy(filter, name, true);
        if (searchBy == null) {
            return;
        }
        setFilterAttribute(filter, searchBy, comboRelation, value);
    }

    /**
     * The relation is decoded from the selected item, which may be a String constant name, an
     * I18nEnumItem with a Long value, or a Short. If the relation/value pair is invalid, the
     * constraint is removed instead of updated. Example: a selected relation of 2 with an empty
     * edit deletes the constraint.
     */
    private static void setFilterAttribute(Filter filter, FilterSearchConstraint searchBy, ComboBox comboRelation, Object value) {

        Object comboValue = comboRelation.getSelectedItem();
        short relation;
        if (comboValue instanceof String) {
            relation = FilterConstraintUtility.getEnumConstantAsShort((String) comboValue);
        } else {
            if (comboValue instanceof I18nEnumItem) {
                relation = ((Long) ((I18nEnumItem) comboValue).getValue()).shortValue();
            } else {
                relation = (Short) comboValue;
            }
        }

        boolean valid = isValidConstraint(relation, value);
        if (valid) {
            searchBy.setRelation(relation);
            searchBy.setValue(value);
        } else {
            // Because the constraint is gone, the next filter-to-GUI transfer finds nothing and
            // restores the default relation with an empty value.
            filter.removeSearchBy(searchBy);
        }
    }

    /**
     * A null filter is treated as having no constraints for the attribute.
     */
    private static FilterSearchConstraint findSearchBy(Filter filter, short attribID, boolean isMandatory) {
        List<FilterSearchConstraint> vectorSearchBy;
        if (filter != null) {
            vectorSearchBy = filter.getSearchBy(attribID);
        } else {
            vectorSearchBy = new Vector<>();
        }
        return findSearchBy(vectorSearchBy, isMandatory);
    }

    private static FilterSearchConstraint findSearchBy(Filter filter, String name, boolean isMandatory) {
        List<FilterSearchConstraint> vectorSearchBy;
        if (filter != null) {
            vectorSearchBy = filter.getSearchBy(name);
        } else {
            vectorSearchBy = new Vector<>();
        }
        return findSearchBy(vectorSearchBy, isMandatory);
    }

    /**
     * Exactly one entry returns that entry, and several entries always throw. No entry throws only
     * when isMandatory is set, and otherwise returns null.
     */
    private static FilterSearchConstraint findSearchBy(List<FilterSearchConstraint> vectorSearchBy, boolean isMandatory) {
        if (vectorSearchBy.size() == 1) {
            return vectorSearchBy.get(0);
        }
        if (vectorSearchBy.size() > 1) {
            String msg = "More than one searchBy constraint";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        if (isMandatory && vectorSearchBy.isEmpty()) {
            String msg = "No searchBy constraint";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        return null;
    }

    /**
     * Searches all subfilters of a specific class.
     * 
     * @param parentFilter the filter whose constraints are searched, may be null
     * @param filterClass the class the subfilters must be instances of
     * @return the matching subfilters, empty if none is found
     */
    private static List<Filter> findSubFilters(Filter parentFilter, Class filterClass) {
        // Only the parent's direct constraints are inspected. Nested subfilters are not searched,
        // and a null parent yields an empty list.
        Vector<Filter> foundFilters = new Vector<>();

        if (parentFilter != null) {
            List<FilterSearchConstraint> vectorSearchBy = parentFilter.getSearchBy();
            for (FilterSearchConstraint tempSearchBy : vectorSearchBy) {
                if (tempSearchBy.getSubFilter() != null) {
                    Filter tempSubFilter = tempSearchBy.getSubFilter().getFilter();

                    if (filterClass.isInstance(tempSubFilter)) {
                        foundFilters.add(tempSubFilter);
                    }
                }
            }
        }
        return foundFilters;
    }

    /**
     * The choicelist check comes first, so its choice value wins over the SmartEdit and text
     * branches. SmartEdit values are stored as strings, and setValueToGUI converts them back using
     * the column type.
     */
    private static Object getValueFromGUI(CControl editValue) {
        Object value;
        if (editValue instanceof IChoicelistFieldActivity) {
            value = ((IChoicelistFieldActivity) editValue).getChoiceValue();
        } else if ((Object) editValue instanceof SmartEdit) {
            value = MesClassUtility.objectToString(((SmartEdit) (Object) editValue).getValue());
        } else {
            value = editValue.getText();
        }
        return value;
    }

    private static void transferFromGUIToFilter(Filter filter, short attribID, ComboBox comboRelation, CControl editValue) {
        Object value = getValueFromGUI(editValue);
        setFilterAttribute(filter, attribID, comboRelation, value);
    }

    private static void transferFromGUIToFilter(Filter filter, String name, ComboBox comboRelation, CControl editValue) {
        Object value = getValueFromGUI(editValue);
        setFilterAttribute(filter, name, comboRelation, value);
    }

    /**
     * The value is converted to suit the control. Without a constraint, the relation is reset to
     * its default and the value control is cleared.
     */
    private static void setValueToGUI(Filter filter, FilterSearchConstraint searchBy, ComboBox comboRelation, CControl editValue) {
        if (searchBy != null) {
            restoreRelation(comboRelation, searchBy.getRelation());

            Object value = searchBy.getValue();
            if (editValue instanceof IChoicelistFieldActivity) {
                // A Long is used directly as the key, and a String is parsed as a decimal key; a
                // non-numeric String throws NumberFormatException. Any other type selects no
                // choice.
                Long key = null;
                if (value instanceof Long) {
                    key = (Long) value;
                } else if (value instanceof String) {
                    key = Long.parseLong((String) value);
                }
                ((IChoicelistFieldActivity) editValue).setChoiceValue(key);
            } else if ((Object) editValue instanceof SmartEdit) {
                // An empty stored value becomes null. A String is parsed back into the filter
                // column's db type, reversing the string conversion done in getValueFromGUI.
                if (isValueEmpty(value)) {
                    value = null;
                } else {
                    if (value instanceof String) {
                        short dbType = FilterConstraintUtility.getColumnType(filter, searchBy);
                        value = MesClassUtility.stringToObject((String) value, dbType);
                    }
                }

                ((SmartEdit) (Object) editValue).setValue(value);
            } else {
                ((Edit) (Object) editValue).setText((String) value);
            }
        } else {
            setRelationDefault(comboRelation);
            if (editValue instanceof IChoicelistFieldActivity) {
                ((IChoicelistFieldActivity) editValue).setChoiceValue(null);
            } else if ((Object) editValue instanceof SmartEdit) {
                ((SmartEdit) (Object) editValue).setValue(null);
            } else {
                // Any control that is neither a choicelist nor a SmartEdit is cleared through its
                // text.
                editValue.setText(null);
            }
        }
    }

    private static void transferFromFilterToGUI(Filter filter, short attribID, ComboBox comboRelation, CControl editValue) {
        // The lookup is not mandatory, so a missing constraint means default controls. More than
        // one constraint still throws.
        FilterSearchConstraint searchBy = findSearchBy(filter, attribID, false);
        setValueToGUI(filter, searchBy, comboRelation, editValue);
    }

    private static void transferFromFilterToGUI(Filter filter, String name, ComboBox comboRelation, CControl editValue) {
        FilterSearchConstraint searchBy = findSearchBy(filter, name, false);
        setValueToGUI(filter, searchBy, comboRelation, editValue);
    }

    /**
     * A Keyed object becomes its key in decimal, for example key 42 becomes "42". Any other value,
     * including null, goes through objectToString.
     */
    private static String getKeyValueFromGUI(Object object) {
        String value;
        if (object instanceof Keyed) {
            long key = ((Keyed) object).getKey();
            value = Long.valueOf(key).toString();
        } else {
            value = MesClassUtility.objectToString(object);
        }
        return value;
    }

    private static void transferFromGUIToFilterKeyed(Filter filter, String attributeToSearch, ComboBox comboboxRelation, SmartEdit editValue) {
        Object object = editValue.getValue();
        String value = getKeyValueFromGUI(object);
        setFilterAttribute(filter, attributeToSearch, comboboxRelation, value);
    }

    /**
     * Only String values are converted. A numeric string is loaded via ExtendedBeanUtility using
     * the object type of relationClass. A non-numeric string, or a class without a positive object
     * type, leaves the control empty. Non-String values are passed to the control unchanged.
     */
    private static void setKeyValueToGUI(Object rawValue, Class relationClass, SmartEdit editValue) {
        Object value = rawValue;
        if ((rawValue != null) && (rawValue instanceof String)) {

            Long keyValue = null;
            try {
                keyValue = Long.parseLong((String) rawValue);
            } catch (NumberFormatException nfe) {
                keyValue = null;
            }
            if (keyValue != null) {
                short objType = ClassUtility.toObjectType(relationClass);
                if (objType > 0) {
                    value = ExtendedBeanUtility.getObject(keyValue, objType);
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
        }

        editValue.setValue(value);
    }

    /**
     * Mirrors setValueToGUI, except that the stored key is resolved into an object rather than
     * shown as a raw value.
     */
    private static void transferFromFilterToGuiKeyed(Filter filter, String attributeId, ComboBox comboboxRelation, SmartEdit editValue, Class relationClass) {
        FilterSearchConstraint searchBy = findSearchBy(filter, attributeId, false);
        if (searchBy != null) {
            restoreRelation(comboboxRelation, searchBy.getRelation());
            Object rawValue = searchBy.getValue();
            setKeyValueToGUI(rawValue, relationClass, editValue);
        } else {
            setRelationDefault(comboboxRelation);
            editValue.setValue(null);
        }
    }

    /**
     * A null state selection leaves the filter unchanged. Otherwise a new ObjectStateFilter is
     * built, restricted to the parent's object type and the selected state key. It is then
     * attached to the parent as a subfilter constraint.
     */
    private static void transferStatusFromGUIToFilter(Filter filter, ComboBox comboboxRelation, ComboBox comboboxValue) {
        Keyed keyedSelectedObject = (Keyed) comboboxValue.getSelectedItem();
        if (keyedSelectedObject == null) {
            return;
        }

        Long key = keyedSelectedObject.getKey();

        // the state is constrained through an object state subfilter
        ObjectStateFilter subFilter = new ObjectStateFilter(PCContext.getServerImpl());
        subFilter.forObjectTypeEqualTo(filter.getObjectType());
        subFilter.forStateKeyEqualTo(key);
        // The mandatory lookup inside setFilterAttribute needs exactly one constraint with ID 10
        // in the fresh subfilter, or it throws. An invalid relation/key pair removes that
        // constraint, but the subfilter is attached anyway.
        setFilterAttribute(subFilter, (short) 10, comboboxRelation, key);
        // Each call adds a further subfilter constraint, and earlier state constraints are not
        // removed here.
        filter.addSearchBy((short) 2, (short) 2, (short) 11, subFilter);

    }

    /**
     * Every constraint with ID 2 is treated as a subfilter constraint. Each subfilter that holds a
     * constraint with ID 10 overwrites the relation and state selection, so with several such
     * subfilters the last one wins.
     */
    private static void transferStatusFromFilterToGUI(Filter filter, ComboBox comboboxRelation, ComboBox comboboxValue) {
        List<FilterSearchConstraint> vectorSearchBy = filter.getSearchBy((short) 2);
        for (FilterSearchConstraint tempSearchBy : vectorSearchBy) {
            SubFilter subFilter = tempSearchBy.getSubFilter();
            FilterSearchConstraint searchBySubFilter = findSearchBy(subFilter.getFilter(), (short) 10, false);
            if (searchBySubFilter != null) {
                restoreRelation(comboboxRelation, searchBySubFilter.getRelation());
                // The stored state key is read back as a Long or a decimal string.
                Long key = Long.parseLong(String.valueOf(searchBySubFilter.getValue()));

                Keyed selectedKeyed = null;
                // The first Keyed item with an equal key is selected. Non-Keyed entries, such as
                // the leading null added by initStateCombobox, are skipped. If no item matches,
                // the selection becomes null.
                for (Object object : comboboxValue.getItems()) {
                    if (object instanceof Keyed) {
                        Keyed tempKeyed = (Keyed) object;

                        if (key.equals(tempKeyed.getKey())) {
                            selectedKeyed = tempKeyed;
                            break;
                        }
                    }
                }
                comboboxValue.setSelectedItem(selectedKeyed);
            }
        }
    }

    /**
     * An empty edit is stored as -1, and any other value must be an Integer for the cast. On the
     * way back, a limit of zero or below shows as empty, so -1 round-trips to a blank edit.
     */
    private static void transferMaxRowsFromGUIToFilter(Filter filter, SmartEdit editMaxRows) {
        Object maxRows = editMaxRows.getValue();
        if (maxRows == null) {
            maxRows = -1;
        }
        filter.setMaxRows((Integer) maxRows);
    }

    /**
     * A null filter shows the default of 100. A stored limit of zero or below is displayed as an
     * empty field.
     */
    private static void transferMaxRowsFromFilterToGUI(Filter filter, SmartEdit editMaxRows) {
        if (filter == null) {
            editMaxRows.setValue(100);
        } else {
            Integer maxRows = filter.getMaxRows();
            if (maxRows.intValue() <= 0) {
                maxRows = null;
            }
            editMaxRows.setValue(maxRows);
        }
    }

    /**
     * A selected sort item appends one order-by on attribID, and no selection adds nothing.
     * Existing order-by entries are not removed here.
     */
    private static void transferOrderByFromGUIToFilter(Filter filter, short attribID, ComboBox comboboxSort) {
        I18nEnumItem sortCondition = (I18nEnumItem) comboboxSort.getSelectedItem();
        if (sortCondition != null) {
            short sort = ((Long) sortCondition.getValue()).shortValue();
            filter.addOrderBy(attribID, sort);
        }
    }

    /**
     * At most one order-by entry is accepted, and more throws. Every combo item is cast to
     * I18nEnumItem and compared by its Long value narrowed to short. A null filter, no sort entry,
     * or no matching item clears the selection.
     */
    private static void transferOrderByFromFilterToGUI(Filter filter, ComboBox comboboxSort) {
        FilterSortConstraint sortConstraint = null;
        if (filter != null) {
            List<FilterSortConstraint> vectorOrderBy = filter.getOrderBy();
            if (vectorOrderBy.size() > 1) {
                String msg = "More than one orderBy constraint";
                LOGGER.error(msg);
                throw new MESRuntimeException(msg);
            }

            if (vectorOrderBy.size() == 1) {
                sortConstraint = vectorOrderBy.get(0);
            }
        }

        if (sortConstraint != null) {
            short sortCondition = sortConstraint.getSortOrder();
            for (Object o : comboboxSort.getItems()) {
                I18nEnumItem item = (I18nEnumItem) o;
                if (((Long) item.getValue()).shortValue() == sortCondition) {
                    comboboxSort.setSelectedItem(item);
                    return;
                }
            }
        }

        comboboxSort.setSelectedItem(null);
    }
}
