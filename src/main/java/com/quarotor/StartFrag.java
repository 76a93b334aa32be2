/*
 * Inflates the start-screen layout as a fragment with no logic of its own; the inflated root view
 * is the only state it keeps.
 */
package com.quarotor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StartFrag extends Fragment {
    //declare View
    View rootView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_activity_start, container, false);
        return rootView;
    }

    /**
     * Pops the top back-stack entry of the host activity and does nothing when the stack is empty;
     * getActivity must return an attached activity here.
     */
    private void closefragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }
}
