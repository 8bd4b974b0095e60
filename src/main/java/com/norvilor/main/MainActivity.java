/*
 * Hosts a three-tab bottom bar that switches between home, progress and personal fragments in one
 * container. The fragments are created eagerly as fields. In onCreate each is replaced by any
 * instance the fragment manager already holds under the matching tag, so a recreated activity
 * reuses restored fragments instead of adding duplicates. Each tab switch adds the chosen fragment
 * on first use, shows it and hides the others, while onClick sets the three tab icons to match.
 * The activity also forwards permission results to every fragment the manager holds and clears the
 * launcher badge on resume.
 */
package com.norvilor.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.activity.personal.PersonalFragment;
import com.norvilor.main.activity.progress.ProgressFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener{

    public static final String TAG = MainActivity.class.getSimpleName();

    private LinearLayout linearLayout1,linearLayout2,linearLayout3;

    /**
     * Default instances, used only when no fragment with the same tag survives a recreation.
     */
    private Fragment Fragment_firstpage = new FirstFragment();
    private Fragment Fragment_progress = new ProgressFragment();
    private Fragment Fragment_personal = new PersonalFragment();

    private FragmentManager fragmentManager;

    ImageView imageView_first_page,imageView_progress,imageView_personal_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);
        // Resolves to ActivityManager in this package, since android.app.ActivityManager is not
        // imported.
        ActivityManager.getInstance().addActivity(this);
        // Restoration has to happen before showfragment. Otherwise the tag lookups there would
        // find the restored fragment while show and hide act on the fresh, unattached field
        // instance.
        Fragment_firstpage = restoredOr("Fragment_firstpage", Fragment_firstpage);
        Fragment_progress = restoredOr("Fragment_progress", Fragment_progress);
        Fragment_personal = restoredOr("Fragment_personal", Fragment_personal);


        initView();
        // Starts on the home tab, and the icons are set here to match because onClick is not
        // invoked for the initial tab.
        showfragment(0);
        imageView_first_page.setImageResource(R.mipmap.homepage_selection);
        imageView_progress.setImageResource(R.mipmap.progress_not_selected);
        imageView_personal_center.setImageResource(R.mipmap.personal_center_not_selected);

    }

    public void initView(){
        linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout2 = findViewById(R.id.linearLayout2);
        linearLayout3 = findViewById(R.id.linearLayout3);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);

        imageView_first_page = findViewById(R.id.imageView_first_page);
        imageView_progress = findViewById(R.id.imageView_progress);
        imageView_personal_center = findViewById(R.id.imageView_personal_center);
    }

    /**
     * Returns the fragment registered under tag, or fallback when none exists, as on a first
     * launch.
     */
    private Fragment restoredOr(String tag, Fragment fallback) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
        return f != null ? f : fallback;
    }

    /**
     * 显示 fragment
     */
    private void showfragment(int tab) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (tab) {
            case 0:
                // The tag lookup decides whether to add, so revisiting a tab does not attach a
                // second fragment under the same tag. Only fragments already present are hidden,
                // because tabs never opened have nothing to hide yet.
                if (fragmentManager.findFragmentByTag("Fragment_firstpage") == null)
                    ft.add(R.id.id_content, Fragment_firstpage, "Fragment_firstpage");
                ft.show(Fragment_firstpage);

                if (fragmentManager.findFragmentByTag("Fragment_progress") != null)
                    ft.hide(Fragment_progress);

                if (fragmentManager.findFragmentByTag("Fragment_personal") != null)
                    ft.hide(Fragment_personal);

                // A tab value outside 0 to 2 matches no case, so that transaction is never
                // committed.
                ft.commit();
                break;

            case 1:

                if (fragmentManager.findFragmentByTag("Fragment_progress") == null)
                    ft.add(R.id.id_content, Fragment_progress, "Fragment_progress");
                ft.show(Fragment_progress);

                if (fragmentManager.findFragmentByTag("Fragment_firstpage") != null)
                    ft.hide(Fragment_firstpage);

                if (fragmentManager.findFragmentByTag("Fragment_personal") != null)
                    ft.hide(Fragment_personal);

                ft.commit();
                break;

            case 2:

                if (fragmentManager.findFragmentByTag("Fragment_personal") == null)
                    ft.add(R.id.id_content, Fragment_personal, "Fragment_personal");
                ft.show(Fragment_personal);

                if (fragmentManager.findFragmentByTag("Fragment_firstpage") != null)
                    ft.hide(Fragment_firstpage);

                if (fragmentManager.findFragmentByTag("Fragment_progress") != null)
                    ft.hide(Fragment_progress);

                ft.commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click shows its fragment and sets exactly one icon to its selected image.
        switch (v.getId()){
            case R.id.linearLayout1:
                showfragment(0);
                imageView_first_page.setImageResource(R.mipmap.homepage_selection);
                imageView_progress.setImageResource(R.mipmap.progress_not_selected);
                imageView_personal_center.setImageResource(R.mipmap.personal_center_not_selected);
                break;
            case R.id.linearLayout2:
                showfragment(1);
                imageView_first_page.setImageResource(R.mipmap.homepage_not_selected);
                imageView_progress.setImageResource(R.mipmap.progress_selected_icon);
                imageView_personal_center.setImageResource(R.mipmap.personal_center_not_selected);
                break;
            case R.id.linearLayout3:
                showfragment(2);
                imageView_first_page.setImageResource(R.mipmap.homepage_not_selected);
                imageView_progress.setImageResource(R.mipmap.progress_not_selected);
                imageView_personal_center.setImageResource(R.mipmap.personal_center_selection);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly rather than popping fragment history. False is
        // returned for every key code, including back.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            fragmentManager = getSupportFragmentManager();
            // Every fragment the manager holds receives every result, so each one has to check
            // requestCode itself.
            for (Fragment f : fragmentManager.getFragments()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Clears the launcher icon badge count whenever the activity comes back to the foreground.
        super.onResume();
        // 清除角标
        me.leolin.shortcutbadger.ShortcutBadger.removeCount(this);
    }
}
