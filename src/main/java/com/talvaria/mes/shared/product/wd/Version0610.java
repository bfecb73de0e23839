package com.talvaria.mes.shared.product.wd;

/**
 * Version suffix of the WD shared products.
 */
public class Version0610 {

    /**
     * Matches the 0610 suffix used in the class names of this package.
     */
    public static final String WD_SHARED = "0610";

}
