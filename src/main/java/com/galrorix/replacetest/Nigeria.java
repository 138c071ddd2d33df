/*
 * Overrides only videoIdArray, so all other behaviour comes from China unchanged.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the nigeria string array. */
public class Nigeria extends China {
    @Override
    protected int videoIdArray() {
        return R.array.nigeria;
    }
}
