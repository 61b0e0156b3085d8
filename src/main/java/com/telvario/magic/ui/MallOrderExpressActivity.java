/*
 * Shows the delivery steps for one mall order. launch passes the carrier id, carrier name,
 * tracking number and order id as extras, and onCreate reads them back. Only when the tracking
 * number, carrier name and carrier id are all non-empty does it build the views and send the
 * tracking query; otherwise it shows a toast and closes. initViews fills the header and wires the
 * copy button. It then shows a loading indicator and posts the query, and a successful reply fills
 * the step list through an ExpressStepAdapter.
 */
package com.telvario.magic.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallOrderExpressBean;
import com.telvario.magic.network.RetrofitClient;

import app.util2.ToastUtil;

import app.ApiUrls;

import app.adapter.ExpressStepAdapter;

import java.util.HashMap;

import skin.SkinManager;

import http.HttpCallback;

public class MallOrderExpressActivity extends BaseActivity {
    public String expressCompanyId;
    public String expressCompanyName;
    public String expressNumber;
    public String mallOrderId;

    public ListView expressList;

    public MallOrderExpressBean expressBean;

    public MallOrderExpressActivity() {
        new Handler();
    }

    /**
     * The extra keys set here must match the ones onCreate reads.
     */
    public static void launch(Context context, String companyId, String companyName, String expressNum, String mallOrderId) {
        Intent intent = new Intent(context, MallOrderExpressActivity.class);
        intent.putExtra("expressCompanyId", companyId);
        intent.putExtra("expressCompanyName", companyName);
        intent.putExtra("expressNumber", expressNum);
        intent.putExtra("mallOrderId", mallOrderId);
        context.startActivity(intent);
    }

    public void initViews() {
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        expressList = findViewById(R.id.express_process_list);

        TextView tvCompanyName = findViewById(R.id.tv_company_name);
        tvCompanyName.setText(expressCompanyName);
        TextView tvOrderId = findViewById(R.id.tv_order_no);
        tvOrderId.setText(mallOrderId);

        // Copies the order id to the clipboard, or an empty string when no order id was passed,
        // because onCreate does not require one.
        findViewById(R.id.tv_copy_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //创建一个剪贴数据集，包含一个普通文本数据条目
                ClipData clipData = ClipData.newPlainText("text", mallOrderId == null ? "" : mallOrderId); //设置内容到系统剪贴板
                clipboard.setPrimaryClip(clipData);
                ToastUtil.show(MallOrderExpressActivity.this.context, "已复制");
            }
        });

        // The loading indicator shown here is dismissed in onFailure and at the start of
        // onSuccess.
        showLoadingAndRequest();

        HashMap<String, String> reqMap = new HashMap<>();
        // The query body is JSON with the carrier id as com and the tracking number as num;
        // onCreate has already checked that both are non-empty.
        reqMap.put("com", expressCompanyId);
        reqMap.put("num", expressNumber);

        String expressParam = ApiUrls.toJson(reqMap);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), expressParam);

        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .queryExpress(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<MallOrderExpressBean>>() {
                    @Override
                    public void onFailure(HttpResponse<MallOrderExpressBean> response) {
                        Logger.d(response.toString());
                        requestAndDismissLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<MallOrderExpressBean> response) {
                        requestAndDismissLoading();
                        // The list gets an adapter only when the response reports success and has
                        // a body, which supplies the step data and the delivery state; otherwise
                        // the list stays empty.
                        if (response.isSuccess()) {

                            expressBean = response.getBody();
                            if (expressBean != null) {
                                expressList.setAdapter(
                                        new ExpressStepAdapter(MallOrderExpressActivity.this.context, expressBean.data, expressBean.state));
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);

        setContentView(R.layout.activity_mall_order_express);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        SkinManager.getInstance()
                .applySkin(getWindow().getDecorView());

        Bundle args;
        // Without extras, all four fields stay null, and the check below then rejects them.
        if (getIntent().getExtras() != null) {
            args = getIntent().getExtras();
            expressCompanyId = args.getString("expressCompanyId");
            expressCompanyName = args.getString("expressCompanyName");
            expressNumber = args.getString("expressNumber");
            mallOrderId = args.getString("mallOrderId");

        }

        // mallOrderId is not part of this check; it is only displayed and copied.
        if (!TextUtils.isEmpty(expressNumber) && !TextUtils.isEmpty(expressCompanyName) && !TextUtils.isEmpty(expressCompanyId)) {
            initViews();
            // onViewsReady runs only after initViews has already sent the query.
            onViewsReady();
        } else {
            ToastUtil.show(MagicApplication.getContext(), "物流信息异常！");
            finish();
        }
    }

    public void onViewsReady() {

    }


}
