/*
 * Builds one row of a user-filter editor for a single search constraint: a label, a combo of
 * compare operators and one value input, which is an FSM status combo, a SmartEdit when a property
 * editor is named, or else a plain Edit. The constructor resolves bean info and the
 * data-dictionary element first, because control creation depends on the DD element, the choice
 * flag and the column type. Listeners on the combos and edits copy the entered operator and value
 * into the shared searchConstraint and mark the parent filter as changed. Programmatic setters
 * raise initializationMode so that their events do not count as user changes. Sensitivity is kept
 * in the sensitive field and applied to the operator combo first and then to the value input.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.ParentATRow;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.commons.ifc.filters.I18nEnumItem;
import com.talvaria.mes.clientfw.commons.ifc.view.ISensitiveCContainer;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.UserFilterActivity;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.smartedit.SmartEdit;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Panel that owns one search constraint and listens to its own child controls through the
 * ItemListener and CComponentEventListener interfaces.
 */
public class
    SearchConstraintControl
    extends           Panel
    implements        CComponentEventListener,
        PropertyChangeListener,
        ItemListener,
        ISensitiveCContainer
{
    //####################################
    // Constants
    //

    private static final Log    LOGGER = LogFactory.getLog(SearchConstraintControl.class);


    //####################################
    // Members
    //

    private final IMESUFSearchConstraints     searchConstraint;

    /**
     * Preferred width shared by the label and the compare-operator combo, both 25 pixels high.
     */
    private static final int  DEFAULT_COMBO_WIDTH   = 200;

    /**
     * Its item indices run parallel to cmpOpEnumItems, so a selected index i maps to the operator
     * value cmpOpEnumItems[i].
     */
    private ComboBox compareOperatorCombo;

    /**
     * Exactly one of the three input fields is created by createUIControls and the others stay
     * null; every method that touches the input checks them in the order SmartEdit, status combo,
     * plain edit.
     */
    private Edit                              stdEditText = null;
    private SmartEdit                         smartEditControl = null;
    private ComboBox statusComboBox;

    /**
     * Database type of the filter column, used to turn the stored value string into a typed object
     * for the SmartEdit and to choose the offered operators.
     */
    private final short                       columnDBDataType;

    /**
     * Holds the attribute identifier; for FSM status fields createFsmStatusEnums reads the FSM
     * name and version out of it.
     */
    private final String                      relationsShipName;
    /**
     * Created together with compareOperatorCombo and kept in the same order as its items.
     */
    private I18nEnumItem[]                    cmpOpEnumItems = null;
    /**
     * Index 0 holds an empty item, and index i+1 holds FSM state i, in the same order as the
     * status combo items.
     */
    private I18nEnumItem[]                    statusItems = null;
    private final ExtendedBeanInfo            beanInfo;
    /**
     * A copy of the matched descriptor whose isMandatory always returns false; it stays null for
     * FSM status fields or when no element matched.
     */
    private ExtendedPropertyDescriptor        ddInfo = null;
    private UserFilterActivity                parentActivity;

    /**
     * Slot indices into the two-element array returned by getEnteredCompareValue.
     */
    private static final short AS_STRING = 0;
    private static final short AS_OBJECT = 1;
    /**
     * Operator code used for FSM status and single-choice fields; setCompareOperator selects the
     * first entry whose value has this short value.
     */
    private static final short CHOICE_DEFAULT_COMPARE_OPERATOR = -1;

    /**
     * While true, copying values or operators into the constraint does not call
     * setCriterionHasChanged, so init methods can fill controls without flagging the filter as
     * edited.
     */
    private boolean                           initializationMode = false;

    /**
     * Stays null until the first setSensitivity call, so that call never equals the old value and
     * always applies the state; getSensitivity reports null as false.
     */
    private Boolean                           sensitive = null;
    /**
     * True when the DD element is a single-selectable choice property; such values are read as
     * choice indices and default to CHOICE_DEFAULT_COMPARE_OPERATOR.
     */
    private boolean                           isChoice = false;

    /**
     * The userFilter supplies the object type and identifier, parent supplies colors, the bound
     * class and the script listener, and topLevel selects how AT rows are resolved in findDDInfo.
     */
    public SearchConstraintControl(IMESUFSearchConstraints searchConstraintPar,
                                   IMESUFUserFilter userFilter,
                                   UserFilterActivity parent,
                                   boolean topLevel)
    {
        searchConstraint = searchConstraintPar;
        parentActivity = parent;
        setBackColor(UserFilterActivity.ACTIVITY_BACKGROUND_COLOR);
        setBorderStyle(0);
        // Object type and identifier come from the filter, attribute data from the constraint; the
        // three together locate the column.
        short objectType = userFilter.getObjectType().shortValue();
        String objectIdentifier = userFilter.getObjectIdentifier();
        String attributeIdentifier = searchConstraint.getAttributeIdentifier();
        short attribute = searchConstraint.getAttribute().shortValue();

        String attName = FilterConstraintUtility.getColumnName(objectType, attributeIdentifier, attribute);

        // Stored in a final field because createCompareOperatorField and createSmartEditControl
        // read it during createUIControls.
        columnDBDataType = FilterConstraintUtility.getColumnType(objectType, objectIdentifier, attributeIdentifier, attribute);

        relationsShipName = attributeIdentifier;
        boolean isFsmStatusField = searchConstraint.isFsmStatus();
        // May be null when no bean class can be resolved, in which case no DD element is looked up
        // and the label falls back to a plain internationalized message.
        beanInfo = findDDInfo(objectType, objectIdentifier, parent, topLevel);
        String messageID = searchConstraint.getMessageID();
        // Don't search DD-info for FSM-status.
        if (null != beanInfo && !isFsmStatusField)
        {
            // The message ID is passed so a descriptor can also be matched by that name when
            // neither the filter column nor the built property name matches.
            ExtendedPropertyDescriptor extDesc = findDDElement(beanInfo, attName, messageID, attribute);
            if (null != extDesc)
            {
                ddInfo = createExtendedPropertyDescriptor(extDesc);
                // Writes the DD element back into the constraint, so the constraint knows the
                // element chosen here.
                searchConstraint.setDataDictionaryElement(ddInfo.getDataDictionaryElement());
                // Must be set before createUIControls, which uses it to pick the default operator.
                isChoice = MESChoicePropertyHelper.isSingleSelectableChoiceProperty(ddInfo);
            }
        }

        // Runs last because it reads ddInfo, isChoice, beanInfo and columnDBDataType that the
        // lines above establish.
        createUIControls(userFilter, attName, messageID, objectType, isFsmStatusField);
    }

    /**
     * Maps the filter object type to a bean class and returns its extended bean info, or null only
     * when the object type has no class at all.
     */
    public static ExtendedBeanInfo findDDInfo(short objectType, String objectIdentifier, UserFilterActivity parent, boolean topLevel)
    {
        Class javaClass = ClassUtility.toClass(objectType);
        if (null == javaClass)
        {
            // Application configuration-problem.
            LOGGER.warn("No bean-class found for object-type'" + objectType + "'");
            return null;
        }

        // A Parameter relationship carries no AT name, so the filter's bound class is the only
        // source of bean info.
        if (javaClass == Parameter.class)
        {
            // Relationship to parameter.
            // No AT name as object identifier exists, bound class is only available.
            javaClass = getBoundClass(parent);

        }
        else if (javaClass == ATRow.class || javaClass == ParentATRow.class)
        {
            // At top level an AT row has nothing beyond the bound object; below it,
            // objectIdentifier names the AT definition whose model class is used.
            if (topLevel)
            {
                // No more information as the bound object.
                javaClass = getBoundClass(parent);
            }
            else
            {
                // Get the model class of the AT definition.
                DataDictionaryClass modelClass =
                        DataDictionaryUtility.getDataDictionaryClassForAT(objectIdentifier);
                if (null == modelClass)
                {
                    // Application configuration-problem.
                    LOGGER.warn("No data-dictionary-class found for AT-defintion '" + objectIdentifier +
                            "', using bound-class of filter instead.");
                    javaClass = getBoundClass(parent);
                }
                else
                {
                    // then the bean-class for the model class.
                    String s = modelClass.getName();
                    // Each failure in this chain logs a warning and falls back to the bound class
                    // rather than returning null.
                    javaClass = DataDictionaryClass.getClassId(s);
                    if (null == javaClass)
                    {
                        // Application configuration-problem.
                        LOGGER.warn("No bean-class found for model-class '" + s +
                                "', using bound-class of filter instead.");
                        javaClass = getBoundClass(parent);
                    }
                }
            }
        }

        return ExtendedBeanUtility.getExtendedBeanInfo(javaClass);
    }

    /**
     * Resolves the parent's bound class name to a bean class; it logs a warning and returns null
     * when the name is unknown.
     */
    private static Class getBoundClass(UserFilterActivity parent)
    {
        Class javaClass = null;
        String boundClassName = parent.getBoundClassName();
        javaClass = DataDictionaryClass.getClassId(boundClassName);
        if (null == javaClass)
        {
            // Application configuration-problem.
            LOGGER.warn("No bean-class found for bound class '" + boundClassName + "'");
        }
        return javaClass;
    }

    /**
     * Two passes over all descriptors: a filter-column match wins over any name match, even when a
     * descriptor earlier in the array would match by name. Returns null when neither pass matches.
     */
    public static ExtendedPropertyDescriptor findDDElement(ExtendedBeanInfo ebi, String attName, String msgID, Short key)
    {
        // First iteration: match by filter column
        ExtendedPropertyDescriptor propertyDescriptors[] = ebi.getExtendedPropertyDescriptors();
        for (ExtendedPropertyDescriptor descriptor : propertyDescriptors)
        {
            if (StringUtils.equals(MESNamedUDADataDictionaryElement.getFilterColumn(descriptor.getDataDictionaryElement()), attName))
            {
                return descriptor;
            }
        }

        // The key is combined with attName into the property name that the second pass compares
        // against.
        String propertyName = GridBeanUtility.buildPropertyName(attName, key);
        // Second iteration: match by property name or message ID
        for (ExtendedPropertyDescriptor descriptor : propertyDescriptors)
        {
            String name = descriptor.getName();
            // Either the built property name or the message ID counts as a match; the first such
            // descriptor in array order is returned.
            if (StringUtils.equals(name, propertyName) || StringUtils.equals(name, msgID))
            {
                return descriptor;
            }
        }

        return null;
    }

    /**
     * Builds the name prefix for the row's controls as short class name, property name, optional
     * relOp, each followed by an underscore; for class short name Lot, property name and null
     * relOp the result is Lot_name_.
     */
    protected static String buildControlPrefix(IMESUFUserFilter userFilter,
                                               String attName,
                                               ExtendedPropertyDescriptor ddInfo,
                                               ExtendedBeanInfo beanInfo,
                                               String relOp)
    {
        StringBuilder nameBuffer = new StringBuilder();
        String propertyName = attName;
        Class objectClass;
        if (null != beanInfo)
        {
            objectClass = beanInfo.getBeanDescriptor().getBeanClass();
            if (null != ddInfo)
            {
                // UDA? Use UDA name
                if ((Object) ddInfo instanceof UdaPropertyDescriptor)
                {
                    propertyName = ((UdaPropertyDescriptor) (Object) ddInfo).getUdaName();
                }
                else
                {
                    propertyName = ddInfo.getName();
                }
            }
        }
        else
        {
            // Without bean info, ddInfo is ignored and the class is derived straight from the
            // filter's object type, with attName as the property part.
            short objectType = userFilter.getObjectType().shortValue();
            objectClass = ClassUtility.toClass(objectType);
        }
        nameBuffer.append(DataDictionaryClass.getShortClassName(objectClass));
        nameBuffer.append("_");
        nameBuffer.append(propertyName);
        if (null != relOp)
        {
            nameBuffer.append("_");
            nameBuffer.append(relOp);
        }
        nameBuffer.append("_");
        return nameBuffer.toString();
    }

    //##########################
    // Methods
    //

    private void createUIControls(final IMESUFUserFilter userFilter,
                                  final String attName,
                                  final String messageID,
                                  final short objectType,
                                  final boolean isFsmStatusField
    )
    {
        // The label is built first and added first, so it comes before the operator combo and the
        // input in the panel.
        FlatLabel searchLabel = createLabel(attName, ddInfo, beanInfo, messageID);

        FilterSearchConstraint originalConstraint = searchConstraint.getOriginalSearchConstraint();
        String relOp;

        // In case of a SWITCH, don't consider OS data as
        // these settings may be totally different.
        if (isFsmStatusField || isChoice)
        {
            relOp = FilterConstraintUtility.getCompareOperator(CHOICE_DEFAULT_COMPARE_OPERATOR);
        }
        else if (null != originalConstraint)
        {
            // First, use OS-constraint if present.
            relOp = FilterConstraintUtility.getCompareOperator(originalConstraint.getRelation());
        }
        else
        {
            relOp = searchConstraint.getCompareOperator();
        }

        String prefix = buildControlPrefix(userFilter, attName, ddInfo, beanInfo, relOp);
        searchLabel.setName(prefix + "SearchLabel");
        add(searchLabel);

        compareOperatorCombo = createCompareOperatorField();
        compareOperatorCombo.setName(prefix + "CompareOperator");
        add(compareOperatorCombo);
        // The listener is attached after the combo is filled, and operator selection happens later
        // in initCompareOperator under initializationMode.
        listenToCompareOperator();

        if (isFsmStatusField)
        {
            statusComboBox = createStatusField(objectType);
            statusComboBox.setName(prefix + "Field");
            add(statusComboBox);
            // The stored status is selected before the item listener is attached, so this initial
            // selection does not reach itemStateChanged.
            setStatusValue(searchConstraint.getValues());
            listenToStatusField();
        }
        else
        {
            // An empty or null editor name selects the plain Edit; any other name selects a
            // SmartEdit driven by that editor class.
            String nameOfPropertyEditor = FilterConstraintUtility.getPropertyEditorName(ddInfo);
            if (StringUtils.isEmpty(nameOfPropertyEditor))
            {
                // Create std. edit control
                stdEditText = createStandardField();
                stdEditText.setName(prefix + "Field");
                add(stdEditText);
                listenToStandardField();
            }
            else
            {
                smartEditControl = createSmartEditControl(nameOfPropertyEditor);
                smartEditControl.setName(prefix + "Field");
                add(smartEditControl);
                listenToSmartEditControl();
            }
        }

        // All child names and the panel name share the prefix, so the field names differ only by
        // the suffix.
        this.setName(prefix + "SearchConstraintControl");
    }

    /**
     * Label text is chosen in this order: a localized messageID_Label key when both messageID and
     * bean info exist, else the descriptor's display name, else a localized FSM relationship name,
     * else a global message for attName.
     */
    protected static FlatLabel createLabel(final String attName,
                                           final ExtendedPropertyDescriptor ddi,
                                           final ExtendedBeanInfo beanInfo,
                                           final String messageID)
    {
        String labelText;
        FlatLabel searchLabel;

        searchLabel = new FlatLabel();
        searchLabel.setForeColor(UserFilterActivity.LABEL_FOREGROUND_COLOR);
        searchLabel.setBackColor(UserFilterActivity.LABEL_BACKGROUND_COLOR);
        searchLabel.setDock(3);
        searchLabel.setPreferredSize(new Dimension(DEFAULT_COMBO_WIDTH, 25));

        if (null != messageID && null != beanInfo)
        {
            // For a message ID of qty the key looked up in the bean's message set is qty_Label.
            String key = messageID + "_Label";
            labelText = I18nMessageUtility.getLocalizedMessage(beanInfo.getMessageName(), key);
        }
        else if (null != ddi)
        {
            labelText = ddi.getDisplayName() ;
        }
        else if (null != beanInfo)
        {
            // Must be a FSM.
            String name = FilterConstraintUtility.getRealFsmRelShipName(attName);
            labelText = I18nMessageUtility.getLocalizedMessage(beanInfo.getMessageName(), name);
        }
        else
        {
            // Last chance.
            labelText = FilterConstraintUtility.getInternationalizedMessage(attName);
        }

        // The tooltip repeats the text so that labels cut off at 200 pixels can still be read.
        searchLabel.setText(labelText);
        searchLabel.setToolTipText(labelText);
        return searchLabel;
    }

    private Edit createStandardField()
    {
        Edit ctrl = new Edit();
        ctrl.setBackColor(UserFilterActivity.EDIT_BACKGROUND_COLOR);
        ctrl.setDock(5);
        // Starts with the raw stored value string; the string is typed and read back unchanged.
        ctrl.setText(searchConstraint.getValues());
        return ctrl;
    }

    private SmartEdit createSmartEditControl(String nameOfPropertyEditor)
    {
        SmartEdit ctrl = new SmartEdit();
        ctrl.setBackColor(UserFilterActivity.EDIT_BACKGROUND_COLOR);
        ctrl.setDock(5);
        ctrl.setPropertyDescriptor(ddInfo);
        ctrl.setAlternativeEditorSupportClass(nameOfPropertyEditor);
        // The stored string is converted to an object using the column's database type before the
        // SmartEdit shows it.
        ctrl.setValueOnly(MesClassUtility.stringToObject(searchConstraint.getValues(), columnDBDataType));
        // The row already has its own FlatLabel, so the SmartEdit's label is hidden.
        ctrl.setLabelVisible(false);
        return ctrl;
    }

    private ComboBox createStatusField(short objType)
    {
        // Fills the statusItems field, which setStatusValue and getEnteredCompareValue index by
        // combo position.
        statusItems = createFsmStatusEnums(objType);

        ComboBox ctrl = new ComboBox(true);
        ctrl.setBackColor(UserFilterActivity.EDIT_BACKGROUND_COLOR);
        ctrl.setDock(5);
        ctrl.setStringItems(convertEnumToString(statusItems));
        // The drop-down height equals the item count, empty item included.
        ctrl.setMaxDropDownItems(statusItems.length);
        return ctrl;
    }

    /** Creates the combo box that contains the available relations. */
    private ComboBox createCompareOperatorField()
    {
        // Operators offered depend on the column type and the DD element, which may be null.
        cmpOpEnumItems = FilterConstraintUtility.createCompareOperatorEnums(columnDBDataType, ddInfo);
        String[] items = convertEnumToString(cmpOpEnumItems);
        ComboBox ctrl = new ComboBox();
        ctrl.setStringItems(items);
        ctrl.setBackColor(UserFilterActivity.ACTIVITY_BACKGROUND_COLOR);
        ctrl.setPreferredSize(new Dimension(DEFAULT_COMBO_WIDTH, 25));
        ctrl.setDock(3);
        ctrl.setMaxDropDownItems(cmpOpEnumItems.length);
        return ctrl;
    }

    /** Sets the displayed comparison operator from the given parameter. */
    private void setCompareOperator(short newCmpOp)
    {
        Long tmp;
        int cnt = cmpOpEnumItems.length;
        for (int i = 0; i < cnt; i++)
        {
            // With cmpOpEnumItems holding values 3 and -1, calling this with -1 selects index 1.
            tmp = (Long) cmpOpEnumItems[i].getValue();
            if (tmp != null && tmp.shortValue() == newCmpOp)
            {
                compareOperatorCombo.setSelectedIndex(i);
                break;
            }
        }
    }

    /** Sets the status value given by the "internal" name. */
    private void setStatusValue(String newStatus)
    {
        for (int i = 0; i < statusItems.length; i++)
        {
            if (StringUtils.equals(statusItems[i].getName(), newStatus))
            {
                statusComboBox.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Uses each item's toString as its display text, keeping the array order so indices stay
     * aligned.
     */
    private String[] convertEnumToString(I18nEnumItem[] enumTab)
    {
        int length = enumTab.length;
        String[] stringTab = new String[length];
        for (int i = 0; i < length; i++)
        {
            stringTab[i] = enumTab[i].toString();
        }
        return stringTab;
    }

    /**
     * Returns one empty item followed by the FSM states, so with three states the array has four
     * entries and state 0 sits at index 1 with value 0. A null state list yields only the empty
     * item.
     */
    private I18nEnumItem[] createFsmStatusEnums(short objType)
    {
        StringBuilder fsmName = new StringBuilder();
        StringBuilder fsmVersion = new StringBuilder();
        // The two builders act as output parameters that getFsmData fills from the relationship
        // name.
        FilterConstraintUtility.getFsmData(relationsShipName, fsmName, fsmVersion);
        List fsmStates = FSMHelper.getFsmStatesByObjectType(objType, fsmName.toString(), fsmVersion.toString());
        int size = (null != fsmStates) ? fsmStates.size() : 0;
        // This local array shadows the field; createStatusField stores the returned array in the
        // field.
        I18nEnumItem[] statusItems = new I18nEnumItem[size + 1];
        statusItems[0] = new I18nEnumItem();
        for (int i = 0; i < size; i++)
        {
            State state = (State) fsmStates.get(i);
            String i18nName = state.getLocalizedName();

            statusItems[i + 1] = new I18nEnumItem(state.getName(), Integer.valueOf(i), i18nName);
        }
        return statusItems;
    }

    private void listenToStandardField()
    {
        // The plain edit also reports to the parent activity's script listener, besides this
        // panel.
        stdEditText.setScriptListener(parentActivity.getScriptListener());
        stdEditText.addCComponentEventListener(this);
    }

    private void listenToSmartEditControl()
    {
        smartEditControl.addCComponentEventListener(this);
    }

    /**
     * Item listeners are attached to the native JComboBox, which is why itemStateChanged compares
     * the event source with getNativeComponent.
     */
    private void listenToStatusField()
    {
        ((JComboBox) statusComboBox.getNativeComponent()).addItemListener(this);
    }

    private void listenToCompareOperator()
    {
        ((JComboBox) compareOperatorCombo.getNativeComponent()).addItemListener(this);
    }

    //########################
    // Interface <code>ItemListener</code>
    //

    @Override
    public void itemStateChanged(ItemEvent ev)
    {
        Object source = ev.getSource();
        if (source.equals(compareOperatorCombo.getNativeComponent()))
        {
            // Null means nothing is selected, and then neither the constraint nor the sensitivity
            // is touched.
            Long selectedRelation = getEnteredCompareOperator();
            if (selectedRelation != null)
            {
                searchConstraint.setComparisonOperator(selectedRelation);
                if (!initializationMode)
                {
                    parentActivity.getUserFilter().setCriterionHasChanged();
                }
                // Choosing COMPARE_OPERATION_ALL disables the value input and clears it for
                // non-fixed constraints.
                updateFieldSensitivity(selectedRelation);
            }
        }
        else if (source.equals(statusComboBox.getNativeComponent()))
        {
            // Copies the selected state's name and index into the constraint.
            copyEnteredCompareValue();
        }

    }

    //#######################
    // Interface <code>PropertyChangeListener</code>
    //

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    // Do nothing, see CComponentEvent below.
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    //########################
    // Interface <code>CComponentEventListener</code>
    //

    @Override
    public Object ccomponentEventFired(CComponentEvent ev)
    {
        Object source = ev.getSource();
        String eventName = ev.getEvent();

        boolean sourceMatches = false;
        if (source.equals(stdEditText))
        {
            sourceMatches = eventName.equals("textChanged");
        }
        else if (source.equals(smartEditControl))
        {
            sourceMatches = eventName.equals("valueChanged") || eventName.equals("editTextChanged");
            // If this happens, we already accepted what we entered
            // without pressing enter.
            // So just continue.
            if (!sourceMatches && (eventName.equals("editLeave") || eventName.equals("editClick")))
            {
                // Check whether the entered value differs from the stored one.
                String selected = (String) (getEnteredCompareValue())[AS_STRING];
                sourceMatches = !StringUtils.equals(searchConstraint.getValues(), selected);
            }
        }

        if (sourceMatches)
        {
            copyEnteredCompareValue();
        }

        return null;
    }

    /**
     * Pushes the stored value string into whichever input exists; any copy that the setter
     * triggers runs with initializationMode set and does not flag the filter.
     */
    public void initCompareValue()
    {
        initializationMode = true;
        String str = searchConstraint.getValues();
        if (null != smartEditControl)
        {
            Object value = MesClassUtility.stringToObject(str, columnDBDataType);
            smartEditControl.setValueOnly(value);
            // For the SmartEdit the typed object is also written back to the constraint directly.
            searchConstraint.setCompareValue(value);
        }
        else if (null != statusComboBox)
        {
            setStatusValue(str);
        }
        else if (null != stdEditText)
        {
            stdEditText.setText(str);
        }
        initializationMode = false;
    }

    /**
     * Fixed constraints keep their value and operator; others clear the value first and then
     * restore the default operator.
     */
    public void resetSearchConstraint()
    {
        // Should I have to reset?
        if (searchConstraint.isFixed())
        {
            return;
        }

        resetCompareValue();
        resetCompareOperator();
    }

    /**
     * Clears the active input; for the status combo this selects an item whose name is null, if
     * one exists.
     */
    protected void resetCompareValue()
    {
        if (null != smartEditControl)
        {
            smartEditControl.setValueOnly(null);
        }
        else if (null != statusComboBox)
        {
            setStatusValue(null);
        }
        else if (null != stdEditText)
        {
            stdEditText.setText("");
        }
    }

    private void resetCompareOperator()
    {
        // FSM status and choice fields return to the default operator; other fields return to the
        // original constraint's relation, or keep the current operator when there is none.
        boolean isDefaultSensitive = (null != statusComboBox) || (isChoice);
        if (isDefaultSensitive)
        {
            setCompareOperator(CHOICE_DEFAULT_COMPARE_OPERATOR);
        }
        else
        {
            FilterSearchConstraint originalConstraint = searchConstraint.getOriginalSearchConstraint();
            if (null != originalConstraint)
            {
                // Runs without initializationMode, so a changed selection goes through
                // itemStateChanged and flags the filter.
                setCompareOperator(originalConstraint.getRelation());
            }
        }
    }

    public void initCompareOperator()
    {
        initializationMode = true;
        // A non-fixed choice constraint in a temporary filter keeps its value but starts from the
        // default operator, since stored operators of such constraints may be null or unavailable.
        boolean readWrite = isChoice && !searchConstraint.isFixed() && parentActivity.getUserFilter().getTemp();
        // Choice-Constraints may have nulls (or non-existing operators)
        // In addition: Choice-Constraints from of (enabled) personal filters will be
        // applied to all non-fixed filters. In this case we should keep the value
        // but not the compare operator.
        short s = readWrite ? CHOICE_DEFAULT_COMPARE_OPERATOR : searchConstraint.getComparisonOperator().shortValue();
        setCompareOperator(s);
        initializationMode = false;
    }

    /**
     * The input is enabled only when the constraint is not fixed and the relation is not
     * COMPARE_OPERATION_ALL; a null relation counts as not ALL.
     */
    private void updateFieldSensitivity(final Long relation)
    {
        boolean fixed = searchConstraint.isFixed();
        boolean newSensitive = !fixed && !FilterConstraintUtility.COMPARE_OPERATION_ALL.equals(relation);

        setFieldSensitivity(newSensitive);
        // Only non-fixed constraints lose their value when disabled by ALL; fixed ones keep their
        // content.
        if (!newSensitive && !fixed)
        {
            // Reset remaining field content.
            resetCompareValue();
        }
    }

    /**
     * Applies to the single input that exists, in the same order as the other input methods.
     */
    protected void setFieldSensitivity(final boolean sens)
    {
        if (null != smartEditControl)
        {
            smartEditControl.setEnabled(sens);
        }
        else if (null != statusComboBox)
        {
            statusComboBox.setEnabled(sens);
        }
        else if (null != stdEditText)
        {
            stdEditText.setEnabled(sens);
        }
    }

    protected void setCompareOperatorSensitivity(final boolean sens)
    {
        compareOperatorCombo.setEnabled(sens);
    }

    /**
     * A negative index means no selection, reported as null; otherwise the value at the same index
     * in cmpOpEnumItems.
     */
    protected Long getEnteredCompareOperator()
    {
        int index = compareOperatorCombo.getSelectedIndex();
        if (0 > index)
        {
            // Disabled
            return null;
        }
        else
        {
            return (Long) (cmpOpEnumItems[index].getValue());
        }
    }

    /**
     * Unlike itemStateChanged, this copy does not mark the filter as changed and does not update
     * sensitivity.
     */
    protected void copyEnteredCompareOperator()
    {
        Long selectedRelation = getEnteredCompareOperator();
        if (selectedRelation != null)
        {
            searchConstraint.setComparisonOperator(selectedRelation);
        }
    }

    // @return 0 AS_STRING, 1 AS_OBJECT
    protected Object[] getEnteredCompareValue()
    {
        Object[] ret = { null, null }; // AS_STRING, AS_OBJECT

        if (null != smartEditControl)
        {
            // The raw SmartEdit value is turned into a choice index only for choice properties;
            // other values are stored as given plus their string form.
            Object value = smartEditControl.getValue();

            if (isChoice)
            {
                Long idx = MESChoiceListHelper.toChoiceValue(value);
                boolean hasNoChoice = MESChoiceListHelper.isNoChoice(idx);
                ret[AS_OBJECT] = idx;
                if (!hasNoChoice)
                {
                    ret[AS_STRING] = MesClassUtility.objectToString(idx);
                }
            }
            else
            {
                ret[AS_OBJECT] = value;
                ret[AS_STRING] = MesClassUtility.objectToString(value);
            }
        }
        else if (null != statusComboBox)
        {
            int index = statusComboBox.getSelectedIndex();
            // The boxed combo index is stored, which for a state equals its enum value plus one,
            // since index 0 is the empty item.
            ret[AS_OBJECT] = index;
            if (0 <= index)
            {
                ret[AS_STRING] = statusItems[index].getName();
            }
        }
        else if (null != stdEditText)
        {
            ret[AS_STRING] = stdEditText.getText();
        }

        return ret;
    }

    /**
     * Returns the current value input control.
     *
     * @return the current input control.
     */
    protected CControl getInputControl()
    {
        CComponent ret = null;
        if (null != smartEditControl)
        {
            ret = smartEditControl;
        }
        else if (null != statusComboBox)
        {
            ret = statusComboBox;
        }
        else if (null != stdEditText)
        {
            ret = stdEditText;
        }
        return (CControl) ret;
    }

    /**
     * Returns the editor support of the SmartEdit control.
     *
     * @return the editor support of the control or <code>null</code> if no SmartEdit control
     * is available / created.
     */
    public EditorSupport getInputEditor()
    {
        EditorSupport editor = null;
        if (null != smartEditControl)
        {
            editor = smartEditControl.getEditorSupportControl().getEditorSupport();
        }
        return editor;
    }

    /**
     * Stores both the string form and the object form, so the values string and the compare value
     * always come from the same read of the control.
     */
    protected void copyEnteredCompareValue()
    {
        Object[] values = getEnteredCompareValue();
        searchConstraint.setValues((String) values[AS_STRING]);
        searchConstraint.setCompareValue(values[AS_OBJECT]);
        if (!initializationMode)
        {
            parentActivity.getUserFilter().setCriterionHasChanged();
        }
    }

    /**
     * Same effect as setCompareOperatorSensitivity, exposed publicly.
     */
    public void setCompareOperatorSensitive(boolean flag)
    {
        compareOperatorCombo.setEnabled(flag);
    }

    protected void setChildEnabled(CComponent ctrl,
                                   boolean flag)
    {
    }


    //##########################################
    // Sensitivity-Interface
    //


    @Override
    public void setSensitivity(boolean enabled)
    {
        Boolean oldValue = sensitive;
        sensitive = Boolean.valueOf(enabled && !searchConstraint.isFixed());
        if (sensitive.equals(oldValue))
        {
            return;
        }

        // First, update compare field sensitivity
        // to enable or disable fixed fields.
        setCompareOperatorSensitivity(sensitive);
        // Secondly, call 'updateFieldSensitivity()' to apply
        // content dependent modifications.
        Long relation = getEnteredCompareOperator();
        updateFieldSensitivity(relation);
    }

    @Override
    public boolean getSensitivity()
    {
        // Reports false both before the first setSensitivity call and when insensitive.
        return Boolean.TRUE.equals(sensitive);
    }

    /**
     * Creates an {@link ExtendedPropertyDescriptor} instance based on the passed one.<br>
     * It returns an instance of {@link NotMandatoryExtendedPropertyDescriptor}, that holds the same information
     * as the passed descriptor, but the {@link NotMandatoryExtendedPropertyDescriptor#isMandatory()} method always
     * returns <code>false</code>.
     *
     * @param extPropDescr The {@link ExtendedPropertyDescriptor} to use as a guide for the result.
     * @return A newly created instance of {@link ExtendedPropertyDescriptor} with the same characteristics as the
     *         passed one except that it is not mandatory.
     */
    private NotMandatoryExtendedPropertyDescriptor createExtendedPropertyDescriptor(ExtendedPropertyDescriptor extPropDescr)
    {
        // IntrospectionException from the copy constructor is rethrown as an MESRuntimeException
        // with the cause attached.
        try
        {
            return new NotMandatoryExtendedPropertyDescriptor(extPropDescr);
        }
        catch (IntrospectionException e)
        {
            // can never happen
            throw new MESRuntimeException("Can never happen", e);
        }
    }

    /**
     * An {@link ExtendedPropertyDescriptor} that always returns <code>false</code> with {@link #isMandatory()}.
     */
    @SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "no significant information in this subclass")
    private static class NotMandatoryExtendedPropertyDescriptor extends ExtendedPropertyDescriptor
    {
        /**
         * The property type taken from the wrapped descriptor.
         */
        private final Class<?> propertyType;

        /**
         * Constructor.
         */
        protected NotMandatoryExtendedPropertyDescriptor(ExtendedPropertyDescriptor propertyDescriptor) throws IntrospectionException
        {
            // Rebuilds the descriptor from the wrapped one's basic property descriptor and bean
            // info.
            super(propertyDescriptor.getBasicPropertyDescriptor(), propertyDescriptor.getBeanInfo());
            propertyType = propertyDescriptor.getPropertyType();
        }

        /**
         * Returns <code>false</code>.
         *
         * @return <code>false</code>
         */
        @Override
        public boolean isMandatory()
        {
            return false;
        }

        /**
         * Returns the type captured from the wrapped descriptor instead of what the superclass
         * would compute for the rebuilt one.
         */
        @Override
        public synchronized Class<?> getPropertyType()
        {
            return propertyType;
        }
    }
}
