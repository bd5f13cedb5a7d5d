package base.dialog.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Support dialog fragment that the app's dialog fragments extend.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
