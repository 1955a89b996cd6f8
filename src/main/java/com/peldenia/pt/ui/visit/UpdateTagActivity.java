/*
 * Lets the user edit a remark passed in under ARG_TAG, and returns the trimmed text under the same
 * key with RESULT_OK. The done button rejects a blank remark and a remark equal to the original,
 * which is kept in the static doctorTag for comparison. Only a changed remark is submitted, and
 * both exits hide the soft keyboard before finishing.
 */
package com.peldenia.pt.ui.visit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;

/**
 * Description:修改备注
 */
public class UpdateTagActivity extends BaseTextActionBarActivity {

    public static String ARG_TAG = "arg_tag";
    public static String ARG_FOLLOWUP_ID = "arg_followup_id";
    /**
     * Static, so it is shared by every instance of this activity; initParam overwrites it with the
     * incoming remark.
     */
    private static String doctorTag;
    private String tag;
    private EditText editText;


    @Override
    protected void initParam() {
        super.initParam();
        tag = getIntent().getStringExtra(ARG_TAG);
        // A null or empty extra becomes "" so that setText and the later comparison have a
        // non-null value.
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        doctorTag = tag;
    }

    @Override
    public void clickMyLeftView() {
        super.clickMyLeftView();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getMyContentView().getWindowToken(), 0);
        }
        finish();

    }


    @Override
    public void clickMyRightView() {
        super.clickMyRightView();
        editText.setSelection(editText.getText().toString().length());
        // A remark of only spaces is blank after trimming: "   " is written back as "" and the
        // toast is shown.
        if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
            //备注不能为空
            if (editText != null) {
                editText.setText(editText.getText().toString().trim());
            }
            showToast("备注不能为空！", Toast.LENGTH_SHORT);
        } else {
            editText.setText(editText.getText().toString().trim());
            // The comparison uses the trimmed text, so with an original of "abc" an input of " abc
            // " counts as unchanged and nothing is submitted.
            if (!editText.getText().toString().trim().equals(doctorTag)) {
                submitDocRemark();

            } else {
                showToast("备注未修改！", Toast.LENGTH_SHORT);

            }

        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("备注信息");
        setMyTextViewRight("完成");
        editText = (EditText) findViewById(R.id.update_group_editText);
        editText.setText(tag);
        // Places the cursor after the existing remark.
        editText.setSelection(editText.getText().toString().length());
    }

    private void submitDocRemark() {
        //设置完成
        doctorTag = editText.getText().toString();
        // The result is set before finish so that the caller receives the new remark.
        setResult(Activity.RESULT_OK, new Intent().putExtra(UpdateTagActivity.ARG_TAG, doctorTag));
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getMyContentView().getWindowToken(), 0);

        }
        finish();
    }


    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.followup_tag_update_activity, null);
    }

}
