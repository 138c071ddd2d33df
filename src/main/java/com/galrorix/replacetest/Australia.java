/*
 * Only videoIdArray is overridden, so everything else is inherited from China as is.
 */
package com.galrorix.replacetest;

/** The China screen with the ids of the australia string array. */
public class Australia extends China {
    @Override
    protected int videoIdArray() {
        return R.array.australia;
    }
}
