/*
 * Runs a form for adding a shipping address or editing one passed in through the launching intent.
 * onCreate finds the views, then reads the extras, which choose the mode and fill the fields in
 * edit mode. The area row opens an AreaDialog, and onAreaSelected stores the chosen province, city
 * and district in the item being worked on. Saving requires all five fields, copies changed text
 * into that item, and sends an add or edit request only if something changed. returnResult puts an
 * item into the result intent and closes the panel.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.util.TextStyleUtils;
import com.brasabex.bishe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewOrEditShippingAddressActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Keys built from the class's simple name, e.g.
     * NewOrEditShippingAddressActivity_bundle_item_key; loadExtras reads the edited item and its
     * list position under them, and returnResult writes the position back under POSITION_KEY.
     */
    public static final String ITEM_KEY = NewOrEditShippingAddressActivity.class.getSimpleName() + "_bundle_item_key";
    public static final String POSITION_KEY = NewOrEditShippingAddressActivity.class.getSimpleName() + "_bundle_item_position_key";
    //业务参数
    //新增界面还是编辑界面
    private boolean isNewMode;
    //编辑的条目
    private ShippingAddressItem editItem;
    //编辑的条目的position
    private int position = -1;
    //数据是否改变
    private boolean dataChanged = false;
    //新增的条目
    private ShippingAddressItem newItem = new ShippingAddressItem();
    //view控件
    private EditText userNameEdit;
    private EditText phoneEdit;
    private EditText idCardEdit;
    private TextView areaText;
    private EditText detailAddressEdit;
    private TextView saveButton;
    //区域选择
    private AreaDialog areaDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_shipping_address_activity);
        // initViews must run first, because loadExtras writes into the edit views, which would
        // still be null otherwise.
        initViews();
        loadExtras();
    }

    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // 设置新建还是编辑 新建true
                isNewMode = bundle.getBoolean("new_activity_type");

                // getBoolean returns false when the key is absent, so a bundle without it opens in
                // edit mode.
                if (isNewMode) {
                    setHeaderTitle(R.string.new_shipping_address_title_str);
                } else {
                    setHeaderTitle(R.string.edit_shipping_address_title_str);
                    // position stays -1 in new mode; here a missing key reads as 0.
                    position = bundle.getInt(POSITION_KEY);
                    // A null item leaves the form blank but keeps edit mode.
                    editItem = (ShippingAddressItem) bundle.getSerializable(ITEM_KEY);
                    if (null != editItem) {
                        userNameEdit.setText(editItem.shippingUserName);
                        phoneEdit.setText(editItem.shippingPhoneNum);
                        idCardEdit.setText(editItem.shippingUserIDCardNum);
                        areaText.setText(editItem.getShippingArea());
                        detailAddressEdit.setText(editItem.getShippingDetailAddress());
                        userNameEdit.setSelection(userNameEdit.getText().toString().length());  //将光标移至文字末尾
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the extras, such as a failed cast of the item, is
                // printed and swallowed, leaving the form partly filled.
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        userNameEdit = (EditText) findViewById(R.id.et_new_shipping_address_user_name);
        phoneEdit = (EditText) findViewById(R.id.et_new_shipping_address_user_num);
        idCardEdit = (EditText) findViewById(R.id.et_new_shipping_address_user_id_card_num);
        areaText = (TextView)findViewById(R.id.et_new_shipping_address_user_area);
        detailAddressEdit = (EditText) findViewById(R.id.et_new_shipping_address_user_detail_address);
        saveButton = (TextView) findViewById(R.id.tv_btn_new_or_edit_shipping_address_save);

        areaText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both the area row and the save button go through this check, and a click is acted on
        // only when it returns false.
        if (!TextStyleUtils.isFastClick()) {
            int viewId = view.getId();
            switch (viewId) {
            case R.id.et_new_shipping_address_user_area :
                showAreaDialog();
                break;
            case R.id.tv_btn_new_or_edit_shipping_address_save :
                saveAddress();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Takes the chosen parts and the combined area text, and does nothing when the trimmed area
     * equals what is already shown. Otherwise province, city and district go into newItem or
     * editItem by mode, and the trimmed area is displayed. The item's own area string is updated
     * later by saveAddress, from this text.
     */
    public void onAreaSelected(String province, String city, String district, String area) {
        if (!areaText.getText().toString().trim().equals(area.trim())) {
            if (isNewMode) {
                newItem.setProvince(province);
                newItem.setCity(city);
                newItem.setDistrict(district);
            } else {
                editItem.setProvince(province);
                editItem.setCity(city);
                editItem.setDistrict(district);
            }
            areaText.setText(area.trim());
            // dataChanged is only ever set to true in this class, so once it is set, every later
            // save sends a request.
            dataChanged = true;
        }
    }

    private void showAreaDialog() {
        // A new dialog is built on every open, and it replaces the reference that onDestroy
        // dismisses.
        areaDialog = new AreaDialog(this);
        areaDialog.show();
    }

    // 判断USER NAME、USER PHONE、USER ID CARD、USER AREA、USER DETAIL ADDRESS是否都有填写
    private void saveAddress() {
        // validateInput returns true when a field is missing, so everything below runs only when
        // all five fields are filled.
        if (!validateInput()) {
            // 该变量用于设置数据变化情况
            ShippingAddressItem editItemTemp = null;
            // Changes are written straight into the chosen item before any request is sent.
            if (!isNewMode) {
                editItemTemp = editItem;
            }
            else {
                editItemTemp = newItem;
            }

            // Each field is compared trimmed but stored untrimmed: changing "Li" to "Li " counts
            // as unchanged and keeps "Li", while "Wang" replaces it and sets dataChanged.
            if (!TextUtils.isEmpty(userNameEdit.getText())) {
                if (!editItemTemp.getShippingUserName().trim().equals(userNameEdit.getText().toString().trim())) {
                    dataChanged = true;
                    editItemTemp.shippingUserName = userNameEdit.getText().toString();
                }
            }
            if (!TextUtils.isEmpty(phoneEdit.getText())) {
                if (!editItemTemp.getShippingPhoneNum().trim().equals(phoneEdit.getText().toString().trim())) {
                    dataChanged = true;
                    editItemTemp.shippingPhoneNum = phoneEdit.getText().toString();
                }
            }
            if (!TextUtils.isEmpty(idCardEdit.getText())) {
                if (!editItemTemp.getShippingUserIDCardNum().trim().equals(idCardEdit.getText().toString().trim())) {
                    dataChanged = true;
                    editItemTemp.shippingUserIDCardNum = idCardEdit.getText().toString();
                }
            }
            // The area text is stored on the item here; province, city and district were already
            // set by onAreaSelected.
            if (!TextUtils.isEmpty(areaText.getText())) {
                if (!editItemTemp.getShippingArea().trim().equals(areaText.getText().toString().trim())) {
                    dataChanged = true;
                    editItemTemp.setShippingArea(areaText.getText().toString());
                }
            }
            if (!TextUtils.isEmpty(detailAddressEdit.getText())) {
                if (!editItemTemp.getShippingDetailAddress().trim().equals(detailAddressEdit.getText().toString().trim())) {
                    dataChanged = true;
                    editItemTemp.setShippingDetailAddress(detailAddressEdit.getText().toString());
                }
            }

            // 当用户对地址做出任何改动之后再保存
            if (dataChanged) {
                if (!isNewMode) {
                    // 判断是新增还是编辑地址
                    showLoadingDialog();
                    updateAddress(editItemTemp);
                } else {
                    showLoadingDialog();
                    addAddress(editItemTemp);
                }
            } else {
                // With nothing changed, the panel closes without setting a result.
                PanelManager.getInstance().closeCurrentPanel();
            }
        }
    }

    /**
     * Sends the item to the add endpoint; AddAddressListener receives this activity and the item
     * to handle the reply.
     */
    private void addAddress(final ShippingAddressItem item) {
        String phoneNum = item.getShippingPhoneNum();
        String userName = item.getShippingUserName();
        String idNum = item.getShippingUserIDCardNum();
        String addressDetail = item.getShippingDetailAddress();
        String province = item.getProvince();
        String city = item.getCity();
        String dist = item.getDistrict();
        String zipcode = item.getZipcode();
        String email = item.getEmail();
        // The city/district pair shifts when city is empty: with province P, an empty city and
        // district D, it sends city=D and district empty; with city C it sends city=C and
        // district=D.
        String county;

        // 如果city为空 则county为空
        if (TextUtils.isEmpty(city)) {
            county = "";
        } else {
            county = dist;
            dist = city;
        }

        // Params and API info are set before RequestInvoker.invoke sends the request.
        HaiRequest addAddressRequest = new HaiRequest(new AddAddressListener(this, item));
        Map<String, String> addAddressParams = new HashMap<>();
        addAddressParams.put("tel", phoneNum);
        addAddressParams.put("consignee", userName);
        addAddressParams.put("number_id", idNum);
        addAddressParams.put("address", addressDetail);
        addAddressParams.put("province", province); // 省
        addAddressParams.put("city", dist); // 城市
        addAddressParams.put("district", county); // 地区
        addAddressParams.put("zipcode", zipcode); // 邮编
        addAddressParams.put("email", email); // 邮箱
        addAddressRequest.addParams(addAddressParams).setApiInfo(HaiRequestApiInfo.ADDRESS_ADD);
        RequestInvoker.invoke(addAddressRequest);
    }

    /**
     * Works like addAddress, but also sends the item's address_id and reports to
     * UpdateAddressListener.
     */
    private void updateAddress(final ShippingAddressItem item) {
        String addrId = item.getAddress_id();
        String phoneNum = item.getShippingPhoneNum();
        String userName = item.getShippingUserName();
        String idNum = item.getShippingUserIDCardNum();
        String addressDetail = item.getShippingDetailAddress();
        String province = item.getProvince();
        String city = item.getCity();
        String dist = item.getDistrict();
        String zipcode = item.getZipcode();
        String email = item.getEmail();
        // The shift is the same as in addAddress: an empty city moves the district value into the
        // city parameter and sends an empty district.
        String county;

        // 如果city为空 则county为空
        if (TextUtils.isEmpty(city)) {
            county = "";
        } else {
            county = dist;
            dist = city;
        }

        HaiRequest editAddressRequest = new HaiRequest(new UpdateAddressListener(this, item));
        Map<String, String> editAddressParams = new HashMap<>();
        editAddressParams.put("address_id", addrId);
        editAddressParams.put("tel", phoneNum);
        editAddressParams.put("consignee", userName);
        editAddressParams.put("number_id", idNum);
        editAddressParams.put("address", addressDetail);
        editAddressParams.put("province", province); // 省
        editAddressParams.put("city", dist); // 城市
        editAddressParams.put("district", county); // 地区
        editAddressParams.put("zipcode", zipcode); // 邮编
        editAddressParams.put("email", email); // 邮箱
        editAddressRequest.addParams(editAddressParams).setApiInfo(HaiRequestApiInfo.ADDRESS_EDIT);
        RequestInvoker.invoke(editAddressRequest);
    }

    /**
     * Puts the whole item under the key "address_id" and, in edit mode, the list position, then
     * sets them as RESULT_OK data before the panel is closed.
     */
    final void returnResult(ShippingAddressItem item) {
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable("address_id", item);
        if (!isNewMode) {
            resultBundle.putInt(NewOrEditShippingAddressActivity.POSITION_KEY, position);
        }
        // The launching intent is reused, so its original extras go back along with the result
        // keys.
        Intent aIntent = getIntent();
        aIntent.putExtras(resultBundle);
        setResult(Activity.RESULT_OK, aIntent);
        //关闭Panel
        PanelManager.getInstance().closeCurrentPanel();
    }

    /**
     * Checks the fields in form order and shows a toast only for the first empty one; the result
     * is true when something is missing and false when all five are filled.
     */
    private boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(userNameEdit.getText())) {
            ToastUtil.show(R.string.new_shipping_address_user_name_null_hint_str);
            result = true;
        } else if (TextUtils.isEmpty(phoneEdit.getText())) {
            ToastUtil.show(R.string.new_shipping_address_user_num_null_str);
            result = true;
        } else if (TextUtils.isEmpty(idCardEdit.getText())) {
            ToastUtil.show(R.string.new_shipping_address_user_id_card_num_null_str);
            result = true;
        } else if (TextUtils.isEmpty(areaText.getText())) {
            ToastUtil.show(R.string.new_shipping_address_user_area_null_str);
            result = true;
        } else if (TextUtils.isEmpty(detailAddressEdit.getText())) {
            ToastUtil.show(R.string.new_shipping_address_user_detail_address_null_str);
            result = true;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed and the reference is dropped.
        if (areaDialog != null) {
            areaDialog.dismiss();
            areaDialog = null;
        }
    }

    @Override
    public int getPanelID() {
        return 12;
    }
}
