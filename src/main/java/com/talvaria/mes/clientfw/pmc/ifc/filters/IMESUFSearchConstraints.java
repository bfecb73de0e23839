package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraints;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the interface for the bo object <em>IMESUFSearchConstraints</em>.
 * <ul>
 *   <li> <b><em>properties:</em></b></li>
 *   <ul>
 *     <li><b><em>CompareOperator [String]</em></b></li>
 *     <ul><em>The operator to apply to the column property value for the filter criteria.</em></ul>
 *     <ul><em>One of the following values:<br>IFilterConstants.EQUALS, IFilterConstants.CONTAINS, IFilterConstants.BETWEEN</em></ul>
 *     <li><b><em>CompareValue [Object]</em></b></li>
 *     <ul><em>The value or bounds the filter object column content should be compared to when filtering.</em></ul>
 *     <ul><em>Normally this is a String, if BETWEEN then the first two list elements will be used as bounds.</em></ul>
 *     <li><b><em>DataDictionaryElement [DataDictionaryElement]</em></b></li>
 *     <ul><em>The data dictionary element this search constraint is based on.</em></ul>
 *     <li><b><em>FixedCriteria [boolean]</em></b></li>
 *     <ul><em>Flag if this search constraint is based on fixed criteria and not editable by the user.</em></ul>
 *     <li><b><em>FsmStatus [boolean]</em></b></li>
 *     <ul><em>Flag if this search constraint affects a status in FSM. Such constraints have to be handled differently.</em></ul>
 *     <li><b><em>MessageID [String]</em></b></li>
 *     <ul><em>Message ID for the label of the column represented by this object.<br><br>The MES column forms part of the MES POJO</em></ul>
 *     <li><b><em>ObjectType [short]</em></b></li>
 *     <ul><em>For objects and relationships the backend needs this flag to compare the datadictionaryelement's ObjectType</em></ul>
 *     <use>It is placed here because this object is later transformed to <em>FilterSearchConstraint</em> on the backend</use>
 *     <li><b><em>OriginalSearchConstraint [FilterSearchConstraint]</em></b></li>
 *     <ul><em>The search constraint for the filter object.<br><br>There can be several constraints for each filter.</em></ul>
 *     <ul><em>A SearchConstraint is mapped to one column/property of the POJO and one compare operator.</em></ul>
 *   </ul>
 *   <li> <b><em>get methods derived from properties and parameters:</em></b></li>
 *   <ul>
 *     <li><b><em>ColumnName [String]</em></b></li>
 *     <ul><em>The name of the property (column) represented by this search constraint.</em></ul>
 *   </ul>
 *   <li> <b><em>methods:</em></b></li>
 *   <ul>
 *     <li><b><em>Refresh</em></b></li>
 *     <ul><em>The method refreshes all constraints that may be changed client side and that can be
 *         represented in a <em>IMESFilter</em> object so that it can run on the backend.</em></ul>
 *   </ul>
 * </ul>
 */
public interface IMESUFSearchConstraints extends IMESGeneratedUFSearchConstraints { 
   //begin manual insert
   /**
    * Gets the (Datasweep) filter that this searchconstraint belongs to
    * @return the sweep search constraint's subfilter.
    */
   IMESUFUserFilter getSubFilter();

   /**
    * Sets the reference to the (Datasweep) filter that this searchconstraint belongs to. This
    * is connected with the usage of non persisted isx command <code>datadictionaryelement</code>
    * during metadata creation.
    * @param subFilter the (Datasweep) filter that this searchconstraint belongs to.
    */
   void setSubFilter(IMESUFUserFilter subFilter);

   /**
    * Returns the original search constraint defined in the PMC database.
    * @return the original search constraint defined in the PMC database
    */
   FilterSearchConstraint getOriginalSearchConstraint();

   /**
    * Sets the original search constraint defined in the PMC database.
    * @param constraint the original search constraint defined in the PMC database
    */
   void setOriginalSearchConstraint(FilterSearchConstraint constraint);
   //end manual insert
    
   //begin manual insert
   /**
    * Returns the name of the column of the MESObject that this criteria in a filter defines.
    *
    * @param context the context of the caller - necessary to determine the column name based on the dataDictionaryElement
    *
    * @return the name of the column corresponding to this objects POJO column
    */
   public String getColumnName(short context);
   //end manual insert

   //begin manual insert
   /**
    * Returns the operator of the criterion constraint.
    * @return the operator of the criterion constraint
    */
   String getCompareOperator();
   //end manual insert
    
   //begin manual insert
   /**
    * Is the search constraint fixed (e.g. used for database locking item queries and cannot be changed by the user
    * @return is the search constraint fixed
    */
   boolean isFixed();

   /**
    * Is the search constraint fixed (e.g. used for database locking item queries and cannot be changed by the user
    * @param fixed is the search constraint fixed
    */
   void setFixed(boolean fixed);
   //end manual insert
    
   //begin manual insert
   /**
    * Is the search constraint not for labels but for all state machine status names in general
    * @return is the search constraint for a status in a state machine
    */
   boolean isFsmStatus();

   /**
    * Marks this constraint as one that is affecting a status value in the filter. This is important
    * for calculating unique filter names.
    * @param fsmstatus is the search constraint for a status in a state machine
    */
   void setFsmStatus(boolean fsmstatus);
   //end manual insert
   
   //begin manual insert
   /**
    * Returns the MESMessageID context for the column of the MES POJO that this
    * criteria constraint in a filter defines. The MMSID is defined by the tags for the element in the MES Column sections
    *
    * @return the name of the MMSID context for all messages localizing the column name of the MESPOJO corresponding to this objects POJO column context
    */
   String getMessageID();

   /**
    * Sets the message context for this object for retrieving the message to be used as a column name.
    * <br>This property does not normaly have to be modified. If localizing is needed, the client has to iniiate a globalization.
    *
    * @param messageID the MESMessageID that is to be set
    */
   void setMessageID(String messageID);
   //end manual insert

   /**
    * Returns the datadictionaryelement of the constraint's criterion
    * @return the datadictionaryelement
    */
   DataDictionaryElement getDataDictionaryElement();

   /**
    * Sets the datadictionaryelement of the constraint's criterion
    */
   void setDataDictionaryElement(DataDictionaryElement dde);
   
   /**
    * Returns the comparevalue of the constraint's criterion
    * @return the comparevalue
    */
   Object getCompareValue();

   /**
    * Sets the comparevalue of the constraint. The value has to be appropriate considering also the operator.
    * If BETWEEN the bounds are only used from the first two list entries.
    * @param obj the value or bounds to compare with
    */
   void setCompareValue(Object obj);
   
   /**
    * Gets the objectType attribute int form because this object is later tranformed to
    * a <code>FilterSearchConstraint</code>
    * @return if PMCContext.OBJECT_OBJECT: for objects
    *         if PMCContext.NODE_RELATIONSHIP: for relationships
    */
   short getObjectType();

   /**
    * Sets the objectType attribute int form.
    * @param objectType
    */
   void setObjectType(short objectType);

   /**
    * Nail to make FrameworkCalls possible.
    * @return false if the recreation does not succeed
    */
   boolean refresh();
   //end manual insert

}
