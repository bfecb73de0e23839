package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

/**
* A single Unit Procedure at runtime
* 
* @generated
*/
public interface IMESGeneratedUnitProcedurePNuts
		extends IMESATObjectPNuts {
	
	/**
	* Returns the activity set of this Unit Procedure.
	* @generated
	* @return the activity set object for this Unit Procedure
	*/
	Response getActivitySet();

	/**
	* Returns the operator exception texts of this Unit Procedure.
	* @generated
	* @return the list of exception strings
	*/
	Response getOperatorExceptionTxts();

	/**
	* Returns the reviewer exception texts of this Unit Procedure.
	* @generated
	* @return the list of exception strings
	*/
	Response getReviewerExceptionTxts();

	/**
	* the recipe derivation timestamp at the recipe applied at the top
	* level Procedure regarding this Unit Procedure
	*
	* @generated
	*/
	Response getDerivedFromTimestamp();

	/**
	* Returns the parent Procedure of this Unit Procedure.
	*
	* @generated
	* @return the parent Procedure of this Object
	*/
	Response getParent();

	/**
	* Whether this object is a MOC BB
	*
	* @generated
	*/
	Response getIsCustomBB();

	/**
	* Whether this is a Master Recipe or not.
	*
	* @generated
	*/
	Response getIsMasterRecipe();

	/**
	* Returns whether multiple execution is allowed for this Unit
	* Procedure.
	*
	* @generated
	*/
	Response getIsMultipleExecAllowed();

	/**
	* Describes if a weigh and Dispense sub recipe or not
	*
	* @generated
	*/
	Response getIsWeighAndDispense();

	/**
	* the status value of a BB - if not standalone Bb
	*
	* @generated
	*/
	Response getBbStatusOfCustomBB();

	/**
	* @generated
	*/
	Response getFkSourceEntity();

	/**
	* Route Step Key to UP
	*
	* @generated
	*/
	Response getRouteStepKey();

	/**
	* points to the BB header from where it was added as a referenced
	* Bb the derivation ID of the resource which was used to create
	* the BB
	*
	* @generated
	*/
	Response getDerivedFrom();

	/**
	* points to the custom BB (MOCBB or other) from where it was added
	* as a BB the derivation ID of the resource which was used to
	* create the referenced BB
	*
	* @generated
	*/
	Response getDerivedFromCustom();

	/**
	* @generated
	*/
	Response getDescription();

	/**
	* custom text
	*
	* @generated
	*/
	Response getRevisionOfCustomBB();

	/**
	* custom text
	*
	* @generated
	*/
	Response getShortDescrOfCustomBB();

	/**
	* Current name of the Unit Procedure
	*
	* @generated
	*/
	Response getUnitProcedureName();

	/**
	* Sets the activity set of this Unit Procedure.
	*
	* @generated
	* @param activitySet the new activity set of this UP
	* @see #getActivitySet()
	* @see com.datasweep.compatibility.client.ActivitySet
	*/
	Response setActivitySet(ActivitySet activitySet);

	/**
	* status value of the custom bb
	*
	* @generated
	*/
	Response setBbStatusOfCustomBB(Long bbStatusOfCustomBB);

	/**
	* points to the BB header from where it was added as a referenced
	* Bb the derivation ID of the resource which was used to create
	* the BB
	*
	* @generated
	*/
	Response setDerivedFrom(String derivedFrom);

	/**
	* points to the custom BB (MOCBB or other) from where it was added
	* as a BB the derivation ID of the resource which was used to
	* create the referenced BB
	*
	* @generated
	*/
	Response setDerivedFromCustom(String derivedFromCustom);

	/**
	* the recipe derivation timestamp at the recipe applied at the top
	* level Procedure regarding this Unit Procedure
	*
	* @generated
	*/
	Response setDerivedFromTimestamp(Time derivedFromTimestamp);

	/**
	* default text
	*
	* @generated
	*/
	Response setDescription(String description);

	/**
	* the key of the source entity from where it was added
	*
	* @generated
	*/
	Response setFkSourceEntity(Long fkSourceEntity);

	/**
	* @generated
	*/
	Response setIsCustomBB(Boolean isCustomBB);

	/**
	* true = master recipe or false = product recipe
	*
	* @generated
	*/
	Response setIsMasterRecipe(Boolean isMasterRecipe);

	/**
	* Sets whether multiple execution is allowed for this Unit
	* Procedure.
	*
	* @generated
	*/
	Response setIsMultipleExecAllowed(Boolean isMultipleExecAllowed);

	/**
	* @generated
	*/
	Response setIsWeighAndDispense(Boolean isWeighAndDispense);

	/**
	* Sets the operator exception texts of this procedure.
	*
	* @generated
	* @param operatorExceptionTxts the operator exception texts
	*/
	Response setOperatorExceptionTxts(DsList operatorExceptionTxts);

	/**
	* Sets the parent Procedure of this Procedure.
	*
	* @generated
	* @param parent the new parent
	*/
	Response setParent(IMESProcedure parent);

	/**
	* Sets the reviewer exception texts of this procedure.
	*
	* @generated
	* @param reviewerExceptionTxts the reviewer exception texts
	*/
	Response setReviewerExceptionTxts(DsList reviewerExceptionTxts);

	/**
	* custom text customer specific
	*
	* @generated
	*/
	Response setRevisionOfCustomBB(String revisionOfCustomBB);

	/**
	* Route Step Key reference to the route step key entity
	*
	* @generated
	*/
	Response setRouteStepKey(Long routeStepKey);

	/**
	* custom text customer specific
	*
	* @generated
	*/
	Response setShortDescrOfCustomBB(String shortDescrOfCustomBB);

	/**
	* Sets the name of this procedure.
	*
	* @generated
	* @param name the new name of the procedure
	*/
	Response setUnitProcedureName(String name);

}
