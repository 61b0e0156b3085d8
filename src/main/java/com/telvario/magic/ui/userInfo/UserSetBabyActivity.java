/*
 * Collects a baby's name, gender and birthday, the user's relation to the baby and an optional
 * invite code, then sends them in one JSON request that completes the user's profile. Gender and
 * birthday are not typed in: their fields are made non-focusable and open a choice dialog and a
 * date picker, whose callbacks write the text. The picker also records the birth year, which
 * submitBabyInfo turns into a zodiac name. The screen closes only when the server answers with
 * code "00000".
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.common.view.SelectorDialog;
import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import http.HttpCallback;

public class UserSetBabyActivity extends BackActivity implements View.OnClickListener {

    /**
     * babyName is stored under "name" and sent back unchanged as the babyName field, separately
     * from the name typed into the form.
     */
    public static void startActivity(Activity context, String babyName) {
        Intent intent = new Intent(context, UserSetBabyActivity.class);
        intent.putExtra("name", babyName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set_baby;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public TextView closeButton;
    public TextView relationTabOne;
    public TextView relationTabTwo;
    public Button submitButton;
    public EditText birthdayInput;
    public EditText genderInput;
    public EditText babyNameInput;
    public EditText inviteCodeInput;

    /**
     * Set only by the date picker, together with the birthday text. It stays 0 until a date is
     * picked, and getZodiacName maps 0 to the unknown result.
     */
    public int birthYear;

    /**
     * The relation code sent as babyRelation: 6 while the first tab is selected, which is the
     * default, and 5 for the second tab.
     */
    public int selectedRelation = 6;

    @Override
    public void initViews() {
        closeButton = findViewById(R.id.tv_close);
        relationTabOne = findViewById(R.id.tv_tab_1);
        relationTabTwo = findViewById(R.id.tv_tab_2);
        submitButton = findViewById(R.id.btn_submit);
        babyNameInput = findViewById(R.id.et_baby_name);
        genderInput = findViewById(R.id.et_baby_sex);
        birthdayInput = findViewById(R.id.et_baby_birth_date);
        inviteCodeInput = findViewById(R.id.et_invited_code);

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        relationTabOne.setOnClickListener(this);
        relationTabTwo.setOnClickListener(this);
        genderInput.setOnClickListener(this);
        birthdayInput.setOnClickListener(this);
        // With focus turned off, tapping these fields does not open the keyboard, so they can only
        // be filled through the click handlers below.
        genderInput.setFocusable(false);
        genderInput.setFocusableInTouchMode(false);
        birthdayInput.setFocusable(false);
        birthdayInput.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.btn_submit:
                // The checks run in the order name, gender, birthday, and the first empty field
                // stops the submit with its own toast. The invite code is optional and is not
                // checked.
                if (TextUtils.isEmpty(babyNameInput.getText())) {
                    Toast.makeText(this, "请填写宝宝姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(genderInput.getText())) {
                    Toast.makeText(this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(birthdayInput.getText())) {
                    Toast.makeText(this, "请选择宝宝生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitBabyInfo();
                break;
            case R.id.tv_tab_2:
                // Tapping the tab that is already selected returns early, so the colors are
                // swapped only on an actual change.
                if (selectedRelation == 5) {
                    return;
                }
                selectedRelation = 5;
                relationTabTwo.setTextColor(Color.WHITE);
                relationTabTwo.setBackgroundResource(R.drawable.user_selected_tag_shape);
                relationTabOne.setTextColor(Color.parseColor("#333333"));
                relationTabOne.setBackgroundResource(R.drawable.user_unselected_tag_shape);
                break;
            case R.id.tv_tab_1:
                if (selectedRelation == 6) {
                    return;
                }
                selectedRelation = 6;
                relationTabOne.setTextColor(Color.WHITE);
                relationTabOne.setBackgroundResource(R.drawable.user_selected_tag_shape);
                relationTabTwo.setTextColor(Color.parseColor("#333333"));
                relationTabTwo.setBackgroundResource(R.drawable.user_unselected_tag_shape);
                break;
            case R.id.et_baby_sex:
                List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                // The chosen label is written into the field as shown, and that text is what gets
                // submitted as sex.
                SelectorDialog.show(getSupportFragmentManager(), "宝宝性别", list, new SelectorDialog.OnSelectorItemListener() {
                    @Override
                    public void onItemSelected(int position, String choiceStr) {
                        genderInput.setText(choiceStr);
                    }
                });
                break;
            case R.id.et_baby_birth_date:
                Calendar selectedDate = Calendar.getInstance();

                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 0 here is January. The selectable range runs
                // from the start of 1990 to the current moment taken just above.
                startDate.set(1990, 0, 1);
                TimePickerBuilder timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int y = cal.get(Calendar.YEAR);
                        // MONTH is zero-based, so 1 is added. No zero padding is applied, so
                        // single-digit months and days appear as one digit in the field.
                        int m = cal.get(Calendar.MONTH) + 1;
                        int d = cal.get(Calendar.DAY_OF_MONTH);
                        birthYear = y;
                        birthdayInput.setText(y + "-" + m + "-" + d);
                    }
                });

                timePickerView.setRangDate(startDate, selectedDate).setTitleText("宝宝生日").build().show();
                break;
            default:
        }
    }

    public final void submitBabyInfo() {
        // The dialog is dismissed in all three callbacks, so it closes whether the request
        // succeeds, fails or errors.
        showProgressDialog("修改个人资料中");
        Map<String, String> map = new HashMap<>();
        // Every value is a string taken straight from the form text, and the relation code is
        // converted to its numeric string.
        map.put("babyName", getIntent().getStringExtra("name"));
        map.put("babyRealName", babyNameInput.getText().toString());
        map.put("sex", genderInput.getText().toString());
        map.put("babyBirthday", birthdayInput.getText().toString());
        map.put("zodiac", getZodiacName(birthYear));
        map.put("babyRelation", String.valueOf(selectedRelation));
        // When the invite code is blank it is left out of the body entirely rather than sent
        // empty.
        if (!TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
            map.put("inviteCode", inviteCodeInput.getText().toString());
        }
        String json = JsonUtils.toJson(map, Map.class);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);

        HttpCallback<HttpResponse> disposable = RetrofitClient.getInstance().getApiService().completeUserInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse httpResponse) {
                        UserSetBabyActivity.this.dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(UserSetBabyActivity.this, httpResponse.getMsgInfo());
                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        UserSetBabyActivity.this.dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(UserSetBabyActivity.this, httpResponse.getMsgInfo());
                        // The server's message is shown for every answer, but the screen closes
                        // only when the code is "00000"; for any other code the form stays open
                        // for another try.
                        if (TextUtils.equals(httpResponse.getMsgCd(), "00000")) {
                            UserSetBabyActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError() {
                        UserSetBabyActivity.this.dismissProgressDialog();
                    }
                });
        addDisposable(disposable);
    }

    private static final String[] zodiacStrings = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * Years before 1900 give the unknown result. From 1900 on, the offset from 1900 modulo 12
     * picks the entry, so the index stays between 0 and 11. For example, 1900 gives index 0, and
     * 1990 gives 90 % 12 = 6.
     */
    public static String getZodiacName(int year) {
        if (year < 1900) {
            return "未知";
        }

        int index = (year - 1900) % 12;

        return zodiacStrings[index];
    }
}
