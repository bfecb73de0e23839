// Stand-in for com.datasweep.compatibility.client.DsImage (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DsImage extends Categorical {

    public DsImage toBlackAndWhite() {
        return this;
    }

    private com.datasweep.plantops.swing.ImageHolder imageHolder;

    public com.datasweep.plantops.swing.ImageHolder getImageHolder() {
        return imageHolder;
    }

    public javax.swing.ImageIcon getImage() {
        return imageHolder != null ? imageHolder.getImageIcon() : null;
    }
}
