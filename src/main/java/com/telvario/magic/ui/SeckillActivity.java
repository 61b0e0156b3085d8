/*
 * Shows a flash-sale screen: a row of activity tabs built from a server response, and a
 * RecyclerView listing the goods of the selected tab. onCreate sets up the window and skin, binds
 * the views, then requests the activity list. For each activity the callback inflates one tab,
 * classifies it against the callback time as running (0), ended (1) or upcoming (2), and appends
 * its goods list and status to goodsLists and statusList in the same order as activityViews.
 * selectActivity then picks a tab, highlights it and binds a fresh MyGoodSeckillAdapter, which
 * renders each goods row and opens the detail screen on tap. When the response holds no
 * activities, the same build runs over the embedded fallbackJson array.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.SeckillGoodsBean;
import com.telvario.magic.bean.SeckillListBean;
import com.telvario.magic.tools.HttpUtils;

import app.ApiUrls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import skin.SkinManager;

public class SeckillActivity extends BaseActivity {
    /**
     * Returns the activity's context field for inflating tab views inside the network callback,
     * where the callback's anonymous class would otherwise be the enclosing object.
     */
    public static Context getInflateContext(SeckillActivity activity) {
        return activity.context;
    }

/**
 * Returns the same context field as getInflateContext; the fallback branch of the load callback
 * uses this one.
 */
public static Context getFallbackContext(SeckillActivity activity) {
        return activity.context;
    }

    /**
     * Bound in initViews; selectActivity sets a new adapter on it, so initViews must run before
     * any selection.
     */
    public RecyclerView goodsRecycler;
    /**
     * Receives one inflated tab per activity, in response order.
     */
    public LinearLayout activityListLayout;
    public ArrayList<String> savedTabs = new ArrayList<>();
    /**
     * The value -1 means no tab has been chosen yet, and selectActivity treats it as a request to
     * auto-pick the running activity.
     */
    public int selectedIndex = -1;
    /**
     * Tab views, index-aligned with goodsLists and statusList; each view carries its own index and
     * bean as view tags.
     */
    public ArrayList<View> activityViews = new ArrayList<>();
    //格式化时间
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //数据
    public ArrayList<ArrayList<SeckillGoodsBean>> goodsLists = new ArrayList<>();
    /**
     * Per-tab status code: 0 running, 1 ended, 2 upcoming; the adapter chooses its button text and
     * colour from it.
     */
    public ArrayList<Integer> statusList = new ArrayList<>();
    /**
     * 格式化秒时间
     */
    public static String formatSeckillTime(long timestamp) {
        // Builds a relative label by comparing the year and day-of-year of the target time with
        // the current time; if no label applies, it falls back to month, day and time.
        Date tragetTime = new Date(timestamp);
        int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(tragetTime));
        // Pattern "D" yields the day within the year, counted from 1, so a common year ends on day
        // 365 and a leap year on day 366.
        int day = Integer.valueOf(new SimpleDateFormat("D").format(tragetTime));

        String dateString = "";

        Date curTime = new Date(System.currentTimeMillis());

        int curYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(curTime));
        int curDay = Integer.valueOf(new SimpleDateFormat("D").format(curTime));
        // With exactly one year between them, the only case still treated as yesterday is the
        // target year's last day seen from day 1 of the current year.
        if (curYear - year == 1) {
            boolean isLeapYear = false;
            //获取今年天数
            if (year % 400 == 0) {
                isLeapYear = true;
            } else {
                if (year % 4 == 0 && year % 100 != 0) {
                    isLeapYear = true;
                }
            }
            //构建当前天数
            int curDayAll = 0;
            if (isLeapYear) {
                curDayAll = 366;
            } else {
                curDayAll = 365;
            }

            // Example: a target on day 365 of a common year, seen from day 1 of the next year,
            // gives "昨日" (yesterday).
            if (curDay == 1 && day == curDayAll) {
                dateString = "昨日";
            }
        } else if (curYear == year) {
            // The difference of day numbers within one year: 1 means yesterday, 0 today and -1
            // tomorrow; any other gap leaves the label empty. A target on day 1 of the next year
            // is not labelled tomorrow, because the year check above does not cover that
            // direction.
            switch (curDay - day) {
                case 1:
                    dateString = "昨日";
                    break;
                case 0:
                    dateString = "今日";
                    break;
                case -1:
                    dateString = "明日";
                    break;
                default:
                    break;
            }
        }

        // No relative label, so the full month and day form is used; for example, a target two
        // days ahead prints as "MM月dd日 HH:mm".
        if (TextUtils.isEmpty(dateString)) {
            return new SimpleDateFormat("MM月dd日 HH:mm").format(tragetTime);
        } else {
            // A relative label followed by the time only, for example "今日 10:00".
            return dateString + " " + new SimpleDateFormat("HH:mm").format(tragetTime);
        }
    }
    /**
     * Index -1 scans all tabs and picks the one whose start and end span contains the current
     * time, or the first tab if none does; any other index is used as given. Callers only call
     * this when activityViews is non-empty, which get(selectedIndex) requires.
     */
    public void selectActivity(int index) {
        if (index == -1) {
            Date currentTime = new Date();
            int foundIndex = -1;
            int currentIndex = 0;
            for (View view : activityViews) {
                // Every tab is reset to the unselected look during the scan, so the single
                // highlight applied at the end is the only one left.
                setItemSelected(view, true);
                SeckillListBean seckillListBeb = (SeckillListBean) view.getTag(R.id.tag_seckil_view_bean);
                try {
                    if (seckillListBeb.startTime != null && seckillListBeb.endTime != null) {
                        // When more than one span contains the current time, the later tab wins,
                        // because foundIndex is overwritten on each match.
                        if (isTimeInRange(currentTime, dateTimeFormat.parse(seckillListBeb.startTime), dateTimeFormat.parse(seckillListBeb.endTime))) {
                            foundIndex = currentIndex;
                        }
                    }
                } catch (ParseException e) {
                    // A tab whose times fail to parse is skipped and the scan continues with the
                    // next one.
                    e.printStackTrace();
                }
                currentIndex++;
            }
            // No running activity was found, so the first tab becomes the selection.
            if (foundIndex == -1) {
                selectedIndex = 0;
            } else {
                selectedIndex = foundIndex;
            }
        } else {
            // For an explicit index, all tabs are reset first so the previously highlighted one
            // loses its highlight.
            selectedIndex = index;
            for (View view : activityViews) {
                setItemSelected(view, true);
            }
        }
        // A new adapter is built on every selection because the adapter fixes its goods list and
        // status when it is constructed.
        MyGoodSeckillAdapter myGoodSeckillAdapter = new MyGoodSeckillAdapter(context, goodsLists.get(selectedIndex), statusList.get(selectedIndex));
        goodsRecycler.setAdapter(myGoodSeckillAdapter);//绑定适配器
        // The highlight comes last so the reset loops above cannot undo it.
        setItemSelected(activityViews.get(selectedIndex), false);
    }
    /**
     * Passing true enables the tab and its time and status views on a white background. Passing
     * false disables them and paints the tab red, so the selected tab is the one in the disabled
     * state.
     */
    public void setItemSelected(View view, boolean normal) {
        view.findViewById(R.id.seckill_time_view).setEnabled(normal);
        view.findViewById(R.id.seckill_status_view).setEnabled(normal);
        view.setEnabled(normal);
        view.setBackground(new ColorDrawable(normal ? 0xffffffff : 0xffef1923));
    }

    /**
     * Parsed only when the response contains no activities. Its top-level time strings are "1",
     * which dateTimeFormat cannot parse, so each of these tabs keeps status 0 and the time text
     * from its layout. Each entry holds three goods.
     */
    public String fallbackJson = "[{\"count\":\"1\",\"createTime\":\"1\",\"creator\":\"1\",\"endTime\":\"1\",\"id\":\"1\",\"modifyTime\":\"1\",\"name\":\"1\",\"startTime\":\"1\",\"state\":\"1\",\"seckillRspDTOs\":[{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNm\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1}]},{\"count\":\"1\",\"createTime\":\"1\",\"creator\":\"1\",\"endTime\":\"1\",\"id\":\"1\",\"modifyTime\":\"1\",\"name\":\"1\",\"startTime\":\"1\",\"state\":\"1\",\"seckillRspDTOs\":[{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNm\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1}]},{\"count\":\"1\",\"createTime\":\"1\",\"creator\":\"1\",\"endTime\":\"1\",\"id\":\"1\",\"modifyTime\":\"1\",\"name\":\"1\",\"startTime\":\"1\",\"state\":\"1\",\"seckillRspDTOs\":[{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNm\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1}]},{\"count\":\"1\",\"createTime\":\"1\",\"creator\":\"1\",\"endTime\":\"1\",\"id\":\"1\",\"modifyTime\":\"1\",\"name\":\"1\",\"startTime\":\"1\",\"state\":\"1\",\"seckillRspDTOs\":[{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNum\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1},{\"activityId\":15,\"createTime\":\"2019-05-09 18:22:48\",\"creator\":\"1\",\"endTime\":\"2019-05-14 21:00:00\",\"goodsId\":\"GOODS20181123008006\",\"limitNm\":1,\"modifyTime\":\"2019-03-20 14:45:23\",\"name\":\"示例3D儿童书包\",\"oriPrice\":2.10,\"seckillId\":36,\"seckillImg\":\"http://images.example/e46f3f3b218a441290890d8eb4817a7c.png\",\"seckillPrice\":0.01,\"sort\":100,\"spikeProgress\":100.0,\"startTime\":\"2019-05-14 10:00:00\",\"state\":1,\"stockNum\":0,\"tag\":\"热卖,包邮\",\"totalNum\":1}]}]";

    /**
     * Requests the activity list and, in the callback, rebuilds the tabs and the per-tab goods and
     * status lists, then selects a tab.
     */
    public void loadSeckillActivities() {
        HashMap<String, String> params = new HashMap<>();


        params.clear();
        params.put("pageSize", "0");
        params.put("pageNum", "0");


        // The stored context is cast to Activity for the request; a null dataObject makes the
        // callback do nothing.
        HttpUtils.request((Activity) context, ApiUrls.getSeckillActivityListUrl(), params, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject dataObject) {
                if (dataObject != null) {
                    Logger.d(dataObject.toJSONString());
                    // A missing or empty array sends control to the fallback branch below.
                    JSONArray objects = dataObject.getJSONArray("seckillActivityRspDTOs");
                    if (objects != null && objects.size() > 0) {
                        // Cleared before rebuilding so that each index refers to the tab added in
                        // this pass.
                        goodsLists.clear();
                        statusList.clear();
                        // A single timestamp is shared by all tabs, so their statuses are
                        // consistent with one another within a pass.
                        Date callTime = new Date();
                        //构建tag
                        for (int i = 0; i < objects.size(); i++) {
                            final SeckillListBean seckillListBeb = BeanTools.getSeckillListBean(objects.getJSONObject(i));
                            // Inflated without a parent; the layout params are given later at
                            // addView.
                            final View itemView = LayoutInflater.from(getInflateContext(SeckillActivity.this)).inflate(R.layout.seckill_top_item_view, null);
                            SkinManager.getInstance().applySkin(itemView);
                            // Defaults to running (0); it stays at 0 when a time is missing or
                            // fails to parse.
                            int status = 0;
                            try {
                                if (seckillListBeb.startTime != null && seckillListBeb.endTime != null) {
                                    TextView timeView = ((TextView) itemView.findViewById(R.id.seckill_time_view));
                                    // The tab label shows the start time through
                                    // formatSeckillTime, for example "明日 10:00".
                                    timeView.setText(formatSeckillTime(dateTimeFormat.parse(seckillListBeb.startTime).getTime()));

                                    Date startTime = dateTimeFormat.parse(seckillListBeb.startTime);
                                    Date endTime = dateTimeFormat.parse(seckillListBeb.endTime);
                                    // Outside the span, a start time after the call time means
                                    // upcoming (status 2, "敬请期待"); otherwise the activity has
                                    // ended (status 1, "已结束"). Example: start 10:00, end 21:00 and
                                    // call time 22:00 is out of range and the start is not after
                                    // the call time, which gives status 1.
                                    if (!isTimeInRange(callTime, startTime, endTime)) {
                                        if (startTime.after(callTime)) {
                                            ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("敬请期待");
                                            status = 2;
                                        } else {
                                            ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("已结束");
                                            status = 1;
                                        }
                                    } else {
                                        ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("抢购中");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The index tag is read back by the click listener, and the bean tag
                            // is read by the auto-pick scan in selectActivity.
                            itemView.setTag(R.id.tag_seckil_view_index, i);
                            itemView.setTag(R.id.tag_seckil_view_bean, seckillListBeb);
                            final int finalStatus = status;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap selects this tab by its stored index, which takes the
                                    // explicit-index branch of selectActivity.
                                    selectActivity(((Integer) itemView.getTag(R.id.tag_seckil_view_index)));
                                }
                            });
                            // The tab wraps its content horizontally and fills the row's height.
                            activityListLayout.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            goodsLists.add(seckillListBeb.seckillRspDTOs);
                            statusList.add(finalStatus);

                            // Added last, after the goods list and status, so all three lists grow
                            // together.
                            activityViews.add(itemView);
                        }

                        // With selectedIndex still -1, selectActivity auto-picks the running
                        // activity.
                        if (activityViews.size() > 0) {
                            selectActivity(selectedIndex);
                        }
                    } else {
                        // The fallback branch repeats the main build over fallbackJson, with the
                        // same status rules and tags.
                        goodsLists.clear();
                        statusList.clear();
                        Date callTime = new Date();
                        //构建tag
                        JSONArray fallbackJsonObject = (JSONArray) JSON.parseArray(fallbackJson);
                        for (int i = 0; i < fallbackJsonObject.size(); i++) {
                            final SeckillListBean seckillListBeb = BeanTools.getSeckillListBean(fallbackJsonObject.getJSONObject(i));
                            // Inflates through getFallbackContext, which returns the same context
                            // as the main branch.
                            final View itemView = LayoutInflater.from(getFallbackContext(SeckillActivity.this)).inflate(R.layout.seckill_top_item_view, null);
                            SkinManager.getInstance().applySkin(itemView);
                            int status = 0;
                            try {
                                if (seckillListBeb.startTime != null && seckillListBeb.endTime != null) {
                                    TextView timeView = ((TextView) itemView.findViewById(R.id.seckill_time_view));
                                    timeView.setText(formatSeckillTime(dateTimeFormat.parse(seckillListBeb.startTime).getTime()));

                                    Date startTime = dateTimeFormat.parse(seckillListBeb.startTime);
                                    Date endTime = dateTimeFormat.parse(seckillListBeb.endTime);
                                    // The same classification as the main branch: upcoming if the
                                    // start is after the call time, ended otherwise, running
                                    // inside the span.
                                    if (!isTimeInRange(callTime, startTime, endTime)) {
                                        if (startTime.after(callTime)) {
                                            ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("敬请期待");
                                            status = 2;
                                        } else {
                                            ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("已结束");
                                            status = 1;
                                        }
                                    } else {
                                        ((TextView) itemView.findViewById(R.id.seckill_status_view)).setText("抢购中");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The same index and bean tags as the main branch, so the click
                            // handler and the auto-pick scan behave identically.
                            itemView.setTag(R.id.tag_seckil_view_index, i);
                            itemView.setTag(R.id.tag_seckil_view_bean, seckillListBeb);
                            final int finalStatus = status;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectActivity(((Integer) itemView.getTag(R.id.tag_seckil_view_index)));
                                }
                            });
                            activityListLayout.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            goodsLists.add(seckillListBeb.seckillRspDTOs);
                            statusList.add(finalStatus);

                            activityViews.add(itemView);
                        }

                        if (activityViews.size() > 0) {
                            // On the first load, fallback times of "1" throw ParseException inside
                            // selectActivity's scan, foundIndex stays -1, and the first tab is
                            // selected.
                            selectActivity(selectedIndex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView, because the lookups below search the inflated layout.
     */
    public void initViews() {
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button simply closes the screen.
                finish();
            }
        });

        goodsRecycler = findViewById(R.id.recycler_view);
        activityListLayout = findViewById(R.id.seckill_top_layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A white status bar; the light status bar call below keeps its icons readable on that
        // colour.
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        //白天模式
        StatusBarUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_seckill);
        //皮肤切换
        SkinManager.getInstance().applySkin(getWindow().getDecorView());
        // Views are bound before loading because the load callback adds tabs to activityListLayout
        // and sets the adapter on goodsRecycler.
        initViews();

        loadSeckillActivities();
    }

    /**
     * Renders one tab's goods. Its status is fixed for the life of the instance, which is why
     * selectActivity creates a new adapter on each selection.
     */
    public class MyGoodSeckillAdapter extends RecyclerView.Adapter {

        /**
         * Used for inflation and image loading, and cast to Activity when a row is tapped, so it
         * must be an Activity.
         */
        public Context context;
        public List<SeckillGoodsBean> goods = new ArrayList<>();
        /**
         * 0 running, 1 ended; any other value is shown as not started.
         */
        public int status;

        public MyGoodSeckillAdapter(Context context, List<SeckillGoodsBean> goods, int status) {
            this.context = context;
            this.goods = goods;
            this.status = status;
        }

        //自定义ViewHolder，获取控件
        public class SeckillViewHolder extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView nameView;
            public TextView tagView;
            public TextView priceView;
            public TextView buttonView;
            public TextView soldStatusView;
            public ProgressBar progressBar;
            public View divider;

            /**
             * Looks up all row views once so that binding does not search the layout again.
             */
            public SeckillViewHolder(View view) {
                super(view);
                cover = view.findViewById(R.id.seckill_item_cover_image);
                nameView = view.findViewById(R.id.seckill_item_name_view);
                soldStatusView = view.findViewById(R.id.seckill_item_sold_view);
                buttonView = view.findViewById(R.id.seckill_item_button_view);
                priceView = view.findViewById(R.id.seckill_item_price_view);
                tagView = view.findViewById(R.id.seckill_item_tag_view);
                divider = view.findViewById(R.id.item_divider);
                progressBar = view.findViewById(R.id.seckill_item_progress);
            }

        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, and the skin is applied to each new row.
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.seckill_recycler_item_view, null);
            SkinManager.getInstance().applySkin(itemView);

            SeckillViewHolder holder = new SeckillViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SeckillViewHolder myHolder = (SeckillViewHolder) holder;
            final SeckillGoodsBean bean = this.goods.get(position);
            // The cover image is loaded through ImageLoader2 with fixed size arguments.
            ImageLoader2.loadRoundedResized(context, myHolder.cover, bean.seckillImg, 260, 260, 20);
            myHolder.nameView.setText(bean.name);
            myHolder.tagView.setText(bean.tag);
            // spikeProgress is a string; it is parsed as a float and truncated for the bar, so
            // "85.5" gives a bar at 85. A non-numeric value makes Float.parseFloat throw
            // NumberFormatException.
            myHolder.progressBar.setProgress((int) Float.parseFloat(bean.spikeProgress));
            // Exactly 100 shows sold out ("已售完"), above 80 shows almost sold out ("即将售罄"), and
            // anything else shows the sold percentage; for example, 42 prints "已售42.0%".
            if (Float.parseFloat(bean.spikeProgress) == 100) {
                myHolder.soldStatusView.setText("已售完");
            } else if (Float.parseFloat(bean.spikeProgress) > 80.0f) {
                myHolder.soldStatusView.setText("即将售罄");
            } else {
                myHolder.soldStatusView.setText("已售" + Float.parseFloat(bean.spikeProgress) + "%");
            }

            // Status 0 gets the active button "马上抢" (grab now); 1 gets a gray "已结束" (ended); any
            // other value gets a gray "未开始" (not started).
            if (status == 0) {
                myHolder.buttonView.setText("马上抢");
                myHolder.buttonView.setBackgroundResource(R.drawable.rect_button_shape);

            } else if (status == 1) {
                myHolder.buttonView.setText("已结束");
                myHolder.buttonView.setBackgroundResource(R.drawable.rect_button_shape_gray);
            } else {
                myHolder.buttonView.setText("未开始");
                myHolder.buttonView.setBackgroundResource(R.drawable.rect_button_shape_gray);
            }

            // The divider is visible only below the last row; recycled rows are set back to GONE
            // explicitly.
            if (position == goods.size() - 1) {
                myHolder.divider.setVisibility(View.VISIBLE);
            } else {
                myHolder.divider.setVisibility(View.GONE);
            }

            // The price string from the bean is shown exactly as received.
            myHolder.priceView.setText(bean.seckillPrice);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the goods detail screen for this bean's goodsId.
                    MallGoodDetailActivity.startGoodDetail((Activity)context, bean.goodsId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list passed in by selectActivity for the current tab.
            return goods.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position.
            return 0;
        }
    }
}
