/*
 * Orders rooms exactly as ZeroGroupComparator does, earliest first start time first, and adds
 * nothing of its own.
 */
package com.talritia.ggg.activity;

final class OneGroupComparator extends ZeroGroupComparator {
    OneGroupComparator(SplashActivity activity) {
        super(activity);
    }
}
