package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * The variability of the structural aspect could be described with the class
 * structureSequence.
 * 
 */
public class StructureSequence implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Unique identifier of the data sequence.
	 * 
	 */
	private String _id;

	/**
	 * The interface sequence position number.
	 * 
	 */
	private int _positionNumber;

	/**
	 * keeps track of state for field: _positionNumber
	 */
	private boolean _has_positionNumber;

	/**
	 * Administrative services include functionality such as person
	 * maintenance, group maintenance, technology maintenance, service settings, and
	 * configuration management. This data type is true if administrative services
	 * are shown for user interface sequence.
	 * 
	 */
	private boolean _administrative = false;

	/**
	 * keeps track of state for field: _administrative
	 */
	private boolean _has_administrative;

	/**
	 * Reference to accesPrivilege object.
	 * 
	 */
	private String _accessPrivilege;

	/**
	 * List of DataHandler
	 * 
	 */
	private ArrayList _dataHandlerList;

	/**
	 * List of action
	 * 
	 */
	private ArrayList _actionList;

	/**
	 * List of LayoutView.
	 * 
	 */
	private ArrayList _layoutViewList;

	/**
	 * Reference to navigationPane object.
	 * 
	 */
	private NavigationPane _navigationPane;

	/**
	 * Reference to statusBarView object.
	 * 
	 */
	private StatusBarView _statusBarView;

	/**
	 * Reference to transactionPanel object.
	 * 
	 */
	private TransactionPanel _transactionPanel;

	/**
	 * List of PropertyPane.
	 * 
	 */
	private ArrayList _propertyPaneList;

	/**
	 * List of TaskPane.
	 * 
	 */
	private ArrayList _taskPaneList;

	/**
	 * List of EmbeddedFormView.
	 * 
	 */
	private ArrayList _embeddedFormViewList;

	/**
	 * List of WorkflowView.
	 * 
	 */
	private ArrayList _workflowViewList;

	/**
	 * List of DataTemplate.
	 * 
	 */
	private ArrayList _dataTemplateList;

	/**
	 * List of parameter.
	 * 
	 */
	private ArrayList _parameterList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public StructureSequence() {
		// Every list is created here and never reassigned in this class. Getters, counts and
		// enumerations therefore never meet a null list, and a new object reports zero for every
		// count.
		super();
		_dataHandlerList = new ArrayList();
		_actionList = new ArrayList();
		_layoutViewList = new ArrayList();
		_propertyPaneList = new ArrayList();
		_taskPaneList = new ArrayList();
		_embeddedFormViewList = new ArrayList();
		_workflowViewList = new ArrayList();
		_dataTemplateList = new ArrayList();
		_parameterList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public void addAction(Action vAction) throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; null and duplicates are taken without complaint.
		_actionList.add(vAction);
	}

	/**
	 * ArrayList.add(int, Object) accepts 0 through the current size. Size appends, smaller values
	 * shift later entries up one place, and anything else throws IndexOutOfBoundsException. For a
	 * list of 3, index 3 appends and index 4 throws.
	 */
	public void addAction(int index, Action vAction) throws java.lang.IndexOutOfBoundsException {
		_actionList.add(index, vAction);
	}

	public void addDataHandler(DataHandler vDataHandler) throws java.lang.IndexOutOfBoundsException {
		_dataHandlerList.add(vDataHandler);
	}

	public void addDataHandler(int index, DataHandler vDataHandler) throws java.lang.IndexOutOfBoundsException {
		_dataHandlerList.add(index, vDataHandler);
	}

	public void addDataTemplate(DataTemplate vDataTemplate) throws java.lang.IndexOutOfBoundsException {
		_dataTemplateList.add(vDataTemplate);
	}

	public void addDataTemplate(int index, DataTemplate vDataTemplate) throws java.lang.IndexOutOfBoundsException {
		_dataTemplateList.add(index, vDataTemplate);
	}

	public void addEmbeddedFormView(EmbeddedFormView vEmbeddedFormView)
			throws java.lang.IndexOutOfBoundsException {
		_embeddedFormViewList.add(vEmbeddedFormView);
	}

	public void addEmbeddedFormView(int index, EmbeddedFormView vEmbeddedFormView)
			throws java.lang.IndexOutOfBoundsException {
		_embeddedFormViewList.add(index, vEmbeddedFormView);
	}

	public void addLayoutView(LayoutView vLayoutView) throws java.lang.IndexOutOfBoundsException {
		_layoutViewList.add(vLayoutView);
	}

	public void addLayoutView(int index, LayoutView vLayoutView) throws java.lang.IndexOutOfBoundsException {
		_layoutViewList.add(index, vLayoutView);
	}

	public void addParameter(Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
		_parameterList.add(vParameter);
	}

	public void addParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
		_parameterList.add(index, vParameter);
	}

	public void addPropertyPane(PropertyPane vPropertyPane) throws java.lang.IndexOutOfBoundsException {
		_propertyPaneList.add(vPropertyPane);
	}

	public void addPropertyPane(int index, PropertyPane vPropertyPane) throws java.lang.IndexOutOfBoundsException {
		_propertyPaneList.add(index, vPropertyPane);
	}

	public void addTaskPane(TaskPane vTaskPane) throws java.lang.IndexOutOfBoundsException {
		_taskPaneList.add(vTaskPane);
	}

	public void addTaskPane(int index, TaskPane vTaskPane) throws java.lang.IndexOutOfBoundsException {
		_taskPaneList.add(index, vTaskPane);
	}

	public void addWorkflowView(WorkflowView vWorkflowView) throws java.lang.IndexOutOfBoundsException {
		_workflowViewList.add(vWorkflowView);
	}

	public void addWorkflowView(int index, WorkflowView vWorkflowView) throws java.lang.IndexOutOfBoundsException {
		_workflowViewList.add(index, vWorkflowView);
	}

	/**
	 * Method clearAction.
	 */
	public void clearAction() {
		// Empties the list but keeps the same instance, so the list is never null afterwards.
		_actionList.clear();
	}

	/**
	 * Method clearDataHandler.
	 */
	public void clearDataHandler() {
		_dataHandlerList.clear();
	}

	/**
	 * Method clearDataTemplate.
	 */
	public void clearDataTemplate() {
		_dataTemplateList.clear();
	}

	/**
	 * Method clearEmbeddedFormView.
	 */
	public void clearEmbeddedFormView() {
		_embeddedFormViewList.clear();
	}

	/**
	 * Method clearLayoutView.
	 */
	public void clearLayoutView() {
		_layoutViewList.clear();
	}

	/**
	 * Method clearParameter.
	 */
	public void clearParameter() {
		_parameterList.clear();
	}

	/**
	 * Method clearPropertyPane.
	 */
	public void clearPropertyPane() {
		_propertyPaneList.clear();
	}

	/**
	 * Method clearTaskPane.
	 */
	public void clearTaskPane() {
		_taskPaneList.clear();
	}

	/**
	 * Method clearWorkflowView.
	 */
	public void clearWorkflowView() {
		_workflowViewList.clear();
	}

	/**
	 * Method deleteAdministrative.
	 */
	public void deleteAdministrative() {
		// Only the flag is cleared. _administrative keeps its last value, so getAdministrative
		// still returns it, and callers must ask hasAdministrative to tell a given value from an
		// absent one.
		_has_administrative = false;
	}

	/**
	 * Method deletePositionNumber.
	 */
	public void deletePositionNumber() {
		// Only the flag is cleared. _positionNumber keeps its last value, so getPositionNumber
		// still returns it, and hasPositionNumber is the only way to tell it is unset.
		_has_positionNumber = false;
	}

	/**
	 * Method enumerateAction.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateAction() {
		// The enumeration wraps the list's own iterator, not a copy. Adding, removing or clearing
		// actions before it is finished makes the next step throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_actionList.iterator());
	}

	/**
	 * Method enumerateDataHandler.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateDataHandler() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_dataHandlerList.iterator());
	}

	/**
	 * Method enumerateDataTemplate.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateDataTemplate() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_dataTemplateList.iterator());
	}

	/**
	 * Method enumerateEmbeddedFormView.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateEmbeddedFormView() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_embeddedFormViewList.iterator());
	}

	/**
	 * Method enumerateLayoutView.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateLayoutView() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_layoutViewList.iterator());
	}

	/**
	 * Method enumerateParameter.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateParameter() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_parameterList.iterator());
	}

	/**
	 * Method enumeratePropertyPane.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumeratePropertyPane() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_propertyPaneList.iterator());
	}

	/**
	 * Method enumerateTaskPane.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateTaskPane() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_taskPaneList.iterator());
	}

	/**
	 * Method enumerateWorkflowView.
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateWorkflowView() {
		// Wraps the live iterator; the list must not change while this enumeration is in use.
		return new org.exolab.castor.util.IteratorEnumeration(_workflowViewList.iterator());
	}

	/**
	 * Returns the value of field 'accessPrivilege'. The field 'accessPrivilege'
	 * has the following description: Reference to accesPrivilege object.
	 * 
	 * @return String
	 * @return the value of field 'accessPrivilege'.
	 */
	public String getAccessPrivilege() {
		return this._accessPrivilege;
	}

	/**
	 * Method getAction.
	 * 
	 * @param index
	 * @return Action
	 */
	public Action getAction(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _actionList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (Action) _actionList.get(index);
	}

	/**
	 * Method getAction.Returns the contents of the collection in an Array.
	 * 
	 * @return Action
	 */
	public Action[] getAction() {
		// Builds a new array on each call. Changing the array leaves the list untouched, though
		// the elements themselves are shared. An empty list gives a zero-length array, not null.
		int size = _actionList.size();
		Action[] mArray = new Action[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (Action) _actionList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getActionCount.
	 * 
	 * @return int
	 */
	public int getActionCount() {
		return _actionList.size();
	}

	/**
	 * Returns the value of field 'administrative'. The field 'administrative' has
	 * the following description: Administrative services include functionality such
	 * as person maintenance, group maintenance, technology maintenance, service
	 * settings, and configuration management. This data type is true if
	 * administrative services are shown for user interface sequence.
	 * 
	 * @return boolean
	 * @return the value of field 'administrative'.
	 */
	public boolean getAdministrative() {
		// Returns false until a value is set, and the last value after deleteAdministrative; check
		// hasAdministrative first.
		return this._administrative;
	}

	/**
	 * Method getDataHandler.
	 * 
	 * @param index
	 * @return DataHandler
	 */
	public DataHandler getDataHandler(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _dataHandlerList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (DataHandler) _dataHandlerList.get(index);
	}

	/**
	 * Method getDataHandler.Returns the contents of the collection in an Array.
	 * 
	 * @return DataHandler
	 */
	public DataHandler[] getDataHandler() {
		// New array per call; an empty list gives a zero-length array.
		int size = _dataHandlerList.size();
		DataHandler[] mArray = new DataHandler[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (DataHandler) _dataHandlerList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getDataHandlerCount.
	 * 
	 * @return int
	 */
	public int getDataHandlerCount() {
		return _dataHandlerList.size();
	}

	/**
	 * Method getDataTemplate.
	 * 
	 * @param index
	 * @return DataTemplate
	 */
	public DataTemplate getDataTemplate(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _dataTemplateList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (DataTemplate) _dataTemplateList.get(index);
	}

	/**
	 * Method getDataTemplate.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return DataTemplate
	 */
	public DataTemplate[] getDataTemplate() {
		// New array per call; an empty list gives a zero-length array.
		int size = _dataTemplateList.size();
		DataTemplate[] mArray = new DataTemplate[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (DataTemplate) _dataTemplateList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getDataTemplateCount.
	 * 
	 * @return int
	 */
	public int getDataTemplateCount() {
		return _dataTemplateList.size();
	}

	/**
	 * Method getEmbeddedFormView.
	 * 
	 * @param index
	 * @return EmbeddedFormView
	 */
	public EmbeddedFormView getEmbeddedFormView(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _embeddedFormViewList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (EmbeddedFormView) _embeddedFormViewList.get(index);
	}

	/**
	 * Method getEmbeddedFormView.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return EmbeddedFormView
	 */
	public EmbeddedFormView[] getEmbeddedFormView() {
		// New array per call; an empty list gives a zero-length array.
		int size = _embeddedFormViewList.size();
		EmbeddedFormView[] mArray = new EmbeddedFormView[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (EmbeddedFormView) _embeddedFormViewList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getEmbeddedFormViewCount.
	 * 
	 * @return int
	 */
	public int getEmbeddedFormViewCount() {
		return _embeddedFormViewList.size();
	}

	/**
	 * Returns the value of field 'id'. The field 'id' has the following description:
	 * Unique identifier of the data sequence.
	 * 
	 * @return String
	 * @return the value of field 'id'.
	 */
	public String getId() {
		return this._id;
	}

	/**
	 * Method getLayoutView.
	 * 
	 * @param index
	 * @return LayoutView
	 */
	public LayoutView getLayoutView(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _layoutViewList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (LayoutView) _layoutViewList.get(index);
	}

	/**
	 * Method getLayoutView.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return LayoutView
	 */
	public LayoutView[] getLayoutView() {
		// New array per call; an empty list gives a zero-length array.
		int size = _layoutViewList.size();
		LayoutView[] mArray = new LayoutView[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (LayoutView) _layoutViewList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getLayoutViewCount.
	 * 
	 * @return int
	 */
	public int getLayoutViewCount() {
		return _layoutViewList.size();
	}

	/**
	 * Returns the value of field 'navigationPane'. The field 'navigationPane' has
	 * the following description: Reference to navigationPane object.
	 * 
	 * @return NavigationPane
	 * @return the value of field 'navigationPane'.
	 */
	public NavigationPane getNavigationPane() {
		return this._navigationPane;
	}

	/**
	 * Method getParameter.
	 * 
	 * @param index
	 * @return Parameter
	 */
	public Parameter getParameter(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _parameterList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (Parameter) _parameterList.get(index);
	}

	/**
	 * Method getParameter.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return Parameter
	 */
	public Parameter[] getParameter() {
		// New array per call; an empty list gives a zero-length array.
		int size = _parameterList.size();
		Parameter[] mArray = new Parameter[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (Parameter) _parameterList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getParameterCount.
	 * 
	 * @return int
	 */
	public int getParameterCount() {
		return _parameterList.size();
	}

	/**
	 * Returns the value of field 'positionNumber'. The field 'positionNumber' has
	 * the following description: The interface sequence position number.
	 * 
	 * @return int
	 * @return the value of field 'positionNumber'.
	 */
	public int getPositionNumber() {
		// Returns 0 until a value is set, and the last value after deletePositionNumber; check
		// hasPositionNumber first.
		return this._positionNumber;
	}

	/**
	 * Method getPropertyPane.
	 * 
	 * @param index
	 * @return PropertyPane
	 */
	public PropertyPane getPropertyPane(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _propertyPaneList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (PropertyPane) _propertyPaneList.get(index);
	}

	/**
	 * Method getPropertyPane.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return PropertyPane
	 */
	public PropertyPane[] getPropertyPane() {
		// New array per call; an empty list gives a zero-length array.
		int size = _propertyPaneList.size();
		PropertyPane[] mArray = new PropertyPane[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (PropertyPane) _propertyPaneList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getPropertyPaneCount.
	 * 
	 * @return int
	 */
	public int getPropertyPaneCount() {
		return _propertyPaneList.size();
	}

	/**
	 * Returns the value of field 'statusBarView'. The field 'statusBarView' has
	 * the following description: Reference to statusBarView object.
	 * 
	 * @return StatusBarView
	 * @return the value of field 'statusBarView'.
	 */
	public StatusBarView getStatusBarView() {
		return this._statusBarView;
	}

	/**
	 * Method getTaskPane.
	 * 
	 * @param index
	 * @return TaskPane
	 */
	public TaskPane getTaskPane(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _taskPaneList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (TaskPane) _taskPaneList.get(index);
	}

	/**
	 * Method getTaskPane.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return TaskPane
	 */
	public TaskPane[] getTaskPane() {
		// New array per call; an empty list gives a zero-length array.
		int size = _taskPaneList.size();
		TaskPane[] mArray = new TaskPane[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (TaskPane) _taskPaneList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getTaskPaneCount.
	 * 
	 * @return int
	 */
	public int getTaskPaneCount() {
		return _taskPaneList.size();
	}

	/**
	 * Returns the value of field 'transactionPanel'. The field 'transactionPanel'
	 * has the following description: Reference to transactionPanel object.
	 * 
	 * @return TransactionPanel
	 * @return the value of field 'transactionPanel'.
	 */
	public TransactionPanel getTransactionPanel() {
		return this._transactionPanel;
	}

	/**
	 * Method getWorkflowView.
	 * 
	 * @param index
	 * @return WorkflowView
	 */
	public WorkflowView getWorkflowView(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _workflowViewList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (WorkflowView) _workflowViewList.get(index);
	}

	/**
	 * Method getWorkflowView.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return WorkflowView
	 */
	public WorkflowView[] getWorkflowView() {
		// New array per call; an empty list gives a zero-length array.
		int size = _workflowViewList.size();
		WorkflowView[] mArray = new WorkflowView[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (WorkflowView) _workflowViewList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getWorkflowViewCount.
	 * 
	 * @return int
	 */
	public int getWorkflowViewCount() {
		return _workflowViewList.size();
	}

	/**
	 * Method hasAdministrative.
	 * 
	 * @return boolean
	 */
	public boolean hasAdministrative() {
		return _has_administrative;
	}

	/**
	 * Method hasPositionNumber.
	 * 
	 * @return boolean
	 */
	public boolean hasPositionNumber() {
		return _has_positionNumber;
	}

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		// Turns only a ValidationException into false; any other exception from validate still
		// propagates.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor's Marshaller writes this object as XML through the given writer.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Same as marshal(Writer), but emits SAX events to the handler instead of text.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAction.
	 * 
	 * @param vAction
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeAction(Action vAction) {
		// ArrayList.remove(Object) compares with equals and removes only the first match, so with
		// duplicates one copy stays. False means nothing equal was found and the list is
		// unchanged.
		boolean removed = _actionList.remove(vAction);
		return removed;
	}

	/**
	 * Method removeDataHandler.
	 * 
	 * @param vDataHandler
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeDataHandler(DataHandler vDataHandler) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _dataHandlerList.remove(vDataHandler);
		return removed;
	}

	/**
	 * Method removeDataTemplate.
	 * 
	 * @param vDataTemplate
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeDataTemplate(DataTemplate vDataTemplate) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _dataTemplateList.remove(vDataTemplate);
		return removed;
	}

	/**
	 * Method removeEmbeddedFormView.
	 * 
	 * @param vEmbeddedFormView
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeEmbeddedFormView(EmbeddedFormView vEmbeddedFormView) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _embeddedFormViewList.remove(vEmbeddedFormView);
		return removed;
	}

	/**
	 * Method removeLayoutView.
	 * 
	 * @param vLayoutView
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeLayoutView(LayoutView vLayoutView) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _layoutViewList.remove(vLayoutView);
		return removed;
	}

	/**
	 * Method removeParameter.
	 * 
	 * @param vParameter
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeParameter(Parameter vParameter) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _parameterList.remove(vParameter);
		return removed;
	}

	/**
	 * Method removePropertyPane.
	 * 
	 * @param vPropertyPane
	 * @return true if the object was removed from the collection.
	 */
	public boolean removePropertyPane(PropertyPane vPropertyPane) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _propertyPaneList.remove(vPropertyPane);
		return removed;
	}

	/**
	 * Method removeTaskPane.
	 * 
	 * @param vTaskPane
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeTaskPane(TaskPane vTaskPane) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _taskPaneList.remove(vTaskPane);
		return removed;
	}

	/**
	 * Method removeWorkflowView.
	 * 
	 * @param vWorkflowView
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeWorkflowView(WorkflowView vWorkflowView) {
		// Removes only the first equal entry; false when none matches.
		boolean removed = _workflowViewList.remove(vWorkflowView);
		return removed;
	}

	/**
	 * Sets the value of field 'accessPrivilege'. The field 'accessPrivilege' has
	 * the following description: Reference to accesPrivilege object.
	 * 
	 * @param accessPrivilege the value of field 'accessPrivilege'.
	 */
	public void setAccessPrivilege(String accessPrivilege) {
		this._accessPrivilege = accessPrivilege;
	}

	public void setAction(int index, Action vAction) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _actionList.size())) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces the entry in place; the size and the positions of the other entries stay the
		// same.
		_actionList.set(index, vAction);
	}

	/**
	 * Replaces the whole action list with the array's contents, in array order. The list is
	 * cleared before the array is read, so a null array throws NullPointerException and leaves the
	 * list empty. Null elements are copied as they are.
	 */
	public void setAction(Action[] actionArray) {
		// -- copy array
		_actionList.clear();

		for (int i = 0; i < actionArray.length; i++) {
			_actionList.add(actionArray[i]);
		}
	}

	/**
	 * Sets the value of field 'administrative'. The field 'administrative' has the
	 * following description: Administrative services include functionality such as
	 * person maintenance, group maintenance, technology maintenance, service
	 * settings, and configuration management. This data type is true if
	 * administrative services are shown for user interface sequence.
	 * 
	 * @param administrative the value of field 'administrative'.
	 */
	public void setAdministrative(boolean administrative) {
		this._administrative = administrative;
		// A primitive boolean cannot be null, so this flag records that a value was given. Setting
		// false still marks the field as present.
		_has_administrative = true;
	}

	public void setDataHandler(int index, DataHandler vDataHandler) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _dataHandlerList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_dataHandlerList.set(index, vDataHandler);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setDataHandler(DataHandler[] dataHandlerArray) {
		// -- copy array
		_dataHandlerList.clear();

		for (int i = 0; i < dataHandlerArray.length; i++) {
			_dataHandlerList.add(dataHandlerArray[i]);
		}
	}

	public void setDataTemplate(int index, DataTemplate vDataTemplate)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _dataTemplateList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_dataTemplateList.set(index, vDataTemplate);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setDataTemplate(DataTemplate[] dataTemplateArray) {
		// -- copy array
		_dataTemplateList.clear();

		for (int i = 0; i < dataTemplateArray.length; i++) {
			_dataTemplateList.add(dataTemplateArray[i]);
		}
	}

	public void setEmbeddedFormView(int index, EmbeddedFormView vEmbeddedFormView)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _embeddedFormViewList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_embeddedFormViewList.set(index, vEmbeddedFormView);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setEmbeddedFormView(EmbeddedFormView[] embeddedFormViewArray) {
		// -- copy array
		_embeddedFormViewList.clear();

		for (int i = 0; i < embeddedFormViewArray.length; i++) {
			_embeddedFormViewList.add(embeddedFormViewArray[i]);
		}
	}

	/**
	 * Sets the value of field 'id'. The field 'id' has the following description:
	 * Unique identifier of the data sequence.
	 * 
	 * @param id the value of field 'id'.
	 */
	public void setId(String id) {
		this._id = id;
	}

	public void setLayoutView(int index, LayoutView vLayoutView) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _layoutViewList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_layoutViewList.set(index, vLayoutView);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setLayoutView(LayoutView[] layoutViewArray) {
		// -- copy array
		_layoutViewList.clear();

		for (int i = 0; i < layoutViewArray.length; i++) {
			_layoutViewList.add(layoutViewArray[i]);
		}
	}

	/**
	 * Sets the value of field 'navigationPane'. The field 'navigationPane' has the
	 * following description: Reference to navigationPane object.
	 * 
	 * @param navigationPane the value of field 'navigationPane'.
	 */
	public void setNavigationPane(NavigationPane navigationPane) {
		this._navigationPane = navigationPane;
	}

	public void setParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _parameterList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_parameterList.set(index, vParameter);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setParameter(Parameter[] parameterArray) {
		// -- copy array
		_parameterList.clear();

		for (int i = 0; i < parameterArray.length; i++) {
			_parameterList.add(parameterArray[i]);
		}
	}

	/**
	 * Sets the value of field 'positionNumber'. The field 'positionNumber' has the
	 * following description: The interface sequence position number.
	 * 
	 * @param positionNumber the value of field 'positionNumber'.
	 */
	public void setPositionNumber(int positionNumber) {
		this._positionNumber = positionNumber;
		// Zero is a legal int here, so the flag alone tells an explicit 0 from no value at all.
		_has_positionNumber = true;
	}

	public void setPropertyPane(int index, PropertyPane vPropertyPane) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _propertyPaneList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_propertyPaneList.set(index, vPropertyPane);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setPropertyPane(PropertyPane[] propertyPaneArray) {
		// -- copy array
		_propertyPaneList.clear();

		for (int i = 0; i < propertyPaneArray.length; i++) {
			_propertyPaneList.add(propertyPaneArray[i]);
		}
	}

	/**
	 * Sets the value of field 'statusBarView'. The field 'statusBarView' has
	 * the following description: Reference to statusBarView object.
	 * 
	 * @param statusBarView the value of field 'statusBarView'.
	 */
	public void setStatusBarView(StatusBarView statusBarView) {
		this._statusBarView = statusBarView;
	}

	public void setTaskPane(int index, TaskPane vTaskPane) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _taskPaneList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_taskPaneList.set(index, vTaskPane);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setTaskPane(TaskPane[] taskPaneArray) {
		// -- copy array
		_taskPaneList.clear();

		for (int i = 0; i < taskPaneArray.length; i++) {
			_taskPaneList.add(taskPaneArray[i]);
		}
	}

	/**
	 * Sets the value of field 'transactionPanel'. The field 'transactionPanel' has
	 * the following description: Reference to transactionPanel object.
	 * 
	 * @param transactionPanel the value of field 'transactionPanel'.
	 */
	public void setTransactionPanel(TransactionPanel transactionPanel) {
		this._transactionPanel = transactionPanel;
	}

	public void setWorkflowView(int index, WorkflowView vWorkflowView)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > _workflowViewList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_workflowViewList.set(index, vWorkflowView);
	}

	/**
	 * Same replace rule as setAction(Action[]): the list is cleared first, so a null array throws
	 * and leaves it empty.
	 */
	public void setWorkflowView(WorkflowView[] workflowViewArray) {
		// -- copy array
		_workflowViewList.clear();

		for (int i = 0; i < workflowViewArray.length; i++) {
			_workflowViewList.add(workflowViewArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @return StructureSequence
	 */
	public static Object unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The declared return type is Object even though the result is cast to StructureSequence,
		// so callers must cast again.
		return (StructureSequence) org.exolab.castor.xml.Unmarshaller.unmarshal(StructureSequence.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this object is an
	 * invalid instance according to the schema.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is built on each call, so nothing carries over between validations.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
