/*
 * Edit screen that mirrors AddAddressActivity but starts from a passed-in AddressBean:
 * StartActivity serializes the bean with Gson, onCreate parses it back and fills the form, and
 * saving posts the edited fields with the bean's addressid to the edit endpoint. Validation and
 * the region picker behave as on the add screen; results go through MyCallback, and failures show
 * a dialog rather than a toast.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.Gson;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AddressBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Edit form that reuses the add-address layout; the address being edited arrives as JSON text in
 * the Intent's "bean" extra.
 */
public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_hint)
    TextView rightHint;
    @BindView(R.id.item_name)
    EditText itemName;
    @BindView(R.id.item_phone)
    EditText itemPhone;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.item_city)
    TextView itemCity;
    @BindView(R.id.item_address)
    EditText itemAddress;
    /**
     * Parsed from the "bean" extra in onCreate; afterwards only its addressid and initial values
     * are read, and edits go to the text fields, not back into this object.
     */
    AddressBean bean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
    }


    /**
     * Writes the bean as a JSON string under the same "bean" key that onCreate reads, so callers
     * should start this screen through here.
     */
    public static void StartActivity(Context context,AddressBean bean) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("bean",new Gson().toJson(bean));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the field setters below, which read from bean.
        bean = JsonUtil.stringToObject(getIntent().getStringExtra("bean"), AddressBean.class);
        title.setText("编辑地址");
        rightHint.setText("保存");
        rightHint.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listeners only react to later taps, so attaching them before the fields are filled
        // changes nothing.
        initListener();
        // Because itemCity starts with the saved region, the region check on save passes even if
        // the picker is never opened.
        itemAddress.setText(bean.getDetailaddress());
        itemCity.setText(bean.getRegion());
        itemPhone.setText(bean.getPhone());
        itemName.setText(bean.getName());
    }

    public void addAddress() {
        PostRequest post = OkGo.<String>post(Api.EditAddress());
        // addressid is the one parameter the add screen does not send, and it comes from the
        // original bean, not the form.
        post.params("addressid",bean.getAddressid());
        post.params("detailaddress", itemAddress.getText().toString());
        post.params("name", itemName.getText().toString());
        post.params("phone", itemPhone.getText().toString());
        post.params("region", itemCity.getText().toString());

        post.execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Closes the screen only once the dialog is answered; the message text is the same
                // one the add screen shows.
                AlertDialog.showDialog(AddressEditActivity.this, "新增地址成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(CodeBean fail) {
                // The failure message comes from the CodeBean's msg and appears in a dialog,
                // leaving the form intact for another try.
                AlertDialog.showDialog(AddressEditActivity.this, fail.getMsg());
            }
        });
    }

    void initListener() {
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomDialog dialog = new BottomDialog(AddressEditActivity.this);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(Province province, City city, County county, Street street) {
                        dialog.dismiss();
                        // Same joining as on the add screen: names are concatenated with no
                        // separator, and null or empty levels are left out.
                        StringBuffer sb = new StringBuffer();
                        if (province != null && !TextUtils.isEmpty(province.name)) {
                            sb.append(province.name);
                        }
                        if (city != null && !TextUtils.isEmpty(city.name)) {
                            sb.append(city.name);
                        }
                        if (county != null && !TextUtils.isEmpty(county.name)) {
                            sb.append(county.name);
                        }
                        if (street != null && !TextUtils.isEmpty(street.name)) {
                            sb.append(street.name);
                        }
                        Log.e("TAG", sb.toString());
                        itemCity.setText(sb.toString());
                    }
                });
                dialog.show();
            }
        });
        rightHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ordered checks as on the add screen; addAddress runs only when all four
                // fields have text.
                if (TextUtils.isEmpty(itemName.getText().toString())) {
                    AlertDialog.showDialog(AddressEditActivity.this, "请输入姓名");
                } else if (TextUtils.isEmpty(itemPhone.getText().toString())) {
                    AlertDialog.showDialog(AddressEditActivity.this, "请输入电话");
                } else if (TextUtils.isEmpty(itemAddress.getText().toString())) {
                    AlertDialog.showDialog(AddressEditActivity.this, "请输入详细地址");
                } else if (TextUtils.isEmpty(itemCity.getText().toString())) {
                    AlertDialog.showDialog(AddressEditActivity.this, "请选择地址");
                } else {
                    addAddress();
                }
            }
        });
    }

}
