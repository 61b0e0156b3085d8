/*
 * Shows VIP privileges as titled sections, and each section holds a nested three-column grid of
 * its own privileges. On every bind, onBindViewHolder builds a new MemberExclusiveItemAdapter for
 * that section's inner list. A tap anywhere on the section opens VipClubActivity with the
 * section's privilege type. The section list comes from the constructor and is read directly, and
 * a null list gives zero rows.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.UserVipInfoBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.userInfo.VipClubActivity;

import java.util.List;

public class MemberExclusiveAdapter extends RecyclerView.Adapter<MemberExclusiveAdapter.PrivilegeSectionHolder> {
    public List<UserVipInfoBean.PrivilegeListBeanX> sections;
    public Context context;

    public MemberExclusiveAdapter(Context context, List<UserVipInfoBean.PrivilegeListBeanX> sections) {
        this.context = context;
        this.sections = sections;
    }

    @NonNull
    @Override
    public PrivilegeSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_exclusive_section, null);
        return new PrivilegeSectionHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeSectionHolder holder, int position) {
        // The section name is framed by dashes on both sides, as in "-------- Name --------".
        holder.titleView.setText("-------- " + sections.get(position).getPrivilegeName() + " --------");

        // A new GridLayoutManager and a new inner adapter are created on each bind, replacing
        // whatever a recycled holder kept from its previous section.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        MemberExclusiveItemAdapter adapter = new MemberExclusiveItemAdapter(context, sections.get(position).getPrivilegeList());
        holder.recyclerView.setAdapter(adapter);

        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    private void onItemClick(int position, View view) {
        // Reads the section at the position captured when the row was bound, and passes on the
        // section's type rather than any single privilege's type.
        VipClubActivity.startActivity(context, sections.get(position).getPrivilegeType());
    }


    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }


    /**
     * Keeps the title view and the nested RecyclerView found in item_exclusive_section, so each
     * bind can reach them without looking them up again.
     */
    public class PrivilegeSectionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;

        public PrivilegeSectionHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_section_title);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
