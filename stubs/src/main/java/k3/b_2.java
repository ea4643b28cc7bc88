// Stand-in for Material com.google.android.material.dialog.MaterialAlertDialogBuilder: builds a framework AlertDialog from its params.
package k3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import g.d_2;

public final class b_2 {
    public final d_2 q = new d_2();
    private final Context context;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public b_2(Context context) {
        this.context = context;
    }

    // setPositiveButton; R8 folded the label away, so the stand-in shows the system "OK".
    public b_2 D(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    // setNegativeButton
    public b_2 C(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    // create
    public AlertDialog o() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(q.d).setMessage(q.f).setCancelable(q.m);
        // A null listener leaves out the positive button; MaterialAlertDialogBuilder still shows a
        // button whose label is set, listener or not.
        if (positiveListener != null) {
            builder.setPositiveButton(android.R.string.ok, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
