/*
 * Counts down one quiz question's time in whole seconds on a TextView, writing the remaining
 * seconds into the adapter's timerValue on every tick. At ten seconds or less the display turns
 * red and shows a tinted timer icon. When the time runs out, it tells the adapter to show the
 * answered state for its index and hides the timer.
 */
package com.valmerix.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valmerix.ColorRes;
import com.valmerix.DrawableRes;

public final class QuizCountDownTimer extends CountDownTimer {
    public final int index;
    public final TextView timerView;
    public final QuizPagerAdapter adapter;

    public QuizCountDownTimer(QuizPagerAdapter quizPagerAdapter, long j, TextView textView, int i) {
        // Ticks every 1000 ms over a total of j milliseconds.
        super(j, 1000L);
        this.adapter = quizPagerAdapter;
        this.timerView = textView;
        this.index = i;
    }

    @Override
    public final void onFinish() {
        this.adapter.showAnsweredState(this.index);
        this.adapter.timerValue = "0";
        this.timerView.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
        // Integer division truncates, so 9500 ms shows 9 and 10999 ms shows 10. Values under ten
        // get a leading zero, e.g. "09", while 10 is shown as is.
        long j2 = j / 1000;
        this.adapter.timerValue = j2 + "";
        TextView textView = this.timerView;
        if(j2 <= 10) {
            if(j2 == 10) {
                textView.setText(j2+"");
            } else {
                textView.setText("0" + j2);
            }
            textView.setTextColor(ContextCompat.getColor(this.adapter.activity, ColorRes.timer_red));
            Drawable drawable = ContextCompat.getDrawable(this.adapter.activity, DrawableRes.ic_exam_timer);
            if(drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, ContextCompat.getColor(this.adapter.activity, ColorRes.timer_red));
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            textView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.adapter.activity, ColorRes.quiz_timer_bg)));
            return;
        }
        textView.setText(j2 + "");
    }
}
