package com.quarotor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    ActionBar actionBar;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    TextView privacy;
    SharedPreferences prefs;
    LinearLayout baneer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        privacy = findViewById(R.id.privacy);
        baneer = findViewById(R.id.baneer);

        setLinkText(privacy, getString(R.string.privacy), getString(R.string.privacy).length() - 15, getString(R.string.privacy).length());

        prefs = getSharedPreferences("PrefPrivecy", Context.MODE_PRIVATE);

        if (prefs.contains("privecy"))
            baneer.setVisibility(View.GONE);



        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Util.state.equals("main")) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            FragMain fragMain = new FragMain();

            fragmentTransaction.add(R.id.lil_mainFrame, fragMain);
            fragmentTransaction.commit();
        } else if (Util.state.equals("page")) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.right_in_rotation, R.anim.right_out_rotation);

            FragMain fragMain = new FragMain();

            fragmentTransaction.add(R.id.lil_mainFrame, fragMain);
            fragmentTransaction.commit();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        return true;
    }

    @Override
    public void onBackPressed() {
        if (Util.state.equals("main"))
            finish();
        else if (Util.state.equals("page")) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.right_in_rotation, R.anim.right_out_rotation);

            FragMain fragMain = new FragMain();

            fragmentTransaction.replace(R.id.lil_mainFrame, fragMain);
            fragmentTransaction.commit();
        }
    }



    public void setLinkText(TextView tv, String text, int first, int end) {
        Log.e("lan", "---------------------------" + text.length() + "--------------------------------");

        SpannableString ss = new SpannableString(text);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.privacyPolicy));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ss.setSpan(span1, first, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privecy:
            if (!prefs.contains("privecy")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("privecy", "get");
                editor.commit();
                baneer.setVisibility(View.GONE);
            }
            break;
        }
    }
}
