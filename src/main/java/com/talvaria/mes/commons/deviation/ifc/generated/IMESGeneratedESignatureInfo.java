/*
 * Declares the typed view of a second record type that holds a free-text string and a reference to
 * a signature object. It has name constants for the definition, the table and each column.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureInfo extends IMESATObject
{

    String ATDEFINITION_NAME = "X_ESignatureInfo";
    String SQL_TABLE_NAME = "AT_X_ESignatureInfo";

    String PROP_NAME_INFO = "info";
    String SQL_COL_NAME_INFO = "X_info_S";
    String getInfo();
    void setInfo(java.lang.String value);

    String PROP_NAME_SIG = "sig";
    String SQL_COL_NAME_SIG = "X_sig_64";
    IMESSignature getSig();
    void setSig(IMESSignature value);

}
