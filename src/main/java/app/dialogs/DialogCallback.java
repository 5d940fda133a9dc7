/*
 * One-method hook that the positive listener calls after dismissing the dialog.
 */
package app.dialogs;

/**
 * The watermark dialog's positive button: load and show the rewarded ad.
 */
public interface DialogCallback {
    void showRewardedAd();
}
