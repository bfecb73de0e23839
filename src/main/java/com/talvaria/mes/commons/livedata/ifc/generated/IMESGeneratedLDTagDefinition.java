/*
 * Declares the definition side of a tag: a TagGroupDefinition owner, a text identifier, a numeric
 * index and dataType, and descriptive texts with an engineering unit. Each property has a
 * getter/setter pair and name constants that map it to a column of AT_X_LDTagDefinition. Tag
 * instances refer to a definition through their parent property.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Base interface for entity class - LDTagDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedLDTagDefinition extends IMESATObject
{

   /**
    * ATDEFINITION_NAME and SQL_TABLE_NAME differ only by the AT_ prefix, as in the other tag
    * interfaces here.
    */
   public static final String ATDEFINITION_NAME = "X_LDTagDefinition";
   public static final String SQL_TABLE_NAME = "AT_X_LDTagDefinition";

   // property names
   public static final String PROP_NAME_DATATYPE = "dataType";
   public static final String PROP_NAME_DESCRIPTION = "description";
   public static final String PROP_NAME_ENGINEERINGUNIT = "engineeringUnit";
   public static final String PROP_NAME_IDENTIFIER = "identifier";
   public static final String PROP_NAME_INDEX = "index";
   public static final String PROP_NAME_OWNER = "owner";
   public static final String PROP_NAME_SHORTDESCRIPTION = "shortDescription";

   // SQL column names
   public static final String SQL_COL_NAME_DATATYPE = "X_dataType_I";
   public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
   public static final String SQL_COL_NAME_ENGINEERINGUNIT = "X_engineeringUnit_S";
   public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
   public static final String SQL_COL_NAME_INDEX = "X_index_I";
   public static final String SQL_COL_NAME_OWNER = "X_owner_64";
   public static final String SQL_COL_NAME_SHORTDESCRIPTION = "X_shortDescription_S";


   /**
    * This returns a boxed Long, so unboxing a null result into a long throws NullPointerException.
    */
   public Long getDataType();

   public void setDataType( Long dataType );

   public String getDescription();

   public void setDescription( String description );

   public String getEngineeringUnit();

   public void setEngineeringUnit( String engineeringUnit );

   public String getIdentifier();

   public void setIdentifier( String identifier );

   public Long getIndex();

   public void setIndex( Long index );

   /**
    * The owner type is TagGroupDefinition, not the TagGroup an LDTag belongs to, so definitions
    * and instances form separate hierarchies.
    */
   public IMESTagGroupDefinition getOwner();

   public void setOwner( IMESTagGroupDefinition owner );

   public String getShortDescription();

   public void setShortDescription( String shortDescription );

}
