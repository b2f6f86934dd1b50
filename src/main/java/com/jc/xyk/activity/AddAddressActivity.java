/*
 * Form screen for creating an address: the user types a name, phone and detailed address, picks a
 * region from a bottom-sheet selector, and taps the header's save text. Saving checks the four
 * fields in order, then posts them with OkGo; on success a dialog closes the screen once it is
 * answered, while a failure shows a toast.
 */
package com.jc.xyk.activity;

import android.content.DialogInterface;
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

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.callback.NormalCallBack;
import com.jc.xyk.api.callback.OnResonseListener;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class AddAddressActivity extends BaseActivity {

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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the bound views are used at once and must already be
        // set up.
        title.setText("新增地址");
        rightHint.setText("保存");
        rightHint.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    public void addAddress() {
        // Posts the four fields as form parameters; region carries the picker's joined text, not
        // separate ids.
        PostRequest post = OkGo.<String>post(Api.AddAddress());
        post.params("detailaddress", itemAddress.getText().toString());
        post.params("name", itemName.getText().toString());
        post.params("phone", itemPhone.getText().toString());
        post.params("region", itemCity.getText().toString());
        post.execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String resopnseStr) {
                // finish() runs from the dialog's click listener, so the screen stays open until
                // the dialog is answered.
                AlertDialog.showDialog(AddAddressActivity.this, "新增地址成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the form keeps its contents so the user can retry.
                ToastUtil.onError(errorMsg);
            }
        }));
    }

    void initListener() {
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog instance is built on every tap of the region row.
                final BottomDialog dialog = new BottomDialog(AddAddressActivity.this);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(Province province, City city, County county, Street street) {
                        dialog.dismiss();
                        // Names are joined with no separator, and null or empty levels are
                        // skipped; for example, province "P", city "C", a null county and an empty
                        // street give "PC".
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
                // Checks run in the order name, phone, detailed address, region; only the first
                // empty one is reported, and addAddress runs only when all four have text.
                if (TextUtils.isEmpty(itemName.getText().toString())) {
                    AlertDialog.showDialog(AddAddressActivity.this, "请输入姓名");
                } else if (TextUtils.isEmpty(itemPhone.getText().toString())) {
                    AlertDialog.showDialog(AddAddressActivity.this, "请输入电话");
                } else if (TextUtils.isEmpty(itemAddress.getText().toString())) {
                    AlertDialog.showDialog(AddAddressActivity.this, "请输入详细地址");
                } else if (TextUtils.isEmpty(itemCity.getText().toString())) {
                    AlertDialog.showDialog(AddAddressActivity.this, "请选择地址");
                } else {
                    addAddress();
                }
            }
        });
    }

}
