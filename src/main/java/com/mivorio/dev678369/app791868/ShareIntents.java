package com.mivorio.dev678369.app791868;

/** Whether this build restricts what the photos may be handed to; this one restricts nothing. */
final class ShareIntents {
    /**
     * A constant, so isRestricted always returns false.
     */
    private static final boolean RESTRICTED = false;

    private ShareIntents() {}

    static boolean isRestricted() {
        return RESTRICTED;
    }
}
