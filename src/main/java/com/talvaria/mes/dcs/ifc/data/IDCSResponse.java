/*
 * A reply with a success flag, an error message and a typed result container. Only the message and
 * the result have setters.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IDCSResponse<ResultType extends IResultContainer> extends IBeanInterface {
    boolean isReplySuccessful();

    String getReplyErrorMessage();

    ResultType getResult();

    void setReplyErrorMessage(String replyErrorMessage);

    void setResult(ResultType result);
}
