package com.talvaria.mes.clientfw.pmc.ifc.view.activities;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ComboBox;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************************/
public class ChoicelistFieldActivity extends MESActivityControl implements CComponentEventListener, IChoicelistFieldActivity {

	private static final Log LOGGER = LogFactory.getLog(ChoicelistFieldActivity.class);
	
	/** Configuration item: name of choice list to use. */ 
	private static final String CONFIG_CHOICE_LIST_NAME  = "ChoiceList";
	/**
	 * Read by getFieldEnabled and applied to the combo box only in setupMessages.
	 */
	private static final String CONFIG_FIELD_ENABLED     = "fieldEnabled";
	/** @see IChoicelistFieldActivity#INPUT_EXCLUDED_CHOICE_ELEMENTS */
	public  static final String INPUT_EXCLUDED_CHOICE_ELEMENTS = "excludedChoiceElements";
	/** @see IChoicelistFieldActivity#CONFIG_WITH_EMPTY_CHOICE */
	public  static final String CONFIG_WITH_EMPTY_CHOICE = "withEmptyChoice";

	/** Default of {@link #CONFIG_FIELD_ENABLED}. */
	private static final Boolean DEFAULT_FIELD_ENABLED = Boolean.TRUE;
	
	/** Default of {@link #CONFIG_WITH_EMPTY_CHOICE}. */
	private static final Boolean DEFAULT_WITH_EMPTY_CHOICE = Boolean.TRUE;

	/*------------------------------------------------------------------------*/
	/** An array of {@link IMESChoiceElement}s. */
	private Object[] choiceElements = null;

	/** If set, stores the choice value which is set before the {@link #choiceElements} are read. */ 
	private Long choiceValue = null;
	
	/** Holds the name of the {@link IMESChoiceList} assigned to the bound DD element. 
	 * It is used when no name is set via configuration item {@link #CONFIG_CHOICE_LIST_NAME}. */ 
	private String ddChoiceListName = null;
	
	/** The <code>IMESChoiceList</code> object of this activity field. */
	private IMESChoiceList choiceList = null;

	private PropertyDescriptor propertyDescriptor = null;
	/*------------------------------------------------------------------------*/
	/** Name of the activity control of this activity. */
	private static final String COMBO_BOX = "comboBox";

	/**
	 * The same strings are the keys under which the get/set…Script methods store scripts on the
	 * combo box.
	 */
	private static final String[] EVENTS = new String[] { "click", //
			"returnPressed", //
			"selectedIndexChanged", //
			"textChanged" };

	/*------------------------------------------------------------------------*/
	/**
	 * The default constructor.
	 */
	public ChoicelistFieldActivity() {
		// first add the combo box and then init. the config. items to
		// keep consistency
		add(createComboBox());

		// init. the config. items
		initConfigurationItem(CONFIG_FIELD_ENABLED, ChoicelistFieldActivity.DEFAULT_FIELD_ENABLED);
		// Both defaults are TRUE. Because they are seeded here, getWithEmptyChoice reaches its
		// data-dictionary fallback only when the item is later set to null.
		initConfigurationItem(CONFIG_WITH_EMPTY_CHOICE, ChoicelistFieldActivity.DEFAULT_WITH_EMPTY_CHOICE);
	}

	/*------------------------------------------------------------------------*/
	/** Just sets a value if it is not already present. */
	private void initConfigurationItem( String configKey, Object defaultValue ){
		// Only fills a missing value, so a value already present is never overwritten by the
		// default.
		if( getConfigurationItem(configKey) == null ){
			setConfigurationItem(configKey, defaultValue);
		}
	}
	
	/*------------------------------------------------------------------------*/
	/** @see com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity#activityExecute(); */
	@Override
	public Response activityExecute() {
		// Returns null, so executing this activity produces no Response.
		return null;
	}

	/*------------------------------------------------------------------------*/
	/** @see ActiveXActivity#configurationDescriptors() */
	public ItemDescriptor[] configurationDescriptors() {
		// Raw List; the items are ItemDescriptors and are converted to an array on return.
		List list = new ArrayList();

		list.add(ItemDescriptor.createItemDescriptor(getClass(), CONFIG_CHOICE_LIST_NAME, String.class, new Object[] {
				"displayName", "Choice list name", "shortDescription", "Name of hoice list to use." }));
		list.add(ItemDescriptor.createItemDescriptor(getClass(), CONFIG_FIELD_ENABLED, Boolean.class, new Object[] {
				"displayName", "Field enabled", "shortDescription", "Is choicelist field enabled (default) or disabled?" }));
		list.add(ItemDescriptor.createItemDescriptor(getClass(), CONFIG_WITH_EMPTY_CHOICE, Boolean.class, new Object[] {
				"displayName", "With empty choice", "shortDescription", "Has choicelist an empty choice (default) or not?" }));

		return (ItemDescriptor[]) list.toArray(new ItemDescriptor[list.size()]);
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#configurationItemSet(String, Object) */
	protected void configurationItemSet(String name, Object value) {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#configurationLoaded() */
	protected void configurationLoaded() {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#getActivityDescription() */
	public String getActivityDescription() {
		return "This is an activity for choice list support on forms.";
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#getActivityEvents() */
	protected String[] getActivityEvents() {
		return EVENTS;
	}

	/*------------------------------------------------------------------------*/
	/** @see ActiveXActivity#inputDescriptors(); */
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), INPUT_EXCLUDED_CHOICE_ELEMENTS, List.class, new Object[] { 
				"shortDescription", "The list of choice elements to be excluded (List<IMESChoiceElement>)." }) };
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#inputItemSet(String, Object); */
	protected void inputItemSet(String name, Object value) {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see ActiveXActivity#outputDescriptors(); */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#shutdown() */
	protected void shutdown() {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#startup() */
	protected void startup() {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see Activity#updateAfterExecute(); */
	protected void updateAfterExecute() {
		// nothing
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#getChoiceListName(); */
	public String getChoiceListName() {
		// An empty string counts as unset, the same as null.
		String choiceListName = (String) getConfigurationItem(CONFIG_CHOICE_LIST_NAME);

		// when there's no config item set then use...
		if (StringUtils.isEmpty(choiceListName)) {
			// ...the name of the bound DD elem
			choiceListName = ddChoiceListName;
		}
		return choiceListName;
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setChoiceListName(String); */
	public void setChoiceListName(String newChoiceListName) {
		setConfigurationItem(CONFIG_CHOICE_LIST_NAME, newChoiceListName);
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#getFieldEnabled(); */
	public Boolean getFieldEnabled() {
		Boolean isFieldEnabled = (Boolean) getConfigurationItem(CONFIG_FIELD_ENABLED);

		// A null configuration value falls back to TRUE.
		if (null == isFieldEnabled)
			isFieldEnabled = DEFAULT_FIELD_ENABLED;

		return isFieldEnabled;
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setFieldEnabled(Boolean); */
	public void setFieldEnabled(Boolean newValue) {
		setConfigurationItem(CONFIG_FIELD_ENABLED, newValue);
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#getWithEmptyChoice(); */
	public Boolean getWithEmptyChoice() {
		Boolean hasEmptyChoice = (Boolean) getConfigurationItem(CONFIG_WITH_EMPTY_CHOICE);

		if (hasEmptyChoice == null) {
			// The empty choice is offered only when neither the bound DD element is mandatory nor
			// the choice list is always mandatory. This relies on propertyDescriptor being an
			// ExtendedPropertyDescriptor and on choiceList having been loaded.
			hasEmptyChoice = !((ExtendedPropertyDescriptor) propertyDescriptor).getDataDictionaryElement().getMandatory() && !choiceList.isAlwaysMandatory() ?  true : false;
		}
		return hasEmptyChoice;
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setWithEmptyChoice(Boolean); */
	public void setWithEmptyChoice(Boolean withEmptyChoice) {
		setConfigurationItem(CONFIG_WITH_EMPTY_CHOICE, withEmptyChoice);
	}
	
	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#updateChoiceElements(); */
	public boolean updateChoiceElements() {
		boolean chListHasChanged = false;
		String choiceListClientName = getChoiceListName();
		// The value is read before reloading, because repopulating the combo box replaces its
		// items. It is reapplied by value, not by position, so it survives reordered or added
		// elements.
		Long prevChoiceVal = (null == choiceElements && null != choiceValue) ? choiceValue : getChoiceValue();

		// refresh the choice element array
		if (chListHasChanged = loadChoiceElements(choiceListClientName)) {
			// given value set?
			setChoiceValue(prevChoiceVal);
		}

		// True only when the combo box items were replaced. An unchanged list leaves the current
		// selection untouched.
		return chListHasChanged;
	}

	/*------------------------------------------------------------------------*/
	private boolean loadChoiceElements(String choiceListClientName) {
		// Stays null when no list name is known. The combo box items are then set to null unless
		// they already are.
		String[] choiceElements_ = null;

		if (!StringUtils.isEmpty(choiceListClientName)) {
			// get/create the choice list instance
			choiceList = MESChoiceListHelper.fetchChoiceList(choiceListClientName);
			
			// Multi-selectable lists are only logged at debug level and are still loaded as a
			// single-select list.
			if(choiceList.isMultiSelectable()){
				LOGGER.debug("Choice list '"+choiceListClientName+"' is multi-selectable and NOT designed for a choice list field activity");
			}
			// get the resp. choice elements for the selected list
			List excludeList = (List) getInputItem(ChoicelistFieldActivity.INPUT_EXCLUDED_CHOICE_ELEMENTS);
			choiceElements = MESChoiceListHelper.getChoiceElementArray(choiceList, excludeList);
			// Falls back to the empty choice element, so later value/item lookups always have an
			// array once a list name was given.
			if (null == choiceElements) {
				choiceElements = MESChoiceListHelper.getEmptyChoiceElement();
			}

			// transform the choice elements in an array of items
			choiceElements_ = MESChoiceListHelper.getItems(choiceElements, getWithEmptyChoice());
		}

		// else choice list should/may be empty

		String[] prevChoiceItems = getComboBox().getStringItems();
		boolean isIdentical = false;

		// Items are compared position by position. For example, previous ["", "A", "B"] and new
		// ["", "A", "B"] are identical and nothing is repopulated; ["", "A"] against ["", "A",
		// "B"] differs in length and is a change.
		if ((choiceElements_ != null) && (prevChoiceItems != null)) {
			isIdentical = prevChoiceItems.length == choiceElements_.length;

			if (isIdentical) { // compare each other
				for (int idx = 0; idx < choiceElements_.length; idx++) {
					isIdentical = (isIdentical && StringUtils.equals(prevChoiceItems[idx], choiceElements_[idx]));
				}
			}
		} else {
			// Both null counts as identical. Exactly one null counts as a change.
			isIdentical = ((choiceElements_ == null) && (prevChoiceItems == null));
		}

		// Skipping setStringItems when nothing changed keeps the current selection. Callers
		// restore a value only when this returns true.
		if (!isIdentical) {
			// populate the choice items on the combo box
			getComboBox().setStringItems(choiceElements_);
		}

		// True means the combo box was repopulated.
		return !isIdentical;
	}

	/*------------------------------------------------------------------------*/
	@Override
	protected void setupMessages() {
		super.setupMessages();

		// suppress the updating of the choice elements within the Java-Designer/assemble Object
		if (Boolean.getBoolean("dsxtool.assemble.active")) {
			return;
		}

		// Elements are loaded before the enabled state is applied.
		updateChoiceElements();

		// setFieldEnabled alone does not touch the combo box. The configured state reaches it
		// here.
		getComboBox().setEnabled(getFieldEnabled());
	}

	/*------------------------------------------------------------------------*/
	/** @see ITextFieldActivity#setPropertyDescriptor(PropertyDescriptor); */
	public void setPropertyDescriptor(PropertyDescriptor propDescr) {
		propertyDescriptor = propDescr;
		// The descriptor is stored whatever its type, but only an ExtendedPropertyDescriptor
		// supplies a choice list name.
		if (propDescr instanceof ExtendedPropertyDescriptor) {
			ExtendedPropertyDescriptor eDescriptor = (ExtendedPropertyDescriptor) propDescr;
			DataDictionaryElement dataDictionaryElem = eDescriptor.getDataDictionaryElement();
			
			// This may load the choice elements and apply a pending choice value.
			setChoiceListNameFromDataDictionaryElement(dataDictionaryElem);
		}
	}

	/*------------------------------------------------------------------------*/
	/** @see ITextFieldActivity#getPropertyDescriptor(); */
	public PropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setChoiceListNameFromDataDictionaryElement(DataDictionaryElement); */
	public void setChoiceListNameFromDataDictionaryElement(DataDictionaryElement dataDictElem) {
		// suppress the updating of the choice elements within the Java-Designer/assemble Object
		if (Boolean.getBoolean("dsxtool.assemble.active")) {
			return;
		}

		// just take over the dd elem name as new choice list name
		ddChoiceListName = MESNamedUDADataDictionaryElement.getChoicelistName(dataDictElem);
		// re-load the choice elements
		loadChoiceElements(getChoiceListName());
		// given value set?
		if (null != choiceValue) { // a previously given choice value set?								
			// Applies a value that setChoiceValue parked while no elements were loaded. If
			// elements are still missing, it stays pending.
			setChoiceValue(choiceValue);
		}
	}

	/**
	 * Always returns null.
	 */
	public DataDictionaryElement getChoiceListNameFromDataDictionaryElement() {
		return null;
	}
	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setChoiceValue(Long); */
	public void setChoiceValue(Long choiceIdx) {
		// the choice elements not loaded yet?
		if (null == choiceElements) {
			// store it to set it later
			choiceValue = choiceIdx;
		} else {
			// transform the given choice index in an item string
			String selectedItem = MESChoiceListHelper.val2Item(choiceElements, choiceIdx);
			// The value is turned into its item string before selecting, since the combo box holds
			// strings.
			getComboBox().setSelectedItem(selectedItem);
			// The pending value is cleared once it has been applied to loaded elements.
			choiceValue = null;
		}// if
	}
	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#getChoiceValue(); */
	public Long getChoiceValue() {
		String selectedItem = (String) getComboBox().getSelectedItem();
		Long choiceVal = MESChoiceListHelper.item2Val(choiceElements, selectedItem);

		// The no-choice value, such as the empty entry, is reported as null.
		if (MESChoiceListHelper.isNoChoice(choiceVal)) {
			choiceVal = null;
		}

		return choiceVal;
	}

	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#setChoiceElement(IMESChoiceElement); */
	public void setChoiceElement(IMESChoiceElement choiceElem) {
		// given choice element available to work with?
		if (null == choiceElem) {
			// A null element clears the pending value; the selection below is then derived from
			// null.
			choiceValue = null;// reset value
		} else {
			// get the contained value
			choiceValue = choiceElem.getValue();// this will retain the value

			// the choice elements not loaded yet?
			if (null == choiceElements) {
				// With nothing loaded yet, the element's own list becomes the DD list name, so its
				// items can be shown. choiceValue is kept, so a later
				// setChoiceListNameFromDataDictionaryElement reapplies it.
				choiceList = choiceElem.getChoiceList();
				ddChoiceListName = choiceList.getName();

				// re-load the choice elements
				loadChoiceElements(ddChoiceListName);
			}
		}

		// With no elements loaded, the selection is cleared.
		String selectedItem = null;
		if (null != choiceElements) {
			// transform the given choice value in an item string
			selectedItem = MESChoiceListHelper.val2Item(choiceElements, choiceValue);
		}

		// finally set the item in the combo box
		getComboBox().setSelectedItem(selectedItem);
	}


	/*------------------------------------------------------------------------*/
	/** @see IChoicelistFieldActivity#getChoiceElement(); */
	public IMESChoiceElement getChoiceElement() {
		// get the item from the combo box (can be of zero length)
		String selectedItem = (String) getComboBox().getSelectedItem();

		// An empty selection, such as the empty choice entry, yields null before any lookup.
		if (StringUtils.isEmpty(selectedItem)) {
			return null;
		}

		// check/determine the value of the selected item
		Long choiceValue = MESChoiceListHelper.item2Val(choiceElements, selectedItem);
		if (MESChoiceListHelper.isNoChoice(choiceValue)) {
			return null;
		}

		// determine the choice element
		List fetchChoiceElements = MESChoiceListHelper.fetchChoiceElements(choiceList);
		if (null == fetchChoiceElements)
			return null;

		for (Iterator iter = fetchChoiceElements.iterator(); iter.hasNext();) {
			IMESChoiceElement choiceElem = (IMESChoiceElement) iter.next();

			if (choiceElem.getValue().equals(choiceValue)) {
				return choiceElem;
			}
		}

		return null;
	}

	/*------------------------------------------------------------------------*/
	/** Helper method that gets the {@link ComboBox} from the GUI resp. creates a new one 
	 * if it cannot be found in the GUI. */
	private ComboBox getComboBox() {
 		// Looked up by name on every call. The constructor adds the box created here, so later
 		// calls find that same instance.
 		ComboBox result = (ComboBox) findActivityControl(COMBO_BOX);

		if (result == null) { // if it is not in GUI then create it
			// An unnamed box would not be found again by findActivityControl, so the name is set.
			result = new ComboBox(true);
			result.setName(COMBO_BOX);
			result.setActivityName(COMBO_BOX);
		}

		return result;
	}

	/*------------------------------------------------------------------------*/
	private ComboBox createComboBox() {
		ComboBox comboBox = getComboBox();

		// Registers this activity so combo box events reach ccomponentEventFired.
		comboBox.addCComponentEventListener(this);
		// The width of 0 leaves the width to the docking layout; only the height of 30 is
		// requested.
		comboBox.setPreferredSize(new Dimension(0, 30));
		comboBox.setDock(5);
		return comboBox;
	}

	/*------------------------------------------------------------------------*/
	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity#getClickScript();
	 */
	public String getClickScript() {
		// Scripts are stored on the combo box keyed by event name.
		return getComboBox().retrieve("click");
	}

	/*------------------------------------------------------------------------*/
	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity#setClickScript(String);
	 */
	public void setClickScript(String script) {
		getComboBox().put("click", script);
	}

	/*------------------------------------------------------------------------*/
	public String getReturnPressedScript() {
		return getComboBox().retrieve("returnPressed");
	}

	public void setReturnPressedScript(String script) {
		getComboBox().put("returnPressed", script);
	}

	/*------------------------------------------------------------------------*/
	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity#getSelectedIndexChangedScript();
	 */
	public String getSelectedIndexChangedScript() {
		return getComboBox().retrieve("selectedIndexChanged");
	}

	/*------------------------------------------------------------------------*/
	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.IChoicelistFieldActivity#setSelectedIndexChangedScript(String);
	 */
	public void setSelectedIndexChangedScript(String script) {
		getComboBox().put("selectedIndexChanged", script);
	}

	/*------------------------------------------------------------------------*/
	public String getTextChangedScript() {
		return getComboBox().retrieve("textChanged");
	}

	/*------------------------------------------------------------------------*/
	public void setTextChangedScript(String script) {
		getComboBox().put("textChanged", script);
	}

	/*------------------------------------------------------------------------*/
	/** @see CComponentEventListener#ccomponentEventFired(CComponentEvent) */
	public Object ccomponentEventFired(CComponentEvent evt) {
		// Only events whose source is this activity's own combo box, compared by identity,
		// evaluate a script. All others return null.
		if (evt.getSource() == getComboBox())
			return fireEvaluateScript(evt.getEvent(), null);

		return null;
	}

	/*------------------------------------------------------------------------*/
	/**
	 * Override this method to force the activity to change the color of
	 * the activty control too.
	 *
	 * @see com.datasweep.compatibility.ui.Activity#setBackColor_(Color);
	 */
	@Override
	protected void setBackColor_(Color newBackColor) {
		super.setBackColor_(newBackColor);
		// The combo box color follows the activity color.
		getComboBox().setBackColor(newBackColor);
	}

	/*------------------------------------------------------------------------*/
	/**
	 * Also enables/disables the activity control.
	 *
	 * @see com.datasweep.compatibility.ui.Activity#setEnabled_(boolean);
	 */
	@Override
	protected void setEnabled_(boolean enabled) {
		super.setEnabled_(enabled);
		// The combo box enabled state follows the activity.
		getComboBox().setEnabled(enabled);
	}

	/*------------------------------------------------------------------------*/
	/**
	 * Removes the given item from the combo box.
	 *
	 * @see com.datasweep.compatibility.ui.ComboBox#removeItem(java.lang.Object);
	 */
	public void removeChoiceElement(String item) {
		// Changes the combo box items directly, bypassing choiceElements. A later load that finds
		// the items differ repopulates them and discards such edits.
		getComboBox().removeItem(item);
	}

	public void addChoiceElement(String item) {
		// Added items have no entry in choiceElements, so item2Val cannot map them to a value.
		getComboBox().addItem(item);
	}

	public void insertChoiceElement(int index, String item) {
		// The index is a position in the combo box item list, not a choice value.
		getComboBox().insertItem(index, item);
	}
}
/******************************************************************************/
