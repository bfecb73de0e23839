package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;
import com.talvaria.validation.Validation;

import java.util.List;
import java.util.Map;

/**
 * A simple convenience interface with default accessors and mutators for all
 * attributes of {@link IDataNode} values of which should be accessed from other
 * forms again.
 * 
 */
public interface IDataNodePNuts extends IMESObjectPNuts
{

   /**
    * Convenience function for accessing {@link IDataNode#equalDataNode(IDataNode)}.
    * 
    * @param nodetoCompare the node to compare to
    * 
    * @return {@link IDataNode#equalDataNode(IDataNode)}
    */
   Response equalDataNode(IDataNode nodetoCompare);

   /**
    * Convenience function for accessing {@link IDataNode#getChildrenNeedRefresh()}.
    * 
    * @return {@link IDataNode#getChildrenNeedRefresh()}
    */
   Response getChildrenNeedRefresh();

   /**
    * Convenience function for accessing {@link IDataNode#hasChangedData()}.
    * 
    * @return {@link IDataNode#hasChangedData()}
    */
   Response hasChangedData();

   /**
    * Convenience function for accessing
    * {@link IDataNode#hasDependentObject(Object)}.
    * 
    * @param _dependentObject the object to test for dependent object
    * 
    * @return {@link IDataNode#hasDependentObject(Object)}
    */
   Response hasDependentObject(Object _dependentObject);

   /**
    * Convenience function for accessing {@link IDataNode#hasNewData()}.
    * 
    * @return {@link IDataNode#hasNewData()}
    */
   Response hasNewData();

   /**
    * Convenience function for accessing {@link IDataNode#isAdministrativeTask()}.
    * 
    * @return {@link IDataNode#isAdministrativeTask()}
    */
   Response isAdministrativeTask();

   /**
    * Convenience function for accessing
    * {@link IDataNode#isDisabledBecauseOfAccessRight()}.
    * 
    * @return {@link IDataNode#isDisabledBecauseOfAccessRight()}
    */
   Response isDisabledBecauseOfAccessRight();

   /**
    * Convenience function for accessing
    * {@link IDataNode#isDisabledBecauseOfVersionControl()}.
    * 
    * @return {@link IDataNode#isDisabledBecauseOfVersionControl()}
    */
   Response isDisabledBecauseOfVersionControl();

   /**
    * Convenience function for accessing {@link IDataNode#isEditable()}.
    * 
    * @return {@link IDataNode#isEditable()}
    */
   Response isEditable();

   /**
    * Convenience function for accessing {@link IDataNode#isEnabled()}.
    * 
    * @return {@link IDataNode#isEnabled()}
    */
   Response isEnabled();

   /**
    * Convenience function for accessing {@link IDataNode#isExpanded()}.
    * 
    * @return {@link IDataNode#isExpanded()}
    */
   Response isExpanded();

   /**
    * Convenience function for accessing {@link IDataNode#isHighlighted()}.
    * 
    * @return {@link IDataNode#isHighlighted()}
    */
   Response isHighlighted();

   /**
    * Convenience function for accessing
    * {@link IDataNode#isLockedByCurrentSession()}.
    * 
    * @return {@link IDataNode#isLockedByCurrentSession()}
    */
   Response isLockedByCurrentSession();

   /**
    * Convenience function for accessing {@link IDataNode#isLockedByOtherSession()}.
    * 
    * @return {@link IDataNode#isLockedByOtherSession()}
    */
   Response isLockedByOtherSession();

   /**
    * Convenience function for accessing {@link IDataNode#refreshData()}.
    * 
    * @return {@link IDataNode#refreshData()}
    */
   Response refreshData();

   /**
    * Convenience function for accessing {@link IDataNode#showCount()}.
    * 
    * @return {@link IDataNode#showCount()}
    */
   Response showCount();

   /**
    * Convenience function for accessing {@link IDataNode#getLockOwner()}.
    * 
    * @return {@link IDataNode#getLockOwner()}
    */
   Response getLockOwner();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getAvailableActions()}.
    * 
    * @return {@link IDataNode#getAvailableActions()}
    */
   Response getAvailableActions();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getAvailableActions(View)}.
    * 
    * @param _viewConfig the view config to get the actions for
    * 
    * @return {@link IDataNode#getAvailableActions(View)}
    */
   Response getAvailableActions(View _viewConfig);

   /**
    * Convenience function for accessing
    * {@link IDataNode#getDataHandlerInstance()}.
    * 
    * @return {@link IDataNode#getDataHandlerInstance()}
    */
   Response getDataHandlerInstance();

   /**
    * Convenience function for accessing {@link IDataNode#deepCopy()}.
    * 
    * @return {@link IDataNode#deepCopy()}
    */
   Response deepCopy();

   /**
    * Convenience function for accessing {@link IDataNode#getChild(Object)}.
    * 
    * @param _dependentObject the dependent object to get the child for
    * 
    * @return {@link IDataNode#getChild(Object)}
    */
   Response getChild(Object _dependentObject);

   /**
    * Convenience function for accessing {@link IDataNode#getParent()}.
    * 
    * @return {@link IDataNode#getParent()}
    */
   Response getParent();

   /**
    * Convenience function for accessing {@link IDataNode#getLockingState()}.
    * 
    * @return {@link IDataNode#getLockingState()}
    */
   Response getLockingState();

   /**
    * Convenience function for accessing {@link IDataNode#getTemplate()}.
    * 
    * @return {@link IDataNode#getTemplate()}
    */
   Response getTemplate();

   /**
    * Convenience function for accessing {@link IDataNode#getNavigationPane()}.
    * 
    * @return {@link IDataNode#getNavigationPane()}
    */
   Response getNavigationPane();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getViewConfigurations()}.
    * 
    * @return {@link IDataNode#getViewConfigurations()}
    */
   Response getViewConfigurations();

   /**
    * Convenience function for accessing {@link IDataNode#getViews()}.
    * 
    * @return {@link IDataNode#getViews()}
    */
   Response getViews();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getValidationStatus()}.
    * 
    * @return {@link IDataNode#getValidationStatus()}
    */
   Response getValidationStatus();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getValidationStatus(String)}.
    * 
    * @param key the validation key to get the status for
    * 
    * @return {@link IDataNode#getValidationStatus(String)}
    */
   Response getValidationStatus(String key);

   /**
    * Convenience function for accessing
    * {@link IDataNode#getActionContextValue(String)}.
    * 
    * @param key the key of the action context to get the value for
    * 
    * @return {@link IDataNode#getActionContextValue(String)}
    */
   Response getActionContextValue(String key);

   /**
    * Convenience function for accessing {@link IDataNode#getBeanData()}.
    * 
    * @return {@link IDataNode#getBeanData()}
    */
   Response getBeanData();

   /**
    * Convenience function for accessing {@link IDataNode#getData()}.
    * 
    * @return {@link IDataNode#getData()}
    */
   Response getData();

   /**
    * Convenience function for accessing {@link IDataNode#getArrayData()}.
    * 
    * @return {@link IDataNode#getArrayData()}
    */
   Response getArrayData();

   /**
    * Convenience function for accessing {@link IDataNode#getDisplayedValue()}.
    * 
    * @return {@link IDataNode#getDisplayedValue()}
    */
   Response getDisplayedValue();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getValidationMessages(int)}.
    * 
    * @param status the validation status to get the message for
    * 
    * @return {@link IDataNode#getValidationMessages(int)}
    */
   Response getValidationMessages(int status);

   /**
    * Convenience function for accessing {@link IDataNode#getChildren()}.
    * 
    * @return {@link IDataNode#getChildren()}
    */
   Response getChildren();

   /**
    * Convenience function for accessing {@link IDataNode#getDataObjectKey()}.
    * 
    * @return {@link IDataNode#getDataObjectKey()}
    */
   Response getDataObjectKey();

   /**
    * Convenience function for accessing {@link IDataNode#getNrOfAllRecords()}.
    * 
    * @return {@link IDataNode#getNrOfAllRecords()}
    */
   Response getNrOfAllRecords();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getNrOfFoundRecords()}.
    * 
    * @return {@link IDataNode#getNrOfFoundRecords()}
    */
   Response getNrOfFoundRecords();

   /**
    * Convenience function for accessing
    * {@link IDataNode#addActionContextValue(String, Object)}.
    * 
    * @param key the key of the value to add
    * @param value the value to add
    * 
    * @return {@link IDataNode#addActionContextValue(String, Object)}
    */
   Response addActionContextValue(String key, Object value);

   /**
    * Convenience function for accessing
    * {@link IDataNode#changeCount(long)}.
    * 
    * @param newCount the new count
    * 
    * @return {@link IDataNode#changeCount(long)}
    */
   Response changeCount(long newCount);

   /**
    * Convenience function for accessing {@link IDataNode#clearLockingState()}.
    * 
    * @return {@link IDataNode#clearLockingState()}
    */
   Response clearLockingState();

   /**
    * Convenience function for accessing
    * {@link IDataNode#getModifiedObjectsForNode(List)}.
    * 
    * @param changedKeys the list with keys for all objects that have been
    *           changed
    * 
    * @return {@link IDataNode#getModifiedObjectsForNode(List)}
    */
   Response getModifiedObjectsForNode(List changedKeys);

   /**
    * Convenience function for accessing
    * {@link IDataNode#refreshDisplayedValue(boolean)}.
    * 
    * @param cascadeUpwards whether to cascade the refresh upwards
    * 
    * @return {@link IDataNode#refreshDisplayedValue(boolean)}
    */
   Response refreshDisplayedValue(boolean cascadeUpwards);

   /**
    * Convenience function for accessing {@link IDataNode#setArrayData(Object[])}.
    * 
    * @param data the data to set
    * 
    * @return {@link IDataNode#setArrayData(Object[])}
    */
   Response setArrayData(Object[] data);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setAvailableActions(Map)}.
    * 
    * @param thisActions the map with available actions
    * 
    * @return {@link IDataNode#setAvailableActions(Map)}
    */
   Response setAvailableActions(Map thisActions);

   /**
    * Convenience function for accessing {@link IDataNode#setChildren(List)}.
    * 
    * @param children the children to set
    * 
    * @return {@link IDataNode#setChildren(List)}
    */
   Response setChildren(List children);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setChildrenNeedRefresh(boolean)}.
    * 
    * @param _refreshChildren whether the children need refresh
    * 
    * @return {@link IDataNode#setChildrenNeedRefresh(boolean)}
    */
   Response setChildrenNeedRefresh(boolean _refreshChildren);

   /**
    * Convenience function for accessing {@link IDataNode#setData(Object)}.
    * 
    * @param data the data to set
    * 
    * @return {@link IDataNode#setData(Object)}
    */
   Response setData(Object data);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setDataHandlerInstance(IDataHandler)}.
    * 
    * @param toSet the data handler instance to set
    * 
    * @return {@link IDataNode#setDataHandlerInstance(IDataHandler)}
    */
   Response setDataHandlerInstance(IDataHandler toSet);

   /**
    * Convenience function for accessing {@link IDataNode#setDataObjectKey(long)}.
    * 
    * @param _key the data object key to set
    * 
    * @return {@link IDataNode#setDataObjectKey(long)}
    */
   Response setDataObjectKey(long _key);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setDisabledBecauseOfVersionControl(boolean)}.
    * 
    * @param disabled whether this node is disabled because of version control
    * 
    * @return {@link IDataNode#setDisabledBecauseOfVersionControl(boolean)}
    */
   Response setDisabledBecauseOfVersionControl(boolean disabled);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setDisplayedValue(String)}.
    * 
    * @param displayValue the value to set
    * 
    * @return {@link IDataNode#setDisplayedValue(String)}
    */
   Response setDisplayedValue(String displayValue);

   /**
    * Convenience function for accessing {@link IDataNode#setEnabled(boolean)}.
    * 
    * @param enabled whether this node is enabled
    * 
    * @return {@link IDataNode#setEnabled(boolean)}
    */
   Response setEnabled(boolean enabled);

   /**
    * Convenience function for accessing {@link IDataNode#setExpanded(boolean)}.
    * 
    * @param _isExpanded whether this node is expanded
    * 
    * @return {@link IDataNode#setExpanded(boolean)}
    */
   Response setExpanded(boolean _isExpanded);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setHighlighted(boolean)}.
    * 
    * @param _isHighlighted whether this node is highlighted
    * 
    * @return {@link IDataNode#setHighlighted(boolean)}
    */
   Response setHighlighted(boolean _isHighlighted);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setLockingState(PMCLockingState, User)}.
    * 
    * @param lockingState the locking state to set
    * @param lockUser the user to which the lock might be tied
    * 
    * @return {@link IDataNode#setLockingState(PMCLockingState, User)}
    */
   Response setLockingState(PMCLockingState lockingState, User lockUser);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setNrOfAllRecords(long)}.
    * 
    * @param nrRec the number of all records to set
    * 
    * @return {@link IDataNode#setNrOfAllRecords(long)}
    */
   Response setNrOfAllRecords(long nrRec);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setNrOfFoundRecords(long)}.
    * 
    * @param nrRec the number of found records to set
    * 
    * @return {@link IDataNode#setNrOfFoundRecords(long)}
    */
   Response setNrOfFoundRecords(long nrRec);

   /**
    * Convenience function for accessing {@link IDataNode#setParent(IDataNode)}.
    * 
    * @param parent the parent to set
    * 
    * @return {@link IDataNode#setParent(IDataNode)}
    */
   Response setParent(IDataNode parent);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setTemplate(DataTemplate)}.
    * 
    * @param template the template to set
    * 
    * @return {@link IDataNode#setTemplate(DataTemplate)}
    */
   Response setTemplate(DataTemplate template);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setValidationObject(String, Validation)}.
    * 
    * @param key the key of the validation object to set
    * @param validation the validation object to set for this key
    * 
    * @return {@link IDataNode#setValidationObject(String, Validation)}
    */
   Response setValidationObject(String key, Validation validation);

   /**
    * Convenience function for accessing
    * {@link IDataNode#setValidationStatus(String, int)}.
    * 
    * @param key the validation key to set the status for
    * @param toSet the status to set
    * 
    * @return {@link IDataNode#setValidationStatus(String, int)}
    */
   Response setValidationStatus(String key, int toSet);

   /**
    * Convenience function for accessing {@link IDataNode#setViews(IView[])}.
    * 
    * @param views the views to set
    * 
    * @return {@link IDataNode#setViews(IView[])}
    */
   Response setViews(IView[] views);

}
