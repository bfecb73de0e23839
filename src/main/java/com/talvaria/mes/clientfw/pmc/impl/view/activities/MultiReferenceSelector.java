/*
 * Selects multiple references through an input field below a grid. Field creation, validation,
 * comparison and configuration go to one lazily created CommonReferenceSelector that every method
 * shares. While the user types, text that matches an already selected reference selects that grid
 * row; other text is validated. On leave or return, a validated object that is not yet selected is
 * offered for adding. Events from any other source go to the base class.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.CommonReferenceSelector;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.MultiReferenceBaseSelector;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

/**
 * Activity used to select multiple references.
 * Using the control panel below the Grid gives the user the ability to select multiple references.
 */
public class MultiReferenceSelector extends MultiReferenceBaseSelector {

private CommonReferenceSelector commonSelectorCode = null;

public String getBaseName() {
  return getBaseName (MultiReferenceSelector.class.getName());
}

protected final CommonReferenceSelector getCommonSelectorCode()
{
  // The helper is built on first use, so any method may be called first and all of them share one
  // instance.
  if (commonSelectorCode == null) {
    commonSelectorCode = new CommonReferenceSelector(this);
  }
  return commonSelectorCode;
}

protected final void createInputFields (Panel editPanel) {
  getCommonSelectorCode().createInputFields (editPanel);
}

protected void resetInputFields() {
  getCommonSelectorCode().resetInputFields();
}

@Override
protected void fillInputFields (Object selectedReference) {
  // The reference is passed in its string form, so a null reference would throw here.
  getCommonSelectorCode().fillInputFields (selectedReference.toString());
}

@Override
protected Object doValidate (boolean clearCache) {
  return getCommonSelectorCode().doValidate(clearCache);
  }

@Override
protected List getPossibleSelections (List allSelectedReferences) {

  List listOfdisplaySelections = null;

  // possible selections are only provided if no user filter is set
  if (null == getUserFilter() ) {
    // A user filter turns off the suggestion list: the method then returns null.
    listOfdisplaySelections = getCommonSelectorCode().getPossibleSelections(true);
    if (! getAllowMultipleAssignments()) {
      // Unless multiple assignments are allowed, references already selected are removed, so they
      // cannot be offered twice.
      listOfdisplaySelections.removeAll(allSelectedReferences);
    }
  }

  return listOfdisplaySelections;
}

/**
 * Handler for input field events.
 */
@Override
protected void handleEvent (Object src, String evt) {

  if (src.equals(getCommonSelectorCode().getInputField())) {
    if (evt.equals ("textChanged")) {
      boolean validationResult = true;
      // If the text already matches a selected row, it needs no validation and is marked as valid.
      if (indexOfEnteredObjectInGrid() >= 0) {
        // not necessary to validate if object is in grid
        getCommonSelectorCode().setBackground(true);
      }
      else {
        validationResult = validateInput (false);
      }
      boolean objectSelectedInGrid = selectEnteredObjectInGrid();
      // Remove is enabled only when the typed text matches a selected row and the activity is
      // enabled.
      getRemoveButton().setEnabled (objectSelectedInGrid && getEnabled());

      // Add needs valid text that is not selected yet. For example, text matching row 2 enables
      // Remove and disables Add.
      getAddButton().setEnabled (validationResult && !objectSelectedInGrid);
    }

    else if (evt.equals ("leave") || evt.equals("returnPressed")) {

      // Do nothing if input is empty
      if (! getCommonSelectorCode().getInputField().getText().equals("")) {

        // An entry that is already selected is only marked, never added a second time.
        if (indexOfEnteredObjectInGrid() >= 0) {
          getCommonSelectorCode().setBackground(true);
        }
        else {
          // may add the entered object if key is equal to an object from the possible selections
          Object enteredObject = doValidateInput (false);
          // A non-null result means validation turned the text into an object that can be added.
          boolean databaseChange = null != enteredObject;
          if (databaseChange) {
            // add object to selection
            if (checkSignatureAndAddObjectToSelection (enteredObject)) {
              // After a successful add, the field is cleared for the next entry.
              resetInputFields();
            }
          }
        }
      }
      // Add is disabled after leave or return in every case, since any adding has already happened
      // here.
      getAddButton().setEnabled (false);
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
  // Compares the raw text with each selected reference through the helper and returns the first
  // match.
  String enteredObject = getCommonSelectorCode().getInputField().getText();

  // Iterate through list of references already selected
  int numberOfObjectsInSelection = null == getSelectedReferences() ? 0 : getSelectedReferences().size();
  // A null selection list counts as empty, which gives -1.
  for (int i = 0; i < numberOfObjectsInSelection; i++) {
    Object referenceObject = getSelectedReferences().get(i);
    if (getCommonSelectorCode().compareObject(enteredObject, referenceObject)) {
      return i;
    }
  }

  return -1;
}

@Override
protected boolean selectEnteredObjectInGrid() {
  int indexInGrid = indexOfEnteredObjectInGrid();
  if (indexInGrid < 0) {
    return false;
  }
  getGridActivity().setSelectedRow (indexInGrid);
  return true;
}

@Override
protected boolean addObjectToSelection (final Object enteredObject) {

  if (null == enteredObject) {
    return false;
  }

  boolean isObjectInValueList = false;
  // Only objects found, by equals, in the helper's cached objects are added, whatever validation
  // allowed.
  for (Object referenceObject : getCommonSelectorCode().getCachedObjects()) {
    if (enteredObject.equals(referenceObject)) {
      isObjectInValueList = true;
      break;
    }
  }

  if (isObjectInValueList) {
    return addObjectToSelectedReferences(enteredObject);
  }
  else {
    return false;
  }
}

@Override
protected List<ItemDescriptor> stdConfDescriptors (boolean onlyDefaultValues)
{
  // Starts from a new Vector without calling the superclass, so the list has only the helper's and
  // this class's descriptors; onlyDefaultValues is not used.
  Vector<ItemDescriptor> list = new Vector<ItemDescriptor>();
  getCommonSelectorCode().addToStdConfDescriptors(list);
  addToStdConfDescriptors(list);
  return list;
}

@Override
protected void adjustBackColor(Color bg) {
  getCommonSelectorCode().adjustBackColor(bg);
}

}
