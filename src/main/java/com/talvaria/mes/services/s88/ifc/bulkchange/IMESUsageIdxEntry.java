/*
 * Shared contract of usage index entries, each of which can be given a header.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESUsageIdxEntry extends com.talvaria.mes.commons.base.ifc.objects.IMESATObject {

    void setHeader(IMESUsageIdxHeader input);
}
