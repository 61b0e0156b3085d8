/*
 * Holder for a horizontally scrolling row with a header (title, a subtitle view kept as moreText,
 * and an arrow icon) whose content comes from its own GuessYouWillAdapter. All views and the
 * nested list are set up once in the constructor.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.holder.adapter.GuessYouWillAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessYouWillHolder  extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout header;
    public TextView moreText;
    public ImageView arrowIcon;
    public GuessYouWillAdapter adapter;
    /**
     * Starts empty and is kept on the holder for callers to fill.
     */
    public List<SectionItemBean> sections = new ArrayList<>();

    /**
     * The context parameter is used only for the layout manager.
     */
    public GuessYouWillHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_content);
        // Clears the layout's padding so the row's spacing comes only from the item decoration.
        recyclerView.setPadding(0, 0, 0, 0);
        titleView = itemView.findViewById(R.id.title);
        header = itemView.findViewById(R.id.components);
        moreText = itemView.findViewById(R.id.subtitle);
        arrowIcon = itemView.findViewById(R.id.arrowIcon);
        // A new adapter per holder, so each row keeps separate data.
        adapter = new GuessYouWillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // A 3dp gap, converted to pixels, is applied through HomePaddingSpacesItemDecoration.
        recyclerView.addItemDecoration(new HomePaddingSpacesItemDecoration(DensityUtils.dp2px(3)));
        recyclerView.setAdapter(adapter);
    }
}
