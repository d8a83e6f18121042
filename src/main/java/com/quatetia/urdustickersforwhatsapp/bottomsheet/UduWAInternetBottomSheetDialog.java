/*
 * A bottom sheet with a single button. The button dismisses the sheet and sends the user to the
 * system wireless settings, with the result routed to the hosting activity.
 */
package com.quatetia.urdustickersforwhatsapp.bottomsheet;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.activities.UduWASplashScreen;

/**
 * Tells the user there is no usable connection. Its button opens the system's connection
 * settings, started by the activity so that the activity's onActivityResult retries.
 */
public class UduWAInternetBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Returns a new sheet on every call, not a shared one.
     */
    public static UduWAInternetBottomSheetDialog getInstance() {
        return new UduWAInternetBottomSheetDialog();
    }

    // Allows state loss: an answer that comes in the background shows the sheet on the app's return.
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A plain commit, as show() would make, throws IllegalStateException once the activity has
        // saved its state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.urdbottomsheet_internet, container, false);
        view.findViewById(R.id.btnSettings).setOnClickListener(v -> {
            // The sheet is dismissed first, so it is gone when the user comes back from settings.
            dismiss();
            // Started from the activity rather than the fragment, so the result reaches the
            // activity under UduWASplashScreen's request code.
            requireActivity().startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), UduWASplashScreen.REQ_INTERNET_SETTING);
        });
        return view;
    }
}
