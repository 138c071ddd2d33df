/*
 * Overrides nothing but videoIdArray; every other behaviour is China's.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the austria string array. */
public class Austria extends China {
    @Override
    protected int videoIdArray() {
        return R.array.austria;
    }
}
