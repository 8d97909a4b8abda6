package com.mivorio.dev678369.app791868;

/** One of FallbackManager's ad networks; with no ad service here it loads nothing. */
public final class BackupNetwork extends FallbackNetwork {
}
