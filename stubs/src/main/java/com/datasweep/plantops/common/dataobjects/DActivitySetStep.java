// Stand-in for com.datasweep.plantops.common.dataobjects.DActivitySetStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DActivitySetStep extends DKeyed {
    private DActivitySetStepBlobData activityBlob;
    private DActivitySetStepBlobData inputMappingBlob;
    private DActivitySetStepBlobData outputMappingBlob;

    public DActivitySetStepBlobData getActivityBlob() {
        return activityBlob;
    }

    public DActivitySetStepBlobData getInputMappingBlob() {
        return inputMappingBlob;
    }

    public DActivitySetStepBlobData getOutputMappingBlob() {
        return outputMappingBlob;
    }

    public void setActivityBlob(DActivitySetStepBlobData activityBlob) {
        this.activityBlob = activityBlob;
    }

    public void setInputMappingBlob(DActivitySetStepBlobData inputMappingBlob) {
        this.inputMappingBlob = inputMappingBlob;
    }

    public void setOutputMappingBlob(DActivitySetStepBlobData outputMappingBlob) {
        this.outputMappingBlob = outputMappingBlob;
    }
}
