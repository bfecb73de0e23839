// Stand-in for com.datasweep.plantops.common.exceptions.DatasweepException (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.exceptions;

import com.datasweep.plantops.common.dataobjects.DError;

public class DatasweepException extends Exception {
    private DError dError;

    public DError getDError() {
        return dError;
    }
}
