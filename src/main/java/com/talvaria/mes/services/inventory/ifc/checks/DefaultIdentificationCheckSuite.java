/*
 * Runs a list of checks as one composite check, in the order they were added, handing each the
 * same parameter object. Each check's pass or fail result is stored as a bit at that check's
 * index. Its warnings, exceptions and errors are appended to the suite's own lists. Because the
 * suite is itself a check, the inherited executeCheck clears those lists first and then judges
 * success from the combined lists.
 */
package com.talvaria.mes.services.inventory.ifc.checks;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class DefaultIdentificationCheckSuite extends AbstractIdentificationCheck implements
        IIdentificationCheckSuite {

    private List<IIdentificationCheck> suite = new ArrayList<IIdentificationCheck>();
    
    private BitSet resultSet = null;
    
    public void addCheck(IIdentificationCheck check) {
        if ( check == null ) {
            throw new IllegalArgumentException("IIdentificationCheck must not be null");
        }
        suite.add(check);
    }

    public IIdentificationCheck get(int index) {
        return suite.get(index);
    }

    public void performCheck(IExecuteCheckParameter parameterObject) {
        // A fresh BitSet on every run keeps results from an earlier run from leaking into this
        // one.
        resultSet = new BitSet( suite.size() );

        for ( int i = 0; i < suite.size(); i++ ) {
            IIdentificationCheck check = suite.get(i);
            // Bit i is true only if check i's executeCheck returned true. With two checks where
            // only the second fails, bit 0 is set and bit 1 is clear.
            resultSet.set(i, check.executeCheck(parameterObject));
            
            // copy message lists
            getWarningList().addAll(check.getWarningList());
            getExceptionList().addAll(check.getExceptionList());
            getErrorList().addAll(check.getErrorList());
        }
    }

    public BitSet getResultSet() {
        // Null here means performCheck has not run yet, so there are no results to report.
        if (resultSet == null) {
            throw new IllegalStateException("Method performCheck() not invoked");
        }
        return resultSet;
    }

    public int size() {
        return suite.size();
    }
    
}
