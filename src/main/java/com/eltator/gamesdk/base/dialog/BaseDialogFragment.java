/*
 * Plain subclass of the platform DialogFragment, so its subclasses pass SandboxPayManager's cast.
 */
package com.eltator.gamesdk.base.dialog;

import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
