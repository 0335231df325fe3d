/*
 * Main dashboard screen: it hosts a five-page ViewPager of fragments with matching tabs, a left
 * navigation drawer whose header holds expandable sections and shortcut rows, a second navigation
 * view with social links, and a small now-playing bar. onCreate wires these views after
 * ButterKnife binding, then decides from stored dates whether to open the symptom score screen,
 * shows a rating prompt and, until finished once, a tap-target tutorial. Every header row goes
 * through one shared click listener that switches on the view id, so page indexes used there must
 * match the adapter's getItem order. Playback state is read from the static PlayerActivity.player,
 * and quick-start rows hand tracks to the PlayList singleton before opening PlayerActivity.
 * Persistent flags live in Hawk and in the SP preference helper.
 */
package com.lormetor.meditation.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.example.jean.jcplayer.JcAudio;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.lormetor.meditation.Fragments.AboutUsFragment;
import com.lormetor.meditation.Fragments.DailyCompassionFragment;
import com.lormetor.meditation.Fragments.MeditationLibraryFragment;
import com.lormetor.meditation.Fragments.QuickStartFragment;
import com.lormetor.meditation.Fragments.SymptomTrackerFragment;
import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Also receives navigation menu callbacks; all view fields annotated with BindView stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class DashboardActivity extends BaseAppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.nav_bottom)
    NavigationView navBottom;
    /**
     * Container of the now-playing bar; onResume shows it only while PlayerActivity.player is
     * playing and hides it otherwise.
     */
    @BindView(R.id.ll_bg_play)
    LinearLayout llBgPlay;
    @BindView(R.id.iv_audio_icon)
    ImageView ivAudioIcon;
    @BindView(R.id.tv_track_name)
    TextView tvTrackName;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;


    /**
     * Looked up from the drawer header in initiNavView; a section row click toggles its own layout
     * and collapses the other two, so after any such click at most one section is open.
     */
    ExpandableLayout expandable_layout_meditation_library,expandable_layout_symptom_tracker,expandableLayout_quickstart;
    /**
     * Indicator selection is flipped on its own, apart from the layout toggle, so indicator and
     * layout stay in step only while both start in the same state.
     */
    View v_meditation_library_indicator, v_symptom_tracker_indicator, v_quickstart_indicator;


    /**
     * Set to this activity in onCreate and used for preferences, permission checks, dialogs and
     * Realm access.
     */
    Context mContext;

    SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding must run before anything touches the annotated fields, starting with the toolbar
        // on the next call.
        ButterKnife.bind(this);

        mContext = this;

        setToolbar(toolbar, getString(R.string.app_name), false);

        // Ties the toolbar's drawer icon to the drawer; syncState sets the icon to match whether
        // the drawer is open right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);

        // Create the adapter that will return a fragment for each of the five
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(mSectionsPagerAdapter);

        // Creates one tab per adapter page, titled by getPageTitle; the font listener is installed
        // afterwards, so it reacts to later selection changes rather than the first tab chosen
        // here.
        tabs.setupWithViewPager(viewPager);

        tabs.setOnTabSelectedListener(onTabSelectedListener);

        // Both views must be wired before the user can open the drawers, because their header rows
        // have no listeners until then.
        initiNavView();
        initiNavBottomView();

        // Whole days since install, cut down by integer division, so 3 days and 20 hours gives 3.
        // With no stored install date the default 0L counts from the epoch. The value is only
        // logged here.
        int days = (int) ((Calendar.getInstance().getTimeInMillis() - Hawk.get(SP.INSTALL_DATE,0L)) / DateUtils.DAY_IN_MILLIS);
        Logger.d("Days::" + days + " Modulo::" + days % 7);
        // Same whole-day arithmetic against the last score date; with no stored date it counts
        // from the epoch, which makes the value large and passes the 7-day test below.
        int LastGiveDays = (int) ((Calendar.getInstance().getTimeInMillis() - Hawk.get(SP.LAST_GIVE_DATE,0L)) / DateUtils.DAY_IN_MILLIS);
        // Three cases: first run (flag string not "true", compared ignoring case) opens the
        // initial-score form; 7 or more days since the last form, e.g. 8, opens the weekly form;
        // fewer, e.g. 6, only stores IS_GIVEN as "false". The last-give date is stamped before
        // each launch so that recreating the dashboard does not open the form again for another 7
        // days.
        if (!SP.getPreferences(mContext, SP.IS_DONE_INIT_SCORE).equalsIgnoreCase("true")) { //if install scores not given
            SP.savePreferences(mContext, SP.IS_DONE_INIT_SCORE,"true");
            Hawk.put(SP.LAST_GIVE_DATE,Calendar.getInstance().getTimeInMillis());
            SymptomScoresActivity.startActivity(this, true,false,false);
        }else if(LastGiveDays >= 7){
            Hawk.put(SP.LAST_GIVE_DATE,Calendar.getInstance().getTimeInMillis());
            SymptomScoresActivity.startActivity(this, false,true,false);
        }else {
            SP.savePreferences(mContext, SP.IS_GIVEN,"false");
        }


        //for dalog
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .session(5)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                    }
                }).build();
        ratingDialog.show();


        // The tutorial runs until its sequence finishes once; the flag is set only in
        // onSequenceFinish.
        if (!Hawk.get(SP.TAP_TARGET_DASHBOARD,false))
            initTapView();
    }

    /**
     * The single target is a fixed 200 by 200 pixel box at the top-left of the screen, not
     * measured from the toolbar icon, and it cannot be dismissed by tapping outside.
     */
    private void initTapView() {

        new TapTargetSequence(this)
                .targets(
                        TapTarget.forBounds(new Rect(0, 0, 200, 200), "Menu", "Navigate Menu")
                                .cancelable(false)
                                .transparentTarget(true)
                                .titleTextColor(R.color.black)
                                .descriptionTextColor(R.color.black)
                )
                .listener(new TapTargetSequence.Listener() {
                    // This listener will tell us when interesting(tm) events happen in regards
                    // to the sequence
                    @Override
                    public void onSequenceFinish() {
                        // Recording completion here keeps the tutorial from returning on later
                        // launches; cancelling does not set the flag.
                        Hawk.put(SP.TAP_TARGET_DASHBOARD,true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                }).start();
    }

    /**
     * Every clickable row and indicator in the drawer header gets the same listener, which tells
     * them apart by view id; a new row needs both a registration here and a case in that switch.
     */
    void initiNavView() {

        View header = navView.getHeaderView(0);

        header.findViewById(R.id.tv_menu_quickstart).setOnClickListener(onClickListener);
        v_quickstart_indicator = header.findViewById(R.id.v_quickstart_indicator);
        header.findViewById(R.id.tv_menu_quickstart_improov_mood).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_quickstart_reduce_anxity).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_quickstart_reduce_pain).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_quickstart_sleep_quality).setOnClickListener(onClickListener);
        v_quickstart_indicator.setOnClickListener(onClickListener);

        v_meditation_library_indicator = header.findViewById(R.id.v_meditation_library_indicator);
        header.findViewById(R.id.tv_menu_meditation_library).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_meditation_librar_add_playlist).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_meditation_librar_tracks).setOnClickListener(onClickListener);
        v_meditation_library_indicator.setOnClickListener(onClickListener);

        v_symptom_tracker_indicator = header.findViewById(R.id.v_symptom_tracker_indicator);
        header.findViewById(R.id.tv_menu_symptom_tracker).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_after_meditation_score).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_average_score).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_before_meditation_score).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_currunt_score).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_initial_score).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_symptom_tracker_perecentage_change_score).setOnClickListener(onClickListener);
        v_symptom_tracker_indicator.setOnClickListener(onClickListener);

        header.findViewById(R.id.tv_menu_reminder).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_setting).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_menu_subscription).setOnClickListener(onClickListener);

        header.findViewById(R.id.tv_daily_compassion).setOnClickListener(onClickListener);
        header.findViewById(R.id.tv_about_us).setOnClickListener(onClickListener);



        // The expandable layouts are fetched last; they are only used from clicks, which cannot
        // arrive before this method returns.
        expandableLayout_quickstart = header.findViewById(R.id.expandable_layout_quickstart);
        expandable_layout_meditation_library = header.findViewById(R.id.expandable_layout_meditation_library);
        expandable_layout_symptom_tracker = header.findViewById(R.id.expandable_layout_symptom_tracker);

    }


    /**
     * Each social icon first tries to open the native app and falls back to a browser page when
     * that fails.
     */
    void initiNavBottomView() {

        View header = navBottom.getHeaderView(0);

        ImageView iv_fb = header.findViewById(R.id.iv_fb);
        ImageView iv_twitter = header.findViewById(R.id.iv_twitter);
        ImageView iv_insta = header.findViewById(R.id.iv_insta);

        iv_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // getPackageInfo throws when the package is absent, which the catch below
                    // turns into the web fallback.
                    getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/<id_here>"))); //Trys to make intent with FB's URI
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/<user_name_here>"))); //catches and opens a url to the desired page
                }
            }
        });

        iv_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No install check here: the fallback relies on startActivity throwing when no app
                // handles the twitter scheme.
                Intent intent = null;
                try {
                    // get the Twitter app if possible
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name="));

                    startActivity(intent);
                } catch (Exception e) {
                    // no Twitter app, revert to browser
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" ));
                    startActivity(intent);
                }
            }
        });

        iv_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://instagram.com/_u/" + "username");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which sends the user to the
                // plain browser intent.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/" + "username")));
                }
            }

        });

    }

    /**
     * Nothing else follows the request in this class; the daily compassion row checks both
     * permissions again on its next tap.
     */
    private void requestGalleryPermission() {
        // The request for both is made when either permission is missing. Request code 1000
        // identifies the result.
        if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},1000
            );
        }
    }

    /**
     * Back first closes an open drawer; otherwise it asks for confirmation and only a positive
     * answer runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showPositiveNegativeAlert(R.string.are_you_sure, R.string.yes, R.string.no,
                    new onDialogClickListener() {
                        @Override
                        public void onPositive() {
                            DashboardActivity.super.onBackPressed();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        }
    }

    /**
     * Shared by all drawer header rows; a fresh track list is created per click and only the
     * quick-start cases fill it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ArrayList<JcAudio> jcAudios = new ArrayList<>();

            switch (v.getId()) {
                // The quick-start row and its indicator run identical blocks, as do the library
                // row and indicator, while the symptom tracker pair shares one block by falling
                // through; edits must be made to each copy.
                case R.id.tv_menu_quickstart:

                    if (v_quickstart_indicator.isSelected()) {
                        v_quickstart_indicator.setSelected(false);
                    } else {
                        v_quickstart_indicator.setSelected(true);
                    }

                    v_meditation_library_indicator.setSelected(false);
                    v_symptom_tracker_indicator.setSelected(false);

                    // collapse is a no-op on an already collapsed section, so only the tapped
                    // section changes between open and closed.
                    expandableLayout_quickstart.toggle();

                    expandable_layout_meditation_library.collapse();
                    expandable_layout_symptom_tracker.collapse();
                    break;

                case R.id.v_quickstart_indicator:

                    if (v_quickstart_indicator.isSelected()) {
                        v_quickstart_indicator.setSelected(false);
                    } else {
                        v_quickstart_indicator.setSelected(true);
                    }

                    v_meditation_library_indicator.setSelected(false);
                    v_symptom_tracker_indicator.setSelected(false);

                    expandableLayout_quickstart.toggle();

                    expandable_layout_meditation_library.collapse();
                    expandable_layout_symptom_tracker.collapse();
                    break;

                case R.id.tv_menu_meditation_library:

                    if (v_meditation_library_indicator.isSelected()) {
                        v_meditation_library_indicator.setSelected(false);
                    } else {
                        v_meditation_library_indicator.setSelected(true);
                    }

                    v_symptom_tracker_indicator.setSelected(false);
                    v_quickstart_indicator.setSelected(false);

                    expandableLayout_quickstart.collapse();

                    expandable_layout_meditation_library.toggle();
                    expandable_layout_symptom_tracker.collapse();
                    break;

                case R.id.v_meditation_library_indicator:

                    if (v_meditation_library_indicator.isSelected()) {
                        v_meditation_library_indicator.setSelected(false);
                    } else {
                        v_meditation_library_indicator.setSelected(true);
                    }
                    v_symptom_tracker_indicator.setSelected(false);
                    v_quickstart_indicator.setSelected(false);

                    expandableLayout_quickstart.collapse();

                    expandable_layout_meditation_library.toggle();
                    expandable_layout_symptom_tracker.collapse();
                    break;

                case R.id.tv_menu_meditation_librar_tracks:

                    // Index 1 is MeditationLibraryFragment in the adapter; this and the other
                    // setCurrentItem indexes must follow getItem's order.
                    viewPager.setCurrentItem(1);
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    break;

                case R.id.tv_menu_meditation_librar_add_playlist:
                    createPlayList();
                    break;

                case R.id.tv_daily_compassion:

                    // Both storage permissions are required before moving to page 2; without them
                    // the permission request is made and the page does not change.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        drawerLayout.closeDrawer(Gravity.LEFT);
                        viewPager.setCurrentItem(2, true);
                    } else {
                        requestGalleryPermission();
                    }

                    break;

                case R.id.v_symptom_tracker_indicator:
                case R.id.tv_menu_symptom_tracker:
                    if (v_symptom_tracker_indicator.isSelected()) {
                        v_symptom_tracker_indicator.setSelected(false);
                    } else {
                        v_symptom_tracker_indicator.setSelected(true);
                    }
                    v_meditation_library_indicator.setSelected(false);
                    v_quickstart_indicator.setSelected(false);

                    expandableLayout_quickstart.collapse();
                    expandable_layout_meditation_library.collapse();

                    expandable_layout_symptom_tracker.toggle();
                    break;

                // Each score row opens the result screen with a title and a mode constant that
                // selects which score it shows.
                case R.id.tv_menu_symptom_tracker_average_score:
                    ScoreResultActivity.startActivity(DashboardActivity.this, "Average Symptom Score", ScoreResultActivity.AVERAGE);
                    break;

                case R.id.tv_menu_symptom_tracker_currunt_score:
                    ScoreResultActivity.startActivity(DashboardActivity.this, "Most Current Symptom Score", ScoreResultActivity.MOST_CURRENT);
                    break;

                case R.id.tv_menu_symptom_tracker_initial_score:
                    ScoreResultActivity.startActivity(DashboardActivity.this, "Initial Symptom Score", ScoreResultActivity.INITIAL);

                    break;

                case R.id.tv_menu_symptom_tracker_before_meditation_score:
                    break;

                case R.id.tv_menu_symptom_tracker_after_meditation_score:
                    break;

                case R.id.tv_menu_symptom_tracker_perecentage_change_score:
                    // The change-over-time row opens a different activity but passes a
                    // ScoreResultActivity mode constant.
                    ScoreResultPercentageActivity.startActivity(DashboardActivity.this, "Change over time", ScoreResultActivity.CHANGE);

                    break;

                case R.id.tv_menu_reminder:
                    ReminderActivity.startActivity(DashboardActivity.this);
                    break;

                case R.id.tv_menu_setting:
                    SettingsActivity.startActivity(DashboardActivity.this);
                    break;

                case R.id.tv_menu_subscription:
                    SubscriptionActivity.startActivity(DashboardActivity.this);
                    break;

                case R.id.tv_about_us:
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    // Page 4 is the last page, AboutUsFragment.
                    viewPager.setCurrentItem(4, true);
                    break;

                // Each quick-start row builds a two-track list from asset files and passes it to
                // both PlayList setters before the free-track check, so the shared playlist is
                // replaced even when the player is not opened.
                case R.id.tv_menu_quickstart_improov_mood:
                    jcAudios.clear();
                    jcAudios.add(JcAudio.createFromAssets("Relaxation", "tracks/relaxation.mp3"));
                    jcAudios.add(JcAudio.createFromAssets("Depression", "tracks/depression.mp3"));
                    PlayList.getInstance().setJcAudios(jcAudios);
                    PlayList.getInstance().setJcAudiosCopy(jcAudios);
                    Intent intentMood = new Intent(DashboardActivity.this, PlayerActivity.class);
                    // SINGLE_TOP makes an existing PlayerActivity at the top of the stack receive
                    // the intent instead of a second instance being created.
                    intentMood.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentMood.putExtra(AppUtils.TITLE,getString(R.string.improve_mood));
                    // The player opens only if AppUtils.isFreeTracksForOuter returns true for this
                    // context.
                    if (AppUtils.isFreeTracksForOuter(mContext))
                        startActivity(intentMood);
                    break;
                case R.id.tv_menu_quickstart_reduce_anxity:
                    jcAudios.clear();
                    jcAudios.add(JcAudio.createFromAssets("Anxiety", "tracks/anxiety.mp3"));
                    jcAudios.add(JcAudio.createFromAssets("Relaxation", "tracks/relaxation.mp3"));
                    PlayList.getInstance().setJcAudios(jcAudios);
                    PlayList.getInstance().setJcAudiosCopy(jcAudios);
                    Intent intentAnxity = new Intent(DashboardActivity.this, PlayerActivity.class);
                    intentAnxity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentAnxity.putExtra(AppUtils.TITLE,getString(R.string.reduce_anxiety));
                    if (AppUtils.isFreeTracksForOuter(mContext))
                        startActivity(intentAnxity);
                    break;
                case R.id.tv_menu_quickstart_reduce_pain:
                    jcAudios.clear();
                    jcAudios.add(JcAudio.createFromAssets("Chronic Pain", "tracks/chronicPain.mp3"));
                    jcAudios.add(JcAudio.createFromAssets("Abdominal Pain", "tracks/abdominalPain.mp3"));
                    PlayList.getInstance().setJcAudios(jcAudios);
                    PlayList.getInstance().setJcAudiosCopy(jcAudios);
                    Intent intentPain = new Intent(DashboardActivity.this, PlayerActivity.class);
                    intentPain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentPain.putExtra(AppUtils.TITLE,getString(R.string.reduce_pain));
                    if (AppUtils.isFreeTracksForOuter(mContext))
                        startActivity(intentPain);
                    break;
                case R.id.tv_menu_quickstart_sleep_quality:
                    jcAudios.clear();
                    jcAudios.add(JcAudio.createFromAssets("Insomnia", "tracks/insomnia.mp3"));
                    jcAudios.add(JcAudio.createFromAssets("Insomnia", "tracks/insomnia.mp3"));
                    PlayList.getInstance().setJcAudios(jcAudios);
                    PlayList.getInstance().setJcAudiosCopy(jcAudios);
                    Intent intentSleep = new Intent(DashboardActivity.this, PlayerActivity.class);
                    intentSleep.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentSleep.putExtra(AppUtils.TITLE,getString(R.string.improve_sleep_quality));
                    if (AppUtils.isFreeTracksForOuter(mContext))
                        startActivity(intentSleep);
                    break;
            }
        }
    };


    /**
     * Switches a tab's text between semi-bold and regular fonts; it reaches the text by position
     * in TabLayout's internal views (child 0 is the tab strip, each tab view's child 1 is its
     * label), so a change in that view structure breaks the casts.
     */
    final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LinearLayout tabLinearLayout = (LinearLayout) ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab.getPosition());
            TextView tabTextView = (TextView) tabLinearLayout.getChildAt(1);
            // The typeface is loaded from assets again on every selection.
            CalligraphyUtils.applyFontToTextView(tabTextView, Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-SemiBold.ttf"));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LinearLayout tabLinearLayout = (LinearLayout) ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab.getPosition());
            TextView tabTextView = (TextView) tabLinearLayout.getChildAt(1);
            CalligraphyUtils.applyFontToTextView(tabTextView, Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Regular.ttf"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Shows a title-less dialog asking for a playlist name; on create it stores a new playlist in
     * Realm and opens the track list for it, and an empty name keeps the dialog open.
     */
    void createPlayList() {

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_add_playlist);

        final EditText etPlaylistname = dialog.findViewById(R.id.et_playlistname);

        final TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        final TextView tvCreate = dialog.findViewById(R.id.tv_create);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty tests only length, so a name made only of spaces is accepted.
                if (!TextUtils.isEmpty(etPlaylistname.getText().toString())) {
                    String playlistname = etPlaylistname.getText().toString();

                    // The next id is obtained before the transaction starts; the insert itself
                    // runs between beginTransaction and commitTransaction.
                    final int playlistId = RealmController.with(mContext).getAutoInceamentPlaylist();
                    RealmController.getInstance().getRealm().beginTransaction();
                    PlayListModel playListModel = new PlayListModel();
                    playListModel.setId(playlistId);
                    playListModel.setName(playlistname);
                    RealmController.with(mContext).InsertPlayList(playListModel);
                    RealmController.getInstance().getRealm().commitTransaction();
                    dialog.dismiss();

                    // The id sent to the track list is read from the last entry of getPlayList,
                    // not from playlistId, so it depends on that query's order.
                    RealmResults<PlayListModel> playListModels = RealmController.with(mContext).getPlayList();
                    Intent intent = new Intent(mContext, TrackListActivity.class);
                    intent.putExtra(AppUtils.PLAYLISTID, playListModels.get(playListModels.size() - 1).getId());
                    intent.putExtra(AppUtils.PLAYLISTTRACKSONLY, true);
                    mContext.startActivity(intent);
                } else {
                    // With an empty name the alert is shown and the dialog is not dismissed.
                    showOKAlert(R.string.playlist_name_must, null);
                }
            }
        });
        dialog.show();
    }

    /**
     * Every drawer menu item just closes the drawer; returning true marks the item as handled and
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        item.getItemId();

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Supplies the five dashboard pages; FragmentPagerAdapter calls getItem only when the fragment
     * for a position is not already in the fragment manager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            if (position == 0)
                return QuickStartFragment.newInstance("", "");
            else if (position == 1)
                return MeditationLibraryFragment.newInstance("", "");
            else if (position == 2)
                return DailyCompassionFragment.newInstance("", "");
            else if (position == 3)
                return SymptomTrackerFragment.newInstance("", "");
            else
                return AboutUsFragment.newInstance("", "");
        }

        @Override
        public int getCount() {
            // Show 5 total pages.
            return 5;
        }

        /**
         * Titles follow the same order as getItem; a position outside 0 to 4 yields null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.string_quick_start);
                case 1:
                    return getString(R.string.string_meditation_library);
                case 2:
                    return getString(R.string.daily_compassion);
                case 3:
                    return getString(R.string.string_symptom_tracker);
                case 4:
                    return getString(R.string.about_us);

            }
            return null;
        }
    }

    /**
     * The icon and the track name both reopen the player with ISRESUME set, without replacing the
     * playlist.
     */
    @OnClick({R.id.iv_audio_icon})
    public void onIvAudioIconClicked() {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra(AppUtils.ISRESUME, true);
        startActivity(intent);
    }

    @OnClick({R.id.tv_track_name})
    public void onTvTrackNameClicked() {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra(AppUtils.ISRESUME, true);
        startActivity(intent);
    }

    /**
     * The icon is set to the action a second tap would take; if there is no player, or it is
     * neither playing nor paused, nothing changes.
     */
    @OnClick(R.id.iv_play_pause)
    public void onIvPlayPauseClicked() {
        if (PlayerActivity.player != null && PlayerActivity.player.isPlaying()) {
            ivPlayPause.setImageResource(R.drawable.ic_play);
            PlayerActivity.player.getJcAudioPlayer().pauseAudio();
        } else if (PlayerActivity.player != null && PlayerActivity.player.isPaused()) {
            ivPlayPause.setImageResource(R.drawable.ic_pause);
            PlayerActivity.player.getJcAudioPlayer().continueAudio();
        }
    }

    /**
     * Only passes the result on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The bar is refreshed on each resume from the static player: shown with the current track's
     * image and title while playing, hidden otherwise, so a track paused from the bar hides it on
     * the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (PlayerActivity.player != null && PlayerActivity.player.isPlaying()  ) {
                llBgPlay.setVisibility(View.VISIBLE);
                ivAudioIcon.setImageResource(PlayerActivity.player.jcAudioPlayer.getCurrentAudio().getImage());
                tvTrackName.setText(PlayerActivity.player.getCurrentAudio().getTitle());
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                llBgPlay.setVisibility(View.GONE);
            }

    }

}
