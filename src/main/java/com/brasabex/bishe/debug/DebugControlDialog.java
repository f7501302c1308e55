/*
 * Debug dialog with three radio groups for the API environment, the static H5 environment and
 * HTTPS certificate validation. Each group's listener copies the checked button's tag into apiEnv,
 * staticH5Env or httpsValidate. The confirm button saves those fields to CacheStore and restarts
 * the app, and the cancel button only dismisses. On create, each group restores the cached choice,
 * so the fields end up holding the saved values rather than their defaults.
 */
package com.brasabex.bishe.debug;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.views.dialog.BaseDialog;

/**
 * 调试开关界面
 *
 */
public class DebugControlDialog extends BaseDialog {

    /**
     * DebugConfirmListener writes under these keys, and the setup methods read them back.
     */
    public static final String apiEnvCacheKey = "api_env_cache_key";
    public static final String staticH5EnvCacheKey = "static_h5_env_cache_key";
    public static final String httpsValidateCertificateCacheKey = "https_validate_certificate_cache_key";

    /**
     * These defaults remain when no restoring check fires; they are package-private so the
     * listeners can set them.
     */
    String apiEnv = "2";
    String staticH5Env = "1";
    String httpsValidate = "1";


    public DebugControlDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_controll_board);
        setupSwitches();
    }

    private void setupSwitches() {
        setupApiEnvSwitch();
        setupStaticH5Switch();
        setupHttpsSwitch();
        bindButtons();
    }

    private void bindButtons() {
        TextView leftButton = (TextView) findViewById(R.id.tv_debug_left_button);
        leftButton.setOnClickListener(new DebugDismissListener(this));

        TextView rightButton = (TextView) findViewById(R.id.tv_debug_right_button);
        rightButton.setOnClickListener(new DebugConfirmListener(this));
    }

    private void setupHttpsSwitch() {
        RadioGroup httpsGroup = (RadioGroup) findViewById(R.id.tv_debug_https_validate_certificate_switch);
        // The listener is attached before check(), so a check that changes the selection fires it
        // and the field takes the restored button's tag.
        httpsGroup.setOnCheckedChangeListener(new HttpsSwitchListener(this));

        String httpsCheckedId = CacheStore.get(httpsValidateCertificateCacheKey, String.class);
        if (TextUtils.isEmpty(httpsCheckedId)) {
            httpsCheckedId = "1";
        }
        if ("0".equals(httpsCheckedId)) {
            // The cached value picks a child by index, while the listener records the button's
            // tag, so children 0 and 1 must carry tags "0" and "1" for a choice to survive a save
            // and restore. Any other cached value checks nothing.
            httpsGroup.check(httpsGroup.getChildAt(0).getId());
        } else if ("1".equals(httpsCheckedId)) {
            httpsGroup.check(httpsGroup.getChildAt(1).getId());
        }
    }

    private void setupStaticH5Switch() {
        RadioGroup staticH5Group = (RadioGroup) findViewById(R.id.tv_debug_static_h5_env_switch);
        staticH5Group.setOnCheckedChangeListener(new StaticH5SwitchListener(this));

        String h5CheckedId = CacheStore.get(staticH5EnvCacheKey, String.class);

        if (TextUtils.isEmpty(h5CheckedId)) {
            h5CheckedId = "1";
        }
        if ("0".equals(h5CheckedId)) {
            staticH5Group.check(staticH5Group.getChildAt(0).getId());
        } else if ("1".equals(h5CheckedId)) {
            staticH5Group.check(staticH5Group.getChildAt(1).getId());
        }
    }

    private void setupApiEnvSwitch() {
        RadioGroup group = (RadioGroup) findViewById(R.id.tv_debug_env_switch);
        group.setOnCheckedChangeListener(new ApiEnvSwitchListener(this));

        String env = CacheStore.get(apiEnvCacheKey, String.class);
        if (TextUtils.isEmpty(env)) {
            // This group has three children, and an unset value selects index 2.
            env = "2";
        }
        if ("0".equals(env)) {
            group.check(group.getChildAt(0).getId());
        } else if ("1".equals(env)) {
            group.check(group.getChildAt(1).getId());
        } else if ("2".equals(env)) {
            group.check(group.getChildAt(2).getId());
        }
    }

}
