/*
 * Runs a recipe's cooking mode: one step per page in a vertical pager, a row of step numbers,
 * previous and next buttons, and a countdown timer. initView reads a 1-based step number and the
 * recipe JSON from the intent extras and inflates three popups. parseRecipe turns the JSON into
 * detailPo. Then either the ad loader's onRenderUI callback or a direct updateView(null) builds
 * the step strip and the pager through handler. stepNum is the shared current-step index:
 * onPageSelected writes it, and setTextNum, pre, next, showBigImage and showTimePop read it. A
 * timer runs from the wheel picker popup, through secondsTimes and runnable, to the running-timer
 * popup and then the step popup.
 */
package cn.briroren.classify.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.ad.CstInformationLastLoadStrategy;
import cn.briroren.classify.bean.RecipeDetailBean;
import cn.briroren.support.adapter.NumericWheelAdapter;
import cn.briroren.support.adapter.VerticalPagerAdapter;
import cn.briroren.support.track.TrackHelper;
import cn.briroren.support.widget.OnWheelChangedListener;
import cn.briroren.support.widget.OnWheelScrollListener;
import cn.briroren.support.widget.VerticalViewPager;
import cn.briroren.support.widget.WheelView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.util.DisplayUtil;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CookingModeActivity extends BaseActivity {

    private VerticalViewPager mPager;

    /**
     * Parsed recipe, null until parseRecipe runs; a JSON that parses to null finishes the
     * activity.
     */
    private RecipeDetailBean.ListBean detailPo;
    private String recipeJson;
    /**
     * 0-based index of the step on screen: seeded from the "numid" extra, then kept equal to the
     * selected page by onPageSelected.
     */
    private int stepNum;
    /**
     * Page the pager opens on, and also the only page whose container renders the ad item.
     */
    private int startPage;
    private LinearLayout textLayout;
    private LinearLayout tipsBtn;
    private RelativeLayout preBtn;
    private RelativeLayout nextBtn;
    private ImageView next_image;
    private LinearLayout usedBtn;
    private LinearLayout time_btn;
    private TextView time;
    private ImageView continueImage;
    private ImageView cancel;
    private TextView tv_continue;
    /**
     * Running-timer popup built in initPopupWindow; it shows the countdown in time and has
     * pause/resume and cancel controls.
     */
    public PopupWindow popupWindow;
    /**
     * True from showPop until the countdown fires or is cancelled; time_btn uses it to reopen this
     * popup instead of the picker.
     */
    private Boolean isTime = false;
    private View contentView;
    private View timeView;
    /**
     * Hour and minute wheel picker popup built in initTimePopupWindow.
     */
    public PopupWindow timepopupWindow;
    private TextView start_timer;
    /**
     * True while either wheel is scrolling, so onChanged skips updates mid-scroll and
     * onScrollingFinished reads the final values.
     */
    private boolean timeScrolled = false;
    private int selectedHours = 0;
    private int selectedMinutes = 0;
    private ImageView closeLayout;
    private TextView recipeName;
    private TextView stepTextView;
    private TextView determine;
    private View stepPopView;
    /**
     * Popup shown when a countdown reaches zero, with the recipe name and the step text that
     * showTimePop filled in.
     */
    public PopupWindow steppopupWindow;
    /**
     * Filled by the ad loader; cleared before each load so old items are not kept.
     */
    private final List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;

    /**
     * False while paused: runnable neither reschedules nor sounds the alarm until resume sets it
     * back.
     */
    private Boolean isTiming = true;

    /**
     * Remaining countdown in seconds, e.g. 1 hour 30 minutes is 5400.
     */
    private long secondsTimes = 0;

    //计时器 后台开启
    Handler timerHandler = new Handler();
    /**
     * Each tick counts down one second, shows the rest and queues the next tick. With 2 seconds
     * left, one tick shows 0:0:1 and requeues, and the next shows 0:0:0 and stops. At zero while
     * timing with isTime set, it plays the notification sound once, clears isTime, closes the
     * timer popup and shows the step popup. A start at 0 hours 0 minutes reaches this alarm on the
     * first tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //设置TextView文本
            if (secondsTimes > 0) {
                secondsTimes--;//递减
            }
            formatLongToTimeStr(secondsTimes);//格式化时间为字符串。

            //递归调用本Runnable对象，实现每隔一秒一次执行任务
            if (secondsTimes > 0 && isTiming) {
                timerHandler.postDelayed(this, 1000);
            }
            if (secondsTimes == 0 && isTiming) {
                // Cancel clears isTime, so a tick still queued after a cancel shows 0:0:0 and does
                // nothing more.
                if (isTime) {
                    isTime = false;
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        mp.setDataSource(CookingModeActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        mp.prepare();
                        // The player frees itself when the sound ends; the catch frees it when it
                        // can't play.
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mp.release();
                        popupWindow.dismiss();
                        showStepPop();
                    }
                    popupWindow.dismiss();
                    showStepPop();
                }
            }
        }
    };

    /**
     * Marks a countdown as active so time_btn brings this popup back rather than the picker.
     */
    private void showPop() {
        isTime = true;
        popupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showStepPop() {
        steppopupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Resets the pause controls to running and loads the current step's text into the step popup
     * ahead of time, so the alarm shows the step that was open when the timer was set. The size
     * check skips the text for an out-of-range stepNum.
     */
    private void showTimePop() {
        isTiming = true;
        tv_continue.setText("暂停计时");
        continueImage.setImageResource(R.mipmap.button_pausetimer);
        int pos = stepNum;
        if (pos < detailPo.getStepList().size()) {
            // Integer addition runs before the string joins, so stepNum 2 gives "3." followed by
            // that step's text.
            stepTextView.setText(pos + 1 + "." + detailPo.getStepList().get(pos).getDetails());
        }
        timepopupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds the picker: hours 0–23, minutes 0–59 in a cyclic wheel with two-digit labels. The
     * start button converts the picked time to seconds and starts the tick chain.
     */
    private void initTimePopupWindow() {
        final WheelView hours = timeView.findViewById(R.id.hour);
        hours.setAdapter(new NumericWheelAdapter(0, 23));
        hours.setLabel("小时");

        final WheelView mins = timeView.findViewById(R.id.mins);
        mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        mins.setLabel("分钟");
        mins.setCyclic(true);
        start_timer = timeView.findViewById(R.id.start_timer);
        start_timer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timepopupWindow.dismiss();
                // E.g. 1 hour and 5 minutes gives 3600 + 300 = 3900 seconds.
                secondsTimes = selectedHours * 3600 + selectedMinutes * 60;
                //一秒后开始执行计时任务
                timerHandler.removeCallbacks(runnable);
                timerHandler.postDelayed(runnable, 1000);
                showPop();
            }
        });


        // Tap-driven changes update the picked values at once; changes made during a scroll are
        // left to onScrollingFinished.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!timeScrolled) {
                    selectedHours = hours.getCurrentItem();
                    selectedMinutes = mins.getCurrentItem();
                }
            }
        };
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                timeScrolled = false;
                selectedHours = hours.getCurrentItem();
                selectedMinutes = mins.getCurrentItem();
            }
        };
        hours.addChangingListener(listener);
        mins.addChangingListener(listener);

        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);

        // Full-screen focusable popup over a translucent background; tapping timeView's
        // background, set up in initView, closes it.
        timepopupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        timepopupWindow.setTouchable(true);
        timepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup as usual.
                return false;
            }
        });
        timepopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));

    }

    /**
     * Wires the running-timer popup. Tapping its background only hides it, and the countdown keeps
     * going, since isTime stays true. Cancel clears the countdown.
     */
    private void initPopupWindow() {
        time = contentView.findViewById(R.id.time_tv);
        continueImage = contentView.findViewById(R.id.time_continu);
        tv_continue = contentView.findViewById(R.id.tv_continue);
        cancel = contentView.findViewById(R.id.cancel);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Pausing only clears isTiming, so a tick already queued still runs once and then stops.
        // Resuming drops any tick still queued and queues a new one one second out, so only one
        // chain of ticks runs.
        continueImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTiming) {
                    tv_continue.setText("继续计时");
                    continueImage.setImageResource(R.mipmap.button_continuetimer);
                    isTiming = false;
                } else {
                    isTiming = true;
                    timerHandler.removeCallbacks(runnable);
                    timerHandler.postDelayed(runnable, 1000);
                    tv_continue.setText("暂停计时");
                    continueImage.setImageResource(R.mipmap.button_pausetimer);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTime = false;
                // With secondsTimes at 0 and isTime false, the next queued tick stops the chain
                // without the alarm.
                secondsTimes = 0;
                popupWindow.dismiss();
            }
        });
        //设置悬浮框的宽高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));
    }

    /**
     * Wires the step popup that shows when a countdown ends; the OK button closes it.
     */
    private void initStepPopupWindow() {
        recipeName = stepPopView.findViewById(R.id.name);
        determine = stepPopView.findViewById(R.id.ok);
        stepTextView = stepPopView.findViewById(R.id.step);
        //设置悬浮框的宽高
        steppopupWindow = new PopupWindow(stepPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steppopupWindow.dismiss();
            }
        });
        steppopupWindow.setTouchable(true);
        steppopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });
        steppopupWindow.setTouchable(true);
        steppopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));
    }

    /**
     * Posts page-building work; created at the start of initView and cleared in onDestroy.
     */
    private Handler handler;

    /**
     * Builds a fresh ad loader. If ads are on, the loader's onRenderUI callback builds the views
     * later with whatever ad item it holds. Otherwise the views are built at once with no ad.
     */
    private void parseRecipe() {
        detailPo = new Gson().fromJson(recipeJson, RecipeDetailBean.ListBean.class);
        if (detailPo != null) {
            initInformationAdLoad();
            boolean success = false;
            if (informationAdLoader != null && ADSuyiADManager.isShowAd()) {
                adMultiItemList.clear();
                informationAdLoader.resetConfig();
                informationAdLoader.loadAd(adMultiItemList);
                success = true;
            }
            if (!success) {
                updateView(null);
            }
        } else {
            finish();
        }
    }

    /**
     * The work is posted, so it runs after the current call stack. Any exception while building is
     * printed, which leaves the strip or pager unbuilt instead of crashing.
     */
    private void updateView(final AdMultiItem<Object> adMultiItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setTextNum();
                    setStepView(adMultiItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the step strip: one label per step, with the current step (stepNum) bold and black
     * and the rest grey.
     */
    private void setTextNum() {
        // This runs again on every page selection, so old labels are cleared first to avoid
        // duplicates.
        textLayout.removeAllViews();
        int size = detailPo.getStepList().size();
        // Fills the step popup's title along with the strip.
        recipeName.setText(detailPo.getName());
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(this);
            String num = "" + (i + 1);
            if (i != stepNum) {
                textView.setText(num);
                textView.setTextSize(25);
                textView.setTextColor(getResources().getColor(R.color.aaaaaa));
            } else {
                textView.setTextSize(25);
                textView.setTextColor(getResources().getColor(R.color.black));
                SpannableString spannableString = new SpannableString(num);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the 1-based label back: tapping "4" selects page 3, and the pager's
                    // listener then rebuilds the strip.
                    String num = ((TextView) v).getText().toString();
                    mPager.setCurrentItem(Integer.valueOf(num) - 1);
                }
            });
            textLayout.addView(textView);
        }
    }

    private void setStepView(AdMultiItem<Object> adMultiItem) {
        // A new adapter is made on every call so the ad item is bound. The pager then jumps to the
        // start step, whose index stepNum already holds. The opening page gets the same button
        // rule as a page selected later.
        mPager.setAdapter(new MyPagerAdapter(adMultiItem, detailPo.getStepList(), this));
        mPager.setCurrentItem(startPage);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        new MyOnPageChangeListener().onPageSelected(mPager.getCurrentItem());
    }


    /**
     * Opens ViewPhoto with the image id of stepNum's step; the tapped image is on the visible
     * page, which stepNum tracks. Any error, such as a bad index, is printed and ignored.
     */
    private void showBigImage() {
        try {
            RecipeDetailBean.ListBean.StepListBean stepPo = detailPo.getStepList().get(stepNum);
            Intent intent = new Intent(this, ViewPhoto.class);
            intent.putExtra("_id", stepPo.getImageid());
            startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void pre() {
        // Moves relative to stepNum, which onPageSelected keeps equal to the visible page.
        mPager.setCurrentItem(stepNum - 1);
    }

    private void next() {
        mPager.setCurrentItem(stepNum + 1);
    }


    /**
     * Keeps stepNum, the strip and the previous/next buttons in step with the visible page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Set first, because setTextNum bolds stepNum and pre/next move from it.
            stepNum = position;
            try {
                setTextNum();
            } catch (Exception e) {
            }
            // The first page hides the previous button. The last page clears the next button's
            // background and hides its arrow; the other pages give both back.
            if (stepNum == 0) {
                next_image.setVisibility(View.VISIBLE);
                preBtn.setVisibility(View.GONE);
            } else {
                preBtn.setVisibility(View.VISIBLE);
            }
            // With a single step both checks match: the previous button is hidden, and the arrow
            // is first shown and then hidden here.
            if (stepNum == detailPo.getStepList().size() - 1) {
                nextBtn.setBackgroundResource(0);
                next_image.setVisibility(View.GONE);
            } else {
                // Opaque orange, as ARGB.
                nextBtn.setBackgroundColor(0xFFFEB34D);
                next_image.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * One page per step, inflated fresh each time. The ad item passed in is rendered only on
     * startPage.
     */
    private class MyPagerAdapter extends VerticalPagerAdapter {

        private final List<RecipeDetailBean.ListBean.StepListBean> stepPoList;
        private final Context context;
        private final AdMultiItem<Object> adMultiItem;

        public MyPagerAdapter(AdMultiItem<Object> adMultiItem, List<RecipeDetailBean.ListBean.StepListBean> stepPoList, Context context) {
            this.adMultiItem = adMultiItem;
            this.stepPoList = stepPoList;
            this.context = context;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Each page object is the view itself, so it is removed directly.
            try {
                ((VerticalViewPager) container).removeView((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // A null step list gives an empty pager.
            return stepPoList == null ? 0 : stepPoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecipeDetailBean.ListBean.StepListBean stepPo = stepPoList.get(position);
            // Inflated without a parent, then added to the container below.
            View sourceView = LayoutInflater.from(context).inflate(R.layout.cooking_item, null);
            TextView stepView = sourceView.findViewById(R.id.stepView);
            stepView.setText(stepPo.getDetails());
            RoundedImageView stepImage = sourceView.findViewById(R.id.stepImage);
            stepImage.setCornerRadius(10);
            stepImage.setBorderWidth(0f);
            stepImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImage();
                }
            });
            if (stepPo.getImageid() != null && stepPo.getImageid().length() > 0) {
                stepImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = stepImage.getLayoutParams();
                // Width is the screen width minus 100dp, and height keeps a 518:382 ratio: a width
                // of 980 gives 980 × 382 / 518.0 ≈ 722.7, cut to 722.
                int width = DisplayUtil.getScreenWidth(CookingModeActivity.this) - DisplayUtil.dp2px(CookingModeActivity.this, 100);
                lp.width = width;
                lp.height = (int) (width * 382 / 518.0);
                stepImage.setLayoutParams(lp);
                GlideUtil.display(CookingModeActivity.this, ImageUtil.getBelriVelImageUrl(stepPo.getImageid(), "!m720"), stepImage);
            } else {
                if (stepImage.getDrawable() != null) {
                    stepImage.setImageDrawable(null);
                    stepImage.setVisibility(View.GONE);
                }
            }

            FrameLayout flContainer = sourceView.findViewById(R.id.flContainer);
            // Only the opening page hosts the ad; every other page's container is emptied.
            if (startPage == position && adMultiItem != null) {
                adMultiItem.renderAdView(flContainer);
            } else {
                flContainer.removeAllViews();
            }

            container.addView(sourceView);
            return sourceView;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so nothing comes back from restoreState.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * Splits seconds into hours, minutes and seconds, with no zero padding, and writes them to the
     * timer popup. E.g. 3725 → 62 minutes and 5 seconds → 1 hour and 2 minutes, giving "1:2:5". It
     * needs initPopupWindow to have set time.
     */
    public String formatLongToTimeStr(Long totalSeconds) {
        int hour = 0;
        int minute = 0;
        int second = totalSeconds.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = hour + ":" + minute + ":" + second;
        time.setText(strtime);
        return strtime;
    }

    /**
     * Destroys the ad loader and drops every queued updateView and timer tick, so none of them
     * runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int contentView() {
        return R.layout.act_cook_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TrackHelper.track("open_cooking_mode_count");
        // Must exist before parseRecipe, because updateView posts through it.
        handler = new Handler();

        // contentView is the running-timer popup and timeView the picker; tapping the picker's
        // background closes it.
        contentView = LayoutInflater.from(this).inflate(R.layout.clock_popwindow, null);
        timeView = LayoutInflater.from(this).inflate(R.layout.timer_popwindow, null);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepopupWindow.dismiss();
            }
        });
        stepPopView = LayoutInflater.from(this).inflate(R.layout.step_popwindow, null);
        // Runs before parseRecipe, because setTextNum fills recipeName and showTimePop fills
        // stepTextView from this popup.
        initStepPopupWindow();
        stepPopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                steppopupWindow.dismiss();
            }
        });
        // "numid" is a 1-based step number, so "3" opens page 2. If it doesn't parse, the step
        // resets to 0 and startPage stays 0.
        String num = (String) getIntent().getExtras().get("numid");
        if (num != null && num.length() > 0) {
            try {
                stepNum = Integer.valueOf(num) - 1;
                startPage = stepNum;
            } catch (Exception e) {
                stepNum = 0;
            }
        } else {
            stepNum = 0;
        }
        next_image = findViewById(R.id.next_image);
        // The same "recpice" key passes the JSON on to MaterialMode and TipsMode.
        recipeJson = (String) getIntent().getExtras().get("recpice");
        mPager = findViewById(R.id.vPager);
        textLayout = findViewById(R.id.textLayout);
        closeLayout = findViewById(R.id.finish);
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        time_btn = findViewById(R.id.time_btn);
        time_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no active countdown the picker opens; otherwise the running-timer popup
                // comes back.
                if (!isTime) {
                    showTimePop();
                } else {
                    showPop();
                }
            }
        });
        preBtn = findViewById(R.id.pre_btn);
        preBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pre();
            }
        });

        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                next();
            }
        });
        usedBtn = findViewById(R.id.used_btn);
        usedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CookingModeActivity.this, MaterialMode.class);
                intent.putExtra("recpice", recipeJson);
                startActivity(intent);
            }
        });
        tipsBtn = findViewById(R.id.tips_btn);
        tipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TipsMode opens only when the recipe has at least one tip; otherwise a toast says
                // there are none.
                if (detailPo.getTipList().size() > 0) {
                    Intent intent = new Intent(CookingModeActivity.this, TipsMode.class);
                    intent.putExtra("recpice", recipeJson);
                    startActivity(intent);
                } else {
                    ToastUtil.toast("该菜谱没有小贴士");
                }
            }
        });
        initInformationAdLoad();
        // parseRecipe builds its own loader again. Without ads, it only posts the view building,
        // so the build runs after the popups below are ready.
        parseRecipe();
        initPopupWindow();
        initTimePopupWindow();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a loader for AdMultiItem entries with ad index 4. The callback keeps the item from
     * onAdManualInsert and hands it to updateView on onRenderUI, or null if no item was inserted
     * first.
     */
    private void initInformationAdLoad() {
        informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(this, new AdMultiItem<Object>() {

                }.getClass())
                .setAdIndex(4)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {

                    private AdMultiItem<Object> adMultiItem;

                    @Override
                    public void onAdManualInsert(AdMultiItem<Object> adMultiItem) {
                        this.adMultiItem = adMultiItem;
                    }

                    @Override
                    public void onAdClick(int adIndex) {
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onAdClose(int adIndex) {
                    }

                    @Override
                    public void onRenderUI() {
                        updateView(adMultiItem);
                    }
                })
                .build();
    }

}
