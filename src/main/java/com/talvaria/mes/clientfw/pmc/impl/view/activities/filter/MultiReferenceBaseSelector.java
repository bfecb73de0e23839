/*
 * Maintains a list of selected references for an activity, shows it in a grid, and edits it
 * through a control panel with add, remove and assign buttons. createGuiComponents builds the grid
 * panel and control panel, and startup then prefixes every control name once with the activity
 * name. Button clicks reach handleEvent, which can first demand a saved model object, then
 * validates, asks for an electronic signature and hands the object to a subclass hook. The assign
 * button opens a popup form whose returned list goes through assignSelectedReferences. Every
 * accepted change ends in setSelectedReferences, which fires scripts and a property change while
 * the flags firePropertyChangeSema and inDialog block re-entrant calls.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.GroupBox;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.plantops.property.editor.VectorPropertyEditor;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceSelectorValidator;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.GridDataDictActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.ESignatureUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.awt.Dimension;
import java.awt.dnd.DropTargetDragEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Encapsulates the main part of any MultiReferenceSelector activity.
 * Specialized ReferenceSelectors are to implement subclasses of this one.
 */
public abstract class MultiReferenceBaseSelector extends ReferenceSelector
{

	/**
	 * Text returned by getActivityDescription.
	 */
	private static final String DESCRIPTION = "This activity can set a reference on any keyed object.";

	/**
	 * Control names are lookup keys for getActivityControl and existsActivityControl, so renaming
	 * one changes which control is found or created.
	 */
	private static final String GRID_PANEL = "GridPanel";
	private static final String CONTROL_PANEL = "ControlPanel";
	private static final String REFERENCE_LABEL = "Referencelabel";
	private static final String ADD_BUTTON = "AddButton";
	private static final String REMOVE_BUTTON = "RemoveButton";
	private static final String GRID = "grid";
	
	/**
	 * Current value of the property {@link #getSelectedReferences()}
	 */
	private List selectedReferences;
	/**
	 * True only while setSelectedReferences fires its property change and ValueChanged script;
	 * during that window, nested calls to setSelectedReferences or assignSelectedReferences return
	 * at once.
	 */
	private boolean firePropertyChangeSema;
	/**
	 * Set by createGuiComponents and read by the grid's row-selected listener, so it is null until
	 * the GUI components exist.
	 */
	private CContainer controlPanel;

	public static final int LABEL_WIDTH = 100;
	public static final int BUTTON_PANEL_HEIGHT = 30;
	public static final int BUTTON_PREFERRED_WIDTH = 100;

	/**
	 * Guards startup so names are prefixed once; a second pass would turn "Sel.AddButton" into
	 * "Sel.Sel.AddButton".
	 */
	private boolean controlNamesExtended = false;

	public CContainer getControlPanel()
	{
		return this.controlPanel;
	}

	/**
	 *  creates the Gui Components
	 */
	@Override
	protected void createGuiComponents()
	{
		// Runs before the panels are built, since createGridPanel reads the "TableColumns"
		// definition.
		initConfigurationItems();

		add(createGridPanel());
		controlPanel = createControlPanel();
		add(this.controlPanel);
	}

	@Override
	protected void startup()
	{
		super.startup();
		
		// Each control gets the activity name as a prefix; with activity "Sel1", control
		// "AddButton" becomes "Sel1.AddButton".
		if (!controlNamesExtended)
		{
			List ctrls = new ArrayList();
			getAllControls_(ctrls);
			
			Iterator ctrlIt = ctrls.iterator();
			while (ctrlIt.hasNext())
			{
				CComponent c = (CComponent)ctrlIt.next();
				c.setName(getName() + "." + c.getName());
			}
			//records the fact that control names are extended
			controlNamesExtended = true;
		}
	}

	protected final Panel createGridPanel()
	{
		Panel panel = (Panel) getActivityControl(Panel.class, GRID_PANEL);
		panel.setDock(5);
		panel.setLayoutStyle(0);
		panel.setBorderStyle(0);

		GridDataDictActivity gridActivity = getGridActivity();
		gridActivity.setDock(5);

		// Retrieve the data for gridcolumns from the bean
		String[] tableColumns = createColumnDefinitions("TableColumns");
		// A null definition leaves the grid's existing columns in place and skips the clear.
		if (tableColumns != null)
		{
			gridActivity.setColumnNames(tableColumns);

			// don't fill the gridActivity
			gridActivity.clear();
		}
		// Overridable hook; the default registers the row-selection listener before the grid is
		// placed in the panel.
		configureGridActivity(gridActivity);

		panel.add(gridActivity);

		return panel;
	}

	protected final CContainer createControlPanel()
	{
		// An existing ControlPanel is reused whatever its type; only when none is found is a
		// GroupBox created, so both branches below can apply.
		CContainer panel = (CContainer) findActivityControl(CONTROL_PANEL);
		if (panel == null)
		{
			panel = (GroupBox) getActivityControl(GroupBox.class, CONTROL_PANEL);
		}
		// Registers the inherited dropTarget on the Swing component, so drag-and-drop over the
		// control panel goes to it as well.
		panel.getJComponent().setDropTarget(this.dropTarget);

		panel.setPreferredSize(new Dimension(0, 90));
		panel.setDock(2);

		// Both branches set a one-column, two-row grid whose cells receive the edit panel and the
		// button panel, in that order; only the GroupBox gets a localized title.
		if (panel instanceof Panel)
		{
			Panel inputPanel = (Panel) panel;
			inputPanel.setLayoutStyle(0);
			inputPanel.setBorderStyle(0);
			inputPanel.setGridLayoutColumns(1);
			inputPanel.setGridLayoutRows(2);
		}
		else if (panel instanceof GroupBox)
		{
			GroupBox inputPanel = (GroupBox) panel;
			inputPanel.setLayoutStyle(0);
			inputPanel.setGridLayoutColumns(1);
			inputPanel.setGridLayoutRows(2);
			MessageIdHolder idHolder = new MessageIdHolder();
			idHolder.setMessageId("multiReferenceSelectorGroupboxTitle");
			inputPanel.setTextId(idHolder);
			inputPanel.setMessages(msgPackUiCommon);
		}

		panel.add(createEditPanel());
		panel.add(createButtonPanel());

		return panel;
	}

	@Override
	protected final void createNameLabel(Panel refPanel)
	{
		// Existence is checked before the getter, so only a label absent beforehand receives the
		// default size and text; a label that already exists keeps its own settings.
		boolean existsLabel = existsActivityControl(REFERENCE_LABEL);

		FlatLabel label = getReferenceLabel();
		if(!existsLabel)
		{
			Dimension panelSize = new Dimension(LABEL_WIDTH, 25);
			label.setPreferredSize(panelSize);
			MessageIdHolder idHolder = new MessageIdHolder();
			idHolder.setMessageId("multiReferenceSelectorName_Label");
			label.setTextId(idHolder);
			label.setMessages(msgPackUiCommon);
		}
		refPanel.add(label);
	}

	protected final Panel createButtonPanel()
	{
		// Same pattern as the label: layout defaults apply only to a button panel that did not
		// exist before the call.
		boolean existsButtonPanel = existsActivityControl("ButtonPanel");

		Panel panel = (Panel) getActivityControl(Panel.class, "ButtonPanel");
		if(!existsButtonPanel)
		{
			Dimension panelSize = new Dimension(25, BUTTON_PANEL_HEIGHT);
			panel.setPreferredSize(panelSize);
			panel.setDock(2);
			panel.setLayoutStyle(3);
			panel.setFlowAlignment(2);
			panel.setBorderStyle(0);
		}
		panel.add(createAddButton());
		panel.add(createRemoveButton());
		panel.add(createAssignButton());

		return panel;
	}

	protected final FlatButton createAddButton()
	{
		// Listener registration and the disabled start state apply only to a newly made button;
		// the add button stays disabled until enabled elsewhere.
		boolean existAddButton = existsActivityControl(ADD_BUTTON);

		FlatButton addButton = getAddButton();
		if(!existAddButton)
		{
			Dimension panelBtnSize = new Dimension(BUTTON_PREFERRED_WIDTH, 25);
			addButton.setPreferredSize(panelBtnSize);
			addButton.addCComponentEventListener(this);
            addButton.setEnabled(false);
            addButton.setText("Add");
            MessageIdHolder idHolder = new MessageIdHolder();
			idHolder.setMessageId("multiReferenceSelectorAdd_Button");
			addButton.setTextId(idHolder);
			addButton.setMessages(msgPackUiCommon);
		}
		return addButton;
	}

	protected final FlatButton createRemoveButton()
	{
		boolean existRemoveButton = existsActivityControl(REMOVE_BUTTON);

		FlatButton removeButton = getRemoveButton();
		if(!existRemoveButton)
		{
			Dimension panelBtnSize = new Dimension(BUTTON_PREFERRED_WIDTH, 25);
			removeButton.setPreferredSize(panelBtnSize);
			removeButton.addCComponentEventListener(this);
            removeButton.setEnabled(false);
            removeButton.setText("Remove");
            MessageIdHolder idHolder = new MessageIdHolder();
			idHolder.setMessageId("multiReferenceSelectorRemove_Button");
			removeButton.setTextId(idHolder);
			removeButton.setMessages(msgPackUiCommon);
		}
		return removeButton;
	}

	protected final FlatButton createAssignButton()
	{
		// Unlike add and remove, the assign button starts enabled, so the popup dialog is usable
		// at once.
		boolean existsSelectionDialogButton = existsActivityControl("SelectionDialogButton");

		FlatButton openDialogButton = getOpenDialogButton();
		if(!existsSelectionDialogButton)
		{
			Dimension panelBtnSize = new Dimension(BUTTON_PREFERRED_WIDTH, 25);
			openDialogButton.setPreferredSize(panelBtnSize);
			openDialogButton.addCComponentEventListener(this);
			openDialogButton.setEnabled(true);
			openDialogButton.setText("Assign ...");
			MessageIdHolder idHolder = new MessageIdHolder();
			idHolder.setMessageId("multiReferenceSelectorOpenDialog_Button");
			openDialogButton.setTextId(idHolder);
			openDialogButton.setMessages(msgPackUiCommon);
		}
		return openDialogButton;
	}

	/**************************************************************************************************
	 * method block showPopupSelectionDialog
	 *************************************************************************************************/

	protected List getCopyOfSelectedReferences()
	{
		// Always returns a new Vector, empty when nothing is selected, so the dialog can change it
		// without altering selectedReferences.
		List selectedObjects;
		if (this.selectedReferences == null)
		{
			selectedObjects = new Vector();
		}
		else
		{
			selectedObjects = new Vector(this.selectedReferences);
		}
		return selectedObjects;
	}


	/**
	 * Subclasses supply the candidates offered in the popup, given a copy of the current
	 * selection.
	 */
	protected abstract List getPossibleSelections(List selectedObjects);


	/**
	 * Pops up a selection dialog.
	 */
	@Override
	protected void showPopupSelectionDialog()
	{
		try
		{
			List possibleSelections;
			List selectedObjects;
			String boundClassName;
			Form selectionForm;

			// The copy is handed to the form as SELECTED_OBJECTS, and the same property name is
			// read back as the dialog result.
			selectedObjects = getCopyOfSelectedReferences();
			possibleSelections = getPossibleSelections(selectedObjects);
			boundClassName = getBoundClassName();
			selectionForm = MESGlobalSettingsHelper.getFormEnvironment().getForm(POPUP_FORM_NAME);
			selectionForm.setProperty("ALL_OBJECTS", possibleSelections);
			selectionForm.setProperty("SELECTED_OBJECTS", selectedObjects);
			selectionForm.setProperty("REFERENCE_TYPE", boundClassName);
			selectionForm.setProperty("COLUMNS", getConfiguredGridColumns(CONFIG_LIST_TABLE_COLUMNS));
			selectionForm.setProperty("DATA_HANDLER", getDataHandler());
			selectionForm.setProperty("EXECUTE_FILTER_AT_STARTUP", getExecuteFilterAtStartup());
			selectionForm.setProperty(ALLOW_MULTIPLE_ASSIGNMENTS_PROPERTY, getAllowMultipleAssignments());
			selectionForm.setProperty("ASSIGNMENT_VALIDATOR", getAssignmentValidator());
			selectionForm.setProperty("DIALOG_CONFIGURATOR", getDialogConfigurator());

			selectedObjects = (List)showPopupSelectionDialog(selectionForm, boundClassName, "multiReferenceSelectorForm_Title", SELECTED_OBJECTS_PROPERTY);

			// A null result returns before any assignment, leaving the selection and input fields
			// untouched.
			if (selectedObjects == null)
			{
				return;
			}
			// Goes through the signature check, which can still reject the whole new list.
			assignSelectedReferences(selectedObjects);

			resetInputFields();
		}
		catch(Exception e)
		{
			// Any failure, including one from a subclass hook or the form, goes to the exception
			// handler instead of escaping the UI event.
			getExceptionHandler().handleUnexpectedProblem(e);
		}
	}

	/**
	 * Resolves the selected data node's bean to an AbstractClient, directly or through
	 * IIntermediateStatefulObject; returns null when there is no node or no such client, and
	 * throws when the client is new or has unsaved changes.
	 */
	private AbstractClient getDataObjectAndCheckSaved() throws MESException
	{
		IDataNode dn = ServiceFactory.getService(IClientController.class).getSelectedDataNode();

		if (dn != null)
		{
			Object modelObj = dn.getBeanData();
			AbstractClient mdo = null;
			if (modelObj instanceof AbstractClient)
			{
				mdo = (AbstractClient) modelObj;
			}
			else if (modelObj instanceof IIntermediateStatefulObject)
			{
				IStatefulObject so = ((IIntermediateStatefulObject) modelObj).getStatefulObject();
				if (so instanceof AbstractClient)
				{
					mdo = (AbstractClient)so;
				}
			}
			if (mdo != null)
			{
				if (mdo.isChanged() || mdo.isNew())
				{
					Object[] args = new Object[2];
					// The message receives the object's display name and its class's display name
					// as its two arguments.
					args[0] = ExtendedBeanUtility.getDisplayName(mdo);
					args[1] = ExtendedBeanUtility.getDisplayName(mdo.getClass());
					throw new MESException("ui_Common","SaveObjectBeforeEnteringSignature_ErrorMsg",args);
				}
				return mdo;
			}
		}
		return null;
	}

	@Override
	protected void handleEvent(Object source, String eventType)
	{
		// The saved-object check runs before every event, including those passed on to the
		// superclass; only a thrown exception stops the event.
		if (getRequireSavedModelObject()) {
			try {
				getDataObjectAndCheckSaved();			// if it returns null or doesn't cause an exception, we're OK
			} catch (MESException mex) {
				this.getExceptionHandler().handleError(mex.getLocalizedMessage());
				return;
			}
		}
		if (source.equals(getAddButton()) && (eventType.equals("click")))
		{
			// doValidateInput yields the entered object or null; input fields are reset only when
			// validation, signature and the add all succeed.
			Object o = doValidateInput(false);
			if ( null != o && checkSignatureAndAddObjectToSelection(o) )
				resetInputFields();
		}
		else
			if (source.equals(getRemoveButton()) && (eventType.equals("click")))
			{
				// After a successful removal the remove button stays disabled until a row is
				// selected again.
				if ( checkSignatureAndRemoveObjectToSelection() )
				{
					getRemoveButton().setEnabled(false);
					resetInputFields();
				}
			}
			else
			{
				super.handleEvent(source, eventType);
			}
	}

	/**
	 * Uses plain equality on the objects themselves, not the key comparison that findInList uses.
	 */
	private boolean isObjectInSelectedReferences(Object o)
	{
		int size = (this.selectedReferences == null) ? 0 : this.selectedReferences.size();
		for( int i = 0; i < size; ++i )
		{
			if( Objects.equals(o, this.selectedReferences.get(i)) )
				return true;
		}
		return false;
	}

	protected boolean addObjectToSelectedReferences(Object o)
	{
		// Duplicates are rejected unless multiple assignments are allowed; with [A] selected and
		// the option off, adding A returns false and changes nothing.
		boolean allowAdd = getAllowMultipleAssignments() || !isObjectInSelectedReferences(o);
		if( !allowAdd )
			return false;

		// A new Vector is built so that the old list, passed on as the previous value, stays
		// unchanged and sameList sees the sizes differ.
		Vector v;
		if( null == this.selectedReferences)
  			v = new Vector();
		else
  			v = new Vector(this.selectedReferences);
  		v.add(o);
  		setSelectedReferences(v);
		return true;
	}

	/**
	 * Special method for comparing lists of objects.
	 * Keyed objects are compared by their key.
	 * 
	 * CAUTION:
	 * For keyed objects that are uncommitted in one of the two lists,
	 * Objects.equals(o1, o2) will always return false!
	 * It must thus only be used inside this class.
	 */
	private static Object getComparableObject(Object rawObj)
	{
		Object obj = rawObj;
		if (rawObj instanceof Keyed)
			obj = ((Keyed)rawObj).getKey();
		return obj;
	}
	
	/**
	 * A null list contains nothing, so the result is false.
	 */
	private static boolean findInList(Object searchObj, List inList)
	{
		if (inList != null)
		{
			Object comparableSearch = getComparableObject(searchObj);
			Iterator it = inList.iterator();
			while (it.hasNext())
			{
				Object o = it.next();
				Object comparableObject = getComparableObject(o);
				if (Objects.equals(comparableSearch, comparableObject))
					return true;
			}
		}
		return false;
	}
	private static boolean sameList(List l1, List l2)
	{
		// Null counts as size -1, so a null list and an empty list are not the same. Membership is
		// checked only from l1 into l2 and order is ignored: [A,A,B] against [A,B,B] has size 3 on
		// both sides and every element of l1 is found, so it yields true.
		int l1size = l1 == null ? -1 : l1.size();
		int l2size = l2 == null ? -1 : l2.size();
		if (l1size != l2size)
		{
			return false;
		}
		else if (l1 == null)
		{
			// both lists are null
			return true;
		}
		else
		{
			Iterator it = l1.iterator();
			while (it.hasNext())
			{
				Object o = it.next();
				if (!findInList(o, l2))
					return false;
			}
		}
		return true;
	}
	private static boolean referencesAdded(List oldRefs, List newRefs)
	{
		// Returns true when oldRefs holds an element missing from newRefs, false for a null
		// oldRefs, and true for a null newRefs with a non-empty oldRefs. Callers pass the new list
		// first: new [A,B] against current [A] finds B missing and reports an addition.
		if(oldRefs == null) return false;
		
		if(newRefs == null) return !oldRefs.isEmpty();
		
		// true if an element of the first list is missing in the second one
		Iterator it = oldRefs.iterator();
		while(it.hasNext()){
			Object o = it.next();
			if(!findInList(o, newRefs)) return true;
		}
		return false;
	}

	/**
	 * Called when assigned values are changed, to do an update
	 * "by hand" of the property.
	 * @param newSelectedReferences
	 */
	public void setSelectedReferences(List newSelectedReferences)
	{
		// leave on re-entrance while the property change is being fired
		if (firePropertyChangeSema)
			return;

		// The old list is kept for the events, because initSelectedReferences overwrites the
		// field.
		List oldSelectedReferences = selectedReferences;

		// do not change, if already the same
		if( sameList(selectedReferences, newSelectedReferences))
			return;

		// ValueChanging fires before the field changes, so scripts see the old state still in
		// place.
		ScriptArgument[] argsIncoming = new ScriptArgument[2];
		argsIncoming[0] = new ScriptArgument("oldReferences", selectedReferences);
		argsIncoming[1] = new ScriptArgument("newReferences", newSelectedReferences);
		fireActivityEvaluateScript("ValueChanging", argsIncoming);

		// Stores the given list itself, not a copy, and reloads the grid from it.
		initSelectedReferences(newSelectedReferences);

		// block re-entrance before the property change is fired
		firePropertyChangeSema = true;
		firePropertyChange(PROPERTY_SELECTED_REFERENCES, oldSelectedReferences, selectedReferences);

		argsIncoming = new ScriptArgument[2];
		argsIncoming[0] = new ScriptArgument("oldReferences", oldSelectedReferences);
		argsIncoming[1] = new ScriptArgument("newReferences", newSelectedReferences);
		fireActivityEvaluateScript("ValueChanged", argsIncoming);
		// The signature from the preceding check stays readable through getSignature during the
		// events and is cleared afterwards.
		signature = null;
		firePropertyChangeSema = false;
	}
	
	public void initSelectedReferences( List newSelectedReferences )
	{
		this.selectedReferences = newSelectedReferences;
		// Sets the field and the grid without equality checks, scripts, property change or
		// signature handling.
		this.getGridActivity().setObjects( this.selectedReferences );
    }

	public void assignSelectedReferences(List newSelectedReferences)
	{
		// Returns at once while a property change is being fired, the same as
		// setSelectedReferences.
		if (this.firePropertyChangeSema)
			return;

		// do not change, if already the same
		if(sameList(selectedReferences, newSelectedReferences))
			return;
		
		List currentReferences;
		if (null == selectedReferences)
			currentReferences = new Vector();
		else
			currentReferences = new Vector(this.selectedReferences);
	
		// toChange holds the objects present in only one of the two lists, and it is what the
		// signature dialog is shown.
		List toChange = getDifferenceBetweenLists(newSelectedReferences, currentReferences);
		// If the new list holds anything not yet assigned, the add privilege applies; otherwise
		// the remove privilege applies. A mixed change, with items both added and removed,
		// therefore uses only the add privilege.
		boolean addingReferences = referencesAdded(newSelectedReferences, currentReferences);
		boolean canceled;
		if (addingReferences)
			canceled = checkSignatureAdding(toChange);
		else
			canceled = checkSignatureRemoving(toChange);
		// The check returns true when no signature is needed or one was given; false leaves the
		// selection unchanged.
		if(!canceled)
			return;
		setSelectedReferences(newSelectedReferences);
	}

	private List getDifferenceBetweenLists(List newSelectedReferences, List currentReferences)
	{
		// ListUtils compares by equality, not by key. For new [A,B] and current [A,C], the union
		// is [A,B,A,C] and the intersection is [A]; removeAll drops every A, leaving [B,C]. The
		// union is a fresh list, so neither input is modified.
		List intersection = ListUtils.intersection(newSelectedReferences, currentReferences);
		List union = ListUtils.union(newSelectedReferences, currentReferences);
		List difference = union;
		difference.removeAll(intersection);
		return difference;
	}

	/**
	 *
	 * @return List
	 */
	public List getSelectedReferences()
	{
		return selectedReferences;
	}


	/**
	 * returns the description of the activity
	 *
	 * @return String
	 */
	public String getActivityDescription()
	{
		return DESCRIPTION;
	}

	/**
	 * sets the configuration to the activity
	 *
	 * @param ciArray
	 */
	@Override
	public void setConfiguration(ConfigurationItem ciArray[])
	{
		super.setConfiguration(ciArray);

		// Two passes apply ReferenceType before TableColumns whatever the array order, so the
		// grid's bound class is set before its column names.
		for (int i = 0; i < ciArray.length; i++)
		{
			if (ciArray[i].getName().equals("ReferenceType"))
			{
				configurationItemSet("ReferenceType", ciArray[i].getDataObject());
			}
		}

		for (int i = 0; i < ciArray.length; i++)
		{
			if (ciArray[i].getName().equals
					("TableColumns"))
			{
				configurationItemSet("TableColumns",
						ciArray[i].getDataObject());
			}
		}
	}

	protected void addToStdConfDescriptors(List<ItemDescriptor> stdDesc)
	{
		// Labels continue after the existing descriptors; with three already present, cUseNext
		// starts at 'd', so these four read d) to g).
		char cUseNext = (char)('a'+stdDesc.size());
		stdDesc.add(createItemDescriptor(CONFIG_LIST_TABLE_COLUMNS, java.util.List.class,
				new Object[] {
						"displayName", cUseNext++ + ") Grid columns (this window)",
						"shortDescription", "A CSV list of the columns to be displayed in the popup",
						"propertyEditorClass", VectorPropertyEditor.class
				}
				, new Vector()
		));
		stdDesc.add(createItemDescriptor(CONFIG_RIGHT_TO_ADD_REFERENCE, String.class,
				new Object[] {
						"displayName", cUseNext++ + ") Privilege for adding",
						"shortDescription", "The access privilege name for adding references"
				}
				, ""
		));
		stdDesc.add(createItemDescriptor(CONFIG_RIGHT_TO_REMOVE_REFERENCE, String.class,
				new Object[] {
						"displayName", cUseNext++ + ") Privilege for removing",
						"shortDescription", "The access privilege name for removing references"
				}
				, ""
		));
		// Defaults to false; getRequireSavedModelObject casts and unboxes this item, so it needs a
		// value to be present.
		stdDesc.add(createItemDescriptor(CONFIG_REQUIRE_SAVED_MODEL_OBJECT, Boolean.class,
				new Object[] {
						"displayName", cUseNext++ + ") Requires model object saved",
						"shortDescription", "Configure is the model object should be saved before the selection is changed"
				}
				, Boolean.valueOf(false)
		));
	}

	/**
	 * is called if the user sets a new configuration value
	 *
	 * @param name java.lang.String
	 * @param o java.lang.Object
	 */
	@Override
	protected void configurationItemSet(String name, Object o)
	{
		super.configurationItemSet(name, o);

		GridDataDictActivity gridActivity = getGridActivity();

		if (name.equals("TableColumns"))
		{
			// Retrieve the data for gridcolumns from the bean
			String[] tableColumns = createColumnDefinitions("TableColumns");
			// A null column definition leaves the grid's columns as they were.
			if (tableColumns != null)
			{
				gridActivity.setColumnNames(tableColumns);
			}
		}
		else if (name.equals("ReferenceType"))
		{
			gridActivity.setBoundClassName(getBoundClassName());
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {
	}

	/**
	 * Sets the object in the selected row into the model.
	 * @param selObject
	 */
	public void addSelectedReference(Object selObject){
		// Adds directly, with no validator or signature check, unlike the add button path; the
		// duplicate rule still applies.
		fillInputFields(selObject);
		addObjectToSelectedReferences(selObject);
	}

	/**
	 * Drop listener executed when an object is dropped.
	 * @param droppedObject java.lang.Object
	 */
	@Override
	protected void drop( Object droppedObject )
	{
		// Validates the current input fields before the dropped object is used; on failure the
		// fields are reset and nothing is added.
		if( validateInput(false) )
			addSelectedReference(droppedObject);
		else
			resetInputFields();
	}

	protected final GridDataDictActivity getGridActivity()
	{
		// Fetched by name on each call rather than cached.
		return (GridDataDictActivity)getActivityControl(GridDataDictActivity.class, GRID);
	}

	private FlatLabel getReferenceLabel()
	{
		return (FlatLabel) getActivityControl(FlatLabel.class, REFERENCE_LABEL);
	}

	protected final FlatButton getAddButton()
	{
		return getButton(ADD_BUTTON);
	}

	protected final FlatButton getRemoveButton()
	{
		return getButton(REMOVE_BUTTON);
	}

	/**
	 * When this returns true for the selected row object, the row listener leaves the input fields
	 * as they are.
	 */
	protected abstract boolean compareObject(Object object);

	protected void configureGridActivity(GridDataDictActivity gridActivity)
	{
		gridActivity.addOnRowSelected( e ->
		{
			Object object = getGridActivity().getSelectedRowObject();
			if(!compareObject( object ))
				fillInputFields( object );

			// The remove button is enabled only while both the activity and the control panel are
			// enabled.
			if (getEnabled() && getControlPanel().getEnabled())	
			{
	        	// re-enables the remove button
				getRemoveButton().setEnabled( true );
			}
		});
	}

	/**********************************************************************************************/

	protected abstract int indexOfEnteredObjectInGrid();

	protected abstract boolean selectEnteredObjectInGrid();

	protected abstract boolean addObjectToSelection(Object object);

	protected boolean removeObjectFromSelection(Object object)
	{
		List v;
		if( null == selectedReferences)
  			v = new Vector();
		else
  			v = new Vector(this.selectedReferences);
		// Vector.remove drops only the first equal element: [A,B,A] minus A gives [B,A]. The
		// method returns true even when nothing matched.
		v.remove(object);
		setSelectedReferences(v);

		return true;
	}

	protected AccessPrivilege getPrivilege(String config)
	{
		String priv = getConfiguration(config, false);
		// A missing or empty privilege name returns null, which checkSignatureChangingAssignment
		// treats as no signature required.
		if (!StringUtils.isEmpty(priv))
			return PCContext.getFunctions().getAccessPrivilegeByName(priv);
		return null;
	}

	protected AccessPrivilege getPrivilegeForAdding()
	{
		return getPrivilege(CONFIG_RIGHT_TO_ADD_REFERENCE);
	}

	protected boolean getRequireSavedModelObject()
	{
		// Cast and unboxed without a null check, so the configuration item must be set.
		Boolean b = (Boolean)getConfigurationItem(CONFIG_REQUIRE_SAVED_MODEL_OBJECT);
		return b.booleanValue();
	}

	protected AccessPrivilege getPrivilegeForRemoving()
	{
		return getPrivilege(CONFIG_RIGHT_TO_REMOVE_REFERENCE);
	}

	protected boolean getAllowMultipleAssignments()
	{
		return getBooleanConfiguration(CONFIG_ALLOW_MULTIPLE_ASSIGNMENTS);
	}


	/**
	 * The first element decides how the whole list is read: a list of AbstractClient is copied as
	 * is, and MESATObject entries are mapped to their AT rows. Other content adds nothing, and the
	 * model data object is appended last, or an exception is thrown if it is unsaved.
	 */
	private List<AbstractClient> getSigContextList(Object objs) throws MESException
	{
		List<AbstractClient> clients = new Vector<AbstractClient>();
		if(objs instanceof List)
		{
			List l = (List)objs;
			if(l.isEmpty()==false)
			{
				Object o = l.get(0);
				if(o instanceof AbstractClient)
				{
					clients.addAll((List)objs);
				}else if(o instanceof MESATObject)
				{
					for(MESATObject mao : ((List<MESATObject>)objs))
					{
						clients.add( mao.getATRow() );
					}
				}
			}
		}
		else if(objs instanceof AbstractClient)
		{
			clients.add((AbstractClient)objs);
		}
		AbstractClient mdo = getDataObjectAndCheckSaved();
		if(mdo!=null) clients.add(mdo);

		return clients;
	}


	protected boolean checkSignatureChangingAssignment(AccessPrivilege ap, Object objs, String text)
	{
		if(ap==null) return true; 	// no signature required
		// A call made while a signature dialog is already open returns false, so it cannot open a
		// second one.
		if( inDialog ) return false;	// re-entrance -> break
		try
		{
			// inDialog compensates the fact, that requestAndGetSignature can be reached twice,
			// as execution flow is again transmitted to swing dispatch thread,
			// when dialog is made visible
			inDialog = true;
			List<AbstractClient> clients =null;
			try
			{
				// An unsaved model object aborts the request with an error message and no dialog.
				clients = getSigContextList(objs);
			} catch (MESException mesEx)
			{
				this.getExceptionHandler().handleError(mesEx.getLocalizedMessage());
				return false;
			}

			try
			{
				// The signature is kept in the field; only a non-null signature counts as
				// approval.
				signature = ESignatureUtility.requestAndGetSignature( ap, clients , text );
				return ( signature != null );
			}
			catch( Exception e )
			{
				getExceptionHandler().handleUnexpectedProblem( e );
				return false;
			}
		}
		finally
		{
			// Runs on every return path, so a failed or declined request never leaves the guard
			// set.
			inDialog = false;
		}
	}

	protected boolean checkSignatureAdding(Object objs)
	{
		return checkSignatureChangingAssignment(getPrivilegeForAdding(),objs,"Added reference(s).");
	}

	protected boolean checkSignatureRemoving(Object objs)
	{
		return checkSignatureChangingAssignment(getPrivilegeForRemoving(),objs,"Removed reference(s).");
	}

	protected boolean checkSignatureAndAddObjectToSelection(Object object) {

        // The validator is asked before and after the signature dialog, and either refusal stops
        // the add.
        IReferenceSelectorValidator selectorValidator = getAssignmentValidator();
        if( selectorValidator != null && !selectorValidator.assignmentAllowed(object) )
        {
        	return false;
        }

        if (!checkSignatureAdding(object))
			return false;

        //validator may have changed -let's check again
        if( selectorValidator != null && !selectorValidator.assignmentAllowed(object) )
        {
        	return false;
        }

        return addObjectToSelection(object);
    }

    protected boolean checkSignatureAndRemoveObjectToSelection()
    {
        // With no selected row there is nothing to remove; true is returned, so the caller still
        // disables the button and resets the fields.
        Object object = getGridActivity().getSelectedRowObject();
        if (object == null)
        {
        	return true;
        }
        IReferenceSelectorValidator selectorValidator = getAssignmentValidator();
        if( selectorValidator != null && !selectorValidator.unassignmentAllowed(object) )
        {
        	return false;
        }

        if (!checkSignatureRemoving(object))
			return false;

        //validator may have changed -let's check again
        if( selectorValidator != null && !selectorValidator.unassignmentAllowed(object) )
        {
        	return false;
        }

        return removeObjectFromSelection(object);
    }

	/**
	 * Set only inside checkSignatureChangingAssignment to detect re-entrance while its dialog is
	 * shown.
	 */
	private boolean inDialog = false;

	/**
	 * Holds the latest successful signature until setSelectedReferences finishes firing its
	 * events.
	 */
	private IMESSignature signature;

	/**
	 *
	 * @return com.talvaria.mes.commons.deviation.ifc.IMESSignature
	 */
	public IMESSignature getSignature()
	{
		return signature;
	}
	
	/**
	 * Keys for the popup form properties; SELECTED_OBJECTS_PROPERTY also names the result read
	 * back from the dialog.
	 */
	public static final String ALL_OBJECTS_PROPERTY = "ALL_OBJECTS";
	public static final String SELECTED_OBJECTS_PROPERTY = "SELECTED_OBJECTS";
	public static final String ALLOW_MULTIPLE_ASSIGNMENTS_PROPERTY = ("ALLOW_MULTIPLE_ASSIGNMENTS");
	
	/**
	 * Property name used when firing the change of the selected references.
	 */
	public static final String PROPERTY_SELECTED_REFERENCES = "selectedReferences";
	
	/**
	 * Configuration keys read by getConfiguredGridColumns, getPrivilege and
	 * getRequireSavedModelObject, and declared in addToStdConfDescriptors.
	 */
	public static final String CONFIG_LIST_TABLE_COLUMNS = ("popupDialogTableColumns");
	public static final String CONFIG_RIGHT_TO_ADD_REFERENCE = ("rightToAddReference");
	public static final String CONFIG_RIGHT_TO_REMOVE_REFERENCE = ("rightToRemoveReference");
	
	/**
	 * Name of the form that showPopupSelectionDialog requests from the form environment.
	 */
	public static final String POPUP_FORM_NAME = ("pmc_multiReferenceSelectionForm");
	
	public static final String CONFIG_ALLOW_MULTIPLE_ASSIGNMENTS = ("allowMultipleAssignments");
	public static final String CONFIG_REQUIRE_SAVED_MODEL_OBJECT = ("requireSavedModelDataObject");

}
