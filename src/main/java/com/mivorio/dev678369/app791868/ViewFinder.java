package com.mivorio.dev678369.app791868;

import android.view.View;

final class ViewFinder {
    private ViewFinder() {}

    /** The view with the id under root, root included; null when there is none. */
    static View findView(View root, int id) {
        // A null root gives null instead of throwing.
        return root == null ? null : root.findViewById(id);
    }
}
