/*
 * Mirrors each method of IExceptionRecordingService with a Response return, including the void
 * save and toggle methods. Context objects are taken as a Keyed array instead of varargs.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public interface IExceptionRecordingServicePNuts extends IMESServicePNuts {
    /**
     * A created comment stays unsaved until saveExceptionComment is called.
     */
    public Response createExceptionComment(IMESExceptionRecord parent);

    public Response getExceptionComment(long commentKey);

    public Response createExceptionCommentFilter();

    public Response createExceptionObjectRelationFilter();

    /**
     * A created record stays unsaved until saveExceptionRecordWithMultiContext is called.
     */
    public Response createExceptionRecord(IMESExceptionRecord.ExceptionCategory exceptionCategory);

    public Response getExceptionRecord(long exceptionKey);

    public Response createExceptionRecordFilter();

    public Response getMaxLengthCommentText();

    public Response getMaxLengthExceptionDescription();

    public Response createExceptionCommentIdentifier(IMESExceptionRecord exceptionRecord);

    public Response getContextName(String contextType);

    public Response getContextObjects(IMESExceptionRecord record);

    public Response getExceptionRecords(Keyed contextObject);

    public Response getExceptionRecordCount(Keyed contextObject);

    public Response saveExceptionComment(IMESExceptionComment comment);

    /**
     * The array lists every object whose context the saved record is assigned to.
     */
    public Response saveExceptionRecordWithMultiContext(IMESExceptionRecord exceptionRecord, Keyed[] contextObject);

    public Response toggleBookmark(IMESExceptionRecord bookmark);
}
