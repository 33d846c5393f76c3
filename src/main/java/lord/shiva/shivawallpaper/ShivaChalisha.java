/*
 * Runs the same full-screen audio screen as SHivaAarti, but with the shivchalisa track, the
 * hanumanchalisha layout and no lyrics button. A main player plus shankh and bell players are
 * created in onCreate and released in onDestroy. The click handlers bounce their button and start,
 * pause or reset the players, and the flower button starts the DropAnimationView.
 */
package lord.shiva.shivawallpaper;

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

public class ShivaChalisha extends AppCompatActivity {
    ImageView bellbutton;
    private MediaPlayer bellplayer;
    private ImageButton flowerbtn;
    private Animation mAnimation;
    /**
     * Stop replaces this with a newly created player, so other code must read the field each time
     * rather than keep a reference.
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
        // Set before super.onCreate and setContentView so the window opens full screen; the action
        // bar is then hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hanumanchalisha);
        getSupportActionBar().hide();
        this.playbtn = findViewById(R.id.btnPlay);
        this.bellbutton = findViewById(R.id.btnbell);
        this.flowerbtn = findViewById(R.id.btnflower);
        this.pausebtn = findViewById(R.id.btnPause);
        this.stopbtn = findViewById(R.id.btnstop);
        this.sankhbutton = findViewById(R.id.btnsankh);
        // create returns prepared players, ready for start on the first click.
        this.mPlayer = MediaPlayer.create(this, R.raw.shivchalisa);
        this.sankhplayer = MediaPlayer.create(this, R.raw.shankh);
        this.bellplayer = MediaPlayer.create(this, R.raw.bell);
        // Play and pause alternate. Pause starts disabled, play enables pause and disables itself,
        // and pause and stop do the reverse, so exactly one of the two is enabled at a time.
        this.pausebtn.setEnabled(false);
        this.mAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.swinging);
        this.view = findViewById(R.id.drop_animation_view);
        // Six leaf drawables repeated four times, 24 ids in all.
        this.view.setDrawables(R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6, R.drawable.leaf_1, R.drawable.leaf_2,
                R.drawable.leaf_3, R.drawable.leaf_4, R.drawable.leaf_5,
                R.drawable.leaf_6);
        this.playbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        ShivaChalisha.this.getApplicationContext(),
                        R.anim.bounce);
                ShivaChalisha.this.playbtn.startAnimation(myBounce);
                Toast.makeText(ShivaChalisha.this.getApplicationContext(), "Playing Audio", Toast.LENGTH_SHORT).show();
                // Resumes from the paused position after a pause, or starts from the beginning
                // after stop has recreated the player.
                ShivaChalisha.this.mPlayer.start();
                ShivaChalisha.this.pausebtn.setEnabled(true);
                ShivaChalisha.this.playbtn.setEnabled(false);
            }
        });
        this.flowerbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        ShivaChalisha.this.getApplicationContext(),
                        R.anim.bounce);
                ShivaChalisha.this.flowerbtn.startAnimation(myBounce);
                ShivaChalisha.this.view.startAnimation();
            }
        });
        this.pausebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        ShivaChalisha.this.getApplicationContext(),
                        R.anim.bounce);
                ShivaChalisha.this.pausebtn.startAnimation(myBounce);
                ShivaChalisha.this.mPlayer.pause();
                ShivaChalisha.this.pausebtn.setEnabled(false);
                ShivaChalisha.this.playbtn.setEnabled(true);
                Toast.makeText(ShivaChalisha.this.getApplicationContext(), "Pausing Audio", Toast.LENGTH_SHORT).show();
            }
        });
        this.sankhbutton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        ShivaChalisha.this.getApplicationContext(),
                        R.anim.bounce);
                ShivaChalisha.this.sankhbutton.startAnimation(myBounce);
                // Calling start on a player that is already playing keeps it playing, so extra
                // clicks do not restart the sound.
                ShivaChalisha.this.sankhplayer.start();
            }
        });
        this.stopbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation myBounce = AnimationUtils.loadAnimation(
                        ShivaChalisha.this.getApplicationContext(),
                        R.anim.bounce);
                ShivaChalisha.this.stopbtn.startAnimation(myBounce);
                // A stopped player must be prepared again before it can start, so it is released
                // and replaced by a new prepared one, which also rewinds the track to the
                // beginning.
                ShivaChalisha.this.mPlayer.stop();
                ShivaChalisha.this.mPlayer.release();
                ShivaChalisha.this.mPlayer = null;
                ShivaChalisha.this.mPlayer = MediaPlayer.create(ShivaChalisha.this.getApplicationContext(), R.raw.shivchalisa);
                ShivaChalisha.this.playbtn.setEnabled(true);
                ShivaChalisha.this.pausebtn.setEnabled(false);
                Toast.makeText(ShivaChalisha.this.getApplicationContext(), "Stoping Audio", Toast.LENGTH_SHORT).show();
                // The shankh player gets the same reset, so stop also silences it; the bell player
                // is left as is.
                ShivaChalisha.this.sankhplayer.stop();
                ShivaChalisha.this.sankhplayer.release();
                ShivaChalisha.this.sankhplayer = null;
                ShivaChalisha.this.sankhplayer = MediaPlayer.create(ShivaChalisha.this.getApplicationContext(), R.raw.shankh);
                ShivaChalisha.this.sankhbutton.setEnabled(true);
            }
        });
        this.bellbutton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Uses the swinging animation loaded once in onCreate; the other buttons load a
                // fresh bounce on each click.
                ShivaChalisha.this.bellplayer.start();
                ShivaChalisha.this.bellbutton.startAnimation(ShivaChalisha.this.mAnimation);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all three players after super.onDestroy, reading the fields so the instances
        // created by stop are the ones freed.
        this.mPlayer.release();
        this.sankhplayer.release();
        this.bellplayer.release();
    }
}
