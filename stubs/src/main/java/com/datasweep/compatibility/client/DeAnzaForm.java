// Stand-in for com.datasweep.compatibility.client.DeAnzaForm (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DeAnzaForm extends Categorical {

    /**
     * Always returns an empty array in this stub; the platform returns the stored form's bytes.
     */
    public byte[] getForm() {
        return new byte[0];
    }
}
