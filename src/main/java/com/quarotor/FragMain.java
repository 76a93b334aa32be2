package com.quarotor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FragMain extends Fragment implements View.OnClickListener {

          private View rootView;


    LinearLayout lil_sports_genral;
    LinearLayout lil_boxing;
    LinearLayout lil_cricet;
    LinearLayout lil_golf;

    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_main, container, false);

        Util.state = "main";
        Util.type = "baskteball.txt";

        lil_sports_genral = rootView.findViewById(R.id.lil_sports_genral);
        lil_cricet = rootView.findViewById(R.id.lil_cricet);
        lil_boxing = rootView.findViewById(R.id.lil_boxing);
        lil_golf = rootView.findViewById(R.id.lil_golf);

        lil_sports_genral.setOnClickListener(this);
        lil_cricet.setOnClickListener(this);
        lil_boxing.setOnClickListener(this);
        lil_golf.setOnClickListener(this);

        fragmentManager = getActivity().getSupportFragmentManager();


        return rootView;
    }


    @Override
    public void onClick(View view) {
        // A transaction can be committed once, so each tap begins its own.
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.lil_sports_genral:
                Util.type = "baskteball.txt";

                 FragBasktball basktball = new FragBasktball();
                fragmentTransaction.setCustomAnimations(R.anim.left_in_rotation, R.anim.left_out_rotation);
                fragmentTransaction.replace(R.id.lil_mainFrame, basktball);
                fragmentTransaction.commit();
                break;
            case R.id.lil_boxing:
                Util.type = "boxing.txt";

                 FragBoxing boxing = new FragBoxing();
                fragmentTransaction.setCustomAnimations(R.anim.left_in_rotation, R.anim.left_out_rotation);
                fragmentTransaction.replace(R.id.lil_mainFrame, boxing);
                fragmentTransaction.commit();
                break;
            case R.id.lil_cricet:
                Util.type = "tennis.txt";

                 FragTennis tennis = new FragTennis();
                fragmentTransaction.setCustomAnimations(R.anim.left_in_rotation, R.anim.left_out_rotation);
                fragmentTransaction.replace(R.id.lil_mainFrame, tennis);
                fragmentTransaction.commit();
                break;
            case R.id.lil_golf:
                Util.type = "soccer.txt";

                 FragSoccer soccer = new FragSoccer();
                fragmentTransaction.setCustomAnimations(R.anim.left_in_rotation, R.anim.left_out_rotation);
                fragmentTransaction.replace(R.id.lil_mainFrame, soccer);
                fragmentTransaction.commit();
                break;
        }
    }


}
