/*
 * Collects a person's name, phone, ID card number and address, then scans a chip code and stores
 * all five as one OfflineUserDao row in the local LitePal database. The save button checks the
 * fields in order, asks for the camera permission if needed, and starts TestScanActivity with
 * request code 1000. onActivityResult handles that code: it rejects a chip code that is already
 * stored, and otherwise saves the row and clears the form. The field values are read when the scan
 * result arrives, not when the button is tapped.
 */
package com.peldenia.pt.ui.visit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;

import com.peldenia.pt.R;
import com.peldenia.pt.base.BasePtFragment;
import com.peldenia.pt.db.OfflineUserDao;
import com.peldenia.pt.new_virus.scan.TestScanActivity;
import com.peldenia.pt.util.IdentityUtils;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

public class OfflineDectectionFragment extends BasePtFragment{
    /**
     * Holds the chip code that onActivityResult fills in from the scan, and is cleared along with
     * the other fields after a successful save.
     */
    private AppCompatEditText editUserBarcode;
    private AppCompatEditText editUserName;
    private AppCompatEditText editUserPhone;
    private AppCompatEditText editUserCard;
    private AppCompatEditText editUserAddress;
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected View setMyContentView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_offline_dectection,null);
    }

    @Override
    protected void initView() {
        super.initView();
        editUserBarcode = (AppCompatEditText) findViewById(R.id.edit_user_barcode);
        editUserName = (AppCompatEditText) findViewById(R.id.edit_user_name);
        editUserPhone = (AppCompatEditText) findViewById(R.id.edit_user_phone);
        editUserCard = (AppCompatEditText) findViewById(R.id.edit_user_card);
        editUserAddress = (AppCompatEditText) findViewById(R.id.edit_user_address);
        findViewById(R.id.tv_save_offline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check runs only if the ones before it passed, so the user sees one toast
                // for the first problem found: name, phone, empty ID, invalid ID, address, and
                // then the camera permission.
                if(editUserName.getText().toString().isEmpty()){
                    ToastUtils.makeText(getActivity(),"请输入姓名");
                }else if(editUserPhone.getText().toString().isEmpty()){
                    ToastUtils.makeText(getActivity(),"请输入电话号码");
                }else if(editUserCard.getText().toString().isEmpty()){
                    ToastUtils.makeText(getActivity(),"请输入身份证号");
                }else if(IdentityUtils.isIDNumber(editUserCard.getText().toString())==false){
                    ToastUtils.makeText(getActivity(),"无效身份证号码，请确认");
                }else if(editUserAddress.getText().toString().isEmpty()){
                    ToastUtils.makeText(getActivity(),"请输入地址");
                }else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    /*动态赋予相机权限*/
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                }else{
                    // Request code 1000 is the value onActivityResult switches on; changing one
                    // means changing both.
                    startActivityForResult(TestScanActivity.getCallingIntent(getActivity()), 1000);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1000:
                // Any other result code, or a missing intent, is ignored without a message and
                // leaves the form as it was.
                if (resultCode == TestScanActivity.RESULT_CODE_QR && data!=null) {
                    final String codeValue = data.getStringExtra("qr_data");
                    // The scanned code is shown in the form before the duplicate check, so it
                    // stays visible even when the chip is rejected.
                    editUserBarcode.setText(codeValue);
                    // Looks up stored rows with the same code; any match blocks the save, so a
                    // chip code is saved for at most one person.
                    List<OfflineUserDao> nameList = LitePal.where("code = ?",codeValue).find(OfflineUserDao.class );
                    if(nameList!=null&&nameList.size()>0){
                        ToastUtils.makeText(getActivity(),"该芯片已被使用");
                    }else{
                        OfflineUserDao mOfflineUserDao = new OfflineUserDao();
                        mOfflineUserDao.setName(editUserName.getText().toString());
                        mOfflineUserDao.setPhone(editUserPhone.getText().toString());
                        mOfflineUserDao.setIdCard(editUserCard.getText().toString());
                        mOfflineUserDao.setAddress(editUserAddress.getText().toString());
                        mOfflineUserDao.setCode(codeValue);
                        // save() reports success as a boolean; on failure the fields stay filled
                        // so the user can retry without retyping.
                        if(mOfflineUserDao.save()){
                            ToastUtils.makeText(getActivity(),"写入本地数据库成功");
                            editUserName.setText("");
                            editUserPhone.setText("");
                            editUserCard.setText("");
                            editUserAddress.setText("");
                            editUserBarcode.setText("");
                        }else{
                            ToastUtils.makeText(getActivity(),"写入失败，请重试");
                        }
                    }

                }
                break;
            default:
                // Results for other request codes go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
