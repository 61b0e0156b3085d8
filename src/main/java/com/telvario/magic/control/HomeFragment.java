/*
 * Fragment that inflates home_layout without attaching it to the container and logs one line each
 * time its view is created.
 */
package com.telvario.magic.control;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvario.magic.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(HomeFragment.class.getSimpleName(), "HomeFramgment");
        return inflater.inflate(R.layout.home_layout, container, false);
    }
}
