/*
 * Only videoIdArray is overridden; every other behaviour is China's.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the pakistan string array. */
public class Pakistan extends China {
    @Override
    protected int videoIdArray() {
        return R.array.pakistan;
    }
}
