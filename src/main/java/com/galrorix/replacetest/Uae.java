/*
 * Overrides only videoIdArray, so all other behaviour comes from China unchanged.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the uae string array. */
public class Uae extends China {
    @Override
    protected int videoIdArray() {
        return R.array.uae;
    }
}
