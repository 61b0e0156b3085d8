/*
 * Builds one program's tab page from a ListBean passed in the fragment arguments. The page has a
 * header with a featured recommendation, an optional promotion block, a news image, a floating
 * questionnaire icon, a carousel of challenge activities with their works, and lists of TV items
 * loaded from the API. onViewCreated reads the bean first and then runs each init method in a
 * fixed order; every section reads that shared bean, and most clicks end in openJsPage,
 * openWebPage or openTvDetail, which start other activities. Network calls go through
 * httpTransformer, and several async list callbacks share featuredTv and hasFeatured to fill the
 * header. Paging state for the easter-egg and other-TV lists lives in easterPage and otherPage.
 */
package com.telvario.magic.control;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gcssloop.widget.RCImageView;
import com.telvario.magic.R;
import app.image.ImageLoader2;
import app.util.Logger;
import app.util.BigDecimalUtils;
import com.telvario.magic.ui.adapters.FifthAdapter;
import com.telvario.magic.ui.adapters.FourthAdapter;
import com.telvario.magic.ui.adapters.ThirdAdapter;
import com.telvario.magic.ui.adapters.SecondAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.network.bean.AlyBean;
import com.telvario.magic.network.bean.DareAtcBean;
import com.telvario.magic.network.bean.ListBean;
import com.telvario.magic.network.bean.OptionBean;
import com.telvario.magic.network.bean.OtherTvBean;
import com.telvario.magic.network.bean.TvNewBean;
import com.telvario.magic.network.bean.WorkBean;
import com.telvario.magic.network.req.AnswerReq;
import com.telvario.magic.network.req.OtherTvReq;
import com.telvario.magic.network.req.QuestionListReq;
import com.telvario.magic.network.req.TvNewResReq;
import com.telvario.magic.network.resp.AnswerResp;
import com.telvario.magic.network.resp.OtherTvResp;
import com.telvario.magic.network.resp.QuestionListResp;
import com.telvario.magic.network.resp.TvNewResp;
import com.telvario.magic.view.BannerAdapter;
import com.telvario.magic.view.BannerBaseAdapter;
import com.telvario.magic.view.BannerView;
import app.widget.SelectionItem;
import com.telvario.magic.view.DetailDialogFragment;
import com.telvario.magic.view.QuestionDialogFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyFragment extends Fragment {
    private TextView topTitle, topDesc, secTitle, secDesc, thirdMoreText, msgMoreText;
    private ImageView topImage, questionIcon, msgImage;
    private LinearLayout changeLayout, descLayout, actionLayout, babyLayout, msgMoreLayout;
    private RecyclerView worksRecycler, thirdRecycler, fourthRecycler, fifthRecycler;
    private BannerView bannerView;
    private BannerAdapter bannerAdapter;
    private Button joinButton;
    private RCImageView topRecommendImage;
    private String src = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1511925155662&di=45bcb98c3f596d92e1615dba67e1f3fc&imgtype=0&src=http%3A%2F%2Fimage.tianjimedia.com%2FuploadImages%2F2015%2F131%2F26%2F40P9YQ26TB7H_1000x500.jpg";
    private QuestionDialogFragment questionDialog;
    private RCImageView actionImage;
    /**
     * Backing list owned by easterAdapter; loadEasterEggs clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<TvNewBean> easterItems;
    private FourthAdapter easterAdapter;
    /**
     * Next page number to request for each list; both start at 1. easterPage wraps back to 1 after
     * the last page, while otherPage stops growing once the last page has arrived.
     */
    private int easterPage = 1, otherPage = 1;
    /**
     * TV item the header recommendation opens. It is set by the first matching list response and
     * stays null until then, in which case a header click shows a toast.
     */
    private TvNewBean featuredTv;
    /**
     * True only when firstRecommentType is "3", meaning the header content comes from a loaded TV
     * item instead of from fields of listBean.
     */
    private boolean hasFeatured;
    private List<OtherTvBean> otherItems;
    private FifthAdapter otherAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Program data from the fragment arguments; every init method dereferences it, so the fragment
     * must be built with newInstance.
     */
    private ListBean listBean;
    private List<SelectionItem> bannerItems;
    /**
     * Time in milliseconds when httpTransformer last opened the login page, used to open it at
     * most once per 3000 ms.
     */
    private long time = 0;

    /**
     * Common pipeline for API calls. It subscribes on the io scheduler, turns any error into a
     * response with code "404" carrying the error message, drops "ACS00002" responses after
     * opening the login script page, drops everything once the hosting activity is gone or
     * finishing, and delivers the rest on the main thread.
     */
    protected <T extends HttpResponse> ObservableTransformer<T, T> httpTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorResumeNext((Function) ((Function<Throwable, io.reactivex.ObservableSource>) throwable -> {
                    Logger.log(throwable.getMessage());
                    // The subscribers in this class pass only a success consumer, so converting
                    // errors into a response here keeps a failed call from reaching RxJava's
                    // unhandled-error path.
                    return Observable.just(new HttpResponse<>("404", throwable.getMessage()));
                }))
                .filter((Predicate<HttpResponse>) httpResponse -> {
                    // Session-expired code. The login page opens only if more than 3000 ms have
                    // passed since the last time, so several requests failing together on start
                    // open it once; the response is swallowed either way.
                    if ("ACS00002".equals(httpResponse.getMsgCd())) {
                        // Synchronized because requests may reach this filter on different io
                        // threads at the same moment, and without the lock both could pass the
                        // time check.
                        synchronized (this) {
                            if (System.currentTimeMillis() - time > 3000) {
                                time = System.currentTimeMillis();
                                openJsPage("view/login.js", null);
                            }
                        }
                        return false;
                    }
                    return true;
                })
                .filter((Predicate<HttpResponse>) httpResponse -> getActivity() != null && !getActivity().isFinishing())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Stores the program bean under the "data" key so it survives fragment re-creation;
     * onViewCreated reads it back from there.
     */
    public static MyFragment newInstance(ListBean listBean) {
        MyFragment tabFragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the item layout only; every view is bound later in onViewCreated.
        return inflater.inflate(R.layout.fragment_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are absent only when the fragment is not built through newInstance; listBean
        // then stays null and the init calls below fail.
        if (getArguments() != null) {
            listBean = (ListBean) getArguments().getSerializable("data");
        }
        // Order matters: listBean must be set before these calls, and each recycler field is
        // looked up before the init method that configures it.
        initTopViews(view);
        initActionView(view);
        initMsgView(view);
        initQuestionView(view);
        initBabyView(view);
        thirdRecycler = view.findViewById(R.id.list_third);
        thirdRecycler.setNestedScrollingEnabled(false);
        initThirdView(view);
        // Requests the PRE_NOTICE list, which is used only to fill the header when the featured
        // source is "3".
        loadFeaturedNotice();
        fourthRecycler = view.findViewById(R.id.list_fourth);
        fourthRecycler.setNestedScrollingEnabled(false);
        initEasterView(view);
        fifthRecycler = view.findViewById(R.id.list_fifth);
        fifthRecycler.setNestedScrollingEnabled(false);
        // The refresh layout must be bound before initOtherView, which registers its load-more
        // listener; pull-to-refresh is disabled, so only load-more paging is used.
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        initOtherView();
    }

    private void initTopViews(View view) {
        topImage = view.findViewById(R.id.img_top);
        topRecommendImage = view.findViewById(R.id.img_top_recommend);
        topTitle = view.findViewById(R.id.tx_top_title);
        topDesc = view.findViewById(R.id.tx_top_desc);
        descLayout = view.findViewById(R.id.ll_desc);
        // Type "3" defers the header to a TV item loaded later; other types show the bean's own
        // play count, label and image right away.
        if ("3".equals(listBean.getFirstRecommentType())) {
            hasFeatured = true;
        } else {
            hasFeatured = false;
            showFeaturedInfo(listBean.getFirstRecommentPlayNum(), listBean.getFirstRecommentTxt(), listBean.getProgramLabel(), listBean.getFirstRecommentImg());
        }
        Logger.log("type:" + listBean.getFirstRecommentType());
        ImageLoader2.loadDefault(getContext(), topImage, listBean.getTopImg());
        // Opens a dialog showing the program's intro image.
        descLayout.setOnClickListener(v -> {
            DetailDialogFragment desDialog = new DetailDialogFragment();
            desDialog.setSrc(listBean.getIntroImg());
            desDialog.showDialog(getChildFragmentManager());
        });
        // The click action depends on firstRecommentType: "3" opens the loaded featured TV item,
        // "4" opens firstRecommentVal as a web URL with sharing off ("0"), and any other type
        // opens the TV detail with an AlyBean built from the recommendation value and image.
        topRecommendImage.setOnClickListener(v -> {
            if ("3".equals(listBean.getFirstRecommentType())) {
                if (featuredTv != null) {
                    // Source "1" is the OFFICIAL list, so no bean is passed; for other sources the
                    // item is passed as the bean unless its category is OFFICIAL.
                    if ("1".equals(listBean.getFirstRecommentVal())) {
                        openTvDetail(featuredTv.getBundleId(), featuredTv.getBusinessKey(), featuredTv.getMarkSort() + "", featuredTv.getSort() + "", featuredTv.getId(), featuredTv.getYear(), null);
                    } else {
                        if ("OFFICIAL".equals(featuredTv.getCateGory())) {
                            openTvDetail(featuredTv.getBundleId(), featuredTv.getBusinessKey(), featuredTv.getMarkSort() + "", featuredTv.getSort() + "", featuredTv.getId(), featuredTv.getYear(), null);
                        } else {
                            openTvDetail(featuredTv.getBundleId(), featuredTv.getBusinessKey(), featuredTv.getMarkSort() + "", featuredTv.getSort() + "", featuredTv.getId(), featuredTv.getYear(), featuredTv);
                        }
                    }
                } else {
                    // Reached when the header is clicked before any list response has filled
                    // featuredTv.
                    showToast("暂未获取到数据");
                }
            } else if ("4".equals(listBean.getFirstRecommentType())) {
                openWebPage(listBean.getFirstRecommentVal(), "", "", "0");
            } else {//安利
                AlyBean alyBean = new AlyBean();
                alyBean.setAlyId(listBean.getFirstRecommentVal());
                alyBean.setAlyUrl(listBean.getFirstRecommentImg());
                // The program id is passed both as itemId and as id here.
                openTvDetail(listBean.getTvBundleId(), listBean.getId(), "", "", listBean.getId(), "", alyBean);
            }

        });
    }

    /**
     * Fills the header image and play-count line, and always takes the title from
     * listBean.getName(). The topDesc parameter is not displayed. playCount must parse as an int,
     * with empty treated as 0: "8500" shows as "8500次· label", while "25000" is divided by 10000
     * to 2.5 and passed through formatTwoDecimals before "万次·".
     */
    private void showFeaturedInfo(String playCount, String topDesc, String topTitle, String topImgUrl) {
        ImageLoader2.loadDefault(getContext(), topRecommendImage, topImgUrl);
        if (TextUtils.isEmpty(playCount)) {
            playCount = "0";
        }
        if (Integer.parseInt(playCount) < 10000) {
            this.topDesc.setText(playCount + "次· " + topTitle);
        } else {
            this.topDesc.setText(BigDecimalUtils.formatTwoDecimals(BigDecimalUtils.divide(playCount, "10000")) + "万次· " + topTitle);
        }
        this.topTitle.setText(listBean.getName());
    }

    private void initActionView(View view) {
        actionLayout = view.findViewById(R.id.ll_action);
        actionImage = view.findViewById(R.id.img_action);
        // The promotion block appears only when espOn is "1"; otherwise it is hidden and gets no
        // click listener.
        if ("1".equals(listBean.getEspOn())) {
            actionLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadDefault(getContext(), actionImage, listBean.getEspImg());
            actionLayout.setOnClickListener(v -> {
                // A non-empty espJs opens the link inside that script page with the link as
                // jumpCode; otherwise the link opens in the web view with its share settings.
                if (!TextUtils.isEmpty(listBean.getEspJs())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("jumpCode", listBean.getEspLink());
                    map.put("title", listBean.getEspShareTxt());
                    openJsPage(listBean.getEspJs(), map);
                } else {
                    openWebPage(listBean.getEspLink(), listBean.getEspShareImg(), listBean.getEspShareTxt(), listBean.getEspIsShare());
                }
            });
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts CommonWebViewActivity with the URL and share extras; shareFlag is passed through
     * unchanged, for example "0" from the header recommendation.
     */
    private void openWebPage(String link, String shareImg, String shareTxt, String shareFlag) {
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("shareFlag", shareFlag);
        intent.putExtra("url", link);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("shareTxt", shareTxt);
        startActivity(intent);
    }

    private void initMsgView(View view) {
        msgImage = view.findViewById(R.id.img_tv_msg);
        msgMoreLayout = view.findViewById(R.id.ll_msg_more);
        msgMoreText = view.findViewById(R.id.tx_msg_more);
        msgMoreText.setText(listBean.getInfMoreTxt());
        ImageLoader2.loadDefault(getContext(), msgImage, listBean.getInfImg());
        // The "more" row always opens the program activity list script, whatever the infType.
        msgMoreLayout.setOnClickListener(v -> openJsPage("view/HotActive/programActive.js", null));
        msgImage.setOnClickListener(v -> {
            // With no target value, a click on the image does nothing.
            if (TextUtils.isEmpty(listBean.getInfVal())) {
                return;
            }
            // infType "1" opens an activity detail by id, "2" opens a link the same way as the
            // promotion block, and any other value opens an enrollment detail by id.
            if ("1".equals(listBean.getInfType())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("actId", listBean.getInfVal());
                openJsPage("view/babyShow/programActDetail.js", map);
            } else if ("2".equals(listBean.getInfType())) {//链接
                if (!TextUtils.isEmpty(listBean.getInfShareJs())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("jumpCode", listBean.getInfVal());
                    map.put("title", listBean.getInfShareTxt());
                    openJsPage(listBean.getInfShareJs(), map);
                } else {
                    openWebPage(listBean.getInfVal(), listBean.getInfShareImg(), listBean.getInfShareTxt(), listBean.getInfIsShare());
                }
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", listBean.getInfVal());
                openJsPage("view/Enroll/detail.js", map);
            }
        });

    }

    /**
     * Fetches the first 8 PRE_NOTICE items for the program's bundle; the result only feeds the
     * header and is never listed.
     */
    private void loadFeaturedNotice() {
        TvNewResReq req = new TvNewResReq();
        req.setCateGory("PRE_NOTICE");
        req.setPageSize(8);
        req.setBundleId(listBean.getTvBundleId());
        req.setPageNum(1);
        RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(httpTransformer())
                .subscribe((Consumer<HttpResponse>) response -> {
                    if (response.isSuccess()) {
                        // Unlike the easter-egg and other-TV callbacks, this one does not check
                        // featuredTv for null. When both requests return, a non-empty PRE_NOTICE
                        // result therefore replaces the item set by loadOtherTv, whatever the
                        // order of arrival.
                        if (hasFeatured && "3".equals(listBean.getFirstRecommentVal()) && ((TvNewResp) response.getBody()).getResItems().size() > 0) {
                            featuredTv = ((TvNewResp) response.getBody()).getResItems().get(0);
                            showFeaturedInfo(featuredTv.getPlayNumber() + "", featuredTv.getDescript(), featuredTv.getTitle(), featuredTv.getAlyUrl());
                        }
                    }
                });
    }

    /**
     * 问卷调查
     *
     * @param view view
     */
    private void initQuestionView(View view) {
        questionIcon = view.findViewById(R.id.img_question);
        // The floating icon is shown only when floatOn is "1".
        if ("1".equals(listBean.getFloatOn())) {
            questionIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadDefault(getContext(), questionIcon, listBean.getFloatImg());
            questionIcon.setOnClickListener(v -> {
                // floatType "1" loads the questionnaire and shows it in a dialog; any other type
                // opens floatVal as a link, through a script page when floatShareJs is set.
                if ("1".equals(listBean.getFloatType())) {//问卷调查
                    QuestionListReq req = new QuestionListReq();
                    req.setQuestionsId(listBean.getFloatVal());
                    req.setProgramId(listBean.getId());
                    RetrofitClient.getInstance().getApiService().getQuestions(req)
                            .compose(httpTransformer())
                            .subscribe((Consumer<HttpResponse>) response -> {
                                if (response.isSuccess()) {
                                    // A new dialog is created on each click, and the submit
                                    // listener is attached before showDialog.
                                    questionDialog = new QuestionDialogFragment();
                                    questionDialog.setQuestion((QuestionListResp) response.getBody());
                                    questionDialog.setSubmitListener(objects -> {
                                        // The dialog hands back the option list in slot 0 and the
                                        // questions id in slot 1.
                                        List<OptionBean> answers = (List<OptionBean>) objects[0];
                                        AnswerReq answerReq = new AnswerReq();
                                        answerReq.setProgramId(listBean.getId());
                                        // Joins the option numbers of checked options with commas:
                                        // checking options 1 and 3 builds "1,3,", and the trailing
                                        // comma is then cut to give "1,3".
                                        StringBuffer answer = new StringBuffer();
                                        for (OptionBean optionBean : answers) {
                                            if (optionBean.isChecked()) {
                                                answer.append(optionBean.getOptionNo());
                                                answer.append(",");
                                            }
                                        }
                                        // With no checked option the user is warned and nothing is
                                        // sent; this check also guarantees that the delete below
                                        // has a character to remove.
                                        if (answer.length() == 0) {
                                            showToastAt("必须选择一个答案", Gravity.CENTER);
                                            return;
                                        }
                                        answer.delete(answer.length() - 1, answer.length());
                                        answerReq.setAnswerText(answer.toString());
                                        answerReq.setQuestionsId((String) objects[1]);
                                        RetrofitClient.getInstance().getApiService().getAnswer(answerReq)
                                                .compose(httpTransformer())
                                                .subscribe((Consumer<HttpResponse>) answerResp -> {
                                                    if (answerResp.isSuccess()) {
                                                        // A successful reply still carries a right or wrong
                                                        // verdict. A right answer shows floatCueWords, and a
                                                        // wrong one shows the answer returned in the reply.
                                                        if (((AnswerResp) answerResp.getBody()).isResult()) {
                                                            showToastAt("回答正确:" + listBean.getFloatCueWords(), Gravity.CENTER);
                                                        } else {
                                                            showToastAt("回答错误:" + ((AnswerResp) answerResp.getBody()).getAnswer(), Gravity.CENTER);
                                                        }
                                                    } else {
                                                        // Non-success responses, including network errors
                                                        // converted by httpTransformer, show the response
                                                        // message.
                                                        showToastAt("回答错误:" + answerResp.getMsgInfo(), Gravity.CENTER);
                                                    }
                                                });

                                    });
                                    questionDialog.showDialog(getChildFragmentManager());
                                } else {
                                    showToast(response.getMsgInfo());
                                }
                            });
                } else {
                    if (!TextUtils.isEmpty(listBean.getFloatShareJs())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("jumpCode", listBean.getFloatVal());
                        map.put("title", listBean.getFloatShareTxt());
                        openJsPage(listBean.getFloatShareJs(), map);
                    } else {
                        openWebPage(listBean.getFloatVal(), listBean.getFloatShareImg(), listBean.getFloatShareTxt(), listBean.getFloatIsShare());
                    }
                }
            });
        } else {
            questionIcon.setVisibility(View.GONE);
        }

    }

    private void openJsPage(String path, HashMap<String, Object> data) {
        Intent intent = new Intent(getContext(), WXPageActivity.class);
        Uri uri = Uri.parse("file://assets/".concat("js/").concat(path));
        if (data != null) {
            intent.putExtra("data", data);
        }
        intent.setData(uri);
        startActivity(intent);
    }

    private void initBabyView(View view) {
        babyLayout = view.findViewById(R.id.ll_baby);
        // The challenge section is hidden when the custom block or its activity list is null or
        // empty, so the code in the else branch can assume at least one activity.
        if (listBean.getCoustom() == null || listBean.getCoustom().getDareActDTOList() == null || listBean.getCoustom().getDareActDTOList().size() <= 0) {
            babyLayout.setVisibility(View.GONE);

        } else {
            babyLayout.setVisibility(View.VISIBLE);
            bannerView = view.findViewById(R.id.bannerView);
            bannerAdapter = new BannerAdapter(getActivity());
            bannerView.setAdapter(bannerAdapter);

            bannerItems = new ArrayList<>();
            // One banner page per activity, carrying the activity's demo resource URL, its id as
            // activity id, and the program id.
            for (DareAtcBean bean : listBean.getCoustom().getDareActDTOList()) {
                SelectionItem item = new SelectionItem(bean.getDemoResUrl(), "", bean.getId(), listBean.getId());
                bannerItems.add(item);
            }
            bannerAdapter.setItems(bannerItems);
            secDesc = view.findViewById(R.id.tx_sec_desc);
            secTitle = view.findViewById(R.id.tx_sec_title);
            secTitle.setText(listBean.getCoustom().getDareActDTOList().get(0).getName());
            secDesc.setText(listBean.getCoustom().getDareActDTOList().get(0).getContent());
            worksRecycler = view.findViewById(R.id.list_second);
            worksRecycler.setNestedScrollingEnabled(false);
            // worksList is shared with SecondAdapter and refilled in place on each page change, so
            // the adapter keeps the same list reference.
            final List<WorkBean> worksList = new ArrayList<>();
            worksList.addAll(listBean.getCoustom().getDareActDTOList().get(0).getWorksList());
            SecondAdapter secondAdapter = new SecondAdapter(getActivity(), worksList);
            // Horizontal strip of works with the common divider drawable between items.
            LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext());
            secondLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
            divider.setDrawable(getContext().getResources().getDrawable(R.drawable.common_divider));
            worksRecycler.addItemDecoration(divider);
            worksRecycler.setLayoutManager(secondLayoutManager);
            worksRecycler.setAdapter(secondAdapter);
            bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are reduced modulo the activity count before indexing: with 3
                    // activities, position 7 maps to index 1.
                    position = position % listBean.getCoustom().getDareActDTOList().size();
                    secTitle.setText(listBean.getCoustom().getDareActDTOList().get(position).getName());
                    secDesc.setText(listBean.getCoustom().getDareActDTOList().get(position).getContent());
                    worksList.clear();
                    worksList.addAll(listBean.getCoustom().getDareActDTOList().get(position).getWorksList());
                    secondAdapter.notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            joinButton = view.findViewById(R.id.btn_join);
            // throttleFirst ignores further clicks within 1 second of a handled one; the button
            // opens the activity on the banner's current item, mapped modulo the count.
            RxView.clicks(joinButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) ignored -> {
                openActDetail(listBean.getCoustom().getDareActDTOList().get(bannerView.getCurrentItem() % listBean.getCoustom().getDareActDTOList().size()).getId());
            });
            // A work click opens the video player script with every work of the current activity,
            // starting at the clicked index taken from slot 1.
            secondAdapter.setOnItemClickListener(objects -> {
                int position = (int) objects[1];
                HashMap<String, Object> answers = new HashMap<>();
                answers.put("tabIndex", "2");
                answers.put("timeType", "2");
                answers.put("pageNum", "1");
                answers.put("totalPage", "1");
                answers.put("index", position + "");
                List<HashMap<String, Object>> videos = new ArrayList<>();
                for (WorkBean workBean : secondAdapter.works) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("worksId", workBean.getId());
                    map.put("resourceId", workBean.getResourceId());
                    map.put("resourceUrl", workBean.getResourceUrl());
                    videos.add(map);
                }
                answers.put("videos", videos);
                openJsPage("view/babyShow/liveShow.js", answers);
            });
            bannerAdapter.setOnPageTouchListener(new BannerBaseAdapter.OnPageTouchListener<SelectionItem>() {
                @Override
                public void onPageTouchDown() {

                }

                @Override
                public void onPageTouchUp() {

                }

                @Override
                public void onPageClick(int position, SelectionItem dareItem) {
                    openDemoShow(position, dareItem);
                }

                // Opens the player with a single video: the demo of the activity on the banner's
                // current item, tagged "示范". The clicked position is only logged, and pageNum and
                // totalPage are fixed at "1".
                public void openDemoShow(int position, SelectionItem value) {
                    Logger.log("new Intent:" + position);
                    HashMap<String, Object> answers = new HashMap<>();
                    answers.put("tabIndex", "2");
                    answers.put("timeType", "2");
                    answers.put("pageNum", "1");
                    answers.put("totalPage", "1");
                    answers.put("index", "0");
                    answers.put("actId", value.getActId());
                    answers.put("pgroupId", value.getPgroupId());
                    List<HashMap<String, Object>> videos = new ArrayList<>();
                    HashMap<String, Object> map = new HashMap<>();
                    DareAtcBean workBean = listBean.getCoustom().getDareActDTOList().get(
                            bannerView.getCurrentItem() % listBean.getCoustom().getDareActDTOList().size()
                    );
                    // The demo resource id fills both worksId and resourceId.
                    map.put("worksId", workBean.getDemoResId());
                    map.put("resourceId", workBean.getDemoResId());
                    map.put("resourceUrl", workBean.getDemoResUrl());
                    map.put("tag", "示范");
                    videos.add(map);
                    answers.put("videos", videos);
                    Logger.log("h5:" + JSON.toJSONString(answers));
                    openJsPage("view/babyShow/liveShow.js", answers);
                }
            });
        }
    }

    /**
     * Opens the activity detail script for the given activity id.
     */
    private void openActDetail(String actId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actId", actId);
        openJsPage("view/babyShow/programActDetail.js", map);
    }

    /**
     * thirdItems is local to this method and shared by the adapter, the response callback and the
     * "more" click.
     */
    private void initThirdView(View view) {
        thirdMoreText = view.findViewById(R.id.tx_third_more);
        thirdMoreText.setText(listBean.getTvMoreTxt());
        final List<TvNewBean> thirdItems = new ArrayList<>();
        ThirdAdapter thirdAdapter = new ThirdAdapter(getActivity(), thirdItems);
        thirdAdapter.setOnItemClickListener(objects -> {
            TvNewBean tvBean = (TvNewBean) objects[0];
            openTvDetail(tvBean.getBundleId(), tvBean.getBusinessKey(), tvBean.getMarkSort() + "", tvBean.getSort() + "", tvBean.getId(), tvBean.getYear(), null);
        });
        LinearLayoutManager thirdLayoutManager = new LinearLayoutManager(getContext());
        thirdLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.common_divider));
        thirdRecycler.addItemDecoration(divider);
        thirdRecycler.setLayoutManager(thirdLayoutManager);
        thirdRecycler.setAdapter(thirdAdapter);
        // Loads the first 8 OFFICIAL items; this list has no further paging.
        TvNewResReq req = new TvNewResReq();
        req.setCateGory("OFFICIAL");
        req.setPageSize(8);
        req.setBundleId(listBean.getTvBundleId());
        req.setPageNum(1);
        RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(httpTransformer())
                .subscribe((Consumer<HttpResponse>) response -> {
                    if (response.isSuccess()) {
                        // For source "1", the first OFFICIAL item also fills the header; like the
                        // PRE_NOTICE callback, this one does not check featuredTv for null.
                        if (hasFeatured && "1".equals(listBean.getFirstRecommentVal()) && ((TvNewResp) response.getBody()).getResItems().size() > 0) {
                            featuredTv = ((TvNewResp) response.getBody()).getResItems().get(0);
                            showFeaturedInfo(featuredTv.getPlayNumber() + "", featuredTv.getDescript(), featuredTv.getTitle(), featuredTv.getAlyUrl());
                        }
                        thirdItems.addAll(((TvNewResp) response.getBody()).getResItems());
                        thirdAdapter.notifyDataSetChanged();
                    }
                });
        // The "more" text opens the first loaded item, or warns that there is nothing more when no
        // items have arrived yet.
        RxView.clicks(thirdMoreText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) ignored -> {
            if (thirdItems.size() > 0) {
                TvNewBean tvBean = thirdItems.get(0);
                openTvDetail(tvBean.getBundleId(), tvBean.getBusinessKey(), tvBean.getMarkSort() + "", tvBean.getSort() + "", tvBean.getId(), tvBean.getYear(), null);
            } else {
                showToast("没有更多了");
            }
        });
    }

    /**
     * 复活节彩蛋
     *
     * @param view view
     */
    private void initEasterView(View view) {
        // easterItems and easterAdapter are fields because loadEasterEggs runs again on each click
        // of the change row and refills them.
        easterItems = new ArrayList<>();
        easterAdapter = new FourthAdapter(getActivity(), easterItems);
        easterAdapter.setOnEventListener(objects -> {
            TvNewBean itemBean = (TvNewBean) objects[0];
            openTvDetail(itemBean.getBundleId(), itemBean.getBusinessKey(), itemBean.getMarkSort() + "", itemBean.getSort() + "", itemBean.getId(), itemBean.getYear(), itemBean);
        });
        LinearLayoutManager thirdLayoutManager = new LinearLayoutManager(getContext());
        thirdLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fourthRecycler.setLayoutManager(thirdLayoutManager);
        fourthRecycler.setAdapter(easterAdapter);
        changeLayout = view.findViewById(R.id.ll_change);
        // Each click loads the next 3-item page, cycling back to page 1 after the last one.
        changeLayout.setOnClickListener(v -> loadEasterEggs());
        loadEasterEggs();
    }

    private void loadEasterEggs() {
        TvNewResReq req = new TvNewResReq();
        req.setCateGory("EASTER_EGG");
        req.setPageSize(3);
        req.setBundleId(listBean.getTvBundleId());
        // easterPage is the page to request now; the callback advances it for the next click.
        req.setPageNum(easterPage);
        RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(httpTransformer())
                .subscribe((Consumer<HttpResponse>) response -> {
                    if (response.isSuccess()) {
                        // Source "2" takes the first easter-egg item for the header only if
                        // nothing has set featuredTv yet. Later pages also pass through here, so
                        // the null check keeps the first result.
                        if (featuredTv == null && hasFeatured && "2".equals(listBean.getFirstRecommentVal()) && ((TvNewResp) response.getBody()).getResItems().size() > 0) {
                            featuredTv = ((TvNewResp) response.getBody()).getResItems().get(0);
                            showFeaturedInfo(featuredTv.getPlayNumber() + "", featuredTv.getDescript(), featuredTv.getTitle(), featuredTv.getAlyUrl());
                        }
                        // Advances while the page is below total divided by 3, and wraps
                        // otherwise. With total 9 the quotient is 3, so pages 1, 2 and 3 are shown
                        // before page 1 again; with total 10, a fourth page holding the last item
                        // is requested before wrapping.
                        if (easterPage < BigDecimalUtils.divide(((TvNewResp) response.getBody()).getTotal() + "", "3")) {
                            easterPage++;
                        } else {
                            easterPage = 1;
                        }
                        // Replaces rather than appends, so only the current page is shown.
                        easterItems.clear();
                        easterItems.addAll(((TvNewResp) response.getBody()).getResItems());
                        easterAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The other-TV grid has two columns and pages through load-more; the first page is requested
     * right away.
     */
    private void initOtherView() {
        otherItems = new ArrayList<>();
        otherAdapter = new FifthAdapter(getContext(), otherItems);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        fifthRecycler.setLayoutManager(manager);
        otherAdapter.setOnEventListener(objects -> {
            OtherTvBean otherTvBean = (OtherTvBean) objects[0];
            // OFFICIAL items open without a bean; other categories pass the item itself as the
            // bean extra.
            if ("OFFICIAL".equals(otherTvBean.getCateGory())) {
                openTvDetail(otherTvBean.getBundleId(), otherTvBean.getBusinessKey(), otherTvBean.getMarkSort() + "", otherTvBean.getSort() + "", otherTvBean.getId(), otherTvBean.getYear(), null);
            } else {
                openTvDetail(otherTvBean.getBundleId(), otherTvBean.getBusinessKey(), otherTvBean.getMarkSort() + "", otherTvBean.getSort() + "", otherTvBean.getId(), otherTvBean.getYear(), otherTvBean);
            }
        });
        fifthRecycler.setAdapter(otherAdapter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadOtherTv());
        loadOtherTv();
    }

    /**
     * Starts TvDetailActivity with the ids and sort values as string extras plus a fixed playing
     * script path. The Serializable bean is attached only when non-null, so callers pass null to
     * leave it out.
     */
    private void openTvDetail(String bid, String itemId, String markSort, String sort, String id, String year, Serializable bean) {
        Intent intent = new Intent(getContext(), TvDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bid", bid);
        intent.putExtra("itemId", itemId);
        intent.putExtra("year", year);
        intent.putExtra("markSort", markSort);
        intent.putExtra("sort", sort);
        intent.putExtra("url", "view/home/mgTVPlaying.js");
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        startActivity(intent);
    }

    /**
     * Requests the page held in otherPage with 8 items per page, and appends the result to the
     * grid.
     */
    private void loadOtherTv() {
        OtherTvReq otherReq = new OtherTvReq();
        otherReq.setBundleId(listBean.getTvBundleId());
        otherReq.setPageNum(otherPage);
        otherReq.setPageSize(8);
        RetrofitClient.getInstance().getApiService().getOtherTv(otherReq)
                .compose(httpTransformer())
                .subscribe((Consumer<HttpResponse>) response -> {
                    // Ends the load-more spinner before the success check, so a failed page still
                    // stops it.
                    refreshLayout.finishLoadMore();
                    if (response.isSuccess()) {
                        OtherTvResp body = (OtherTvResp) response.getBody();
                        // Fallback for source "3": when nothing has set featuredTv yet, the first
                        // other-TV item is copied field by field into a new TvNewBean. Only the
                        // fields set below are copied.
                        if (featuredTv == null && hasFeatured && "3".equals(listBean.getFirstRecommentVal()) && body.getList().size() > 0) {
                            ImageLoader2.loadDefault(getContext(), topRecommendImage, body.getList().get(0).getAlyUrl());
                            featuredTv = new TvNewBean();
                            featuredTv.setBusinessKey(body.getList().get(0).getBusinessKey());
                            featuredTv.setBundleId(body.getList().get(0).getBundleId());
                            featuredTv.setMarkSort(body.getList().get(0).getMarkSort());
                            featuredTv.setAlyId(body.getList().get(0).getAlyId());
                            featuredTv.setAlyUrl(body.getList().get(0).getAlyUrl());
                            featuredTv.setSort(body.getList().get(0).getSort());
                            featuredTv.setCateGory(body.getList().get(0).getCateGory());
                            featuredTv.setYear(body.getList().get(0).getYear());
                            showFeaturedInfo(featuredTv.getPlayNumber() + "", featuredTv.getDescript(), featuredTv.getTitle(), featuredTv.getAlyUrl());
                        }
                        // With total 16 the quotient is 2: after page 1 the counter moves to 2,
                        // and after page 2 load-more is switched off.
                        if (otherPage < BigDecimalUtils.divide(body.getTotal() + "", "8")) {
                            otherPage++;
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                        // Appends, so the grid grows page by page.
                        otherItems.addAll(body.getList());
                        otherAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Long toast at the default position.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Long toast placed at the given gravity with no offset.
     */
    private void showToastAt(String message, int pos) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(pos, 0, 0);
        toast.show();
    }

}
