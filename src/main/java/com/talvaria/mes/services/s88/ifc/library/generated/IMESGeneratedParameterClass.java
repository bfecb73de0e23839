/*
 * Declares String get/set pairs for a parameter class's name, description, instance class name and
 * specific editor, with no table or column constants.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedParameterClass extends IMESATObject {

    void setDescription(String value);

    String getDescription();

    void setInstanceClassName(String value);

    String getInstanceClassName();

    void setName(String value);

    String getName();

    void setSpecificEditor(String value);

    String getSpecificEditor();

}
