/*
 * Shows one video file named by the launching intent, plays it in a FullscreenVideoLayout behind a
 * thumbnail and play overlay, and offers share, save, delete and set-as-story actions. Share and
 * story copy the file into a hidden temp folder and pass the recorded copy paths on, while save
 * goes through AttachmentDownload and, on its OK result, copies the file into a saved folder.
 * Delete goes through ChatMessageDeleteActivity and, on OK, removes the file and closes the
 * screen. The fields shareboolean, copyFailed and ShareVideoArraylist are shared between the click
 * handlers and the copy methods, so each caller sets them before copying and reads them after. The
 * temp folder is removed in onDestroy, and EventBus registration is held between onStart and
 * onStop.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.fragment.MediaFragment;
import com.q4u.vewdeletedmessage.updated_ui_prompt.AttachmentDownload;
import com.q4u.vewdeletedmessage.updated_ui_prompt.ChatMessageDeleteActivity;
import com.q4u.vewdeletedmessage.updated_ui_prompt.FullscreenVideoLayout;
import com.q4u.vewdeletedmessage.updated_ui_prompt.MessageEvent;
import com.q4u.vewdeletedmessage.updated_ui_prompt.PostWA_Status;
import com.q4u.vewdeletedmessage.updated_ui_prompt.ShowAdsVideoReplayDialog;
import com.q4u.vewdeletedmessage.updated_ui_prompt.SimpleEvent;
import com.q4u.vewdeletedmessage.whatsappstatus.activity.FileViewActivity;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.Utility;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.VideoRequestHandler;
import com.squareup.picasso.Picasso;

import engine.app.server.v2.Slave;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity {

    private static final String KEY_PATH = "video";
    private static final String KEY_TIME_DATE = "timedate";
    /**
     * The same "isStatus" key is read into both isStatus and isKEY_COMING_FROM_MEDIA, so start()'s
     * status flag picks both the saved folder and the button set.
     */
    private static final String KEY_COMING_FROM_MEDIA = "isStatus";
    /**
     * When this is true as the activity resumes, onResume sets it back to false and finishes the
     * activity.
     */
    public static boolean previewDelete = false;
    /**
     * timedate is parsed as a double and passed to format, which treats a Number as milliseconds
     * since the epoch.
     */
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    boolean boolean_videogallery;
    FullscreenVideoLayout videoLayout;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * isStatus picks the Media or Story folder in savedpath. isKEY_COMING_FROM_MEDIA picks which
     * buttons are shown. Both must be read from the intent before savedpath runs in onCreate.
     */
    boolean isStatus, isKEY_COMING_FROM_MEDIA;
    @BindView(R.id.adsbanner)
    LinearLayout adsbanner;
    private TextView date;
    private ImageView iv_savedVideo;
    /**
     * onCreate overwrites this with the "calling_activity" extra, which can be null. A null value
     * keeps the button set chosen from isKEY_COMING_FROM_MEDIA.
     */
    private String callingActivity = "videoActivity";
    private ImageView video_thumb, play_rendom;
    private LinearLayout save_video, share_video, delete_video, set_videostory, bannerads;
    private RelativeLayout videoControlsView;
    private FullscreenVideoLayout fullscreenVideoLayout;
    private VideoRequestHandler videoRequestHandler;
    private Picasso picassoInstance;
    private ImageButton imgfullscreen;
    private ImageButton imgplay;
    private SeekBar seekBar;
    private TextView textTotal;
    private TextView textElapsed;
    /**
     * file and getpathstr are scratch fields written by both savedpath and savedpathTemp, so the
     * last call wins. path is set only when a delete is confirmed.
     */
    private File file, path;
    private File disfile;
    private File srcfile;
    /**
     * copypath is the saved folder used by the save flow. copypathtemp is the temp folder used by
     * share and story.
     */
    private String getpathstr, timedate, copypath, copypathtemp;
    private Uri myUri;
    /**
     * Destination paths recorded by copyFile while shareboolean is true. Share sends only the
     * first entry, story sends the whole list, and onDestroy clears it.
     */
    private ArrayList<String> ShareVideoArraylist;
    /**
     * While true, copyFile records destination paths and skips the saved toast and preference
     * updates. Share and story set it, and onResume resets it to false.
     */
    private boolean shareboolean;
    private MediaPreferences mediaPreferences;
    /**
     * Callers clear this before a copy. The catch in copyFileOrDirectory sets it on any exception,
     * and callers check it afterwards.
     */
    private boolean copyFailed;

    /**
     * Puts the path, time and status flag under the keys onCreate reads. No "calling_activity"
     * extra is added, so the button set follows the status flag alone.
     */
    public static void start(Activity activity, String path, String time, boolean status) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_TIME_DATE, time);
        intent.putExtra(KEY_COMING_FROM_MEDIA, status);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.videofragment_whatsapp;
    }

    @Override
    public void initialize() {
        // Binding must run before adsbanner is used, because it is a ButterKnife-bound field.
        ButterKnife.bind(this);
        adsbanner.addView(getBanner());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarGradiant(this);
        videoRequestHandler = new VideoRequestHandler();
        picassoInstance = new Picasso.Builder(getApplicationContext())
                .addRequestHandler(videoRequestHandler)
                .build();
        Intent intent = getIntent();
        // The path arrives as a string under "video", the same key KEY_PATH uses in start().
        myUri = Uri.parse(intent.getStringExtra("video"));
        boolean_videogallery = intent.getExtras().getBoolean("boolean_videogallery");
        isStatus = intent.getExtras().getBoolean("isStatus", false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ShareVideoArraylist = new ArrayList<>();

        timedate = intent.getStringExtra(KEY_TIME_DATE);
        callingActivity = intent.getStringExtra("calling_activity");
        isKEY_COMING_FROM_MEDIA = intent.getBooleanExtra(KEY_COMING_FROM_MEDIA, false);
        System.out.println("VideoActivity.onCreate " + myUri + " " + timedate);
        // finish() only schedules the close, so the rest of onCreate still runs with this Uri.
        if (String.valueOf(myUri).equalsIgnoreCase("0")) {
            finish();
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main_video);
        toolbar.setTitle("Video Stroy");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        date = (TextView) findViewById(R.id.date);
        video_thumb = (ImageView) findViewById(R.id.video_thumb);
        videoLayout = (FullscreenVideoLayout) findViewById(R.id.videoview);

        fullscreenVideoLayout = new FullscreenVideoLayout(this);
        seekBar = (SeekBar) findViewById(R.id.vcv_seekbar);
        play_rendom = (ImageView) findViewById(R.id.play_rendom);
        bannerads = (LinearLayout) findViewById(R.id.video_banner_ads);
        imgfullscreen = (ImageButton) findViewById(R.id.vcv_img_fullscreen);
        imgplay = (ImageButton) findViewById(R.id.vcv_img_play);
        textTotal = (TextView) findViewById(R.id.vcv_txt_total);
        textElapsed = (TextView) findViewById(R.id.vcv_txt_elapsed);

        share_video = findViewById(R.id.share_video);
        set_videostory = findViewById(R.id.set_status_video);
        save_video = findViewById(R.id.saved_video);
        delete_video = (LinearLayout) findViewById(R.id.delete_video);
        iv_savedVideo = (ImageView) findViewById(R.id.iv_savedVideo);

        mediaPreferences = new MediaPreferences(this);
        videoLayout.setActivity(this);
        // Both helpers write the shared file and getpathstr fields. Their return values are kept
        // in copypath and copypathtemp so that later code does not depend on those fields.
        copypath = savedpath();
        copypathtemp = savedpathTemp();

        // From the media flag, save is shown and delete hidden. Otherwise delete is shown and save
        // hidden. Share and story are visible in both cases.
        if (isKEY_COMING_FROM_MEDIA) {
            save_video.setVisibility(View.VISIBLE);
            delete_video.setVisibility(View.GONE);
            share_video.setVisibility(View.VISIBLE);
            set_videostory.setVisibility(View.VISIBLE);
        } else {
            save_video.setVisibility(View.GONE);
            share_video.setVisibility(View.VISIBLE);
            delete_video.setVisibility(View.VISIBLE);
            set_videostory.setVisibility(View.VISIBLE);
        }

        try {
            // A failure here is only logged, so the screen stays open without a playable source.
            videoLayout.setVideoURI(myUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A non-null calling activity overrides the choice above: "storyGalleryadapter" (any case)
        // gives the delete set, any other value gives the save set.
        if (callingActivity != null) {
            if (callingActivity.equalsIgnoreCase("storyGalleryadapter")) {
                Log.d("VideoActivity", "Hello onCreate dgsfgszgsgsgsd>>>1");
                iv_savedVideo.setImageResource(R.drawable.fab_src);
                save_video.setVisibility(View.GONE);
                delete_video.setVisibility(View.VISIBLE);
                share_video.setVisibility(View.VISIBLE);
                set_videostory.setVisibility(View.VISIBLE);
            } else {
                Log.d("VideoActivity", "Hello onCreate dgsfgszgsgsgsd>>>2");
                iv_savedVideo.setImageResource(R.drawable.fab_src);
                save_video.setVisibility(View.VISIBLE);
                share_video.setVisibility(View.VISIBLE);
                delete_video.setVisibility(View.GONE);
                set_videostory.setVisibility(View.VISIBLE);

            }
        }

        share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareboolean = true;
                videoLayout.pause();
                Bundle bundle5 = new Bundle();
                bundle5.putInt("StatusShareVideo", view.getId());
                mFirebaseAnalytics.logEvent("StatusShareVideo", bundle5);

                if (myUri != null && copypathtemp != null) {
                    copyFailed = false;
                    copyFileOrDirectory(myUri.getPath(), copypathtemp, true);
                    // A path can be recorded in the list even when the copy then fails, so
                    // copyFailed is what blocks sharing a broken copy.
                    if (ShareVideoArraylist != null && !copyFailed) {
                        Log.d("VideoActivity", "Hello onClick  " + ShareVideoArraylist.size());
                        FileViewActivity.shareImage(VideoActivity.this, Uri.parse("file://" + ShareVideoArraylist.get(0)));
                    }
                }
            }
        });

        // The copy itself is not done here. It runs in onActivityResult only when
        // AttachmentDownload returns RESULT_OK for request 801.
        save_video.setOnClickListener(v -> {
            Bundle bundle5 = new Bundle();
            bundle5.putInt("StatusDownloadsVideo", v.getId());
            mFirebaseAnalytics.logEvent("StatusDownloadsVideo", bundle5);

            if (myUri != null) {
                videoLayout.pause();
                Intent n = new Intent(this, AttachmentDownload.class);
                n.putExtra("className", "VideoActivity");
                n.putExtra("fileUriImage", myUri.getPath());
                n.putExtra("copypath", copypath);
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("NA");
                // A one-entry list is passed under "fileUriImageList".
                n.putStringArrayListExtra("fileUriImageList", arrayList);
                startActivityForResult(n, 801);
            }
        });

        if (timedate != null) {
            // A timedate that is not numeric throws NumberFormatException here, because nothing
            // catches it.
            double time = Double.parseDouble(timedate);
            date.setText(DATEFORMAT.format(time));
        }
        // Uses the same temp copy as share, but hands the whole recorded list to PostWA_Status. A
        // failed copy returns before that screen is started.
        set_videostory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoLayout.pause();
                Bundle bundle = new Bundle();
                bundle.putInt("StatusVideoStorySet", view.getId());
                mFirebaseAnalytics.logEvent("StatusVideoStorySet", bundle);
                shareboolean = true;
                copyFailed = false;
                copyFileOrDirectory(myUri.getPath(), copypathtemp, true);
                if (copyFailed) {
                    return;
                }
                Intent i = new Intent(VideoActivity.this, PostWA_Status.class);
                i.putStringArrayListExtra(PostWA_Status.KEY_FILEPATH_VIDEO, ShareVideoArraylist);
                VideoActivity.this.startActivity(i);
            }
        });
        // When playback ends, the replay dialog is shown.
        videoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("on completion done");
                ShowAdsVideoReplayDialog.start(VideoActivity.this);
                Slave.ETC_1.equals("1");
            }

        });

        // The downloaded flag is set to false as soon as the confirm screen opens, before any
        // result comes back. The file itself is removed only when request 202 returns OK.
        delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("StatusDeleteVideo", v.getId());
                mFirebaseAnalytics.logEvent("StatusDeleteVideo", bundle);

                videoLayout.pause();
                deleteImage();
                mediaPreferences.setdownloadedboolean(false);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * The destination is dstDir/src.getName(), and a directory is mirrored recursively. For
     * example, a folder /a/b holding c.mp4 copied into T gives T/b/c.mp4. An exception in one
     * child is caught inside that recursive call, so its siblings still copy while copyFailed
     * stays true.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir, boolean ovveride) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {

                // File.list() returns null on an I/O error. Reading the null listing raises a
                // NullPointerException, which lands in the catch below and sets copyFailed.
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1, ovveride);
                    System.out.println("my video dir if " + src1 + " " + dst1);

                }
            } else {
                // override is passed through unchanged: share and story pass true, and the save
                // flow passes false.
                copyFile(src, dst, ovveride);
                System.out.println("my video dir else " + src.getPath() + " " + dst.getPath());
            }
        } catch (Exception e) {
            copyFailed = true;
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
        }

    }

    public void copyFile(File sourceFile, File destFile, boolean override) throws IOException {

        // This is also what creates the Media, Story or temp folder, because the path helpers only
        // make those folders' parents.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        System.out.println("MY LOG CHECK 01");
        // While shareboolean is true the destination path is recorded before the copy runs,
        // because the share and story handlers read ShareVideoArraylist right after
        // copyFileOrDirectory returns. A path already in the list is not recorded again.
        if (shareboolean && !ShareVideoArraylist.contains(destFile.getPath())) {
            ShareVideoArraylist.add(destFile.getPath());
        }

        // Records whether this call made the target. That decides both the cleanup on failure and
        // whether a new save is reported.
        boolean created = !destFile.exists();
        if (created) {
            destFile.createNewFile();
            System.out.println("MY LOG CHECK 02 ggfahsdgfahj " + destFile.getPath());

            if (shareboolean) {
                if (!ShareVideoArraylist.contains(destFile.getPath())) {
                    ShareVideoArraylist.add(destFile.getPath());
                }
            }
        } else {
            System.out.println("MY LOG CHECK override");
            // With override false, an existing target only triggers the "already saved" toast. The
            // copy below still goes ahead and overwrites it.
            if (!override) {
                Toast.makeText(this, "This video is already saved ", Toast.LENGTH_LONG).show();
            }
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            System.out.println("MY LOG CHECK 03");
            source = new FileInputStream(sourceFile).getChannel();
            // Opening a FileOutputStream truncates an existing target, so a repeated copy replaces
            // the old content instead of appending to it.
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } catch (IOException e) {
            // A target created here is removed again, so no empty file stays as a saved video.
            if (created) destFile.delete();
            throw e;
        } finally {
            // The channels are closed in the finally block, so they are released on both success
            // and failure. Any IOException is still rethrown to copyFileOrDirectory.
            if (source != null) {
                source.close();
                System.out.println("MY LOG CHECK 04");
            }
            if (destination != null) {
                System.out.println("MY LOG CHECK 05");
                destination.close();
            }
        }
        // A new save is reported only once the copy has worked.
        if (created && !shareboolean) {
            mediaPreferences.setdownloadedboolean(true);
            mediaPreferences.setDummyDownload(true);
            Toast.makeText(this, getResources().getString(R.string.saved_video_toast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means a save started after a finished share is not treated as a share
        // copy.
        shareboolean = false;
        // When playback is not running, the thumbnail and play overlay are shown. The thumbnail is
        // loaded through the VideoRequestHandler scheme prefixed to the Uri, and tapping the
        // overlay hides both and starts playback. The listener is set again on each resume.
        if (!videoLayout.isPlaying() && play_rendom != null) {
            play_rendom.setVisibility(View.VISIBLE);
            video_thumb.setVisibility(View.VISIBLE);
            picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + myUri)
                    .into(video_thumb);
            play_rendom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play_rendom.setVisibility(View.GONE);
                    video_thumb.setVisibility(View.GONE);
                    videoLayout.start();
                }
            });
        } else {
            video_thumb.setVisibility(View.GONE);
            play_rendom.setVisibility(View.GONE);
        }


        if (previewDelete) {
            previewDelete = false;
            finish();
        }

    }

    /**
     * Returns <external storage>/WhatsDelete/Media when isStatus is true, and .../Story otherwise.
     * A missing WhatsDelete folder is created with mkdir, and both branches produce the same kind
     * of path.
     */
    private String savedpath() {
        File file5 = new File(Environment.getExternalStorageDirectory(), new StringBuilder("/WhatsDelete/").toString());
        if (isStatus) {
            if (file5.exists()) {
                file = new File(file5, "/Media/");
                getpathstr = file.getAbsolutePath().toString();
                file.getParentFile().mkdirs();
                func();
            } else {
                file5.mkdir();
                file = new File(file5, "/Media/");
                getpathstr = file.getAbsolutePath().toString();
                System.out.println("my file saved path " + getpathstr);
                func();
            }
        } else {
            if (file5.exists()) {
                file = new File(file5, "/Story/");
                getpathstr = file.getAbsolutePath().toString();
                file.getParentFile().mkdirs();
                func();
            } else {
                file5.mkdir();
                file = new File(file5, "/Story/");
                getpathstr = file.getAbsolutePath().toString();
                System.out.println("my file saved path " + getpathstr);
                func();
            }
        }
        return getpathstr;
    }

    /**
     * Asks the media scanner to scan getpathstr as video/mp4. When the scan completes, an
     * ACTION_MEDIA_SCANNER_SCAN_FILE intent is sent through LocalBroadcastManager, which reaches
     * only receivers inside this app. Any exception from that send is ignored.
     */
    private void func() {
        MediaScannerConnection.scanFile(this, new String[]{getpathstr}, new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        System.out.println("completed");
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        try {
                            LocalBroadcastManager.getInstance(VideoActivity.this).sendBroadcast(mediaScanIntent);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void moveFile(File file, File dir) throws IOException {
        File newFile = new File(dir, file.getName());
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        try {
            outputChannel = new FileOutputStream(newFile).getChannel();

            inputChannel = new FileInputStream(file).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            inputChannel.close();

        } finally {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();

        }

    }

    public void copyfile(File source, File des) {
        if (!source.exists()) {
            System.out.println("Source File Not Found!");
        }

        if (!des.exists()) {
            try {
                des.createNewFile();
                System.out.println("Destination file doesn't exist. Creating one!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileChannel srcChannel = null;
        FileChannel dstChannel = null;

        try {
            srcChannel = new FileInputStream(source).getChannel();
            dstChannel = new FileOutputStream(des).getChannel();
            if (dstChannel != null && srcChannel != null) {
                dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (srcChannel != null) {
                try {
                    srcChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (dstChannel != null) {
                try {
                    dstChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a local "custom-event-name" broadcast with the flag under "message". The save flow
     * calls it before its delayed copy, and exceptions are ignored.
     */
    private void sendMessage(Boolean boolive) {
        try {
            Intent intent = new Intent("custom-event-name");
            intent.putExtra("message", boolive);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
        }
        System.out.println("12345 send the message ");
    }

    /**
     * Passes the file path under "username" with file_type "videoActivity". The result comes back
     * to onActivityResult as request 202.
     */
    private void deleteImage() {
        Intent mIntent = new Intent(this, ChatMessageDeleteActivity.class);
        mIntent.putExtra("file_type", "videoActivity");
        mIntent.putExtra("username", myUri.getPath());
        startActivityForResult(mIntent, 202);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("on restart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("on pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the whole temp folder, so share and story copies do not outlive the screen. The
        // list is then cleared to match.
        if (copypathtemp != null) {
            File file = new File(copypathtemp);
            deletePermenant(file);
            Log.d("VideoActivity", "Hello onDestroy copy path " + ShareVideoArraylist.size());
        }
        ShareVideoArraylist.clear();
        Log.d("VideoActivity", "Hello onDestroy  " + ShareVideoArraylist.size());
    }

    /**
     * Returns <external storage>/Video Downloader/.WhatsApp story temp M24. The leading dot hides
     * the folder from file listings that skip dot-files.
     */
    private String savedpathTemp() {
        File file5 = new File(Environment.getExternalStorageDirectory(), "/Video Downloader/");
        if (file5.exists()) {

            file = new File(file5, ".WhatsApp story temp M24/");
            getpathstr = file.getAbsolutePath().toString();
            file.getParentFile().mkdirs();
            functemp();
        } else {
            file5.mkdir();
            file = new File(file5, ".WhatsApp story temp M24/");
            getpathstr = file.getAbsolutePath().toString();
            System.out.println("my file saved path " + getpathstr);
            functemp();
        }
        return getpathstr;
    }

    private void functemp() {
        MediaScannerConnection.scanFile(this, new String[]{getpathstr}, new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        System.out.println("completed");
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        try {
                            LocalBroadcastManager.getInstance(VideoActivity.this).sendBroadcast(mediaScanIntent);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Returns true only when f and everything under it was deleted. It returns false for null or a
     * missing path, and true for an existing entry that is neither a file nor a directory.
     */
    private boolean deletePermenant(File f) {
        System.out.println("");
        boolean isSuccessforDirectory = true;
        boolean isSuccessforFile = true;
        boolean isSuccess = false;
        if ((f != null) && f.exists()) {
            if (f.isDirectory()) {
                // every child is deleted, even after an earlier failure
                for (File child : f.listFiles()) {
                    isSuccessforDirectory &= deletePermenant(child);
                }
                // The non-short-circuit & still attempts f.delete() after a child failed. For
                // example, a folder with one undeletable file gives false from the loop and false
                // again from the delete of the non-empty folder.
                isSuccess = isSuccessforDirectory & f.delete();
            } else if (f.isFile()) {
                isSuccessforFile = isSuccessforFile & f.delete();
                isSuccess = isSuccessforFile;
            } else {
                isSuccess = true;
            }
            return isSuccess;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 13, an OK result resumes playback and any other result closes the screen.
        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                videoLayout.start();

            } else {
                finish();
            }
        }

        if (requestCode == 200 && resultCode == RESULT_OK) {
            // For request 200, OK calls onRestart directly, which only logs, while a cancel acts
            // like the back button.
            onRestart();
        } else if (requestCode == 200 && resultCode == RESULT_CANCELED) {
            onBackPressed();
        } else if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                path = new File(myUri.getPath());
                // The entry is removed from the MediaStore first and then the file on disk. The
                // result of both is only logged, and the screen reports deletion either way.
                boolean isDeleted_boolean = Utility.deleteFileFromMediaStore(getContentResolver(), new File(myUri.getPath()));
                if (path != null) {
                    System.out.println("delete here on fun " + isDeleted_boolean);
                    path.delete();
                    Toast.makeText(this, getResources().getString(R.string.video_deleted), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
                // finish() does not end this method, so the flag is still set after the finish
                // call above.
                MediaFragment.isDeleted = true;
                finish();

            }
        } else if (requestCode == 801) {
            if (resultCode == RESULT_OK) {
                sendMessage(true);
                // The copy runs on the main thread's looper 500 ms later, with override false,
                // into the saved folder. When shareboolean is false, as onResume leaves it,
                // copyFile records no share path and reports a new save itself.
                new Handler().postDelayed(() -> {
                    copyFailed = false;
                    copyFileOrDirectory(myUri.getPath(), copypath, false);
                    if (!copyFailed) {
                        Toast.makeText(VideoActivity.this, "Downloaded to gallery", Toast.LENGTH_SHORT).show();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here redelivers any sticky SimpleEvent posted while the screen was stopped.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A sticky MessageEvent still on the default bus is removed when the screen stops.
        MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Id 7070 hides the play overlay and id 8080 shows it. With either id, the thumbnail is hidden
     * if playback is running. Other ids change nothing except being reset.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final SimpleEvent event) {

        System.out.println("gasDJas eceedvwdbsv hfGKAHJFS " + event.getId());
        if (event.getId() == 7070) {
            play_rendom.setVisibility(View.GONE);
            if (videoLayout.isPlaying()) {
                video_thumb.setVisibility(View.GONE);
            }
        }
        if (event.getId() == 8080) {
            play_rendom.setVisibility(View.VISIBLE);
            if (videoLayout.isPlaying()) {
                video_thumb.setVisibility(View.GONE);
            }
        }
        // Resetting the id on the sticky event makes a later redelivery, such as on the next
        // onStart, match neither id.
        event.setId(0);
    }


}
