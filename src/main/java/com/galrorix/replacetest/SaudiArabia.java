/*
 * Only videoIdArray is overridden, so everything else is inherited from China as is.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the saudiarabia string array. */
public class SaudiArabia extends China {
    @Override
    protected int videoIdArray() {
        return R.array.saudiarabia;
    }
}
