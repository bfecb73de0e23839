/*
 * Builds queries over tag definitions. Each forX method names one property and one comparison and
 * returns IMESLDTagDefinitionFilter, so calls can be chained before getFilteredObjects returns the
 * matching definitions. The available operators depend on the property type: Long properties get
 * EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan; text properties get EqualTo, NotEqualTo,
 * Containing and StartingWith; the owner reference gets only EqualTo and NotEqualTo.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinitionFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

import java.util.List;

/**
 *  Additional filter definitions for entity class - LDTagDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedLDTagDefinitionFilter extends IMESATObjectFilter
{

   /**
    * Returns a plain List typed to IMESLDTagDefinition and declares no checked exception, unlike
    * the forX methods.
    */
   public List<IMESLDTagDefinition>  getFilteredObjects();

   /**
    * Every forX method may throw DatasweepException, so one handler around a chain of calls covers
    * them all.
    */
   public IMESLDTagDefinitionFilter forDataTypeEqualTo( Long dataType ) throws DatasweepException;
   /**
    * There is no GreaterThan, so a strict lower bound n is written as GreaterThanOrEqualTo(n + 1);
    * for example, a dataType above 3 becomes forDataTypeGreaterThanOrEqualTo(4L).
    */
   public IMESLDTagDefinitionFilter forDataTypeGreaterThanOrEqualTo( Long dataType ) throws DatasweepException;
   /**
    * There is no LessThanOrEqualTo, so an inclusive upper bound n is written as LessThan(n + 1);
    * for example, a dataType of at most 5 becomes forDataTypeLessThan(6L). At Long.MAX_VALUE the +
    * 1 overflows to Long.MIN_VALUE.
    */
   public IMESLDTagDefinitionFilter forDataTypeLessThan( Long dataType ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forDataTypeNotEqualTo( Long dataType ) throws DatasweepException;

   /**
    * The same four text operators repeat for description, engineeringUnit, identifier and
    * shortDescription.
    */
   public IMESLDTagDefinitionFilter forDescriptionContaining( String description ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forDescriptionEqualTo( String description ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forDescriptionNotEqualTo( String description ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forDescriptionStartingWith( String description ) throws DatasweepException;

   public IMESLDTagDefinitionFilter forEngineeringUnitContaining( String engineeringUnit ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forEngineeringUnitEqualTo( String engineeringUnit ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forEngineeringUnitNotEqualTo( String engineeringUnit ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forEngineeringUnitStartingWith( String engineeringUnit ) throws DatasweepException;

   public IMESLDTagDefinitionFilter forIdentifierContaining( String identifier ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIdentifierEqualTo( String identifier ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIdentifierNotEqualTo( String identifier ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIdentifierStartingWith( String identifier ) throws DatasweepException;

   public IMESLDTagDefinitionFilter forIndexEqualTo( Long index ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIndexGreaterThanOrEqualTo( Long index ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIndexLessThan( Long index ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forIndexNotEqualTo( Long index ) throws DatasweepException;

   /**
    * The owner is compared as a reference to a TagGroupDefinition object, so it has no ordering or
    * text operators.
    */
   public IMESLDTagDefinitionFilter forOwnerEqualTo( IMESTagGroupDefinition owner ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forOwnerNotEqualTo( IMESTagGroupDefinition owner ) throws DatasweepException;

   public IMESLDTagDefinitionFilter forShortDescriptionContaining( String shortDescription ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forShortDescriptionEqualTo( String shortDescription ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forShortDescriptionNotEqualTo( String shortDescription ) throws DatasweepException;
   public IMESLDTagDefinitionFilter forShortDescriptionStartingWith( String shortDescription ) throws DatasweepException;

}
