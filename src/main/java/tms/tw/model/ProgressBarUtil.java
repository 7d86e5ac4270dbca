/*
 * Drives a loading panel: a percentage label, a progress bar and their container. The panel slides
 * in and out with 800 ms animations, and CountDownTimers step a simulated percentage upward. timer
 * and timerIsStart are shared, so starting either count cancels the running one, and invisible
 * stops it before hiding.
 */
package tms.tw.model;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressBarUtil {

    private boolean timerIsStart = false;
    private ProgressBar mProgressBar;
    private TextView mProgressPercent;
    private RelativeLayout loadingLayout;
    private CountDownTimer timer;

    public ProgressBarUtil(ProgressBar _mProgressBar, TextView _mProgressPercent, RelativeLayout _loadingLayout) {
        mProgressBar = _mProgressBar;
        mProgressPercent = _mProgressPercent;
        loadingLayout = _loadingLayout;
    }

    public void visible() {
        //顯示進度
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressPercent.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        mProgressPercent.setText("0%");
        // Slides the panel in from 200 px above its place.
        Animation am = new TranslateAnimation(0, 0, -200, 0);
        am.setDuration(800);
        am.setRepeatCount(0);    // 设置重复次数，-1是常量，表示一直重复
        loadingLayout.setAnimation(am);
        am.startNow();
    }

    public void invisible() {
        if (timerIsStart) {
            timer.cancel();
            timerIsStart = false;
        }

        //隱藏進度
        mProgressPercent.setText("100%");
        Animation am = new TranslateAnimation(0, 0, 0, -200);
        am.setDuration(800);
        am.setRepeatCount(0);    // 设置重复次数，-1是常量，表示一直重复
        loadingLayout.setAnimation(am);
        am.startNow();

        // Hides the views once the 800 ms slide-out has run. This timer isn't kept in timer, so
        // count calls don't cancel it.
        new CountDownTimer(800, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressPercent.setText("0%");
                mProgressPercent.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    /**
     * Runs for total * 100 ms in 100 ms ticks and shows from - millisUntilFinished / 100. Example:
     * from 90, total 50 gives a 5 s timer climbing from about 40% to 89%.
     */
    public void count(int from, final int total) {
        int to = from;
        final int count = to - total;
        if (timerIsStart)
            timer.cancel();
        timerIsStart = true;

        timer = new CountDownTimer(total * 100, 100) {
            public void onTick(long millisUntilFinished) {
                long p = total - millisUntilFinished / 100 + count;
                mProgressPercent.setText(p + "%");
            }

            public void onFinish() {
                timerIsStart = false;
            }
        };
        timer.start();
    }

    /**
     * total is the duration in ms. Each 200 ms tick shows elapsed * 100 / total + from, but only
     * while it stays below to. Example: total 2000, from 20, to 60 shows 50% after 600 ms, and
     * from 800 ms on the label stops changing.
     */
    public void count(int total, final int from, final int to) {
        if (timerIsStart)
            timer.cancel();
        timerIsStart = true;

        timer = new CountDownTimer(total, 200) {
            public void onTick(long millisUntilFinished) {
                long p = (total - millisUntilFinished) * 100 / total + from;
                if (p < to) {
                    mProgressPercent.setText(p + "%");
                }
            }

            public void onFinish() {
                timerIsStart = false;
            }
        };
        timer.start();
    }
}
