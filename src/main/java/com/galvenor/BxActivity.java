/*
 * Hosts a Unity player as the activity's content and forwards lifecycle, focus, configuration and
 * multi-key events to it, while layering ads, a plus-one button and Google Play Games features
 * over it. onCreate runs in a set order: it requests the API clients before the base activity is
 * created, builds the player and makes it the content view, then starts the ad and language
 * helpers and adds the plus-one overlay on top. Each leaderboard or achievements call opens its
 * screen at once when signed in. Otherwise it stores the request in the pending flags and starts
 * sign-in, and onSignInSucceeded replays the request once.
 */
package com.galvenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bx.googleplayservices.Utils;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.unity3d.player.UnityPlayer;

public class BxActivity extends BaseGameActivity implements IGooglePlayServices{
    /**
     * Created in onCreate, and every lifecycle callback below dereferences it, so they all rely on
     * onCreate having completed.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Static, so it is shared by every instance. It is true from onCreate until onDestroy and is
     * read through isAppRunning.
     */
    private static boolean _isAppRunning = false;
    public PlusOneButton _mPlusOneMediumButton = null;

    //GooglePlayGameServices setup
    public boolean _googlePlayConnected = false;
    /**
     * Set when a leaderboard screen is asked for while signed out. onSignInSucceeded consumes it
     * and onSignInFailed clears it.
     */
    public boolean _googlePlayLeaderboardRequested = false;
    /**
     * The empty string means all leaderboards rather than one, as set by
     * googleServicesShowLeaderboards.
     */
    public String _googlePlayLeaderboardRequestedId = "";
    /**
     * Pending achievements request; it is replayed only when no leaderboard request is pending at
     * sign-in.
     */
    public boolean _googlePlayAchievementsRequested = false;
    /**
     * Starts false, so SetGooglePlusOne hides the button on creation until
     * googleServicesShowPlusOne is called.
     */
    public boolean _googlePlayPlusOneVisible = false;

    //Google Plus One
    private static String URL = "";
    /**
     * Passed to the plus-one button's initialize call. onActivityResult does not tell it apart
     * from the other request codes.
     */
    private final static int PLUS_ONE_REQUEST_CODE = 0;
    /**
     * Default margins, turned into strings as fallbacks for BxAds.getBXvalues. The returned value
     * goes through Integer.parseInt, so a non-numeric setting throws NumberFormatException in
     * onCreate.
     */
    private int _gpBtnMarginLeft = 10;
    private int _gpBtnMarginTop = 10;

    protected void onCreate (Bundle savedInstanceState)
    {
        Utils.checkAvaiability(this);

        //Google Play Services
        if (Utils.canUseServices())
        {
            // bitmask of the requested API clients
            // Must come before super.onCreate, where the base game activity builds its API client
            // from these flags.
            setRequestedClients(7);
        }

        // requestWindowFeature has to be called before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGB_565);

        mUnityPlayer = new UnityPlayer(this);
        // A missing hide_status_bar setting defaults to true, which makes the window fullscreen.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The value is read from the player settings, with 1 used when the key is absent.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        mUnityPlayer.init(glesMode, false);

        View playerView = mUnityPlayer.getView();
        // The player view becomes the base content. The plus-one overlay and any banner are later
        // added above it with addContentView.
        setContentView(playerView);
        playerView.requestFocus();

        _isAppRunning = true;

        BxAds.OnCreate(this,mUnityPlayer);

        //Servicio de idiomas
        BxLanguage.Initialize(this);

        // Must follow setContentView, because it adds to the window content and finds the button
        // through findViewById.
        SetGooglePlusOne();

        //remove all notifications
        NotificationManager notif= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted each time the activity is created.
        notif.cancelAll();
    }

    protected void onDestroy ()
    {
        _isAppRunning = false;

        BxAds.OnDestroy();

        // The player is quit after the ads are torn down and before the base activity's own
        // onDestroy.
        mUnityPlayer.quit();

        super.onDestroy();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    protected void onPause()
    {
        super.onPause();

        BxAds.OnPause();

        mUnityPlayer.pause();
    }

    @SuppressLint("NewApi")
	protected void onResume()
    {
        super.onResume();

        BxAds.OnResume();

        // Re-initializes the plus-one button on each resume, before the player resumes.
        UpdateGooglePlusOne();

        mUnityPlayer.resume();

        // The immersive sticky flag exists from API 19 on, which is why the NewApi lint check is
        // suppressed. Applying it on each resume restores the hidden navigation bar whenever the
        // activity returns.
        if(Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            findViewById(android.R.id.content).setSystemUiVisibility(flags);
        }
    }

    // This ensures the layout will be correct.
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // Resumes the player for any request code and result, including the game screens opened
	    // with 11111, 22222 and 33333 and the plus-one request.
	    mUnityPlayer.resume();
	}

    // Force event injection of multiple key events by overriding dispatchKeyEvent().
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player and skip normal dispatch. All other
        // events take the default path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
        return super.dispatchKeyEvent(event);
    }

   public static boolean isAppRunning()
    {
        return _isAppRunning;
    }

    @Override
    public void onSignInFailed() {
        // Clears all pending requests, so a later successful sign-in does not open a screen the
        // user asked for before this failure.
        _googlePlayConnected = false;
        _googlePlayLeaderboardRequested = false;
        _googlePlayLeaderboardRequestedId = "";
        _googlePlayAchievementsRequested = false;
    }

    @Override
    public void onSignInSucceeded() {
        _googlePlayConnected = true;

        // A pending leaderboard request wins over achievements. If both are pending, only the
        // leaderboard opens, and the achievements flag stays set until the next successful
        // sign-in.
        if (_googlePlayLeaderboardRequested)
        {
            // For example, an id from googleServicesShowLeaderboard opens that board with code
            // 22222, while "" from googleServicesShowLeaderboards opens the full list with 33333.
            if (!"".equals(_googlePlayLeaderboardRequestedId))
            {
                // show leaderboard for a specific id
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), _googlePlayLeaderboardRequestedId), 22222);
            }
            else
            {
                // show all leaderboards
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 33333);
            }

            _googlePlayLeaderboardRequested = false;
            _googlePlayLeaderboardRequestedId = "";
        }
        else if (_googlePlayAchievementsRequested)
        {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 11111);
            _googlePlayAchievementsRequested = false;
        }
    }

    /**
     * Wraps the inflated fragment_main layout in a RelativeLayout anchored to the top-right with
     * configurable margins, and adds it over the player. It then finds the plus-one button by
     * resource name.
     */
    void SetGooglePlusOne()
    {
        //We try to set the url properly by getting the google play link of the app
        URL = "https://market.android.com/details?id=" + BxAds.GetPackageName();

        RelativeLayout rl = new RelativeLayout(this);
        rl.setId(123123);
        // The same params object positions the inflated layout inside rl and rl inside the content
        // frame.
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lay.leftMargin =  Integer.parseInt(BxAds.getBXvalues("gpBtnMarginLeft", Integer.toString(_gpBtnMarginLeft)));
        lay.topMargin =  Integer.parseInt(BxAds.getBXvalues("gpBtnMarginTop", Integer.toString(_gpBtnMarginTop)));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Resources are looked up by name at runtime, and getIdentifier returns 0 when no resource
        // of that name exists.
        int baseLayoutId = getResources().getIdentifier("fragment_main", "layout", getPackageName());
        View plusOneLayout = inflater.inflate(baseLayoutId, null);

        rl.addView(plusOneLayout,lay);

        addContentView(rl, lay);

        int plusOneButtonId = getResources().getIdentifier("plus_one_medium_button", "id", getPackageName());
        // findViewById searches the whole window, so it reaches the button inside the overlay just
        // added.
        _mPlusOneMediumButton = findViewById(plusOneButtonId);

        UpdateGooglePlusOne();

        if (!_googlePlayPlusOneVisible)
            _mPlusOneMediumButton.setVisibility(View.INVISIBLE);
    }

    void UpdateGooglePlusOne()
    {
        // Called from SetGooglePlusOne, onResume and the show/hide methods. It does nothing until
        // both the URL and the button are set.
        if (URL != "" && _mPlusOneMediumButton != null)
        {
            _mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
        }
    }

    public void googleServicesShowLeaderboard(String leaderboardId)
    {
        if (isGoogleServicesSignedIn())
        {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId), 22222);
        }
        else
        {
            _googlePlayLeaderboardRequested = true;
            _googlePlayLeaderboardRequestedId = leaderboardId;

            // If services cannot be used, no sign-in starts and the pending leaderboard flag stays
            // set.
            if (Utils.canUseServices()) {
                beginUserInitiatedSignIn();
            }
        }
    }

    public void googleServicesShowLeaderboards()
    {
        if (isGoogleServicesSignedIn())
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 33333);
        else {
            _googlePlayLeaderboardRequested = true;
            _googlePlayLeaderboardRequestedId = "";

            googleServicesSignIn();
        }
    }

    public void googleServicesSubmitScore(String leaderboardId, long score)
    {
        // Scores, unlocks and increments are dropped, not queued, when the user is not signed in.
        if (isGoogleServicesSignedIn())
            Games.Leaderboards.submitScore(getApiClient(), leaderboardId, score);
    }

    public void googleServicesShowAchievements()
    {
        if (isGoogleServicesSignedIn())
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 11111);
        else
        {
            _googlePlayAchievementsRequested = true;
            googleServicesSignIn();
        }
    }

    public void googleServicesUnlockAchievement(String achievementId)
    {
        if (isGoogleServicesSignedIn())
            Games.Achievements.unlock(getApiClient(), achievementId);
    }

    public void googleServicesUnlockIncrementalAchievement(String incrementalAchievementId, int stepsToIncrement)
    {
        if (isGoogleServicesSignedIn())
            Games.Achievements.increment(getApiClient(), incrementalAchievementId, stepsToIncrement);
    }

    public void googleServicesShowPlusOne()
    {
        UpdateGooglePlusOne();

        _googlePlayPlusOneVisible = true;
        // Visibility is remembered in _googlePlayPlusOneVisible, but only SetGooglePlusOne reads
        // it back.
        _mPlusOneMediumButton.setVisibility(View.VISIBLE);
    }

    public void googleServicesHidePlusOne()
    {
        UpdateGooglePlusOne();

        _googlePlayPlusOneVisible = false;
        // INVISIBLE keeps the button's layout space while hiding it.
        _mPlusOneMediumButton.setVisibility(View.INVISIBLE);
    }

    public void googleServicesSignIn()
    {
        if (Utils.canUseServices())
            beginUserInitiatedSignIn();
    }

    public boolean isGoogleServicesSignedIn()
    {
        return isSignedIn();
    }
}
