/*
 * Stacks two children vertically, a ScrollView on top and a second view directly beneath it, and
 * shifts both by one offset, mMoveTotalY. The offset runs from 0, with the top view showing, to
 * -mContainerHeight, with the bottom view showing. The child touch listeners flag whether the top
 * view is scrolled to its end or the bottom view to its start. dispatchTouchEvent then drags the
 * offset with the finger and, on release, picks a direction from distance or fling speed. A shared
 * Timer posts ticks through DetailHandler that step the offset and call requestLayout, and
 * OnViewShowListener is told when the bottom view is reached or left.
 */
package com.brasabex.bishe.gooddetail;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * calculate the top part & bottom part interaction
 *
 */
public class GoodDetailLayoutContainer extends RelativeLayout {

    public interface OnViewShowListener{
        void onDetailShown();
        void onDetailHidden();
    }

    public static final String TAG = GoodDetailLayoutContainer.class.getSimpleName();

    /**
     * Read from dimension resources in every constructor and subtracted from the measured height
     * in onMeasure to get the travel distance.
     */
    public final int TITLE_BAR_HEIGHT;

    public final int BOTTOM_OPERATION_BAR_HEIGHT;

    private View mTopView;           // top of layout container
    private View mBottomView;        // bottom of layout container
    /**
     * Y of the previous touch event, so each move adds only its own delta to the offset.
     */
    private float mLastMoveY;
    private float mMoveTotalY;
    private int mContainerWidth;     // width of layout container
    /**
     * Travel distance of the offset, fixed at the first measure; the offset stays between 0 and
     * minus this value.
     */
    private int mContainerHeight;    // height of layout container
    /**
     * Tick period in milliseconds. At 10 px per tick, a 1000 px travel takes 100 ticks, about 200
     * ms.
     */
    private static final int REQUEST_LAYOUT_PERIOD = 2;
    public static final float AUTO_SCROLL_SPEED = 10.0f;
    private VelocityTracker mVelocityTracker;
    public static final int AUTO_UP = 0;
    public static final int AUTO_DOWN = 1;
    public static final int DONE = 2;
    /**
     * AUTO_UP or AUTO_DOWN while a release animation runs, and DONE once it has reached an end.
     */
    private int state = DONE;
    /**
     * Makes onMeasure capture sizes, children and listeners only once, so later size changes keep
     * the first measured values.
     */
    private boolean isMeasured = false;
    private Timer mTimer;
    private ScrollTimer mAutoScrollTimer;
    private ScrollTimer mScrollToTopTimer;
    private Handler mHandler;
    private OnViewShowListener mOnViewShowListener;
    // if you can pull up , the view can scroll and the scroll is on the bottom
    boolean canPullUp;

    // if you can pull down , the view can scroll and the scroll is on the top
    boolean canPullDown;

    /**
     * viewIndex = 0 mean the top view is displaying
     * viewIndex = 1 mean the bottom view is displaying
     */
    int mCurrentViewIndex = 0;


    /**  whether a drag may switch the layout,
     * turned off while a second pointer goes down or up
     * */
    private boolean canSwitchLayout;

    /**
     * scroll to top handle logic
     */
    final void scrollToTopHandleLogic() {
        // Each tick also resets the top ScrollView to its start and moves the offset 25 px down.
        // From -1000 the offset passes 0 on the 41st tick; from 0 it passes on the first tick.
        mTopView.scrollTo(0, 0);
        mMoveTotalY += AUTO_SCROLL_SPEED * 2.5;
        // Only moving above 0 ends the animation; the offset is then clamped and the top view
        // marked as showing.
        if (mMoveTotalY > 0) {
            mScrollToTopTimer.stop();
            mMoveTotalY = 0;
            state = DONE;
            mCurrentViewIndex = 0;
        }
        requestLayout();
    }

    /**
     * auto scroll to the top or the bottom view after release
     */
    final void autoScrollHandleLogic() {
        if (mMoveTotalY != 0) {
            if (state == AUTO_UP) {
                mMoveTotalY -= AUTO_SCROLL_SPEED;
                // With a 1000 px travel, a release at -300 reaches the bottom after 70 ticks.
                if (mMoveTotalY <= -mContainerHeight) {
                    mMoveTotalY = -mContainerHeight;
                    state = DONE;
                    mCurrentViewIndex = 1;
                    if (mOnViewShowListener != null) {
                        mOnViewShowListener.onDetailShown();
                    }
                }
            } else if (state == AUTO_DOWN) {
                // Called on every downward tick, not just once.
                if (mOnViewShowListener != null) {
                    mOnViewShowListener.onDetailHidden();
                }
                mMoveTotalY += AUTO_SCROLL_SPEED;
                if (mMoveTotalY >= 0) {
                    mMoveTotalY = 0;
                    state = DONE;
                    mCurrentViewIndex = 0;
                    // At 0 the next tick would skip the state check, so the timer stops here.
                    mAutoScrollTimer.stop();
                }
            } else {
                // Reached on the tick after an upward run finishes, because that run sets DONE but
                // leaves the timer running.
                mAutoScrollTimer.stop();
            }
        }
        requestLayout();
    }

    /**
     * The top view's listener sets canPullUp and the bottom view's listener sets canPullDown; both
     * are attached in onMeasure.
     */
    private View.OnTouchListener mTopViewTouchListener = new PullUpTouchListener(this);

    private View.OnTouchListener mBottomViewTouchListener = new PullDownTouchListener(this);

    public GoodDetailLayoutContainer(Context context) {
        super(context);
        TITLE_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        BOTTOM_OPERATION_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.good_detail_bottom_operation_bar_height);
        init();
    }

    public GoodDetailLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TITLE_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        BOTTOM_OPERATION_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.good_detail_bottom_operation_bar_height);
        init();
    }

    public GoodDetailLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TITLE_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        BOTTOM_OPERATION_BAR_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.good_detail_bottom_operation_bar_height);
        init();
    }

    public void setOnViewShowListener(OnViewShowListener onViewShowListener){
        mOnViewShowListener = onViewShowListener;
    }

    private void init() {
        mTimer = new Timer();
        // The handler is created on the thread that builds the view, so scroll steps run there
        // rather than on the Timer thread.
        mHandler = new DetailHandler(this);
        mAutoScrollTimer = new ScrollTimer(mTimer, mHandler, AUTO_SCROLL_MESSAGE);
        mScrollToTopTimer = new ScrollTimer(mTimer, mHandler, SCROLL_TO_TOP_MESSAGE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Checked on every measure pass; the drag logic needs exactly a top child and a bottom
        // child.
        if (getChildCount() != 2) {
            throw new IllegalStateException("ScrollViewContainer only can host 2 elements");
        }

        if (!isMeasured) {
            isMeasured = true;
            mContainerWidth = getMeasuredWidth();
            if(Build.VERSION.SDK_INT < 18){
                mContainerHeight = getMeasuredHeight() - TITLE_BAR_HEIGHT - BOTTOM_OPERATION_BAR_HEIGHT;
            }else{
                mContainerHeight = getMeasuredHeight() - TITLE_BAR_HEIGHT;
            }
            mTopView = getChildAt(0);
            mBottomView = getChildAt(1);
            mTopView.setOnTouchListener(mTopViewTouchListener);//给各个view设置触屏事件，主要是为了分辨是否滚动到顶部或底部
            mBottomView.setOnTouchListener(mBottomViewTouchListener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: with a 1500 px top view and an offset of -1000, the top view spans -1000 to 500
        // and the bottom view starts at 500.
        mTopView.layout(0, 0 + (int) mMoveTotalY, mContainerWidth,
                0 + (int) mMoveTotalY + mTopView.getMeasuredHeight());
        mBottomView.layout(0, mTopView.getMeasuredHeight() + (int) mMoveTotalY,
                mContainerWidth, mTopView.getMeasuredHeight()
                        + mBottomView.getMeasuredHeight() + (int) mMoveTotalY);
    }

    public static final int AUTO_SCROLL_MESSAGE = 16;
    public static final int SCROLL_TO_TOP_MESSAGE = 32;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {
                // The tracker is reused across gestures and recycled only when a release starts an
                // animation.
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mLastMoveY = event.getY();
                mVelocityTracker.addMovement(event);
                canSwitchLayout = true;
            }
                break;
            case MotionEvent.ACTION_MOVE:
            {
                mVelocityTracker.addMovement(event);
                // canPullUp and canPullDown are set by the child listeners during
                // super.dispatchTouchEvent below, so each move reads the flags left by the
                // previous event.
                if (canPullUp && mCurrentViewIndex == 0 && canSwitchLayout) {
                    mMoveTotalY += event.getY() - mLastMoveY;
                    if (mMoveTotalY > 0) {
                        mMoveTotalY = 0;
                        mCurrentViewIndex = 0;
                    }else if( mMoveTotalY < -mContainerHeight){
                        mMoveTotalY = -mContainerHeight;
                        mCurrentViewIndex = 1;
                    }
                    // Once the drag passes 8 px, the child receives a cancel instead of the move
                    // and stops scrolling while the container takes over; for example, an offset
                    // of -9 cancels.
                    if (mMoveTotalY < -8) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }else if (canPullDown && mCurrentViewIndex == 1 && canSwitchLayout) {
                    mMoveTotalY += event.getY() - mLastMoveY;
                    if (mMoveTotalY < -mContainerHeight) {
                        mMoveTotalY = -mContainerHeight;
                        mCurrentViewIndex = 1;
                    }else if( mMoveTotalY > 0){
                        mMoveTotalY = 0;
                        mCurrentViewIndex = 0;
                    }
                    // Same 8 px rule from the bottom: with a 1000 px travel, any offset above -992
                    // cancels the child's move.
                    if (mMoveTotalY > 8 - mContainerHeight) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    // A move with no active switch drag turns switching back on, even after a
                    // second pointer turned it off.
                    canSwitchLayout = true;
                }

                // Updated on every move, so a drag that becomes possible mid-gesture only counts
                // movement from this point on.
                mLastMoveY = event.getY();

                requestLayout();
            }
                break;
            case MotionEvent.ACTION_UP:
            {
                mLastMoveY = event.getY();
                mVelocityTracker.addMovement(event);
                // Velocity is in pixels per second; a negative value means the finger is moving
                // up.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();

                // Releasing exactly at either end starts no animation.
                if (mMoveTotalY != 0 && mMoveTotalY != -mContainerHeight) {
                    if (Math.abs(velocityY) < 300) {
                        // A slow release goes by position. With a 1000 px travel, the quarter is
                        // -250 by integer division, so -250 or lower goes up and -249 goes down.
                        if (mMoveTotalY <= -mContainerHeight / 4) {
                            state = AUTO_UP;
                        } else if (mMoveTotalY > -mContainerHeight / 4) {
                            state = AUTO_DOWN;
                        }
                    } else {
                        if (velocityY < 0) {
                            state = AUTO_UP;
                        } else {
                            state = AUTO_DOWN;
                        }
                    }
                    mAutoScrollTimer.start(REQUEST_LAYOUT_PERIOD);
                    try {
                        if (mVelocityTracker != null) {
                            mVelocityTracker.recycle();
                            mVelocityTracker = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer going down or up stops the current gesture from moving the
                // offset.
                canSwitchLayout = false;
                break;

            default:
                break;
        }

        // Children always get the event, possibly turned into a cancel above, and returning true
        // keeps the gesture in this container even if no child consumes it.
        super.dispatchTouchEvent(event);

        return true;
    }

    /**
     * this will back to top from bottom view showing
     */
    public void scrollToTop() {
        // Runs scrollToTopHandleLogic every 2 ms until the offset passes 0; any running
        // auto-scroll task is left as it is.
        mScrollToTopTimer.start(REQUEST_LAYOUT_PERIOD);
    }

    /**
     * cancel all the timers
     */
    public void onDestroy() {
        // Afterwards the timers and handler are null, so neither scrollToTop nor another release
        // may follow this call.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mScrollToTopTimer != null){
            mScrollToTopTimer.stop();
            mScrollToTopTimer = null;
        }
        if(mAutoScrollTimer != null){
            mAutoScrollTimer.stop();
            mAutoScrollTimer = null;
        }
        mHandler = null;
    }

    class ScrollTimerTask extends TimerTask {

        private Handler handler;
        private int messageWhat;

        public ScrollTimerTask(Handler handler, int messageWhat) {
            this.handler = handler;
            this.messageWhat = messageWhat;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts a message, so the layout work happens on the
            // handler's thread.
            Message message = handler.obtainMessage();
            message.arg1 = messageWhat;
            handler.sendMessage(message);
        }

    }

    class ScrollTimer {
        private Handler handler;
        private int messageWhat;
        private ScrollTimerTask task;
        private Timer timer;

        public ScrollTimer(Timer timer, Handler handler, int messageWhat) {
            this.handler = handler;
            this.messageWhat = messageWhat;
            this.timer = timer;
        }

        public void start(long interval) {
            // Keeps at most one task per ScrollTimer: a restart cancels the previous task, and the
            // new one fires at once and then every interval milliseconds.
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new ScrollTimerTask(handler, messageWhat);
            timer.schedule(task, 0, interval);
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }
    }
}
