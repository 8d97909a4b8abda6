package com.mivorio.dev678369.app791868;

/** Where the app shows its ads. */
final class AdSettings {
    private AdSettings() {}

    enum Placement {
        /**
         * Its ordinal is the banner id that AdManager passes on.
         */
        CONTENT
    }
}
