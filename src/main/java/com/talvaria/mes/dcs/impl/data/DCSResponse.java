/*
 * Generic reply that pairs an error message with a typed result; success depends only on the
 * message, never on whether a result is set.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IResultContainer;

import org.apache.commons.lang3.StringUtils;

public class DCSResponse<ResultType extends IResultContainer> implements IDCSResponse<ResultType>
{

    private String replyErrorMessage;

    private ResultType result;

    @Override
    public boolean isReplySuccessful()
    {
        // A null or empty message means success, so "timeout" gives false; a message of only
        // spaces also counts as failure, because isEmpty does not trim.
        return StringUtils.isEmpty( replyErrorMessage );
    }

    @Override
    public String getReplyErrorMessage()
    {
        return replyErrorMessage;
    }

    @Override
    public void setReplyErrorMessage( final String replyErrorMessage )
    {
        this.replyErrorMessage = replyErrorMessage;
    }

    @Override
    public ResultType getResult()
    {
        return result;
    }

    @Override
    public void setResult( final ResultType result )
    {
        this.result = result;
    }

}
