// Stand-in for com.datasweep.compatibility.pnutsfunctions.utility.subroutine (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnutsfunctions.utility;

import pnuts.lang.Context;
import pnuts.lang.PnutsFunction;

public class subroutine extends PnutsFunction {
    public subroutine() {
        super("subroutine");
    }

    @Override
    protected Object exec(Object[] args, Context context) {
        return null;
    }
}
