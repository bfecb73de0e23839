/*
 * Declares the typed view of one stored record type. Each property has a name constant, a column
 * constant and a getter/setter pair, and the type also names its definition and table. A record
 * holds a Long key, two strings and a reference to a signature object.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureContext extends IMESATObject
{

    String ATDEFINITION_NAME = "X_ESignatureContext";
    /**
     * The table name is the definition name with an AT_ prefix.
     */
    String SQL_TABLE_NAME = "AT_X_ESignatureContext";

    String PROP_NAME_CKEY = "ckey";
    String SQL_COL_NAME_CKEY = "X_ckey_I";
    Long getCkey();
    void setCkey(Long value);

    String PROP_NAME_CNAME = "cname";
    String SQL_COL_NAME_CNAME = "X_cname_S";
    String getCname();
    void setCname(java.lang.String value);

    String PROP_NAME_CTRXID = "ctrxid";
    String SQL_COL_NAME_CTRXID = "X_ctrx_id_S";
    String getCtrxid();
    void setCtrxid(java.lang.String value);

    String PROP_NAME_SIG = "sig";
    String SQL_COL_NAME_SIG = "X_sig_64";
    IMESSignature getSig();
    void setSig(IMESSignature value);

}
