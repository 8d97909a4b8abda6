package com.mivorio.dev678369.app791868;

/** The audio player's states, as its broadcasts name them. */
public final class AudioService {
    private AudioService() {}

    public enum State {
        /**
         * Keep the name as it is spelled: it is the state as the broadcasts name it.
         */
        Paused
    }
}
