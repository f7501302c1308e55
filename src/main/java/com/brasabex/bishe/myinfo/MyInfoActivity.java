/*
 * Shows the user's own page: a login board with the nickname, and a set of entries that open other
 * panels through PanelManager. initViews routes every clickable view to onClick, which dispatches
 * on the view id. The login board is refreshed on every onStart and again after a successful
 * REQUEST_LOGIN result. The customer service row asks for confirmation in a ConfirmDialog, whose
 * CallServiceListener calls back into callPhone.
 */
package com.brasabex.bishe.myinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.DoubleClickExitBaseActivity;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.loginregister.data.UserDO;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

public class MyInfoActivity extends DoubleClickExitBaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; only a RESULT_OK reply with this code reloads the
     * user.
     */
    public static final int REQUEST_LOGIN = 0x201;

    private LinearLayout loginBoard;

    private LinearLayout collectionBtn,
            footprintBtn;
    private TextView collectionNumText,
            footprintNumText;
    private ImageView avatarImage;
    private TextView userNameText;
    /**
     * Dialed by CallServiceListener through callPhone.
     */
    static final String SERVICE_PHONE = "400-000-0000";
    /**
     * Panel id passed to openPanel when the like entry is tapped.
     */
    private static final int PANEL_MY_LIKE = 34; //我的点赞

    public void onCreate(Bundle bundle) {
        // initViews runs after createContentView, since findViewById needs the inflated layout.
        createContentView(bundle, R.layout.my_info_activity);
        initViews();
    }

    private void initViews() {
        // The inherited title bar is hidden on this screen.
        mTitleHeaderBar.setVisibility(View.GONE);
        avatarImage = (ImageView) findViewById(R.id.iv_my_info_avatar);
        TextView myOrderText = (TextView) findViewById(R.id.tv_my_info_my_order);
        collectionBtn = (LinearLayout) findViewById(R.id.tv_my_info_my_collection_btn);
        footprintBtn = (LinearLayout) findViewById(R.id.tv_my_info_my_footprint_btn);
        collectionNumText = (TextView) findViewById(R.id.tv_my_info_my_collection_num);
        footprintNumText = (TextView) findViewById(R.id.tv_my_info_my_footprint_num);

        loginBoard = (LinearLayout) findViewById(R.id.ll_my_info_login_board);
        userNameText = (TextView) findViewById(R.id.tv_my_info_user_name);


        // These views are only click targets; no reference to them is kept past this method.
        TextView tobePaidText = (TextView) findViewById(R.id.tv_my_info_to_be_paid),
                tobeSendText = (TextView) findViewById(R.id.tv_my_info_to_be_send),
                tobeReceivedText = (TextView) findViewById(R.id.tv_my_info_to_be_received),
                tobeReturnedText = (TextView) findViewById(R.id.tv_my_info_to_be_returned);
        TextView myAddressManageText = (TextView) findViewById(R.id.tv_my_info_my_address_manage),
                myCouponText = (TextView) findViewById(R.id.tv_my_info_my_coupon),
                myCollectionText = (TextView) findViewById(R.id.tv_my_info_my_collection),
                myLikeText = (TextView) findViewById(R.id.tv_my_info_my_like),
                myMessageText = (TextView) findViewById(R.id.tv_my_info_my_message),
                helpAndFeedbackText = (TextView) findViewById(R.id.tv_my_info_help_and_feedback),
                phoneText = (TextView) findViewById(R.id.tv_my_info_phone);

        // The whole phone row, not only its text, takes the click that opens the call dialog.
        ViewGroup layout = (ViewGroup) findViewById(R.id.vg_my_info_phone);

        //set onClick
        myOrderText.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
        footprintBtn.setOnClickListener(this);
        tobePaidText.setOnClickListener(this);
        tobeSendText.setOnClickListener(this);
        tobeReceivedText.setOnClickListener(this);
        tobeReturnedText.setOnClickListener(this);
        myAddressManageText.setOnClickListener(this);
        myCouponText.setOnClickListener(this);
        myMessageText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        helpAndFeedbackText.setOnClickListener(this);
        layout.setOnClickListener(this);
        myCollectionText.setOnClickListener(this);
        myLikeText.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        // Logged out: the board is hidden; logged in: it is shown with the current nickname.
        if (!LoginManager.getInstance().isLoggedIn()) {
            hideLoginBoard();
        } else {
            showUserInfo(LoginManager.getInstance().getUserInfo());
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
        // Running this on each onStart keeps the board in step with logins or logouts made on
        // other screens while this one was stopped.
        refreshUserInfo();
    }

    public int getPanelID() {
        return 6;
    }

    public void onClick(View view) {
        int viewId = view.getId();
        // The three order-state entries and the order entry all open panel 19; the states differ
        // only in the open_page value, and the order entry passes no bundle.
        switch (viewId) {
            case R.id.tv_my_info_my_message: {
                PanelManager.getInstance().openPanel(22, null, null);
                break;
            }
            case R.id.tv_my_info_to_be_paid: {
                Bundle bundle = new Bundle();
                bundle.putString("open_page", "notpay");
                PanelManager.getInstance().openPanel(19, bundle, null);
                break;
            }
            case R.id.tv_my_info_to_be_send: {
                Bundle bundle = new Bundle();
                bundle.putString("open_page", "notship");
                PanelManager.getInstance().openPanel(19, bundle, null);
                break;
            }
            case R.id.tv_my_info_to_be_received: {
                Bundle bundle = new Bundle();
                bundle.putString("open_page", "notreceive");
                PanelManager.getInstance().openPanel(19, bundle, null);
                break;
            }
            case R.id.tv_my_info_to_be_returned: {
                // no action
                break;
            }
            case R.id.tv_my_info_my_address_manage: {
                PanelManager.getInstance().openPanel(11, null, null);
                break;
            }
            case R.id.tv_my_info_my_coupon: {
                PanelManager.getInstance().openPanel(17, null, null);
                break;
            }
            case R.id.tv_my_info_my_order: {
                PanelManager.getInstance().openPanel(19, null, null);
                break;
            }
            case R.id.iv_my_info_avatar: {
                PanelManager.getInstance().openPanel(27, null, null);
                break;
            }
            case R.id.tv_my_info_help_and_feedback: {
                PanelManager.getInstance().openPanel(30, null, null);
                break;
            }
            case R.id.vg_my_info_phone: {
                // The dial happens only through CallServiceListener, which calls callPhone with
                // SERVICE_PHONE.
                new ConfirmDialog(this, "拨打客服电话", "确定", "取消",
                        new CallServiceListener(this)).show();
                break;
            }
            // The collection text and the collection button both open panel 13.
            case R.id.tv_my_info_my_collection: {
                PanelManager.getInstance().openPanel(13, null, null);
                break;
            }
            case R.id.tv_my_info_my_like: {
                PanelManager.getInstance().openPanel(PANEL_MY_LIKE, null, null);
                break;
            }

            case R.id.tv_my_info_my_collection_btn: {
                PanelManager.getInstance().openPanel(13, null, null);
                break;
            }
            // The footprint button is wired in initViews but has no action here.
            case R.id.tv_my_info_my_footprint_btn: {
                break;
            }

        }
    }

    /**
     * ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE permission;
     * until it is granted the dialer opens with the number. numString is appended to "tel:" as
     * given.
     */
    void callPhone(String numString) {
        // The permission is checked on every call and not requested here, so a user who has not
        // granted it always gets the dialer instead.
        boolean mayCall = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + numString));
        startActivity(intent);
    }

    protected boolean enableDefaultBack() {
        return false;
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reply reloads the user; other results leave the board as it was.
        if (REQUEST_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            loadCurrentUser();
        }
    }

    private void loadCurrentUser() {
        UserDO user = LoginManager.getInstance().getUserInfo();
        // No user info means nothing changes, so a hidden board stays hidden.
        if (user != null) {
            showUserInfo(user);
        }
    }

    /**
     * Fills in the nickname and makes the login board visible; a null user is ignored.
     */
    private void showUserInfo(UserDO user) {
        if (user != null) {
            userNameText.setText(user.getNick_name());
            loginBoard.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Used when nobody is logged in.
     */
    private void hideLoginBoard() {
        loginBoard.setVisibility(View.GONE);
    }

}
