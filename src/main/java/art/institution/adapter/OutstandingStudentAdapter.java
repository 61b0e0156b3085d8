/*
 * Binds the outstanding students row by feeding the item's students into one InsStudentAdapter
 * held by this provider. Tapping a student opens StudentIntroductionActivity for that student's
 * id.
 */
package art.institution.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailStudent;
import com.telvario.magic.art.ui.ins.adapter.InsStudentAdapter;
import com.telvario.magic.art.ui.student.StudentIntroductionActivity;
import com.telvario.magic.art.utils.FirstOrLastItemRightMarginDecoration;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import artitem.StudentListItem;
import mvvm.base.SimpleItemProvider;

import java.util.List;

/**
 * 优秀学员
 */
public class OutstandingStudentAdapter extends SimpleItemProvider<StudentListItem, BaseViewHolder> {
    /**
     * There is one instance per provider, shared by every row this provider binds; each bind
     * replaces its data with the current item's students.
     */
    public final InsStudentAdapter studentAdapter = new InsStudentAdapter();

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_OUTSTANDING_STUDENTS;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_outstanding_student;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StudentListItem data, int position) {
        List<InsDetailStudent> student = data.getStudents();
        RecyclerView recyclerView = helper.getView(R.id.student_list);
        // The decoration, the click listener and the adapter are attached only on the first bind
        // of a given RecyclerView. Calling addItemDecoration on every rebind would stack the
        // margins.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new FirstOrLastItemRightMarginDecoration(18));
            studentAdapter.setOnItemClickListener(this::onStudentClick);
            recyclerView.setAdapter(studentAdapter);
        }
        studentAdapter.setNewData(student);
    }

    private void onStudentClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof check skips null or any other object returned for the position. The
        // numeric id is turned into a String for start.
        Object o = adapter.getItem(position);
        if (o instanceof InsDetailStudent) {
            InsDetailStudent item = (InsDetailStudent) o;
            StudentIntroductionActivity.start(mContext, String.valueOf(item.id));
        }

    }
}
