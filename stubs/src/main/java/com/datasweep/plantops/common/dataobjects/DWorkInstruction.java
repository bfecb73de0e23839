// Stand-in for com.datasweep.plantops.common.dataobjects.DWorkInstruction (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DWorkInstruction extends DKeyed {
    private String filePath;
    private byte[] blobData;
    private boolean link;

    public String getFilePath() {
        return filePath;
    }

    public byte[] getBlobData() {
        return blobData;
    }

    public void setBlobData(byte[] blobData) {
        this.blobData = blobData;
    }

    public boolean isLink() {
        return link;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLink(boolean link) {
        this.link = link;
    }
}
