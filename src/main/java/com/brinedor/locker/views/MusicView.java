package com.brinedor.locker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * 控制播放音乐界面
 */
public class MusicView extends FrameLayout implements  View.OnClickListener {

    private ImageView pauseButton;
    private ImageView nextButton;
    private ImageView previousButton;
    private ImageView titleImage;
    private TextView marqueeText;
    private MusicControlListener clickListener;
    private Animation marqueeAnimation;
    String songTitle = "";
    String songArtist = "";
    String songAlbum = "";
    /**
     * Starts true, so the first tap on the pause button sends a pause command even if nothing was
     * playing yet.
     */
    boolean playing = true;
    long refreshInterval = 10;
    long timeout = 10 ;

    public MusicView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     *
     * @param listener 监听播放状态
     */
    public void setMusicClickListener(MusicControlListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callbacks run on the UI thread after the key command has been started, so they see the new
     * value of playing.
     */
    public interface MusicControlListener {
        void onPause();

        void onPlay();

        void onNext();

        void onPrevious();
    }

    private void  initViews(Context context){
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.music_view, this, true);
        marqueeText = (TextView) findViewById(R.id.marqueeText);
        marqueeText.setTextColor(Color.WHITE);
        previousButton = (ImageView) findViewById(R.id.previous);
        pauseButton = (ImageView) findViewById(R.id.pause);
        nextButton = (ImageView) findViewById(R.id.next);
        titleImage = (ImageView) findViewById(R.id.name);
        marqueeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation);
        // The title image animates from construction, matching the initial playing == true.
        titleImage.startAnimation(marqueeAnimation);
        previousButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }


    private void sendCommand(int command){

        // A new thread per tap keeps key dispatch off the UI thread; rapid taps can start several
        // threads with no ordering guarantee between them.
        KeySendThread keySendThread = new  KeySendThread(this,command);
        keySendThread.start();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case  R.id.previous:
                // Skipping tracks always assumes playback resumes, so the button switches back to
                // the pause icon.
                playing = true;
                sendCommand(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_pause_normal));
                // Clearing first restarts the shared animation from its beginning instead of
                // leaving a running one untouched.
                titleImage.clearAnimation();
                titleImage.startAnimation(marqueeAnimation);
                if (clickListener != null) {
                    clickListener.onPrevious();
                }
                break;
            case  R.id.pause:
                // Toggles purely on the local flag; a player paused elsewhere is not detected, so
                // one tap may send the "wrong" key.
                if (playing) {
                    playing = false;
                    sendCommand(KeyEvent.KEYCODE_MEDIA_PAUSE);
                    pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_play_normal));
                    titleImage.clearAnimation();
                    if (clickListener != null) {
                        clickListener.onPause();
                    }
                    // Only play/pause updates the status text; previous and next leave whatever
                    // text was last set.
                    marqueeText.setText(R.string.music_stop);
                } else {
                    playing = true;
                    sendCommand(KeyEvent.KEYCODE_MEDIA_PLAY);
                    pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_pause_normal));
                    titleImage.clearAnimation();
                    titleImage.startAnimation(marqueeAnimation);
                    if (clickListener != null) {
                        clickListener.onPlay();
                    }
                    marqueeText.setText(R.string.music_playing);
                }

                break;
            case  R.id.next:
                playing = true;
                sendCommand(KeyEvent.KEYCODE_MEDIA_NEXT);
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_pause_normal));
                titleImage.clearAnimation();
                titleImage.startAnimation(marqueeAnimation);
                if (clickListener != null) {
                    clickListener.onNext();
                }
                break;
        }
    }
}
