/*
 * Plays a chant with play, pause and stop buttons, along with a conch sound, a bell sound and a
 * falling-leaves animation. The play and pause buttons are kept opposite each other, so only one
 * of them can be pressed at a time. Stop releases the chant and conch players and builds new ones,
 * because a stopped MediaPlayer cannot start again without being prepared. onDestroy releases
 * whatever three players are current at that time.
 */
package lord.shiva.shivawallpaper;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ShivaTandava extends AppCompatActivity
{
    ImageView bellbutton;
    private MediaPlayer mPlayer,sankhplayer,bellplayer;
    private ImageButton playbtn, pausebtn, stopbtn,sankhbutton,flowerbtn;
    /**
     * Loaded once and reused for every bell tap.
     */
    private Animation mAnimation;
    DropAnimationView view;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        // The fullscreen flag is set before super.onCreate and setContentView, so the first layout
        // pass already runs without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tandav);

        // This assumes the theme provides a support action bar; without one, getSupportActionBar
        // returns null.
        getSupportActionBar().hide();

        playbtn = findViewById(R.id.btnPlay);
        bellbutton = findViewById(R.id.btnbell);
        flowerbtn = findViewById(R.id.btnflower);
        pausebtn = findViewById(R.id.btnPause);
        stopbtn = findViewById(R.id.btnstop);
        sankhbutton = findViewById(R.id.btnsankh);

        // MediaPlayer.create returns players that are already prepared, so start can be called on
        // them directly.
        mPlayer = MediaPlayer.create(this, R.raw.shivtandav);
        sankhplayer=MediaPlayer.create(this, R.raw.shankh);
        bellplayer=MediaPlayer.create(this, R.raw.bell);

        // Only play can be pressed at first, because pausing before playback has started has
        // nothing to pause.
        pausebtn.setEnabled(false);

        // create the animation
        mAnimation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.swinging);
        view = findViewById(R.id.drop_animation_view);


        // The six leaf images are passed four times over in the same order, making 24 drawables.
        view.setDrawables(
                R.drawable.leaf_1,
                R.drawable.leaf_2,
                R.drawable.leaf_3,
                R.drawable.leaf_4,
                R.drawable.leaf_5,
                R.drawable.leaf_6,
                R.drawable.leaf_1,
                R.drawable.leaf_2,
                R.drawable.leaf_3,
                R.drawable.leaf_4,
                R.drawable.leaf_5,
                R.drawable.leaf_6,
                R.drawable.leaf_1,
                R.drawable.leaf_2,
                R.drawable.leaf_3,
                R.drawable.leaf_4,
                R.drawable.leaf_5,
                R.drawable.leaf_6,
                R.drawable.leaf_1,
                R.drawable.leaf_2,
                R.drawable.leaf_3,
                R.drawable.leaf_4,
                R.drawable.leaf_5,
                R.drawable.leaf_6
        );
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

                playbtn.startAnimation(myAnim1);

                Toast.makeText(getApplicationContext(), "Playing Audio",
                        Toast.LENGTH_SHORT).show();

                // After a pause, start resumes from the point where playback stopped; after a
                // stop, the new player from the stop handler starts from the beginning.
                mPlayer.start();
                pausebtn.setEnabled(true);
                playbtn.setEnabled(false);

            }
        });

        flowerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

                flowerbtn.startAnimation(myAnim1);
                view.startAnimation();

            }
        });

        pausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

                pausebtn.startAnimation(myAnim1);
                mPlayer.pause();
                pausebtn.setEnabled(false);
                playbtn.setEnabled(true);

                Toast.makeText(getApplicationContext(), "Pausing Audio",
                        Toast.LENGTH_SHORT).show();

            }
        });

        sankhbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

                sankhbutton.startAnimation(myAnim1);
                sankhplayer.start();

            }
        });

        stopbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

                stopbtn.startAnimation(myAnim1);
                // A stopped player needs prepare before it can start again, so the old player is
                // released and a new prepared one is made with create.
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                mPlayer = MediaPlayer
                        .create(getApplicationContext(), R.raw.shivtandav);
                playbtn.setEnabled(true);
                pausebtn.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Stoping Audio",
                        Toast.LENGTH_SHORT).show();

                // The conch player is reset in the same way, so the next conch tap also plays from
                // the start.
                sankhplayer.stop();
                sankhplayer.release();
                sankhplayer = null;
                sankhplayer = MediaPlayer
                        .create(getApplicationContext(), R.raw.shankh);
                sankhbutton.setEnabled(true);

            }

        });

        bellbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // After the bell finishes playing, start plays it again from the beginning; a tap
                // while it is still ringing does not restart it.
                bellplayer.start();
               bellbutton.startAnimation(mAnimation);


            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releasing the current fields covers the players created by stop, since those replaced
        // the originals.
        mPlayer.release();
        sankhplayer.release();
        bellplayer.release();
    }

}
