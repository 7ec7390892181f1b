// Stand-in for KProgressHUD (no registry serves it): a progress HUD over android.app.ProgressDialog.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Each builder call sets up a platform ProgressDialog, so the HUD shows as a system dialog rather
 * than as KProgressHUD's own drawn view.
 */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final ProgressDialog dialog;

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        dialog.setMessage(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** ProgressDialog's spinner turns at the platform's own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
