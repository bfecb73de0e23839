/*
 * Declares the top of the definition side: a TagGroupDefinition has only a text identifier and no
 * parent, and both tag definitions and tag groups refer to it.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 *  Base interface for entity class - TagGroupDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedTagGroupDefinition extends IMESATObject
{

   public static final String ATDEFINITION_NAME = "X_TagGroupDefinition";
   public static final String SQL_TABLE_NAME = "AT_X_TagGroupDefinition";

   // property names
   public static final String PROP_NAME_IDENTIFIER = "identifier";

   // SQL column names
   public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";


   /**
    * The identifier maps to column X_identifier_S, the same column name TagGroup uses in its own
    * table.
    */
   public String getIdentifier();

   public void setIdentifier( String identifier );

}
