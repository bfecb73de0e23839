package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraints;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the interface for the bo object <em>IMESUFSortConstraints</em>.
 * <ul>
 *   <li> <b><em>properties:</em></b></li>
 *   <ul>
 *     <li><b><em>MessageID [String]</em></b></li>
 *     <ul><em>Message ID for the label of the column represented by this object.<br><br>The MES column forms part of the MES POJO</em></ul>
 *     <li><b><em>ObjectType [short]</em></b></li>
 *     <ul><em>For objects and relationships the backend needs this flag to compare the datadictionaryelement's ObjectType</em></ul>
 *     <use>It is placed here because this object is later transformed to <em>FilterSortConstraint</em> on the backend</use>
 *     <li><b><em>OriginalSortConstraint [FilterSortConstraint]</em></b></li>
 *     <ul><em>The sort constraint for the filter object.<br><br>The constraint is used by the filter to sort the retrieved object list.</em></ul>
 *     <ul><em>A SearchConstraint is mapped to one column/property of the POJO.</em></ul>
 *   </ul>
 *   <li> <b><em>get methods derived from properties and parameters:</em></b></li>
 *   <ul>
 *     <li><b><em>ColumnName [String]</em></b></li>
 *     <ul><em>The name of the property (column) represented by this object.<br><br>The column forms part of the POJO</em></ul>
 *   </ul>
 *   <li> <b><em>methods:</em></b></li>
 *   <ul>
 * 	   <li><b><em>Refresh</em></b></li>
 *     <ul><em>The method refreshes all constraints that may be changed client side and that can be
 *         represented in a <em>MESFilter</em> object so that it can run on the backend.</em>
 * 	   </ul>
 * </ul>
 */
public interface IMESUFSortConstraints extends IMESGeneratedUFSortConstraints { 

	//begin manual insert
	/**
	 * Returns the name of the column of the MESObject that this criteria in a filter defines.
	 * 
	 * @param context the context of the caller - necessary to determine the column name based on the dataDictionaryElement (usage of pncontext)
	 *
	 * @return the name of the column corresponding to this objects POJO column
	 */
	public String getColumnName(short context);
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

	//begin manual insert
	/**
	 * Returns the original sort constraint defined in the PMC database.
	 * @return the original sort constraint defined in the PMC database
	 */
	FilterSortConstraint getOriginalSortConstraint();
	
	/**
	 * Sets the original sort constraint defined in the PMC database.
	 * @param constraint the original sort constraint defined in the PMC database
	 */
	void setOriginalSortConstraint(FilterSortConstraint constraint);
	//end manual insert

	//begin manual insert
	/**
	 * Returns the order by (not guaranteed to be 100% Datasweep template filter compatible).
	 * @return the order by (not guaranteed to be 100% Datasweep template filter compatible)
	 */
	String getOrderBy();
	//end manual insert
	
	//begin manual insert
	/**
	 * Gets the objectType attribute int form because this object is later tranformed to
	 * a <code>FilterSortConstraint</code>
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
	 * @return false if the copy does not succeed
	 */
	boolean refresh();
	//end manual insert

}
