// Stand-in for com.datasweep.compatibility.client.ESignatureDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ESignatureDefinition {

    public static final int ESIGDIALOG = 0;

    private long localMessagePack;
    private String reasonMessageID;
    private String reason;
    private String descriptionMessageID;
    private String description;
    private int commentFormat;
    private boolean commentRequired;

    public long getLocalMessagePack() {
        return localMessagePack;
    }

    public String getReasonMessageID() {
        return reasonMessageID;
    }

    public String getReason() {
        return reason;
    }

    public String getDescriptionMessageID() {
        return descriptionMessageID;
    }

    public String getDescription() {
        return description;
    }

    public int getCommentFormat() {
        return commentFormat;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    private long commentPackKey;

    private long predefinedCommentListKey;

    private int predefinedCommentHeaderLength;

    private String predefinedCommentDelimiter;

    public long getCommentPackKey() {
        return commentPackKey;
    }

    public long getPredefinedCommentListKey() {
        return predefinedCommentListKey;
    }

    public int getPredefinedCommentHeaderLength() {
        return predefinedCommentHeaderLength;
    }

    public String getPredefinedCommentDelimiter() {
        return predefinedCommentDelimiter;
    }
}
