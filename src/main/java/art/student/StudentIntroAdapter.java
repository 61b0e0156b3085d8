/*
 * Renders one student-introduction row in a multi-type list. It shows the student's avatar and
 * name, then fills two nested vertical lists: one with activity names and one with award names,
 * each through its own PrizeAdapter.
 */
package art.student;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.StudentIntroductionItem;

import mvvm.base.SimpleItemProvider;

import artitem.StudentHeaderItem;

import java.util.List;

/**
 * Provider for view type 1. It binds only StudentHeaderItem entries of the
 * StudentIntroductionItem list.
 */
public class StudentIntroAdapter extends SimpleItemProvider<StudentIntroductionItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return StudentIntroductionItem.TYPE_INTRODUCTION;
    }

    @Override
    public int layout() {
        return R.layout.art_item_student_introduction;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, StudentIntroductionItem item, int position) {
        // An item of this view type that is not a StudentHeaderItem binds nothing. A recycled
        // holder then keeps whatever content it showed before.
        if( !( item instanceof StudentHeaderItem ) ) {
            return;
        }

        StudentHeaderItem profileItem = (StudentHeaderItem) item;
        ImageLoader2.loadPlaceholder(mContext, ( ImageView ) helper.getView(R.id.iv_stu_img), profileItem.avatar);
        helper.setText(R.id.tv_stu_name, profileItem.name);

        RecyclerView recyclerView = helper.getView(R.id.rv_activity);
        // A new layout manager and adapter are created on every bind. They replace the ones from
        // any earlier binding of the same recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PrizeAdapter activityAdapter = new PrizeAdapter(profileItem.participateActs);
        recyclerView.setAdapter(activityAdapter);

        recyclerView = helper.getView(R.id.rv_prize);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PrizeAdapter prizeAdapter = new PrizeAdapter(profileItem.awardWinnings);
        recyclerView.setAdapter(prizeAdapter);

    }

    /**
     * Inner class tied to the outer provider instance. Each row shows one string in tv_name, in
     * list order.
     */
    public class PrizeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PrizeAdapter(List<String> data) {
            super(R.layout.art_item_student_introduction_prize, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }


}
