/*
 * Declares a tag instance: getOwner places it in a TagGroup and getParent links it to an
 * LDTagDefinition. The constants tie each property name to its column in table AT_X_LDTag.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;

/**
 *  Base interface for entity class - LDTag.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedLDTag extends IMESATObject
{

   public static final String ATDEFINITION_NAME = "X_LDTag";
   public static final String SQL_TABLE_NAME = "AT_X_LDTag";

   // property names
   public static final String PROP_NAME_OWNER = "owner";
   /**
    * Each PROP_NAME_ constant has a SQL_COL_NAME_ partner for the same property, for example
    * tagName and X_tagName_S.
    */
   public static final String PROP_NAME_PARENT = "parent";
   public static final String PROP_NAME_TAGNAME = "tagName";

   // SQL column names
   public static final String SQL_COL_NAME_OWNER = "X_owner_64";
   public static final String SQL_COL_NAME_PARENT = "X_parent_64";
   public static final String SQL_COL_NAME_TAGNAME = "X_tagName_S";


   public IMESTagGroup getOwner();

   public void setOwner( IMESTagGroup owner );

   public IMESLDTagDefinition getParent();

   public void setParent( IMESLDTagDefinition parent );

   public String getTagName();

   public void setTagName( String tagName );

}
