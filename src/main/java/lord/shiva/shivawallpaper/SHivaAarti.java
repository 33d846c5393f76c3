/*
 * Runs a full-screen audio screen with three players: one for the main track and two for the
 * shankh and bell sounds. All three are created in onCreate and released in onDestroy. Most click
 * handlers first bounce their button, then start, pause or reset players while keeping play and
 * pause enabled in turn. Other handlers run the DropAnimationView or open ShivaArtiText with a
 * custom transition.
 */
package lord.shiva.shivawallpaper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SHivaAarti extends AppCompatActivity {
    ImageView bellbutton;
    private MediaPlayer bellplayer;
    private ImageButton buttonlyrics;
    private ImageButton flowerbtn;
    private Animation mAnimation;
    /**
     * Player for the main track. Stop replaces it with a new instance, so read the field each time
     * rather than keeping a reference.
     */
    private MediaPlayer mPlayer;
    private ImageButton pausebtn;
    private ImageButton playbtn;
    private ImageButton sankhbutton;
    private MediaPlayer sankhplayer;
    private ImageButton stopbtn;
    DropAnimationView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the activity opens full
        // screen; the action bar is then hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarti);
        getSupportActionBar().hide();
        this.playbtn = findViewById(R.id.btnPlay);
        this.bellbutton = findViewById(R.id.btnbell);
        this.pausebtn = findViewById(R.id.btnPause);
        this.sankhbutton = findViewById(R.id.btnsankh);
        this.stopbtn = findViewById(R.id.btnstop);
        this.buttonlyrics = findViewById(R.id.btntext);
        // MediaPlayer.create returns players that are already prepared, so start works on the
        // first click with no separate prepare step.
        this.mPlayer = MediaPlayer.create(this, R.raw.shivaarti);
        this.sankhplayer = MediaPlayer.create(this, R.raw.shankh);
        this.bellplayer = MediaPlayer.create(this, R.raw.bell);
        // Pause starts disabled because nothing is playing yet. Play enables pause and disables
        // itself, and pause and stop do the reverse, so exactly one of the two buttons is enabled
        // at a time.
        this.pausebtn.setEnabled(false);
        this.flowerbtn = findViewById(R.id.btnflower);
        this.mAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.swinging);
        this.view = findViewById(R.id.drop_animation_view);
        // Passes 24 drawable ids: the six leaf images repeated four times in the same order.
        this.view.setDrawables(R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6);
        // Each click loads a fresh bounce animation for the pressed button, then asks the drop
        // view to start its animation.
        this.flowerbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.flowerbtn.startAnimation(myBounce);
                SHivaAarti.this.view.startAnimation();
            }
        });
        this.playbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.playbtn.startAnimation(myBounce);
                Toast.makeText(SHivaAarti.this.getApplicationContext(), "Playing Audio", Toast.LENGTH_SHORT).show();
                // After a pause, start resumes from the paused position; after a stop it plays
                // from the beginning of the recreated player.
                SHivaAarti.this.mPlayer.start();
                SHivaAarti.this.pausebtn.setEnabled(true);
                SHivaAarti.this.playbtn.setEnabled(false);
            }
        });
        this.pausebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.pausebtn.startAnimation(myBounce);
                SHivaAarti.this.mPlayer.pause();
                SHivaAarti.this.pausebtn.setEnabled(false);
                SHivaAarti.this.playbtn.setEnabled(true);
                Toast.makeText(SHivaAarti.this.getApplicationContext(), "Pausing Audio", Toast.LENGTH_SHORT).show();
            }
        });
        this.stopbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.stopbtn.startAnimation(myBounce);
                // A stopped MediaPlayer cannot start again until it is prepared, so the player is
                // released and replaced by a new prepared one from the same raw resource; the next
                // play starts the track from the beginning.
                SHivaAarti.this.mPlayer.stop();
                SHivaAarti.this.mPlayer.release();
                SHivaAarti.this.mPlayer = null;
                SHivaAarti.this.mPlayer = MediaPlayer.create(SHivaAarti.this.getApplicationContext(), R.raw.shivaarti);
                SHivaAarti.this.playbtn.setEnabled(true);
                SHivaAarti.this.pausebtn.setEnabled(false);
                // The shankh player is reset the same way, so stop also cuts off a shankh sound
                // that is still playing.
                SHivaAarti.this.sankhplayer.stop();
                SHivaAarti.this.sankhplayer.release();
                SHivaAarti.this.sankhplayer = null;
                SHivaAarti.this.sankhplayer = MediaPlayer.create(SHivaAarti.this.getApplicationContext(), R.raw.shankh);
                SHivaAarti.this.sankhbutton.setEnabled(true);
                Toast.makeText(SHivaAarti.this.getApplicationContext(), "Stoping Audio", Toast.LENGTH_SHORT).show();
            }
        });
        this.sankhbutton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.sankhbutton.startAnimation(myBounce);
                // Calling start on a player that is already playing keeps it playing, so repeated
                // clicks do not restart the sound.
                SHivaAarti.this.sankhplayer.start();
            }
        });
        this.buttonlyrics.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        SHivaAarti.this.getApplicationContext(),
                        R.anim.bounce);
                SHivaAarti.this.buttonlyrics.startAnimation(myBounce);
                // Opens the text screen and replaces the default transition so the new activity
                // slides up while this one stays in place. overridePendingTransition must come
                // right after startActivity to apply to it.
                Intent textlyrics = new Intent(SHivaAarti.this
                        .getApplicationContext(), ShivaArtiText.class);
                SHivaAarti.this.startActivity(textlyrics);
                SHivaAarti.this.overridePendingTransition(R.anim.slide_up,
                        R.anim.no_change);
            }
        });
        this.bellbutton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The bell reuses the swinging animation loaded once in onCreate, unlike the other
                // buttons, which load a bounce on every click.
                SHivaAarti.this.bellplayer.start();
                SHivaAarti.this.bellbutton.startAnimation(SHivaAarti.this.mAnimation);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all three players through the fields, so the instances created by stop are the
        // ones freed.
        this.mPlayer.release();
        this.sankhplayer.release();
        this.bellplayer.release();
    }
}
