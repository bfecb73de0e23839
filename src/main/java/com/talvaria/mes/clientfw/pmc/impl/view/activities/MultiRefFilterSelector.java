package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.CommonRefFilterSelector;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.MultiReferenceBaseSelector;

import java.awt.Color;
import java.util.List;

/**
 * Activity used to select multiple references.
 * Using the control panel below the Grid gives the user the ability to select multiple references.
 */
public class MultiRefFilterSelector extends MultiReferenceBaseSelector {

/**
 * Helper holding the input fields; reach it only through getCommonSelectorCode, since the field
 * stays null until first use.
 */
private CommonRefFilterSelector commonSelectorCode = null;

public String getBaseName() {
  return getBaseName (MultiRefFilterSelector.class.getName());
}

/**
 * Created on the first call and reused afterwards, so every delegating method shares one helper.
 */
protected final CommonRefFilterSelector getCommonSelectorCode()
{
  if (commonSelectorCode == null) {
    commonSelectorCode = new CommonRefFilterSelector(this);
  }
  return commonSelectorCode;
}

protected final void createInputFields (Panel editPanel) {
  getCommonSelectorCode().createInputFields (editPanel, 106);
}

/**
 * Resets the input fields to their initial values.
 */
public void resetInputFields() {
  getCommonSelectorCode().resetInputFields();
}

@Override
protected void fillInputFields (Object selectedReference) {
  getCommonSelectorCode().fillInputFields (selectedReference);
}

@Override
protected Object doValidate (boolean clearCache) {
  return getCommonSelectorCode().doValidate(clearCache);
  }

@Override
protected List getPossibleSelections (List allSelectedReferences) {
// This selector offers no list of possible selections; null is returned whatever is already
// selected.
return null;
}

/**
 * Handler for input field events.
 */
@Override
protected void handleEvent (Object src, String evt)
{
  // Only events from the key segment fields are handled here; all other sources go to the base
  // class.
  if (getCommonSelectorCode().isKeySegmentField(src))
  {
    if (evt.equals ("textChanged"))
    {
      // The grid is searched only for a non-empty key while the control panel is enabled. Add is
      // disabled on every text change, so a key can only be added after leave or return.
      if (!getCommonSelectorCode().isEnteredKeyEmpty() && getControlPanel().getEnabled())
      {
        boolean objectSelectedInGrid = selectEnteredObjectInGrid();
        getRemoveButton().setEnabled (objectSelectedInGrid);
        if (objectSelectedInGrid) {
          getCommonSelectorCode().setBackground(true);
        }
      }
      getAddButton().setEnabled (false);
    }
    else if (evt.equals("leave") || evt.equals("returnPressed"))
    {
      if (!getCommonSelectorCode().isEnteredKeyEmpty())
      {
        boolean objectSelectedInGrid = selectEnteredObjectInGrid();
        getRemoveButton().setEnabled (objectSelectedInGrid);
        if (objectSelectedInGrid) {
          getCommonSelectorCode().setBackground(true);
        }
        else {
          // may add the entered object if key is equal to an object from the possible selections
         Object enteredObject = doValidateInput (false);
          boolean enableAddButton = null != enteredObject;
          // Only return adds the object directly; leave just enables Add when the key validated.
          if (enableAddButton && evt.equals("returnPressed")) {
            // add object to selection
            if (checkSignatureAndAddObjectToSelection (enteredObject)) {
              // After a successful add, Add stays disabled and the fields are cleared. If the
              // signature or the add fails, Add stays enabled for another try.
              enableAddButton = false;
              resetInputFields();
            }
          }
          getAddButton().setEnabled (enableAddButton);
        }
      }
    }
  }
  else {
    super.handleEvent (src, evt);
  }
}

@Override
protected boolean compareObject (Object obj) {
  return getCommonSelectorCode().compareObject(obj);
}

/**
 * @return index of object entered in input field if found in grid, <code>-1</code> otherwise
 */
@Override
protected int indexOfEnteredObjectInGrid () {

  return getCommonSelectorCode().indexOfSelectedReferences(getSelectedReferences());
}

/**
 * If entered object is in Grid select it and return <code>true</code>
 *
 * @return <code>true</code> if object is in grid otherwise <code>false</code>
 */
@Override
protected boolean selectEnteredObjectInGrid() {
  // A negative index means the key matches no selected reference. The index is used directly as
  // the grid row.
  int indexInGrid = indexOfEnteredObjectInGrid();
  if (indexInGrid < 0) {
    return false;
  }
  getGridActivity().setSelectedRow (indexInGrid);
  return true;
}

/**
 * The object entered in the input field is added to the selection object list.
 *
 */
@Override
protected boolean addObjectToSelection (final Object enteredObject) {
  return addObjectToSelectedReferences(enteredObject);
}

@Override
protected List<ItemDescriptor> stdConfDescriptors (boolean onlyDefaultValues)
{
  // Order: base descriptors first, then the helper's, then this class's own.
  List<ItemDescriptor> list = super.stdConfDescriptors (onlyDefaultValues);
  getCommonSelectorCode().addToStdConfDescriptors(list, onlyDefaultValues);
  addToStdConfDescriptors(list);
  return list;
}


@Override
protected void configurationItemSet (String name, Object value) {
  // The base class sees the item before the helper does.
  super.configurationItemSet (name, value);
  getCommonSelectorCode().configurationItemSet(name, value);
}

@Override
protected void configurationLoaded () {
  super.configurationLoaded();
  getCommonSelectorCode().configurationLoaded();
}


@Override
protected void adjustBackColor(Color bg) {
  getCommonSelectorCode().adjustBackColor(bg);
}


@Override
protected void setEnabled_ (boolean enable) {
  super.setEnabled_(enable);
  // the grid itself always stays enabled, only the control panel follows the flag
  if (getGridActivity() != null && getGridActivity().getGrid_2() != null) {
    // Runs after the base call, so the grid ends up enabled whatever that call set.
    getGridActivity().getGrid_2().setEnabled(true);
  }
  if (getControlPanel() != null) {
    getControlPanel().setEnabled(enable);
  }
}
}
