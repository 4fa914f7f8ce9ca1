package com.eltator.stubs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltator.gamesdk.base.dialog.BaseDialogFragment;

// Stand-in for the SDK's cashier dialog: one plain view.
public class PayDialog extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }
}
