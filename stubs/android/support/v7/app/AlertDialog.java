/*
 * Stand-in for the Android support library's AlertDialog (no reachable registry serves the support
 * library under the shrunk names this app calls): Builder.b(message), a(listener) for the positive
 * button, b(listener) for the negative one and a() to create, handed on to the framework's
 * android.app.AlertDialog.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder a(DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(android.R.string.ok, listener);
            return this;
        }

        public Builder b(DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(android.R.string.cancel, listener);
            return this;
        }

        public android.app.AlertDialog a() {
            return builder.create();
        }
    }
}
