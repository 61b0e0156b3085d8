/*
 * Binds the teacher recommendation row for a TeacherListItem by feeding its teachers into one
 * InsTeacherAdapter held by this provider. Tapping a teacher opens TeacherIntroductionActivity.
 * Other subtypes with this view type are not bound.
 */
package art.institution.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailTeacher;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.art.ui.ins.adapter.InsTeacherAdapter;
import com.telvario.magic.art.ui.teacher.TeacherIntroductionActivity;
import com.telvario.magic.art.utils.FirstOrLastItemRightMarginDecoration;

import artitem.TeacherListItem;
import mvvm.base.SimpleItemProvider;

import java.util.List;

/**
 * 老师推荐
 */
public class TeacherRecAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {
    /**
     * Shared by all rows this provider binds; each bind's setNewData replaces the list with the
     * current item's teachers.
     */
    public final InsTeacherAdapter teacherAdapter = new InsTeacherAdapter();

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_TEACHER_REC;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_teacher_rec;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof TeacherListItem) {
            List<InsDetailTeacher> teacher = ((TeacherListItem) data).getTeachers();
            RecyclerView recyclerView = helper.getView(R.id.teacher_list);
            // The adapter check runs setup once per RecyclerView, so a rebind neither adds a
            // second decoration nor registers the listener again.
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new FirstOrLastItemRightMarginDecoration(18));
                teacherAdapter.setOnItemClickListener(this::onTeacherClick);
                recyclerView.setAdapter(teacherAdapter);
            }
            teacherAdapter.setNewData(teacher);
        }
    }

    private void onTeacherClick(BaseQuickAdapter adapter, View view, int position) {
        // The teacher is looked up by the tapped position in the adapter that raised the click.
        // Anything that is not an InsDetailTeacher, including null, is ignored, and the id is
        // passed to start unchanged.
        Object o = adapter.getItem(position);
        if (o instanceof InsDetailTeacher) {
            InsDetailTeacher item = (InsDetailTeacher) o;
            TeacherIntroductionActivity.start(mContext, item.id);
        }
    }
}
