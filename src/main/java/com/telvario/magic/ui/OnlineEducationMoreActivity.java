/*
 * Shows a scrolling page of knowledge-course grids, grouped into up to eight publisher sections
 * and filtered by a grade and a subject chosen from radio rows. On create it shows a loading state
 * and sends message 4105 to handler6. The handler then fetches the publisher, grade and subject
 * dictionaries in that order, and each stage sends the next message only on success. After the
 * subject stage succeeds, initViews builds the radio rows and section titles from the three lists,
 * and loadData sends one knowledge request per publisher section. Each grade or subject change
 * calls loadData again, and a generation counter makes results from superseded calls be ignored.
 * KnowledgeAdapter renders each grid cell and opens the detail screen for the tapped item.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.Logger;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.DictBean;
import com.telvario.magic.bean.OEBean;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.view.MyScrollView;
import com.telvario.play.ui.education.EducationDetailActivity;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;
import app.util.StatusBarUtils;
import app.image.ImageLoader2;
import app.util2.ToastUtil;

/**
 * Registered with ARouter under this path; the generated
 * OnlineEducationMoreActivity$$ARouter$$Autowired class fills grade from the intent's "grade"
 * extra whenever its inject method runs for this activity.
 */
@Route(path = "/onlinemain/onlineMore")
public class OnlineEducationMoreActivity extends BaseActivity {
    public MyScrollView scrollView;
    public View headerView;
    /**
     * One grid per publisher section; gridN shows courses for pressList entry N. Only indices 1 to
     * 8 of pressList get a grid, so entry 0 is never shown as a section.
     */
    public MyGridView pressGrid1, pressGrid2, pressGrid3, pressGrid4, pressGrid5, pressGrid6, pressGrid7, pressGrid8;
    public RadioGroup pressGroup, gradeGroup, subjectGroup;
    /**
     * Jump buttons rather than filters: checking pressRadioN scrolls to pressTitleN. loadData
     * hides a button whenever its section ends up with no items.
     */
    public RadioButton pressRadio1, pressRadio2, pressRadio3, pressRadio4, pressRadio5, pressRadio6, pressRadio7, pressRadio8;
    /**
     * gradeRadioK maps to gradeList index K for K from 0 to 9, so grade entries past index 9 get
     * no button.
     */
    public RadioButton gradeRadio0, gradeRadio1, gradeRadio2, gradeRadio3, gradeRadio4, gradeRadio5, gradeRadio6, gradeRadio7, gradeRadio8, gradeRadio9;
    /**
     * subjectRadioK maps to subjectList index K for K from 0 to 9, so subject entries past index 9
     * get no button.
     */
    public RadioButton subjectRadio0, subjectRadio1, subjectRadio2, subjectRadio3, subjectRadio4, subjectRadio5, subjectRadio6, subjectRadio7, subjectRadio8, subjectRadio9;
    /**
     * Section headings: initViews labels titleN with pressList.get(N).lable, and loadData shows or
     * hides each one together with its grid.
     */
    public TextView pressTitle1, pressTitle2, pressTitle3, pressTitle4, pressTitle5, pressTitle6, pressTitle7, pressTitle8;


    /**
     * Failure count for whichever dictionary stage is running. All three stages share it, and each
     * successful response resets it to 0, so every stage gets its own three attempts.
     */
    public int retryCount = 0;

    // Loads the publisher, grade and subject dictionaries one after another, retrying each up to three times
    public Handler handler6 = new Handler() {
        // Dispatches on msg.what. 4105 fetches publishers, 4104 grades and 4103 subjects; any
        // other value does nothing. The handler is created with the no-argument constructor during
        // field initialisation, so it runs on that thread's looper. loadData relies on this when
        // it posts its view updates here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stage one asks for the dictionary of type mer_publisher; on success it refills
            // pressList and moves on to 4104.
            if (msg.what == 4105) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "mer_publisher");
                HttpUtils.postRequest((Activity) context, ApiUrls.getDictUrl(), map, new HttpUtils.JsonCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        // A null response counts as a failed attempt. Any non-null response counts
                        // as success, even when sysDictRsp is missing or empty, which leaves
                        // pressList empty and hides every section later.
                        if (jsonObject != null) {
                            retryCount = 0;
                            Logger.d("OnlineEducationFragment",jsonObject.toJSONString());
                            // The list is cleared before refilling so that a repeated run does not
                            // append a second copy of the entries.
                            pressList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("sysDictRsp");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Entries are kept in response order, and that order fixes
                                    // which section, title and jump button each publisher is bound
                                    // to.
                                    pressList.add(BeanTools.getDictData(jsonArray.getJSONObject(i)));
                                }
                            }
                            // The grade stage is requested only after the publishers are stored,
                            // so the chain never has two dictionary requests in flight.
                            handler6.sendEmptyMessage(4104);
                        } else {
                            // Trace of the failure path: the first two failures raise retryCount
                            // to 1 and 2, both under 3, so 4105 is sent again. The third failure
                            // raises it to 3, so the chain stops here.
                            dataLoaded = false;
                            if (++retryCount < 3) {
                                handler6.sendEmptyMessage(4105);
                            } else {
                                // After the last failed attempt the loading state is dismissed and
                                // a toast is shown. initViews and loadData are never reached, so
                                // the filter rows and grids are left unbound.
                                requestAndDismissLoading();
                                ToastUtil.show(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            } else if (msg.what == 4104) {
                // Stage two follows the same pattern for mer_grade: it refills gradeList and sends
                // 4103 on success.
                Map<String, String> map = new HashMap<>();
                map.put("type", "mer_grade");
                HttpUtils.postRequest((Activity) context, ApiUrls.getDictUrl(), map, new HttpUtils.JsonCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            // Resetting retryCount here gives the grade stage its own three
                            // attempts, whatever the publisher stage used.
                            retryCount = 0;
                            Logger.d("OnlineEducationFragment",jsonObject.toJSONString());
                            gradeList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("sysDictRsp");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    gradeList.add(BeanTools.getDictData(jsonArray.getJSONObject(i)));
                                }
                            }
                            // Subjects are requested only once grades are stored, which keeps the
                            // three lists filled in a fixed order.
                            handler6.sendEmptyMessage(4103);
                        } else {
                            dataLoaded = false;
                            if (++retryCount < 3) {
                                // A retry resends only 4104, so the publishers already loaded are
                                // kept and not fetched again.
                                handler6.sendEmptyMessage(4104);
                            } else {
                                // This dismisses the loading state just as the publisher stage
                                // does, so the screen never waits on a stage that has given up.
                                requestAndDismissLoading();
                                ToastUtil.show(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            } else if (msg.what == 4103) {
                Map<String, String> map = new HashMap<>();
                // Stage three, for mer_subject, is the last one; its success finishes the chain
                // directly instead of sending another message.
                map.put("type", "mer_subject");
                HttpUtils.postRequest((Activity) context, ApiUrls.getDictUrl(), map, new HttpUtils.JsonCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            retryCount = 0;
                            Logger.d("OnlineEducationFragment",jsonObject.toJSONString());
                            subjectList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("sysDictRsp");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    subjectList.add(BeanTools.getDictData(jsonArray.getJSONObject(i)));
                                }
                            }
                            // Order matters here. The loading state is dismissed and dataLoaded
                            // set first; then initViews binds the grids that loadData uses right
                            // after. Calling loadData before initViews would hit grid fields that
                            // are still null.
                            requestAndDismissLoading();
                            dataLoaded = true;
                            initViews();
                            loadData();
                        } else {
                            dataLoaded = false;
                            if (++retryCount < 3) {
                                // A retry here resends only 4103, so pressList and gradeList stay
                                // as already fetched.
                                handler6.sendEmptyMessage(4103);
                            } else {
                                requestAndDismissLoading();
                                ToastUtil.show(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            }
        }
    };


    /**
     * Grade index passed as a decimal string. initViews parses it with Integer.valueOf, so a
     * non-numeric value throws NumberFormatException there; null or empty is skipped.
     */
    @Autowired
    public String grade;

    /**
     * Becomes true only after all three dictionaries arrive, and goes back to false on every
     * failed attempt at any stage.
     */
    public boolean dataLoaded;
    /**
     * Index into gradeList for the grade filter. A value of 0 also means initViews pre-checks no
     * grade button.
     */
    public int gradeIndex = 0;
    /**
     * Index into subjectList. It starts at 0, so the first subject entry is sent as the filter
     * until the user picks another.
     */
    public int subjectIndex = 0;
    /**
     * Bumped by every loadData call; section results from an earlier call are dropped.
     */
    private int loadGeneration = 0;
    /**
     * Filled by the publisher stage. Entries 1 to 8 become sections 1 to 8; getPressLabel searches
     * every entry, including index 0.
     */
    public ArrayList<DictBean> pressList = new ArrayList<>();
    /**
     * Filled by the grade stage; gradeIndex selects the value sent with each knowledge request.
     */
    public ArrayList<DictBean> gradeList = new ArrayList<>();
    /**
     * Filled by the subject stage; subjectIndex selects the value sent with each knowledge
     * request.
     */
    public ArrayList<DictBean> subjectList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightStatusBar(this);
        setContentView(R.layout.activity_online_education_list);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The skin is applied to the whole decor view once, after setContentView. Grid cells
        // inflated later are skinned separately in getView.
        SkinManager.getInstance().apply(getWindow().getDecorView());

        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only the scroll view and header are bound here. The filter rows and grids are bound in
        // initViews, once the dictionaries are known.
        scrollView = findViewById(R.id.ed_layout_detail);
        headerView = findViewById(R.id.ll_content);

        // The loading state is shown before the chain starts. requestAndDismissLoading ends it
        // when the subject stage succeeds or when any stage gives up.
        showLoadingAndRequest();
        // Starts the dictionary chain at the publisher stage.
        handler6.sendEmptyMessage(4105);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True until the first onResume, which scrolls to the top once; later resumes leave the user's
     * scroll position alone.
     */
    public boolean scrollPending = true;

    @Override
    public void onResume() {
        super.onResume();
        if (scrollPending) {
            scrollView.scrollTo(0, 0);
            scrollPending = false;
        }
    }

    /**
     * Scans pressList in order and returns the lable of the first entry whose value equals the
     * given code, or 未知 when none matches, for example when pressList is empty. value must be
     * non-null because equals is called on it; getView passes "0" in place of a null press.
     */
    public final String getPressLabel(String value) {
        for (DictBean dict : pressList) {
            if (value.equals(dict.value)) {
                return dict.lable;
            }
        }
        return "未知";
    }

    /**
     * Binds the three filter rows and the eight section headers from the dictionary lists, applies
     * the initial grade selection, and only then installs the listeners. It must run after the
     * chain has filled the lists and before loadData, which needs the grids bound here.
     */
    public final void initViews() {

        // The routed grade takes priority; for example "3" gives gradeIndex 3 and later checks
        // gradeRadio3.
        if (!TextUtils.isEmpty(grade)) {
            gradeIndex = Integer.valueOf(grade);
        }
        // The grids are only bound here; their adapters and visibility come from loadData.
        pressGrid1 = findViewById(R.id.ed_person_more_list_press1);
        pressGrid2 = (MyGridView) findViewById(R.id.ed_person_more_list_press2);
        pressGrid3 = (MyGridView) findViewById(R.id.ed_person_more_list_press3);
        pressGrid4 = (MyGridView) findViewById(R.id.ed_person_more_list_press4);
        pressGrid5 = (MyGridView) findViewById(R.id.ed_person_more_list_press5);
        pressGrid6 = (MyGridView) findViewById(R.id.ed_person_more_list_press6);
        pressGrid7 = (MyGridView) findViewById(R.id.ed_person_more_list_press7);
        pressGrid8 = (MyGridView) findViewById(R.id.ed_person_more_list_press8);

        pressGroup = findViewById(R.id.ed_person_more_type_group_press);
        pressRadio1 = findViewById(R.id.ed_person_more_type_press1);
        pressTitle1 = findViewById(R.id.ed_person_more_title_press1);
        // Section N reads pressList.get(N), so section 1 needs at least two entries. With four
        // entries, sections 1 to 3 are shown with labels and sections 4 to 8 are hidden.
        if (pressList.size() > 1) {
            pressTitle1.setVisibility(View.VISIBLE);
            pressRadio1.setVisibility(View.VISIBLE);
            pressTitle1.setText(pressList.get(1).lable);
            pressRadio1.setText(pressList.get(1).lable);
        } else {
            pressTitle1.setVisibility(View.GONE);
            pressRadio1.setVisibility(View.GONE);
        }


        pressRadio2 = (RadioButton) findViewById(R.id.ed_person_more_type_press2);
        pressTitle2 = (TextView) findViewById(R.id.ed_person_more_title_press2);
        // Same rule for section 2, which needs at least three entries because it reads index 2.
        if (pressList.size() > 2) {
            pressTitle2.setVisibility(View.VISIBLE);
            pressRadio2.setVisibility(View.VISIBLE);
            pressTitle2.setText(pressList.get(2).lable);
            pressRadio2.setText(pressList.get(2).lable);
        } else {
            pressTitle2.setVisibility(View.GONE);
            pressRadio2.setVisibility(View.GONE);
        }

        pressRadio3 = (RadioButton) findViewById(R.id.ed_person_more_type_press3);
        pressTitle3 = (TextView) findViewById(R.id.ed_person_more_title_press3);
        if (pressList.size() > 3) {
            pressTitle3.setVisibility(View.VISIBLE);
            pressRadio3.setVisibility(View.VISIBLE);
            pressTitle3.setText(pressList.get(3).lable);
            pressRadio3.setText(pressList.get(3).lable);
        } else {
            pressTitle3.setVisibility(View.GONE);
            pressRadio3.setVisibility(View.GONE);
        }


        pressRadio4 = (RadioButton) findViewById(R.id.ed_person_more_type_press4);
        pressTitle4 = (TextView) findViewById(R.id.ed_person_more_title_press4);
        if (pressList.size() > 4) {
            pressTitle4.setVisibility(View.VISIBLE);
            pressRadio4.setVisibility(View.VISIBLE);
            pressTitle4.setText(pressList.get(4).lable);
            pressRadio4.setText(pressList.get(4).lable);
        } else {
            pressTitle4.setVisibility(View.GONE);
            pressRadio4.setVisibility(View.GONE);
        }

        pressRadio5 = (RadioButton) findViewById(R.id.ed_person_more_type_press5);
        pressTitle5 = (TextView) findViewById(R.id.ed_person_more_title_press5);
        if (pressList.size() > 5) {
            pressTitle5.setVisibility(View.VISIBLE);
            pressRadio5.setVisibility(View.VISIBLE);
            pressTitle5.setText(pressList.get(5).lable);
            pressRadio5.setText(pressList.get(5).lable);
        } else {
            pressTitle5.setVisibility(View.GONE);
            pressRadio5.setVisibility(View.GONE);
        }

        pressRadio6 = (RadioButton) findViewById(R.id.ed_person_more_type_press6);
        pressTitle6 = (TextView) findViewById(R.id.ed_person_more_title_press6);
        if (pressList.size() > 6) {
            pressTitle6.setVisibility(View.VISIBLE);
            pressRadio6.setVisibility(View.VISIBLE);
            pressTitle6.setText(pressList.get(6).lable);
            pressRadio6.setText(pressList.get(6).lable);
        } else {
            pressTitle6.setVisibility(View.GONE);
            pressRadio6.setVisibility(View.GONE);
        }

        pressRadio7 = (RadioButton) findViewById(R.id.ed_person_more_type_press7);
        pressTitle7 = (TextView) findViewById(R.id.ed_person_more_title_press7);
        if (pressList.size() > 7) {
            pressTitle7.setVisibility(View.VISIBLE);
            pressRadio7.setVisibility(View.VISIBLE);
            pressTitle7.setText(pressList.get(7).lable);
            pressRadio7.setText(pressList.get(7).lable);
        } else {
            pressTitle7.setVisibility(View.GONE);
            pressRadio7.setVisibility(View.GONE);
        }

        pressRadio8 = (RadioButton) findViewById(R.id.ed_person_more_type_press8);
        pressTitle8 = (TextView) findViewById(R.id.ed_person_more_title_press8);
        // Section 8 is the last one; any press entry past index 8 never gets a title or a jump
        // button.
        if (pressList.size() > 8) {
            pressTitle8.setVisibility(View.VISIBLE);
            pressRadio8.setVisibility(View.VISIBLE);
            pressTitle8.setText(pressList.get(8).lable);
            pressRadio8.setText(pressList.get(8).lable);
        } else {
            pressTitle8.setVisibility(View.GONE);
            pressRadio8.setVisibility(View.GONE);
        }


        // Each grade button is made visible and labelled only when its gradeList entry exists.
        // Otherwise it is left with whatever visibility the layout gives it.
        gradeGroup = (RadioGroup) findViewById(R.id.ed_person_more_type_group_grade);
        gradeRadio0 = findViewById(R.id.ed_person_more_type_grade0);
        if (gradeList.size() > 0) {
            gradeRadio0.setVisibility(View.VISIBLE);
            gradeRadio0.setText(gradeList.get(0).lable);
        }
        gradeRadio1 = (RadioButton) findViewById(R.id.ed_person_more_type_grade1);
        if (gradeList.size() > 1) {
            gradeRadio1.setVisibility(View.VISIBLE);
            gradeRadio1.setText(gradeList.get(1).lable);
        }
        gradeRadio2 = (RadioButton) findViewById(R.id.ed_person_more_type_grade2);
        if (gradeList.size() > 2) {
            gradeRadio2.setVisibility(View.VISIBLE);
            gradeRadio2.setText(gradeList.get(2).lable);
        }
        gradeRadio3 = (RadioButton) findViewById(R.id.ed_person_more_type_grade3);
        if (gradeList.size() > 3) {
            gradeRadio3.setVisibility(View.VISIBLE);
            gradeRadio3.setText(gradeList.get(3).lable);
        }
        gradeRadio4 = (RadioButton) findViewById(R.id.ed_person_more_type_grade4);
        if (gradeList.size() > 4) {
            gradeRadio4.setVisibility(View.VISIBLE);
            gradeRadio4.setText(gradeList.get(4).lable);
        }
        gradeRadio5 = (RadioButton) findViewById(R.id.ed_person_more_type_grade5);
        if (gradeList.size() > 5) {
            gradeRadio5.setVisibility(View.VISIBLE);
            gradeRadio5.setText(gradeList.get(5).lable);
        }
        gradeRadio6 = (RadioButton) findViewById(R.id.ed_person_more_type_grade6);
        if (gradeList.size() > 6) {
            gradeRadio6.setVisibility(View.VISIBLE);
            gradeRadio6.setText(gradeList.get(6).lable);
        }
        gradeRadio7 = (RadioButton) findViewById(R.id.ed_person_more_type_grade7);
        if (gradeList.size() > 7) {
            gradeRadio7.setVisibility(View.VISIBLE);
            gradeRadio7.setText(gradeList.get(7).lable);
        }
        gradeRadio8 = (RadioButton) findViewById(R.id.ed_person_more_type_grade8);
        if (gradeList.size() > 8) {
            gradeRadio8.setVisibility(View.VISIBLE);
            gradeRadio8.setText(gradeList.get(8).lable);
        }
        gradeRadio9 = (RadioButton) findViewById(R.id.ed_person_more_type_grade9);
        if (gradeList.size() > 9) {
            gradeRadio9.setVisibility(View.VISIBLE);
            gradeRadio9.setText(gradeList.get(9).lable);
        }

        // Subject buttons follow the grade rule: button K shows subjectList.get(K).lable only when
        // index K exists.
        subjectGroup = (RadioGroup) findViewById(R.id.ed_person_more_type_group_subject);
        subjectRadio0 = findViewById(R.id.ed_person_more_type_subject0);
        if (subjectList.size() > 0) {
            subjectRadio0.setVisibility(View.VISIBLE);
            subjectRadio0.setText(subjectList.get(0).lable);
        }
        subjectRadio1 = (RadioButton) findViewById(R.id.ed_person_more_type_subject1);
        if (subjectList.size() > 1) {
            subjectRadio1.setVisibility(View.VISIBLE);
            subjectRadio1.setText(subjectList.get(1).lable);
        }
        subjectRadio2 = (RadioButton) findViewById(R.id.ed_person_more_type_subject2);
        if (subjectList.size() > 2) {
            subjectRadio2.setVisibility(View.VISIBLE);
            subjectRadio2.setText(subjectList.get(2).lable);
        }
        subjectRadio3 = (RadioButton) findViewById(R.id.ed_person_more_type_subject3);
        if (subjectList.size() > 3) {
            subjectRadio3.setVisibility(View.VISIBLE);
            subjectRadio3.setText(subjectList.get(3).lable);
        }
        subjectRadio4 = (RadioButton) findViewById(R.id.ed_person_more_type_subject4);
        if (subjectList.size() > 4) {
            subjectRadio4.setVisibility(View.VISIBLE);
            subjectRadio4.setText(subjectList.get(4).lable);
        }
        subjectRadio5 = (RadioButton) findViewById(R.id.ed_person_more_type_subject5);
        if (subjectList.size() > 5) {
            subjectRadio5.setVisibility(View.VISIBLE);
            subjectRadio5.setText(subjectList.get(5).lable);
        }
        subjectRadio6 = (RadioButton) findViewById(R.id.ed_person_more_type_subject6);
        if (subjectList.size() > 6) {
            subjectRadio6.setVisibility(View.VISIBLE);
            subjectRadio6.setText(subjectList.get(6).lable);
        }
        subjectRadio7 = (RadioButton) findViewById(R.id.ed_person_more_type_subject7);
        if (subjectList.size() > 7) {
            subjectRadio7.setVisibility(View.VISIBLE);
            subjectRadio7.setText(subjectList.get(7).lable);
        }
        subjectRadio8 = (RadioButton) findViewById(R.id.ed_person_more_type_subject8);
        if (subjectList.size() > 8) {
            subjectRadio8.setVisibility(View.VISIBLE);
            subjectRadio8.setText(subjectList.get(8).lable);
        }
        subjectRadio9 = (RadioButton) findViewById(R.id.ed_person_more_type_subject9);
        if (subjectList.size() > 9) {
            subjectRadio9.setVisibility(View.VISIBLE);
            subjectRadio9.setText(subjectList.get(9).lable);
        }

        // The "class" extra is read only when the routed grade was absent or gave 0. It is parsed
        // the same way, so "5" pre-checks gradeRadio5.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("class") && gradeIndex == 0) {
            gradeIndex = Integer.valueOf(getIntent().getExtras().getString("class"));
        }
        // The pre-check runs before any listener is installed below, so it changes the radio state
        // without triggering loadData. An index of 0, or one above 9, checks no button.
        if (gradeIndex == 1) {
            gradeRadio1.setChecked(true);
        } else if (gradeIndex == 2) {
            gradeRadio2.setChecked(true);
        } else if (gradeIndex == 3) {
            gradeRadio3.setChecked(true);
        } else if (gradeIndex == 4) {
            gradeRadio4.setChecked(true);
        } else if (gradeIndex == 5) {
            gradeRadio5.setChecked(true);
        } else if (gradeIndex == 6) {
            gradeRadio6.setChecked(true);
        } else if (gradeIndex == 7) {
            gradeRadio7.setChecked(true);
        } else if (gradeIndex == 8) {
            gradeRadio8.setChecked(true);
        } else if (gradeIndex == 9) {
            gradeRadio9.setChecked(true);
        }

        // The press row works as a set of anchors: checking a button scrolls to that section's
        // title and changes no filter.
        pressGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int top = 0;
                // A checked id that matches none of the eight buttons leaves top at 0, which
                // scrolls back to the top.
                if (checkedId == pressRadio1.getId()) {
                    top = pressTitle1.getTop();
                } else if (checkedId == pressRadio2.getId()) {
                    top = pressTitle2.getTop();
                } else if (checkedId == pressRadio3.getId()) {
                    top = pressTitle3.getTop();
                } else if (checkedId == pressRadio4.getId()) {
                    top = pressTitle4.getTop();
                } else if (checkedId == pressRadio5.getId()) {
                    top = pressTitle5.getTop();
                } else if (checkedId == pressRadio6.getId()) {
                    top = pressTitle6.getTop();
                } else if (checkedId == pressRadio7.getId()) {
                    top = pressTitle7.getTop();
                } else if (checkedId == pressRadio8.getId()) {
                    top = pressTitle8.getTop();
                }

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int mCurMultiple = dm.widthPixels / 750;

                // The target is the title's getTop, which Android measures from the title's parent
                // view.
                scrollView.smoothScrollTo(0, top);
            }
        });


        // Each subject change records the new index and reloads every section with it; the current
        // grade is kept.
        subjectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking subjectRadio3 sets subjectIndex to 3, so the next requests
                // send subjectList.get(3).value as the subject.
                if (checkedId == subjectRadio0.getId()) {
                    subjectIndex = 0;
                } else if (checkedId == subjectRadio1.getId()) {
                    subjectIndex = 1;
                } else if (checkedId == subjectRadio2.getId()) {
                    subjectIndex = 2;
                } else if (checkedId == subjectRadio3.getId()) {
                    subjectIndex = 3;
                } else if (checkedId == subjectRadio4.getId()) {
                    subjectIndex = 4;
                } else if (checkedId == subjectRadio5.getId()) {
                    subjectIndex = 5;
                } else if (checkedId == subjectRadio6.getId()) {
                    subjectIndex = 6;
                } else if (checkedId == subjectRadio7.getId()) {
                    subjectIndex = 7;
                } else if (checkedId == subjectRadio8.getId()) {
                    subjectIndex = 8;
                } else if (checkedId == subjectRadio9.getId()) {
                    subjectIndex = 9;
                }
                // Each reload starts a new generation, so section results still in flight for the
                // previous subject are ignored.
                loadData();
            }
        });

        // Mirrors the subject listener: a grade change updates gradeIndex, keeps the subject and
        // reloads all sections.
        gradeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == gradeRadio0.getId()) {
                    gradeIndex = 0;
                } else if (checkedId == gradeRadio1.getId()) {
                    gradeIndex = 1;
                } else if (checkedId == gradeRadio2.getId()) {
                    gradeIndex = 2;
                } else if (checkedId == gradeRadio3.getId()) {
                    gradeIndex = 3;
                } else if (checkedId == gradeRadio4.getId()) {
                    gradeIndex = 4;
                } else if (checkedId == gradeRadio5.getId()) {
                    gradeIndex = 5;
                } else if (checkedId == gradeRadio6.getId()) {
                    gradeIndex = 6;
                } else if (checkedId == gradeRadio7.getId()) {
                    gradeIndex = 7;
                } else if (checkedId == gradeRadio8.getId()) {
                    gradeIndex = 8;
                } else if (checkedId == gradeRadio9.getId()) {
                    gradeIndex = 9;
                }
                // A grade change always reloads every section, including ones that are hidden at
                // the moment.
                loadData();
            }
        });
    }

    /**
     * Sends one knowledge request for each publisher section 1 to 8, using the current grade and
     * subject. Sections with no dictionary entry are hidden without a request. Each result arrives
     * later and is applied only if no newer loadData call has started in the meantime.
     */
    public void loadData() {
        // Worked example: two quick grade taps give generations 1 and 2. A section result from
        // generation 1 that arrives afterwards compares 1 with loadGeneration 2 and changes
        // nothing.
        final int generation = ++loadGeneration;
        // Every grid is emptied first, so items from the previous filter vanish at once, even in
        // sections whose new request returns nothing.
        pressGrid1.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid2.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid3.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid4.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid5.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid6.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid7.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));
        pressGrid8.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, new ArrayList<OEBean>()));

        // Section 1 is built from pressList index 1. With fewer than two entries, or a null entry,
        // it is hidden and no request is sent.
        if (pressList.size() >= 2 && pressList.get(1) != null) {
            Map<String, String> deeplist = new HashMap<>();
            // An out-of-range index or a null value sends an empty string. For example, gradeIndex
            // 9 with six grade entries sends grade "".
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            // The size check repeats the outer condition, so press carries the section's own value
            // unless that value is null.
            deeplist.put("press", (pressList.size() > 1 && pressList.get(1).value != null) ? pressList.get(1).value : "");
            // knowledgeModule 2, page 1 and pageSize 1000 are fixed. Only one page is ever
            // requested, so a section shows at most what that single page returns.
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            // The eight requests are sent back to back and can complete in any order; each
            // callback touches only its own grid, title and jump button.
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    // A null response leaves the section with the empty adapter set at the top of
                    // this call, and with whatever visibility it had before.
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        // A missing merKnowledgeList gives an empty list, which hides the whole
                        // section below.
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each element goes through BeanTools.getOEData in response order,
                                // which becomes the order of cells in the grid.
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        // The view changes are posted to handler6 so that they run on its looper
                        // thread, where loadData also writes loadGeneration.
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                // The check happens when the runnable runs, so a loadData call
                                // made after the response arrived but before this point still
                                // wins.
                                if (generation != loadGeneration) return;
                                // A non-empty result shows the grid, title and jump button
                                // together; an empty one hides all three, so jump buttons remain
                                // only for sections that have items.
                                if (list.size() > 0) {
                                    pressGrid1.setVisibility(View.VISIBLE);
                                    pressTitle1.setVisibility(View.VISIBLE);
                                    pressRadio1.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid1.setVisibility(View.GONE);
                                    pressTitle1.setVisibility(View.GONE);
                                    pressRadio1.setVisibility(View.GONE);
                                }
                                // A fresh adapter wrapping the result list replaces the empty one
                                // set at the top of loadData.
                                pressGrid1.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            // No dictionary entry for this section, so it is hidden outright.
            pressGrid1.setVisibility(View.GONE);
            pressTitle1.setVisibility(View.GONE);
            pressRadio1.setVisibility(View.GONE);
        }

        // Section 2 repeats the section 1 pattern with pressList index 2 and the second set of
        // views; each later section N does the same with index N.
        if (pressList.size() >= 3 && pressList.get(2) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 2 && pressList.get(2).value != null) ? pressList.get(2).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same generation check as section 1. Each section checks on its
                                // own, so a stale result is dropped section by section.
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid2.setVisibility(View.VISIBLE);
                                    pressTitle2.setVisibility(View.VISIBLE);
                                    pressRadio2.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid2.setVisibility(View.GONE);
                                    pressTitle2.setVisibility(View.GONE);
                                    pressRadio2.setVisibility(View.GONE);
                                }
                                pressGrid2.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid2.setVisibility(View.GONE);
            pressTitle2.setVisibility(View.GONE);
            pressRadio2.setVisibility(View.GONE);
        }

        // Section 3 needs at least four press entries because it reads index 3.
        if (pressList.size() >= 4 && pressList.get(3) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 3 && pressList.get(3).value != null) ? pressList.get(3).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                // Without this check, an older request answering late could
                                // overwrite section 3 with results for a grade or subject no
                                // longer selected.
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid3.setVisibility(View.VISIBLE);
                                    pressTitle3.setVisibility(View.VISIBLE);
                                    pressRadio3.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid3.setVisibility(View.GONE);
                                    pressTitle3.setVisibility(View.GONE);
                                    pressRadio3.setVisibility(View.GONE);
                                }
                                pressGrid3.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid3.setVisibility(View.GONE);
            pressTitle3.setVisibility(View.GONE);
            pressRadio3.setVisibility(View.GONE);
        }

        // Section 4 needs at least five press entries because it reads index 4.
        if (pressList.size() >= 5 && pressList.get(4) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 4 && pressList.get(4).value != null) ? pressList.get(4).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid4.setVisibility(View.VISIBLE);
                                    pressTitle4.setVisibility(View.VISIBLE);
                                    pressRadio4.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid4.setVisibility(View.GONE);
                                    pressTitle4.setVisibility(View.GONE);
                                    pressRadio4.setVisibility(View.GONE);
                                }
                                pressGrid4.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid4.setVisibility(View.GONE);
            pressTitle4.setVisibility(View.GONE);
            pressRadio4.setVisibility(View.GONE);
        }

        // Section 5 needs at least six press entries because it reads index 5.
        if (pressList.size() >= 6 && pressList.get(5) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 5 && pressList.get(5).value != null) ? pressList.get(5).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid5.setVisibility(View.VISIBLE);
                                    pressTitle5.setVisibility(View.VISIBLE);
                                    pressRadio5.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid5.setVisibility(View.GONE);
                                    pressTitle5.setVisibility(View.GONE);
                                    pressRadio5.setVisibility(View.GONE);
                                }
                                pressGrid5.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid5.setVisibility(View.GONE);
            pressTitle5.setVisibility(View.GONE);
            pressRadio5.setVisibility(View.GONE);
        }

        // Section 6 needs at least seven press entries because it reads index 6.
        if (pressList.size() >= 7 && pressList.get(6) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 6 && pressList.get(6).value != null) ? pressList.get(6).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid6.setVisibility(View.VISIBLE);
                                    pressTitle6.setVisibility(View.VISIBLE);
                                    pressRadio6.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid6.setVisibility(View.GONE);
                                    pressTitle6.setVisibility(View.GONE);
                                    pressRadio6.setVisibility(View.GONE);
                                }
                                pressGrid6.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid6.setVisibility(View.GONE);
            pressTitle6.setVisibility(View.GONE);
            pressRadio6.setVisibility(View.GONE);
        }

        // Section 7 needs at least eight press entries because it reads index 7.
        if (pressList.size() >= 8 && pressList.get(7) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 7 && pressList.get(7).value != null) ? pressList.get(7).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid7.setVisibility(View.VISIBLE);
                                    pressTitle7.setVisibility(View.VISIBLE);
                                    pressRadio7.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid7.setVisibility(View.GONE);
                                    pressTitle7.setVisibility(View.GONE);
                                    pressRadio7.setVisibility(View.GONE);
                                }
                                pressGrid7.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            pressGrid7.setVisibility(View.GONE);
            pressTitle7.setVisibility(View.GONE);
            pressRadio7.setVisibility(View.GONE);
        }

        // Section 8 needs nine press entries and is the last; entries after index 8 are never
        // requested or shown.
        if (pressList.size() >= 9 && pressList.get(8) != null) {
            Map<String, String> deeplist = new HashMap<>();
            deeplist.put("grade", (gradeList.size() > gradeIndex && gradeList.get(gradeIndex).value != null) ? gradeList.get(gradeIndex).value : "");
            deeplist.put("subject", (subjectList.size() > subjectIndex && subjectList.get(subjectIndex).value != null) ? subjectList.get(subjectIndex).value : "");
            deeplist.put("press", (pressList.size() > 8 && pressList.get(8).value != null) ? pressList.get(8).value : "");
            deeplist.put("knowledgeModule", "2");
            deeplist.put("pageNum", "1");
            deeplist.put("pageSize", "1000");
            HttpUtils.postRequest(OnlineEducationMoreActivity.this, ApiUrls.getKnowledgeUrl(), deeplist, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.d("OnlineEducationFragment",jsonObject.toJSONString());
                        final List<OEBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("merKnowledgeList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(BeanTools.getOEData(jsonArray.getJSONObject(i)));
                            }
                        }
                        OnlineEducationMoreActivity.this.handler6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) return;
                                if (list.size() > 0) {
                                    pressGrid8.setVisibility(View.VISIBLE);
                                    pressTitle8.setVisibility(View.VISIBLE);
                                    pressRadio8.setVisibility(View.VISIBLE);
                                } else {
                                    pressGrid8.setVisibility(View.GONE);
                                    pressTitle8.setVisibility(View.GONE);
                                    pressRadio8.setVisibility(View.GONE);
                                }
                                pressGrid8.setAdapter(new KnowledgeAdapter(OnlineEducationMoreActivity.this, list));
                            }
                        });
                    }
                }
            });
        } else {
            // With fewer than nine press entries, the eighth grid, title and jump button stay
            // hidden for the whole page.
            pressGrid8.setVisibility(View.GONE);
            pressTitle8.setVisibility(View.GONE);
            pressRadio8.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the six child views of one grid cell. They are looked up once when the cell is
     * inflated and then reused through the cell's view tag.
     */
    public class ViewHolder {
        public TextView nameText;
        public TextView pressText;
        public TextView playNumText;
        public TextView knowledgeSetsText;
        public ImageView coverImage;
        public ImageView payBadge;

        public ViewHolder(View view) {
            coverImage = view.findViewById(R.id.cover_image);
            payBadge = view.findViewById(R.id.pay_badge);
            playNumText = view.findViewById(R.id.play_count);
            knowledgeSetsText = view.findViewById(R.id.set_count);
            nameText = view.findViewById(R.id.course_name);
            pressText = view.findViewById(R.id.publisher);
        }
    }

    /**
     * Grid adapter over a list of OEBean items. Each cell shows the cover, a pay badge, the play
     * count, the knowledgeSets count, the name and the publisher label, and tapping it opens the
     * detail screen.
     */
    public class KnowledgeAdapter extends BaseAdapter {
        public Context context;
        public List<OEBean> items = new ArrayList<OEBean>();
        public LayoutInflater inflater;

        public KnowledgeAdapter(Context context, List<OEBean> products) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // The caller's list object itself becomes the backing list, with no copy made. A null
            // list becomes an empty one, so getCount returns 0.
            if (products != null) {
                this.items = products;
            } else {
                this.items = new ArrayList<OEBean>();
            }
        }

        @Override
        public OEBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Every position reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A new cell is inflated only when the grid offers no recycled view. A recycled cell
            // brings its holder back through getTag.
            if (view == null) {
                // Inflating with a null parent means the layout_ attributes on the item layout's
                // root are not resolved against the grid.
                View convertView = inflater.inflate(R.layout.layout_knowledge_grid_item, null);
                // The skin is applied once per newly inflated cell; recycled cells keep the skin
                // applied when they were created.
                SkinManager.getInstance().apply(convertView);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                view = convertView;
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final OEBean item = getItem(position);

            // The cover is loaded from item.url into the holder's image view, with 244 and 326
            // passed to loadFit.
            ImageLoader2.loadFit(context, holder.coverImage, item.url, 244, 326);
            // The badge is shown only when needPay equals "1" exactly. needPay must be non-null
            // here, because equals is called on it.
            if (item.needPay.equals("1")) {
                holder.payBadge.setVisibility(View.VISIBLE);
            } else {
                holder.payBadge.setVisibility(View.GONE);
            }
            // Null counts are shown as 0. For example, playNum "12" renders as 12次, and a null
            // knowledgeSets renders as 0集.
            holder.playNumText.setText((item.playNum == null ? "0" : item.playNum) + "次");
            holder.knowledgeSetsText.setText((item.knowledgeSets == null ? "0" : item.knowledgeSets) + "集");
            holder.nameText.setText(item.knowledgeName != null ? item.knowledgeName : "");
            // The press code is resolved through the publisher dictionary. A null code is passed
            // as "0", which shows 未知 unless some pressList entry has the value "0".
            holder.pressText.setText(getPressLabel(item.press != null ? item.press : "0"));

            // The listener is set on every bind, so a recycled cell opens the item now at this
            // position and not the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is captured as final, so the tap passes the knowledgeId of the item
                    // bound in this call.
                    EducationDetailActivity.startByKnowledgeId(OnlineEducationMoreActivity.this, item.knowledgeId);
                }
            });
            return view;
        }
    }
}
