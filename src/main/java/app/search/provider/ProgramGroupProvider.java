/*
 * Binds a program-group search result into two nested lists: a vertical list fed from
 * search.programs and a two-column grid fed from search.videos. Both nested adapters receive the
 * OnAdClickListener given to the constructor. The subtitle and bottom area are hidden.
 */
package app.search.provider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.MainSearchBean;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.ui.search.adapter.ProgramCollectAdapter;
import com.telvario.magic.ui.search.adapter.ProgramListAdapter;

import listener.OnAdClickListener;

public class ProgramGroupProvider extends BaseItemProvider<SearchBaseBean<MainSearchBean>, BaseViewHolder> {
    public OnAdClickListener clickListener;

    public ProgramGroupProvider(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<MainSearchBean> item, int position) {
        MainSearchBean search=item.getT();
        // setGone with false hides these views on every bind.
        helper.setGone(R.id.tvSubTitle, false);
        helper.setGone(R.id.llBottom,false);
        RecyclerView rvCollect=helper.getView(R.id.rvCollect);
        // A fresh layout manager and adapter are set on each bind, so a recycled row drops the
        // previous nested adapters.
        rvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        ProgramCollectAdapter collectAdapter=new ProgramCollectAdapter();
        rvCollect.setAdapter(collectAdapter);
        collectAdapter.setPrograms(search.programs);
        collectAdapter.setOnPlayClickListener(clickListener);
        RecyclerView rvPrograms=helper.getView(R.id.rvPrograms);
        // Two columns per grid row.
        rvPrograms.setLayoutManager(new GridLayoutManager(mContext,2));
        ProgramListAdapter videoAdapter=new ProgramListAdapter();
        rvPrograms.setAdapter(videoAdapter);
        videoAdapter.setVideos(search.videos);
        videoAdapter.setOnProgramClickListener(clickListener);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.search_program_group;
    }
}
