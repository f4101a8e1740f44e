/*
 * Hosts the app's main screen: a drawer, an options menu and a three-tab ViewPager where tab 0
 * holds ChatFragment, tab 1 MediaFragment and tab 2 StoryImageFragment. initialize binds the views
 * and wires the pager, the custom tab headers, the drawer and the two background services, and
 * onCreate then uses those bound fields and mPreference. onCreate also handles the overlay and
 * phone-state permission flow, the in-app update check and the banner, and picks the opening tab
 * from intent extras. Every change of page goes through one listener that restyles the custom tab
 * views, sets the toolbar title and logs an analytics event named by the shared btnName field.
 */
package com.q4u.vewdeletedmessage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import apk.tool.patcher.Premium;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calldorado.Calldorado;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.adapter.HomeViewPagerAdapter;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.callback.IRuntimeCallback;
import com.q4u.vewdeletedmessage.engine.TransLaunchFullAdsActivity;
import com.q4u.vewdeletedmessage.fragment.ChatFragment;
import com.q4u.vewdeletedmessage.fragment.MediaFragment;
import com.q4u.vewdeletedmessage.service.ChatService;
import com.q4u.vewdeletedmessage.service.MediaDetectorService;
import com.q4u.vewdeletedmessage.tutorial.TutorialActivity;
import com.q4u.vewdeletedmessage.utils.Interceptor;
import com.q4u.vewdeletedmessage.utils.Localization;
import com.q4u.vewdeletedmessage.whatsappstatus.activity.ActivitySetting;
import com.q4u.vewdeletedmessage.whatsappstatus.fragment.SavedImageStory;
import com.q4u.vewdeletedmessage.whatsappstatus.fragment.StoryImageFragment;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.inapp.InAppUpdateManager;
import engine.app.listener.InAppUpdateListener;
import engine.app.server.v2.DataHubConstant;
import engine.app.serviceprovider.Utils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, StoryImageFragment.IMarkStatusImpl, InAppUpdateListener {

    /**
     * Extra key written by startForMedia; its boolean value is passed through unchanged.
     */
    private static final String KEY_LOAD_MEDIA = "_load_media_fragment";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Titles passed to the pager adapter; setUpTabIcons calls getTabAt(0..2), so the adapter must
     * produce at least three tabs or those calls return null.
     */
    @BindArray(R.array.tabTitles)
    String[] mFragmentTitles;

    /**
     * Display names for the language picker; a list index is what gets stored as the app language
     * in MediaPreferences.
     */
    @BindArray(R.array.languages_arr)
    String[] languages_arr;

    @BindView(R.id.adsbanner)
    LinearLayout adsbanner;

    private HomeViewPagerAdapter adapter;

    private Unbinder mButterUnbind;

    /**
     * Collects Rx subscriptions so that onDestroy can dispose of them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ImageView iv_status;
    /**
     * These hold the three custom tab views that setUpTabIcons inflates: the plain names are tab 0
     * (Chat), the _media ones tab 1 and the _status ones tab 2.
     */
    private LinearLayout parent_custum,parent_custum_status,parent_custum_media;
    private TextView custum_tab_text,custum_tab_text_status,custum_tab_text_media;
    private MediaPreferences mPreference;
    private InAppUpdateManager inAppUpdateManager;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Language picker kept in a field so that the confirm dialog can dismiss it later.
     */
    private AlertDialog pre_dialog;
    /**
     * Kept from onCreate so that the later permission callback can pass the same bundle to
     * initAdsData.
     */
    private Bundle savedInstanceState;

    /**
     * Starts a new HomeActivity from any activity and puts loadMedia under KEY_LOAD_MEDIA.
     */
    public static void startForMedia ( Activity activity, boolean loadMedia ) {
        Intent intent = new Intent ( activity, HomeActivity.class );
        intent.putExtra ( KEY_LOAD_MEDIA, loadMedia );
        activity.startActivity ( intent );
    }

    /**
     * Jumps to the Media tab (index 1), but only when the given activity is a HomeActivity; any
     * other activity is left untouched.
     */
    public static void loadForMedia ( Activity activity ) {
        if ( activity instanceof  HomeActivity ) {
            ( (HomeActivity)activity ).viewPager.setCurrentItem ( 1 );
        }
    }
    @Override
    public int getLayoutID ( ) {
        return R.layout.activity_home;
    }

    @Override
    public void onUpdateAvailable() {

    }

    /**
     * Analytics event name shared by onPageSelected and onOptionsItemSelected; a menu item that
     * matches no case leaves the last value in place (or null if none was set), and that value is
     * then logged.
     */
    private String btnName;
    @Override
    public void initialize ( ) {

        // Has to run first, because every step below reads the bound views and arrays.
        mButterUnbind = ButterKnife.bind ( this );

        // onCreate reads mPreference, and this is the only place it is assigned.
        mPreference=new MediaPreferences ( HomeActivity.this );

        System.out.println("HomeActivity.initialize :: "+mPreference.getAppLanguage ( ));

        // Maps the stored language index to a locale code and applies it before any view text is
        // set up.
        Localization.changeLang(Localization.getLcode(mPreference.getAppLanguage()), this);

        setUpToolBar();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adapter = new HomeViewPagerAdapter ( getSupportFragmentManager(), mFragmentTitles );

        // Keeps every other page in memory: with 3 pages the limit is 2, so no fragment is torn
        // down while the user swipes; with 1 page the limit is 1.
        viewPager.setOffscreenPageLimit ( adapter.getCount()  >  1 ? adapter.getCount() - 1 : 1 );
        viewPager.setAdapter ( adapter );

        // Tabs must exist before setUpTabIcons, which attaches custom views to the tabs at 0, 1
        // and 2.
        tabLayout.setupWithViewPager ( viewPager );
        setUpTabIcons ( );

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change also shows a full-screen ad, unless the activity was opened from
                // Calldorado.
                if ( !isFromCallDorado ( ) )
                    ads_showFullAds ( );
                System.out.println("HomeActivity.onPageSelected"+position);

                // The bundle carries the selected index; the event name comes from btnName, which
                // the branches below set.
                Bundle bundle=new Bundle();
                bundle.putInt("dashboard_select_tab",position);// FireTabEvents
                // Each branch highlights one tab (colour text_color_v18, bold, custum_tab_bg) and
                // resets the text colour and background of the other two; bold type is never
                // cleared.
                if (position==0){
                    custum_tab_text.setText("Chat");
                    custum_tab_text.setTextColor(getResources().getColor(R.color.text_color_v18));
                    custum_tab_text.setTypeface(null, Typeface.BOLD);
                    custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
                    custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
                    parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
                    parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
                    parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));

                    btnName="MessagesTab";
                    getToolbar().setTitle(HomeActivity.this.getResources().getString(R.string.app_name));
                    // Assumes adapter.getItem(1) is a MediaFragment; the same call is made when
                    // the Status tab is chosen.
                    MediaFragment fragmentMedia = (MediaFragment) adapter.getItem(1);
                    if (fragmentMedia!=null)
                        fragmentMedia.ActionbarVisibilty();
                }else if (position==1){
                    custum_tab_text_media.setText("Media");
                    custum_tab_text_media.setTextColor(getResources().getColor(R.color.text_color_v18));
                    custum_tab_text_media.setTypeface(null, Typeface.BOLD);
                    custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
                    custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
                    parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
                    parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
                    parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
                    btnName="AttachmentTab";
                    getToolbar().setTitle("Deleted Media");
                }else if (position==2){
                    custum_tab_text_status.setText("Status");
                    custum_tab_text_status.setTextColor(getResources().getColor(R.color.text_color_v18));
                    custum_tab_text_status.setTypeface(null, Typeface.BOLD);
                    custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
                    custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
                    parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
                    parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
                    parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
                    btnName="StatusTab";
                    getToolbar().setTitle("Status Downloader");
                    MediaFragment fragmentMedia = (MediaFragment) adapter.getItem(1);
                    if (fragmentMedia!=null)
                        fragmentMedia.ActionbarVisibilty();
                }

                // An index outside 0..2 sets no name, so the previous btnName is logged again.
                mFirebaseAnalytics.logEvent(btnName,bundle);
                if ( position ==2 )
                {
                    // Assumes page 2 is a StoryImageFragment; when the Status tab opens, its
                    // new-status marker is cleared.
                    StoryImageFragment fragment = (StoryImageFragment) adapter.getItem ( position );
                    if ( fragment != null )
                        fragment.disableNewStatus ( );
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // The drawer menu is cleared before inflating, so activity_main_drawer is the only menu it
        // shows.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        // When Premium.Premium() returns true, the first drawer item is hidden.
        if (Premium.Premium()==true)
            navigationView.getMenu().getItem(0).setVisible(false);

        View headerView=navigationView.getHeaderView(0);

        // Reads the app version code off the main thread and shows it in the drawer header
        Disposable disposable = Single.create((SingleOnSubscribe<String>)  emitter -> {
            // Falls back to "1" when the package lookup throws; otherwise it is the versionCode,
            // so a code of 42 gives the subtitle string followed by "42".
            String version = "1";
            try {
                String pName = getPackageName ( );
                PackageInfo pInfo = getPackageManager ( ).getPackageInfo ( pName, 0 );
                version=""+pInfo.versionCode;
            } catch ( Exception exp ) {
            }
            emitter.onSuccess (getString ( R.string.nav_header_subtitle ) .concat ( version ) );
        }).observeOn ( AndroidSchedulers.mainThread() ).subscribe ( s -> ((TextView) headerView.findViewById  ( R.id.appVersion ) ).setText ( s ) );

        // Once added here, the subscription is disposed in onDestroy, so the header text is never
        // set after the activity is gone.
        mCompositeDisposable.add ( disposable );

        // Syncs the hamburger icon with the drawer's current open or closed state once the toggle
        // is wired up.
        toggle.syncState();
        startService(new Intent(this, ChatService.class));
        startService(new Intent(this, MediaDetectorService.class));

    }

    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        // Stored for iRuntimeCallback, which may call initAdsData after onCreate has returned.
        this.savedInstanceState = savedInstanceState;


        setStatusBarGradiant ( this );

        // This reads mPreference, so initialize must have run during super.onCreate or it throws;
        // Calldorado starts at once only when the overlay choice is not yet recorded as granted,
        // the launch count is below 3 and phone permission is already held.
        if(  !mPreference.isoverlaypermission ( ) && DataHubConstant.APP_LAUNCH_COUNT < 3 )
        {
            if(isCallPhonePermissionGranted ( )  )
                initAdsData ( savedInstanceState );

        }

        // Below 3 launches, a missing phone permission is requested with code 186;
        // iRuntimeCallback handles the result and starts Calldorado once it is allowed.
        if(!isCallPhonePermissionGranted() && DataHubConstant.APP_LAUNCH_COUNT < 3)
        {
            requestCallPhonePermission(iRuntimeCallback,186);

        }

        // Created here so that onResume, which runs after onCreate, always finds it set; the
        // activity is passed as the InAppUpdateListener.
        inAppUpdateManager = new InAppUpdateManager ( this );
        inAppUpdateManager.checkForAppUpdate(this);

        // adsbanner is bound in initialize, so this too relies on initialize having run.
        adsbanner.addView(getBanner());

        // The intent checks run in order, and each later setCurrentItem overrides an earlier one;
        // for example, from_media_remove=true with click_value "load_status" ends on tab 2. Every
        // page change fires the listener above. Any exception here is swallowed, so the screen
        // still opens on its default tab.
        try {
            Intent intent = getIntent ( );

            if ( intent != null ){
                String top = intent.getStringExtra ( "click_value" );


                String stringExtra = intent.getStringExtra ( "PARAM_FROM" );
                String _user_name = intent.getStringExtra("_user_name_");
                boolean isFromMedia = intent.getBooleanExtra ( "from_media_remove" , false );
                Log.d("HomeActivity", "Hello onCreate callredo from  "+isFromMedia);

                // A non-empty user name, on an intent not marked as coming from media removal,
                // hands off to Interceptor; any failure there is ignored.
                if(_user_name != null && !_user_name.equalsIgnoreCase ( "" ) && !isFromMedia){
                    try {
                        Interceptor.interceptNotification ( HomeActivity.this );
                    }catch (Exception e){

                    }



                }

                if(isFromMedia){
                    viewPager.setCurrentItem ( 1 );
                }


                // Matches click_value without regard to case: load_chats goes to tab 0, load_media
                // to 1 and load_status to 2; any other value leaves the page as it is.
                if ( top !=null ){

                    if(top.equalsIgnoreCase ( "load_chats" )){
                        viewPager.setCurrentItem ( 0 );
                    } else if ( top.equalsIgnoreCase ( "load_media" ) ){
                        viewPager.setCurrentItem ( 1 );
                    }else if ( top.equalsIgnoreCase ( "load_status" ) ){
                        viewPager.setCurrentItem ( 2 );
                    }
                }
                if (stringExtra != null){
                    if(stringExtra.equalsIgnoreCase("PARAM_FROM_DELETE")){
                        viewPager.setCurrentItem ( 0 );
                    }else if(stringExtra.equalsIgnoreCase("PARAM_FROM_STATUS")){
                        viewPager.setCurrentItem ( 2 );
                    }

                }

            }
        } catch ( Exception exp ) {
        }

        // The location permission is requested on every create while it is missing, regardless of
        // the launch count.
        if(!isLocationPermissionGranted()){
            requestLocationPermission();
        }


    }

    @Override
    protected void onResume ( ) {
        super.onResume ( );
        // Checks again on each resume, so an update that finished downloading in the background is
        // picked up.
        inAppUpdateManager.checkNewAppVersionState();
    }

    @Override
    protected void onStop ( ) {
        super.onStop ( );
    }

    @Override
    protected void onDestroy ( ) {
        super.onDestroy ( );

        // Disposing first stops the header subscription from touching views that are about to be
        // unbound.
        if(!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        if (mButterUnbind !=null)
            mButterUnbind.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item id goes into the event bundle; the event name comes from btnName, set in
        // the switch.
        Bundle bundle=new Bundle();
        bundle.putInt("MenuItem",item.getItemId());// OptionsItem
        switch ( item.getItemId() )
        {
            // Each of the three items opens its screen and then shows a full-screen ad, unless the
            // activity was opened from Calldorado.
            case R.id.menu_downloads:
                btnName="Downloads";
                SavedImageStory.start ( this );
                if ( !isFromCallDorado ( ) )
                    ads_showFullAds ( );
                break;
            case R.id.menu_setting:
                btnName="MenuSetting";
                ActivitySetting.start ( this );
                if ( !isFromCallDorado ( ) )
                    ads_showFullAds ( );

                break;
            case R.id.menu_tutorial:
                btnName="MenuTutorial";
                TutorialActivity.start ( this, true );
                if ( !isFromCallDorado ( ) )
                    ads_showFullAds ( );
                break;
        }
        mFirebaseAnalytics.logEvent(btnName,bundle);
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch ( item.getItemId() )
        {
            // Share, more apps, rate, feedback and about close the drawer first; remove-ads and
            // change-language open their prompts with the drawer still open.
            case R.id.nav_share:
                closeMenuDrawer ( );
                new Utils ( ).shareUrl ( this );
                isFromCallDorado ( );
                break;
            case R.id.nav_more_apps:
                closeMenuDrawer ( );
                new Utils ( ).moreApps ( this );


                break;
            case R.id.nav_rate_us:
                closeMenuDrawer ( );
                new PromptHander ( ).rateUsDialog ( true, this );
                isFromCallDorado ( );
                break;
            case R.id.nav_feedback:
                closeMenuDrawer();
                new Utils().sendFeedback(this);
                break;
            case R.id.nav_about_us:
                closeMenuDrawer();
                engineHandler().showAboutUs(this);
                break;
            case R.id.nav_remove_ads:
                showRemoveAdsPrompt ( );
                break;
            case R.id.nav_change_lang:
                showLanguagePrompt ( );
                break;
        }

        // Returns true for every item, including ids not listed above, marking the event handled.
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back presses are handled in three stages: close the drawer, then return to the Chat tab
        // from any other tab, and only on the Chat tab leave the app.
        if ( isDrawerOpen ( ) ) {
            closeMenuDrawer ( );
        } else if ( !isChatFragment ( ) ) {
            loadChatFragment ( );
        }else{
            // A normal launch shows the exit ad flow, which routes through
            // TransLaunchFullAdsActivity; when the activity was opened from Calldorado it simply
            // finishes.
            if ( !isFromCallDorado ( ) )
            {
                ads_callOnAppExit ( );
                AHandler.getInstance ( ).v2CallOnExitPrompt ( this, TransLaunchFullAdsActivity.class, "full_ads_type", "Exit" );
            }else{
                finish();
            }

        }
    }

    private boolean isChatFragment () {
        return viewPager.getCurrentItem() == 0;
    }
    private void loadChatFragment () {
        viewPager.setCurrentItem ( 0 );
    }

    private boolean isDrawerOpen ( ) {
        return drawer != null && drawer.isDrawerOpen( GravityCompat.START);
    }

    private void closeMenuDrawer () {
        if ( drawer != null && drawer.isDrawerOpen( GravityCompat.START) ) {
            drawer.closeDrawer ( GravityCompat.START);
        }
    }

    /**
     * Builds three separate copies of custom_tab_v2 so that each tab has its own text and
     * background views. The three styling blocks run one after another, and each overrides the one
     * before, so after this method the Status view is highlighted and all three labels are bold.
     * onPageSelected and onNewStatusFound then correct the highlight.
     */
    private void setUpTabIcons ( ) {

        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        custum_tab_text= ( TextView ) view.findViewById(R.id.custum_tab_text);
        parent_custum= ( LinearLayout ) view.findViewById(R.id.parent_custum);

        View viewm = LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        parent_custum_media= ( LinearLayout ) viewm.findViewById(R.id.parent_custum);
        custum_tab_text_media= ( TextView ) viewm.findViewById(R.id.custum_tab_text);

        View views = LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        parent_custum_status= ( LinearLayout ) views.findViewById(R.id.parent_custum);
        custum_tab_text_status= ( TextView ) views.findViewById(R.id.custum_tab_text);


        custum_tab_text.setText("Chat");
        custum_tab_text.setTextColor(getResources().getColor(R.color.text_color_v18));
        custum_tab_text.setTypeface(null, Typeface.BOLD);
        custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
        custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
        parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
        parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        tabLayout.getTabAt ( 0 ).setCustomView(view);

        custum_tab_text_media.setText("Media");
        custum_tab_text_media.setTextColor(getResources().getColor(R.color.text_color_v18));
        custum_tab_text_media.setTypeface(null, Typeface.BOLD);
        custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
        custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
        parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
        parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        tabLayout.getTabAt ( 1 ).setCustomView(viewm);

        custum_tab_text_status.setText("Status");
        custum_tab_text_status.setTypeface(null, Typeface.BOLD);
        custum_tab_text_status.setTextColor(getResources().getColor(R.color.text_color_v18));
        custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
        custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
        parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
        parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
        tabLayout.getTabAt ( 2 ).setCustomView(views);
    }

    /**
     * When a new status is found the pager jumps to tab 2, and the tab headers are then restyled
     * for whatever page is now current.
     */
    @Override
    public void onNewStatusFound ( boolean isNewStatus ) {

        if ( isNewStatus ) {
            Log.d("HomeActivity", "Hello setUpTabIcons gjhsjdfhgksjdh >>>>009 "+viewPager.getCurrentItem());
            viewPager.setCurrentItem ( 2 );
        }else{
            Log.d("HomeActivity", "Hello setUpTabIcons gjhsjdfhgksjdh >>>>008 "+viewPager.getCurrentItem());
        }
        showCustumviewPager(viewPager.getCurrentItem());


    }
    /**
     * Same highlighting as onPageSelected, except that the selected Media or Status label uses
     * grad_dark instead of text_color_v18; any index other than 0..2 changes nothing.
     */
    private void showCustumviewPager(int custumviewPager){
        if (custumviewPager==0){
            custum_tab_text.setText("Chat");
            custum_tab_text.setTextColor(getResources().getColor(R.color.text_color_v18));
            custum_tab_text.setTypeface(null, Typeface.BOLD);
            custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
            custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
            parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
            parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
            parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));

        }else if (custumviewPager==1){
            custum_tab_text_media.setText("Media");
            custum_tab_text_media.setTextColor(getResources().getColor(R.color.grad_dark));
            custum_tab_text_media.setTypeface(null, Typeface.BOLD);
            custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
            custum_tab_text_status.setTextColor(getResources().getColor(R.color.white_inapp));
            parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
            parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
            parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));

        }else if (custumviewPager==2){
            custum_tab_text_status.setText("Status");
            custum_tab_text_status.setTextColor(getResources().getColor(R.color.grad_dark));
            custum_tab_text_status.setTypeface(null, Typeface.BOLD);
            custum_tab_text.setTextColor(getResources().getColor(R.color.white_inapp));
            custum_tab_text_media.setTextColor(getResources().getColor(R.color.white_inapp));
            parent_custum_status.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg));
            parent_custum.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));
            parent_custum_media.setBackground(getResources().getDrawable(R.drawable.custum_tab_bg_trans));

        }
    }


    @Override
    protected void onActivityResult ( int requestCode, int resultCode, @Nullable Intent data ) {
        super.onActivityResult ( requestCode, resultCode, data );
        // A result for code 199 goes to ChatFragment only when the Chat tab is showing and the
        // result is OK; on any other tab it is dropped.
        if ( requestCode == 199 && resultCode == RESULT_OK) {

            if (viewPager.getCurrentItem()==0){

                //Chat
                ChatFragment fragment = ( ChatFragment ) adapter.getItem ( 0 );
                if ( fragment != null )
                    fragment.onActivityResult ( requestCode, resultCode, data );
            }

        }
        else if ( requestCode == 530 ) {
            if ( resultCode != RESULT_OK)
            {
                inAppUpdateManager.unregisterInstallStateUpdListener();
                onUpdateNotAvailable ( );
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + resultCode);
            } else {
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + resultCode);
            }
        }


    }

    private void showRemoveAdsPrompt() {

        ads_showRemoveAdsPrompt ( );
    }

    private void showLanguagePrompt() {
        System.out.println("HomeActivity.initialize 002 :: "+mPreference.getAppLanguage ( ));
        // The pre-checked row is the stored language index, so that index must be a valid position
        // in languages_arr.
        pre_dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.change_language))
                .setSingleChoiceItems(languages_arr, mPreference.getAppLanguage ( ), (di, which) -> {
                    // Picking a row does not save it; saving waits for the restart confirmation in
                    // showLanguageAlert.
                    showLanguageAlert(which);
                })
                .setNegativeButton(android.R.string.cancel, (di, which) -> {
                    di.cancel();
                }).create();

        pre_dialog.show();
    }

    /**
     * OK saves the chosen index, closes every activity in the task and starts SplashActivity
     * again, so the new locale is applied from the beginning. Cancel dismisses the picker and
     * builds a new one, so the stored language stays checked.
     */
    private void showLanguageAlert(int position) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.app_restart_alert))
                .setPositiveButton(android.R.string.ok, (di, w) ->
                {
                    System.out.println("HomeActivity.initialize 003 :: "+position);
                    mPreference.setAppLanguage(position);
                    pre_dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                })
                .setNegativeButton(android.R.string.cancel, (di, w) ->
                {
                    pre_dialog.dismiss();
                    di.cancel();
                    showLanguagePrompt();
                })
                .create().show();
    }

    @Override
    public void onUpdateNotAvailable ( ) {
        // Runs both when no update is offered and when the update flow is cancelled; the launch ad
        // runs 100 ms later on the main looper, and is skipped when the activity was opened from
        // Calldorado.
        if ( !isFromCallDorado ( ) )
        {
            new Handler ( ).postDelayed ( new Runnable ( ) {
                @Override
                public void run ( ) {
                    AHandler.getInstance ( ).v2CallonAppLaunch ( HomeActivity.this );
                }
            }, 100 );
        }
    }

    /**
     * The overlay result is recorded, and Calldorado is started after the callback whether or not
     * the overlay was granted.
     */
    private void initAdsData ( Bundle savedInstanceState ) {
        Calldorado.requestOverlayPermission(this, new Calldorado.CalldoradoOverlayCallback() {
            @Override
            public void onPermissionFeedback(boolean isPermOn) {
                mPreference.setoverlaypermission(isPermOn);
                Calldorado.startCalldorado(HomeActivity.this, savedInstanceState);
            }
        });
    }

    /**
     * Declared as a field so that the retry listener inside it can pass the same callback to
     * requestCallPhonePermission for the next attempt.
     */
    private IRuntimeCallback iRuntimeCallback = new IRuntimeCallback() {
        @Override
        public void onPermissionResult ( int requestCode, String[] permissions, int[] grantResults ) {
            if(requestCode == 186){
                // Only an explicit denial in the first slot shows the retry dialog; a grant, or an
                // empty results array, falls to the else branch and starts Calldorado.
                if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    showADialog("Must require Phone State permission in order for app to work.", "Allow", "Deny", new DialogActionListner() {
                        @Override
                        public void onPositiveButton() {
                            requestCallPhonePermission(iRuntimeCallback, 186);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    Log.d("HomeActivity", "Hello onPermissionResult olaaadasfsdzgsgv");
                    // Uses the bundle kept from onCreate, because this callback arrives after
                    // onCreate has returned.
                    initAdsData(savedInstanceState);

                }
            }
        }
    };

}
