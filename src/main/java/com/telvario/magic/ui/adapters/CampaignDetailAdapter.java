/*
 * Shows one campaign as a vertical list: a header row, a web row that renders the campaign body as
 * HTML, and, after the page first finishes loading, an optional ad row. The itemTypes list decides
 * the rows in order, and withCampaignInfo fills its first two entries. ChromeClient and PageClient
 * reach the adapter through the static accessors. They append the ad row once, guarded by
 * adLoaded, and turn list scrolling back on after the web row has loaded. setAdData supplies the
 * ad later and rebinds every row. The ad row collapses to zero size whenever no ad image URL is
 * set.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.bean.InfoBean;
import com.telvario.magic.view.ScrollLinearLayoutManager;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import app.util2.ObjectCache;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.OnAdClickListener;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class CampaignDetailAdapter extends BaseLoadAdapter {
    /**
     * The ad shown in row type 3; it stays null until setAdData is called, and the ad row stays
     * collapsed while it is null.
     */
    public UniversalBean adData;
    public InfoBean campaignInfo;
    /**
     * Row types by adapter position: 0 is the large header, 1 is the tagged header, 2 is the web
     * body and 3 is the ad; getItemCount and getItemViewType read only this list.
     */
    public List<Integer> itemTypes = new ArrayList<>();
    public OnAdClickListener adClickListener;
    /**
     * Becomes true the first time the web page reports full progress, so the ad row (type 3) is
     * appended to itemTypes only once.
     */
    public boolean adLoaded = false;
    /**
     * Minute precision; formatTimeAgo uses it both to parse upDate and to truncate the current
     * time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Maps each adapter position bound as an ad row to its item view; exposed through
     * getItemViews.
     */
    public SparseArray<View> itemViews = new SparseArray<>();

    /**
     * The three context getters all return the same adapter context; AdHolder.bind uses them for
     * the image view, the screen width and the image loader.
     */
    public static Context getAdapterContext(CampaignDetailAdapter adapter) {
        return adapter.context;
    }

    public static Context getHostContext(CampaignDetailAdapter adapter) {
        return adapter.context;
    }

    public static Context getDisplayContext(CampaignDetailAdapter adapter) {
        return adapter.context;
    }

    public static RecyclerView getRecyclerView(CampaignDetailAdapter adapter) {
        return adapter.recyclerView;
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            if (campaignInfo != null) {
                ImageLoader2.loadPng(context, bannerHolder.image, campaignInfo.resUrl);
                String formatted = formatTimeAgo(campaignInfo.upDate);
                bannerHolder.titleText.setText(campaignInfo.title);
                bannerHolder.dateText.setText(formatted);
            }

        } else if (getItemViewType(position) == 1) {
            ItemHolder itemHolder = (ItemHolder) holder;
            if (campaignInfo != null) {
                // These checks are independent, so a type matching none of them leaves tagText as
                // the layout or a recycled holder last set it.
                if (TextUtils.equals(campaignInfo.type, "EDU")) {
                    itemHolder.tagText.setText("教育");
                }
                if (TextUtils.equals(campaignInfo.type, "CHI")) {
                    itemHolder.tagText.setText("育儿");
                }
                if (TextUtils.equals(campaignInfo.type, "LIFE")) {
                    itemHolder.tagText.setText("生活");
                }
                String formatted = formatTimeAgo(campaignInfo.upDate);
                itemHolder.dateText.setText(formatted);
                ImageLoader2.loadPng(context, itemHolder.avatar, campaignInfo.resUrl);
                itemHolder.titleText.setText(campaignInfo.title);
            }
        } else if (getItemViewType(position) == 2) {
            WebHolder webHolder = (WebHolder) holder;
            if (campaignInfo != null) {
                // The template asset is Base64-decoded HTML, and the campaign body replaces its
                // {{bodyContent}} placeholder. If reading fails, the returned error text is loaded
                // instead, and it has no placeholder to replace.
                String template = loadAssetHtml("template");
                webHolder.webView.loadDataWithBaseURL(null, template.replace("{{bodyContent}}",
                        campaignInfo.body), "text/html", "utf-8", null);
                ScrollLinearLayoutManager layoutManager = ((ScrollLinearLayoutManager) recyclerView.getLayoutManager());
                // Scrolling stays off until PageClient sees the page finish after adLoaded is set.
                // Every rebind of this row reloads the page and turns scrolling off again.
                layoutManager.setScrollEnabled(false);
            }
        } else if (getItemViewType(position) == 3) {
            AdHolder adHolder = (AdHolder) holder;
            // An ad with no image URL is treated like no ad, so the row is collapsed instead of
            // showing an empty container.
            if (adData != null && !TextUtils.isEmpty(adData.customImgUrl)) {
                setItemVisible(adHolder.itemView, true);
                adHolder.bind(adData);
            } else {
                setItemVisible(adHolder.itemView, false);
            }
            itemViews.put(position, adHolder.itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
            SkinManager.getInstance().applySkin(itemView);
            return new BannerHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_camp, parent, false);
            SkinManager.getInstance().applySkin(itemView);
            return new ItemHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_detail_web_view, parent, false);
            SkinManager.getInstance().applySkin(itemView);
            return new WebHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_camp_ad, parent, false);
            SkinManager.getInstance().applySkin(itemView);
            return new AdHolder(itemView);
        } else {
            return new BaseHolder(new View(context));
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playView;
        public TextView dateText;
        public TextView titleText;

        public BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            playView = itemView.findViewById(R.id.playView);
            dateText = itemView.findViewById(R.id.dateText);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatar;
        public TextView tagText;
        public TextView dateText;
        public TextView titleText;

        public ItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image);
            tagText = itemView.findViewById(R.id.tagText);
            dateText = itemView.findViewById(R.id.dateText);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }

        /**
         * Builds a fresh full-width 16:9 image view on each bind. With integer division, a 1080 px
         * screen gives 1080/16 = 67, then 67*9 = 603 px tall.
         */
        public void bind(final UniversalBean data) {
            ImageView imageView = new ImageView(getAdapterContext(CampaignDetailAdapter.this));
            int realWidth = ScreenUtils.getScreenWidth(getHostContext(CampaignDetailAdapter.this));
            int realHeight = (realWidth / 16) * 9;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (realWidth, realHeight);
            imageView.setLayoutParams(layoutParams);
            ImageLoader2.loadFit(getDisplayContext(CampaignDetailAdapter.this), imageView,
                    data.customImgUrl, 750, 420);
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // One fixed skip type first stores extendedField3, parsed as JSON, in
                    // ObjectCache under "weex_map" and then reports extendedField2. Other skip
                    // types report itemId, or tag for one specific skip type.
                    if (data.skipType.equals("4f8453f2353d465d926bbd368ebd281b")) {
                        if (!TextUtils.isEmpty(data.extendedField3)) {
                            ObjectCache.getInstance().putValue("weex_map", JSON.parse(data.extendedField3));
                        }
                        if (adClickListener != null) {
                            adClickListener.onAdClick("4f8453f2353d465d926bbd368ebd281b", data.extendedField2);
                        }
                    } else {
                        if (adClickListener != null) {
                            adClickListener.onAdClick(data.skipType, data.skipType.equals("35eb8339f34b4531b7238a23b55f0418") ? data.tag : data.itemId);
                        }
                    }
                }
            });
            // Clearing first keeps a recycled holder from stacking an image from each earlier
            // bind.
            container.removeAllViews();
            container.addView(imageView);

        }
    }

    public class WebHolder extends RecyclerView.ViewHolder {
        public WebView webView;
        public View errorView;
        public ImageView progressView;
        public final CampaignDetailAdapter adapter;

        public WebHolder(View itemView) {
            super(itemView);
            adapter = CampaignDetailAdapter.this;
            webView = itemView.findViewById(R.id.web_view);
            errorView = itemView.findViewById(R.id.errorView);
            progressView = itemView.findViewById(R.id.progressView);
            // Both clients get this holder so they can toggle its progress and error views and
            // reach the adapter's shared state.
            webView.setWebChromeClient(new ChromeClient(WebHolder.this));
            webView.setWebViewClient(new PageClient(WebHolder.this));
        }
    }

    /**
     * Call once before display: it appends the header type (0 for "MAGEE_TOP", 1 otherwise) and
     * then the web type 2. A null argument leaves the list empty, and each further call appends
     * two more rows.
     */
    public CampaignDetailAdapter withCampaignInfo(InfoBean campaignInfo) {
        if (campaignInfo != null) {
            if (TextUtils.equals(campaignInfo.type, "MAGEE_TOP")) {
                itemTypes.add(0);
            } else {
                itemTypes.add(1);
            }
            this.campaignInfo = campaignInfo;
            itemTypes.add(2);
        }
        return this;
    }

    public void setOnAdClickListener(OnAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }


    /**
     * Returns a relative label using the largest unit whose count is above 1, with months of 30
     * days and years of 360. A count of exactly 1 falls to the next smaller unit: 10 days gives
     * week 1, so the label is "10天前", and 90 seconds gives minute 1, so it is "刚刚". An unparsable
     * string returns "".
     */
    public final String formatTimeAgo(String timeString) {
        String formattedTime = "";
        Date now = new Date(System.currentTimeMillis());
        String currentTime = dateFormat.format(now);
        DecimalFormat df = new DecimalFormat("#");
        try {
            Date timeDate = dateFormat.parse(timeString);
            // Parsing the formatted current time drops its seconds, so both times have the same
            // minute precision.
            Date nowDate = dateFormat.parse(currentTime);
            long diff = (nowDate.getTime() - timeDate.getTime()) / 1000;
            long year = diff / (3600 * 24 * 30 * 12);
            if (year > 1) {
                formattedTime = df.format(Math.floor(year)) + "年前";
                return formattedTime;
            }
            long month = diff / (3600 * 24 * 30);
            if (month > 1) {
                formattedTime = df.format(Math.floor(month)) + "月前";
                return formattedTime;
            }
            long week = diff / (3600 * 24 * 7);
            if (week > 1) {
                formattedTime = df.format(Math.floor(week)) + "周前";
                return formattedTime;
            }
            long day = diff / (3600 * 24);
            if (day > 1) {
                formattedTime = df.format(Math.floor(day)) + "天前";
                return formattedTime;
            }
            long hour = diff / 3600;
            if (hour > 1) {
                formattedTime = df.format(Math.floor(hour)) + "小时前";
                return formattedTime;
            }
            long minute = diff / 60;
            if (minute > 1) {
                formattedTime = df.format(Math.floor(minute)) + "分钟前";
                return formattedTime;
            }
            formattedTime = "刚刚";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    public SparseArray<View> getItemViews() {
        return itemViews;
    }


    public String loadAssetHtml(String assetName) {
        try {
            InputStream inputStream = context.getAssets().open(assetName + ".html");
            // Sizes the buffer from available() and reads it in one call, then Base64-decodes it
            // into UTF-8 text.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            byte[] decoded = Base64.decode(bytes, Base64.DEFAULT);
            return new String(decoded, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
    }

    public void setAdData(UniversalBean data) {
        adData = data;
        // Rebinds every row, so the web row reloads its page as well as the ad row being shown or
        // hidden.
        notifyDataSetChanged();
    }

    /**
     * Hiding also sets the row's size to 0x0 so it takes no space in the list; showing restores
     * wrap-content height and full width.
     */
    public final void setItemVisible(View v, boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        v.setLayoutParams(params);
    }

    public static boolean isAdLoaded(CampaignDetailAdapter adapter) {
        return adapter.adLoaded;
    }

    public static List getItemTypes(CampaignDetailAdapter adapter) {
        return adapter.itemTypes;
    }

    public static void setAdLoaded(CampaignDetailAdapter adapter, boolean adLoaded) {
        adapter.adLoaded = adLoaded;
    }

}
