package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedUnitProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 **	Generated implementation of a filter class for objects of the ATDefinition X_UnitProcedureLib .
 **/
 

public abstract class MESGeneratedUnitProcedureLibFilter extends MESATObjectFilter implements IMESGeneratedUnitProcedureLibFilter
{

	/**
	 * Keeping this value fixed keeps the serialized form compatible across builds. Changing it
	 * makes previously serialized filters fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L ;

	
	/**
	 **	Name of the ATDefinition this class maps to, in this case it is X_UnitProcedureLib .
	 **/
	protected static final String ATDEFINITION_NAME = "X_UnitProcedureLib" ;
	
	/**
	 **	Creates a new filter accessing the Server provided as parameter.
	 **/
	
	public MESGeneratedUnitProcedureLibFilter( Server pServer )
	{
		// Every column name used by the for... methods below belongs to this ATDefinition. Passing
		// a different name here would point those column names at another definition.
		super( pServer , ATDEFINITION_NAME ) ;
	}

	/**
	 **	Creates a new filter accessing the default Server as returned by {@link PCContext#getServerImpl() }
	 **/
	
	public MESGeneratedUnitProcedureLibFilter()
	{
		// The server is looked up once, when the filter is built, and that instance is kept. A
		// later change of the default server does not affect an existing filter.
		this( PCContext.getServerImpl() ) ;
	}
	
	
	/**
	 **	Executes the search as currently defined by this Filter instance .
	 **/
	
	@Override
	public List<IMESUnitProcedureLib> getFilteredObjects()
	{
		// The class token fixes the element type of the returned list, so callers get
		// IMESUnitProcedureLib without casting. Conditions added through the for... methods before
		// this call shape the search it runs.
		return MESATObject.getFilteredMESATObjectList( this , IMESUnitProcedureLib.class ) ;
	}

	
	/**
	 **	Add the specified parameter value so that the X_eSigForStatusApprove equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forESigForStatusApproveEqualTo( IMESSignature pValue ) throws DatasweepException
	{
		// Reference columns are matched by the referenced object's key as a Long, not by the
		// object itself. A null signature is passed on as null without calling getKey, so no
		// NullPointerException is raised here. Two signature objects with the same key select the
		// same rows.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_eSigForStatusApprove" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_eSigForStatusApprove does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forESigForStatusApproveNotEqualTo( IMESSignature pValue ) throws DatasweepException
	{
		// Same key conversion and null handling as forESigForStatusApproveEqualTo, with the
		// comparison negated.
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_eSigForStatusApprove" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_eSigForStatusArchive equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forESigForStatusArchiveEqualTo( IMESSignature pValue ) throws DatasweepException
	{
		// The archive signature column is matched by key, like the approve signature column. A
		// null argument becomes a null condition value and getKey is not called.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_eSigForStatusArchive" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_eSigForStatusArchive does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forESigForStatusArchiveNotEqualTo( IMESSignature pValue ) throws DatasweepException
	{
		// Key conversion and null handling as in forESigForStatusArchiveEqualTo, with the
		// comparison negated.
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_eSigForStatusArchive" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}

	/**
	 **	Add the specified parameter value so that X_accPrvConfidentialObj equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	protected IMESUnitProcedureLibFilter forAccPrvConfidentialObjEqualTo( AccessPrivilege pValue ) throws DatasweepException
	{
		// Unlike the signature and unit procedure columns, the AccessPrivilege is handed over as
		// an object with no key conversion. Because the method is protected, only subclasses and
		// classes in this package can add this condition.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_accPrvConfidentialObj" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_accPrvConfidentialObj does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forAccPrvConfidentialObjNotEqualTo( AccessPrivilege pValue ) throws DatasweepException
	{
		// The AccessPrivilege is passed as given, as in forAccPrvConfidentialObjEqualTo. The
		// method is protected like its counterpart.
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_accPrvConfidentialObj" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that X_allowedUsageTypesSet equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	protected IMESUnitProcedureLibFilter forAllowedUsageTypesSetEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_allowedUsageTypesSet" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_allowedUsageTypesSet is greater than or equal to this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forAllowedUsageTypesSetGreaterThanOrEqualTo( Long pValue ) throws DatasweepException
	{
		// Combined with forAllowedUsageTypesSetLessThan, this gives a half-open range. For
		// example, >= 2 together with < 5 matches the values 2, 3 and 4.
		return (IMESUnitProcedureLibFilter) forColumnNameGreaterThanOrEqualTo( "X_allowedUsageTypesSet" , pValue ) ;
	}
	/**
	 * This is the exclusive upper bound that pairs with
	 * forAllowedUsageTypesSetGreaterThanOrEqualTo. A row equal to pValue is not matched. The
	 * method is protected like the other conditions on this column.
	 */
	protected IMESUnitProcedureLibFilter forAllowedUsageTypesSetLessThan( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameLessThan( "X_allowedUsageTypesSet" , pValue ) ;
	}
	/**
	 * This is the negated form of forAllowedUsageTypesSetEqualTo. It is protected, so it cannot be
	 * reached through the public filter interface from outside the package.
	 */
	protected IMESUnitProcedureLibFilter forAllowedUsageTypesSetNotEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_allowedUsageTypesSet" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that X_baselineName contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	protected IMESUnitProcedureLibFilter forBaselineNameContaining( String pValue ) throws DatasweepException
	{
		// The column name is a literal that the compiler does not check. It must be spelled
		// exactly as in the ATDefinition, so renaming the method does not rename the column.
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_baselineName" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_baselineName equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forBaselineNameEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_baselineName" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_baselineName does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forBaselineNameNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_baselineName" , pValue ) ;
	}
	/**
	 * This matches only at the start of the value, unlike forBaselineNameContaining, which matches
	 * anywhere in it. The method is protected like the other baseline name conditions.
	 */
	protected IMESUnitProcedureLibFilter forBaselineNameStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_baselineName" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that X_baselineRevision contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	protected IMESUnitProcedureLibFilter forBaselineRevisionContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_baselineRevision" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_baselineRevision equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forBaselineRevisionEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_baselineRevision" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_baselineRevision does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	protected IMESUnitProcedureLibFilter forBaselineRevisionNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_baselineRevision" , pValue ) ;
	}
	/**
	 * This is a prefix match on the baseline revision, the counterpart of
	 * forBaselineRevisionContaining. The method is protected.
	 */
	protected IMESUnitProcedureLibFilter forBaselineRevisionStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_baselineRevision" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_bbStatus equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forBbStatusEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_bbStatus" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbStatus is greater than or equal to this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbStatusGreaterThanOrEqualTo( Long pValue ) throws DatasweepException
	{
		// Together with forBbStatusLessThan this selects a half-open range. For example, >= 10
		// together with < 20 matches 10 through 19 but not 20.
		return (IMESUnitProcedureLibFilter) forColumnNameGreaterThanOrEqualTo( "X_bbStatus" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbStatus is less than this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbStatusLessThan( Long pValue ) throws DatasweepException
	{
		// The bound is exclusive, so a status equal to pValue is not matched. Pair it with
		// forBbStatusGreaterThanOrEqualTo for a range.
		return (IMESUnitProcedureLibFilter) forColumnNameLessThan( "X_bbStatus" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbStatus does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbStatusNotEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_bbStatus" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_bbType equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forBbTypeEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_bbType" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbType is greater than or equal to this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbTypeGreaterThanOrEqualTo( Long pValue ) throws DatasweepException
	{
		// Together with forBbTypeLessThan this selects a half-open range. For example, >= 1
		// together with < 3 matches 1 and 2.
		return (IMESUnitProcedureLibFilter) forColumnNameGreaterThanOrEqualTo( "X_bbType" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbType is less than this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbTypeLessThan( Long pValue ) throws DatasweepException
	{
		// The bound is exclusive, so a type equal to pValue is not matched.
		return (IMESUnitProcedureLibFilter) forColumnNameLessThan( "X_bbType" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_bbType does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forBbTypeNotEqualTo( Long pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_bbType" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_Category_1 contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forCategory1Containing( String pValue ) throws DatasweepException
	{
		// The column name uses a capital C and an underscore before the digit, so it does not
		// follow the method name's spelling. Keep the literal exactly as written.
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_Category_1" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_1 equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory1EqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_Category_1" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_1 does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory1NotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_Category_1" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_1 begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory1StartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_Category_1" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_Category_2 contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forCategory2Containing( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_Category_2" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_2 equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory2EqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_Category_2" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_2 does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory2NotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_Category_2" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_2 begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory2StartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_Category_2" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_Category_3 contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forCategory3Containing( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_Category_3" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_3 equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory3EqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_Category_3" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_3 does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory3NotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_Category_3" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_Category_3 begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forCategory3StartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_Category_3" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that X_derivedFromName contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	public IMESUnitProcedureLibFilter forDerivedFromNameContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_derivedFromName" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_derivedFromName equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	public IMESUnitProcedureLibFilter forDerivedFromNameEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_derivedFromName" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_derivedFromName does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	public IMESUnitProcedureLibFilter forDerivedFromNameNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_derivedFromName" , pValue ) ;
	}
	/**
	 * This is a prefix match on the derived-from name. Unlike the baseline name methods, it is
	 * public.
	 */
	public IMESUnitProcedureLibFilter forDerivedFromNameStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_derivedFromName" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that X_description contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 
 	public IMESUnitProcedureLibFilter forDescriptionContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_description" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_description equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	public IMESUnitProcedureLibFilter forDescriptionEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_description" , pValue ) ;
	}
	/**
	 **	Add the specified parameter value so that X_description does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
	 	public IMESUnitProcedureLibFilter forDescriptionNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_description" , pValue ) ;
	}
	/**
	 * This is a prefix match on the description, the counterpart of forDescriptionContaining, and
	 * it is public.
	 */
	public IMESUnitProcedureLibFilter forDescriptionStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_description" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_executionActivityName contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forExecutionActivityNameContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_executionActivityName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_executionActivityName equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forExecutionActivityNameEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_executionActivityName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_executionActivityName does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forExecutionActivityNameNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_executionActivityName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_executionActivityName begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forExecutionActivityNameStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_executionActivityName" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_internal equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forInternalEqualTo( Boolean pValue ) throws DatasweepException
	{
		// The wrapper type Boolean allows null to be passed through unchanged. No conversion to a
		// primitive takes place here.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_internal" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_internal does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forInternalNotEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_internal" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_isRecipeStructureValid equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forIsRecipeStructureValidEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_isRecipeStructureValid" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_isRecipeStructureValid does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forIsRecipeStructureValidNotEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_isRecipeStructureValid" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_isWeighAndDispense equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forIsWeighAndDispenseEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_isWeighAndDispense" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_isWeighAndDispense does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forIsWeighAndDispenseNotEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_isWeighAndDispense" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_isWhiteBoxBB equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forIsWhiteBoxBBEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_isWhiteBoxBB" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_isWhiteBoxBB does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forIsWhiteBoxBBNotEqualTo( Boolean pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_isWhiteBoxBB" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_operatorExceptionTxts equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forOperatorExceptionTxtsEqualTo( DsList pValue ) throws DatasweepException
	{
		// The whole DsList is handed over as a single condition value. It is not split into one
		// condition per element.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_operatorExceptionTxts" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_operatorExceptionTxts does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forOperatorExceptionTxtsNotEqualTo( DsList pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_operatorExceptionTxts" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_reviewerExceptionTxts equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forReviewerExceptionTxtsEqualTo( DsList pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_reviewerExceptionTxts" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_reviewerExceptionTxts does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forReviewerExceptionTxtsNotEqualTo( DsList pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_reviewerExceptionTxts" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_revision contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forRevisionContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_revision" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_revision equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forRevisionEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_revision" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_revision does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forRevisionNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_revision" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_revision begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forRevisionStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_revision" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_serializedRep equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forSerializedRepEqualTo( byte[] pValue ) throws DatasweepException
	{
		// The byte array is handed over as it is. Its contents are not copied or converted before
		// the condition is added.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_serializedRep" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_serializedRep does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forSerializedRepNotEqualTo( byte[] pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_serializedRep" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_ShortDescription contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forShortDescriptionContaining( String pValue ) throws DatasweepException
	{
		// The column name starts with a capital S, unlike most columns in this filter. The literal
		// must keep that casing.
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_ShortDescription" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_ShortDescription equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forShortDescriptionEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_ShortDescription" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_ShortDescription does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forShortDescriptionNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_ShortDescription" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_ShortDescription begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forShortDescriptionStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_ShortDescription" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_unitProcedureLibName contains this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forUnitProcedureLibNameContaining( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameContaining( "X_unitProcedureLibName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_unitProcedureLibName equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forUnitProcedureLibNameEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_unitProcedureLibName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_unitProcedureLibName does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forUnitProcedureLibNameNotEqualTo( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_unitProcedureLibName" , pValue ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_unitProcedureLibName begins with this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forUnitProcedureLibNameStartingWith( String pValue ) throws DatasweepException
	{
		return (IMESUnitProcedureLibFilter) forColumnNameStartingWith( "X_unitProcedureLibName" , pValue ) ;
	}

	/**
	 **	Add the specified parameter value so that the X_whiteBoxBB equals this value .
	 ** @param	pValue	The value to be compared against.
	 **/

 	public IMESUnitProcedureLibFilter forWhiteBoxBBEqualTo( IMESUnitProcedure pValue ) throws DatasweepException
	{
		// The referenced unit procedure is matched by its key as a Long, not by object identity.
		// Any IMESUnitProcedure instance with that key matches. A null argument is forwarded as
		// null and getKey is not called.
		return (IMESUnitProcedureLibFilter) forColumnNameEqualTo( "X_whiteBoxBB" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}
 	/**
	 **	Add the specified parameter value so that the X_whiteBoxBB does not equal this value .
	 ** @param	pValue	The value to be compared against.
	 **/
 	public IMESUnitProcedureLibFilter forWhiteBoxBBNotEqualTo( IMESUnitProcedure pValue ) throws DatasweepException
	{
		// Same key conversion and null handling as forWhiteBoxBBEqualTo, with the comparison
		// negated.
		return (IMESUnitProcedureLibFilter) forColumnNameNotEqualTo( "X_whiteBoxBB" , pValue == null ? null : Long.valueOf( pValue.getKey() ) ) ;
	}

}
