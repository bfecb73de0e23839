/*
 * Declares a tag group instance with a text identifier and a parent TagGroupDefinition, stored in
 * AT_X_TagGroup. LDTag rows refer to a group through their owner column.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Base interface for entity class - TagGroup.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedTagGroup extends IMESATObject
{

   public static final String ATDEFINITION_NAME = "X_TagGroup";
   public static final String SQL_TABLE_NAME = "AT_X_TagGroup";

   // property names
   public static final String PROP_NAME_IDENTIFIER = "identifier";
   public static final String PROP_NAME_PARENT = "parent";

   // SQL column names
   public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
   public static final String SQL_COL_NAME_PARENT = "X_parent_64";


   public String getIdentifier();

   public void setIdentifier( String identifier );

   /**
    * A group's parent is a TagGroupDefinition, just as an LDTag's parent is an LDTagDefinition,
    * which pairs each instance type with a definition type.
    */
   public IMESTagGroupDefinition getParent();

   public void setParent( IMESTagGroupDefinition parent );

}
