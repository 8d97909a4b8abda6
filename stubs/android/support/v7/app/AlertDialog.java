/*
 * Stand-in for the Android support library's AlertDialog (no reachable registry serves the support
 * library as a jar): Builder.setMessage, setPositiveButton(listener) with the framework's OK text,
 * setNegativeButton(listener) with its Cancel text, and create, handed on to the framework's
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

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Fixed OK/Cancel texts; the library's button methods also take the text.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(android.R.string.ok, listener);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(android.R.string.cancel, listener);
            return this;
        }

        public android.app.AlertDialog create() {
            return builder.create();
        }
    }
}
