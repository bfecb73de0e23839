/*
 * Link between a runtime operation and a station, work center and device identifier, with a
 * detached flag and an attachment mode. The mode is stored as a long and converted to and from the
 * enum through its persistent-value helpers.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtOpStation2RAS;

public class MESRtOpStation2RAS extends MESGeneratedRtOpStation2RAS implements IMESRtOpStation2RAS {

    public MESRtOpStation2RAS(final long key) {
        super(key);
    }

    public MESRtOpStation2RAS(final MESRtOpStation2RAS source) {
        super(source);
    }


    public MESRtOpStation2RAS(final ATRow baseATRow) {
        super(baseATRow);
    }


    public MESRtOpStation2RAS() {
        super();
        // Only this constructor sets detached to false; objects built from a key or a row keep
        // their stored value.
        setIsDetached(Boolean.FALSE);
    }


    @Override
    public boolean isDetached() {
        // A null flag counts as not detached.
        return Boolean.TRUE.equals(getIsDetached());
    }

    @Override
    public RtOperationAttachmentMode getAttachmentMode() {
        return RtOperationAttachmentMode.fromPersistentValue(getAttachmentModeLong());
    }

    @Override
    public void setAttachmentMode(final RtOperationAttachmentMode mode) {
        setAttachmentModeLong(RtOperationAttachmentMode.toPersistentValue(mode));
    }

    @Override
    public String toString() {
        // A missing runtime operation prints as an empty string, while a missing station, device
        // or work center prints as the word null.
        String rtOperationText = getRtOperation() == null ? "" : getRtOperation().toString();
        String stationName = getStation() == null ? "null":getStation().getName();
        String deviceText = getDeviceIdentifier() == null ? "null": getDeviceIdentifier();
        String workCenterName = getWorkCenter() == null? "null" : getWorkCenter().getName();

        return String.format("MESRtOpStation2RAS: [key=%s, rtop=%s, wc=%s, station=%s, device=%s]", 
                getKey(),
                rtOperationText, 
                workCenterName,
                stationName,
                deviceText
                );
    }



}
