/*
 * Concrete runtime data object for the phase, built on the generated base class. It adds two
 * operations. getTemporaryImageData passes the stored image report to ITemporaryBinaryDataService
 * and returns the temporary binary data that the service creates. setExecutedQuery takes a query
 * number and writes the statement into the matching one of sixteen numbered query fields.
 */
package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * RtPhaseData class for the phase: ShwHstDatChrt0100
 *
 */

public class MESRtPhaseDataShwHstDatChrt0100 extends MESGeneratedRtPhaseDataShwHstDatChrt0100 implements IMESRtPhaseData
{

    /**
     * <p>Constructor for MESRtPhaseDataShwHstDatChrt0100.</p>
     */
    public MESRtPhaseDataShwHstDatChrt0100() {
        super();
    }

    /**
     * <p>Constructor for MESRtPhaseDataShwHstDatChrt0100.</p>
     *
     * @param key  a long.
     */
    public MESRtPhaseDataShwHstDatChrt0100(long key) {
        super(key);
    }

    /**
     * Copy constructor for MESRtPhaseDataShwHstDatChrt0100.
     *
     * @param original  the object to copy.
     */
    public MESRtPhaseDataShwHstDatChrt0100(MESRtPhaseDataShwHstDatChrt0100 original) {
        super(original);
    }

    /**
     * <p>ATObject.</p>
     *
     * @param row a {@link com.datasweep.compatibility.client.ATRow} object.
     */
    public MESRtPhaseDataShwHstDatChrt0100(ATRow row) {
        super(row);
    }

    /** {@inheritDoc} */
    public ITemporaryBinaryData getTemporaryImageData() {
        // The service is looked up again through ServiceFactory on each call, and a new temporary
        // data object is created from the current image report every time.
        return ServiceFactory.getService(ITemporaryBinaryDataService.class).createTemporaryBinaryData(getImageObjectReport(), true);
    }

    public void setExecutedQuery(String queryStatement, int queryNumber) {
        // Query numbers are 1-based: with queryNumber 3 the statement goes to setExecutedQuery3.
        // Values such as 0, 17 or negative numbers match no case and change nothing.
        switch (queryNumber) {
        case 1:
            setExecutedQuery1(queryStatement);
            break;

        case 2:
            setExecutedQuery2(queryStatement);
            break;

        case 3:
            setExecutedQuery3(queryStatement);
            break;

        case 4:
            setExecutedQuery4(queryStatement);
            break;

        case 5:
            setExecutedQuery5(queryStatement);
            break;

        case 6:
            setExecutedQuery6(queryStatement);
            break;

        case 7:
            setExecutedQuery7(queryStatement);
            break;

        case 8:
            setExecutedQuery8(queryStatement);
            break;

        case 9:
            setExecutedQuery9(queryStatement);
            break;

        case 10:
            setExecutedQuery10(queryStatement);
            break;

        case 11:
            setExecutedQuery11(queryStatement);
            break;

        case 12:
            setExecutedQuery12(queryStatement);
            break;

        case 13:
            setExecutedQuery13(queryStatement);
            break;

        case 14:
            setExecutedQuery14(queryStatement);
            break;

        case 15:
            setExecutedQuery15(queryStatement);
            break;

        case 16:
            setExecutedQuery16(queryStatement);
            break;
        // An unknown query number is ignored without an error, so a caller gets no sign that the
        // statement was not stored.
        default:
            // No query number
        }
    }
}
