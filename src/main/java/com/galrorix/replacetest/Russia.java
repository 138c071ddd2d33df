/*
 * Overrides nothing but videoIdArray, so the rest is China's unchanged.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the russia string array. */
public class Russia extends China {
    @Override
    protected int videoIdArray() {
        return R.array.russia;
    }
}
