package com.telvario.magic.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;

import app.image.ImageLoader2;

/**
 * The actor's introduction picture from a home module (MainItemHomeFragment), with a close button.
 */
public class MainActorDialog extends DialogFragment {

    public String imageUrl;

    public static MainActorDialog newInstance() {
        return new MainActorDialog();
    }

    public MainActorDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void showWithTag(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_dialog_ad_main, container, false);
        ImageView image = rootView.findViewById(R.id.image);
        ImageLoader2.loadDefault(getContext(), image, imageUrl);
        rootView.findViewById(R.id.image_close).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
