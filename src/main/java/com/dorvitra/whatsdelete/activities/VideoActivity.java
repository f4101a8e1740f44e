/*
 * Plays a single video whose path arrives in the "video" extra and shows its "timedate"
 * millisecond stamp as text. Share, save and delete buttons are shown or hidden according to the
 * "calling_activity" extra. Save and delete each go through another activity started for a result:
 * request 801 leads to copyFileOrDirectory, which mirrors the source into storagePath through
 * copyFile, and request 202 deletes the file before closing. Playback end opens a replay prompt
 * under request 13. onStart and onStop register and unregister with the default EventBus, whose
 * SimpleEvent codes switch the play button, and onDestroy deletes the folder held in savePath.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.fragments.MediaFragment;
import com.dorvitra.whatsdelete.helper.MessageEvent;
import com.dorvitra.whatsdelete.helper.VideoRequestHandler;
import com.dorvitra.whatsdelete.model.SimpleEvent;
import com.dorvitra.whatsdelete.utils.AppUtils;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;
import com.dorvitra.whatsdelete.utils.Utility;
import com.dorvitra.whatsdelete.utils.ShowAdsVideoReplayDialog;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.openads.AppOpenAdsHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity {
    /**
     * Shared by every instance; the pattern prints the abbreviated month, day and four-digit year,
     * two spaces, then 12-hour time with an AM/PM marker, in the default locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    public FullscreenVideoLayout videoLayout;
    /**
     * Raw list of target paths that copyFile adds while isSharing is true; onDestroy clears it.
     */
    public ArrayList pendingPaths;
    /**
     * Replaced in onCreate by the "calling_activity" extra, which is null when the starter omits
     * it.
     */
    public String callingActivity = "videoActivity";
    public Uri videoUri;
    public MediaPreferences preferences;
    public String timeDate;
    public TextView dateText;
    /**
     * Set to tempPath in onCreate; onDestroy deletes everything under it.
     */
    public String savePath;
    /**
     * True from a share tap until the next onResume; copyFile reads it to record target paths
     * instead of writing the saved flags and showing the saved toast.
     */
    public boolean isSharing;
    public ImageView thumbnailView;
    public ImageView playButton;
    public Picasso picasso;
    public VideoRequestHandler requestHandler;
    public File videoFile;
    public File tempFolder;
    public String storagePath;
    public String tempPath;
    public ImageView iconView;
    public LinearLayout shareLayout;
    public LinearLayout saveLayout;
    public LinearLayout deleteLayout;

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory. The result is true only if every delete succeeded: in a folder with two files
     * where one delete fails, the other file and the folder are still tried, yet false is
     * returned. A null or missing path returns false.
     */
    public static boolean deleteRecursive(File paramFile) {
        System.out.println("");
        boolean bool = true;
        if ((paramFile != null) && (paramFile.exists())) {
            if (paramFile.isDirectory()) {
                for (File localFile : paramFile.listFiles())
                    bool &= deleteRecursive(localFile);
                bool &= paramFile.delete();
            } else if (paramFile.isFile())
                bool = paramFile.delete();
            return bool;
        }
        return false;
    }

    /**
     * Starts this activity with the "video" path, the "timedate" text and isStatus true. No
     * "calling_activity" is sent, so the button visibility setup in onCreate is skipped; any
     * exception from starting is dropped.
     */
    public static void startVideo(Activity paramActivity, String paramString1, String paramString2) {
        try {
            Intent localIntent = new Intent(paramActivity, VideoActivity.class);
            localIntent.putExtra("video", paramString1);
            localIntent.putExtra("timedate", paramString2);
            localIntent.putExtra("isStatus", true);
            paramActivity.startActivity(localIntent);
            return;
        } catch (Exception localException) {
        }
    }

    /**
     * Copies paramFile1 over paramFile2 and creates missing parent directories. Only a newly
     * created target, when not sharing, sets "downloadbool" and "dummmydownload" and shows the
     * saved toast. An existing target gets only a toast and is left as it is: nothing is copied.
     */
    public final void copyFile(java.io.File paramFile1, java.io.File paramFile2) throws IOException {
        if (!paramFile2.getParentFile().exists())
            paramFile2.getParentFile().mkdirs();
        String currentPath = "MY LOG CHECK 01";
        System.out.println(currentPath);
        // While sharing, the target path is recorded before the existence check, and a newly
        // created target is recorded a second time below.
        if (isSharing)
            pendingPaths.add(paramFile2.getPath());
        // Existence is the only "already saved" test: a target with the same name is never
        // compared or overwritten.
        if (!paramFile2.exists()) {
            paramFile2.createNewFile();
            currentPath = "MY LOG CHECK 02 " + "ggfahsdgfahj " + paramFile2.getPath();
            System.out.println(currentPath);
            if (isSharing) {
                pendingPaths.add(paramFile2.getPath());
            }
        } else {
            currentPath = "MY LOG CHECK override";
            System.out.println(currentPath);
            Toast.makeText(this, "This video is already saved ", Toast.LENGTH_LONG).show();
            return;
        }

        Object sourceChannel = null;
        Object destinationChannel = null;
        try {
            currentPath = "MY LOG CHECK 03";
            System.out.println(currentPath);
            // transferFrom copies the source's full size, starting at offset 0 of the freshly
            // created target.
            sourceChannel = new FileInputStream(paramFile1).getChannel();
            destinationChannel = new FileOutputStream(paramFile2).getChannel();
            ((FileChannel) destinationChannel).transferFrom((ReadableByteChannel) sourceChannel, 0L, ((FileChannel) sourceChannel).size());
        } catch (Throwable e) {
            // close whatever was opened before passing the error on
            if (sourceChannel != null) {
                ((FileChannel) sourceChannel).close();
                currentPath = "MY LOG CHECK 04";
                System.out.println(currentPath);
            }
            if (destinationChannel != null) {
                currentPath = "MY LOG CHECK 05";
                System.out.println(currentPath);
                ((FileChannel) destinationChannel).close();
            }
            // Removing the partial target keeps the existence check above from later treating a
            // failed copy as already saved.
            paramFile2.delete();
            throw e;
        }
        ((FileChannel) sourceChannel).close();
        currentPath = "MY LOG CHECK 04";
        System.out.println(currentPath);
        currentPath = "MY LOG CHECK 05";
        System.out.println(currentPath);
        ((FileChannel) destinationChannel).close();
        if (!isSharing) {
            // Both flags go through the one editor held by MediaPreferences, and each commit
            // writes synchronously.
            SharedPreferences.Editor downLoadbool = preferences.editor;
            downLoadbool.putBoolean("downloadbool", true);
            downLoadbool.commit();
            SharedPreferences.Editor dummydownload = preferences.editor;
            dummydownload.putBoolean("dummmydownload", true);
            dummydownload.commit();
            Toast.makeText(this, this.getResources().getString(R.string.video_saved), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The target is the source's name under paramString2, so "/a/v.mp4" into "/m" copies to
     * "/m/v.mp4". A directory "/a/d" holding "x" recurses with "/m/d" as the parent, giving
     * "/m/d/x". Each call catches its own exceptions, so one failing file is logged while its
     * siblings are still copied.
     */
    public final void copyFileOrDirectory(String paramString1, String paramString2) {
        Log.d("VideoActivity", "Hello copyFileOrDirectory opopopop " + paramString1 + " " + paramString2);
        String currentPath = null;
        try {
            java.io.File copyFile = new java.io.File(paramString1);
            java.io.File targetFile = new java.io.File(paramString2, copyFile.getName());
            if (copyFile.isDirectory()) {
                for (String str1 : copyFile.list()) {
                    java.io.File workFile = new java.io.File(copyFile, str1);
                    String sourcePath = workFile.getPath();
                    currentPath = targetFile.getPath();
                    copyFileOrDirectory(sourcePath, currentPath);
                    System.out.println("my video dir if " + sourcePath + " " + currentPath);
                }
            } else {
                copyFile(copyFile, targetFile);
                System.out.println("my video dir else " + copyFile.getPath() + " " + targetFile.getPath());
            }
            return;
        } catch (Exception e) {
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
        }
    }

    /**
     * Request 13 is the replay prompt, 202 the delete confirmation and 801 the save prompt, and a
     * 200 result either calls onRestart directly or runs onBackPressed. The request 13 check
     * stands apart from the chain below, which has no branch for 13.
     */
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt1 == 13) {
            if (paramInt2 == Activity.RESULT_OK)
                videoLayout.start();
            else
                finish();
        }
        if ((paramInt1 == 200) && (paramInt2 == RESULT_OK)) {
            onRestart();
        } else if ((paramInt1 == 200) && (paramInt2 == RESULT_CANCELED)) {
            onBackPressed();
        } else if ((paramInt1 == 202) && (paramInt2 == RESULT_OK)) {
            // Utility.deleteFromMediaStore is given the file before File.delete runs; videoFile
            // was just assigned, so the toast, RESULT_OK and finish always follow.
            this.videoFile = new File(videoUri.getPath());
            boolean isDeleteMedia = Utility.deleteFromMediaStore(getContentResolver(), new File(videoUri.getPath()));
            if (this.videoFile != null) {
                System.out.println("delete here on fun " + isDeleteMedia);
                this.videoFile.delete();
                Toast.makeText(this, this.getResources().getString(R.string.media_deleted), Toast.LENGTH_SHORT).show();
                this.setResult(RESULT_OK);
                this.finish();
            }
            // Sets the static MediaFragment.pendingFilterRefresh flag for that fragment to read;
            // finish was already called above.
            MediaFragment.pendingFilterRefresh = true;
            finish();
        } else if (paramInt1 == 801 && paramInt2 == RESULT_OK) {
            Boolean isReceived = true;
            try {
                // Tells local receivers of "custom-event-name" that the save was confirmed, with
                // true under "message"; a failure to send is ignored, and the copy still runs.
                Intent in = new Intent("custom-event-name");
                in.putExtra("message", isReceived);
                LocalBroadcastManager.getInstance(this).sendBroadcast(in);
            } catch (Exception localException1) {
            }
            System.out.println("12345 send the message ");
            // The copy into storagePath runs once the prompt has closed.
            new Handler().postDelayed(() -> copyFileOrDirectory(videoUri.getPath(), storagePath), 500L);
        }
    }

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_video);
        BaseActivity.applyWindowTheme(this);
        // A private Picasso instance carrying the VideoRequestHandler; onResume loads the
        // "video:"-prefixed URI through it rather than through Picasso.get().
        this.requestHandler = new VideoRequestHandler();
        this.picasso = new Picasso.Builder(getApplicationContext()).addRequestHandler(this.requestHandler).build();
        Intent videoIntent = getIntent();
        videoUri = Uri.parse(videoIntent.getStringExtra("video"));
        videoIntent.getExtras().getBoolean("boolean_videogallery");
        videoIntent.getExtras().getBoolean("isStatus", false);
        pendingPaths = new ArrayList();
        timeDate = videoIntent.getStringExtra("timedate");
        callingActivity = videoIntent.getStringExtra("calling_activity");
        videoIntent.getBooleanExtra("isStatus", false);
        System.out.println("VideoActivity.onCreate " + this.videoUri + " " + this.timeDate);
        // finish only schedules closing, so for a "0" video the rest of onCreate still runs.
        if (String.valueOf(this.videoUri).equalsIgnoreCase("0"))
            finish();
        Toolbar mainToolbar = (Toolbar) findViewById(R.id.toolbar);
        mainToolbar.setTitle("Video Stroy");
        mainToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mainToolbar);
        this.dateText = (TextView) findViewById(R.id.datetxt);
        this.thumbnailView = (ImageView) findViewById(R.id.ivThumb);
        this.videoLayout = (FullscreenVideoLayout) findViewById(R.id.videoView);
        new FullscreenVideoLayout(this);
        SeekBar mediaSeekerBar = (SeekBar) findViewById(R.id.pbar);
        this.playButton = (ImageView) findViewById(R.id.linearplaybtn);
        ImageButton rewindButton = (ImageButton) findViewById(R.id.ff);
        ImageButton forwardButton = (ImageButton) findViewById(R.id.rw);
        TextView maxDurationText = (TextView) findViewById(R.id.videoMaxDuration);
        TextView currentTimeText = (TextView) findViewById(R.id.length);
        shareLayout = (LinearLayout) findViewById(R.id.shareViedeoLayout);
        saveLayout = (LinearLayout) findViewById(R.id.saveVideoLayout);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteVideoLayout);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        this.preferences = new MediaPreferences(this);
        showBannerAd(findViewById(R.id.adContainerBanner), "VideoActivity");
        this.videoLayout.setActivity(this);
        // The second assignment replaces the first, so saves land in Constants.mediaPath.
        storagePath = AppUtils.statusesDirPath;
        storagePath = Constants.mediaPath;
        // Both branches set the same tempFolder inside "Video Downloader" on external storage;
        // only the missing-folder branch creates that folder, and neither branch creates
        // tempFolder itself.
        File videoDirectory = new File(Environment.getExternalStorageDirectory(), "/Video Downloader/");
        if (videoDirectory.exists()) {
            tempFolder = new File(videoDirectory, ".WhatsApp story temp/");
            tempPath = tempFolder.getAbsolutePath();
            tempFolder.getParentFile().mkdirs();
            // When the scan of tempPath completes, its URI is sent as a MEDIA_SCANNER_SCAN_FILE
            // intent through LocalBroadcastManager, which reaches only receivers inside this app.
            MediaScannerConnection.scanFile(this, new String[]{tempPath}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                public final void onScanCompleted(String paramAnonymousString, Uri paramAnonymousUri) {
                    System.out.println("completed");
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    localIntent.setData(paramAnonymousUri);
                    try {
                        LocalBroadcastManager.getInstance(VideoActivity.this).sendBroadcast(localIntent);
                        return;
                    } catch (Exception localException) {
                    }
                }
            });
        } else {
            videoDirectory.mkdir();
            tempFolder = new File(videoDirectory, ".WhatsApp story temp/");
            tempPath = tempFolder.getAbsolutePath();
            System.out.println("my file saved path " + tempPath);
            MediaScannerConnection.scanFile(this, new String[]{tempPath}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                public final void onScanCompleted(String paramAnonymousString, Uri paramAnonymousUri) {
                    System.out.println("completed");
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    localIntent.setData(paramAnonymousUri);
                    try {
                        LocalBroadcastManager.getInstance(VideoActivity.this).sendBroadcast(localIntent);
                        return;
                    } catch (Exception localException) {
                    }
                }
            });
        }
        // onDestroy deletes this folder tree, so anything left in it lasts only as long as this
        // activity.
        savePath = tempPath;
        try {
            // An IOException here is only printed; the activity stays open with no video loaded.
            this.videoLayout.setVideoURI(videoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The match ignores case. "storyGalleryadapter" shows share and delete and hides save; any
        // other value shows share and save and hides delete. A null value leaves the layout's own
        // visibility.
        if (callingActivity != null) {
            if (callingActivity.equalsIgnoreCase("storyGalleryadapter")) {
                Log.d("VideoActivity", "Hello onCreate dgsfgszgsgsgsd>>>1");
                iconView.setImageResource(R.drawable.ic_download_btn);
                saveLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            } else {
                Log.d("VideoActivity", "Hello onCreate dgsfgszgsgsgsd>>>2");
                iconView.setImageResource(R.drawable.ic_download_btn);
                saveLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
            }
        }


        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View paramAnonymousView) {
                AppAnalyticsKt.logEvent(VideoActivity.this, "FBAN_Status_Video tab_Preview_Share");

                // Marks a share in progress for copyFile; onResume clears it when the user comes
                // back.
                isSharing = true;
                videoLayout.pause();

                Bundle shareVideo = new Bundle();
                shareVideo.putInt("StatusShareVideo", paramAnonymousView.getId());
                if ((videoUri != null) && (savePath != null) && (pendingPaths != null)) {
                    Log.d("VideoActivity", "Hello onClick  " + pendingPaths.size());
                    FileProvider.getUriForFile(VideoActivity.this, getApplicationContext().getPackageName() + ".provider", new File(videoUri.getPath()));

                    String sharepathFile = videoUri.getPath();
                    // This static AppOpenAdsHandler flag is cleared before the share intent
                    // starts.
                    AppOpenAdsHandler.canShowAppOpenAd = false;
                    if (sharepathFile != null) {
                        ArrayList uris = new ArrayList();
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.setType("video/*");
                        File picturefile = new File(sharepathFile);
                        // getUriForFile needs a provider registered under the package name plus
                        // ".provider" whose paths cover this file, or it throws
                        // IllegalArgumentException. The single URI still goes out as a one-item
                        // ACTION_SEND_MULTIPLE list.
                        uris.add(FileProvider.getUriForFile(com.dorvitra.whatsdelete.activities.VideoActivity.this, com.dorvitra.whatsdelete.activities.VideoActivity.this.getPackageName() + ".provider", picturefile));
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        startActivity(share);
                    }
                }
            }
        });
        // Save asks AttachmentDownload first; the copy follows its RESULT_OK under request 801.
        this.saveLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                videoLayout.pause();
                // AttachmentDownload receives the video path, storagePath as "copypath", and a
                // one-item "fileUriImageList" holding "NA".
                Intent intent = new Intent(VideoActivity.this, AttachmentDownload.class);
                intent.putExtra("className", "VideoActivity");
                intent.putExtra("fileUriImage", videoUri.getPath());
                intent.putExtra("copypath", storagePath);
                ArrayList<String> fileUriImageList = new ArrayList<>();
                fileUriImageList.add("NA");
                intent.putStringArrayListExtra("fileUriImageList", fileUriImageList);
                startActivityForResult(intent, 801);
            }
        });

        String timeDateText = this.timeDate;
        if (timeDateText != null) {

            // The timestamp is parsed as a double, which holds millisecond values exactly.
            // Non-numeric text throws NumberFormatException.
            double timeInMillis = Double.parseDouble(timeDateText);
            // DateFormat.format accepts any Number and uses its long value as milliseconds, so the
            // boxed double works and any fraction is dropped.
            dateText.setText(dateFormat.format(timeInMillis));
        }
        videoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public final void onCompletion(MediaPlayer mp) {
                System.out.println("on completion done");
                // The end prompt: watch again (RESULT_OK) or leave the player (request 13 below).
                startActivityForResult(new Intent(VideoActivity.this, ShowAdsVideoReplayDialog.class), 13);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle delete = new Bundle();
                delete.putInt("StatusDeleteVideo", v.getId());
                videoLayout.pause();
                Intent intentCallDeleteMedia = null;
                // The path travels under "username" with file_type "videoActivity"; only a
                // RESULT_OK under request 202 performs the deletion.
                intentCallDeleteMedia = new Intent(VideoActivity.this, ChatMessageDeleteActivity.class);
                intentCallDeleteMedia.putExtra("file_type", "videoActivity");
                intentCallDeleteMedia.putExtra("username", videoUri.getPath());
                startActivityForResult(intentCallDeleteMedia, 202);
                // downloadbool is cleared as soon as the prompt opens, before its result is known.
                SharedPreferences.Editor editor = preferences.editor;
                editor.putBoolean("downloadbool", false);
                editor.commit();
            }
        });
        ImageView homeButton = (ImageView) findViewById(R.id.videoBackIcon);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Deletes the savePath tree; the boolean from deleteRecursive is not checked.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (this.savePath != null) {
            deleteRecursive(new File(this.savePath));
            Log.d("VideoActivity", "Hello onDestroy copy path " + this.pendingPaths.size());
        }
        this.pendingPaths.clear();
        Log.d("VideoActivity", "Hello onDestroy  " + this.pendingPaths.size());
    }

    /**
     * Sticky delivery hands the last posted SimpleEvent to this subscriber again on each register
     * in onStart; resetting timestamp to 0 at the end makes such a repeat match neither code. 7070
     * hides the play button and 8080 shows it; each hides the thumbnail only while the video is
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(SimpleEvent paramMessageEvent) {
        System.out.println("gasDJas eceedvwdbsv hfGKAHJFS " + paramMessageEvent.timestamp);
        if (paramMessageEvent.timestamp == 7070L) {
            this.playButton.setVisibility(View.GONE);
            if (this.videoLayout.isPlaying())
                this.thumbnailView.setVisibility(View.GONE);
        }
        if (paramMessageEvent.timestamp == 8080L) {
            this.playButton.setVisibility(View.VISIBLE);
            if (this.videoLayout.isPlaying())
                this.thumbnailView.setVisibility(View.GONE);
        }
        paramMessageEvent.timestamp = 0L;
    }

    public final void onPause() {
        super.onPause();
        System.out.println("on pause");
    }

    public final void onRestart() {
        super.onRestart();
        System.out.println("on restart");
    }

    /**
     * When playback is stopped, the play button and a thumbnail cover the player until tapped, and
     * the tap hides both and starts playback; when playing, both are hidden.
     */
    public final void onResume() {
        super.onResume();
        this.isSharing = false;
        if ((!this.videoLayout.isPlaying()) && (this.playButton != null)) {
            this.playButton.setVisibility(View.VISIBLE);
            this.thumbnailView.setVisibility(View.VISIBLE);
            this.picasso.load("video:" + this.videoUri).into(this.thumbnailView);
            this.playButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View paramAnonymousView) {
                    VideoActivity.this.playButton.setVisibility(View.GONE);
                    VideoActivity.this.thumbnailView.setVisibility(View.GONE);
                    VideoActivity.this.videoLayout.start();
                }
            });
            return;
        }
        this.thumbnailView.setVisibility(View.GONE);
        this.playButton.setVisibility(View.GONE);
    }

    public final void onStart() {
        super.onStart();
        // Registering here delivers any sticky SimpleEvent at once; onStop undoes the
        // registration.
        EventBus.getDefault().register(this);
    }

    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Only the sticky MessageEvent is dropped on leaving; a sticky SimpleEvent stays and is
        // neutralised only by onEvent's reset.
        MessageEvent localMessageEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        if (localMessageEvent != null)
            EventBus.getDefault().removeStickyEvent(localMessageEvent);
    }
}
