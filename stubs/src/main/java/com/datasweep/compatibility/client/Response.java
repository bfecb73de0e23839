// Stand-in for com.datasweep.compatibility.client.Response (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.ArrayList;
import java.util.List;

public class Response extends Keyed {

    private final List<Error> errors = new ArrayList<>();

    private Object result;

    public Response() {
    }

    public Response(Error error) {
        addError(error);
    }

    public void addError(Error error) {
        errors.add(error);
    }

    public void addErrors(Error[] errorsToAdd) {
        errors.addAll(java.util.Arrays.asList(errorsToAdd));
    }

    public Error[] getErrors() {
        return errors.toArray(new Error[0]);
    }

    public boolean isError() {
        return !errors.isEmpty();
    }

    public boolean isOk() {
        return errors.isEmpty();
    }

    public String getFirstErrorMessage() {
        return errors.isEmpty() ? null : errors.get(0).getLocalizedErrorMessage();
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Does nothing in this stub; the platform writes the response's errors to its log.
     */
    public void logErrors() {
    }

    public void addResponse(Response response) {
        errors.addAll(java.util.Arrays.asList(response.getErrors()));
    }
}
