package com.mitador.localtraders.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitador.localtraders.R;

/**
 * Base of every full-screen fragment. activity is set in onAttach, before onCreateView.
 * Screens are added over frame_full, one on top of the other.
 */
public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    /**
     * Fills the views; public so other screens can ask for a refresh.
     */
    public abstract void initView();

    /**
     * Leaves the screen.
     */
    public abstract void onBack();

    /**
     * Same as MainActivity.loadFullFragment: adds the screen over frame_full, with a back stack
     * entry.
     */
    public void loadFragmentFull(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager
                .beginTransaction()
                .add(R.id.frame_full, fragment, tag)
                .addToBackStack(null)
                .commit();
    }
}
